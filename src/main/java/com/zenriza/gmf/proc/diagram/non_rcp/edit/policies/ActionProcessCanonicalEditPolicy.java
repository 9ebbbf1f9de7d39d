package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLink2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.Parameter2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramUpdater;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcLinkDescriptor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcNodeDescriptor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps the diagram of a process in step with the process: a view for each action, sub-process,
 * parameter, metadata link and XSL variable, an edge for each link and bind link.
 * 
 * @generated
 */
public class ActionProcessCanonicalEditPolicy extends CanonicalConnectionEditPolicy {

	/**
	 * @generated
	 */
	Set<Object> myFeaturesToSynchronize;

	/**
	 * @generated
	 */
	@Override
	protected List<EObject> getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List<EObject> result = new LinkedList<EObject>();
		for (Iterator<?> it = ProcDiagramUpdater.getActionProcess_1000SemanticChildren(viewObject).iterator(); it.hasNext();) {
			result.add(((ProcNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	@Override
	protected boolean shouldDeleteView(View view) {
		return true;
	}

	/**
	 * @generated
	 */
	@Override
	protected boolean isOrphaned(Collection<EObject> semanticChildren, final View view) {
		int visualID = ProcVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case ActionCodeEditPart.VISUAL_ID:
		case ActionProcessRefEditPart.VISUAL_ID:
		case SubActionProcessEditPart.VISUAL_ID:
		case ParameterEditPart.VISUAL_ID:
		case MetaDataLinkEditPart.VISUAL_ID:
		case XslVariableEditPart.VISUAL_ID:
			if (!semanticChildren.contains(view.getElement())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @generated
	 */
	@Override
	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * @generated
	 */
	@Override
	protected Set<Object> getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet<Object>();
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getActionProcess_ActionCode());
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getActionProcess_ActionProcessRef());
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getActionProcess_SubProcess());
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_Parameter());
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_MetaDataLink());
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getActionProcess_XslVariable());
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getElement_Link());
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_BindLink());
		}
		return myFeaturesToSynchronize;
	}

	/**
	 * @generated
	 */
	@Override
	protected List<?> getSemanticConnectionsList() {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	@Override
	protected EObject getSourceElement(EObject relationship) {
		return null;
	}

	/**
	 * @generated
	 */
	@Override
	protected EObject getTargetElement(EObject relationship) {
		return null;
	}

	/**
	 * @generated
	 */
	@Override
	protected void refreshSemantic() {
		super.refreshSemantic();
		refreshConnections();
	}

	/**
	 * @generated
	 */
	private Diagram getDiagram() {
		return ((View) getHost().getModel()).getDiagram();
	}

	/**
	 * Deletes the edges whose link is gone and creates those of the new links.
	 * 
	 * @generated
	 */
	private Collection<Object> refreshConnections() {
		Map<EObject, View> domain2NotationMap = new HashMap<EObject, View>();
		Collection<ProcLinkDescriptor> linkDescriptors = collectAllLinks(getDiagram(), domain2NotationMap);
		Collection<Object> existingLinks = new LinkedList<Object>(getDiagram().getEdges());
		for (Iterator<Object> linksIterator = existingLinks.iterator(); linksIterator.hasNext();) {
			Edge nextDiagramLink = (Edge) linksIterator.next();
			int diagramLinkVisualID = ProcVisualIDRegistry.getVisualID(nextDiagramLink);
			if (diagramLinkVisualID == -1) {
				if (nextDiagramLink.getSource() != null && nextDiagramLink.getTarget() != null) {
					linksIterator.remove();
				}
				continue;
			}
			EObject diagramLinkObject = nextDiagramLink.getElement();
			EObject diagramLinkSrc = nextDiagramLink.getSource() == null ? null : nextDiagramLink.getSource().getElement();
			EObject diagramLinkDst = nextDiagramLink.getTarget() == null ? null : nextDiagramLink.getTarget().getElement();
			for (Iterator<ProcLinkDescriptor> linkDescriptorsIterator = linkDescriptors.iterator(); linkDescriptorsIterator
					.hasNext();) {
				ProcLinkDescriptor nextLinkDescriptor = linkDescriptorsIterator.next();
				if (diagramLinkObject == nextLinkDescriptor.getModelElement()
						&& diagramLinkSrc == nextLinkDescriptor.getSource()
						&& diagramLinkDst == nextLinkDescriptor.getDestination()
						&& diagramLinkVisualID == nextLinkDescriptor.getVisualID()) {
					linksIterator.remove();
					linkDescriptorsIterator.remove();
					break;
				}
			}
		}
		deleteViews(existingLinks.iterator());
		return createConnections(linkDescriptors, domain2NotationMap);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	private Collection<ProcLinkDescriptor> collectAllLinks(View view, Map<EObject, View> domain2NotationMap) {
		if (!ActionProcessEditPart.MODEL_ID.equals(ProcVisualIDRegistry.getModelID(view))) {
			return Collections.EMPTY_LIST;
		}
		Collection<ProcLinkDescriptor> result = new LinkedList<ProcLinkDescriptor>();
		switch (ProcVisualIDRegistry.getVisualID(view)) {
		case ActionProcessEditPart.VISUAL_ID:
		case ActionCodeEditPart.VISUAL_ID:
		case ActionProcessRefEditPart.VISUAL_ID:
		case SubActionProcessEditPart.VISUAL_ID:
		case ParameterEditPart.VISUAL_ID:
		case MetaDataLinkEditPart.VISUAL_ID:
		case XslVariableEditPart.VISUAL_ID:
		case Parameter2EditPart.VISUAL_ID:
		case MetaDataLink2EditPart.VISUAL_ID:
		case 3003:
		case 3004:
		case 3005:
		case 3006:
		case LinkEditPart.VISUAL_ID:
		case BindLinkEditPart.VISUAL_ID:
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(ProcDiagramUpdater.getContainedLinks(view));
			}
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) { //$NON-NLS-1$
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		for (Iterator<?> children = view.getChildren().iterator(); children.hasNext();) {
			result.addAll(collectAllLinks((View) children.next(), domain2NotationMap));
		}
		for (Iterator<?> edges = view.getSourceEdges().iterator(); edges.hasNext();) {
			result.addAll(collectAllLinks((View) edges.next(), domain2NotationMap));
		}
		return result;
	}

	/**
	 * Creates the edge of each link whose two ends have a view, in the diagram.
	 * 
	 * @generated NOT
	 */
	private Collection<Object> createConnections(Collection<ProcLinkDescriptor> linkDescriptors,
			Map<EObject, View> domain2NotationMap) {
		final List<Object> created = new LinkedList<Object>();
		for (final ProcLinkDescriptor nextLinkDescriptor : linkDescriptors) {
			final View source = domain2NotationMap.get(nextLinkDescriptor.getSource());
			final View target = domain2NotationMap.get(nextLinkDescriptor.getDestination());
			if (source == null || target == null) {
				continue;
			}
			executeCommand(new ICommandProxy(new AbstractTransactionalCommand(host().getEditingDomain(),
					"Create Connection", null) { //$NON-NLS-1$
				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
					Edge edge = ViewService.getInstance().createEdge(nextLinkDescriptor.getSemanticAdapter(), getDiagram(),
							ProcVisualIDRegistry.getType(nextLinkDescriptor.getVisualID()), ViewUtil.APPEND, true,
							host().getDiagramPreferencesHint());
					if (edge != null) {
						edge.setSource(source);
						edge.setTarget(target);
						created.add(edge);
					}
					return CommandResult.newOKCommandResult(edge);
				}
			}));
		}
		return created;
	}
}
