/*
 * Finds the model files and maps their URIs to local files. toFile is the common step: exists,
 * lastModified and open use its file when there is one, and fall back to the EMF URI converter or
 * to the date of a bundle otherwise. listModelFiles walks the project folders, taken from the
 * workspace when it runs or from the EMF platform resource map when it does not, then adds the
 * model entries of the internal resources bundle. isWorkspaceRunning decides which of the two
 * sources is read.
 */
package com.drarara.xdi.designer.core.internal.cache;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.osgi.framework.Bundle;

/**
 * Access to the model files: the projects of the workspace (or, out of the platform, the projects
 * of the EMF platform resource map) and the internal resources of the bundle
 * {@value InternalResourceURIConverter#INTERNAL_RESOURCES_BUNDLE}.
 */
final class ModelFiles {

	/** The extensions of the model files. */
	static final Set<String> MODEL_EXTENSIONS = new HashSet<String>(Arrays.asList("md", "tech", "tech_ext", "map", "proc")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/** The folders never read. */
	static final Set<String> SKIPPED_FOLDERS = new HashSet<String>(Arrays.asList("indy.diagram")); //$NON-NLS-1$

	private ModelFiles() {
	}

	/**
	 * A null URI, or a name with no extension, gives false.
	 */
	static boolean isModel(URI uri) {
		return uri != null && MODEL_EXTENSIONS.contains(uri.fileExtension());
	}

	/**
	 * Any error raised while reaching the resources plugin, out of the platform for instance,
	 * counts as a workspace that is not running.
	 */
	static boolean isWorkspaceRunning() {
		try {
			return EcorePlugin.IS_ECLIPSE_RUNNING && ResourcesPlugin.getPlugin() != null;
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * @return the file of a workspace or file URI, or null
	 */
	static File toFile(URI uri) {
		if (uri.isFile()) {
			return new File(uri.toFileString());
		}
		if (uri.isPlatformResource()) {
			String path = uri.toPlatformString(true);
			if (isWorkspaceRunning()) {
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				IPath location = root.getFile(new org.eclipse.core.runtime.Path(path)).getLocation();
				// When the workspace gives the file no location, the project named by the second
				// segment is located and the rest of the path appended, so "/proj/a/b.md" gives
				// the project location followed by "a/b.md".
				if (location != null) {
					return location.toFile();
				}
				IProject project = root.getProject(URI.decode(uri.segment(1)));
				if (project.getLocation() == null) {
					return null;
				}
				return project.getLocation().append(new org.eclipse.core.runtime.Path(path).removeFirstSegments(1)).toFile();
			}
			// Out of the platform, the EMF platform resource map resolves the path, and only a
			// file URI gives a file.
			URI resolved = EcorePlugin.resolvePlatformResourcePath(path);
			return resolved != null && resolved.isFile() ? new File(resolved.toFileString()) : null;
		}
		return null;
	}

	static boolean exists(URI uri) {
		File f = toFile(uri);
		if (f != null) {
			// A known file decides alone, and a folder counts as missing.
			return f.isFile();
		}
		try {
			return URIConverter.INSTANCE.exists(uri, null);
		} catch (RuntimeException ex) {
			return false;
		}
	}

	static long lastModified(URI uri) {
		File f = toFile(uri);
		if (f != null) {
			return f.lastModified();
		}
		// Every entry of a bundle takes the bundle's last modification; 0 stands for unknown.
		if (uri.isPlatformPlugin()) {
			Bundle b = getBundle(uri.segment(1));
			return b == null ? 0 : b.getLastModified();
		}
		return 0;
	}

	static InputStream open(URI uri) throws IOException {
		File f = toFile(uri);
		if (f != null) {
			return new FileInputStream(f);
		}
		// Any other URI is read through the EMF URI converter.
		return URIConverter.INSTANCE.createInputStream(uri);
	}

	private static Bundle getBundle(String id) {
		try {
			return Platform.isRunning() ? Platform.getBundle(id) : null;
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * @return every model file of the projects and of the internal resources
	 */
	static List<URI> listModelFiles() {
		List<URI> res = new ArrayList<URI>();
		if (isWorkspaceRunning()) {
			for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
				// Closed projects, and projects without a location, are left out.
				if (p.isOpen() && p.getLocation() != null) {
					walk(p.getLocation().toFile(), URI.createPlatformResourceURI(p.getName(), true), res);
				}
			}
		} else {
			for (Map.Entry<String, URI> e : EcorePlugin.getPlatformResourceMap().entrySet()) {
				URI location = e.getValue();
				if (location.isFile()) {
					walk(new File(location.toFileString()), URI.createPlatformResourceURI(e.getKey(), true), res);
				}
			}
		}
		Bundle internal = getBundle(InternalResourceURIConverter.INTERNAL_RESOURCES_BUNDLE);
		if (internal != null) {
			for (String ext : MODEL_EXTENSIONS) {
				// The entry path starts with '/', so appended to the symbolic name it gives the
				// platform:/plugin path of the entry.
				Enumeration<URL> entries = internal.findEntries("/", "*." + ext, true); //$NON-NLS-1$ //$NON-NLS-2$
				while (entries != null && entries.hasMoreElements()) {
					String path = entries.nextElement().getPath();
					res.add(URI.createPlatformPluginURI(internal.getSymbolicName() + path, true));
				}
			}
		}
		return res;
	}

	private static void walk(File dir, URI base, List<URI> res) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		// Sorting makes the listing order the same from one run to the next.
		Arrays.sort(children);
		for (File c : children) {
			if (c.isDirectory()) {
				// Folders whose name starts with a dot, and the skipped folders, are not entered;
				// files are kept by extension alone.
				if (!c.getName().startsWith(".") && !SKIPPED_FOLDERS.contains(c.getName())) { //$NON-NLS-1$
					walk(c, base.appendSegment(URI.encodeSegment(c.getName(), false)), res);
				}
			} else {
				URI u = base.appendSegment(URI.encodeSegment(c.getName(), false));
				if (isModel(u)) {
					res.add(u);
				}
			}
		}
	}
}
