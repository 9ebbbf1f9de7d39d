package com.zenriza.ui.custom.out.common.properties;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Builds the controls of a property from its {@link UIControlDescriptor}, in a parent with a grid
 * layout: the label over {@link UIControlDescriptor#getLabelHorizontalSpan()} columns, then the
 * value over the other columns of the row: the main control and, beside it, the additional
 * composite. The main control is a check box for a BOOLEAN, a combo of the potential values for a
 * LIST or a REFERENCE, a password text, a styled text for a FILE or a multi-line STRING, a text
 * for other STRINGs, and a read-only text with a "..." button opening the values editor for an
 * unbounded property. A property with linked descriptors gets their chained combos, the last one
 * being the main control.
 */
public class ControlFactory {

	protected TabbedPropertySheetWidgetFactory widgetFactory;

	public ControlFactory(TabbedPropertySheetWidgetFactory widgetFactory) {
		this.widgetFactory = widgetFactory;
	}

	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	/**
	 * Strikes through the text of a control (a deprecated property's label).
	 */
	public static class DeprecatedPaintListener implements PaintListener {
		@Override
		public void paintControl(PaintEvent e) {
			Control control = (Control) e.widget;
			Point size = control.getSize();
			e.gc.setForeground(control.getForeground());
			e.gc.drawLine(0, size.y / 2, size.x, size.y / 2);
		}
	}

	public UIControl createControl(Composite parent, UIControlDescriptor desc) {
		int labelSpan = Math.max(1, desc.getLabelHorizontalSpan());
		int valueSpan = Math.max(1, desc.getControlHorizontalSpan());
		if (parent.getLayout() instanceof GridLayout) {
			valueSpan = Math.max(valueSpan, ((GridLayout) parent.getLayout()).numColumns - labelSpan);
		}

		String text = desc.getControlLabel() == null ? "" : desc.getControlLabel(); //$NON-NLS-1$
		Control label = desc.isHyperlink() ? widgetFactory.createHyperlink(parent, text, SWT.NONE) : widgetFactory.createLabel(parent, text);
		label.setLayoutData(new GridData(SWT.BEGINNING, desc.isControlMultiline() ? SWT.BEGINNING : SWT.CENTER, false, false, labelSpan, 1));
		label.setToolTipText(desc.getControlTooltype());
		String deprecated = desc.getHint(UIControlDescriptor.HINT_DEPRECATED_MESSAGE);
		if (deprecated != null) {
			label.addPaintListener(new DeprecatedPaintListener());
			label.setToolTipText(deprecated);
		}
		UIControl control = new UIControl(desc, label);

		// The cell of the value: the linked combos and the main control, then the additional composite.
		Composite cell = widgetFactory.createComposite(parent);
		GridLayout cellLayout = new GridLayout(2, false);
		cellLayout.marginWidth = 0;
		cellLayout.marginHeight = 0;
		cell.setLayout(cellLayout);
		cell.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, desc.isControlMultiline(), valueSpan, 1));

		List<UIControlDescriptor.LinkedControlDescriptor> linked = desc.getLinkedDescriptors();
		if (linked != null && !linked.isEmpty()) {
			createLinkedControls(cell, control, desc, linked);
		} else {
			createMainControl(cell, control, desc);
		}
		Composite additional = widgetFactory.createComposite(cell);
		GridLayout additionalLayout = new GridLayout(0, false);
		additionalLayout.marginWidth = 0;
		additionalLayout.marginHeight = 0;
		additional.setLayout(additionalLayout);
		additional.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		control.setAdditionalControlComposite(additional);

		if (desc.isUnbounded() && (linked == null || linked.isEmpty())) {
			Button button = widgetFactory.createButton(additional, "...", SWT.PUSH); //$NON-NLS-1$
			control.setUnboundedButton(button);
			control.addControl(button, false);
		}
		if (desc.hasHexadecimalControl()) {
			createHexadecimalControl(additional, control);
		}
		control.getMainControl().setToolTipText(desc.getControlTooltype());
		UIControlDescriptor.IAddtionalControlBuilder builder = desc.getAdditionalControlBuilder();
		if (builder != null) {
			builder.build(control, desc);
		}
		return control;
	}

	private void createMainControl(Composite cell, UIControl control, UIControlDescriptor desc) {
		Control main;
		ComboViewer viewer = null;
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		if (desc.isUnbounded()) {
			main = widgetFactory.createText(cell, "", SWT.READ_ONLY); //$NON-NLS-1$
		} else {
			switch (desc.getType()) {
			case BOOLEAN:
				main = widgetFactory.createButton(cell, "", SWT.CHECK); //$NON-NLS-1$
				data = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
				break;
			case LIST:
			case REFERENCE:
				CCombo combo = widgetFactory.createCCombo(cell, SWT.BORDER);
				viewer = createComboViewer(combo, desc.getValueProvider());
				main = combo;
				break;
			case PASSWORD:
				main = widgetFactory.createText(cell, "", SWT.PASSWORD); //$NON-NLS-1$
				break;
			case FILE:
				main = createStyledText(cell, SWT.SINGLE);
				break;
			default:
				if (desc.isControlMultiline()) {
					main = createStyledText(cell, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
					data = new GridData(SWT.FILL, SWT.FILL, true, true);
					data.heightHint = 4 * ((StyledText) main).getLineHeight();
				} else {
					main = widgetFactory.createText(cell, ""); //$NON-NLS-1$
				}
				break;
			}
		}
		main.setLayoutData(data);
		control.setMainControl(main, viewer);
	}

	private StyledText createStyledText(Composite parent, int style) {
		StyledText text = new StyledText(parent, style | SWT.BORDER);
		widgetFactory.adapt(text, true, false);
		return text;
	}

	/**
	 * A viewer proposing the potential values of its input, with their labels.
	 */
	private ComboViewer createComboViewer(CCombo combo, final UIControlDescriptor.ValueProvider provider) {
		ComboViewer viewer = new ComboViewer(combo);
		viewer.setContentProvider(new IStructuredContentProvider() {
			@Override
			public Object[] getElements(Object inputElement) {
				List<?> values = provider == null ? null : provider.getPotentialValues(inputElement);
				return values == null ? new Object[0] : ArrayContentProvider.getInstance().getElements(values);
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				String label = provider == null ? null : provider.getLabel(element);
				return label != null ? label : String.valueOf(element);
			}
		});
		return viewer;
	}

	/**
	 * One labelled combo per linked descriptor; choosing in one refreshes the next ones. The last
	 * combo is the main control.
	 */
	private void createLinkedControls(Composite cell, UIControl control, UIControlDescriptor desc, List<UIControlDescriptor.LinkedControlDescriptor> linked) {
		Composite combos = widgetFactory.createComposite(cell);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		combos.setLayout(layout);
		combos.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		UILinkedControl previous = null;
		for (UIControlDescriptor.LinkedControlDescriptor descriptor : linked) {
			Control label = widgetFactory.createLabel(combos, descriptor.getControlLabel() == null ? "" : descriptor.getControlLabel()); //$NON-NLS-1$
			label.setToolTipText(descriptor.getControlTooltip());
			CCombo combo = widgetFactory.createCCombo(combos, SWT.BORDER | SWT.READ_ONLY);
			combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			ComboViewer viewer = createComboViewer(combo, descriptor.getValueProvider());
			UILinkedControl linkedControl = new UILinkedControl(descriptor, label, viewer);
			if (previous != null) {
				final ComboViewer next = viewer;
				previous.getViewer().addSelectionChangedListener(e -> next.refresh());
			}
			descriptor.setControl(linkedControl);
			control.putLinkedControl(descriptor, linkedControl);
			previous = linkedControl;
		}
		control.setMainControl(previous.getViewer().getCCombo(), previous.getViewer());
	}

	/**
	 * A read-only text showing the hexadecimal codes of the characters of the value, e.g. "09" for a
	 * tabulation.
	 */
	private void createHexadecimalControl(Composite additional, final UIControl control) {
		final Text hex = widgetFactory.createText(additional, "", SWT.READ_ONLY); //$NON-NLS-1$
		GridData data = new GridData(SWT.FILL, SWT.CENTER, false, false);
		data.widthHint = 80;
		hex.setLayoutData(data);
		control.addControl(hex, false);
		control.addValueListener(() -> {
			Control main = control.getMainControl();
			String value = main instanceof Text ? ((Text) main).getText() : main instanceof StyledText ? ((StyledText) main).getText() : ""; //$NON-NLS-1$
			if (!hex.isDisposed()) {
				hex.setText(toHexadecimal(value));
			}
		});
	}

	/**
	 * @return the hexadecimal codes of the characters of a text, separated by spaces
	 */
	public static String toHexadecimal(String value) {
		StringBuilder hex = new StringBuilder();
		for (char c : value.toCharArray()) {
			if (hex.length() > 0) {
				hex.append(' ');
			}
			hex.append(String.format("%02X", Integer.valueOf(c))); //$NON-NLS-1$
		}
		return hex.toString();
	}
}
