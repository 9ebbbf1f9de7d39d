// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.clipboard.core.ClipboardSupportUtil (called members only).
package org.eclipse.gmf.runtime.emf.clipboard.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Puts copies into containers, and completes a selection of views with the edges among them. */
public final class ClipboardSupportUtil {

	private ClipboardSupportUtil() {
	}

	/** Whether the object may go into the reference of the container (type fits, room left). */
	public static boolean isOkToAppendEObjectAt(EObject container, EReference reference, EObject eObject) {
		if (container == null || reference == null || eObject == null
				|| !container.eClass().getEAllReferences().contains(reference)
				|| !reference.getEReferenceType().isInstance(eObject) || !reference.isChangeable()) {
			return false;
		}
		if (reference.isMany()) {
			int upper = reference.getUpperBound();
			return upper < 0 || ((Collection<?>) container.eGet(reference)).size() < upper;
		}
		return container.eGet(reference) == null;
	}

	@SuppressWarnings("unchecked")
	public static EObject appendEObjectAt(EObject container, EReference reference, EObject eObject) {
		if (reference.isMany()) {
			((Collection<EObject>) container.eGet(reference)).add(eObject);
		} else {
			container.eSet(reference, eObject);
		}
		return eObject;
	}

	/** The selected objects plus the edges whose both ends are selected views. */
	public static Collection<Object> getCopyElements(Collection<?> selection) {
		List<Object> result = new ArrayList<Object>(selection);
		for (Object o : selection) {
			if (o instanceof View) {
				for (Object e : ((View) o).getSourceEdges()) {
					Edge edge = (Edge) e;
					if (selection.contains(edge.getTarget()) && !result.contains(edge)) {
						result.add(edge);
					}
				}
			}
		}
		return result;
	}
}
