// The host's stand-in: statements queued and run in one JDBC transaction.
package com.fenvoza.framework.data;

import com.fenvoza.framework.orm.DAO;
import com.fenvoza.framework.orm.DAOSet;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Transaction {
	private final List<Q> list = new ArrayList<>();

	public void add(Q q) {
		list.add(q);
	}

	public void add(DAO<?> dao, int op) {
		add(dao.statement(op));
	}

	public void add(DAOSet<? extends DAO<?>> set, int op) {
		set.forEach(dao -> add(dao, op));
	}

	public void deleteAndBackup(DAOSet<? extends DAO<?>> set) {
		add(set, 5);
	}

	public boolean commit() {
		try {
			Connection conn = DBUtil.getConnection();
			conn.setAutoCommit(false);
			try {
				for (Q q : list) {
					q.execute();
				}
				conn.commit();
				return true;
			} catch (RuntimeException e) {
				conn.rollback();
				return false;
			} finally {
				conn.setAutoCommit(true);
				list.clear();
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
