package com.zenriza.ui.custom.out.emf;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IMemento;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.EditorInputManager;

/**
 * Editor input of a diagram editor, opened on a model (x.map, x.proc, with or without the
 * fragment of an element) or on its diagram file (.x.map_diagram): it tells the model resource and
 * the diagram resource of the other, and the source id of the model in the cache.
 */
public class TorrimexURIHelper extends URIEditorInput {

	private final URI semanticRefURI;
	private final URI semanticResourceUri;
	private final URI diagramResourceUri;

	/**
	 * @param uri
	 *            the model, an element of it, or its diagram file
	 * @param semanticRefURI
	 *            the element referring to the model that the editor was opened from, or null
	 */
	public TorrimexURIHelper(URI uri, URI semanticRefURI) throws Exception {
		super(uri);
		this.semanticRefURI = semanticRefURI;
		URI resource = uri.trimFragment();
		if (EditorInputManager.isDiagramURI(resource)) {
			diagramResourceUri = resource;
			semanticResourceUri = EditorInputManager.getModelURI(resource, null);
		} else {
			semanticResourceUri = resource;
			diagramResourceUri = EditorInputManager.getDiagramURI(resource, resource.fileExtension());
		}
		if (semanticResourceUri == null) {
			throw new IllegalArgumentException("No model for " + uri); //$NON-NLS-1$
		}
	}

	/**
	 * Restores the input the workbench saved ({@link #saveState(IMemento)}) when it reopens the
	 * editor; the element it was opened from is not kept.
	 */
	public TorrimexURIHelper(IMemento memento) throws Exception {
		this(URI.createURI(memento.getString(URI_TAG)), null);
	}

	@Override
	protected String getBundleSymbolicName() {
		return Activator.PLUGIN_ID;
	}

	/**
	 * @return the model resource, without fragment
	 */
	public URI getSemanticResourceUri() {
		return semanticResourceUri;
	}

	/**
	 * @return the diagram resource of the model
	 */
	public URI getDiagramResourceUri() {
		return diagramResourceUri;
	}

	/**
	 * @return the element referring to the model that the editor was opened from, or null
	 */
	public URI getSemanticRefURI() {
		return semanticRefURI;
	}

	/**
	 * @return the id of the model in the cache, or its URI when no cache is running
	 */
	public String getSemanticSourceID() {
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		String id = cache == null ? null : cache.getSourceId(semanticResourceUri);
		return id != null ? id : semanticResourceUri.toString();
	}
}
