/*
 * Builds the cell editors and label text for rows of an EMF property sheet. When a row has no
 * feature and its object is a settable Configuration, createPropertyEditor finds a Property from
 * the node's level and the row's description text, and wraps it in MdValues. It then picks an
 * editor from the property's type and flags: a date dialog, masked text, combos for fixed or
 * editable lists and references, dialogs for unbounded lists, key/value entries, references and
 * strings, a multi-line editor, or a false/true combo. The fields node, attr and val are set there
 * and later read by the case methods and their dialog callbacks, so those need
 * createPropertyEditor to have run first. getLabelProvider also rewrites node and attr each time
 * it renders text.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.custom.out.CustomExtendedComboBoxCellEditor;
import com.zenriza.ui.custom.out.common.properties.CustomFeatureEditorDialog;
import com.zenriza.ui.custom.out.common.properties.ListUnboundedControl;
import com.zenriza.ui.custom.out.common.properties.StringUnboundedControl;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.cfc.IConfigurationProvider;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.Util;
import com.torrimex.md.impl.MdPackageImpl;
import com.torrimex.md.presentation.custom.edit.KeyValueControl;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.eclipse.emf.common.ui.celleditor.ExtendedComboBoxCellEditor;
import org.eclipse.emf.common.ui.celleditor.ExtendedDialogCellEditor;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EcoreFactoryImpl;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.edit.ui.provider.PropertyDescriptor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DateTime;

public class CustomizedPropertyDescriptor extends PropertyDescriptor {

	/**
	 * Object being edited, cast from the descriptor's object; assigned in createPropertyEditor and
	 * again in the label provider's getText.
	 */
	private Configuration node;
	/**
	 * Property definition found by level and description code; its type and flags decide which
	 * editor branch is taken.
	 */
	private Property attr;
	/**
	 * Choice lists for the current property: values for plain entries and eoValues for references.
	 * Stays null until createPropertyEditor reaches a settable Configuration.
	 */
	MdValues val;

	public CustomizedPropertyDescriptor(Object object, IItemPropertyDescriptor itemPropertyDescriptor) {
		super(object, itemPropertyDescriptor);
	}

	/**
	 * Combo over val.values, so val must already have been set by createPropertyEditor.
	 */
	public CellEditor caseEditableList(Composite composite) {
		return new CustomExtendedComboBoxCellEditor(composite, val.values,
				getEditLabelProvider(), true);
	}

	@Override
	public CellEditor createPropertyEditor(final Composite composite) {

		// A row with no EMF feature is handled here as a Configuration property named by its
		// description text; rows with a feature go on to the name-combo check below.
		if (itemPropertyDescriptor.getFeature(object)==null){
			boolean isSettable= itemPropertyDescriptor.canSetProperty(object);
			if (object instanceof Configuration && isSettable ) {

				node = (Configuration) object;
				// The descriptor's description is used as the property code, and the lookup is
				// scoped to the node's level.
				attr= Util.getPropertyByCode(node.getLevel(), itemPropertyDescriptor.getDescription(object));
				val = new MdValues(attr, node, MdValues.MODE_NULL);


				// Order matters: DATE and PASSWORD are tested before the list and reference
				// branches, so their type wins over any flags.
				if (attr.getType().equals(PropertyType.DATE)) {
					return caseDate(composite);
				}
				if (attr.getType().equals(PropertyType.PASSWORD)) {
					return casePassword(composite);
				}

				if (attr.getType().equals(PropertyType.LIST)) {
					// Unbounded lists open a dialog; key/value ones edit the attribute's value
					// entry rather than the plain value list.
					if (attr.isUnbounded()){
						if (attr.isKeyValue()){

							return caseUnboundedKeyValue(composite);
						}
						return caseUnbounded(composite);
					}else{
						// Bounded lists: non-editable ones get a fixed combo from caseRestriction,
						// editable ones a combo over val.values.
						if (!attr.isEditable()){
							return caseRestriction(composite);
						}else if (attr.isEditable()){
							return caseEditableList(composite);
						}

					}

				}else if (attr.getType().equals(PropertyType.REFERENCE)){
					if (attr.isUnbounded()){
						return caseUnboundedRef(composite);
					}else{
						return caseReference(composite);
					}
				}

				// Multi-line is checked before the unbounded STRING test below, so a multi-line
				// unbounded string gets the multi-line editor.
				if (attr.isMultiLine()){
					return caseMultiLine(composite);
				}

				if (attr.getType().equals(PropertyType.STRING) && attr.isUnbounded()){
					if (attr.isKeyValue()){

						return caseUnboundedKeyValue(composite);
					}
					return caseStringUnbounded(composite);
				}

				// BOOLEAN offers exactly two choices, false and true, sorted only if the
				// descriptor asks for sorted choices.
				if (attr.getType().equals(PropertyType.BOOLEAN))
				{
					return new ExtendedComboBoxCellEditor
					(composite,Arrays.asList(new Object[] {Boolean.FALSE, Boolean.TRUE}), getEditLabelProvider(),
							itemPropertyDescriptor.isSortChoices(object));
				}
			}
			
			EDataType newData = EcoreFactoryImpl.eINSTANCE.createEDataType();
			newData.setInstanceClass(String.class);	
			// Fallback for feature-less rows not handled above: a plain text editor, made
			// read-only with SWT.READ_ONLY when canSetProperty is false.
			int style = itemPropertyDescriptor.canSetProperty(object) ? 0 : SWT.READ_ONLY;
			return new TextCellEditor(composite, style);
		}


		CellEditor result = null;
		// For the name feature on a Configuration that is not an MdNode, the combo lists every
		// non-null configuration name returned by the IConfigurationProvider service.
		if (itemPropertyDescriptor.getFeature(object).equals(MdPackage.eINSTANCE.getElement_Name()) ) {
			if (object instanceof Configuration && !(object instanceof MdNode)){
				List<String> _values = new ArrayList<>();
				for (String conf : E4InjectorHelper.getService(IConfigurationProvider.class).getAllConfiguration() ) {
					if (conf!=null) {
						_values.add(conf);
					}
				}
				result= new CustomExtendedComboBoxCellEditor(composite, _values, getEditLabelProvider(), true);
				return result;
			}
		}
		// Any other feature gets the standard EMF editor chosen by the superclass.
		result= super.createPropertyEditor(composite);
		return result;
	}

	/**
	 * Dialog editor for unbounded lists. The dialog receives the current cell value and a
	 * ListUnboundedControl over the choices, which are val.eoValues for REFERENCE and val.values
	 * otherwise. Returns null if the type of the Attribute value feature is not an EDataType.
	 */
	private CellEditor caseUnbounded(final Composite composite) {
		EStructuralFeature feature = MdPackageImpl.eINSTANCE.getAttribute_Value();
		EClassifier eType = feature.getEType();
		List<?> choiceOfValues = attr.getType().equals(PropertyType.REFERENCE) ? val.eoValues : val.values;
		if (eType instanceof EDataType){
			final ILabelProvider editLabelProvider = getEditLabelProvider();

			CellEditor result = new ExtendedDialogCellEditor(composite,editLabelProvider){

				protected Object openDialogBox(Control cellEditorWindow){
					CustomFeatureEditorDialog dialog =
							new CustomFeatureEditorDialog
							(cellEditorWindow.getShell(),object, new ListUnboundedControl(editLabelProvider, choiceOfValues),

									getDisplayName(),doGetValue());
					dialog.open();
					// Whatever getResult returns after the modal open is handed back as the edited
					// value.
					return dialog.getResult();
				}
			};
			return result;
		}
		return null;
	}

	private CellEditor caseUnboundedKeyValue(final Composite composite) {
		DialogCellEditor ce = new DialogCellEditor(composite) {
			protected Object openDialogBox(Control cellEditorWindow) {
				// Unlike the list dialogs, the starting value is the value entry of the attribute
				// found by the property's code on the Configuration, not the cell's current value;
				// the KeyValueControl gets no choice list.
				CustomFeatureEditorDialog d = new CustomFeatureEditorDialog(cellEditorWindow.getShell(), object, new KeyValueControl(getEditLabelProvider(), null ),getDisplayName(), ((Configuration)object).getAttributeByShortCode(attr.getCode()).getValueEntry());
				d.open();
				return d.getResult();
			}
		};
		return ce;
	}

	/**
	 * Same dialog pattern as caseUnbounded, but with a StringUnboundedControl and no choice list;
	 * returns null when the value feature's type is not an EDataType.
	 */
	private CellEditor caseStringUnbounded(Composite composite) {
		EStructuralFeature feature = MdPackageImpl.eINSTANCE.getAttribute_Value();
		EClassifier eType = feature.getEType();
		if (eType instanceof EDataType){
			final ILabelProvider editLabelProvider = getEditLabelProvider();
			CellEditor result = new ExtendedDialogCellEditor(composite,editLabelProvider){

				protected Object openDialogBox(Control cellEditorWindow){
					CustomFeatureEditorDialog dialog =
							new CustomFeatureEditorDialog
							(cellEditorWindow.getShell(),object, new StringUnboundedControl(editLabelProvider),
									getDisplayName(),doGetValue());
					dialog.open();
					return dialog.getResult();
				}
			};
			return result;
		}
		return null;

	}


	private CellEditor casePassword(Composite composite) {

		// SWT.PASSWORD hides typed characters; the shown value is masked separately in
		// getLabelProvider.
		return new TextCellEditor(composite,SWT.PASSWORD);
	}

	private CellEditor caseReference(Composite composite) {
		// Reference choices come from val.eoValues rather than from the string values.
		return new ExtendedComboBoxCellEditor(composite, val.eoValues , getEditLabelProvider(), true);
	}

	/**
	 * Opens a modal dialog whose combo is prefilled from the attribute's current value and lists
	 * val.values. The last selected or typed text is kept in a one-slot array so the anonymous
	 * listeners can write to it, and that text is returned whatever button closes the dialog.
	 */
	private CellEditor caseList(Composite composite) {
		final Attribute attr2= ((Configuration)object).findAttributeByCode(itemPropertyDescriptor.getDescription(object));
		ExtendedDialogCellEditor diag= new ExtendedDialogCellEditor(composite,getEditLabelProvider()){
			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				final String[] retour = new String[1];
				Dialog d =new Dialog(cellEditorWindow.getShell()){
					@Override
					protected Control createDialogArea(Composite parent) {
						Composite dialogArea = (Composite) super.createDialogArea(parent);
						final CCombo combo= new CCombo(parent, SWT.READ_ONLY);
						if (attr2 !=null && attr2.getValue()!=null){
							combo.setText(attr2.getValue());
						}
						combo.setEditable(true);
						// Copies the choices into an array because CCombo.setItems takes a
						// String[].
						final String[] strValues= new String[val.values.size()];
						for (int i = 0 ; i<val.values.size() ; i++){
							strValues[i]=val.values.get(i);
						}
						combo.setItems(strValues);
						combo.addSelectionListener(new SelectionAdapter(){
							@Override
							public void widgetSelected(SelectionEvent e) {
								retour[0]= combo.getText();
								super.widgetSelected(e);
							}
						});
						// The modify listener also captures typed text, since setEditable(true)
						// lets the user enter a value that is not in the list.
						combo.addModifyListener(new ModifyListener(){

							public void modifyText(ModifyEvent e) {
								retour[0]= combo.getText();

							}

						});
						return dialogArea;
					}
				};
				d.setBlockOnOpen(true);
				d.open();
				// Null if the user neither selected nor typed anything.
				return retour[0];
			}
		};
		return diag;
	}

	/**
	 * Fixed-choice combo over val.values when it has entries, otherwise over val.eoValues; for
	 * example, an empty values list with three references shows those three references.
	 */
	private CellEditor caseRestriction(Composite composite) {
		CellEditor result=null;

		if (val.values.size()>0){
			result = new ExtendedComboBoxCellEditor
					(composite,
							val.values,
							getEditLabelProvider(),
							itemPropertyDescriptor.isSortChoices(object));
		}else{
			result = new ExtendedComboBoxCellEditor
					(composite,
							val.eoValues,
							getEditLabelProvider(),
							itemPropertyDescriptor.isSortChoices(object));

		}

		return result;
	}

	/**
	 * Uses the stock EMF FeatureEditorDialog with the value feature's data type, the current cell
	 * value cast to a list and no choice list; the multi-line flag follows the descriptor. Returns
	 * null for a non-EDataType.
	 */
	private CellEditor caseEditableUnbounded(Composite composite) {
		EStructuralFeature feature = MdPackageImpl.eINSTANCE.getAttribute_Value();
		final EClassifier eType = feature.getEType();
		if (eType instanceof EDataType){
			final ILabelProvider editLabelProvider = getEditLabelProvider();
			CellEditor result = new ExtendedDialogCellEditor(composite,editLabelProvider){

				protected Object openDialogBox(Control cellEditorWindow){
					FeatureEditorDialog dialog =
							new FeatureEditorDialog
							(cellEditorWindow.getShell(),editLabelProvider,
									object, eType,(List<?>)doGetValue(),
									getDisplayName(),null,itemPropertyDescriptor.isMultiLine(object),false);

					dialog.open();
					return dialog.getResult();
				}
			};
			return result;
		}
		return null;

	}

	/**
	 * Dialog editor for unbounded references with val.eoValues as choices; unlike the value-based
	 * dialogs, it has no EDataType check and never returns null.
	 */
	private CellEditor caseUnboundedRef(final Composite composite) {
		EStructuralFeature feature = MdPackageImpl.eINSTANCE.getAttribute_Ref();
		EClassifier eType = feature.getEType();
		final ILabelProvider editLabelProvider = getEditLabelProvider();
		CellEditor result = new ExtendedDialogCellEditor(composite,editLabelProvider){

			protected Object openDialogBox(Control cellEditorWindow){
				CustomFeatureEditorDialog dialog =
						new CustomFeatureEditorDialog
						(cellEditorWindow.getShell(),object, new ListUnboundedControl(editLabelProvider, val.eoValues),

								getDisplayName(),doGetValue());
				dialog.open();
				return dialog.getResult();
			}
		};
		return result;
	}

	/**
	 * Modal calendar dialog. Each selection rebuilds a Date from the current time of day with the
	 * chosen year, month and day. The Date is returned only when the dialog ends with OK,
	 * otherwise null, and it is also null on OK if nothing was selected.
	 */
	private CellEditor caseDate(final Composite composite) {


		return new ExtendedDialogCellEditor(composite, getEditLabelProvider()){
			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				final DateTime[] dateTime= new DateTime[1];
				final Date[] date =new Date[1];
				Dialog d =new Dialog(cellEditorWindow.getShell()){
					@Override
					protected Control createDialogArea(Composite parent) {
						Composite dialogArea = (Composite) super.createDialogArea(parent);
						dateTime[0]=new DateTime (dialogArea, SWT.CALENDAR);
						dateTime[0].addSelectionListener(new SelectionAdapter(){
							@Override
							public void widgetSelected(SelectionEvent e) {
								Date dateValue= new Date();
								// reset the day first so changing the month cannot roll over
								dateValue.setDate(1);
								// DateTime gives the full year while Date.setYear counts from
								// 1900, hence the offset; both use zero-based months.
								dateValue.setYear(dateTime[0].getYear() - 1900);
								dateValue.setMonth(dateTime[0].getMonth());
								dateValue.setDate(dateTime[0].getDay());
								date[0]= dateValue;
								super.widgetSelected(e);
							}
						});
						return dialogArea;
					}

				};
				d.setBlockOnOpen(true);
				d.open();
				if (d.getReturnCode()==Dialog.OK){
				return date[0];
				}
				return null;
			}
		};
	}

	private CellEditor caseMultiLine(Composite composite){
		EStructuralFeature feature = (EStructuralFeature) itemPropertyDescriptor.getFeature(object);
		// The value feature replaces the descriptor's feature, so the editor is always built for
		// the data type of the Attribute value.
		feature = MdPackageImpl.eINSTANCE.getAttribute_Value();
		EClassifier eType = feature.getEType();
		if (eType instanceof EDataType) {
			return createEDataTypeCellEditor((EDataType)eType, composite);
		}
		else {
			return super.createPropertyEditor(composite);
		}
	}

	/**
	 * Label text: an MdNode inside another MdNode is shown as parentText.childText, and a PASSWORD
	 * property on a Configuration is shown as stars; everything else uses the item label provider.
	 * Images are resolved through the shared EMF image registry.
	 */
	public ILabelProvider getLabelProvider() {
		final IItemLabelProvider itemLabelProvider = itemPropertyDescriptor.getLabelProvider(object);

		return new LabelProvider(){
			@Override
			public String getText(Object _object) {
				if (_object instanceof MdNode  && ((MdNode)_object).eContainer() instanceof MdNode ){
					return (itemLabelProvider.getText(((MdNode)_object).eContainer())) + "." +
							(itemLabelProvider.getText(_object));
				}	
				// Resolves node and attr again on each render, overwriting the fields the editors
				// read; object here is the descriptor's object, not the rendered value _object.
				if (object instanceof Configuration){
					node = (Configuration) object;
					attr= Util.getPropertyByCode(node.getLevel(), itemPropertyDescriptor.getDescription(object));
					// password values are masked with one '*' per character
					if (attr !=null && attr.getType().equals(PropertyType.PASSWORD)){
						String retour = "";
						// For example, a five-character text renders as five stars; getText is
						// called again on every loop test.
						for (int i = 0 ; i<itemLabelProvider.getText(_object).length() ; i++){
							retour +="*";
						}
						return retour;
					}
				} 

				return itemLabelProvider.getText(_object);
			}


			@Override
			public Image getImage(Object object) {

				return ExtendedImageRegistry.getInstance().getImage(itemLabelProvider.getImage(object));
			}
		};
	}

}
