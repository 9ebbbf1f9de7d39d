package com.drarara.xdi.designer.core.utils;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;

/**
 * URIs of the designer files: diagrams beside their models, and the files a mapping build writes
 * in the "indy.build" folder of the project (<code>/P/dir/m.map</code> gives
 * <code>/P/indy.build/dir/m.md</code> and <code>/P/indy.build/dir/m.proc</code>).
 */
public final class URIUtils {

	/** The folder of a project holding the built files. */
	public static final String BUILD_FOLDER = "indy.build"; //$NON-NLS-1$

	private URIUtils() {
	}

	/**
	 * @return the platform resource URI of a workspace path
	 */
	public static URI convertIPathToEMFURI2(IPath path) {
		return URI.createPlatformResourceURI(path.toString(), true);
	}

	/**
	 * Example: /p/x.map gives /p/.x.map_diagram.
	 */
	public static URI getDiagramURI(URI modelURI) {
		URI u = modelURI.trimFragment();
		String ext = u.fileExtension();
		String name = u.lastSegment();
		String diagramFileName = "." + (ext == null ? name + "_diagram" : name + "_diagram"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return u.trimSegments(1).appendSegment(diagramFileName);
	}

	/**
	 * The process diagram of a model. Example: /p/x.map gives /p/.x.proc_diagram.
	 */
	public static URI getProcDiagramURI(URI modelURI) {
		URI u = modelURI.trimFragment();
		String base = u.fileExtension() == null ? u.lastSegment() : u.trimFileExtension().lastSegment();
		return u.trimSegments(1).appendSegment("." + base + ".proc_diagram"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the metadata file a mapping build writes
	 */
	public static URI getMappingBuiltMdFile(URI mappingURI) {
		return getBuiltFile(mappingURI, "md"); //$NON-NLS-1$
	}

	/**
	 * @return the process file a mapping build writes
	 */
	public static URI getMappingBuiltProcFile(URI mappingURI) {
		return getBuiltFile(mappingURI, "proc"); //$NON-NLS-1$
	}

	/**
	 * @return the mapping a built file comes from (/P/indy.build/d/m.proc gives /P/d/m.map), or
	 *         null when the URI is not one of a built file
	 */
	public static URI getMappingOfBuiltFile(URI builtFile) {
		URI u = builtFile.trimFragment();
		if (!u.isPlatformResource() || u.segmentCount() < 4 || !BUILD_FOLDER.equals(u.segment(2))) {
			return null;
		}
		StringBuilder b = new StringBuilder();
		for (int i = 1; i < u.segmentCount(); i++) {
			if (i != 2) {
				b.append('/').append(URI.decode(u.segment(i)));
			}
		}
		return URI.createPlatformResourceURI(b.toString(), true).trimFileExtension().appendFileExtension("map"); //$NON-NLS-1$
	}

	/**
	 * @return the URI of a built file: the folder of the model under the "indy.build" folder of its
	 *         project, with the model's name and the given extension
	 */
	public static URI getBuiltFile(URI modelURI, String extension) {
		URI u = modelURI.trimFragment();
		StringBuilder b = new StringBuilder();
		for (int i = 1; i < u.segmentCount() - 1; i++) {
			b.append('/').append(URI.decode(u.segment(i)));
			if (i == 1) {
				b.append('/').append(BUILD_FOLDER);
			}
		}
		String base = u.fileExtension() == null ? u.lastSegment() : u.trimFileExtension().lastSegment();
		b.append('/').append(URI.decode(base)).append('.').append(extension);
		return URI.createPlatformResourceURI(b.toString(), true);
	}
}
