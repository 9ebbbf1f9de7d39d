// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutEditPartProvider.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;

/** A layout provider that answers with commands moving the edit parts. */
public abstract class AbstractLayoutEditPartProvider extends AbstractProvider implements ILayoutNodeProvider {

	public abstract Command layoutEditParts(GraphicalEditPart containerEditPart, IAdaptable layoutHint);

	public abstract Command layoutEditParts(List<?> selectedObjects, IAdaptable layoutHint);

	public Runnable layoutLayoutNodes(List<?> layoutNodes, boolean offsetFromBoundingBox, IAdaptable layoutHint) {
		// This stub returns null, so no layout runs; GMF's provider instead returns a runnable
		// that applies the layoutEditParts command.
		return null;
	}

	public boolean canLayoutNodes(List<?> layoutNodes, boolean shouldOffsetFromBoundingBox, IAdaptable layoutHint) {
		return true;
	}
}
