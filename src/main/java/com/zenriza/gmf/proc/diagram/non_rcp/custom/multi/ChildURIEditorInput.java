/*
 * Editor input for one page of a multi-page editor. Besides the model URI it holds the parent
 * editor's input, an editing domain id and the URI of the reference the page was opened from. Only
 * the origin reference is written to and read back from a memento, under its own key. The diagram
 * resource URI is derived on demand from the input URI through a helper and then cached.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;

public class ChildURIEditorInput extends URIEditorInput {

	/**
	 * Memento key for the origin reference; written only when that reference is non-null.
	 */
	public static final String ORIGIN_REF_URI_TAG = "originRefUri"/*CNG_NLS*/;

	
	private IEditorInput parentEditorInput;
	private String editingDomainID;
	private URI diagramResourceURI;
	private URI	originActionRefURI;
	

	public URI getOriginActionRefURI()
	{
		return originActionRefURI;
	}


	public ChildURIEditorInput(URI uri,URI originActionRefURI, IEditorInput parentEditorInput,
			String editingDomainID) {
		super(uri);
		this.parentEditorInput = parentEditorInput;
		this.editingDomainID = editingDomainID;
		this.originActionRefURI = originActionRefURI;
	}

	/**
	 * Restores what the superclass reads from the memento and the origin reference. The parent
	 * input and editing domain stay null.
	 */
	public ChildURIEditorInput(IMemento memento) {
		super(memento);
	}

	public IEditorInput getParentEditorInput() {
		return parentEditorInput;
	}

	public String getEditingDomainID() {
		return editingDomainID;
	}


	/**
	 * Computed once and cached. If the helper throws, the error is logged, the field stays null
	 * and the next call tries again, so callers can receive null.
	 */
	public URI getDiagramResourceURI()
	{
		if (diagramResourceURI == null)
		{
			try
			{
				TorrimexURIHelper h = new TorrimexURIHelper(getURI(),null);
				diagramResourceURI = h.getDiagramResourceUri();
			}
			catch (Exception ex)
			{
				ProcDiagramEditorPlugin.getInstance().getLog().log(new Status(Status.ERROR, "com.zenriza.gmf.process.diagram.non_rcp"/*CNG_PLUGIN_ID*/,Messages.ChildURIEditorInput_1+ ex));/*CNG_NLS_ERROR*/
			}
		}
		return diagramResourceURI;
	}

	/**
	 * Equal when URIs match and the editing domain ids are both null or equal; the parent input
	 * and origin reference are ignored, so one model opened from two different references compares
	 * equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (!(o instanceof ChildURIEditorInput))
			return false;

		return getURI().equals(((ChildURIEditorInput) o).getURI())
				&& (this.editingDomainID == null
						? ((ChildURIEditorInput) o).getEditingDomainID() == null
						: this.editingDomainID.equals(((ChildURIEditorInput) o)
								.getEditingDomainID()));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.ui.URIEditorInput#saveState(org.eclipse.ui.IMemento)
	 */
	@Override
	public void saveState(IMemento memento)
	{
		// Superclass state first, then the origin reference under its own key.
		super.saveState(memento);
		if (originActionRefURI != null)
			memento.putString(ORIGIN_REF_URI_TAG, originActionRefURI.toString());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.ui.URIEditorInput#loadState(org.eclipse.ui.IMemento)
	 */
	@Override
	protected void loadState(IMemento memento)
	{
		super.loadState(memento);
		// A missing key leaves originActionRefURI null, as for inputs saved without one.
		String originRef = memento.getString(ORIGIN_REF_URI_TAG);
		if (originRef != null)
			originActionRefURI = URI.createURI(originRef);
	}

	@Override
	protected String getBundleSymbolicName()
	{
		return "com.zenriza.gmf.process.diagram.non_rcp"/*CNG_PLUGIN_ID*/;
	}

	
	
}
