package com.zenriza.gmf.map.diagram.properties;

import org.eclipse.gmf.runtime.diagram.ui.properties.filters.ConnectionEditPartPropertySectionFilter;
import org.eclipse.gmf.runtime.diagram.ui.properties.sections.appearance.ConnectionAppearancePropertySection;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptorProvider;

/**
 * Adds one section: the GMF connection appearance section on the appearance tab, filtered to
 * connection edit parts.
 */
public class SectionDecriptorProvider implements ISectionDescriptorProvider {

	public ISectionDescriptor[] getSectionDescriptors() {
		return new ISectionDescriptor[] {
				connectionAppearancePropertySection };
	}

	/**
	 * A section instance created with the provider; its class is used to create a new section on every call.
	 */
	ISectionDescriptor connectionAppearancePropertySection = new MapSectionDescriptor(
			"property.tab.AppearancePropertySection",
			"property.section.ConnectorAppearancePropertySection",
			new ConnectionAppearancePropertySection(),
			new ConnectionEditPartPropertySectionFilter());

	/**
	 * Descriptor that returns the fixed values given at construction and a new section of the given section's class.
	 */
	class MapSectionDescriptor extends AbstractSectionDescriptor {

		IFilter filter;

		String id;

		ISection section;

		String targetTab;

		public MapSectionDescriptor(String targetTab, String id,
				ISection section, IFilter filter) {
			this.filter = filter;
			this.id = id;
			this.section = section;
			this.targetTab = targetTab;
		}

		public IFilter getFilter() {
			return filter;
		}

		public String getId() {
			return id;
		}

		public ISection getSectionClass() {
			try {
				return section.getClass().newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		public String getTargetTab() {
			return targetTab;
		}

	}

}
