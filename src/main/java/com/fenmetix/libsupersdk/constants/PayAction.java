/*
 * Names the four payment result codes 2001 to 2004. A SparseArray filled once in a static block
 * lets valueOf(int) look up a constant by number.
 */
package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

public enum PayAction {
	PAY_SUCCESS(2001), PAY_FAIL(2002), PAY_WAIT_CHECK(2003), PAY_CANCEL(2004);

	private static SparseArray<PayAction> map = new SparseArray<PayAction>();

	public final int actionCode;

	private PayAction(int actionCode) {
		this.actionCode = actionCode;
	}

	static {
		for (PayAction userWrapper : values()) {
			map.put(userWrapper.actionCode, userWrapper);
		}
	}

	public static PayAction valueOf(int actionCode) {
		return map.get(actionCode);
	}

	/**
	 * Scans values() in order, giving the same answer as valueOf(code) != null. For example, 2004
	 * gives true and 1001 gives false.
	 */
	public static boolean isPayAction(int code) {
		boolean isPayAction = false;
		for (PayAction action : PayAction.values()) {
			if (action.actionCode == code) {
				isPayAction = true;
				break;
			}
		}
		return isPayAction;
	}
}
