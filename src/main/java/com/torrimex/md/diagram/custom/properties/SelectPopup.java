/*
 * A resizable dialog, fixed at 800 by 600 on opening, that hosts a UISelector and keeps OK
 * disabled until checkOKEnabled gets a non-null object. Pressing OK stores the URI of the
 * selector's selected object, which getSelectedEObjectURI returns; after Cancel it stays null.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.md.ui.diagram.custom.UISelector;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

class SelectPopup extends Dialog {
	
	protected UISelector<?> selector;
	
	/**
	 * Set only in okPressed.
	 */
	protected URI selectEObjectURI = null;
	
	private String popupTitle;
	
	protected SelectPopup(Shell parentShell,UISelector<?> selector,String popupTitle) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.selector = selector;
		this.popupTitle = popupTitle;
	}
	
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		getButton(OK).setEnabled(false);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite main = new Composite(parent,SWT.NONE);
		GridLayout mainGridLayout = new GridLayout();
		main.setLayout(mainGridLayout);
		GridData mainGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		main.setLayoutData(mainGridData);
        selector.createControl(main);
		return main;
	}
	
	@Override
	protected void initializeBounds() {
		getShell().setSize(800,600);
		getShell().setText(popupTitle);
	}
	
	public URI getSelectedEObjectURI() {
		return selectEObjectURI;
	}
	
	@Override
	protected void okPressed() {
		// The URI is taken before super.okPressed closes the dialog.
		EObject targetNode = (EObject) selector.getSelectedObject();
		selectEObjectURI = EcoreUtil.getURI(targetNode);
		super.okPressed();
	}

	/**
	 * Only works once the button bar has been created, since the OK button does not exist before
	 * then.
	 */
	public void checkOKEnabled(final EObject selectedObject) {
		getButton(OK).setEnabled(selectedObject!=null);
	}

}
