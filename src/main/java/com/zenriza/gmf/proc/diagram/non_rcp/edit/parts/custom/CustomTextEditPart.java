/*
 * Compartment edit part whose style setters are all final no-ops, so notation colour, font and
 * line changes never reach its figure and subclasses cannot turn them back on.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;

public class CustomTextEditPart extends CompartmentEditPart {

	public CustomTextEditPart(EObject model) {
		super(model);
	}

	final protected void setForegroundColor(Color color) {
	}
	
	final protected void setBackgroundColor(Color color) {
	}
	
	@Override
	final protected void setFont(FontData fontData) {
	}

	final protected void setFontColor(Color color) {
	}

	final protected void setLineWidth(int width) {
	}

	final protected void setLineType(int lineType) {
	}
}
