/*
 * Gathers a pay request's values as strings, one field per parameter, and offers dismissDialog,
 * which closes a progress dialog only when it is non-null and showing, so callers may pass either.
 */
package com.belsanex.cn.ganga.qihoo.model;

import android.app.ProgressDialog;

/**
 * The fields of a 360 pay request.
 */
public class PayRequest {
	public String qihooUserId;
	public String amount;
	public String exchangeRate;
	public String productName;
	public String productId;
	public String notifyUri;
	public String appName;
	public String appUserName;
	public String appUserId;
	public String appOrderId;
	public String productCount;
	public String serverId;
	public String serverName;
	public String roleId;
	public String roleName;
	public String roleGrade;
	public String roleBalance;
	public String roleVip;
	public String roleParty;
	public String gamemoneyName;

	public static void dismissDialog(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
