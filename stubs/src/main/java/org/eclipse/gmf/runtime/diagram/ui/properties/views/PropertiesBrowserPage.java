// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.properties.views.PropertiesBrowserPage.
package org.eclipse.gmf.runtime.diagram.ui.properties.views;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/** The tabbed property page of a diagram editor. */
public class PropertiesBrowserPage extends TabbedPropertySheetPage {

	private final ITabbedPropertySheetPageContributor contributor;

	public PropertiesBrowserPage(ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
		this.contributor = contributor;
	}

	public ITabbedPropertySheetPageContributor getContributor() {
		return contributor;
	}
}
