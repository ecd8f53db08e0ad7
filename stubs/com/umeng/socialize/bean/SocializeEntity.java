/*
 * Stand-in for the social SDK: the thing that is commented on and shared, named by its descriptor
 * (a school's name, or "<babe id>show"). The counts are what the last load of the entity found.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.controller.RequestType;

public class SocializeEntity {
	public final String descriptor;
	public final RequestType requestType;
	public int commentCount;
	public int shareCount;

	public SocializeEntity(String descriptor, RequestType requestType) {
		this.descriptor = descriptor;
		this.requestType = requestType;
	}
}
