// The host's stand-in: a template's variables (such as Site) and its page.
package com.fenvoza.framework.template;

import com.fenvoza.framework.collection.Mapx;

public class TemplateContext extends Mapx<String, Object> {
	private int pageSize, pageIndex;

	@SuppressWarnings("unchecked")
	public Mapx<String, Object> evalMap(String name) {
		return (Mapx<String, Object>) get(name);
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
