/*
 * Supplies the quick-edit tools shown around a datastore node in the map diagram and controls when
 * their handles are visible. getDescriptors builds the tool list once and caches it. Two command
 * tools are always added. Expand-all and collapse-all tools are added when the datastore's
 * reference is hierarchical, and an extra-field tool is added when XPath settings on the metadata
 * node allow it. The extra-field tool opens a dialog, compares the chosen metadata nodes with the
 * existing extra-static fields, and returns one compound command that destroys removed fields,
 * creates added ones and re-sorts. A viewer selection listener shows or hides the handles, and
 * reorderZorderFigures moves each node's tool container behind or in front of its sibling figures.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.IFeatureToolDescriptor.BooleanFeatureDragTracker;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.IFeatureToolDescriptor.CommandToolDescriptor;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.IFeatureToolDescriptor.FeatureToolDescriptor;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.filters.DatastoreFieldSelectorUI;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMetaData;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.FieldCreateCommand;
import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.edit.provider.MapItemProviderAdapterFactory;
import com.zenriza.map.helpers.ExtraStaticFieldSorter;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.ui.custom.out.common.properties.CustomFeatureEditorDialog;
import com.zenriza.ui.custom.out.common.properties.ListUnboundedControl;
import com.torrimex.md.MdNode;
import com.torrimex.md.provider.MdItemProviderAdapterFactory;
import com.torrimex.tech.Level;
import com.torrimex.tech.XpathExpression;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

public class DatastoreToolEditPolicy extends AbstractToolEditPolicy {

	public DatastoreToolEditPolicy() {

	}

	/**
	 * Cache of tool descriptors, null until the first getDescriptors call; once built it is
	 * returned unchanged, so later model changes do not add or remove tools.
	 */
	List<IToolDescriptor> descriptors = null;

	public List<IToolDescriptor> getDescriptors() {
		if (descriptors == null) {
			descriptors = new ArrayList<IToolDescriptor>();

			descriptors.add(new CommandToolDescriptor(
					"com.zenriza.gmf.map.diagram.custom.commands.rejects",
					getHost()));
			
			// Overridden to report enabled at all times, so showSelection always makes this handle
			// visible.
			descriptors.add(new CommandToolDescriptor(
					"com.zenriza.gmf.map.diagram.custom.commands.useCDC",
					getHost()){
						@Override
						public boolean isEnabled(){
							return true;
						}
					});

			// special expand / collapse tools
			EObject o = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
			// Only a Datastore semantic element gets the conditional tools; any other host keeps
			// just the two command tools.
			if (o instanceof Datastore) {
				// Assumes the datastore's map reference is an RDatastore; a null reference simply
				// skips the expand/collapse tools.
				RDatastore ref = (RDatastore) ((Datastore) o).getMapReference();
				if (ref != null && ref.isHierarchical()) {
					descriptors.add(new FeatureToolDescriptor(MapPackage.eINSTANCE.getField_Expand(), DatastoreFieldSelectorUI.expandAll, Messages.DatastoreToolEditPolicy_1) {
						public DragTracker createTracker(final IGraphicalEditPart gep, IFigure triggerFigure) {
							return tracker = new BooleanFeatureDragTracker(gep, this) {
								protected Command getCurrentCommand() {
									((IGraphicalEditPart)getSourceEditPart()).resolveSemanticElement();
									CompoundCommand cc = new CompoundCommand();
									// Looks up the host child with semantic hint "7004" and treats
									// every child of it as a Field edit part.
									IGraphicalEditPart gep = ((IGraphicalEditPart) DatastoreToolEditPolicy.this.getHost()).getChildBySemanticHint("7004");
									for(Object ep:gep.getChildren()){
										Field f = (Field)((IGraphicalEditPart)ep).resolveSemanticElement();
										
										// expand only fields that have children
										if(f.getChildren().size()>0){
											// One SetValueCommand per field, wrapped for GEF, so
											// the whole expand runs and undoes as a single
											// compound. Example: three fields of which two have
											// children give a compound of two commands; with none,
											// GEF treats the empty compound as not executable.
											SetRequest req = new SetRequest(f, getDescriptor().getFeature(), Boolean.valueOf(true)); 
											SetValueCommand cmd = new SetValueCommand(req);
											cc.add(new ICommandProxy(cmd));
										}
									}
									return cc;
								}
							};
						}
					});
					// Mirror of the expand tool: the same Expand feature, set to false on each
					// field that has children.
					descriptors.add(new FeatureToolDescriptor(MapPackage.eINSTANCE.getField_Expand(), DatastoreFieldSelectorUI.collapseAll, Messages.DatastoreToolEditPolicy_3) {
						public DragTracker createTracker(final IGraphicalEditPart gep, IFigure triggerFigure) {
							return tracker = new BooleanFeatureDragTracker(gep, this) {
								protected Command getCurrentCommand() {
									CompoundCommand cc = new CompoundCommand();
									IGraphicalEditPart gep = ((IGraphicalEditPart) DatastoreToolEditPolicy.this.getHost()).getChildBySemanticHint("7004");
									for(Object ep:gep.getChildren()){
										Field f = (Field)((IGraphicalEditPart)ep).resolveSemanticElement();
										
										// collapse only fields that have children
										if(f.getChildren().size()>0){
											SetRequest req = new SetRequest(f, getDescriptor().getFeature(), Boolean.valueOf(false)); 
											SetValueCommand cmd = new SetValueCommand(req);
											cc.add(new ICommandProxy(cmd));
										}
									}
									return cc;
								}
							};
						}
					});
				}
				
				// The extra-field tool needs all of these: an MdNode reference with a level, a
				// non-empty "INTERNAL_EXTRA_FIELDS_ALLOWED_ON_DATASTORE" expression that evaluates
				// to true, and a non-empty "INTERNAL_EXTRA_FIELDS" expression.
				if(((Datastore)o).getRef() instanceof MdNode){
					Level lvl = ((MdNode)((Datastore)o).getRef()).getLevel();
					if(lvl!=null){
						XpathExpression exp = ((MdNode)((Datastore)o).getRef()).getXPathExpression("INTERNAL_EXTRA_FIELDS_ALLOWED_ON_DATASTORE");
						if(exp!=null && exp.getExpression()!=null && !exp.getExpression().isEmpty()){
							// If the boolean evaluation throws, the exception is swallowed and the
							// tool is simply not offered; the other descriptors are still
							// returned.
							try {
								boolean b = ((MdNode)((Datastore)o).getRef()).evaluateXpathExpressionBoolean("INTERNAL_EXTRA_FIELDS_ALLOWED_ON_DATASTORE");
								if(b==true){
									exp = ((MdNode)((Datastore)o).getRef()).getXPathExpression("INTERNAL_EXTRA_FIELDS");
									if(exp!=null && exp.getExpression()!=null && !exp.getExpression().isEmpty()){
										descriptors.add(new CreateExtraFieldToolDescriptor());
									}
								}
							}
							catch (Exception e) {
								
							}
						}
					}
				}
			}
		}

		return descriptors;
	}

	/**
	 * Role key under which this policy is installed on an edit part; reorderZorderFigures uses it
	 * to find the policy on each diagram child.
	 */
	public static final String ROLE_DATASTORE_TOOL = "role.toolQuickEdit.datatsore";

	/**
	 * Tool that edits the set of extra-static fields of a datastore, or of the selected field's
	 * children, through a selection dialog.
	 */
	public static class CreateExtraFieldToolDescriptor extends FeatureToolDescriptor {

		public CreateExtraFieldToolDescriptor() {
			super(MapPackage.eINSTANCE.getDatastore_Field(), MapElementTypes.getImage(MapElementTypes.QueryField_3002), Messages.DatastoreToolEditPolicy_0);
		}

		@SuppressWarnings("unchecked")
		public DragTracker createTracker(final IGraphicalEditPart gep, IFigure triggerFigure) {
			return tracker = new BooleanFeatureDragTracker(gep, this) {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				protected Command getCurrentCommand() {
					EObject container = ((IGraphicalEditPart)getSourceEditPart()).resolveSemanticElement();
					// Walks up the eContainer chain from the source element to the first
					// IContainer; reaching the root without one returns null.
					while (container != null && !(container instanceof IContainer)) {
						container = container.eContainer();
					}
					if (container == null) {
						//nowhere to add the extra field
						return UnexecutableCommand.INSTANCE;
					}	
					CompoundCommand cc = new CompoundCommand();
					
					// Label provider over the metadata and map item providers, used to render
					// dialog entries; both are disposed in the finally block.
					List factories = new ArrayList();
					factories.add(new MdItemProviderAdapterFactory());
					factories.add(new MapItemProviderAdapterFactory());
					ComposedAdapterFactory ff = new ComposedAdapterFactory(factories);
					AdapterFactoryLabelProvider labelProvider = new AdapterFactoryLabelProvider(ff);
					try{
						//Get possible Md source
						EObject selectedField = ((IGraphicalEditPart) getSourceEditPart().getViewer().getSelectedEditParts().get(0)).resolveSemanticElement();
						List staticMdNodes = (List)((com.torrimex.md.MdNode)((IMetaData)selectedField).getRef()).evaluateXpathExpressionMdSet("INTERNAL_EXTRA_FIELDS");
						
						// The container found above must be a Datastore; any other IContainer
						// throws here and ends in the catch.
						Datastore datastore=(Datastore)container;
						Field parentField = getParentField();
						List currentStatisFields = new ArrayList();
						// With exactly one Field selected, scope is that field's children;
						// otherwise scope is the datastore's top-level fields (parent null). The
						// references of the extra-static fields in scope become the dialog's
						// initial selection.
						if (parentField == null) {
							for(Field f:datastore.getField()){
								if (f.getParent() == null && f.isExtraStatic()) {
									currentStatisFields.add(f.getRef());
								}
							}
						} else {
							for(Field f:parentField.getChildren()){
								if (f.isExtraStatic()) {
									currentStatisFields.add(f.getRef());
								}
							}							
						}
						
						ListUnboundedControl ui = new ListUnboundedControl(labelProvider, staticMdNodes, false);
						CustomFeatureEditorDialog d = new CustomFeatureEditorDialog(getSourceEditPart().getViewer().getControl().getShell(), datastore, ui, Messages.DatastoreToolEditPolicy_2, currentStatisFields); 
						// A return value of 0 is the dialog's OK; on cancel nothing is added and
						// the returned compound is empty.
						if(d.open()==0){
							//check for removal and addition
							List toRemove = new ArrayList();
							List toAdd = new ArrayList();
							// Set difference in both directions using contains. Example: current
							// {A, B} and result {B, C} give toRemove {A} and toAdd {C}, while B is
							// left untouched.
							for(Object o:currentStatisFields){
								if (!d.getResult().contains(o)){
									toRemove.add(o);
								}
							}
							for(Object o:d.getResult()){
								if (!currentStatisFields.contains(o)){
									toAdd.add(o);
								}
							}

							List<Field> toOrphans = new ArrayList();
							
							// Finds the fields in scope whose reference is the identical removed
							// object; at top level only fields without a parent qualify.
							for(Object o:toRemove){
								for(Field f:(parentField == null ? datastore.getField() : parentField.getChildren())){
									if(f.getRef()==o && (parentField != null || f.getParent() == null)){
										toOrphans.add(f);
									}
								}
							}
							if (!toOrphans.isEmpty()) {
								// Climbs the edit-part parents from the source until it reaches a
								// ContainerEditPart.
								EditPart ep = (EditPart)getSourceEditPart();
								while (!(ep instanceof ContainerEditPart)) {
									ep = ep.getParent();
								}
								if (ep != null) {
									for (Field f : toOrphans) {
										// Destroy requests are built without confirmation, and
										// each destroy is proxied into the same compound as the
										// creations.
										DestroyElementRequest rq = new DestroyElementRequest(TransactionUtil.getEditingDomain(container), false);
										rq.setElementToDestroy(f);
										DestroyElementCommand c = new DestroyElementCommand(rq);
										if (c != null) {
											cc.add(new org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy(c));
										}
									}
								}
							}
							
							// Each added node becomes a new Field_3008 in the datastore's field
							// list. The parameters tell the field edit helper which metadata node
							// to reference, which parent field to attach to (null at top level)
							// and that the field is extra-static.
							for(Object o:toAdd){
								CreateElementRequest createRequest = new CreateElementRequest(TransactionUtil.getEditingDomain(container),
																								container,
																								MapElementTypes.Field_3008,
																								MapPackage.eINSTANCE.getDatastore_Field());
								createRequest.getParameters().put("com.zenriza.map.diagram.edit.helpers.FieldEditHelper.mdNodeRef", o);
								createRequest.getParameters().put("com.zenriza.map.diagram.edit.helpers.FieldEditHelper.parentField", getParentField());
								createRequest.getParameters().put("com.zenriza.map.diagram.edit.helpers.FieldEditHelper.isExtraStaticField", Boolean.TRUE);
							
								cc.add(new org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy(new FieldCreateCommand(createRequest)));
							}
							
							//Force sort of extrastatic fields
							cc.add(new Command("Sort Fields"){

								public void execute() {
									ExtraStaticFieldSorter sorter = new ExtraStaticFieldSorter(datastore);
									sorter.doSort();
									
									// Refreshes the field compartment so the sorted order appears
									// in the diagram.
									IGraphicalEditPart gep = ((IGraphicalEditPart) getSourceEditPart()).getChildBySemanticHint("7004"); 
									if(gep!=null){
										gep.refresh();
									}
								}

								public void undo() {
									execute();
								}

								public void redo() {
									execute();
								}

								public boolean canExecute() {
									return true;
								}

								public boolean canUndo() {
									return true;
								}
							});	
						}
					}
					catch(Exception ex){
						// Any failure while collecting candidates, running the dialog or building
						// commands is printed, and no change is made. The finally block still
						// disposes the label provider and the factory.
						ex.printStackTrace();
						return UnexecutableCommand.INSTANCE;
					}
					finally{
						labelProvider.dispose();
						ff.dispose();
					}
					return cc;
				}
				
				// Returns the selected Field only when exactly one edit part is selected and it
				// resolves to a Field; otherwise null, which means top-level scope.
				private Field getParentField() {
					if (getSourceEditPart().getViewer().getSelectedEditParts().size() == 1) {
						IGraphicalEditPart gep = (IGraphicalEditPart) getSourceEditPart().getViewer().getSelectedEditParts().get(0);
						EObject o = gep.resolveSemanticElement();
						if (o instanceof Field) {
							return (Field) o;
						}
					}
					return null;
				}
			};
		}
	}

	/**
	 * Makes the tool container visible but hides every handle and detaches it from the handle
	 * layer, so tools appear only once showSelection runs.
	 */
	public void activate() {
		((IGraphicalEditPart) getHost()).getPrimaryView().getElement();
		super.activate();
		getToolContainerFigure().setVisible(true);
		for (final ToolHandle h : getHandles()) {
			h.setVisible(false);
			h.getFigure().setVisible(false);
			if (h.getParent() != null) {
				getLayer(LayerConstants.HANDLE_LAYER).remove(h);
			}
		}

	}

	@Override
	protected void hideSelection() {
		super.hideSelection();
		for (final ToolHandle h : getHandles()) {
			h.setVisible(false);
			h.getFigure().setVisible(false);
			if (h.getParent() != null) {
				getLayer(LayerConstants.HANDLE_LAYER).remove(h);
			}
		}
		if (getToolContainerFigure() != null) {
			relocateFigure();
		}
	}

	@Override
	protected void showSelection() {
		super.showSelection();
		for (final ToolHandle h : getHandles()) {
			h.setVisible(h.getDescriptor().isEnabled());
			h.getFigure().setVisible(h.getDescriptor().isEnabled());
			if (h.getParent() == null) {
				getLayer(LayerConstants.HANDLE_LAYER).add(h);
			}
		}
		relocateFigure();
	}

	/**
	 * Intentionally empty; handle visibility is driven by the viewer selection listener instead.
	 */
	@Override
	protected void setSelectedState(int type) {
		// do nothing.
	}

	/**
	 * Runs on every viewer selection change. Tools are shown while the host or its alias label
	 * child has any selection state, and hidden otherwise.
	 */
	private ISelectionChangedListener _selectionListener = new ISelectionChangedListener() {

		public void selectionChanged(SelectionChangedEvent event) {
			EditPart aliasEditPart = ((IGraphicalEditPart) getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID));
			if (!(getHost().getSelected() != EditPart.SELECTED_NONE || (aliasEditPart != null && aliasEditPart.getSelected() != EditPart.SELECTED_NONE))) {
				hideSelection();
			} else {
				showSelection();
			}
		}
	};

	/**
	 * Registers the listener on the host's viewer; each call must be paired with
	 * removeSelectionListener on the same viewer.
	 */
	protected void addSelectionListener() {
		getHost().getViewer().addSelectionChangedListener(_selectionListener);
	}

	protected void removeSelectionListener() {
		getHost().getViewer().removeSelectionChangedListener(_selectionListener);
	}

	/**
	 * Draw2D paints children in list order. Tool containers of parts not in topEditParts move to
	 * index 0 and are painted behind the other children, while those in topEditParts move to the
	 * end and are painted on top. Children without this policy are skipped.
	 */
	public static void reorderZorderFigures(MapEditPart ep, List<IGraphicalEditPart> topEditParts, ChangeBoundsRequest request) {
		
		for (Object o : ep.getChildren()) {
			IGraphicalEditPart gep = (IGraphicalEditPart) o;
			DatastoreToolEditPolicy policy = (DatastoreToolEditPolicy) gep.getEditPolicy(DatastoreToolEditPolicy.ROLE_DATASTORE_TOOL);
			if (policy == null) {
				continue;
			}
			if (!topEditParts.contains(gep) && policy.getToolContainerFigure() != null) {				
				IFigure p = policy.getToolContainerFigure().getParent();
				p.getChildren().remove(policy.getToolContainerFigure());
				p.add(policy.getToolContainerFigure(), 0);
				policy.getToolContainerFigure().repaint();
			} else {
				if (policy.getToolContainerFigure() != null) {					
					IFigure p = policy.getToolContainerFigure().getParent();
					p.getChildren().remove(policy.getToolContainerFigure());
					p.add(policy.getToolContainerFigure());
					policy.getToolContainerFigure().repaint();
				}
			}
		}
	}
}
