/*
 * Content provider that creates a CustomizedPropertySource, built with the editing domain given at
 * construction, for every object instead of the default property source.
 */
package com.torrimex.md.diagram.custom.properties;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.ui.views.properties.IPropertySource;

public class 	CustomizedAdapterFactoryContentProvider extends AdapterFactoryContentProvider {

	private EditingDomain editingDomain;

	public CustomizedAdapterFactoryContentProvider(final AdapterFactory adapterFactory, final EditingDomain editingDomain){
		super(adapterFactory);
		this.editingDomain = editingDomain;
	}

	@Override
	public IPropertySource createPropertySource(final Object object, final IItemPropertySource itemPropertySource){
		// After dispose the domain field is null, so any source created later receives null.
		return new CustomizedPropertySource(object, itemPropertySource,editingDomain);
	}

	@Override
	public void dispose(){
		super.dispose();
		// Drops the editing domain reference once the provider is disposed.
		this.editingDomain = null;
	}
}
