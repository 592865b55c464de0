/*
 * Handles the channel SDK's init and exit and reports them to the QuickSDK init and exit
 * notifiers. init registers listeners for account switches from the floating window and for
 * session expiry, and hands those events to UserAdapter. It reports init success right after
 * registering, then asks the SDK for game update info. exit hands over to the SDK's exit flow and
 * reports success when the SDK calls onGameExit. printThrowableInfo is static and is also used by
 * PayAdapter to log failures.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 
 * SDK适配器
 */
public class SdkAdapter implements ISdkAdapter {

	/**
	 * This static field copies ActivityAdapter.TAG once, when the class is loaded.
	 */
	private static String tag = ActivityAdapter.TAG;

	/**
	 * Nothing in this class changes the flag, so isShowExitDialog always returns true.
	 */
	private boolean channelHasExitDialog = true;	

	@Override
	public void init(final Activity activity) {
		Log.d(tag, "init");
		try {
			BDGameSDK.setSuspendWindowChangeAccountListener(activity,
	                new IResponse<Void>() {
	                    @Override
	                    public void onResponse(int resultCode, String resultDesc,
	                                           Void data) {
	                        // Code 0 shows the floating view and reports the switch, with the
	                        // SDK's login UID passed as both the user ID and the user name. Code
	                        // -20 and every other code are treated as a logout.
	                        switch (resultCode) {
							case 0:
								BDGameSDK.showFloatView(activity);
								UserAdapter.getInstance().switchAccountSuccessed(activity,
										BDGameSDK.getLoginUid(), BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken());
								break;
							case -20:
								UserAdapter.getInstance().logoutSuccessed();
								break;

							default:
								UserAdapter.getInstance().logoutSuccessed();
								break;
							}
	                    }});

			BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
		    @Override
		    public void onResponse(int resultCode, String resultDesc, Void extraData) {
		      // Only code 0 acts. The toast uses the application context, and then UserAdapter
		      // logs the user out.
		      if (resultCode == 0) {
		        Toast.makeText(activity.getApplicationContext(), "会话失效，请重新登录", Toast.LENGTH_LONG).show();
		        UserAdapter.getInstance().logout(activity);
		      }
		    }
		  });

			Log.d(tag, "闪屏中初始化,此处仅回调接口");
			initSuccessed();
			
			// 检查游戏更新信息
			BDGameSDK.queryGameUpdateInfo(activity);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	@Override
	public void exit(final Activity activity) {
		Log.d(tag, "exit");
		try {
			// Exit success is reported only from the SDK's onGameExit callback, not when gameExit
			// returns.
			BDGameSDK.gameExit(activity, new OnGameExitListener() {
				@Override
				public void onGameExit() {
					exitSuccessed();
				}
			});

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return channelHasExitDialog;
	}

	public void initSuccessed() {
		Log.d(tag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	/**
	 * The stack trace is logged first, and then only the exception message goes to the notifier.
	 */
	public void initFailed(Throwable ex) {
		Log.e(tag, "init failed");
		printThrowableInfo(ex);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(ex.getMessage(), "");
		}
	}

	public void initFailed(String content) {
		Log.e(tag, "init failed:" + content);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance()
					.getInitNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	public void exitSuccessed() {
		Log.d(tag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	public void exitFailed(Throwable ex) {
		Log.e(tag, "exit failed");
		printThrowableInfo(ex);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier()
					.onFailed(ex.getMessage(), "");
		}
	}

	public void exitFailed(String content) {
		Log.e(tag, "exit failed :" + content);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK
					.getInstance()
					.getExitNotifier()
					.onFailed(content == null ? "" : content, "");
		}
	}

	/**
	 * Fixed version strings for this adapter and the channel SDK.
	 */
	@Override
	public String getSdkSubVersion() {
		return "73";
	}

	@Override
	public String getChannelSdkVersion() {
		return "1.6.0";
	}

	@Override
	public void checkUpdate(Activity activity) {

	}

	/**
	 * Renders the stack trace into one string so that it reaches logcat as a single entry between
	 * begin and end markers.
	 */
	public static void printThrowableInfo(Throwable ex) {
		Log.e(tag, "====printThrowableInfo begin====");
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Log.e(tag, writer.toString());
		Log.e(tag, "====printThrowableInfo end====");
	}

	/**
	 * One instance is created, on the first call to getInstance.
	 */
	private static class AdapterHolder {
		private static SdkAdapter adapter = new SdkAdapter();
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	
}
