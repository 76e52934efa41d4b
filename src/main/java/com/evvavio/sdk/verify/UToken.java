/*
 * Holds the outcome of a login check, set once in the constructor and read only through getters;
 * suc marks success. UCJiuYouTest expects the sdkUserID of a successful token to be sent as pay's
 * accountId, and a token with suc false to leave that id unchanged.
 */
package com.evvavio.sdk.verify;

/**
 * The result of verifying a channel login with the game's server.
 */
public class UToken {

	private boolean suc;
	private int userID;
	private String sdkUserID;
	private String username;
	private String sdkUsername;
	/**
	 * ExampleGame passes the login sid here.
	 */
	private String suid;
	private String extension;
	private String others;

	public UToken(boolean suc, int userID, String sdkUserID, String username, String sdkUsername, String suid, String extension, String others) {
		this.suc = suc;
		this.userID = userID;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.sdkUsername = sdkUsername;
		this.suid = suid;
		this.extension = extension;
		this.others = others;
	}

	public boolean isSuc() {
		return suc;
	}

	public int getUserID() {
		return userID;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getUsername() {
		return username;
	}

	public String getSdkUsername() {
		return sdkUsername;
	}

	public String getSuid() {
		return suid;
	}

	public String getExtension() {
		return extension;
	}

	public String getOthers() {
		return others;
	}
}
