package com.torrimex.ui.widget;

import org.eclipse.swt.widgets.Widget;

/**
 * Helpers for {@link TorrimexWidget}s.
 */
public final class TorrimexWidgetUtils {

	private TorrimexWidgetUtils() {
	}

	/**
	 * Makes the widget call its {@link TorrimexWidget#_dispose()} when it is disposed.
	 */
	public static <W extends Widget & TorrimexWidget> void addDisposeListener(final W widget) {
		widget.addDisposeListener(e -> widget._dispose());
	}
}
