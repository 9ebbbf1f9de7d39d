/*
 * Adapts one tech Property to the generic property-sheet descriptor contract, supplying its label,
 * widget type, editability and enablement. It reads the current value from the Configuration that
 * the section helper exposes and converts it into the form the bound SWT widget expects. It reads
 * the widget's value back and opens a dialog for unbounded values. setUIControl must be called
 * before refreshUIControl, getValue4Control or getValueFromControl, since they dereference
 * uiControl without a check. The ComboHelpers built from the property metadata double as the
 * linked descriptors, and the optional hint value provider, loaded by class name, supplies
 * potential values.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.engine.objects.data.baseobjects.SemaphoreManagerI;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.common.properties.AbstractKeyValueControl;
import com.zenriza.ui.custom.out.common.properties.CustomFeatureEditorDialog;
import com.zenriza.ui.custom.out.common.properties.ListUnboundedControl;
import com.zenriza.ui.custom.out.common.properties.StringUnboundedControl;
import com.zenriza.ui.custom.out.common.properties.UIControl;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;
import com.zenriza.ui.custom.out.common.properties.UILinkedControl;
import com.drarara.xdi.engine.common.exceptions.OtherExceptionI;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Element;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.Util;
import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;
import com.torrimex.md.presentation.custom.edit.KeyValueControl;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.TechPackage;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Hosts Standard ModelDriven Properties
 */
public class UIControlDescriptorImpl
		implements UIControlDescriptor, UIControlDescriptor.ValueProvider, UIControlDescriptor.IUnboundedEditorProvider, UIControlDescriptor.IRefreshable {
	/**
	 * Set to null by dispose; getHint, hasHexadecimalControl, isEnabled and refreshUIOnValueChange
	 * check for null, the other methods dereference it directly.
	 */
	Property property;
	/**
	 * Labels keyed weakly by element, so an entry goes once the element is unreferenced elsewhere;
	 * entries are never invalidated, so a label computed once stays for the life of the
	 * descriptor.
	 */
	private WeakHashMap<Object, String> cachedLabels = new WeakHashMap<Object, String>();
	/**
	 * Returned as the linked descriptors, and the last entry's xpathValues, when set, supplies the
	 * combo choices in getValue4Control.
	 */
	private List<ComboHelper> helpers = new ArrayList<ComboHelper>();
	protected UIControlDescriptor.ValueProvider hintValueProvider;
	private Reference<UIControlDescriptor.IAddtionalControlBuilder> controlBuilder;
	protected IMdSectionHelper sectionHelper;
	protected UIControl uiControl;
	private AdapterFactoryLabelProvider aflp;
	protected UIControlDescriptor.Setter propertySetter;

	/**
	 * With a null property only the helper and label provider are stored, so hintValueProvider and
	 * propertySetter stay null.
	 */
	public UIControlDescriptorImpl(Property property, IMdSectionHelper helper, MdValueSetter valueSetter, AdapterFactoryLabelProvider aflp) {
		this.property = property;
		this.sectionHelper = helper;
		this.aflp = aflp;
		if (property != null) {
			helpers.addAll(ComboHelper.createFromPropertyMetaInf(property, this, helper));
			String hintClassName = property.getHint().get("com.zenriza.ui.custom.out.common.properties.hint.valueprovider.className");
			this.hintValueProvider = createValueProvider(hintClassName);
			// The setter captures property and valueSetter and forwards every new value together
			// with the property code.
			this.propertySetter = newValue -> valueSetter.setValue(newValue, property.getCode());
		}
	}

	/**
	 * The class loader of MdDiagramEditorPlugin is tried first and the Activator's loader only if
	 * that throws; the class is built through its no-arg constructor. Any failure logs a warning
	 * and yields null, so the descriptor then works without a hint provider.
	 */
	private UIControlDescriptor.ValueProvider createValueProvider(String hintClassName) {
		if (hintClassName == null) {
			return null;
		}
		UIControlDescriptor.ValueProvider res = null;
		try {
			Class<? extends UIControlDescriptor.ValueProvider> cl = null;
			try {
				cl = (Class<? extends UIControlDescriptor.ValueProvider>) MdDiagramEditorPlugin.class.getClassLoader().loadClass(hintClassName);
			} catch (Exception e) {
				cl = (Class<? extends UIControlDescriptor.ValueProvider>) Activator.class.getClassLoader().loadClass(hintClassName);
			}
			res = cl.newInstance();
		} catch (Exception ex) {
			Activator.getDefault().getLog().log(new Status(Status.WARNING, "com.zenriza.ui.custom.out", com.zenriza.md.ui.diagram.Messages.MdPropertySection2_20 + "com.zenriza.ui.custom.out.common.properties.hint.valueprovider.className", ex));
		}
		return res;
	}

	void setUIControl(UIControl c) {
		this.uiControl = c;
	}

	public void refreshUIControl() {
		// getValueProvider returns this, so the value comes from getValueFromObject on the current
		// Configuration.
		Object realValue = getValueProvider().getValueFromObject();
		Object ctrlValue = getValue4Control(realValue);
		// getValue4Control returns null for a CCombo after filling it itself, and for unknown
		// widgets; the control is then not set here.
		if (ctrlValue != null) {
			uiControl.setValue(ctrlValue);
		}
		for (UIControlDescriptor.LinkedControlDescriptor linked : getLinkedDescriptors()) {
			((ComboHelper) linked).setContext(sectionHelper.getEObject());
			UILinkedControl ctr = uiControl.getLinkedControl(linked);
			ctr.getViewer().setInput(sectionHelper.getEObject());
			// When a linked control shares the main viewer, resetting its input cleared the
			// selection, so the real value is pushed again.
			if (ctr.getViewer() == uiControl.getViewer()) {
				uiControl.setValue(realValue);
			}
			Object o = linked.getValueProvider().getValueFromObject();
			if (o instanceof Configuration) {
				ISelection selection = new StructuredSelection(o);
				ctr.getViewer().setSelection(selection);
			}
		}
	}

	/**
	 * Text widgets get a string: null becomes "", and a List is joined with ", " using Element
	 * names or label-provider text. A null entry is logged but its separator still goes in, so [a,
	 * null, b] gives "a, , b". Buttons get FALSE for null, otherwise Boolean.valueOf of the text,
	 * so only "true" in any case is true. Combos are filled in place and return null. List widgets
	 * with a viewer get the raw value, otherwise a String array whose null entries stay null.
	 */
	Object getValue4Control(Object value) {
		if (uiControl.getMainControl() instanceof Text || uiControl.getMainControl() instanceof StyledText) {
			if (value == null) {
				return "";
			} else if (value instanceof List) {
				StringBuilder txt = new StringBuilder();
				for (int i = 0; i < ((List) value).size(); i++) {
					if (i > 0) {
						txt.append(", ");
					}
					Object v = ((List) value).get(i);
					if (v instanceof Element)
						txt.append(((Element) v).getName());
					else if (v == null) {
						MdDiagramEditorPlugin.getInstance().getLog().log(new Status(Status.WARNING, "com.zenriza.md.ui.diagram", NLS.bind(com.zenriza.md.ui.diagram.Messages.MdPropertySection2_24, this.property)));
					} else
						txt.append(aflp.getText(v));
				}
				return txt.toString();
			}
			return value.toString();

		} else if (uiControl.getMainControl() instanceof Button) {
			if (value == null)
				return Boolean.FALSE;
			return Boolean.valueOf(value.toString());
		} else if (uiControl.getMainControl() instanceof CCombo) {
			final Configuration conf = sectionHelper.getEObject();
			// evaluate is overridden so that the last ComboHelper's xpath, when present, decides
			// the choices instead of the default evaluation.
			final MdValues val = new MdValues(property, conf, MdValues.MODE_NULL_EOBJECT) {
				@Override
				public java.lang.Object evaluate() throws XPathExpressionException {
					if (!helpers.isEmpty()) {
						ComboHelper linked = helpers.get(helpers.size() - 1);
						if (linked != null && linked.xpathValues != null) {
							return conf.evaluateMdSet(linked.xpathValues, linked.variableResolver);
						}
					}
					return super.evaluate();
				};
			};
			// Reference properties list EObjects, a hint provider supplies its own potential
			// values, and any other type uses the evaluated string values.
			if (property != null && property.getType().equals(PropertyType.REFERENCE)) {
				initComboViewerRef(uiControl.getViewer(), value, val.eoValues);
			} else if (hintValueProvider != null) {
				initComboViewerString(uiControl.getViewer(), value, (List) getPotentialValues(conf));
			} else {
				initComboViewerString(uiControl.getViewer(), value, val.values);
			}
		} else if (uiControl.getMainControl() instanceof org.eclipse.swt.widgets.List) {
			if (uiControl.getViewer() != null) {
				return value;
			}
			if (value == null) {
				return new String[] {};
			} else if (value instanceof List) {
				String[] res = new String[((List) value).size()];
				for (int i = 0; i < res.length; i++) {
					Object o = ((List) value).get(i);
					if (o instanceof String) {
						res[i] = (String) o;
					} else if (o != null) {
						res[i] = o.toString();
					}
				}
				return res;
			} else {
				return new String[] { value.toString() };
			}
		}
		return null;
	}

	/**
	 * A current value missing from the choices is inserted first as its string, so the selection
	 * can show it. For example value "x" with [a, b] gives input [x, a, b] with x selected. The
	 * passed list itself is changed.
	 */
	private void initComboViewerString(ComboViewer cv, Object value, List<String> values) {
		if (value != null && values != null && !values.contains(value)) {
			values.add(0, value.toString());
		}
		if (values != null) {
			cv.setInput(values.toArray());
		} else {
			cv.setInput(null);
		}
		if (value != null) {
			cv.setSelection(new StructuredSelection(value));
		}
	}

	/**
	 * Same as initComboViewerString, but the missing value is inserted as an EObject.
	 */
	private void initComboViewerRef(ComboViewer cv, Object value, List<EObject> eoValues) {
		if (value != null && eoValues != null && !eoValues.contains(value)) {
			eoValues.add(0, (EObject) value);
		}
		if (eoValues != null) {
			cv.setInput(eoValues.toArray());
		} else {
			cv.setInput(null);
		}
		if (value != null) {
			cv.setSelection(new StructuredSelection(value));
		}
	}

	@Override
	public Type getType() {
		// INTEGER and DATE are edited as plain strings; any other PropertyType returns null.
		switch (property.getType()) {
		case STRING:
		case INTEGER:
		case DATE:
			return Type.STRING;
		case BOOLEAN:
			return Type.BOOLEAN;
		case PASSWORD:
			return Type.PASSWORD;
		case LIST:
			return Type.LIST;
		case REFERENCE:
			return Type.REFERENCE;
		case FILE:
			return Type.FILE;
		}
		return null;
	}

	private Object getValueFromConfiguration(Configuration conf) {
		Object value = null;
		String code = getPropertyCode();
		// The name is read directly from the Configuration; every other code goes through
		// CustomizedPropertySource.
		if (code.equals("tech:name")) {
			value = conf.getName();
		} else {
			value = CustomizedPropertySource.getValue(conf, this.property);
		}
		return value;
	}

	@Override
	public boolean isUnbounded() {
		return property.isUnbounded();
	}

	@Override
	public String getControlLabel() {
		// The xpath display name is evaluated against the current object; a null or empty result,
		// or any exception, falls back to the static display name.
		if (property.eIsSet(TechPackage.eINSTANCE.getElement_XpathDisplayName()) && !property.getXpathDisplayName().isEmpty()) {
			try {
				String label = sectionHelper.getEObject().evaluateMdString(property.getXpathDisplayName());
				if (label != null && !label.isEmpty()) {
					return label;
				}
			} catch (Exception e) {
			}
		}
		return property.getDisplayName();
	}

	@Override
	public String getControlTooltype() {
		return property.getToolTip();
	}

	@Override
	public boolean isControlMultiline() {
		return property.isMultiLine();
	}

	@Override
	public boolean isHyperlink() {
		return true;
	}

	@Override
	public boolean isEditable() {
		// A read-only section overrides the property's own editable flag.
		if (sectionHelper.isReadOnly()) {
			return false;
		}
		if (property.isEditable()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean refreshUIOnValueChange() {
		return property != null && property.isRefreshPropertiesCompositeOnValueChange();
	}

	@Override
	public String getPropertyCode() {
		return property.getCode();
	}

	@Override
	public int getLabelHorizontalSpan() {
		return 1;
	}

	@Override
	public int getControlHorizontalSpan() {
		return 1;
	}

	@Override
	public UIControlDescriptor.ValueProvider getValueProvider() {
		return this;
	}

	@Override
	public Setter getPropertySetter() {
		return this.propertySetter;
	}

	public List<LinkedControlDescriptor> getLinkedDescriptors() {
		// The raw cast hands out this descriptor's own helpers list.
		return (List) helpers;
	}

	@Override
	public IUnboundedEditorProvider getUnboundedEditorProvider() {
		return this;
	}

	@Override
	public String getLabel(Object element) {
		// Cached labels win even over the special objects below; the nullObject label "" is never
		// cached.
		String cachedlabel = cachedLabels.get(element);
		if (cachedlabel != null) {
			return cachedlabel;
		}
		if (element == MdValues.nullObject)
			return "";

		String str = null;
		if (element instanceof EObject && ((EObject) element).eIsProxy()) {
			str = ((EObject) element).toString();
		} else if (element instanceof MdNode) {
			str = aflp.getText(element);
			// Without linked combos, a node is shown with its parent's label in front. For example
			// parent "Pkg" and node "Item" give "Pkg.Item".
			if (getLinkedDescriptors().isEmpty()) {
				String parent = aflp.getText(((MdNode) element).eContainer());
				if (parent != null && str != null) {
					str = parent + "." + str;
				}
			}
		} else if (element instanceof EObject) {
			str = aflp.getText(element);
		}
		// Elements the label provider cannot name, and non-EObjects, fall back to toString.
		if (str == null) {
			str = element.toString();
		}
		cachedLabels.put(element, str);
		return str;
	}

	@Override
	public List<Object> getPotentialValues(Object data) {
		if (hintValueProvider != null) {
			return hintValueProvider.getPotentialValues(data);
		}
		// Without a hint provider the result is an empty immutable list.
		return Collections.emptyList();
	}

	@Override
	public void dispose() {
		property = null;
	}

	@Override
	public boolean canReadFromControl() {
		return true;
	}

	/**
	 * The first selected element is used. nullObject maps to null, and a String equal to
	 * newObject's name maps back to newObject. No viewer or an empty selection falls back to the
	 * typed combo text.
	 */
	private Object getComboValue(Viewer viewer, CCombo control) {
		Object res = null;
		if (viewer != null) {
			IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
			if (selection != null) {
				res = selection.getFirstElement();
			} else {
				res = null;
			}
		}
		if (res == MdValues.nullObject) {
			res = null;
		} else if (MdValues.newObject.getName().equals(res)) {
			res = MdValues.newObject;
		} else if (res == null) {
			res = control.getText();
		}
		return res;
	}

	private Object getTextValue(Control control) {
		String value = control instanceof Text ? ((Text) control).getText() : ((StyledText) control).getText();
		// For PASSWORD properties non-empty text is replaced by SemaphoreManagerI.setSemaphore's
		// result and empty text becomes null. A failure is logged and rethrown as
		// IllegalStateException, so no value is returned.
		if (property != null && property.getType().equals(PropertyType.PASSWORD)) {
			if (value != null && !value.isEmpty()) {
				try {
					SemaphoreManagerI semaphoreManager = new SemaphoreManagerI();
					semaphoreManager.getIsSemaphore("Incorrect Semaphore");
					String encrypt = semaphoreManager.setSemaphore(true, value);
					value = encrypt;
				} catch (OtherExceptionI e1) {
					MdDiagramEditorPlugin.getInstance().getLog().error("Failed to encrypt password property", e1);
					throw new IllegalStateException("Failed to encrypt password property", e1);
				}
			} else {
				value = null;
			}
		}
		return value;
	}

	@Override
	public Object getValueFromControl() {
		Object val = null;
		Control control = uiControl.getMainControl();
		// Only combos and text widgets are read; buttons, lists and other widgets give null.
		if (control instanceof CCombo) {
			val = getComboValue(uiControl.getViewer(), (CCombo) control);
		} else if (control instanceof Text || control instanceof StyledText) {
			val = getTextValue(control);
		}
		return val;
	}

	@Override
	public Object getValueFromObject() {
		Object value = null;
		EObject eob = sectionHelper.getEObject();
		// Proxies and objects that are not a Configuration yield null.
		if (eob != null && !eob.eIsProxy()) {
			Configuration conf = null;
			if (eob instanceof Configuration) {
				conf = (Configuration) eob;
				value = getValueFromConfiguration(conf);
			}
		}
		return value;
	}

	@Override
	public Object openEditor() {
		// With no current Configuration no dialog opens. Otherwise the stored value is cast to
		// List, so it must be a list or null.
		final Configuration conf = sectionHelper.getEObject();
		if (conf == null) {
			return null;
		}
		MdValues mdValues = new MdValues(property, conf, MdValues.MODE_NULL_EOBJECT);
		Object obj = getValueFromConfiguration(conf);
		List list = (List) obj;
		FeatureEditorDialog dialog = null;
		AbstractKeyValueControl.IKeyValueProvider keyValueProvider = null;
		// Unbounded key-value properties reload the hint class, through the Activator loader only,
		// and keep it in hintValueProvider. Its potential values replace mdValues.values and back
		// the key-value provider.
		if (property.isUnbounded() && property.isKeyValue()) {
			if (property.getHint().get("com.zenriza.ui.custom.out.common.properties.hint.valueprovider.className") != null) {
				String hintClassName = property.getHint().get("com.zenriza.ui.custom.out.common.properties.hint.valueprovider.className");
				if (hintClassName != null) {
					try {
						@SuppressWarnings("unchecked")
						Class<? extends UIControlDescriptor.ValueProvider> cl = (Class<? extends UIControlDescriptor.ValueProvider>) Activator.class.getClassLoader().loadClass(hintClassName);
						hintValueProvider = cl.getDeclaredConstructor().newInstance();
						mdValues.values = hintValueProvider.getPotentialValues(null);
						keyValueProvider = new MdValues.KeyValueProvider(mdValues);
					} catch (Exception ex) {
						Activator.getDefault().getLog()
								.log(new Status(Status.WARNING, "com.zenriza.ui.custom.out", com.zenriza.md.ui.diagram.Messages.MdPropertySection2_20 + "com.zenriza.ui.custom.out.common.properties.hint.valueprovider.className", ex));
					}
				}
			}
			// Without a hint provider, non-reference properties with evaluated values still get a
			// provider; otherwise KeyValueControl receives null.
			if (keyValueProvider == null && property.getType() != PropertyType.REFERENCE && mdValues.values != null && !mdValues.values.isEmpty()) {
				keyValueProvider = new MdValues.KeyValueProvider(mdValues);
			}
			if (keyValueProvider == null && property.getType() == PropertyType.REFERENCE) {
				if (mdValues.eoValues != null) {
					if (mdValues.eoValues.isEmpty()) {
					}

				}
			}
			dialog = new CustomFeatureEditorDialog(Display.getCurrent().getActiveShell(),
												   property, new KeyValueControl(aflp, keyValueProvider),
												   property.getDisplayName(), list);
		} else if (getType() == Type.STRING) {
			dialog = new CustomFeatureEditorDialog(Display.getCurrent().getActiveShell(),
												   conf, new StringUnboundedControl(aflp, property.isMultiLine()),
												   property.getDisplayName(), list);
		} else {

			dialog = new CustomFeatureEditorDialog(Display.getCurrent().getActiveShell(),
												   conf, new ListUnboundedControl(aflp,
																				  hintValueProvider != null
																						  ? hintValueProvider
																								  .getPotentialValues(conf)
																						  : property.getType() == PropertyType.REFERENCE
																								  ? mdValues.eoValues
																								  : mdValues.values),
												   property.getDisplayName(), list);
		}
		// The dialog result is returned only on OK; cancel gives null.
		if (dialog.open() == Window.OK) {
			return dialog.getResult();
		}
		return null;

	}

	/**
	 * true if the Attribute is defined on the configuration
	 * 
	 * @param conf
	 * @return
	 */
	protected boolean hasAttributeValue(Configuration conf) {
		boolean hasValue = false;
		// Only the presence of an attribute with the property's full code counts, not its value.
		Attribute att = conf.findAttributeByCode(this.property.getFullCode());
		if (att != null) {
			hasValue = true;
		}
		return hasValue;
	}

	protected boolean canAttributeBeDefined(Configuration conf) {
		// A node checks itself and any other Configuration checks its container. A null conf
		// matches neither instanceof and reaches the RuntimeException.
		MdNode mdNode = null;
		if (conf instanceof MdNode) {
			mdNode = (MdNode) conf;
		} else if (conf instanceof Configuration) {
			mdNode = (MdNode) conf.eContainer();
		} else {
			throw new RuntimeException("Unexpected");
		}
		// On a Configuration below a node, only configurable properties may be defined.
		if (mdNode != conf && !this.property.isConfigurable())
			return false;

		// For child-file nodes the overridable flag alone decides, skipping the xpath condition.
		if (mdNode.isSubMetaDataChildFile())
			return property.isOverridableOnChildFile();
		if (property.getXpathCondition() != null && !property.getXpathCondition().equals("")) {
			return Util.isXpathConditionValided(conf, property.getXpathCondition());
		}
		return true;
	}

	@Override
	public boolean isEnabled() {
		// Null, proxy or non-Configuration objects, a disposed property and read-only sections
		// disable the control.
		EObject eob = sectionHelper.getEObject();
		if (eob == null || eob.eIsProxy()) {
			return false;
		}
		if (!(eob instanceof Configuration)) {
			return false;
		}
		if (this.property == null) {
			return false;
		}
		final Configuration conf = (Configuration) eob;
		try {
			boolean enable = !sectionHelper.isReadOnly();
			if (!enable) {
				return false;
			}
			boolean hasValue = hasAttributeValue(conf);
			// A reference property counts as having a value even with no attribute, and then the
			// xpath condition, if non-empty, must also hold.
			hasValue = hasValue || this.property.getType() == PropertyType.REFERENCE;
			enable = hasValue;
			if (enable) {
				if (property.getXpathCondition() != null && !property.getXpathCondition().equals("")) {
					enable = Util.isXpathConditionValided(conf, property.getXpathCondition());
				}
			}
			return enable;
		} catch (Exception ex) {
			MdDiagramEditorPlugin.getInstance().getLog().error("Failed to compute Property enablement state", ex);
			// If enablement cannot be computed, the control stays enabled.
			return true;
		}
	}

	@Override
	public String getHint(String hintName) {
		if (property != null) {
			return property.getHint().get(hintName);
		}
		return null;
	}

	@Override
	public boolean hasHexadecimalControl() {
		if (property != null) {
			try {
				// Boolean.valueOf gives false for an absent hint, so only a "true" hint enables
				// the hexadecimal editor.
				return Boolean.valueOf(property.getHint().get("com.zenriza.ui.custom.out.common.properties.hint.hexadecimalEditor"));
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public IAddtionalControlBuilder getAdditionalControlBuilder() {
		// The builder is created only on the first call; once the reference exists it is not
		// recreated, so after the referent is reclaimed this returns null.
		if (controlBuilder == null) {
			controlBuilder = new SoftReference<UIControlDescriptor.IAddtionalControlBuilder>(AdditionalControlBuilderHelper.getBuilder(this));
		}
		return controlBuilder.get();
	}

}
