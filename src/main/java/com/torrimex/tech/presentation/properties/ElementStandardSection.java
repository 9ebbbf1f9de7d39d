/*
 * Shows and edits four text attributes of a selected Element in a property section.
 * initializeControls builds a three-column grid of label and text rows. It passes each text
 * widget, with its Element feature, to the inherited connectText. refresh later copies the current
 * Element values into those same widgets. The four Text fields are the state both methods share,
 * so initializeControls must run before refresh writes to them.
 */
package com.torrimex.tech.presentation.properties;

import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.torrimex.tech.Element;
import com.torrimex.tech.TechPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Standard properties for the element.
 */
public class ElementStandardSection extends GlobalPropertySection {

	/**
	 * Icon.
	 */
	private Text icon;
	
	/**
	 * Icon bundle name.
	 */
	private Text iconBundle;
	
	/**
	 * Name in XML file.
	 */
	private Text xmlName;
	
	/**
	 * XPath condition.
	 */
	private Text xpathCondition;
	
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(data);
		
		Composite topComposite = getWidgetFactory().createComposite(parent);
		topComposite.setLayoutData(data);
		// Each row has a label in one column and a text spanning the other two, so the
		// three-column grid holds one field per row.
		topComposite.setLayout(new GridLayout(3, false));
		
		getWidgetFactory().createLabel(topComposite, Messages.ElementStandardSection_0);
		// The text starts empty, and refresh fills in its content.
		this.icon = getWidgetFactory().createText(topComposite, "");
		this.icon.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		// The feature passed here ties this widget to the Element icon attribute, and the next
		// three rows repeat the pattern with their own features.
		connectText(this.icon, false, TechPackage.eINSTANCE.getElement_Icon(), true);

		getWidgetFactory().createLabel(topComposite, Messages.ElementStandardSection_2);
		this.iconBundle = getWidgetFactory().createText(topComposite, "");
		this.iconBundle.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectText(this.iconBundle, false, TechPackage.eINSTANCE.getElement_IconBundleName(), true);

		getWidgetFactory().createLabel(topComposite, Messages.ElementStandardSection_4);
		this.xmlName = getWidgetFactory().createText(topComposite, "");
		this.xmlName.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectText(this.xmlName, false, TechPackage.eINSTANCE.getElement_XmlName(), true);

		getWidgetFactory().createLabel(topComposite, Messages.ElementStandardSection_6);
		this.xpathCondition = getWidgetFactory().createText(topComposite, "");
		this.xpathCondition.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectText(this.xpathCondition, false, TechPackage.eINSTANCE.getElement_XpathCondition(), true);
	}
	
	@Override
	public void refresh() {
		super.refresh();
		// The disposed check comes after super.refresh and stops before any widget is written,
		// since SWT rejects calls on disposed widgets with an exception.
		if(isDisposed()) {
			return;
		}
		executeAsReadAction(new Runnable() {
			@Override
			public void run() {
				EObject o = getEObject();
				// Only an Element selection updates the widgets, and any other object leaves them
				// as they were.
				if((o instanceof Element)) {
					Element type = (Element)o;
					isReadOnly();
					// SWT Text does not accept a null string, so an unset attribute is shown as an
					// empty field.
					icon.setText(type.getIcon() != null ? type.getIcon() : "");
					iconBundle.setText(type.getIconBundleName() != null ? type.getIconBundleName() : "");
					xmlName.setText(type.getXmlName() != null ? type.getXmlName() : "");
					xpathCondition.setText(type.getXpathCondition() != null ? type.getXpathCondition() : "");
				}
			}
		});
	}
}
