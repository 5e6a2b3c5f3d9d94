/*
 * Turns a plugin string into a PluginEvent on the shared bus, carrying the current activity from
 * DataManager as the event's context.
 */
package com.fenmetix.libsupersdk.plugin;

import android.app.Activity;

import com.fenmetix.libsupersdk.bus.BusProvider;
import com.fenmetix.libsupersdk.event.PluginEvent;
import com.fenmetix.libsupersdk.manager.DataManager;
import com.fenmetix.libsupersdk.util.LogUtil;

public class PluginWrapper {

    public void callPlugin(final String data) {
        LogUtil.d("SuperSDK_Plugin:" + data);
        final Activity activity = DataManager.getInstance().getActivity();
        // With no current activity the data is dropped, and only the debug log records it.
        if (activity != null) {
            // The post runs on the activity's UI thread rather than the caller's, so it may happen
            // after callPlugin returns unless the caller is already on that thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PluginEvent pluginEvent = new PluginEvent();
                    pluginEvent.setData(data);
                    pluginEvent.setContext(activity);
                    BusProvider.getInstance().post(pluginEvent);
                }
            });
        }
    }

}
