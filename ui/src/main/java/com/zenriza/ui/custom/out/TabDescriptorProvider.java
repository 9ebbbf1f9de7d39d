package com.zenriza.ui.custom.out;

import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyRegistry;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

/**
 * Gives the tabs a contributor registers in the extension registry (propertyTabs and
 * propertySections), for the tab descriptor providers that add their own tabs to them.
 */
public class TabDescriptorProvider extends TabbedPropertyRegistry {

	public TabDescriptorProvider(String contributorId) {
		super(contributorId);
	}

	/**
	 * @return all the tabs of the contributor, with their sections, in their order
	 */
	@Override
	public ITabDescriptor[] getAllTabDescriptors() {
		return super.getAllTabDescriptors();
	}
}
