/*
 * Holds the channel's pay settings and the last reported role in one lazily created instance,
 * which pt, the session and the tests share.
 */
package com.belsanex.cn.ganga.qihoo.config;

/**
 * The 360 channel's settings.
 */
public final class QihooSdk {
	private static QihooSdk instance;
	/**
	 * Sent as EXCHANGE_RATE when a pay brings no rate of its own; PayTest sees 10.
	 */
	public String exchangeRate = "10";
	public String notifyUri = "";
	/** 2 pays with 1035, 1 with 1036, any other with 1025. */
	public int functionType = 0;
	private boolean landscape = false;
	private RoleInfo roleInfo;

	public static QihooSdk getInstance() {
		if (instance == null) {
			instance = new QihooSdk();
		}
		return instance;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public RoleInfo getRoleInfo() {
		return roleInfo;
	}

	public void setRoleInfo(RoleInfo roleInfo) {
		this.roleInfo = roleInfo;
	}
}
