/*
 * Provides a properties section that edits a Parameter's name, label, type and value, and writes
 * each edit back to the model. initializeControls builds the name, label and type rows once. Each
 * refresh reads the selected Parameter inside a read action and fills those rows. It then throws
 * away the value row and rebuilds it through createControl, because the kind of widget depends on
 * the parameter's type. Value edits reach the model only through valueChange, which runs on focus
 * loss, on combo selection or when the section is hidden. The refreshing and valueChanged flags
 * are shared between refresh and the widget listeners, so text that refresh writes itself is never
 * written back.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class ParameterStandardPropertySection extends GlobalPropertySection {
	/**
	 * Bound to the Parameter name and label features through the inherited connectText helper.
	 */
	private Text name;
	private Text label;

	/**
	 * Lists every ParameterType literal. typeListener is attached only by refresh, after the
	 * selection has been set from the model.
	 */
	private ComboViewer type;
	private ISelectionChangedListener typeListener;
	/**
	 * Holds the widget that createControl built for the value. It is replaced on every refresh,
	 * and the focus, modify and selection listeners read it through this field.
	 */
	private Control controlValue;
	/**
	 * Holds the value label and editor. It is created inside group and disposed at the start of
	 * the next rebuild.
	 */
	private Composite valueComposite;
	/**
	 * Refers to the two-column composite that holds the name, label and type rows. createControl
	 * appends the value row to it, so it has to be laid out again after each rebuild.
	 */
	private Composite group;
	
	/**
	 * refreshing is true while refresh pushes model values into the widgets, so listeners ignore
	 * the events this causes. valueChanged records a user edit since the last refresh, and it
	 * gates the commits on focus loss and on hiding.
	 */
	private boolean refreshing = false;
	private boolean valueChanged = false;
	
	/**
	 * Holds the detached ActionCode built by the last getActionRef call. Each call overwrites it.
	 */
	ActionCode actionCodeTemp;
	
	/**
	 * Builds the fixed widgets. The value row is not created here but on every refresh.
	 */
	@Override
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		parent.setLayoutData( gridData );

		Composite topComposite = this.getWidgetFactory().createComposite( parent );
		topComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		topComposite.setLayout( new GridLayout( 2, false ) );
		MacOsTextHelper.handle(topComposite, parent.getParent()); // Apply resizing workaround on this widget to be able to scroll down to see all widget content.
		
		// Uses two columns, so each row is a label followed by its field.
		Composite c = this.getWidgetFactory().createComposite( topComposite );
		c.setLayoutData( new GridData(SWT.FILL, SWT.FILL, true, false ));
		c.setLayout( new GridLayout( 2, false ) );

		this.getWidgetFactory().createLabel(c, Messages.ParameterStandardPropertySection_0).setLayoutData( new GridData() );
		name = this.getWidgetFactory().createText( c, ""); //$NON-NLS-1$
		
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		name.setLayoutData( gridData );
		connectText(name, false, ProcPackage.eINSTANCE.getParameter_Name());
		
		// Builds the label row through an overridable method. refresh checks label for null before
		// enabling it.
		createLabelField( c );
		
		// Kept so that createControl can add the value row under the type row.
		group = c;
		
		this.getWidgetFactory().createLabel(c, Messages.ParameterStandardPropertySection_2);
	
		type = new ComboViewer( this.getWidgetFactory().createCCombo( c, SWT.READ_ONLY ) );
		
		// Looks up the display text with the resource key "_UI_" + enum name + "_" + literal name
		// + "_literal" in the edit plugin's resources.
		type.setLabelProvider( new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ProcEditPlugin.INSTANCE.getString(
					"_UI_" + ProcPackage.eINSTANCE.getParameterType().getName() + "_" + ((ParameterType)element).getName() + "_literal"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		});
		
		type.setContentProvider( new ArrayContentProvider() );
		type.setInput( ParameterType.VALUES );
		
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData.horizontalIndent = 1;
		type.getControl().setLayoutData( gridData );
		
		// Writes the first selected literal to the Parameter type feature through the inherited
		// setValue.
		typeListener = event -> {
			setValue(((IStructuredSelection)type.getSelection()).getFirstElement(), ProcPackage.eINSTANCE.getParameter_Type());
		};
	}
	
	/**
	 * Adds the label row to c and binds it to the Parameter label feature.
	 */
	protected void createLabelField( Composite c) {
		this.getWidgetFactory().createLabel(c, Messages.ParameterStandardPropertySection_6).setLayoutData( new GridData() );
		label = this.getWidgetFactory().createText( c, ""); //$NON-NLS-1$
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		label.setLayoutData( gridData );
		connectText(label, false, ProcPackage.eINSTANCE.getParameter_Label());
	}

	public EStructuralFeature getTargetFeature() {
		return ProcPackage.eINSTANCE.getActionProcessRef_TargetName();
	}
	
	/**
	 * If the Parameter sits in an ActionCode, this returns a new ActionCode that is not in the
	 * model. Only the technology is copied onto it, plus the parameters its action definition
	 * creates. Otherwise it casts the container to Action, and a container of another type throws
	 * ClassCastException.
	 */
	public Action getActionRef() {
		EObject eObj;
		if ((eObj = getEObject().eContainer()) instanceof ActionCode) {
			ActionCode actionCode = (ActionCode) eObj;
			actionCodeTemp = ProcFactory.eINSTANCE.createActionCode();
			// Retrieve associated ActionDefinition
			actionCodeTemp.setTechnology(actionCode.getTechnology());
			ActionDefinitionHelper.ActionDefinition actionDefinition = actionCodeTemp.getActionDefinition();
			if (actionDefinition != null) {
				actionCodeTemp.getParameter().addAll(actionDefinition.createAllParameter());
			}
			return actionCodeTemp;
		}
		// For process parameters
		return (Action) this.getEObject().eContainer();
	}
	
	/**
	 * Builds the value row in group. For a parameter of an ActionCode, the parameter definition is
	 * found by the parameter's name in the action definition.
	 */
	protected void createControl( Parameter parameter ) {
		ActionDefinitionHelper.ParameterDefinition parameterDefinition = null;
		Action action = getActionRef();
		if ( action instanceof ActionCode) {
			ActionCode actionCode = (ActionCode) action;
			ActionDefinitionHelper.ActionDefinition actionDef = actionCode.getActionDefinition();
			if (actionDef != null) {
				parameterDefinition = actionDef.getParameter( parameter.getName() );
			}
		}
		
		GridLayout gridLayout = new GridLayout( 2, false );
		gridLayout.marginLeft = 0;
		gridLayout.marginRight = 0;
		gridLayout.marginWidth = 0;
		valueComposite = this.getWidgetFactory().createComposite( group );
		valueComposite.setLayout( gridLayout );
		
		GridData gridData = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 2, 1);
		gridData.horizontalIndent = 0;
		gridData.verticalIndent = 0;
		valueComposite.setLayoutData( gridData );
		
		this.getWidgetFactory().createLabel(valueComposite, Messages.ParameterStandardPropertySection_8).setLayoutData( new GridData(SWT.FILL, SWT.BEGINNING, false, false) );
		
		Composite composite = valueComposite;

		Control tmp = null;
		// The action definition's type takes precedence over the parameter's own type
		ParameterType localParamType = parameterDefinition != null 
				? ParameterType.get( parameterDefinition.getType() ) 
				: parameter.getType();
		// ParameterType.get returns null for a type string that matches no literal. A null type
		// from either source falls back to STRING, so the user gets a text field.
		if ( localParamType == null ) {
			localParamType = ParameterType.STRING;
		}
		switch ( localParamType ) {
			// Offers "true" and "false" in a read-only combo.
			case BOOLEAN: 
				CCombo localCombo = this.getWidgetFactory().createCCombo(composite, SWT.READ_ONLY);
				tmp = localCombo;
				localCombo.setItems( new String[] { Boolean.TRUE.toString(), Boolean.FALSE.toString() } );
				gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
				localCombo.setLayoutData(gridData);
				break;
			case INTEGER:
			case STRING:
				// With more than one possible label the editor is a combo, which the user can type
				// into only if the parameter is editable. For example, ["A","B"] gives a combo.
				// ["A"] gives a text field prefilled with "A", and null or an empty list gives an
				// empty one. refresh then replaces this text with the stored value.
				List<String> values = parameter.getPossibleValuesLabels();
				boolean editable = parameter.isEditable();
				if (values != null && values.size() > 1) {
					CCombo combo = this.getWidgetFactory().createCCombo(composite, editable ? 0 : SWT.READ_ONLY);
					tmp = combo;
					combo.setItems( values.toArray( new String[values.size()] ) );
					gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
					combo.setLayoutData(gridData);
				} else {
					Text text = this.getWidgetFactory().createText(composite, values != null && !values.isEmpty() ? values.get(0) : ""); //$NON-NLS-1$ 
					tmp = text;
					gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
					text.setLayoutData(gridData);
				}
				final Control keyControl = tmp;
				tmp.addKeyListener( new KeyAdapter() {
					@Override
					public void keyReleased(KeyEvent e) {
						// Pressing Enter moves focus to the parent, so focusLost commits the typed
						// value.
						if (e.character == SWT.CR) {
							keyControl.getParent().forceFocus();
						}
					}
				});
				break;
			
		}
		
		// gridData now holds the editor's own layout data, which the switch assigned last, so the
		// indent applies to the editor.
		gridData.horizontalIndent = 3;
		
		this.controlValue = tmp;
		
		if ( controlValue instanceof Text || controlValue instanceof CCombo ) {
			// Reads the editor through the field rather than a captured widget.
			controlValue.addFocusListener( new FocusAdapter() {
				
				private String getControlText() {
					Control control = controlValue;
					if ( control instanceof Text ) {
						Text text = (Text) control;
						return text.getText();
					} else if ( control instanceof CCombo ) {
						CCombo cbo = (CCombo) control;
						return cbo.getText();
					}
					return null;
				}
				
				@Override
				public void focusLost(FocusEvent e) {
					// Skips the commit when nothing was typed since the last refresh, so leaving
					// the field alone does not issue a command.
					if ( refreshing || !valueChanged ) return;
					valueChange( getControlText() );
				}
			});
			
			// Marks the value as edited only outside refresh, because refresh's setText fires
			// modify events too.
			ModifyListener modifyListener = e -> {
				if ( !refreshing ) valueChanged = true;
			};
			
			Control control = controlValue;
			if (control instanceof Text) {
				Text text = (Text) control;
				text.addModifyListener(modifyListener);;
			} else {
				((CCombo) controlValue).addModifyListener(modifyListener);
			}

		}
		
		// Commits a combo choice at once. If no item is selected (index -1), null is written.
		if ( controlValue instanceof CCombo ) {
			((CCombo) controlValue).addSelectionListener( new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					if ( refreshing ) return;
					
					int index = ((CCombo) controlValue).getSelectionIndex();
					String value = null;
					if (index >= 0) {
						value = ((CCombo) controlValue).getItem(index);
					}
					valueChange( value );
					
				}
			});
		}
		
	}
	
	@Override
	public void refresh() {
		super.refresh();
		if (isDisposed()) return;
		executeAsReadAction( () -> {
			valueChanged = false;
			refreshing = true;
			EObject eObject = getEObject();
			if (eObject instanceof Parameter) {
				// Checks focus before the old editor is disposed, so that the rebuilt editor can
				// take the focus back.
				Control c = this.controlValue == null ? null : controlValue.getDisplay().getFocusControl();
				boolean controlValueHadFocus = false;
				if (c != null && c == controlValue) {
					controlValueHadFocus = true;
				}
				Parameter expression = (Parameter) eObject;
				boolean isReadOnly = isReadOnly();
				name.setText( expression.getName() != null ? expression.getName() : "" ); //$NON-NLS-1$
				updateLabelField( (Parameter) eObject );
				// Detaches the listener while the selection is set from the model, so this step
				// does not write the type back.
				type.removeSelectionChangedListener(typeListener);
				type.setSelection( expression.getType() != null ? new StructuredSelection(expression.getType()) : StructuredSelection.EMPTY );
				type.addSelectionChangedListener(typeListener);
				
				// Reads the value before the rebuild, because the editor is filled from it
				// afterwards.
				String value = expression.getValue();
				
				// Rebuilds the value row on every refresh, because a type change can require a
				// different widget.
				if ( valueComposite != null && ! valueComposite.isDisposed() ) {
					valueComposite.dispose();
				}
				createControl( expression );
				group.layout();
				
				if (value == null) {
					value = ""; //$NON-NLS-1$
				}
					
				Control control = controlValue;
				if ( control instanceof Button ) {
					Button bt = (Button) control;
					bt.setSelection( Boolean.valueOf( value ) );
				} else if (control instanceof Text) {
					Text text = (Text) control;
					text.setText(value);
				} else if ( control instanceof CCombo ) {
					CCombo cbo = (CCombo) control;
					cbo.setText(value);
				}
				
				if ( controlValueHadFocus ) {
					controlValue.setFocus();
				}
				
				// Applies the read-only state after the rebuild, since the new editor starts
				// enabled.
				controlValue.setEnabled( !isReadOnly );
				if (label != null) {
					label.setEnabled( !isReadOnly );
				}
				
				name.setEnabled( !isReadOnly );
				type.getControl().setEnabled( !isReadOnly );
			}
			refreshing = false;
		} );
	}
	
	/**
	 * Shows an empty string when the label is null. Subclasses may override this.
	 */
	protected void updateLabelField(Parameter expression) {
		label.setText( expression.getLabel() != null ? expression.getLabel() : "" ); //$NON-NLS-1$
	}


	@Override
	public void aboutToBeHidden() {
		if ( controlValue instanceof Text ) {
			Control control = controlValue;
			if ( ! control.isDisposed() && !isReadOnly()) {
				Text text = (Text)control;
				String value = text.getText();
				if (valueChanged) {
					valueChange( value );
				}
			}

		}
		super.aboutToBeHidden();
	}

	/**
	 * Executes a SetCommand on the editing domain's command stack, so the change can be undone.
	 * Without a selected object or an editing domain, the value is dropped without notice.
	 */
	private void valueChange(String value) {
		EObject object = getEObject();
		if (object == null) {
			return;
		}
		EditingDomain editingDomain = TransactionUtil.getEditingDomain(object);
		if (editingDomain != null) {
			SetCommand command = new SetCommand(editingDomain, object, ProcPackage.eINSTANCE.getParameter_Value(), value);
			editingDomain.getCommandStack().execute(command);
		}
	}

}
