/*
 * Maps model URIs to files on disk after dropping their fragment. A workspace or file URI goes
 * through ModelFiles.toFile; a platform:/plugin URI is looked up as a bundle entry, which is
 * extracted to a file when needed. exists and deleteResource both build on resolve.
 */
package com.drarara.xdi.designer.core.internal.cache;

import com.drarara.xdi.designer.core.services.XDIModelURIResolver;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;
import org.osgi.service.component.annotations.Component;

/**
 * Resolves the URIs of the models to files: workspace files (platform:/resource), files, and
 * bundle entries (platform:/plugin, extracted from a jarred bundle when needed).
 */
@Component(service = XDIModelURIResolver.class)
public class ModelURIResolver implements XDIModelURIResolver {

	@Override
	public File resolve(URI uri) {
		if (uri == null) {
			return null;
		}
		// Dropping the fragment lets a reference such as "a.md#id" resolve to its file.
		URI u = uri.trimFragment();
		File f = ModelFiles.toFile(u);
		if (f != null) {
			return f;
		}
		if (u.isPlatformPlugin() && Platform.isRunning()) {
			Bundle b = Platform.getBundle(URI.decode(u.segment(1)));
			if (b == null) {
				return null;
			}
			StringBuilder path = new StringBuilder();
			// Segment 1 names the bundle and the rest is the entry path, so
			// platform:/plugin/b/x/y.md asks bundle b for "/x/y.md".
			for (int i = 2; i < u.segmentCount(); i++) {
				path.append('/').append(URI.decode(u.segment(i)));
			}
			URL entry = b.getEntry(path.toString());
			if (entry == null) {
				return null;
			}
			try {
				URL fileURL = FileLocator.toFileURL(entry);
				return new File(fileURL.getPath());
			} catch (IOException ex) {
				return null;
			}
		}
		return null;
	}

	@Override
	public boolean exists(URI uri) {
		File f = resolve(uri);
		return f != null && f.exists();
	}

	@Override
	public void deleteResource(URI uri) throws IOException {
		if (uri == null) {
			return;
		}
		URI u = uri.trimFragment();
		// Workspace files are deleted through the workspace, so it learns of the change; a missing
		// file is left as is and a failure is rethrown as IOException.
		if (u.isPlatformResource() && ModelFiles.isWorkspaceRunning()) {
			IFile file = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(new org.eclipse.core.runtime.Path(u.toPlatformString(true)));
			if (file.exists()) {
				try {
					file.delete(true, null);
				} catch (CoreException ex) {
					throw new IOException(ex);
				}
			}
			return;
		}
		File f = resolve(u);
		// An unresolved or missing file is no error; only a failed delete throws.
		if (f != null && f.exists() && !f.delete()) {
			throw new IOException("Cannot delete " + f); //$NON-NLS-1$
		}
	}
}
