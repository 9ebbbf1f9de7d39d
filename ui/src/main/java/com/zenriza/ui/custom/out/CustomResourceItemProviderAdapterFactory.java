package com.zenriza.ui.custom.out;

import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

/**
 * The adapter factory of resources and resource sets in the navigators' composed factories; the
 * navigators dispose it with the resources they unload.
 */
public class CustomResourceItemProviderAdapterFactory extends ResourceItemProviderAdapterFactory {
}
