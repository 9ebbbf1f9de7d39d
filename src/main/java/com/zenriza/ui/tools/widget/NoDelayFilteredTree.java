/*
 * Filtered tree whose filter refresh job gets a zero delay, so the tree refilters at once on each
 * change to the filter text.
 */
package com.zenriza.ui.tools.widget;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class NoDelayFilteredTree extends FilteredTree {
	
	public NoDelayFilteredTree(Composite parent, int treeStyle,
			PatternFilter filter, boolean useNewLook) {
		super(parent, treeStyle, filter, useNewLook);
	}

	@Override
	protected long getRefreshJobDelay() {
		return 0;
	}
}
