// The host's stand-in: a resource's address on the site of a template's context.
package com.fenvoza.contentcore.resource;

import com.fenvoza.framework.template.TemplateContext;

public class ResourceBL {
	public static String getAbsoluteURL(String path, TemplateContext context) {
		return context.evalMap("Site").getString("URL") + path;
	}
}
