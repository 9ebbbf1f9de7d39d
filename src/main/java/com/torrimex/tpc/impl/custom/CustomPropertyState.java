package com.torrimex.tpc.impl.custom;

import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.impl.PropertyStateImpl;

import java.util.Iterator;

/**
 * A property state is a leaf of the condition tree: it has no children, so traversal gets an empty
 * iterator.
 */
public class CustomPropertyState extends PropertyStateImpl {
	@Override
	public Iterator<ILevel> getChildren() {
		return new Iterators<ILevel>();
	}
	
}
