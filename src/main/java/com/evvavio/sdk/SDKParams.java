package com.evvavio.sdk;

import java.util.Map;

/**
 * The game's configuration, read by key. A missing key reads 0 or false.
 */
public class SDKParams {

	private final Map<String, String> configs;

	public SDKParams(Map<String, String> configs) {
		this.configs = configs;
	}

	public int getInt(String key) {
		String value = configs.get(key);
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(configs.get(key));
	}
}
