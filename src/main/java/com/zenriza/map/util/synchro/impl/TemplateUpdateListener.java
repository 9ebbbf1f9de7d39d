/*
 * Keeps a map's generated instance in step with model edits. Before a transaction commits,
 * transactionAboutToCommit scans the batched notifications, skips irrelevant ones, finds the
 * enclosing Map and returns a compound trigger command. That command adds missing forced-default
 * template parameters, runs UpdateInstanceCommand on the map, and runs the commands built from
 * IMap.NOTIFICATION_INSERTED_QUERY notifications. Whether a template process change counts depends
 * on evaluating the "load" and "reject" capabilities against the old and new process. Undo/redo
 * transactions take a separate path: resourceSetChanged matches the same filter by hand and
 * executes the update directly with no-undo, no-trigger options.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMap;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.custom.commands.UpdateInstanceCommand;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RTemplate;
import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.osgi.service.log.LogService;

/**
 * Listener that is looking for updates on the model that should trigger a template synchronization
 *  
 *
 */
public class TemplateUpdateListener implements ResourceSetListener{
	/**
	 * The change filter used to listen for map changes
	 */
	private NotificationFilter	filter= NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Dataset())
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMapModelItem_Tag()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_Dataset()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Join()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Operator()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Filter()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Datastore()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Query()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Outliner()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Inliner()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDataSet_Child()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDataSet_Parent()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDataSet_FilteredBy()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDataSet_Filtering()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOperator_FilteredDataSet()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOperator_FilteringDataSet()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getExpression_Expression()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getComputedField_Formula()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getClause_Location()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getClause_Expression()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Control()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getClause_Expression()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_SetDescriptor()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_StagingArea()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_SetDescriptor()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_StagingArea()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_SetDescriptor()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_StagingArea()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_OutputFieldsReference()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_SetDescriptor()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_StagingArea()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_InputFieldsReference()))
		.or(NotificationFilter.createEventTypeFilter(IMap.NOTIFICATION_INSERTED_QUERY))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Ref()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getTemplate_Parameter()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getParameter_Value()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getTemplate_Process()));

	
	/**
	 * 
	 * @return the notification filter used (used to optimize the dispatching of events) 
	 */
	public NotificationFilter getFilter(){
		// The same filter instance is reused by resourceSetChanged, which matches undo/redo
		// notifications against it by hand.
		return filter;
	}
	

	/**
	 * Gets a capability's boolean result according to its evaluation mode. NATIVE parses the
	 * enablement script itself, so "true" in any case gives true and any other text gives false.
	 * XPATH is evaluated only when the context is an MdNode. PARAMETER treats the script as the
	 * name of a process parameter. Every unmatched path ends in false.
	 */
	private static boolean evaluateCapabilityAgainst(ICapability capability, EObject evaluationContext, EObject tplProc, Template tpl) throws Exception{
		if (capability.getEvaluationMode()==ICapability.EvaluationMode.NATIVE){
			return Boolean.parseBoolean(capability.getEnablementScript());
		}else if (capability.getEvaluationMode()==ICapability.EvaluationMode.XPATH){
			if (evaluationContext instanceof MdNode)
				return ((MdNode)evaluationContext).evaluateXpathExpressionBoolean(new String[]{capability.getEnablementScript()});
		}else if (capability.getEvaluationMode()==ICapability.EvaluationMode.PARAMETER){
			// An unresolved proxy process has no parameters to read, so it yields false.
			if (tplProc != null && !tplProc.eIsProxy() && tplProc instanceof ActionProcess){
				Parameter p = ((ActionProcess)tplProc).getParameter(capability.getEnablementScript());
				if (p==null){
					E4InjectorHelper.getService(LogService.class).getLogger("com.gmf.map").error(Messages.bind(Messages.TemplateUpdateListener_1, capability.getEnablementScript(), EcoreUtil.getURI(tplProc)));
				}else{
					if (p.getType() == ParameterType.BOOLEAN){
						// The process parameter's value is the default; a template parameter with
						// the same name overrides it. Boolean.valueOf gives true only for "true"
						// in any case, so "yes" or a null value reads as false.
						Boolean defaultValue = Boolean.valueOf(p.getValue());
						com.zenriza.map.Parameter templateParam = tpl.getParameter(p.getName());
						if (templateParam == null){
							return defaultValue;
						}else{
							return Boolean.valueOf(templateParam.getValue());
						}
					}else{
						// A parameter that is not BOOLEAN is logged and falls through to false.
						E4InjectorHelper.getService(LogService.class).getLogger("com.gmf.map").error(Messages.bind(Messages.TemplateUpdateListener_4, capability.getEnablementScript(), EcoreUtil.getURI(tplProc).toPlatformString(true)));
					}
				}
			}
		}
		// Reached by an XPATH context that is not an MdNode, by a missing or non-boolean
		// parameter, or by any other mode.
		return false;
	}

	
	/**
	 * Returns true only when the named capability evaluates differently for the old and new
	 * process. If either process is not an ICapabilityProvider, including null, the answer is
	 * false. When only one side defines the capability, the other side takes
	 * defaultCapabilityValue. Example: old has no "load" capability and the default is true, new
	 * has a NATIVE capability with script "false"; old gives true, new gives false, so the result
	 * is true. When neither side defines it, the result is false.
	 */
	private boolean shouldUpdateTemplateBecauseOfCapabilityChange(String capabilityName, Template template, EObject oldProcess, EObject newProcess, boolean defaultCapabilityValue){
		try{
			if (!(oldProcess instanceof ICapabilityProvider) || !(newProcess instanceof ICapabilityProvider))
				return false;
			
			ICapability oldCapability = ((ICapabilityProvider)oldProcess).getCapability("template-feature-support", capabilityName);
			ICapability newCapability = ((ICapabilityProvider)newProcess).getCapability("template-feature-support", capabilityName);
			
			if (oldCapability == null || newCapability == null){
				if (oldCapability != null || newCapability != null){
					// In this one-sided case a failed evaluation is printed and keeps the default,
					// so the comparison still happens.
					boolean oldSupportLoad = defaultCapabilityValue, newSupportLoad = defaultCapabilityValue;  
					if (oldCapability != null){
						try{
							oldSupportLoad = evaluateCapabilityAgainst(oldCapability, (EObject)template.getEvaluationTarget(oldCapability), oldProcess, template);
						}
						catch(Exception cmpe){
							cmpe.printStackTrace();
						}
					}
					if (newCapability != null){
						try{
							newSupportLoad = evaluateCapabilityAgainst(newCapability, (EObject)template.getEvaluationTarget(newCapability), newProcess, template);
						}
						catch(Exception cmpe){
							cmpe.printStackTrace();
						}
					}
					if (oldSupportLoad != newSupportLoad){
						return true;
					}
				}
				return false;
			}
			
			// Here both capabilities exist, and an exception from either evaluation makes the
			// result false rather than falling back to a default.
			try{
				boolean oldSupportLoad = evaluateCapabilityAgainst(oldCapability, (EObject)template.getEvaluationTarget(oldCapability), oldProcess, template);
				boolean newSupportLoad = evaluateCapabilityAgainst(newCapability, (EObject)template.getEvaluationTarget(newCapability), newProcess, template);
				if (oldSupportLoad != newSupportLoad){
					return true;
				}
			}
			catch(Exception cmpe){
				cmpe.printStackTrace();
			}
			return false;
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	
	/** 
	 *{@inheritDoc}
	 */
	public Command transactionAboutToCommit(ResourceSetChangeEvent event)throws RollbackException{
				
		// A notifier that is itself a Map replaces this value. Otherwise the container chain is
		// walked only while no map has been found yet.
		Map map= null;
				
		// Holds the parameter additions from template process changes. Whether it is empty decides
		// which return branch runs.
		CompoundCommand cc = new CompoundCommand();
		boolean processSet = false;
		// Set when a change worth an instance update is seen. Set for any notifier other than a
		// Template, for template parameter changes when a load capability provider exists, and for
		// integration template process changes whose load or reject support changes.
		boolean hasOtherNotifierThanTpl = false;
		
		// Kept apart from cc so that these commands can be placed after the instance update.
		CompoundCommand insertedQueryCc = new CompoundCommand();
		//filtering notif
		for (Notification n : event.getNotifications()){			
			// NOTIFICATION_INSERTED_QUERY is handled before any filtering, so its command is queued even
			// when later checks skip this notification.
			if (n.getEventType() == IMap.NOTIFICATION_INSERTED_QUERY){
				// Returns null when the notifier is not an IContainer, so nothing is queued.
				Command cmd = createInsertedQueryCommand(n);
				if (cmd != null){
					insertedQueryCc.append(cmd);
				}
			}
			
			if (!(n.getNotifier() instanceof Template)){
				hasOtherNotifierThanTpl = true;
			}
			
			//tags are not listened, except NO_LOAD / FORCE_LOAD on containers
			if (n.getFeature() == MapPackage.eINSTANCE.getMapModelItem_Tag() ){
				boolean noLoad = false;
				if (n.getNewValue() instanceof QName){
					// The new value is checked first, then the old value, which covers tag removal
					// and replacement. QName.toString() equals the
					// bare name only for a QName with no namespace.
					noLoad = noLoad || (((QName)n.getNewValue()).toString().equals("NO_LOAD") || ((QName)n.getNewValue()).toString().equals("FORCE_LOAD"));
				}
				if (n.getOldValue() instanceof QName){
					noLoad = noLoad || (((QName)n.getOldValue()).toString().equals("NO_LOAD") || ((QName)n.getOldValue()).toString().equals("FORCE_LOAD"));
				}
				// Any other tag change is skipped. A NO_LOAD or FORCE_LOAD change is skipped too
				// unless its notifier is a container; a container goes on to the map lookup.
				if (noLoad){
					if (n.getNotifier() instanceof IContainer){
						//continue below
					}
					else continue;
				}
				else continue;
			}
						
			
			//parameter changes only matter when the load capability is defined
			if (n.getFeature() == MapPackage.eINSTANCE.getTemplate_Parameter()){
				// Template_Parameter is a Template feature, so the notifier cast holds. Without a
				// provider for the "load" capability the change is skipped.
				ICapabilityProvider p = ((Template)n.getNotifier()).getCapacityProvider("template-feature-support", "load");
				if (p == null){
					continue;
				}
				// The notifier here is a Template, so the flag must be forced on for this change
				// to produce an update.
				hasOtherNotifierThanTpl = true;
			}
			
				
			//parameter values do not require aggregation
			if (n.getFeature() == MapPackage.eINSTANCE.getParameter_Value()){
			}
			
			if (n.getFeature() == MapPackage.eINSTANCE.getTemplate_Process()){
				//if template process has been updated, needs to check default value of "hidden" parameters and create parameters for it
				boolean skipUpdateTemplate = true;
												
				ActionProcess newValue = null;
				// A new value that is still a proxy is resolved, using the template's
				// resource set. A new value that is not an ActionProcess leaves newValue null, which skips the
				// parameter and capability checks for this notification.
				if (n.getNewValue() instanceof EObject && ((EObject)n.getNewValue()).eIsProxy()){
					try{
						// If the template is in no resource, or resolution fails, the error is
						// logged and newValue stays null.
						EObject o = EcoreUtil.resolve((EObject)n.getNewValue(),((EObject)n.getNotifier()).eResource().getResourceSet());
						if (o instanceof ActionProcess){
							newValue = (ActionProcess) o;
						}
					}
					catch(Exception ex){
						E4InjectorHelper.getService(LogService.class).getLogger("com.gmf.map").error(Messages.TemplateUpdateListener_9, ex);
					}
				}
				else if (n.getNewValue() instanceof ActionProcess){
					newValue = (ActionProcess) n.getNewValue();
				}
				
				// This is a null check, because newValue is only ever assigned an ActionProcess.
				if (newValue instanceof ActionProcess){
					List<com.zenriza.map.Parameter> toCreate = new ArrayList<com.zenriza.map.Parameter>();
					for(Parameter p: newValue.getParameter()){
						// Only parameters with a forced default value that the template lacks by
						// name are created, each with the process default value. Existing template
						// parameters keep their values.
						if (p.isDefaultValueForced()){
							com.zenriza.map.Parameter mapP = ((Template)n.getNotifier()).getParameter(p.getName());
							if (mapP == null){
								mapP = MapFactory.eINSTANCE.createParameter();
								mapP.setName(p.getName());
								mapP.setValue(p.getValue());
								toCreate.add(mapP);
							}
						}
					}
					
					if (!toCreate.isEmpty() ){
						// All missing parameters go in one AddCommand per notification. That
						// command runs as part of the trigger command after the transaction's own
						// changes.
						cc.append(new AddCommand(TransactionUtil.getEditingDomain((EObject)n.getNotifier()), (Template)n.getNotifier(), MapPackage.eINSTANCE.getTemplate_Parameter(), toCreate));
					}
					
					try{
						Template template = (Template)n.getNotifier();
						Object oldVal = n.getOldValue(); Object newVal = newValue;
						
						// A template without a map reference throws here. The error is logged
						// below, and the notification goes on to the map lookup without setting
						// the flag.
						RTemplate.Type templateType = template.getMapReference().getTemplateType();
						if (templateType != null && templateType.isIntegration()){
							//		determine if load or reject support have changed when template is updated
							boolean updateNeeded = shouldUpdateTemplateBecauseOfCapabilityChange("load", template, (EObject)oldVal, (EObject)newVal, true);								
							updateNeeded |= shouldUpdateTemplateBecauseOfCapabilityChange("reject", template, (EObject)oldVal, (EObject)newVal, true);
							
							// This continue also skips the map lookup. Templates that are not
							// integration templates fall through without setting the flag.
							if (!updateNeeded){
								//no capability change: skip this notification
								continue;
							}
							
							hasOtherNotifierThanTpl = true;
						}
					}
					catch(Exception ex){
						E4InjectorHelper.getService(LogService.class).getLogger("com.gmf.map").error(Messages.TemplateUpdateListener_11, ex);
					}				
				}
			}
			
			
			//get map if any
			EObject obj = (EObject) n.getNotifier();
			// Each kept notification runs this lookup, so a map can come from any of them,
			// including tag and template changes.
			if (obj instanceof Map){
				map = (Map)obj;
			}
			
			// Walks up the containment chain until a Map is found or the root is passed.
			while(map == null && obj != null){
				obj = obj.eContainer();
				if (obj instanceof Map){
					map = (Map)obj;
					break;
				}
			}
			
		}
		
		// With no parameter additions queued, a command is returned only if a map was found and a
		// relevant change was seen. The NOTIFICATION_INSERTED_QUERY commands are dropped unless they go
		// out together with a map update.
		if (cc.isEmpty()){
			// A map alone is not enough. If the only kept changes came from Template notifiers
			// that never set the flag, no update is issued.
			if (map != null && hasOtherNotifierThanTpl){
				cc.append(new UpdateInstanceCommand(TransactionUtil.getEditingDomain(map),map));
				if (!insertedQueryCc.isEmpty()){
					cc.append(insertedQueryCc);
				}
				return cc;
			}
			// Null means no trigger command is added to the committing transaction.
			return null;
		}
		else{
			// Parameter additions come first, then the instance update, then the
			// NOTIFICATION_INSERTED_QUERY commands. This way the update runs against the template
			// parameters just added.
			if (map != null){
				cc.append(new UpdateInstanceCommand(TransactionUtil.getEditingDomain(map),map));
				if (!insertedQueryCc.isEmpty()){
					cc.append(insertedQueryCc);
				}
			}
			else{
				// Without a map the parameter additions and inserted-query commands are still
				// returned, but no instance update is made.
				if (!insertedQueryCc.isEmpty()){
					cc.append(insertedQueryCc);
				}
			}
			return cc;
		}
	}
	
	/**
	 * Writes a set of name/value pairs into the integration template of one container, and creates
	 * any parameters that are missing. It runs as a recording command, so its changes are undoable
	 * with the rest of the trigger command.
	 */
	private class CreateIntegrationTemplateParameterCommand extends RecordingCommand{
		private String datastoreTemplateId;
		private java.util.Map<String, String> parameters;
		private Map mapModel; 
		
		/**
		 * The editing domain is taken from the map model, so the map must belong to a
		 * transactional editing domain when this command is built.
		 */
		public CreateIntegrationTemplateParameterCommand(Map mapModel, String datastoreId, java.util.Map<String, String> parameters) {
			super(TransactionUtil.getEditingDomain(mapModel), Messages.TemplateUpdateListener_12);
			
			this.mapModel = mapModel;
			this.datastoreTemplateId = datastoreId;
			this.parameters = parameters;
		}
		
		@Override
		public void dispose(){
			// Drops the map reference so that a disposed command does not hold the model.
			mapModel = null;
			super.dispose();
		}

		@Override
		protected void doExecute() {
		    try{
		        //find the integration template of the datastore
		        Template targetTpl = null;
		        // Templates are matched when their target id contains the container id as a
		        // substring. The first matching template in list order whose reference is an
		        // integration template wins.
		        for(Template t : mapModel.getTemplate()){
		        	if (!t.getTargetId().contains(datastoreTemplateId)){
		        		continue;
		        	}
		            RTemplate ref = t.getMapReference();
		            // A null template type throws here. The catch below prints the error and no
		            // parameter is changed.
		            if (ref != null && ref.getTemplateType().isIntegration()){
		                targetTpl = t;
		                break;
		            }
		        }
		                
		        if (targetTpl != null && parameters != null){
		            List<com.zenriza.map.Parameter> toAdd = new ArrayList<com.zenriza.map.Parameter>();
		            // Existing parameters get their values updated in place. New ones get name and
		            // value before they are attached, and all of them are added in one addAll. A
		            // null parameter map changes nothing.
		            for(String s : parameters.keySet()){
		                com.zenriza.map.Parameter p = targetTpl.getParameter(s);
		                if (p == null){
		                    p = MapFactory.eINSTANCE.createParameter();
		                    p.setName(s);
		                    toAdd.add(p);
		                }
		                p.setValue(parameters.get(s));
		            }
		            
		            if (!toAdd.isEmpty()){
		                targetTpl.getParameter().addAll(toAdd);
		            }
		        }
		        
		    }catch(Exception ex){ex.printStackTrace();}
		}
		
	}
	
	/**
	 * Builds the parameter-writing command for an inserted-query notification. The notifier must
	 * be an IContainer whose container is the Map, and the new value is cast to a string map of
	 * parameter names to values. Any other notifier yields null.
	 */
	private Command createInsertedQueryCommand(Notification n){
		Object o = n.getNotifier();
		if (o instanceof IContainer ){
			java.util.Map<String, String> params = (java.util.Map<String, String>)n.getNewValue();
			
			return new CreateIntegrationTemplateParameterCommand((Map)((IContainer)o).eContainer(), ((IContainer)o).getId(), params);
		}
		return null;
	}

	@Override
	public void resourceSetChanged(ResourceSetChangeEvent event) {
		//nothing to do outside a transaction
		if(event.getTransaction()==null){
			// Notifications from outside any transaction have no editing domain context and are
			// ignored.
			return;
		}
		
		// Ordinary commits are already handled by the precommit path. This branch only refreshes
		// the instance after undo or redo, where that path does not add a command.
		if (Boolean.TRUE.equals(event.getTransaction().getOptions().get("is_undo_redo_transaction"))){
			//Handle undo_redo_notification here
			for(Notification n : event.getNotifications()){
				// The filter is not applied automatically here, so it is matched by hand for each
				// notification.
				if (getFilter().matches(n)){
					EObject notifier = (EObject)n.getNotifier();
					while(notifier != null && !(notifier instanceof Map)){
						notifier = notifier.eContainer();
					}			
					if (notifier != null){
						//let's submit an update command without recording a command (as its undo redo)
						Command c = new UpdateInstanceCommand(event.getEditingDomain(), (Map)notifier);
						// The update must not become its own undoable step, and must not run
						// triggers, which would bring this listener's precommit logic back in. It
						// also skips validation.
						HashMap options = new HashMap();
					    options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
					    options.put(Transaction.OPTION_NO_VALIDATION, Boolean.TRUE);
					    options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
					    options.put(Transaction.OPTION_UNPROTECTED, Boolean.TRUE);
						try{
					    	((TransactionalCommandStack)event.getEditingDomain().getCommandStack()).execute(c, options);
						}
						catch(InterruptedException ie){
							ie.printStackTrace();
						}
						catch(RollbackException re){
							re.printStackTrace();;
						}
						// At most one update runs per event, for the map of the first matching
						// notification, even if the notifications touch several maps.
						break;
					}
				}
			}
		}
	}

	@Override
	public boolean isAggregatePrecommitListener() {
		// Aggregate mode gives transactionAboutToCommit the notifications of nested transactions
		// together, once, when the root transaction commits.
		return true;
	}

	@Override
	public boolean isPrecommitOnly() {
		// Returning false here and below lets the listener receive both the precommit and the
		// postcommit callbacks.
		return false;
	}

	@Override
	public boolean isPostcommitOnly() {
		return false;
	}
}
