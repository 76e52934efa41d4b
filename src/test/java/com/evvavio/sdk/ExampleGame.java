/*
 * Shared fixtures (startGame, idle, order and role) that UCJiuYouTest and ActivityLifecycleTest
 * call statically. play walks one session in order: login, role data, pay, account switch, logout
 * and a cancelled exit. It prints what the listener hears and asserts nothing.
 */
package com.evvavio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.evvavio.sdk.verify.UToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: a game under Robolectric doing its part, then each job in turn. Not a test; run it with
 * mvn -B test -Dtest=ExampleGame -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	/** The game's Activity and YHSDK inited with its params, and a listener printing what it hears. */
	static Activity startGame(final List<String> heard) {
		// setup() takes the Activity through create, start and resume, so it is live before YHSDK
		// receives it.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> config = new HashMap<String, String>();
		// UCGameSdk treats a gameId of 0 or less as not inited, so this must be positive; login
		// sids contain it, e.g. sid1234_1.
		config.put("UC_gameId", "1234");
		// UCJiuYouTest expects this to switch YHLogger.DEBUG_MODES on.
		config.put("UC_DEBUG_MODES", "true");
		YHSDK.getInstance().init(activity, new SDKParams(config));
		// One dynamic proxy answers every listener method and returns null for each. YHSDK keeps
		// every proxy ever added, so lists from earlier startGame calls keep filling.
		YHSDK.getInstance().setSDKListener((IYHActivitySDKListener) Proxy.newProxyInstance(ExampleGame.class.getClassLoader(),
				new Class<?>[]{IYHActivitySDKListener.class}, (proxy, method, args) -> {
					// Records the method name plus Arrays.toString of its arguments, e.g.
					// onResult[1, ...]. A no-argument method such as onSwitchAccount has null args
					// and gives the bare name.
					String call = method.getName() + (args == null ? "" : Arrays.toString(args));
					System.out.println("game heard: " + call);
					heard.add(call);
					return null;
				}));
		return activity;
	}

	static void idle() {
		// UCGameSdk posts its answers to the main looper, so they reach listeners only when this
		// runs the queued tasks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static YHPayParams order() {
		YHPayParams order = new YHPayParams();
		order.setOrderID("order1");
		// Sent as amount=600 and reported back by the pay centre as 600.0.
		order.setPrice(600);
		order.setServerName("zone3");
		order.setExtension("signed");
		return order;
	}

	static UserExtraData role(String level) {
		UserExtraData role = new UserExtraData();
		role.setRoleID("r1");
		role.setRoleName("hero");
		// Level is text, so tests can pass -3 as well as 15.
		role.setRoleLevel(level);
		role.setServerID(3);
		role.setServerName("zone3");
		return role;
	}

	@Test
	public void play() {
		List<String> heard = new ArrayList<String>();
		Activity activity = startGame(heard);
		UCJiuYouUser user = new UCJiuYouUser(activity);
		UCJiuYouPay pay = new UCJiuYouPay(activity);
		YHSDK sdk = YHSDK.getInstance();
		sdk.onCreate();
		sdk.onStart();
		sdk.onResume();
		idle();
		System.out.println("== login");
		user.login();
		idle();
		// Takes the sid from the last call heard, e.g. onLoginResult[sid1234_1] gives sid1234_1.
		// This only works if onLoginResult is the last call the listener heard.
		String sid = heard.get(heard.size() - 1).replaceAll("onLoginResult\\[(.*)]", "$1");
		// Feeds a successful token through YHSDK, so the later pay has an account id.
		sdk.onAuthResult(new UToken(true, 1, "uid-" + sid, "player", "ucplayer", sid, null, null));
		System.out.println("== submit role data");
		user.submitExtraData(role("15"));
		System.out.println("== pay");
		pay.pay(order());
		idle();
		System.out.println("== switch account");
		user.switchLogin();
		idle();
		System.out.println("== log out");
		user.logout();
		idle();
		System.out.println("== exit, answered with cancel");
		user.exit();
		// exit shows a dialog. Clicking Cancel posts event 16, which reaches listeners only at the
		// next idle.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		sdk.onPause();
		sdk.onStop();
		sdk.onDestroy();
	}
}
