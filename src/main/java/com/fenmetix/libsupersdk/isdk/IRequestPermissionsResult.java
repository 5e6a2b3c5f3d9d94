/*
 * Contract receiving the request code, permission names and grant results.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IRequestPermissionsResult {
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
