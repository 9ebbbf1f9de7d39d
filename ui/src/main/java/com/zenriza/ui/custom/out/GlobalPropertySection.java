package com.zenriza.ui.custom.out;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.internal.QName;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Base of the property sections of the designer's editors, diagram editors and tree editors alike.
 * Subclasses create their controls in {@link #initializeControls(Composite)} and connect them to
 * features of the selected objects: an edit goes to all of them through their editing domain's
 * command stack, as one compound command, so a single undo reverts it everywhere.
 */
public abstract class GlobalPropertySection extends AbstractModelerPropertySection {

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		initializeControls(parent);
	}

	/**
	 * Creates the controls of the section in the parent.
	 */
	protected abstract void initializeControls(Composite parent);

	/**
	 * Sets a Boolean feature to the state of the check box when the user changes it.
	 */
	protected void connectCheckBox(final Button button, final EStructuralFeature feature) {
		button.addListener(SWT.Selection, e -> setValue(Boolean.valueOf(button.getSelection()), feature));
	}

	/**
	 * Sets the feature to the value when the user selects the radio button.
	 */
	protected void connectRadioButton(final Button button, final EStructuralFeature feature, final Object value) {
		button.addListener(SWT.Selection, e -> {
			if (button.getSelection()) {
				setValue(value, feature);
			}
		});
	}

	/**
	 * Sets the feature to the text when the text loses the focus. With <code>isQname</code>, the
	 * text is a qualified name: one that does not parse is refused with a message.
	 */
	protected void connectText(Text text, boolean isQname, EStructuralFeature feature) {
		connectText(text, isQname, feature, false, false);
	}

	/**
	 * As {@link #connectText(Text, boolean, EStructuralFeature)}; with <code>emptyAsNull</code>, an
	 * empty text unsets the feature (null) instead of setting "".
	 */
	protected void connectText(Text text, boolean isQname, EStructuralFeature feature, boolean emptyAsNull) {
		connectText(text, isQname, feature, emptyAsNull, false);
	}

	/**
	 * As {@link #connectText(Text, boolean, EStructuralFeature, boolean)}; with
	 * <code>onEnter</code>, pressing Enter in the text sets the feature too.
	 */
	protected void connectText(final Text text, final boolean isQname, final EStructuralFeature feature, final boolean emptyAsNull, boolean onEnter) {
		text.addListener(SWT.FocusOut, e -> commitText(text, isQname, feature, emptyAsNull));
		if (onEnter) {
			// on the key itself: a key listener of the section may cancel Enter, and then no
			// DefaultSelection follows
			text.addListener(SWT.KeyDown, e -> {
				if (e.character == SWT.CR) {
					commitText(text, isQname, feature, emptyAsNull);
				}
			});
		}
	}

	private void commitText(Text text, boolean isQname, EStructuralFeature feature, boolean emptyAsNull) {
		if (text.isDisposed()) {
			return;
		}
		String value = text.getText();
		if (emptyAsNull && value.isEmpty()) {
			setValue(null, feature);
		} else if (isQname) {
			QName qname;
			try {
				qname = new QName(value);
			} catch (Exception e) {
				MessageDialog.openError(text.getShell(), Messages.GlobalPropertySection_0, NLS.bind(Messages.GlobalPropertySection_1, value));
				return;
			}
			setValue(qname, feature);
		} else {
			setValue(value, feature);
		}
	}

	/**
	 * Sets the feature of the selected objects whose value differs, as one command of their editing
	 * domain.
	 */
	protected void setValue(Object value, EStructuralFeature feature) {
		// a control's text or selection is turned into the attribute's type (BigInteger, enum, ...)
		if (value != null && feature instanceof EAttribute && !((EAttribute) feature).getEAttributeType().isInstance(value)) {
			value = EcoreUtil.createFromString(((EAttribute) feature).getEAttributeType(), String.valueOf(value));
		}
		CompoundCommand cc = new CompoundCommand();
		EditingDomain domain = null;
		for (EObject eob : getEObjectList()) {
			Object current = eob.eGet(feature);
			if (current == null ? value == null : current.equals(value)) {
				continue;
			}
			EditingDomain d = AdapterFactoryEditingDomain.getEditingDomainFor(eob);
			if (d != null) {
				domain = d;
				cc.append(SetCommand.create(d, eob, feature, value));
			}
		}
		if (domain != null && !cc.isEmpty()) {
			domain.getCommandStack().execute(cc);
		}
	}
}
