package com.zenriza.md.ui.diagram.custom;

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
        // The selection object itself is the drag data. LocalTransfer carries it only within this
        // JVM.
        anEvent.data = aSelection;
        return true;
    }

    @Override
    public void dragFinished(DragSourceEvent anEvent, IStructuredSelection aSelection) {
        super.dragFinished(anEvent, aSelection);
        // Clears the object LocalTransfer holds, so the dragged selection is not kept after the
        // drag.
        LocalTransfer.getInstance().javaToNative(null, null);
    }

}
