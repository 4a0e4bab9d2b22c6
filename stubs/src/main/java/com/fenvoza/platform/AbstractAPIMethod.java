// The host's stand-in: an API method's declared parameters and outputs, kept for the host to list.
package com.fenvoza.platform;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAPIMethod {
	public final List<String> params = new ArrayList<>(), outputs = new ArrayList<>();

	public void addParam(String name, String description, int type, boolean mandatory) {
		params.add(name);
	}

	public void addOutput(String parent, String name, int type, boolean mandatory, String description) {
		outputs.add(parent.isEmpty() ? name : parent + "." + name);
	}
}
