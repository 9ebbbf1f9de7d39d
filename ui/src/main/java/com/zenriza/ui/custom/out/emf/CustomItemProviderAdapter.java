package com.zenriza.ui.custom.out.emf;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

/**
 * The base of the item providers of the designer's models.
 */
public class CustomItemProviderAdapter extends ItemProviderAdapter {

	public CustomItemProviderAdapter(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
