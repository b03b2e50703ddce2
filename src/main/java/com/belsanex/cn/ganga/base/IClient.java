package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app server's client. The server's URL is the manifest's APP_SERVER meta-data.
 */
public class IClient {
	public interface Listener {
		/**
		 * Gets the reply's body, or null when the request failed.
		 */
		void onResponse(String body);
	}

	/**
	 * POSTs the body to APP_SERVER followed by "a/b" on a background thread, and hands the reply
	 * to the listener on act's main thread.
	 */
	public void request(final Activity act, final IPW body, final int a, final int b, final Listener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String reply = post(act, body.toByteArray(), a + "/" + b);
				act.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onResponse(reply);
					}
				});
			}
		}).start();
	}

	private static String post(Activity act, byte[] body, String path) {
		try {
			String server = act.getPackageManager().getApplicationInfo(act.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("APP_SERVER");
			HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				ILog.log("app server answered " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0; ) {
				reply.write(buf, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			ILog.log("app server request failed: " + e);
			return null;
		}
	}
}
