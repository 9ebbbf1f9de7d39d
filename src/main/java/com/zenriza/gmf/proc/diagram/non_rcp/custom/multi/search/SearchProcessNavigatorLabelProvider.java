/*
 * Labels search results with each element's full path, which requires every element to be a
 * Common, and takes icons from the inherited adapter factory label provider.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.search;

import com.zenriza.gmf.proc.Common;
import com.zenriza.gmf.proc.diagram.non_rcp.navigator.ProcDomainNavigatorLabelProvider;

import org.eclipse.swt.graphics.Image;

public class SearchProcessNavigatorLabelProvider extends ProcDomainNavigatorLabelProvider {

	@Override
	public String getText(Object element) {
		return ((Common) element).getFullPath();
	}

	@Override
	public Image getImage(Object element) {
		return getAdapterFactoryLabelProvider().getImage(element);
	}

}
