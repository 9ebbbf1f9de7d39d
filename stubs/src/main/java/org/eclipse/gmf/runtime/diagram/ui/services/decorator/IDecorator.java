// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecorator.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

/** Decorates an edit part; refreshed when the edit part is. */
public interface IDecorator {

	void activate();

	void deactivate();

	void refresh();
}
