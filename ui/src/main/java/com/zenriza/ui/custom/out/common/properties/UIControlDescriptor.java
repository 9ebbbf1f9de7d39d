package com.zenriza.ui.custom.out.common.properties;

import java.util.List;

/**
 * Description of a property shown as a control of a property section: its type, label, values
 * and how a new value is set. {@link ControlFactory} builds the {@link UIControl} of a descriptor.
 */
public interface UIControlDescriptor {

	/** Hint: a message telling the property is deprecated; its label is then struck through. */
	String HINT_DEPRECATED_MESSAGE = "com.zenriza.ui.custom.out.common.properties.hint.deprecated.message"; //$NON-NLS-1$

	/**
	 * The type of a property. The first five follow the types of the mapping's item properties, in
	 * the same order.
	 */
	enum Type {
		BOOLEAN, STRING, PASSWORD, REFERENCE, LIST, FILE
	}

	/**
	 * Gives the values of a property: its current value, the value typed in its control, the
	 * values it may take and their labels.
	 */
	interface ValueProvider {

		Object getValueFromObject();

		Object getValueFromControl();

		/**
		 * @return whether {@link #getValueFromControl()} gives the value to set, rather than the
		 *         value the control holds
		 */
		boolean canReadFromControl();

		String getLabel(Object value);

		/**
		 * @return the values proposed for an input of the control, or null for none (a raw list:
		 *         providers of texts give a list of String)
		 */
		@SuppressWarnings("rawtypes")
		List getPotentialValues(Object data);

		void dispose();
	}

	/**
	 * Sets a new value of the property in the model.
	 */
	interface Setter {
		void changeValue(Object newValue);
	}

	/**
	 * Edits the values of a property that takes many ({@link UIControlDescriptor#isUnbounded()}).
	 */
	interface IUnboundedEditorProvider {

		/**
		 * Opens the editor of the values.
		 * 
		 * @return the new values, or null when the user cancelled
		 */
		Object openEditor();
	}

	/**
	 * A descriptor that updates its control from the model after a value change.
	 */
	interface IRefreshable {
		void refreshUIControl();
	}

	/**
	 * One of the chained combos choosing the value of a property: each restricts the values of the
	 * next one, and the last one holds the value.
	 */
	interface LinkedControlDescriptor {

		LinkedControlDescriptor getParent();

		LinkedControlDescriptor getChild();

		String getControlLabel();

		String getControlTooltip();

		ValueProvider getValueProvider();

		/** @return the descriptor of the property */
		UIControlDescriptor getOwnerDescriptor();

		/** Gives the descriptor the control built for it. */
		void setControl(UILinkedControl linkedControl);
	}

	/**
	 * Adds controls, for example buttons, beside the control of a property. Named by a hint of the
	 * property.
	 */
	interface IAddtionalControlBuilder {
		void build(UIControl control, UIControlDescriptor descriptor);
	}

	Type getType();

	boolean isUnbounded();

	String getControlLabel();

	/** @return the tool tip of the control, or null */
	String getControlTooltype();

	boolean isControlMultiline();

	/** @return whether the label is a hyperlink, which the section uses to set or unset the value */
	boolean isHyperlink();

	boolean isEditable();

	boolean isEnabled();

	/** @return whether the control is refreshed from the model once a new value is set */
	boolean refreshUIOnValueChange();

	ValueProvider getValueProvider();

	String getPropertyCode();

	Setter getPropertySetter();

	int getLabelHorizontalSpan();

	int getControlHorizontalSpan();

	List<LinkedControlDescriptor> getLinkedDescriptors();

	IUnboundedEditorProvider getUnboundedEditorProvider();

	/** @return the value of a hint of the property, or null */
	String getHint(String hintName);

	/** @return whether the hexadecimal codes of the value are shown beside it */
	boolean hasHexadecimalControl();

	/** @return the builder of additional controls, or null */
	IAddtionalControlBuilder getAdditionalControlBuilder();
}
