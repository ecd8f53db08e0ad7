/*
 * Stand-in for the vendor's feedback SDK: how a reply to feedback would be announced.
 */
package com.umeng.fb;

public enum NotificationType {
	AlertDialog
}
