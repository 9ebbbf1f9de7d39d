// Stand-in for the GMF tooling runtime class org.eclipse.gmf.tooling.runtime.directedit.locator.CellEditorLocatorAccess.
package org.eclipse.gmf.tooling.runtime.directedit.locator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;

/** Gives the cell editor locator of a text-aware edit part's figure. */
public final class CellEditorLocatorAccess {

	public static final CellEditorLocatorAccess INSTANCE = new CellEditorLocatorAccess();

	private CellEditorLocatorAccess() {
	}

	public CellEditorLocator getTextCellEditorLocator(ITextAwareEditPart source) {
		final IFigure figure = source.getFigure();
		if (figure instanceof WrappingLabel) {
			return new TextCellEditorLocator((WrappingLabel) figure);
		}
		return celleditor -> {
			Rectangle rect = figure.getBounds().getCopy();
			figure.translateToAbsolute(rect);
			celleditor.getControl().setBounds(rect.x, rect.y, rect.width, rect.height);
		};
	}
}
