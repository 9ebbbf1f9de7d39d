// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest (called members only).
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A connection request for one of several element types; it holds one typed request per type. */
public class CreateUnspecifiedTypeConnectionRequest extends CreateConnectionRequest {

	private final List<IElementType> elementTypes;
	private final boolean directionReversed;
	private final Map<IElementType, CreateConnectionViewAndElementRequest> requests = new LinkedHashMap<IElementType, CreateConnectionViewAndElementRequest>();

	@SuppressWarnings("unchecked")
	public CreateUnspecifiedTypeConnectionRequest(List<?> elementTypes, boolean directionReversed,
			PreferencesHint preferencesHint) {
		this.elementTypes = new ArrayList<IElementType>((List<IElementType>) elementTypes);
		this.directionReversed = directionReversed;
		for (IElementType type : this.elementTypes) {
			requests.put(type, new CreateConnectionViewAndElementRequest(type, preferencesHint));
		}
	}

	public List<IElementType> getElementTypes() {
		return elementTypes;
	}

	public boolean isDirectionReversed() {
		return directionReversed;
	}

	public CreateConnectionViewAndElementRequest getRequestForType(IElementType type) {
		return requests.get(type);
	}

	@Override
	public void setType(Object type) {
		super.setType(type);
		// GEF's CreateRequest constructor sets the type before this class's fields are set
		if (requests == null) {
			return;
		}
		for (CreateConnectionRequest r : requests.values()) {
			r.setType(type);
		}
	}

	@Override
	public void setSourceEditPart(org.eclipse.gef.EditPart part) {
		super.setSourceEditPart(part);
		for (CreateConnectionRequest r : requests.values()) {
			r.setSourceEditPart(part);
		}
	}

	@Override
	public void setTargetEditPart(org.eclipse.gef.EditPart part) {
		super.setTargetEditPart(part);
		for (CreateConnectionRequest r : requests.values()) {
			r.setTargetEditPart(part);
		}
	}

	@Override
	public void setLocation(org.eclipse.draw2d.geometry.Point location) {
		super.setLocation(location);
		for (CreateConnectionRequest r : requests.values()) {
			r.setLocation(location);
		}
	}
}
