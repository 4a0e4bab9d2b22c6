/*
 * Implements the cms:link list tag, which loads the links of one link group in the current site,
 * chosen by the required code attribute. prepareData fails if no site is in the context, if code
 * is empty or if no group matches. It then builds a link query, optionally narrowed by condition
 * and always ordered by OrderFlag. It fills data with either one page or a fixed number of rows,
 * then turns relative ImagePath values into absolute URLs.
 */
package com.fenvoza.links.tag;

import com.fenvoza.contentcore.resource.ResourceBL;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DBUtil;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.staticize.tag.AbstractListTag;

import java.util.List;

public class CmsLinksTag extends AbstractListTag {
	private String code;

	public CmsLinksTag() {
	}

	public List<TagAttr> getTagAttrs() {
		List<TagAttr> list = super.getTagAttrs();
		list.add(new TagAttr("code", true, 1, "@{Links.LinkGroupDialogJSP.LinkGroupCode}"));
		return list;
	}

	public void prepareData() throws TemplateRuntimeException {
		item = "Link";
		Mapx<String, Object> siteMapx = context.evalMap("Site");
		if (siteMapx == null || siteMapx.size() <= 0) {
			throw new TemplateRuntimeException(Lang.get("Contentcore.SiteIDNotFound"), this);
		}
		if (StringUtil.isEmpty(code)) {
			throw new TemplateRuntimeException(Lang.get("Contentcore.AliasNotFound"), this);
		}
		DataTable dt = new Q("select * from ZCLinkGroup where Code=? and SiteID=?", code, siteMapx.getLong("ID")).fetch();
		if (dt == null || dt.getRowCount() <= 0) {
			throw new TemplateRuntimeException(Lang.get("Links.NoData"), this);
		}
		// When several groups share the code within the site, only the first row's ID is used.
		Q qb = new Q("select * from ZCLink where LinkGroupID=?", dt.getLong(0, "ID"));
		if (ObjectUtil.notEmpty(condition)) {
			qb.append(" and ").append(condition);
		}
		qb.append(" order by OrderFlag");
		if (page) {
			// In page mode the total comes from counting the same query, and the context's page
			// size and index choose the slice.
			pageTotal = DBUtil.getCount(qb);
			context.setPageSize(pageSize);
			data = qb.fetch(context.getPageSize(), context.getPageIndex());
		} else {
			// A count of zero or less becomes 20, and begin is added because rows are always
			// fetched from the start; count 0 with begin 5 fetches 25 rows.
			count = count <= 0 ? 20 : count;
			count += begin;
			data = qb.fetch(count, 0);
		}
		for (int i = 0; i < data.getRowCount(); i++) {
			String logoFile = data.getString(i, "ImagePath");
			// Paths containing ":/" are treated as already absolute and left unchanged, and null
			// paths are skipped.
			if (StringUtil.isNotNull(logoFile) && !logoFile.contains(":/")) {
				data.set(i, "ImagePath", ResourceBL.getAbsoluteURL(logoFile, context));
			}
		}
	}

	public int getPageTotal() {
		return 0;
	}

	public String getPrefix() {
		return "cms";
	}

	public String getTagName() {
		return "link";
	}

	public String getDescription() {
		return "@{Links.CmsLInksTag.Description}";
	}

	public String getExtendItemName() {
		return "@{Links.CmsLinksTagName}";
	}

	public String getPluginID() {
		return "com.fenvoza.links";
	}

	public boolean isEditEnable() {
		return true;
	}

	public String getEditURL() {
		return "link/cmsLinksTag.zhtml";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
