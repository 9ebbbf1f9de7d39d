package com.torrimex.md.util;

import com.torrimex.md.Configuration;
import com.torrimex.md.Element;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;

import org.eclipse.emf.ecore.resource.Resource;

public class MdNodeUtils {
	private MdNodeUtils() {
		/*
		 * forbid instanciation
		 */
	}

	/**
	 * Check if the level of the child is an authorized children level for the
	 * parent node
	 * 
	 * @param parent
	 * @param child
	 * @return
	 */
	public static boolean isParentLevel(MdNode parent, Element child) {
		Level level = null;
		Resource parentResource = null;
		// Outside a StbMdResourceImpl, the child's level is resolved against the parent's
		// substitute resource, falling back to the parent's own resource when there is none.
		if (!(parent.eResource() instanceof StbMdResourceImpl)) {
			parentResource = parent.getSubstituteResource();
		}
		if (parentResource == null) {
			parentResource = parent.eResource();
		}
		// The child must be a Configuration, or this cast fails.
		level = ((Configuration) child).getLevel(parentResource);
		if (level != null)
			return isParentLevel(parent, level);
		else
			return false;
	}

	private static boolean isParentLevel(MdNode parent, Level child) {
		for (Level test : parent.getChildrenLevel()) {
			// An identical instance or an equal code both count, so a different Level instance
			// with the same code still matches.
			if (test == child || test.getCode().equals(child.getCode())) {
				return true;
			}
		}
		return false;
	}

}
