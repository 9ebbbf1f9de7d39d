/*
 * Keeps the items of one class in groups, one group per contributing file id, in an
 * insertion-ordered map guarded by its own monitor. registerFrom asks a contribution for its items
 * and replaces that file's whole group. It then compares the old and new groups by key to tell the
 * item listeners of removals, updates and additions, and tells the batch listeners once. Listeners
 * are called outside the lock, from copy-on-write lists. Lookups scan the groups in the order the
 * files were first stored.
 */
package com.drarara.xdi.designer.core.internal.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistrationContribution;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistryBatchEventListener;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistryItemEventListener;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistryKey;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistryMatcher;
import com.drarara.xdi.designer.core.services.registry.RegistryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registry of the items of one class, held in memory by providing file.
 */
public class Registry<T> implements IRegistryService.IRegistry<T> {

	private final Class<T> itemClass;
	private final Map<String, Map<IRegistryKey, T>> byFile = new LinkedHashMap<String, Map<IRegistryKey, T>>();
	private final List<IRegistryItemEventListener> itemListeners = new CopyOnWriteArrayList<IRegistryItemEventListener>();
	private final List<IRegistryBatchEventListener> batchListeners = new CopyOnWriteArrayList<IRegistryBatchEventListener>();

	public Registry(Class<T> itemClass) {
		this.itemClass = itemClass;
	}

	public Class<T> getItemClass() {
		return itemClass;
	}

	@Override
	public boolean registerFrom(String resourceFileId, IRegistrationContribution resource) throws Exception {
		List<Object> items;
		try {
			// When the contribution fails, the file's previous items are removed before the
			// exception is passed on, so items from an older read do not remain.
			items = resource.createRegistryItemsFor(itemClass);
		} catch (Exception ex) {
			unregisterFrom(resourceFileId);
			throw ex;
		}
		Map<IRegistryKey, T> added = new LinkedHashMap<IRegistryKey, T>();
		if (items != null) {
			// i counts every item, whether it matches the class or not, so a generated key is the
			// item's position in the full list: the third item of file F gets the key (F, "2").
			int i = 0;
			for (Object o : items) {
				if (itemClass.isInstance(o)) {
					IRegistryKey key = o instanceof IRegistryService.IRegistryItem
							? ((IRegistryService.IRegistryItem) o).getRegistrationKey()
							: new RegistryKey(resourceFileId, String.valueOf(i));
					// Items with equal keys replace one another; the last one read is kept.
					added.put(key, itemClass.cast(o));
				}
				i++;
			}
		}
		Map<IRegistryKey, T> old;
		synchronized (byFile) {
			// An empty result removes the file's group instead of storing an empty map, so byFile
			// never holds an empty group.
			old = added.isEmpty() ? byFile.remove(resourceFileId) : byFile.put(resourceFileId, added);
		}
		if (old == null) {
			old = Collections.emptyMap();
		}
		boolean changed = false;
		for (Map.Entry<IRegistryKey, T> e : old.entrySet()) {
			if (!added.containsKey(e.getKey())) {
				changed = true;
				for (IRegistryItemEventListener l : itemListeners) {
					l.handleItemRemoved(e.getKey(), e.getValue());
				}
			}
		}
		for (Map.Entry<IRegistryKey, T> e : added.entrySet()) {
			// Every new item sets changed, so registering identical items again still fires update
			// events and a batch event.
			changed = true;
			for (IRegistryItemEventListener l : itemListeners) {
				if (old.containsKey(e.getKey())) {
					l.handleItemUpdated(e.getKey(), e.getValue());
				} else {
					l.handleItemAdded(e.getKey(), e.getValue());
				}
			}
		}
		if (changed) {
			fireBatch();
		}
		// True when the file contributes at least one item of this class.
		return !added.isEmpty();
	}

	@Override
	public boolean unregisterFrom(String resourceFileId) {
		Map<IRegistryKey, T> old;
		synchronized (byFile) {
			old = byFile.remove(resourceFileId);
		}
		// An unknown file id removes nothing and fires no event.
		if (old == null) {
			return false;
		}
		for (Map.Entry<IRegistryKey, T> e : old.entrySet()) {
			for (IRegistryItemEventListener l : itemListeners) {
				l.handleItemRemoved(e.getKey(), e.getValue());
			}
		}
		fireBatch();
		return true;
	}

	private void fireBatch() {
		for (IRegistryBatchEventListener l : batchListeners) {
			l.handleBatchedEvent();
		}
	}

	@Override
	public T find(IRegistryKey key) {
		// Two passes: an exact key lookup in every group first, then the key's own match against
		// each stored key. An exact hit in a later file therefore wins over a looser match in an
		// earlier one.
		synchronized (byFile) {
			for (Map<IRegistryKey, T> m : byFile.values()) {
				T item = m.get(key);
				if (item != null) {
					return item;
				}
			}
			for (Map<IRegistryKey, T> m : byFile.values()) {
				for (Map.Entry<IRegistryKey, T> e : m.entrySet()) {
					if (key.match(e.getKey())) {
						return e.getValue();
					}
				}
			}
		}
		return null;
	}

	@Override
	public List<T> find(IRegistryMatcher matcher) {
		List<T> res = new ArrayList<T>();
		synchronized (byFile) {
			for (Map<IRegistryKey, T> m : byFile.values()) {
				for (Map.Entry<IRegistryKey, T> e : m.entrySet()) {
					if (matcher.match(e.getKey())) {
						res.add(e.getValue());
					}
				}
			}
		}
		return res;
	}

	@Override
	public List<T> getAll() {
		List<T> res = new ArrayList<T>();
		synchronized (byFile) {
			for (Map<IRegistryKey, T> m : byFile.values()) {
				res.addAll(m.values());
			}
		}
		return res;
	}

	@Override
	public void clear() {
		synchronized (byFile) {
			byFile.clear();
		}
		// Fires a batch event but no removal event for each item.
		fireBatch();
	}

	@Override
	public void addRegistryItemEventListener(IRegistryItemEventListener listener) {
		itemListeners.add(listener);
	}

	@Override
	public void removeRegistryItemEventListener(IRegistryItemEventListener listener) {
		itemListeners.remove(listener);
	}

	@Override
	public void addRegistryBatchEventListener(IRegistryBatchEventListener listener) {
		batchListeners.add(listener);
	}

	@Override
	public void removeRegistryBatchEventListener(IRegistryBatchEventListener listener) {
		batchListeners.remove(listener);
	}
}
