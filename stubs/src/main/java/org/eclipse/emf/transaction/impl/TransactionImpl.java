// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.impl.TransactionImpl.
package org.eclipse.emf.transaction.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A transaction: its changes are recorded (EMF change recording) so that a rollback restores the
 * model; before commit the pre-commit listeners are told and their trigger commands run in it.
 */
public class TransactionImpl implements InternalTransaction {

	private final TransactionalEditingDomainImpl domain;
	private final TransactionImpl parent;
	private final boolean readOnly;
	private final Map<?, ?> options;
	private final Thread owner = Thread.currentThread();
	/** Notifications not yet told to the non-aggregate pre-commit listeners. */
	private final List<Notification> ownNotifications = new ArrayList<Notification>();
	/** All notifications of this transaction, nested ones' included. */
	private final List<Notification> notifications = new ArrayList<Notification>();
	private ChangeRecorder recorder;
	private ChangeDescription change;
	private ChangeDescription triggerChange;
	private boolean active;

	public TransactionImpl(TransactionalEditingDomainImpl domain, TransactionImpl parent, boolean readOnly,
			Map<?, ?> options) {
		this.domain = domain;
		this.parent = parent;
		this.readOnly = readOnly;
		this.options = options == null ? Collections.emptyMap() : options;
	}

	void start() {
		active = true;
		if (!readOnly) {
			recorder = new ChangeRecorder(domain.getResourceSet());
		}
	}

	public TransactionalEditingDomain getEditingDomain() {
		return domain;
	}

	public InternalTransactionalEditingDomain getInternalDomain() {
		return domain;
	}

	public Transaction getParent() {
		return parent;
	}

	public Thread getOwner() {
		return owner;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public Map<?, ?> getOptions() {
		return options;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * This stub always answers OK; the library's transaction instead reports the status it
	 * gathered, such as problems found when it validates its changes on commit.
	 */
	public IStatus getStatus() {
		return Status.OK_STATUS;
	}

	public ChangeDescription getChangeDescription() {
		return change;
	}

	/** The changes made by the trigger commands of the pre-commit listeners; null when none ran. */
	public ChangeDescription getTriggerChangeDescription() {
		return triggerChange;
	}

	public List<Notification> getNotifications() {
		return notifications;
	}

	public void add(Notification notification) {
		ownNotifications.add(notification);
		notifications.add(notification);
	}

	private boolean option(String key) {
		return Boolean.TRUE.equals(options.get(key));
	}

	public void commit() throws RollbackException {
		if (!active) {
			throw new IllegalStateException("Transaction is not active"); //$NON-NLS-1$
		}
		try {
			if (!readOnly && !option(OPTION_NO_TRIGGERS) && !option(OPTION_IS_UNDO_REDO_TRANSACTION)) {
				precommit();
			}
		} catch (RollbackException e) {
			rollback();
			throw e;
		} catch (RuntimeException e) {
			rollback();
			throw new RollbackException(new Status(IStatus.ERROR, "org.eclipse.emf.transaction", //$NON-NLS-1$
					String.valueOf(e.getMessage()), e));
		}
		if (recorder != null) {
			change = recorder.endRecording();
			recorder.dispose();
			recorder = null;
		}
		active = false;
		List<Notification> all = new ArrayList<Notification>(notifications);
		domain.deactivate(this);
		if (parent != null) {
			parent.notifications.addAll(all);
		} else if (!all.isEmpty()) {
			domain.postcommit(this, all);
		}
	}

	/** Tells the pre-commit listeners, runs their triggers here, and again for the triggers' notifications. */
	private void precommit() throws RollbackException {
		List<Notification> batchOwn = new ArrayList<Notification>(ownNotifications);
		List<Notification> batchAll = new ArrayList<Notification>(notifications);
		ownNotifications.clear();
		ChangeRecorder triggerRecorder = null;
		try {
			while (!batchAll.isEmpty()) {
				List<Command> triggers = new ArrayList<Command>();
				for (ResourceSetListener listener : domain.getListeners()) {
					if (listener.isPostcommitOnly()) {
						continue;
					}
					boolean aggregate = listener.isAggregatePrecommitListener();
					if (aggregate && parent != null) {
						continue;
					}
					List<Notification> filtered = TransactionalEditingDomainImpl.filter(listener,
							aggregate ? batchAll : batchOwn);
					if (filtered.isEmpty()) {
						continue;
					}
					Command trigger = listener.transactionAboutToCommit(new ResourceSetChangeEvent(domain, this, filtered));
					if (trigger != null) {
						triggers.add(trigger);
					}
				}
				if (triggers.isEmpty()) {
					break;
				}
				if (triggerRecorder == null) {
					triggerRecorder = new ChangeRecorder(domain.getResourceSet());
				}
				int before = notifications.size();
				for (Command trigger : triggers) {
					if (trigger.canExecute()) {
						trigger.execute();
					}
				}
				batchAll = new ArrayList<Notification>(notifications.subList(before, notifications.size()));
				batchOwn = new ArrayList<Notification>(batchAll);
				ownNotifications.clear();
			}
		} finally {
			if (triggerRecorder != null) {
				triggerChange = triggerRecorder.endRecording();
				triggerRecorder.dispose();
			}
		}
	}

	public void rollback() {
		if (!active) {
			return;
		}
		if (recorder != null) {
			ChangeDescription undo = recorder.endRecording();
			recorder.dispose();
			recorder = null;
			domain.setRollingBack(true);
			try {
				undo.apply();
			} finally {
				domain.setRollingBack(false);
			}
		}
		active = false;
		notifications.clear();
		ownNotifications.clear();
		domain.deactivate(this);
	}
}
