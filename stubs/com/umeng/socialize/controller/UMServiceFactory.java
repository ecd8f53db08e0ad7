/*
 * Stand-in for the social SDK: gives the service of the entity named by a descriptor.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.impl.ShareController;

public final class UMServiceFactory {
	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new ShareController(new SocializeEntity(descriptor, type));
	}
}
