// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.providers.internal.DiagramProvidersDebugOptions (called members only).
package org.eclipse.gmf.runtime.diagram.ui.providers.internal;

/** The debug options of the diagram providers. */
public final class DiagramProvidersDebugOptions {

	public static final String EXCEPTIONS_THROWING = "org.eclipse.gmf.runtime.diagram.ui.providers/debug/exceptions/throwing"; //$NON-NLS-1$

	private DiagramProvidersDebugOptions() {
	}
}
