// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl.
package org.eclipse.emf.transaction.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * The transactional editing domain: one thread at a time holds its transactions (nested ones in
 * the same thread); the notifications of the resource set are gathered in the active transaction
 * and told to the listeners.
 */
public class TransactionalEditingDomainImpl extends AdapterFactoryEditingDomain implements InternalTransactionalEditingDomain {

	private String id;
	private final ReentrantLock lock = new ReentrantLock();
	private volatile TransactionImpl active;
	private boolean rollingBack;
	private final List<ResourceSetListener> listeners = new CopyOnWriteArrayList<ResourceSetListener>();
	private final DomainLink link = new DomainLink();
	private final EContentAdapter manager = new EContentAdapter() {
		@Override
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
			handle(notification);
		}
	};

	public TransactionalEditingDomainImpl(AdapterFactory adapterFactory, TransactionalCommandStack stack,
			ResourceSet resourceSet) {
		super(adapterFactory, stack, resourceSet);
		if (stack instanceof TransactionalCommandStackImpl) {
			((TransactionalCommandStackImpl) stack).setEditingDomain(this);
		}
		resourceSet.eAdapters().add(link);
		resourceSet.eAdapters().add(manager);
	}

	public TransactionalEditingDomainImpl(AdapterFactory adapterFactory, TransactionalCommandStack stack) {
		this(adapterFactory, stack, new ResourceSetImpl());
	}

	public TransactionalEditingDomainImpl(AdapterFactory adapterFactory, ResourceSet resourceSet) {
		this(adapterFactory, new TransactionalCommandStackImpl(), resourceSet);
	}

	public TransactionalEditingDomainImpl(AdapterFactory adapterFactory) {
		this(adapterFactory, new TransactionalCommandStackImpl(), new ResourceSetImpl());
	}

	/** The domain that manages the resource set, or null. */
	public static TransactionalEditingDomain getEditingDomainFor(ResourceSet resourceSet) {
		if (resourceSet == null) {
			return null;
		}
		if (resourceSet instanceof IEditingDomainProvider) {
			EditingDomain domain = ((IEditingDomainProvider) resourceSet).getEditingDomain();
			return domain instanceof TransactionalEditingDomain ? (TransactionalEditingDomain) domain : null;
		}
		Object link = EcoreUtil.getExistingAdapter(resourceSet, IEditingDomainProvider.class);
		if (link != null) {
			EditingDomain domain = ((IEditingDomainProvider) link).getEditingDomain();
			return domain instanceof TransactionalEditingDomain ? (TransactionalEditingDomain) domain : null;
		}
		return null;
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public void addResourceSetListener(ResourceSetListener l) {
		if (!listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void removeResourceSetListener(ResourceSetListener l) {
		listeners.remove(l);
	}

	List<ResourceSetListener> getListeners() {
		return listeners;
	}

	public InternalTransaction startTransaction(boolean readOnly, Map<?, ?> options) throws InterruptedException {
		lock.lockInterruptibly();
		TransactionImpl tx = new TransactionImpl(this, active, readOnly, options);
		active = tx;
		tx.start();
		return tx;
	}

	public InternalTransaction getActiveTransaction() {
		TransactionImpl tx = active;
		return tx != null && tx.getOwner() == Thread.currentThread() ? tx : null;
	}

	void deactivate(TransactionImpl tx) {
		active = (TransactionImpl) tx.getParent();
		lock.unlock();
	}

	void setRollingBack(boolean rollingBack) {
		this.rollingBack = rollingBack;
	}

	/** A notification of the resource set: kept by the active transaction, or told at once after the fact. */
	private void handle(Notification notification) {
		if (rollingBack) {
			return;
		}
		TransactionImpl tx = active;
		if (tx != null && tx.getOwner() == Thread.currentThread()) {
			tx.add(notification);
		} else if (!notification.isTouch()) {
			postcommit(null, Collections.singletonList(notification));
		}
	}

	public void broadcastUnbatched(Notification notification) {
		postcommit(null, Collections.singletonList(notification));
	}

	void postcommit(TransactionImpl tx, List<Notification> notifications) {
		for (ResourceSetListener listener : listeners) {
			if (listener.isPrecommitOnly()) {
				continue;
			}
			List<Notification> filtered = filter(listener, notifications);
			if (!filtered.isEmpty()) {
				try {
					listener.resourceSetChanged(new ResourceSetChangeEvent(this, tx, filtered));
				} catch (RuntimeException e) {
					// This stub prints a failing listener's exception to standard error and goes
					// on to the next listener; the library also keeps the failure from reaching
					// the caller, but writes it to its plug-in log instead.
					e.printStackTrace();
				}
			}
		}
	}

	static List<Notification> filter(ResourceSetListener listener, List<Notification> notifications) {
		NotificationFilter filter = listener.getFilter();
		if (filter == null) {
			filter = NotificationFilter.NOT_TOUCH;
		}
		List<Notification> result = new ArrayList<Notification>();
		for (Notification n : notifications) {
			if (filter.matches(n)) {
				result.add(n);
			}
		}
		return Collections.unmodifiableList(result);
	}

	public Object runExclusive(Runnable read) throws InterruptedException {
		InternalTransaction tx = startTransaction(true, null);
		try {
			read.run();
		} finally {
			try {
				tx.commit();
			} catch (RollbackException e) {
				if (read instanceof RunnableWithResult<?>) {
					((RunnableWithResult<?>) read).setStatus(e.getStatus());
				}
			}
		}
		return read instanceof RunnableWithResult<?> ? ((RunnableWithResult<?>) read).getResult() : null;
	}

	public void dispose() {
		if (id != null) {
			TransactionalEditingDomain.Registry.INSTANCE.remove(id);
		}
		listeners.clear();
		resourceSet.eAdapters().remove(manager);
		resourceSet.eAdapters().remove(link);
		CommandStack stack = getCommandStack();
		if (stack instanceof TransactionalCommandStackImpl) {
			((TransactionalCommandStackImpl) stack).dispose();
		}
	}

	/** Lets {@link AdapterFactoryEditingDomain#getEditingDomainFor(Object)} and TransactionUtil find this domain. */
	private class DomainLink extends AdapterImpl implements IEditingDomainProvider {
		public EditingDomain getEditingDomain() {
			return TransactionalEditingDomainImpl.this;
		}

		@Override
		public boolean isAdapterForType(Object type) {
			return type == IEditingDomainProvider.class;
		}
	}

	/** The factory of {@link TransactionalEditingDomain#Factory}. */
	public static class FactoryImpl implements TransactionalEditingDomain.Factory {
		public TransactionalEditingDomain createEditingDomain() {
			return createEditingDomain(new ResourceSetImpl());
		}

		public TransactionalEditingDomain createEditingDomain(ResourceSet rset) {
			return new TransactionalEditingDomainImpl(
					new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
					new TransactionalCommandStackImpl(), rset);
		}

		public TransactionalEditingDomain getEditingDomain(ResourceSet rset) {
			return getEditingDomainFor(rset);
		}
	}

	/** The registry of {@link TransactionalEditingDomain#Registry}. */
	public static class RegistryImpl implements TransactionalEditingDomain.Registry {
		private final Map<String, TransactionalEditingDomain> domains = new HashMap<String, TransactionalEditingDomain>();

		public synchronized TransactionalEditingDomain getEditingDomain(String id) {
			return domains.get(id);
		}

		public synchronized void add(String id, TransactionalEditingDomain domain) {
			domain.setID(id);
			domains.put(id, domain);
		}

		public synchronized TransactionalEditingDomain remove(String id) {
			return domains.remove(id);
		}
	}
}
