/*
 * Supplies property sources for model objects, so property views show them through
 * CustomizedPropertySource instead of the default EMF source.
 */
package com.torrimex.tpc.presentation;

import com.torrimex.md.diagram.custom.properties.CustomizedPropertySource;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.ui.views.properties.IPropertySource;

public class CustomizedAdapterFactoryContentProvider extends AdapterFactoryContentProvider {

    public CustomizedAdapterFactoryContentProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public IPropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource) {
        // Each call wraps the object and its item property source in a new
        // CustomizedPropertySource.
        return new CustomizedPropertySource(object, itemPropertySource);
    }
}
