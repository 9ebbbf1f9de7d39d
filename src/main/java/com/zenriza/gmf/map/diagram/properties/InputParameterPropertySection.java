/*
 * Property section for an input parameter's name, label, type, default value, description and
 * tags. initializeControls lays out a two-column grid of label and field pairs, with the
 * description and tag groups below it. Text fields commit through connectText on focus loss and
 * the type combo commits through setValue. refresh reloads every widget from the first selected
 * parameter inside a read action, and computeRealValue makes each new name unique within its
 * parent Map.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.InputParameter;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.TypeType;
import com.zenriza.map.edit.provider.MapEditPlugin;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class InputParameterPropertySection extends GlobalPropertySection {

	private Text name;
	private Text defaultValue;
	private ComboViewer type;
	private ISelectionChangedListener typeListener;
	private Text label;

	@Override
	protected void initializeControls(final Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		final Composite topComposite = getWidgetFactory().createComposite(
				parent);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		topComposite.setLayoutData(gridData);
		topComposite.setLayout(new GridLayout(2, false));

		MacOsTextHelper.handle(topComposite, parent.getParent());

		getWidgetFactory().createLabel(topComposite,
				Messages.InputParameterPropertySection_0);
		name = getWidgetFactory().createText(topComposite, ""); //$NON-NLS-1$
		// The name is parsed as a QName, and refresh shows only its local part.
		connectText(name, true,
				MapPackage.eINSTANCE.getInputParameter_Name());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		name.setLayoutData(gridData);

		getWidgetFactory().createLabel(topComposite,
				Messages.InputParameterPropertySection_2).setLayoutData(
				new GridData());
		label = getWidgetFactory().createText(topComposite, ""); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gridData);
		connectText(label, false,
				MapPackage.eINSTANCE.getInputParameter_Label());

		getWidgetFactory().createLabel(topComposite,
				Messages.InputParameterPropertySection_4);
		type = new ComboViewer(getWidgetFactory().createCCombo(topComposite,
				SWT.READ_ONLY));
		type.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Each entry's text is looked up in the edit plugin's resources under a key built
				// from the enumeration's name and the literal's name.
				return MapEditPlugin.INSTANCE.getString("_UI_"
						+ MapPackage.eINSTANCE.getTypeType().getName() + "_"
						+ ((TypeType) element).getName() + "_literal");
			}
		});
		type.setContentProvider(new ArrayContentProvider());
		type.setInput(TypeType.VALUES);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 1;
		type.getControl().setLayoutData(gridData);
		// The listener is attached only in refresh, so the combo writes nothing to the model until
		// the section has been refreshed once.
		typeListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				setValue(((IStructuredSelection) type.getSelection())
						.getFirstElement(),
						MapPackage.eINSTANCE
								.getInputParameter_Type());
			}
		};

		getWidgetFactory().createLabel(topComposite,
				Messages.InputParameterPropertySection_1);
		defaultValue = getWidgetFactory().createText(topComposite, ""); //$NON-NLS-1$
		connectText(defaultValue, false,
				MapPackage.eINSTANCE
						.getInputParameter_Value());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		defaultValue.setLayoutData(gridData);

		final Composite bottomComposite = getWidgetFactory().createComposite(
				parent);
		gridData = new GridData(GridData.FILL_BOTH);
		bottomComposite.setLayoutData(gridData);
		bottomComposite.setLayout(new GridLayout(2, false));

		createDescriptionGroup(bottomComposite, 1);
		// Tags are stored as QNames, so only valid names can be added.
		createTagGroup(bottomComposite, tagLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(),
				true, 1, 1);
	}

	@Override
	protected void changeDescription(String text) {
		setValue(text,
				MapPackage.eINSTANCE.getMapModelItem_Description());

	}

	@Override
	public void refresh() {
		super.refresh();
		// Skips the reload once the section has been disposed, since its widgets can no longer be
		// updated.
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {
				@Override
				public void run() {
					EObject eObject = getEObject();
					// For any other element type every widget keeps its previous content.
					if (eObject instanceof InputParameter) {

						final InputParameter source = (InputParameter) eObject;
						String text = source.getDescription();
						if (text != null) {
							descriptionText.setText(text);
						} else {
							descriptionText.setText(""); //$NON-NLS-1$
						}

						tagsList.removeAll();

						QName elementName = source.getName();
						if (elementName != null) {
							name.setText(elementName.getLocalPart());
						} else {
							name.setText(""); //$NON-NLS-1$
						}
						if (source.getValue() == null) {
							defaultValue.setText(""); //$NON-NLS-1$
						} else {
							defaultValue.setText(source.getValue());
						}

						label.setText(source.getLabel() != null ? source
								.getLabel() : ""); //$NON-NLS-1$

						// Detaching the listener keeps setSelection from firing it and writing the
						// displayed type straight back to every selected parameter.
						type.removeSelectionChangedListener(typeListener);
						type.setSelection(source.getType() != null ? new StructuredSelection(
								source.getType()) : StructuredSelection.EMPTY);
						type.addSelectionChangedListener(typeListener);

						// The name can be edited only when a single parameter is selected; the
						// other fields still write to all selected elements.
						if (getEObjectList().size() > 1) {
							name.setEnabled(false);
						} else {
							name.setEnabled(true);
						}

						tagsList.removeAll();
						// Rows follow the stored tag order, which the remove button relies on to
						// map a row index back to the stored QName.
						for (QName qname : source.getTag()) {
							tagsList.add(qname.getLocalPart());
						}

					}
				}
			});

		}
	}

	@Override
	protected Object computeRealValue(Object value, EObject semanticObject,
			EStructuralFeature feature) {
		// Each selected parameter gets its own name from its parent Map, built from the entered
		// name's text with the argument 1. setValue compares the raw name before this rewrite.
		if (semanticObject instanceof InputParameter
				&& feature == MapPackage.eINSTANCE
						.getInputParameter_Name()) {
			return new QName(((Map) semanticObject.eContainer())
					.createNewVariableOrParameterName(((QName) value).toString(), 1));
		}
		return super.computeRealValue(value, semanticObject, feature);
	}
}
