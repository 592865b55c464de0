/*
 * Forwards app start to the channel's activity adapter on every process start, ahead of any splash
 * or game activity.
 */
package com.quicksdk;

import android.app.Application;

import com.quicksdk.apiadapter.baidu.ActivityAdapter;

/**
 * The Application named in the manifest. It runs onApplicationInit first, so that the adapters
 * copy the channel's log tag when they are created.
 */
public class QuickSdkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Passes the Application itself, so the adapter gets the application context rather than
		// an activity.
		ActivityAdapter.getInstance().onApplicationInit(this);
	}
}
