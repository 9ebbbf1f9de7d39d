// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/** Creates diagrams (in pixels, with a diagram style). */
public class DiagramViewFactory extends AbstractViewFactory {

	@Override
	protected View createViewObject() {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		// This stub fixes pixels; GMF's factory takes the unit from an overridable
		// getMeasurementUnit, which gives himetric by default.
		diagram.setMeasurementUnit(MeasurementUnit.PIXEL_LITERAL);
		return diagram;
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List createStyles(View view) {
		List<Object> styles = new ArrayList<Object>();
		styles.add(NotationFactory.eINSTANCE.createDiagramStyle());
		return styles;
	}
}
