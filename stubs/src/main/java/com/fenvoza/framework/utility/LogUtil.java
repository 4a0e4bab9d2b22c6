// The host's stand-in: the log, on standard error.
package com.fenvoza.framework.utility;

public class LogUtil {
	public static void info(String message) {
		System.err.println(message);
	}
}
