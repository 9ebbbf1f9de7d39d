/*
 * Canonical edit policy for compartments whose isEnabled falls back to the host view's visibility.
 * During forceRefresh, a disabled result is recomputed so that it also requires any canonical
 * style to be canonical.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.CanonicalStyle;
import org.eclipse.gmf.runtime.notation.View;

public abstract class CompartmentCanonicalEditPolicy extends CanonicalEditPolicy {

	private boolean forceEnable = false;

	@Override
	public boolean isEnabled() {
		boolean result = super.isEnabled();
		if (!result && forceEnable) {
			CanonicalStyle style = getCanonicalStyle();
			boolean enabled = ((View) host().getModel()).isVisible();
			result = (style == null)
					? enabled
					: style.isCanonical() && enabled;
		}
		if (!result && !forceEnable)
			return ((View) host().getModel()).isVisible();
		return result;
	}
	
	/**
	 * The flag is raised only around refresh(), so only isEnabled calls made during that refresh
	 * take the forced path.
	 */
	public void forceRefresh() {
		forceEnable = true;
		refresh();
		forceEnable = false;
	}
	
}
