// The host's stand-in: object checks.
package com.fenvoza.framework.utility;

public class ObjectUtil {
	public static boolean notEmpty(Object o) {
		return o != null && !o.toString().isEmpty();
	}
}
