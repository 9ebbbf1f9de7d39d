package com.drarara.xdi.designer.core.services.cache;

import com.drarara.xdi.designer.core.models.IndyResourceUtil;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Reads and writes the fragments of the references between model files. A fragment is the
 * element id followed by a query holding the file id and information on the element:
 * <code>E1?fileId=F1;type=md;name=CUSTOMER?</code> ("E1?fileId=F1?" in its shortest form). The
 * values are escaped ("%XX") so that they hold none of the characters the fragment or the XML
 * attribute holding it would read otherwise (EMF does not escape the URIs it saves).
 */
public final class CacheHelper {

	/** The entry of the file id. */
	public static final String FILE_ID = "fileId"; //$NON-NLS-1$
	/** The entry of the model type (the file extension). */
	public static final String TYPE = "type"; //$NON-NLS-1$
	/** The entry of the element name. */
	public static final String NAME = "name"; //$NON-NLS-1$

	private CacheHelper() {
	}

	private static String stripResource(String uriOrFragment) {
		int i = uriOrFragment.indexOf('#');
		return i < 0 ? uriOrFragment : uriOrFragment.substring(i + 1);
	}

	/**
	 * @param fragment a fragment, or a URI with a fragment
	 * @return the value of an entry of the query, or null
	 */
	public static String extractEltInfo(String fragment, String key) {
		if (fragment == null || key == null) {
			return null;
		}
		String f = stripResource(fragment);
		int start = f.indexOf('?');
		if (start < 0) {
			return null;
		}
		int end = f.indexOf('?', start + 1);
		String query = end < 0 ? f.substring(start + 1) : f.substring(start + 1, end);
		for (String entry : query.split(";")) { //$NON-NLS-1$
			int eq = entry.indexOf('=');
			if (eq > 0 && entry.substring(0, eq).equals(key)) {
				return decode(entry.substring(eq + 1));
			}
		}
		return null;
	}

	/**
	 * @return the file id of a fragment, or null
	 */
	public static String extractFileID(String fragment) {
		return extractEltInfo(fragment, FILE_ID);
	}

	/**
	 * @return the element id of a fragment (what precedes the query), or null
	 */
	public static String extractEltID(String fragment) {
		if (fragment == null) {
			return null;
		}
		String f = stripResource(fragment);
		int i = f.indexOf('?');
		return i < 0 ? f : f.substring(0, i);
	}

	/**
	 * @return the element name a fragment carries, or null
	 */
	public static String extractEltName(String fragment) {
		return extractEltInfo(fragment, NAME);
	}

	/**
	 * @return the fragment by which other files reference the object (the proxy's fragment for a
	 *         proxy)
	 */
	public static String getURIFragment(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		if (eObject.eIsProxy()) {
			return ((InternalEObject) eObject).eProxyURI().fragment();
		}
		Resource r = eObject.eResource();
		if (r instanceof IndyXMLResource) {
			return ((IndyXMLResource) r).getExternalURIFragment(eObject);
		}
		if (r instanceof IndyResourceUtil.IndyResource) {
			return IndyResourceUtil.generateFragment(null, (IndyResourceUtil.IndyResource) r, r.getURIFragment(eObject),
					eObject);
		}
		if (r != null) {
			String fragment = r.getURIFragment(eObject);
			String fileId = EMFResourceUtil.getFirstId(r);
			if (fileId != null && extractFileID(fragment) == null) {
				return createFragment(extractEltID(fragment), fileId, r.getURI() == null ? null : r.getURI().fileExtension(),
						getName(eObject));
			}
			return fragment;
		}
		return EcoreUtil.getID(eObject);
	}

	/**
	 * @return the file id of the file holding the object (from its fragment for a proxy), or null
	 */
	public static String extractFileID(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		if (!eObject.eIsProxy() && eObject.eResource() instanceof IndyResourceUtil.IndyResource) {
			return ((IndyResourceUtil.IndyResource) eObject.eResource()).getId();
		}
		return extractFileID(getURIFragment(eObject));
	}

	/**
	 * @return the id of the object (from its fragment for a proxy), or null
	 */
	public static String extractEltID(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		if (!eObject.eIsProxy()) {
			String id = EcoreUtil.getID(eObject);
			if (id != null) {
				return id;
			}
		}
		return extractEltID(getURIFragment(eObject));
	}

	/**
	 * @return the name of the object (from its fragment for a proxy), or null
	 */
	public static String extractEltName(EObject eObject) {
		if (eObject == null) {
			return null;
		}
		if (eObject.eIsProxy()) {
			return extractEltName(getURIFragment(eObject));
		}
		return getName(eObject);
	}

	private static String getName(EObject eObject) {
		EStructuralFeature f = eObject.eClass().getEStructuralFeature(NAME);
		if (f != null && !f.isMany()) {
			Object n = eObject.eGet(f);
			return n == null ? null : n.toString();
		}
		return null;
	}

	/**
	 * @param eltId the element id
	 * @param fileId the file id
	 * @param type the model type, or null
	 * @param name the element name, or null
	 * @return the fragment
	 */
	public static String createFragment(String eltId, String fileId, String type, String name) {
		StringBuilder b = new StringBuilder(eltId).append('?').append(FILE_ID).append('=').append(encode(fileId));
		if (type != null) {
			b.append(';').append(TYPE).append('=').append(encode(type));
		}
		if (name != null) {
			b.append(';').append(NAME).append('=').append(encode(name));
		}
		return b.append('?').toString();
	}

	private static String encode(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '%' || c == '?' || c == ';' || c == '=' || c == '#' || c == '&' || c == '<' || c == '>' || c == '"'
					|| c == '\'' || c <= 0x20) {
				b.append('%').append(String.format("%02X", (int) c)); //$NON-NLS-1$
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}

	private static String decode(String s) {
		if (s.indexOf('%') < 0) {
			return s;
		}
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length()) {
				try {
					b.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
					i += 2;
					continue;
				} catch (NumberFormatException ex) {
					// kept as it is
				}
			}
			b.append(c);
		}
		return b.toString();
	}
}
