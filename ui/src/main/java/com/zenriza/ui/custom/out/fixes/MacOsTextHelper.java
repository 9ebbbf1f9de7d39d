package com.zenriza.ui.custom.out.fixes;

import org.eclipse.jface.util.Util;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Fix of the property sections on macOS, where the text fields of a section drawn over the sheet's
 * white background keep the window's grey instead: there the section's composite and its parent
 * pass their background on to their children. Elsewhere nothing changes.
 */
public final class MacOsTextHelper {

	private MacOsTextHelper() {
	}

	public static void handle(Composite composite, Composite parent) {
		if (!Util.isMac()) {
			return;
		}
		composite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		if (parent != null) {
			parent.setBackgroundMode(SWT.INHERIT_DEFAULT);
		}
	}
}
