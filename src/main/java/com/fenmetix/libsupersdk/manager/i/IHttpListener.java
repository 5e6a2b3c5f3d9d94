/*
 * Callback contract with two outcomes: a response carrying a string, or cancellation.
 */
package com.fenmetix.libsupersdk.manager.i;

public interface IHttpListener {
    void onResponse(String code);

    void onCancelled();
}
