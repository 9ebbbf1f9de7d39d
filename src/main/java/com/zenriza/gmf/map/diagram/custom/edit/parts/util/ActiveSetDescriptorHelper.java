/*
 * Finds the set descriptor that applies to a logical field in the diagram. If the field's edit
 * part has a hierarchy edit policy, that policy's effective set descriptor is used. Otherwise the
 * code climbs the edit part parents to the nearest container and asks that container's set policy
 * for its active descriptor.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts.util;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ActiveHierarchyEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.map.SetDescriptor;

import org.eclipse.gef.EditPart;

public class ActiveSetDescriptorHelper {
  public static SetDescriptor getActiveSetDescriptor(LogicalFieldEditPart fieldEP) {
  SetDescriptor res=null;
  
    ActiveHierarchyEditPolicy p = (ActiveHierarchyEditPolicy) fieldEP.getEditPolicy(ActiveHierarchyEditPolicy.HIERA_SELECTOR_ROLE);
    if(p!=null){
      res=p.getEffectiveSetDesc();
    }else{
      //no hierarchy policy on the field:
      //we need to find out the container to get its active set descriptor
       EditPart ep=fieldEP;
    
    // The walk stops at the first ContainerEditPart ancestor; if there is none, ep ends as null
    // and no policy is looked up.
    while(ep!=null &&
          (!(ep instanceof ContainerEditPart)))
      ep=ep.getParent();
    SetEditPolicy policy = ep==null ? null : (SetEditPolicy)ep.getEditPolicy("targetRole");
      if(policy!=null){
      res=policy.getActiveSetDescriptor();
    }
      
    }
    // Null when neither a hierarchy policy nor a container set policy supplies a descriptor.
    return res;
  }

}
