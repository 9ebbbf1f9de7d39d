package com.zenriza.ui.custom.out;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.internal.views.properties.tabbed.view.TabbedPropertyRegistry;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

/**
 * Gives the tabs a contributor registers in the extension registry (propertyTabs and
 * propertySections), for the tab descriptor providers that add their own tabs to them.
 */
public class TabDescriptorProvider extends TabbedPropertyRegistry {

	private static final String TAB_DESCRIPTOR_PROVIDER = "tabDescriptorProvider"; //$NON-NLS-1$

	public TabDescriptorProvider(String contributorId) {
		super(contributorId);
	}

	/**
	 * The contributor's tab descriptor provider is the one that asks for this registry: it is not
	 * created again here.
	 */
	@Override
	protected IConfigurationElement[] getConfigurationElements(String extensionPointId) {
		IConfigurationElement[] elements = super.getConfigurationElements(extensionPointId);
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			elements[i] = (IConfigurationElement) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IConfigurationElement.class }, (proxy, method, args) -> {
						if ("getAttribute".equals(method.getName()) && TAB_DESCRIPTOR_PROVIDER.equals(args[0])) { //$NON-NLS-1$
							return null;
						}
						try {
							return method.invoke(element, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					});
		}
		return elements;
	}

	/**
	 * @return all the tabs of the contributor, with their sections, in their order
	 */
	@Override
	public ITabDescriptor[] getAllTabDescriptors() {
		return super.getAllTabDescriptors();
	}
}
