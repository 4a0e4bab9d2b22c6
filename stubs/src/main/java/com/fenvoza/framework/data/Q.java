// The host's stand-in: SQL text with its ? values, run on the host database.
package com.fenvoza.framework.data;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class Q {
	public final StringBuilder sql = new StringBuilder();
	public final List<Object> params = new ArrayList<>();

	public Q() {
	}

	public Q(String sql, Object... params) {
		append(sql, params);
	}

	public Q append(String text, Object... values) {
		sql.append(text);
		params.addAll(Arrays.asList(values));
		return this;
	}

	public Q append(Q q) {
		return append(q.sql.toString(), q.params.toArray());
	}

	public Q and() {
		return append(" and ");
	}

	public Q where() {
		return append(" where ");
	}

	public Q eq(String column, Object value) {
		return append(column + "=?", value);
	}

	public Q like(String column, Object value) {
		return append(column + " like ?", "%" + value + "%");
	}

	public Q in(String column, Object ids) {
		List<?> list = ids instanceof Collection ? new ArrayList<>((Collection<?>) ids) : Arrays.asList(ids.toString().split(","));
		if (list.isEmpty()) {
			return append("1=0");
		}
		return append(column + " in (" + "?,".repeat(list.size() - 1) + "?)", list.toArray());
	}

	public DataTable fetch() {
		return fetch(0, 0);
	}

	public DataTable fetch(int pageSize, int pageIndex) {
		Q q = new Q().append(this);
		if (pageSize > 0) {
			q.append(" limit ? offset ?", pageSize, pageSize * pageIndex);
		}
		try (PreparedStatement ps = q.prepare(); ResultSet rs = ps.executeQuery()) {
			DataTable dt = new DataTable();
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				dt.columns.add(md.getColumnLabel(i));
			}
			while (rs.next()) {
				DataRow row = new DataRow();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.set(md.getColumnLabel(i), rs.getObject(i));
				}
				dt.rows.add(row);
			}
			return dt;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public int executeInt() {
		DataTable dt = fetch();
		return dt.getRowCount() == 0 ? 0 : (int) dt.getLong(0, dt.columns.get(0));
	}

	public int execute() {
		try (PreparedStatement ps = prepare()) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	private PreparedStatement prepare() throws SQLException {
		PreparedStatement ps = DBUtil.getConnection().prepareStatement(sql.toString());
		for (int i = 0; i < params.size(); i++) {
			Object v = params.get(i);
			ps.setObject(i + 1, v instanceof Date ? new Timestamp(((Date) v).getTime()) : v);
		}
		return ps;
	}
}
