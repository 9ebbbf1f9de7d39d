/*
 * Base for clause property sections. It builds a titled group with two radio buttons that bind the
 * clause's location feature to either the source value or the staging-area value. Description
 * edits go to the shared model description feature.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.MapPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public abstract class ClausePropertySection extends GlobalPropertySection {

	private static final String executionLocationLabel = Messages.ClausePropertySection_0;

	private static final String sourceLabel = Messages.ClausePropertySection_1;
	private static final String stagingAreaLabel = Messages.ClausePropertySection_2;

	private Group locationGroup;

	Button sourceB;
	Button workB;
	Button enableButton;

	/**
	 * Called by a subclass while it builds its controls. The group fills the grid width of the
	 * given span, and its own two-column grid places the source radio and the staging-area radio
	 * on one row.
	 */
	protected void createLocationGroup(Composite body, int width) {

		GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL |  GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL |  GridData.VERTICAL_ALIGN_BEGINNING);
		layoutData.horizontalSpan = width;
		locationGroup = this.getWidgetFactory().createGroup(body, executionLocationLabel);

		locationGroup.setLayoutData(layoutData);
		GridLayout gridLayout = new GridLayout(2, false);
		locationGroup.setLayout(gridLayout);

		sourceB = this.getWidgetFactory().createButton(locationGroup, sourceLabel,
			SWT.RADIO);

		workB = this.getWidgetFactory().createButton(locationGroup, stagingAreaLabel,
				SWT.RADIO);

		// Both radios are tied to the same location feature, each with its own enum value, so the
		// selected radio decides which value the clause holds.
		this.connectRadioButton(sourceB, MapPackage.eINSTANCE.getClause_Location(), JoinLocation.SRC);
		this.connectRadioButton(workB, MapPackage.eINSTANCE.getClause_Location(), JoinLocation.WRK);

	}

	@Override
	protected void changeDescription(String desc) {
		this.setValue(desc, MapPackage.eINSTANCE.getMapModelItem_Description());
	}

}
