/*
 * Shows whether a Level has a connection and, as text, its connection bundle name and class.
 * initializeControls lays out a three-column grid where the check box fills a whole row, followed
 * by one label-and-text row for each string. Each widget is handed, with its Level feature, to the
 * inherited connectCheckBox or connectText. refresh copies the selected Level values back into the
 * same three fields, so it relies on initializeControls having created them.
 */
package com.torrimex.tech.presentation.properties;

import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.torrimex.tech.Level;
import com.torrimex.tech.TechPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Level connection properties section.
 */
public class LevelConnectionSection extends GlobalPropertySection {

	/**
	 * Connection available.
	 */
	private Button connection;
	
	/**
	 * Connection class.
	 */
	private Text conClass;
	
	/**
	 * Connection bundle name.
	 */
	private Text conBundle;
	
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData); 
		
		Composite topComposite = getWidgetFactory().createComposite(parent);
		topComposite.setLayoutData(gridData);
		topComposite.setLayout(new GridLayout(3, false));
		
		this.connection = getWidgetFactory().createButton(topComposite, Messages.LevelConnectionSection_0, SWT.CHECK);
		// A horizontal span of 3 puts the check box alone on the first row of the three-column
		// grid.
		this.connection.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 3, 1));
		connectCheckBox(this.connection, TechPackage.eINSTANCE.getLevel_Connection());
		
		getWidgetFactory().createLabel(topComposite, Messages.LevelConnectionSection_1);
		// Rows appear in creation order, so the bundle row comes before the class row regardless
		// of the field order above.
		this.conBundle = getWidgetFactory().createText(topComposite, "");
		this.conBundle.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectText(this.conBundle, false, TechPackage.eINSTANCE.getLevel_ConnectionBundleName(), true);
		
		getWidgetFactory().createLabel(topComposite, Messages.LevelConnectionSection_3);
		this.conClass = getWidgetFactory().createText(topComposite, "");
		this.conClass.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		// Binds the class text to the Level connection class feature.
		connectText(this.conClass, false, TechPackage.eINSTANCE.getLevel_ConnectionClass(), true);
	}
	@Override
	public void refresh() {
		super.refresh();
		// Returns before the read action if the section is disposed, because SWT widgets cannot be
		// set after disposal.
		if(isDisposed()) {
			return;
		}
		executeAsReadAction(new Runnable() {
			@Override
			public void run() {
				EObject o = getEObject();
				// Any object other than a Level leaves the widgets unchanged.
				if((o instanceof Level)) {
					Level type = (Level)o;
					isReadOnly();
					connection.setSelection(type.isConnection());
					// A null attribute becomes an empty string, because SWT Text does not accept
					// null.
					conBundle.setText(type.getConnectionBundleName() != null ? type.getConnectionBundleName() : "");
					conClass.setText(type.getConnectionClass() != null ? type.getConnectionClass() : "");
				}
			}
		});
	}
}
