package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.EditorInputManager;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorMatchingStrategy;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

/**
 * A matching strategy for matching a resource based editor input with an
 * editor. Two resources are considered to be equal if they have matching
 * file or element IDs in their fragments, or an equivalent URI up to but
 * not including the fragment.
 */
public class ProcMatchingStrategy
	implements IEditorMatchingStrategy
{
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorMatchingStrategy#matches(org.eclipse.ui.IEditorReference, org.eclipse.ui.IEditorInput)
	 */
	public boolean matches(
		IEditorReference editorRef,
		IEditorInput input )
	{
		if(input==null)
			return false;
		IEditorInput editorInput;
		try
		{
			editorInput = editorRef.getEditorInput();
		}
		catch ( PartInitException e )
		{
			// Ignore
			return false;
		}
		if( editorInput.equals( input ) )
		{
			return true;
		}
		if(editorInput instanceof URIEditorInput && input instanceof URIEditorInput)
		{
			try {
				// The ID comparison can only add a match, never rule one out.
				if ((compareProcessURIEltIDorFileID ((URIEditorInput) editorInput, (URIEditorInput) input))) {
					return true;
				}
			} catch (Exception e) {
				// A failure while extracting IDs is logged only as a warning, and matching falls
				// through to the URI comparison.
				ProcDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.WARNING, "com.zenriza.gmf.process.diagram.non_rcp", Messages.ProcMatchingStrategy_0, e));
			}
			// Reached whenever the ID comparison did not return true, so inputs with different IDs
			// still match if their URIs agree once the fragments are dropped.
			// A process and its diagram file (/P/.x.proc_diagram) are edited in the same editor.
			return ((URIEditorInput)editorInput).getURI().trimFragment().equals(((URIEditorInput) input).getURI().trimFragment())
					|| EditorInputManager.compareEditorInput(editorInput, input, "proc");
		}
		if(editorInput instanceof URIEditorInput && input instanceof FileEditorInput)
		{
			try
			{
				URI uri = Util.convertIFileToEMFURI(((FileEditorInput)input).getFile());
				// The file is matched against the editor's URI without its fragment.
				if( uri.equals(((URIEditorInput)editorInput).getURI().trimFragment()) )
					return true;
			} catch (Exception e)
			{
				ProcDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.ProcMatchingStrategy_1, e));
			}
		}
		return false;
	}
	/**
	 * Compares the file IDs, or else the element IDs, found in the URI fragments
	 * of both inputs.
	 */
	private boolean compareProcessURIEltIDorFileID (URIEditorInput e1, URIEditorInput e2) {
		String fragment1 = e1.getURI().fragment();
		String fragment2 = e2.getURI().fragment();
		if (fragment1 != null && fragment2 != null) {
			String fs1 = CacheHelper.extractFileID(fragment1);
			String fs2 = CacheHelper.extractFileID(fragment2);
			// File IDs take precedence. Element IDs are compared only when either fragment lacks a
			// file ID.
			if (fs1 != null && fs2 != null) {
				return fs1.equals(fs2);
			} else {
				String es1 = CacheHelper.extractEltID(fragment1);
				String es2 = CacheHelper.extractEltID(fragment2);
				if (es1 != null && es2 != null) {
					return es1.equals (es2);
				}
			}
		}
		// Also false when either URI has no fragment.
		return false;
	}
}
