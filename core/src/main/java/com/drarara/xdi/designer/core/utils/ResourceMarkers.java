package com.drarara.xdi.designer.core.utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * The problem markers of the model files (declared in plugin.xml): {@link #PROBLEM}, the problems
 * of a model, and its subtypes. Each type is set again wholly where its result is computed.
 */
public final class ResourceMarkers {

	/** The problems of a model: a problem marker. */
	public static final String PROBLEM = "com.torrimex.resource.marker"; //$NON-NLS-1$
	/** A model having the id of another model. */
	public static final String DUPLICATE = PROBLEM + ".duplicate"; //$NON-NLS-1$
	/** A mapping whose build failed. */
	public static final String INVALID_BUILD = PROBLEM + ".invalidbuild"; //$NON-NLS-1$
	/** A model of an older internal version, to upgrade. */
	public static final String OUTDATED_MODEL = PROBLEM + ".outdatedmodel"; //$NON-NLS-1$

	private ResourceMarkers() {
	}

	/**
	 * @return the attributes of a marker, or none when the message is null
	 */
	public static List<Map<String, Object>> marker(int severity, String message) {
		return message == null ? Collections.<Map<String, Object>> emptyList()
				: Collections.singletonList(Map.<String, Object> of(IMarker.SEVERITY, severity, IMarker.MESSAGE, message));
	}

	/**
	 * Replaces the markers of the type (not those of its subtypes) of the workspace file of the URI
	 * by markers of the given attributes.
	 */
	public static void set(URI uri, final String type, final List<Map<String, Object>> markers) {
		if (uri == null || !uri.isPlatformResource() || !EcorePlugin.IS_ECLIPSE_RUNNING) {
			return;
		}
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.trimFragment().toPlatformString(true)));
		if (!file.exists()) {
			return;
		}
		try {
			ResourcesPlugin.getWorkspace().run(monitor -> {
				file.deleteMarkers(type, false, IResource.DEPTH_ZERO);
				for (Map<String, Object> m : markers) {
					file.createMarker(type, m);
				}
			}, null, IWorkspace.AVOID_UPDATE, null);
		} catch (CoreException ex) {
			Platform.getLog(ResourceMarkers.class).log(ex.getStatus());
		}
	}
}
