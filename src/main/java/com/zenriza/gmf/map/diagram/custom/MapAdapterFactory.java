/*
 * Adapts map model objects to a selection holding their workspace file, and diagram edit parts to
 * their map metadata element. For a Map, the file is the one behind its resource. For other
 * EObjects, the URI comes from the proxy URI or the resource URI and is converted only when its
 * extension is map. A selection is always returned, empty when no file was found.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.map.IMetaData;
import com.zenriza.map.Map;
import com.zenriza.ui.custom.out.Util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.StructuredSelection;

public class MapAdapterFactory implements IAdapterFactory {

	@Override
	@SuppressWarnings("unchecked")
	public Object getAdapter(Object adaptableObject,
			@SuppressWarnings("rawtypes") Class adapterType) {

		if (adapterType.equals(StructuredSelection.class)) {

			IFile file = null;
			if (adaptableObject instanceof Map) {
			  file = WorkspaceSynchronizer.getFile(((EObject)adaptableObject).eResource());
			} else  if (adaptableObject instanceof EObject) {
				
				URI refURI = null;
				// An unresolved proxy has no loaded resource, so its proxy URI names the file it
				// points at.
				if (((EObject)adaptableObject).eIsProxy()) 
					refURI = ((InternalEObject)adaptableObject).eProxyURI();
				else if (((EObject)adaptableObject).eResource() != null)
					refURI = ((EObject)adaptableObject).eResource().getURI();

				
				// Objects from files of any other type yield an empty selection.
				if (refURI != null && "map".equals(refURI.fileExtension())) {
					file = Util.convertEMFURIToFile(refURI);
				}
			} 
			
			List<IFile> list = new ArrayList<>();
			if (file != null) {
				list.add(file);
			}
			return new StructuredSelection(list.toArray());
		} else if (adapterType.equals(IMetaData.class)) {
			// The edit part is asked for its semantic EObject, which is returned only when it is
			// IMetaData; every other case returns null.
			if (adaptableObject instanceof IGraphicalEditPart) {
				EObject o = (EObject) ((IGraphicalEditPart)adaptableObject).getAdapter(EObject.class);
				if (o instanceof IMetaData) {
					return o;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class[] getAdapterList() {
		return new Class[] { StructuredSelection.class };
	}

}
