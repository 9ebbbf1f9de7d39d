/*
 * Base for tabbed property sections that edit the semantic model elements behind the selected
 * diagram parts. createControls lets the superclass set up first and then calls
 * initializeControls. Subclasses build their widgets there and bind each one to a model feature
 * through the connect helpers or the description and tag groups. Every edit ends in setValue,
 * addValue, removeValue or inverseBooleanValue. Each of these resolves every selected input to its
 * EObject, gathers one EMF edit command per element into a compound command and runs it on the
 * editing domain's command stack, so a change to several elements undoes as one step.
 * computeRealValue is the hook subclasses override to rewrite a value for each element before it
 * is set.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import java.math.BigInteger;
import java.util.Iterator;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xml.type.InvalidDatatypeValueException;
import org.eclipse.emf.ecore.xml.type.internal.QName;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public abstract class GlobalPropertySection extends AbstractModelerPropertySection {

	/**
	 * 
	 * tag group
	 * 
	 */
	private Group tagGroups;
	/**
	 * 
	 * text to add to the tag list
	 * 
	 */
	private Text tagText;
	/**
	 * 
	 * tag list
	 * 
	 */
	protected List tagsList;
	/**
	 * 
	 * Description group
	 * 
	 */
	private Group descriptionGroup;
	/**
	 * 
	 * description text
	 * 
	 */
	protected Text descriptionText;

	/**
	 * Shared captions for subclass widgets, read from the localized message bundle when the class
	 * is loaded.
	 */
	protected static final String mappingLabel = Messages.GlobalPropertySection_0;

	protected static final String criteriaLabel = Messages.GlobalPropertySection_1;

	protected static final String mappingNameLabel = Messages.GlobalPropertySection_2;

	protected static final String enableRejectLabel = Messages.GlobalPropertySection_3;

	protected static final String targetNameLabel = Messages.GlobalPropertySection_4;

	protected static final String aliasLabel = Messages.GlobalPropertySection_5;

	protected static final String useCDCLabel = Messages.GlobalPropertySection_6;

	protected static final String enableConstraintLabel = Messages.GlobalPropertySection_7;
	protected static final String insertLabel = Messages.GlobalPropertySection_8;

	protected static final String keyLabel = Messages.GlobalPropertySection_9;

	protected static final String tagLabel = Messages.GlobalPropertySection_10;

	protected static final String targetLabel = Messages.GlobalPropertySection_11;
	protected static final String updateLabel = Messages.GlobalPropertySection_12;

	protected static final String aggregateLabel = Messages.GlobalPropertySection_13;

	protected static final String filterTypeLabel = Messages.GlobalPropertySection_14;

	protected static final String enableLabel = Messages.GlobalPropertySection_15;

	protected static final String joinTypeLabel = Messages.GlobalPropertySection_16;

	protected static final String joinModeLabel = Messages.GlobalPropertySection_17;

	protected static final String leftPartLabel = Messages.GlobalPropertySection_18;

	protected static final String rightPartLabel = Messages.GlobalPropertySection_19;
	protected static final String sourceLabel = Messages.GlobalPropertySection_20;

	protected static final String stagingAreaLabel = Messages.GlobalPropertySection_21;

	protected static final String executionLocationLabel = Messages.GlobalPropertySection_22;

	@Override
	public void createControls(final Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		// The superclass call must come first, because getWidgetFactory, used by every create
		// helper, relies on the page that the superclass stores.
		super.createControls(parent, aTabbedPropertySheetPage);
		initializeControls(parent);
	}

	/**
	 * Writes the fixed value on mouse release, so it runs on every click, including on a button
	 * that is already chosen. setValue then skips the elements that already hold the value.
	 */
	protected void connectRadioButton(Button button,
			final EStructuralFeature feature, final Object value) {
		button.addMouseListener(new MouseListener() {

			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}

			@Override
			public void mouseDown(MouseEvent e) {

			}

			@Override
			public void mouseUp(MouseEvent e) {
				setValue(value, feature);
			}
		});
	}

	/**
	 * On selection, flips a Boolean feature on all selected elements. See inverseBooleanValue.
	 */
	protected void connectCheckBox(Button button,
			final EStructuralFeature feature) {
		button.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				inverseBooleanValue(feature);
			}
		});
	}

	/**
	 * Commits on focus loss. With isQname the text must parse as a QName before anything is
	 * written, while plain text is written exactly as typed.
	 */
	protected void connectText(final Text text, final boolean isQname,
			final EStructuralFeature feature) {
		text.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {

			}

			@Override
			public void focusLost(FocusEvent e) {
				if (isQname) {
					QName qname = null;
					try {
						qname = new QName(text.getText());
						// Each input is either an edit part, which is resolved to the semantic
						// element it shows, or a bare EObject.
						Iterator it = getInput().iterator();
						while (it.hasNext()) {
							Object o = it.next();
							EObject eob = null;

							if (o instanceof IGraphicalEditPart) {
								eob = ((IGraphicalEditPart) o)
										.resolveSemanticElement();
							} else if (o instanceof EObject) {
								eob = (EObject) o;
							}
							Object val = eob.eGet(feature);
							// One matching element is enough to skip the write for the whole
							// selection. For example, leaving an unchanged name field writes
							// nothing.
							if (qname.equals(val)) {
								return;
							}

						}
						setValue(qname, feature);
					} catch (InvalidDatatypeValueException ex) {
						MessageDialog
								.openError(
										Display.getCurrent().getActiveShell(),
										Messages.GlobalPropertySection_23,
										Messages.GlobalPropertySection_24
												+ text.getText()
												+ Messages.GlobalPropertySection_25);
						return;
					} catch (Exception e1) {
						// Any other failure is logged with its cause to the plugin log and
						// reported with a general error dialog, and nothing more is written.
						MapDiagramEditorPlugin
								.getInstance()
								.getLog()
								.log(new Status(
										Status.ERROR,
										"com.zenriza.gmf.map.diagram", "Unexpected error while setting a QName", e1)); //$NON-NLS-1$ //$NON-NLS-2$
						MessageDialog
								.openError(
										Display.getCurrent().getActiveShell(),
										Messages.GlobalPropertySection_27,
										Messages.GlobalPropertySection_28);
						return;
					}

				} else {
					setValue(text.getText(), feature);
				}
			}
		});
	}

	/**
	 * Empty text clears the feature to null. Other text is parsed as a BigInteger; text that is
	 * not a number shows an error and nothing is written.
	 */
	protected void connectBigInteger(final Text text,
			final EStructuralFeature feature) {
		text.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {

			}

			@Override
			public void focusLost(FocusEvent e) {
				if (text.getText() != null && !text.getText().isEmpty()) {
					BigInteger value;
					try {
						// For example, "42" and "-7" parse, while "4.2" or "abc" throw and leave
						// the feature unchanged.
						value = new BigInteger(text.getText());
					} catch (NumberFormatException ex) {
						MessageDialog.openError(Display.getCurrent()
								.getActiveShell(), "Error", ex.getMessage()); //$NON-NLS-1$
						return;
					}
					setValue(value, feature);
				} else {
					setValue(null, feature);
				}
			}
		});
	}

	/**
	 * The new value comes from the first element only: its current value is flipped and set on
	 * every selected element, so a mixed selection ends up uniform. For example, if the first is
	 * false and the second is true, both become true.
	 */
	void inverseBooleanValue(EStructuralFeature feature) {
		CompoundCommand cc = new CompoundCommand();

		Iterator it = getInput().iterator();
		Boolean b = null;
		while (it.hasNext()) {
			Object o = it.next();
			EObject eob = null;

			if (o instanceof IGraphicalEditPart) {
				eob = ((IGraphicalEditPart) o).resolveSemanticElement();
			} else if (o instanceof EObject) {
				eob = (EObject) o;
			}
			if (b == null) {
				b = (Boolean) eob.eGet(feature);
				b = new Boolean(!b.booleanValue());
			}
			cc.append(new SetCommand(getEditingDomain(), eob, feature, b));

		}
		// An empty selection executes nothing, so no empty command reaches the stack.
		if (!cc.isEmpty()) {
			getEditingDomain().getCommandStack().execute(cc);
		}

	}

	/**
	 * Builds this section's widgets on parent; it is called once from createControls.
	 */
	protected abstract void initializeControls(Composite parent);

	/**
	 * Builds a group spanning horizontalSpan columns of the parent's grid, with a wrapping
	 * multi-line text that hands its content to changeDescription whenever it loses focus.
	 */
	protected void createDescriptionGroup(Composite composite,
			int horizontalSpan) {
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.minimumHeight = 100;
		descriptionGroup = getWidgetFactory().createGroup(composite,
				Messages.GlobalPropertySection_29);
		gridData.horizontalSpan = horizontalSpan;
		descriptionGroup.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout(1, false);
		descriptionGroup.setLayout(gridLayout);

		descriptionText = getWidgetFactory().createText(descriptionGroup,
				"", SWT.WRAP | SWT.MULTI); //$NON-NLS-1$
		// keep traversal keys inside the multi-line text
		descriptionText.addTraverseListener(new TraverseListener() {

			@Override
			public void keyTraversed(TraverseEvent e) {
				e.doit = false;

			}
		});
		gridData = new GridData(GridData.FILL_BOTH);
		// A zero width hint stops long text from widening the layout; the field gets its width
		// from FILL_BOTH instead.
		gridData.widthHint = 0;
		descriptionText.setLayoutData(gridData);
		descriptionText.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {

			}

			@Override
			public void focusLost(FocusEvent e) {
				changeDescription(descriptionText.getText());

			}
		});
	}

	/**
	 * Builds a tag editor for a multi-valued feature: an entry field, + and - buttons and the tag
	 * list. The list is updated by hand next to each model command, and with isQname it shows only
	 * local parts. The list is created last so it sits below the buttons.
	 */
	protected void createTagGroup(Composite composite, String name,
			final EStructuralFeature feature, final boolean isQname,
			int verticalSpan, int horizontalSpan) {

		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.verticalSpan = verticalSpan;
		gridData.horizontalSpan = horizontalSpan;
		tagGroups = getWidgetFactory().createGroup(composite, name);
		tagGroups.setLayoutData(gridData);
		GridLayout gridLayout = new GridLayout(1, true);
		tagGroups.setLayout(gridLayout);

		tagText = getWidgetFactory().createText(tagGroups, "", SWT.BORDER); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_BEGINNING);
		gridData.widthHint = 0;
		tagText.setLayoutData(gridData);

		Composite compo = getWidgetFactory().createComposite(tagGroups);
		compo.setLayout(new GridLayout(2, false));

		Button addTag = getWidgetFactory().createButton(compo,
				"+", SWT.NONE); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
		gridData.widthHint = 20;
		addTag.setLayoutData(gridData);
		addTag.addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {

			}

			@Override
			public void mouseDown(MouseEvent e) {

			}

			@Override
			public void mouseUp(MouseEvent e) {
				// A name that fails to parse only shows an error, and the list, the model and the
				// entry field stay unchanged.
				if (isQname) {
					QName qname = null;
					try {
						qname = new QName(tagText.getText());
					} catch (Exception e1) {
						MessageDialog.openError(Display.getCurrent()
								.getActiveShell(), "Error", e1.getMessage());
					}
					if (qname != null) {
						tagsList.add(qname.getLocalPart());
						addValue(qname, feature);
						tagText.setText(""); //$NON-NLS-1$
					}
				} else {
					String value = tagText.getText();
					// Empty plain text adds nothing and leaves the field as it is.
					if (!value.isEmpty()) {
					tagsList.add(value);
					addValue(value, feature);
					tagText.setText(""); //$NON-NLS-1$
					}
				}
			}
		});
		Button removeTag = getWidgetFactory().createButton(compo,
				"-", SWT.NONE); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.widthHint = 20;
		removeTag.setLayoutData(gridData);
		removeTag.addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {

			}

			@Override
			public void mouseDown(MouseEvent e) {

			}

			@Override
			public void mouseUp(MouseEvent e) {
				// With no row selected only an error dialog appears.
				int index = tagsList.getSelectionIndex();
				if (index < 0) {
					MessageDialog.openError(Display.getCurrent()
							.getActiveShell(),
							Messages.MetaDataPropertySection_0,
							Messages.MetaDataPropertySection_7);
				} else {

					if (isQname) {
						javax.xml.namespace.QName qname = null;
						try {
							// The rows list the tags of the shown element in order, so the row's
							// index gives the stored name, namespace included.
							qname = (javax.xml.namespace.QName) ((EList) getEObject().eGet(feature)).get(index);
						} catch (Exception e1) {
							MessageDialog.openError(Display.getCurrent()
									.getActiveShell(),
									Messages.MetaDataPropertySection_8,
									e1.getMessage());

						}
						// The row and the model value are removed together, and the local part
						// goes back into the entry field so it can be edited and added again.
						if (qname != null) {
							tagsList.remove(index);
							removeValue(qname, feature);
							tagText.setText(qname.getLocalPart());
						}
					} else {
						// Plain tags are matched by the row text itself, and removeValue drops
						// that text from each selected element whose list contains it.
						String value = tagsList
								.getItem(index);
						removeValue(value, feature);
						tagText.setText(value);
						tagsList.remove(index);
					}
				}

			}
		});

		tagsList = getWidgetFactory().createList(tagGroups,
				SWT.BORDER | SWT.V_SCROLL);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 0;
		tagsList.setLayoutData(gridData);

	}

	/**
	 * Receives the description field's text each time that field loses focus.
	 */
	protected abstract void changeDescription(String description);

	/**
	 * Elements already holding an equal value, with null matching null, are skipped; each of the
	 * others is set to computeRealValue's result for that element. The equality test uses the raw
	 * value, not the rewritten one.
	 */
	protected void setValue(Object value, EStructuralFeature feature) {
		CompoundCommand cc = new CompoundCommand();
		Iterator it = getInput().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			EObject eob = null;
			if (o instanceof IGraphicalEditPart) {
				eob = ((IGraphicalEditPart) o).resolveSemanticElement();
			} else if (o instanceof EObject) {
				eob = (EObject) o;
			}
			Object v = eob.eGet(feature);
			if (v == null ? value == null : v.equals(value))
				continue;
			cc.append(new SetCommand(getEditingDomain(), eob, feature,
					computeRealValue(value, eob, feature)));
		}
		if (!cc.isEmpty()) {
			getEditingDomain().getCommandStack().execute(cc);
		}

	}

	/**
	 * By default the value passes through unchanged.
	 */
	protected Object computeRealValue(Object value, EObject semanticObject,
			EStructuralFeature feature) {
		return value;
	}

	/**
	 * Unlike removeValue, this appends to every selected element without testing whether the value
	 * is already present.
	 */
	protected void addValue(Object value, EStructuralFeature feature) {
		CompoundCommand cc = new CompoundCommand();
		Iterator it = getInput().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			EObject eob = null;
			if (o instanceof IGraphicalEditPart) {
				eob = ((IGraphicalEditPart) o).resolveSemanticElement();
			} else if (o instanceof EObject) {
				eob = (EObject) o;
			}
			cc.append(new AddCommand(getEditingDomain(), eob, feature, value));
		}
		if (!cc.isEmpty()) {
			getEditingDomain().getCommandStack().execute(cc);
		}

	}

	/**
	 * Only elements whose list contains the value get a RemoveCommand, and the contains test uses
	 * equals on the stored values.
	 */
	protected void removeValue(Object value, EStructuralFeature feature) {
		CompoundCommand cc = new CompoundCommand();
		Iterator it = getInput().iterator();
		while (it.hasNext()) {
			Object o = it.next();
			EObject eob = null;
			if (o instanceof IGraphicalEditPart) {
				eob = ((IGraphicalEditPart) o).resolveSemanticElement();
			} else if (o instanceof EObject) {
				eob = (EObject) o;
			}
			EList e = (EList) eob.eGet(feature);
			if (e.contains(value)) {
				cc.append(new RemoveCommand(getEditingDomain(), eob, feature,
						value));
			}
		}
		if (!cc.isEmpty()) {
			getEditingDomain().getCommandStack().execute(cc);
		}

	}

	/**
	 * Returns the primary selection cast to an edit part; any other selected type throws
	 * ClassCastException.
	 */
	public IGraphicalEditPart getSingleInput() {
		return (IGraphicalEditPart) getPrimarySelection();
	}

	/**
	 * Only edit parts resolve to a semantic element; anything else, including a bare EObject,
	 * gives null.
	 */
	protected EObject adapt(Object object) {
		if (object instanceof IGraphicalEditPart) {
			return ((IGraphicalEditPart) object).resolveSemanticElement();
		}
		return null;
	}
}
