// The host's stand-in: the signed-in user.
package com.fenvoza.framework;

import com.fenvoza.framework.security.Privilege;

public class User {
	private static String userName;
	private static Privilege privilege = new Privilege();

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String name) {
		userName = name;
	}

	public static Privilege getPrivilege() {
		return privilege;
	}

	public static void setPrivilege(Privilege p) {
		privilege = p;
	}
}
