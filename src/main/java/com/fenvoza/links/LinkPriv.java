/*
 * Defines the LinkManage menu privilege with a single Add item keyed "LinkManage.Add".
 */
package com.fenvoza.links;

import com.fenvoza.platform.privilege.AbstractMenuPriv;

public class LinkPriv extends AbstractMenuPriv {
	public static final String MenuID = "LinkManage";
	public static final String Add = MenuID + ".Add";

	public LinkPriv() {
		super(MenuID, null);
		addItem(Add, "@{Common.Add}");
	}
}
