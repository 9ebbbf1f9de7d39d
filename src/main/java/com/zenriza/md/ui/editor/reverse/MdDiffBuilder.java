/*
 * Builds the whole MdDiffNode tree up front from a root entry and recurses depth-first into every
 * child entry it creates. Each child is constructed against its parent, which appends it to the
 * parent's children and propagates its state flag upward, so these fill in as a side effect.
 * Children whose definition type is in the ignore set are dropped on both sides, together with
 * their subtrees. The matching strategy is chosen per child definition type from the map, falling
 * back to the default mode, and ByPosition also makes that child disregard position differences.
 */
package com.zenriza.md.ui.editor.reverse;

import com.torrimex.md.MdNode;
import com.torrimex.md.custom.IncrementalReverser.DefaulteverseMatchingStrategy;
import com.torrimex.md.custom.IncrementalReverser.IReverseMatchingStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MdDiffBuilder {

	/**
	 * Method to build the MdDiffNodes tree.
	 * @param defaultReverseMode Default reverse mode
	 * @param currentDiff current {@link MdDiffNode}
	 * @param defTypeToIgnore definition type to ignore
	 * @param attributeCodeIgnored attribute code to ignore
	 * @param nodeMatchingMap
	 */
	public static void buildTree(DefaulteverseMatchingStrategy defaultReverseMode, MdDiffNode currentDiff,
			Set<String> defTypeToIgnore, Collection<String> attributeCodeIgnored,
			Map<String, IReverseMatchingStrategy> nodeMatchingMap) {
		// This local list only orders the recursion; the constructor already stores each entry in
		// currentDiff's children, in creation order.
		List<MdDiffNode> children = new ArrayList<MdDiffNode>();
		if (currentDiff.getState() == MdDiffNode.State.NEW) {
			MdNode node = currentDiff.getNewNode();
			for (MdNode childNode : node.getNode()) {
				if (defTypeToIgnore.contains(childNode.getDefType())) {
					continue;
				}
				IReverseMatchingStrategy matchingStrategy;
				// A null map is allowed and means the default mode applies to every type.
				if (nodeMatchingMap != null && nodeMatchingMap.containsKey(childNode.getDefType())) {
					matchingStrategy = nodeMatchingMap.get(childNode.getDefType());
				} else {
					matchingStrategy = defaultReverseMode;
				}
				children.add(new MdDiffNode(currentDiff, null, childNode, attributeCodeIgnored,
						matchingStrategy == DefaulteverseMatchingStrategy.ByPosition));
			}
		} else if (currentDiff.getState() == MdDiffNode.State.OLD) {
			MdNode node = currentDiff.getOldNode();
			for (MdNode childNode : node.getNode()) {
				if (defTypeToIgnore.contains(childNode.getDefType())) {
					continue;
				}
				IReverseMatchingStrategy matchingStrategy;
				if (nodeMatchingMap != null && nodeMatchingMap.containsKey(childNode.getDefType())) {
					matchingStrategy = nodeMatchingMap.get(childNode.getDefType());
				} else {
					matchingStrategy = defaultReverseMode;
				}
				children.add(new MdDiffNode(currentDiff, childNode, null, attributeCodeIgnored,
						matchingStrategy == DefaulteverseMatchingStrategy.ByPosition));
			}
		} else {
			MdNode newNode = currentDiff.getNewNode();
			MdNode oldNode = currentDiff.getOldNode();
			List<MdNode> handledFromNew = new ArrayList<MdNode>();
			List<MdNode> handledFromOld = new ArrayList<MdNode>();
			for (MdNode oldChild : oldNode.getNode()) {
				if (defTypeToIgnore.contains(oldChild.getDefType())) {
					continue;
				}
				IReverseMatchingStrategy matchingStrategy;
				if (nodeMatchingMap != null && nodeMatchingMap.containsKey(oldChild.getDefType())) {
					matchingStrategy = nodeMatchingMap.get(oldChild.getDefType());
				} else {
					matchingStrategy = defaultReverseMode;
				}
				MdNode newChild = null;
				newChild = findNewChild(newNode, oldChild, matchingStrategy);

				// The pairing is recorded so the second pass skips this new child and does not
				// hand out this old child again.
				if (newChild != null) {
					handledFromNew.add(newChild);
					handledFromOld.add(oldChild);
				}
				children.add(new MdDiffNode(currentDiff, oldChild, newChild, attributeCodeIgnored,
						matchingStrategy == DefaulteverseMatchingStrategy.ByPosition));
			}
			for (MdNode newChild : newNode.getNode()) {
				if (defTypeToIgnore.contains(newChild.getDefType())) {
					continue;
				}
				if (handledFromNew.contains(newChild)) {
					continue;
				}
				IReverseMatchingStrategy matchingStrategy;
				if (nodeMatchingMap != null && nodeMatchingMap.containsKey(newChild.getDefType())) {
					matchingStrategy = nodeMatchingMap.get(newChild.getDefType());
				} else {
					matchingStrategy = defaultReverseMode;
				}
				// The same search runs in reverse, looking through the old parent for a child the
				// strategy matches to this new one.
				MdNode oldChild = findNewChild(oldNode, newChild, matchingStrategy);
				// An old child already paired leaves this new child NEW.
				if (oldChild != null && handledFromOld.contains(oldChild)) {
					oldChild = null;
				}
				children.add(new MdDiffNode(currentDiff, oldChild, newChild, attributeCodeIgnored,
						matchingStrategy == DefaulteverseMatchingStrategy.ByPosition));
			}
		}
		// Sorting with the content provider's comparator fixes only the recursion order; the
		// viewer sorts the stored children again when it shows them.
		Collections.sort(children, CompareContentProvider.comparator);
		for (MdDiffNode child : children) {
			// Recursion stops at entries whose model nodes have no children outside the ignore
			// set, because their list stays empty.
			buildTree(defaultReverseMode, child, defTypeToIgnore, attributeCodeIgnored, nodeMatchingMap);
		}
	}

	/**
	 * Find the newChild getting all children of the type of oldChild and matching
	 * with the matching strategy.
	 * 
	 * @param newNode parent from new.
	 * @param oldChild old child who found a new one.
	 * @param nodeMatchingMode the matching strategy.
	 * @return the new child or null.
	 */
	private static MdNode findNewChild(MdNode newNode, MdNode oldChild,
			IReverseMatchingStrategy nodeMatchingMode) {
		// Only children of the given node's definition type are tried, in the parent's order, and
		// the first one the matcher accepts wins; buildTree also calls this in reverse, with the
		// old parent and a new child.
		for (MdNode child : newNode.getNodeByCode(oldChild.getDefType())) {
			if (nodeMatchingMode.getMatcher().match(oldChild, child)) {
				return child;
			}
		}
		return null;
	}
}
