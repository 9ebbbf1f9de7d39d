// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/** Creates shape nodes: a shape style and bounds. */
public abstract class AbstractShapeViewFactory extends AbstractViewFactory {

	@Override
	@SuppressWarnings("rawtypes")
	protected List createStyles(View view) {
		List<Object> styles = new ArrayList<Object>();
		styles.add(NotationFactory.eINSTANCE.createShapeStyle());
		return styles;
	}

	@Override
	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}
}
