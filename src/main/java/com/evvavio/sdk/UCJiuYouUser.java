/*
 * User plugin: constructing it initializes the shared UCJiuYouSDK with the framework's SDKParams.
 * Each supported action runs the YHUserAdapter base behavior first, then delegates to the
 * singleton. isSupportMethod answers from a fixed list of five names.
 */
package com.evvavio.sdk;

import android.app.Activity;

import com.evvavio.sdk.utils.Arrays;

public class UCJiuYouUser extends YHUserAdapter {

	public UCJiuYouUser(Activity activity) {
		// Init starts at construction, so a later login() finds the state at least at
		// StateIniting.
		UCJiuYouSDK.getInstance().initSDK(YHSDK.getInstance().getSDKParams());
	}

	private String[] supportedMethods = new String[]{
			"login",
			"switchLogin",
			"submitExtraData",
			"exit",
			"logout"
	};

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	
	@Override
	public void login() {
		super.login();
		UCJiuYouSDK.getInstance().login();
	}
	
	@Override
	public void switchLogin() {
		super.switchLogin();
		UCJiuYouSDK.getInstance().switchLogin();
	}
	
	@Override
	public void submitExtraData(UserExtraData userExtraData) {
		super.submitExtraData(userExtraData);
		UCJiuYouSDK.getInstance().submitExtraData(userExtraData);
	}
	
	@Override
	public void exit() {
		super.exit();
		UCJiuYouSDK.getInstance().exitSDK();
		
	}
	
	@Override
	public void logout() {
		super.logout();
		UCJiuYouSDK.getInstance().logout();
	}

}
