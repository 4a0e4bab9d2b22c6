// The host's stand-in: the rows and column names of a query.
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.Mapx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataTable implements Iterable<DataRow>, Serializable {
	public final List<String> columns = new ArrayList<>();
	public final List<DataRow> rows = new ArrayList<>();

	public int getRowCount() {
		return rows.size();
	}

	public String getString(int row, String column) {
		return rows.get(row).getString(column);
	}

	public long getLong(int row, String column) {
		return rows.get(row).getLong(column);
	}

	public void set(int row, String column, Object value) {
		rows.get(row).set(column, value);
	}

	public void insertColumn(String column, Object value) {
		columns.add(column);
		rows.forEach(r -> r.set(column, value));
	}

	public Mapx<String, Object> toMapx(String keyColumn, String valueColumn) {
		Mapx<String, Object> map = new Mapx<>();
		rows.forEach(r -> map.put(r.getString(keyColumn), r.get(valueColumn)));
		return map;
	}

	public Iterator<DataRow> iterator() {
		return rows.iterator();
	}

	public String toString() {
		return String.join("\n", rows.stream().map(String::valueOf).toList());
	}
}
