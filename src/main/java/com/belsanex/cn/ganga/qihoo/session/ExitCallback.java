/*
 * Reads the JSON result of the exit screen and acts on its "which" value. A value of 0 tells the
 * exit listener false at once. A value of 2 starts a thread that sends the exit message to the
 * shared ExitHandler. Any other value, including a missing field that reads as -1, posts
 * DelayedExitRunnable to run 350 ms later. Bad JSON is only logged.
 */
package com.belsanex.cn.ganga.qihoo.session;

import android.os.Handler;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ExitCallback implements IDispatcherCallback {
	@Override
	public final void onFinished(String data) {
		Log.d("qihu", "mQuitCallback, data is " + data);
		try {
			JSONObject jsonRes = new JSONObject(data);
			int which = jsonRes.optInt("which", -1);
			String label = jsonRes.optString("label");
			switch (which) {
				case 0:
					Log.e("qihu", "用户关闭退出界面");
					if (QihooSession.exitListener != null) {
						QihooSession.exitListener.onSDKExit(false);
					}
					break;
				case 2:
					new Thread(new ExitMessageRunnable()).start();
					break;
				default:
					Log.e("qihu", "mExitListener= " + QihooSession.exitListener);
					if (QihooSession.exitListener != null) {
						new Handler().postDelayed(new DelayedExitRunnable(), 350L);
					}
					break;
			}
		} catch (JSONException e) {
			Log.e("qihu", "退出游戏 e=" + e);
			e.printStackTrace();
		}
	}
}
