/*
 * Pairs nodes of a newly reversed model tree with nodes of the existing tree, then derives which
 * existing nodes to delete, which new nodes to add under which existing parent, and which pairs to
 * update. accept seeds the pairing with the given new-to-existing roots and walks each new subtree
 * depth-first. Each new node is matched among the children of its parent's counterpart, using the
 * strategy for its def type. The getters read the resulting matchMap and replacement, so they are
 * only meaningful after accept.
 */
package com.torrimex.md.custom.reverse;

import com.drarara.xdi.designer.core.collections.BidiMap;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.IncrementalReverser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

public class MdMatchingVisitor{

  private IncrementalReverser.IReverseMatchingStrategy defaultReverseMode; 
  private class OriginalParentNotFoundException extends RuntimeException{
  }

  /**
   * Strategy per def type; a missing entry falls back to defaultReverseMode.
   */
  private Map<String,IncrementalReverser.IReverseMatchingStrategy> reverseModePerLvlDefType = new HashMap<String,IncrementalReverser.IReverseMatchingStrategy>();

  private Map<MdNode,MdNode> replacement;

  public MdMatchingVisitor(IncrementalReverser.IReverseMatchingStrategy defaultReverseMode,Map<String,IncrementalReverser.IReverseMatchingStrategy> reverseModePerLvlDefType) {
    this.defaultReverseMode = defaultReverseMode;
    if(reverseModePerLvlDefType != null)
      this.reverseModePerLvlDefType = reverseModePerLvlDefType;
  }

  public void accept(final Map<MdNode,MdNode> replacement) throws Exception {
    // Clearing first means each accept starts a fresh pairing.
    this.matchMap.clear();
    this.replacement = replacement;
    try{
      for(final MdNode newNode : replacement.keySet()) {
        final MdNode existingNode = replacement.get(newNode);
        matchMap.put(newNode, existingNode);
        // The private exception is unchecked so it can leave these forEach lambdas; it is
        // rewrapped as a checked Exception below.
        newNode.getNode().forEach(n->visit(n));
      }
    }catch(final OriginalParentNotFoundException ex) {
      throw new Exception(ex);
    }
  }

  /**
   * Resolution order: the root replacement map, then the counterpart already paired in matchMap,
   * then the new parent itself.
   */
  private MdNode getOriginalParent(final MdNode newNode)throws OriginalParentNotFoundException{
    final EObject newNodeParent = newNode.getSubstituteContainer();
    MdNode parent = replacement.get(newNodeParent);
    if(parent == null)
      parent = (MdNode) matchMap.getTo(newNodeParent);
    if(parent == null)
      parent = (MdNode) newNodeParent;

    if(parent == null)
      throw new OriginalParentNotFoundException();

    return parent;
  }

  private MdNode match(final MdNode newNode)throws OriginalParentNotFoundException {
    final MdNode parent = getOriginalParent(newNode);
    AtomicReference<IncrementalReverser.IReverseMatchingStrategy> refReverseMode = new AtomicReference<IncrementalReverser.IReverseMatchingStrategy>(reverseModePerLvlDefType.get(newNode.getDefType()));
    if(refReverseMode.get() == null) {
      refReverseMode.set(defaultReverseMode);
    }
    if(parent == null) {
      return null;
    }
    // Only the first child of the original parent that the matcher accepts is taken; with several
    // candidates, list order decides.
    final Optional<MdNode> opt = parent.getNode().stream().filter(n->refReverseMode.get().getMatcher().match(newNode, n)).findFirst();
    if(opt.isPresent()) {
      return opt.get();
    }
    return null;
  }

  private BidiMap<MdNode, MdNode> matchMap = new BidiMap<MdNode, MdNode>();

  private void visit(final MdNode newNode)throws OriginalParentNotFoundException{
    final MdNode oldNode = match(newNode);
    matchMap.put(newNode, oldNode);
    // Children of an unmatched node are not visited, so only the topmost unmatched node of a new
    // subtree appears in matchMap.
    if(oldNode == null)
      return; // on ne continu pas la recherche
    newNode.getNode().forEach(n->visit(n));
  }

  public Collection<MdNode> getNodesToDelete(){
    final Set<MdNode> toDelete = new HashSet<MdNode>();
    for(final MdNode n :replacement.values()) {
      if(n != null) {
        // Walks the existing subtree; non-MdNode content is pruned, and an unpaired node is
        // collected and pruned so its descendants are not listed separately.
        final TreeIterator<EObject> it = n.eAllContents();
        while(it.hasNext()) {
          final EObject e = (EObject) it.next();
          if(!(e instanceof MdNode)) {
            it.prune();
            continue;
          }

          if(matchMap.getFrom((MdNode)e) == null) {
            toDelete.add((MdNode)e);
            it.prune();
          }
        }
      }
    }
    return toDelete;
  }

  public Map<MdNode,Collection<MdNode>> getNodesToAddByParent()throws Exception{
    final Set<MdNode> toAdd = new HashSet<MdNode>();
    // New nodes paired with null are the ones to add; each is grouped under its original parent,
    // which is the existing counterpart of its new parent.
    matchMap.keySet().stream().filter(n -> matchMap.getTo(n) == null).forEach(n -> toAdd.add((MdNode)n));
    final Map<MdNode,Collection<MdNode>> res = new HashMap<MdNode,Collection<MdNode>>();
    for(final MdNode n : toAdd) {
      final MdNode originalParent = getOriginalParent(n);
      Collection<MdNode> c = res.get(originalParent);
      if(c == null)
        res.put(originalParent, c = new ArrayList<MdNode>());
      c.add(n);
    }
    return res;
  }


  public Map<MdNode,MdNode> getNodesToUpdate(){
    final Map<MdNode,MdNode> res = new HashMap<MdNode, MdNode>();
    matchMap.keySet().stream().filter(n->matchMap.getTo(n) != null).forEach(n->res.put((MdNode)n, (MdNode)matchMap.getTo(n)));
    return res;
  }

}
