package com.zenriza.ui.sql;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * What an SQL expression may refer to, as a tree of items (containers with their fields,
 * variables), for the completion of the expression editors.
 */
public interface ISQLDictionary {

	/**
	 * An entry of the dictionary.
	 */
	interface Item {

		/** @return the text inserted for this item */
		String getLabel();

		Image getImage();

		/** @return the items under this one, e.g. the fields of a container */
		List<Item> getChildren();

		/** @return the model object of the item */
		Object getData();
	}

	/**
	 * @return the top items of the dictionary
	 */
	List<Item> getItems();
}
