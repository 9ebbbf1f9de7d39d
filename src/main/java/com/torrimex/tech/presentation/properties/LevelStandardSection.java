/*
 * Edits the standard attributes of a Level: display name, active display name, code and position
 * as text or combo, plus four flags as check boxes. Text and check box widgets go, with their
 * Level feature, to the inherited connectText and connectCheckBox. The active display name uses a
 * read-only combo whose choices are the DisplayType values, and its listener writes the chosen
 * value through setValue. refresh copies the selected Level into every widget and detaches that
 * listener while it sets the combo, so only user choices reach the model.
 */
package com.torrimex.tech.presentation.properties;

import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.torrimex.tech.DisplayType;
import com.torrimex.tech.Level;
import com.torrimex.tech.TechPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Level standard properties section.
 */
public class LevelStandardSection extends GlobalPropertySection {

	// UI
	
	/**
	 * Mandatory button.
	 */
	private Button mandatory;

	/**
	 * MD Link Supported.
	 */
	private Button mdLinkSupport;
	
	/**
	 * Unique button.
	 */
	private Button unique;
	
	/**
	 * Is a file button.
	 */
	private Button file;
	
	/**
	 * Level code.
	 */
	private Text code;

	/**
	 * Display name.
	 */
	private Text displayName;
	
	/**
	 * Position.
	 */
	private Text position;
	
	/**
	 * Active display name.
	 */
	private ComboViewer activeDisplayName;
	
	/**
	 * Active display name listener.
	 */
	private ISelectionChangedListener activeDisplayNameListener;
	
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(data);
		
		Composite topComposite = getWidgetFactory().createComposite(parent);
		topComposite.setLayoutData(data);
		// Three columns let a label take one cell and its widget span two, while check boxes span
		// all three.
		topComposite.setLayout(new GridLayout(3, false));
		
		// Listeners
		this.activeDisplayNameListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The first selected element is the chosen DisplayType, and it is stored in the
				// Level active display name feature.
				setValue(((IStructuredSelection)event.getSelection()).getFirstElement(), TechPackage.eINSTANCE.getLevel_ActiveDisplayName());
			}
		};
		
		// Display name
		getWidgetFactory().createLabel(topComposite, Messages.LevelStandardSection_0);
		this.displayName = getWidgetFactory().createText(topComposite, "");
		this.displayName.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectText(this.displayName, false, TechPackage.eINSTANCE.getLevel_DisplayName(), true);
		
		// Active display name
		getWidgetFactory().createLabel(topComposite, Messages.LevelStandardSection_2);
		// READ_ONLY blocks typed text, so only the listed values can be picked.
		this.activeDisplayName = new ComboViewer(getWidgetFactory().createCCombo(topComposite, SWT.READ_ONLY));
		this.activeDisplayName.getControl().setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		// Entry labels come from a label provider built over a reflective item provider adapter
		// factory.
		final ReflectiveItemProviderAdapterFactory labFac = new ReflectiveItemProviderAdapterFactory();
		this.activeDisplayName.setLabelProvider(new AdapterFactoryLabelProvider(labFac));
		// ArrayContentProvider turns each element of DisplayType.VALUES into one combo entry.
		this.activeDisplayName.setContentProvider(new ArrayContentProvider());
		this.activeDisplayName.setInput(DisplayType.VALUES);

		// Code
		getWidgetFactory().createLabel(topComposite, Messages.LevelStandardSection_3);
		this.code = getWidgetFactory().createText(topComposite, "");
		this.code.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		connectText(this.code, false, TechPackage.eINSTANCE.getLevel_Code(), true);
		
		// Position
		getWidgetFactory().createLabel(topComposite, Messages.LevelStandardSection_5);
		this.position = getWidgetFactory().createText(topComposite, "");
		this.position.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 2, 1));
		// The position text is bound like the other strings, and refresh converts the stored value
		// back to text.
		connectText(this.position, false, TechPackage.eINSTANCE.getLevel_Position(), true);
		
		// Is a file
		this.file = getWidgetFactory().createButton(topComposite, Messages.LevelStandardSection_7, SWT.CHECK);
		// Each flag spans all three columns and takes a full row below the text fields.
		this.file.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 3, 1));
		connectCheckBox(this.file, TechPackage.eINSTANCE.getLevel_IsFile());
		
		// Is mandatory
		this.mandatory = getWidgetFactory().createButton(topComposite, Messages.LevelStandardSection_8, SWT.CHECK);
		this.mandatory.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 3, 1));
		connectCheckBox(this.mandatory, TechPackage.eINSTANCE.getLevel_Mandatory());

		// Is MD Link Supported
		this.mdLinkSupport = getWidgetFactory().createButton(topComposite, Messages.LevelStandardSection_9, SWT.CHECK);
		this.mdLinkSupport.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 3, 1));
		connectCheckBox(this.mdLinkSupport, TechPackage.eINSTANCE.getLevel_MdLinkSupported());

		// Is unique
		this.unique = getWidgetFactory().createButton(topComposite, Messages.LevelStandardSection_10, SWT.CHECK);
		this.unique.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false, 3, 1));
		connectCheckBox(this.unique, TechPackage.eINSTANCE.getLevel_Unique());
		
	}
	
	@Override
	public void refresh() {
		super.refresh();
		// Returns after super.refresh if the section is disposed, before any widget is touched.
		if(isDisposed()) {
			return;
		}
		executeAsReadAction(new Runnable() {
			@Override
			public void run() {
				EObject o = getEObject();
				// Only a Level updates the widgets, and any other object leaves them unchanged.
				if((o instanceof Level)) {
					Level type = (Level)o;
					isReadOnly();
					
					// Active display name, updated without notifying the listener
					activeDisplayName.removeSelectionChangedListener(activeDisplayNameListener);
					// A null active display name gives the empty selection, so the combo shows no
					// entry.
					activeDisplayName.setSelection(type.getActiveDisplayName() != null ? new StructuredSelection(type.getActiveDisplayName()) : StructuredSelection.EMPTY);
					// Reattaching right after the set lets later user picks reach setValue, and on
					// the first refresh this is where the listener is added for the first time.
					activeDisplayName.addSelectionChangedListener(activeDisplayNameListener);
					
					// Each check box mirrors one boolean flag of the Level.
					file.setSelection(type.isIsFile());
					mandatory.setSelection(type.isMandatory());
					mdLinkSupport.setSelection(type.isMdLinkSupported());
					unique.setSelection(type.isUnique());
					
					code.setText(type.getCode() != null ? type.getCode() : "");
					displayName.setText(type.getDisplayName() != null ? type.getDisplayName() : "");
					// A non-null position is turned into text by string concatenation, so a value
					// of 3 shows as 3, and null shows as an empty field.
					position.setText(type.getPosition() != null ? type.getPosition()+"" : "");
				}
			}
		});
	}
}
