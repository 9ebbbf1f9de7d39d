// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider.
package org.eclipse.gmf.runtime.common.ui.services.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.swt.graphics.Image;

/** Provides the icon of an element. */
public interface IIconProvider extends IProvider {

	Image getIcon(IAdaptable hint, int flags);
}
