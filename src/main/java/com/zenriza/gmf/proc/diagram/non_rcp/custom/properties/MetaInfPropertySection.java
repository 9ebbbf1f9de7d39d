/*
 * Builds a property section showing one multi-line text for the meta information of any Common
 * model element. initializeControls creates a top composite and calls createDescriptionGroup,
 * which puts the text in a titled group and binds it to the Common meta-inf feature through
 * connectText. refresh copies the stored value into the text inside executeAsReadAction and sets
 * its enabled state from isReadOnly.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Common;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class MetaInfPropertySection extends GlobalPropertySection {

	/**
	 * used Text widget for the meta information
	 */
	private Text metaInf;

	/**
	 * initializes the set of displayed controls
	 */
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		parent.setLayoutData(gridData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		topComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		topComposite.setLayout(new GridLayout());
		MacOsTextHelper.handle(topComposite, parent.getParent());

		createDescriptionGroup(topComposite, 1);
	}

	/**
	 * Protected so a subclass can place the group in its own composite; horizontalSpan is the
	 * number of that grid's columns the group covers, 1 here. It assigns the metaInf field that
	 * refresh reads, so it must run before refresh.
	 */
	protected void createDescriptionGroup(Composite composite, int horizontalSpan) {
		// create the widgets to edit the meta information
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The minimum height keeps room for several lines of text.
		gridData.minimumHeight = 100;

		Group descriptionGroup = getWidgetFactory().createGroup(composite,
				Messages.MetaInfPropertySection_0);
		gridData.horizontalSpan = horizontalSpan;
		descriptionGroup.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout(1, false);
		descriptionGroup.setLayout(gridLayout);

		metaInf = getWidgetFactory().createText(
				descriptionGroup,
				"",  //$NON-NLS-1$
				SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A zero width hint stops the wrapping text from widening the layout to fit its content.
		// Its width comes from the FILL grab.
		gridData.widthHint = 0;
		metaInf.setLayoutData(gridData);
		connectText(metaInf, false, ProcPackage.eINSTANCE.getCommon_MetaInf());
	}

	/**
	 * refreshes the widgets with the input object's data
	 */
	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {
				@Override
				public void run() {
					EObject eObject = getEObject();
					// Input that is not a Common leaves the text unchanged.
					if (eObject instanceof Common) {
						Common expression = (Common) eObject;
						// A null value is shown as empty text.
						metaInf.setText((expression.getMetaInf() != null) ? expression
								.getMetaInf() : ""); //$NON-NLS-1$
						MetaInfPropertySection.this.metaInf
								.setEnabled(!isReadOnly());
					}
				}
			});
		}
	}
}
