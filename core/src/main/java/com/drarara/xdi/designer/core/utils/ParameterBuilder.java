package com.drarara.xdi.designer.core.utils;

import java.util.LinkedHashMap;

/**
 * Map of typed parameters built in one expression:
 * <code>ParameterBuilder.create(K.class, V.class).set(k1, v1).set(k2, v2)</code>.
 */
public class ParameterBuilder<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	public static <K, V> ParameterBuilder<K, V> create(Class<K> keyClass, Class<V> valueClass) {
		return new ParameterBuilder<K, V>();
	}

	public ParameterBuilder<K, V> set(K key, V value) {
		put(key, value);
		return this;
	}
}
