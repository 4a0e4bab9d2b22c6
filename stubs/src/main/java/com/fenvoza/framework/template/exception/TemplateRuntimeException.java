// The host's stand-in: a tag's failure that stops rendering.
package com.fenvoza.framework.template.exception;

public class TemplateRuntimeException extends Exception {
	public TemplateRuntimeException(String message, Object tag) {
		super(message);
	}
}
