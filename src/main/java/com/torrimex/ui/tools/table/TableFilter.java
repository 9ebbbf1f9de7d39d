package com.torrimex.ui.tools.table;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter of a table by a search text: with an empty text every element is shown, otherwise the
 * elements that {@link #match(Object, String)} accepts.
 */
public abstract class TableFilter extends ViewerFilter {

	private String searchText;

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (searchText == null || searchText.isEmpty()) {
			return true;
		}
		return match(element, searchText);
	}

	/**
	 * Tells whether an element matches a non-empty search text.
	 */
	public abstract boolean match(Object element, String searchString);
}
