// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.ConnectionHandleEditPolicy (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

/** Shows the connection handles (from getHandleFigures) of the host while the mouse hovers over it. */
public class ConnectionHandleEditPolicy extends GraphicalEditPolicy implements MouseMotionListener {

	private List<?> handles;

	@SuppressWarnings("rawtypes")

	protected List getHandleFigures() {
		return new ArrayList<Object>();
	}

	protected PreferencesHint getPreferencesHint() {
		return ((IGraphicalEditPart) getHost()).getDiagramPreferencesHint();
	}

	/** Adds the handles to the handle layer. */
	protected void showDiagramAssistant() {
		hideDiagramAssistant();
		handles = getHandleFigures();
		IFigure layer = getLayer(org.eclipse.gef.LayerConstants.HANDLE_LAYER);
		for (Object handle : handles) {
			layer.add((IFigure) handle);
		}
	}

	protected void hideDiagramAssistant() {
		if (handles != null) {
			IFigure layer = getLayer(org.eclipse.gef.LayerConstants.HANDLE_LAYER);
			for (Object handle : handles) {
				if (((IFigure) handle).getParent() == layer) {
					layer.remove((IFigure) handle);
				}
			}
			handles = null;
		}
	}

	@Override
	public void activate() {
		super.activate();
		getHostFigure().addMouseMotionListener(this);
	}

	@Override
	public void deactivate() {
		getHostFigure().removeMouseMotionListener(this);
		hideDiagramAssistant();
		super.deactivate();
	}

	public void mouseHover(MouseEvent me) {
		showDiagramAssistant();
	}

	/** Hides the handles unless the mouse left the host for one of them. */
	public void mouseExited(MouseEvent me) {
		if (handles != null) {
			for (Object handle : handles) {
				if (((IFigure) handle).containsPoint(me.getLocation())) {
					return;
				}
			}
		}
		hideDiagramAssistant();
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseMoved(MouseEvent me) {
	}

	public void mouseDragged(MouseEvent me) {
	}

	@Override
	public org.eclipse.gef.GraphicalEditPart getHost() {
		return (org.eclipse.gef.GraphicalEditPart) super.getHost();
	}
}
