/*
 * Wraps the game-center SDK's Matrix entry points for a single activity: login, payment, exit,
 * share, account panels and role reporting. getInstance creates one shared instance. It holds the
 * last access token and auth result, the current user, and the listeners that the callback classes
 * read back. handleLoginResult takes a login screen's JSON and sends its access token through
 * TokenRequester, and onAuthResult receives the resulting auth. pay and payWithExtend fill a
 * PayRequest, turn it into an intent with buildPayIntent and hand the reply to PayCallback. The
 * static loginValid, payValid and exit fields are shared with the callback classes in this
 * package.
 */
package com.belsanex.cn.ganga.qihoo.session;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.belsanex.cn.ganga.base.ILog;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.helper.SFExpandListener;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.helper.SFPayResultExtendListener;
import com.belsanex.cn.ganga.qihoo.model.AuthResult;
import com.belsanex.cn.ganga.qihoo.model.PayRequest;
import com.belsanex.cn.ganga.qihoo.config.LogMessages;
import com.belsanex.cn.ganga.qihoo.config.QihooSdk;
import com.belsanex.cn.ganga.qihoo.config.RoleInfo;
import com.belsanex.cn.ganga.qihoo.auth.QihooSdkApi;
import com.belsanex.cn.ganga.qihoo.auth.TokenRequester;
import com.belsanex.cn.ganga.qihoo.auth.UserInfoCallback;
import com.belsanex.cn.ganga.qihoo.stub.LoginCallback;
import com.belsanex.cn.ganga.qihoo.stub.PayResultExtendFactory;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奇虎360SDK支付接口实现.
 */
public final class QihooSession implements QihooSdkApi {

	/**
	 * Used for every intent and SDK call. Only the first getInstance call sets it, and
	 * resetInstance does not clear it.
	 */
	static Activity activity;
	private static QihooSession instance;
	/**
	 * Bytes of a class name. isPayExtendAvailable turns them into a String and tries to load that
	 * class.
	 */
	private static final byte[] requiredClassNameBytes = { 99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 98,
			97, 115, 101, 46, 73, 80, 97, 121, 82, 101, 115, 117, 108, 116, 69, 120, 112, 97, 110, 100 };
	/**
	 * PayCallback clears this on error_code 4010201. A later pay result or a new access token sets
	 * it again. While it is false, pay and payWithExtend return without doing anything.
	 */
	protected static boolean loginValid = true;
	/**
	 * PayCallback clears this on error_code 4009911. While it is false, pay calls only log a
	 * warning. It is reset together with loginValid.
	 */
	protected static boolean payValid = true;
	/**
	 * The what value that ExitMessageRunnable sends and ExitHandler matches. Both read this one
	 * field, so they always agree.
	 */
	static int exitMessageWhat = 0;
	/**
	 * exit sets this, and the exit callback classes read it. While it is null, they drop exit
	 * results without telling anyone.
	 */
	static SFOnlineExitListener exitListener = null;
	/**
	 * Created when the class is initialized, so the no-argument Handler binds to the looper of the
	 * thread that first loads this class.
	 */
	protected static Handler exitHandler = new ExitHandler();
	/**
	 * Hex digit alphabet in uppercase, used by md5Hex.
	 */
	private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	/**
	 * onAuthResult sets this only for a valid result, and a new access token clears it. pay reads
	 * its user id from here, and the panels require it to be valid.
	 */
	AuthResult authResult;
	private SFOnlineUser user = null;
	/**
	 * handleLoginResult retitles this dialog only when it is non-null. onAuthResult passes it to
	 * PayRequest.dismissDialog as it is.
	 */
	ProgressDialog progressDialog;
	String accessToken;
	TokenRequester tokenRequester;
	/**
	 * Listener from the latest pay request. PayCallback reports success, failure and cancel to it.
	 */
	SFOnlinePayResultListener payCallback = null;
	/**
	 * Listener from the latest login call. It is told about token errors and about the final auth
	 * result.
	 */
	LoginCallback loginCallback = null;
	/**
	 * The share fields keep their values between share calls, so a key left out of a later JSON
	 * reuses the earlier value.
	 */
	private String shareTitle = "";
	private String shareDesc = "";
	private String sharePicture = "";
	private String shareIcon = "";
	private String shareUiBackground = "";
	/**
	 * Created once for each instance. PayCallback holds this session so it can report results back
	 * to it.
	 */
	private IDispatcherCallback mQuitCallback = new ExitCallback();
	private IDispatcherCallback mPayCallback = new PayCallback(this);

	/**
	 * Creates the single session lazily. The activity is stored only on that first call, so later
	 * calls keep the first activity.
	 */
	public static QihooSession getInstance(Activity activity) {
		if (instance == null) {
			instance = new QihooSession();
			QihooSession.activity = activity;
		}
		return instance;
	}

	/**
	 * 登录接口.
	 */
	public final void login(boolean isLandscape, final LoginCallback callback) {
		// Opens the login screen with function code 257 and shows the auto-login switch.
		// FinishForwarder receives the result through Matrix.execute.
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandscape);
		intent.putExtra("function_code", 257);

		// 使用自动登录开关
		intent.putExtra("show_autologin_switch", true);
		// Stored before the SDK call, so the result handling can already reach this callback.
		loginCallback = callback;

		Matrix.execute(activity, intent, new FinishForwarder(this));
	}

	/**
	 * Builds a payment request from the order and the last reported role data, then opens the
	 * payment screen. amount is the string form of unitPrice times defaultCount, and the exchange
	 * rate comes from the SDK config. setUser must have been called, and itemName must be
	 * non-null, because both are dereferenced here.
	 */
	public final void pay(final boolean isLandscape, final PayInfo payInfo, final SFOrder order) {
		if (!loginValid) {

		} else if (!payValid) {
			Log.w("ganga", new String(LogMessages.PAY_DISABLED));
		} else {
			// Stored before the SDK call, so PayCallback reports this request's result to this
			// listener.
			payCallback = payInfo.payCallback;

			// Stays null until a valid auth result exists, and is sent that way.
			String qihooUserId = null;
			if (authResult != null) {
				qihooUserId = authResult.qihooUserId;
			}

			PayRequest req = new PayRequest();
			req.qihooUserId = qihooUserId;
			req.amount = String.valueOf(payInfo.unitPrice * payInfo.defaultCount);
			req.exchangeRate = QihooSdk.getInstance().exchangeRate;
			req.productName = payInfo.itemName;
			// The product id is the 32-character uppercase hex MD5 of the item name in the
			// platform default charset, so equal names always give equal ids.
			req.productId = md5Hex(payInfo.itemName.getBytes());
			req.notifyUri = QihooSdk.getInstance().notifyUri;
			req.appName = getAppName();
			req.appUserName = user.getUserName();
			req.appUserId = user.getChannelUserId();
			req.appOrderId = order.orderId;
			req.productCount = String.valueOf(payInfo.defaultCount);
			// Without reported role data, the role fields stay unset. buildPayIntent then sends
			// roleGrade and roleBalance as 0, as it does for non-numeric values.
			if (QihooSdk.getInstance().getRoleInfo() != null) {
				req.serverId = QihooSdk.getInstance().getRoleInfo().zoneId;
				req.serverName = QihooSdk.getInstance().getRoleInfo().zoneName;

				req.roleId = QihooSdk.getInstance().getRoleInfo().roleId;
				req.roleName = QihooSdk.getInstance().getRoleInfo().roleName;
				req.roleGrade = QihooSdk.getInstance().getRoleInfo().roleLevel;
				req.roleBalance = QihooSdk.getInstance().getRoleInfo().balance;
				req.roleVip = QihooSdk.getInstance().getRoleInfo().vip;
				req.roleParty = QihooSdk.getInstance().getRoleInfo().partyName;
				req.gamemoneyName = QihooSdk.getInstance().getRoleInfo().gamemoneyName;

			} else {
				Log.e("qihu", "setroledata is null");
			}

			Intent intent = buildPayIntent(isLandscape, req);

			// Picks the same function code that buildPayIntent put in the bundle (functionType 2
			// gives 1035, 1 gives 1036, anything else 1025). This extra is set after putExtras.
			if (QihooSdk.getInstance().functionType == 2) {
				intent.putExtra("function_code", 1035);
			} else if (QihooSdk.getInstance().functionType == 1) {
				intent.putExtra("function_code", 1036);
			} else {
				intent.putExtra("function_code", 1025);
			}

			// PayCallback, through mPayCallback, receives the JSON result.
			Matrix.invokeActivity(activity, intent, mPayCallback);
		}
	}

	/**
	 * Works like pay, except that payInfo must be a PayExtendInfo, or the cast throws
	 * ClassCastException. Its remain value replaces the configured exchange rate.
	 */
	public final void payWithExtend(final boolean isLandscape, final PayInfo payInfo, final SFOrder order) {
		if (!loginValid) {

		} else if (!payValid) {
			Log.w("ganga", new String(LogMessages.PAY_DISABLED));
		} else {
			payCallback = payInfo.payCallback;

			PayExtendInfo info = (PayExtendInfo) payInfo;
			String qihooUserId = null;
			if (authResult != null) {
				qihooUserId = authResult.qihooUserId;
			}

			PayRequest req = new PayRequest();
			req.qihooUserId = qihooUserId;
			req.amount = String.valueOf(info.unitPrice * info.defaultCount);
			// remain must hold a decimal integer string, because buildPayIntent parses
			// EXCHANGE_RATE with Integer.valueOf.
			req.exchangeRate = info.remain;
			req.productName = info.itemName;
			req.productId = md5Hex(info.itemName.getBytes());
			req.notifyUri = QihooSdk.getInstance().notifyUri;
			req.appName = getAppName();
			req.appUserName = user.getUserName();
			req.appUserId = user.getChannelUserId();
			req.appOrderId = order.orderId;
			req.productCount = String.valueOf(info.defaultCount);
			if (QihooSdk.getInstance().getRoleInfo() != null) {
				req.serverId = QihooSdk.getInstance().getRoleInfo().zoneId;
				req.serverName = QihooSdk.getInstance().getRoleInfo().zoneName;

				req.roleId = QihooSdk.getInstance().getRoleInfo().roleId;
				req.roleName = QihooSdk.getInstance().getRoleInfo().roleName;
				req.roleGrade = QihooSdk.getInstance().getRoleInfo().roleLevel;
				req.roleBalance = QihooSdk.getInstance().getRoleInfo().balance;
				req.roleVip = QihooSdk.getInstance().getRoleInfo().vip;
				req.roleParty = QihooSdk.getInstance().getRoleInfo().partyName;
				req.gamemoneyName = QihooSdk.getInstance().getRoleInfo().gamemoneyName;
			} else {
				Log.e("qihu", "setroledata is null");
			}

			Intent intent = buildPayIntent(isLandscape, req);

			if (QihooSdk.getInstance().functionType == 2) {
				intent.putExtra("function_code", 1035);
			} else if (QihooSdk.getInstance().functionType == 1) {
				intent.putExtra("function_code", 1036);
			} else {
				intent.putExtra("function_code", 1025);
			}
			Matrix.invokeActivity(activity, intent, mPayCallback);
		}
	}

	/**
	 * 退出接口.
	 */
	public final void exit(final boolean isLandscape, final SFOnlineExitListener listener) {
		// Opens the exit screen with function code 2050. ExitCallback receives the choice the
		// player makes.
		Bundle bundle = new Bundle();

		// 设置SDK的屏幕显示方向
		bundle.putBoolean("screen_orientation", isLandscape);

		// 设置退出界面的scheme
		bundle.putInt("function_code", 2050);

		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		// Set before the SDK call. The exit callback classes read this static field, not the
		// argument.
		exitListener = listener;
		Matrix.invokeActivity(activity, it, mQuitCallback);
	}

	public static void openMainPanel(final boolean isLandscape) {
		// Opens the SDK main panel with function code 2049 and no result callback. The method is
		// static, but it needs the activity that getInstance stored.
		Bundle bundle = new Bundle();

		// 设置SDK的屏幕显示方向
		bundle.putBoolean("screen_orientation", isLandscape);

		// 设置核心SDK的scheme
		bundle.putInt("function_code", 2049);

		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		Matrix.invokeActivity(activity, it, null);
	}

	/**
	 * The PRODUCT_COUNT and EXCHANGE_RATE strings must hold decimal integers. Integer.valueOf
	 * throws NumberFormatException for null or other text, and no intent is built. ROLE_GRADE and
	 * ROLE_BALANCE are 0 when unset or not a decimal integer.
	 */
	private static Intent buildPayIntent(final boolean isLandscape, final PayRequest params) {
		Bundle bundle = new Bundle();

		// 设置SDK的屏幕显示方向
		bundle.putBoolean("screen_orientation", isLandscape);
		// 设置支付账号的用户ID
		bundle.putString("qihoo_user_id", params.qihooUserId);

		// 设置游戏订单信息
		bundle.putString("amount", params.amount);
		bundle.putString("product_name", params.productName);
		bundle.putString("product_id", params.productId);

		bundle.putString("notify_uri", params.notifyUri);
		bundle.putString("app_name", params.appName);
		// 设置游戏用户信息
		bundle.putString("app_user_name", params.appUserName);
		bundle.putString("app_user_id", params.appUserId);
		bundle.putString("app_order_id", params.appOrderId);
		// 设置###核心SDK###支付的scheme
		if (QihooSdk.getInstance().functionType == 2) {
			bundle.putInt("function_code", 1035);
		} else if (QihooSdk.getInstance().functionType == 1) {
			bundle.putInt("function_code", 1036);
		} else {
			bundle.putInt("function_code", 1025);
		}

		bundle.putInt("PRODUCT_COUNT", Integer.valueOf(params.productCount));

		bundle.putString("SERVER_ID", params.serverId);
		bundle.putString("SERVER_NAME", params.serverName);

		bundle.putInt("EXCHANGE_RATE", Integer.valueOf(params.exchangeRate));
		bundle.putString("GAMEMONEY_NAME", params.gamemoneyName);

		bundle.putString("ROLE_ID", params.roleId);
		bundle.putString("ROLE_NAME", params.roleName);
		bundle.putInt("ROLE_GRADE", toInt(params.roleGrade));
		bundle.putInt("ROLE_BALANCE", toInt(params.roleBalance));
		bundle.putString("ROLE_VIP", params.roleVip);
		bundle.putString("ROLE_USERPARTY", params.roleParty);

		Intent it = new Intent(activity, ContainerActivity.class);
		it.putExtras(bundle);
		return it;
	}

	/**
	 * Parses a decimal int and falls back to 0. For example, "12" gives 12, while null, "abc" and
	 * "3000000000" (too large for an int) all give 0.
	 */
	private static int toInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Dismisses the progress dialog first. It keeps the auth and reports success only when the
	 * auth is non-null and valid. An invalid auth logs its own error message if it has one, or the
	 * fixed login-failed text if it does not. A null auth logs nothing. Every failure is reported
	 * as the fixed login-failed text.
	 */
	@Override
	public final void onAuthResult(AuthResult auth) {
		PayRequest.dismissDialog(progressDialog);

		if (auth != null && auth.isValid()) {
			authResult = auth;
			if (loginCallback != null) {
				loginCallback.onSuccess(authResult);
			}
		} else {
			String error = new String(LogMessages.LOGIN_FAILED);

			if (auth != null && !auth.isValid()) {
				if (TextUtils.isEmpty(auth.errorMessage)) {
					Log.e("ganga", error);
				} else {
					Log.e("ganga", auth.errorMessage);
				}
			}
			if (loginCallback != null) {
				loginCallback.onFailure(new String(LogMessages.LOGIN_FAILED));
			}
		}
	}

	/**
	 * Must be called before pay or payWithExtend, which read the user's name and channel user id.
	 */
	public final void setUser(SFOnlineUser user) {
		this.user = user;
	}

	/**
	 * Returns the application's label, or null when loading it throws. It needs the stored
	 * activity.
	 */
	private static String getAppName() {
		PackageManager pm = activity.getApplicationContext().getPackageManager();
		String appName = null;
		try {
			appName = activity.getApplicationInfo().loadLabel(pm).toString();
		} catch (Throwable e) {}
		return appName;
	}

	/**
	 * Hashes src with MD5 and writes each byte as two uppercase hex digits, high nibble first, so
	 * the result has 32 characters. For example, byte 0x3C gives "3C". It returns null only when
	 * MD5 is unavailable.
	 */
	private static String md5Hex(byte[] src) {
		String md5Str = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(src);
			byte[] digest = messageDigest.digest();
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				// Masking before the unsigned shift keeps negative bytes in range. For example, -1
				// gives 0xF0 >>> 4 = 15, which is 'F'.
				sb.append(hexDigits[(digest[i] & 0xf0) >>> 4]);
				sb.append(hexDigits[digest[i] & 0x0f]);
			}

			md5Str = sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5Str;
	}

	/**
	 * Never returns null. It returns an empty string when no token has been parsed.
	 */
	public final String getAccessToken() {
		return accessToken != null ? accessToken : "";
	}

	/**
	 * 处理登录界面返回的数据，取出AccessToken后向应用服务器换取用户信息.
	 */
	static void handleLoginResult(QihooSession session, String data) {
		// Data whose errno is missing or -1 fails here and is reported with the raw data. Data
		// that cannot be parsed passes this check, but it yields no token and fails further down
		// with the same raw data.
		if (isTokenError(data)) {
			if (session.loginCallback != null) {
				session.loginCallback.onFailure(data);
			}
		} else {
			// Stored before the checks, so a failed parse leaves accessToken null and
			// getAccessToken returns an empty string.
			session.accessToken = parseAccessToken(data);
			if (!TextUtils.isEmpty(session.accessToken)) {
				if (session.accessToken != null && !TextUtils.isEmpty(session.accessToken)) {
					// A new token resets both flags and drops the previous auth result. Until the
					// exchange finishes, the panels stay closed and pay sends no user id.
					loginValid = true;
					payValid = true;
					session.authResult = null;
					session.tokenRequester = new TokenRequester();
					ProgressDialog dialog = session.progressDialog;
					if (dialog != null) {
						dialog.setTitle(new String(LogMessages.PROGRESS_TITLE));
						dialog.setMessage(new String(LogMessages.PROGRESS_MESSAGE));
					}
					ILog.log("请求应用服务器，用AccessToken换取UserInfo");
					TokenRequester requester = session.tokenRequester;
					Matrix.getAppKey(activity);
					IPW ipw = new IPW();
					ipw.writeUTF8WithLength(session.accessToken, 2);
					// UserInfoCallback receives both the requester and this session to handle the
					// reply.
					requester.client.request(activity, ipw, 9, 16, new UserInfoCallback(requester, session));
				} else {
					PayRequest.dismissDialog(session.progressDialog);
					if (session.loginCallback != null) {
						session.loginCallback.onFailure("Access Token NULL");
					}
				}
			} else if (session.loginCallback != null) {
				session.loginCallback.onFailure(data);
			}
		}
	}

	/**
	 * Returns true only when the text parses as JSON and errno is missing or -1. For example,
	 * {"errno":0} gives false, {} gives true, and text that is not JSON gives false.
	 */
	private static boolean isTokenError(String result) {
		boolean isTokenError = false;
		try {
			JSONObject json = new JSONObject(result);
			int errno = json.optInt("errno", -1);
			if (-1 == errno) {
				isTokenError = true;
				Log.e("ganga", new String(LogMessages.TOKEN_ERROR));
			}
		} catch (Exception e) {

		}
		return isTokenError;
	}

	/**
	 * Reads data.access_token. It returns null when the JSON, the data object or the key is
	 * missing. For example, {"data":{"access_token":"t"}} gives "t".
	 */
	static String parseAccessToken(String jsonString) {
		String accessToken = null;
		try {
			JSONObject json = new JSONObject(jsonString);
			JSONObject data = json.getJSONObject("data");
			accessToken = data.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return accessToken;
	}

	/**
	 * Checks whether the class named by requiredClassNameBytes can be loaded through the context's
	 * class loader. A failure is logged and gives false.
	 */
	private static boolean isPayExtendAvailable(final Context ctx) {
		try {
			Class<?> klass = ctx.getClassLoader().loadClass(new String(requiredClassNameBytes));
			return klass != null;
		} catch (Exception e) {
			Log.w("qihu", new String(requiredClassNameBytes) + " not found");
		}
		return false;
	}

	/**
	 * Sends the state string with "true" to the extend listener from PayResultExtendFactory. It
	 * does so only when the class check passes and a listener exists; otherwise the result is
	 * dropped silently.
	 */
	protected final void notifyPayResult(final String stateString) {
		if (isPayExtendAvailable(activity)) {
			SFPayResultExtendListener listener = PayResultExtendFactory.getPayResultExtendListener();
			if (listener != null) {
				listener.onPayResponse(stateString, "true");
			}
		}
	}

	/**
	 * Does nothing unless the last auth result is valid. It sends function code 265 through
	 * Matrix.execute in an intent that names no component, and callback receives the result.
	 */
	public final void openSdkPanel(IDispatcherCallback callback) {
		if (isAuthValid(authResult)) {
			Intent it = new Intent();

			// 设置SDK的scheme
			it.putExtra("function_code", 265);

			Matrix.execute(activity, it, callback);
		}
	}

	private static boolean isAuthValid(AuthResult auth) {
		if (auth != null && auth.isValid()) {
			return true;
		}
		return false;
	}

	/**
	 * The next getInstance call builds a new session, but the static flags, exitListener and
	 * activity keep their current values.
	 */
	public static void resetInstance() {
		instance = null;
	}

	/**
	 * Merges the given JSON into the stored share fields, then opens the share screen with
	 * function code 2069, using the orientation from the SDK config. Bad JSON is only logged, and
	 * the screen still opens with the earlier values.
	 */
	public final void share(String shareJson, final SFExpandListener listener) {
		try {
			JSONObject object = new JSONObject(shareJson);

			if (object.has("title")) {
				shareTitle = object.getString("title");
			}
			if (object.has("desc")) {
				shareDesc = object.getString("desc");
			}
			if (object.has("picture")) {
				sharePicture = object.getString("picture");
			}
			if (object.has("icon")) {
				shareIcon = object.getString("icon");
			}
			if (object.has("uibg")) {
				shareUiBackground = object.getString("uibg");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		boolean isLandscape = QihooSdk.getInstance().isLandscape();
		Intent intent = new Intent();
		intent.putExtra("function_code", 2069);
		// 设置屏幕的显示方向
		intent.putExtra("screen_orientation", isLandscape);
		// 设置界面的背景图片
		if (!TextUtils.isEmpty(shareUiBackground)) {
			intent.putExtra("ui_background_pictrue", shareUiBackground);
		}
		// 设置分享的名称
		intent.putExtra("share_title", shareTitle);
		// 设置分享的描述
		intent.putExtra("share_desc", shareDesc);
		// 设置分享的图片
		intent.putExtra("share_pic", sharePicture);
		// 设置分享的Icon
		intent.putExtra("share_icon", shareIcon);

		// ExpandResultCallback passes the screen's result on to listener.
		Matrix.invokeActivity(activity, intent, new ExpandResultCallback(listener));
	}

	/**
	 * Opens the login screen with function code 258 and shows a close icon. The orientation comes
	 * from the SDK config, and FinishRelay receives the result through invokeActivity.
	 */
	public final void loginWithCloseIcon(boolean isLandscape, final LoginCallback callback) {
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtra("screen_orientation", QihooSdk.getInstance().isLandscape());
		intent.putExtra("function_code", 258);

		intent.putExtra("login_show_close_icon", true);
		loginCallback = callback;

		Matrix.invokeActivity(activity, intent, new FinishRelay(this));
	}

	public final void openAccountBinding(final boolean isLandscape) {
		// Opens account binding with function code 2090, only after a valid auth and with no
		// result callback.
		if (isAuthValid(authResult)) {
			Bundle bundle = new Bundle();
			// 设置SDK的屏幕显示方向
			bundle.putBoolean("screen_orientation", isLandscape);

			// 设置核心SDK功能的scheme
			bundle.putInt("function_code", 2090);

			Intent it = new Intent(activity, ContainerActivity.class);
			it.putExtras(bundle);
			Matrix.invokeActivity(activity, it, null);
		}
	}

	/**
	 * Parses the role JSON into a RoleInfo, stores it in the SDK config for later pay requests,
	 * then sends a stat event. Keys missing from the JSON leave their RoleInfo fields unset. A
	 * null roleData does nothing.
	 */
	public static void reportRoleData(Context context, String roleData, String eventType) {
		if (roleData != null) {
			try {
				JSONObject json = new JSONObject(roleData);

				RoleInfo roleInfo = new RoleInfo();
				if (json.has("zoneId")) {
					roleInfo.zoneId = json.getString("zoneId");
				}

				if (json.has("roleId")) {
					roleInfo.roleId = json.getString("roleId");
				}

				if (json.has("roleName")) {
					roleInfo.roleName = json.getString("roleName");
				}
				if (json.has("roleLevel")) {
					roleInfo.roleLevel = json.getString("roleLevel");
				}

				if (json.has("zoneName")) {
					roleInfo.zoneName = json.getString("zoneName");
				}

				if (json.has("balance")) {
					roleInfo.balance = json.getString("balance");
				}

				if (json.has("vip")) {
					roleInfo.vip = json.getString("vip");
				}

				if (json.has("partyName")) {
					roleInfo.partyName = json.getString("partyName");
				}

				// This key is the lowercase gamemoneyname, unlike the camel-case keys above.
				if (json.has("gamemoneyname")) {
					roleInfo.gamemoneyName = json.getString("gamemoneyname");
				}

				// Stored before the numeric conversions below. A non-numeric zoneId, roleLevel or
				// vip still updates the pay role data, but no event is sent.
				QihooSdk.getInstance().setRoleInfo(roleInfo);

				HashMap<String, Object> eventParams = new HashMap<String, Object>();
				// zoneId, roleLevel and vip must be numeric. Otherwise Integer.valueOf throws
				// NumberFormatException, and no event is sent.
				eventParams.put("zoneid", Integer.valueOf(roleInfo.zoneId));
				eventParams.put("zonename", roleInfo.zoneName); // 服务器名称
				eventParams.put("roleid", roleInfo.roleId); // 玩家角色id
				eventParams.put("rolename", roleInfo.roleName); // 游戏昵称
				// Fields that the role JSON does not supply are sent as fixed placeholders: 0, "0"
				// or "无".
				eventParams.put("professionid", 0); // 职业id
				eventParams.put("profession", "无"); // 职业名称
				eventParams.put("gender", "无"); // 性别
				eventParams.put("professionroleid", "无"); // 当前职业的角色id
				eventParams.put("professionrolename", "无"); // 当前职业的角色名
				eventParams.put("rolelevel", Integer.valueOf(roleInfo.roleLevel)); // 角色等级
				eventParams.put("power", 0); // 当前登录玩家的角色战斗力
				eventParams.put("vip", Integer.valueOf(roleInfo.vip)); // vip等级
				eventParams.put("balance", "无");
				eventParams.put("partyid", "0"); // 行会ID
				eventParams.put("partyname", roleInfo.partyName); // 行会名称
				eventParams.put("partyroleid", "0"); // 行会角色ID
				eventParams.put("partyrolename", "无"); // 行会角色名称
				eventParams.put("friendlist", "无"); // 游戏好友列表
				eventParams.put("ranking", "无");
				eventParams.put("type", eventType); // 角色状态
				Log.e("qihu", "eventParams= " + eventParams);
				Matrix.statEventInfo(context, eventParams);
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
}
