// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.view.factories.ListCompartmentViewFactory.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/** Creates list compartments: drawer, sorting and filtering styles. */
public class ListCompartmentViewFactory extends AbstractViewFactory {

	@Override
	@SuppressWarnings("rawtypes")
	protected List createStyles(View view) {
		List<Object> styles = new ArrayList<Object>();
		styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
		styles.add(NotationFactory.eINSTANCE.createSortingStyle());
		styles.add(NotationFactory.eINSTANCE.createFilteringStyle());
		return styles;
	}
}
