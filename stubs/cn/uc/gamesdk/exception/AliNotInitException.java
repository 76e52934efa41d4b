/* Stand-in for the UC game SDK, which no registry serves: a plain replacement for its sign-in and billing service. */
package cn.uc.gamesdk.exception;

public class AliNotInitException extends Exception {

	public AliNotInitException() {
		super("the sdk is not inited");
	}
}
