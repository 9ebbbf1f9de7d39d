/*
 * Orders navigator elements: a pair of domain items uses the item's own compare, and any other
 * pair falls back to the default label ordering.
 */
package com.torrimex.md.diagram.navigator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * {@link ViewerSorter} for the model navigator.
 * 
 */
public class MdNavigatorSorter
	extends ViewerSorter {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof MdDomainNavigatorItem && e2 instanceof MdDomainNavigatorItem) {
			return ((MdDomainNavigatorItem)e1).compare((MdDomainNavigatorItem)e2);
		} else {
			return super.compare(viewer, e1, e2);			
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ViewerSorter#category(java.lang.Object)
	 */
	public int category(Object element) {
		// Every element gets the same category, so categories never separate elements and the
		// order comes only from compare.
		return GROUP_CATEGORY;
	}
	
	private static final int GROUP_CATEGORY = 1002;
	
}
