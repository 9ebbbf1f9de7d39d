// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.PropertyHandlerEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.EditPolicyService;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.FillStyle;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.LineStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The edit part of a notation view: its children are the visible child views, its connections
 * the visible edges; it listens to the committed changes of its view and semantic element;
 * its policies come from createDefaultEditPolicies and the edit policy providers.
 */
public abstract class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart, NotificationListener {

	private final EditPartSupport support = new EditPartSupport(this);

	/** The accessible edit part, kept by subclasses that make one. */
	protected AccessibleEditPart accessibleEP;

	protected GraphicalEditPart(EObject model) {
		setModel(model);
	}

	public View getNotationView() {
		return support.view();
	}

	public View getPrimaryView() {
		EditPart part = this;
		while (part instanceof IGraphicalEditPart && !(part instanceof ShapeEditPart || part instanceof DiagramEditPart)
				&& part.getParent() instanceof IGraphicalEditPart) {
			part = part.getParent();
		}
		return part instanceof IGraphicalEditPart ? ((IGraphicalEditPart) part).getNotationView() : getNotationView();
	}

	public EObject resolveSemanticElement() {
		return support.resolveSemanticElement();
	}

	public TransactionalEditingDomain getEditingDomain() {
		return support.getEditingDomain();
	}

	public IDiagramEditDomain getDiagramEditDomain() {
		return support.getDiagramEditDomain();
	}

	public PreferencesHint getDiagramPreferencesHint() {
		return support.getPreferencesHint();
	}

	protected IMapMode getMapMode() {
		RootEditPart root = getRoot();
		return root instanceof DiagramRootEditPart ? ((DiagramRootEditPart) root).getMapMode() : MapModeUtil.getMapMode();
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return support.getChildBySemanticHint(semanticHint);
	}

	public EditPart findEditPart(EditPart epBegin, EObject theElement) {
		return EditPartSupport.findEditPart(epBegin == null ? this : epBegin, theElement);
	}

	public Object getStructuralFeatureValue(EStructuralFeature feature) {
		View view = getNotationView();
		return view == null ? null : ViewUtil.getStructuralFeatureValue(view, feature);
	}

	protected void setStructuralFeatureValue(EStructuralFeature feature, Object value) {
		ViewUtil.setStructuralFeatureValue(getNotationView(), feature, value);
	}

	public boolean isCanonical() {
		return getEditPolicy(EditPolicyRoles.CANONICAL_ROLE) != null;
	}

	public boolean isEditModeEnabled() {
		return support.isEditModeEnabled();
	}

	public void enableEditMode() {
		support.setEditMode(true);
	}

	public void disableEditMode() {
		support.setEditMode(false);
	}

	@Override
	public Command getCommand(Request request) {
		if (!isEditModeEnabled()) {
			return UnexecutableCommand.INSTANCE;
		}
		return super.getCommand(request);
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List getModelChildren() {
		View view = getNotationView();
		return view == null ? Collections.emptyList() : new ArrayList<Object>(view.getVisibleChildren());
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List getModelSourceConnections() {
		View view = getNotationView();
		return view == null ? Collections.emptyList() : EditPartSupport.visibleEdges(view.getSourceEdges());
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List getModelTargetConnections() {
		View view = getNotationView();
		return view == null ? Collections.emptyList() : EditPartSupport.visibleEdges(view.getTargetEdges());
	}

	@Override
	protected EditPart createChild(Object model) {
		return EditPartService.getInstance().createGraphicEditPart((View) model);
	}

	@Override
	protected org.eclipse.gef.ConnectionEditPart createConnection(Object model) {
		return (org.eclipse.gef.ConnectionEditPart) EditPartService.getInstance().createGraphicEditPart((View) model);
	}

	@Override
	protected void createEditPolicies() {
		createDefaultEditPolicies();
		EditPolicyService.getInstance().createEditPolicies(this);
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.PROPERTY_HANDLER_ROLE, new PropertyHandlerEditPolicy());
	}

	@Override
	public void activate() {
		// as GMF: once only; the children that the canonical edit policies add while the parent
		// activates are active already when the parent then activates its children
		if (isActive()) {
			return;
		}
		// GMF's order: listen first, so the views the canonical edit policies make when they
		// activate (super.activate) get their edit parts
		addNotationalListeners();
		addSemanticListeners();
		super.activate();
	}

	@Override
	public void deactivate() {
		removeSemanticListeners();
		removeNotationalListeners();
		super.deactivate();
	}

	protected void addNotationalListeners() {
		addListenerFilter("View", this, getNotationView()); //$NON-NLS-1$
	}

	protected void removeNotationalListeners() {
		removeListenerFilter("View"); //$NON-NLS-1$
	}

	protected void addSemanticListeners() {
		EObject element = resolveSemanticElement();
		if (element != null) {
			addListenerFilter("SemanticModel", this, element); //$NON-NLS-1$
		}
	}

	protected void removeSemanticListeners() {
		removeListenerFilter("SemanticModel"); //$NON-NLS-1$
	}

	protected void addListenerFilter(String filterId, NotificationListener listener, EObject element) {
		support.addListenerFilter(filterId, listener, element);
	}

	protected void removeListenerFilter(String filterId) {
		support.removeListenerFilter(filterId);
	}

	public void notifyChanged(Notification notification) {
		if (isActive()) {
			handleNotificationEvent(notification);
		}
	}

	/** Refreshes what the change concerns: children, connections, visibility or visuals. */
	protected void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		NotationPackage p = NotationPackage.eINSTANCE;
		if (feature == p.getView_Visible() && event.getNotifier() == getNotationView()) {
			if (getParent() instanceof GraphicalEditPart) {
				((GraphicalEditPart) getParent()).refreshChildren();
			}
			refreshVisibility();
		} else if (feature == p.getView_PersistedChildren() || feature == p.getView_TransientChildren()) {
			refreshChildren();
		} else if (feature == p.getView_SourceEdges()) {
			refreshSourceConnections();
		} else if (feature == p.getView_TargetEdges()) {
			refreshTargetConnections();
		} else if (feature == p.getView_Element()) {
			removeSemanticListeners();
			addSemanticListeners();
			refresh();
		} else if (event.getNotifier() instanceof EObject && ((EObject) event.getNotifier()).eClass().getEPackage() == p) {
			// a change of the view, its styles or its layout; semantic changes are the subclasses' concern
			refreshVisuals();
		}
	}

	@Override
	public void refresh() {
		if (getNotationView() != null) {
			super.refresh();
		}
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshVisibility();
		refreshFont();
		refreshFontColor();
		refreshForegroundColor();
		refreshBackgroundColor();
	}

	protected void refreshVisibility() {
		View view = getNotationView();
		if (view != null && getFigure() != null) {
			setVisibility(view.isVisible());
		}
	}

	/** Shows or hides the figure; a hidden part leaves the selection. */
	protected void setVisibility(boolean vis) {
		if (!vis && getSelected() != SELECTED_NONE && getViewer() != null) {
			getViewer().deselect(this);
		}
		getFigure().setVisible(vis);
		getFigure().revalidate();
	}

	/** The diagram shown by the viewer of this part. */
	protected Diagram getDiagramView() {
		return (Diagram) getRoot().getContents().getModel();
	}

	protected void refreshFont() {
		FontStyle style = getNotationView() == null ? null
				: (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			setFont(new FontData(style.getFontName(), style.getFontHeight(),
					(style.isBold() ? SWT.BOLD : SWT.NORMAL) | (style.isItalic() ? SWT.ITALIC : SWT.NORMAL)));
		}
	}

	protected void refreshFontColor() {
		FontStyle style = getNotationView() == null ? null
				: (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			setFontColor(color(style.getFontColor()));
		}
	}

	protected void refreshForegroundColor() {
		LineStyle style = getNotationView() == null ? null
				: (LineStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getLineStyle());
		if (style != null) {
			setForegroundColor(color(style.getLineColor()));
		}
	}

	protected void refreshBackgroundColor() {
		FillStyle style = getNotationView() == null ? null
				: (FillStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFillStyle());
		if (style != null) {
			setBackgroundColor(color(style.getFillColor()));
		}
	}

	static Color color(int rgb) {
		if (Display.getCurrent() == null) {
			return null;
		}
		return org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry.getInstance()
				.getColor(new RGB(rgb & 0xFF, (rgb >> 8) & 0xFF, (rgb >> 16) & 0xFF));
	}

	/**
	 * Does nothing in this stub, so a view's FontStyle never reaches the figure, unlike GMF, which
	 * sets a font built from this FontData on the figure.
	 */
	protected void setFont(FontData fontData) {
	}

	protected void setFontColor(Color color) {
		if (color != null && getFigure() != null) {
			getFigure().setForegroundColor(color);
		}
	}

	protected void setForegroundColor(Color color) {
		if (color != null && getFigure() != null) {
			getFigure().setForegroundColor(color);
		}
	}

	protected void setBackgroundColor(Color color) {
		if (color != null && getFigure() != null) {
			getFigure().setBackgroundColor(color);
		}
	}

	protected void setLineWidth(int width) {
	}

	protected void setLineType(int lineType) {
	}

	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return getContentPane();
	}

	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		IFigure child = ((org.eclipse.gef.GraphicalEditPart) childEditPart).getFigure();
		IFigure pane = getContentPaneFor((IGraphicalEditPart) childEditPart);
		pane.add(child, index < 0 || index > pane.getChildren().size() ? -1 : index);
	}

	@Override
	protected void removeChildVisual(EditPart childEditPart) {
		IFigure child = ((org.eclipse.gef.GraphicalEditPart) childEditPart).getFigure();
		IFigure pane = getContentPaneFor((IGraphicalEditPart) childEditPart);
		if (child.getParent() == pane) {
			pane.remove(child);
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class key) {
		View view = getNotationView();
		if (key == View.class) {
			return view;
		}
		// as GMF: an EObject type adapts to the semantic element first, then to the view
		EObject element = resolveSemanticElement();
		if (element != null && key.isInstance(element)) {
			return element;
		}
		if (key.isInstance(view)) {
			return view;
		}
		return super.getAdapter(key);
	}
}
