// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeProvider.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Lays out nodes. */
public interface ILayoutNodeProvider extends IProvider {

	Runnable layoutLayoutNodes(List<?> layoutNodes, boolean offsetFromBoundingBox, IAdaptable layoutHint);

	boolean canLayoutNodes(List<?> layoutNodes, boolean shouldOffsetFromBoundingBox, IAdaptable layoutHint);
}
