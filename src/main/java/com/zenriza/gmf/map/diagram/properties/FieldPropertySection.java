/*
 * Builds and refreshes the property sheet for a mapped field. The sheet holds a display-only alias
 * text, an enable checkbox, execution-location radio buttons, tag and description groups, mapping
 * checkboxes and a composite for item properties. Field flags go through the inherited checkbox
 * and value helpers. The location radios and the aggregate checkbox instead write to the
 * Expression that each selected field holds for its set descriptor, which getExpression finds.
 * Edits over a selection are gathered into one CompoundCommand on the editing domain's command
 * stack. refresh runs refreshUI inside a read action, copying model state into the widgets and
 * deciding which controls are enabled.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.impl.custom.Outliner;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class FieldPropertySection extends GlobalPropertySection {

	private Button enableButton;
	private Group mappingGroup;

	private Button updateKeyButton;
	private Group locationGroup;
	private Button insertButton;
	private Button updateButton;
	private Button aggregateButton;
	private Button sourceB;
	private Button workB;
	private Button targetB;
	private Text name;

	private Composite props;
	private ItemPropertiesUI itemPropertiesUI;

	@Override
	protected void initializeControls(Composite parent) {
		// The outer grid has one column: the three-column top composite fills it, and the props
		// composite sits below it, aligned to the bottom.
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		parent.setLayoutData(gridData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		topComposite.setLayoutData(gridData);
		topComposite.setLayout(new GridLayout(3, false));
		MacOsTextHelper.handle(topComposite, parent.getParent());

		// The alias row spans all three columns of the top composite and uses its own two-column
		// grid: label, then text.
		Composite c = getWidgetFactory().createComposite(topComposite);
		c.setLayout(new GridLayout(2, false));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		c.setLayoutData(gridData);

		getWidgetFactory().createLabel(c, aliasLabel).setLayoutData(new GridData());
		name = getWidgetFactory().createText(c, "");
		connectText(name, true, MapPackage.eINSTANCE.getDatastore_Alias());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		name.setLayoutData(gridData);
		// The alias text is always disabled here, so it only shows the field name that refreshUI
		// writes.
		name.setEnabled(false);

		enableButton = getWidgetFactory().createButton(topComposite, enableLabel, SWT.CHECK);
		connectCheckBox(enableButton, MapPackage.eINSTANCE.getField_Enable());

		createLocationGroup(topComposite);

		createTagGroup(topComposite, tagLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(), true, 3, 1);
		createMappingGroup(topComposite);
		createDescriptionGroup(topComposite, 2);

		// refreshUI disposes and recreates the children of this composite on every refresh of a
		// Field.
		props = getWidgetFactory().createComposite(parent, SWT.NONE);
		props.setLayout(new GridLayout(3, false));
		props.setLayoutData(new GridData(SWT.FILL, GridData.END, true, false));
		itemPropertiesUI = new ItemPropertiesUI(getWidgetFactory());

	}

	private void createLocationGroup(Composite composite) {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		locationGroup = getWidgetFactory().createGroup(composite, executionLocationLabel);
		locationGroup.setLayoutData(gridData);
		// A wrapping row layout lets the three radios flow onto more lines when the section is
		// narrow.
		RowLayout rl = new RowLayout();
		rl.wrap = true;
		locationGroup.setLayout(rl);

		sourceB = getWidgetFactory().createButton(locationGroup, sourceLabel, SWT.RADIO);
		workB = getWidgetFactory().createButton(locationGroup, stagingAreaLabel, SWT.RADIO);
		targetB = getWidgetFactory().createButton(locationGroup, targetLabel, SWT.RADIO);

		// All three radios target the Expression location feature, so the overridden
		// connectRadioButton sends their clicks to the field expressions rather than to the
		// fields.
		connectRadioButton(sourceB, MapPackage.eINSTANCE.getExpression_Location(), MapLocation.SRC);
		connectRadioButton(workB, MapPackage.eINSTANCE.getExpression_Location(), MapLocation.WRK);
		connectRadioButton(targetB, MapPackage.eINSTANCE.getExpression_Location(), MapLocation.TRG);

	}

	@Override
	protected void connectRadioButton(Button button, final EStructuralFeature feature, final Object value) {
		// Reacts to the mouse being released rather than to selection events, and writes the
		// clicked button's fixed value.
		button.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseUp(MouseEvent e) {
				// Only the expression location is applied to each field's Expression; any other
				// feature goes to the selected elements through setValue.
				if (feature == MapPackage.eINSTANCE.getExpression_Location()) {
					setExpressionValue(value, feature);
				} else {
					setValue(value, feature);
				}
			}

			private void setExpressionValue(Object value2, EStructuralFeature feature) {
				// Collects one SetCommand per selected field that has an expression, so the whole
				// change undoes in one step; fields without an expression are skipped, and nothing
				// runs if none has one.
				CompoundCommand cc = new CompoundCommand();
				for (Iterator it = getInput().iterator(); it.hasNext();) {
					IGraphicalEditPart ep = (IGraphicalEditPart) it.next();
					EObject eob = getExpression(ep);
					if (eob != null) {
						cc.append(new SetCommand(getEditingDomain(), eob, feature, value2));
					}
				}
				if (!cc.isEmpty()) {
					getEditingDomain().getCommandStack().execute(cc);
				}

			}

		});
	}

	/**
	 * Picks the Expression shown for a field edit part. The active set descriptor wins; without
	 * one, an expression is only resolved when the field's container has exactly one set
	 * descriptor. Example: no active descriptor and a container with two descriptors gives null.
	 * The edit part must be a LogicalFieldEditPart, its element an ILogicalField and its container
	 * an IContainer, or the casts fail.
	 */
	private Expression getExpression(IGraphicalEditPart fieldEp) {
		Expression res = null;
		EObject eObject = fieldEp.resolveSemanticElement();
		SetDescriptor setDesc = ActiveSetDescriptorHelper.getActiveSetDescriptor((LogicalFieldEditPart) fieldEp);
		if (setDesc != null) {
			res = ((ILogicalField) eObject).getExpression(setDesc);
		} else if ((eObject.eContainer() != null) && (((IContainer) eObject.eContainer()).getSetDescriptor().size() == 1)) {
			res = ((ILogicalField) eObject).getExpression(((IContainer) eObject.eContainer()).getSetDescriptor().get(0));
		}
		return res;
	}

	@Override
	protected void connectCheckBox(final Button button, final EStructuralFeature feature) {
		button.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The aggregate flag lives on the Expression, so it is toggled there; every other
				// checkbox toggles a field feature through inverseBooleanValue.
				if (feature == MapPackage.eINSTANCE.getExpression_Aggregate()) {
					inverseExpressionBooleanValue(feature);
				} else {
					inverseBooleanValue(feature);
				}
			}

		});
	}

	/**
	 * Reads the flag from the first selected field that has an expression, negates it and writes
	 * that one value to all of them, so a mixed selection becomes uniform. Example: first
	 * expression false, second true: both become true.
	 */
	void inverseExpressionBooleanValue(EStructuralFeature feature) {
		CompoundCommand cc = new CompoundCommand();
		Boolean b = null;
		for (Iterator it = getInput().iterator(); it.hasNext();) {
			IGraphicalEditPart ep = (IGraphicalEditPart) it.next();
			EObject eob = getExpression(ep);
			if (eob != null) {
				if (b == null) {
					b = (Boolean) eob.eGet(feature);
					b = !b;
				}
				cc.append(new SetCommand(getEditingDomain(), eob, feature, b));
			}
		}
		if (!cc.isEmpty()) {
			getEditingDomain().getCommandStack().execute(cc);
		}

	}

	private void createMappingGroup(Composite composite) {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		mappingGroup = getWidgetFactory().createGroup(composite, mappingLabel);
		mappingGroup.setLayoutData(gridData);
		RowLayout rl = new RowLayout();
		rl.wrap = true;
		mappingGroup.setLayout(rl);

		// Set after the layout data is attached but on the same object, so the mapping group still
		// spans two columns of the top composite.
		gridData.horizontalSpan = 2;

		updateKeyButton = getWidgetFactory().createButton(mappingGroup, keyLabel, SWT.CHECK);
		connectCheckBox(updateKeyButton, MapPackage.eINSTANCE.getField_UpdateKey());

		insertButton = getWidgetFactory().createButton(mappingGroup, insertLabel, SWT.CHECK);
		connectCheckBox(insertButton, MapPackage.eINSTANCE.getField_Insert());

		updateButton = getWidgetFactory().createButton(mappingGroup, updateLabel, SWT.CHECK);
		connectCheckBox(updateButton, MapPackage.eINSTANCE.getField_Update());

		aggregateButton = getWidgetFactory().createButton(mappingGroup, aggregateLabel, SWT.CHECK);
		connectCheckBox(aggregateButton, MapPackage.eINSTANCE.getExpression_Aggregate());
	}

	@Override
	protected boolean isCurrentSelection(Notification notification, EObject element) {
		if (element instanceof Expression) {
			if (getEObjectList().contains(element.eContainer())) {
				return true;
			}
		}
		return super.isCurrentSelection(notification, element);
	}

	/**
	 * Refresh.
	 */
	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed()) {
			// Widgets are only touched while the section is not disposed, and the model is read
			// inside a read action.
			executeAsReadAction(this::refreshUI);
		}
	}

	private void refreshUI() {

		EObject eObject = getEObject();
		boolean isReadOnly = isReadOnly();
		if (eObject instanceof Field) {
			// The item property controls are rebuilt from scratch on every refresh, from the
			// field's current properties.
			itemPropertiesUI.disposePropertiesUI(props);
			itemPropertiesUI.createPropertiesUI(props, ((Field) eObject).getProperty(), isReadOnly);

			Field trgField = (Field) eObject;

			String text = trgField.getName();
			if (text != null) {
				name.setText(text);
			} else {
				name.setText("");
			}

			enableButton.setSelection(trgField.isEnable());
			// A field whose container is an Outliner cannot change its enable or mapping flags,
			// just as when the section is read-only.
			enableButton.setEnabled(!isReadOnly && !(trgField.eContainer() instanceof Outliner));

			updateKeyButton.setSelection(trgField.isUpdateKey());
			updateKeyButton.setEnabled(!isReadOnly && !(trgField.eContainer() instanceof Outliner));

			updateButton.setSelection(trgField.isUpdate());
			updateButton.setEnabled(!isReadOnly && !(trgField.eContainer() instanceof Outliner));

			insertButton.setSelection(trgField.isInsert());
			insertButton.setEnabled(!isReadOnly && !(trgField.eContainer() instanceof Outliner));

			// Provisional state; it is overwritten below once it is known whether the field has an
			// expression.
			aggregateButton.setEnabled(!isReadOnly && !(trgField.eContainer() instanceof Outliner));

			boolean expressionEnabled = false;

			// Only the first selected edit part decides the expression state shown, even when
			// several fields are selected.
			IGraphicalEditPart ep = (IGraphicalEditPart) getInput().get(0);
			if (ep != null) {
				Expression exp = getExpression(ep);
				if (exp == null) {
					expressionEnabled = false;
				} else {
					expressionEnabled = true;

					aggregateButton.setSelection(exp.isAggregate());

					// Exactly one radio is selected for each of the three known locations; any
					// other location leaves the radios as they were.
					if (exp.getLocation().equals(MapLocation.SRC)) {
						sourceB.setSelection(true);
						workB.setSelection(false);
						targetB.setSelection(false);
					} else if (exp.getLocation() == MapLocation.WRK) {
						sourceB.setSelection(false);
						workB.setSelection(true);
						targetB.setSelection(false);
					} else if (exp.getLocation() == MapLocation.TRG) {
						sourceB.setSelection(false);
						workB.setSelection(false);
						targetB.setSelection(true);
					}
				}
			}
			// Location radios stay disabled without an expression or when the field sits in an
			// Inliner. Aggregate needs an expression, a writable section and a container that is
			// not an Outliner.
			boolean locationEnabled = expressionEnabled && !(eObject.eContainer() instanceof Inliner);
			sourceB.setEnabled(locationEnabled);
			workB.setEnabled(locationEnabled);
			targetB.setEnabled(locationEnabled);
			aggregateButton.setEnabled(expressionEnabled && !isReadOnly && !(trgField.eContainer() instanceof Outliner));

			descriptionText.setText(trgField.getDescription() != null ? trgField.getDescription() : "");

			// Clears the previous list, then lists each tag by the local part of its QName only.
			tagsList.removeAll();
			for (QName qname: trgField.getTag()) {
				tagsList.add(qname.getLocalPart());
			}

		}
	}

	@Override
	protected void changeDescription(String text) {
		// The description is written to the field itself, not to its expression.
		setValue(text, MapPackage.eINSTANCE.getMapModelItem_Description());
	}
}
