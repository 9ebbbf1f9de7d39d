/*
 * Adds three checkboxes (update key, insert, update) to the mapping group built by the query-field
 * section and binds each to its SerdeField attribute. refreshUI then copies the element's current
 * flags onto them and turns them off when read-only. It uses the button fields, so
 * createMappingGroup must have run first.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.MapPackage;
import com.zenriza.map.SerdeField;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class OutlinerFieldPropertySection extends QueryFieldPropertySection {

	private Button updateKeyButton, insertButton, updateButton;

	@Override
	protected void createMappingGroup(Composite parent) {
		super.createMappingGroup(parent);

		updateKeyButton = getWidgetFactory().createButton(mappingGroup,
				keyLabel, SWT.CHECK);
		connectCheckBox(updateKeyButton,
				MapPackage.eINSTANCE.getSerdeField_UpdateKey());
		insertButton = getWidgetFactory().createButton(mappingGroup,
				insertLabel, SWT.CHECK);
		connectCheckBox(insertButton, MapPackage.eINSTANCE.getSerdeField_Insert());
		updateButton = getWidgetFactory().createButton(mappingGroup,
				updateLabel, SWT.CHECK);
		connectCheckBox(updateButton, MapPackage.eINSTANCE.getSerdeField_Update());
	}
	
	

	@Override
	protected void refreshUI() {
		super.refreshUI();
		// Read-only leaves the checkboxes showing the stored flags but stops the user from
		// toggling them.
		boolean readOnly = isReadOnly();
		EObject field = getEObject();
		// For any other element the three checkboxes keep whatever selection and enabled state
		// they had before.
		if (field instanceof SerdeField) {
			updateKeyButton.setSelection(((SerdeField)field).isUpdateKey());
			updateKeyButton.setEnabled(!readOnly);
			updateButton.setSelection(((SerdeField)field).isUpdate());
			updateButton.setEnabled(!readOnly);
			insertButton.setSelection(((SerdeField)field).isInsert());
			insertButton.setEnabled(!readOnly);
		}
	}

}
