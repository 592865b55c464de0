/*
 * Stand-in for the login check on the sign-in server, which is not rebuilt here: it accepts the
 * channel's user and hands it to the notifier.
 */
package com.quicksdk.net;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {
	private static final String TAG = "Connect";

	public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
		Log.d(TAG, "login check uid:" + userInfo.getUID());
		if (notifier != null) {
			notifier.onSuccess(userInfo);
		}
	}

	private static class ConnectHolder {
		private static Connect connect = new Connect();
	}

	public static Connect getInstance() {
		return ConnectHolder.connect;
	}
}
