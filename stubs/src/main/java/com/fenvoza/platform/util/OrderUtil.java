// The host's stand-in: the order flags that sort rows.
package com.fenvoza.platform.util;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAO;

public class OrderUtil {
	private static long last;

	public static synchronized long getDefaultOrder() {
		return last = Math.max(last + 1, System.currentTimeMillis());
	}

	public static void updateOrder(String table, String column, long target, Q wherePart, DAO<?> dao, Transaction tran) {
		tran.add(new Q("update " + table + " set " + column + "=" + column + "+1 where " + column + ">=?", target).append(wherePart));
		tran.add(new Q("update " + table + " set " + column + "=? where ID=?", target, dao.toMapx().get("ID")));
	}
}
