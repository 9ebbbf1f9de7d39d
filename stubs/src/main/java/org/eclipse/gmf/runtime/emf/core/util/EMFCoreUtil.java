// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil (called members only).
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Proxies: creating, naming and resolving them. */
public final class EMFCoreUtil {

	private EMFCoreUtil() {
	}

	public static EObject createProxy(EClass eClass, URI uri) {
		EObject proxy = EcoreUtil.create(eClass);
		((InternalEObject) proxy).eSetProxyURI(uri);
		return proxy;
	}

	/** The ID of an object: the fragment of its proxy URI, or of its URI in its resource. */
	public static String getProxyID(EObject eObject) {
		if (eObject == null) {
			return ""; //$NON-NLS-1$
		}
		URI uri = eObject.eIsProxy() ? ((InternalEObject) eObject).eProxyURI() : EcoreUtil.getURI(eObject);
		return uri == null || uri.fragment() == null ? "" : uri.fragment(); //$NON-NLS-1$
	}

	/** The object a proxy stands for, loaded into the domain's resource set; the object itself if it is no proxy. */
	public static EObject resolve(TransactionalEditingDomain domain, EObject proxy) {
		if (proxy == null || !proxy.eIsProxy()) {
			return proxy;
		}
		return domain == null ? EcoreUtil.resolve(proxy, (org.eclipse.emf.ecore.resource.ResourceSet) null)
				: EcoreUtil.resolve(proxy, domain.getResourceSet());
	}
}
