package com.zenriza.ui.custom.out;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * The tabbed properties page the editors show beside their tree (or in the Properties view), with
 * the tabs and sections its contributor registers.
 */
public class PropertiesBrowserPage extends TabbedPropertySheetPage {

	private final ITabbedPropertySheetPageContributor contributor;

	public PropertiesBrowserPage(ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
		this.contributor = contributor;
	}

	/**
	 * @return the part whose properties the page shows
	 */
	public ITabbedPropertySheetPageContributor getContributor() {
		return contributor;
	}
}
