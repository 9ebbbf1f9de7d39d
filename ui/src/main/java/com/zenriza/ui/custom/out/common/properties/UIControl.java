package com.zenriza.ui.custom.out.common.properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * The controls of a property built by {@link ControlFactory}: its label, its main control (a check
 * box, a text, or a combo with its viewer), the composite beside it for more controls, and the
 * chained combos of its linked descriptors. Once {@link #hookListeners()} is called, a value
 * entered by the user goes to the descriptor's setter.
 */
public class UIControl {

	private final UIControlDescriptor descriptor;
	private final Control labelControl;
	private Control mainControl;
	private ComboViewer viewer;
	private Composite additionalControlComposite;
	private Button unboundedButton;
	private final Map<Control, Boolean> additionalControls = new LinkedHashMap<Control, Boolean>();
	private final Map<UIControlDescriptor.LinkedControlDescriptor, UILinkedControl> linkedControls = new HashMap<UIControlDescriptor.LinkedControlDescriptor, UILinkedControl>();
	private final List<Runnable> valueListeners = new ArrayList<Runnable>();

	/** Set while the value is put in the controls, so that it does not go back to the model. */
	private boolean settingValue;

	/** The text last shown or set, so that leaving an unchanged text sets nothing. */
	private String lastText;

	public UIControl(UIControlDescriptor descriptor, Control labelControl) {
		this.descriptor = descriptor;
		this.labelControl = labelControl;
	}

	void setMainControl(Control mainControl, ComboViewer viewer) {
		this.mainControl = mainControl;
		this.viewer = viewer;
	}

	void setAdditionalControlComposite(Composite composite) {
		this.additionalControlComposite = composite;
	}

	void setUnboundedButton(Button button) {
		this.unboundedButton = button;
	}

	void putLinkedControl(UIControlDescriptor.LinkedControlDescriptor linked, UILinkedControl control) {
		linkedControls.put(linked, control);
	}

	/** Runs each time the shown value changes, from the model or from the user. */
	void addValueListener(Runnable listener) {
		valueListeners.add(listener);
	}

	public UIControlDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * @return the label, a hyperlink when the descriptor asks for one
	 */
	public Control getLabelControl() {
		return labelControl;
	}

	/**
	 * @return the check box (Button), text (Text or StyledText) or combo (CCombo) of the value
	 */
	public Control getMainControl() {
		return mainControl;
	}

	/**
	 * @return the viewer of the combo, null when the main control is not a combo
	 */
	public ComboViewer getViewer() {
		return viewer;
	}

	/**
	 * @return the composite beside the main control, where controls such as buttons are added
	 */
	public Composite getAdditionalControlComposite() {
		return additionalControlComposite;
	}

	/**
	 * @return the combo of a linked descriptor
	 */
	public UILinkedControl getLinkedControl(UIControlDescriptor.LinkedControlDescriptor linked) {
		return linkedControls.get(linked);
	}

	/**
	 * Adds a control built beside the main control (in the additional composite or elsewhere).
	 * 
	 * @param followEnablement
	 *            whether it is enabled and disabled with the main control; otherwise it stays as it
	 *            is
	 */
	public void addControl(Control control, boolean followEnablement) {
		additionalControls.put(control, Boolean.valueOf(followEnablement));
		if (control.getParent() == additionalControlComposite && additionalControlComposite.getLayout() instanceof GridLayout) {
			((GridLayout) additionalControlComposite.getLayout()).numColumns = additionalControlComposite.getChildren().length;
			additionalControlComposite.getParent().layout(true, true);
		}
	}

	/**
	 * Enables the controls of the value, and the hyperlink of the label apart.
	 */
	public void setEnabled(boolean enabled, boolean hyperlinkEnabled) {
		mainControl.setEnabled(enabled);
		if (unboundedButton != null) {
			unboundedButton.setEnabled(enabled);
		}
		for (Map.Entry<Control, Boolean> e : additionalControls.entrySet()) {
			if (e.getValue().booleanValue() && !e.getKey().isDisposed()) {
				e.getKey().setEnabled(enabled);
			}
		}
		for (UILinkedControl linked : linkedControls.values()) {
			linked.getViewer().getControl().setEnabled(enabled);
		}
		if (labelControl instanceof Hyperlink) {
			labelControl.setEnabled(hyperlinkEnabled);
		}
	}

	/**
	 * Shows a value in the main control: a Boolean (or "true") in a check box; a text, the labels
	 * of a list's elements joined with ", ", or the label of another value in a text; in a combo,
	 * the proposed value selected, or the label of a value it does not propose.
	 */
	public void setValue(Object value) {
		settingValue = true;
		try {
			if (mainControl instanceof Button) {
				((Button) mainControl).setSelection(Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value))); //$NON-NLS-1$
			} else if (viewer != null) {
				setComboValue(value);
			} else if (mainControl instanceof Text || mainControl instanceof StyledText) {
				lastText = toText(value);
				if (mainControl instanceof Text) {
					((Text) mainControl).setText(lastText);
				} else {
					((StyledText) mainControl).setText(lastText);
				}
			}
		} finally {
			settingValue = false;
		}
		fireValueChanged();
	}

	private void setComboValue(Object value) {
		boolean proposed = false;
		if (value != null && viewer.getContentProvider() != null) {
			for (Object element : ((org.eclipse.jface.viewers.IStructuredContentProvider) viewer.getContentProvider()).getElements(viewer.getInput())) {
				if (value.equals(element)) {
					proposed = true;
					break;
				}
			}
		}
		if (proposed) {
			viewer.setSelection(new StructuredSelection(value), true);
		} else {
			viewer.setSelection(StructuredSelection.EMPTY);
			((CCombo) mainControl).setText(toText(value));
		}
		lastText = ((CCombo) mainControl).getText();
	}

	private String toText(Object value) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		if (value instanceof String) {
			return (String) value;
		}
		UIControlDescriptor.ValueProvider provider = descriptor.getValueProvider();
		if (value instanceof List) {
			StringBuilder text = new StringBuilder();
			for (Object element : (List<?>) value) {
				if (text.length() > 0) {
					text.append(", "); //$NON-NLS-1$
				}
				text.append(provider != null ? provider.getLabel(element) : String.valueOf(element));
			}
			return text.toString();
		}
		String label = provider != null ? provider.getLabel(value) : null;
		return label != null ? label : value.toString();
	}

	private String currentText() {
		if (mainControl instanceof Text) {
			return ((Text) mainControl).getText();
		}
		if (mainControl instanceof StyledText) {
			return ((StyledText) mainControl).getText();
		}
		if (mainControl instanceof CCombo) {
			return ((CCombo) mainControl).getText();
		}
		return null;
	}

	private void fireValueChanged() {
		for (Runnable listener : valueListeners) {
			listener.run();
		}
	}

	/**
	 * Sends the values the user enters to the descriptor's setter: at once for a check box or a
	 * value chosen in a combo, when the user presses Enter in or leaves a text that changed, and
	 * the result of the values editor of an unbounded property.
	 */
	public void hookListeners() {
		if (mainControl instanceof Button) {
			mainControl.addListener(SWT.Selection, e -> commit(Boolean.valueOf(((Button) mainControl).getSelection())));
		} else if (viewer != null) {
			viewer.addSelectionChangedListener(event -> {
				if (!settingValue && !event.getSelection().isEmpty()) {
					lastText = ((CCombo) mainControl).getText();
					commit(((IStructuredSelection) event.getSelection()).getFirstElement());
				}
			});
			mainControl.addListener(SWT.DefaultSelection, e -> commitText());
			mainControl.addListener(SWT.FocusOut, e -> commitText());
		} else if (unboundedButton == null) {
			if ((mainControl.getStyle() & SWT.MULTI) == 0) {
				mainControl.addListener(SWT.DefaultSelection, e -> commitText());
			}
			mainControl.addListener(SWT.FocusOut, e -> commitText());
		}
		if (unboundedButton != null) {
			unboundedButton.addListener(SWT.Selection, e -> {
				UIControlDescriptor.IUnboundedEditorProvider editor = descriptor.getUnboundedEditorProvider();
				Object values = editor == null ? null : editor.openEditor();
				if (values != null) {
					setter(values);
					setValue(values);
				}
			});
		}
		if (mainControl instanceof Text || mainControl instanceof StyledText) {
			mainControl.addListener(SWT.Modify, e -> fireValueChanged());
		}
	}

	private void commitText() {
		String text = currentText();
		if (!settingValue && text != null && !text.equals(lastText)) {
			lastText = text;
			commit(text);
		}
	}

	private void commit(Object controlValue) {
		if (settingValue) {
			return;
		}
		UIControlDescriptor.ValueProvider provider = descriptor.getValueProvider();
		Object value = provider != null && provider.canReadFromControl() ? provider.getValueFromControl() : controlValue;
		setter(value);
		fireValueChanged();
	}

	private void setter(Object value) {
		UIControlDescriptor.Setter setter = descriptor.getPropertySetter();
		if (setter != null) {
			setter.changeValue(value);
		}
		if (descriptor.refreshUIOnValueChange() && descriptor instanceof UIControlDescriptor.IRefreshable) {
			((UIControlDescriptor.IRefreshable) descriptor).refreshUIControl();
		}
	}
}
