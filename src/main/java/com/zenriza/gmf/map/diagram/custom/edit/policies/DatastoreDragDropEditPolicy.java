/*
 * Turns objects dropped on a datastore into model commands, chosen by the mapping type of each
 * dropped `MdNode`. For a datastore that is not synchronized, a configure command carrying the
 * URIs of all dropped nodes is queued first. A SOURCE or TARGET node rebinds the datastore's
 * reference and reconfigures it. A MAPPING node marks the matching datastore fields as shown
 * through `SetFieldsInSelectorCommand`. A STAGING node replaces the datastore with a new query
 * element after the user confirms; the create request carries a copy of the old datastore, its
 * field order and any integration template parameters as extended data. Gathered commands are
 * returned as one composite, or null when there are none.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IMetaData;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Parameter;
import com.zenriza.map.Template;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreFieldCompartmentEditPart;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.ref.RTemplate;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.Disposable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class DatastoreDragDropEditPolicy extends DiagramDragDropEditPolicy  implements Disposable{

	public void dispose() {
		// Clearing the host lets the policy drop its reference to the edit part once it is
		// disposed.
		setHost(null);
	}
	
	/**
	 * Keys under which the STAGING case stores the copied datastore, the ordered field list and
	 * the integration parameter map in the create request's extended data.
	 */
	public static final String REPLACED_DATASTORE = "com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreDragDropEditPolicy.replacedDatastore";
	public static final String FIELDS_ORDER = "com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreDragDropEditPolicy.orderedField";
	public static final String INTEGRATION_PARAMETER_HINT = "com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreDragDropEditPolicy.integrationTemplateParameterHint";
	
	@SuppressWarnings("rawtypes")
	@Override
	protected Command createViewsAndArrangeCommand(DropObjectsRequest dropRequest, List viewDescriptors) {
		// A null object list gives no command; an empty list also ends with null, because
		// `commands` stays empty.
		if (dropRequest.getObjects()==null) return null;
		CompositeCommand commands = new CompositeCommand(Messages.DatastoreDragDropEditPolicy_3);
		if (dropRequest.getObjects().size()>0) {
			
			Datastore datastore = null;
			try {
				// Any failure in this block, including a host element that is not a `Datastore`,
				// is caught, and the configure step is skipped.
				datastore =(Datastore) getHostObject(); 
				if (datastore!=null && !datastore.isSynchronized()) {
					ConfigureRequest rq = new ConfigureRequest(datastore, MapElementTypes.Datastore_2004);
					rq.getParameters().put("synchronizedDatastore", false); //$NON-NLS-1$
					List<Object> mdNodes = new ArrayList<Object>();
					for (Object dragObject : dropRequest.getObjects()) {
						if (dragObject instanceof MdNode) {
							MdNode node = (MdNode) dragObject;
							// Unresolved proxy nodes contribute their stored proxy URI; resolved
							// nodes contribute their `EcoreUtil` URI.
							if (node.eIsProxy())
								mdNodes.add(((InternalEObject)node).eProxyURI());
							else 
								mdNodes.add(EcoreUtil.getURI(node));
						}
					}
					rq.getParameters().put("fieldSelector", mdNodes); //$NON-NLS-1$
					ICommand cmd = MapElementTypes.Datastore_2004.getEditCommand(rq);
					if (cmd!=null)
						commands.add(cmd);
				}
			} catch (Exception e) {}
			for (Object dragObject : dropRequest.getObjects()) {
				if (dragObject instanceof MdNode) {
					MdNode node = (MdNode) dragObject;
					IMetaData metaData = (IMetaData) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
					// Checks are ordered, so a node whose mapping types include SOURCE or TARGET
					// takes this branch even if it also has MAPPING or STAGING.
					if (node.getMappingType().contains(MappingType.SOURCE) ||
							node.getMappingType().contains(MappingType.TARGET)) {
						CompositeCommand cc = new CompositeCommand(Messages.DatastoreDragDropEditPolicy_4);
						// Setting the reference and configuring with the same node sit in one
						// composite and are executed and undone together.
						cc.add(new SetValueCommand(new SetRequest(metaData, MapPackage.eINSTANCE.getDatastore_Ref(), node)));
						ConfigureRequest req = new ConfigureRequest(metaData, MapElementTypes.Datastore_2004);
						req.setParameter("ref", node); //$NON-NLS-1$
						ICommand confCmd = MapElementTypes.Datastore_2004.getEditCommand(req);
						if (confCmd!=null)
							cc.add(confCmd);
						// Returns at once, so commands already in `commands` and any later dropped
						// objects are not used.
						return new ICommandProxy(cc);
					} else if (node.getMappingType().contains(MappingType.MAPPING)) {
						Datastore ds = (Datastore) metaData;
						List<URI> nodes = new ArrayList<URI>();
						// Walks up from the dropped node through its `MdNode` containers,
						// collecting URIs of those with MAPPING and stopping at the datastore's
						// own reference or at a non-`MdNode` container. For example, with C in B
						// in A and A as the reference, only C and B are considered.
						while (node!=null) { 
							if (node.getMappingType().contains(MappingType.MAPPING))
								nodes.add(EcoreUtil.getURI(node));
							if (node.eContainer() instanceof MdNode) {
								node = (MdNode) node.eContainer();
								if (node == ds.getRef())
									node = null;
							} else {
								node = null;
							}
						}
						List<Field> fields = new ArrayList<Field>();
						// Keeps only fields whose reference URI was collected and that are not
						// already in view; each dropped mapping node adds its own command.
						for (Field f : ds.getField())
							if (f.getRef()!=null && nodes.contains(EcoreUtil.getURI(f.getRef()))) {
								if (!f.isInView())
									fields.add(f);
							}
						if (!fields.isEmpty()) 
							commands.add(new SetFieldsInSelectorCommand(TransactionUtil.getEditingDomain(getHostObject()), fields));
					} else if (node.getMappingType().contains(MappingType.STAGING)) {
						CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
								new CreateElementRequestAdapter(new CreateElementRequest(MapElementTypes.Query_2001)),
								Node.class,
								((IHintedType) MapElementTypes.Query_2001).getSemanticHint(),
								((GraphicalEditPart) getHost()).getDiagramPreferencesHint() );
						CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
						createRequest.getExtendedData().put("ref", node); //$NON-NLS-1$

						// A copy is stored because the original datastore is destroyed by this
						// same compound command before the create request runs.
						createRequest.getExtendedData().put(REPLACED_DATASTORE, EcoreUtil.copy(metaData));
						// Field order is taken from the compartment's sorted children, with views
						// unwrapped to their `Field` elements and any other entries dropped;
						// without the compartment no order is stored.
						DatastoreDatastoreFieldCompartmentEditPart ep = (DatastoreDatastoreFieldCompartmentEditPart) ((IGraphicalEditPart)getHost()).getChildBySemanticHint("7004");
						if (ep!=null) {
							List<Object> orderedFields = new ArrayList<Object>();
							for (Object o:DatastoreDatastoreFieldCompartmentEditPart.getSortedChildren(ep)) {
								if (o instanceof View) {
									EObject s = ((View) o).getElement();
									if (s instanceof Field)
										o = s;
								}
								if (o instanceof Field)
									orderedFields.add(o);
								
							}
							createRequest.getExtendedData().put(FIELDS_ORDER, orderedFields);
						}
						EditPart mapEP = ((IGraphicalEditPart)getHost()).findEditPart(getHost().getRoot(), metaData.eContainer());
						
						CompoundCommand cc = new CompoundCommand();
						
						EditPart datastoreEP = ((IGraphicalEditPart)getHost()).findEditPart(getHost().getRoot(), metaData);
						try {
							// The new element is placed at the datastore figure's absolute
							// location; if this fails, the request keeps no location.
							Point p = ((IGraphicalEditPart)datastoreEP).getFigure().getBounds().getLocation();
							((IGraphicalEditPart)datastoreEP).getFigure().translateToAbsolute(p);
							
							createRequest.setLocation(p.getCopy());
						}catch(Exception e) {}
						Map<String,String> parametersValues = null;
						
						// Collects parameters from every template of the containing map that has
						// parameters and an integration reference targeting this datastore; a
						// later template overwrites a same-named value. The map stays null, and
						// the key unset, when none match.
						for (Template t : ((com.zenriza.map.Map)metaData.eContainer()).getTemplate()){
							RTemplate rT = (RTemplate) t.getMapReference(); 
							if (!t.getParameter().isEmpty() && rT!=null && rT.getTemplateType().isIntegration() && rT.getTargetRef().contains(metaData)) {
								for (Parameter p : t.getParameter()) {
									if (parametersValues == null) parametersValues = new HashMap<String,String>();
									parametersValues.put(p.getName(), p.getValue());
								}
							}
						}
						if (parametersValues!=null) {
							createRequest.getExtendedData().put(INTEGRATION_PARAMETER_HINT, parametersValues); 
						}
						
						// The destroy request's confirmation flag is false; the question dialog
						// below is the only prompt.
						final DestroyElementRequest rq = new DestroyElementRequest(metaData, false);
						// Asks the user to confirm the replacement of the datastore
						cc.add(new ICommandProxy(new AbstractCommand("") {
							
							@Override
							protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
								return CommandResult.newOKCommandResult();
							}
							
							@Override
							protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
								return CommandResult.newOKCommandResult();
							}
							
							@Override
							protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
								// Undo and redo return OK without reopening the dialog, so only
								// the first execution asks the user.
								if (MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.DatastoreDragDropEditPolicy_7, 
										Messages.DatastoreDragDropEditPolicy_8)) {
									return CommandResult.newOKCommandResult();
								}
								return CommandResult.newCancelledCommandResult();
							}
						}));
						// Order inside the compound: confirmation, then destruction of the
						// datastore, then creation of the query on the map's edit part.
						cc.add(datastoreEP.getCommand(new EditCommandRequestWrapper(rq)));
						
						cc.add(mapEP.getCommand(createRequest));
						
						return cc;
					} 
				}
			}
		}
		if (!commands.isEmpty())
			return new ICommandProxy(commands);
		return null;
	}
	
	/**
	 * Transactional command that sets `inView` and `expand` on the given fields, records the
	 * change for undo, and then notifies the host element.
	 */
	private class SetFieldsInSelectorCommand extends AbstractTransactionalCommand {

		private List<Field> fields;
		
		public SetFieldsInSelectorCommand(TransactionalEditingDomain domain, List<Field> fields) {
			super(domain, Messages.DatastoreDragDropEditPolicy_9, null);
			this.fields = fields;
		}
		
		@Override
		public void dispose() {
			fields = null;
			super.dispose();
		}
		
		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			setInView(true);
			return CommandResult.newOKCommandResult();
		}

		private void setInView(boolean value) {
			// Each field's parent chain is walked too, so the ancestors of a nested field become
			// visible and expanded with it.
			for (Field f : fields) {
				Field o = f;
				while (o!=null) {
					o.setInView(value);
					o.setExpand(value);
					o = o.getParent();
				}
			}
			EObject o = getHostObject();
			// Sends a custom notification with event type 9999 and the first field as the new
			// value on the host element; the caller only builds this command for a non-empty list,
			// so `fields.get(0)` exists.
			o.eNotify(new ENotificationImpl((InternalEObject) o, 9999, MapPackage.eINSTANCE.getField_InView(), null, fields.get(0)));			
		}
		
		@Override
		protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			// Delegates to the transactional base, which replays the recorded model changes; the
			// custom notification is not sent again here.
			IStatus s = super.doRedo(monitor, info);
			return s;
		}
		
		@Override
		protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			IStatus s = super.doUndo(monitor, info);
			return s;
		}
	}

}
