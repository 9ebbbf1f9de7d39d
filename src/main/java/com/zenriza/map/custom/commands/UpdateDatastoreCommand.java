/*
 * Reconciles a datastore's fields and constraints in the map model with the MdNode tree that its
 * ref points to, as one recorded EMF transaction step. doExecute first collects fields that may
 * need deleting and gathers the field and constraint nodes under the datastore's node. For a
 * synchronized datastore it then matches or creates fields through the recursive addField and
 * updateField; otherwise it hands field work to MdNodeSynchronizer. Constraints are matched by
 * reference, then by name, or created, and old constraints left unmatched are removed.
 * handleDeletionAndProxies picks the fields to delete and turns references that lie outside the
 * datastore's node into proxies; handleSynchronization then applies additions, positions and
 * removals, either directly or as postponed commands while the resource's reference synchronizer
 * is initialising.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.Constraint;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.helpers.ExtraStaticFieldSorter;
import com.zenriza.map.impl.DatastoreImpl;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RField;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.XpathExpression;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

@SuppressWarnings("all")
public class UpdateDatastoreCommand extends RecordingCommand {
  /**
   * The datastore being reconciled. Its ref is cast to MdNode without a type check, its container
   * is cast to a map model and its resource to IMapResource.
   */
  private Datastore datastore;
  
  /**
   * Set whenever a field's ref, parent or update key, a datastore's hierarchical flag, or field or
   * constraint containment changes. It is read only in the synchronizing branch of
   * handleSynchronization, to decide whether a trailing IdentityCommand is queued.
   */
  private boolean semanticModelUpdated = false;
  
  /**
   * Set by detectIsDirty when a changed field is listed among the map hint's used fields or
   * carries a non-empty expression. At the end of doExecute it makes the resource mark itself
   * dirty on load.
   */
  private boolean isDirty = false;
  
  /**
   * The domain is handed to RecordingCommand, which records the changes doExecute makes inside
   * that domain's transaction.
   */
  public UpdateDatastoreCommand(final TransactionalEditingDomain domain, final Datastore datastore) {
    super(domain);
    this.datastore = datastore;
  }
  
  @Override
  protected void doExecute() {
    // Created up front but used only when the datastore is not synchronized. It then supplies the
    // fields to delete, their positions and the full set of fields to apply.
    final MdNodeSynchronizer sync = new MdNodeSynchronizer(this.datastore);
    final boolean synchronizeFields = this.datastore.isSynchronized();
    final IMapResource resource = ((IMapResource) this.datastore.eResource());
    // Captured before any change is made. When true, handleSynchronization queues postponed
    // commands on the reference synchronizer instead of editing containment directly.
    final boolean isSynchronizing = resource.getReferenceSynchronizer().isIniting();
    // A datastore whose node reference is an unresolved proxy is left untouched.
    if (((this.datastore.getRef() != null) && this.datastore.getRef().eIsProxy())) {
      return;
    }
    final MdNode mdNodeRef = ((MdNode) this.datastore.getRef());
    // A node without a level is not reconciled, and nothing is changed.
    Level _level = mdNodeRef.getLevel();
    boolean _tripleEquals = (_level == null);
    if (_tripleEquals) {
      return;
    }
    boolean isUkDefined = false;
    // Snapshot of the existing constraints. Every constraint matched to a node below is taken out
    // of this list, and whatever remains is deleted later.
    final List<Constraint> oldConstraint = new ArrayList<Constraint>();
    oldConstraint.addAll(this.datastore.getConstraint());
    this.datastore.getMapReference();
    // Removal candidates keyed by the full name of each field's mapping reference. A field lands
    // here if it is neither mapped nor used, or if its ref is neither the datastore's node nor
    // below it (EcoreUtil.isAncestor also accepts the node itself). addField removes each entry
    // whose field it matches. When two fields share a full name, only the later one is kept.
    final Map<String, Field> unMappedOrInexistantField = new HashMap<String, Field>();
    if (synchronizeFields) {
      EList<Field> _field = this.datastore.getField();
      // Runs only for synchronized datastores; otherwise the map stays empty and isUkDefined stays
      // false.
      for (final Field field : _field) {
        boolean _and = false;
        boolean _isMapped = FieldUpdaterUtils.isMapped(field);
        boolean _not = (!_isMapped);
        if (!_not) {
          _and = false;
        } else {
          boolean _isUsed = this.isUsed(field);
          boolean _not_1 = (!_isUsed);
          _and = _not_1;
        }
        if (_and) {
          RField _mapReference = field.getMapReference();
          String _fullName = _mapReference.getFullName();
          unMappedOrInexistantField.put(_fullName, field);
        } else {
          boolean _isAncestor = EcoreUtil.isAncestor(mdNodeRef, field.getRef());
          boolean _not_2 = (!_isAncestor);
          if (_not_2) {
            RField _mapReference_1 = field.getMapReference();
            String _fullName_1 = _mapReference_1.getFullName();
            unMappedOrInexistantField.put(_fullName_1, field);
          }
        }
        // If any existing field is already an update key, updateField stops recomputing update
        // keys for fields whose flag was never set explicitly.
        boolean _isUpdateKey = field.isUpdateKey();
        if (_isUpdateKey) {
          isUkDefined = true;
        }
      }
    }
    // The starting nodes: the datastore's node itself when it maps to a field, otherwise the
    // nearest field nodes below it, followed by every constraint node found on the way down.
    final List nodes = new ArrayList();
    boolean _addAsChildren = FieldUpdaterUtils.addAsChildren(mdNodeRef);
    if (_addAsChildren) {
      nodes.add(mdNodeRef);
    } else {
      // A set, because getMappingChildrenAndConstraints can reach the same constraint node both
      // from the XPath branch and from its recursion.
      final Set<MdNode> constraints = new HashSet<MdNode>();
      UpdateDatastoreCommand.getMappingChildrenAndConstraints(synchronizeFields, mdNodeRef, nodes, constraints);
      nodes.addAll(constraints);
    }
    // One counter is shared by the whole traversal, so recorded field positions follow depth-first
    // visit order across all starting nodes.
    final FieldUpdaterUtils.Position position = new FieldUpdaterUtils.Position();
    // Index of existing fields by the node they reference, used by addField for lookups by
    // identity. Fields without a ref go to noRefFields and can still be matched by name. Both stay
    // empty for a non-synchronized datastore.
    final HashMap<EObject, Field> fields = new HashMap<EObject, Field>(this.datastore.getField().size());
    final List<Field> noRefFields = new ArrayList<Field>();
    if (synchronizeFields) {
      EList<Field> _field_1 = this.datastore.getField();
      for (final Field f : _field_1) {
        EObject _ref = f.getRef();
        boolean _tripleNotEquals = (_ref != null);
        if (_tripleNotEquals) {
          fields.put(f.getRef(), f);
        } else {
          noRefFields.add(f);
        }
      }
    }
    // Filled by addField with the position of each matched or created field. For a
    // non-synchronized datastore it is replaced by the synchronizer's positions.
    HashMap<Field, BigInteger> fieldPositions = new HashMap<Field, BigInteger>();
    for (final Object n : nodes) {
      {
        final MdNode node = ((MdNode) n);
        final Level level = node.getLevel();
        // Field nodes are walked only in synchronized mode.
        if ((synchronizeFields && FieldUpdaterUtils.addAsChildren(node))) {
          position.increment();
          // The map reference's flag is overwritten again from the datastore's own flag after the
          // walk.
          this.datastore.getMapReference().setHierarchical(false);
          // isUnique is true only when this node is the sole starting node. It lets a lone root
          // adopt an unparented field that has children, even when the names differ.
          this.addField(fieldPositions, this.datastore, node, null, position, fields, noRefFields, unMappedOrInexistantField, isUkDefined, true, (nodes.size() == 1));
        } else {
          // Other nodes that reach this point are constraint nodes. Each is matched in three
          // steps: same ref, then same name (which rebinds the ref), otherwise a new rejecting
          // constraint is created.
          if (((level != null) && node.getMappingType().contains(MappingType.CONSTRAINT))) {
            Constraint _constraint = null;
            Constraint constraint = _constraint;
            EList<Constraint> _constraint_1 = this.datastore.getConstraint();
            for (final Constraint c : _constraint_1) {
              EObject _ref_1 = c.getRef();
              if ((_ref_1 == node)) {
                constraint = c;
                break;
              }
            }
            // The name match here is case-sensitive, unlike the field name match in addField. The
            // first constraint with an equal name is rebound to this node.
            if ((constraint == null)) {
              EList<Constraint> _constraint_2 = this.datastore.getConstraint();
              for (final Constraint c_1 : _constraint_2) {
                {
                  String _name = node.getName();
                  boolean _tripleNotEquals_1 = (_name != null);
                  if (_tripleNotEquals_1) {
                    String _name_1 = c_1.getName();
                    boolean _tripleNotEquals_2 = (_name_1 != null);
                    if (_tripleNotEquals_2) {
                      String _name_2 = node.getName();
                      String _name_3 = c_1.getName();
                      boolean _equals = _name_2.equals(_name_3);
                      if (_equals) {
                        constraint = c_1;
                        c_1.setRef(node);
                        break;
                      }
                    }
                  }
                }
              }
            }
            // A new constraint defaults to reject = true and takes the node's name.
            if ((constraint == null)) {
              constraint = MapFactory.eINSTANCE.createConstraint();
              EList<Constraint> _constraint_3 = this.datastore.getConstraint();
              _constraint_3.add(constraint);
              constraint.setName(node.getName());
              constraint.setReject(true);
              constraint.setRef(node);
            } else {
              // A matched constraint is kept; only its name is brought in line with the node.
              oldConstraint.remove(constraint);
              // The three checks below amount to "the names differ, with null counted as a
              // distinct value". For example, node 'PK_A' with constraint 'PK_B', null with
              // 'PK_B', or 'PK_A' with null all cause a rename; two nulls or two equal names do
              // not.
              boolean _and_1 = false;
              String _name_4 = node.getName();
              boolean _tripleNotEquals_3 = (_name_4 != null);
              if (!_tripleNotEquals_3) {
                _and_1 = false;
              } else {
                String _name_5 = constraint.getName();
                boolean _tripleNotEquals_4 = (_name_5 != null);
                _and_1 = (_tripleNotEquals_4 && (!node.getName().equals(constraint.getName())));
              }
              boolean _or = false;
              if (_and_1) {
                _or = true;
              } else {
                boolean _and_2 = false;
                String _name_6 = node.getName();
                boolean _equals_1 = (_name_6 == null);
                if (!_equals_1) {
                  _and_2 = false;
                } else {
                  String _name_7 = constraint.getName();
                  boolean _tripleNotEquals_5 = (_name_7 != null);
                  _and_2 = _tripleNotEquals_5;
                }
                _or = _and_2;
              }
              boolean _or_1 = false;
              if (_or) {
                _or_1 = true;
              } else {
                String _name_8 = constraint.getName();
                boolean _equals_2 = (_name_8 == null);
                if (!_equals_2) {
                  _or_1 = false;
                } else {
                  String _name_9 = node.getName();
                  boolean _tripleNotEquals_6 = (_name_9 != null);
                  _or_1 = _tripleNotEquals_6;
                }
              }
              if (_or_1) {
                constraint.setName(node.getName());
              }
            }
          }
        }
      }
    }
    // Without field synchronization, field matching is done entirely by MdNodeSynchronizer. The
    // loop above handled only constraints, because getMappingChildrenAndConstraints returns no
    // field nodes in that mode.
    if ((!synchronizeFields)) {
      sync.synchronize();
    }
    List<EObject> toRemove = null;
    Collection<Field> fieldsToSync = null;
    if (synchronizeFields) {
      Collection<Field> _values = unMappedOrInexistantField.values();
      // Only the fields still in the candidate map, which addField did not match, are checked for
      // deletion. fieldsToSync also holds fields created during the walk, since each of them gets
      // a ref.
      toRemove = this.handleDeletionAndProxies(_values);
      fieldsToSync = fields.values();
    } else {
      List<EObject> _handleDeletionAndProxies = this.handleDeletionAndProxies(sync.getFieldToDelete());
      toRemove = _handleDeletionAndProxies;
      fieldPositions = sync.getFieldPositions();
      fieldsToSync = sync.getAllDatastoreFields();
    }
    // Constraints not matched to any node are removed together with the fields.
    for (final Constraint constraint_1 : oldConstraint) {
      toRemove.add(constraint_1);
    }
    // The map reference follows the datastore's hierarchical flag, which addField may have
    // switched on.
    this.datastore.getMapReference().setHierarchical(this.datastore.isHierarchical());
    boolean _isHierarchical = this.datastore.getMapReference().isHierarchical();
    // In a hierarchical datastore, top-level fields (depth below 1) are forced to expanded.
    if (_isHierarchical) {
      EList<Field> _field_2 = this.datastore.getField();
      for (final Field f_1 : _field_2) {
        if (((f_1.getDepth() < 1) && (!f_1.isExpand()))) {
          f_1.setExpand(true);
        }
      }
    }
    // Applied last, after all matching, so removals and positions reflect the whole walk.
    this.handleSynchronization(isSynchronizing, fieldsToSync, toRemove, fieldPositions);
    // The dirty flag reaches the resource only after every change of this run is known.
    if (this.isDirty) {
      Resource _eResource = this.datastore.eResource();
      ((IMapResource) _eResource).setDirtyOnLoad();
    }
  }
  
  public static String XPATH_GET_CONNECTION_REF = "ancestor-or-self::*[@tech:connection=\'true\'][1]";
  
  public static String XPATH_GET_CONNECTION_ID = (UpdateDatastoreCommand.XPATH_GET_CONNECTION_REF + "/@id");
  
  /**
   * True only for a node that has a level and whose mapping types include CONSTRAINT.
   */
  private static boolean addAsConstraint(final MdNode node) {
    final Level level = node.getLevel();
    boolean _tripleEquals = (level == null);
    if (_tripleEquals) {
      return false;
    }
    if (((level != null) && node.getMappingType().contains(MappingType.CONSTRAINT))) {
      return true;
    }
    return false;
  }
  
  /**
   * Recursive depth-first step. For a node that maps to a field, it finds the field by ref in the
   * index, then by ref among fields without a ref, then by parent plus name, or creates one; it
   * records the position and drops the field from the deletion candidates, then walks the node's
   * field children with that field as their parent. For any other node, parentField is passed
   * through, so descendants attach to the nearest field ancestor.
   */
  private void addField(final HashMap<Field, BigInteger> newFieldPositions, final Datastore datastore, final MdNode node, Field parentField, FieldUpdaterUtils.Position position, final HashMap<EObject, Field> fields, final List<Field> noRefFields, final Map<String, Field> unMappedOrInexistantField, final boolean isUkDefined, final boolean isRoot, final boolean isUnique) {
    try {
      // The counter is advanced here, again before a position is recorded, and again by the caller
      // before each child. Recorded values therefore leave gaps but keep visit order.
      if ((position == null)) {
        position = new FieldUpdaterUtils.Position();
      } else {
        position.increment();
      }
      // Snapshot taken on entry. It includes fields created by earlier calls of the walk, because
      // those were put into fields or noRefFields.
      final List<Field> allFields = new ArrayList<Field>(fields.values());
      allFields.addAll(noRefFields);
      boolean _addAsChildren = FieldUpdaterUtils.addAsChildren(node);
      if (_addAsChildren) {
        // HashMap lookup keyed by the node object. EObjects use identity equality, so only the
        // same node instance matches.
        Field field = fields.get(node);
        if ((field == null)) {
          for (final Object obj1 : noRefFields) {
            Field _candidate = ((Field) obj1);
            EObject _ref = _candidate.getRef();
            if ((_ref == node)) {
              field = _candidate;
              break;
            }
          }
        }
        if ((field == null)) {
          // Match an existing field by parent and by name (or level display name when the node has no name)
          for (final Object obj : allFields) {
            Field _candidate_1 = ((Field) obj);
            // A candidate must share the parent, either as the same object or through parents that
            // FieldUpdaterUtils.compareName judges equal.
            if (((_candidate_1.getParent() == parentField) || FieldUpdaterUtils.compareName(_candidate_1.getParent(), parentField))) {
              boolean _or = false;
              boolean _or_1 = false;
              boolean _and = false;
              String _name = node.getName();
              boolean _tripleNotEquals = (_name != null);
              if (!_tripleNotEquals) {
                _and = false;
              } else {
                _and = (_candidate_1.getName() != null);
              }
              // Names are compared case-insensitively, so node 'Amount' matches field 'AMOUNT'.
              // When they differ, a root that is the only starting node can still take an
              // unparented field that has children.
              if (_and) {
                String _upperCase = node.getName().toUpperCase();
                String _upperCase_1 = _candidate_1.getName().toUpperCase();
                boolean _equals_1 = _upperCase.equals(_upperCase_1);
                if (_equals_1) {
                  _or_1 = true;
                } else {
                  boolean _and_1 = false;
                  boolean _and_2 = false;
                  if (!isRoot) {
                    _and_2 = false;
                  } else {
                    boolean _isUnique = isUnique;
                    _and_2 = _isUnique;
                  }
                  if (!_and_2) {
                    _and_1 = false;
                  } else {
                    List<Field> _children = _candidate_1.getChildren();
                    boolean _isEmpty = _children.isEmpty();
                    Field _parent = _candidate_1.getParent();
                    boolean _tripleEquals = (_parent == null);
                    _and_1 = ((!_isEmpty) && _tripleEquals);
                  }
                  _or_1 = _and_1;
                }
              }
              if (_or_1) {
                _or = true;
              } else {
                // For a nameless node, the level's display name stands in for the node name, again
                // compared case-insensitively.
                boolean _and_3 = false;
                boolean _and_4 = false;
                boolean _and_5 = false;
                boolean _and_6 = false;
                String _name_1 = node.getName();
                boolean _tripleEquals_1 = (_name_1 == null);
                if (_tripleEquals_1) {
                  Level _level = node.getLevel();
                  _and_6 = (_level != null);
                } else {
                  _and_6 = false;
                }
                if (_and_6) {
                  Level _level_1 = node.getLevel();
                  String _displayName = _level_1.getDisplayName();
                  _and_5 = (_displayName != null);
                } else {
                  _and_5 = false;
                }
                if (_and_5) {
                  String _name_2 = _candidate_1.getName();
                  _and_4 = (_name_2 != null);
                } else {
                  _and_4 = false;
                }
                if (_and_4) {
                  Level _level_2 = node.getLevel();
                  String _displayName_1 = _level_2.getDisplayName();
                  String _upperCase_2 = _displayName_1.toUpperCase();
                  String _name_3 = _candidate_1.getName();
                  String _upperCase_3 = _name_3.toUpperCase();
                  boolean _equals_2 = _upperCase_2.equals(_upperCase_3);
                  _and_3 = _equals_2;
                }
                _or = _and_3;
              }
              // A name match is rejected when both sides have levels with different codes (for
              // example codes A and B), and the search goes on with the next candidate.
              if (_or) {
                boolean _and_7 = false;
                Level _level_3 = node.getLevel();
                boolean _tripleNotEquals_1 = (_level_3 != null);
                if (!_tripleNotEquals_1) {
                  _and_7 = false;
                } else {
                  EObject _ref_1 = _candidate_1.getRef();
                  _and_7 = (_ref_1 instanceof MdNode);
                }
                if (_and_7) {
                  Level _level_4 = node.getLevel();
                  final String defType = _level_4.getCode();
                  EObject _ref_2 = _candidate_1.getRef();
                  Level level = ((MdNode) _ref_2).getLevel();
                  if (((level != null) && (!level.getCode().equals(defType)))) {
                    continue;
                  }
                }
                // The first candidate that survives is adopted and rebound to this node.
                field = _candidate_1;
                field.setRef(node);
                this.semanticModelUpdated = true;
                this.detectIsDirty(field);
                break;
              }
            }
          }
        }
        // A found field is kept: its full name leaves the deletion candidates, and updateField
        // refreshes its parent and update key.
        if ((field != null)) {
          position.increment();
          BigInteger _valueOf = BigInteger.valueOf(position.value);
          newFieldPositions.put(field, _valueOf);
          RField ref = field.getMapReference();
          boolean _tripleNotEquals_1 = (ref != null);
          if (_tripleNotEquals_1) {
            String _fullName = ref.getFullName();
            unMappedOrInexistantField.remove(_fullName);
          }
          this.updateField(true, datastore, field, node, parentField, isUkDefined);
        } else {
          // No match: updateField creates the field, named from the node, and it is indexed so
          // later calls can find it.
          position.increment();
          field = this.updateField(true, datastore, field, node, parentField, isUkDefined);
          EObject _ref_1 = field.getRef();
          boolean _tripleNotEquals_2 = (_ref_1 != null);
          if (_tripleNotEquals_2) {
            EObject _ref_2 = field.getRef();
            fields.put(_ref_2, field);
          } else {
            noRefFields.add(field);
          }
          BigInteger _valueOf_1 = BigInteger.valueOf(position.value);
          newFieldPositions.put(field, _valueOf_1);
        }
        // Any field that has a parent makes its containing datastore hierarchical. A new field has
        // no container yet, so this affects only fields already in a datastore.
        boolean _and_8 = false;
        boolean _and_9 = false;
        Field _parent_1 = field.getParent();
        boolean _tripleNotEquals_3 = (_parent_1 != null);
        if (!_tripleNotEquals_3) {
          _and_9 = false;
        } else {
          EObject _eContainer = field.eContainer();
          boolean _tripleNotEquals_4 = (_eContainer != null);
          _and_9 = _tripleNotEquals_4;
        }
        if (!_and_9) {
          _and_8 = false;
        } else {
          EObject _eContainer_1 = field.eContainer();
          boolean _isHierarchical = ((DatastoreImpl) _eContainer_1).isHierarchical();
          boolean _not = (!_isHierarchical);
          _and_8 = _not;
        }
        if (_and_8) {
          this.semanticModelUpdated = true;
          EObject _eContainer_2 = field.eContainer();
          ((DatastoreImpl) _eContainer_2).setHierarchical(true);
        }
        // Children of this node are parented to its field.
        parentField = field;
      }
      // constraints is null here, so constraint nodes below are descended into rather than
      // collected.
      final List nodes = new ArrayList();
      boolean _isSynchronized = datastore.isSynchronized();
      UpdateDatastoreCommand.getMappingChildrenAndConstraints(_isSynchronized, node, nodes, null);
      for (final Object child : nodes) {
        {
          position.increment();
          this.addField(newFieldPositions, datastore, ((MdNode) child), parentField, position, fields, noRefFields, unMappedOrInexistantField, isUkDefined, false, false);
        }
      }
    } catch (final Throwable t) {
      // Failures are printed and rethrown wrapped, so each recursion level adds another
      // RuntimeException layer around the cause.
      t.printStackTrace();
      throw new RuntimeException(t);
    }
  }
  
  /**
   * Marks the command dirty when a field is listed among the map hint's used fields or has any
   * expression with non-empty text. It casts the container of the field's container to
   * com.zenriza.map.Map.
   */
  private void detectIsDirty(final Field field) {
    // A field not yet in a resource, such as a newly created one, never sets the flag, and the
    // check is skipped once the flag is already set.
    if (((!this.isDirty) && (field.eResource() != null))) {
      boolean isDirty = false;
      EObject _eContainer = field.eContainer();
      final com.zenriza.map.Map mapModel = ((com.zenriza.map.Map) _eContainer.eContainer());
      boolean _tripleNotEquals = (mapModel.getHint() != null);
      if (_tripleNotEquals) {
        boolean _contains = mapModel.getHint().getUsedField().contains(field);
        if (_contains) {
          isDirty = true;
        }
      }
      if ((isDirty == false)) {
        EList<Expression> _expression = field.getExpression();
        for (final Expression expression : _expression) {
          {
            String _expression_1 = expression.getExpression();
            boolean _tripleNotEquals_1 = (_expression_1 != null);
            if (_tripleNotEquals_1) {
              String _expression_2 = expression.getExpression();
              boolean _isEmpty = _expression_2.isEmpty();
              boolean _not = (!_isEmpty);
              if (_not) {
                isDirty = true;
                break;
              }
            }
          }
        }
      }
      if (isDirty) {
        this.isDirty = true;
      }
    }
  }
  
  /**
   * Collects into list, in comparator order, the nodes that map to fields, but only when
   * synchronizeFields is true; it stops at each such node and descends through every other node.
   * With a non-null constraints collection, constraint nodes are collected there and not descended
   * into; with null, they are descended into like any other node.
   */
  static void getMappingChildrenAndConstraints(final boolean synchronizeFields, final MdNode parent, final Collection<MdNode> list, final Collection<MdNode> constraints) {
    final List nodes = new ArrayList();
    // When the parent defines this XPath, its result replaces the direct children as the set to
    // walk. Evaluation errors are printed and leave that set empty or partial.
    final XpathExpression xPath = parent.getXPathExpression("INTERNAL_MAPPING_FIELDS_REF");
    if ((xPath != null)) {
      try {
        String _expression = xPath.getExpression();
        final Object o = parent.evaluateMdSet(_expression);
        if ((o instanceof MdNode)) {
          nodes.add(o);
        } else {
          if ((o instanceof Collection)) {
            for (final Object i : ((Collection) o)) {
              if ((i instanceof MdNode)) {
                nodes.add(i);
              }
            }
          }
        }
      } catch (final Exception ex) {
        ex.printStackTrace();
      }
      // In the XPath case, direct children that are constraints are collected even if the XPath
      // result leaves them out.
      if ((constraints != null)) {
        EList<MdNode> _node = parent.getNode();
        for (final MdNode node : _node) {
          boolean _addAsConstraint = UpdateDatastoreCommand.addAsConstraint(node);
          if (_addAsConstraint) {
            constraints.add(node);
          }
        }
      }
    } else {
      // Without the XPath, the parent's direct child nodes are walked.
      EList<MdNode> _node_1 = parent.getNode();
      nodes.addAll(_node_1);
    }
    // Sorting with Configuration.comparator fixes the order in which fields are visited, and so
    // their positions.
    Collections.sort(nodes, Configuration.comparator);
    for (final Object n : nodes) {
      {
        final MdNode child = ((MdNode) n);
        // Field nodes are returned without their subtrees, because addField gathers their children
        // itself.
        if ((synchronizeFields && FieldUpdaterUtils.addAsChildren(child))) {
          list.add(child);
        } else {
          boolean _tripleNotEquals = (constraints != null);
          if (_tripleNotEquals) {
            boolean _addAsConstraint_1 = UpdateDatastoreCommand.addAsConstraint(child);
            if (_addAsConstraint_1) {
              constraints.add(child);
            } else {
              UpdateDatastoreCommand.getMappingChildrenAndConstraints(synchronizeFields, child, list, constraints);
            }
          } else {
            UpdateDatastoreCommand.getMappingChildrenAndConstraints(synchronizeFields, child, list, constraints);
          }
        }
      }
    }
  }
  
  /**
   * Creates a field when none is given (synchronize is always true when called from addField),
   * otherwise rebinds its ref. It then aligns the parent with parentField and may recompute the
   * update key. Each real change sets semanticModelUpdated and checks dirtiness. Returns the field
   * it worked on.
   */
  private Field updateField(final boolean synchronize, final Datastore datastore, Field field, final MdNode node, final Field parentField, final boolean isUkDefined) {
    boolean isNewField = false;
    boolean _and = false;
    boolean _and_1 = false;
    if (!synchronize) {
      _and_1 = false;
    } else {
      _and_1 = (field == null);
    }
    if (!_and_1) {
      _and = false;
    } else {
      _and = true;
    }
    if (_and) {
      Field _createField = MapFactory.eINSTANCE.createField();
      field = _createField;
      isNewField = true;
      String newName = null;
      try {
        // Name sources are tried in order: the node's INTERNAL_MAPPING_OBJECT_NAME XPath value,
        // then the node's name, then its level's display name. An XPath error falls through to the
        // next source.
        String _evaluateXpathExpressionCached = node.evaluateXpathExpressionCached("INTERNAL_MAPPING_OBJECT_NAME", null);
        newName = _evaluateXpathExpressionCached;
      } catch (final Exception e) {
      }
      if ((newName == null)) {
        String _name = node.getName();
        newName = _name;
        if ((newName == null)) {
          Level _level = node.getLevel();
          String _displayName = _level.getDisplayName();
          newName = _displayName;
        }
      }
      field.setName(newName);
      field.setRef(node);
      // A new field gets one empty Expression for each set descriptor of the datastore.
      EList<SetDescriptor> _setDescriptor = datastore.getSetDescriptor();
      for (final SetDescriptor setDescriptor : _setDescriptor) {
        {
          final Expression exp = MapFactory.eINSTANCE.createExpression();
          exp.setSetDescriptorRef(setDescriptor);
          EList<Expression> _expression = field.getExpression();
          _expression.add(exp);
        }
      }
    } else {
      EObject _ref = field.getRef();
      if ((_ref != node)) {
        field.setRef(node);
        this.semanticModelUpdated = true;
        this.detectIsDirty(field);
      }
    }
    // This also runs for a new field, which therefore receives parentField whenever that is not
    // null.
    boolean _and_2 = false;
    boolean _tripleNotEquals = (field != null);
    if (!_tripleNotEquals) {
      _and_2 = false;
    } else {
      Field _parent = field.getParent();
      boolean _tripleNotEquals_1 = (_parent != parentField);
      _and_2 = _tripleNotEquals_1;
    }
    if (_and_2) {
      field.setParent(parentField);
      this.semanticModelUpdated = true;
      this.detectIsDirty(field);
    }
    // The update key is computed for new fields. For existing fields it is computed only when no
    // field of the datastore is an update key and this field's flag was never set explicitly, so
    // update keys chosen in the model are kept.
    boolean _or = false;
    if (isNewField) {
      _or = true;
    } else {
      boolean _and_4 = false;
      if (isUkDefined) {
        _and_4 = false;
      } else {
        boolean _eIsSet = field.eIsSet(MapPackage.eINSTANCE.getField_UpdateKey());
        _and_4 = (!_eIsSet);
      }
      _or = _and_4;
    }
    if (_or) {
      boolean isUpdateKey = false;
      try {
        // Only the exact string 'true' makes the field a key; a null result or an XPath error
        // means false.
        String _evaluateXpathExpressionCached = node.evaluateXpathExpressionCached("INTERNAL_USE_AS_KEY", null);
        final String expressionValue = _evaluateXpathExpressionCached;
        boolean _and_3 = false;
        boolean _tripleNotEquals_2 = (expressionValue != null);
        if (!_tripleNotEquals_2) {
          _and_3 = false;
        } else {
          boolean _equals = expressionValue.equals("true");
          _and_3 = _equals;
        }
        isUpdateKey = _and_3;
      } catch (final XPathExpressionException e) {
      }
      boolean _isUpdateKey = field.isUpdateKey();
      boolean _notEquals = (isUpdateKey != _isUpdateKey);
      if (_notEquals) {
        field.setUpdateKey(isUpdateKey);
        this.semanticModelUpdated = true;
        this.detectIsDirty(field);
      }
    }
    return field;
  }
  
  /**
   * Sorts the given fields into deletion or repair, skipping extra-static fields. An unmapped,
   * unused field is returned for removal unless a descendant is mapped, in which case it is kept
   * and expanded. For the remaining fields, a ref that does not lie under a node with the
   * datastore node's id is replaced by a proxy. The returned list holds fields only.
   */
  private List<EObject> handleDeletionAndProxies(final Collection<Field> fields) {
    final List<EObject> toRemove = new ArrayList<EObject>();
    {
      EObject _ref = this.datastore.getRef();
      final MdNode targetRef = ((MdNode) _ref);
      for (final Field field : fields) {
        boolean _isExtraStatic = field.isExtraStatic();
        boolean _not = (!_isExtraStatic);
        if (_not) {
          boolean _and_1 = false;
          boolean _isMapped = FieldUpdaterUtils.isMapped(field);
          boolean _not_1 = (!_isMapped);
          if (!_not_1) {
            _and_1 = false;
          } else {
            boolean _isUsed = this.isUsed(field);
            boolean _not_2 = (!_isUsed);
            _and_1 = _not_2;
          }
          if (_and_1) {
            boolean _mappedDescendant = FieldUpdaterUtils.mappedDescendant(field);
            boolean _not_3 = (!_mappedDescendant);
            if (_not_3) {
              toRemove.add(field);
            } else {
              boolean _isExpand = field.isExpand();
              boolean _not_4 = (!_isExpand);
              if (_not_4) {
                field.setExpand(true);
              }
            }
          } else {
            EObject _ref_1 = field.getRef();
            boolean _tripleNotEquals = (_ref_1 != null);
            MdNode _mdNode = null;
            if (_tripleNotEquals) {
              EObject _ref_2 = field.getRef();
              boolean _eIsProxy = _ref_2.eIsProxy();
              boolean _not_5 = (!_eIsProxy);
              if (_not_5) {
                EObject _ref_3 = field.getRef();
                _mdNode = ((MdNode) _ref_3);
              }
            }
            // Walk up the node tree until the datastore's node is reached
            MdNode cur = _mdNode;
            // The walk stops at a node with the datastore node's id (matched by id, not identity)
            // or at the topmost MdNode of the chain. It does not run at all when the ref is
            // missing or a proxy, leaving cur null.
            while ((((cur != null) && (cur.eContainer() instanceof MdNode)) && (!cur.getId().equals(targetRef.getId())))) {
              EObject _eContainer_1 = cur.eContainer();
              cur = ((MdNode) _eContainer_1);
            }
            EObject _ref_4 = field.getRef();
            boolean _tripleNotEquals_1 = (_ref_4 != null);
            if (_tripleNotEquals_1) {
              boolean _or_1 = false;
              if ((cur == null)) {
                _or_1 = true;
              } else {
                boolean _eIsProxy_1 = cur.eIsProxy();
                _or_1 = (cur == null || _eIsProxy_1);
              }
              boolean _or_2 = false;
              if (_or_1) {
                _or_2 = true;
              } else {
                String _id = cur.getId();
                String _id_1 = targetRef.getId();
                boolean _equals_1 = _id.equals(_id_1);
                boolean _not_7 = (!_equals_1);
                _or_2 = (_or_1 || _not_7);
              }
              // True when the walk did not end at a node with the target's id.
              final boolean shouldResetProxy = _or_2;
              // A reference outside the datastore's node is replaced by a proxy marked as missing
              if ((shouldResetProxy && (!field.getRef().eIsProxy()))) {
                // The new fragment is the former parent's id plus '_MISS?' plus the old fragment
                // after its first '?' (all of it when there is none). For example, parent id 'P'
                // and fragment 'n1?k' give 'P_MISS?k'. Refs that are already proxies are left
                // alone.
                URI _eURI = EcoreUtil.getURI(field.getRef());
                final URI uri = _eURI;
                String _fragment = uri.fragment();
                final String fragment = _fragment;
                URI _trimFragment = uri.trimFragment();
                EObject _ref_5 = field.getRef();
                EObject _eContainer_2 = _ref_5.eContainer();
                String _id_2 = ((MdNode) _eContainer_2).getId();
                String _plus = (_id_2 + "_MISS?");
                String _substring = fragment.substring((fragment.indexOf("?") + 1));
                String _plus_1 = (_plus + _substring);
                final URI newURI = _trimFragment.appendFragment(_plus_1);
                // The proxy is a new, empty MdNode created through the package's factory, so the
                // reference keeps its type and only the URI carries information.
                EClass _mdNode_1 = MdPackage.eINSTANCE.getMdNode();
                final EClass ec = _mdNode_1;
                EPackage _ePackage = ec.getEPackage();
                EFactory _eFactoryInstance = _ePackage.getEFactoryInstance();
                EObject _create = _eFactoryInstance.create(ec);
                InternalEObject proxy = ((InternalEObject) _create);
                proxy.eSetProxyURI(newURI);
                field.setRef(proxy);
              }
            }
          }
        }
      }
    }
    return toRemove;
  }
  
  /**
   * Applies fields, positions and removals in one of two ways. While the reference synchronizer is
   * initialising, containment changes are queued as postponed commands. Otherwise they are applied
   * at once, removals happen only when the map reports hasRefMapUpdated, and the fields are
   * re-sorted.
   */
  private void handleSynchronization(final boolean isSynchronizing, final Collection<Field> fields, final Collection<EObject> toRemove, final HashMap<Field, BigInteger> fieldPositions) {
    if (isSynchronizing) {
      final IMapResource resource = ((IMapResource) this.datastore.eResource());
      final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(this.datastore);
      final RDatastore ref = this.datastore.getMapReference();
      // The shown count starts at the number of fields and drops by one for each field not in
      // view; for example, 5 fields with 2 hidden give 3.
      int _size = fields.size();
      ref.setCountShownFields(_size);
      for (final Field f : fields) {
        boolean _isInView = f.isInView();
        boolean _not = (!_isInView);
        if (_not) {
          int _countShownFields = ref.getCountShownFields();
          ref.setCountShownFields((_countShownFields - 1));
        }
        boolean _and = false;
        Field _parent = f.getParent();
        boolean _tripleNotEquals = (_parent != null);
        if (!_tripleNotEquals) {
          _and = false;
        } else {
          boolean _isHierarchical = ((DatastoreImpl) this.datastore).isHierarchical();
          boolean _not_1 = (!_isHierarchical);
          _and = _not_1;
        }
        if (_and) {
          ((DatastoreImpl) this.datastore).setHierarchical(true);
          this.semanticModelUpdated = true;
        }
        // An uncontained, new field is added by a queued AddCommand, and setting its recorded
        // position is queued right after it.
        EObject _eContainer = f.eContainer();
        boolean _tripleEquals = (_eContainer == null);
        if (_tripleEquals) {
          this.semanticModelUpdated = true;
          AddCommand _addCommand = new AddCommand(domain, this.datastore, MapPackage.eINSTANCE.getDatastore_Field(), f);
          resource.getReferenceSynchronizer().appendPostponedCommand(_addCommand);
          BigInteger _get = fieldPositions.get(f);
          FieldUpdaterUtils.SetFieldPositionCommand _setFieldPositionCommand = new FieldUpdaterUtils.SetFieldPositionCommand(f, _get);
          resource.getReferenceSynchronizer().appendPostponedCommand(_setFieldPositionCommand);
        } else {
          // A contained field gets its position set directly; a field with no recorded position
          // keeps the one it has.
          BigInteger _get_1 = fieldPositions.get(f);
          if ((_get_1 != null)) {
            RField _mapReference = f.getMapReference();
            _mapReference.setPosition(_get_1);
          }
        }
      }
      // Removals are queued too. A field with a parent first gets a command that clears the
      // parent, then the secure remove from the datastore.
      for (final EObject o : toRemove) {
        boolean _and_1 = false;
        if (!(o instanceof Constraint)) {
          _and_1 = false;
        } else {
          _and_1 = true;
        }
        if (_and_1) {
          this.semanticModelUpdated = true;
          DataSetUpdater.SecureRemoveCommand _secureRemoveCommand = new DataSetUpdater.SecureRemoveCommand(domain, this.datastore, MapPackage.eINSTANCE.getDatastore_Constraint(), o);
          resource.getReferenceSynchronizer().appendPostponedCommand(_secureRemoveCommand);
        } else {
          boolean _and_2 = false;
          if (!(o instanceof Field)) {
            _and_2 = false;
          } else {
            _and_2 = true;
          }
          if (_and_2) {
            Field _field = (Field) o;
            Field _parent_1 = _field.getParent();
            boolean _tripleNotEquals_1 = (_parent_1 != null);
            if (_tripleNotEquals_1) {
              SetCommand _setCommand = new SetCommand(domain, o, MapPackage.eINSTANCE.getField_Parent(), null);
              resource.getReferenceSynchronizer().appendPostponedCommand(_setCommand);
            }
            DataSetUpdater.SecureRemoveCommand _secureRemoveCommand_1 = new DataSetUpdater.SecureRemoveCommand(domain, this.datastore, MapPackage.eINSTANCE.getDatastore_Field(), o);
            resource.getReferenceSynchronizer().appendPostponedCommand(_secureRemoveCommand_1);
            this.semanticModelUpdated = true;
          }
        }
      }
      // A no-op IdentityCommand is queued last, but only when this run changed the model.
      if (this.semanticModelUpdated) {
        IdentityCommand _identityCommand = new IdentityCommand();
        resource.getReferenceSynchronizer().appendPostponedCommand(_identityCommand);
      }
    } else {
      // Direct path: counts fields in view, turns on hierarchy when any field has a parent, adds
      // uncontained fields to the datastore and writes the recorded positions.
      int countShownFields = 0;
      final List<Field> addedFields = new ArrayList<Field>();
      for (final Field f_1 : fields) {
        boolean _isInView_1 = f_1.isInView();
        if (_isInView_1) {
          countShownFields++;
        }
        Field _parent_2 = f_1.getParent();
        boolean _tripleNotEquals_2 = (_parent_2 != null);
        if (_tripleNotEquals_2) {
          ((DatastoreImpl) this.datastore).setHierarchical(true);
        }
        EObject _eContainer_1 = f_1.eContainer();
        boolean _tripleEquals_1 = (_eContainer_1 == null);
        if (_tripleEquals_1) {
          EList<Field> _field_1 = this.datastore.getField();
          _field_1.add(f_1);
          addedFields.add(f_1);
        }
        final BigInteger pos = fieldPositions.get(f_1);
        if ((pos != null)) {
          RField _mapReference_1 = f_1.getMapReference();
          _mapReference_1.setPosition(pos);
        }
      }
      EObject _eContainer_2 = this.datastore.eContainer();
      boolean _hasRefMapUpdated = ((com.zenriza.map.Map) _eContainer_2).hasRefMapUpdated();
      // Removals are applied only when the containing map's hasRefMapUpdated returns true;
      // otherwise the deletion candidates stay in place.
      if (_hasRefMapUpdated) {
        for (final EObject o_1 : toRemove) {
          boolean _and_3 = false;
          if (!(o_1 instanceof Constraint)) {
            _and_3 = false;
          } else {
            _and_3 = true;
          }
          if (_and_3) {
            EList<Constraint> _constraint = this.datastore.getConstraint();
            _constraint.remove(o_1);
          }
          boolean _and_4 = false;
          if (!(o_1 instanceof Field)) {
            _and_4 = false;
          } else {
            _and_4 = true;
          }
          if (_and_4) {
            boolean _and_5 = false;
            Field _parent_3 = ((Field) o_1).getParent();
            boolean _tripleNotEquals_3 = (_parent_3 != null);
            if (!_tripleNotEquals_3) {
              _and_5 = false;
            } else {
              _and_5 = true;
            }
            // A removed field is unlinked from its parent's children list and its parent is
            // cleared before it leaves the datastore.
            if (_and_5) {
              List<Field> _children = ((Field) o_1).getParent().getChildren();
              _children.remove(o_1);
              ((Field) o_1).setParent(null);
            }
            EList<Field> _field_2 = this.datastore.getField();
            _field_2.remove(o_1);
            countShownFields--;
          }
        }
      }
      // The count is written after the removals, and ExtraStaticFieldSorter then reorders the
      // datastore's fields.
      this.datastore.getMapReference().setCountShownFields(countShownFields);
      ExtraStaticFieldSorter sorter = new ExtraStaticFieldSorter(this.datastore);
      sorter.doSort();
    }
  }
  
  /**
   * Delegates to FieldUpdaterUtils.isUsed. Together with isMapped, it decides whether a field is a
   * deletion candidate.
   */
  public boolean isUsed(final Field srcField) {
    return FieldUpdaterUtils.isUsed(srcField);
  }
}
