// The host's stand-in: a resource's file, from ZCResources.
package com.fenvoza.contentcore.resource;

import com.fenvoza.framework.data.Q;

public class ResourceUtil {
	public static String getResourceLogoFile(long resourceID) {
		return new Q("select Path from ZCResources where ID=?", resourceID).fetch().rows.stream().map(r -> r.getString("Path")).findFirst().orElse("");
	}
}
