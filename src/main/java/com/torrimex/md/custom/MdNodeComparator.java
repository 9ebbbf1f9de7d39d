package com.torrimex.md.custom;

import com.torrimex.md.Configuration;

import java.util.Comparator;

/**
 *
 *         this class will provide a utility method to compare 2 configuration
 *         objects; other objects compare as equal
 */
public class MdNodeComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {

		// Any pair that is not both Configuration compares as equal, so a stable sort keeps their
		// relative order.
		if ((o1 instanceof Configuration) && (o2 instanceof Configuration)) {
			return ((Configuration) o1).compare((Configuration) o2);
		}
		return 0;

	}

}
