/*
 * Property section for a query container: it edits the alias text, description, tags and item
 * properties. initializeControls places the alias above a description-and-tag row and a properties
 * composite. refresh refills them inside a read action from the first selected IContainer.
 * Subclasses change which feature the alias field writes by overriding connectAliasTextField.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class QueryPropertySection extends GlobalPropertySectionWithAlias {

	private Text alias;
	
	private Composite props;
	
	private ItemPropertiesUI itemPropertiesUI;

	
	@Override
	protected void initializeControls(final Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		topComposite.setLayoutData(gridData);
		topComposite.setLayout(new GridLayout(2, false));
		MacOsTextHelper.handle(topComposite, parent.getParent());

		getWidgetFactory().createLabel(topComposite, aliasLabel);
		alias = getWidgetFactory().createText(topComposite, ""); //$NON-NLS-1$
		// Called while the controls are being created; subclasses override it to bind a different
		// alias feature.
		connectAliasTextField(alias);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		alias.setLayoutData(gridData);

		Composite bottomComposite = getWidgetFactory().createComposite(parent);
		gridData = new GridData(GridData.FILL_BOTH);
		bottomComposite.setLayoutData(gridData);
		bottomComposite.setLayout(new GridLayout(2, false));

		createDescriptionGroup(bottomComposite, 1);
		createTagGroup(bottomComposite, tagLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(), true, 1,1);
		
		props = getWidgetFactory().createComposite(parent,SWT.NONE);
		props.setLayout(new GridLayout(3, false));
		// Aligned to the bottom and does not take extra vertical space.
		props.setLayoutData(new GridData(GridData.FILL, GridData.END, true, false));
		itemPropertiesUI = new ItemPropertiesUI(getWidgetFactory());
	}

	protected void connectAliasTextField(Text alias) {
		connectText(alias, true, MapPackage.eINSTANCE.getQuery_Alias());
	}

	@Override
	protected void changeDescription(String text) {
		setValue(text, MapPackage.eINSTANCE.getMapModelItem_Description());
	}



	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed())
			executeAsReadAction(new Runnable() {
				public void run() {
					EObject eObject = getEObject();
					// Nothing is updated unless the first selected object is an IContainer.
					if (eObject instanceof IContainer) {
						IContainer source = (IContainer) eObject;
						itemPropertiesUI.disposePropertiesUI(props);
						itemPropertiesUI.createPropertiesUI(props, source.getProperty(), isReadOnly());
						String text = source.getDescription();
						if (text != null)
							descriptionText.setText(text);
						else
							descriptionText.setText(""); //$NON-NLS-1$

						tagsList.removeAll();

						// Only the local part is shown, and the namespace is dropped.
						QName aliasName = source.getAlias();
						if (aliasName != null)
							alias.setText(aliasName.getLocalPart());
						else
							alias.setText(""); //$NON-NLS-1$
						// The alias can be edited only when exactly one object is selected.
						if (getEObjectList().size() > 1)
							alias.setEnabled(false);
						else
							alias.setEnabled(true);

						tagsList.removeAll();
						for (QName qname : source.getTag()) {
								tagsList.add(qname.getLocalPart());
						}
					}
				}
			});
	}

	/**
	 * Returns true only for the Query alias feature on a Query. Any other object or feature gives
	 * false.
	 */
	@Override
	protected boolean isAlias(EObject semanticObject, final EStructuralFeature feature) {
		if ( semanticObject instanceof Query && feature==MapPackage.eINSTANCE.getQuery_Alias()) return true;
		return false;
	}


	
	
	

}
