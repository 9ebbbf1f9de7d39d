/*
 * Registers as an OSGi service for IMultipageDiagramOpener and forwards each openPage call to
 * MultiPageEditorHelper.openPageOrEditor, passing input as the referencing editor input.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi;

import com.zenriza.ui.custom.out.gmf.IMultipageDiagramOpener;

import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;
import org.osgi.service.component.annotations.Component;

@Component(service=IMultipageDiagramOpener.class)
public class MultipageDiagramOpener implements IMultipageDiagramOpener
{

	@Override
	public void openPage(IEditorInput input, URI modelURI, URI refURI)
	{
		MultiPageEditorHelper.openPageOrEditor(modelURI,refURI, input);
	}

}
