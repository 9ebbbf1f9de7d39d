package com.zenriza.ui.custom.out;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Drop of model objects (from the navigators, the metadata views...) on a diagram: the objects of
 * the transferred selection, loaded in the diagram's resource set, go to the target edit part in a
 * {@link DropObjectsRequest}; the drop is allowed where its command can execute. Subclasses read
 * the transferred object for their transfer.
 */
public abstract class DropTargetListener extends AbstractTransferDropTargetListener {

	private final TransactionalEditingDomain editingDomain;

	public DropTargetListener(EditPartViewer viewer, Transfer transfer, TransactionalEditingDomain editingDomain) {
		super(viewer, transfer);
		this.editingDomain = editingDomain;
		setEnablementDeterminedByCommand(true);
	}

	/**
	 * @return the object transferred, a selection of model objects
	 */
	protected abstract Object getJavaObject(TransferData data);

	@Override
	protected Request createTargetRequest() {
		return new DropObjectsRequest();
	}

	@Override
	protected void updateTargetRequest() {
		DropObjectsRequest request = (DropObjectsRequest) getTargetRequest();
		request.setLocation(getDropLocation());
		request.setObjects(getObjectsBeingDropped());
	}

	/**
	 * @return the model objects dropped, as the diagram's resource set holds them
	 */
	protected List<EObject> getObjectsBeingDropped() {
		Object transferred = getJavaObject(getCurrentEvent().currentDataType);
		Set<URI> uris = new LinkedHashSet<URI>();
		if (transferred instanceof IStructuredSelection) {
			for (Iterator<?> it = ((IStructuredSelection) transferred).iterator(); it.hasNext();) {
				Object next = it.next();
				EObject object = next instanceof EObject ? (EObject) next
						: next instanceof IAdaptable ? ((IAdaptable) next).getAdapter(EObject.class) : null;
				if (object != null) {
					uris.add(object.eIsProxy() ? ((InternalEObject) object).eProxyURI() : EcoreUtil.getURI(object));
				}
			}
		}
		List<EObject> result = new ArrayList<EObject>(uris.size());
		for (URI uri : uris) {
			EObject object = editingDomain.getResourceSet().getEObject(uri, true);
			if (object != null) {
				result.add(object);
			}
		}
		return result;
	}
}
