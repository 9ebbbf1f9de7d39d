package com.drarara.xdi.designer.generation.mapping.internal;

import java.lang.reflect.Method;
import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Helpers of the metadata generated for the mappings.
 */
public final class MdModelBuilder {

	/** The expression of a metadata node giving the reserved words of its technology. */
	public static final String RESERVED_WORDS_EXPRESSION = "INTERNAL_RESERVED_WORDS"; //$NON-NLS-1$

	private MdModelBuilder() {
	}

	/**
	 * Makes a name usable in the technology of a metadata node: a name equal (ignoring case) to one
	 * of the reserved words the node's technology gives ({@value #RESERVED_WORDS_EXPRESSION}) gets
	 * a "_" appended, "ORDER" giving "ORDER_".
	 *
	 * @param name the name
	 * @param node a metadata node, may be null
	 * @return the name to use
	 */
	public static String replaceReservedWords(String name, EObject node) {
		if (name == null || node == null) {
			return name;
		}
		Collection<?> words = getReservedWords(node);
		String res = name;
		boolean reserved = true;
		while (reserved) {
			reserved = false;
			for (Object w : words) {
				if (w != null && res.equalsIgnoreCase(w.toString())) {
					res = res + "_"; //$NON-NLS-1$
					reserved = true;
					break;
				}
			}
		}
		return res;
	}

	private static Collection<?> getReservedWords(EObject node) {
		try {
			Method m = node.getClass().getMethod("evaluateXpathExpressionMdSetCached", String.class); //$NON-NLS-1$
			Object o = m.invoke(node, RESERVED_WORDS_EXPRESSION);
			if (o instanceof Collection) {
				return (Collection<?>) o;
			}
		} catch (Exception ex) {
			// a node without reserved words
		}
		return java.util.Collections.emptyList();
	}
}
