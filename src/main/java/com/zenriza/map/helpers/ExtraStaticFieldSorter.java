/*
 * Renumbers the map-reference positions of a datastore's fields so that each extra static field
 * sits right after the fields it belongs with. Regular fields keep their order. Extra fields are
 * sorted by their nearest regular ancestor, then each is slotted one past the highest position
 * among the fields it should follow, and every field at or above that slot moves up by one.
 * Positions live in a working map and are written back only at the end.
 */
package com.zenriza.map.helpers;

import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IDataStore;
import com.zenriza.map.ILogicalField;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.Tech;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ExtraStaticFieldSorter {

	private Datastore datastore;

	public ExtraStaticFieldSorter(Datastore datastore) {
		this.datastore= datastore;
	}
	
	public void doSort() {
		sortExtraFields();
	}
	private void sortExtraFields() {
		HashMap<Field, BigInteger> fieldPositions = new HashMap<>();
		List<Field> regularFields = new ArrayList<>();
		List<Field> staticFields = new ArrayList<>();
		for(Field f: datastore.getField()) {
			if(f.isExtraStatic()) {
				fieldPositions.remove(f);
				staticFields.add(f);
			}else {
				regularFields.add(f);
				fieldPositions.put(f, f.getMapReference().getPosition());
			}
		}
		// With no extra fields, positions are left untouched.
		if(staticFields.isEmpty()) {
			//Nothing to sort
			return;
		}
		// Sort regular fields by position
		Collections.sort(regularFields, new IDataStore.FieldComparator(0, 0, 1, IDataStore.FieldComparator.SortMode.POSITION));
		
		//Prepare to position extra fields
		class Locator implements Comparator<Field>{

			@Override
			public int compare(Field f1, Field f2) {
				// Lookup for the parent interesting field for both
				Field p1 = getRegularAncestor(f1);
				Field p2 = getRegularAncestor(f2);
				// Fields without a regular ancestor come first
				if(p1==null) {
					if(p2==null) {
						return Integer.valueOf(staticFields.indexOf(f1)).compareTo(staticFields.indexOf(f2));
					}
					return -1;
				}else {
					if(p2==null) {
						return 1;
					}
					return Integer.valueOf(regularFields.indexOf(p1)).compareTo(regularFields.indexOf(p2));
				}
			}
			
			
			private  Field getRegularAncestor(Field f) {
				Field p = f;
				// Climbs past extra fields; returns null when the chain of parents holds only
				// extra fields.
				while(p!=null && p.isExtraStatic()) {
					p = p.getParent();
				}
				return p;
			}
			
			/**
			 * Tells whether the extra field should be placed after the given field,
			 * based on their levels, then on their order in the datastore.
			 */
			public boolean isAfter(Field extra, Field c) {
				Level l1=null;
				Level l2=null;
				if(extra.getRef() instanceof MdNode) {
					l1 = ((MdNode)extra.getRef()).getLevel();
				}
				if(c.getRef() instanceof MdNode) {
					l2 = ((MdNode)c.getRef()).getLevel();
				}
				
				// No level at all
				if(l1 ==null) {
					// Without levels, datastore order decides; a levelless extra goes after any
					// field that has a level.
					if(l2==null) {
						return datastore.getField().indexOf(extra)>datastore.getField().indexOf(c);
					}else {
						return true;
					}
				}else {
					if(l2 ==null) {
						return false;
					}
					BigInteger i1 = l1.getPosition();
					BigInteger i2 = l2.getPosition();
					if(i1 ==null) {
						if(i2==null) {
							return datastore.getField().indexOf(extra)>datastore.getField().indexOf(c);
						}else {
							return true;
						}
					}else {
						if(i2 ==null) {
							return false;
						}
					}
					// Equal level positions fall back to the index of each level in its Tech's
					// level list, e.g. indices 2 and 1 give true.
					if(i1.longValue()==i2.longValue()) {
						return ((Tech)l1.eContainer()).getLevel().indexOf(l1)>((Tech)l2.eContainer()).getLevel().indexOf(l2);
					}else {
						return i1.longValue()>i2.longValue();
					}
				}
			}
			
		}
		Locator locator = new Locator();

		Collections.sort(staticFields, locator);
		
		// Process each extra field
		for(Field f: staticFields) {
			// Get the parent to position under
			Field parent = f.getParent();
			long precPosition = 0;
			// A root extra field takes as anchor the root regular field with the highest position
			// among those it should follow, then the highest-positioned descendant of that root.
			if(parent==null) {
				Field lastRoot=null;
				for(Field c: regularFields) {
					// Only root are considered (we find previous fields in others regular fields
					if(c!=f && c.getParent()==null && !c.isExtraStatic()) {
						if(locator.isAfter(f, c)) {
							if(precPosition<=fieldPositions.get(c).longValue()) {
								lastRoot = c;
							}
							precPosition = Math.max(precPosition,fieldPositions.get(c).longValue());
						}
					}
				}
				if(lastRoot!=null) {
					for(ILogicalField d: lastRoot.getDescendants()) {
						if(fieldPositions.get(d) !=null && precPosition<=fieldPositions.get(d).longValue()) {
							lastRoot = (Field) d;
							precPosition = Math.max(precPosition,fieldPositions.get(d).longValue());
						}
					}
				}
				
				parent = 	lastRoot;
			}
			
			// The slot is one past the highest position among the anchor and those of its
			// positioned children that the extra field should follow.
			if(parent!=null) {
				precPosition = fieldPositions.get(parent).longValue();
				for(Field c: parent.getChildren()) {
					if(c!=f && fieldPositions.get(c)!=null) {
						if(locator.isAfter(f, c)) {
							precPosition = Math.max(precPosition,fieldPositions.get(c).longValue());
						}
					}
				}
			}
			// Move following fields
			for(Field c: fieldPositions.keySet()) {
				if(c!=f) {
					long p = fieldPositions.get(c).longValue();
					if(p>=precPosition+1) {
						fieldPositions.put(c, BigInteger.valueOf(p+1));
					}
				}
			}
			// Position field
			fieldPositions.put(f, BigInteger.valueOf(precPosition+1));
		}
		
		// Only now are the computed positions, including those of regular fields, written back.
		for(Field c: fieldPositions.keySet()) {
			c.getMapReference().setPosition(fieldPositions.get(c));	
		}
		
	}
}
