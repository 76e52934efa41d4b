/*
 * Contract for a channel's payment plug-in: support check, then pay.
 */
package com.evvavio.sdk;

public interface IPay {

	boolean isSupportMethod(String methodName);

	void pay(YHPayParams payParams);
}
