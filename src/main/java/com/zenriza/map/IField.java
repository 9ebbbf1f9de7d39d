/*
 * Field tree and mapping queries: children, depth, ancestors, full path, the expression for a set
 * descriptor, mapped-child checks and the extra-static marker.
 */
package com.zenriza.map;

import java.util.List;

public interface IField {

	static final int FLAG_EXTRA_STATIC = 2;

	boolean _isFullAliasSet();

	List<Field> getChildren();
	boolean isParent();
	int getDepth();
	String getFullPath();		

	Expression getExpression(SetDescriptor setDescriptor);
	IExpression.MappingMode getMappingMode();		
	boolean hasMappedChild();

	boolean hasParentCollapse();

	List<Field> getAncestors() ;

	boolean isExtraStatic();

	void setExtraStatic();
}
