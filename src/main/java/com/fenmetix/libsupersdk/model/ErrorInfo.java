/*
 * Response preset to status fail, optionally filled with an ErrorAction's name, number and a
 * message.
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.ErrorAction;

public class ErrorInfo extends AResData {
    public ErrorInfo() {
        super();
        status = STATUS_FAIL;
    }

    public ErrorInfo(ErrorAction error, String msg) {
        super.fail();
        super.setError(error, msg);
    }
}
