/*
 * Frees memory in a shared editing domain by unloading and removing every resource that no opened
 * page still needs. A resource is needed if it holds a page's semantic object, is reached from
 * that object through external cross references (followed transitively), or is the page's diagram
 * resource. Only objects and resources already loaded in the resource set are considered.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.Activator;
import com.drarara.xdi.designer.core.models.LightWeightCrossReferencer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class Disposer {

	private TransactionalEditingDomain editingDomain;
	private List<ChildURIEditorInput> openedPageInput;

	public Disposer(TransactionalEditingDomain editingDomain,
			List<ChildURIEditorInput> openedPageInput) {
		super();
		this.editingDomain = editingDomain;
		this.openedPageInput = openedPageInput;
	}

	/**
	 * Returns the resources owning the objects keyed in the cross-reference map, then recurses
	 * into each. handledResource is shared by the whole recursion, so each resource is expanded at
	 * most once and cycles such as A to B to A stop. On an exception it logs and returns what this
	 * level found so far.
	 */
	private Set<Resource> getAllRequirements(Object object,
			Set<Resource> handledResource) {

		Set<Resource> resources = new HashSet<Resource>();
		try {
			Map<EObject, Collection<EStructuralFeature.Setting>> map = null;
			if (object instanceof EObject)
				map = (new LightWeightCrossReferencer(
						Collections.singleton((EObject) object))
						.findExternalCrossReferences());
			else
				map = new LightWeightCrossReferencer((Resource) object)
						.findExternalCrossReferences();

			for (EObject o : map.keySet()) {
				Resource ownerResource = o.eResource();
				if (ownerResource != null) {
					// add returns false for a resource already handled, so only new ones are
					// collected and recursed into.
					if (handledResource.add(ownerResource))
						resources.add(ownerResource);
				}
			}
			// Nested results go to a separate set because adding to resources while iterating it
			// would throw ConcurrentModificationException.
			Set<Resource> nestedResources = new HashSet<Resource>();
			for (Resource r : resources) {
				nestedResources.addAll(getAllRequirements(r, handledResource));
			}
			resources.addAll(nestedResources);
			return resources;
		}
		catch (Exception ex) {
			Activator.getDefault().getLog().log(new Status(Status.ERROR, "com.zenriza.ui.custom.out" /*CNG_PLUGIN_ID*/,Messages.Disposer_0, ex));
		}
		return resources;
	}

	private Set<Resource> computeRequiredResources() {
		Set<Resource> requiredResources = new HashSet<Resource>();

		for (ChildURIEditorInput in : this.openedPageInput) {
			// false means only an already loaded object is found; nothing is loaded just to be
			// kept.
			EObject semanticObject = editingDomain.getResourceSet().getEObject(
					in.getURI(), false);
			if (semanticObject != null) {
				requiredResources.add(semanticObject.eResource());
				requiredResources.addAll(getAllRequirements(semanticObject,
						new HashSet<Resource>()));
			}
			// The fragment is trimmed to get the resource URI; false again looks up loaded
			// resources only.
			Resource diagramResource = editingDomain.getResourceSet().getResource(in.getDiagramResourceURI().trimFragment(), false);
			if (diagramResource != null)
				requiredResources.add(diagramResource);
		}
		return requiredResources;
	}

	public void dispose() {
		// Copied so the loop can remove entries from the resource set's own list without iterating
		// it at the same time.
		List<Resource> resources = new ArrayList<Resource>(editingDomain
				.getResourceSet().getResources());
		resources.removeAll(computeRequiredResources());
		for (Resource r : resources) {
			r.unload();
			editingDomain.getResourceSet().getResources().remove(r);
		}
	}

}
