/*
 * Forwards Android activity lifecycle events for the Baidu channel adapter. Each callback logs
 * under a shared tag, and only pause and resume are passed on to the Baidu game SDK.
 * onApplicationInit builds that tag from the configured channel name and stores an application
 * context that getResId uses to look up resources by name. The other adapters copy TAG when they
 * are created, so they only get the channel tag if they are created after onApplicationInit has
 * run.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * 
 * 活动适配器
 */
public class ActivityAdapter implements IActivityAdapter {

	/**
	 * android log tag
	 */
	public static String TAG = "";
	/**
	 * Set by onApplicationInit and onCreate, cleared by onDestroy. getResId needs it to be non-null.
	 */
	private static Context mContext = null;

	/**
	 * Looks up the resource by name and type in the app's own package, and returns 0 when none
	 * matches. A NullPointerException is thrown if it is called before onApplicationInit or
	 * onCreate, or after onDestroy.
	 */
	public static int getResId(String name, String defType) {
		return mContext.getResources().getIdentifier(name, defType,
				mContext.getPackageName());
	}

	/**
	 * 当程序初始化的时候执行函数
	 */
	@Override
	public void onApplicationInit(Context applicationContext) {
		mContext = applicationContext;
		String channel = AppConfig.getInstance().getConfigValue(
				"quicksdk_channel_name");
		// For example, a channel name of "baidu" gives the tag "channel.baidu".
		TAG = "channel." + channel;
		Log.d(TAG, "onApplicationInit");
	}

	/**
	 * 当startActivityForResult要求返回的时候执行函数
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}

	/**
	 * Activity在 onStart的时候后执行函数
	 */
	@Override
	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	/**
	 * Activity在onCreate的时候执行函数
	 */
	@Override
	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
		// The application context is stored rather than the activity, so this static field does
		// not keep the activity alive.
		mContext = activity.getApplicationContext();

	}

	/**
	 * Activity在onDestroy的时候执行函数
	 */
	@Override
	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		try {
			// After this, getResId cannot be used until an activity is created again.
			mContext = null;
		} catch (Exception ex) {
		}
	}

	/**
	 * Activity在 onNewIntent的时候执行函数
	 */
	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	/**
	 * Activity在onPause的时候执行函数
	 */
	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		try {
			// Exceptions from the SDK are swallowed so that the host's lifecycle callback still
			// completes.
			BDGameSDK.onPause(activity);
		} catch (Exception e) {
		}
	}

	/**
	 * Activity在onRestart的时候执行函数
	 */
	@Override
	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	/**
	 * Activity在onResume的时候执行函数
	 */
	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		try {
			BDGameSDK.onResume(activity);
		} catch (Exception e) {
		}
	}

	/**
	 * Activity在onStop的时候执行函数
	 */
	@Override
	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	/**
	 * The JVM creates the single instance on the first call to getInstance, under its
	 * class-initialization locking.
	 */
	private static class AdapterHolder {
		private static ActivityAdapter adapter = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.adapter;
	}
}
