/*
 * Property section for a constraint. A check box bound to the reject flag sits above the
 * description and tag groups in a single two-column composite. Refresh copies the first selected
 * constraint's flag, description and tags into these widgets inside a read action. Description
 * edits are written to the shared model description feature.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.Constraint;
import com.zenriza.map.MapPackage;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ConstraintPropertySection extends GlobalPropertySection {

	private Button enableButton;

	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1,false));
		GridData gd = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gd);
		Composite top = this.getWidgetFactory().createComposite(parent);
		gd = new GridData(GridData.FILL_BOTH);
		top.setLayoutData(gd);
		top.setLayout(new GridLayout(2,false));
		MacOsTextHelper.handle(top, parent.getParent());

		enableButton = this.getWidgetFactory().createButton(top, enableConstraintLabel, SWT.CHECK);
		this.connectCheckBox(enableButton, MapPackage.eINSTANCE.getConstraint_Reject());
		// The check box spans both columns, so the description group and the tag group start
		// together on the next row.
		gd = new GridData();
		gd.horizontalSpan = 2;
		enableButton.setLayoutData(gd);

		this.createDescriptionGroup(top, 1);

		this.createTagGroup(top, tagLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(),true,1,1);
	}

	@Override
	protected void changeDescription(String desc) {
		this.setValue(desc, MapPackage.eINSTANCE.getMapModelItem_Description());
	}

	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed()) {
			// The widgets are read only when the section is still alive, and the model is read
			// inside executeAsReadAction.
			executeAsReadAction(new Runnable() {

				@Override
				public void run() {
					EObject eObject = getEObject();
					if (eObject instanceof Constraint) {
						Constraint source = (Constraint) eObject;

						enableButton.setSelection(source.isReject());

						String desc = source.getDescription();
						if (desc != null) {
							// SWT Text rejects null, so a missing description is shown as an empty
							// string.
							descriptionText.setText(desc);
						} else {
							descriptionText.setText("");
						}

						// The tag list is rebuilt from scratch each time and shows only the local
						// part of each tag's QName.
						tagsList.removeAll();
						for (QName tag : source.getTag()) {
							tagsList.add(tag.getLocalPart());
						}

					}
				}
			});
		}

	}

}
