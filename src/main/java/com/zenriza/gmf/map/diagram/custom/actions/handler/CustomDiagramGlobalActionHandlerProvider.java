/*
 * Supplies a clipboard handler for each workbench part, caching it in a map and dropping the entry
 * once the part closes, through a part listener added on the part's page the first time the
 * handler is requested. The handler uses the inherited clipboard behaviour except for paste in a
 * diagram part. There it returns a paste command whose duplicate step is a
 * MappigDuplicateAnythingCommand over the part's diagram. It returns null instead when the
 * diagram's or its element's resource is read-only. provides accepts every operation.
 */
package com.zenriza.gmf.map.diagram.custom.actions.handler;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomClipboardSupportGlobalActionHandler;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomPasteCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.DuplicateAnythingCommand;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerProvider;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Gives each mapping diagram editor its copy, cut and paste handler: the one of the diagram
 * editors, whose paste duplicates with the mapping duplicate command (the aliases of the pasted
 * containers are renamed).
 */
public class CustomDiagramGlobalActionHandlerProvider extends AbstractProvider implements IGlobalActionHandlerProvider {

	/**
	 * The handler of each part, dropped when the part closes.
	 */
	private final Map<IWorkbenchPart, IGlobalActionHandler> handlers = new HashMap<IWorkbenchPart, IGlobalActionHandler>();

	/**
	 * Synchronized so that lookup and insertion do not interleave with the listener's removal,
	 * which locks the same provider instance.
	 */
	public synchronized IGlobalActionHandler getGlobalActionHandler(final IGlobalActionHandlerContext context) {
		final IWorkbenchPart part = context.getActivePart();
		IGlobalActionHandler handler = handlers.get(part);
		if (handler == null) {
			handler = new MapClipboardSupportGlobalActionHandler();
			handlers.put(part, handler);
			// A part with no site or page still gets a cached handler, but no listener is
			// registered for it.
			if (part != null && part.getSite() != null && part.getSite().getPage() != null) {
				part.getSite().getPage().addPartListener(new IPartListener() {
					public void partClosed(IWorkbenchPart closed) {
						// partClosed fires for any part on the page, so only the captured part's
						// entry is removed. The listener then unregisters itself, so it runs at
						// most once.
						if (closed == part) {
							synchronized (CustomDiagramGlobalActionHandlerProvider.this) {
								handlers.remove(part);
							}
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
		return true;
	}

	/**
	 * Pastes with the mapping duplicate command; the other actions as in the diagram editors.
	 */
	private static class MapClipboardSupportGlobalActionHandler extends CustomClipboardSupportGlobalActionHandler {

		@Override
		public ICommand getCommand(IGlobalActionContext cntxt) {
			// Only paste into a diagram part is replaced. Copy, cut and paste in other parts fall
			// through to the inherited handler below.
			if (GlobalActionId.PASTE.equals(cntxt.getActionId()) && cntxt.getActivePart() instanceof IDiagramWorkbenchPart) {
				IDiagramWorkbenchPart part = (IDiagramWorkbenchPart) cntxt.getActivePart();
				TransactionalEditingDomain editingDomain = part.getDiagramEditPart().getEditingDomain();
				// nothing is pasted into a read-only diagram or mapping
				if (editingDomain.isReadOnly(part.getDiagram().eResource())
						|| editingDomain.isReadOnly(part.getDiagram().getElement().eResource())) {
					// A null command means there is nothing to paste here.
					return null;
				}
				return new CustomPasteCommand(editingDomain, part) {
					@Override
					protected DuplicateAnythingCommand createDuplicateCmd(TransactionalEditingDomain domain,
							IDiagramWorkbenchPart diagramPart) {
						// Only the duplication step is swapped; the rest of the paste comes from
						// CustomPasteCommand.
						return new MappigDuplicateAnythingCommand(domain, diagramPart.getDiagram());
					}
				};
			}
			return super.getCommand(cntxt);
		}
	}
}
