/*
 * Labels search results: logical fields show their full path, every other element uses the adapter
 * factory label provider's text, and all images come from that provider.
 */
package com.zenriza.gmf.map.diagram.custom.search;

import com.zenriza.map.ILogicalField;
import com.zenriza.map.diagram.navigator.MapDomainNavigatorLabelProvider;

import org.eclipse.swt.graphics.Image;

public class SearchMappingNavigatorLabelProvider extends MapDomainNavigatorLabelProvider {

	public String getText(Object element) {
		if (element instanceof ILogicalField) return ((ILogicalField)element).getFullPath();
		else return getAdapterFactoryLabelProvider().getText(element);
	}

	public Image getImage(Object element) {
		return getAdapterFactoryLabelProvider().getImage(element);
	}

}
