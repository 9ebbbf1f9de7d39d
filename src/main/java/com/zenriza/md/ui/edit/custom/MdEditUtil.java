/*
 * Builds one EMF label provider on first use over the globally registered item provider adapter
 * factories, and uses it to get an SWT image for any model object.
 */
package com.zenriza.md.ui.edit.custom;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

public class MdEditUtil {

	private static AdapterFactoryLabelProvider aflp;
	
	public static Image getImage(Object object){
		// The provider is kept in a static field, so every later call reuses the same instance and
		// adapter factory.
		if (aflp == null){
			ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
			aflp = new AdapterFactoryLabelProvider(adapterFactory);
		}
		return aflp.getImage(object);
	}
	
}
