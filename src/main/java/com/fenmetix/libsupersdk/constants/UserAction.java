/*
 * Names user, session and page event codes from 1001 to 1407, and fills a SparseArray in a static
 * block so that valueOf(int) maps a code back to its constant, or to null. These codes overlap
 * neither PayAction's nor ErrorAction's.
 */
package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

public enum UserAction {
	INIT_SUCCESS(1001), INIT_FAIL(1002), LOGIN_SUCCESS(1101), LOGIN_FAIL(1102), ACCOUNTSWITCH_SUCCESS(
			1201), ACCOUNTSWITCH_FAIL(1202), PAUSE_PAGE(1301), RESUME_PAGE(
					1302), LOGIN_CANCEL(1401), ANTIADDICTION_QUERY(1402), REALNAME_REGISTER(
							1403), LOGOUT_SUCCESS(1404), EXIT_PAGE(1405), PLATFORM_ENTER(1406), EXTEND_SDK(1407);

	private static SparseArray<UserAction> map = new SparseArray<UserAction>();
	public final int actionCode;

	private UserAction(int actionCode) {
		this.actionCode = actionCode;
	}

	static {
		for (UserAction userWrapper : values()) {
			map.put(userWrapper.actionCode, userWrapper);
		}
	}

	public static UserAction valueOf(int actionCode) {
		return map.get(actionCode);
	}

	/**
	 * A linear scan of values() that returns true exactly when valueOf(code) would be non-null.
	 * For example, 1407 gives true and 1500 gives false.
	 */
	public static boolean isUserAction(int code) {
		boolean isUserAction = false;
		for (UserAction action : UserAction.values()) {
			if (action.actionCode == code) {
				isUserAction = true;
				break;
			}

		}
		return isUserAction;
	}
}
