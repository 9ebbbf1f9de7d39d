/*
 * Supplies icons to the GMF icon service by handing each hint to ProcElementTypes, which maps the
 * hint's element type to a model class and caches its image.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

public class ProcIconProvider extends AbstractProvider implements IIconProvider {


	/**
	 * The flags argument is ignored, so every request for a given hint gets the same image.
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		return ProcElementTypes.getImage(hint);
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			// Claims the operation only when running it against this provider yields an image,
			// leaving hints whose element type has no mapped model class to other providers.
			return ((GetIconOperation) operation).execute(this) != null;
		}
		return false;
	}

}
