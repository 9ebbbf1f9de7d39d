package com.zenriza.map;

import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;

import java.util.Comparator;
import java.util.Iterator;

public interface IDataStore {

	/**
	 * Ordering is decided in steps: enabled state, then usage, then position or name. The first
	 * step that tells two fields apart wins.
	 */
	public class FieldComparator implements Comparator<Field> {
		public enum SortMode {
			POSITION,
			NAME
		}
		int intMapFirst;
		int intUsedFirst;
		int inverse;
		SortMode type;
		/**
		 * 
		 * @param mappedFieldFirst 1 to put mapped fields first, -1 to put them last, 0 for no treatment
		 * @param usedFieldFirst 1 to put used fields first, -1 to put them last, 0 for no treatment
		 * @param asc 1 for ascending order by name/position, -1 for descending order
		 * @param mode whether to sort by position or by name
		 */
		public FieldComparator(int mappedFieldFirst, int usedFieldFirst, int asc, SortMode mode) {
			this.intMapFirst = mappedFieldFirst;
			this.intUsedFirst = usedFieldFirst;
			this.inverse = asc;
			this.type = mode;
		}
		@Override
		public int compare(Field o1, Field o2) {
			// An enabled field counts as mapped. With 1 it sorts before a disabled one; with -1 it
			// sorts after.
			if (intMapFirst != 0) {
				if (o1.isEnable() && !o2.isEnable())
					return intMapFirst*-1;
				else if (o2.isEnable() && !o1.isEnable())
					return intMapFirst*1;
			}
			if (intUsedFirst != 0) {
				RSourceItem refSrc1 = o1.getMapReference();
				RSourceItem refSrc2 = o2.getMapReference();
				// Fields without a map reference count as unused. Two unused fields go on to the
				// position or name step.
				boolean used1 = refSrc1 != null && refSrc1.getUsage().size() > 0;
				boolean used2 = refSrc2 != null && refSrc2.getUsage().size() > 0;
				if (used1 && !used2)
					return intUsedFirst*-1;
				else if (used2 && !used1)
					return intUsedFirst*1;
			}
			
			// A missing reference or position makes the pair compare equal. asc of -1 reverses the
			// order.
			if (type.equals(SortMode.POSITION)) {
				if (o1 != null && o2 != null) { 
					RLogicalField r1 = o1.getMapReference();
					RLogicalField r2 = o2.getMapReference();
					if (r1 != null && r2  != null && r1.getPosition() != null && r2.getPosition() != null) {
						return inverse * r1.getPosition().compareTo(r2.getPosition());
					}					
				}
			} else if (type.equals(SortMode.NAME)) {
				// Case-sensitive label order; a null label makes the pair compare equal.
				if (o1 != null && o2 != null && o1.getLabel() != null && o2.getLabel() != null) 
					return inverse * o1.getLabel().compareTo(o2.getLabel());
			}
			return 0;
		}

	}

	/**
	 * tries to create a new field alias from a specific value and a counter
	 * The result is unique in the container
	 * @param name
	 * @param number
	 * @return a new alias
	 */
	static String createNewFieldAlias(IContainer container, final String name, int number, ILogicalField renamedObject) {
		// Letters, digits, '_' and '^' are kept; every other character becomes '_'. So "my col-1"
		// gives "my_col_1". The name must be non-null.
		final String _name = name.replaceAll("[^A-Z^a-z^0-9_]", "_");

		// Number 1 gives the bare name and later tries get a suffix. If "CUST" is taken, the
		// result is "CUST_2".
		final String res = number == 1 ? _name: _name + "_"+ number;
		for (final ILogicalField a: container.getLogicalField()) {
			// The object being renamed is skipped, so it may keep its own current label.
			if (renamedObject != a) {
				if (a.getLabel() != null) {
					if (a.getLabel().toString().equals(res)) {
						return IDataStore.createNewFieldAlias(container, name, number+1, renamedObject);
					}
				}
			}
		}
		return res;
	}

	/**
	 * tries to create a new computed field alias from a specific value and a counter
	 * The result is unique in the container
	 * @param name
	 * @param number
	 * @return a new alias
	 */
	static String createNewComputedFieldAlias(IContainer container, final String name, int number, ComputedField renamedObject) {
		// Same rules as createNewFieldAlias, checked only against the computed fields.
		final String _name = name.replaceAll("[^A-Z^a-z^0-9_]", "_");

		final String res = number == 1 ? _name: _name + "_"+ number;
		for (final ComputedField a: container.getComputedField()) {
			if (renamedObject != a) {
				if (a.getLabel() != null) {
					if (a.getLabel().toString().equals(res)) {
						return IDataStore.createNewComputedFieldAlias(container, name, number+1, renamedObject);
					}
				}
			}
		}
		return res;
	}

	/**
	 * tries to create a new set descriptor alias from a specific value and a counter
	 * No existing set descriptor label of the container starts with the result
	 * @param name
	 * @param number
	 * @return a new alias
	 */
	static String createNewSetAlias(IContainer container, final String name, int number) {
		final String _name = name.replaceAll("[^A-Z^a-z^0-9_]", "_");

		final String res = number == 1 ? _name: _name + "_"+ number;
		for (final SetDescriptor a: container.getSetDescriptor()) {
			if (a.getLabel() != null) {
				// A prefix match is enough to reject. An existing "ORD_X" rules out "ORD", so
				// "ORD_2" is tried next.
				if (a.getLabel().toString().startsWith(res)) {
					return IDataStore.createNewSetAlias(container, name, number+1);
				}
			}
		}
		return res;
	}

	/**
	 * tries to create a new set descriptor alias in the form A, B, ..., Z, A1, ..., Z1, A2, ...
	 * @return a new alias
	 */
	static String createNewSetAlias(IContainer container) {
		// Tries A to Z, then A1 to Z1, and so on. With A and B taken, the result is C.
		char current = 'A';
		int curNum = 0;
		boolean isOk = false;
		String res = null;
		while (!isOk){
			String candidate = curNum > 0? "" + current + curNum : "" + current;
			isOk = true;
			for (SetDescriptor a: container.getSetDescriptor()){
				if (a.getLabel() != null) {
					// Labels are upper-cased first, so an existing "a" also blocks "A".
					if (a.getLabel().toString().toUpperCase().equals(candidate)) {
						isOk = false;
						break;
					}
				}			
			}
			if (isOk) {
				res = candidate;
			}else {
				current ++;
				// After Z the letter wraps to A and the number grows. This always ends, because
				// only a finite number of labels can be taken.
				if (current > 'Z'){
					current = 'A';
					curNum ++;
				}
			}
		}

		return res;
	}

	String getDelimiterMask();
	String getDelimiterRule();
	
	void setHierarchical(boolean value);
	boolean  isHierarchical();
}
