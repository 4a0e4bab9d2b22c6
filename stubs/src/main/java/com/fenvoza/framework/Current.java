// The host's stand-in: the current request's transaction.
package com.fenvoza.framework;

import com.fenvoza.framework.data.Transaction;

public class Current {
	private static final Transaction transaction = new Transaction();

	public static Transaction getTransaction() {
		return transaction;
	}
}
