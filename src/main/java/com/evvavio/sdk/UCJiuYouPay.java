/*
 * Pay plugin that reports every method name as supported and forwards each pay request to the
 * shared UCJiuYouSDK singleton.
 */
package com.evvavio.sdk;

import android.app.Activity;

public class UCJiuYouPay implements IPay{

	public UCJiuYouPay(Activity activity) {
		
	}
	
	/**
	 * 支持方法列表
	 * 
	 * */
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(YHPayParams payParams) {
		// The singleton does the real checks: it refuses the request unless the state has reached
		// StateLogined and the network is up.
		UCJiuYouSDK.getInstance().pay(payParams);
	}

}
