// Stand-in for the EMF Workspace library class org.eclipse.emf.workspace.util.WorkspaceSynchronizer.
package org.eclipse.emf.workspace.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Tells its delegate when the workspace file of a resource of the editing domain was deleted,
 * moved or changed; when the delegate does not handle it, the resource is unloaded, re-pointed
 * or reloaded.
 */
public final class WorkspaceSynchronizer {

	/** Handles the workspace changes of a resource; answers false to let the default happen. */
	public interface Delegate {
		boolean handleResourceDeleted(Resource resource);

		boolean handleResourceMoved(Resource resource, URI newURI);

		boolean handleResourceChanged(Resource resource);

		void dispose();
	}

	private final TransactionalEditingDomain domain;
	private Delegate delegate;
	private final IResourceChangeListener listener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			handle(event.getDelta());
		}
	};

	public WorkspaceSynchronizer(TransactionalEditingDomain domain) {
		this(domain, null);
	}

	public WorkspaceSynchronizer(TransactionalEditingDomain domain, Delegate delegate) {
		this.domain = domain;
		this.delegate = delegate;
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
	}

	public TransactionalEditingDomain getEditingDomain() {
		return domain;
	}

	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		if (delegate != null) {
			delegate.dispose();
			delegate = null;
		}
	}

	private void handle(IResourceDelta delta) {
		if (delta == null || delegate == null && domain == null) {
			return;
		}
		final List<Runnable> work = new ArrayList<Runnable>();
		try {
			delta.accept(d -> {
				if (d.getResource().getType() != IResource.FILE) {
					return true;
				}
				for (final Resource resource : new ArrayList<Resource>(domain.getResourceSet().getResources())) {
					if (!resource.isLoaded() || !d.getResource().equals(getFile(resource))) {
						continue;
					}
					if (d.getKind() == IResourceDelta.REMOVED && (d.getFlags() & IResourceDelta.MOVED_TO) != 0) {
						final URI newURI = URI.createPlatformResourceURI(d.getMovedToPath().toString(), true);
						work.add(() -> {
							if (delegate == null || !delegate.handleResourceMoved(resource, newURI)) {
								resource.setURI(newURI);
							}
						});
					} else if (d.getKind() == IResourceDelta.REMOVED) {
						work.add(() -> {
							if (delegate == null || !delegate.handleResourceDeleted(resource)) {
								resource.unload();
							}
						});
					} else if (d.getKind() == IResourceDelta.CHANGED
							&& (d.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) != 0) {
						work.add(() -> {
							if (delegate == null || !delegate.handleResourceChanged(resource)) {
								resource.unload();
								try {
									resource.load(domain.getResourceSet().getLoadOptions());
								} catch (java.io.IOException e) {
									e.printStackTrace();
								}
							}
						});
					}
				}
				return false;
			});
		} catch (CoreException e) {
			e.printStackTrace();
		}
		// The collected work runs at once, on the thread that delivers the resource change event,
		// after the whole delta has been visited. The library's synchronizer instead hands the
		// collected changes to a job that runs later.
		for (Runnable r : work) {
			r.run();
		}
	}

	/** The workspace file of a resource (platform:/resource or a file URI in the workspace), or null. */
	public static IFile getFile(Resource resource) {
		if (resource == null || resource.getURI() == null) {
			return null;
		}
		URI uri = resource.getURI();
		ResourceSet rset = resource.getResourceSet();
		if (rset != null) {
			uri = rset.getURIConverter().normalize(uri);
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (uri.isPlatformResource()) {
			return root.getFile(new Path(uri.toPlatformString(true)));
		}
		if (uri.isFile()) {
			return root.getFileForLocation(new Path(uri.toFileString()));
		}
		return null;
	}
}
