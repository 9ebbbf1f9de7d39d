// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.view.factories.ConnectionViewFactory.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.View;

/** Creates edges with a routing style and empty relative bendpoints. */
public class ConnectionViewFactory extends AbstractViewFactory {

	@Override
	protected View createViewObject() {
		Edge edge = NotationFactory.eINSTANCE.createEdge();
		RelativeBendpoints bendpoints = NotationFactory.eINSTANCE.createRelativeBendpoints();
		edge.setBendpoints(bendpoints);
		return edge;
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List createStyles(View view) {
		List<Object> styles = new ArrayList<Object>();
		styles.add(NotationFactory.eINSTANCE.createRoutingStyle());
		styles.add(NotationFactory.eINSTANCE.createFontStyle());
		return styles;
	}
}
