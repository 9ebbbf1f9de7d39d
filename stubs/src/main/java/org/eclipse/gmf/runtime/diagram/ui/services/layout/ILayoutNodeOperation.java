// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;

/** An operation that lays out nodes with a layout hint (adapting to the layout type and the container edit part). */
public interface ILayoutNodeOperation extends IOperation {

	@SuppressWarnings("rawtypes")

	List getLayoutNodes();

	IAdaptable getLayoutHint();

	boolean shouldOffsetFromBoundingBox();
}
