package com.zenriza.map.util.synchro.impl;

import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ISerde;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.Template;
import com.zenriza.map.custom.commands.UpdateContainerAliasCommand;
import com.zenriza.map.custom.commands.UpdateQueryFieldAliasCommand;
import com.zenriza.map.ensemblist.lexer.SubExpressionParser;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.impl.RContainerImpl;
import com.zenriza.map.ref.impl.RLogicalFieldImpl;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * very early hook on transactional command stack of edit domain listening to
 * modifications of the model triggering some "on the fly" optimizations at commit time
 * 
 */
public class CommitTriggerListener implements ResourceSetListener {

	private Logger logger = LogManager.getLogger(CommitTriggerListener.class);

	/**
	 * command that destroys useless set descriptor i.e. that are anonymous set
	 * descriptors for which no expression is defined or to be defined.
	 * 
	 * 
	 */
	private static class DestroySetDescriptorCommand extends RecordingCommand {
		/**
		 * Held weakly so that a command kept on the stack does not keep a removed descriptor in
		 * memory. doExecute then does nothing.
		 */
		private WeakReference<SetDescriptor> ref;

		/**
		 * Constructor
		 * 
		 * @param container
		 * @param descriptor
		 */
		public DestroySetDescriptorCommand(TransactionalEditingDomain container, SetDescriptor descriptor) {
			super(container);
			ref = new WeakReference<SetDescriptor>(descriptor);
		}

		/**
		 * {@inheritedDoc}
		 */
		@Override
		protected void doExecute() {
			// Null once dispose() has run.
			if (ref == null) {
				// disposed
				return;
			}
			final SetDescriptor descriptor = ref.get();
			if (descriptor == null) {
				// disposed
				return;
			}
			// A descriptor with no container was already removed by another command, so there is
			// nothing to destroy.
			IContainer container = (IContainer) descriptor.eContainer();
			if (container == null) {
				// already destroyed.
				return;
			}

			List<IReferencable> removed = new ArrayList<IReferencable>();
			final List<ILogicalField> logicalField = container.getLogicalField();
			// Every logical field of the container loses its expression for this descriptor. Every
			// field's reference status is refreshed, even when the field had no such expression.
			for (ILogicalField f : logicalField) {
				final Expression exp = f.getExpression(descriptor);
				if (exp != null) {
					// optimized destruction turned on to avoid too many
					// notifications
					// an update at commit time is sufficient.
					exp.eAdapters().clear();
					f.getExpression().remove(exp);
					removed.add(exp);
				}

				RLogicalField r = (RLogicalField) ((IReferencable<?>) f).getMapReference();
				((RLogicalFieldImpl) r).updateStatus();
			}
			// Must run while the descriptor is still attached, because its resource supplies the
			// synchronizer and the removal below detaches it.
			IMapReferencesSynchronizer synchronizer = ((IMapResource) descriptor.eResource()).getReferenceSynchronizer();
			synchronizer.unSynchronize(removed);

			container.getSetDescriptor().remove(descriptor);

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.emf.transaction.RecordingCommand#dispose()
		 */
		@Override
		public void dispose() {
			// Nulls the reference so that a later doExecute is a no-op.
			ref = null;
			super.dispose();
		}
	}

	/**
	 * createCommand
	 * 
	 * @param n
	 * @return
	 */
	public Command createCommand(Notification n) {

		// On an alias change the returned compound always holds the alias update command. Template
		// renaming is added only when an old alias exists, so a first alias set skips it.
		if (n.getEventType() == Notification.SET
				&& (n.getFeature() == MapPackage.eINSTANCE.getDatastore_Alias()
						|| n.getFeature() == MapPackage.eINSTANCE.getQuery_Alias()
						|| n.getFeature() == MapPackage.eINSTANCE.getOutliner_Alias()
						|| n.getFeature() == MapPackage.eINSTANCE.getInliner_Alias()
						|| n.getFeature() == MapPackage.eINSTANCE.getDatastore_ComputedAlias()
						|| n.getFeature() == MapPackage.eINSTANCE.getQuery_ComputedAlias())) {
			CompoundCommand cc = new CompoundCommand();
			// on alias set modification, I have to
			// <ul>
			// <li> update reference;
			// <li> update DataSet;
			// <li> update any expression using old value.
			// </ul>
			// if list are not re-initialized, either the reference or the
			// edition is not updated.
			// when creating a query we have a notification
			Command c = createUpdateContainerAliasCommand(n);
			if (c != null) {
				cc.append(c);
			}
			// we also have to deal with templates of the container that have
			// the old alias in their name
			if (n.getOldValue() != null) {
				c = createTemplatesNameCommand(((QName) n.getOldValue()).toString(), (IContainer) n.getNotifier());
				if (c != null) {
					cc.append(c);
				}
			}
			return cc;
		}
		// The computed field alias branch matches any event type, not only SET.
		if ((n.getEventType() == Notification.SET && n.getFeature() == MapPackage.eINSTANCE.getQueryField_Name())
				|| n.getFeature() == MapPackage.eINSTANCE.getComputedField_Alias()) {
			// on alias set modification, I have to
			// <ul>
			// <li> update reference;
			// <li> update field form (to be removed)
			// <li> update DataSet;
			// <li> update any expression using old value.
			// </ul>
			// if list are not re-initialized, either the reference or the
			// edition is not updated.

			// when creating a query we have a notification
			return createUpdateFieldAliasCommand(n);
		}

		// for the expressions, we still have to update the versions of both
		// expressions of the clause
		if ((n.getEventType() == Notification.SET) && n.getFeature() == MapPackage.eINSTANCE.getClause_Expression()
				&& n.getNotifier() instanceof Join) {

			// A clause expression set on a Join gets its command from the clause reference
			// updater. That command may be null.
			Join j = (Join) n.getNotifier();
			return IRefUpdaterProvider.INSTANCE.getUpdater(j.getMapReference()).updateAndDomainCommand(
					j.getMapReference(), MapPackage.eINSTANCE.getClause_Expression());

		}

		// if query has no field anymore, then it must be deleted
		if (((n.getEventType() == Notification.REMOVE) || (n.getEventType() == Notification.REMOVE_MANY))
				&& (n.getFeature() == MapPackage.eINSTANCE.getQuery_Field() || n.getFeature() == MapPackage.eINSTANCE
						.getQuery_ComputedField())) {
			// Emptiness is judged on the plain field list only, whichever of the two lists fired.
			// Every set descriptor of an emptied query is then removed. A query that still has
			// fields falls through to the checks below.
			Query q = (Query) n.getNotifier();
			if (q.getField().isEmpty()) {
				CompoundCommand cc = new CompoundCommand();
				for (SetDescriptor s : q.getSetDescriptor()) {
					cc.append(new DataSetUpdater.SecureRemoveCommand(TransactionUtil.getEditingDomain(q), q,
							MapPackage.eINSTANCE.getQuery_SetDescriptor(), s));
				}
				return cc;
			}
		}

		// when Expression emf API is used to modify expression, a ont shot
		// updater is needed (use domain)
		if (n.getEventType() == Notification.SET
				&& n.getFeature() == MapPackage.eINSTANCE.getExpression_Expression()) {

			Expression j = (Expression) n.getNotifier();

			// when default value expression not resource is linked, we are
			// uninitialized
			boolean deleteSetDescriptor = false;
			// An expression outside a resource gets no command here and falls through to the later
			// checks.
			if (j.eResource() != null) {
				// Descriptors of containers held under an ISerde are never destroyed here, but the
				// reference update still runs.
				if (!(j.eContainer().eContainer() instanceof ISerde)) {
					if (j.getExpression() == null || j.getExpression().isEmpty()) {
						// An emptied expression marks its descriptor for destruction. Another
						// logical field of the same container that still has a non-empty
						// expression for that descriptor cancels it.
						deleteSetDescriptor = true;
						List<ILogicalField> logicalField = ((IContainer) j.eContainer().eContainer())
								.getLogicalField();
						for (ILogicalField f : logicalField) {
							Expression e = f.getExpression(j.getSetDescriptorRef());
							if (e != null && e.getExpression() != null && !e.getExpression().isEmpty()) {
								deleteSetDescriptor = false;
								break;
							}
						}

					}
				}

				Command cmd = IRefUpdaterProvider.INSTANCE.getUpdater(j.getMapReference())
						.updateAndDomainCommand(j.getMapReference(),
								MapPackage.eINSTANCE.getExpression_Expression());
				if (deleteSetDescriptor) {
					CompoundCommand cc = new CompoundCommand();

					if (cmd != null) {
						cc.append(cmd);
					}

					// for query; logical field initialization may be delayed.
					if (!(j.eContainer().eContainer() instanceof Query)) {
						// we destroy the set descriptor associated (which is 
						// now anonymous) no field has a non empty expression 
						// for it
						cc.append(new DestroySetDescriptorCommand(TransactionUtil.getEditingDomain(j), j
								.getSetDescriptorRef()));
					}

					// For a Query the descriptor is kept, so this compound holds at most the
					// reference update and may be empty.
					return cc;
				}
				return cmd;
			}
		}

		// when we move a query (for example via drag & drop), we have a domain
		// controlled notification
		if (((n.getEventType() == Notification.REMOVE) || (n.getEventType() == Notification.REMOVE_MANY))
				&& n.getFeature() == MapPackage.eINSTANCE.getDataSet_Container()) {
			// A DataSet left with no container is removed from the map.
			DataSet ds = (DataSet) n.getNotifier();

			if (ds.getContainer().isEmpty()) {
				// remove the original container notifier
				return createDestroyDataSetCommand(n);
			}

		}

		// we have to take into account labels when setting them on set
		// descriptors
		// reinitialize edition tree with new values.
		if (n.getEventType() == Notification.SET && n.getFeature() == MapPackage.eINSTANCE.getSetDescriptor_Label()) {
			return createSetDescriptorLabelUpdateCommand(n);
		}

		// update the reference each time descriptors are removed from the list.
		// NOTE: list are re-initialized
		if (n.getFeature() == MapPackage.eINSTANCE.getDatastore_SetDescriptor()
				|| n.getFeature() == MapPackage.eINSTANCE.getQuery_SetDescriptor()) {
			// Only removals refresh the container reference. Additions, other events and a
			// container with no reference yet all return null.
			IContainer c = (IContainer) n.getNotifier();

			if (n.getEventType() == Notification.REMOVE || n.getEventType() == Notification.REMOVE_MANY) {
				// update the container reference
				RContainer ref = ((IReferencable<RContainer>) c).getMapReference();
				if (ref != null) {
					return IRefUpdaterProvider.INSTANCE.getUpdater(ref).updateAndDomainCommand(ref,
							(EStructuralFeature) n.getFeature());
				}
			}
		}

		return null;
	}

	/**
	 * @param oldAlias
	 * @param container
	 *            the container whose alias changed
	 * @return a command that replace old alias with new alias in the names of
	 *         the templates targeting the container, or null if none
	 * 
	 */
	private Command createTemplatesNameCommand(String oldAlias, final IContainer container) {
		// Example: old alias "A", new alias "B". The name "T_A" ends with the alias and becomes
		// "T_B". The name "T_A_x" has "_" after it and becomes "T_B_x". indexOf checks only the
		// first occurrence of the old alias.
		CompoundCommand cc = new CompoundCommand("Update Templates Names");

		// the container may already be detached from the map
		if (container.eContainer() instanceof Map) {

			Map map = (Map) container.eContainer();
			for (Template t : map.getTemplate()) {
				if (t.getTargetId().contains(container.getId())) {
					// look for alias
					int start = t.getName().indexOf(oldAlias);
					if (start != -1) {
						String s = t.getName().substring(start);
						// out of the last one, it may also be a substring of
						// other things
						if (s.equals(oldAlias)) {
							// 1 word
							cc.append(new SetCommand(TransactionUtil.getEditingDomain(container), t, MapPackage.eINSTANCE
									.getTemplate_Name(), t.getName().replace("_" + oldAlias, "_"
									+ container.getAlias().toString())));

						} else if (s.substring(oldAlias.length()).startsWith("_")) {
							// a sub part
							cc.append(new SetCommand(TransactionUtil.getEditingDomain(container), t, MapPackage.eINSTANCE
									.getTemplate_Name(), t.getName().replace("_" + oldAlias + "_",
									"_" + container.getAlias().toString() + "_")));
						}
					}
				}
			}
		}

		// Returns null rather than an empty compound, so the caller skips appending it.
		if (!cc.isEmpty()) {
			return cc;
		}
		return null;
	}

	/**
	 * @param n
	 */
	private Command createSetDescriptorLabelUpdateCommand(final Notification n) {
		// The parse runs when the command executes, not when the notification arrives. Failures
		// are logged and the commit goes on.
		return new RecordingCommand(TransactionUtil.getEditingDomain(n.getNotifier())) {

			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.emf.transaction.RecordingCommand#doExecute()
			 */
			@Override
			protected void doExecute() {
				SetDescriptor sd = (SetDescriptor) n.getNotifier();
				EObject o = sd.eContainer();
				if (o instanceof IContainer) {
					IContainer c = (IContainer) sd.eContainer();
					// update the string expression to reflect new setdescriptor name
					RContainer ref = (RContainer) ((IReferencable<?>) c).getMapReference();
					try {
						SubExpressionParser parser = new SubExpressionParser();
						SubExpressionParser.SubExpression tree = parser.parse(c);
						((RContainerImpl) ref).setSubExpressionTree(tree);
					} catch (Exception ex) {
						logger.error("unexpected", ex);
					}
				}

			}
		};
	}

	/**
	 * @return
	 */
	private Command createDestroyDataSetCommand(final Notification n) {

		return new RemoveCommand(TransactionUtil.getEditingDomain(n.getNotifier()),
				((DataSet) n.getNotifier()).eContainer(), MapPackage.eINSTANCE.getMap_DataSet(), n.getNotifier());

	}

	/**
	 * @return
	 */
	private Command createUpdateContainerAliasCommand(final Notification n) {

		// on alias set modification, I have to
		// 1. update reference;
		// 2. update DataSet;
		// 3. update any expression using old value.
		// if list are not re-initialized, either the reference or the edition is
		// not updated.
		return new UpdateContainerAliasCommand(TransactionUtil.getEditingDomain(n.getNotifier()),
				(IContainer) n.getNotifier(), (QName) n.getOldValue(), (QName) n.getNewValue());
	}

	/**
	 * @return
	 */
	private Command createUpdateFieldAliasCommand(final Notification n) {

		// on alias set modification, I have to
		// 1. update reference;
		// 2. update DataSet;
		// 3. update any expression using old value.
		// if list are not re-initialized, either the reference or the edition is
		// not updated.
		return new UpdateQueryFieldAliasCommand(TransactionUtil.getEditingDomain(n.getNotifier()),
				(ILogicalField) n.getNotifier(), (QName) n.getOldValue());
	}

	/**
	 * {@inheritedDoc}
	 */
	public NotificationFilter getFilter() {
		// createCommand only sees notifications that pass this filter, so a new branch there also
		// needs its feature listed here.
		return NotificationFilter
				.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Alias())
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_Alias()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_ComputedAlias()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_ComputedAlias()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQueryField_Name()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getClause_Expression()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_SetDescriptor()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_SetDescriptor()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getSetDescriptor_Label()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_Field()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_ComputedField()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_Alias()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_Alias()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Variable()))
				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getComputedField_Alias()))

				.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getExpression_Expression()));

	}

	/**
	 * {@inheritedDoc}
	 */
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		// Runs before commit, and the returned command executes inside the same transaction. Null
		// tells the domain there is nothing to add.
		CompoundCommand cc = createCommandForNotification(event.getNotifications());
		if (cc.isEmpty()) {
			return null;
		}
		return cc;
	}

	/**
	 * @param notifications
	 * @return
	 */
	private CompoundCommand createCommandForNotification(Collection<Notification> notifications) {
		CompoundCommand cc = new CompoundCommand();
		if (notifications != null) {
			// Commands keep the order of the notifications. A notification that matches no branch
			// yields null and is dropped.
			notifications.stream()
				.map(this::createCommand)
				.filter(c->c != null)
				.forEach(cc::append);
		}
		return cc;
	}

	/**
	 * {@inheritedDoc}
	 */
	public void resourceSetChanged(ResourceSetChangeEvent event) {
		if (event.getTransaction() == null) {
			return;
		}
		// Only undo/redo transactions are handled. Their notifications are turned into the same
		// commands, which run in a new transaction with the "unprotected" option.
		if (Boolean.TRUE.equals(event.getTransaction().getOptions().get("is_undo_redo_transaction"))) {
			CompoundCommand cc = createCommandForNotification(event.getNotifications());
			if (!cc.isEmpty()) {
				java.util.Map<String, Object> options = new HashMap<String, Object>();
				options.put("unprotected", Boolean.TRUE);
				try {
					((TransactionalCommandStack) event.getEditingDomain().getCommandStack()).execute(cc, options);
				} catch (InterruptedException e) {
					// Restores the interrupt flag so callers can still see the interrupt.
					Thread.currentThread().interrupt();
					logger.error("unexpected", e);
				} catch (RollbackException e) {
					logger.error("unexpected", e);
				}
			}
		}

	}

	/**
	 * {@inheritedDoc}
	 */
	public boolean isAggregatePrecommitListener() {
		// Notifications of nested transactions are delivered together at the outermost commit.
		return true;
	}

	/**
	 * {@inheritedDoc}
	 */
	public boolean isPostcommitOnly() {
		return false;
	}

	/**
	 * {@inheritedDoc}
	 */
	public boolean isPrecommitOnly() {
		return true;
	}

}
