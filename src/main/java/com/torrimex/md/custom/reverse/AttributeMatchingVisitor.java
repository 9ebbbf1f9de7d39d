/*
 * Sorts attributes into create, update and delete sets by comparing a new node with its original.
 * A new attribute whose def type finds an original attribute by full code is paired with it,
 * otherwise it is created, and originals left unpaired are deleted.
 */
package com.torrimex.md.custom.reverse;

import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class permettant de récupérer la diffence entre 2 ensembles d'attributs
 * 
 *
 */
public class AttributeMatchingVisitor {
  
  /**
   * The three collections keep growing across calls to accept; nothing clears them.
   */
  Set<Attribute> toDelete = new HashSet<Attribute>();
  /**
   * Keyed by the original attribute, valued by the new attribute that replaces it.
   */
  Map<Attribute, Attribute> toUpdate = new HashMap<Attribute, Attribute>();
  Set<Attribute> toCreate = new HashSet<Attribute>();
  
  
  public void accept(final MdNode newNode,final MdNode originalNode) {
    for(final Attribute att : newNode.getAttribute()) {
      final Attribute old = originalNode.getAttributeByFullCode(att.getDefType());
      if(old == null) {
        toCreate.add(att);
      }else {
        toUpdate.put(old, att);
      }
    }
    for(final Attribute att : originalNode.getAttribute()) {
      if(!toUpdate.keySet().contains(att)) {
        toDelete.add(att);
      }
    }
  }
  
  public Collection<Attribute> getToCreate(){
    return toCreate;
  }
  
  public Collection<Attribute> getToDelete(){
    return toDelete;
  }
  
  public Map<Attribute, Attribute> getToUpdate(){
    return toUpdate;
  }

}
