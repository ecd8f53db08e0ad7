/*
 * Stand-in for the social SDK: an account of the app's own, posted instead of a platform login.
 */
package com.umeng.socialize.bean;

public class SnsAccount {
	public final String usid;
	public final String userName;

	public SnsAccount(String usid, String userName) {
		this.usid = usid;
		this.userName = userName;
	}
}
