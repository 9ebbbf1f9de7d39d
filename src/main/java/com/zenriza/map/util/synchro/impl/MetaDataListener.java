/*
 * Runs as a post-commit listener: it turns committed model changes into follow-up metadata updates
 * and runs them in one extra transaction. Each matching notification picks one command. A resolved
 * serde field reference gives a serde field update, a datastore reference resolve or a
 * synchronized flag set to true gives a datastore update, and anything else gives a reference item
 * update. After a serde or datastore update, the Clause and Expression items that the containing
 * map lists as problematic are queued for update too. All commands go into one compound, run
 * unprotected, without triggers and without undo.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.map.Clause;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ISerde;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.custom.commands.UpdateDatastoreCommand;
import com.zenriza.map.custom.commands.UpdateSerdeFieldsCommand;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;
import com.torrimex.md.MdNode;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;

/**
 * Listen to update on mapping model that trigger ref update
 * 
 *
 */

public class MetaDataListener implements ResourceSetListener {

	/**
	 * Holds its target weakly, so a queued command does not keep a reference item alive; if the
	 * item is gone, or was null, execute does nothing.
	 */
	private class UpdateMdCommand extends AbstractCommand {
		private WeakReference<RItem> item;

		UpdateMdCommand(RItem target) {
			this.item = new WeakReference<RItem>(target);
		}

		@Override
		protected boolean prepare() {
			// Always preparable, so the compound never rejects this command, even with a null
			// target.
			return true;
		}

		@Override
		public void execute() {
			RItem ref = item.get();
			if (ref != null) {
				// Items with no registered updater are skipped; the catch below keeps one failing
				// item from stopping the other commands in the compound.
				IRefItemUpdater<RItem> updater = IRefUpdaterProvider.INSTANCE.getUpdater(ref);
				if (updater != null) {
					try {
						updater.updateAll(ref);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void redo() {
		}

	}

	/**
	 * Matches a SET of the datastore synchronized flag, a RESOLVE of any listed reference feature,
	 * or whatever CustomQueryFieldMdFilter accepts.
	 */
	private NotificationFilter filter = NotificationFilter.createEventTypeFilter(Notification.SET)
			.and(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Synchronized()))
			.or(NotificationFilter.createEventTypeFilter(Notification.RESOLVE).and(
					NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Ref())
							.or(NotificationFilter
									.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_OutputFieldsReference()))
							.or(NotificationFilter
									.createFeatureFilter(MapPackage.eINSTANCE.getInliner_InputFieldsReference()))
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getVariable_Ref())
									.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getField_Ref())
											.or(NotificationFilter
													.createFeatureFilter(MapPackage.eINSTANCE.getQueryField_MdNode())
													.or(NotificationFilter
															.createFeatureFilter(MapPackage.eINSTANCE.getVariable_Ref()))
													.or(NotificationFilter
															.createFeatureFilter(MapPackage.eINSTANCE.getConstraint_Ref())))))))
			.or(new CustomQueryFieldMdFilter())
			.or(NotificationFilter.createEventTypeFilter(Notification.RESOLVE)
					.and(NotificationFilter
							.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_OutputFieldsReference())
							.or(NotificationFilter
									.createFeatureFilter(MapPackage.eINSTANCE.getInliner_InputFieldsReference()))));

	public MetaDataListener() {

	}

	@Override
	public NotificationFilter getFilter() {
		return filter;
	}

	@Override
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		return null;
	}

	@Override
	public void resourceSetChanged(ResourceSetChangeEvent event) {
		CompoundCommand compound = new CompoundCommand();
		for (Notification n : event.getNotifications()) {
			if (filter.matches(n)) {
				// Set only by the serde and datastore branches, which also need the map's
				// problematic items refreshed.
				boolean updateProblematicExpressions = false;
				if (n.getFeature() == MapPackage.eINSTANCE.getOutliner_OutputFieldsReference()
						|| n.getFeature() == MapPackage.eINSTANCE.getInliner_InputFieldsReference()) {
					compound.append(
							new UpdateSerdeFieldsCommand(event.getEditingDomain(), (ISerde) n.getNotifier()));
					updateProblematicExpressions = true;
				} else if (n.getFeature() == MapPackage.eINSTANCE.getDatastore_Ref()
						|| (n.getFeature() == MapPackage.eINSTANCE.getDatastore_Synchronized()
								&& n.getNewBooleanValue() == true)) {
					compound.append(
							new UpdateDatastoreCommand(event.getEditingDomain(), (Datastore) n.getNotifier()));
					updateProblematicExpressions = true;
				} else {
					// Stays null for notifiers that are neither MdNode nor IReferencable; the
					// command then does nothing when run.
					RItem ref = null;
					if (n.getNotifier() instanceof MdNode) {
						// For an MdNode, the reference item belongs to its container, which must
						// be IReferencable or this cast throws.
						ref = (RItem) ((IReferencable<?>) ((MdNode) n.getNotifier()).eContainer())
								.getMapReference();
					} else if (n.getNotifier() instanceof IReferencable<?>) {
						ref = (RItem) ((IReferencable<?>) n.getNotifier()).getMapReference();
					}
					compound.append(new UpdateMdCommand(ref));
				}
				if (updateProblematicExpressions) {
					try {
						for (RItem i : ((Map) ((Datastore) n.getNotifier()).eContainer())
								.getMapReference().getProblematicItems()) {
							MapModelItem modelItem = i.getDataModel();
							// Items whose model object is no longer in a resource are skipped.
							if (modelItem.eResource() != null && (modelItem instanceof Clause
									|| modelItem instanceof Expression)) {
								compound.append(new UpdateMdCommand(i));
							}
						}
					} catch (Exception ex) {
						// ignored when the notifier is not a datastore contained in a map
					}
				}
			}
		}
		// The three options let the command run from a post-commit callback, stop trigger
		// listeners from firing again, and keep these derived updates out of the undo history.
		if (!compound.isEmpty()) {
			HashMap<Object, Object> options = new HashMap<>();
			options.put(Transaction.OPTION_UNPROTECTED, Boolean.TRUE);
			options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
			options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
			try {
				((TransactionalCommandStack) event.getEditingDomain().getCommandStack()).execute(compound,
						options);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public boolean isAggregatePrecommitListener() {
		return false;
	}

	@Override
	public boolean isPrecommitOnly() {
		return false;
	}

	@Override
	public boolean isPostcommitOnly() {
		// Post-commit only, so resourceSetChanged is the working callback and
		// transactionAboutToCommit does no work.
		return true;
	}

}
