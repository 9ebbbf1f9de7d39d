// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.providers.TopDownProvider.
package org.eclipse.gmf.runtime.diagram.ui.providers;

import org.eclipse.gmf.runtime.diagram.ui.providers.internal.DefaultProvider;

/** The default layout, ranks running from top to bottom (draw2d's direction). */
public class TopDownProvider extends DefaultProvider {
}
