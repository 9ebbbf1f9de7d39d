/*
 * Recording command that brings an outliner's output fields in line with the metadata node tree
 * the outliner references. doExecute gathers removal candidates: fields that are neither mapped
 * nor used, or whose reference lies outside the reference node. It also indexes the existing
 * fields by reference. addField then walks the node tree depth first and matches each node to an
 * existing field, first by reference and then by name under the same parent, or creates a new
 * field. It records a position for each field and drops matched fields from the candidates.
 * handleDeletionAndProxies settles the leftover candidates, and handleSynchronization either
 * queues the additions and removals on the resource's reference synchronizer or applies them
 * directly.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.impl.custom.CustomMapFactoryImpl;
import com.zenriza.map.ref.RField;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.tech.Level;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class UpdateOutlinerFieldsCommand extends RecordingCommand {

	private Outliner	outliner;
	/**
	 * Set whenever a field's reference, parent or update-key flag changes, or when fields are
	 * queued for adding or removal; in synchronizing mode it causes a trailing IdentityCommand.
	 */
	private boolean		semanticModelUpdated	= false;
	/**
	 * Becomes true once a changed field lives in a resource and is used by the map hint or carries
	 * a non-empty expression; it is never reset within the command.
	 */
	private boolean		isDirty					= false;
	private Map			mapModel;

	public UpdateOutlinerFieldsCommand(TransactionalEditingDomain domain, Outliner outliner) {
		super(domain);
		this.outliner = outliner;
		// Assumes the outliner is contained in a Map; any other container makes the cast fail.
		mapModel = (Map) outliner.eContainer();
	}

	/**
	 * Overridable hook: a field that is used is kept even when it is unmapped.
	 */
	protected boolean isUsed(Field field) {
	    return FieldUpdaterUtils.isUsed(field);
    }

	@Override
	@SuppressWarnings("unchecked")
	protected void doExecute() {
		MdNode mdNodeRef = (MdNode) this.outliner.getOutputFieldsReference();

		// don't try to update outputFields if no reference defined.
		if (mdNodeRef == null || mdNodeRef.getLevel() == null) {
			return;
		}

		IMapResource resource = (IMapResource) outliner.eResource();
		// Read before any change is made; it decides whether structural edits are postponed as
		// commands or applied at once.
		boolean isSynchronizing = resource.getReferenceSynchronizer().isIniting();
		
		boolean isUkDefined = false;

		this.outliner.getMapReference();

		// Keyed by the full name of each field's map reference. addField removes an entry when a
		// node claims that field, so only unclaimed fields reach handleDeletionAndProxies.
		java.util.Map<String, Field> unMappedOrInexistantField = new HashMap<String, Field>();

		for (Field field : outliner.getOutputField()) {
			if (! FieldUpdaterUtils.isMapped(field)&& ! isUsed(field)) {
				unMappedOrInexistantField.put(field.getMapReference().getFullName(), field);
			} else {
				if (!EcoreUtil.isAncestor(mdNodeRef, field.getRef())) {
					unMappedOrInexistantField.put(field.getMapReference().getFullName(), field);
				}
			}

			// Once any existing field is an update key, updateField derives the update-key flag
			// from the node only for newly created fields.
			if (field.isUpdateKey()) isUkDefined=true;
		}

		List<MdNode> nodes = new ArrayList<MdNode>();
		// The list holds at most the reference node, so the loop below runs at most once, and then
		// it passes isUnique as true.
		if (FieldUpdaterUtils.addAsChildren(mdNodeRef))
			nodes.add(mdNodeRef);

		FieldUpdaterUtils.Position position = new FieldUpdaterUtils.Position();
		// Exact-reference lookup for addField. Fields without a reference are kept apart for the
		// identity and name checks.
		HashMap<EObject, Field> fields = new HashMap<EObject, Field>(outliner.getOutputField().size());
		List<Field> noRefFields = new ArrayList<Field>();

		for (Field f : outliner.getOutputField()) {
			if (f.getRef() != null) {
				fields.put(f.getRef(), f);
			} else {
				noRefFields.add(f);
			}
		}

		HashMap<Field, BigInteger> fieldPositions = new HashMap<Field, BigInteger>();

		for (MdNode node : nodes) {
			if (FieldUpdaterUtils.addAsChildren(node)) {
				// Position increases once more on entry to addField and again just before the
				// value is recorded, so positions grow in depth-first visit order with gaps
				// between them.
				position.increment();
				addField(fieldPositions, node, null, position, fields, noRefFields, unMappedOrInexistantField, isUkDefined, true, nodes.size() == 1);
			}
		}

		List<EObject> toRemove = null;
		Collection<Field> fieldValues = null;

		// Runs after the tree walk, so it only sees fields that no node claimed.
		toRemove = handleDeletionAndProxies(unMappedOrInexistantField.values());
		fieldValues = fields.values();
		
		//expand all root fields;
		for (Field f : outliner.getOutputField()) {
			// A depth below one marks a root field, and root fields are always left expanded.
			if (f.getDepth() < 1 && !f.isExpand()) {
				f.setExpand(true);
			}
		}

		handleSynchronization(isSynchronizing, fieldValues, toRemove, fieldPositions);

		if (this.isDirty) {
			( (IMapResource) outliner.eResource()).setDirtyOnLoad();
		}
	}

	/**
	 * Recursive depth-first step. A node that yields a field resolves or creates that field,
	 * records its position and passes it down as the parent. A node that yields no field passes
	 * the incoming parent to its children unchanged. isRoot and isUnique are true only for the top
	 * call.
	 */
	private void addField(HashMap<Field, BigInteger> newFieldPositions, MdNode mdNode, Field parentField,
			FieldUpdaterUtils.Position position, HashMap<EObject, Field> fields, List<Field> noRefFields,
			java.util.Map<String, Field> unMappedOrInexistantField, boolean isUkDefined, boolean isRoot, boolean isUnique) {
		try {
			if (position == null) {
				position = new FieldUpdaterUtils.Position();
			} else {
				position.increment();
			}

			// Snapshot of all known fields, including those created earlier in this walk, used for
			// the name match.
			List<Field> allFields = new ArrayList<Field>(fields.values());
			allFields.addAll(noRefFields);

			if (FieldUpdaterUtils.addAsChildren(mdNode)) {
				Field field = fields.get(mdNode);
				if (field == null) {
					// A field without a reference may already have been linked to this node by the
					// name match, and it stays in noRefFields, so this identity check finds it.
					for (Field candidate : noRefFields) {
						if (candidate.getRef() == mdNode) {
							field = candidate;
							break;
						}
					}
				}

				if (field == null) {

					// The candidate's parent must match and the names must be equal ignoring case;
					// a node with no name is compared by its level's display name. For the single
					// top node, any root candidate with children also matches, so a node
					// "Customer" claims the root field "CUSTOMER" or any root field that has
					// children.
					for (Field candidate : allFields) {
						// match by name under the same parent; a unique root object
						// also matches a root field that has children
						if ( (candidate.getParent() == parentField || FieldUpdaterUtils.compareName(candidate.getParent(), parentField))
								&& ( (mdNode.getName() != null && candidate.getName() != null && 
								      (mdNode.getName().toUpperCase().equals(candidate.getName().toUpperCase()) || 
								              (isRoot && isUnique && !candidate.getChildren().isEmpty() && 
								                      candidate.getParent() == null)))
								|| (mdNode.getName() == null && mdNode.getLevel() != null && mdNode.getLevel().getDisplayName() != null &&
										candidate.getName() != null && mdNode.getLevel().getDisplayName().toUpperCase().equals(candidate.getName().toUpperCase())

										))) {
							
							// if the reference have a definition type, we check
							// if they are the same.
							if (mdNode.getLevel() != null && candidate.getRef() instanceof MdNode) {
								// The candidate is skipped only when both sides have a level and
								// the level codes differ.
								String defType = mdNode.getLevel().getCode();
								Level level = ((MdNode) candidate.getRef()).getLevel();
								if (level != null) {
									if (!level.getCode().equals(defType)) {
										continue;
									}
								}
							}

							field = candidate;

							// synchronize reference with update field
							field.setRef(mdNode);
							semanticModelUpdated = true;
							detectIsDirty(field);

							break;
						}
					}
				}
				if (field == null) {
					position.increment();
					// A created field is not yet in the outliner; handleSynchronization adds it.
					field = updateField(field, mdNode, parentField, isUkDefined);
					if (field.getRef() != null) {
						fields.put(field.getRef(), field);
					} else {
						noRefFields.add(field);
					}
					newFieldPositions.put(field, BigInteger.valueOf(position.value));
				} else {
					position.increment();
					newFieldPositions.put(field, BigInteger.valueOf(position.value));

					RField ref = field.getMapReference();
					if (ref != null) {
						// A claimed field is no longer a deletion candidate.
						unMappedOrInexistantField.remove(ref.getFullName());
					}
					updateField(field, mdNode, parentField, isUkDefined);
				}
				parentField = field;

			}

			List<MdNode> nodes = new ArrayList<MdNode>();
			FieldUpdaterUtils.getMappingChildren(mdNode, nodes);

			for (Iterator<MdNode> iterator = nodes.iterator(); iterator.hasNext();) {
				MdNode child = iterator.next();
				position.increment();
				addField(newFieldPositions, child, parentField, position, fields, noRefFields, unMappedOrInexistantField, isUkDefined,
						false, false);
			}
		} catch (Throwable t) {
			// Any failure, checked or not, is printed and rethrown unchecked, which aborts the
			// command.
			t.printStackTrace();
			throw new RuntimeException(t);
		}
	}

	private void detectIsDirty(Field field) {
		// Fields without a resource, such as newly created ones, never set the flag, and the check
		// stops once the command is already dirty.
		if (isDirty == false && field.eResource() != null) {
			boolean isDirty = false;

			if (mapModel.getHint() != null && mapModel.getHint().getUsedField().contains(field)) {
				isDirty = true;
			} else {
				// a field carrying a non-empty expression counts as dirty
				for (Expression e : field.getExpression()) {
					if (e.getExpression() != null && !e.getExpression().isEmpty()) {
						isDirty = true;
						break;
					}
				}
			}
			if (isDirty) {
				this.isDirty = true;
			}
		}
	}

	/**
	 * It create or refresh field if needed.
	 * @param field    : If null we create it else we refresh it.
	 */
	private Field updateField(Field field, MdNode mdNode, Field parent, boolean isUk) {
		boolean isNewField = false;

		if (field == null) {
			field = CustomMapFactoryImpl.eINSTANCE.createField();
			isNewField = true;
			String newName = null;
			try {
				// The node's mapping-name expression wins; a failed evaluation is ignored and the
				// name falls back to the node name, then the level's display name.
				newName = mdNode.evaluateXpathExpressionCached("INTERNAL_MAPPING_OBJECT_NAME", null);
			} catch (Exception e1) {}
			if (newName == null) {
				newName = mdNode.getName();
				if (newName== null) newName = mdNode.getLevel().getDisplayName();
			}
			field.setName(newName);
			field.setRef(mdNode);
			semanticModelUpdated = true;
		} else if (field.getRef() != mdNode) {
			field.setRef(mdNode);
			this.semanticModelUpdated = true;
			detectIsDirty( field);
		}
		
		if (field != null && field.getParent() != parent) {
			field.setParent(parent);
			this.semanticModelUpdated = true;
			detectIsDirty(field);
		}

        
        // The flag is recomputed for new fields, or when no update key exists and the field's flag
        // was never set explicitly.
        if(isNewField || (!isUk && !field.eIsSet(MapPackage.eINSTANCE.getField_UpdateKey()))) {
            boolean isUpdateKey = false;
            try {
                String keyValue = mdNode.evaluateXpathExpressionCached("INTERNAL_USE_AS_KEY", null);
                // Only the exact string "true" makes the field an update key; a failed evaluation
                // leaves it false.
                isUpdateKey = keyValue != null && keyValue.equals("true");
            } catch (XPathExpressionException e) {}
            
            if(isUpdateKey != field.isUpdateKey()) {
                field.setUpdateKey(isUpdateKey);
                semanticModelUpdated = true;
                detectIsDirty( field);
            }
        }        

		return field;
	}

	/**
	 * process field that are not reference by outputFieldReference
	 * 
	 * @param fields
	 * @return the fields to remove
	 */
	private List<EObject> handleDeletionAndProxies(Collection<Field> fields) {
		MdNode mdNodeRef = (MdNode) this.outliner.getOutputFieldsReference();
		List<EObject> toRemove = new ArrayList<EObject>();

		for (Field field : fields) {
		    // Extra static fields are never removed or turned into proxies.
		    if(field.isExtraStatic()) continue;
			if (!FieldUpdaterUtils.isMapped(field) && !isUsed(field)) {
				// A candidate that is unmapped and unused is kept, and expanded, while any of its
				// descendants is mapped.
				if (!FieldUpdaterUtils.mappedDescendant(field)) {
					toRemove.add(field);
				}else if(!field.isExpand()){
					field.setExpand(true);
				}					
			} else {
				// Climbs the containers until it reaches the node whose id matches the reference
				// node's id, or the topmost MdNode.
				MdNode cur = field.getRef() != null && !field.getRef().eIsProxy() ? (MdNode) field.getRef() : null;
				// if the refenrence is attached to a different root node, set it to a proxy.
				while (cur != null && cur.eContainer() instanceof MdNode && !cur.getId().equals(mdNodeRef.getId())) {
					cur = (MdNode) cur.eContainer();
				}

				// The reference is reset when its chain ends somewhere other than the reference
				// node.
				boolean shouldResetProxy = field.getRef() != null
						&& (cur == null || cur.eIsProxy() || !cur.getId().equals(mdNodeRef.getId()));

				if (shouldResetProxy && !field.getRef().eIsProxy()) {
					URI uri = EcoreUtil.getURI(field.getRef());

					String fragment = uri.fragment();
					// Keeps the resource part and the text after the first "?" and prefixes the
					// container's id plus "_MISS?". For example, fragment "x?y" with container id
					// "P" becomes "P_MISS?y". With no "?", the whole fragment is kept.
					URI newURI = uri.trimFragment().appendFragment(
							((MdNode) field.getRef().eContainer()).getId() + "_MISS?"
									+ fragment.substring(fragment.indexOf("?") + 1));

					EClass eClass = MdPackage.eINSTANCE.getMdNode();
					// A fresh MdNode proxy with that URI replaces the reference, detaching the
					// field from the foreign tree.
					InternalEObject proxy = (InternalEObject) eClass.getEPackage().getEFactoryInstance().create(eClass);
					proxy.eSetProxyURI(newURI);
					field.setRef(proxy);

				}
			}
		}
		return toRemove;
	}

	private void handleSynchronization(boolean isSynchronizing, Collection<Field> fields, Collection<EObject> toRemove,
			HashMap<Field, BigInteger> fieldPositions) {

		if (isSynchronizing) {
			IMapResource resource = (IMapResource) outliner.eResource();
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(outliner);

			for (Field f : fields) {
				// A field with no container is newly created, so adding it and then setting its
				// position are queued in that order.
				if (f.eContainer() == null) {
					semanticModelUpdated = true;
					resource.getReferenceSynchronizer().appendPostponedCommand(
							new AddCommand(domain, outliner, MapPackage.eINSTANCE.getOutliner_OutputField(), f));
					resource.getReferenceSynchronizer().appendPostponedCommand(
							new FieldUpdaterUtils.SetFieldPositionCommand(f, fieldPositions.get(f)));
				} else {
					BigInteger pos = fieldPositions.get(f);
					if (pos != null) {
						// Fields already contained get their position at once, even while
						// synchronizing.
						f.getMapReference().setPosition(pos);
					}
				}
			}

			for (EObject o : toRemove) {
				if (o instanceof Field) {
					// The parent link is cleared before the removal is queued.
					if (((Field) o).getParent() != null) {
						resource.getReferenceSynchronizer().appendPostponedCommand(
								new SetCommand(domain, o, MapPackage.eINSTANCE.getField_Parent(), null));
					}

					resource.getReferenceSynchronizer().appendPostponedCommand(
							new DataSetUpdater.SecureRemoveCommand(domain, outliner, MapPackage.eINSTANCE
									.getOutliner_OutputField(), o));
					semanticModelUpdated = true;
				}
			}
			if (semanticModelUpdated) {
				// Queued last whenever anything changed, including changes made during addField
				// and updateField.
				resource.getReferenceSynchronizer().appendPostponedCommand(new IdentityCommand());
			}

		} else {
			List<Field> addedFields = new ArrayList<Field>();
			for (Field f : fields) {
				if (f.eContainer() == null) {
					outliner.getOutputField().add(f);
					addedFields.add(f);
				}
				BigInteger pos = fieldPositions.get(f);
				if (pos != null) {
					f.getMapReference().setPosition(pos);
				}
			}
			
			// In direct mode the candidates are removed only when the map reports that its
			// reference map was updated; otherwise they stay.
			if(mapModel.hasRefMapUpdated()){
				for (EObject o : toRemove) {
					if (o instanceof Field) {
						if (((Field) o).getParent() != null)
							{((Field) o).getParent().getChildren().remove(o);
							((Field) o).setParent(null);
							}

						outliner.getOutputField().remove(o);
					}
				}	
			}
		}
	}

}
