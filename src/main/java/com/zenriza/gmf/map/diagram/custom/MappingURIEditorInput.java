/*
 * Editor input for a mapping URI that derives the diagram resource URI from it through
 * TorrimexURIHelper on first request and names the editor's bundle.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IMemento;

public class MappingURIEditorInput extends URIEditorInput 
{

	private URI diagramResourceURI;

	public MappingURIEditorInput(URI uri)
	{
		super(uri);
	}

	public MappingURIEditorInput(IMemento memento)
	{
		super(memento);
	}

	/**
	 * 
	 * @return URI to the diagram resource
	 */
	public URI getDiagramResourceURI() 
	{
		// Cached after the first success. On failure the error is logged and null is returned, so
		// the next call tries again.
		if (diagramResourceURI == null)
		{	
			try 
			{
				TorrimexURIHelper uriHelper = new TorrimexURIHelper(getURI(), null);
				diagramResourceURI = uriHelper.getDiagramResourceUri();
			}
			catch (Exception ex)
			{
				ProcDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", com.zenriza.gmf.map.diagram.messages.Messages.MappingURIEditorInput_0 + ex));
			}
		}
		return diagramResourceURI;
	}

	@Override
	protected String getBundleSymbolicName()
	{
		return "com.zenriza.gmf.map.diagram";
	}

}
