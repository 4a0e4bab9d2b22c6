// The host's stand-in: the base of a UI class, with the request's values and the response.
package com.fenvoza.framework;

import com.fenvoza.framework.collection.Mapx;

public class UIFacade {
	public Mapx<String, Object> Request = new Mapx<>();
	public Mapx<String, Object> Response = new Mapx<>();

	protected String $V(String key) {
		return Request.getString(key);
	}

	protected long $L(String key) {
		return Request.getLong(key);
	}

	protected void $S(String key, Object value) {
		Response.put(key, value);
	}

	protected void success(String message) {
		$S("Status", 1);
		$S("Message", message);
	}

	protected void fail(String message) {
		$S("Status", 0);
		$S("Message", message);
	}
}
