package com.zenriza.map.custom.commands;

import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.MapFactory;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class MdNodeSynchronizer {
	private Datastore datastore;
	/**
	 * These collections persist across synchronize() calls and are only appended to, never
	 * cleared.
	 */
	HashMap<MdNode, Field> initialFields4Node = new HashMap<>();
	List<Field> initialProxyFields = new ArrayList<>();
	List<MdNode> mdNodes = new ArrayList<>();

	List<Field> _resTodelete = new ArrayList<>();
	List<Field> _resAllField = new ArrayList<>();

	HashMap<Field, BigInteger> fieldPositions = new HashMap<>();

	private static Collection<MappingType> fieldMappingTYpe = Arrays.asList(MappingType.MAPPING, MappingType.SOURCE_MAPPING, MappingType.TARGET_MAPPING);

	public MdNodeSynchronizer(final Datastore datastore) {
		this.datastore = datastore;
	}

	/**
	 * This create an ordered list of field that should be in the the map sorted in depth first order
	 * @param currentNode
	 * @param orderedFieldsNodes
	 * @param allFieldsNodes
	 */
	private void orderNodes(final MdNode currentNode, final List<MdNode> orderedFieldsNodes, final List<MdNode> allFieldsNodes) {

		// Only mapping nodes are emitted. Other nodes in allFieldsNodes are traversed but not
		// listed. A node missing from allFieldsNodes cuts off its whole subtree.
		if (!Collections.disjoint(fieldMappingTYpe, currentNode.getMappingType())) {
			orderedFieldsNodes.add(currentNode);
		}

		List<MdNode> currentChildren = new ArrayList<>();
		for (MdNode n : allFieldsNodes) {
			if (n.eContainer() == currentNode) {
				currentChildren.add(n);
			}
		}

		Collections.sort(currentChildren, (Comparator<MdNode>) Configuration.comparator);
		for (MdNode n : currentChildren) {
			orderNodes(n, orderedFieldsNodes, allFieldsNodes);

		}
	}

	public List<Field> getFieldToDelete() {
		return _resTodelete;
	}

	public List<Field> getAllDatastoreFields() {
		return _resAllField;
	}


	public void synchronize() {
		// we use it to store proxy field and field that we don't manage
		List<Field> deleteCandidates = new ArrayList<>(initialProxyFields);
		Set<MdNode> invisbleMdNodes = new HashSet<>();
		// build information

		//Build initialField 4 node Map
		for (Field f : datastore.getField()) {
			// Fields without a resolved MdNode reference are matched again later by name and
			// level.
			if (!(f.getRef() instanceof MdNode) || ((MdNode) f.getRef()).eIsProxy()) {
				initialProxyFields.add(f);
				continue;
			} else {
				// Recorded before the ancestor check, so a field outside the datastore stays in
				// this map even when it is also queued for matching again.
				initialFields4Node.put((MdNode) f.getRef(), f);
				MdNode n = (MdNode) f.getRef();
				// if a field refers to a md node that it not present in the datastore - we won't change it
				if (n != null) {
					// if the field does not refers to a datastore's children we will consider it "potential" to be deleted
					if (!EcoreUtil.isAncestor(Collections.singleton(datastore.getRef()), n)) {
						initialProxyFields.add(f);
						continue;
					}
					// A field whose node lost its mapping type may be deleted, but its ancestors
					// are still walked.
					if (Collections.disjoint(fieldMappingTYpe, n.getMappingType())) {
						deleteCandidates.add(f);
					}
					// we continue to gather option nodes
					while (true) {
						if (!Collections.disjoint(fieldMappingTYpe, n.getMappingType())) {
							if (!mdNodes.contains(n)) {
								mdNodes.add(n);
							}
						} else {
							invisbleMdNodes.add(n);
						}
						if (n.eContainer() instanceof MdNode) {
							n = (MdNode) n.eContainer();
						} else {
							break;
						}
					}
				} // if
			} // Else
		} // For all fields

		// recompute tree from fields not having proxy
		List<Field> resolvedFields = new ArrayList<>();

		for (Field field : initialProxyFields) {
			MdNode n = findMatchingNode(field);
			if (n != null) {
				field.setRef(n);
				resolvedFields.add(field);
				// we add missing options in the field
				while (true) {
					if (!Collections.disjoint(fieldMappingTYpe, n.getMappingType())) {
						if (!mdNodes.contains(n)) {
							mdNodes.add(n);
						}
					} else {
						invisbleMdNodes.add(n);
					}

					if (n.eContainer() instanceof MdNode) {
						n = (MdNode) n.eContainer();
					} else {
						break;
					}
				}
			} else {
				deleteCandidates.add(field);
			}
		}

		// A matched field is never deleted, even if it was already a candidate.
		deleteCandidates.removeAll(resolvedFields);

		HashMap<MdNode, Field> allFieldsMap = new HashMap<>(initialFields4Node);
		for (Field f : resolvedFields) {
			allFieldsMap.put((MdNode) f.getRef(), f);
		}

		// add missing fields
		List<Field> newFields = new ArrayList<>();
		for (MdNode n : mdNodes) {
			if (allFieldsMap.get(n) == null) {
				Field f = MapFactory.eINSTANCE.createField();
				f.setRef(n);
				String newName = null;
				try {
					// Any evaluation failure falls back to the node name, then to the level
					// display name.
					newName = n.evaluateXpathExpressionCached("INTERNAL_MAPPING_OBJECT_NAME", null);
				} catch (Exception e) {
				}
				if (newName == null) {
					newName = n.getName();
					if (newName == null) {
						newName = n.getLevel().getDisplayName();
					}
				}
				if (n.getName() != null) {
					f.setName(newName);
				} else {
					f.setName(newName);
				}
				newFields.add(f);
			}
		}

		for (Field f : newFields) {
			allFieldsMap.put((MdNode) f.getRef(), f);
		}

		// rebuild tree as far as possible! recompute the tree
		for (Field f : allFieldsMap.values()) {
			if (!deleteCandidates.contains(f)) {
				Field parent = findParent(f, allFieldsMap);
				// Detaching from the old parent's children first keeps the field from staying
				// listed under two parents.
				if (parent != f.getParent()) {
					if (f.getParent() != null) {
						f.getParent().getChildren().remove(f);
					}
					f.setParent(parent);
				}
			}
		}

		// recreate node list in the same order as the in the Mnnode
		List<MdNode> allMdNodes = new ArrayList<>();
		for (Field f : datastore.getField()) {
			if (!deleteCandidates.contains(f)) {
				allMdNodes.add((MdNode) f.getRef());
			}
		}

		// sort fields according to md
		List<MdNode> orderedMdNodes = new ArrayList<>();

		allMdNodes.addAll(invisbleMdNodes);

		// Only nodes of fields kept in the datastore plus the pass-through nodes are traversed. A
		// new field whose node is outside that set gets no position.
		orderNodes((MdNode) datastore.getRef(), orderedMdNodes, allMdNodes);
		// assign positions to fields
		FieldUpdaterUtils.Position p = new FieldUpdaterUtils.Position();
		for (MdNode n : orderedMdNodes) {
			// Every ordered node takes a number, even one with no field. For A, B, C where B has
			// none, A gets 1 and C gets 3.
			p.increment();
			Field f = allFieldsMap.get(n);
			if (null != f) {
				fieldPositions.put(f, BigInteger.valueOf(p.getValue()));
			}
		}



		_resTodelete = deleteCandidates;
		// Existing fields plus new ones, minus deletions.
		_resAllField = new ArrayList<>(datastore.getField());
		_resAllField.addAll(newFields);
		_resAllField.removeAll(_resTodelete);
	}

	private MdNode macth(final MdNode node, final Field f) {
		// A match needs a mapping node with an equal name and a level. The field's previous node
		// must have no level or the same level code.
		if (Collections.disjoint(fieldMappingTYpe, node.getMappingType())) {
			return null;
		}
		if (!this.checkNameEquality(node, f.getName())) {
			return null;
		}
		if (node.getLevel() == null) {
			return null;
		}

		if (!(f.getRef() instanceof MdNode)) {
			return null;
		}

		String defType = node.getLevel().getCode();
		Level l = ((MdNode) f.getRef()).getLevel();
		if (l == null || l.getCode().equals(defType)) {
			return node;
		}
		return null;
	}

	private MdNode findMatchingNode(final Field field) {
		// 1. compute hierarchy
		MdNode current;
		MdNode node = (datastore.getRef() instanceof MdNode ? (MdNode) datastore.getRef() : null);
		Stack<Field> hierarchy = new Stack<>();
		Field f = field;
		while (true) {
			if (f == null) {
				break;
			}
			// The stack holds the field's ancestors with the root on top, so matching runs from
			// the datastore node downward.
			hierarchy.push(f);
			f = f.getParent();
		}

		while (true) {
			if (node == null || hierarchy.isEmpty()) {
				break;
			}
			f = hierarchy.peek();
			current = macth(node, f);
			if (current == null) {
				// alternatives name in synonyms? add all candidates
				List<MdNode> l = new ArrayList<>();
				// When there is no direct match, the first mapping child or constraint that
				// matches is taken. If none matches, current stays null and the search ends.
				UpdateDatastoreCommand.getMappingChildrenAndConstraints(true, node, l, null);
				for (MdNode n : l) {
					current = macth(n, f);
					if (current != null) {
						hierarchy.pop();
						break;
					}
				} // for
			} else {
				hierarchy.pop(); // forget this item and goes on
			}
			node = current;
		}

		// Returns null as soon as one level fails to match.
		return node; // not null when our logic works
	}

	/**
	 * Compare field base on Name
	 * @param node node to compare
	 * @param name name to compare
	 * @return true if match
	 */
	private boolean checkNameEquality(final MdNode node, final String name){
		//MdNode name and name are non null and name are equals
		if (((node.getName() != null && name != null && node.getName().toUpperCase().equals(name.toUpperCase()))
				// OR node name is null and level display name and field name match
				|| (node.getName() == null && node.getLevel()!= null && node.getLevel().getDisplayName() != null
					&& name != null && node.getLevel().getDisplayName().toUpperCase().equals(name.toUpperCase())))) {
			return true;
		}
		return false;
	}

	private Field findParent(final Field child, final HashMap<MdNode, Field> nodes2Fields) {
		// in case instance referred by the expression of a field has been updated we want
		// the original type to be able to get the level to compare
		MdNode n = (MdNode) child.getRef();
		MdNode matchingParentNode = null;
		// Stops at the nearest ancestor with a mapping type, or at the root.
		while (matchingParentNode == null) {
			if (n.eContainer() instanceof MdNode) {
				n = (MdNode) n.eContainer();

				if (!Collections.disjoint(fieldMappingTYpe, n.getMappingType())) {
					matchingParentNode = n;
				}
				continue;
			}
			break;
		} // while
		Field parent = null;
		// Returns that ancestor's field when one exists. Otherwise a field matching the existing
		// parent and name is returned, or null.
		if (matchingParentNode != null) {
			parent = nodes2Fields.get(matchingParentNode);
			if (parent != null) {
				return parent;
			}
		}

		for (Field f : nodes2Fields.values()) {
			// we can get the compare the already linked parent of the field with other parents!
			if (
				(
					f == child.getParent() || FieldUpdaterUtils.compareName(child.getParent(), f)
				) &&
				(
					(
						n.getName() != null && child.getName() != null &&
						(
							n.getName().toUpperCase().equals(child.getName().toUpperCase()) ||
							(
								!child.getChildren().isEmpty() &&
								child.getParent() == null
							)
						)
					) ||
					(
						n.getName() == null && n.getLevel() != null &&
						n.getLevel().getDisplayName() != null &&
						child.getName() != null &&
						n.getLevel().getDisplayName().toUpperCase().equals(child.getName().toUpperCase())
					)
				)
			) {
				if (n.getLevel() == null) {
					parent = f;
					break;
				}
				if (child.getRef() instanceof MdNode) {
					String defType = n.getLevel().getCode();
					Level l = ((MdNode) child.getRef()).getLevel();
					if (l == null || l.getCode().equals(defType)) {
						parent = f;
						break;
					}
				} else {
					parent = f;
					break;
				}
			}
			continue;
		}

		return parent;
	}

	public HashMap<Field, BigInteger> getFieldPositions() {
		return this.fieldPositions;
	}
}
