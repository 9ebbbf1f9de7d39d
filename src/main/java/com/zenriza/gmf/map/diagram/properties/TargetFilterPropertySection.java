/*
 * Property section for a TargetFilter clause. It offers an enable checkbox, an aggregate checkbox,
 * a pair of location radio buttons, a description and a tag list. The checkboxes and radios are
 * bound to model features through connectCheckBox and connectRadioButton. refresh runs refreshUI
 * in a read action to copy the filter's state back into the widgets. refreshUI also decides from
 * the integration template's capabilities whether the target-location radio may be used.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.IContainer;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.util.TemplateCapabilityHelper;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class TargetFilterPropertySection extends ClausePropertySection {
	private Button aggregateButton;

	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData parentData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(parentData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		parentData = new GridData(GridData.FILL_BOTH);
		topComposite.setLayoutData(parentData);
		// Three columns hold the enable checkbox and then the filter-type group and location group
		// that createExpressionGroup adds, one cell each.
		topComposite.setLayout(new GridLayout(3, false));
		MacOsTextHelper.handle(topComposite, parent.getParent());

		enableButton = getWidgetFactory().createButton(topComposite, enableLabel, SWT.CHECK);
		connectCheckBox(enableButton, MapPackage.eINSTANCE.getClause_Enable());

		createExpressionGroup(topComposite);

		Composite bottomComposite = getWidgetFactory().createComposite(parent);
		parentData = new GridData(GridData.FILL_BOTH);
		bottomComposite.setLayoutData(parentData);
		bottomComposite.setLayout(new GridLayout(2, false));

		createDescriptionGroup(bottomComposite, 1);

		createTagGroup(bottomComposite, criteriaLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(), true, 1, 1);
	}

	/**
	 * Builds two groups side by side: the aggregate checkbox, with an empty label as a spacer for
	 * the first column, and the two location radio buttons. Each group has its own GridData.
	 */
	private void createExpressionGroup(Composite composite) {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		Group expressionGroup = getWidgetFactory().createGroup(composite, filterTypeLabel);
		
		GridLayout gridLayout = new GridLayout(2, false);
		expressionGroup.setLayoutData(gridData);
		expressionGroup.setLayout(gridLayout);
		getWidgetFactory().createLabel(expressionGroup, "");
		aggregateButton = getWidgetFactory().createButton(expressionGroup, aggregateLabel, SWT.CHECK);
		connectCheckBox(aggregateButton, MapPackage.eINSTANCE.getTargetFilter_Aggregate());

		Group locationGroup = getWidgetFactory().createGroup(composite, Messages.ClausePropertySection_0);
		gridLayout = new GridLayout(2, false);
		locationGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		locationGroup.setLayout(gridLayout);

		sourceB = getWidgetFactory().createButton(locationGroup, Messages.ClausePropertySection_2, SWT.RADIO);
		workB = getWidgetFactory().createButton(locationGroup, Messages.ClausePropertySection_3, SWT.RADIO);

		// sourceB writes JoinLocation.WRK and workB writes JoinLocation.TRG, and refreshUI selects
		// each button by the same value.
		connectRadioButton(sourceB, MapPackage.eINSTANCE.getClause_Location(), JoinLocation.WRK);
		connectRadioButton(workB, MapPackage.eINSTANCE.getClause_Location(), JoinLocation.TRG);

	}

	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed()) {

			executeAsReadAction(this::refreshUI);

		}
	}

	private void refreshUI() {
		EObject eObject = getEObject();
		if (eObject instanceof TargetFilter) {
			TargetFilter expression = (TargetFilter) eObject;
			// The read-only state is computed once here and used both for the enable checkbox and
			// for the target-location check below.
			boolean isReadOnly = isReadOnly();
			enableButton.setSelection(expression.isEnable());
			enableButton.setEnabled(!isReadOnly);
			descriptionText.setText(expression.getDescription() != null ? expression.getDescription() : "");
			TargetFilter filter = (TargetFilter) getEObject();
			aggregateButton.setSelection(filter.isAggregate());

			sourceB.setSelection(expression.getLocation() == JoinLocation.WRK);

			// The target radio starts enabled when the section is editable. If the filter is
			// already at TRG it stays enabled. Otherwise the template decides: for a WRK filter
			// whose template does not report "targetFilter" under "template-feature-support", the
			// default false leaves workB disabled.
			boolean enableTrgLocation = !isReadOnly;
			if (enableTrgLocation && expression.getLocation() != JoinLocation.TRG) {
				// The cast requires the filter's container to be an IContainer that itself sits
				// inside a Map. The Map then resolves the integration template for that container.
				Template integrationTpl = ((Map) expression.eContainer().eContainer())
						.getIntegrationTemplate((IContainer) expression.eContainer());
				enableTrgLocation = TemplateCapabilityHelper.supportCapability(integrationTpl,
						"template-feature-support",
						"targetFilter", false);
			}

			workB.setEnabled(enableTrgLocation);

			workB.setSelection(expression.getLocation() == JoinLocation.TRG);

			// The list is cleared and refilled on every refresh, so tags removed from the model
			// disappear. Each QName is shown through toString.
			tagsList.removeAll();
			for (QName tag : expression.getTag()) {
				tagsList.add(tag.toString());
			}
		}
	}

}
