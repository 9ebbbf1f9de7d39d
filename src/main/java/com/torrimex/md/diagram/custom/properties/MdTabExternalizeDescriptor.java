/*
 * Describes the fixed externalize tab that MdTabDescriptorProvider appends after the category
 * tabs; its label also serves as the property category filter.
 */
package com.torrimex.md.diagram.custom.properties;

import org.eclipse.ui.views.properties.tabbed.ISection;

class MdTabExternalizeDescriptor extends MdTabDescriptor {

	/**
	 * Instantiates a new md tab externalize descriptor.
	 */
	private MdTabExternalizeDescriptor(String category, String tab, String label) {
		super(category, tab, label, label);
	}
	
	/**
	 * creates a md tab
	 * @return MdTabDescriptor
	 */
	static MdTabDescriptor createMdDescriptor() {
		return new MdTabExternalizeDescriptor(
				"externalize", //$NON-NLS-1$
				"property.tab.externalize", //$NON-NLS-1$
				"externalize"); //$NON-NLS-1$
	}
		
	@Override
	protected MdSectionDescriptor createSectionDescritor(String tabId, String sectionLabel,
			String filterPropertyCategory) {
		
		// Whatever tab id, label or filter is passed in, the section created here is always an
		// ExternalizePropertySection.
		return new MdSectionDescriptor(tabId, sectionLabel) {

			@Override
			protected ISection createSection() {
				return new ExternalizePropertySection();
			}
		};
		
	}
	
}
