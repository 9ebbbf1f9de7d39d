// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker.
package org.eclipse.gmf.runtime.diagram.core.listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Tells the listeners of each element of an editing domain of the committed changes of that
 * element (a post-commit listener of the domain).
 */
public class DiagramEventBroker implements ResourceSetListener {

	private static final Map<TransactionalEditingDomain, DiagramEventBroker> BROKERS = new WeakHashMap<TransactionalEditingDomain, DiagramEventBroker>();

	private final Map<Object, List<NotificationListener>> listeners = new HashMap<Object, List<NotificationListener>>();

	public static synchronized DiagramEventBroker getInstance(TransactionalEditingDomain domain) {
		DiagramEventBroker broker = BROKERS.get(domain);
		if (broker == null) {
			broker = new DiagramEventBroker();
			BROKERS.put(domain, broker);
			domain.addResourceSetListener(broker);
		}
		return broker;
	}

	public synchronized void addNotificationListener(Object target, NotificationListener listener) {
		List<NotificationListener> list = listeners.get(target);
		if (list == null) {
			list = new ArrayList<NotificationListener>();
			listeners.put(target, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	public synchronized void removeNotificationListener(Object target, NotificationListener listener) {
		List<NotificationListener> list = listeners.get(target);
		if (list != null) {
			list.remove(listener);
			if (list.isEmpty()) {
				listeners.remove(target);
			}
		}
	}

	public void resourceSetChanged(ResourceSetChangeEvent event) {
		for (Notification notification : event.getNotifications()) {
			List<NotificationListener> list;
			synchronized (this) {
				list = listeners.get(notification.getNotifier());
				list = list == null ? null : new ArrayList<NotificationListener>(list);
			}
			if (list != null) {
				for (NotificationListener listener : list) {
					listener.notifyChanged(notification);
				}
			}
		}
	}

	public NotificationFilter getFilter() {
		return NotificationFilter.NOT_TOUCH;
	}

	/**
	 * This stub does nothing before commit and listens only after it. GMF's broker also tells its
	 * pre-commit listeners of the changes here, before the transaction ends.
	 */
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) {
		return null;
	}

	public boolean isAggregatePrecommitListener() {
		return false;
	}

	public boolean isPrecommitOnly() {
		return false;
	}

	public boolean isPostcommitOnly() {
		return true;
	}
}
