/*
 * Backs a key/value editing control with an ordered EMap of string entries. initializeInput fills
 * the list with copies of an incoming EMap, the superclass's add, remove, up and down handlers
 * then edit that same list, and getResult hands it back.
 */
package com.torrimex.md.presentation.custom.edit;

import com.zenriza.ui.custom.out.common.properties.AbstractKeyValueControl;
import com.torrimex.md.impl.StringToStringMapEntryImpl;
import com.torrimex.md.util.MdFactoryHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Controle de saisie Key/Value
 */
public class KeyValueControl extends AbstractKeyValueControl {

	public KeyValueControl(ILabelProvider labelProvider, IKeyValueProvider keyProvider) {
		super(labelProvider, keyProvider);
	}

	/**
	 * Shared by every handler. getResult returns this same instance, not a copy, and
	 * initializeInput clears and refills it.
	 */
	private EMap<String, String> entries = new BasicEMap<String, String>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EMap<String, String> getResult() {
		return entries;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected String getKeyLabel(Object data) {
		return ((Map.Entry<String, String>) data).getKey();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected String getValueLabel(Object data) {
		// A null value is shown as an empty cell rather than the text "null".
		String s = ((Map.Entry<String, String>) data).getValue();
		if (s == null) {
			return "";
		}
		return s;
	}

	@Override
	protected void handleDownItem(Object o) {
		// Swaps the item with the one after it. A missing item (index -1) or the last item stays
		// put. For example, with 3 entries, index 2 fails 2 < 2.
		int index = entries.indexOf(o);
		if (index >= 0 && index < entries.size() - 1) {
			Object old = entries.get(index + 1);
			entries.set(index + 1, (Map.Entry) o);
			entries.set(index, (Map.Entry) old);
		}
	}

	@Override
	protected void handleUpItem(Object o) {
		// Swaps with the previous entry. Index 0 (already first) and -1 (not found) leave the list
		// unchanged.
		int index = entries.indexOf(o);
		if (index > 0) {
			Object old = entries.get(index - 1);
			entries.set(index - 1, (Map.Entry) o);
			entries.set(index, (Map.Entry) old);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleRemoveItem(List l) {
		entries.removeAll(l);
	}

	@Override
	protected void handleAddItem(Object o) {
		// The added item must be a String array holding the key at 0 and the value at 1.
		String[] obj = (String[]) o;
		StringToStringMapEntryImpl entry = MdFactoryHelper.createStringToStringMapEntry();
		entry.setKey(obj[0]);
		entry.setValue(obj[1]);
		// An existing key is replaced at its own position, so the order is kept and no key appears
		// twice.
		int i = entries.indexOfKey(obj[0]);
		if (i != -1) {
			// remplace si même clef
			entries.set(i, entry);
		} else {
			entries.add(entry);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object initializeInput(Object data) {
		// Cleared first, so input that is not an EMap leaves an empty list.
		entries.clear();
		if (data instanceof EMap<?, ?>) {
			EMap<String, String> map = (EMap<String, String>) data;
			for (Iterator<Map.Entry<String, String>> it = map.iterator(); it.hasNext();) {
				Map.Entry<String, String> e = it.next();
				// Each entry is copied into a new object, so later edits do not touch the source
				// map.
				StringToStringMapEntryImpl entry = MdFactoryHelper.createStringToStringMapEntry();
				entry.setKey(e.getKey());
				entry.setValue(e.getValue());
				entries.add(entry);
			}
		}
		return entries;
	}

}
