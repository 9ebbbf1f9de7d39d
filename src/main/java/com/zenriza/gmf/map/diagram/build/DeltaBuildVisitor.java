package com.zenriza.gmf.map.diagram.build;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Simple implementation of the resource visitor that supports changes
 * trigerring an associated build
 *
 * 
 */
public class DeltaBuildVisitor extends AbstractBuildVisitor implements IResourceDeltaVisitor {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core
	 * .resources.IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		// Returning false also skips every child, so nothing under these folders is visited; the
		// match is by name, at any depth, except that the root build folder is visited for deletions.
		if (delta.getResource().getType() == IResource.FOLDER) {
			if ((delta.getResource().getName().equals("indy.build"))) { //$NON-NLS-1$
				return delta.getResource().getProjectRelativePath().segmentCount() == 1;
			}
			if ((delta.getResource().getName().equals("indy.diagram"))) { //$NON-NLS-1$
				return false;
			}
		}

		if (delta.getResource().getType() == IResource.FILE) {
			// Inside the root build folder only removed generated files are of interest: each
			// queues its source mapping so it gets generated again.
			if ("indy.build".equals(delta.getResource().getProjectRelativePath().segment(0))) { //$NON-NLS-1$
				if (isDeletedBuiltFile(delta)) {
					IFile f = getMappingFileFromBuiltObject((IFile) delta.getResource());
					if (f != null && requestBuild(f) && !toBuild.contains(f)) {
						toBuild.add(f);
					}
				}
				return true;
			}
			// A file that is not an existing .map may still lead to mappings, through its usages.
			if (!requestBuild((IFile) delta.getResource())) {
				for (IFile f : getUsages((IFile) delta.getResource())) {
					if (requestBuild(f) && !toBuild.contains(f)) {
						toBuild.add(f);
					}
				}
				return true;
			} 
			// An existing .map file is queued directly.
			toBuild.add((IFile) delta.getResource());
		}

		return true;
	}
	/**
	 * Returns <code>true</code> if the given {@code delta}
	 * represents the deletion of one of the generated objects 
	 * or processes (generated from mapping)
	 * 
	 * @param delta
	 *            the resource deta
	 * @return <code>true</code> if the resource is a generated file that was
	 *         deleted
	 */
	private boolean isDeletedBuiltFile(IResourceDelta delta) {
		if (delta.getKind() == IResourceDelta.REMOVED) {
			IResource resource = delta.getResource();
			// The FILE type test binds only to the "md" check; "proc" matches on the extension
			// alone.
			if ((resource.getType() == IResource.FILE
					&& "md".equals(resource.getFileExtension())) || "proc".equals(resource.getFileExtension())){ //$NON-NLS-1$ //$NON-NLS-2$
				IPath path = resource.getProjectRelativePath();
				// Segment 0 is the top folder of the project, so only a root-level indy.build
				// counts.
				if ("indy.build".equals(path.segment(0))) { //$NON-NLS-1$
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns the ".map" file corresponding to the given generated ".md" or
	 * ".proc" file of the build folder. It looks for a file with the same name
	 * and ".map" extension at the same relative place in the project, outside
	 * of the build folder.
	 * 
	 * @param resource
	 *            the removed file
	 * @return the existing mapping file, or <code>null</code> if none.
	 */
	
	private IFile getMappingFileFromBuiltObject(IFile resource) {

		// Check if this is indeed an md or proc file in the build folder.
		if ("md".equals(resource.getFileExtension()) || "proc".equals(resource.getFileExtension())){
			if ("indy.build".equals(resource.getProjectRelativePath()
					.segment(0))) {
				IPath p = new Path("");
				// Skips segment 0 (indy.build) and the last one (the file name):
				// indy.build/a/b/x.proc gives a/b, then a/b/x.map.
				for (int i = 1; i < resource.getProjectRelativePath()
						.segmentCount() - 1; i++) {
					p = p.append("/" + resource.getProjectRelativePath().segment(i));
				}

				// Cut at the last dot, so x.v2.proc maps to x.v2.map.
				p = p.append(resource.getName().substring(0,
						resource.getName().lastIndexOf("."))
						+ ".map");
				// findMember gives null when nothing exists at that path.
				IFile mapFile = (IFile) resource.getProject().findMember(p);
				if (mapFile != null && mapFile.exists()){
					return mapFile;
				}
				return null;
			}
		}

		return null;
	}

}
