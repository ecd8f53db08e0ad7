/*
 * Stand-in for the vendor's promotion SDK (an ad service, not rebuilt): its settings.
 */
package com.umeng.xp.common;

public final class ExchangeConstants {
	public static boolean ONLY_CHINESE = true;
}
