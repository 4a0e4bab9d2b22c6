// The host's stand-in: a site, its ID set by the host.
package com.fenvoza.schema;

public class ZCSite {
	private final long id;

	public ZCSite(long id) {
		this.id = id;
	}

	public long getID() {
		return id;
	}
}
