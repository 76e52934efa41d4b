package com.evvavio.sdk;

/**
 * Base of a channel's user plug-in: every job does nothing unless the channel overrides it.
 */
public abstract class YHUserAdapter {

	public abstract boolean isSupportMethod(String methodName);

	public void login() {
	}

	public void switchLogin() {
	}

	public void submitExtraData(UserExtraData userExtraData) {
	}

	public void exit() {
	}

	public void logout() {
	}
}
