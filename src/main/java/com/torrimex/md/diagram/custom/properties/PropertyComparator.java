/*
 * Orders properties by ascending display order and breaks ties by their position in the
 * configuration level's attribute list.
 */
package com.torrimex.md.diagram.custom.properties;

import com.torrimex.md.Configuration;
import com.torrimex.tech.Property;

import java.util.Comparator;

class PropertyComparator implements Comparator<Property> {
	Configuration conf;

	PropertyComparator(Configuration conf) {
		this.conf = conf;
	}

	@Override
	public int compare(Property s1, Property s2) {
		int displayOrder1 = s1.getDisplayOrder();
		int displayOrder2 = s2.getDisplayOrder();
		// Example: display orders 3 and 1 put the second property first; equal orders fall back to
		// list order, and a property absent from the list gets index -1 and sorts ahead.
		if (displayOrder1 == displayOrder2) {
			// Si égalité ou not set 0
			int index1 = conf.getLevel().getAttribute().indexOf(s1);
			int index2 = conf.getLevel().getAttribute().indexOf(s2);
			return Integer.compare(index1, index2);
		} else {
			// comparaison des poids
			return Integer.compare(displayOrder1, displayOrder2);
		}
	}
}
