// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoration.
package org.eclipse.gmf.runtime.diagram.ui.services.decorator;

/** A decoration figure added to a decorated edit part. */
public interface IDecoration {
}
