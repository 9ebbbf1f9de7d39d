/*
 * Returns true only for an existing resource, other than a closed project, that has at least one
 * outdated-model marker on itself or any descendant. Other receivers, and any exception while
 * reading markers, give false; the property, arguments and expected value are never read.
 */
package com.zenriza.gmf.map.diagram.custom.upgrade;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ResourcePropertyTester extends PropertyTester {

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (receiver instanceof IResource) {
			IResource r = (IResource)receiver;
			
			if (r.getType() == IResource.PROJECT && !((IProject)r).isOpen()) {
				return false;
			}
			
			if (!r.exists()) {
				return false;
			}
			
			try {
				IMarker[] m = r.findMarkers("com.torrimex.resource.marker.outdatedmodel", false, IResource.DEPTH_INFINITE); //$NON-NLS-1$
				if (m.length > 0) {
					return true;
				}
				else {
					return false;
				}
				
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}	
		}
		return false;
	}

}
