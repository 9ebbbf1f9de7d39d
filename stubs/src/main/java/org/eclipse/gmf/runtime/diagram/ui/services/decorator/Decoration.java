// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.decorator.Decoration.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.StackLayout;

/** A figure placed by a locator relative to the figure it decorates (and moved with it). */
public class Decoration extends org.eclipse.draw2d.Figure implements IDecoration {

	private IFigure ownerFigure;
	private Locator locator;
	private final FigureListener ownerListener = source -> relocate();

	public Decoration() {
		setLayoutManager(new StackLayout());
	}

	public void setOwnerFigure(IFigure ownerFigure) {
		if (this.ownerFigure != null) {
			this.ownerFigure.removeFigureListener(ownerListener);
		}
		this.ownerFigure = ownerFigure;
		if (ownerFigure != null) {
			ownerFigure.addFigureListener(ownerListener);
		}
	}

	public IFigure getOwnerFigure() {
		return ownerFigure;
	}

	public void setLocator(Locator locator) {
		this.locator = locator;
		relocate();
	}

	public Locator getLocator() {
		return locator;
	}

	protected void relocate() {
		if (locator != null) {
			locator.relocate(this);
		}
	}

	@Override
	public void removeNotify() {
		setOwnerFigure(null);
		super.removeNotify();
	}
}
