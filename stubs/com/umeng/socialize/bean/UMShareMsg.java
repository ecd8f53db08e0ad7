/*
 * Stand-in for the social SDK: what goes with a share beside its text, the sharer's account (wid)
 * and the path of an attached picture.
 */
package com.umeng.socialize.bean;

public class UMShareMsg {
	public String wid;
	public String imagePath;
}
