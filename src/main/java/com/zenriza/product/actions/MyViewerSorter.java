/*
 * Viewer sorter that re-sorts on any property change.
 */
package com.zenriza.product.actions;

import java.text.Collator;

import org.eclipse.jface.viewers.ViewerSorter;

class MyViewerSorter extends ViewerSorter {
	public MyViewerSorter() {
		// do nothing
	}

	public MyViewerSorter(Collator collator) {
		super(collator);
	}

	/**
	 * Returning true makes a viewer's update re-sort for every changed property.
	 */
	@Override
	public boolean isSorterProperty(Object element, String property) {
		return true;
	}
}
