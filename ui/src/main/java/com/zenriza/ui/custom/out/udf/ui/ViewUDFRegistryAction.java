package com.zenriza.ui.custom.out.udf.ui;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.ui.custom.out.Messages;

/**
 * Lists the user defined functions of the registry and inserts the signature of the chosen one in
 * a text at its caret. It is enabled only where the code accepts them ({@link #setAllowed(boolean)}).
 */
public class ViewUDFRegistryAction extends Action {

	private final SourceViewer viewer;

	public ViewUDFRegistryAction(SourceViewer viewer) {
		super(Messages.ViewUDFRegistryAction_0);
		this.viewer = viewer;
		setToolTipText(Messages.ViewUDFRegistryAction_1);
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_ELEMENT));
		setEnabled(false);
	}

	/**
	 * Enables the action where user defined functions may be used.
	 */
	public void setAllowed(boolean allowed) {
		setEnabled(allowed);
	}

	@Override
	public void run() {
		IRegistryService registryService = E4InjectorHelper.getService(IRegistryService.class);
		if (registryService == null || viewer == null) {
			return;
		}
		List<UDF> udfs = registryService.getRegistry(UDF.class).getAll();
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(viewer.getControl().getShell(), new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ((UDF) element).getFunctionSignature();
			}
		});
		dialog.setTitle(Messages.ViewUDFRegistryAction_0);
		dialog.setMessage(Messages.ViewUDFRegistryAction_2);
		dialog.setElements(udfs.toArray());
		if (dialog.open() == Window.OK && dialog.getFirstResult() != null) {
			String signature = ((UDF) dialog.getFirstResult()).getFunctionSignature();
			Point selection = viewer.getSelectedRange();
			try {
				viewer.getDocument().replace(selection.x, selection.y, signature);
				viewer.setSelectedRange(selection.x + signature.length(), 0);
			} catch (BadLocationException e) {
				// The caret is always inside the document.
			}
			viewer.getControl().setFocus();
		}
	}
}
