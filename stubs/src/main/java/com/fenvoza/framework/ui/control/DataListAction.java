// The host's stand-in: a list's page request, as a grid's.
package com.fenvoza.framework.ui.control;

public class DataListAction extends DataGridAction {
	public DataListAction(int pageSize, int pageIndex) {
		super(pageSize, pageIndex);
	}
}
