/*
 * Loads key-value settings from an asset properties file when init runs and answers each lookup
 * with a caller-given default for absent keys; before init, or when the asset cannot be opened,
 * every lookup gets its default.
 */
package com.plugin.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The plug-in's settings, from the asset plugin_config.properties.
 */
public class PluginConfig {
	private static final String CONFIG_FILE = "plugin_config.properties";
	private static final Properties config = new Properties();

	public static void init(Context context) {
		// Clearing first drops keys that a new file no longer has, so a repeated init replaces the
		// earlier settings.
		config.clear();
		try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
			config.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getConfig(String key, String defaultValue) {
		return config.getProperty(key, defaultValue);
	}
}
