/*
 * Keeps a cache from map design objects to their reference items (RItem) and keeps those items in
 * step with model edits made through an EMF transactional editing domain. References are built
 * lazily in getReference: a switch picks a builder for the object, the builder creates the item,
 * and an updater fills it in. The class is one of eight resource-set listeners that are attached
 * and detached together. Before commit it gathers commands from the data-set and usage listeners
 * and queues creation commands for added objects. After commit it creates references for added
 * objects and deletes the items of removed containment children in a separate transaction. reInit
 * rebuilds everything for a map with the listeners detached, and executePostponed then runs the
 * commands queued during that rebuild.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.compute.Computer;
import com.zenriza.map.custom.commands.RefreshAllRefCommand;
import com.zenriza.map.ref.DocumentRoot;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.ref.util.RefResourceImpl;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;
import com.zenriza.map.util.synchro.IReferenceBuilder;
import com.zenriza.map.util.synchro.impl.listeners.DataSetListener;
import com.zenriza.map.util.synchro.impl.listeners.UsageRefListener;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.osgi.service.log.LogService;

/**
 * Keeps the map references (map_ref resources) in sync with the map models.
 */
public class MapReferencesSynchronizerImpl implements IMapReferencesSynchronizer, ResourceSetListener {

	/**
	 * Used only to log failures of the follow-up transaction run in resourceSetChanged.
	 */
	private Logger logger = LogManager.getLogger(MapReferencesSynchronizerImpl.class);

	// The synchronization map, used to track the objects that are synchronized
	private WeakHashMap<EObject,RItem> synchMap = new WeakHashMap<EObject,RItem>(50);

	// Switch used to dispatch the created object on their builders
	private ReferenceBuilderSwitch switcher = new ReferenceBuilderSwitch();

	/**
	 * Turns individual notifications into extra commands during transactionAboutToCommit;
	 * usageReflistener is consulted for the same notifications right after it.
	 */
	private DataSetListener dataSetlistener = new DataSetListener();
	/**
	 * Recreates a design object's reference when run as part of the pre-commit trigger command.
	 * getReference returns the existing cached item when there is one, so redo after an earlier
	 * execute does not build a duplicate.
	 */
	private class CreateRItemCommand extends AbstractCommand {
		private IReferencable semanticObject;
		CreateRItemCommand(IReferencable semanticObject) {
			this.semanticObject = semanticObject;
		}
		@Override
		public boolean canExecute() {
			return true;
		}

		@Override
		public void execute() {
			getReference(semanticObject);
		}
		@Override
		public void redo() {
			execute();
		}
		/**
		 * Undo does nothing, so the reference item and its cache entry outlive the undo of the
		 * creation.
		 */
		@Override
		public void undo() {
		}
		@Override
		public void dispose() {
			semanticObject =null;
			super.dispose();
		}
	}
	/**
	 * Removes the reference item of a design object and of every referencable object it contains.
	 * Cache entries are dropped, each ERROR problem on a dropped item lowers the owning map's
	 * error counter, and only the object's own item is deleted.
	 */
	private class DestroyRItemCommand extends AbstractCommand {
		private IReferencable semItem = null;
		DestroyRItemCommand(IReferencable semanticObject) {
			this.semItem = semanticObject;
		}

		@Override
		public boolean canExecute() {
			return true;
		}

		@Override
		public void execute() {
			// Climbs from the cached item through its containers to the enclosing RMap; the result
			// is null when the object has no cache entry or no RMap ancestor, and then error
			// counters are left untouched.
			Object rMap = synchMap.get(semItem);
			while(rMap != null && !(rMap instanceof RMap)){
				rMap = ((EObject)rMap).eContainer();
			}
			RItem i = null;
			// Descendants come first. For example, a nested item with two ERROR problems and one
			// WARNING lowers the map's error counter by two.
			TreeIterator<EObject> it = semItem.eAllContents();
			while (it.hasNext()) {
				EObject eo = it.next();
				if (eo instanceof IReferencable){
					i = synchMap.remove(eo);
					if (i != null){
						if(rMap != null){
							for ( RProblem p : i.getProblem()) {
								if(p.getProblemType() == RProblem.Type.ERROR){
									try {
										((Map)((RMap) rMap).getDataModel()).decrementErrorCounter();
									}catch(Exception e){
										e.printStackTrace();
									}
								}
							}
						}
						// The descendant item is not deleted here; its adapters are detached so it
						// stops reacting to changes.
						i.eAdapters().clear();
					}
				}
			}
			// The object's own item goes through the same counter bookkeeping before it is
			// deleted.
			i = synchMap.remove(semItem);
			if (i != null){
				if(rMap != null){
					for ( RProblem p : i.getProblem()) {
						if(p.getProblemType() == RProblem.Type.ERROR){
							try {
								((Map)((RMap) rMap).getDataModel()).decrementErrorCounter();
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}
				// For a usage item, each RField source whose only remaining usage is this one has
				// its Field's full alias reset to null. Delivery is switched off around that set,
				// so it raises no notification.
				if (i instanceof RUsage){
					for (RSourceItem s : ((RUsage)i).getSourceRef()) {
						if(s instanceof RField){
							if(s.getUsage().size()==1){
								((Field)s.getDataModel()).eSetDeliver(false);
								((Field)s.getDataModel()).setFullAlias(null);
								((Field)s.getDataModel()).eSetDeliver(true);

							}
						}
					}
				}
				// Both read before destroyReference, because the item leaves its container there.
				EStructuralFeature feature = i.eContainingFeature();
				// The container is cast to InternalEObject so it can act as the notifier of the
				// hand-built REMOVE notification below.
				InternalEObject container = (InternalEObject)i.eContainer();
				destroyReference(i);
				// The instanceof test also covers a null rMap. The REMOVE notification names the
				// former container, the former feature and the removed item, and it is dispatched
				// through the RMap's own adapters.
				if(rMap instanceof RMap){
					((RMap) rMap).eNotify(new ENotificationImpl(container, Notification.REMOVE, feature,  i, null));
				}
			}
		}
		/**
		 * Switches off delivery on the item, then deletes it recursively with EcoreUtil.delete,
		 * which also clears references to it and to its contents. If the first attempt throws, the
		 * trace is printed and the delete is tried once more; a second failure propagates to the
		 * caller.
		 */
		protected void destroyReference(RItem i) {
			try{
				i.eSetDeliver(false);
				EcoreUtil.delete(i,true);
			}catch(Exception ex){
				ex.printStackTrace();
				EcoreUtil.delete(i,true);

			}

		}
		@Override
		public void redo() {
			execute();
		}
		@Override
		public void undo() {
		}
		@Override
		public void dispose() {
			semItem=null;
			super.dispose();
		}
	}
	/**
	 * Used for fields when the optimized-destruction option is set. Instead of the full
	 * EcoreUtil.delete, it clears the whole source list of each expression in the field's
	 * expressionRef, clears the field's usages, and detaches the item from its container. The
	 * container must be an RContainer.
	 */
	private class DestroyRFieldCommand extends DestroyRItemCommand {
		DestroyRFieldCommand(Field semanticObject) {
			super(semanticObject);
		}
		@Override
		protected void destroyReference(RItem i) {
			if (i != null){
				i.eSetDeliver(false);
				for (RExpression ex : ((RField)i).getExpressionRef()) {
					ex.getSourceRef().clear();
				}
				((RField)i).getUsage().clear();
				((RContainer)i.eContainer()).getFieldRef().remove(i);
			}
		}


	}

	/**
	 * A cached item is returned at once. Otherwise an item is built only for objects that live in
	 * an IMapResource and for which the switch yields a builder; null is returned in every other
	 * case. Updater failures are printed and do not stop the item from being returned.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends RItem> T getReference(IReferencable<T> designObject){
		RItem res = synchMap.get(designObject);
		if (res != null) return (T)res;
		if(designObject.eResource() instanceof IMapResource) {
			IReferenceBuilder builder = (IReferenceBuilder) switcher.doSwitch(designObject);
			if (builder != null) {
				RItem obj = null;
				obj = builder.createReference(designObject);

				if (obj != null){
					// Handles an entry for the same object that was registered while
					// createReference ran. The freshly built item is removed from its container,
					// and the registered item is kept and returned.
					if(synchMap.get(designObject)!= null) {
						((Collection<EObject>)obj.eContainer().eGet(obj.eContainingFeature())).remove(obj);
						obj = synchMap.get(designObject);
					}else {
						synchMap.put(designObject, obj);
					}
				}
				IRefItemUpdater<RItem> updater = IRefUpdaterProvider.INSTANCE.getUpdater(obj);
				if (updater != null) {
					try {
						updater.updateAll(obj);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				return (T) obj;
			}
		}
		return null;
	}
	/**
	 * Detaches all eight listeners; does nothing for a null domain.
	 */
	public void disableListeners(TransactionalEditingDomain mapResourceEditingDomain) {
		if(mapResourceEditingDomain != null) {
			mapResourceEditingDomain.removeResourceSetListener(this);
			mapResourceEditingDomain.removeResourceSetListener(commitTrigger);;
			mapResourceEditingDomain.removeResourceSetListener(sourceSetListener);
			mapResourceEditingDomain.removeResourceSetListener(templateListener);
			mapResourceEditingDomain.removeResourceSetListener(refModelListener);
			mapResourceEditingDomain.removeResourceSetListener(metaDataListener);
			mapResourceEditingDomain.removeResourceSetListener(modelExtensionCapability);
			mapResourceEditingDomain.removeResourceSetListener(problemListener);
		}
	}
	/**
	 * Attaches the same eight listeners that disableListeners detaches.
	 */
	public void enableListeners(TransactionalEditingDomain mapResourceEditingDomain) {
		if(mapResourceEditingDomain != null) {
			mapResourceEditingDomain.addResourceSetListener(this);
			mapResourceEditingDomain.addResourceSetListener(commitTrigger);;
			mapResourceEditingDomain.addResourceSetListener(sourceSetListener);
			mapResourceEditingDomain.addResourceSetListener(refModelListener);
			mapResourceEditingDomain.addResourceSetListener(templateListener);
			mapResourceEditingDomain.addResourceSetListener(metaDataListener);
			mapResourceEditingDomain.addResourceSetListener(modelExtensionCapability);
			mapResourceEditingDomain.addResourceSetListener(problemListener);
		}
	}
	/**
	 * Detaches the listeners from the given domain and also from the domain of the first cached
	 * object that has one. They therefore leave the domain actually in use even when the argument
	 * is null or a different domain.
	 */
	@Override
	public void clear(TransactionalEditingDomain mapResourceEditingDomain) {
		if(mapResourceEditingDomain != null) {
		
			mapResourceEditingDomain.removeResourceSetListener(this);
			mapResourceEditingDomain.removeResourceSetListener(commitTrigger);;
			mapResourceEditingDomain.removeResourceSetListener(sourceSetListener);
			mapResourceEditingDomain.removeResourceSetListener(refModelListener);
			mapResourceEditingDomain.removeResourceSetListener(templateListener);
			mapResourceEditingDomain.removeResourceSetListener(metaDataListener);
			mapResourceEditingDomain.removeResourceSetListener(modelExtensionCapability);
			mapResourceEditingDomain.removeResourceSetListener(problemListener);
		}
		// WeakHashMap allows a null key, hence the null filter before looking up each key's
		// editing domain.
		final Optional<TransactionalEditingDomain> opt = synchMap.keySet().stream().filter(o -> o != null).map(TransactionUtil::getEditingDomain).filter(Objects::nonNull).findFirst();
		if (opt.isPresent()) {
			final TransactionalEditingDomain domain = opt.get();
			domain.removeResourceSetListener(this);
			domain.removeResourceSetListener(commitTrigger);;
			domain.removeResourceSetListener(sourceSetListener);
			domain.removeResourceSetListener(refModelListener);
			domain.removeResourceSetListener(templateListener);
			domain.removeResourceSetListener(metaDataListener);
			domain.removeResourceSetListener(modelExtensionCapability);
			domain.removeResourceSetListener(problemListener);
		}
		listening = false;
		synchMap.clear();

	}

	/**
	 * True only while reInit is running; reported through isIniting.
	 */
	private boolean initializing = false;

	/**
	 * Created by reInit and filled through appendPostponedCommand. executePostponed runs it and
	 * sets it back to null, and appends made while it is null are dropped.
	 */
	private CompoundCommand postponedAggregatedCommand;
	private CommitTriggerListener commitTrigger = new CommitTriggerListener();
	private SourceSetUpdateListener sourceSetListener = new SourceSetUpdateListener();
	private TemplateUpdateListener templateListener = new TemplateUpdateListener();
	private RefModelUpdateListener refModelListener = new RefModelUpdateListener();
	private TemplateModelExtensionCapabilityListener modelExtensionCapability = new TemplateModelExtensionCapabilityListener();
	private ProblemUpdateListener problemListener = ProblemUpdateListener.INSTANCE;
	private MetaDataListener metaDataListener = new MetaDataListener();
	/**
	 * Returns true when commands were queued during the recomputation, which tells the caller to
	 * run executePostponed. The listeners are detached so that recomputing and rebuilding
	 * references does not feed back into them. The finally block reattaches them even when a step
	 * throws; such errors are logged and leave the result false.
	 */
	@Override
	public boolean reInit(Map map) {
		boolean res = false;
		TransactionalEditingDomain domain = null;
		try{
			initializing = true;
			synchMap.clear() ;
			postponedAggregatedCommand = new CompoundCommand();
			domain = TransactionUtil.getEditingDomain(map);
			if(domain != null) {
				domain.removeResourceSetListener(this);
				domain.removeResourceSetListener(metaDataListener);
				domain.removeResourceSetListener(commitTrigger);;
				domain.removeResourceSetListener(sourceSetListener);
				domain.removeResourceSetListener(refModelListener);
				domain.removeResourceSetListener(templateListener);
				domain.removeResourceSetListener(modelExtensionCapability);
				domain.removeResourceSetListener(problemListener);
			}

			// Recompute the map artifacts
			Computer.INSTANCE.compute(map);

			// Get the root reference
			RMap refMap =getReference(map);
			// A root reference with no resource gets a new map_ref resource. Its path drops the
			// first and last URI segments and inserts indy.build after the first kept one. For
			// example, platform:/resource/p/dir/m.map has segments resource, p, dir, m.map; the
			// loop yields /p/indy.build/dir, which then gets segment m and extension map_ref.
			if(refMap.eResource()== null){
				String lastSegment = map.eResource().getURI().trimFileExtension().lastSegment();
				StringBuilder b = new StringBuilder();
				for(int i = 1; i < (map.eResource().getURI().segmentCount()-1);i++){
					b.append("/");
					// Segments are unescaped because they are joined into a workspace Path rather
					// than another URI.
					b.append(URI.decode(map.eResource().getURI().segment(i)));
					if(i ==1){
						b.append("/indy.build");
					}
				}
				URI refResourceUri =  URIUtils.
						convertIPathToEMFURI2(new Path(b.toString())).appendSegment(lastSegment).appendFileExtension("map_ref");
				// The resource is created directly and is not added to any resource set here.
				Resource resource = new RefResourceImpl(refResourceUri);
				DocumentRoot root = RefFactory.eINSTANCE.createDocumentRoot();
				root.setMapRef(refMap);
				resource.getContents().add(root);
			}

			// Records whether anything was appended to the postponed command during the
			// recomputation.
			if(postponedAggregatedCommand !=null && !postponedAggregatedCommand.isEmpty()){
				res= true;
			}
		}
		catch (Exception t) {
			LogService logService = E4InjectorHelper.getService(LogService.class);
			logService.getLogger("com.gmf.map").error(com.zenriza.map.messages.Messages.MapReferencesSynchronizerImpl_4 + map.eResource().getURI(), t); //$NON-NLS-1$
		}
		finally {
			// listening is set only when a domain was found and the listeners were reattached to
			// it.
			if(domain != null) {
				domain.addResourceSetListener(this);
				domain.addResourceSetListener(metaDataListener);
				domain.addResourceSetListener(commitTrigger);
				domain.addResourceSetListener(sourceSetListener);
				domain.addResourceSetListener(refModelListener);
				domain.addResourceSetListener(templateListener);
				domain.addResourceSetListener(modelExtensionCapability);
				domain.addResourceSetListener(problemListener);
				listening = true;
			}
			initializing = false;
		}
		return res;
	}


	/**
	 * Appends are dropped outside the window that runs from reInit to executePostponed.
	 */
	@Override
	public void appendPostponedCommand(Command cmd) {
		if(postponedAggregatedCommand != null){
			postponedAggregatedCommand.append(cmd);
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void executePostponed(Map map) {
		// Requires a preceding reInit: with a domain present, postponedAggregatedCommand must be
		// non-null or the append throws. The queued commands plus a refresh of all references run
		// on the command stack with the listeners detached, and the queue is then discarded.
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(map);
		if(domain != null) {
			domain.removeResourceSetListener(this);
			domain.removeResourceSetListener(metaDataListener);
			domain.removeResourceSetListener(commitTrigger);;
			domain.removeResourceSetListener(sourceSetListener);
			domain.removeResourceSetListener(refModelListener);
			domain.removeResourceSetListener(templateListener);
			domain.removeResourceSetListener(modelExtensionCapability);
			domain.removeResourceSetListener(problemListener);
			postponedAggregatedCommand.append(new RefreshAllRefCommand(domain,map));
			domain.getCommandStack().execute(postponedAggregatedCommand);
			postponedAggregatedCommand = null;

			domain.addResourceSetListener(this);
			domain.addResourceSetListener(metaDataListener);
			domain.addResourceSetListener(commitTrigger);
			domain.addResourceSetListener(sourceSetListener);
			domain.addResourceSetListener(refModelListener);
			domain.addResourceSetListener(templateListener);
			domain.addResourceSetListener(modelExtensionCapability);
			domain.addResourceSetListener(problemListener);
		}
		// Touch the usages of every expression source to force their initialization
		for (IContainer c : map.getContainer()) {
			for (ILogicalField f : c.getLogicalField()) {
				for (Expression e : f.getExpression()) {
					RExpression r = e.getMapReference();
					for (RSourceItem s : r.getSourceRef()) {
						s.getUsage();
					}
				}
			}
		}

	}

	/**
	 * Allows ADD, REMOVE and REMOVE_MANY on any notifier, SET only on Join or Operator notifiers,
	 * and any change of the clause expression feature. The annotation feature is excluded
	 * separately in both handlers.
	 */
	private NotificationFilter filter =NotificationFilter.createEventTypeFilter(Notification.ADD)
			.or(NotificationFilter.createEventTypeFilter(Notification.REMOVE))
			.or(NotificationFilter.createEventTypeFilter(Notification.REMOVE_MANY))
			.or(NotificationFilter.createEventTypeFilter(Notification.SET)
					.and(NotificationFilter.createNotifierTypeFilter(MapPackage.eINSTANCE.getJoin())
							.or(NotificationFilter.createNotifierTypeFilter(MapPackage.eINSTANCE.getOperator())))).
							or( NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getClause_Expression()))
							;

	public NotificationFilter getFilter() {
		return filter ;
	}

	/**
	 * {@inheritDoc}
	 */
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		// Runs before commit. The first pass asks both helper listeners for a command per
		// notification. The second pass builds the reference of each added referencable at once
		// and also queues a CreateRItemCommand, so the creation is part of the trigger command and
		// is replayed on redo. Returning null means no trigger command.
		CompoundCommand cc = new CompoundCommand();
		for (Notification n : event.getNotifications()) {
			Command c = dataSetlistener.getCommand(n);
			if (c != null) {
				cc.append(c);
			}
			c = usageReflistener.getCommand(n);
			if (c != null) {
				cc.append(c);
			}
		}
		for (Notification n : event.getNotifications()) {
			if(getFilter().matches(n) && !(n.getFeature()== MapPackage.eINSTANCE.getMapModelItem_Annotation())){
				if (n.getEventType() == Notification.ADD) {
					// Handle containement creation
					if (n.getNewValue() instanceof IReferencable) {
						this.getReference((IReferencable) n.getNewValue());
						cc.append(new CreateRItemCommand((IReferencable) n.getNewValue()));
					}
				} else
					if (n.getEventType() == Notification.REMOVE || n.getEventType() == Notification.REMOVE_MANY) {
						// Containement removal is handled once the transaction is committed
						if (n.getFeature() instanceof EReference) {
							((EReference) n.getFeature()).isContainment();
						}
					}
			}
		}
		if (cc.isEmpty()) {
			return null;
		}
		return cc;
	}

	/**
	 * The option counts only when it maps to the Boolean.TRUE instance itself, because it is
	 * compared with ==. Fields then get DestroyRFieldCommand, and everything else, as well as
	 * every case without the option, gets DestroyRItemCommand.
	 */
	private Command createDestructionCommand(IReferencable toDestroy, java.util.Map<?, ?> transactionOptions) {
		boolean optimizedDesctruction = transactionOptions != null
				&& Boolean.TRUE == transactionOptions
						.get("com.zenriza.map.util.synchro.IMapReferencesSynchronizer.optimizedDesctruction"); //$NON-NLS-1$
		if (optimizedDesctruction) {
			if (toDestroy instanceof Field) {
				return new DestroyRFieldCommand((Field) toDestroy);
			}
			return new DestroyRItemCommand(toDestroy);
		}
		return new DestroyRItemCommand(toDestroy);

	}

	/**
	 * Runs after commit. Added objects get their references built, and an added logical field also
	 * gets one for each of its expressions. Removed containment children are turned into
	 * destruction commands that run in a follow-up transaction.
	 */
	public void resourceSetChanged(ResourceSetChangeEvent event) {
		CompoundCommand cc = new CompoundCommand();
		for (Notification n : event.getNotifications()) {

			if(getFilter().matches(n) && !(n.getFeature()== MapPackage.eINSTANCE.getMapModelItem_Annotation()) ){
				if (n.getEventType() == Notification.ADD) {
					// Handle containement creation
					if (n.getNewValue() instanceof IReferencable) {
						this.getReference((IReferencable) n.getNewValue());

						if (n.getNewValue() instanceof ILogicalField) {
							for (Expression e : ((ILogicalField) n.getNewValue()).getExpression()) {
								this.getReference((IReferencable) e);
							}
						}
					}
				} else
					if (n.getEventType() == Notification.REMOVE || n.getEventType() == Notification.REMOVE_MANY) {
						// handle containement removal
						if (n.getFeature() instanceof EReference) {
							if (((EReference) n.getFeature()).isContainment()) {
								// Removed collections are only destroyed for read-only or undo/redo transactions
								boolean readOnlyOrUndoRedo = event.getTransaction() != null
										&& (event.getTransaction().isReadOnly() || Boolean.TRUE.equals(
												event.getTransaction().getOptions().get("is_undo_redo_transaction"))); //$NON-NLS-1$
								// In read-only or undo/redo transactions, both a single removed
								// object and a removed collection are destroyed. Otherwise only a
								// single referencable old value is, so for example a REMOVE_MANY
								// carrying a list produces no command.
								if (readOnlyOrUndoRedo) {
									if (n.getOldValue() instanceof IReferencable) {
										cc.append(createDestructionCommand((IReferencable) n.getOldValue(), event.getTransaction().getOptions()));
									} else
										if (n.getOldValue() instanceof Collection) {
											for (Object o : ((Collection<?>) n.getOldValue())) {
												if (o instanceof IReferencable) {
													cc.append(createDestructionCommand((IReferencable) o, event.getTransaction().getOptions()));
												}
											}
										}
								} else
									if (n.getOldValue() instanceof IReferencable) {
										cc.append(createDestructionCommand((IReferencable) n.getOldValue(),
												event.getTransaction() != null ? event.getTransaction().getOptions() : null));
									}
							}
						}
					}

			}
		}
		if (cc.isEmpty()) {
			return;
		}
		// The follow-up transaction is kept out of the undo history, skips validation, runs no
		// pre-commit triggers (including this listener's own), and is unprotected.
		java.util.Map<String,Object> options = new HashMap<String, Object>();
		options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
		options.put(Transaction.OPTION_NO_VALIDATION, Boolean.TRUE);
		options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
		options.put(Transaction.OPTION_UNPROTECTED, Boolean.TRUE);
		try {
			((TransactionalCommandStack) event.getEditingDomain().getCommandStack()).execute(cc, options);
		} catch (InterruptedException e) {
			// Restores the thread's interrupt status before logging.
			Thread.currentThread().interrupt();
			logger.error("Unexpected Interrupion", e); //$NON-NLS-1$
		} catch (RollbackException e) {
			logger.error("Unexpected" , e); //$NON-NLS-1$
		}
	}


	public boolean isAggregatePrecommitListener() {
		return false;
	}

	/**
	 * Neither pre-commit-only nor post-commit-only, so both transactionAboutToCommit and
	 * resourceSetChanged are invoked.
	 */
	public boolean isPrecommitOnly() {
		return false;
	}

	public boolean isPostcommitOnly() {
		return false;
	}


	/**
	 * @see com.zenriza.map.util.synchro.IMapReferencesSynchronizer#isIniting()
	 */
	@Override
	public boolean isIniting(){
		return initializing;
	}

	/**
	 * @see com.zenriza.map.util.synchro.IMapReferencesSynchronizer#unSynchronize(List)
	 */
	@Override
	public void unSynchronize(List<IReferencable> toUnsync){
		// Only the cache entries are dropped; the reference items stay in place and their error
		// problems are not subtracted from any counter.
		for(IReferencable o :toUnsync){
			synchMap.remove(o);
		} 
	}


	/**
	 * Field initializers run at construction, so this is set before any listener callback uses it
	 * in transactionAboutToCommit.
	 */
	private UsageRefListener usageReflistener = new UsageRefListener();

	/**
	 * Set to true when reInit reattaches to a domain and to false by clear.
	 */
	private boolean listening = false;


}
