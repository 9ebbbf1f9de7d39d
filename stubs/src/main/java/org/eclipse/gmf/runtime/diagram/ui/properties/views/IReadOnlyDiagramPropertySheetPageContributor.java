// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.properties.views.IReadOnlyDiagramPropertySheetPageContributor.
package org.eclipse.gmf.runtime.diagram.ui.properties.views;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/** A contributor of the diagram's (read-only aware) property sheet page. */
public interface IReadOnlyDiagramPropertySheetPageContributor extends ITabbedPropertySheetPageContributor {
}
