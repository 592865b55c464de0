/*
 * A game subclasses this activity and names its first activity. Whether the splash moves on after
 * the init depends on how the init turns out: StartTest shows that a failed init toasts and stays
 * on the splash.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quicksdk.apiadapter.baidu.ExtendAdapter;

/**
 * The activity a game launches first. It runs the channel's init on the splash when the channel
 * supports it (function 120); startSplash then goes on to the game's first activity.
 */
public abstract class QuickSdkSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only one branch runs. On the init branch, startSplash is not called here, so moving on
		// to the game is left to the result of the init.
		if (ExtendAdapter.getInstance().isFunctionSupported(120)) {
			ExtendAdapter.getInstance().callFunction(this, 120);
		} else {
			startSplash();
		}
	}

	/**
	 * 闪屏结束，进入游戏
	 */
	public void startSplash() {
		startActivity(new Intent(this, getGameActivity()));
		// Finishing removes the splash, so pressing Back in the game does not return to it.
		finish();
	}

	/**
	 * The game's first activity, named by the game's splash subclass.
	 */
	protected abstract Class<? extends Activity> getGameActivity();
}
