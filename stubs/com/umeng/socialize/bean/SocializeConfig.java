/*
 * Stand-in for the social SDK: a service's settings. This stand-in attaches no location to a share.
 */
package com.umeng.socialize.bean;

public class SocializeConfig {
	boolean defaultShareLocation = true;

	public void setDefaultShareLocation(boolean share) {
		defaultShareLocation = share;
	}
}
