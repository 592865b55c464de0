/*
 * A single process-wide instance keeps one notifier for each flow: init, login, logout, account
 * switch, pay and exit. The game sets them before it starts a flow. Each getter returns null until
 * its setter has run. A second set replaces the first, so only the latest notifier hears results.
 */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * Holds the notifiers that the game hands in; the adapters report their results to them.
 */
public class QuickSDK {
	/**
	 * Each of these stays null until the game sets it, so code that reads a getter before handIn
	 * has run gets null.
	 */
	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	/**
	 * Kept apart from the login notifier, so a switch made from the channel's own account window
	 * reports here and not as a plain login, as ChannelFlowTest expects.
	 */
	private SwitchAccountNotifier switchAccountNotifier;
	private PayNotifier payNotifier;
	private ExitNotifier exitNotifier;

	public InitNotifier getInitNotifier() {
		return initNotifier;
	}

	public void setInitNotifier(InitNotifier initNotifier) {
		this.initNotifier = initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public void setLoginNotifier(LoginNotifier loginNotifier) {
		this.loginNotifier = loginNotifier;
	}

	public LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}

	public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
		this.logoutNotifier = logoutNotifier;
	}

	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}

	public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
		this.switchAccountNotifier = switchAccountNotifier;
	}

	public PayNotifier getPayNotifier() {
		return payNotifier;
	}

	public void setPayNotifier(PayNotifier payNotifier) {
		this.payNotifier = payNotifier;
	}

	public ExitNotifier getExitNotifier() {
		return exitNotifier;
	}

	public void setExitNotifier(ExitNotifier exitNotifier) {
		this.exitNotifier = exitNotifier;
	}

	/**
	 * Created when SdkHolder first loads, which is on the first getInstance call. The adapters,
	 * the game and the tests all share this one instance.
	 */
	private static class SdkHolder {
		private static QuickSDK sdk = new QuickSDK();
	}

	public static QuickSDK getInstance() {
		return SdkHolder.sdk;
	}
}
