/*
 * Reads the JSON result of the payment screen and updates the session's shared loginValid and
 * payValid flags. An error_code of 4010201 clears loginValid, so later pay calls stop before they
 * build a request. An error_code of 4009911 clears payValid, so later pay calls only log a
 * warning. The codes 0, 1, -2 and -1 set both flags back to true, call the pay listener where one
 * exists (-2 does not), and report a state string through notifyPayResult. An empty result or an
 * unknown code changes nothing. A missing error_code reads as 0 and is treated as success.
 */
package com.belsanex.cn.ganga.qihoo.session;

import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCallback implements IDispatcherCallback {
	private QihooSession sdk;

	/**
	 * Keeps the session whose payCallback and notifyPayResult receive each result.
	 */
	PayCallback(QihooSession session) {
		sdk = session;
	}

	@Override
	public final void onFinished(String jsonRes) {
		Log.d("qihu", "mPayCallback, data is " + jsonRes);

		if (TextUtils.isEmpty(jsonRes)) {
		} else {
			try {
				JSONObject json = new JSONObject(jsonRes);
				int errorCode = json.optInt("error_code");

				switch (errorCode) {
					case 4010201:
						QihooSession.loginValid = false;
						break;
					case 4009911:
						QihooSession.payValid = false;
						break;
					case 0:// success
						QihooSession.loginValid = true;
						QihooSession.payValid = true;
						if (sdk.payCallback != null) {
							sdk.payCallback.onSuccess(jsonRes);
						}
						sdk.notifyPayResult("pay_success");
						break;

					case 1:// fail
						QihooSession.loginValid = true;
						QihooSession.payValid = true;
						if (sdk.payCallback != null) {
							sdk.payCallback.onFailed("pay Error:" + jsonRes);
						}
						sdk.notifyPayResult("pay_fail");
						break;

					case -2:// pay processing
						QihooSession.loginValid = true;
						QihooSession.payValid = true;
						json.getString("error_msg");
						sdk.notifyPayResult("pay_result_processing");
						break;
					case -1:// pay cancel
						QihooSession.loginValid = true;
						QihooSession.payValid = true;
						if (sdk.payCallback != null) {
							sdk.payCallback.onFailed("pay Cancel");
						}
						sdk.notifyPayResult("pay_cancle");
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
