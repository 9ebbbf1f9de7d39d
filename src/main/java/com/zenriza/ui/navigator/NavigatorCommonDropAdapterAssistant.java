package com.zenriza.ui.navigator;

import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.data.IDraggable;
import com.torrimex.ui.navigator.internal.data.AbstractResource;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.navigator.CommonDropAdapter;
import org.eclipse.ui.navigator.CommonDropAdapterAssistant;

/**
 * Lets a navigator tree item be moved onto another resource by drag and drop. validateDrop allows
 * only move operations onto draggable targets. handleDrop then checks the dragged resource's own
 * move rule, moves it under the target's resource id, and refreshes and resynchronizes both the
 * old parent and the target so the tree shows the change.
 */
public class NavigatorCommonDropAdapterAssistant extends CommonDropAdapterAssistant {

	@Override
	public IStatus validateDrop(Object target, int operation, TransferData transferType) {
		if (target instanceof IDraggable && operation == DND.DROP_MOVE) {
			return new Status(IStatus.OK, "com.zenriza.ui.navigator", null);
		}
		// Any other target or operation gets null rather than an OK status.
		return null;
	}

	@Override
	public IStatus handleDrop(CommonDropAdapter aDropAdapter, DropTargetEvent aDropTargetEvent, Object aTarget) {
		// Only the first selected element is dropped, even when several are selected. aTarget is
		// later cast to IResource, so a drop target must implement it.
		if (aDropTargetEvent.data instanceof TreeSelection && ((TreeSelection)aDropTargetEvent.data).getFirstElement() instanceof AbstractResource) {
			Object resourceToMove = ((TreeSelection)aDropTargetEvent.data).getFirstElement();
			if(resourceToMove instanceof IDraggable){
				if(resourceToMove instanceof AbstractResource){
					// The resource itself may refuse a particular target. That returns ERROR, and
					// nothing is moved or refreshed.
					if (!((IDraggable) resourceToMove).isMoveAuthorized((IResource) aTarget)) {
						return new Status(IStatus.ERROR, "com.zenriza.ui.navigator", null);
					}
					((AbstractResource)resourceToMove).move(((IResource)aTarget).getResourceId());
					// The item and its target are refreshed in the UI first. Then the parent and
					// target reload their children with synchronize(true).
					NotificationManager.getInstance().refreshItem((IResource)resourceToMove);
					NotificationManager.getInstance().refreshItem((IResource)aTarget);
					((IResource)resourceToMove).getParent().synchronize(true);
					((IResource)aTarget).synchronize(true);
					
				}
			}
			// A first element that is not IDraggable also reaches this line, so OK is returned
			// without any move.
			return new Status(IStatus.OK, "com.zenriza.ui.navigator", null);
		} else {
			return new Status(IStatus.ERROR, "com.zenriza.ui.navigator", null);
		}
	}

}
