/*
 * Builds the module requirements of an MD resource from its root MdNode. It produces one
 * ModuleRequirment for each base module, each carrying the resource id and the module name.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.services.registry.ModuleRequirment;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ModuleRequirmentFactory
{
  public List<ModuleRequirment> createModuleRequirment(StbMdResourceImpl resource) throws Exception
  {
    // Expects the first content to be a DocumentRoot; empty contents or another type throw.
    MdNode main = ((DocumentRoot) resource.getContents().get(0)).getNode();
    List<ModuleRequirment> res = new ArrayList<>();
    final String moduleName = main.evaluateXpathExpressionCached("INTERNAL_MODULE", null);
    Object baseModules = main.evaluateXpathExpressionMdSetCached("INTERNAL_BASE_MODULE");
    // Any non-collection result, null included, yields an empty list.
    if (baseModules instanceof Collection<?>)
    {
      for (Object o : (Collection<?>) baseModules)
      {
        res.add(new ModuleRequirment(resource.getId(), moduleName, (String) o));
      }
    }
    return res;

  }

}
