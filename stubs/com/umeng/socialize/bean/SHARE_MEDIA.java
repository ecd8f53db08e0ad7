/*
 * Stand-in for the social SDK: the platforms that the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	RENREN, SINA, QZONE
}
