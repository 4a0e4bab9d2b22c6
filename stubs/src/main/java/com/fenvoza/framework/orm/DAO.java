// The host's stand-in: a row of the table named as the class, its values kept in a Mapx.
package com.fenvoza.framework.orm;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DAO<T extends DAO<T>> {
	private static final Map<String, List<String>> columns = new ConcurrentHashMap<>();
	protected final Mapx<String, Object> values = new Mapx<>();

	public String table() {
		return getClass().getSimpleName();
	}

	public boolean fill() {
		DataTable dt = new Q("select * from " + table() + " where ID=?", values.get("ID")).fetch();
		dt.forEach(values::putAll);
		return dt.getRowCount() > 0;
	}

	public DAOSet<T> query() {
		Q q = new Q(" where 1=1");
		values.forEach((k, v) -> q.and().eq(k, v));
		return query(q);
	}

	public DAOSet<T> query(Q q) {
		return query(q, 0, 0);
	}

	@SuppressWarnings("unchecked")
	public DAOSet<T> query(Q q, int pageSize, int pageIndex) {
		DAOSet<T> set = new DAOSet<>();
		for (DataRow row : new Q("select * from " + table() + " ").append(q).fetch(pageSize, pageIndex)) {
			try {
				T dao = (T) getClass().getDeclaredConstructor().newInstance();
				dao.values.putAll(row);
				set.add(dao);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		return set;
	}

	public void setValue(Map<String, ?> map) {
		for (String column : columns.computeIfAbsent(table(), t -> new Q("select * from " + t + " where 1=0").fetch().columns)) {
			if (map.containsKey(column)) {
				values.put(column, map.get(column));
			}
		}
	}

	public Mapx<String, Object> toMapx() {
		Mapx<String, Object> map = new Mapx<>();
		map.putAll(values);
		return map;
	}

	public Q statement(int op) {
		if (op == 1) {
			return new Q("insert into " + table() + " (" + String.join(",", values.keySet()) + ") values ("
					+ "?,".repeat(values.size() - 1) + "?)", values.values().toArray());
		}
		Q q = new Q(op == 2 ? "update " + table() + " set " : "delete from " + table());
		if (op == 2) {
			values.forEach((k, v) -> q.append(q.params.isEmpty() ? "" : ",").eq(k, v));
		}
		return q.append(" where ID=?", values.get("ID"));
	}
}
