/*
 * Label that shows an image and acts as a button. Each mouse press calls the subclass's
 * onClickAction.
 */
package com.zenriza.ui.tools.widget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class ImageButton extends Label {

	public ImageButton(Composite parent, Image img) {
		super(parent, SWT.NONE);
		this.setImage(img);
		this.addMouseListener(new MouseListener() {

			public void mouseUp(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {
				onClickAction();
			}

			public void mouseDoubleClick(MouseEvent e) {

			}
		});
	}
	
	public abstract void onClickAction();

	/**
	 * SWT blocks subclassing of Label by default. This empty override allows it.
	 */
	@Override
	protected void checkSubclass() {
	}
	
}
