/*
 * Stand-in for the 360 game SDK's Matrix, a sign-in and billing service that no registry serves.
 * It shows no 360 screen: each request is logged under the tag "Matrix", and the callback gets the
 * reply set for its function_code, as if the player had acted on that screen. The pay codes answer
 * unpaid unless a test's own call set another reply; other codes with no reply set don't answer.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.Map;

public final class Matrix {
	private static final String TAG = "Matrix";
	private static final String UNPAID = "{\"error_code\":-1}";
	private static final Map<Integer, String> replies = new HashMap<Integer, String>();
	private static CPCallBackMgr.MatrixCallBack callBack;

	public static void init(Activity activity, CPCallBackMgr.MatrixCallBack matrixCallBack) {
		callBack = matrixCallBack;
		Log.i(TAG, "init");
		matrixCallBack.execute(activity, 2091, null);
	}

	/**
	 * Fires the callback kept by init, as the 360 floating window does (258: switch account).
	 */
	public static void fire(Context context, int functionCode, String data) {
		if (callBack != null) {
			callBack.execute(context, functionCode, data);
		}
	}

	/**
	 * Sets what the 360 screen of this function code answers; null gives back the default.
	 */
	public static void setReply(int functionCode, String data) {
		replies.put(functionCode, data);
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		answer("execute", intent, callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		answer("invokeActivity", intent, callback);
	}

	private static void answer(String how, Intent intent, IDispatcherCallback callback) {
		int code = intent.getIntExtra("function_code", 0);
		Log.i(TAG, how + " " + code + " " + intent.getExtras());
		String reply = replies.get(code);
		if (reply == null && (code == 1025 || code == 1035 || code == 1036)) {
			reply = UNPAID;
		}
		if (callback != null && reply != null) {
			callback.onFinished(reply);
		}
	}

	public static String getAppKey(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("QHOPENSDK_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void statEventInfo(Context context, HashMap<String, Object> event) {
		Log.i(TAG, "statEventInfo " + event);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		Log.i(TAG, "onNewIntent " + intent);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void destroy(Activity activity) {
		Log.i(TAG, "destroy");
		callBack = null;
	}
}
