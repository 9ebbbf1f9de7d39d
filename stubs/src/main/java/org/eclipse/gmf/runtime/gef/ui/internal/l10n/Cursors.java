// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.gef.ui.internal.l10n.Cursors (called members only).
package org.eclipse.gmf.runtime.gef.ui.internal.l10n;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

/** The cursors of the diagram tools (system cursors). */
public final class Cursors {

	public static final Cursor CURSOR_SEG_ADD = system(SWT.CURSOR_CROSS);

	private Cursors() {
	}

	private static Cursor system(int style) {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		return display.getSystemCursor(style);
	}
}
