/*
 * Decides whether a container's alias is shown. It is hidden when the container has no computed
 * fields. Otherwise it is shown only if some computed field's reference is not VALID, or the
 * container's evaluated metadata node reports the workspace GUI capability.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts.util;

import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RExpressionStatus;
import com.torrimex.md.MdNode;

import org.eclipse.emf.ecore.EObject;

public class ContainerAliasEditPartHelper {
  
  public static boolean aliasShouldBeVisible(IContainer container) {

    boolean visibility = true;
    if (!container.getComputedField().isEmpty()) {
      // The connection is evaluated before the loop, so it runs even when the loop alone settles
      // the answer.
      EObject obj = container.getAPI().getMdEvaluator().evaluateConnection(container, IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
      boolean supportComputations = false;
      for (ComputedField f : container.getComputedField()) {
        if (((RComputedField) f.getMapReference()).getStatus() != RExpressionStatus.VALID) {
          supportComputations = true;
          break;
        }
      }
      // The capability is checked only when every computed field is VALID and the evaluated object
      // is a resolved MdNode; a proxy or non-MdNode result leaves the alias hidden.
      if (!supportComputations && obj instanceof MdNode && !obj.eIsProxy()) {
        try {
          supportComputations = ((MdNode) obj).evaluateXpathExpressionBooleanCached(new String[] { "HAS_WORKSPACE_CAPABILITY_GUI" });
        } catch (Exception e) {
          // capability cannot be evaluated: computations stay unsupported
        }
      }
      if (!supportComputations) {
        visibility = false;
      }
    } else {
      visibility = false;
    }
    return visibility;
    
  }

}
