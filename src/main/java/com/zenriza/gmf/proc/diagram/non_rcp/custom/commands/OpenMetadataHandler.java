/*
 * Opens the target of the first MetaDataLink in the selection in the metadata editor and selects
 * it there. Each item is adapted to an EObject where possible, and the target's URI comes from its
 * proxy URI or from EcoreUtil. After opening, the object is looked up in the editor's resource
 * set, or wrapped in a bare proxy if the editor gives no editing domain, and set as the viewer
 * selection.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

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

/**
 * Open the metadata targeted by the first MetaDataLink in the current
 * selection in the MD Editor.
 */
public class OpenMetadataHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelection(event);
		// Assumes a structured selection; items before the first MetaDataLink are skipped.
		for (Object item : ss.toList()) {
			if (item instanceof IAdaptable) {
				// An adaptable item that yields no EObject adapter becomes null and fails the
				// check below.
				item = ((IAdaptable) item).getAdapter(EObject.class);
			}
			if (!(item instanceof MetaDataLink)) {
				continue;
			}
			EObject obj = ((MetaDataLink) item).getTarget();
			if (obj != null) {
				URI uri = null;
				// An unresolved target keeps its proxy URI, so the target is not loaded here.
				if (obj.eIsProxy()) {
					uri = ((InternalEObject) obj).eProxyURI();
				} else {
					uri = EcoreUtil.getURI(obj);
				}
				URIEditorInput input = new URIEditorInput(uri);
				try {
					IEditorPart part = PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.openEditor(input,
									"com.torrimex.md.presentation.MdEditorID");

					// Select the metadata in the editor :
					EObject toSelect = null;
					if (part instanceof IEditingDomainProvider) {
						// loadOnDemand is false: null comes back if the editor has not loaded that
						// resource, and then nothing is selected.
						toSelect = ((IEditingDomainProvider) part)
								.getEditingDomain().getResourceSet()
								.getEObject(uri, false);
					} else {
						// Without an editing domain, an AnyType proxy carrying the URI is selected
						// instead.
						AnyType proxy = XMLTypeFactory.eINSTANCE
								.createAnyType();
						((InternalEObject) proxy).eSetProxyURI(uri);
						toSelect = proxy;
					}
					// The selection is set only when the editor exposes a viewer and the object
					// was found.
					if (part instanceof IViewerProvider && toSelect != null) {
						((IViewerProvider) part).getViewer().setSelection(
								new StructuredSelection(toSelect));
					}

				} catch (PartInitException e) {
					ProcDiagramEditorPlugin
							.getInstance()
							.getLog()
							.log(new Status(
									IStatus.ERROR,
									"com.zenriza.gmf.process.diagram.non_rcp",
									com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.OpenMetadataHandler_1, e));
				}
			}
			// Stops after the first MetaDataLink, even when its target was null or the editor
			// failed to open.
			break;
		}
		return null;
	}
}
