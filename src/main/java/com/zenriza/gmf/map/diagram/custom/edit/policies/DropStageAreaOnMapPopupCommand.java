/*
 * Shows a popup menu when a stage-area node is dropped on the map, then builds and runs a create
 * command for the chosen entry at the drop location. The constructor fills the menu from the
 * MenuEntry values. doExecuteWithResult lets the superclass show the menu, maps the selection to
 * an element type plus extended data, and runs the resulting command through the host edit part.
 * The executed command is kept so that undo and redo can replay it before the superclass's own
 * undo or redo.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.torrimex.md.MdNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.PopupMenuCommand;
import org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.viewers.LabelProvider;

class DropStageAreaOnMapPopupCommand extends PopupMenuCommand {
	MapDragDropEditPolicy editPolicy;

	Point location;
	MdNode stageArea;

	Command wrappedCommand;

	DropStageAreaOnMapPopupCommand(MapDragDropEditPolicy editPolicy, Point location, MdNode stageArea) {
		// The menu gets an empty label, and the host viewer's control supplies the shell that
		// parents the popup.
		super("", editPolicy.getHost().getViewer().getControl().getShell()); //$NON-NLS-1$
		this.editPolicy = editPolicy;
		this.location = location;
		this.stageArea = stageArea;

		// Each entry is shown with its own message label.
		setPopupMenu(new PopupMenu(Arrays.asList(MenuEntry.values()), new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ((MenuEntry) element).getLabel();
			}
		}));
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		CommandResult popupMenuSelection = super.doExecuteWithResult(progressMonitor, info);

		// A non-OK status from the menu is returned as is, and nothing is created.
		if (!popupMenuSelection.getStatus().isOK()) {
			return popupMenuSelection;
		}

		Command cmd = null;
		MenuEntry menuResult = (MenuEntry) popupMenuSelection.getReturnValue();

		Map<Object, Object> extendedData = new HashMap<Object, Object>();
		// The "ref" entry passes the dropped stage area to the create command through the
		// request's extended data.
		extendedData.put("ref", stageArea); //$NON-NLS-1$

		switch (menuResult) {
		case CREATE_STAGE:
			cmd = createCommand(MapElementTypes.Query_2001, extendedData);
			break;

		case CREATE_OUTLINE:
			// The outline and inline entries both use the Outliner_2009 type; this eClass entry
			// picks which class is created, Outliner here and Inliner below.
			extendedData.put("com.zenriza.map.diagram.edit.commands.OutlinerCreateCommand.eClass", MapPackage.eINSTANCE.getOutliner()); //$NON-NLS-1$
			cmd = createCommand(MapElementTypes.Outliner_2009, extendedData);
			break;

		case CREATE_INLINE:
			extendedData.put("com.zenriza.map.diagram.edit.commands.OutlinerCreateCommand.eClass", MapPackage.eINSTANCE.getInliner()); //$NON-NLS-1$
			cmd = createCommand(MapElementTypes.Outliner_2009, extendedData);
			break;

		default:
		}

		// Only an executable command is run and stored. Otherwise wrappedCommand stays null and
		// undo and redo reach only the superclass, yet the result is still OK.
		if (cmd != null && cmd.canExecute()) {
			cmd.execute();
			wrappedCommand = cmd;
		}

		return CommandResult.newOKCommandResult();
	}

	private Command createCommand(IElementType elementType, Map<Object, Object> extendedData) {
		// Requests a Node view with the type's semantic hint; the cast requires every type passed
		// in to be an IHintedType.
		CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(new CreateElementRequestAdapter(new CreateElementRequest(elementType)), Node.class,
				((IHintedType) elementType).getSemanticHint(), editPolicy.getDiagramPreferencesHint());

		CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
		createRequest.setLocation(location);

		// Copies the entries into the request so that the host's create command can read them.
		createRequest.getExtendedData().putAll(extendedData);

		CompoundCommand cc = new CompoundCommand();
		// If the host returns null, CompoundCommand.add skips it, and the empty compound then
		// cannot execute.
		cc.add(editPolicy.getHost().getCommand(createRequest));

		return cc;
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (wrappedCommand != null) {
			// The created element is undone before the superclass's own undo.
			wrappedCommand.undo();
		}
		return super.doUndoWithResult(progressMonitor, info);
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (wrappedCommand != null) {
			wrappedCommand.redo();
		}
		return super.doRedoWithResult(progressMonitor, info);
	}

	/**
	 * Entries appear in the menu in declaration order.
	 */
	enum MenuEntry {
		CREATE_STAGE(Messages.MapDragDropEditPolicy_3),

		CREATE_OUTLINE(Messages.DropStageAreaOnMapPopupCommand_menuCreateDeserializer),

		CREATE_INLINE(Messages.DropStageAreaOnMapPopupCommand_menuCreateSerializer);

		private String label;

		MenuEntry(String label) {
			this.label = label;
		}

		String getLabel() {
			return label;
		}
	}
}
