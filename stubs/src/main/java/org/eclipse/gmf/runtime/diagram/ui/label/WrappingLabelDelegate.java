// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.label.WrappingLabelDelegate.
package org.eclipse.gmf.runtime.diagram.ui.label;

import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.swt.graphics.Image;

/** The label delegate of a wrapping label. */
public class WrappingLabelDelegate implements ILabelDelegate {

	private final WrappingLabel label;
	private boolean underline;
	private boolean strikeThrough;

	public WrappingLabelDelegate(WrappingLabel label) {
		this.label = label;
	}

	public String getText() {
		return label.getText();
	}

	public void setText(String text) {
		label.setText(text);
	}

	public Image getIcon(int index) {
		return label.getIcon(index);
	}

	public void setIcon(Image icon, int index) {
		label.setIcon(icon, index);
	}

	/**
	 * The flag is only stored here and never reaches the WrappingLabel, so the text is drawn
	 * without underline or strike-through, unlike GMF's delegate, which sets them on the label.
	 */
	public void setTextUnderline(boolean underline) {
		this.underline = underline;
	}

	public void setTextStrikeThrough(boolean strikeThrough) {
		this.strikeThrough = strikeThrough;
	}

	public boolean isTextUnderline() {
		return underline;
	}

	public boolean isTextStrikeThrough() {
		return strikeThrough;
	}
}
