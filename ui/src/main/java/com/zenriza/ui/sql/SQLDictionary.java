/*
 * Keeps items in the order they are added, duplicates included, and returns a read-only view that
 * still shows later additions.
 */
package com.zenriza.ui.sql;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dictionary filled item by item.
 */
public class SQLDictionary implements ISQLDictionary {

	private final List<Item> items = new ArrayList<Item>();

	public void addItem(Item item) {
		items.add(item);
	}

	@Override
	public List<Item> getItems() {
		return Collections.unmodifiableList(items);
	}
}
