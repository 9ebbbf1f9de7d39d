/*
 * Accepts an object only when RootProcessFilter rejects it and it is one of seven action-related
 * edit parts: process refs and their names, action code and its name, sub-processes and their
 * names, and action processes.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessNameEditPart;

public class InverseRootFilter extends RootProcessFilter {
	
	public InverseRootFilter() {
		super();
	}
	
	@Override
	public boolean select(final Object toTest) {
		
		// Anything the parent filter accepts is rejected here, whatever its type.
		if(!super.select(toTest)){
			if(toTest instanceof ActionProcessRefNameEditPart 
					|| toTest instanceof ActionCodeEditPart
					|| toTest instanceof ActionCodeNameEditPart
					|| toTest instanceof SubActionProcessEditPart
					|| toTest instanceof SubActionProcessNameEditPart
					|| toTest instanceof ActionProcessRefEditPart
					|| toTest instanceof ActionProcessEditPart) {
				return true;
			}
			return false;
		}
		return false;
	}
}
