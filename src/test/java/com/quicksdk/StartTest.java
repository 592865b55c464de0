/*
 * Checks the start path with the fake channel SDK. The splash init reads the shipped settings, a
 * blank key stops at a toast, and lifecycle calls reach the channel.
 */
package com.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.quicksdk.apiadapter.baidu.ActivityAdapter;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * The app start with the channel init on the splash, and the activity lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashInitWithShippedSettingsGoesOnToGame() {
		Activity splash = Robolectric.buildActivity(ExampleGame.Splash.class).setup().get();

		// These values come from the shipped channel_config.properties, which the init passes into
		// the SDK setting.
		assertEquals(1000001, BDGameSDK.setting.appID);
		assertEquals("example-app-key", BDGameSDK.setting.appKey);
		assertEquals(BDGameSDKSetting.Orientation.PORTRAIT, BDGameSDK.setting.orientation);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ExampleGame.Game.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashInitWithEmptyKeyToastsAndStays() throws Exception {
		// AppConfig is one instance for the whole test run, so the key is blanked through its
		// private map and restored in finally; without the restore, later tests would start with
		// an empty key.
		Field field = AppConfig.class.getDeclaredField("config");
		field.setAccessible(true);
		Properties config = (Properties) field.get(AppConfig.getInstance());
		String key = config.getProperty("channel_app_key");
		config.setProperty("channel_app_key", "");
		try {
			Activity splash = Robolectric.buildActivity(ExampleGame.Splash.class).setup().get();

			assertEquals("初始化失败，请检查参数", ShadowToast.getTextOfLatestToast());
			// A failed init never calls startSplash, so there is no next activity and the splash
			// stays open.
			assertNull(shadowOf(splash).getNextStartedActivity());
			assertFalse(splash.isFinishing());
		} finally {
			config.setProperty("channel_app_key", key);
		}
	}

	@Test
	public void lifecycleReachesChannelAndResIdFindsAppStringAfterRecreate() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The counts are read first because other tests in the run also move them; the checks
		// below compare differences.
		int paused = BDGameSDK.pauseCount;
		int resumed = BDGameSDK.resumeCount;

		ActivityAdapter.getInstance().onPause(activity);
		ActivityAdapter.getInstance().onResume(activity);

		assertEquals(paused + 1, BDGameSDK.pauseCount);
		assertEquals(resumed + 1, BDGameSDK.resumeCount);
		int id = ActivityAdapter.getResId("app_name", "string");
		assertEquals("Channel Demo", RuntimeEnvironment.getApplication().getString(id));

		// recreate takes a Game through its whole lifecycle, including the forwarded onDestroy,
		// before the lookup is repeated.
		Robolectric.buildActivity(ExampleGame.Game.class).setup().recreate();
		assertEquals(id, ActivityAdapter.getResId("app_name", "string"));
	}
}
