/*
 * A process-wide singleton. init stores the Activity and SDKParams, which callers read back
 * through getContext and getSDKParams. Event methods loop over the listener list in the order
 * listeners were added. Lifecycle methods go to one ActivityCallbackAdapter, which does nothing
 * until setActivityCallback replaces it. A later init overwrites both stored values, as
 * UCJiuYouTest does with init(null, null).
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.content.Intent;

import com.evvavio.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's entry point: keeps its Activity and params, hands each event to every listener and
 * each lifecycle call to the channel's activity callback.
 */
public class YHSDK {

	/**
	 * The JVM's class initialization creates INSTANCE once, on the first getInstance call.
	 */
	private static class YHSDKInstance {
		private static final YHSDK INSTANCE = new YHSDK();
	}

	public static YHSDK getInstance() {
		return YHSDKInstance.INSTANCE;
	}

	private Activity context;
	private SDKParams sdkParams;
	/**
	 * Listeners are only ever added. Adding the same listener twice makes it hear each event
	 * twice, and listeners from earlier inits keep hearing events.
	 */
	private final List<IYHActivitySDKListener> listeners = new ArrayList<IYHActivitySDKListener>();
	/**
	 * Starts as an adapter whose methods do nothing, so lifecycle calls made before
	 * setActivityCallback still have a target.
	 */
	private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

	/**
	 * No null checks: init(null, null) clears both values, which UCJiuYouTest uses to make exit
	 * fail.
	 */
	public void init(Activity context, SDKParams sdkParams) {
		this.context = context;
		this.sdkParams = sdkParams;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/**
	 * Appends to the list rather than replacing an earlier listener.
	 */
	public void setSDKListener(IYHActivitySDKListener listener) {
		listeners.add(listener);
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	/**
	 * Calls every listener synchronously, in the order added. An exception from one listener stops
	 * the loop before the rest are called.
	 */
	public void onResult(int code, String msg) {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onResult(code, msg);
		}
	}

	public void onLoginResult(String result) {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onLoginResult(result);
		}
	}

	public void onSwitchAccount() {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onSwitchAccount();
		}
	}

	public void onSureQuitResult() {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onSureQuitResult();
		}
	}

	public void onCancelQuitResult() {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onCancelQuitResult();
		}
	}

	public void onAuthResult(UToken token) {
		for (IYHActivitySDKListener listener : listeners) {
			listener.onAuthResult(token);
		}
	}

	/**
	 * Lifecycle calls go only to the current callback, never to the listeners.
	 */
	public void onCreate() {
		activityCallback.onCreate();
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}
}
