// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.decorator.AbstractDecorator.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

import org.eclipse.draw2d.IFigure;

/** A decorator that keeps its target and its current decoration. */
public abstract class AbstractDecorator implements IDecorator {

	private final IDecoratorTarget decoratorTarget;
	private IDecoration decoration;

	public AbstractDecorator(IDecoratorTarget decoratorTarget) {
		this.decoratorTarget = decoratorTarget;
	}

	protected IDecoratorTarget getDecoratorTarget() {
		return decoratorTarget;
	}

	public IDecoration getDecoration() {
		return decoration;
	}

	public void setDecoration(IDecoration decoration) {
		this.decoration = decoration;
	}

	protected void removeDecoration() {
		if (decoration instanceof IFigure && ((IFigure) decoration).getParent() != null) {
			((IFigure) decoration).getParent().remove((IFigure) decoration);
		}
		decoration = null;
	}

	public void deactivate() {
		removeDecoration();
	}
}
