/*
 * Describes the FriendLink template editor tool through fixed strings: a name key, an icon path
 * and the path of its configuration page.
 */
package com.fenvoza.links.item;

import com.fenvoza.contentcore.ITemplateEditorTool;

public class LinkTemplateEditorTool implements ITemplateEditorTool {
	public static final String ID = "FriendLink";

	public String getExtendItemID() {
		return ID;
	}

	@Override
	public String getExtendItemName() {
		return "@{Contentcore.FriendLink}";
	}

	@Override
	public String getIcon() {
		return "link/templateeditor/friendLink.gif";
	}

	@Override
	public String getConfigURL() {
		return "link/templateeditor/friendLink.zhtml";
	}
}
