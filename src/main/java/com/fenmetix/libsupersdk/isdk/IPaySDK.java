/*
 * Payment contract taking one PaymentData object as its sole input.
 */
package com.fenmetix.libsupersdk.isdk;

import com.fenmetix.libsupersdk.model.PaymentData;

public interface IPaySDK {
    public void pay(PaymentData params);
}
