// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToHTMLImageUtil.
package org.eclipse.gmf.runtime.diagram.ui.render.util;

/** Copies a diagram to an image for an HTML page (the same image). */
public class CopyToHTMLImageUtil extends CopyToImageUtil {
}
