// The host's stand-in: a grid's page request and the rows bound to it.
package com.fenvoza.framework.ui.control;

import com.fenvoza.framework.data.DBUtil;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.ui.IPageEnableAction;

public class DataGridAction implements IPageEnableAction {
	private final int pageSize, pageIndex;
	public int total;
	public DataTable data;

	public DataGridAction(int pageSize, int pageIndex) {
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

	public void setTotal(Q q) {
		total = DBUtil.getCount(q);
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void bindData(DataTable dt) {
		data = dt;
	}
}
