/*
 * Makes every YHSDK lifecycle call after a UCJiuYouUser is built, then checks what lands in the
 * log and what the game hears.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The Activity lifecycle through the callback that init sets, and init again after onDestroy.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {

	@Test
	public void lifecycleReachesTheCallbackAndDestroyDropsTheReceiver() {
		List<String> heard = new ArrayList<String>();
		Activity activity = ExampleGame.startGame(heard);
		// This flag is set so that onCreate is then expected to finish the Activity.
		activity.setIntent(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		UCJiuYouUser user = new UCJiuYouUser(activity);
		ExampleGame.idle();
		YHSDK sdk = YHSDK.getInstance();
		sdk.onCreate();
		assertTrue(activity.isFinishing());
		sdk.onStart();
		sdk.onResume();
		sdk.onPause();
		sdk.onStop();
		sdk.onRestart();
		sdk.onNewIntent(null);
		sdk.onActivityResult(1, Activity.RESULT_OK, null);
		// Seven entries are expected under tag S, one for each of the seven calls made after
		// onCreate, and one under tag onResume.
		assertEquals(7, ShadowLog.getLogsForTag("S").size());
		assertEquals(1, ShadowLog.getLogsForTag("onResume").size());
		sdk.onDestroy();
		// After onDestroy, logout must not reach the game as onSwitchAccount, showing that the
		// event receiver is gone.
		user.logout();
		ExampleGame.idle();
		assertFalse(heard.contains("onSwitchAccount"));
		heard.clear();
		// A fresh start must init again, and the first thing heard must be onResult with code 1.
		new UCJiuYouUser(ExampleGame.startGame(heard));
		ExampleGame.idle();
		assertEquals("onResult[1, 初始化成功]", heard.get(0));
	}
}
