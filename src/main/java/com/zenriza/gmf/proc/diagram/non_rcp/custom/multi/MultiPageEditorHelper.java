/*
 * Static helpers that open or close sub-process diagrams either as pages of a MultiPageEditor or
 * as standalone diagram editors. Each call looks up editors in the active page of the active
 * workbench window. A MultiPageEditor is located by its own editor input, and pages are added
 * through a URI helper or removed by URI or child input.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class MultiPageEditorHelper {

	/**
	 * Same as the three-argument form with askForSave true; returns false when no MultiPageEditor
	 * is open for the input, otherwise the result of deletePage.
	 */
	public static boolean closeSubActionProcessPageOrEditor(
			IEditorInput multiEditorEditorInput,
			URI actionProcessUri) {
		IEditorPart editor = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage().findEditor(multiEditorEditorInput);

		if (editor instanceof MultiPageEditor) {
			return ((MultiPageEditor) editor).deletePage(actionProcessUri, true);
		}
		return false;
	}

	
	public static boolean closeSubActionProcessPageOrEditor(
			IEditorInput multiEditorEditorInput,
			URI actionProcessUri, boolean askForSave) {
		IEditorPart editor = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage().findEditor(multiEditorEditorInput);

		if (editor instanceof MultiPageEditor) {
			return ((MultiPageEditor) editor).deletePage(actionProcessUri, askForSave);
		}
		return false;
	}

	/**
	 * Constant true, so openPageOrEditor never clears refEditorInput at its first step.
	 */
	private static boolean isProcessRefReadOnlyBehavior()
	{
		return true;
	}
	
	public static void openPageOrEditor(URI semanticObjectURI,
			URI semanticOriginRef, IEditorInput refEditorInput) {
		if (!isProcessRefReadOnlyBehavior() )
			refEditorInput = null;
		
		// A child page's input is replaced by its parent's, so a page opened from another page
		// lands in the same multi-page editor.
		if( refEditorInput instanceof ChildURIEditorInput )
		{
			refEditorInput = ( ( ChildURIEditorInput )refEditorInput ).getParentEditorInput();
		}
		// Without a referencing editor, an open diagram editor whose input URI equals the model
		// URI minus its fragment is activated; for example model.proc#//a matches an editor on
		// model.proc. With no match, control falls through to open a new editor.
		if (refEditorInput == null) {
			// activate an already open diagram editor for this model, if any
			for (IEditorReference ref : PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences()) {
				if (ref
						.getId()
						.equals("com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID" /*CNG_ID*/ )) {
					IEditorPart part = ref.getEditor(false);
					if (part != null) {
						IEditorInput input = part.getEditorInput();
						if (input instanceof URIEditorInput
								&& ((URIEditorInput) input).getURI().equals(
										semanticObjectURI.trimFragment())) {
							if (part != null) {
								PlatformUI.getWorkbench()
										.getActiveWorkbenchWindow()
										.getActivePage().activate(part);
								
								return;
							}
						}
					}
				}
			}
		} else {
			IEditorPart editor = refEditorInput == null ? null
					: PlatformUI
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getActivePage()
							.findEditor(refEditorInput);
			// The model opens as a new page and the editor is activated; failures are logged as
			// warnings and no standalone editor is opened.
			if (editor instanceof MultiPageEditor) {
				try {
					((MultiPageEditor) editor)
							.createPage(new TorrimexURIHelper(semanticObjectURI,semanticOriginRef));
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().activate(editor);
				} catch (Exception e) {
					ProcDiagramEditorPlugin
							.getInstance().getLog().log(
									new Status(Status.WARNING/*CNG_WARNING*/, "com.zenriza.gmf.process.diagram.non_rcp"/*CNG_PLUGIN_ID*/,
											Messages.MultiPageEditorHelper_0/*CNG_NLS_EXT*/+semanticObjectURI,e));/*CNG_NLS*/
				}
				return;
			}
			// else open in a new editor
		}
		// Reached when no matching editor was activated or the referencing editor is not a
		// MultiPageEditor; opens a diagram editor on the full model URI and logs PartInitException
		// as an error.
		try {
			PlatformUI
					.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage()
					.openEditor(
							new URIEditorInput(semanticObjectURI),
							"com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID" /*CNG_ID*/);
		} catch (PartInitException e) {
			ProcDiagramEditorPlugin
					.getInstance().getLog().log(
							new Status(Status.ERROR, "com.zenriza.gmf.process.diagram.non_rcp"/*CNG_PLUGIN_ID*/,
									Messages.MultiPageEditorHelper_0/*CNG_NLS_EXT*/+semanticObjectURI,e));/*CNG_NLS*/
		}
	}

	/**
	 * Finds the multi-page editor by the child's parent input and removes the child's page; does
	 * nothing when that editor is not a MultiPageEditor.
	 */
	public static void closeRelatedProcessPageOrEditor(ChildURIEditorInput editorInput) {
		IEditorPart editor = PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage()
				.findEditor(editorInput.getParentEditorInput());

		if (editor instanceof MultiPageEditor) {
			((MultiPageEditor) editor).deletePage(editorInput);
		}

	}

}
