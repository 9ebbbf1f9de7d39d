/*
 * Represents one row of an old-versus-new model comparison: an entry holds an old MdNode, a new
 * one, or both, and its state is fixed in the constructor. A lone new node gives NEW, and a lone
 * old node gives OLD plus a tooltip about what it references and whether it is still used. A pair
 * gives NONE, or UPDATED when attributes differ in either direction or when positions differ and
 * position is not ignored. Constructing with a parent appends the entry to that parent's children
 * and ORs its state bit into every ancestor, so the tree is built top-down and each ancestor's
 * flags cover all of its descendants.
 */
package com.zenriza.md.ui.editor.reverse;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.md.presentation.Messages;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Node who compare to {@link MdNode}, the real and the new model.
 * 
 */
public class MdDiffNode {

	public enum State {
		NEW, OLD, UPDATED, NONE
	}

	private MdNode oldNode;
	private MdNode newNode;

	private State state;

	private MdDiffNode parent;

	private boolean ignorePosition;

	/**
	 * Filled only by child constructors; getChildren returns this live list.
	 */
	private List<MdDiffNode> children;
	/**
	 * Bitmask of HAS_NEW, HAS_OLD and HAS_UPDATE gathered from all descendants, not only direct
	 * children.
	 */
	private int childrenStates;

	/**
	 * Compare attribute of two node except attribute in set
	 * @param first
	 * @param second
	 * @param ignoredAttributeCodes
	 * @return
	 */
	private boolean attributeEquals(MdNode first, MdNode second, Collection<String> ignoredAttributeCodes) {
		// Only first's attributes are visited, so an attribute present only in second is caught
		// when the constructor makes the reverse call.
		for (Attribute attribute : first.getAttribute()) {
			if (ignoredAttributeCodes != null && ignoredAttributeCodes.contains(attribute.getDefType())) {
				continue;
			}
			Attribute otherAttribute = second.getAttributeByCode(attribute.getDefType());
			if (otherAttribute == null) {
				// A missing counterpart is tolerated only when first's attribute is empty: no
				// values, refs or entries for unbounded properties, a null ref for references, and
				// a null or empty value otherwise; an attribute without a tech property is never
				// skipped and makes the result false.
				boolean skip = false;
				Property property = attribute.getTechProperty();
				if (property != null) {
					if (property.isUnbounded()) {
						if (attribute.getValues().isEmpty() && attribute.getRefs().isEmpty()
								&& attribute.getValueEntry().isEmpty()) {
							skip = true;
						}
					} else {
						if (property.getType() == PropertyType.REFERENCE) {
							if (attribute.getRef() == null) {
								skip = true;
							}
						} else {
							skip = attribute.getValue() == null || attribute.getValue().isEmpty();
						}
					}
				}
				if (skip) {
					continue;
				}
			}
			if (otherAttribute == null) {
				return false;

			} else {
				// Both sides have the attribute, but no tech property describes it, so it is not
				// compared.
				if (attribute.getTechProperty() == null) {
					continue;
				}
				if (attribute.getTechProperty().isUnbounded()) {
					// Key-value attributes compare the key sets by size and containment, then the
					// value collections the same way.
					if (attribute.getTechProperty().isKeyValue()) {
						Set<String> keys1 = attribute.getValueEntry().keySet();
						Set<String> keys2 = otherAttribute.getValueEntry().keySet();
						if (keys1.size() == keys2.size()) {
							if (keys1.containsAll(keys2)) {
								Collection<String> values1 = attribute.getValueEntry().values();
								Collection<String> values2 = otherAttribute.getValueEntry().values();
								if (values1.size() == values2.size()) {
									if (!values1.containsAll(values2)) {
										return false;
									}
								} else {
									return false;
								}
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						if (attribute.getTechProperty().getType() == PropertyType.REFERENCE) {

							// Multi-valued references and values are compared by count and
							// containment, so order is ignored: [a, b] equals [b, a].
							if (attribute.getRefs().size() == otherAttribute.getRefs().size()) {
								if (!attribute.getRefs().containsAll(otherAttribute.getRefs())) {
									return false;
								}
							} else {
								return false;
							}
						} else {
							if (attribute.getValues().size() == otherAttribute.getValues().size()) {
								if (!attribute.getValues().containsAll(otherAttribute.getValues())) {
									return false;
								}
							} else {
								return false;
							}
						}
					}
				} else {
					if (attribute.getTechProperty().getType() == PropertyType.REFERENCE) {
						// Single references must be the very same object; identity is used, not
						// equals.
						if (attribute.getRef() != otherAttribute.getRef()) {
							return false;
						}

					} else {
						// When both nodes carry the attribute, old "x" against new null passes in
						// this direction, but the reverse call sees null against "x" and returns
						// false, so the pair is still UPDATED.
						if (otherAttribute.getValue() == null) {
							continue;
						}
						if ((attribute.getValue() == null || !attribute.getValue().equals(otherAttribute.getValue()))) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Set only for OLD entries that have references or usages to report; otherwise it stays null.
	 */
	private String tooltip;

	public MdDiffNode(MdDiffNode parent, MdNode oldNode, MdNode newNode, Collection<String> ignoredAttributeCodes,
			boolean ignorePosition) {
		children = new ArrayList<>();
		childrenStates = 0;
		tooltip = null;
		this.ignorePosition = ignorePosition;
		this.oldNode = oldNode;
		this.newNode = newNode;
		this.parent = parent;
		// A null old node always yields NEW, even when the new node is null too.
		if (oldNode == null) {
			state = State.NEW;
		} else {
			if (newNode == null) {
				// Supprimé
				state = State.OLD;

				StringBuffer buf = new StringBuffer();
				// The search covers the removed node's own content tree; each key is an object it
				// points to, and that key's name is added once for every non-containment,
				// non-container reference to it.
				Map<EObject, Collection<EStructuralFeature.Setting>> references = EcoreUtil.CrossReferencer
						.find(Collections.singleton(oldNode));
				for (EObject key : references.keySet()) {
					Collection<EStructuralFeature.Setting> settings = references.get(key);
					if (settings != null) {
						for (EStructuralFeature.Setting setting : settings) {
							if (setting.getEStructuralFeature() instanceof EReference) {
								EReference reference = (EReference) setting.getEStructuralFeature();
								if (!reference.isContainer() && !reference.isContainment()) {
									buf.append(Messages.MdDiffNode_0
											+ (key instanceof MdNode ? ((MdNode) key).getName() : ((Attribute) key).getName())
											+ "\n"); //$NON-NLS-1$

								}
							}
						}
					}
				}
				// The cache service's dependency helper reports whether the removed node is still
				// used, and a second message is added when it is.
				ICacheService cacheService = E4InjectorHelper.getService(ICacheService.class);
				if (cacheService.getDependencyHelper().hasUsage(oldNode)) {
					buf.append(Messages.MdDiffNode_2);
				}
				if (buf.length() > 0) {
					tooltip = buf.toString();
				}
			} else {
				// Et modifié
				state = State.NONE;
				// A null ignoredAttributeCodes, as passed by the four-argument constructor, means
				// every attribute is compared.
				boolean attributesEquals = attributeEquals(oldNode, newNode, ignoredAttributeCodes)
						&& attributeEquals(newNode, oldNode, ignoredAttributeCodes);
				// Positions are checked only when the attributes already match, and not at all
				// when ignorePosition is set; the test runs from both sides so that a null on one
				// side counts, so old position 3 against new null gives UPDATED.
				if (!ignorePosition && attributesEquals) {
					if ((oldNode.getPosition() != null && !oldNode.getPosition().equals(newNode.getPosition()))
							|| (newNode.getPosition() != null && !newNode.getPosition().equals(oldNode.getPosition()))) {
						attributesEquals = false;
					}
				}
				if (!attributesEquals) {
					state = State.UPDATED;
				}
			}
		}
		// Registration comes after the state is final, since that state is what gets propagated to
		// the ancestors.
		if (parent != null) {
			parent.children.add(this);
			parent.updateChildState(state);
		}
	}

	public boolean isIgnorePosition() {
		return ignorePosition;
	}

	/**
	 * Constructor.
	 * 
	 * @param parent  parent of node
	 * @param oldNode
	 * @param newNode
	 */
	public MdDiffNode(MdDiffNode parent, MdNode oldNode, MdNode newNode, boolean ignorePosition) {
		this(parent, oldNode, newNode, null, ignorePosition);
	}

	/**
	 * Separate bits let several kinds of change be held at once: a NEW and an UPDATED descendant
	 * give 2 | 8 = 10.
	 */
	public static int HAS_NEW = 2;
	public static int HAS_OLD = 4;

	public static int HAS_UPDATE = 8;

	/**
	 * Called on the parent for each new child, then recursively on each ancestor, ORing the same
	 * bit up to the root; NONE adds nothing.
	 */
	void updateChildState(State state) {
		switch (state) {
		case NEW:
			childrenStates = childrenStates | HAS_NEW;
			break;
		case OLD:
			childrenStates = childrenStates | HAS_OLD;
			break;
		case UPDATED:
			childrenStates = childrenStates | HAS_UPDATE;
			break;
		case NONE:
			break;
		}
		if (parent != null) {
			parent.updateChildState(state);
		}
	}

	public int getChildrenState() {
		return childrenStates;
	}

	/**
	 * @return the children
	 */
	public List<MdDiffNode> getChildren() {
		return children;
	}

	/**
	 * @return the state
	 */
	public State getState() {
		return state;
	}

	/**
	 * @return the parent
	 */
	public MdDiffNode getParent() {
		return parent;
	}

	/**
	 * @return the oldNode
	 */
	public MdNode getOldNode() {
		return oldNode;
	}

	/**
	 * @return the newNode
	 */
	public MdNode getNewNode() {
		return newNode;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		String res = null;
		switch (state) {
		case NEW:
			res = newNode.getName();
			break;
		case OLD:
			res = oldNode.getName();
			break;
		case NONE:
			res = newNode.getName();
			break;
		case UPDATED:
			// The name is shown as "a|b" only when the two names differ, and a null name gives an
			// empty label.
			if (Objects.equals(newNode.getName(), oldNode.getName())) {
				res = newNode.getName();
			} else {
				res = oldNode.getName() + "|" + newNode.getName(); //$NON-NLS-1$
			}
			break;
		}
		return res == null ? "" : res; //$NON-NLS-1$
	}

	/**
	 * Looks at the model nodes rather than the built children, so it can be true before any child
	 * entry exists or when MdDiffBuilder skipped every child.
	 */
	public boolean hasChildren() {
		boolean res = false;
		if (newNode != null) {
			res |= !newNode.getNode().isEmpty();
		}
		if (oldNode != null) {
			res |= !oldNode.getNode().isEmpty();
		}
		return res;
	}

	public List<MdDiffNode> getDescendance() {
		// Direct children come first, then each child's descendants in turn, so the order is not a
		// depth-first preorder; stream() gives preorder, starting with this entry.
		List<MdDiffNode> list = new ArrayList<>();
		list.addAll(children);
		for (MdDiffNode child : children) {
			list.addAll(child.getDescendance());
		}
		return list;

	}

	public List<MdDiffNode> getAncestors() {
		// Nearest first, from the parent up to the root; a root returns an empty list.
		List<MdDiffNode> list = new ArrayList<>();
		if (getParent() != null) {
			list.add(getParent());
			list.addAll(getParent().getAncestors());
		}
		return list;
	}

	/**
	 * @return the tooltip
	 */
	public String getTooltip() {
		return tooltip;
	}
	
	public Stream<MdDiffNode> stream() {
		return Stream.concat(Stream.of(this), getChildren().stream().flatMap(MdDiffNode::stream));
	};
}
