/*
 * Registers the Link module privilege with Edit and Delete sub-privileges named from Prefix, and
 * gives ZCLinkGroup as its list table.
 */
package com.fenvoza.links.item;

import com.fenvoza.contentcore.AbstractModulePrivItem;

public class LinkModulePriv extends AbstractModulePrivItem {
	public static final String ID = "Link";

	/**
	 * Prefix is "com.fenvoza.cms.Link.", so Edit becomes "com.fenvoza.cms.Link.Edit" and Delete
	 * becomes "com.fenvoza.cms.Link.Delete".
	 */
	public static final String Prefix = "com.fenvoza.cms." + ID + ".";

	public static final String Edit = Prefix + "Edit";
	public static final String Delete = Prefix + "Delete";

	public LinkModulePriv() {
		addSubPriv(Edit, "@{Common.Edit}");
		addSubPriv(Delete, "@{Common.Delete}");
	}

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return "@{Links.LinksPlugin.MenuName}";
	}

	public String getPrefix() {
		return Prefix;
	}

	public String getListTableName() {
		return "ZCLinkGroup";
	}

}
