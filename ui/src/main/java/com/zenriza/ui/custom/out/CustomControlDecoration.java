package com.zenriza.ui.custom.out;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;

/**
 * Control decoration whose hover can show an image beside the description text. Without hover
 * image, the usual hover shows the text alone.
 */
public class CustomControlDecoration extends ControlDecoration {

	private org.eclipse.swt.graphics.Image hoverImage;

	private final ToolTip imageHover;

	public CustomControlDecoration(final Control control, int position) {
		super(control, position);
		imageHover = new ToolTip(control.getParent(), ToolTip.NO_RECREATE, false) {
			@Override
			protected boolean shouldCreateToolTip(Event event) {
				return hoverImage != null && isVisible() && getDecorationRectangle(control.getParent()).contains(event.x, event.y);
			}

			@Override
			protected Composite createToolTipContentArea(Event event, Composite parent) {
				Composite area = new Composite(parent, SWT.NONE);
				area.setLayout(new GridLayout(2, false));
				area.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
				Label image = new Label(area, SWT.NONE);
				image.setBackground(area.getBackground());
				image.setImage(hoverImage);
				Label text = new Label(area, SWT.WRAP);
				text.setBackground(area.getBackground());
				text.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
				text.setText(getDescriptionText() == null ? "" : getDescriptionText()); //$NON-NLS-1$
				return area;
			}
		};
	}

	/**
	 * Sets the image shown in the hover beside the description text; null shows the text alone.
	 */
	public void setHoverImage(org.eclipse.swt.graphics.Image image) {
		this.hoverImage = image;
		setShowHover(image == null);
	}

	@Override
	public void dispose() {
		imageHover.deactivate();
		super.dispose();
	}
}
