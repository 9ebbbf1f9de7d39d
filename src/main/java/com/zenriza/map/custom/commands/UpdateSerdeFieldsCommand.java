package com.zenriza.map.custom.commands;

import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ISerde;
import com.zenriza.map.Inliner;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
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
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * Aligns the fields of a serde (output fields of an Outliner, input fields of an Inliner) with the
 * MdNode tree under its fields reference. Fields are reused by reference or by name, created when
 * missing, given positions, and reproxied or removed when they no longer fit. While the reference
 * synchronizer is initializing, structural changes are queued on it instead of applied.
 */
public class UpdateSerdeFieldsCommand extends RecordingCommand {

  private ISerde                serde;
  private boolean               semanticModelUpdated = false;
  private boolean               isDirty              = false;
  private Map                   mapModel;

  public UpdateSerdeFieldsCommand(final TransactionalEditingDomain domain, final ISerde serde) {
    super(domain);
    this.serde = serde;
    // The serde must be contained directly in a Map, otherwise this cast fails at construction.
    this.mapModel = (Map) serde.eContainer();
  }

  /**
   * Check whether the field is used by an expression or not.
   * 
   * @param field
   *          The field to check.
   */
  protected boolean isUsed(Field field) {
    return FieldUpdaterUtils.isUsed(field);
  }

  /**
   * Gets all the fields contained in a Serde
   * 
   * @return All the fields contained in a Serde
   */
  private Collection<Field> getSerdeFields() {
    if (this.serde instanceof Outliner) {
      final Outliner outliner = (Outliner) this.serde;
      return outliner.getOutputField();
    }
    else if (this.serde instanceof Inliner) {
      final Inliner inliner = (Inliner) this.serde;
      return inliner.getInputField();
    }
    // Only Outliner and Inliner serdes are supported; any other type fails here.
    throw new IllegalArgumentException("Unexpected");
  }

  /**
   * Gets the feature holding the fields of the Serde.
   * 
   * @return The output field feature of an Outliner, the input field feature of an Inliner.
   */
  private EReference getSerdeFieldsFeature() {
    if (this.serde instanceof Inliner) {
      return MapPackage.eINSTANCE.getInliner_InputField();
    }
    return MapPackage.eINSTANCE.getOutliner_OutputField();
  }

  @Override
  protected void doExecute() {

    // Get the mapping and abort if no mapping was properly defined.
    final MdNode mdNodeRef = (MdNode) this.serde.getFieldsReference();
    // Without a root node or its level there is nothing to align against, so existing fields are
    // left untouched.
    if (mdNodeRef == null || mdNodeRef.getLevel() == null) {
      return;
    }

    final IMapResource resource = (IMapResource) this.serde.eResource();

    // Read before any change; it decides whether handleSynchronization applies changes now or
    // queues them.
    final boolean isSynchronizing = resource.getReferenceSynchronizer().isIniting();

    // Get the whole list of fields to process, and in the same time get a list of
    // all the fields which are not anymore mapped to the model and which should be
    // deleted.
    boolean isUkDefined = false;
    ((IReferencable) this.serde).getMapReference();

    // Deletion candidates are keyed by the full name of each field's map reference, so of two
    // fields sharing a full name only the last is kept. addField drops an entry whenever it reuses
    // that field.
    final java.util.Map<String, Field> unMappedOrInexistantField = new HashMap<String, Field>();
    for (final Field field : this.getSerdeFields()) {
      if (FieldUpdaterUtils.isMapped(field) || this.isUsed(field)) {

        // If there is an explicit mapping to one element of the DOM AND if the
        // current mapped element has no chance to be part of the current mapping,
        // then remove the current field.
        if (!EcoreUtil.isAncestor(mdNodeRef, field.getRef())) {
          unMappedOrInexistantField.put(field.getMapReference().getFullName(), field);
        }
      }
      else {
        unMappedOrInexistantField.put(field.getMapReference().getFullName(), field);
      }
      // Once any existing field is an update key, updateField no longer derives the key flag for
      // existing fields whose flag is unset.
      if (field.isUpdateKey()) {
        isUkDefined = true;
      }
    }

    // The children to analyze
    final List<MdNode> nodes = new ArrayList<MdNode>();
    // The list holds at most the root node, so the loop below calls addField once, with isRoot and
    // isUnique both true.
    if (FieldUpdaterUtils.addAsChildren(mdNodeRef)) {
      nodes.add(mdNodeRef);
    }

    // Update all the fields
    final FieldUpdaterUtils.Position position = new FieldUpdaterUtils.Position();

    // All the Serde fields
    final HashMap<EObject, Field> fields = new HashMap<EObject, Field>(this.getSerdeFields().size());
    final List<Field> noRefFields = new ArrayList<Field>();
    for (final Field f : this.getSerdeFields()) {
      if (f.getRef() != null) {
        fields.put(f.getRef(), f);
      }
      else {
        noRefFields.add(f);
      }
    }

    final HashMap<Field, BigInteger> fieldPositions = new HashMap<Field, BigInteger>();
    for (final MdNode c : nodes) {
      if (FieldUpdaterUtils.addAsChildren(c)) {
        // Positions follow a pre-order walk with gaps. Every recorded field sits at least three
        // increments past the previous one, because this call, addField itself and its reuse or
        // creation branch each increment.
        position.increment();
        this.addField(fieldPositions, c, null, position, fields, noRefFields, unMappedOrInexistantField, isUkDefined, true, nodes.size() == 1);
      }
    }

    // Remove all fields that have no chance to be mapped and that could lead to
    // potentially duplicate
    // the mapping.
    List<EObject> toRemove = null;
    // Runs after the walk, so fields reused during it are no longer candidates.
    toRemove = this.handleDeletionAndProxies(unMappedOrInexistantField.values());
    // Expand the top-level fields.
    final Collection<Field> localFields = new ArrayList<Field>(fields.values());
    localFields.addAll(noRefFields);
    for (final Field f : this.getSerdeFields()) {
      // Top-level fields (depth below 1) are always left expanded.
      if (f.getDepth() < 1 && !f.isExpand()) {
        f.setExpand(true);
      }
    }
    // Can now handle synchronization...
    this.handleSynchronization(isSynchronizing, localFields, toRemove, fieldPositions);

    // Mark the resource as dirty if necessary.
    if (this.isDirty) {
      ((IMapResource) this.serde.eResource()).setDirtyOnLoad();
    }
  }

  /**
   * Gets whether the current field and the mapping could correspond or not.
   * 
   * @param currentField
   *          The current Field.
   * @param mdNode
   *          The current MdNode.
   * @param isRoot
   *          Specify whether we are with the root object or not.
   * @param isUnique
   *          Specify whether there is a dedicated mapping or not for the root
   *          object.
   */
  private boolean isMatching(final Field currentField, final MdNode mdNode, final boolean isRoot, final boolean isUnique) {
    // The old adaptation
    boolean res = mdNode.getName() != null && currentField.getName() != null && //
        (mdNode.getName().equalsIgnoreCase(currentField.getName()) || //
        (isRoot && isUnique && !currentField.getChildren().isEmpty() && currentField.getParent() == null));

    // If no luck with the old adaptation, just try to take into account some extra
    // case...
    // If node name is null but Level name is not null then try to compare it with
    // the current field.
    if (!res) {
      // Names compare case-insensitively. For the root of a unique mapping, any top-level named
      // field with children matches whatever its name. As a fallback, an unnamed node's level
      // display name is compared with the field name.
      res = mdNode.getName() == null && //
          mdNode.getLevel() != null && //
          mdNode.getLevel().getDisplayName() != null && //
          currentField.getName() != null && mdNode.getLevel().getDisplayName().equalsIgnoreCase(currentField.getName());
    }

    return res;
  }

  /**
   * Recursively add the current {@link Field} object to the model and update its
   * nested field with {@link MdNode}.
   * 
   * @param newFieldPositions
   *          Positions assigned to the {@link Field} objects.
   * @param mdNode
   *          MdNode object to be inserted.
   * @param parentField
   *          Field parent.
   * @param position
   *          Position of the new added child in the field.
   * 
   * @param fields
   *          All the fields collected so far (global variable). This is only
   *          necessary for performance issue.
   * 
   * @param noRefFields
   *          All the fields collected so far without references. This is only
   *          necessary for performance issue.
   * 
   * @param isUkDefined
   *          Specify whether there is at least one field which is explicitly
   *          defined as a key or not.
   * 
   * @param isUnique
   *          Specify whether there is a dedicated mapping or not for the root
   *          object.
   */
  private void addField(final HashMap<Field, BigInteger> newFieldPositions, final MdNode mdNode, Field parentField, FieldUpdaterUtils.Position position,
      final HashMap<EObject, Field> fields, final List<Field> noRefFields, final java.util.Map<String, Field> unMappedOrInexistantField, final boolean isUkDefined,
      final boolean isRoot, final boolean isUnique) {

    // Any failure here or in a nested call is rethrown as a RuntimeException, wrapped once more at
    // every recursion level.
    try {

      // A null position starts a new counter; callers in this class always pass one, so a single
      // counter runs across the whole walk.
      if (position == null) {
        position = new FieldUpdaterUtils.Position();
      }
      else {
        position.increment();
      }

      // Compute the list of all potentially matching fields.
      final List<Field> allFields = new ArrayList<Field>(fields.values());
      allFields.addAll(noRefFields);

      // Has my current field any child(ren) in the DOM?
      if (FieldUpdaterUtils.addAsChildren(mdNode)) {

        // Try to reuse the current field that was already mapped to the same
        // node.
        Field field = fields.get(mdNode);
        // A field taken from noRefFields stays in that list after setRef, so this scan finds it
        // when its node is met again.
        if (field == null) {
          for (Field currenField : noRefFields) {
            if (currenField.getRef() == mdNode) {
              field = currenField;
              break;
            }
          }
        }
        // Try now to reuse a field whose name matches with my current node.
        if (field == null) {
          for (final Field currentField : allFields) {
            // Does the current field share the same parent?
            if ((currentField.getParent() == parentField || FieldUpdaterUtils.compareName(currentField.getParent(), parentField)) && //
                this.isMatching(currentField, mdNode, isRoot, isUnique)) {
              // If I use a MdNode with the Level inside, I double check that the
              // underlying MdNode of the field that is eventually reused is
              // legitimate or not.
              if (mdNode.getLevel() != null) {
                // A candidate bound to a node of another level code is skipped; candidates without
                // a level, or not referencing an MdNode, pass.
                if (currentField.getRef() instanceof MdNode) {
                  final String defType = mdNode.getLevel().getCode();
                  final Level l = ((MdNode) currentField.getRef()).getLevel();
                  if (l != null && !l.getCode().equals(defType)) {
                    continue;
                  }
                }
              }
              // The first match wins; indexed fields come in HashMap order, before those without a
              // reference.
              field = currentField;
              // Reuse field, update MdNode reference.
              field.setRef(mdNode);
              this.semanticModelUpdated = true;

              // Detect whether this field changes the Field computed (=="impact on
              // execution"). If it is the case then the
              // resource should necessary be marked as "dirty".
              this.detectIsDirty(field);

              break;
            }
          }
        }

        if (field != null) {
          // Field was reused.
          position.increment();
          // Set the position of the reused Map field. This apply also for newly
          // created Serde field.
          newFieldPositions.put(field, BigInteger.valueOf(position.value));
          // In any case, remove potential field mapping from the list of all
          // mapping to be removed later-on.
          final RField ref = field.getMapReference();
          if (ref != null) {
            // Uses the same full-name key as doExecute, so a reused field is never deleted.
            unMappedOrInexistantField.remove(ref.getFullName());
          }
          // Eventually update field with MdNode reference and parent.
          this.updateField(field, mdNode, parentField, isUkDefined);
        }
        else {
          // Create a new Field.
          position.increment();
          // Update field with MdNode reference and parent.
          field = this.updateField(field, mdNode, parentField, isUkDefined);
          // Keep this new Field for the next search.
          if (field.getRef() != null) {
            // A created field always has a reference, so it is indexed here and found by reference
            // later.
            fields.put(field.getRef(), field);
          }
          else {
            noRefFields.add(field);
          }
          // Update also the position of the new Field.
          newFieldPositions.put(field, BigInteger.valueOf(position.value));
        }

        // My current field will become now the parent of all its future children.
        parentField = field;
      }

      // Finally get all my next children...
      final List<MdNode> nodes = new ArrayList<MdNode>();
      FieldUpdaterUtils.getMappingChildren(mdNode, nodes);

      // When this node added no field, its children attach to the parent passed in, the nearest
      // ancestor that did.
      for (final MdNode child : nodes) {
        position.increment();
        // Nested calls are never root, so the unique-root rule in isMatching applies only to the
        // top node.
        this.addField(newFieldPositions, child, parentField, position, fields, noRefFields, unMappedOrInexistantField, isUkDefined, false, false);
      }

    }
    catch (final Exception t) {
      throw new RuntimeException(t);
    }
  }

  /**
   * Detects whether the current assignement has to put the resource in a "Dirty"
   * state or not.
   * 
   * @param field
   *          The concerned field.
   */
  private void detectIsDirty(final Field field) {
    // Only when not already dirty and the field belongs to a resource.
    if (!this.isDirty && field.eResource() != null) {
      // A field outside a resource, such as a new one, never marks the resource dirty. A field
      // does when the map hint uses it or one of its expressions is non-empty.
      boolean shouldBeDirty = false;
      // Check if the current field is used by the hint.
      if (this.mapModel.getHint() != null && this.mapModel.getHint().getUsedField().contains(field)) {
        shouldBeDirty = true;
      }
      else {
        // If there is an expression that could depend on this field, set the
        // resource as dirty.
        for (final Expression e : field.getExpression()) {
          if (e.getExpression() != null && !e.getExpression().isEmpty()) {
            shouldBeDirty = true;
            break;
          }
        }

      }
      // Eventually save the dirty status on the containing resource.
      if (shouldBeDirty) {
        this.isDirty = true;
      }
    }
  }

  /**
   * Update the current field and links it with its MdNode.
   * 
   * @param field
   *          the current field to be updated
   * @param mdNode
   *          the current MdNode
   * @param parentField
   *          the parent MapField (can be null)
   * @param isUkDefined
   *          Specify whether there is at least one field which is explicitly
   *          defined as a key or not.
   * @return the processed field
   */
  private Field updateField(Field field, final MdNode mdNode, final Field parentField, final boolean isUkDefined) {
    // Field was just created
    boolean isNewField = false;
    if (field == null) {
      field = MapFactory.eINSTANCE.createField();
      isNewField = true;

      // Initialize its name and reference.
      String newName = null;

      // Try to retrieve the name through a cached XPATH evaluation.
      try {
        // Any failure of this lookup falls back to the node name, then to its level display name.
        newName = mdNode.evaluateXpathExpressionCached("INTERNAL_MAPPING_OBJECT_NAME", null);
      }
      catch (final Exception t) {
      }

      // If there is no expression returned or if an exception occurs, just come
      // with a new name.
      if (newName == null) {
        newName = mdNode.getName();
        if (newName == null) {
          newName = mdNode.getLevel().getDisplayName();
        }
      }
      field.setName(newName);
      field.setRef(mdNode);
      // New fields skip the dirty check since they are not in a resource yet.
      this.semanticModelUpdated = true;

    }
    else if (field.getRef() != mdNode) {
      field.setRef(mdNode);
      this.semanticModelUpdated = true;

      // Detect whether this field changes the Field computed (=="impact on
      // execution"). If it is the case then the
      // resource should necessary be marked as "dirty".
      this.detectIsDirty(field);
    }

    // Update the parent
    if (field.getParent() != parentField) {
      field.setParent(parentField);
      this.semanticModelUpdated = true;

      // Detect whether this field changes the Field computed (=="impact on
      // execution"). If it is the case then the
      // resource should necessary be marked as "dirty".
      this.detectIsDirty(field);
    }

    // Update the "updateKey" property if no property is already specified or if
    // the current field is newly created.
    if (isNewField || !(isUkDefined || field.eIsSet(MapPackage.eINSTANCE.getField_UpdateKey()))) {
      // For an existing field the flag is derived only when no field was a key and its own flag is
      // unset. Only the exact string "true" makes a key; null, other values or an XPath failure
      // give false, and other exceptions propagate.
      boolean isUpdateKey = false;
      try {
        // No way to retrieve an expression is the same as saying "false" or to
        // specify an XPATH expression.
        final String str = mdNode.evaluateXpathExpressionCached("INTERNAL_USE_AS_KEY", null);
        isUpdateKey = str != null && str.equals("true");
      }
      catch (final XPathExpressionException e) {
      }
      // Writes only on change, so an unchanged flag neither records a set nor triggers the dirty
      // check.
      if (isUpdateKey != field.isUpdateKey()) {
        field.setUpdateKey(isUpdateKey);
        this.semanticModelUpdated = true;

        // Detect whether this field changes the Field computed (=="impact on
        // execution"). If it is the case then the
        // resource should necessary be marked as "dirty".
        this.detectIsDirty(field);
      }
    }

    return field;
  }

  /**
   * Remove all fields that have no chance to be mapped and that could lead to
   * potentially duplicate the mapping.
   * 
   * @param fields
   *          The collection of all model fields to analyze and eventually remove.
   */
  private List<EObject> handleDeletionAndProxies(final Collection<Field> fields) {
    final MdNode mdNodeRef = (MdNode) this.serde.getFieldsReference();
    final List<EObject> toRemove = new ArrayList<EObject>();
    for (final Field field : fields) {
      // Extra static fields are never removed or reproxied.
      if (field.isExtraStatic()) {
        continue;
      }
      if (FieldUpdaterUtils.isMapped(field) || this.isUsed(field)) {
        // Climbs from the referenced node until a node with the root's id or the top of the MdNode
        // chain; a proxy reference starts from nothing.
        MdNode cur = field.getRef() != null && !field.getRef().eIsProxy() ? (MdNode) field.getRef() : null;
        // Up the ancestor line up to the ROOT element
        while (cur != null && cur.eContainer() instanceof MdNode && !cur.getId().equals(mdNodeRef.getId())) {
          cur = (MdNode) cur.eContainer();
        }
        // Reset when the climb did not end on the root's id.
        final boolean shouldResetProxy = field.getRef() != null && (cur == null || cur.eIsProxy() || !cur.getId().equals(mdNodeRef.getId()));
        // If the ancestor line does not lead to the ROOT element, then we check
        // whether
        // we cannot recover proxy or not.
        if (shouldResetProxy && !field.getRef().eIsProxy()) {
          // Try to reproxify the field.
          final URI uri = EcoreUtil.getURI(field.getRef());
          // The new fragment is the old parent's id, "_MISS?", then the old fragment after its
          // first "?". For example, fragment "a?b" under parent "P" gives "P_MISS?b"; without a
          // "?", the whole fragment follows the marker.
          final String fragment = uri.fragment();
          final URI newURI = uri.trimFragment().appendFragment(
              ((MdNode) field.getRef().eContainer()).getId() + "_MISS?" + fragment.substring(fragment.indexOf("?") + 1));
          // Create the proxy.
          final EClass ec = MdPackage.eINSTANCE.getMdNode();
          // A bare MdNode carrying only the proxy URI replaces the reference, so the field is kept
          // rather than returned for removal.
          final InternalEObject proxy = (InternalEObject) ec.getEPackage().getEFactoryInstance().create(ec);
          proxy.eSetProxyURI(newURI);
          field.setRef(proxy);
        }
      }
      else {
        // An unmapped, unused field survives only when a descendant is mapped; otherwise it is
        // returned, and removal happens in handleSynchronization.
        if (FieldUpdaterUtils.mappedDescendant(field)) {
          // Force expansion of the current field in order to ensure that all
          // structure
          // now contain fields that correctly reflect the current product.
          if (!field.isExpand()) {
            field.setExpand(true);
          }
        }
        else {
          toRemove.add(field);
        }
      }
    }
    return toRemove;
  }

  /**
   * Applies the field additions, positions and removals, postponing them while
   * the references are synchronizing.
   * 
   * @param isSynchronizing
   *          Whether the reference synchronizer is initializing.
   * @param fields
   *          The Map fields to be updated.
   * @param toRemove
   *          The cache of all outdated fields that should be removed.
   * @param fieldPositions
   *          This cache contains the position for all necessary Serde fields.
   */
  private void handleSynchronization(final boolean isSynchronizing, final Collection<Field> fields, final Collection<EObject> toRemove,
      final HashMap<Field, BigInteger> fieldPositions) {
    // While initializing, additions, positions of new fields and removals are queued on the
    // synchronizer; positions of existing fields are set at once.
    if (isSynchronizing) {
      final IMapResource resource = (IMapResource) this.serde.eResource();
      final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(this.serde);
      for (final Field f : fields) {
        // If it is a new added field...
        if (f.eContainer() == null) {
          // The position command is queued after the add, so it runs once the field is contained.
          this.semanticModelUpdated = true;
          // Add the field as a subtree child.
          resource.getReferenceSynchronizer().appendPostponedCommand(
              new AddCommand(domain, this.serde, this.getSerdeFieldsFeature(), f));
          // Set a position for the new added field.
          resource.getReferenceSynchronizer().appendPostponedCommand(new FieldUpdaterUtils.SetFieldPositionCommand(f, fieldPositions.get(f)));
        }
        else if (fieldPositions.get(f) != null) {
          // Set the position for all necessary Serde fields (already existing).
          f.getMapReference().setPosition(fieldPositions.get(f));
        }
      }

      // Remove all outdated fields.
      for (final EObject o : toRemove) {
        if (o instanceof Field) {
          // Prepare the removal of associated parent/child relationship to
          // wipe-out
          // the remaining outdated fields that were never harvested since they
          // are not matching with the mapping.
          if (((Field) o).getParent() != null) {
            // Clearing the parent link is queued before the removal itself.
            resource.getReferenceSynchronizer()
                .appendPostponedCommand(new SetCommand(domain, o, MapPackage.eINSTANCE.getField_Parent(), null));
          }
          resource
              .getReferenceSynchronizer()
              .appendPostponedCommand(new DataSetUpdater.SecureRemoveCommand(domain, this.serde, this.getSerdeFieldsFeature(), o));
          this.semanticModelUpdated = true;
        }
      }

      // Append a final command once the model was changed.
      if (this.semanticModelUpdated) {
        // The trailing no-op is queued only when this run changed the model.
        resource.getReferenceSynchronizer().appendPostponedCommand(new IdentityCommand());
      }
    }
    else {
      final List<Field> addedFields = new ArrayList<Field>();
      for (final Field f : fields) {
        // If it is a new added field...
        if (f.eContainer() == null) {
          // Outside initialization, new fields join the serde list immediately, and positions are
          // set only where one was computed.
          this.getSerdeFields().add(f);
          addedFields.add(f);
        }

        // Set the position for all necessary Serde fields (already existing).
        final BigInteger pos = fieldPositions.get(f);
        if (pos != null) {
          f.getMapReference().setPosition(pos);
        }
      }

      // Outdated fields are removed only when the map reports an updated reference map; otherwise
      // they stay.
      if (this.mapModel.hasRefMapUpdated()) {
        // Remove all outdated fields.
        for (final EObject o : toRemove) {
          if (o instanceof Field) {
            // Prepare the removal of associated parent/child relationship to
            // wipe-out
            // the remaining outdated fields that were never harvested since they
            // are not matching with the mapping.
            if (((Field) o).getParent() != null) {
              final Field parent = ((Field) o).getParent();
              // Both sides of the parent link are cleared before the field leaves the serde list.
              parent.getChildren().remove(o);
              ((Field) o).setParent(null);
            }
            this.getSerdeFields().remove(o);
          }
        }
      }
    }
  }
}
