/*
 * Lifecycle hooks that a game forwards to the channel: onApplicationInit from the Application's
 * onCreate, and the rest from the matching callbacks of its activities.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 活动适配器接口：游戏把应用初始化和Activity生命周期转给渠道
 */
public interface IActivityAdapter {

	void onApplicationInit(Context applicationContext);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onStart(Activity activity);

	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	/**
	 * Unlike the other hooks, this one takes only the intent and no activity.
	 */
	void onNewIntent(Intent intent);

	void onPause(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onStop(Activity activity);
}
