/*
 * Decides whether an EMF object lives in one of the first two resources of its resource set. The
 * result is false whenever the object, its resource or its resource set is null.
 */
package com.zenriza.gmf.proc.custom;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ProcUtil {

    /*
     * True when the object's resource is the first or the second resource of its resource set.
     */
    public static boolean hasToAdapat(EObject eObject){
        
        if (eObject != null)
        {
            Resource resource = eObject.eResource();
            if (resource != null)
            {
                ResourceSet resourceSet = resource.getResourceSet();
                if (resourceSet != null)
                {
                    EList<Resource> list = resource.getResourceSet().getResources();
                    
                    // Resources are compared by identity, and the size checks keep get from
                    // throwing on a set with fewer resources.
                    if (list.size() > 0 && list.get(0) == resource)
                    {
                        return true;
                    }
                    else if (list.size() > 1 && list.get(1) == resource)
                    {
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
        
        
    }
}
