/*
 * Opens, in the metadata editor, the object referenced by the first IMetaData element of the
 * current selection, and selects that object in the editor's viewer. Selection entries are adapted
 * to EObject where possible. Entries that are not IMetaData are skipped, and the loop stops after
 * the first IMetaData entry, even when its reference is null.
 */
package com.zenriza.gmf.map.diagram.custom.commands;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.IMetaData;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import java.util.Iterator;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

/***
 * This handler opens the metadata referenced by the first selected metadata
 * element in the MD Editor
 *
 */
public class OpenMetadataHandler extends AbstractHandler {

	/**
	 * The constructor.
	 */
	public OpenMetadataHandler() {
	}

	/**
	 * the command has been executed, so extract the needed information
	 * from the event context.
	 */
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {

		// The current selection is assumed to be structured.
		final IStructuredSelection ss = (IStructuredSelection) HandlerUtil.getCurrentSelection(event);
		for (final Iterator<?> iterator = ss.toList().iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			// Adaptables are replaced by their EObject adapter; a null adapter fails the IMetaData
			// check and is skipped.
			if(o instanceof IAdaptable){
				o = ((IAdaptable) o).getAdapter(EObject.class);
			}
			if (!(o instanceof IMetaData)) {
				continue;
			}
			final EObject obj = ((IMetaData) o).getRef();
			if (obj != null) {
				URI uri = null;
				// A proxy's own URI is used so that it is not resolved here; otherwise
				// EcoreUtil.getURI gives the resource URI plus the object's fragment.
				if (obj.eIsProxy()) {
					uri = ((InternalEObject) obj).eProxyURI();
				} else {
					uri = EcoreUtil.getURI(obj);
				}
				// The editor input carries the full object URI, fragment included.
				final URIEditorInput input = new URIEditorInput(uri);
				try {
					final IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
							.openEditor(input, "com.torrimex.md.presentation.MdEditorID");
					EObject toSelect = null;
					// An editor with an editing domain looks up the object in its resource set
					// without loading (false). Otherwise an AnyType proxy carrying the URI stands
					// in for the object so the viewer has something to select.
					if (part instanceof IEditingDomainProvider) {
						toSelect = ((IEditingDomainProvider) part).getEditingDomain().getResourceSet().getEObject(uri,
								false);
					} else {
						AnyType proxy = XMLTypeFactory.eINSTANCE.createAnyType();
						((InternalEObject) proxy).eSetProxyURI(uri);
						toSelect = proxy;
					}
					// A linked object that the editor has not loaded is not selected.
					if (part instanceof IViewerProvider && toSelect != null) {
						((IViewerProvider) part).getViewer().setSelection(new StructuredSelection(toSelect));
					}
				} catch (PartInitException e) {
					// A failure to open the editor is logged, and the handler then stops.
					MapDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram",
							Messages.OpenMetadataHandler_1, e));
				} 
			}
			// Only the first IMetaData element is handled.
			break;
		}
		return null;
	}

}
