/* Stand-in for the UC game SDK, which no registry serves: a plain replacement for its sign-in and billing service. */
package cn.uc.gamesdk.even;

/**
 * Base of a receiver whose @Subscribe methods hear the SDK's events.
 */
public abstract class SDKEventReceiver {
}
