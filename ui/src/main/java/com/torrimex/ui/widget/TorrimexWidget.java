package com.torrimex.ui.widget;

/**
 * A widget of the product that releases its own resources when it is disposed.
 */
public interface TorrimexWidget {

	/**
	 * Releases the widget's resources; called once, when the widget is disposed.
	 */
	void _dispose();
}
