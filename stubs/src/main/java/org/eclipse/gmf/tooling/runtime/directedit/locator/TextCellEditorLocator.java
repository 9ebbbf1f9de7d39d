// Stand-in for the GMF tooling runtime class org.eclipse.gmf.tooling.runtime.directedit.locator.TextCellEditorLocator.
package org.eclipse.gmf.tooling.runtime.directedit.locator;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Control;

/** Places a text cell editor over a wrapping label. */
public class TextCellEditorLocator implements CellEditorLocator {

	private final WrappingLabel label;

	public TextCellEditorLocator(WrappingLabel label) {
		this.label = label;
	}

	public WrappingLabel getWrapLabel() {
		return label;
	}

	public void relocate(CellEditor celleditor) {
		Control control = celleditor.getControl();
		Rectangle rect = label.getBounds().getCopy();
		label.translateToAbsolute(rect);
		// GMF's locator sizes the editor to its text; this stub uses the label's bounds, at least
		// 40 wide.
		control.setBounds(rect.x, rect.y, Math.max(rect.width, 40), rect.height);
	}
}
