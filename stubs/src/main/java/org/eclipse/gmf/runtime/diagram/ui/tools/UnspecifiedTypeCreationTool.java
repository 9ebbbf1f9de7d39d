// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/** A palette tool that creates an element (of its first element type) and its view. */
public class UnspecifiedTypeCreationTool extends CreationTool {

	private final List<?> elementTypes;

	public UnspecifiedTypeCreationTool(List<?> elementTypes) {
		this.elementTypes = elementTypes;
	}

	@SuppressWarnings("rawtypes")

	public List getElementTypes() {
		return elementTypes;
	}

	@Override
	protected Request createTargetRequest() {
		// Only the first type is used, and the view is always a node; GMF's own tool sends a
		// CreateUnspecifiedTypeRequest with every type. An empty list throws here.
		IElementType type = (IElementType) elementTypes.get(0);
		PreferencesHint hint = getCurrentViewer() != null && getCurrentViewer().getContents() instanceof IGraphicalEditPart
				? ((IGraphicalEditPart) getCurrentViewer().getContents()).getDiagramPreferencesHint()
				: PreferencesHint.USE_DEFAULTS;
		return new CreateViewAndElementRequest(new CreateViewAndElementRequest.ViewAndElementDescriptor(
				new CreateElementRequestAdapter(new CreateElementRequest(type)), org.eclipse.gmf.runtime.notation.Node.class,
				type instanceof IHintedType ? ((IHintedType) type).getSemanticHint() : null, hint));
	}
}
