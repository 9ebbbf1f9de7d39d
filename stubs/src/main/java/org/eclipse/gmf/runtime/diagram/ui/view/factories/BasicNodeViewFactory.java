// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.NotationFactory;

/** Creates plain nodes (labels) placed by a location. */
public class BasicNodeViewFactory extends AbstractViewFactory {

	@Override
	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createLocation();
	}
}
