/*
 * Builds and at once shows modal AlertDialogs on the given activity: a three-button choice dialog,
 * and a one-button notice with a centered custom title. Both are non-cancelable, so back presses
 * and outside touches do not close them and the user must pick a button. Unlike UIManager, nothing
 * here is posted to the UI thread, so these methods run on whichever thread calls them.
 */
package com.fenmetix.libsupersdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

public class DialogUtil {
    public static void showChooseDialog(Activity activity, String title,
                                        String positiveContent, String negativeContent,
                                        String neutralContent,
                                        DialogInterface.OnClickListener onPositiveClickListener,
                                        DialogInterface.OnClickListener onNegativeClickListener,
                                        DialogInterface.OnClickListener onNeutralClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setPositiveButton(positiveContent, onPositiveClickListener);
        // Where the buttons appear on screen follows the platform theme, not the order of these
        // setters.
        builder.setNeutralButton(neutralContent, onNeutralClickListener);
        builder.setNegativeButton(negativeContent, onNegativeClickListener);

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showNotifyDialog(Activity activity, String title, String content,
                                        DialogInterface.OnClickListener onNegativeClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView txTitle = new TextView(activity);
        txTitle.setText(title);
        // Padding of 15dp above and 10dp below, converted to pixels through ScreenUtil.dip2px.
        txTitle.setPadding(0, ScreenUtil.dip2px(activity, 15), 0, ScreenUtil.dip2px(activity, 10));
        txTitle.setTextSize(20);
        txTitle.setGravity(Gravity.CENTER);
        builder.setCustomTitle(txTitle);

        builder.setMessage(content);

        // The notice's only button is the negative one. If its listener is null, a click just
        // dismisses the dialog.
        builder.setNegativeButton("确定", onNegativeClickListener);

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
