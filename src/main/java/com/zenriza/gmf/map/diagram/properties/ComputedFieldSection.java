/*
 * Property section for a computed field. It lays out an alias row above the description and tag
 * groups. On refresh it copies the selected field's values into those widgets inside a read
 * action. When the user types an alias, it is turned into a container-generated name before being
 * stored. Refresh shows the values of the first selected object only. The alias box is disabled
 * whenever more than one object is selected.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ComputedFieldSection extends GlobalPropertySection {

	private Text alias;

	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1,false));
		GridData gd = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gd);

		Composite top = this.getWidgetFactory().createComposite(parent);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		top.setLayoutData(gd);
		top.setLayout(new GridLayout(4,false));
		MacOsTextHelper.handle(top, parent.getParent());

		this.getWidgetFactory().createLabel(top, aliasLabel);
		alias = this.getWidgetFactory().createText(top, ""); //$NON-NLS-1$
		this.connectText(alias, true, MapPackage.eINSTANCE.getComputedField_Alias());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		alias.setLayoutData(gd);

		Composite mainGroup = this.getWidgetFactory().createComposite(parent);
		gd = new GridData(GridData.FILL_BOTH);
		mainGroup.setLayoutData(gd);
		mainGroup.setLayout(new GridLayout(2,false));

		this.createDescriptionGroup(mainGroup,1);
		this.createTagGroup(mainGroup, tagLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(),true,1,1);
	}

	@Override
	protected void changeDescription(String desc) {
		this.setValue(desc, MapPackage.eINSTANCE.getMapModelItem_Description());
	}

	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed()) {
			// The isDisposed check keeps a closed section from touching disposed widgets. All
			// model reads happen inside executeAsReadAction.
			executeAsReadAction(new Runnable() {

				@Override
				public void run() {
					EObject eObject = getEObject();
					if (eObject instanceof ComputedField) {
						ComputedField source = (ComputedField) eObject;
						String desc = source.getDescription();
						if (desc != null) {
							// A null description becomes empty text, because SWT's Text.setText
							// throws on null.
							descriptionText.setText(desc);
						} else {
							descriptionText.setText("");
						}
						tagsList.removeAll();

						QName aliasName = source.getAlias();
						if (aliasName != null) {
							// Only the local part of the alias QName is shown, so any namespace is
							// not visible in the box.
							alias.setText(aliasName.getLocalPart());
						} else {
							alias.setText("");
						}
						// With a multiple selection the alias is read-only, though it still shows
						// the first object's alias.
						if (getEObjectList().size() > 1) {
							alias.setEnabled(false);
						} else {
							alias.setEnabled(true);
						}

						// Clearing the list before filling it stops repeated refreshes from
						// appending tags twice.
						tagsList.removeAll();
						for (QName tag : source.getTag()) {
							tagsList.add(tag.getLocalPart());
						}
					}
				}
			});

		}
	}

	/**
	 * Converts a value before it is stored. For a computed field's alias, the typed QName is
	 * turned into a string with toString. For a name without a namespace, that string is just the
	 * local part, such as "total". The string, the number 1 and the field are passed to the
	 * container's createNewComputedFieldAlias, and the returned string becomes the stored QName.
	 * The container must implement IContainer, or the cast throws ClassCastException. All other
	 * objects and features fall through to the base conversion.
	 */
	@Override
	protected Object computeRealValue(Object value, EObject semanticObject, EStructuralFeature feature) {
		if (semanticObject instanceof ComputedField && feature == MapPackage.eINSTANCE.getComputedField_Alias()) {
			String realAlias = ((IContainer) semanticObject.eContainer()).createNewComputedFieldAlias(((QName) value).toString(), 1, (ComputedField) semanticObject);
			return new QName(realAlias);

		}
		return super.computeRealValue(value, semanticObject, feature);
	}

}
