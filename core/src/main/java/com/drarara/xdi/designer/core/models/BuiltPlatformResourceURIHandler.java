/*
 * Sends writes and existence checks for files below a project's build folder through the platform
 * resource handler. Before a stream is opened, any missing parent folders are created: in the
 * workspace as derived folders, or outside Eclipse as plain directories on disk. Any runtime error
 * while checking existence means the file is reported as missing.
 */
package com.drarara.xdi.designer.core.models;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.impl.PlatformResourceURIHandlerImpl;

/**
 * Handler of the files the builders write under the "indy.build" folder of a project
 * (<code>platform:/resource/P/indy.build/...</code>). Those files are derived: the folders are
 * created on write, marked derived, and a missing file simply does not exist.
 */
public class BuiltPlatformResourceURIHandler extends PlatformResourceURIHandlerImpl {

	/** The folder of a project holding the built files. */
	public static final String BUILD_FOLDER = "indy.build"; //$NON-NLS-1$

	@Override
	public boolean canHandle(URI uri) {
		// For platform:/resource/P/indy.build/x.proc the segments are resource, P, indy.build and
		// x.proc, which is four. Requiring more than three segments means only files inside the
		// folder match, not the folder itself.
		return uri.isPlatformResource() && uri.segmentCount() > 3 && BUILD_FOLDER.equals(uri.segment(2));
	}

	@Override
	public OutputStream createOutputStream(URI uri, Map<?, ?> options) throws IOException {
		createParentFolders(uri);
		return super.createOutputStream(uri, options);
	}

	@Override
	public boolean exists(URI uri, Map<?, ?> options) {
		try {
			return super.exists(uri, options);
		} catch (RuntimeException ex) {
			return false;
		}
	}

	private void createParentFolders(URI uri) throws IOException {
		String platformPath = uri.trimSegments(1).toPlatformString(true);
		if (EcorePlugin.IS_ECLIPSE_RUNNING) {
			try {
				// The project name is segment 1, decoded. If that project does not exist, no
				// folders are created.
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
				if (!project.exists()) {
					return;
				}
				IContainer container = project;
				Path path = new Path(platformPath);
				// Index 0 is skipped because it is the project name. For /P/indy.build/sub, the
				// folders indy.build and then sub are created in turn when missing.
				for (int i = 1; i < path.segmentCount(); i++) {
					IFolder folder = container.getFolder(new Path(path.segment(i)));
					if (!folder.exists()) {
						folder.create(IResource.FORCE | IResource.DERIVED, true, null);
					}
					container = folder;
				}
			} catch (CoreException ex) {
				throw new IOException(ex);
			}
		} else {
			// Outside Eclipse, the path is resolved through EcorePlugin's platform resource map.
			// When no location is mapped, nothing is created.
			String location = EcorePlugin.resolvePlatformResourcePath(platformPath) == null ? null
					: EcorePlugin.resolvePlatformResourcePath(platformPath).toFileString();
			if (location != null) {
				new java.io.File(location).mkdirs();
			}
		}
	}
}
