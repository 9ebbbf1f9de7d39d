// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.services.layout.LayoutNodesOperation.
package org.eclipse.gmf.runtime.diagram.ui.internal.services.layout;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeProvider;

/** Asks a layout provider to lay out nodes. */
public class LayoutNodesOperation implements ILayoutNodeOperation {

	private final List<?> layoutNodes;
	private final boolean offsetFromBoundingBox;
	private final IAdaptable layoutHint;

	public LayoutNodesOperation(List<?> layoutNodes, boolean offsetFromBoundingBox, IAdaptable layoutHint) {
		this.layoutNodes = layoutNodes;
		this.offsetFromBoundingBox = offsetFromBoundingBox;
		this.layoutHint = layoutHint;
	}

	@SuppressWarnings("rawtypes")

	public List getLayoutNodes() {
		return layoutNodes;
	}

	public IAdaptable getLayoutHint() {
		return layoutHint;
	}

	public boolean shouldOffsetFromBoundingBox() {
		return offsetFromBoundingBox;
	}

	public Object execute(IProvider provider) {
		return ((ILayoutNodeProvider) provider).layoutLayoutNodes(layoutNodes, offsetFromBoundingBox, layoutHint);
	}
}
