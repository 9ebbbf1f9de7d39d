/*
 * Lets the map diagram show the mapping of one selected target container. The items it uses, and
 * containers that could link to it or join visible ones, stay normal. All other child figures and
 * their connections are alpha-blended, and the blended children are deactivated. Selecting always
 * clears the previous highlighting first, then rebuilds it and refreshes the source-set,
 * header-colour, data-set and north-tool policies found on the host. An adapter on the map drops
 * the selection once the selected container loses its last set descriptor.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.NorthToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.figures.IBlendableFigure;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.compute.validator.JoinValidator;
import com.zenriza.map.compute.validator.MappingValidator;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RTemplate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

/**
 * This policy is intended to be installed on a map. It must offers the possibility
 * to set a container as current container -> the mapping for this map is displayed.
 * This edit policy force the refresh of DataSetDecorationEditPolicy
 * 
 */
public class MappingHighlightingEditPolicy extends GraphicalEditPolicy {

	/**
	 * role of the mapping highlighting edit policy.
	 */
	public static final String ROLE_HIGHLIGHT_MAPPING = "hightlightMappingRole"; //$NON-NLS-1$

	/**
	 * Read through getSelectedTargetContainer, which gives null when nothing was set, the
	 * selection was cleared, or the container was garbage-collected.
	 */
	private java.lang.ref.WeakReference<IContainer> selectedContainer;

	/**
	 * the map the semantic adapter was attached to in activate, null if none.
	 */
	private Map adaptedMap;

	/**
	 * 
	 * @return the selected target container
	 */
	public IContainer getSelectedTargetContainer() {
		if (selectedContainer == null)
			return null;
		return selectedContainer.get();
	}

	/**
	 * monitor the removeof the mapping in a high lighting context, if the edited container is removed
	 * remore hightlighting
	 */
	private EContentAdapter semanticAdapter = new EContentAdapter() {
		@Override
		public void notifyChanged(org.eclipse.emf.common.notify.Notification msg) {
			super.notifyChanged(msg);
			if (msg.getFeature() == MapPackage.eINSTANCE.getDatastore_SetDescriptor()
					|| msg.getFeature() == MapPackage.eINSTANCE.getQuery_SetDescriptor()) {

				if (msg.getEventType() == Notification.REMOVE || msg.getEventType() == Notification.REMOVE_MANY) {
					IContainer c = (IContainer) msg.getNotifier();
					if (c == getSelectedTargetContainer()) {
						if (c.getSetDescriptor().isEmpty()) {
							setSelectedTargetContainer(null);
						}
					}
				}

			}
		}
	};

	@Override
	public void activate() {
		// The map resolved here is remembered so deactivate removes the adapter from the same
		// object even if the host's element changes later.
		Map map = (Map) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		adaptedMap = map;
		if (map != null)
			map.eAdapters().add(semanticAdapter);
		super.activate();

	}

	@Override
	public void deactivate() {
		// Detaches from the map the adapter was attached to in activate; a null map
		// means activate found no map.
		if (adaptedMap != null)
			adaptedMap.eAdapters().remove(semanticAdapter);
		adaptedMap = null;
		super.deactivate();
	}

	/**
	 * on ste le container à visionner
	 * 
	 * @param container
	 */
	public void setSelectedTargetContainer(IContainer container) {
		// removeHighlighting resets selectedContainer, so the new reference must be assigned after
		// it.
		removeHighlighting();
		// A null container is still wrapped, so highlightSelection skips its early branch and
		// instead returns after the source set is cleared.
		this.selectedContainer = new WeakReference<IContainer>(container);

		boolean enableSelectionTitleColoringEditPolicy = true;
		if (container == null)
			enableSelectionTitleColoringEditPolicy = false;

		ContainerSelectionEditPolicy ep = (ContainerSelectionEditPolicy) getHost().getEditPolicy(
				"containerHeaderColorRole"); //$NON-NLS-1$
		if (ep != null) {
			ep.setEnabled(enableSelectionTitleColoringEditPolicy);
		}

		highlightSelection();
		// Refreshed after highlightSelection so the data-set decorations read the new blending
		// state.
		DataSetDecorationEditPolicy policy = (DataSetDecorationEditPolicy) getHost().getEditPolicy(
				"dataSet.role"); //$NON-NLS-1$
		if (policy != null) {
			policy.refresh();
		}
	}

	/**
	 * 
	 * @return the map model
	 */
	private Map getMapModel() {
		EObject obj = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (obj instanceof Map) {
			return (Map) obj;
		}
		return null;
	}

	/**
	 * 
	 */
	void removeHighlighting() {

		SourceSetDecorationEditPolicy editPolicy = (SourceSetDecorationEditPolicy) getHost().getEditPolicy(
				"sourceSet.role"); //$NON-NLS-1$
		if (editPolicy != null) {
			editPolicy.setCurrentSourceSet(null);
		}
		this.selectedContainer = null;

		// Undoes highlightSelection: every child and its source connections are un-blended and
		// every child is reactivated, whatever its state was.
		for (Object o : getHost().getChildren()) {
			IGraphicalEditPart gep = (IGraphicalEditPart) o;

			IFigure f = gep.getContentPane();
			if (f instanceof IBlendableFigure) {
				((IBlendableFigure) gep.getContentPane()).setAlphaBlended(false);
			}
			gep.activate();

			for (Object c : gep.getSourceConnections()) {
				IFigure connectionFigure = ((ConnectionEditPart) c).getFigure();
				if (connectionFigure instanceof IBlendableFigure) {
					((IBlendableFigure) connectionFigure).setAlphaBlended(false);
				}
				if (c instanceof LinkEditPart) {
					((LinkEditPart) c).refresh();
				}
			}
		}

		for (Object o : getHost().getChildren()) {
			if (o instanceof ContainerEditPart) {
				NorthToolEditPolicy policy = (NorthToolEditPolicy) ((EditPart) o)
						.getEditPolicy("nothTool.role"); //$NON-NLS-1$
				if (policy != null) {
					policy.refresh();
				}
			}
		}

	}

	/**
	 * 
	 */
	void highlightSelection() {

		SourceSetDecorationEditPolicy editPolicy = (SourceSetDecorationEditPolicy) getHost().getEditPolicy(
				"sourceSet.role"); //$NON-NLS-1$
		// Only true after removeHighlighting; a selection of null arrives as a non-null reference
		// holding null.
		if (selectedContainer == null) {
			// remove highlight and exit
			editPolicy.setCurrentSourceSet(null);
			for (Object o : getHost().getChildren()) {
				if (o instanceof ContainerEditPart) {
					NorthToolEditPolicy policy = (NorthToolEditPolicy) ((EditPart) o)
							.getEditPolicy("nothTool.role"); //$NON-NLS-1$
					if (policy != null) {
						policy.refresh();
					}
				}
			}
			return;
		}
		IContainer container = selectedContainer.get();

		if (editPolicy != null) {
			editPolicy.setCurrentSourceSet(container);
		}

		for (Object o : getHost().getChildren()) {
			if (o instanceof ContainerEditPart) {
				NorthToolEditPolicy policy = (NorthToolEditPolicy) ((EditPart) o)
						.getEditPolicy("nothTool.role"); //$NON-NLS-1$
				if (policy != null) {
					policy.refresh();
				}
			}
		}

		if (container == null)
			return; // rien à faire

		RTargetSet ts = ((RMap) getMapModel().getMapReference()).getTargetSetRef(container);
		if (ts == null)
			return;

		// preserve visible
		List<MapModelItem> visibleItems = new ArrayList<MapModelItem>();
		for (DataSet ds : ts.getSourceSet().getDataSet()) {
			visibleItems.addAll(ds.getContainer());
			visibleItems.addAll(ds.getJoin());

			// A join to a child data set outside the target set is removed again. Example: data
			// set A has child B, B is not in the target set, so the join from A to B is not kept
			// as visible.
			for (DataSet p : ds.getChild()) {
				if (!ts.getSourceSet().getDataSet().contains(p)) {
					Join j = ds.getJoin4Child(p);
					if (j != null) {
						visibleItems.remove(j);
					}
				}
			}

			visibleItems.addAll(ds.getFilter());
			visibleItems.addAll(ds.getOperator());
		}
		visibleItems.add(container);

		// Templates added to visibleItems count for later templates in this loop, so template
		// order can change the result.
		for (Template t : getMapModel().getTemplate()) {

			// templates named with an 'I' or 'R' prefix are matched on their target
			if (t.getName().startsWith("I") || t.getName().startsWith("R")) { //$NON-NLS-1$ //$NON-NLS-2$
				if (((RTemplate) t.getMapReference()).getTargetRef().contains(container)) {
					visibleItems.add(t);
				}

			} else {
				if (!Collections.disjoint(((RTemplate) t.getMapReference()).getRef(), visibleItems)) {
					visibleItems.add(t);
				}
			}
		}

		// compute usable set - containers that can be linked to the selected
		// container or joined to a visible one
		List<MapModelItem> usable = new ArrayList<MapModelItem>();
		// A container outside visibleItems is kept usable when a mapping link to the selected
		// container is valid (then its joins too), or when a join to any visible container is
		// valid.
		for (IContainer c : getMapModel().getContainer()) {
			if (c == container)
				continue;
			if (visibleItems.contains(c))
				continue;

			if (!MappingValidator.INSTANCE.canCreateLink(c, container).isError()) {
				usable.add(c);
				usable.addAll(c.getDataset().getJoin());
			}
			else {
				boolean canBeJoined = false;
				for (MapModelItem it : visibleItems) {
					if (it instanceof IContainer) {
						if (!JoinValidator.INSTANCE.canCreateLink(it, c).isError()) {
							canBeJoined = true;
							break;
						}
					}
				}
				if (canBeJoined) {
					usable.add(c);
				}
			}
		}

		// set alpha on figure belonging to c
		for (Object obj : getHost().getChildren()) {

			EObject it = ((IGraphicalEditPart) obj).resolveSemanticElement();

			// A child is blended only when its content pane supports blending, and only then is it
			// deactivated.
			if (!visibleItems.contains(it) && !usable.contains(it)) {
				IFigure f = ((IGraphicalEditPart) obj).getContentPane();
				if (f instanceof IBlendableFigure) {
					((IBlendableFigure) f).setAlphaBlended(true);
					((IGraphicalEditPart) obj).deactivate();
				}
			}

			for (Object c : ((IGraphicalEditPart) obj).getSourceConnections()) {
				EObject itTarget = ((IGraphicalEditPart) ((ConnectionEditPart) c).getTarget()).resolveSemanticElement();
				EObject itSource = ((IGraphicalEditPart) ((ConnectionEditPart) c).getSource()).resolveSemanticElement();

				// A connection is blended when either end is neither visible nor usable.
				if ((!visibleItems.contains(itTarget) && !usable.contains(itTarget))
						|| (!visibleItems.contains(itSource) && !usable.contains(itSource))) {
					IFigure f = ((ConnectionEditPart) c).getFigure();
					if (f instanceof IBlendableFigure) {
						((IBlendableFigure) ((ConnectionEditPart) c).getFigure()).setAlphaBlended(true);
					}

				}

				if (c instanceof LinkEditPart) {

					// target set links of other containers are blended too
					if ("targetSetLink".equals(((LinkEditPart) c).getNotationView().getType()) //$NON-NLS-1$
							&& itSource != getSelectedTargetContainer()) {
						IFigure f = ((ConnectionEditPart) c).getFigure();
						if (f instanceof IBlendableFigure) {
							((IBlendableFigure) ((ConnectionEditPart) c).getFigure()).setAlphaBlended(true);
						}

					}
					((LinkEditPart) c).refresh();
				}
			}

		}

		for (Object o : getHost().getChildren()) {
			if (o instanceof ContainerEditPart) {
				NorthToolEditPolicy policy = (NorthToolEditPolicy) ((EditPart) o)
						.getEditPolicy("nothTool.role"); //$NON-NLS-1$
				if (policy != null) {
					policy.refresh();
				}
			}
		}

	}

	/**
	 * return true if the dataset belongs to the current targetSet
	 * 
	 * @param ds
	 * @return
	 */
	public boolean isDataSetVisible(DataSet ds) {

		// Judged from the figure of the data set's first container: not blended means visible. No
		// container, no edit part or a non-blendable figure gives false.
		if (!ds.getContainer().isEmpty()) {
			IGraphicalEditPart ep = (IGraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost(),
					(EObject) ds.getContainer().get(0));
			if (ep != null) {
				IFigure f = ep.getContentPane();
				if (f instanceof IBlendableFigure) {
					return !((IBlendableFigure) f).isAlphaBlended();
				}
			}
		}
		return false;

	}

	/**
	 * 
	 */
	public void refresh() {
		// Re-selecting the current container rebuilds the highlighting from the model as it is
		// now.
		setSelectedTargetContainer(getSelectedTargetContainer());

	}

}
