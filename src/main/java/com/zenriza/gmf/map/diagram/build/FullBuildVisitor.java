package com.zenriza.gmf.map.diagram.build;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Basic implementation of the resource visitor that supports full visit on
 * Model to retrieve them all
 *
 * 
 */
public class FullBuildVisitor extends AbstractBuildVisitor implements IResourceVisitor {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core
	 * .resources.IResource)
	 */
	public boolean visit(IResource resource) throws CoreException {
		// Returning false prunes these folders and everything under them, matched by name at any
		// depth.
		if (resource.getType() == IResource.FOLDER) {
			if ((resource.getName().equals("indy.build"))) { //$NON-NLS-1$
				return false;
			}
			if ((resource.getName().equals("indy.diagram"))) { //$NON-NLS-1$
				return false;
			}

		}

		if (resource.getType() == IResource.FILE) {
			// A file that is not an existing .map contributes only through getUsages.
			if (!requestBuild((IFile) resource)) {
				for (IFile f : getUsages((IFile) resource)) {
					if (requestBuild(f) && !toBuild.contains(f)) {
						toBuild.add(f);
					}
				}
				return true;
			}
			// toBuild is a set, so a file reached again is not duplicated.
			toBuild.add((IFile) resource);
		}

		return true;
	}

}
