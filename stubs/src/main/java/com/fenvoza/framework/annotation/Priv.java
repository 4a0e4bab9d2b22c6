// The host's stand-in: the privilege a UI method asks for; the stand-in does not check it.
package com.fenvoza.framework.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Priv {
	String value();
}
