// The host's stand-in: an attribute that a template tag declares.
package com.fenvoza.framework.template;

public class TagAttr {
	private final String name;

	public TagAttr(String name, boolean mandatory, int type, String description) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
