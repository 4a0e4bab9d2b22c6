// The host's stand-in: unique IDs, from a database sequence a kind.
package com.fenvoza.platform.util;

import com.fenvoza.framework.data.Q;

public class NoUtil {
	public static synchronized long getMaxID(String kind) {
		new Q("create sequence if not exists " + kind).execute();
		return new Q("select next value for " + kind + " as ID").fetch().getLong(0, "ID");
	}

	public static long getMaxID(String kind, int count) {
		return getMaxID(kind);
	}
}
