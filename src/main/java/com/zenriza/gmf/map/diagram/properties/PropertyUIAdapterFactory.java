/*
 * Adapts an ItemProperty that has an IPropertyDescriptor into a UIControlDescriptor, so a generic
 * property UI can label, read, write and edit it. The inner descriptor answers layout and text
 * questions from the IPropertyDescriptor and reads from the ItemProperty value feature. It writes
 * through a SetCommand on the property's transactional editing domain, joining list values into
 * one semicolon-separated string. For unbounded properties it opens a dialog with a key/value,
 * list or free-string control.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.extension.properties.IPropertyDescriptor;
import com.zenriza.ui.custom.out.common.properties.AbstractKeyValueControl;
import com.zenriza.ui.custom.out.common.properties.AbstractUnboundedControl;
import com.zenriza.ui.custom.out.common.properties.CustomFeatureEditorDialog;
import com.zenriza.ui.custom.out.common.properties.ListUnboundedControl;
import com.zenriza.ui.custom.out.common.properties.StringUnboundedControl;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Display;

public class PropertyUIAdapterFactory implements IAdapterFactory {

	/**
	 * Dialog control that edits key/value pairs held in a TreeMap, so keys stay unique and sorted
	 * and the output is ordered by key.
	 */
	class KeyValueControl extends AbstractKeyValueControl {

		public KeyValueControl(ILabelProvider labelProvider,
				IKeyValueProvider valueProvider) {
			super(labelProvider, valueProvider);
		}

		TreeMap<String, String> entries = new TreeMap<String, String>();

		@Override
		protected String getKeyLabel(Object data) {
			return (String) data;
		}

		@Override
		protected String getValueLabel(Object data) {
			return (String) data;
		}

		/**
		 * Moving items up or down does nothing here, because the sorted map alone fixes the order.
		 */
		@Override
		protected void handleDownItem(Object item) {

		}

		@Override
		protected void handleUpItem(Object item) {

		}

		@Override
		protected void handleRemoveItem(List items) {
			for (Object item : items) {
				entries.remove(item);
			}
		}

		@Override
		protected void handleAddItem(Object item) {
			if (item != null) {
				String[] obj = (String[]) item;
				String k = obj[0];
				String v = obj[1];
				if (k != null && !k.trim().isEmpty() && v != null
						&& !v.trim().isEmpty()) {
					entries.put(k, v);
				}
			}
		}

		@Override
		public Object initializeInput(Object data) {
			List values = ((ItemProperty) data).getValuesObject();
			for (Object item : values) {
				if (item instanceof String) {
					String[] parts = ((String) item).split("=");
					String k = parts[0];
					String v = "";
					if (parts.length > 1) {
						v = parts[1];
					}
					entries.put(k, v);
				}
			}
			return entries.keySet();
		}

		@SuppressWarnings("rawtypes")
		public EList getResult() {
			StringBuffer buf = new StringBuffer();
			for (String e : entries.keySet()) {
				if (buf.length() > 0)
					buf.append(";");
				buf.append(e + "=" + entries.get(e));
			}
			BasicEList result = new BasicEList();
			result.add(buf.toString());
			return result;
		}

	}

	private WeakHashMap<ItemProperty, WeakReference<UIControlDescriptor>> map = new WeakHashMap<ItemProperty, WeakReference<UIControlDescriptor>>();

	@SuppressWarnings("rawtypes")
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType.equals(UIControlDescriptor.class)
				&& adaptableObject instanceof ItemProperty) {
			IPropertyDescriptor desc = ((ItemProperty) adaptableObject).getDescriptor();
			if (desc != null) {
				UIControlDescriptor res = null;
				map.get(adaptableObject);
				if (res == null) {
					// Builds a descriptor whose label spans one column and whose control spans
					// two.
					res = new ItemPropertyUIControlDescriptor((ItemProperty) adaptableObject, 1, 2);
					map.put((ItemProperty) adaptableObject, new WeakReference<UIControlDescriptor>(res));
				}
				return res;
			}
		}
		return null;
	}

	@SuppressWarnings("rawtypes")
	public Class[] getAdapterList() {
		return new Class[] { UIControlDescriptor.class };
	}

	private class ItemPropertyUIControlDescriptor implements
			UIControlDescriptor, UIControlDescriptor.Setter, UIControlDescriptor.ValueProvider,
			UIControlDescriptor.IUnboundedEditorProvider {

		private ItemProperty prop;
		private IPropertyDescriptor desc;
		private int labelHSpan;
		private int controlHSpan;
		private Type type;
		private EStructuralFeature feature;

		public ItemPropertyUIControlDescriptor(ItemProperty prop,
				int labelHSpan, int controlHSpan) {
			super();
			this.desc = prop.getDescriptor();
			this.prop = prop;
			// Maps the descriptor's type by ordinal, so both enums must list their constants in
			// the same order. A constant past the end of Type.values() throws.
			this.type = Type.values()[desc.getType().ordinal()];
			this.labelHSpan = labelHSpan;
			this.controlHSpan = controlHSpan;
			feature = MapPackage.eINSTANCE.getItemProperty_Value();
		}

		public Type getType() {
			return type;
		}

		public boolean isUnbounded() {
			return desc.isUnbounded();
		}

		public String getControlLabel() {
			return desc.getDisplayLabel();
		}
		@Override
		public String getControlTooltype() {
			return desc.getUITooltip();
		}

		public boolean isControlMultiline() {
			return desc.isUIMultiline();
		}

		public boolean isHyperlink() {
			return false;
		}

		public boolean isEditable() {
			// Every type except REFERENCE counts as editable.
			if (getType() != Type.REFERENCE)
			{
				return true;
			}
			return false;
		}
		
		public boolean refreshUIOnValueChange() {
			return false;
		}

		public boolean isEnabled() {
			return true;
		}

		public ValueProvider getValueProvider() {
			return this;
		}

		public String getPropertyCode() {
			return desc.getCode();
		}

		public Setter getPropertySetter() {
			return this;
		}

		public int getLabelHorizontalSpan() {
			return labelHSpan;
		}

		public int getControlHorizontalSpan() {
			return controlHSpan;
		}

		@SuppressWarnings("rawtypes")
		public List<LinkedControlDescriptor> getLinkedDescriptors() {
			return Collections.EMPTY_LIST;
		}

		public IUnboundedEditorProvider getUnboundedEditorProvider() {
			return this;
		}

		/**
		 * Turns the new value into the form stored on the value feature, then applies it as a
		 * SetCommand on the editing domain's command stack, where it can be undone. BOOLEAN and
		 * PASSWORD values become their toString form.
		 */
		public void changeValue(Object newValue) {
			EditingDomain editingDomain = TransactionUtil.getEditingDomain(prop);
			SetCommand command = null;
			Object val = newValue;
			switch (getType()) {
			case BOOLEAN:
				val = newValue.toString();
				break;
			case STRING:
			case REFERENCE:
				// For unbounded STRING or REFERENCE values a list such as ["a","b"] becomes "a;b".
				// A value that is not a List is kept as it is.
				if (isUnbounded()) {
					if (newValue instanceof List) {
						StringBuffer buffer = new StringBuffer();
						for (Object o : (List) newValue) {
							if (buffer.length() > 0) {
								buffer.append(";");
							}
							buffer.append((String) o);
						}
						val = buffer.toString();
					}
				} else {
					val = newValue.toString();
				}
				break;
			case PASSWORD:
				val = newValue.toString();
				break;
			case LIST:
				if (isUnbounded()) {
					if (newValue instanceof List) {
						StringBuffer buffer = new StringBuffer();
						for (Object o : (List) newValue) {
							if (buffer.length() > 0) {
								buffer.append(";");
							}
							buffer.append((String) o);
						}
						val = buffer.toString();
					}
				} else {
					val = newValue.toString();
				}
				break;
			}
			if (getType() == Type.BOOLEAN) {
				val = newValue.toString();
			}
			// If building the command throws, the exception is swallowed and nothing is executed,
			// so the model stays unchanged.
			try {
				command = new SetCommand(editingDomain, prop,
										feature, val);
			} catch (Exception e1) {
			}
			if (command != null) {
				editingDomain.getCommandStack().execute(command);
			}
		}

		public Object getValueFromObject() {
			Object o = prop.eGet(feature);
			// Booleans are stored as strings, so "true" in any letter case reads back as TRUE and
			// any other string as FALSE.
			if (getType() == Type.BOOLEAN) {
				if ((o instanceof String)) {
					return Boolean.valueOf((String) o);
				}
			}
			return o;
		}

		public Object getValueFromControl() {
			return null;
		}

		/**
		 * Returns "" for null and otherwise uses the descriptor's value provider label when there
		 * is one, falling back to toString.
		 */
		public String getLabel(Object value) {
			if (value == null)
				return "";
			if (desc.getValueProvider() != null) {
				return desc.getValueProvider().getLabel(value);
			}
			return value.toString();
		}

		@SuppressWarnings("rawtypes")
		public List<Object> getPotentialValues(Object data) {
			// Without a value provider no choices are offered and the list is empty.
			if (desc.getValueProvider() != null) {
				return (List<Object>) desc.getValueProvider().getPotentialValues(data);
			}
			return Collections.EMPTY_LIST;
		}

		public void dispose() {
		}

		public boolean canReadFromControl() {
			return false;
		}

		/**
		 * Must run on the UI thread, because it takes its parent shell from Display.getCurrent().
		 * It returns the dialog's result when OK is pressed and null on cancel.
		 */
		public Object openEditor() {
			@SuppressWarnings("rawtypes")
			FeatureEditorDialog dialog = null;
			ILabelProvider labelProvider = new AdapterFactoryLabelProvider(MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());
			CustomFeatureEditorDialog editor;
			if (desc.isUnbounded() && desc.isKeyValue()) {
				// The key/value control reads its starting pairs from the ItemProperty passed
				// here, which initializeInput casts back to ItemProperty.
				editor = new CustomFeatureEditorDialog(
				        Display.getCurrent().getActiveShell(),
				        prop, 
						new KeyValueControl(labelProvider, null),
						desc.getDisplayLabel(), prop);
			} else {
				AbstractUnboundedControl control;
				List curVals = (List) prop.getValuesObject();
				if (desc.getType() == IPropertyDescriptor.Type.List) {
					// List types take their choices from the descriptor's value provider, so such
					// a property needs one.
					control = new ListUnboundedControl(labelProvider, desc.getValueProvider().getPotentialValues(prop));
				} else {
				    control = new StringUnboundedControl(labelProvider);
				}
				editor = new CustomFeatureEditorDialog(
				        Display.getCurrent().getActiveShell(),
				        prop, 
				        control,
						desc.getDisplayLabel(), curVals);
			}
			if (editor.open() == FeatureEditorDialog.OK) {
				return editor.getResult();
			} else {
				return null;
			}
		}

		@Override
		public String getHint(String hintName) {
			return null;
		}

		@Override
		public boolean hasHexadecimalControl() {
			return false;
		}

		@Override
		public IAddtionalControlBuilder getAdditionalControlBuilder() {
			return null;
		}
		
	}

}
