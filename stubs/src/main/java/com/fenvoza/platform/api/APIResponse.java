// The host's stand-in: an API call's status and table.
package com.fenvoza.platform.api;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;

import java.util.Arrays;
import java.util.List;

public class APIResponse {
	public int status;
	public DataTable dataTable;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setDataTable(String columns, DataTable dt) {
		if (!columns.isEmpty()) {
			List<String> keep = Arrays.asList(columns.toLowerCase().split(" *, *"));
			dt.columns.removeIf(c -> !keep.contains(c.toLowerCase()));
			for (DataRow row : dt) {
				row.keySet().removeIf(c -> !keep.contains(c.toLowerCase()));
			}
		}
		dataTable = dt;
	}

	public String toString() {
		return "Status=" + status + "\n" + dataTable;
	}
}
