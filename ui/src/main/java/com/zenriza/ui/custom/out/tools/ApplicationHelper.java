package com.zenriza.ui.custom.out.tools;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

import com.zenriza.ui.custom.out.Util;

/**
 * Helpers of the handlers: is the workbench there, which file does a command act on, and saving
 * the editors of that file first.
 */
public final class ApplicationHelper {

	private ApplicationHelper() {
	}

	/**
	 * @return whether the code runs in the workbench, not in a headless application
	 */
	public static boolean isRunningWorkbench() {
		return PlatformUI.isWorkbenchRunning();
	}

	/**
	 * Returns the file a command acts on: the first element of the current selection when it is
	 * (or adapts to) a file, else the file of the active editor. Null when there is none.
	 */
	public static IFile getSelectedFile(ExecutionEvent event) {
		ISelection selection = HandlerUtil.getCurrentSelection(event);
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			IFile file = toFile(((IStructuredSelection) selection).getFirstElement());
			if (file != null) {
				return file;
			}
		}
		IWorkbenchPart part = HandlerUtil.getActivePart(event);
		if (part instanceof IEditorPart) {
			return getFile(((IEditorPart) part).getEditorInput());
		}
		IEditorPart editor = HandlerUtil.getActiveEditor(event);
		return editor == null ? null : getFile(editor.getEditorInput());
	}

	private static IFile toFile(Object element) {
		if (element instanceof IFile) {
			return (IFile) element;
		}
		if (element instanceof IAdaptable) {
			return ((IAdaptable) element).getAdapter(IFile.class);
		}
		return null;
	}

	private static IFile getFile(IEditorInput input) {
		if (input == null) {
			return null;
		}
		IFile file = input.getAdapter(IFile.class);
		if (file == null && input instanceof URIEditorInput) {
			file = Util.convertEMFURIToFile(((URIEditorInput) input).getURI());
		}
		return file;
	}

	/**
	 * Saves the dirty editors open on this file.
	 * 
	 * @return false when one of them is still dirty after saving (failed or cancelled save)
	 */
	public static boolean saveDirtyEditorFor(IFile file) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return true;
		}
		for (IWorkbenchPage page : window.getPages()) {
			for (IEditorReference reference : page.getEditorReferences()) {
				IEditorPart editor = reference.getEditor(false);
				if (editor != null && editor.isDirty() && file.equals(getFile(editor.getEditorInput()))) {
					editor.doSave(new NullProgressMonitor());
					if (editor.isDirty()) {
						return false;
					}
				}
			}
		}
		return true;
	}
}
