/*
 * Drives the channel adapters against the fake BDGameSDK, whose static fields set what the channel
 * answers and record what it was sent. Notifier events land in events and extension callbacks in
 * results; both lists are per test. The fake's statics and the adapters are shared by all tests,
 * which is why setUp resets them.
 */
package com.quicksdk.apiadapter.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Notifiers;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The channel's flows through the adapters, as a game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelFlowTest {
	private final List<String> events = new ArrayList<String>();
	private final List<Object> results = new ArrayList<Object>();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The defaults for each test: login succeeds as uid 10001, and pay answers -31, which the
		// pay test expects to be a failure.
		BDGameSDK.loginResult = 0;
		BDGameSDK.accountUid = "10001";
		BDGameSDK.payResult = -31;
		// Logs out any user a previous test left, and does so before handIn, so logout's own
		// report does not land in this test's events.
		UserAdapter.getInstance().logout(activity);
		Notifiers.handIn(events);
	}

	private void login() {
		UserAdapter.getInstance().login(activity);
		// Drops the login report, so each test sees only what follows the login.
		events.clear();
	}

	private void queryRealName() {
		ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
			@Override
			public void onSuccess(JSONObject result) {
				results.add(result);
			}

			@Override
			public void onFailed(String message) {
				results.add(message);
			}
		});
	}

	private static OrderInfo order(String cpOrderID, int count, double amount) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID(cpOrderID);
		order.setGoodsName("Gem");
		order.setCount(count);
		order.setAmount(amount);
		order.setExtrasParams("extras");
		return order;
	}

	private static GameRoleInfo role(String name, String level) {
		GameRoleInfo role = new GameRoleInfo();
		role.setServerName("S1");
		role.setGameRoleName(name);
		role.setGameRoleLevel(level);
		role.setGameRolePower("3500");
		return role;
	}

	@Test
	public void initReportsSuccessAndQueriesUpdate() {
		// Cleared first, since another test's init may already have set it.
		BDGameSDK.updateQueried = false;

		SdkAdapter.getInstance().init(activity);

		assertEquals(Arrays.asList("init:success"), events);
		assertTrue(BDGameSDK.updateQueried);
	}

	@Test
	public void floatWindowAccountSwitchAndSessionInvalid() {
		SdkAdapter.getInstance().init(activity);
		login();

		BDGameSDK.accountUid = "20002";
		// Response 0 from the account-switch listener reports a switch with the new uid, while the
		// token in the event stays token-10001.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals("switch:success:20002:token-10001", events.get(0));
		assertEquals("20002", UserAdapter.getInstance().getUserInfo(activity).getUID());

		// Codes -20 and -1 each report a logout and forget the user.
		BDGameSDK.changeAccountListener.onResponse(-20, "", null);
		BDGameSDK.changeAccountListener.onResponse(-1, "", null);
		assertEquals(Arrays.asList("switch:success:20002:token-10001", "logout:success",
				"logout:success"), events);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));

		login();
		// Code 1 from the session listener is ignored. Code 0 toasts, logs out and clears the
		// channel's login uid.
		BDGameSDK.sessionInvalidListener.onResponse(1, "", null);
		assertTrue(events.isEmpty());
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals("会话失效，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("logout:success"), events);
		assertNull(BDGameSDK.getLoginUid());
	}

	@Test
	public void loginHandsChannelUserToNotifier() {
		UserAdapter.getInstance().login(activity);

		assertEquals(Arrays.asList("login:success:10001:token-10001"), events);
		assertTrue(BDGameSDK.floatViewShown);
	}

	@Test
	public void loginCancelAndFailure() {
		// -20 reports a cancel and -5 reports a failure with "-5:login result -5"; neither one
		// stores a user.
		BDGameSDK.loginResult = -20;
		UserAdapter.getInstance().login(activity);
		BDGameSDK.loginResult = -5;
		UserAdapter.getInstance().login(activity);

		assertEquals(Arrays.asList("login:cancel", "login:failed:-5:login result -5"), events);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));
	}

	@Test
	public void logoutClosesFloatViewAndForgetsUser() {
		login();

		UserAdapter.getInstance().logout(activity);

		assertEquals(Arrays.asList("logout:success"), events);
		assertFalse(BDGameSDK.floatViewShown);
		assertNull(UserAdapter.getInstance().getUserInfo(activity));
	}

	@Test
	public void roleReportSendsJsonWithDefaults() throws Exception {
		// Before login, no role report reaches the channel.
		BDGameSDK.userData = null;
		UserAdapter.getInstance().setGameRoleInfo(activity, role("Knight", "12"), false);
		assertNull(BDGameSDK.userData);
		login();

		UserAdapter.getInstance().setGameRoleInfo(activity, role("Knight", "12"), false);
		JSONObject data = new JSONObject(BDGameSDK.userData);
		// nick is the uid, and region is a fixed default because GameRoleInfo has no region.
		assertEquals("10001", data.getString("nick"));
		assertEquals("Knight", data.getString("role"));
		assertEquals("中国", data.getString("region"));
		assertEquals("S1", data.getString("server"));
		assertEquals(12, data.getInt("level"));
		assertEquals(3500, data.getInt("power"));

		// An empty role name falls back to 战士, and a level that is not a number falls back to 0.
		UserAdapter.getInstance().setGameRoleInfo(activity, role("", "twelve"), true);
		data = new JSONObject(BDGameSDK.userData);
		assertEquals("战士", data.getString("role"));
		assertEquals(0, data.getInt("level"));
	}

	@Test
	public void paySendsOrderAndReportsSuccess() {
		// The part of the uid before @ becomes cpUid: "10001@quick_12" gives "10001".
		BDGameSDK.accountUid = "10001@quick_12";
		login();
		BDGameSDK.payResult = 0;

		// 0.29 yuan becomes 29 cents by rounding, and count 10 with goods Gem becomes the product
		// name 10Gem.
		PayAdapter.getInstance().pay(activity, "sdk-1", "", order("cp-1", 10, 0.29), null);

		assertEquals(Arrays.asList("pay:success:sdk-1:cp-1:extras"), events);
		assertEquals("sdk-1", BDGameSDK.payOrder.cooperatorOrderSerial);
		assertEquals("10Gem", BDGameSDK.payOrder.productName);
		assertEquals(29, BDGameSDK.payOrder.totalPriceCent);
		assertEquals(1, BDGameSDK.payOrder.ratio);
		assertEquals("10001", BDGameSDK.payOrder.cpUid);
	}

	@Test
	public void payResultCodesFallbackAndMissingOrder() {
		login();

		// An empty SDK order ID falls back to the game's cp-2, and count 1 leaves the name as Gem.
		// payResult is still the setUp default of -31, so this pay fails.
		PayAdapter.getInstance().pay(activity, "", "", order("cp-2", 1, 6), null);
		assertEquals("cp-2", BDGameSDK.payOrder.cooperatorOrderSerial);
		assertEquals("Gem", BDGameSDK.payOrder.productName);
		// -30 reports a cancel.
		BDGameSDK.payResult = -30;
		PayAdapter.getInstance().pay(activity, "sdk-3", "", order("cp-3", 1, 6), null);
		// A null order fails at once, with an empty order ID and 没有订单信息.
		PayAdapter.getInstance().pay(activity, "sdk-4", "", null, null);

		assertEquals(Arrays.asList("pay:failed:cp-2:pay result -31", "pay:cancel:cp-3",
				"pay:failed::没有订单信息"), events);
	}

	@Test
	public void exitConfirmedByChannelDialog() {
		// The fake confirms its exit dialog, so exit reports success.
		SdkAdapter.getInstance().exit(activity);

		assertEquals(Arrays.asList("exit:success"), events);
	}

	@Test
	public void realNameQueryMapsAgeAndReachesPlugin() throws Exception {
		final List<Object> plugin = new ArrayList<Object>();
		// The plugin records the call type and the first argument, to check that the query also
		// hands the stored UserInfo on to the plugin.
		Extend.getInstance().setPlugin(new Extend.Plugin() {
			@Override
			public void callPlugin(Activity act, int type, Object... params) {
				plugin.add(type);
				plugin.add(params[0]);
			}
		});
		login();
		// With these values, the test expects age 8 in the JSON but age "15" on the stored user;
		// onlineTime passes through as the text "other".
		BDGameSDK.authState = 4;
		BDGameSDK.onlineTime = 120;

		queryRealName();

		JSONObject json = (JSONObject) results.get(0);
		assertEquals("10001", json.getString("uid"));
		assertEquals(8, json.getInt("age"));
		assertTrue(json.getBoolean("realName"));
		assertTrue(json.getBoolean("resumeGame"));
		assertEquals("120", json.getString("other"));
		UserInfo user = UserAdapter.getInstance().getUserInfo(activity);
		assertEquals("15", user.getAge());
		assertEquals("true", user.getRealName());
		assertEquals(10086, plugin.get(0));
		// assertSame checks that the plugin got the same object that getUserInfo returns, not an
		// equal copy.
		assertSame(user, plugin.get(1));
	}

	@Test
	public void realNameQueryUnverifiedFailedAndNotLoggedIn() throws Exception {
		login();
		// Three cases follow. State 0 answers realName false and age -1. A null state fails with
		// "-1:no auth state". After logout, the query fails with 用户未登录.
		BDGameSDK.authState = 0;
		queryRealName();
		BDGameSDK.authState = null;
		queryRealName();
		BDGameSDK.authState = 0;
		UserAdapter.getInstance().logout(activity);
		queryRealName();

		assertFalse(((JSONObject) results.get(0)).getBoolean("realName"));
		assertEquals(-1, ((JSONObject) results.get(0)).getInt("age"));
		assertEquals("-1:no auth state", results.get(1));
		assertEquals("用户未登录", results.get(2));
	}
}
