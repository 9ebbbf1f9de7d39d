/*
 * Builds the commands for drops onto process diagram edit parts. Dropped objects that offer
 * metadata links become metadata-link nodes or action codes, and dropped process-reference
 * capabilities create or retarget action process references. getDropObjectsCommand walks the
 * dropped objects, picks a builder for each by object and host kind, and gathers the results into
 * one compound command, moving the drop point down for each following object. When a lone
 * metadata-link object lands on an action process and the shared helper offers action definitions
 * for its level, a popup command lets the user choose between a plain metadata link and a new
 * action code. Drags from the navigator that reach getDropCommand become semantic move commands.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.VisibilityType;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper.ActionDefinition;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.gmf.proc.impl.ProcFactoryImpl;
import com.zenriza.gmf.proc.provider.custom.ToolImageProvider;
import com.zenriza.gmf.proc.provider.custom.Util;
import com.zenriza.ui.custom.out.CreateAndUpdateCommand;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.drarara.xdi.designer.core.models.UpdateListCommand;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.tech.Level;
import com.torrimex.tech.MetaDataLinkType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.Disposable;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.ui.dialogs.PopupDialog;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.PopupMenuCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest.ViewAndElementDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.commands.MoveElementsCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class ProcDiagramDragDropEditPolicy extends DiagramDragDropEditPolicy
		implements Disposable {

	/**
	 * Property key read from EnvironmentInfo; when its value parses as true, the popup command
	 * shows a PopupDialog instead of a native menu.
	 */
	private static final String AUTO_TEST = "com.zenriza.gmf.map.automatedTest"; //$NON-NLS-1$

	/**
	 * Menu entry for a plain metadata link. doExecuteWithResult compares the chosen entry with
	 * this string using equals, and treats every other entry as an ActionDefinition.
	 */
	private static final String ENTRY_CREATE_MD_LINK = Messages.ProcDiagramDragDropEditPolicy_1;

	/**
	 * Shared by all instances and fetched once when the class loads. It holds the level selection
	 * that getCreateMetaDataLinkCommand sets through freeSelection and select, and that the popup
	 * reads through getActionDefinitionForSelection.
	 */
	private static MdLinkHelper mdLinkhelper = E4InjectorHelper
			.getService(MdLinkHelper.class);

	/**
	 * Static cache of popup icons keyed by action definition name, filled lazily the first time an
	 * icon is asked for.
	 */
	private static ImageRegistry imageRegistry = new ImageRegistry();

	/**
	 * Creates a metadata link node, then in update names it after the dropped object, targets the
	 * object as loaded in the current resource, and gives it PARENT visibility inside one
	 * particular action code technology.
	 */
	private class CreateAndUpdateMdLink extends CreateAndUpdateCommand {

		public CreateAndUpdateMdLink(EObject dragObject, Request request,
				GraphicalEditPart editPart, IElementType type) {
			super(dragObject, request, editPart, type);
		}

		/**
		 * Name example: "my name$1" becomes "my_name_1", and "9abc" becomes "_9abc". A null or
		 * empty name falls back to "metaData", so the substring(0, 1) check always has a character
		 * to read.
		 */
		public void update() {
			EditPart ep = this.getNewEditPart();

			MetaDataLink ref = (MetaDataLink) ((View) ep.getModel())
					.getElement();
			String name = null;
			// Any non-null drag object is cast to MetaDataLinkCapability, so the dropped object
			// must implement it.
			if (getDragObject() != null) {
				name = ((MetaDataLinkCapability) getDragObject())
						.getMetaDataLinkName();
			} else if (getDragObject() instanceof Action) {
				name = ((Action) getDragObject()).getName();
			}
			if (name == null || name.isEmpty()) name = "metaData"; //$NON-NLS-1$
			name = name.replaceAll("[^A-Za-z0-9_]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
			String s = name.substring(0, 1);
			if (!s.matches("[A-Za-z_]")) { //$NON-NLS-1$
				name = "_" + name; //$NON-NLS-1$
			}
			// A failure while making the name unique is ignored and the link keeps whatever name
			// it had, so the target below is still set.
			try {
				normalizeMdLinkName(ref, name, (Action) ref.eContainer());
			} catch (Exception e) {
			}
			// The target comes from loadAndGetObjectInCurrentResource rather than from the dragged
			// object itself.
			ref.setTarget(((MetaDataLinkCapability) loadAndGetObjectInCurrentResource())
					.getMetaDataLinkRef());

			if (ref.eContainer() instanceof ActionCode
					&& "com.zenriza.engine.actionCodes.VariableManagerActionCodeI" //$NON-NLS-1$
							.equals(((ActionCode) ref.eContainer())
									.getTechnology())) {
				ref.setVisibility(VisibilityType.PARENT);
			}

		}
	}

	/**
	 * Replaces spaces, '$' and '&' with '_', asks the parent action for a unique variant through
	 * createMdLinkName starting at index 1, and stores the result as a QName. With a null parent
	 * the link is left untouched. Exceptions are printed and also leave the name unchanged.
	 */
	private void normalizeMdLinkName(MetaDataLink ref, String mdLinkName,
			Action parent) {

		if (parent != null) {
			try {
				String baseName = mdLinkName.replace(" ", "_") //$NON-NLS-1$ //$NON-NLS-2$
						.replace("$", "_").replace("&", "_"); //$NON-NLS-1$ //$NON-NLS-2$
				if (baseName != null && parent instanceof Action) {
					baseName = parent.createMdLinkName(baseName, 1);
					ref.setName(new QName(baseName));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Offers the plain-link entry followed by each action definition the helper returns for the
	 * current selection. It then runs the creation command that matches the choice and keeps that
	 * command for undo and redo.
	 */
	private class MdLinkPopupCommand extends PopupMenuCommand {
		private Command createCommand;

		private DropObjectsRequest req;

		private Point location;

		/**
		 * Read by getCreateMetaDataLinkCommand: a size above 1 means at least one action
		 * definition was offered, and only then is the popup used.
		 */
		List menuContent = null;

		public MdLinkPopupCommand(DropObjectsRequest req) {
			super(Messages.ProcDiagramDragDropEditPolicy_5, Display
					.getCurrent().getActiveShell());

			this.req = req;
			// The location is copied at construction because getDropObjectsCommand moves the
			// request's location down by 120 after adding each command. doExecuteWithResult puts
			// this copy back before creating anything.
			location = req.getLocation().getCopy();

			// This flag also becomes true when the mapOrJoinPopup preference is set. In either
			// case it selects the PopupDialog over the native menu. Both checks run only when the
			// EnvironmentInfo service is available.
			boolean AUTOMATED_TEST = false;

			EnvironmentInfo service = PlatformUI
					.getWorkbench().getService(EnvironmentInfo.class);
			if (null != service) {
				String o = service.getProperty(AUTO_TEST);
				if (null != o && Boolean.parseBoolean(o)) {
					AUTOMATED_TEST = true;
				}

				if (!AUTOMATED_TEST) {
					boolean b = Platform.getPreferencesService().getBoolean(
							"com.zenriza.gmf.map.diagram", "mapOrJoinPopup", //$NON-NLS-1$ //$NON-NLS-2$
							false, null);
					if (b) {
						AUTOMATED_TEST = true;
					}
				}

			}

			menuContent = new ArrayList();
			menuContent.add(ENTRY_CREATE_MD_LINK);
			menuContent.addAll(mdLinkhelper.getActionDefinitionForSelection());

			// Action definitions are shown with their display name and a cached small tool icon.
			// The string entry takes its image from the first dropped object's metadata link
			// reference through Util.getImage.
			LabelProvider labelprovider = new LabelProvider() {
				public String getText(Object l) {
					if (l instanceof ActionDefinition) {
						return ((ActionDefinition) l).getDisplayName();
					}
					return super.getText(l);
				}

				public Image getImage(Object element) {
					if (element instanceof ActionDefinition) {
						Image im = imageRegistry
								.get(((ActionDefinition) element).getName());

						if (null == im) {
							imageRegistry
									.put(((ActionDefinition) element).getName(),
											ToolImageProvider.INSTANCE
													.getSmallImageDescriptor(((ActionDefinition) element)
															.getToolDescriptor()));
							im = imageRegistry
									.get(((ActionDefinition) element).getName());
						}
						return im;
					}
					if (element instanceof String) {
						Object o = ((MetaDataLinkCapability) MdLinkPopupCommand.this.req
								.getObjects().get(0)).getMetaDataLinkRef();

						return Util.getImage(o);

					}
					return super.getImage(element);
				}
			};
			if (!AUTOMATED_TEST) {
				setPopupMenu(new PopupMenu(menuContent, labelprovider) {
					// Pumps events until the menu closes and the queue is empty, then disposes
					// the menu. It returns true only when an item was chosen.
					public boolean show(Control parent) {
						Menu menu = new Menu(parent);
						createMenuItems(menu, this, new ArrayList());
						menu.setVisible(true);
						Display display = menu.getDisplay();
						while (!menu.isDisposed() && menu.isVisible()) {
							if (!display.readAndDispatch())
								display.sleep();
						}
						// Pumps queued events so a selection reaches the result before the menu
						// is disposed.
						while (display.readAndDispatch())
							;
						menu.dispose();

						if (getResult() != null) {

							return true;
						}
						return false;
					}
				});
			} else {
				// The dialog is parented on the shell of the host's viewer control.
				setPopupDialog(new PopupDialog(getHost().getViewer()
						.getControl().getShell(), menuContent, labelprovider));
			}
		}

		/**
		 * @see AbstractCommand#doExecuteWithResult(IProgressMonitor,
		 *      IAdaptable)
		 */
		protected CommandResult doExecuteWithResult(
				IProgressMonitor progressMonitor, IAdaptable info)
				throws ExecutionException {
			// The superclass shows the menu or dialog. A status that is not OK is returned
			// unchanged, so nothing gets created.
			CommandResult cmdResult = super.doExecuteWithResult(
					progressMonitor, info);
			if (!cmdResult.getStatus().isOK()) {
				return cmdResult;
			}
			Command cmd = null;
			Object type = cmdResult.getReturnValue();

			// The plain-link entry creates a MetaDataLink_2006 node at the original drop point.
			if (type.equals(ENTRY_CREATE_MD_LINK)) {
				req.setLocation(location);
				cmd = new CreateAndUpdateMdLink(
						(EObject) req.getObjects().get(0), req,
						(GraphicalEditPart) getHost(),
						ProcElementTypes.MetaDataLink_2006);

			} else {
				// Any other entry creates an ActionCode_2001 through the host's
				// create-view-and-element request. The request parameters carry the technology
				// class, an initial metadata link and, for one class, initialization code, for the
				// element type's creation logic to use.
				CreateElementRequestAdapter adapter = new CreateElementRequestAdapter(
						new CreateElementRequest(getHostObject(),
								ProcElementTypes.ActionCode_2001));

				adapter
						.getAdapter(CreateElementRequest.class).getParameters()
						.put("TechnologyClass", //$NON-NLS-1$
								((ActionDefinition) type).getClassName());
				// Only for this one class name is the tool descriptor's initialization code passed
				// along.
				if ("com.zenriza.engine.actionCodes.sqlToParameters".equals(((ActionDefinition) type) //$NON-NLS-1$
						.getClassName())) {
					adapter
							.getAdapter(CreateElementRequest.class).getParameters()
							.put("actionCode.initializationCode", //$NON-NLS-1$
									((ActionDefinition) type)
											.getToolDescriptor()
											.getInitializationCode());

				}
				// This link is not yet in any container. Naming follows the update rules, except
				// that an empty name stays empty and skips the first-character check; for example
				// "1-x" becomes "1_x" and then "_1_x".
				MetaDataLink link = ProcFactory.eINSTANCE.createMetaDataLink();
				String name = null;
				name = ((MetaDataLinkCapability) req.getObjects().get(0))
						.getMetaDataLinkName();
				if (name == null) {
					name = ""; //$NON-NLS-1$
				}
				name = name.replaceAll("[^A-Za-z0-9_]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
				if (!name.isEmpty()) {
					String s = name.substring(0, 1);
					if (!s.matches("[A-Za-z_]")) { //$NON-NLS-1$
						name = "_" + name; //$NON-NLS-1$
					}
				}

				link.setName(new QName(name));
				link.setTarget(((MetaDataLinkCapability) req.getObjects()
						.get(0)).getMetaDataLinkRef());
				adapter
						.getAdapter(CreateElementRequest.class).getParameters()
						.put("InitialMdLink", //$NON-NLS-1$
								link);

				ViewAndElementDescriptor desc = new ViewAndElementDescriptor(
						adapter,
						Node.class,
						((IHintedType) ProcElementTypes.ActionCode_2001)
								.getSemanticHint(),
						PreferencesHint.USE_DEFAULTS);

				CreateViewAndElementRequest rq = new CreateViewAndElementRequest(
						desc);
				rq.setLocation(location);
				cmd = getHost().getCommand(rq);
			}
			// Throws an assertion failure when the host returns no command or one that cannot
			// execute.
			Assert.isTrue(cmd != null && cmd.canExecute());
			// The creation command runs outside any popup result, so the popup's own undo alone
			// would not remove it.
			cmd.execute();
			// kept for undo and redo

			createCommand = cmd;
			return CommandResult.newOKCommandResult();
		}

		@Override
		protected CommandResult doUndoWithResult(
				IProgressMonitor progressMonitor, IAdaptable info)
				throws ExecutionException {
			// createCommand is still null when execution stopped early, for example on a cancelled
			// menu.
			if (createCommand != null) {
				createCommand.undo();
			}
			return super.doUndoWithResult(progressMonitor, info);
		}

		@Override
		protected CommandResult doRedoWithResult(
				IProgressMonitor progressMonitor, IAdaptable info)
				throws ExecutionException {
			if (createCommand != null) {
				createCommand.redo();
			}
			return super.doRedoWithResult(progressMonitor, info);
		}

	}

	/**
	 * Set to the last action process ref created by getCreateProcessRefCommand2's update, and
	 * cleared at the start of each drop command and in dispose.
	 */
	ActionProcessRef precProcessRef;

	public ProcDiagramDragDropEditPolicy() {
		super();
	}

	@Override
	public void dispose() {
		precProcessRef = null;
		// Detaching the host drops this policy's link to the edit part once it is disposed.
		setHost(null);
	}

	/**
	 * Returns null for a null or empty list, or when the first object is not an EObject; later
	 * objects are sorted only by the instanceof checks. It also returns null when no object
	 * produced a command. Each added command moves the drop point down 120 pixels, so three
	 * objects dropped at (50, 40) land at y 40, 160 and 280.
	 */
	public Command getDropObjectsCommand(DropObjectsRequest request) {

		if (request.getObjects() == null) {
			return null;
		}
		if (request.getObjects().size() <= 0) {
			return null;
		}
		if (!(request.getObjects().get(0) instanceof EObject)) {
			return null;
		}

		CompoundCommand cc = null;
		this.precProcessRef = null;

		for (Object dragObject : request.getObjects()) {
			Command c = null;
			// On an action process host, each metadata link type of the dropped object's level
			// that has the createAction flag yields an action-code command built from its first
			// technology. If several types are flagged, the last one wins because c is
			// overwritten. Without one, a metadata link command is built.
			if (dragObject instanceof MetaDataLinkCapability) {
				if (getHost() instanceof ActionProcessEditPart) {
					Level level = (Level) ((MetaDataLinkCapability) dragObject)
							.getLevelTech();
					List<MetaDataLinkType> mdlts = level == null ? new ArrayList<MetaDataLinkType>()
							: level.getMetaDataLinkType();
					for (MetaDataLinkType mdlt : mdlts) {
						if (mdlt.isCreateAction()) {
							// it's an action process, may be create an
							// actionCode

							c = getCreateActionCodeCommand(
									(EObject) dragObject, request,
									mdlt.getTechnology().get(0));
						}
					}

				}

				if (c == null) {
					c = getCreateMetaDataLinkCommand((EObject) dragObject,
							request);
				}
			} else if (dragObject instanceof ActionProcessRefCapability) {
				// Dropping onto an existing reference retargets it; dropping anywhere else creates
				// a new reference.
				if (getHost() instanceof ActionProcessRefEditPart) {
					c = getUpdateActionProcessRefCommand((EObject) dragObject);
				} else {
					c = getCreateProcessRefCommand2((EObject) dragObject,
							request);
				}
			}

			if (c != null && cc == null) {
				cc = new CompoundCommand();
			}

			if (c != null) {
				cc.add(c);
				// The shift also happens for popup commands, which is why MdLinkPopupCommand keeps
				// its own copy of the location.
				request.setLocation(new Point(
						request.getLocation().x + 0,
						request.getLocation().y + 120));
			}

		}

		return cc;
	}

	/**
	 * Gets the update action procesref command.
	 * 
	 * @param dragObject
	 *            the drag object
	 * @return the update action procesref command
	 */
	private Command getUpdateActionProcessRefCommand(final EObject dragObject) {
		// The changes run as a RecordingCommand on the editing domain's command stack, so undo
		// goes through that stack, and the proxy's own undo and redo return null.
		AbstractCommand command = new AbstractCommand(
				Messages.ProcDiagramDragDropEditPolicy_11) {

			@Override
			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				final ActionProcessRefEditPart aprep = (ActionProcessRefEditPart) getHost();
				TransactionalEditingDomain ted = aprep.getEditingDomain();
				ted.getCommandStack().execute(new RecordingCommand(ted) {

					@Override
					protected void doExecute() {

						String text = ""; //$NON-NLS-1$
						ActionProcessRefCapability target = (ActionProcessRefCapability) dragObject;
						final ActionProcessRef actionProcessRef = (ActionProcessRef) aprep
								.resolveSemanticElement();
						// For the "map" type the target is the capability object itself, with the
						// processMap flag set; otherwise the target is the process it refers to.
						if (target.getProcessRefType().equals("map")) { //$NON-NLS-1$
							actionProcessRef.setTargetName((EObject) target);
							actionProcessRef.setProcessMap(true);
						} else {
							actionProcessRef.setTargetName(target
									.getProcessRef());
							actionProcessRef.setProcessMap(false);
						}

						// The target is already set at this point. Parameter copying stops when
						// the target is not an ActionProcess or is an unresolved proxy.
						if (!(actionProcessRef.getTargetName() instanceof ActionProcess)
								|| actionProcessRef.getTargetName().eIsProxy()) {
							return;
						}
						// Copies each forced-default parameter of the target process that the
						// reference does not yet have by name. The copies are collected and added
						// in a single addAll after the scan.
						List<Parameter> toAdd = new ArrayList<Parameter>();
						for (Parameter p : ((ActionProcess) actionProcessRef
								.getTargetName()).getParameter()) {
							if (p.isDefaultValueForced()) {
								if (actionProcessRef.getParameter(p.getName()) == null) {
									Parameter _np = ProcFactory.eINSTANCE
											.createParameter();
									_np.setName(p.getName());
									_np.setValue(p.getValue());
									_np.setType(p.getType());
									_np.setFault(p.isFault());
									_np.setInput(p.isInput());
									_np.setOutput(p.isOutput());
									_np.setLabel(p.getLabel());
									toAdd.add(_np);
								}
							}
						}
						actionProcessRef.getParameter().addAll(toAdd);

					}
				});
				return CommandResult.newOKCommandResult();
			}

			@Override
			protected CommandResult doRedoWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				return null;
			}

			@Override
			protected CommandResult doUndoWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				return null;
			}
		};
		return new ICommandProxy(command);
	}

	/**
	 * Gets the creates the metadata link command.
	 * 
	 * @param dragObject
	 *            the drag object
	 * @param request
	 *            the request
	 * @return the creates the metadata link command
	 */
	private Command getCreateMetaDataLinkCommand(EObject dragObject,
			Request request) {
		// The metadata link element type depends on the host kind, and an unknown host yields
		// null. On an action process, the shared helper's selection is reset to the dropped level.
		// A single dropped object with definitions on offer then gets the popup; otherwise the
		// link is created directly.
		IElementType type = null;
		if (getHost() instanceof ActionCodeEditPart) {
			type = ProcElementTypes.MetaDataLink_3002;
		} else if (getHost() instanceof ActionProcessRefEditPart) {
			type = ProcElementTypes.MetaDataLink_3004;
		} else if (getHost() instanceof SubActionProcessEditPart) {
			type = ProcElementTypes.MetaDataLink_3006;
		} else if (this.getHost() instanceof ActionProcessEditPart) {
			type = ProcElementTypes.MetaDataLink_2006;
			if (dragObject instanceof MetaDataLinkCapability) {

				Level level = (Level) ((MetaDataLinkCapability) dragObject)
						.getLevelTech();
				// The selection is freed before select so that a level left from an earlier drop
				// does not carry over in the static helper.
				mdLinkhelper.freeSelection();
				if (level != null) {
					mdLinkhelper.select(level);
				}

			}
			// if an action code exist for the technology. Then open the popup to
			// ask create metaDataLink or ActionCode

			if (((DropObjectsRequest) request).getObjects().size() == 1) {

				MdLinkPopupCommand cmd = new MdLinkPopupCommand(
						(DropObjectsRequest) request);
				if (cmd.menuContent.size() > 1) {
					return new ICommandProxy(cmd);
				}
			}

		}

		if (type != null) {

			return new CreateAndUpdateMdLink(dragObject, request,
					(GraphicalEditPart) this.getHost(), type);
		}
		return null;
	}

	/**
	 * Builds a command that creates an ActionCode_2001, named and linked in update, and appends a
	 * second command that creates its required parameters. update empties the parameter list
	 * first, so the appended command decides the final set.
	 */
	private Command getCreateActionCodeCommand(EObject dragObject,
			Request request, final String technology) {
		CreateAndUpdateCommand cmd = new CreateAndUpdateCommand(dragObject,
				request, (GraphicalEditPart) this.getHost(),
				ProcElementTypes.ActionCode_2001) {

			@Override
			public void update() {
				ActionCodeEditPart ep = (ActionCodeEditPart) this
						.getNewEditPart();

				ActionCode ref = (ActionCode) ((View) ep.getModel())
						.getElement();
				String name = null;
				if (getDragObject() != null) {
					name = ((MetaDataLinkCapability) getDragObject())
							.getMetaDataLinkName();
				}
				if (name == null) {
					name = ""; //$NON-NLS-1$
				}

				String originalName = name;
				// The containing ActionProcess turns the name into a unique one starting from
				// index 1, and then '&' and '?' are replaced. A missing name is passed as "".
				name = ((ActionProcess) ref.eContainer()).getNewActionName(
						name, 1);
				name = name.replace("&", "_").replace("?", "_"); //$NON-NLS-1$ //$NON-NLS-2$

				ref.setName(name);
				ref.setTechnology(technology);

				// add the drop MetaDataLink

				final MetaDataLink metaDataLink = ProcFactoryImpl.eINSTANCE
						.createMetaDataLink();

				// The link is named from the dragged name rather than the uniqued action name,
				// with every non-identifier character turned into '_'. It is then made unique
				// within the new action code.
				normalizeMdLinkName(metaDataLink,
						originalName.replaceAll("[^A-Za-z0-9_]", "_"), ref); //$NON-NLS-1$ //$NON-NLS-2$

				metaDataLink.setTarget(loadAndGetObjectInCurrentResource());
				ref.getMetaDataLink().add(metaDataLink);
				metaDataLink.setVisibility(VisibilityType.PARENT);

				// Clears the parameters the action code was created with, so the appended command
				// alone fills them.
				Collection col = ref.getParameter();
				ref.getParameter().removeAll(col);
			}
		};

		// add command to create the required parameters

		cmd.add(new ICommandProxy(new AbstractTransactionalCommand(
				((GraphicalEditPart) this.getHost())
						.getEditingDomain(),
				Messages.ProcDiagramDragDropEditPolicy_21, null) {

			@Override
			protected CommandResult doExecuteWithResult(
					final IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {

				// getNewEObject is only available after the first part has run, which is why this
				// command is appended after it.
				ActionCode actionCode = (ActionCode) cmd.getNewEObject();

				// An action code without an action definition gets no parameters.
				if (actionCode.getActionDefinition() != null) {

					final List<EObject> newParam = ActionDefinitionHelper.INSTANCE
							.createAllRequiredParameter(actionCode);

					// The lists are matched on the parameter name feature. The command runs
					// without a transaction of its own because it is already inside this
					// transactional command.
					UpdateListCommand ulc = new UpdateListCommand(
							getEditingDomain(), actionCode,
							actionCode.getParameter(), newParam,
							ProcPackage.eINSTANCE.getParameter_Name(), null);
					ulc.executeWithoutTransaction();
				}

				return CommandResult.newOKCommandResult();

			}

		}

		));

		return cmd;
	}

	/**
	 * Gets the creates the process ref command2.
	 * 
	 * @param dragObject
	 *            the drag object
	 * @param request
	 *            the request
	 * @return the creates the process ref command2
	 */
	private Command getCreateProcessRefCommand2(EObject dragObject,
			Request request) {
		// The only caller passes an ActionProcessRefCapability; any other object yields an
		// unexecutable command.
		if (dragObject instanceof ActionProcessRefCapability) {
			return new CreateAndUpdateCommand(dragObject, request,
					(GraphicalEditPart) this.getHost(),
					ProcElementTypes.ActionProcessRef_2003) {

				@Override
				public void update() {
					ActionProcessRefEditPart ep = (ActionProcessRefEditPart) this
							.getNewEditPart();

					ActionProcessRef ref = (ActionProcessRef) ((View) ep
							.getModel()).getElement();

					ActionProcessRefCapability aprc = (ActionProcessRefCapability) this
							.loadAndGetObjectInCurrentResource();

					// The nearest ActionProcess holding the new ref provides the unique name.
					EObject apOwner = ref.eContainer();
					while (apOwner != null && !(apOwner instanceof ActionProcess)) {
						apOwner = apOwner.eContainer();
					}
					ActionProcess apHost = (ActionProcess) apOwner;

					String name = null;

					// A map reference takes its name from the capability. Otherwise the name comes
					// from the referenced process only when it is an ActionProcess, and stays null
					// otherwise before reaching getNewActionName.
					if (aprc.getProcessRefType().equals("map")) { //$NON-NLS-1$

						name = aprc.getProcessRefName();

						ref.setProcessMap(true);
						ref.setTargetName((EObject) aprc);
					} else {
						if (aprc.getProcessRef() instanceof ActionProcess) {
							ref.setTargetName(aprc.getProcessRef());

							name = ((ActionProcess) aprc.getProcessRef())
									.getProcessRefName();
						}
					}

					ref.setName(apHost.getNewActionName(name, 1));

					// refresh all group that belong to the current group
					for (CanonicalEditPolicy cep : CanonicalEditPolicy
							.getRegisteredEditPolicies(ref)) {
						cep.refresh();
					}

					precProcessRef = ref;
				}
			};
		}
		return UnexecutableCommand.INSTANCE;
	}

	@Override
	protected Command getDropCommand(ChangeBoundsRequest request) {
		// do a change bounds from dnd from the navigator

		Bundle b = ResourcesPlugin.getPlugin().getBundle();

		// The version is read from the resources bundle's manifest header.
		String version = b.getHeaders().get("Bundle-Version"); //$NON-NLS-1$

		// A version starting with "3.4" uses the inherited drop behaviour. Otherwise only the
		// first dragged part's semantic element is moved into the host's object, and an empty
		// selection yields null.
		if (version.startsWith("3.4")) { //$NON-NLS-1$
			return super.getDropCommand(request);

		} else {
			if (request.getEditParts().isEmpty())
				return null;

			MoveRequest req = new MoveRequest(
					this.getHostObject(),
					((IGraphicalEditPart) request.getEditParts().get(0))
							.resolveSemanticElement());

			MoveElementsCommand cmd = new MoveElementsCommand(req);
			return new ICommandProxy(cmd);

		}

	}

}
