/*
 * Model contract for a field mapping expression: the expression text, an unsettable aggregate flag
 * and MapLocation, and a set descriptor reference. It is also typed for the designer's expression
 * editor.
 */
package com.zenriza.map;

import com.zenriza.map.ref.RExpression;
import com.drarara.xdi.designer.core.models.IExpressionEditorCompliant;

public interface Expression extends MapModelItem, IReferencable<RExpression>, IExpression, IExpressionEditorCompliant {
	String getExpression();
	void setExpression(String value);

	boolean isAggregate();
	void setAggregate(boolean value);
	void unsetAggregate();
	boolean isSetAggregate();

	MapLocation getLocation();
	void setLocation(MapLocation value);
	void unsetLocation();
	boolean isSetLocation();

	SetDescriptor getSetDescriptorRef();
	void setSetDescriptorRef(SetDescriptor value);

}
