/*
 * Names numeric error codes, 3001 to 3005 and 10001 to 10016. A static block indexes every
 * constant by its code in a SparseArray, so valueOf(int) finds a constant by number and returns
 * null for unknown codes. For example, 10015 gives NETWORK_TIME_OUT and 2001 gives null.
 */
package com.fenmetix.libsupersdk.constants;

import android.util.SparseArray;

public enum ErrorAction {
	PAY_NETWORK_ERROR(3001), PAY_INFO_INCOMPLETE(3002), PAY_PAYING(3003), PAY_USERINFO_FAIL(3004),NEED_UPDATE(3005), USER_INFO_NULL(
			10001), SDK_PAY_FAIL(10002), LOCAL_CONFIG_ERROR(10003), GET_USERINFO_FAILED(
					10004), GET_USERINFO_FROMSERVER_INCOMPLETE(
							10005), SERVER_RESPONSE_FORMAT_ILLEGAL(
									10006), SDK_LOGIN_FAILED(10007), GET_ORDERID_ERROR(
											10008), SDK_LOGOUT_FAILED(
													10009), SDK_INIT_FAILED(
															10010), SDK_TOKEN_INVALID(
																	10011), SSDKPAYINFO_INCOMPLETE(
																			10012), ILLEGAL_SUPERSDK_UID(
																					10013), GET_SDKCONFIG_FAILED(
																							10014), NETWORK_TIME_OUT(
																									10015), SDK_ACCOUNT_SWITCH_FAIL_WITH_LOGIN_WINDOW(
																											10016);

	/**
	 * Must stay above the static block, because static initializers run in textual order after the
	 * constants exist.
	 */
	private static SparseArray<ErrorAction> map = new SparseArray<ErrorAction>();

	public Integer errorNo;

	private ErrorAction(int errorNo) {
		this.errorNo = errorNo;
	}

	static {
		for (ErrorAction userWrapper : values()) {
			map.put(userWrapper.errorNo, userWrapper);
		}
	}

	public static ErrorAction valueOf(int actionCode) {
		return map.get(actionCode);
	}
}
