/*
 * Edits the reverse settings of a Level: two flags, reverse and auto-delete, and three strings,
 * the reverse bundle name, class and code. initializeControls builds a three-column grid where
 * each check box spans a full row and each string gets a label plus a text spanning two columns.
 * Every widget is passed, with its Level feature, to the inherited connectCheckBox or connectText.
 * refresh reads the selected Level inside executeAsReadAction and writes each value into the
 * matching widget, so it needs the fields that initializeControls created.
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
 * Level reverse properties section.
 */
public class LevelReverseSection extends GlobalPropertySection {

	/**
	 * Reverse available.
	 */
	private Button reverse;

	/**
	 * Auto-delete.
	 */
	private Button autoDelete;

	/**
	 * Reverse class.
	 */
	private Text revClass;
	
	/**
	 * Reverse bundle name.
	 */
	private Text revBundle;
	
	/**
	 * Reverse code.
	 */
	private Text revCode;
	
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData); 
		
		Composite topComposite = getWidgetFactory().createComposite(parent);
		// The inner composite gets its own filling GridData rather than reusing the one set on the
		// parent.
		topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		topComposite.setLayout(new GridLayout(3, false));
		
		this.reverse = getWidgetFactory().createButton(topComposite, Messages.LevelReverseSection_0, SWT.CHECK);
		// A span of 3 fills the whole row in the three-column grid, so both check boxes stand
		// above the text rows.
		this.reverse.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 3, 1));
		connectCheckBox(this.reverse, TechPackage.eINSTANCE.getLevel_Reverse());

		this.autoDelete = getWidgetFactory().createButton(topComposite, Messages.LevelReverseSection_1, SWT.CHECK);
		this.autoDelete.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 3, 1));
		connectCheckBox(this.autoDelete, TechPackage.eINSTANCE.getLevel_AutoDelete());

		
		getWidgetFactory().createLabel(topComposite, Messages.LevelReverseSection_2);
		// A label in one column and a text across two make each string its own row, and the same
		// holds for class and code.
		this.revBundle = getWidgetFactory().createText(topComposite, "");
		this.revBundle.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectText(this.revBundle, false, TechPackage.eINSTANCE.getLevel_ReverseBundleName(), true);
		
		getWidgetFactory().createLabel(topComposite, Messages.LevelReverseSection_4);
		this.revClass = getWidgetFactory().createText(topComposite, "");
		this.revClass.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectText(this.revClass, false, TechPackage.eINSTANCE.getLevel_ReverseClass(), true);
		
		getWidgetFactory().createLabel(topComposite, Messages.LevelReverseSection_6);
		this.revCode = getWidgetFactory().createText(topComposite, "");
		this.revCode.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		// Ties the code text to the Level reverse code feature.
		connectText(this.revCode, false, TechPackage.eINSTANCE.getLevel_ReverseCode(), true);
	}
	@Override
	public void refresh() {
		super.refresh();
		// Stops after super.refresh if the section is disposed, so no disposed widget is written.
		if(isDisposed()) {
			return;
		}
		executeAsReadAction(new Runnable() {
			@Override
			public void run() {
				EObject o = getEObject();
				// Anything other than a Level leaves all five widgets as they were.
				if((o instanceof Level)) {
					Level type = (Level)o;
					isReadOnly();
					
					reverse.setSelection(type.isReverse());
					autoDelete.setSelection(type.isAutoDelete());
					
					// A null string is shown as an empty field, because SWT Text does not accept
					// null.
					revBundle.setText(type.getReverseBundleName() != null ? type.getReverseBundleName() : "");
					revClass.setText(type.getReverseClass() != null ? type.getReverseClass() : "");
					revCode.setText(type.getReverseCode() != null ? type.getReverseCode() : "");
				}
			}
		});
	}
}
