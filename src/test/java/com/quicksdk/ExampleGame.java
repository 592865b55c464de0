/*
 * Run as a test, it prints each step and each notifier event, so the order of calls can be read
 * from the output; it asserts nothing.
 */
package com.quicksdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quicksdk.apiadapter.baidu.ActivityAdapter;
import com.quicksdk.apiadapter.baidu.ExtendAdapter;
import com.quicksdk.apiadapter.baidu.PayAdapter;
import com.quicksdk.apiadapter.baidu.SdkAdapter;
import com.quicksdk.apiadapter.baidu.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * A short example game, the host of the adapters: its splash runs the channel init, its first
 * activity hands in the notifiers, forwards its lifecycle and runs the channel's flows.
 * Run it with: mvn -q -Dtest=ExampleGame test
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	/**
	 * Only names Game; all the splash logic is inherited.
	 */
	public static class Splash extends QuickSdkSplashActivity {
		@Override
		protected Class<? extends Activity> getGameActivity() {
			return Game.class;
		}
	}

	public static class Game extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// An ArrayList that also prints each event as a notifier adds it. It is handed in on
			// every Game creation, so a recreated Game replaces all the notifiers.
			Notifiers.handIn(new ArrayList<String>() {
				@Override
				public boolean add(String event) {
					System.out.println("notifier " + event);
					return super.add(event);
				}
			});
			// handIn comes before init, so the init's result reaches the init notifier set just
			// above; onCreate is forwarded on the same activity before init runs.
			ActivityAdapter.getInstance().onCreate(this);
			SdkAdapter.getInstance().init(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			ActivityAdapter.getInstance().onResume(this);
		}

		@Override
		protected void onPause() {
			// The adapter is called before super on the way down, the mirror of onResume, which
			// calls it after super.
			ActivityAdapter.getInstance().onPause(this);
			super.onPause();
		}

		@Override
		protected void onDestroy() {
			ActivityAdapter.getInstance().onDestroy(this);
			super.onDestroy();
		}
	}

	@Test
	public void play() {
		System.out.println("splash: channel init");
		// setup runs create, start and resume, so by the time get returns, the splash has run its
		// init and started Game.
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		// This is the intent that startSplash sent. Robolectric does not launch it, so the test
		// builds Game from it next.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash goes on to " + next.getComponent().getClassName());
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class, next).setup();
		Game game = controller.get();

		System.out.println("login");
		UserAdapter.getInstance().login(game);

		GameRoleInfo role = new GameRoleInfo();
		role.setServerName("S1");
		role.setGameRoleName("Knight");
		role.setGameRoleLevel("12");
		role.setGameRolePower("3500");
		System.out.println("role report");
		UserAdapter.getInstance().setGameRoleInfo(game, role, false);

		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-0001");
		order.setGoodsName("Gem");
		order.setCount(60);
		order.setAmount(6.0);
		order.setExtrasParams("example");
		System.out.println("pay 6.00 for 60 Gem");
		// "sdk-0001" is the SDK order ID and the channel order ID is empty; 6.0 yuan is 600 cents.
		PayAdapter.getInstance().pay(game, "sdk-0001", "", order, role);

		System.out.println("real-name query");
		// 105 is the call the game labels a real-name query; its answer comes through this
		// callback.
		ExtendAdapter.getInstance().callFunctionWithParamsCallBack(game, 105, new BaseCallBack() {
			@Override
			public void onSuccess(JSONObject result) {
				System.out.println("real-name result " + result);
			}

			@Override
			public void onFailed(String message) {
				System.out.println("real-name failed " + message);
			}
		});

		System.out.println("logout");
		UserAdapter.getInstance().logout(game);
		System.out.println("exit");
		SdkAdapter.getInstance().exit(game);
		// Drives the rest of the lifecycle, so the adapter sees onPause and onDestroy from Game.
		controller.pause().stop().destroy();
	}
}
