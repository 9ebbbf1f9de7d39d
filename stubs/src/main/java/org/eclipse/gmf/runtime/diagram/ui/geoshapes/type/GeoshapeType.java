// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.geoshapes.type.GeoshapeType (called members only).
package org.eclipse.gmf.runtime.diagram.ui.geoshapes.type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.util.INotationType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** The types of the geometric shapes that diagrams may hold. */
public final class GeoshapeType {

	private static final String[] HINTS = { "oval", "triangle", "rectangle", "shadowRectangle", "rectangle3D", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"roundRectangle", "hexagon", "octagon", "pentagon", "diamond", "cylinder", "line" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	private static final List<INotationType> TYPES;

	static {
		List<INotationType> types = new ArrayList<INotationType>();
		for (final String hint : HINTS) {
			types.add(new INotationType() {
				public String getSemanticHint() {
					return hint;
				}

				public String getId() {
					return "org.eclipse.gmf.runtime.diagram.ui.geoshapes." + hint; //$NON-NLS-1$
				}

				// This stub gives the raw semantic hint as the display name, unlike GMF, whose
				// geoshape types carry translated display names.
				public String getDisplayName() {
					return hint;
				}

				public EClass getEClass() {
					return null;
				}

				public IEditHelper getEditHelper() {
					return null;
				}

				public ICommand getEditCommand(IEditCommandRequest request) {
					return null;
				}

				public <T> T getAdapter(Class<T> adapter) {
					return adapter.isInstance(this) ? adapter.cast(this) : null;
				}
			});
		}
		TYPES = Collections.unmodifiableList(types);
	}

	private GeoshapeType() {
	}

	public static List<INotationType> getShapeTypes() {
		return TYPES;
	}
}
