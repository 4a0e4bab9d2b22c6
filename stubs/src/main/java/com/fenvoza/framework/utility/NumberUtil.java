// The host's stand-in: number checks.
package com.fenvoza.framework.utility;

public class NumberUtil {
	public static boolean isLong(String s) {
		try {
			Long.parseLong(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
