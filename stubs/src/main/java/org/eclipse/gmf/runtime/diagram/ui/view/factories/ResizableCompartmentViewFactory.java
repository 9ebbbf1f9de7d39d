// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.view.factories.ResizableCompartmentViewFactory.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/** Creates resizable compartments: a drawer style. */
public class ResizableCompartmentViewFactory extends AbstractViewFactory {

	@Override
	@SuppressWarnings("rawtypes")
	protected List createStyles(View view) {
		List<Object> styles = new ArrayList<Object>();
		styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
		return styles;
	}
}
