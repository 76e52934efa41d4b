/*
 * Every test starts from startGame and new plug-ins, idles so the init answer arrives, then clears
 * heard, so assertions see only calls made inside the test. UCGameSdk answers through the main
 * looper, so idle() must run before most checks of heard. Calls that reach UC are checked through
 * the lines UCGameSdk logs under tag UCGameSdk for each submitRoleData and pay.
 */
package com.evvavio.sdk;

import static com.evvavio.sdk.ExampleGame.idle;
import static com.evvavio.sdk.ExampleGame.order;
import static com.evvavio.sdk.ExampleGame.role;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.OrderInfo;

import com.evvavio.sdk.verify.UToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The jobs as a game joins them. UCJiuYouSDK lives as long as the JVM, so each test inits it anew;
 * the Activity lifecycle is tested in ActivityLifecycleTest.
 */
@RunWith(RobolectricTestRunner.class)
public class UCJiuYouTest {

	/**
	 * Filled by the listener this test's startGame added.
	 */
	private final List<String> heard = new ArrayList<String>();
	private Activity activity;
	private UCJiuYouUser user;
	private UCJiuYouPay pay;

	@Before
	public void setUp() {
		activity = ExampleGame.startGame(heard);
		user = new UCJiuYouUser(activity);
		pay = new UCJiuYouPay(activity);
		idle();
		heard.clear();
	}

	/** What the n-th call that reached UC got. */
	private String sentToUC(int n) {
		// Reads the n-th UCGameSdk log line, which holds the params map that submitRoleData or pay
		// received.
		return ShadowLog.getLogsForTag("UCGameSdk").get(n).msg;
	}

	/**
	 * Logs in, waits for the answer, then clears heard so only later calls are checked.
	 */
	private void login() {
		user.login();
		idle();
		heard.clear();
	}

	@Test
	public void initReportsSuccess() {
		new UCJiuYouUser(activity);
		idle();
		assertEquals(Arrays.asList("onResult[1, 初始化成功]"), heard);
		assertTrue(YHLogger.DEBUG_MODES);
	}

	@Test
	public void loginReportsTheSid() {
		user.login();
		idle();
		assertEquals(2, heard.size());
		// The sid is sid, then the gameId 1234, then an underscore and a count. UCGameSdk keeps
		// that count across tests, so only the prefix is checked.
		assertTrue(heard.get(0).startsWith("onResult[4, sid1234_"));
		// onLoginResult must carry the same sid as the onResult with code 4.
		assertEquals(heard.get(0).replace("onResult[4, ", "onLoginResult["), heard.get(1));
	}

	@Test
	public void loginBeforeInitWaitsForInit() {
		new UCJiuYouUser(activity);
		user.login();
		// Nothing is heard until the looper runs, because UCGameSdk answers only through posted
		// tasks.
		assertEquals(0, heard.size());
		idle();
		// Four calls are expected in all, with the code 4 result third, so login is expected to
		// wait for init to finish.
		assertEquals(4, heard.size());
		assertTrue(heard.get(2).startsWith("onResult[4, "));
	}

	@Test
	public void switchLoginLogsOutAndInAgain() {
		login();
		user.switchLogin();
		idle();
		// Logging out and back in gives two onSwitchAccount calls before the new login's code 4
		// result.
		assertEquals(Arrays.asList("onSwitchAccount", "onSwitchAccount"), heard.subList(0, 2));
		assertTrue(heard.get(2).startsWith("onResult[4, "));
	}

	@Test
	public void submitExtraDataSendsTheRoleWithNoNegativeLevel() {
		user.submitExtraData(role("15"));
		user.submitExtraData(role("-3"));
		String sent = sentToUC(0);
		for (String field : new String[]{"roleId=r1", "roleName=hero", "roleLevel=15", "zoneId=3", "zoneName=zone3"}) {
			assertTrue(sent, sent.contains(field));
		}
		// roleCTime must be the current time in whole seconds, within 1, e.g. 12345678 ms gives
		// 12345.
		Matcher cTime = Pattern.compile("roleCTime=(\\d+)").matcher(sent);
		assertTrue(cTime.find());
		assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(cTime.group(1)), 1);
		// The second role, with level -3, must be sent as roleLevel=0.
		assertTrue(sentToUC(1).contains("roleLevel=0"));
	}

	@Test
	public void logoutReportsSwitchAccount() {
		user.logout();
		idle();
		// Logout is expected to reach the game as onSwitchAccount.
		assertEquals(Arrays.asList("onSwitchAccount"), heard);
	}

	@Test
	public void exitCancelledOrFailedReportsCancelQuit() {
		user.exit();
		// Cancel posts event 16; after idle the game hears onCancelQuitResult.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Clearing YHSDK's Activity makes the next exit fail. It must still report
		// onCancelQuitResult, and synchronously, since no idle follows.
		YHSDK.getInstance().init(null, null);
		user.exit();
		assertEquals(Arrays.asList("onCancelQuitResult", "onCancelQuitResult"), heard);
	}

	@Test
	public void paySendsTheOrderAndLogsItsEvents() {
		login();
		pay.pay(order());
		// Posts event 7 by hand, since UCGameSdk.pay only ever posts event 8; amount 6 is then
		// logged as 6.0.
		UCGameSdk.defaultSdk().post(7, new OrderInfo(6, "paid1"));
		idle();
		String sent = sentToUC(0);
		// notifyUrl is checked only for its http prefix.
		for (String field : new String[]{"callbackInfo=zone3", "notifyUrl=http", "amount=600", "cpOrderId=order1", "signType=MD5", "sign=signed"}) {
			assertTrue(sent, sent.contains(field));
		}
		String logged = ShadowLog.getLogsForTag("YHSDK").toString();
		// Event 8 carries amount 600 as the float 600.0 and order id ucorder1, the cpOrderId with
		// uc in front.
		assertTrue(logged.contains("onPayUserExit...600.0,ucorder1"));
		assertTrue(logged.contains("onCreateOrderSucc...6.0,paid1"));
		pay.pay(null);
		// A null order is expected to report code 11 at once, without idle.
		assertTrue(heard.get(0).startsWith("onResult[11, "));
	}

	@Test
	public void payWaitsForASuccessfulLogin() {
		pay.pay(order());
		// Before any login, pay reports code 2 with this message and sends nothing to UC.
		assertEquals(Arrays.asList("onResult[2, The sdk is not inited.]"), heard);
		login();
		// Event 5 is a failed login, which pay must treat the same as no login.
		UCGameSdk.defaultSdk().post(5, "denied");
		idle();
		pay.pay(order());
		user.login();
		idle();
		// After the failed login, pay again reports code 2, yet a later login still succeeds.
		assertEquals(Arrays.asList("onResult[5, Login onFailure...]", "onResult[2, The sdk is not inited.]"), heard.subList(0, 2));
		assertTrue(heard.get(2).startsWith("onResult[4, "));
		// No pay call reached UC during this test.
		assertEquals(0, ShadowLog.getLogsForTag("UCGameSdk").size());
	}

	@Test
	public void noNetworkStopsLoginSwitchAndPay() {
		login();
		// With no active network, SDKTools.isNetworkAvailable returns false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		user.login();
		user.switchLogin();
		pay.pay(order());
		idle();
		// All three calls report code 0; only the switchLogin message begins with WARNING:.
		assertEquals(Arrays.asList("onResult[0, The network now is unavailable]", "onResult[0, WARNING:The network now is unavailable]",
				"onResult[0, The network now is unavailable]"), heard);
	}

	@Test
	public void supportedMethods() {
		for (String name : new String[]{"login", "switchLogin", "submitExtraData", "exit", "logout"}) {
			assertTrue(user.isSupportMethod(name));
		}
		// pay is handled by UCJiuYouPay, not by the user plug-in.
		assertFalse(user.isSupportMethod("pay"));
		assertTrue(pay.isSupportMethod("pay"));
	}

	@Test
	public void authResultGivesPayTheAccountId() {
		login();
		YHSDK.getInstance().onAuthResult(new UToken(true, 7, "uc42", "player", "ucplayer", "suid", null, null));
		// A token with suc false must not replace the account id from the successful one.
		YHSDK.getInstance().onAuthResult(new UToken(false, 8, "uc43", "other", "ucother", "suid", null, null));
		pay.pay(order());
		// The successful token's sdkUserID uc42 is sent as accountId.
		assertTrue(sentToUC(0).contains("accountId=uc42"));
	}
}
