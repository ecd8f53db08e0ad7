/*
 * Stand-in for the social SDK: the result of a share, one code per platform and an overall code.
 */
package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

public class MultiStatus {
	private final Map platformCode = new HashMap();
	private final int stCode;

	public MultiStatus(int stCode) {
		this.stCode = stCode;
	}

	public Map getPlatformCode() {
		return platformCode;
	}

	public int getStCode() {
		return stCode;
	}
}
