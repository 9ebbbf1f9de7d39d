package com.zenriza.ui.custom.out;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory;

/**
 * Names of the diagram files and comparison of the inputs of the diagram editors. The diagram of a
 * model lies beside it, hidden: /P/dir/x.map has /P/dir/.x.map_diagram, and the process diagram of
 * any model (type "proc") is /P/dir/.x.proc_diagram.
 */
public class EditorInputManager {

	/** Suffix of the extension of the diagram files. */
	public static final String DIAGRAM_SUFFIX = "_diagram"; //$NON-NLS-1$

	private final IEditorInput input;

	public EditorInputManager(IEditorInput input) {
		this.input = input;
	}

	/**
	 * @return the input the manager holds
	 */
	public IEditorInput getInput() {
		return input;
	}

	/**
	 * @return whether the URI names a diagram file (its extension ends with "_diagram")
	 */
	public static boolean isDiagramURI(URI uri) {
		return uri.fileExtension() != null && uri.fileExtension().endsWith(DIAGRAM_SUFFIX);
	}

	/**
	 * Returns the diagram file of a model for a type of diagram: /P/dir/x.map with "map" gives
	 * /P/dir/.x.map_diagram, with "proc" /P/dir/.x.proc_diagram.
	 */
	public static URI getDiagramURI(URI modelURI, String diagramType) {
		URI u = modelURI.trimFragment();
		// The segments stay encoded, as URI.appendSegment expects them.
		String base = u.fileExtension() == null ? u.lastSegment() : u.trimFileExtension().lastSegment();
		return u.trimSegments(1).appendSegment("." + base + "." + diagramType + DIAGRAM_SUFFIX); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the model of a diagram file. With a resource set, the model is the resource of the
	 * diagram's element; otherwise (or when the diagram has none) it is named after the file:
	 * /P/dir/.x.map_diagram gives /P/dir/x.map. Null when the URI is not a diagram file.
	 */
	public static URI getModelURI(URI diagramURI, ResourceSet resourceSet) {
		URI u = diagramURI.trimFragment();
		if (!isDiagramURI(u)) {
			return null;
		}
		if (resourceSet != null) {
			Resource diagram = resourceSet.getResource(u, true);
			if (diagram != null && !diagram.getContents().isEmpty()) {
				URI model = SharingReadOnlyEditingDomainFactory.extractSemanticResourceURIFromDiagramResourceURI(diagram);
				if (model != null && !isDiagramURI(model)) {
					return model;
				}
			}
		}
		String name = u.lastSegment();
		if (name.startsWith(".")) { //$NON-NLS-1$
			name = name.substring(1);
		}
		name = name.substring(0, name.length() - DIAGRAM_SUFFIX.length());
		return u.trimSegments(1).appendSegment(name);
	}

	/**
	 * @return the model resource an input designates: the model of a diagram file, the resource of
	 *         a URI input, or the file of a workspace input
	 */
	private static URI getModelURI(IEditorInput input) {
		URI uri = getURI(input);
		if (uri != null && isDiagramURI(uri)) {
			uri = getModelURI(uri, null);
		}
		return uri;
	}

	private static URI getURI(IEditorInput input) {
		URI uri = null;
		if (input instanceof URIEditorInput) {
			uri = ((URIEditorInput) input).getURI().trimFragment();
		} else if (input instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) input).getFile();
			uri = Util.convertIFileToEMFURI(file);
		}
		return uri;
	}

	/**
	 * @return whether the input is the process diagram file of the mapping: /P/dir/.x.proc_diagram,
	 *         named after x.proc, is also the one of /P/dir/x.map
	 */
	private static boolean isProcessDiagramOf(IEditorInput input, URI map) {
		return "map".equals(map.fileExtension()) && getDiagramURI(map, "proc").equals(getURI(input)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return whether two inputs open the same model in a diagram editor of the type
	 *         ("map" or "proc"): the same model resource, whether given by the model, an element
	 *         of it, its diagram file or its workspace file
	 */
	public static boolean compareEditorInput(IEditorInput input, IEditorInput editorInput, String diagramType) {
		if (input == null || editorInput == null) {
			return false;
		}
		if (input.equals(editorInput)) {
			return true;
		}
		URI a = getModelURI(input);
		URI b = getModelURI(editorInput);
		return a != null && b != null && (a.equals(b) && diagramType.equals(a.fileExtension())
				|| "proc".equals(diagramType) && (isProcessDiagramOf(input, b) || isProcessDiagramOf(editorInput, a))); //$NON-NLS-1$
	}

	/**
	 * @return the tool tip of an editor: the workspace path of its model, or its URI outside the
	 *         workspace; null for other inputs
	 */
	public static String getTooltip(IEditorInput input) {
		URI uri = getModelURI(input);
		if (uri == null) {
			return null;
		}
		return uri.isPlatformResource() ? uri.toPlatformString(true) : URI.decode(uri.toString());
	}
}
