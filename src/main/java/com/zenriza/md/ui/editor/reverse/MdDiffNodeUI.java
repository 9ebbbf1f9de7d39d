package com.zenriza.md.ui.editor.reverse;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;

/**
 * The fonts of the rows of the reverse compare tree: bold for new nodes, italic for updated ones
 * and for unchanged ones with changes below. Both come from the JFace font registry, which owns
 * them.
 */
public class MdDiffNodeUI {

	public static final Font myFontBold = JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT);

	public static final Font myFontItalic = JFaceResources.getFontRegistry().getItalic(JFaceResources.DEFAULT_FONT);

	private MdDiffNodeUI() {
	}
}
