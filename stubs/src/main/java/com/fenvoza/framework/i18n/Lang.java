// The host's stand-in: a key's text from lang/<first part of the key>.properties, else the key.
package com.fenvoza.framework.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Lang {
	public static String get(String key, Object... args) {
		Properties p = new Properties();
		try (InputStream in = Lang.class.getResourceAsStream("/lang/" + key.split("\\.")[0] + ".properties")) {
			if (in != null) {
				p.load(in);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return p.getProperty(key, key);
	}
}
