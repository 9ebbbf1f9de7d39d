/*
 * Feeds a JFace tree with MdDiffNode comparison entries and creates each level of the diff tree
 * only when the viewer first asks for a node's children. Children of a NEW or OLD entry mirror the
 * single model node it holds. Children of a matched pair are paired old-to-new by name or by
 * position, according to the mode given at construction. Every child array is sorted with the
 * shared comparator, which MdDiffBuilder also uses.
 */
package com.zenriza.md.ui.editor.reverse;

import com.torrimex.md.MdNode;
import com.torrimex.md.custom.IncrementalReverser.DefaulteverseMatchingStrategy;
import com.torrimex.md.custom.MdNodeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content Provider for {@link TreeViewer}.
 * 
 */
public class CompareContentProvider implements ITreeContentProvider {

	/**
	 * Decides how old and new children are paired in getChildren; a value other than ByName or
	 * ByPosition pairs nothing, so every old child shows as OLD and every new child as NEW.
	 */
	private DefaulteverseMatchingStrategy nodeMatchingMode;

	/**
	 * Constructor.
	 * 
	 * @param nodeMatchingMode
	 */
	public CompareContentProvider(DefaulteverseMatchingStrategy nodeMatchingMode) {
		super();
		this.nodeMatchingMode = nodeMatchingMode;
	}

	@Override
	public void dispose() {
		// Nothing
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Nothing
	}

	@Override
	public Object[] getElements(Object inputElement) {
		// An array input is taken as the root entries themselves; any other input is treated as a
		// parent whose children are the roots.
		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		}
		return getChildren(inputElement);
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		List<MdDiffNode> children = new ArrayList<MdDiffNode>();
		if (parentElement instanceof MdDiffNode) {
			MdDiffNode currentDiff = (MdDiffNode) parentElement;
			// Children are built only once: each MdDiffNode constructor adds itself to
			// currentDiff's children, so later calls take the else branch and return that list, sorted.
			if (currentDiff.getChildren().isEmpty()) {
				// A NEW entry has only a new model node, so each of its children is wrapped as NEW
				// and inherits the parent's ignorePosition flag; the OLD branch does the same with
				// old nodes.
				if (currentDiff.getState() == MdDiffNode.State.NEW) {
					MdNode node = currentDiff.getNewNode();
					for (MdNode childNode : node.getNode()) {
						children.add(new MdDiffNode(currentDiff, null, childNode, currentDiff.isIgnorePosition()));
					}
				} else if (currentDiff.getState() == MdDiffNode.State.OLD) {
					MdNode node = currentDiff.getOldNode();
					for (MdNode childNode : node.getNode()) {
						children.add(new MdDiffNode(currentDiff, childNode, null, currentDiff.isIgnorePosition()));
					}
				} else {
					// Both sides are present here; the four-argument constructor passes no ignored
					// attribute codes, so every attribute counts when a child's state is computed.
					MdNode newNode = currentDiff.getNewNode();
					MdNode oldNode = currentDiff.getOldNode();
					List<MdNode> handledFromNew = new ArrayList<MdNode>();
					List<MdNode> handledFromOld = new ArrayList<MdNode>();
					for (MdNode oldChild : oldNode.getNode()) {
						MdNode newChild = null;
						// Both lookup modes consider only children of the old child's definition
						// type.
						if (nodeMatchingMode == DefaulteverseMatchingStrategy.ByName) {
							newChild = newNode.getNodeByName(oldChild.getDefType(), oldChild.getName());
						} else if (nodeMatchingMode == DefaulteverseMatchingStrategy.ByPosition) {
							newChild = newNode.getNodeByPosition(oldChild.getDefType(),
									oldChild.getPosition().intValue());
						}
						if (newChild != null) {
							handledFromNew.add(newChild);
							handledFromOld.add(oldChild);
						}
						// With no partner, newChild stays null and the entry becomes OLD; with a
						// partner, the entry is NONE or UPDATED depending on attributes and
						// position.
						children.add(new MdDiffNode(currentDiff, oldChild, newChild, currentDiff.isIgnorePosition()));
					}
					// Remaining new children are looked up in the old node once more; one with no
					// match, or whose match is already paired, becomes NEW.
					for (MdNode newChild : newNode.getNode()) {
						if (handledFromNew.contains(newChild)) {
							continue;
						}
						MdNode oldChild = null;
						if (nodeMatchingMode == DefaulteverseMatchingStrategy.ByName) {
							oldChild = oldNode.getNodeByName(newChild.getDefType(), newChild.getName());
						} else if (nodeMatchingMode == DefaulteverseMatchingStrategy.ByPosition) {
							oldChild = oldNode.getNodeByPosition(newChild.getDefType(),
									newChild.getPosition().intValue());
						}
						if (oldChild != null && handledFromOld.contains(oldChild)) {
							oldChild = null;
						}
						children.add(new MdDiffNode(currentDiff, oldChild, newChild, currentDiff.isIgnorePosition()));
					}
				}
			} else {
				// Already built, either by an earlier call or by MdDiffBuilder, so a copy is
				// sorted and the stored order is left untouched.
				children = new ArrayList<MdDiffNode>(currentDiff.getChildren());
			}
			// Both a freshly built and a stored list are sorted.
			Collections.sort(children, comparator);
			return children.toArray(new Object[children.size()]);
		}
		// Non-diff elements have no children, and the viewer receives null rather than an empty
		// array.
		return null;
	}
	
	
	public static final Comparator<MdDiffNode> comparator = new Comparator<MdDiffNode>() {
		
		MdNodeComparator mdNodeComparator = new MdNodeComparator();
		
		@Override
		public int compare(MdDiffNode diff1, MdDiffNode diff2) {
			// Each entry is ranked by its old node when it has one, otherwise by its new node.
			MdNode node1 = diff1.getOldNode() == null ? diff1.getNewNode() : diff1.getOldNode();
			MdNode node2 = diff2.getOldNode() == null ? diff2.getNewNode() : diff2.getOldNode();
			return mdNodeComparator.compare(node1, node2);
		}
	};

	@Override
	public Object getParent(Object element) {
		if (element instanceof MdDiffNode) {
			return ((MdDiffNode) element).getParent();
		}
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof MdDiffNode) {
			// The answer comes from the underlying model nodes, so an entry that has never been
			// expanded can still show an expand arrow.
			return ((MdDiffNode) element).hasChildren();
		}
		return false;
	}
}
