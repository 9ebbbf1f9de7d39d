/*
 * Supplies drag data for navigator drags, offering workspace resources and an in-process local
 * transfer. For a resource transfer, selected elements become IResources, directly or through
 * their IResource adapter. Elements with neither are dropped. Any other requested type receives
 * the selection itself. After the drag ends, the object the local transfer holds is cleared.
 */
package com.zenriza.md.ui.diagram.custom;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.navigator.CommonDragAdapterAssistant;
import org.eclipse.ui.part.ResourceTransfer;

public class DragAdapterAssistant extends CommonDragAdapterAssistant {

    @Override
    public Transfer[] getSupportedTransferTypes() {
        return new Transfer[]{ResourceTransfer.getInstance(), LocalTransfer.getInstance()};
    }

    @Override
    public boolean setDragData(DragSourceEvent anEvent, IStructuredSelection aSelection) {
        if (ResourceTransfer.getInstance().isSupportedType(anEvent.dataType)) {
            anEvent.data = toResources(aSelection);
            return true;
        }
        // For other transfers the selection object itself is the drag data. LocalTransfer carries
        // it only within this JVM.
        anEvent.data = aSelection;
        return true;
    }

    private static IResource[] toResources(IStructuredSelection aSelection) {
        List<IResource> resources = new ArrayList<IResource>();
        for (Object element : aSelection.toList()) {
            // Resources are kept as they are. Other adaptable elements are asked for an adapter,
            // and a null result is skipped by the check below.
            Object resource = element instanceof IAdaptable && !(element instanceof IResource)
                    ? ((IAdaptable) element).getAdapter(IResource.class) : element;
            if (resource instanceof IResource) {
                resources.add((IResource) resource);
            }
        }
        // An empty selection, or one with no resource elements, yields an empty array, not null.
        return resources.toArray(new IResource[resources.size()]);
    }

    @Override
    public void dragFinished(DragSourceEvent anEvent, IStructuredSelection aSelection) {
        super.dragFinished(anEvent, aSelection);
        // Clears the object LocalTransfer holds, so the dragged selection is not kept after the
        // drag.
        LocalTransfer.getInstance().javaToNative(null, null);
    }

}
