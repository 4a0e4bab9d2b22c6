// The host's stand-in: a template tag that lists rows, its attributes set by the host.
package com.fenvoza.staticize.tag;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.TemplateContext;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractListTag {
	protected String item, condition;
	protected boolean page;
	protected int pageSize, pageTotal, count, begin;
	protected TemplateContext context;
	protected DataTable data;

	public List<TagAttr> getTagAttrs() {
		List<TagAttr> list = new ArrayList<>();
		list.add(new TagAttr("count", false, 8, null));
		list.add(new TagAttr("begin", false, 8, null));
		list.add(new TagAttr("page", false, 2, null));
		list.add(new TagAttr("pagesize", false, 8, null));
		list.add(new TagAttr("condition", false, 1, null));
		return list;
	}

	public void setContext(TemplateContext context) {
		this.context = context;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setPage(boolean page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setBegin(int begin) {
		this.begin = begin;
	}

	public DataTable getData() {
		return data;
	}

	public abstract void prepareData() throws TemplateRuntimeException;

	public abstract int getPageTotal();

	public abstract String getPrefix();

	public abstract String getTagName();

	public abstract String getDescription();

	public abstract String getExtendItemName();

	public abstract String getPluginID();

	public abstract boolean isEditEnable();

	public abstract String getEditURL();
}
