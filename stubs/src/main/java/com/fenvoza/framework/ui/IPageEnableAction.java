// The host's stand-in: a paged request for rows.
package com.fenvoza.framework.ui;

import com.fenvoza.framework.data.Q;

public interface IPageEnableAction {
	void setTotal(Q q);

	int getPageSize();

	int getPageIndex();
}
