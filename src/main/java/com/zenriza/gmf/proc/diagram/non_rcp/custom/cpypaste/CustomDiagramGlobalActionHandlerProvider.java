/*
 * Hands out one clipboard handler per active workbench part, kept in a map guarded by this
 * provider's lock. The first request for a part creates the handler and registers a part listener
 * that drops the entry when the part closes. Later requests reuse the cached handler.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerProvider;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Gives each diagram editor of the processes its copy, cut and paste handler.
 */
public class CustomDiagramGlobalActionHandlerProvider extends AbstractProvider implements
		IGlobalActionHandlerProvider {

	/**
	 * The handler of each part, dropped when the part closes.
	 */
	private final Map<IWorkbenchPart, IGlobalActionHandler> handlers = new HashMap<IWorkbenchPart, IGlobalActionHandler>();

	public synchronized IGlobalActionHandler getGlobalActionHandler(final IGlobalActionHandlerContext context) {
		final IWorkbenchPart part = context.getActivePart();
		IGlobalActionHandler handler = handlers.get(part);
		// A null part is also cached, under a null key, but it gets no listener, so that entry is
		// never removed.
		if (handler == null) {
			handler = new CustomClipboardSupportGlobalActionHandler();
			handlers.put(part, handler);
			if (part != null && part.getSite() != null && part.getSite().getPage() != null) {
				part.getSite().getPage().addPartListener(new IPartListener() {
					public void partClosed(IWorkbenchPart closed) {
						if (closed == part) {
							// Locks the provider, because the listener runs outside the
							// synchronized getter.
							synchronized (CustomDiagramGlobalActionHandlerProvider.this) {
								handlers.remove(part);
							}
							// The listener unregisters itself, so it fires only once.
							closed.getSite().getPage().removePartListener(this);
						}
					}

					public void partActivated(IWorkbenchPart p) {
					}

					public void partBroughtToTop(IWorkbenchPart p) {
					}

					public void partDeactivated(IWorkbenchPart p) {
					}

					public void partOpened(IWorkbenchPart p) {
					}
				});
			}
		}
		return handler;
	}

	public boolean provides(IOperation operation) {
		// Every operation is claimed as provided.
		return true;
	}
}
