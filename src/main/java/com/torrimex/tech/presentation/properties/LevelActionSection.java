/*
 * Shows three boolean Level actions, creation, move and removal, as check boxes.
 * initializeControls creates them in that order in a one-column composite. It passes each box,
 * with its Level feature, to the inherited connectCheckBox. refresh sets each box from the
 * selected Level. The three Button fields link the two methods, so refresh depends on
 * initializeControls having run.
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

/**
 * Level special action properties section.
 */
public class LevelActionSection extends GlobalPropertySection {
	
	/**
	 * Movable button.
	 */
	private Button move;
	
	/**
	 * Creatable button.
	 */
	private Button create;
	
	/**
	 * Removable button.
	 */
	private Button remove;
	
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData); 
		
		Composite topComposite = getWidgetFactory().createComposite(parent);
		topComposite.setLayoutData(gridData);
		// A default GridLayout has a single column, so each check box sits on its own row.
		topComposite.setLayout(new GridLayout());
		
		this.create = getWidgetFactory().createButton(topComposite, Messages.LevelActionSection_0, SWT.CHECK);
		this.create.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		// Binds this box to the Level creation flag, and the move and removal boxes follow the
		// same pattern.
		connectCheckBox(this.create, TechPackage.eINSTANCE.getLevel_CreateAction());
		
		this.move = getWidgetFactory().createButton(topComposite, Messages.LevelActionSection_1, SWT.CHECK);
		this.move.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectCheckBox(this.move, TechPackage.eINSTANCE.getLevel_MoveAction());

		this.remove = getWidgetFactory().createButton(topComposite, Messages.LevelActionSection_2, SWT.CHECK);
		this.remove.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectCheckBox(this.remove, TechPackage.eINSTANCE.getLevel_RemoveAction());
	}
	@Override
	public void refresh() {
		super.refresh();
		// After super.refresh, a disposed section returns before any widget is touched.
		if(isDisposed()) {
			return;
		}
		executeAsReadAction(new Runnable() {
			@Override
			public void run() {
				EObject o = getEObject();
				// A selection that is not a Level leaves the boxes unchanged.
				if((o instanceof Level)) {
					Level type = (Level)o;
					isReadOnly();
					
					// Each box mirrors one flag of the Level, read inside the read action.
					create.setSelection(type.isCreateAction());
					move.setSelection(type.isMoveAction());
					remove.setSelection(type.isRemoveAction());
				}
			}
		});
	}
}
