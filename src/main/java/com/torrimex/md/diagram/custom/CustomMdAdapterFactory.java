/*
 * Adapts MdNode objects to three adapter types, and answers null for any other object or type.
 * MonitorCapability yields an object that reads the node's id, name and full path.
 * StructuredSelection yields the node's source file followed by navigator items for its whole
 * container chain. CodeCapability yields an editable capability with no viewer configuration and
 * no structural feature. getAdapterList lists only MonitorCapability.
 */
package com.torrimex.md.diagram.custom;

import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.CodeCapability;
import com.drarara.xdi.designer.core.MonitorCapability;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.jface.viewers.StructuredSelection;

public class CustomMdAdapterFactory implements IAdapterFactory {

	public Object getAdapter(final Object adaptableObject, final Class adapterType) {
		if (adaptableObject instanceof MdNode) {

			if (adapterType == MonitorCapability.class) {
				// Each call returns a new anonymous object that reads the node on every call, so
				// later changes to its id or name are seen.
				return new MonitorCapability() {

					@Override
					public String getCode() {
						return null;
					}

					@Override
					public boolean isToleratedError() {
						return false;
					}

					@Override
					public String getId() {
						return ((MdNode) adaptableObject).getId();
					}

					@Override
					public String getName() {
						return ((MdNode) adaptableObject).getName();
					}

					@Override
					public boolean hasChildrenToRefresh() {
						return false;
					}

					@Override
					public boolean isRootAndChild() {
						return true;
					}

					@Override
					public String getPath() {
						return ((MdNode) adaptableObject).getFullPath(false);
					}
				};
			} else if (adapterType == StructuredSelection.class) {

				EObject obj = (EObject) adaptableObject;
				// A proxy's own proxy URI is used. For a resolved object, EcoreUtil builds the URI
				// from its resource and fragment.
				URI uri = obj.eIsProxy() ? ((InternalEObject) obj).eProxyURI() : EcoreUtil.getURI(obj);
				URI realSourceFileURI = null;
				// When the URI has a fragment, a file ID extracted from it is looked up in the
				// cache service to find the real source file of the object.
				if (uri.fragment() != null) {
					String ID = CacheHelper.extractFileID(uri.fragment());
					realSourceFileURI = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(ID);
				}

				IFile file = null;
				if (realSourceFileURI != null) {
					file = Util.convertEMFURIToFile(realSourceFileURI);
				} else {
					// If no cached source file was found, the workspace file of the object's
					// resource is used.
					file = WorkspaceSynchronizer.getFile(((EObject) adaptableObject).eResource());
				}

				// The list holds the file first, then the navigator items that buildTree appends,
				// from the topmost ancestor down to this node.
				List list = new ArrayList();
				list.add(file);
				MdDomainNavigatorItem t = buildTree((EObject) adaptableObject, list);
				// buildTree already appends the item it returns, so this check keeps that item
				// from appearing twice.
				if (!list.contains(t) && t != null) {
					list.add(t);
				}
				return new StructuredSelection(list.toArray());
			}
			if (adapterType == CodeCapability.class) {
				return new CodeCapability() {

					@Override
					public SourceViewerConfiguration getSourceViewerConfiguration() {
						return null;
					}

					@Override
					public Object getAdapter(Class adapter) {
						return null;
					}

					@Override
					public CodeCapability.CodingStyleInfo getCodingStyleInfo() {
						return CodeCapability.NONE;
					}

					@Override
					public EStructuralFeature getEStructuralFeature() {
						return null;
					}

					@Override
					public boolean isEditable() {
						return true;
					}
				};
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Builds navigator items recursively up the container chain and appends each to list after its
	 * parent, so list runs from the top down. Example: for C inside B inside A inside a
	 * DocumentRoot, list gets A (parent: A's file), then B (parent: A), then C (parent: B), and
	 * C's item is returned. The DocumentRoot itself gets no item. A node with no container becomes
	 * an item with no parent.
	 */
	public MdDomainNavigatorItem buildTree(EObject eob, List list) {

		if (eob.eContainer() instanceof DocumentRoot) {
			MdDomainNavigatorItem md = new MdDomainNavigatorItem(eob, WorkspaceSynchronizer.getFile(eob.eResource()), null);
			list.add(md);
			return md;
		}

		if (eob.eContainer() == null) {
			MdDomainNavigatorItem md = new MdDomainNavigatorItem(eob, null, null);
			list.add(md);
			return md;
		}

		// The recursive call comes first, so every ancestor's item is appended before this one.
		MdDomainNavigatorItem md = new MdDomainNavigatorItem(eob, buildTree(eob.eContainer(), list), null);
		list.add(md);
		return md;
	}

	public Class[] getAdapterList() {
		return new Class[] { MonitorCapability.class };
	}
}
