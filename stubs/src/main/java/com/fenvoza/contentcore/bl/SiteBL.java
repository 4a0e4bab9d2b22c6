// The host's stand-in: the current site, set by the host.
package com.fenvoza.contentcore.bl;

public class SiteBL {
	private static long currentSite;

	public static long getCurrentSite() {
		return currentSite;
	}

	public static void setCurrentSite(long siteID) {
		currentSite = siteID;
	}

	public static String getPreviewPrefix(long siteID) {
		return "preview/" + siteID + "/";
	}
}
