package com.torrimex.ui.tools;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

/**
 * Mouse listener for buttons: subclasses react to the click in {@link #mouseUp(MouseEvent)}; the
 * double-click and mouse-down events are ignored.
 */
public abstract class OnClickMouseListener implements MouseListener {

	@Override
	public void mouseDoubleClick(MouseEvent e) {
	}

	@Override
	public void mouseDown(MouseEvent e) {
	}

	@Override
	public abstract void mouseUp(MouseEvent e);
}
