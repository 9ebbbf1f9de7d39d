// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel (called members only).
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

/** A label with icons before its text (the text may wrap); it shows selection and focus. */
public class WrappingLabel extends Figure implements PositionConstants {

	private String text = ""; //$NON-NLS-1$
	private final Map<Integer, Image> icons = new HashMap<Integer, Image>();
	private boolean selected;
	private boolean focus;
	private boolean textWrap;
	private int iconAlignment = LEFT;

	public WrappingLabel() {
	}

	public WrappingLabel(String text) {
		setText(text);
	}

	public WrappingLabel(Image image) {
		setIcon(image);
	}

	public WrappingLabel(String text, Image image) {
		setText(text);
		setIcon(image);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text; //$NON-NLS-1$
		revalidate();
		repaint();
	}

	public Image getIcon() {
		return getIcon(0);
	}

	public Image getIcon(int index) {
		return icons.get(Integer.valueOf(index));
	}

	public void setIcon(Image image) {
		setIcon(image, 0);
	}

	public void setIcon(Image image, int index) {
		if (image == null) {
			icons.remove(Integer.valueOf(index));
		} else {
			icons.put(Integer.valueOf(index), image);
		}
		revalidate();
		repaint();
	}

	/**
	 * Only stored and returned here: paintFigure always draws the icons to the left of the text,
	 * whereas GMF's WrappingLabel places them by this alignment.
	 */
	public void setIconAlignment(int alignment) {
		this.iconAlignment = alignment;
	}

	public int getIconAlignment() {
		return iconAlignment;
	}

	/**
	 * Only stored here, followed by a relayout: getPreferredSize measures the text on one line and
	 * paintFigure draws it on one line, whereas GMF's WrappingLabel wraps the text to its width
	 * when wrapping is on.
	 */
	public void setTextWrap(boolean wrap) {
		this.textWrap = wrap;
		revalidate();
	}

	public boolean isTextWrapOn() {
		return textWrap;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
		repaint();
	}

	public boolean hasFocus() {
		return focus;
	}

	protected boolean hasIcons() {
		return !icons.isEmpty();
	}

	/** Where the first icon is drawn, relative to the figure's bounds. */
	protected Point getIconLocation() {
		Rectangle area = getClientArea();
		return new Point(area.x - getBounds().x, area.y - getBounds().y);
	}

	/** The number of icon slots up to the last icon set. */
	public int getNumberofIcons() {
		int n = 0;
		for (Integer index : icons.keySet()) {
			n = Math.max(n, index.intValue() + 1);
		}
		return n;
	}

	public Dimension getIconSize(int index) {
		Image icon = getIcon(index);
		return icon == null ? new Dimension() : new Dimension(icon.getBounds().width, icon.getBounds().height);
	}

	private int iconsWidth() {
		int width = 0;
		for (Image icon : icons.values()) {
			width += icon.getBounds().width + 2;
		}
		return width;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension textSize = org.eclipse.draw2d.FigureUtilities.getTextExtents(text, getFont());
		int height = textSize.height;
		for (Image icon : icons.values()) {
			height = Math.max(height, icon.getBounds().height);
		}
		return new Dimension(textSize.width + iconsWidth(), height).expand(getInsets().getWidth(),
				getInsets().getHeight());
	}

	@Override
	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		Rectangle area = getClientArea();
		int x = area.x;
		for (int i = 0; i < icons.size() + 4; i++) {
			Image icon = icons.get(Integer.valueOf(i));
			if (icon != null) {
				graphics.drawImage(icon, x, area.y);
				x += icon.getBounds().width + 2;
			}
		}
		graphics.drawText(text, x, area.y);
		if (selected || focus) {
			graphics.drawFocus(area.x, area.y, area.width - 1, area.height - 1);
		}
	}
}
