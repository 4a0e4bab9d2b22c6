// The host's stand-in: a map whose String keys match without regard to case.
package com.fenvoza.framework.collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class Mapx<K, V> extends LinkedHashMap<K, V> {
	private Object key(Object k) {
		if (k instanceof String && !super.containsKey(k)) {
			for (K e : keySet()) {
				if (((String) k).equalsIgnoreCase(String.valueOf(e))) {
					return e;
				}
			}
		}
		return k;
	}

	@SuppressWarnings("unchecked")
	public V put(K k, V v) {
		return super.put((K) key(k), v);
	}

	public void putAll(Map<? extends K, ? extends V> m) {
		m.forEach(this::put);
	}

	public V get(Object k) {
		return super.get(key(k));
	}

	public boolean containsKey(Object k) {
		return super.containsKey(key(k));
	}

	public String getString(Object k) {
		V v = get(k);
		return v == null ? "" : v.toString();
	}

	public long getLong(Object k) {
		try {
			return Long.parseLong(getString(k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
