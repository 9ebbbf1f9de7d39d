/*
 * Description tab for any Common element: one group holding a multi-line wrapping text bound to
 * Common_Description through connectText. refresh copies the element's description into the text,
 * shows null as empty, and disables editing when the section is read-only.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Common;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class DescriptionPropertySection extends GlobalPropertySection {

	private Text descriptionText;
	
	@Override
	protected void initializeControls(final Composite parent) {
		
		parent.setLayout(new GridLayout(1,false));
		
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		parent.setLayoutData(gridData);
		
		final Composite rightComposite = getWidgetFactory().createComposite(parent);
		rightComposite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.FILL_BOTH | GridData.GRAB_VERTICAL));
		
		rightComposite.setLayout(new GridLayout());
				
		createDescriptionGroup(rightComposite,1);
		
	}
	
	/**
	 * num becomes the group's horizontal span in the parent's grid; initializeControls passes 1
	 * for the single-column rightComposite.
	 */
	protected void createDescriptionGroup(final Composite parent, final int num) {
		
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.FILL_BOTH);
		// The group is never laid out shorter than 100 pixels.
		gd.minimumHeight = 100;
		final Group description = getWidgetFactory().createGroup(parent, Messages.DescriptionPropertySection_0);
		gd.horizontalSpan = num;
		description.setLayoutData(gd);

		GridLayout layout = new GridLayout(1, false);
		description.setLayout(layout);
		descriptionText = getWidgetFactory().createText(description, "", SWT.V_SCROLL | SWT.MULTI | SWT.WRAP); //$NON-NLS-1$
		gd = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.FILL_BOTH);
		// A zero width hint keeps long wrapped descriptions from widening the group beyond the
		// available width.
		gd.widthHint = 0;
		descriptionText.setLayoutData(gd);
		connectText(descriptionText, false, ProcPackage.eINSTANCE.getCommon_Description());

	}

	@Override
	public void refresh() {
		
		super.refresh();
		
		if(!isDisposed()){
			
			executeAsReadAction(new Runnable() {
				
				@Override
				public void run() {
					final EObject eO = getEObject();
					// When the selection is not a Common, the text keeps whatever it showed before
					// and its enabled state does not change.
					if(eO instanceof Common){
						final Common com = (Common) eO;
						descriptionText.setText(com.getDescription() != null ? com.getDescription() : "");
						descriptionText.setEnabled(!isReadOnly());
					}
				}
			});
		}
	}
}
