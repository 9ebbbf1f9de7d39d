// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.label.ILabelDelegate (called members only).
package org.eclipse.gmf.runtime.diagram.ui.label;

import org.eclipse.swt.graphics.Image;

/** The label figure behind a text edit part: text, icons, underline and strike-through. */
public interface ILabelDelegate {

	String getText();

	void setText(String text);

	Image getIcon(int index);

	void setIcon(Image icon, int index);

	void setTextUnderline(boolean underline);

	void setTextStrikeThrough(boolean strikeThrough);
}
