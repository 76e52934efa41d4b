/* Stand-in for the UC game SDK, which no registry serves: a plain replacement for its sign-in and billing service. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Answers each call later, on the main looper, through the registered receivers' @Subscribe
 * methods. It never takes a payment: pay ends in the player leaving the pay centre (event 8).
 */
public class UCGameSdk {

	private static final UCGameSdk SDK = new UCGameSdk();

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	private final Set<SDKEventReceiver> receivers = new LinkedHashSet<SDKEventReceiver>();
	private int gameId;
	private int logins;

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		gameId = ((GameParamInfo) params.get("gameParams")).getGameId();
		post(gameId > 0 ? 1 : 2, "gameId=" + gameId);
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		post(4, "sid" + gameId + "_" + (++logins));
	}

	public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		post(13, null);
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		check(activity);
		Log.i("UCGameSdk", "submitRoleData " + params);
	}

	public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		Log.i("UCGameSdk", "pay " + params);
		post(8, new OrderInfo(Float.parseFloat((String) params.get("amount")), "uc" + params.get("cpOrderId")));
	}

	public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
		check(activity);
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						post(15, "exit");
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						post(16, "cancel");
					}
				}).show();
	}

	private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
		if (activity == null) {
			throw new AliLackActivityException();
		}
		if (gameId <= 0) {
			throw new AliNotInitException();
		}
	}

	/**
	 * Hands the event to the receivers later, on the main looper. Public so that a test can post
	 * what the stand-in never sends itself, such as a failed login (5) or a paid order (7).
	 */
	public void post(final int event, final Object data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(receivers)) {
					for (Method method : receiver.getClass().getDeclaredMethods()) {
						Subscribe subscribe = method.getAnnotation(Subscribe.class);
						if (subscribe == null || subscribe.event() != event) {
							continue;
						}
						method.setAccessible(true);
						try {
							method.invoke(receiver, method.getParameterTypes().length == 0 ? new Object[0] : new Object[]{data});
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				}
			}
		});
	}
}
