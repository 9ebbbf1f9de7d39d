/*
 * Property section for a SetDescriptor that edits its alias (the label feature) and its
 * description. initializeControls builds a top row with the alias label and text field and a
 * bottom area holding the description group. refresh copies the descriptor's description and label
 * back into those widgets inside a read action. Before a typed alias is stored, computeRealValue
 * turns it into a QName that createNewSetAlias derives from the descriptor's IContainer.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.IContainer;
import com.zenriza.map.IDataStore;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SetDescriptorPropertySection extends GlobalPropertySection {
	private Text label;

	/**
	 * Any EObject selection is used as it is; only other kinds of input go through the superclass
	 * adaptation.
	 */
	@Override
	protected EObject adapt(Object input) {
		EObject eObject = null;
		if (input instanceof EObject) {
			eObject = (EObject) input;
			return eObject;
		}
		return super.adapt(input);
	}

	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData parentData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(parentData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		parentData = new GridData(GridData.FILL_HORIZONTAL);
		topComposite.setLayoutData(parentData);
		topComposite.setLayout(new GridLayout(2, false));
		MacOsTextHelper.handle(topComposite, parent.getParent());

		getWidgetFactory().createLabel(topComposite, aliasLabel);
		label = getWidgetFactory().createText(topComposite, "");
		// Edits made here reach the model through computeRealValue, which wraps them as a QName
		// for the label feature.
		connectText(label, true, MapPackage.eINSTANCE.getSetDescriptor_Label());
		parentData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(parentData);

		Composite bottomComposite = getWidgetFactory().createComposite(parent);
		parentData = new GridData(GridData.FILL_BOTH);
		bottomComposite.setLayoutData(parentData);
		bottomComposite.setLayout(new GridLayout(2, false));
		createDescriptionGroup(bottomComposite, 1);
	}

	@Override
	protected void changeDescription(String content) {
		setValue(content, MapPackage.eINSTANCE.getMapModelItem_Description());
	}

	@Override
	public void refresh() {
		super.refresh();

		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {

				@Override
				public void run() {
					EObject eObject = getEObject();
					if (eObject instanceof SetDescriptor) {
						SetDescriptor source = (SetDescriptor) eObject;
						String text = source.getDescription();
						if (text != null)
							descriptionText.setText(text);
						else
							descriptionText.setText("");

						// Only the local part of the label QName is shown, and a null label clears
						// the field instead of showing text.
						QName labelName = source.getLabel();
						if (labelName != null)
							label.setText(labelName.getLocalPart());
						else
							label.setText("");

						// The alias field is editable only when exactly one object is selected;
						// with two or more it stays disabled.
						if (getEObjectList().size() > 1) {
							label.setEnabled(false);
						} else {
							label.setEnabled(true);
						}

					}
				}
			});
		}
	}

	@Override
	protected Object computeRealValue(Object value, EObject source, EStructuralFeature feature) {
		Object realValue = value;
		// This branch runs only for the SetDescriptor label feature on a descriptor held by an
		// IContainer. The incoming value is cast to QName and passed as a string to
		// createNewSetAlias with 1, and the result becomes a new QName. Every other feature or
		// container falls back to the superclass conversion.
		if (source instanceof SetDescriptor && feature == MapPackage.eINSTANCE.getSetDescriptor_Label()
				&& source.eContainer() instanceof IContainer) {
			realValue = new QName(
					IDataStore.createNewSetAlias((IContainer) source.eContainer(), ((QName) value).toString(), 1));
		} else {
			realValue = super.computeRealValue(value, source, feature);
		}
		return realValue;
	}
}
