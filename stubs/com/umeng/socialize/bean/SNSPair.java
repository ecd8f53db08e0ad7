/*
 * Stand-in for the social SDK: one platform of a share with the text that goes to it.
 */
package com.umeng.socialize.bean;

public class SNSPair {
	public final SHARE_MEDIA media;
	public final String content;

	public SNSPair(SHARE_MEDIA media, String content) {
		this.media = media;
		this.content = content;
	}
}
