// The host's stand-in: the set of privilege keys granted to a user.
package com.fenvoza.framework.security;

import java.util.LinkedHashSet;
import java.util.Set;

public class Privilege {
	public final Set<String> keys = new LinkedHashSet<>();

	public boolean hasPriv(String key) {
		return keys.contains(key);
	}

	public Set<String> idSet() {
		Set<String> ids = new LinkedHashSet<>();
		keys.forEach(k -> ids.add(k.substring(k.lastIndexOf('.') + 1)));
		return ids;
	}

	public String toString() {
		return String.join(",", keys);
	}
}
