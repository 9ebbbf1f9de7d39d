package com.torrimex.md.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;

import java.util.List;

/**
 * 
 * This interface is implementation point for reversing
 * Implement it in order to resolve the reference values at the end of the
 * reverse.
 * After the reverse, this object will be called inside a recording command.
 *
 */
public interface AttributeRefResolver {
	/**
	 * Implement your logic to change the values or the references of an attribute basing
	 * on any logic.
	 * 
	 * @param mdNode : the node related to the attribute.
	 * @param attribute : the attribute to resolve
	 * @return finally you must return one or more reference values base on the returned
	 * type defined for the reverse.
	 * - if the type is a REFERENCE the returned value
	 * must be one or more objects of type MdNode
	 * - otherwise the returned value
	 * must be one or more objects of String type.
	 * - if the attributes is unbounded a multiple value must be returned.
	 * - if the attribute is bounded only one value is significant.
	 */
	public List<Object> resolve(MdNode mdNode, Attribute attribute);

	/**
	 * Hook to replace the given Attribute by a custom one.
	 * By default the Attribute itself is returned.
	 * 
	 * @param att the Attribute to resolve.
	 * @return the object to use in the resolve operation.
	 */
	default Attribute adapt(Attribute att) {
		// Returning the same instance means resolution works on the attribute as given. An
		// override may return any other Attribute, and that one is used for the resolve instead.
		return att;
	}
}
