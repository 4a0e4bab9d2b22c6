// The host's stand-in: the one connection to the host database, by default an in-memory H2 one.
package com.fenvoza.framework.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBUtil {
	private static Connection conn;

	public static synchronized Connection getConnection() throws SQLException {
		if (conn == null) {
			conn = DriverManager.getConnection(System.getProperty("db.url", "jdbc:h2:mem:host;MODE=MySQL;DATABASE_TO_UPPER=FALSE;"
					+ "CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:host.sql'\\;RUNSCRIPT FROM 'classpath:links.sql'"));
		}
		return conn;
	}

	public static int getCount(Q q) {
		return new Q("select count(*) from (" + q.sql + ") t", q.params.toArray()).executeInt();
	}
}
