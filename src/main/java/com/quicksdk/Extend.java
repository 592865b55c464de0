/*
 * A single instance holds at most one plugin. Setting another plugin replaces it, and setting null
 * makes later calls do nothing again.
 */
package com.quicksdk;

import android.app.Activity;

/**
 * Passes plugin calls on to the plugin that the game hands in; with none, nothing happens.
 */
public class Extend {

	public interface Plugin {
		void callPlugin(Activity activity, int type, Object... params);
	}

	private Plugin plugin;

	public void setPlugin(Plugin plugin) {
		this.plugin = plugin;
	}

	public void callPlugin(Activity activity, int type, Object... params) {
		if (plugin != null) {
			plugin.callPlugin(activity, type, params);
		}
	}

	/**
	 * The holder class loads, and so creates the instance, only when getInstance is first called.
	 */
	private static class ExtendHolder {
		private static Extend extend = new Extend();
	}

	public static Extend getInstance() {
		return ExtendHolder.extend;
	}
}
