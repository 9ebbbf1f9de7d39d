package com.torrimex.md.diagram.custom.properties;

import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.tabbed.AdvancedPropertySection;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * A tab shown for every selection: the plain property sheet of the selected object, with the
 * properties of its item provider (the tech properties of a configuration or node as well).
 */
class MdTabAdvancedDescriptor extends MdTabDescriptor {

	/**
	 * Instantiates a new md tab advanced descriptor.
	 */
	private MdTabAdvancedDescriptor(String category, String tab, String label) {
		// The label is also used as the category filter.
		super(category, tab, label, label);
	}

	/**
	 * creates a md tab
	 * @return MdTabDescriptor
	 */
	static MdTabDescriptor createMdDescriptor() {
		return new MdTabAdvancedDescriptor(
				"advanced", //$NON-NLS-1$
				"property.tab.advanced", //$NON-NLS-1$
				"advanced"); //$NON-NLS-1$
	}

	@Override
	protected MdSectionDescriptor createSectionDescritor(String tabId, String sectionLabel,
			String filterPropertyCategory) {

		return new MdSectionDescriptor(tabId, sectionLabel) {

			@Override
			protected ISection createSection() {
				return new AdvancedPropertySection() {

					private CustomizedAdapterFactoryContentProvider provider;

					@Override
					public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
						super.createControls(parent, aTabbedPropertySheetPage);
						// Sources take the editing domain of their object.
						provider = new CustomizedAdapterFactoryContentProvider(
								MdDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory(), null) {
							@Override
							public IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource) {
								return new CustomizedPropertySource(object, itemPropertySource) {
									@Override
									protected IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {
										return new CustomizedPropertyDescriptor(object, itemPropertyDescriptor) {
											@Override
											public String getDisplayName() {
												// the sheet sorts by the names: a tech attribute without display name goes by its code
												String name = super.getDisplayName();
												return name != null ? name : getDescription();
											}
										};
									}
								};
							}
						};
						// Navigator items give their own property source.
						page.setPropertySourceProvider(new IPropertySourceProvider() {
							@Override
							public IPropertySource getPropertySource(Object object) {
								if (object instanceof IAdaptable) {
									IPropertySource source = ((IAdaptable) object).getAdapter(IPropertySource.class);
									if (source != null) {
										return source;
									}
								}
								return provider.getPropertySource(object);
							}
						});
					}

					@Override
					public void dispose() {
						super.dispose();
						if (provider != null) {
							provider.dispose();
						}
					}
				};
			}
		};
	}
}
