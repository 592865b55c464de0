/*
 * Loads the settings once, when getInstance first runs, and then answers lookups by key from
 * memory.
 */
package com.quicksdk.utility;

import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the channel settings that ship with the app, channel_config.properties on the class path.
 */
public class AppConfig {
	private static final String TAG = "AppConfig";
	private static final String CONFIG_FILE = "/channel_config.properties";
	/**
	 * Lookups read this map every time, so a value changed in it, as StartTest does through
	 * reflection, takes effect at once.
	 */
	private final Properties config = new Properties();

	private AppConfig() {
		try {
			InputStream in = AppConfig.class.getResourceAsStream(CONFIG_FILE);
			try {
				// Read as UTF-8 so that non-ASCII values survive; Properties.load with a bare
				// InputStream would assume ISO-8859-1.
				config.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// A missing or unreadable file is only logged. The settings stay empty and every
			// lookup returns null.
			Log.e(TAG, "cannot read " + CONFIG_FILE, e);
		}
	}

	/**
	 * Returns the setting, or null when the file has no such key.
	 */
	public String getConfigValue(String key) {
		return config.getProperty(key);
	}

	public String getChannelType() {
		return getConfigValue("channel_type");
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}

	private static class ConfigHolder {
		private static AppConfig config = new AppConfig();
	}

	public static AppConfig getInstance() {
		return ConfigHolder.config;
	}
}
