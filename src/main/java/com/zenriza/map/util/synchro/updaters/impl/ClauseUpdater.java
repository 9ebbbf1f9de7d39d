/*
 * Keeps a clause's reference-side data in step with the clause model. When the expression feature
 * changes, updateAndDomainCommand reparses the expression and hands it to the inherited
 * updateInternalMapping. It then queues a recording command that brings every field the clause
 * references into view, and returns the compound command, or null when nothing was queued. For
 * joins, updateInternalMapping attaches an adapter to the reference object for the length of the
 * inherited update. The adapter turns each source ref added or removed into data set commands, a
 * single default left/right update, and commands that clear sides no longer among the involved
 * containers. treatSpecific repairs a join's left and right sides, either directly or through
 * SetCommands.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.Clause;
import com.zenriza.map.Field;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.MapPackage;
import com.zenriza.map.custom.commands.UpdateJoinLeftRight;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.example.map.custom.command.UpdateFieldRefCommand;

public class ClauseUpdater extends UsageUpdater {

	/**
	 * Recording command that runs inside the domain's transaction and works on the clause it was
	 * built with, until it is disposed.
	 */
	private class UpdateFieldFilterCommand extends RecordingCommand {

		private Clause clause;

		public UpdateFieldFilterCommand(TransactionalEditingDomain domain, Clause clause) {
			super(domain, Messages.ClauseUpdater_0, null);
			this.clause = clause;
		}

		@Override
		public void dispose() {
			// Releases the clause reference when the command is disposed.
			this.clause = null;
			super.dispose();
		}

		@Override
		protected void doExecute() {

			RClause ref = clause.getMapReference();

			// Expose the fields of the clause if they aren't already in view.
			for (RSourceItem it : ref.getSourceRef()) {
				// Only source items whose data model is a Field are changed; other logical fields
				// and non-field items are skipped.
				if (it.getDataModel() instanceof ILogicalField) {
					ILogicalField f = (ILogicalField) it.getDataModel();
					if (f instanceof Field) {
						// A field already in view is skipped entirely, so its ancestors are not
						// revisited either.
						if (!((Field) f).isInView()) {
							((Field) f).setInView(true);
							// Expose the parent nodes of this field in the tree.
							Field ancestor = ((Field) f).getParent();
							// Walks up to the root: for field C under B under A, both B and A end
							// up in view and expanded.
							while (ancestor != null) {
								if (!ancestor.isInView()) {
									ancestor.setInView(true);
								}
								if (!ancestor.isExpand()) {
									ancestor.setExpand(true);
								}
								ancestor = ancestor.getParent();
							}
							// After the tree changes, a notification carrying the InView feature,
							// with the field as new value, is fired on the field's container so
							// listeners on that container can refresh; its event type is not one
							// of the standard Notification types.
							f.eContainer().eNotify(new ENotificationImpl(
									(InternalEObject) f.eContainer(), 9999,
									MapPackage.eINSTANCE.getField_InView(), null, f));
						}
					}
				}
			}
		}
	}

	@Override
	public void updateAll(RUsage refItem) {
		// The expression is processed before the location.
		update(refItem, MapPackage.eINSTANCE.getClause_Expression());
		update(refItem, MapPackage.eINSTANCE.getClause_Location());
	}

	@Override
	public void update(RUsage refItem, EStructuralFeature feature) {
		// The command built here is not executed or returned, so update has only the side effects
		// made while building it, such as the internal mapping refresh.
		updateAndDomainCommand(refItem, feature);
	}

	@Override
	protected void treatSpecific(final IReferencable<? extends RUsage> expression, JoinUsageData joinData, CompoundCommand cc) {
		// The domain is null when the expression is not in a transactional editing domain; then no
		// SetCommand is queued.
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(expression);
		if (expression instanceof Join) {
			// A left side that is no longer among the involved containers is cleared at once, not
			// through the command.
			if (((Join) expression).getLeft() != null && !((Join) expression).getInvolvedContainers().contains(((Join) expression).getLeft())) {
				((Join) expression).setLeft(null);
			} else {
				if (cc != null) {
					// Otherwise a SetCommand moves left to joinData.leftSource when that differs;
					// a null leftSource never clears the side.
					if (domain != null && joinData.leftSource != null && joinData.leftSource != ((Join) expression).getLeft()) {
						cc.append(new SetCommand((EditingDomain) domain, (EObject) expression, MapPackage.eINSTANCE.getJoin_Left(), joinData.leftSource));
					}
				}
			}
			// Same rule as for the left side, applied to the right side and joinData.rightSource.
			if (((Join) expression).getRight() != null && !((Join) expression).getInvolvedContainers().contains(((Join) expression).getRight())) {
				((Join) expression).setRight(null);
			} else {
				if (cc != null) {
					if (domain != null && joinData.rightSource != null && joinData.rightSource != ((Join) expression).getRight()) {
						cc.append(new SetCommand((EditingDomain) domain, (EObject) expression, MapPackage.eINSTANCE.getJoin_Right(), joinData.rightSource));
					}
				}
			}
		}
	}

	@Override
	public Command updateAndDomainCommand(RUsage refItem, EStructuralFeature feature) {
		CompoundCommand cc = new CompoundCommand();
		// Only expression changes queue commands; a location change leaves cc empty, so null is
		// returned.
		if (MapPackage.eINSTANCE.getClause_Expression().equals(feature)) {
			// Updating Clause expression so updating internal mapping
			updateInternalMapping(((Clause) refItem.getDataModel()), UpdateFieldRefCommand.parseExpression(((Clause) refItem.getDataModel()).getExpression()),
					((Clause) refItem.getDataModel()).getExpression(), cc);
			// Also updating Field filters
			cc.append(new UpdateFieldFilterCommand(TransactionUtil.getEditingDomain(refItem.getDataModel()), ((Clause) refItem.getDataModel())));
		} else if (MapPackage.eINSTANCE.getClause_Location().equals(feature)) {
		}
		if (cc.isEmpty()) {
			return null;
		} else {
			return cc;
		}
	}

	@Override
	protected void updateInternalMapping(IReferencable<? extends RUsage> expression, String newExpression, String newUnparsedExpression, CompoundCommand cc) {
		// Stays null for a non-join or a null cc, in which case nothing is attached or removed
		// below.
		AdapterImpl adapter = null;
		if (expression instanceof Join && cc != null) {
			adapter = new AdapterImpl() {

				// Ensures at most one UpdateJoinLeftRight is queued per call, even when several
				// source refs are added or removed.
				boolean leftRightUpdateAppended = false;

				@Override
				public void notifyChanged(Notification msg) {
					// Only changes to the reference's source-ref list are handled, and RVariable
					// entries are ignored.
					if (msg.getFeature() == RefPackage.eINSTANCE.getRUsage_SourceRef()) {
						if (msg.getEventType() == Notification.ADD && !(msg.getNewValue() instanceof RVariable)) {
							Command c = DataSetUpdater.INSTANCE.addedSourceRef(((Join) expression), (RSourceItem) msg.getNewValue());
							if (c != null) {
								cc.append(c);
							}
							// Defaults are queued only while both sides are still null.
							if (!leftRightUpdateAppended && ((Join) expression).getLeft() == null && ((Join) expression).getRight() == null) {
								leftRightUpdateAppended = true;
								// Set right and left to default
								cc.append(new UpdateJoinLeftRight(((Join) expression)));
							}
						} else if (msg.getEventType() == Notification.REMOVE || msg.getEventType() == Notification.REMOVE_MANY) {
							if (msg.getEventType() == Notification.REMOVE && !(msg.getOldValue() instanceof RVariable)) {
								Command c = DataSetUpdater.INSTANCE.removedSourceRef(((Join) expression), (RSourceItem) msg.getOldValue());
								if (c != null) {
									cc.append(c);
								}
								if (!leftRightUpdateAppended && ((Join) expression).getLeft() == null && ((Join) expression).getRight() == null) {
									leftRightUpdateAppended = true;
									// Set right and left to default
									cc.append(new UpdateJoinLeftRight(((Join) expression)));
								}
							} else if (msg.getEventType() == Notification.REMOVE_MANY) {
								// For REMOVE_MANY the old value is a collection; each non-variable
								// item goes to removedSourceRef, and no default left/right update
								// is queued on this path.
								for (Object o : (Collection<?>) msg.getOldValue()) {
									if (o instanceof RVariable) {
										continue;
									}
									Command c = DataSetUpdater.INSTANCE.removedSourceRef(((Join) expression), (RSourceItem) o);
									if (c != null) {
										cc.append(c);
									}
								}
							}
							// After any removal, a side that no longer points at an involved
							// container gets a SetCommand to null; unlike treatSpecific, this is
							// queued and not applied at once.
							if (((Join) expression).getLeft() != null && !((Clause) expression).getInvolvedContainers().contains(((Join) expression).getLeft())) {
								cc.append(new SetCommand(TransactionUtil.getEditingDomain(expression), expression, MapPackage.eINSTANCE.getJoin_Left(), null));
							}
							if (((Join) expression).getRight() != null && !((Clause) expression).getInvolvedContainers().contains(((Join) expression).getRight())) {
								cc.append(new SetCommand(TransactionUtil.getEditingDomain(expression), expression, MapPackage.eINSTANCE.getJoin_Right(), null));
							}

						}
					}
				}
			};
			// The adapter sits on the reference object so it sees the source-ref changes made by
			// the inherited update.
			EObject obj = expression.getMapReference();
			if (obj != null) {
				obj.eAdapters().add(adapter);
			}
		}
		super.updateInternalMapping(expression, newExpression, newUnparsedExpression, cc);
		// Detached afterwards, so later changes to the reference no longer append to this cc.
		if (expression instanceof Join && cc != null) {
			EObject obj = expression.getMapReference();
			if (obj != null) {
				obj.eAdapters().remove(adapter);
			}
		}
	}
}
