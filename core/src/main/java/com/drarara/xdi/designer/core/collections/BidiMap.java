package com.drarara.xdi.designer.core.collections;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that can be read both ways: from a key to its value ({@link #getTo(Object)}) and from a
 * value back to its key ({@link #getFrom(Object)}). Putting a non-null value already held by
 * another key moves it to the new key, so that each value has one key; any number of keys may
 * hold null.
 *
 * @param <K> the "from" side
 * @param <V> the "to" side
 */
public class BidiMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final HashMap<V, K> reverse = new HashMap<V, K>();

	/**
	 * @return the value of the key, or null
	 */
	public V getTo(Object key) {
		return get(key);
	}

	/**
	 * @return the key holding the value, or null
	 */
	public K getFrom(Object value) {
		return reverse.get(value);
	}

	/**
	 * @return the keys (the "from" side)
	 */
	public Set<K> fromValues() {
		return keySet();
	}

	/**
	 * @return the non-null values (the "to" side)
	 */
	public Set<V> toValues() {
		return reverse.keySet();
	}

	@Override
	public V put(K key, V value) {
		if (containsKey(key)) {
			reverse.remove(get(key));
		}
		if (value != null) {
			if (reverse.containsKey(value)) {
				super.remove(reverse.get(value));
			}
			reverse.put(value, key);
		}
		return super.put(key, value);
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	@Override
	public V remove(Object key) {
		if (containsKey(key)) {
			V value = super.remove(key);
			reverse.remove(value);
			return value;
		}
		return null;
	}

	@Override
	public void clear() {
		super.clear();
		reverse.clear();
	}
}
