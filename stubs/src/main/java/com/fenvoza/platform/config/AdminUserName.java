// The host's stand-in: the administrator's user name.
package com.fenvoza.platform.config;

public class AdminUserName {
	public static String getValue() {
		return "admin";
	}
}
