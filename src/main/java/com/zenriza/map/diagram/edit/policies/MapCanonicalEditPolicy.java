package com.zenriza.map.diagram.edit.policies;

import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Variable;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapLinkDescriptor;
import com.zenriza.map.diagram.part.MapNodeDescriptor;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.helpers.AdditionalPropertyHelperHandler;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.util.InheritanceHelper;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.DeferredLayoutCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetViewMutabilityCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import com.zenriza.gmf.map.diagram.custom.edit.parts.TargetFilterEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.edit.parts.OperatorEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;

/**
 * @generated
 */
public class MapCanonicalEditPolicy extends CanonicalConnectionEditPolicy {

	/**
	 * @generated
	 */
	private Set<EStructuralFeature> myFeaturesToSynchronize;

	/**
	 * @generated NOT
	 */
	@Override
	protected void refreshOnActivate() {
		List<?> c = getHost().getChildren();
		for (int i = 0; i < c.size(); i++) {
			EditPart childEditPart = (EditPart) c.get(i);
			childEditPart.activate();
		}
		super.refreshOnActivate();
	}

	/**
	 * @generated NOT
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet<EStructuralFeature>();
			myFeaturesToSynchronize.add(MapPackage.eINSTANCE.getMap_Query());

			myFeaturesToSynchronize.add(MapPackage.eINSTANCE.getMap_Outliner());

			myFeaturesToSynchronize.add(MapPackage.eINSTANCE.getMap_Inliner());

			myFeaturesToSynchronize.add(MapPackage.eINSTANCE.getMap_Filter());

			myFeaturesToSynchronize.add(MapPackage.eINSTANCE.getMap_Variable());

			myFeaturesToSynchronize.add(MapPackage.eINSTANCE.getMap_Datastore());

			myFeaturesToSynchronize.add(MapPackage.eINSTANCE.getMap_Join());

		}
		return myFeaturesToSynchronize;
	}

	/**
	 * @generated NOT
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		LinkedList result = new LinkedList();
		List<MapNodeDescriptor> childDescriptors = MapDiagramUpdater.getSemanticChildren(viewObject);
		for (MapNodeDescriptor d : childDescriptors) {
			result.add(d.getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection<EObject> semanticChildren, final View view) {
		if (isMyDiagramElement(view)) {
			return !semanticChildren.contains(view.getElement());
		}
		return false;
	}

	/**
	 * @generated
	 */
	private boolean isMyDiagramElement(View view) {
		int visualID = MapVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case QueryEditPart.VISUAL_ID:
		case FilterEditPart.VISUAL_ID:
		case VariableEditPart.VISUAL_ID:
		case DatastoreEditPart.VISUAL_ID:
		case JoinEditPart.VISUAL_ID:
		case TargetFilterEditPart.VISUAL_ID:
		case OperatorEditPart.VISUAL_ID:
		case OutlinerEditPart.VISUAL_ID:
			return true;
		}
		return "datastore.view".equals(view.getType());
	}

	/**
	 * @generated NOT
	 */
	@Override
	@SuppressWarnings( { "rawtypes", "unchecked" })
	protected void refreshSemantic() {
		if (resolveSemanticElement() == null) {
			return;
		}
		LinkedList<IAdaptable> createdViews = new LinkedList<IAdaptable>();
		List<MapNodeDescriptor> childDescriptors = MapDiagramUpdater.getSemanticChildren((View) getHost().getModel());
		LinkedList<View> orphaned = new LinkedList<View>();
		LinkedList<View> knownViewChildren = new LinkedList<View>();

		for (Iterator it = getViewChildren().iterator(); it.hasNext();) {
			View v = (View) it.next();
			if (isMyDiagramElement(v)) {
				knownViewChildren.add(v);
			}
		}

		List<MapNodeDescriptor> additionalDescriptors = new ArrayList<MapNodeDescriptor>();
		Iterator<MapNodeDescriptor> descriptorsIterator = childDescriptors.iterator();

		while (descriptorsIterator.hasNext()) {
			MapNodeDescriptor next = descriptorsIterator.next();
			String hint = MapVisualIDRegistry.getType(next.getVisualID());
			if (next.getVisualID() == -1 && next.getSemanticHint() != null) {
				hint = next.getSemanticHint();
			}
			LinkedList<View> perfectMatch = new LinkedList<View>();

			for (View childView : getViewChildren()) {
				EObject semanticElement = childView.getElement();
				if (next.getModelElement().equals(semanticElement) || (childView instanceof NodeView && ((NodeView) childView).getSubElement() == next.getModelElement())) {
					if (hint.equals(childView.getType())) {
						if (hint.equals("2006")) {
							// a target filter view must also show the descriptor's dataset, if it has one
							EObject ds = ((MapNodeDescriptor.TargetFilterNodeDescriptor) next).getDataSet();
							if (childView instanceof NodeView) {
								if (ds == ((NodeView) childView).getSubElement() || ds == null) {
									perfectMatch.add(childView);
								}
							} else if (childView instanceof Node) {
								if (ds == null) {
									perfectMatch.add(childView);
								}
							}
						} else {
							perfectMatch.add(childView);
						}
					}
				}
			}

			if (!perfectMatch.isEmpty()) {
				descriptorsIterator.remove();
				if (perfectMatch.getFirst().getType().equals("2006")) {
					knownViewChildren.removeAll(perfectMatch);
				} else {
					knownViewChildren.remove(perfectMatch.getFirst());
					// Detect a section composite which doesn't contain any label view.
					if (perfectMatch.getFirst().getType().equals("2004")) {
						boolean missLabelView = true;
						for (Object c : perfectMatch.getFirst().getChildren()) {
							if (((View) c).getType().equals("5007")) {
								missLabelView = false;
								break;
							}
						}
						if (missLabelView) {
							MapNodeDescriptor desc = new MapNodeDescriptor(perfectMatch.getFirst().getElement(), "5007");
							additionalDescriptors.add(desc);
						}
					}
				}
			}
		}

		orphaned.addAll(knownViewChildren);

		ArrayList<CreateViewRequest.ViewDescriptor> viewDescriptors = new ArrayList<CreateViewRequest.ViewDescriptor>(childDescriptors.size());
		for (MapNodeDescriptor next : childDescriptors) {
			String hint = MapVisualIDRegistry.getType(next.getVisualID());
			if (next.getVisualID() == -1) {
				hint = next.getSemanticHint();
			}
			IAdaptable elementAdapter = null;
			if (next instanceof MapNodeDescriptor.TargetFilterNodeDescriptor) {
				elementAdapter = (IAdaptable) next;
			} else {
				elementAdapter = new CanonicalEditPolicy.CanonicalElementAdapter(next.getModelElement(), hint);
			}
			CreateViewRequest.ViewDescriptor descriptor = new CreateViewRequest.ViewDescriptor(elementAdapter, Node.class, hint, ViewUtil.APPEND, false, host().getDiagramPreferencesHint());
			viewDescriptors.add(descriptor);
		}
		boolean changed = deleteViews(orphaned.iterator());

		CreateViewRequest request = getCreateViewRequest(viewDescriptors);
		Command cmd = getCreateViewCommand(request);
		if (cmd != null && cmd.canExecute()) {
			SetViewMutabilityCommand.makeMutable(new EObjectAdapter(host().getNotationView())).execute();
			executeCommand(cmd);
			@SuppressWarnings("unchecked")
			List<IAdaptable> nl = (List<IAdaptable>) request.getNewObject();
			createdViews.addAll(nl);
		}

		if (changed || !createdViews.isEmpty()) {
			postProcessRefreshSemantic(createdViews);
		}
		List<MapModelItem> itemsWithHelper = new ArrayList<MapModelItem>();
		if (!createdViews.isEmpty()) {
			for (final CreateViewRequest.ViewDescriptor v : viewDescriptors) {
				if (v.getElementAdapter() != null) {
					MapModelItem modelObject = (MapModelItem) v.getElementAdapter().getAdapter(MapModelItem.class);
					if (modelObject != null) {
						if (!modelObject.getAdditionalProperty("com.zenriza.map.helpers.diagram").isEmpty()) {
							itemsWithHelper.add(modelObject);
						}
					}
				}
			}
		}

		List createdConnectionViews = new LinkedList();
		createdConnectionViews.addAll(refreshSemanticConnections());
		// Connections are rebuilt from the link descriptors once the node views exist
		createdConnectionViews.addAll(refreshConnections());

		if (!createdViews.isEmpty()) {
			DeferredLayoutCommand layoutCmd = new DeferredLayoutCommand(host().getEditingDomain(), createdViews, host()) {

				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
					CommandResult res = super.doExecuteWithResult(progressMonitor, info);
					if (!itemsWithHelper.isEmpty()) {
						try {
							AdditionalPropertyHelperHandler.INSTANCE.handleProperties(itemsWithHelper, "com.zenriza.map.helpers.diagram");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return res;
				}

			};
			executeCommand(new ICommandProxy(layoutCmd));
		} else {
			if (!itemsWithHelper.isEmpty()) {
				try {
					AdditionalPropertyHelperHandler.INSTANCE.handleProperties(itemsWithHelper, "com.zenriza.map.helpers.diagram");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		makeViewsImmutable(createdViews);
	}

	/**
	 * @generated NOT
	 */
	private Collection refreshConnections() {
		final Map domain2NotationMap = new HashMap();
		final Map domain2NotationViewMap = new HashMap();
		// We can have more than one view for a same element 
		List linkDescriptors = new ArrayList(collectAllLinks(getDiagram(), domain2NotationMap, domain2NotationViewMap));
		// Filter duplicated link descriptors
		Iterator linkDescriptorIterator = linkDescriptors.iterator();
		while (linkDescriptorIterator.hasNext()) {
			MapLinkDescriptor nextLinkDescriptor = (MapLinkDescriptor) linkDescriptorIterator.next();
			boolean duplicated = false;
			for (Object o : linkDescriptors) {
				if (o == nextLinkDescriptor) {
					continue;
				}
				MapLinkDescriptor d = (MapLinkDescriptor) o;
				if (d.getSource() == nextLinkDescriptor.getSource() && d.getDestination() == nextLinkDescriptor.getDestination()) {
					if (d.getHint().equals(nextLinkDescriptor.getHint())) {
						if ("targetLink".equals(d.getHint()) || "targetSetLink".equals(d.getHint())) {
							if (d.getSourceField() == nextLinkDescriptor.getSourceField() && nextLinkDescriptor.getTargetField() == d.getTargetField()) {
								if ("targetSetLink".equals(d.getHint())) {
									if ((nextLinkDescriptor.getSetDescriptor() != null || d.getSetDescriptor() == null) && nextLinkDescriptor.getSetDescriptor() != d.getSetDescriptor()) {
										continue;
									}
									duplicated = true;
									break;
								}
								duplicated = true;
								break;
							} else {
								View v = findView4Field(domain2NotationViewMap, d.getSourceField());
								View v2 = findView4Field(domain2NotationViewMap, nextLinkDescriptor.getSourceField());
								View v3 = findView4Field(domain2NotationViewMap, d.getTargetField());
								View v4 = findView4Field(domain2NotationViewMap, nextLinkDescriptor.getTargetField());
								if (v == v2 && v3 == v4) {
									if ("targetSetLink".equals(d.getHint())) {
										if ((nextLinkDescriptor.getSetDescriptor() != null || d.getSetDescriptor() == null) && nextLinkDescriptor.getSetDescriptor() != d.getSetDescriptor()) {
											continue;
										}
										duplicated = true;
										break;
									}
									duplicated = true;
									break;
								}
							}
						} else if (nextLinkDescriptor.getHint().equals("joinLink") || nextLinkDescriptor.getHint().equals("joinDeductedLink")) {
							if (nextLinkDescriptor.getSetDescriptor() != d.getSetDescriptor()) {
								continue;
							}
							duplicated = true;
							break;
						} else {
							duplicated = true;
							break;
						}
					} else if ((nextLinkDescriptor.getHint().equals("joinLink") || nextLinkDescriptor.getHint().equals("joinDeductedLink"))) {
						duplicated = true;
						break;
					}
				}
			}
			if (duplicated) {
				linkDescriptorIterator.remove();
			}
		}
		Collection existingLinks = new LinkedList(getDiagram().getEdges());
		for (Iterator linksIterator = existingLinks.iterator(); linksIterator.hasNext();) {
			Edge nextDiagramLink = (Edge) linksIterator.next();
			int diagramLinkVisualID = MapVisualIDRegistry.getVisualID(nextDiagramLink);
			if (diagramLinkVisualID == -1) {
				if (nextDiagramLink.getSource() != null && nextDiagramLink.getTarget() != null) {
					linksIterator.remove();
				}
				continue;
			}
			if ("targetDataSetLink".equals(nextDiagramLink.getType()) && nextDiagramLink.getElement() == null) {
				linksIterator.remove();
				continue;
			}
			EObject diagramLinkObject = nextDiagramLink.getElement();
			EObject diagramLinkSrc = nextDiagramLink.getSource() == null ? null : nextDiagramLink.getSource().getElement();
			EObject diagramLinkDst = nextDiagramLink.getTarget() == null ? null : nextDiagramLink.getTarget().getElement();
			boolean removed = false;
			Iterator diagramLinkDescriptorIterator = linkDescriptors.iterator();
			while (diagramLinkDescriptorIterator.hasNext()) {
				MapLinkDescriptor nextLinkDescriptor = (MapLinkDescriptor) diagramLinkDescriptorIterator.next();
				if (diagramLinkSrc == nextLinkDescriptor.getSource() && diagramLinkDst == nextLinkDescriptor.getDestination()) {
					if (nextLinkDescriptor.getHint().equals(nextDiagramLink.getType())) {
						if ("targetLink".equals(nextLinkDescriptor.getHint())) {
							View v = findView4Field(domain2NotationViewMap, nextLinkDescriptor.getSourceField());
							View v2 = findView4Field(domain2NotationViewMap, nextLinkDescriptor.getTargetField());
							if (v == null && v2 == null) {
								if (nextDiagramLink.getSource() instanceof NodeView || nextDiagramLink.getTarget() instanceof NodeView) {
									continue;
								}
								if (removed) {
									continue;
								}
								linksIterator.remove();
								removed = true;
								diagramLinkDescriptorIterator.remove();
								continue;
							} else {
								if ((v != null && nextDiagramLink.getSource() == v && (v2 == nextDiagramLink.getTarget() || nextDiagramLink.getTarget().getElement() == nextLinkDescriptor.getDestination())) || (v2 != null && nextDiagramLink.getTarget() == v2 && (v == nextDiagramLink.getSource() || nextDiagramLink.getSource().getElement() == nextLinkDescriptor.getSource()))) {
									if (removed) {
										continue;
									}
									linksIterator.remove();
									removed = true;
									diagramLinkDescriptorIterator.remove();
								}
								continue;
							}
						} else if ("targetSetLink".equals(nextLinkDescriptor.getHint())) {
							if (diagramLinkObject != nextLinkDescriptor.getSetDescriptor()) {
								continue;
							}
							if (removed) {
								continue;
							}
							linksIterator.remove();
							removed = true;
							diagramLinkDescriptorIterator.remove();
						} else {
							if (removed) {
								continue;
							}
							linksIterator.remove();
							removed = true;
							diagramLinkDescriptorIterator.remove();
						}
					}
				} else if (nextLinkDescriptor.getHint().equals(nextDiagramLink.getType())) {
					switch (nextLinkDescriptor.getHint()) {
					case "targetSetLink":
						if (diagramLinkSrc != nextLinkDescriptor.getSource()) {
							continue;
						}
						if (diagramLinkObject != nextLinkDescriptor.getSetDescriptor()) {
							continue;
						}
						if (removed) {
							continue;
						}
						linksIterator.remove();
						removed = true;
						diagramLinkDescriptorIterator.remove();
						break;
					case "operatorLink":
						if (diagramLinkSrc != nextLinkDescriptor.getSource()) {
							continue;
						}
						if (nextLinkDescriptor.getSetDescriptor() != diagramLinkObject) {
							continue;
						}
						if (removed) {
							continue;
						}
						linksIterator.remove();
						removed = true;
						diagramLinkDescriptorIterator.remove();
						break;
					case "targetDataSetLink":
						if (diagramLinkSrc != nextLinkDescriptor.getSource()) {
							continue;
						}
						if (diagramLinkObject != nextLinkDescriptor.getSetDescriptor()) {
							continue;
						}
						if (removed) {
							continue;
						}
						linksIterator.remove();
						removed = true;
						diagramLinkDescriptorIterator.remove();
						break;
					case "targetLink": {
						View viewSrc = findView4Field(domain2NotationViewMap, nextLinkDescriptor.getSourceField());
						View viewTrg = findView4Field(domain2NotationViewMap, nextLinkDescriptor.getTargetField());
						if ((viewSrc == diagramLinkSrc && (diagramLinkDst == nextLinkDescriptor.getDestination() || diagramLinkDst == viewTrg)) || (viewTrg == diagramLinkDst && (diagramLinkSrc == nextLinkDescriptor.getSource() || diagramLinkSrc == viewSrc))) {
							if (removed) {
								continue;
							}
							linksIterator.remove();
							removed = true;
							diagramLinkDescriptorIterator.remove();
						}
					}
					}
				}
			}
		}
		deleteViews(existingLinks.iterator());
		//end of filtering
		return createConnections(linkDescriptors, domain2NotationMap, domain2NotationViewMap);
	}

	/**
	 * @generated NOT
	 */
	private View findView4Field(final Map domain2NotationViewMap, EObject targetField) {
		View v = (View) domain2NotationViewMap.get(targetField);
		if (v != null) {
			return v;
		}
		if (targetField instanceof Field) {
			v = findView4Field(domain2NotationViewMap, ((Field) targetField).getParent());
		}
		return v;
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected boolean shouldDeleteView(View view) {
		if (view instanceof Edge) {
			return true;
		}
		return super.shouldDeleteView(view) || view.getElement() != null && view.getElement().eContainer() != null;
	}

	/**
	 * @generated
	 */
	private Collection createConnections(Collection linkDescriptors, Map domain2NotationMap, Map domain2NotationViewMap) {
		List adapters = new LinkedList();
		for (Iterator linkDescriptorsIterator = linkDescriptors.iterator(); linkDescriptorsIterator.hasNext();) {
			MapLinkDescriptor nextLinkDescriptor = (MapLinkDescriptor) linkDescriptorsIterator.next();
			String semanticHint = nextLinkDescriptor.getHint();
			EditPart sourceEditPart = null;
			EditPart targetEditPart = null;
			sourceEditPart = getEditPart(nextLinkDescriptor.getSource(), domain2NotationMap, domain2NotationViewMap, nextLinkDescriptor.getSourceField(), "targetDataSetLink".equals(nextLinkDescriptor.getHint()) ? nextLinkDescriptor.getDestination() : null);
			targetEditPart = getEditPart(nextLinkDescriptor.getDestination(), domain2NotationMap, domain2NotationViewMap, nextLinkDescriptor.getTargetField(), "joinLink".equals(nextLinkDescriptor.getHint()) ? nextLinkDescriptor.getSource() : null);
			if (sourceEditPart == null || targetEditPart == null) {
				if (!(targetEditPart == null && ("targetSetLink".equals(nextLinkDescriptor.getHint()) || "operatorLink".equals(nextLinkDescriptor.getHint()) || "targetDataSetLink".equals(nextLinkDescriptor.getHint()))) || sourceEditPart == null) {
					continue;
				}
			}
			DataSet targetFilterJoinDataset = null;
			if ((semanticHint.equals("joinLink") || semanticHint.equals("joinDeductedLink")) && nextLinkDescriptor.getSetDescriptor() instanceof DataSet) {
				targetFilterJoinDataset = (DataSet) nextLinkDescriptor.getSetDescriptor();
			}
			CreateConnectionViewRequest.ConnectionViewDescriptor descriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(nextLinkDescriptor.getSemanticAdapter((View) (targetFilterJoinDataset == null ? domain2NotationMap.get(nextLinkDescriptor.getSource()) : domain2NotationViewMap.get(Arrays.asList(new EObject[] { nextLinkDescriptor.getSource(), targetFilterJoinDataset }))), (View) domain2NotationMap.get(nextLinkDescriptor.getDestination())), semanticHint, ViewUtil.APPEND, false, ((IGraphicalEditPart) getHost()).getDiagramPreferencesHint());
			CreateConnectionViewRequest ccr = new CreateConnectionViewRequest(descriptor);
			ccr.setType(RequestConstants.REQ_CONNECTION_START);
			ccr.setSourceEditPart(sourceEditPart);
			Command cmd = sourceEditPart.getCommand(ccr);
			if (targetEditPart == null) {
				ccr.setTargetEditPart(sourceEditPart);
				ccr.setType(RequestConstants.REQ_CONNECTION_END);
				cmd = sourceEditPart.getCommand(ccr);
			} else {
				ccr.setTargetEditPart(targetEditPart);
				ccr.setType(RequestConstants.REQ_CONNECTION_END);
				cmd = targetEditPart.getCommand(ccr);
			}
			if (cmd != null && cmd.canExecute()) {
				executeCommand(cmd);
				IAdaptable viewAdapter = (IAdaptable) ccr.getNewObject();
				if (viewAdapter != null) {
					adapters.add(viewAdapter);
				}
			}
		}
		return adapters;
	}

	/**
	 * @generated
	 */
	private Diagram getDiagram() {
		return ((View) getHost().getModel()).getDiagram();
	}

	/**
	 * @generated
	 */
	private EditPart getEditPart(EObject domainModelElement, Map domain2NotationMap) {
		View view = (View) domain2NotationMap.get(domainModelElement);
		if (view != null) {
			return (EditPart) getHost().getViewer().getEditPartRegistry().get(view);
		}
		return null;
	}

	/**
	 * @generated NOT
	 */
	private EditPart getEditPart(EObject domainModelElement, Map domain2NotationMap, Map domain2NotationViewMap, EObject subElement, EObject targetSetSource) {
		if(subElement == null) {
			if(domainModelElement instanceof Datastore) {
				if(targetSetSource instanceof DataSet) {
					List<DataSet> dataSetHierarchy = InheritanceHelper.getDataSetHierarchy((DataSet) targetSetSource);
					for(Field f : ((Datastore) domainModelElement).getField()) {
						NodeView nodeView = (NodeView)domain2NotationViewMap.get(f);
						if(nodeView != null) {
							boolean allFieldsSourceBelongsToDataSetHierarchy = true;
							boolean hasOneFieldFromtargetSetSource = false;
							for(final Object o : nodeView.getChildren()) {
								if(o instanceof View && "7004".equals(((View)o).getType())) {
									for(final Object grandChild : ((View)o).getChildren()) {
										if(grandChild instanceof View) {
											if(((View)grandChild).getElement() instanceof Field) {
												Field field = (Field) (((View)grandChild).getElement());
												for(Expression ex : field.getExpression()) {
													for(RSourceItem s : ((RExpression)ex.getMapReference()).getSourceRef()) {
														if(s.getDataModel() instanceof ILogicalField) {
															DataSet ds = ((IContainer)s.getDataModel().eContainer()).getDataset();
															if(!hasOneFieldFromtargetSetSource && ds == targetSetSource) {
																hasOneFieldFromtargetSetSource = true;
															}
															if(!dataSetHierarchy.contains(ds)) {
																allFieldsSourceBelongsToDataSetHierarchy = false;
																break;
															}
														}
													}
													if(!allFieldsSourceBelongsToDataSetHierarchy) break;
												}
											}
										}
										if(!allFieldsSourceBelongsToDataSetHierarchy) break;
									}
									if(hasOneFieldFromtargetSetSource && allFieldsSourceBelongsToDataSetHierarchy) {
										return (EditPart) getHost().getViewer().getEditPartRegistry().get(nodeView);
									}
								} 
							}
						}

					}
				} else if(targetSetSource instanceof Clause && !((Datastore)domainModelElement).getSubsetRootField().isEmpty()) {
					boolean sourcesMightBeFromNodeView = false;
					for(RSourceItem s : ((RClause) ((Clause)targetSetSource).getMapReference()).getSourceRef()) {
						if(s.getDataModel() instanceof ILogicalField && s.getDataModel().eContainer() == domainModelElement) {
							sourcesMightBeFromNodeView = true;
							break;
						}
					}
					if(sourcesMightBeFromNodeView) {
						for(Field f : ((Datastore) domainModelElement).getField()) {
							NodeView nodeView = (NodeView)domain2NotationViewMap.get(f);
							if(nodeView != null) {
								List<Field> viewFields = new ArrayList<Field>();
								for(final Object o : nodeView.getChildren()) {
									if(o instanceof View && "7004".equals(((View)o).getType())) {
										for(final Object grandChild : ((View)o).getChildren()) {
											if(grandChild instanceof View) {
												if(((View)grandChild).getElement() instanceof Field) {
													Field field = (Field) (((View)grandChild).getElement());
													viewFields.add(field);
												}
											}
										}
									} 
								}
								boolean containsAll = true;
								for(RSourceItem s : ((RClause) ((Clause)targetSetSource).getMapReference()).getSourceRef()) {
									if(s.getDataModel() instanceof ILogicalField && !viewFields.contains(s.getDataModel())) {
										if(targetSetSource instanceof Join) {
											Join join = (Join) targetSetSource;
											IContainer otherDataStore = null;
											if(join.getLeft() == domainModelElement) {
												otherDataStore = join.getRight();
												if(otherDataStore == domainModelElement) {
													otherDataStore = null;
												}
											} else if(join.getRight() == domainModelElement) {
												otherDataStore = join.getLeft();
												if(otherDataStore == domainModelElement) {
													otherDataStore = null;
												}
											}
											if(otherDataStore != null && otherDataStore == (IContainer)s.getDataModel().eContainer()) {
												continue;
											}
										}
										containsAll = false;
										break;
									}
								}
								if(containsAll) {
									return (EditPart) getHost().getViewer().getEditPartRegistry().get(nodeView);
								}
							}
						}
					}
				}
			}
			return getEditPart(domainModelElement, domain2NotationMap);
		}
		View view = findView4Field(domain2NotationViewMap, subElement);
		if(view instanceof NodeView) {
			return (EditPart) getHost().getViewer().getEditPartRegistry().get(view);
		}
		return getEditPart(domainModelElement, domain2NotationMap);
	}

	/**
	 * @generated NOT
	 */
	private Collection collectAllLinks(View view, Map domain2NotationMap, Map domain2NotationViewMap) {
		if (!"Map".equals(MapVisualIDRegistry.getModelID(view))) {
			return Collections.EMPTY_LIST;
		}
		Collection result = new LinkedList();
		switch (MapVisualIDRegistry.getVisualID(view)) {
		case MapEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement())) {
				result.addAll(MapDiagramUpdater.getMap_1000ContainedLinks(view));
			}
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		case QueryEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		case FilterEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		case VariableEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		case DatastoreEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		case JoinEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		case TargetFilterEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			domain2NotationViewMap.put(Arrays.asList(new EObject[] { ((NodeView) view).getElement(), ((NodeView) view).getSubElement() }), view);
			break;
		}
		case InputParameterEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		case OperatorEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		case OutlinerEditPart.VISUAL_ID: {
			if (!domain2NotationMap.containsKey(view.getElement()) || view.getEAnnotation("Shortcut") == null) {
				domain2NotationMap.put(view.getElement(), view);
			}
			break;
		}
		default:
			if ("datastore.view".equals(view.getType())) {
				if (domain2NotationViewMap.get(((NodeView) view).getSubElement()) != null) {
					NodeView curV = (NodeView) domain2NotationViewMap.get(((NodeView) view).getSubElement());
					if (((ILogicalField) curV.getSubElement()).getDescendants().contains(((NodeView) view).getSubElement())) {
						domain2NotationViewMap.put(((NodeView) view).getSubElement(), view);
					}
				} else {
					domain2NotationViewMap.put(((NodeView) view).getSubElement(), view);
				}

				for (final ILogicalField f : ((ILogicalField) ((NodeView) view).getSubElement()).getDescendants()) {
					if (domain2NotationViewMap.get(f) != null) {
						NodeView curV = (NodeView) domain2NotationViewMap.get(f);
						if (((ILogicalField) curV.getSubElement()).getDescendants().contains(((NodeView) view).getSubElement())) {
							domain2NotationViewMap.put(f, view);
						}
					} else {
						domain2NotationViewMap.put(f, view);
					}
				}
			}
		}
		for (Iterator children = view.getChildren().iterator(); children.hasNext();) {
			result.addAll(collectAllLinks((View) children.next(), domain2NotationMap, domain2NotationViewMap));
		}
		for (Iterator edges = view.getSourceEdges().iterator(); edges.hasNext();) {
			result.addAll(collectAllLinks((View) edges.next(), domain2NotationMap, domain2NotationViewMap));
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected List<EObject> getSemanticConnectionsList() {
		return Collections.emptyList();
	}

	/**
	 * @generated
	 */
	protected EObject getSourceElement(EObject relationship) {
		return null;
	}

	/**
	 * @generated
	 */
	protected EObject getTargetElement(EObject relationship) {
		return null;
	}

	/**
	 * Allows drops of metadata nodes usable as source, target or staging, of variables not yet used in the map,
	 * and of nodes contained in a source or target node. Otherwise defers to the default behaviour.
	 */
	@Override
	protected boolean allowDropElement(Object dropElement) {
		if (dropElement instanceof MdNode) {
			MdNode mdNode = (MdNode) dropElement;
			if (mdNode.getMappingType().contains(MappingType.SOURCE)
					|| mdNode.getMappingType().contains(MappingType.TARGET)
					|| mdNode.getMappingType().contains(MappingType.STAGING)) {
				return true;
			} else {
				if (mdNode.getMappingType().contains(MappingType.VARIABLE)) {
					com.zenriza.map.Map map = (com.zenriza.map.Map) ((GraphicalEditPart) getHost()).resolveSemanticElement();
					for (Variable v : map.getVariable()) {
						EObject ref = v.getRef();
						String refId = null;
						if (ref instanceof MdNode) {
							refId = ((MdNode) ref).getId();
						} else if (ref instanceof EObject) {
							if (ref.eIsProxy()) {
								String fragment = ((InternalEObject) ref).eProxyURI().fragment();
								if (fragment.contains("?")) {
									refId = fragment.substring(0, fragment.indexOf("?"));
								}
							} else {
								String fragment = EcoreUtil.getURI(ref).fragment();
								if (fragment.contains("?")) {
									refId = fragment.substring(0, fragment.indexOf("?"));
								}
							}
						}
						if (refId != null && refId.equals(((MdNode) dropElement).getId())) {
							return false;
						}
					}
					return true;
				}

				EObject o = mdNode.eContainer();
				while (o instanceof MdNode) {
					mdNode = (MdNode) o;
					if (mdNode.getMappingType().contains(MappingType.SOURCE)
							|| mdNode.getMappingType().contains(MappingType.TARGET)) {
						return true;
					} else {
						o = mdNode.eContainer();
					}
				}
			}
		}
		return super.allowDropElement(dropElement);
	}

}
