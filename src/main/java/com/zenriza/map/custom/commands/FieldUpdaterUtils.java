package com.zenriza.map.custom.commands;

import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.ref.RField;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.XpathExpression;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;

public class FieldUpdaterUtils {
	/**
	 * Command that sets the position of the field in the map
	 */
	static class SetFieldPositionCommand extends AbstractCommand{
		private Field f;
		private BigInteger pos;
		private BigInteger oldValue;

		/**
		 * Constructor
		 * @param f Field being updated
		 * @param pos new position of the field
		 */
		SetFieldPositionCommand(final Field f,final  BigInteger pos) {
			this.f = f;
			this.pos = pos;
		}

		@Override
		public boolean canExecute() {
			return true;
		}

		@Override
		public void execute() {
			oldValue = this.f.getMapReference().getPosition();
			f.getMapReference().setPosition(pos);
		}

		@Override
		public void undo() {
			f.getMapReference().setPosition(oldValue);
		}

		@Override
		public boolean canUndo() {
			return true;
		}

		@Override
		public void redo() {
			execute();
		}

	}
	/**
	 * Gives the position of an index
	 */
	public static class Position {
		int value = 0;

		public void increment() {
			this.value++;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * @param field1 Field
	 * @param field2 Field
	 * @return true if the two field are equal base on the name
	 */
	static boolean compareName(final Field field1,final Field field2) {
		// Fields match only when every name up the parent chain is equal (case-sensitive) and both
		// chains reach the root at the same depth. A null on only one side ends in false.
		if (field1 == null || field2 == null) {
			return false;
		}
		if (field1.getName().equals(field2.getName())) {
			if (field1.getParent() == null && field2.getParent() == null) {
				return true;
			}
			return compareName(field1.getParent(), field2.getParent());
		} else {
			return false;
		}
	}


	static boolean isUsed(final Field srcField) {
		// Assumes the map reference is an RField; any other type throws ClassCastException.
		if (srcField.getMapReference().getUsage().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 *
	 * @param field
	 * @return true if this field or his decendent is mapped
	 */
	static boolean mappedDescendant(final Field field) {
		// Only leaves are tested. Expressions on a field that has children are ignored.
		if (field.getChildren().isEmpty()) {
			return isMapped(field);
		} else {
			for (Field f : field.getChildren()) {
				if (mappedDescendant(f)) {
					return true;
				}
				continue;
			}
		}
		return false;
	}

	/**
	 * check if field is mapped
	 * @param field Field
	 * @return true if field is mapped
	 */
	static boolean isMapped(final Field field) {
		for (Expression ex : field.getExpression()) {
			// Blank or whitespace-only expressions do not count as mapped.
			if (ex.getExpression() != null &&!ex.getExpression().trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Check if node has a level and is mapped
	 * @param mdNode2 MdNode
	 * @return true if node should be added as a field, otherwise false if its children should be added
	 */
	static boolean addAsChildren(final MdNode mdNode2) {
		Level level = mdNode2.getLevel();
		// A node without a level is never added itself; its children are searched instead.
		if (level == null) {
			return false;
		}

		if (level != null && (mdNode2.getMappingType().contains(MappingType.MAPPING)
				|| mdNode2.getMappingType().contains(MappingType.TARGET_MAPPING)
				|| mdNode2.getMappingType().contains(MappingType.SOURCE_MAPPING))
			) {
				return true;
		}
		return false;
	}

	/**
	 * Get all mapping field for a md nodes and his children
	 * @param parent Node
	 * @param list Filled with the list children
	 *
	 */
	static void getMappingChildren(final MdNode parent, final Collection<MdNode> list) {
		List<MdNode> nodes = new ArrayList<MdNode>();
		// When present, this XPath replaces the direct children as the node set. A single node or
		// a collection is accepted, and non-MdNode elements are dropped.
		XpathExpression xPath = parent.getXPathExpression("INTERNAL_MAPPING_FIELDS_REF");
		if (xPath != null) {
			try {
				Object o = parent.evaluateMdSet(xPath.getExpression());
				if (o instanceof MdNode) {
					nodes.add((MdNode) o);
				} else if (o instanceof Collection<?>) {
					for (Object i : (Collection<?>) o) {
						if (i instanceof MdNode) {
							nodes.add((MdNode) i);
						}
					}
				}
			} catch (Exception e) {
				// An evaluation failure is printed and processing continues with an empty node
				// set.
				e.printStackTrace();
			}
		} else {
			nodes.addAll(parent.getNode());
		}
		// The sort keeps the output in configuration order. Nodes that qualify are added without
		// descending into them; the others are descended depth-first.
		Collections.sort(nodes, (Comparator<MdNode>) Configuration.comparator);
		for (MdNode child : nodes) {
			if (FieldUpdaterUtils.addAsChildren(child)) {
				list.add(child);
				continue;
			} else {
				getMappingChildren(child, list);
			}
		}
	}
}
