// The host's stand-in: a tool of the template editor.
package com.fenvoza.contentcore;

public interface ITemplateEditorTool {
	String getExtendItemID();

	String getExtendItemName();

	String getIcon();

	String getConfigURL();
}
