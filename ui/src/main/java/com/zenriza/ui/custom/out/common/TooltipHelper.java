package com.zenriza.ui.custom.out.common;

import org.eclipse.jface.window.DefaultToolTip;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.widgets.Control;

/**
 * Shows a text, for example the description of an element, in a tool tip when the mouse rests on
 * a control.
 */
public class TooltipHelper {

	private final DefaultToolTip toolTip;

	public TooltipHelper(String text, Control control) {
		toolTip = new DefaultToolTip(control, ToolTip.NO_RECREATE, false);
		toolTip.setText(text);
	}

	/**
	 * Removes the tool tip from its control.
	 */
	public void dispose() {
		toolTip.deactivate();
	}
}
