// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.util.DiagramIOUtil (called members only).
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.util;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;

/** Loads the diagram of a workspace file into an editing domain. */
public final class DiagramIOUtil {

	private DiagramIOUtil() {
	}

	public static Diagram load(TransactionalEditingDomain domain, IStorage storage, boolean shouldResolve,
			IProgressMonitor monitor) throws CoreException {
		URI uri = URI.createPlatformResourceURI(storage.getFullPath().toString(), true);
		Resource resource;
		try {
			resource = domain.getResourceSet().getResource(uri, true);
		} catch (RuntimeException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor", //$NON-NLS-1$
					String.valueOf(e.getMessage()), e));
		}
		if (shouldResolve) {
			EcoreUtil.resolveAll(resource);
		}
		for (EObject o : resource.getContents()) {
			if (o instanceof Diagram) {
				return (Diagram) o;
			}
		}
		return null;
	}
}
