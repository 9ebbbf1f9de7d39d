package com.zenriza.ui.custom.out.common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

import com.zenriza.ui.custom.out.common.FilterViewerHelper.FilterTextModifyListener;

/**
 * A filter field for viewers. The typed text is turned into a regular expression matching any
 * string that contains it, where '*' stands for any characters and '?' for one: "ord*s" gives
 * ".*ord.*s.*" (any other character than a letter or a digit is escaped by a backslash). The
 * registered filters read it in {@link Filter#filterText}, null while the field is empty.
 */
public class TextFilter {

	private final List<Filter> filters = new ArrayList<Filter>();

	private final List<StructuredViewer> viewers = new ArrayList<StructuredViewer>();

	private String filterText;

	/**
	 * A viewer filter driven by a {@link TextFilter}.
	 */
	public abstract static class Filter extends ViewerFilter {

		/** The regular expression of the field, or null when it is empty. */
		protected String filterText;

		public Filter(TextFilter textFilter) {
			this.filterText = textFilter.filterText;
		}
	}

	/**
	 * Creates the filter field in <code>parent</code>.
	 */
	public Text create(TabbedPropertySheetWidgetFactory widgetFactory, Composite parent) {
		Text text = widgetFactory.createText(parent, "", SWT.BORDER | SWT.SEARCH); //$NON-NLS-1$
		text.addModifyListener(new FilterTextModifyListener(true, 200) {
			@Override
			protected void doFilter(org.eclipse.swt.events.ModifyEvent e) {
				setText(((Text) e.widget).getText());
			}
		});
		return text;
	}

	/**
	 * Adds the filter to the viewer; both follow the field from now on.
	 */
	public void registerFilter(StructuredViewer viewer, Filter filter) {
		filters.add(filter);
		viewers.add(viewer);
		viewer.addFilter(filter);
	}

	/**
	 * @return whether the field holds a text, so that the viewers show only what matches it
	 */
	public boolean isFiltering() {
		return filterText != null;
	}

	/**
	 * Applies a typed text to the filters and refreshes their viewers.
	 */
	public void setText(String text) {
		filterText = toRegex(text);
		for (Filter filter : filters) {
			filter.filterText = filterText;
		}
		for (StructuredViewer viewer : viewers) {
			if (!viewer.getControl().isDisposed()) {
				viewer.refresh();
			}
		}
	}

	/**
	 * @return the regular expression of a typed text, or null for an empty one
	 */
	public static String toRegex(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		StringBuilder regex = new StringBuilder(".*"); //$NON-NLS-1$
		for (char c : text.trim().toCharArray()) {
			if (c == '*' || c == '?') {
				regex.append(c == '*' ? ".*" : "."); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				// escaped one by one (no \Q..\E): the filters may lowercase the expression
				if (!Character.isLetterOrDigit(c)) {
					regex.append('\\');
				}
				regex.append(c);
			}
		}
		return regex.append(".*").toString(); //$NON-NLS-1$
	}
}
