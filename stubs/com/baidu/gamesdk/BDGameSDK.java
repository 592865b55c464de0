/*
 * Stand-in for the channel SDK (a sign-in and billing service, not rebuilt here). It answers from
 * what it is given and keeps what reaches it in public fields, which a test may read or set: the
 * signed-in account, the results of login and pay, and the anti-addiction answers. Pay answers
 * unpaid unless a test sets payResult. The listeners are kept so that a test can fire them.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
	private static final String TAG = "BDGameSDK";

	public static BDGameSDKSetting setting;
	public static int pauseCount;
	public static int resumeCount;
	public static boolean updateQueried;
	public static boolean floatViewShown;
	public static boolean dialogClosed;

	public static int loginResult = 0;
	public static String accountUid = "10001";
	public static String accountToken = "token-10001";
	private static boolean loggedIn;

	/** unpaid */
	public static int payResult = -31;
	public static PayOrderInfo payOrder;

	public static long onlineTime;
	/** null: the query fails */
	public static Integer authState = 0;
	public static String userData;

	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	public static IResponse<Long> antiAddictionListener;

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		BDGameSDK.setting = setting;
		boolean valid = setting.appID > 0 && !TextUtils.isEmpty(setting.appKey);
		Log.d(TAG, "init appID:" + setting.appID + " valid:" + valid);
		response.onResponse(valid ? 0 : -10, valid ? "init success" : "bad app id or key", null);
	}

	public static void onPause(Activity activity) {
		pauseCount++;
	}

	public static void onResume(Activity activity) {
		resumeCount++;
	}

	public static void setSuspendWindowChangeAccountListener(Activity activity,
			IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void setAntiAddictionListener(IResponse<Long> listener) {
		antiAddictionListener = listener;
	}

	public static void queryGameUpdateInfo(Activity activity) {
		updateQueried = true;
	}

	public static void login(IResponse<Void> response) {
		loggedIn = loginResult == 0;
		response.onResponse(loginResult, loggedIn ? "login success" : "login result " + loginResult,
				null);
	}

	public static String getLoginUid() {
		return loggedIn ? accountUid : null;
	}

	public static String getLoginAccessToken() {
		return loggedIn ? accountToken : null;
	}

	public static void logout() {
		loggedIn = false;
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static void forceCloseDialog(Activity activity) {
		dialogClosed = true;
	}

	/**
	 * The player confirms the exit dialog at once.
	 */
	public static void gameExit(Activity activity, OnGameExitListener listener) {
		listener.onGameExit();
	}

	public static void reportUserData(String data) {
		userData = data;
	}

	public static void pay(Activity activity, PayOrderInfo order, String notifyUrl,
			IResponse<PayOrderInfo> response) {
		payOrder = order;
		response.onResponse(payResult, payResult == 0 ? "paid" : "pay result " + payResult, order);
	}

	public static void queryAntiAddiction(Activity activity, IResponse<Long> response) {
		response.onResponse(0, "online time", onlineTime);
	}

	public static void queryLoginUserAuthenticateState(Activity activity,
			IResponse<Integer> response) {
		response.onResponse(authState == null ? -1 : 0, authState == null ? "no auth state" : "auth state",
				authState);
	}
}
