/*
 * Tells EObjectMerger how to combine two objects of the same kind by returning REPLACE_MODE,
 * MERGE_MODE or COPY_MODE. Only the XpathExpression, Level, Property, MessageEntry and Action
 * pairs are compared, each by its code or key. Every other pair, and every pair whose identifiers
 * do not match, falls through to COPY_MODE.
 */
package com.torrimex.md.util;

import com.torrimex.tech.Action;
import com.torrimex.tech.Level;
import com.torrimex.tech.MessageEntry;
import com.torrimex.tech.Property;
import com.torrimex.tech.XpathExpression;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class MergeRulesImpl implements EObjectMerger.MergeRules
{
  /**
   * Shared instance, so callers do not need to create their own.
   */
  public static EObjectMerger.MergeRules INSTANCE = new MergeRulesImpl();

  @Override
  public int mode(EObject object1, EObject object2)
  {
    if (object1 instanceof XpathExpression && object2 instanceof XpathExpression)
    {
      XpathExpression xp1 = (XpathExpression) object1;
      XpathExpression xp2 = (XpathExpression) object2;
      // Replaces as soon as any one QName is found in both code lists, e.g. codes {a,b} against
      // {b} replace at b; two lists with no common name fall through to copy.
      for (Object code : xp1.getCode())
      {
        QName qname = (QName) code;
        if (xp2.getCode().contains(qname))
          return EObjectMerger.REPLACE_MODE;
      }
    }
    else if (object1 instanceof Level && object2 instanceof Level)
    {
      Level l1 = (Level) object1;
      Level l2 = (Level) object2;

      // Both codes must be non-null: two Levels with null codes are copied, not merged.
      if (l1.getCode() != null && l2.getCode() != null && l1.getCode().equals(l2.getCode()))
        return EObjectMerger.MERGE_MODE;
    }
    else if (object1 instanceof Property && object2 instanceof Property)
    {
      Property a1 = (Property) object1;
      Property a2 = (Property) object2;
      if (a1.getCode() != null && a2.getCode() != null && a1.getCode().equals(a2.getCode()))
        return EObjectMerger.MERGE_MODE;
    }
    else if (object1 instanceof MessageEntry && object2 instanceof MessageEntry)
    {
      MessageEntry e1 = (MessageEntry) object1;
      MessageEntry e2 = (MessageEntry) object2;
      // Only the first key is null-checked; a null second key makes equals false, so the entries
      // are copied.
      if (e1.getKey() != null && e1.getKey().equals(e2.getKey()))
        return EObjectMerger.MERGE_MODE;
    }
    else if (object1 instanceof Action && object2 instanceof Action)
    {
      Action e1 = (Action) object1;
      Action e2 = (Action) object2;
      if (e1.getCode() != null && e1.getCode().equals(e2.getCode()))
        return EObjectMerger.REPLACE_MODE;
    }
    return EObjectMerger.COPY_MODE;
  }

}
