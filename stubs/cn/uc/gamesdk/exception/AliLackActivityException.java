/* Stand-in for the UC game SDK, which no registry serves: a plain replacement for its sign-in and billing service. */
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {

	public AliLackActivityException() {
		super("the activity is null");
	}
}
