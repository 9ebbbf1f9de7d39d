/*
 * Accepts only query field edit parts whose notation view type is "3002". Every other object is
 * rejected, so sections using this filter appear only for those nodes.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;

import org.eclipse.jface.viewers.IFilter;

public class QueryFieldFilter implements IFilter {

	public boolean select(Object toTest) {
		if (toTest instanceof QueryFieldEditPart) {
			// matches the notation view type of query field nodes
			boolean res = String.valueOf(3002).equals(
					((QueryFieldEditPart)toTest).getNotationView().getType());  
			return res;
		}
		
		return false;
	}

}
