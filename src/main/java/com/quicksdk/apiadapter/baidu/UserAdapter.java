/*
 * Bridges login, logout and role reporting between the Baidu game SDK and QuickSDK's notifiers.
 * login starts the Baidu login on the UI thread, and its callback routes the result code to
 * loginSuccessed, loginCanceled or loginFailed. A success stores a UserInfo and passes it to
 * Connect for the server-side login. setGameRoleInfo reports role data only while that UserInfo
 * exists, and logoutSuccessed clears it. The Baidu callbacks reach the instance returned by
 * getInstance, so state stays consistent only when that same instance is the one callers use.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAdapter implements IUserAdapter {
	/**
	 * Reuses ActivityAdapter's tag so every log line from the adapter is grouped under one tag.
	 */
	private String tag = ActivityAdapter.TAG;
	/**
	 * Null until a login or account switch succeeds, and reset to null on logout; setGameRoleInfo
	 * does nothing while it is null.
	 */
	private UserInfo userInfo = null;

	@Override
	public void login(final Activity activity) {
		Log.d(tag, "login");
		try {
			// The surrounding try only covers posting this Runnable; the Baidu login call itself
			// runs later on the UI thread.
			activity.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					BDGameSDK.login(new IResponse<Void>() {
						@Override
						public void onResponse(int resultCode, String resultDesc, Void extraData) { 
							switch(resultCode) {
							case 0:
								Log.d(tag, "token:" + BDGameSDK.getLoginAccessToken());
								// The Baidu UID is passed as both uid and userName, so the
								// nickname built in setGameRoleInfo is that UID.
								loginSuccessed(activity,
										BDGameSDK.getLoginUid(), 
										BDGameSDK.getLoginUid(), 
										BDGameSDK.getLoginAccessToken());
								// The float view is shown only after a successful login and is
								// closed again in logout.
								BDGameSDK.showFloatView(activity);
								// Any anti-addiction event, whatever its code, just force-closes
								// the SDK dialog on this activity.
								BDGameSDK.setAntiAddictionListener(new IResponse<Long>() {
									@Override
									public void onResponse(int resultCode, String resultDesc,
											Long extraData) {
										BDGameSDK.forceCloseDialog(activity);
									}
								});
								break;
							// Code 0 is handled as success and -20 as a user cancel; any other
							// code becomes a failure message "code:desc", e.g. 5 with "x" gives
							// "5:x".
							case -20:
								UserAdapter.getInstance().loginCanceled();
								break;
							default:
								UserAdapter.getInstance().loginFailed(resultCode + ":" + resultDesc);
							}
						}
					});
				}});
		} catch(Exception ex) {
			ExCollector.reportError(ex, ExNode.LOGIN);
			this.loginFailed(ex);
		}
	}

	@Override
	public void logout(final Activity activity) {
		Log.d(tag, "logout");
		try {
			// Order is SDK logout, close the float view, then clear state and notify; an exception
			// here skips logoutSuccessed, so userInfo stays set.
			BDGameSDK.logout();
			BDGameSDK.closeFloatView(activity);
			this.logoutSuccessed();
		} catch(Exception ex) {
			ExCollector.reportError(ex, ExNode.LOGOUT);
			this.logoutFailed(ex);
		}
	}
	
	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		Log.d(tag, "setGameRoleInfo");
		if (userInfo == null)
			return;
		JSONObject data=new JSONObject();
		try {
			String nickName;
			// Falls back to the UID when the stored user name is empty.
			if (TextUtils.isEmpty(userInfo.getUserName())) {
				nickName=userInfo.getUID();
			}else {
				nickName=userInfo.getUserName();
			}
			int gameLevel = 0;
			int fightPower = 0;
			// Level and power stay 0 when the value is null or non-numeric, e.g. "12a" gives 0,
			// because the parse exception is swallowed.
			try {
				gameLevel = Integer.parseInt(roleInfo.getGameRoleLevel());
			}catch(Exception e) {}
			try {
				fightPower = Integer.parseInt(roleInfo.getGameRolePower());
			}catch(Exception e) {} 
			data.put("nick", nickName);
			// Empty role and server names are replaced with fixed defaults, and region is always
			// the same constant.
			data.put("role", (TextUtils.isEmpty(roleInfo.getGameRoleName()) ? "战士" : roleInfo.getGameRoleName()));
			data.put("region", "中国");
			data.put("server", (TextUtils.isEmpty(roleInfo.getServerName()) ? "0" : roleInfo.getServerName()));
			data.put("level", gameLevel);
			data.put("power",fightPower);
			Log.d(tag, "data.toString()====" + data.toString());
          BDGameSDK.reportUserData(data.toString());
		} catch (JSONException e) {
			// On a JSON error nothing is sent to the SDK.
			e.printStackTrace();
		}
		

	}
	
	@Override
	public UserInfo getUserInfo(Activity activity) {
		return this.userInfo;
	}

	/**
	 * Replaces any previous userInfo before handing it to Connect together with the login
	 * notifier.
	 */
	public void loginSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag, "login successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
	}
	/**
	 * ex.getMessage() may be null and is passed on as is, unlike the String overload, which maps
	 * null to "".
	 */
	public void loginFailed(Throwable ex) {
		Log.e(tag,"login failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onFailed(ex.getMessage(), "");
	}
	public void loginFailed(String content) {
		Log.e(tag,  "login failed content：" + content);
		if (QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onFailed((content == null ? "" : content), "");
	}
	public void loginCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null)
			QuickSDK.getInstance().getLoginNotifier().onCancel();
	}
	
	/**
	 * Same as loginSuccessed but reports through the switch-account notifier.
	 */
	public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}
	public void switchAccountFailed(String content) {
		Log.e(tag,  "login failed content：" + content);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null)
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed((content == null ? "" : content), "");
	}
	public void switchAccountCanceled() {
		Log.d(tag, "login canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null)
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
	}
	
	/**
	 * userInfo is cleared before the listener runs, so the listener already sees a logged-out
	 * adapter.
	 */
	public void logoutSuccessed() {
		Log.d(tag,"logout successed");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}
	public void logoutFailed(Throwable ex) {
		Log.e(tag,"logout failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onFailed(ex.getMessage(), "");
	}
	public void logoutFailed(String content) {
		Log.e(tag, "logout failed content：" + content);
		if (QuickSDK.getInstance().getLogoutNotifier() != null)
			QuickSDK.getInstance().getLogoutNotifier().onFailed((content == null ? "" : content), "");
	}

	/**
	 * Holder idiom: the JVM creates the instance lazily and once, on the first getInstance call.
	 */
	private static class AdapterHolder {
		private static UserAdapter adapter = new UserAdapter();
	}
	public static UserAdapter getInstance() {
		return AdapterHolder.adapter;
	}
}
