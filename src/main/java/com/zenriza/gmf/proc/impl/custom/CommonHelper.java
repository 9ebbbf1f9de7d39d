/*
 * Computes a path and the inherited parameters for model elements by walking up the EMF
 * containment chain. Each method handles the element itself, then recurses through the container's
 * own getFullPath or getAllParentParameter while the container is also a Common.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.Common;
import com.zenriza.gmf.proc.ICommon;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.XslVariable;

import java.util.ArrayList;
import java.util.List;

public class CommonHelper implements ICommon {

	private Common common;

	CommonHelper(Common common) {
		this.common = common;
	}

	/**
	 * Retourne nom compete de la cible.
	 */
	public String getFullPath() {
		String name = null;
		if (common instanceof Action) {
			name = ((Action) common).getName();
		} else if (common instanceof Parameter) {
			name = ((Parameter) common).getName();
		} else if (common instanceof MetaDataLink) {
			try {
				name = ((MetaDataLink) common).getName().toString();
			} catch (final Exception e) {

			}
		} else if (common instanceof XslVariable) {
			try {
				name = ((XslVariable) common).getName().toString();
			} catch (final Exception e) {

			}
		}
		// A name that is null, or whose lookup threw and was swallowed above, becomes "<?>", so
		// the path always has a segment for this level.
		if (name == null) {
			name = "<?>";
		}
		if (common.eContainer() instanceof Common) {
			// The container's path comes first, e.g. parameter p in action A in process P gives
			// "P/A/p".
			name = "" + ((Common) common.eContainer()).getFullPath() + "/"
					+ name;
		}
		return name;
	}

	/**
	 * retourne tous les parametres des parents.
	 *
	 *
	 * @return liste de tous les parametres.
	 */
	public List<Parameter> getAllParentParameter() {
		final List<Parameter> retour = new ArrayList<Parameter>();
		if (this.common instanceof Action) {
			retour.addAll(((Action) this.common).getParameter());
		}
		if (this.common.eContainer() instanceof Common) {
			retour.addAll(((Common) this.common.eContainer())
					.getAllParentParameter());
		}
		// Takes the element itself out of the result, e.g. a Parameter that appears in the list of
		// its containing Action.
		retour.remove(this.common);
		return retour;
	}
}
