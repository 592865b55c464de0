/*
 * Channel SDK start-up, exit, update check and version text; each call that acts takes the
 * activity it works on.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * SDK适配器接口
 */
public interface ISdkAdapter {

	void init(Activity activity);

	void exit(Activity activity);

	boolean isShowExitDialog();

	String getSdkSubVersion();

	String getChannelSdkVersion();

	void checkUpdate(Activity activity);
}
