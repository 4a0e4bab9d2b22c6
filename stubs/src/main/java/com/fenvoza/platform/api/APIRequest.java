// The host's stand-in: an API call's parameters.
package com.fenvoza.platform.api;

import com.fenvoza.framework.collection.Mapx;

public class APIRequest {
	private final Mapx<String, Object> parameters = new Mapx<>();

	public Mapx<String, Object> getParameters() {
		return parameters;
	}
}
