/*
 * Shows, for the selected model configuration, one checkbox row per property that may be
 * externalized, and writes each change back to the model through EMF commands. setInput turns the
 * selection into semantic objects and calls initializeControls, which throws away the old rows and
 * builds a new two-column grid. An MdNode gets rows from its level's properties; any other
 * configuration gets rows only from attributes that have a value. The checkbox and hyperlink
 * handlers of a row build compound Add, Set or Remove commands over the Configuration inputs and
 * run them on the editing domain's command stack. They then re-read the row's state.
 * createControls must run before any input is set, because it stores the parent composite.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.custom.out.common.properties.ControlFactory;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Externalize;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

class ExternalizePropertySection extends AbstractModelerPropertySection {

	/**
	 * Shared by every warning decoration; it stays null if creating the image throws, since the
	 * exception is only printed.
	 */
	public static Image warningImage = null;

	/*
	 * Warning image used by the control decorations. It is a shared resource
	 * that is never disposed.
	 */
	static {
		try {
			warningImage = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui/icons/full/obj16/warn_tsk.png")).createImage();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * One row of the grid: a checkbox, a hyperlink or label with the property name, the
	 * Externalize entry the row works with, and an optional warning decoration.
	 */
	class ExternalizeProperty {
		Button               button;
		Hyperlink            hp;
		Externalize          ext;
		Property             prop;
		ExternalizeProperties properties;
		ControlDecoration    decoration;

		/**
		 * Re-reads the row from currentConf. For an MdNode, an existing entry drives the checkbox
		 * through its enable flag; without an entry the checkbox is disabled and a new Externalize
		 * that is not attached to the model is kept as a template. For other configurations the
		 * meaning is inverted: an existing entry shows as unchecked, and a missing entry shows as
		 * checked with a detached, disabled entry ready to be added.
		 */
		private void refresh() {
			if (currentConf instanceof MdNode) {
				ext = currentConf.getExternalize(prop);
				if (ext != null) {
					button.setSelection(ext.isEnable());
				} else {
					button.setEnabled(false);
					if (prop.isExternalize()) {
						button.setSelection(true);
					}
				}
				if (ext == null) {
					ext = MdFactory.eINSTANCE.createExternalize();
				}
			} else {
				ext = currentConf.getExternalize(prop);
				if (ext != null) {
					button.setSelection(false);
				} else {
					button.setSelection(true);
					ext = MdFactory.eINSTANCE.createExternalize();
					ext.setDefType(prop.getFullCode());
					ext.setEnable(false);
				}
			}
		}

		/**
		 * shouldNotExist marks a property that is explicitly not externalizable but already has an
		 * entry in currentConf; such a row gets a warning and a disabled checkbox.
		 */
		private ExternalizeProperty(ExternalizeProperties properties, Property prop, boolean shouldNotExist) {
			this.properties = properties;
			this.prop = prop;
			button = getWidgetFactory().createButton(properties.topComposite, "", SWT.CHECK);
			button.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}

				@Override
				public void widgetSelected(SelectionEvent e) {
					// Collects the commands for all selected configurations so that they run as
					// one compound command and can be undone in a single step.
					CompoundCommand cc = new CompoundCommand();
					EditingDomain ed = TransactionUtil.getEditingDomain(currentConf);
					Configuration conf = null;
					for (Object o : getInput()) {
						if (!(o instanceof Configuration))
							continue;
						conf = (Configuration) o;
						Externalize ext = conf.getExternalize(prop);
						// An MdNode without an entry gets a copy of the row template carrying the
						// checkbox state; one that already has an entry only has its Enable flag
						// set.
						if (o instanceof MdNode) {
							if (ext == null) {
								ext = MdFactory.eINSTANCE.createExternalize();
								ext.setDefType(ExternalizeProperty.this.ext.getDefType());
								ext.setEnable(button.getSelection());
								cc.append(new AddCommand(ed, (MdNode) o, MdPackage.eINSTANCE.getConfiguration_Externalize(), ext));
							} else {
								cc.append(new SetCommand(ed, ext, MdPackage.eINSTANCE.getExternalize_Enable(), button.getSelection()));
							}
						} else if (o instanceof Configuration) {
							// For a plain configuration the row's own entry is added to or removed
							// from currentConf, not from o. Checked means no entry (see refresh).
							if (button.getSelection()) {
								cc.append(new RemoveCommand(ed, currentConf, MdPackage.eINSTANCE.getConfiguration_Externalize(), ExternalizeProperty.this.ext));
							} else {
								cc.append(new AddCommand(ed, currentConf, MdPackage.eINSTANCE.getConfiguration_Externalize(), ExternalizeProperty.this.ext));
							}
							// Stops after the first non-MdNode configuration, so that branch
							// changes currentConf at most once.
							break;
						}
					}
					ed.getCommandStack().execute(cc);
					// Brings the checkbox and ext back in line with the model after the command
					// has run.
					refresh();
				}
			});
			Control toDecorate = null;
			if (currentConf instanceof MdNode) {
				String cat = prop.getCategory();
				// A category of "a:b" and a display name "X" give "a/b/X"; a null or empty
				// category gives just "X".
				String name = cat != null && !cat.isEmpty() ? cat.replace(":", "/") + "/" : "";
				name += prop.getDisplayName();
				Hyperlink hp = getWidgetFactory().createHyperlink(properties.topComposite, name, SWT.NONE);
				if (prop.getToolTip() != null && !prop.getToolTip().isEmpty()) {
					hp.setToolTipText(prop.getToolTip());
				}
				hp.addHyperlinkListener(new IHyperlinkListener() {

					@Override
					public void linkEntered(HyperlinkEvent e) {
					}

					@Override
					public void linkExited(HyperlinkEvent e) {
					}

					@Override
					public void linkActivated(HyperlinkEvent e) {
						// For a flagged property the link removes the entry from every selected
						// configuration and rebuilds the whole section. externalizationAllowed
						// then rejects the property while currentConf has no entry, so its row
						// disappears.
						if (shouldNotExist) {
							EditingDomain ed = TransactionUtil.getEditingDomain(currentConf);
							CompoundCommand cc = new CompoundCommand();
							Configuration conf = null;
							for (Object o : getInput()) {
								if (!(o instanceof Configuration))
									continue;
								conf = (Configuration) o;
								Externalize ext = conf.getExternalize(prop);
								if (ext != null) {
									cc.append(new RemoveCommand(ed, (MdNode) o, MdPackage.eINSTANCE.getConfiguration_Externalize(), ext));
								}
							}
							ed.getCommandStack().execute(cc);
							initializeControls();
							return;
						}
						// The link switches the override on or off. An enabled checkbox means the
						// configurations carry an Externalize entry for this property.
						button.setEnabled(!button.isEnabled());

						if (button.isEnabled()) {
							// A new override starts opposite to the property's default, so
							// enabling it changes the effective value right away. The template is
							// filled in before it is copied into each configuration that lacks an
							// entry.
							button.setSelection(!prop.isExternalize());
							ext.setEnable(button.getSelection());
							ext.setDefType(prop.getFullCode());
							EditingDomain ed = TransactionUtil.getEditingDomain(currentConf);
							CompoundCommand cc = new CompoundCommand();
							Configuration conf = null;
							for (Object o : getInput()) {
								if (!(o instanceof Configuration))
									continue;
								conf = (Configuration) o;
								Externalize ext = conf.getExternalize(prop);
								if (ext == null) {
									Externalize newExternalize = MdFactory.eINSTANCE.createExternalize();
									newExternalize.setDefType(ExternalizeProperty.this.ext.getDefType());
									newExternalize.setEnable(button.getSelection());
									cc.append(new AddCommand(ed, (MdNode) o, MdPackage.eINSTANCE.getConfiguration_Externalize(), newExternalize));
								}
							}
							ed.getCommandStack().execute(cc);
							if (decoration != null) {
								decoration.show();
							}
						} else {
							// Turning the override off puts the checkbox back to the default and
							// removes the entries from all selected configurations.
							if (currentConf instanceof MdNode) {
								button.setSelection(prop.isExternalize());
							} else {
								button.setSelection(true);
							}
							EditingDomain ed = TransactionUtil.getEditingDomain(currentConf);
							CompoundCommand cc = new CompoundCommand();
							Configuration conf = null;
							for (Object o : getInput()) {
								if (!(o instanceof Configuration))
									continue;
								conf = (Configuration) o;
								Externalize oldExternalize = conf.getExternalize(prop);
								if (oldExternalize != null) {
									cc.append(new RemoveCommand(ed, (MdNode) o, MdPackage.eINSTANCE.getConfiguration_Externalize(), oldExternalize));
								}
							}
							ed.getCommandStack().execute(cc);
							if (decoration != null) {
								decoration.hide();
								decoration.getControl().getParent().layout(true);
							}
						}
						// After a removal, refresh finds no entry and leaves the checkbox
						// disabled, which matches the toggled state.
						refresh();
					}

				});
				toDecorate = hp;
			} else {
				toDecorate = getWidgetFactory().createLabel(properties.topComposite, prop.getDisplayName(), SWT.NONE);
			}
			// The decoration is attached to the name control, not the checkbox, and is shown
			// permanently rather than only on focus.
			if (shouldNotExist) {
				decoration = new ControlDecoration(toDecorate, SWT.RIGHT);
				decoration.setDescriptionText(Messages.externalizePropertySection);
				decoration.setImage(warningImage);
				decoration.setShowOnlyOnFocus(false);
				toDecorate.addPaintListener(new ControlFactory.DeprecatedPaintListener());
				button.setEnabled(false);
			}
		}
	}

	/**
	 * Builds the grid composite for the current configuration and keeps its rows so that they can
	 * be refreshed together.
	 */
	class ExternalizeProperties {
		Composite topComposite;
		Level level;
		List<ExternalizeProperty> lists = new ArrayList<ExternalizePropertySection.ExternalizeProperty>();

		/**
		 * Returns {allowed, shouldNotExist}. new boolean[1] is {false, -} and its second slot is
		 * never read. A null, unbounded or reference property, or one whose XPath condition
		 * evaluates to false, is rejected. An exception while evaluating the condition is ignored
		 * and the checks go on. An explicitly externalizable property, or one where the flag is
		 * unset, gives {true, false}. An explicitly non-externalizable property is shown only when
		 * currentConf already has an entry, and is then flagged.
		 */
		private boolean[] externalizationAllowed(Property prop) {
			if (prop == null)
				return new boolean[1];
			if (prop.isUnbounded())
				return new boolean[1];
			if (prop.getType() == PropertyType.REFERENCE)
				return new boolean[1];
			if (prop.getXpathCondition() != null && !prop.getXpathCondition().isEmpty()) {
				try {
					if (!currentConf.evaluateMdBoolean(prop.getXpathCondition()))
						return new boolean[1];
				} catch (Exception ex) {
				}
			}
			if (prop.isSetExternalizable()) {
				if (prop.isExternalizable()) {
					return new boolean[] { true, false };
				} else {
					Externalize ext = currentConf.getExternalize(prop);
					if (ext != null)
						return new boolean[] { true, true };
					else
						return new boolean[1];
				}
			} else
				return new boolean[] { true, false };
		}

		private ExternalizeProperties(Level level) {
			topComposite = getWidgetFactory().createComposite(parent);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			topComposite.setLayoutData(gridData);
			topComposite.setLayout(new GridLayout(2, false));
			gridData = new GridData();

			// A null level on an MdNode leaves the grid empty.
			if (!(currentConf instanceof MdNode)) {
				for (Attribute attr : currentConf.getAttribute()) {
					if (attr.getValue() == null || attr.getValue().isEmpty()) {
						continue;
					}
					Property prop = attr.getTechProperty();
					boolean[] flags = externalizationAllowed(prop); 
					if(flags[0])
						lists.add(new ExternalizeProperty(this, attr.getTechProperty(), flags[1]));
				}
			} else {
				if (level != null) {
					for (Property prop : level.getAttribute()) {
						boolean[] flags = externalizationAllowed(prop);
						if(flags[0])
							lists.add(new ExternalizeProperty(this, prop, flags[1]));
					}
				}
			}
		}

		void refresh() {
			for (ExternalizeProperty ep : lists) {
				ep.refresh();
			}
		}
	}

	Composite parent;
	/**
	 * Read by every row handler; it is replaced each time initializeControls runs.
	 */
	Configuration currentConf;
	Map<String, ExternalizeProperties> composites = new HashMap<String, ExternalizeProperties>();

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		this.parent = parent;
		parent.setLayout(new GridLayout(1, false));
	}

	/**
	 * Initializes parent controls. Should be called after
	 * {@link #setInput(IWorkbenchPart, ISelection)} and
	 * {@link #createControls(Composite, TabbedPropertySheetPage)}, so that
	 * there is an eObject set and controls ready to be initialised.
	 */
	protected void initializeControls() {
		// getEObject must return a Configuration or null; null leaves the existing rows in place.
		currentConf = (Configuration) getEObject();
		if (currentConf != null) {
			if (parent.getChildren() != null) {
				// Old rows are disposed before new ones are built; otherwise each selection change
				// would append another grid.
				for (Control ctrl : parent.getChildren()) {
					ctrl.dispose();
				}
			}
			ExternalizeProperties properties = new ExternalizeProperties(currentConf.getLevel());
			parent.layout();
			parent.pack();
			// Checkbox states are set only after all rows exist and the layout is done.
			properties.refresh();
		}
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		if (!selection.isEmpty() && (selection instanceof StructuredSelection)) {
			StructuredSelection selected = (StructuredSelection) selection;
			List<Object> transformedSelection = new ArrayList<Object>(selected.size());
			for (Iterator<?> it = selected.iterator(); it.hasNext();) {
				Object element = transformSelection(it.next());
				// Edit parts without a notation View become null and are dropped, so the input may
				// end up smaller than the selection.
				if (element != null) {
					transformedSelection.add(element);
				}
			}

			// Stores semantic objects, so getInput and getEObject return model elements rather
			// than diagram parts.
			super.setInput(part, new StructuredSelection(transformedSelection));

			initializeControls();
		} else { // apply default method
			super.setInput(part, selection);
		}
	}

	/**
	 * Ensure input element for this section is an eObject.
	 * 
	 * Input element can be either:
	 * <ul>
	 * <li>an {@link EditPart}, whose model must be a notation {@link View};
	 * otherwise the element is dropped.
	 * <li>a {@link View}, whose element is set as input for section.
	 * <li>an {@link IAdaptable} on a notation {@link View} that must be
	 * unwrapped to eObject.
	 * </ul>
	 * 
	 * @param selected
	 *            an input element.
	 * @return the element as a eObject, never a {@link EditPart} or
	 *         {@link View}; null if an edit part has no notation view.
	 */
	protected Object transformSelection(Object selected) {
		if (selected instanceof EditPart) {
			Object model = ((EditPart) selected).getModel();
			if (model instanceof View) {
				return ((View) model).getElement();
			} else {
				return null;
			}
		} else if (selected instanceof View) {
			return ((View) selected).getElement();
		} else if (selected instanceof IAdaptable) {
			// unwrap the adapted notation view to its semantic element
			View view = ((IAdaptable) selected).getAdapter(View.class);
			if (view != null) {
				return view.getElement();
			}
		}
		// Anything else, including an adaptable without a View, is passed through unchanged.
		return selected;
	}
}
