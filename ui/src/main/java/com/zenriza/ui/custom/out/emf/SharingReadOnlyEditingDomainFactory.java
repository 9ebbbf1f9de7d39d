package com.zenriza.ui.custom.out.emf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.gmf.runtime.notation.Diagram;

import com.zenriza.ui.custom.out.EditorInputManager;

/**
 * Creates the editing domains of the mapping and process editors, and keeps the locks of the models
 * they edit. A process may be opened in several editors (each with its own domain): the domain
 * holding the lock of its resource edits it, and in the other domains the resource is read-only
 * until the lock is released.
 */
public class SharingReadOnlyEditingDomainFactory implements IResourceLocker {

	private static final SharingReadOnlyEditingDomainFactory INSTANCE = new SharingReadOnlyEditingDomainFactory();

	/** Lock owners by resource URI (without fragment). */
	private final Map<URI, String> locks = new HashMap<URI, String>();

	private final List<IResourceLockerListener> listeners = new CopyOnWriteArrayList<IResourceLockerListener>();

	public static SharingReadOnlyEditingDomainFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Editing domain of an editor: a resource another domain has locked is read-only in it, as the
	 * resources of plug-ins are.
	 */
	public static class CustomTransactionalEditingDomain extends TransactionalEditingDomainImpl {

		private TorrimexURIHelper modelURI;

		public CustomTransactionalEditingDomain() {
			super(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE));
		}

		/**
		 * Gives the domain the model its editor edits.
		 */
		public void setModelURI(TorrimexURIHelper modelURI) {
			this.modelURI = modelURI;
		}

		public TorrimexURIHelper getModelURI() {
			return modelURI;
		}

		@Override
		public boolean isReadOnly(Resource resource) {
			if (resource != null && resource.getURI() != null
					&& INSTANCE.isLockedByAnotherEditingDomain(resource.getURI().trimFragment(), getID())) {
				return true;
			}
			return super.isReadOnly(resource);
		}

		/**
		 * @return whether the resource is one the domain only reads (another domain's model, a
		 *         plug-in's resource): unloading it when the editor closes is left to its owner
		 */
		public boolean isSharedResource(Resource resource) {
			return isReadOnly(resource);
		}
	}

	/**
	 * @return a new editing domain for a mapping editor
	 */
	public TransactionalEditingDomain createMappingEditingDomain() {
		return new CustomTransactionalEditingDomain();
	}

	/**
	 * @return a new editing domain for a process editor
	 */
	public TransactionalEditingDomain createProcessEditingDomain() {
		return new CustomTransactionalEditingDomain();
	}

	/**
	 * Releases all the locks a domain holds, when its editor closes.
	 */
	public void releaseEditingDomain(String editingDomainId) {
		List<URI> released = new ArrayList<URI>();
		synchronized (locks) {
			for (Map.Entry<URI, String> e : locks.entrySet()) {
				if (e.getValue().equals(editingDomainId)) {
					released.add(e.getKey());
				}
			}
			for (URI uri : released) {
				locks.remove(uri);
			}
		}
		for (URI uri : released) {
			for (IResourceLockerListener l : listeners) {
				l.handleLockReleased(uri, editingDomainId);
			}
		}
	}

	/**
	 * Returns the model of a diagram resource: the resource of the element of its diagram, or the
	 * model named like the diagram file when it has no diagram.
	 */
	public static URI extractSemanticResourceURIFromDiagramResourceURI(Resource diagramResource) {
		for (EObject o : diagramResource.getContents()) {
			if (o instanceof Diagram && ((Diagram) o).eIsSet(org.eclipse.gmf.runtime.notation.NotationPackage.Literals.VIEW__ELEMENT)) {
				EObject element = (EObject) o.eGet(org.eclipse.gmf.runtime.notation.NotationPackage.Literals.VIEW__ELEMENT, false);
				URI uri = element.eIsProxy() ? ((InternalEObject) element).eProxyURI() : EcoreUtil.getURI(element);
				return uri.trimFragment();
			}
		}
		return EditorInputManager.getModelURI(diagramResource.getURI(), null);
	}

	@Override
	public boolean canLock(URI resourceURI, String editingDomainId) {
		synchronized (locks) {
			String owner = locks.get(resourceURI.trimFragment());
			return owner == null || owner.equals(editingDomainId);
		}
	}

	@Override
	public void aquireLock(URI resourceURI, String editingDomainId) throws AlreadyLockedException {
		URI uri = resourceURI.trimFragment();
		synchronized (locks) {
			String owner = locks.get(uri);
			if (owner != null && !owner.equals(editingDomainId)) {
				throw new AlreadyLockedException(uri + " is locked by " + owner); //$NON-NLS-1$
			}
			locks.put(uri, editingDomainId);
		}
		for (IResourceLockerListener l : listeners) {
			l.handleLockAcquired(uri, editingDomainId);
		}
	}

	@Override
	public void releaseLock(URI resourceURI, String editingDomainId) {
		URI uri = resourceURI.trimFragment();
		synchronized (locks) {
			if (!editingDomainId.equals(locks.get(uri))) {
				return;
			}
			locks.remove(uri);
		}
		for (IResourceLockerListener l : listeners) {
			l.handleLockReleased(uri, editingDomainId);
		}
	}

	@Override
	public boolean hasLock(URI resourceURI, String editingDomainId) {
		synchronized (locks) {
			return editingDomainId != null && editingDomainId.equals(locks.get(resourceURI.trimFragment()));
		}
	}

	@Override
	public boolean isLockedByAnotherEditingDomain(URI resourceURI, String editingDomainId) {
		synchronized (locks) {
			String owner = locks.get(resourceURI.trimFragment());
			return owner != null && !owner.equals(editingDomainId);
		}
	}

	@Override
	public String getLockOwnerEditingDomainId(URI resourceURI) {
		synchronized (locks) {
			return locks.get(resourceURI.trimFragment());
		}
	}

	@Override
	public void addListener(IResourceLockerListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(IResourceLockerListener listener) {
		listeners.remove(listener);
	}
}
