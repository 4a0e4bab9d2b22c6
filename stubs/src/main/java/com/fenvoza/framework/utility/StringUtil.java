// The host's stand-in: string checks.
package com.fenvoza.framework.utility;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isNotNull(String s) {
		return isNotEmpty(s) && !"null".equalsIgnoreCase(s);
	}

	public static boolean checkID(String ids) {
		return ids != null && ids.matches("\\d+(,\\d+)*");
	}
}
