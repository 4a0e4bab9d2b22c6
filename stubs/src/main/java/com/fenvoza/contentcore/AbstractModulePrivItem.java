// The host's stand-in: a module's privilege and its sub-privileges, kept for the host to list.
package com.fenvoza.contentcore;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractModulePrivItem {
	public final Map<String, String> subPrivs = new LinkedHashMap<>();

	public void addSubPriv(String id, String name) {
		subPrivs.put(id, name);
	}
}
