// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener.
package org.eclipse.gmf.runtime.diagram.core.listener;

import org.eclipse.emf.common.notify.Notification;

/** Told of the committed changes of an element it listens to. */
public interface NotificationListener {

	void notifyChanged(Notification notification);
}
