// The host's stand-in: it caches nothing, so it removes nothing.
package com.fenvoza.framework.cache;

public class CacheManager {
	public static void removeType(String type, String name) {
	}
}
