// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.util.TransactionUtil.
package org.eclipse.emf.transaction.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

/** Finds the transactional editing domain that manages an object, a resource or a resource set. */
public final class TransactionUtil {

	private TransactionUtil() {
	}

	public static TransactionalEditingDomain getEditingDomain(EObject eObject) {
		return eObject == null ? null : getEditingDomain(eObject.eResource());
	}

	public static TransactionalEditingDomain getEditingDomain(Resource resource) {
		return resource == null ? null : getEditingDomain(resource.getResourceSet());
	}

	public static TransactionalEditingDomain getEditingDomain(ResourceSet resourceSet) {
		return TransactionalEditingDomainImpl.getEditingDomainFor(resourceSet);
	}

	public static TransactionalEditingDomain getEditingDomain(Object object) {
		if (object instanceof TransactionalEditingDomain) {
			return (TransactionalEditingDomain) object;
		} else if (object instanceof EObject) {
			return getEditingDomain((EObject) object);
		} else if (object instanceof Resource) {
			return getEditingDomain((Resource) object);
		} else if (object instanceof ResourceSet) {
			return getEditingDomain((ResourceSet) object);
		} else if (object instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) object;
			Object domain = adaptable.getAdapter(TransactionalEditingDomain.class);
			if (domain instanceof TransactionalEditingDomain) {
				return (TransactionalEditingDomain) domain;
			}
			Object eObject = adaptable.getAdapter(EObject.class);
			if (eObject instanceof EObject) {
				return getEditingDomain((EObject) eObject);
			}
		}
		return null;
	}
}
