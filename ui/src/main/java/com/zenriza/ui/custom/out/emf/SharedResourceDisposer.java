package com.zenriza.ui.custom.out.emf;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ui.IEditorInput;

/**
 * Releases, when an editor closes, what its editing domain holds for the other editors: the locks
 * of the models, which another editor showing them read-only may then take.
 */
public class SharedResourceDisposer {

	public void releaseDependancies(TransactionalEditingDomain editingDomain, IEditorInput input) {
		if (editingDomain != null && editingDomain.getID() != null) {
			SharingReadOnlyEditingDomainFactory.getInstance().releaseEditingDomain(editingDomain.getID());
		}
	}
}
