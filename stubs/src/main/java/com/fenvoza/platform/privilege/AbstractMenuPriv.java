// The host's stand-in: a menu's privilege and its items, kept for the host to list.
package com.fenvoza.platform.privilege;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractMenuPriv {
	public final Map<String, String> items = new LinkedHashMap<>();

	public AbstractMenuPriv(String menuID, String parentID) {
	}

	public void addItem(String id, String name) {
		items.put(id, name);
	}
}
