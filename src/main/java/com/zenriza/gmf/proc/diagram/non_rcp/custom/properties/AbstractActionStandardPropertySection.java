/*
 * Base property section for Action elements. One row holds a subclass-made name label, a name text
 * bound to the Action's name, and checkboxes bound to its enable and tolerated-error flags. Name
 * edits are checked twice: a modify listener marks an invalid name with an error icon on each
 * keystroke, and setValue refuses to write an invalid name and puts the stored one back. refresh
 * copies model values into the widgets and then lets updateNameControlState adjust the name
 * controls.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.common.TooltipHelper;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.zenriza.ui.custom.out.incubation.IncubationOption;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The Class AbstractActionStandardPropertySection is a template section to 
 * present ACTIONS.
 */
public abstract class AbstractActionStandardPropertySection extends GlobalPropertySection {
	/**
	 * The enable button.
	 */
	protected Button enableButton;

	/**
	 * The tolerated button.
	 */
	protected Button toleratedButton;


	/**
	 * The name text.
	 */
	protected Text nameText;

	protected CLabel nameInfo;
	protected TooltipHelper nameTooltip;

	/**
	 * Error marker on the name text, shown while the text's current content fails isNameValid.
	 */
	private ControlDecoration nameDecorator;
	/**
	 * Warning marker on the name label; it is created hidden and nothing in this class shows it,
	 * so subclass code controls it.
	 */
	protected ControlDecoration nameSetDecorator;


	/** The dummy focus. */
	boolean dummyFocus = true;
	static Color color = new Color(null, 255, 0, 0);


	/**
	 * Creates the name label control.
	 *
	 * @param parent the parent
	 * @param text the text
	 * @return the control
	 */
	protected abstract Control createNameLabelControl(Composite parent, String text);


	/**
	 * Update name control state.
	 *
	 * @param action the action
	 */
	protected abstract void updateNameControlState(Action action);


	protected void initializeControls(final Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gridData);


		Composite topComposite = getWidgetFactory().createComposite(parent);
		topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The name label, name text and both checkboxes share this single six-column row.
		GridLayout layout = new GridLayout(6, false);
		layout.horizontalSpacing = 7;

		topComposite.setLayout(layout);

		parent.getParent().addListener(SWT.Activate, new Listener() {
			public void handleEvent(Event event) {
				System.out.println("activated"); //$NON-NLS-1$
			}
		});
		parent.getParent().addListener(SWT.Deactivate, new Listener() {
			public void handleEvent(Event event) {
				System.out.println("deactivated"); //$NON-NLS-1$
			}
		});

		MacOsTextHelper.handle(topComposite, parent.getParent());

		// The subclass supplies this label, and nameSetDecorator is attached to it.
		final Control nameLabel = createNameLabelControl(topComposite, Messages.AbstractActionStandardPropertySection_2);

		final Listener list = new Listener() {
			public void handleEvent(final Event event) {
				switch(event.type) {
				case SWT.Selection: 
					System.out.println("select"); //$NON-NLS-1$
					break;
				case SWT.MouseDown: 
					System.out.println("click"); //$NON-NLS-1$
					break;
				case SWT.FocusIn: 
					System.out.println("focus in"); //$NON-NLS-1$
					break;
				case SWT.FocusOut: 
					System.out.println("focus out"); //$NON-NLS-1$
					break;
				}
			}
		};


		nameText = 
			getWidgetFactory().createText(
					topComposite, 
					"", //$NON-NLS-1$
					SWT.SINGLE);
		nameText.addListener(SWT.FocusIn, list);
		nameText.addListener(SWT.FocusOut, list);
		nameText.addListener(SWT.MouseDown, list);
		nameText.addListener(SWT.Selection, list);


		nameText.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent e) {
			}

			public void keyPressed(KeyEvent e) {
				System.out.println(e.keyCode);
				// Enter (SWT.CR) is swallowed by clearing doit, so the single-line text does not
				// process the key further.
				if(e.keyCode == SWT.Selection || e.keyCode== SWT.CR) {
					e.doit = false;
				}

			}
		});

		nameDecorator = new ControlDecoration(nameText, SWT.TOP|SWT.LEFT);
		nameDecorator.setDescriptionText(Messages.AbstractActionStandardPropertySection_8);
		nameDecorator.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR).getImage());

		nameSetDecorator = new ControlDecoration(nameLabel, SWT.LEFT);
		nameSetDecorator.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_WARNING).getImage());
		nameSetDecorator.setDescriptionText(Messages.AbstractActionStandardPropertySection_9);
		nameSetDecorator.hide();

		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// This check gives visual feedback only; setValue decides whether the value
				// reaches the model.
				String txt = ((Text)e.widget).getText();
				if(!isNameValid(txt)) {
					nameDecorator.show();
				} else {
					nameDecorator.hide();
				}				
			}
		});

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(gridData);
		// Binds the text to the Action name feature; when a write for that feature reaches
		// setValue, the name check below applies.
		connectText(nameText, false, ProcPackage.eINSTANCE.getAction_Name(),true,true);

		enableButton = getWidgetFactory().createButton(topComposite,Messages.AbstractActionStandardPropertySection_10,SWT.CHECK);
		connectCheckBox(enableButton, ProcPackage.eINSTANCE.getAction_Enable());

		toleratedButton = getWidgetFactory().createButton(topComposite,Messages.AbstractActionStandardPropertySection_11,SWT.CHECK);
		connectCheckBox(toleratedButton, ProcPackage.eINSTANCE.getAction_ToleratedError());


	}

	/* (non-Javadoc)
	 * @see com.zenriza.ui.custom.out.GlobalPropertySection#refresh()
	 */
	public void refresh() {
		super.refresh();
		if (!this.isDisposed()) {
		executeAsReadAction(new Runnable() {
			public void run() {
				
				final EObject eObject = getEObject();
				// Only an Action selection updates the widgets; any other element leaves them as
				// they were.
				if(eObject instanceof Action) {

					final Action expression = (Action)eObject;
					final boolean isReadOnly = isReadOnly();


					enableButton.setSelection(expression.isEnable());
					toleratedButton.setSelection(expression.isToleratedError());

					// With several elements selected, the name stays disabled even when writable,
					// while the checkboxes follow only the read-only state.
					if (getEObjectList().size() > 1) {
						nameText.setEnabled(false);
					} else {
						nameText.setEnabled(!isReadOnly);
					}

					

					// A null name is shown as empty text.
					nameText.setText(expression.getName() != null ? expression.getName():"");  //$NON-NLS-1$
					
					// Called after the text is set, so subclasses see the final content of the
					// name control.
					updateNameControlState(expression);

					enableButton.setEnabled(!isReadOnly);
					toleratedButton.setEnabled(!isReadOnly);

				}
			}
		} // end-run
		);
		} // end-if
	}


	/* (non-Javadoc)
	 * @see com.zenriza.ui.custom.out.GlobalPropertySection#setValue(java.lang.Object, org.eclipse.emf.ecore.EStructuralFeature)
	 */
	@Override
	protected void setValue(Object value, EStructuralFeature feature) {
		// test if we call it name
		// if value is not valid just refresh and do nothing.
		if(!IncubationOption.useNoModelName() && feature.equals(ProcPackage.eINSTANCE.getAction_Name())) {
			// Example: with sibling Actions named Load and Save, renaming Save to Load fails the
			// check, the text is reset to Save and nothing is written; when
			// IncubationOption.useNoModelName() is true, this check is skipped.
			if(!isNameValid(value)) {
				// refresh
				String storedName = ((Action)getEObject()).getName();
				nameText.setText(storedName != null ? storedName : ""); //$NON-NLS-1$
				return;
			}
		}
		// Valid names, and every other feature, go to the inherited write.
		super.setValue(value, feature);
	}

	
	/**
	 * A name is valid when it is non-empty and no other Action in the same container has it.
	 * Comparison is exact: case and spaces count, so "A" and "A " differ. value must be a String, or
	 * null for an emptied text (see connectText's emptyAsNull), which is not valid.
	 */
	protected boolean isNameValid(Object value) {
		// check if this value does not already exist
		String txt = (String)value;
		if(txt == null || txt.isEmpty()) return false;
		Action action = (Action)getEObject();
		// Only direct children of the Action's container are scanned; non-Action children are
		// ignored, and the Action itself is skipped by identity, so keeping its current name never
		// counts as a clash.
		for(EObject o : action.eContainer().eContents()) {
			if(o!=action && o instanceof Action) {
				if(txt.equals(((Action)o).getName())) {
					return false;
				}
			}
		}
		return true;
	}

}
