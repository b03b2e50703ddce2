/*
 * Bridges the Lua engine to the 360 session: SdkLogin and SdkPay post messages to belnetia.handle,
 * and its handler runs QihooSession's login, with pt as the callback, or pay, with a listener.
 * Outcomes go back to Lua as "login||…" or "sdkPay||…" strings through
 * belnetia.onCallFunctionToDo. Role reports become a JSON string handed to ExtendHandler with the
 * action as key. Every lifecycle callback pt overrides is also forwarded to a QihooActivityStub.
 */
package com.jx.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belnetia.Constant;
import com.belnetia.belnetia;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.qihoo.config.QihooSdk;
import com.belsanex.cn.ganga.qihoo.model.AuthResult;
import com.belsanex.cn.ganga.qihoo.session.QihooSession;
import com.belsanex.cn.ganga.qihoo.stub.ExtendHandler;
import com.belsanex.cn.ganga.qihoo.stub.LoginCallback;
import com.belsanex.cn.ganga.qihoo.stub.QihooActivityStub;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's main activity: it answers the Lua bridge's calls through the 360 channel adapter and
 * tells the engine each login and pay outcome.
 */
public class pt extends Activity implements LoginCallback {
	/** The roleData keys of setPlayerExtData's fields, from the third on. */
	private static final String[] ROLE_KEYS = { "roleId", "roleName", "roleLevel", "zoneId", "zoneName", "balance",
			"vip", "partyName", "gamemoneyname" };
	/**
	 * Forwarded after the matching super call in every override but onDestroy, which forwards
	 * first.
	 */
	private final QihooActivityStub stub = new QihooActivityStub();
	private final ExtendHandler extendHandler = new ExtendHandler();
	/**
	 * Both start empty, so the bridge's Account and Password give "" until onSuccess fills them;
	 * LoginTest checks this.
	 */
	private String account = "";
	private String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		belnetia.initJni(this);
		// The Lua engine calls from its own thread; login and pay run here, on the main thread.
		belnetia.handle = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == Constant.HANDLE_MESSAGE_LOGIN) {
					// Passing pt as the callback is what routes the result to onSuccess or
					// onFailure below.
					QihooSession.getInstance(pt.this).login(QihooSdk.getInstance().isLandscape(), pt.this);
				} else if (msg.what == Constant.HANDLE_MESSAGE_PAY) {
					// msg.obj is the array that SdkPay put in the message.
					pay((String[]) msg.obj);
				}
			}
		};
		stub.onCreate(this);
	}

	/**
	 * f: sdkPay, orderId, itemName, unitPrice, count, exchangeRate.
	 */
	private void pay(String[] f) {
		PayExtendInfo info = new PayExtendInfo();
		info.itemName = f[2];
		// f[3] and f[4] must be decimal integers; Integer.parseInt throws NumberFormatException
		// otherwise.
		info.unitPrice = Integer.parseInt(f[3]);
		info.defaultCount = Integer.parseInt(f[4]);
		// The rate string travels in remain; for "sdkPay||order-1||Gem||600||2||25" PayTest sees
		// amount=1200 and EXCHANGE_RATE=25.
		info.remain = f[5];
		info.payCallback = new SFOnlinePayResultListener() {
			@Override
			public void onSuccess(String data) {
				belnetia.onCallFunctionToDo("sdkPay||success");
			}

			@Override
			public void onFailed(String message) {
				belnetia.onCallFunctionToDo("sdkPay||failed");
			}
		};
		SFOrder order = new SFOrder();
		order.orderId = f[1];
		QihooSession.getInstance(this).payWithExtend(QihooSdk.getInstance().isLandscape(), info, order);
	}

	public void SdkLogin() {
		belnetia.handle.sendEmptyMessage(Constant.HANDLE_MESSAGE_LOGIN);
	}

	public void SdkPay(String[] f) {
		// The array rides in the message and is read by pay only when the main thread handles it.
		belnetia.handle.obtainMessage(Constant.HANDLE_MESSAGE_PAY, f).sendToTarget();
	}

	/**
	 * f: setPlayerExtData, action, then the role's fields in the order of ROLE_KEYS.
	 */
	public void setPlayerExtData(String[] f) {
		JSONObject roleData = new JSONObject();
		try {
			// Stops at the shorter of f and ROLE_KEYS:
			// "setPlayerExtData||createrole||1001||Hero||10||1" yields only roleId 1001, roleName
			// Hero, roleLevel 10 and zoneId 1, and fields past the ninth role field are ignored.
			for (int i = 2; i < f.length && i - 2 < ROLE_KEYS.length; i++) {
				roleData.put(ROLE_KEYS[i - 2], f[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// f[1], the action, becomes the key; RoleTest shows it matched without regard to case.
		extendHandler.setData(this, f[1], roleData.toString());
	}

	/**
	 * The manifest's SDK_ID meta-data.
	 */
	public int getSdkID() {
		try {
			// Bundle.getInt gives 0 when SDK_ID is absent, the same as the NameNotFoundException
			// branch.
			return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
					.getInt("SDK_ID");
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** The logged-in 360 user id, "" before login. */
	public String getAccount() {
		return account;
	}

	/** The 360 access token, "" before login. */
	public String getPassword() {
		return password;
	}

	@Override
	public void onSuccess(AuthResult auth) {
		QihooSession session = QihooSession.getInstance(this);
		account = auth.qihooUserId;
		// The token comes from the session, not from auth, which carries only the id and name.
		password = session.getAccessToken();
		// LoginTest shows later pays carrying this id as app_user_id, including after a switch.
		session.setUser(new SFOnlineUser(auth.qihooUserId, auth.userName));
		belnetia.onCallFunctionToDo("login||success");
	}

	@Override
	public void onFailure(String message) {
		// The message is dropped; account and password keep whatever they held.
		belnetia.onCallFunctionToDo("login||failed");
	}

	@Override
	protected void onPause() {
		super.onPause();
		stub.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		stub.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stub.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		stub.onRestart(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		stub.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		stub.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Here the stub hears of the destroy before the activity's own teardown, the reverse of
		// the other callbacks.
		stub.onDestroy(this);
		super.onDestroy();
	}
}
