// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor (called members only).
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

/** The action bar contributor of diagram editors (of the editor class and ID its subclass names). */
public abstract class DiagramActionBarContributor extends EditorActionBarContributor {

	protected abstract Class<?> getEditorClass();

	protected abstract String getEditorId();

	private IEditorPart editor;

	/**
	 * Puts GMF's diagram tool bar groups into the tool bar: the view group with its compartment menu
	 * and the auto size action.
	 */
	@Override
	public void init(org.eclipse.ui.IActionBars bars, org.eclipse.ui.IWorkbenchPage page) {
		super.init(bars, page);
		org.eclipse.jface.action.IToolBarManager tb = bars.getToolBarManager();
		if (tb.find("toolBarViewGroup") == null) { //$NON-NLS-1$
			tb.add(new org.eclipse.jface.action.GroupMarker("toolBarViewGroup")); //$NON-NLS-1$
			tb.appendToGroup("toolBarViewGroup", new org.eclipse.jface.action.MenuManager("Compartments", "compartmentMenu")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (tb.find("autoSizeAction") == null) { //$NON-NLS-1$
			tb.appendToGroup("toolBarViewGroup", new AutoSizeAction()); //$NON-NLS-1$
		}
	}

	@Override
	public void setActiveEditor(IEditorPart targetEditor) {
		super.setActiveEditor(targetEditor);
		this.editor = targetEditor;
		setGlobalActionHandlers(targetEditor);
	}

	/**
	 * Hands the global actions of the editor (copy, cut, paste...) to the handlers of the providers
	 * that the extension point globalActionHandlerProviders declares for the editor's id
	 * (ViewId/ElementType/GlobalActionId elements); undo and redo to GEF's actions on the editor's
	 * command stack (Ctrl+Z; Ctrl+Y, on GTK Ctrl+Shift+Z).
	 */
	private void setGlobalActionHandlers(IEditorPart part) {
		org.eclipse.core.runtime.IExtensionRegistry registry = org.eclipse.core.runtime.RegistryFactory.getRegistry();
		if (registry == null || part == null || part.getSite() == null) {
			return;
		}
		for (org.eclipse.jface.action.IAction action : new org.eclipse.jface.action.IAction[] {
				new org.eclipse.gef.ui.actions.UndoAction(part), new org.eclipse.gef.ui.actions.RedoAction(part) }) {
			action.setActionDefinitionId("org.eclipse.ui.edit." + action.getId()); //$NON-NLS-1$
			getActionBars().setGlobalActionHandler(action.getId(), action);
		}
		for (org.eclipse.core.runtime.IConfigurationElement provider : registry
				.getConfigurationElementsFor("org.eclipse.gmf.runtime.common.ui.services.action.globalActionHandlerProviders")) { //$NON-NLS-1$
			for (org.eclipse.core.runtime.IConfigurationElement view : provider.getChildren("ViewId")) { //$NON-NLS-1$
				if (!part.getSite().getId().equals(view.getAttribute("id"))) { //$NON-NLS-1$
					continue;
				}
				for (org.eclipse.core.runtime.IConfigurationElement type : view.getChildren("ElementType")) { //$NON-NLS-1$
					for (org.eclipse.core.runtime.IConfigurationElement id : type.getChildren("GlobalActionId")) { //$NON-NLS-1$
						getActionBars().setGlobalActionHandler(id.getAttribute("actionId"), //$NON-NLS-1$
								new GlobalAction(provider, id.getAttribute("actionId"), part)); //$NON-NLS-1$
					}
				}
			}
		}
		getActionBars().updateActionBars();
	}

	/** A global action of an editor, carried out by the command of its provider's handler on the editor's command stack. */
	private static class GlobalAction extends org.eclipse.jface.action.Action {

		/** One provider of each class, as GMF keeps them, so that what is copied can be pasted. */
		private static final java.util.Map<String, Object> PROVIDERS = new java.util.HashMap<String, Object>();

		private final org.eclipse.core.runtime.IConfigurationElement provider;
		private final String actionId;
		private final IEditorPart part;

		GlobalAction(org.eclipse.core.runtime.IConfigurationElement provider, String actionId, IEditorPart part) {
			this.provider = provider;
			this.actionId = actionId;
			this.part = part;
			setId(actionId);
			// the workbench activates a handler of the command for the action (copy gives org.eclipse.ui.edit.copy)
			setActionDefinitionId("org.eclipse.ui.edit." + actionId); //$NON-NLS-1$
		}

		@Override
		public void run() {
			try {
				Object p;
				synchronized (PROVIDERS) {
					p = PROVIDERS.get(provider.getAttribute("class")); //$NON-NLS-1$
					if (p == null) {
						p = provider.createExecutableExtension("class"); //$NON-NLS-1$
						PROVIDERS.put(provider.getAttribute("class"), p); //$NON-NLS-1$
					}
				}
				org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler handler = ((org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerProvider) p)
						.getGlobalActionHandler(() -> part);
				final org.eclipse.jface.viewers.ISelection selection = part.getSite().getSelectionProvider() == null
						? org.eclipse.jface.viewers.StructuredSelection.EMPTY
						: part.getSite().getSelectionProvider().getSelection();
				org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext context = new org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext() {
					public org.eclipse.ui.IWorkbenchPart getActivePart() {
						return part;
					}

					public org.eclipse.jface.viewers.ISelection getSelection() {
						return selection;
					}

					public String getActionId() {
						return actionId;
					}
				};
				org.eclipse.gmf.runtime.common.core.command.ICommand command = handler == null ? null : handler.getCommand(context);
				if (command != null && command.canExecute()) {
					if ("copy".equals(actionId)) { //$NON-NLS-1$
						// a copy changes no model: it stays out of the undo history
						command.execute(new org.eclipse.core.runtime.NullProgressMonitor(), null);
					} else {
						// on the editor's command stack, under its undo context: one undo takes back the whole command
						part.getAdapter(org.eclipse.gef.commands.CommandStack.class)
								.execute(new org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy(command));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected IEditorPart getEditor() {
		return editor;
	}

	/** Gives the selected nodes of the active diagram editor their preferred size again. */
	private class AutoSizeAction extends org.eclipse.jface.action.Action {

		AutoSizeAction() {
			super("Auto Size"); //$NON-NLS-1$
			setId("autoSizeAction"); //$NON-NLS-1$
		}

		@Override
		public void run() {
			if (!(editor instanceof IDiagramWorkbenchPart)) {
				return;
			}
			IDiagramWorkbenchPart part = (IDiagramWorkbenchPart) editor;
			org.eclipse.gmf.runtime.common.core.command.CompositeCommand cc = new org.eclipse.gmf.runtime.common.core.command.CompositeCommand(
					getText());
			for (Object o : part.getDiagramGraphicalViewer().getSelectedEditParts()) {
				if (o instanceof org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart
						&& ((org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart) o)
								.getNotationView() instanceof org.eclipse.gmf.runtime.notation.Node) {
					org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart ep = (org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart) o;
					cc.compose(new org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand(ep.getEditingDomain(), getText(),
							new org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter(ep.getNotationView()),
							new org.eclipse.draw2d.geometry.Dimension(-1, -1)));
				}
			}
			if (!cc.isEmpty()) {
				part.getDiagramEditDomain().getDiagramCommandStack()
						.execute(new org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy(cc.reduce()));
			}
		}
	}
}
