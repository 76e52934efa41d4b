/*
 * Callbacks through which YHSDK reports to the game. For each event YHSDK forwards, it calls the
 * matching method on every registered listener, in the order they were added.
 */
package com.evvavio.sdk;

import android.view.KeyEvent;

import com.evvavio.sdk.verify.UToken;

public interface IYHActivitySDKListener {

	void onResult(int code, String msg);

	void onInitResult(InitResult result);

	void onLoginResult(String result);

	void onSwitchAccount();

	void onSwitchAccount(String sid);

	void onLogout();

	void onPayResult(YHPayResult payResult);

	void onAuthResult(UToken token);

	void onSureQuitResult();

	void onCancelQuitResult();

	void onKeyDowns(int code, KeyEvent event);
}
