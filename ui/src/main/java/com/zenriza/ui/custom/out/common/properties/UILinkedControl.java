/*
 * Holds the linked descriptor of one chained combo together with the label and combo viewer built
 * for it, with no logic of its own. UIControl keeps one per linked descriptor and enables or
 * disables its viewer's control along with the main control.
 */
package com.zenriza.ui.custom.out.common.properties;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.widgets.Control;

/**
 * The combo of a {@link UIControlDescriptor.LinkedControlDescriptor}, with its label.
 */
public class UILinkedControl {

	private final UIControlDescriptor.LinkedControlDescriptor descriptor;
	private final Control labelControl;
	private final ComboViewer viewer;

	public UILinkedControl(UIControlDescriptor.LinkedControlDescriptor descriptor, Control labelControl, ComboViewer viewer) {
		this.descriptor = descriptor;
		this.labelControl = labelControl;
		this.viewer = viewer;
	}

	public UIControlDescriptor.LinkedControlDescriptor getDescriptor() {
		return descriptor;
	}

	public Control getLabelControl() {
		return labelControl;
	}

	public ComboViewer getViewer() {
		return viewer;
	}
}
