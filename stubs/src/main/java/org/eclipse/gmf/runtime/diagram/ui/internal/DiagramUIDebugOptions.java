// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.DiagramUIDebugOptions (called members only).
package org.eclipse.gmf.runtime.diagram.ui.internal;

/** The debug options of the diagram UI. */
public final class DiagramUIDebugOptions {

	public static final String EXCEPTIONS_CATCHING = "org.eclipse.gmf.runtime.diagram.ui/debug/exceptions/catching"; //$NON-NLS-1$

	private DiagramUIDebugOptions() {
	}
}
