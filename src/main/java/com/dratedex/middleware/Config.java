/*
 * Holds five boolean capability flags that a middleware implementation fills through the setters
 * and callers read back; any flag whose setter is never called stays false, since Java booleans
 * default to false.
 */
package com.dratedex.middleware;

/**
 * Config 接口设置
 */
@SuppressWarnings("unused")
public class Config {

	private boolean isSupportLogout;
	private boolean isSupportLogin;

	private boolean isSupportPay;

	private boolean isSupportFloat;

	private boolean isSupportSwitchAccount;

	public boolean isSupportLogout() {
		return isSupportLogout;
	}

	/**
	 * Unlike the other setters this one keeps the is prefix in its name, so code setting the
	 * logout flag must call setIsSupportLogout.
	 */
	public void setIsSupportLogout(boolean isSupportLogout) {
		this.isSupportLogout = isSupportLogout;
	}

	public boolean isSupportLogin() {
		return isSupportLogin;
	}

	public void setSupportLogin(boolean supportLogin) {
		isSupportLogin = supportLogin;
	}

	public boolean isSupportPay() {
		return isSupportPay;
	}

	public void setSupportPay(boolean supportPay) {
		isSupportPay = supportPay;
	}

	public boolean isSupportFloat() {
		return isSupportFloat;
	}

	public void setSupportFloat(boolean supportFloat) {
		isSupportFloat = supportFloat;
	}

	public boolean isSupportSwitchAccount() {
		return isSupportSwitchAccount;
	}

	public void setSupportSwitchAccount(boolean supportSwitchAccount) {
		isSupportSwitchAccount = supportSwitchAccount;
	}

	@Override
	public String toString() {
		// Lists the logout flag last although it is declared first; the order only shapes this
		// text.
		return "Config{" +
				"isSupportLogin=" + isSupportLogin +
				", isSupportPay=" + isSupportPay +
				", isSupportFloat=" + isSupportFloat +
				", isSupportSwitchAccount=" + isSupportSwitchAccount +
				", isSupportLogout=" + isSupportLogout +
				'}';
	}
}
