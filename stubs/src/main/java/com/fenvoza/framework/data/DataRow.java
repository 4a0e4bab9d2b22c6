// The host's stand-in: one row of a DataTable.
package com.fenvoza.framework.data;

import com.fenvoza.framework.collection.Mapx;

public class DataRow extends Mapx<String, Object> {
	public void set(String column, Object value) {
		put(column, value);
	}
}
