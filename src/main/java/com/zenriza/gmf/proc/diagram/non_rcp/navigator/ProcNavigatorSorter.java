/*
 * Orders navigator entries by category: each item ranks by its view's visual ID and every other
 * element by the fixed value 7008, with lower categories first.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.navigator;

import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import org.eclipse.jface.viewers.ViewerSorter;

public class ProcNavigatorSorter extends ViewerSorter {

	private static final int GROUP_CATEGORY = 7008;

	public int category(Object element) {
		if (element instanceof ProcNavigatorItem) {
			ProcNavigatorItem item = (ProcNavigatorItem) element;
			return ProcVisualIDRegistry.getVisualID(item.getView());
		}
		return GROUP_CATEGORY;
	}

}
