/*
 * Answers the "isMdUri" property: true only for a TreeNode whose value is an EMF URI with the file
 * extension "md". Any other property or receiver gives false. args and expectedValue are ignored,
 * and a URI with no extension also gives false.
 */
package com.torrimex.md.diagram.custom;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.TreeNode;

public class TreeNodePropertyTester extends PropertyTester {

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (property.equals("isMdUri")) { //$NON-NLS-1$
			if (receiver instanceof TreeNode) {
				if( ((TreeNode) receiver).getValue() instanceof URI){
					URI uri = (URI) ((TreeNode) receiver).getValue();
					return "md".equals(uri.fileExtension());
				}
			}
		}
		return false;
	}

}
