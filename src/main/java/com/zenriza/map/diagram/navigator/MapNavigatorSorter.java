/*
 * Orders navigator entries by category: each item ranks by its view's visual ID, and every other
 * element, such as a group, shares one fixed category.
 */
package com.zenriza.map.diagram.navigator;

import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import org.eclipse.jface.viewers.ViewerSorter;

public class MapNavigatorSorter extends ViewerSorter {

	private static final int GROUP_CATEGORY = 7013;

	public int category(Object element) {
		if (element instanceof MapNavigatorItem) {
			MapNavigatorItem item = (MapNavigatorItem) element;
			return MapVisualIDRegistry.getVisualID(item.getView());
		}
		return GROUP_CATEGORY;
	}

}
