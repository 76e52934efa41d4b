package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The jobs as a game joins them: YHSDK inited with the game's Activity and params, a listener,
 * then the plug-in's classes. UCJiuYouSDK lives as long as the JVM, so each test inits it anew.
 */
@RunWith(RobolectricTestRunner.class)
public class UCJiuYouTest {

	private final List<String> heard = new ArrayList<String>();
	private Activity activity;
	private UCJiuYouUser user;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> config = new HashMap<String, String>();
		config.put("UC_gameId", "1234");
		config.put("UC_DEBUG_MODES", "true");
		YHSDK.getInstance().init(activity, new SDKParams(config));
		YHSDK.getInstance().setSDKListener((IYHActivitySDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[]{IYHActivitySDKListener.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						heard.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
						return null;
					}
				}));
		user = new UCJiuYouUser(activity);
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initReportsSuccess() {
		assertEquals(Arrays.asList("onResult[1, 初始化成功]"), heard);
		assertEquals(true, YHLogger.DEBUG_MODES);
	}
}
