/*
 * Each event is a colon-joined string of flow, outcome and the values received, such as
 * pay:success:sdk-1:cp-1:extras, so a test can compare the whole list with assertEquals.
 */
package com.quicksdk;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.List;

/**
 * Hands the six notifiers in to QuickSDK, as a game does; each adds what it got to events.
 */
public class Notifiers {

	/**
	 * Replaces all six notifiers in the shared QuickSDK instance. All of them write to the same
	 * events list, so the caller owns that list and clears it.
	 */
	public static void handIn(final List<String> events) {
		QuickSDK sdk = QuickSDK.getInstance();
		sdk.setInitNotifier(new InitNotifier() {
			public void onSuccess() {
				events.add("init:success");
			}

			public void onFailed(String message, String trace) {
				events.add("init:failed:" + message);
			}
		});
		sdk.setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo user) {
				// Records the UID and the token, which the tests use to tell which account logged
				// in.
				events.add("login:success:" + user.getUID() + ":" + user.getToken());
			}

			public void onCancel() {
				events.add("login:cancel");
			}

			public void onFailed(String message, String trace) {
				events.add("login:failed:" + message);
			}
		});
		// Uses its own switch prefix, so a float-window account switch can be told apart from a
		// plain login.
		sdk.setSwitchAccountNotifier(new SwitchAccountNotifier() {
			public void onSuccess(UserInfo user) {
				events.add("switch:success:" + user.getUID() + ":" + user.getToken());
			}

			public void onCancel() {
				events.add("switch:cancel");
			}

			public void onFailed(String message, String trace) {
				events.add("switch:failed:" + message);
			}
		});
		sdk.setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				events.add("logout:success");
			}

			public void onFailed(String message, String trace) {
				events.add("logout:failed:" + message);
			}
		});
		sdk.setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				events.add("pay:success:" + sdkOrderID + ":" + cpOrderID + ":" + extrasParams);
			}

			// Cancel carries only the game's order ID; failure adds the message but not the trace.
			public void onCancel(String cpOrderID) {
				events.add("pay:cancel:" + cpOrderID);
			}

			public void onFailed(String cpOrderID, String message, String trace) {
				events.add("pay:failed:" + cpOrderID + ":" + message);
			}
		});
		sdk.setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
				events.add("exit:success");
			}

			public void onFailed(String message, String trace) {
				events.add("exit:failed:" + message);
			}
		});
	}
}
