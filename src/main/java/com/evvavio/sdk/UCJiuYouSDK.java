/*
 * Bridges the host framework (YHSDK, YHLogger) and UCGameSdk for initialization, login, payment,
 * role data, logout and exit. initSDK(SDKParams) must run first: it stores the debug flag and game
 * id, posts UCGameSdk setup to the UI thread, and installs activity and framework listeners. A
 * single instance keeps an SDKState whose ordinal gates the calls. login() before init completes
 * sets loginAfterInit and restarts init, and pay() refuses until StateLogined. UCGameSdk answers
 * asynchronously through the receiver field, whose handlers move the state and report to YHSDK
 * with onResult codes. The account id captured by the auth listener is later sent with each pay
 * request.
 */
package com.evvavio.sdk;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.UCOrientation;

import com.evvavio.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

public class UCJiuYouSDK {

	/**
	 * Holder idiom: the JVM creates INSTANCE lazily and thread-safely the first time getInstance()
	 * touches this nested class.
	 */
	public static class UCJiuYouSDKInstance {
		private static final UCJiuYouSDK INSTANCE = new UCJiuYouSDK();
	}
	
	public static UCJiuYouSDK getInstance() {
		return UCJiuYouSDKInstance.INSTANCE;
	}
	
	/**
	 * SDK init params
	 * @UC_DEBUG_MODES  调试模式开关
	 * @UC_gameId 接入游戏的gameId，即接入方在开发者中心注册的游戏ID。
	 * */
	public void initSDK(SDKParams sdkParams){
		// Parsing must come first because the posted UI-thread runnable reads gameId when it runs.
		parseSDKParams(sdkParams);
		initSDK();
	}
	
	private boolean DEBUG_MODES;
	private int gameId;

	/**
	 * Only copies the two values into fields; calling it alone does not re-run init.
	 */
	public void parseSDKParams(SDKParams sdkParams){
		
		DEBUG_MODES = sdkParams.getBoolean("UC_DEBUG_MODES");
		gameId = sdkParams.getInt("UC_gameId");
	}

	/**
	 * Sets StateIniting and posts setup without waiting for it; success arrives later in the
	 * receiver's event 1 handler, which sets StateInited. If the host context is null, nothing is
	 * posted and the state stays StateIniting. login() also calls this when init has not
	 * completed.
	 */
	private void initSDK() {
		Log.e("evvavio", "DEBUG_MODES=="+DEBUG_MODES);
		if (DEBUG_MODES) {
			YHLogger.DEBUG_MODES = true;
		}else {
			YHLogger.DEBUG_MODES = false;
		}
		YHLogger.getInstance().setTesting(4086, 1, "initSDK()");
		state = SDKState.StateIniting;
		YHLogger.getInstance().i("initSDK()");
		// The catch covers only code that runs directly in this method; the posted runnable
		// executes later on the UI thread, outside this try.
		try {
			if (YHSDK.getInstance().getContext() != null) {
				YHSDK.getInstance().getContext().runOnUiThread(new Runnable(){
					public void run() {
						GameParamInfo gpi = new GameParamInfo();
						gpi.setGameId(gameId);
						// Orientation is fixed to landscape whatever the configuration says.
						gpi.setOrientation(UCOrientation.LANDSCAPE);
						cn.uc.gamesdk.param.SDKParams sdkParams = new cn.uc.gamesdk.param.SDKParams();
						sdkParams.put("gameParams", gpi);
						// The pull-up info comes from the launching activity's intent; see
						// getPullupInfo for how a null value can arise.
						sdkParams.put("pullup_info", getPullupInfo(YHSDK.getInstance().getContext().getIntent()));
						
						try {
							UCGameSdk.defaultSdk().initSdk(YHSDK.getInstance().getContext(), sdkParams);
						} catch (AliLackActivityException e1) {
							e1.printStackTrace();
						}
						// Runs even when initSdk threw AliLackActivityException, because that
						// exception is caught and only printed just above.
						UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
					}
				 });
				// onCreate detects a relaunch through FLAG_ACTIVITY_BROUGHT_TO_FRONT, sets
				// mRepeatCreate and finishes the activity. The other lifecycle hooks only log
				// while that flag is set, and onDestroy unregisters the receiver.
				YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
					@Override
					public void onCreate() {
						super.onCreate();
						// 判断是否重复创建了Activity，若重复创建了则finish掉
						if ((YHSDK.getInstance().getContext().getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
					        Log.i("S", "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
					        // This class never clears the flag, so the later lifecycle logs keep
					        // firing for the singleton's lifetime.
					        mRepeatCreate = true;
					        YHSDK.getInstance().getContext().finish();
					    }
					}
					@Override
					public void onResume() {
						super.onResume();
						 if (mRepeatCreate) {
						        Log.i("onResume", "is repeat activity!");
						    }
					}
					@Override
					public void onStart() {
						super.onStart();
						if (mRepeatCreate) {
							Log.i("S", "onStart is repeat activity!");
						}
					}
					@Override
					public void onPause() {
						super.onPause();
						 if (mRepeatCreate) {
						        Log.i("S", "AppActivity:onPause is repeat activity!");
						    }
					}
					@Override
					public void onStop() {
						super.onStop();
						 if (mRepeatCreate) {
					        Log.i("S", "onStop is repeat activity!");
					        
					    }
					}
					@Override
					public void onRestart() {
						super.onRestart();
						if (mRepeatCreate) {
					        Log.i("S", "onRestart is repeat activity!");
					    }
					}
					@Override
					public void onDestroy() {
						super.onDestroy();
						// The receiver is kept, so the next init registers it again.
						UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
					}
					@Override
					public void onNewIntent(Intent intent) {
						super.onNewIntent(intent);
						if (mRepeatCreate) {
					        Log.i("S", "onNewIntent is repeat activity!");
					    }
					}
					@Override
					public void onActivityResult(int requestCode, int resultCode, Intent data) {
						super.onActivityResult(requestCode, resultCode, data);
						if (mRepeatCreate) {
					        Log.i("S", "onActivityResult is repeat activity!");
					    }
					}
				});
				// Of these callbacks, only onResult and onAuthResult do anything; the rest have
				// empty bodies.
				YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {
					@Override
					public void onSwitchAccount(String sid) {
						
					}
					@Override
					public void onSwitchAccount() {
						
					}
					@Override
					public void onSureQuitResult() {
						
					}
					@Override
					public void onResult(int code, String message) {
						// Code 4 is the value this class passes to onResult after a successful
						// login.
						if (code==4) {
							YHLogger.getInstance().e("测试回高山大川爱疯舞\u9796");
						}
					}
					@Override
					public void onPayResult(YHPayResult payResult) {
						
					}
					@Override
					public void onLogout() {
						
					}
					@Override
					public void onLoginResult(String result) {
						
					}
					@Override
					public void onKeyDowns(int code, KeyEvent event) {
						
					}
					@Override
					public void onInitResult(InitResult result) {
						
					}
					@Override
					public void onCancelQuitResult() {
						
					}
					@Override
					public void onAuthResult(UToken token) {
						if (token.isSuc()) {
							YHLogger.getInstance().e("onAuthResult===getExtension="+token.getExtension()+"---getSdkUserID="+token.getSdkUserID()+"---getOthers="+token.getOthers()+"---getSuid="+token.getSuid()+"---getUserID="+token.getUserID()+"---getUsername="+token.getUsername()+"----getSdkUsername="+token.getSdkUsername());
							// Both fields are set only for a successful token. pay() sends
							// accountId, which is null until this has run.
							accountId = token.getSdkUserID();
							UserName = token.getUsername();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Resetting to StateDefault makes the next login() go back through initSDK(); code 2
			// reports the failure.
			state = SDKState.StateDefault;
			YHSDK.getInstance().onResult(2,"初始化失败");
			YHLogger.getInstance().setTesting(4086, 4,"初始化失败" + "=>" + e.getMessage());
		}
	}

	/**
	 * Prefers the intent's data URI string and falls back to the "data" extra when that is null or
	 * empty. A null intent yields null, and the extra lookup can also yield null.
	 */
	private String getPullupInfo(Intent intent) {
		String pullup = null;
		if (intent == null) {
			pullup = null;
		} else {
			pullup = intent.getDataString();
			if (TextUtils.isEmpty(pullup)) {
				pullup = intent.getStringExtra("data");
			}
		}
		return pullup;
		
	}

	/**
	 * States are declared in order, so comparing ordinals tests "at least this far": StateInited
	 * is 2 and StateLogined is 4.
	 */
	private SDKState state = SDKState.StateDefault;
	/**
	 * Set when login() arrives before init completes; the init-success handler clears it and calls
	 * login() again.
	 */
	private boolean loginAfterInit = false;
	private String accountId;
	private String UserName;
	
	/**
	 * Example: a call during StateIniting (ordinal 1 < 2) sets loginAfterInit and calls initSDK()
	 * again, restarting setup. Once inited, it checks the network, moves to StateLogin and waits
	 * for the receiver. Success sets StateLogined; failure sets StateInited.
	 */
	public void login() {
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			initSDK();
			return;
		}
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		try {
			// The state is set before the call so each catch can roll it back to StateInited; code
			// 5 matches the one the login-failure event uses.
			state = SDKState.StateLogin;
			UCGameSdk.defaultSdk().login(YHSDK.getInstance().getContext(),null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			state = SDKState.StateInited;
			Log.e("evvavio", "-----login-------"+e.getMessage());
			YHSDK.getInstance().onResult(5, e.getMessage()+"Login onError...");
		} catch (AliNotInitException e) {
			e.printStackTrace();
			state = SDKState.StateInited;
			Log.e("evvavio", "-----login-------"+e.getMessage());
			YHSDK.getInstance().onResult(5, e.getMessage()+"Login onError...");
		}
	}

	public void pay(YHPayParams payParams) {
		// The gate requires a login, but the error reports code 2 with a "not inited" message even
		// when the SDK is inited and only logged out.
		if (state.ordinal() < SDKState.StateLogined.ordinal()) {
			YHSDK.getInstance().onResult(2, "The sdk is not inited.");
			return;
		}
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "The network now is unavailable");
			return;
		}
		
		try {
			YHLogger.getInstance().e("CpOrderID="+payParams.getOrderID());
			YHLogger.getInstance().e("Extension="+payParams.getExtension());
			YHLogger.getInstance().e("Price="+payParams.getPrice());
			YHLogger.getInstance().e("ProductName="+payParams.getProductName());
			YHLogger.getInstance().e("ProductDesc="+payParams.getProductDesc());
			YHLogger.getInstance().e("ServerId="+payParams.getServerId());
			YHLogger.getInstance().e("ServerName="+payParams.getServerName());
			YHLogger.getInstance().e("RoleId="+payParams.getRoleId());
			YHLogger.getInstance().e("RoleName="+payParams.getRoleName());
			YHLogger.getInstance().e("getProductId="+payParams.getProductId());
			// The order fields are gathered as strings, then copied into a Map<String, Object>,
			// which is what goes to putAll.
			Map<String, String> map = new HashMap<String, String>();
			map.put("callbackInfo", payParams.getServerName());
			map.put("notifyUrl", "http://third.sdk.example:8680/pay/youshi/payCallback.html");
			map.put("amount", String.valueOf(payParams.getPrice()));
			map.put("cpOrderId", payParams.getOrderID());
			// Null if onAuthResult has not yet stored a successful token.
			map.put("accountId", accountId);
			map.put("signType", "MD5");
			cn.uc.gamesdk.param.SDKParams sdkParams = new cn.uc.gamesdk.param.SDKParams();
			Map<String, Object> map2 = new HashMap<String, Object>();
			map2.putAll(map);
			sdkParams.putAll(map2);
			// No signature is computed here: the caller's extension string is passed through as
			// sign, next to signType MD5.
			sdkParams.put("sign", payParams.getExtension());
			UCGameSdk.defaultSdk().pay(YHSDK.getInstance().getContext(), sdkParams);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during building or submitting is reported as code 11.
			YHSDK.getInstance().onResult(11, e.getMessage()+"--pay error");
		}
	}

	/**
	 * No state check is made, and UCGameSdk init or activity exceptions are only printed.
	 */
	public void submitExtraData(UserExtraData userExtraData) {
		cn.uc.gamesdk.param.SDKParams sdkParams = new cn.uc.gamesdk.param.SDKParams();
		sdkParams.put("roleId", userExtraData.getRoleID());
		sdkParams.put("roleName", userExtraData.getRoleName());
		
		// The role level is parsed as a long and negatives are clamped: "-3" becomes int 0, "12"
		// becomes Long 12. A null or non-numeric level throws NumberFormatException before the
		// try, so it reaches the caller.
		if(Long.parseLong(userExtraData.getRoleLevel())<0l){
	    	sdkParams.put("roleLevel", 0);
	    }else{
	    	sdkParams.put("roleLevel",Long.parseLong(userExtraData.getRoleLevel()));
	    }
	    // The current Unix time in seconds, taken at each call.
	    sdkParams.put("roleCTime", System.currentTimeMillis() / 1000);
	    sdkParams.put("zoneId", String.valueOf(userExtraData.getServerID()));
	    sdkParams.put("zoneName", userExtraData.getServerName());
		try {
			UCGameSdk.defaultSdk().submitRoleData(YHSDK.getInstance().getContext(), sdkParams);
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The state is left unchanged; the result arrives as receiver event 13.
	 */
	public void logout() {
		try {
			UCGameSdk.defaultSdk().logout(YHSDK.getInstance().getContext(), null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs out, notifies the framework and logs in again without waiting for the logout event. The
	 * state is untouched by logout, so login() proceeds directly once inited. The framework can
	 * receive onSwitchAccount both here and from the event 13 handler.
	 */
	public void switchLogin() {
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "WARNING:The network now is unavailable");
			return;
		}
		try {
			UCGameSdk.defaultSdk().logout(YHSDK.getInstance().getContext(), null);
			YHSDK.getInstance().onSwitchAccount();
			login();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Confirmation arrives as receiver event 15 and cancellation as event 16. Any exception thrown
	 * here is treated like a cancelled quit.
	 */
	public void exitSDK() {
		try {
			UCGameSdk.defaultSdk().exit(YHSDK.getInstance().getContext(), null);
		} catch (Exception e) {
			e.printStackTrace();
			YHSDK.getInstance().onCancelQuitResult();
		}
	}
	private SDKEventReceiver receiver = new SDKEventReceiver() {
		
		//初始化成功
		@Subscribe(event = 1)
		private void onInitSucc() {
			state = SDKState.StateInited;
			YHLogger.getInstance().setTesting(4086, 1,"==初始化成功");
			YHLogger.getInstance().e("============初始化成功");
			YHSDK.getInstance().onResult(1,"初始化成功");
			if (loginAfterInit) {
				// Clearing the flag before login() keeps another init-success event from starting
				// a second login.
				loginAfterInit = false;
				login();
			}
		}
		
		//初始化失败
		@Subscribe(event = 2)
		private void onInitFailed(String data) {
		}
		
		//登录成功
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			//登录成功
			state = SDKState.StateLogined;
			YHLogger.getInstance().setTesting(4086, 1,"Login success...");
			YHLogger.getInstance().i("Login success...");
			// The session id is reported twice: as onResult code 4, which the framework listener
			// logs, and through onLoginResult.
			YHSDK.getInstance().onResult(4, sid);
			YHSDK.getInstance().onLoginResult(sid);
		}
		
		//登录失败
		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {
			// Rolling back to StateInited lets a retried login() go straight to UCGameSdk without
			// re-initializing.
			state = SDKState.StateInited;
			YHLogger.getInstance().setTesting(4086, 1,"Login onFailure...");
			YHLogger.getInstance().i("Login onFailure...");
			YHSDK.getInstance().onResult(5, "Login onFailure...");
		}
		
		//创建订单成功，
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
			//创建订单成功，
			if (orderInfo != null) {
				// Only a summary is logged; nothing is forwarded to the framework from this event.
				String info = orderInfo.getOrderAmount()+","+orderInfo.getOrderId()+","+orderInfo.getPayWay()+","+orderInfo.getPayWayName();
				YHLogger.getInstance().i("onCreateOrderSucc..."+info);	
			}
		}
		
		//用户退出支付中心
		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {
			//用户退出支付中心
			if (orderInfo != null) {
				String info = orderInfo.getOrderAmount()+","+orderInfo.getOrderId()+","+orderInfo.getPayWay()+","+orderInfo.getPayWayName();
				YHLogger.getInstance().i("onPayUserExit..."+info);	
			}
		}
		
		//注销成功
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			//切换账号成功
			YHSDK.getInstance().onSwitchAccount();
		}
		
		//注销失败
		@Subscribe(event = 14)
		private void onLogoutFailed() {
			//登出失败
		}
		
		//退出结果
		@Subscribe(event = 15)
		private void onExit(String desc) {
			//退出
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The framework hears of the confirmed quit before the activity finishes and the
			// process is killed, so its listener must finish its work synchronously.
			YHSDK.getInstance().onSureQuitResult();
			YHSDK.getInstance().getContext().finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
		
		//用户取消退出
		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			//不退出
			YHSDK.getInstance().onCancelQuitResult();
		}
	};
	/**
	 * Set by the activity callback's onCreate when a relaunch is detected.
	 */
	public boolean mRepeatCreate = false;
	/**
	 * The declaration order is significant: login() and pay() compare ordinals against StateInited
	 * and StateLogined.
	 */
	enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined,
	}
}
