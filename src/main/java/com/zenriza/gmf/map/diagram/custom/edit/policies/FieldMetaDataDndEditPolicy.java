/*
 * Handles drops of metadata nodes onto a field in the mapping diagram. getDropObjectsCommand
 * resolves each dropped MdNode into the target field's resource set, climbs to its nearest SOURCE
 * or TARGET ancestor and looks for the datastore that references that ancestor. With exactly one
 * such datastore, the matching field is mapped through the inherited createCommand. With none, a
 * command switches the editor to CreateAndMapTool, whose own command first creates the datastore
 * at the clicked spot and then asks this policy's host to map the fields found in it. Status flags
 * and the dragged fields are passed on to later commands through the request's extended data.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.tools.TargetingTool;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Edit Policy handling metadata drop<br>
 * 
 */
public class FieldMetaDataDndEditPolicy extends TargetFieldDropEditPolicy {

	/**
	 * Tells if the FieldMetaDataDndEditPolicy performed its drop action or not
	 * when handling the drop
	 */
	public static String EXT_HANDLED_MD = "com.zenriza.gmf.map.diagram.custom.edit.policies.FieldMetaDataDndEditPolicy.handleMd";
	
	/** 
	 * Constant used to give the dragged source Field to the drop command
	 * 
	 * @see EXT_HANDLED_MD constant is true in extended data
	 */
	public static final String REQ_EXT_DRAGGED_FIELD = "com.zenriza.gmf.map.diagram.custom.edit.policies.FieldMetaDataDndEditPolicy.draggedField";
	
	/** 
	 * Constant used to give the Field to map to the drop command
	 * 
	 * @see EXT_HANDLED_MD constant is true in extended data
	 */
	public static final String REQ_EXT_FIELD_TO_MAP = "com.zenriza.gmf.map.diagram.custom.edit.policies.FieldMetaDataDndEditPolicy.filedToMap";
	
	/** Role constant of MDNodes drag & drop */
	public static final String MDNODE_DRAG_DROP_ROLE = "mdNodeDrop.role"; //$NON-NLS-1$
	/** Request Adapter type for DND REQUESTS */
	public static final String REQ_CREATE_DATASTORE_AND_MAP = "REQ_CREATE_DATASTORE_AND_MAP"; //$NON-NLS-1$

	/**
	 * Temporary GEF tool that lets the user click where a missing datastore should be created; a
	 * small floating label follows the cursor until the first left click, after which the tool is
	 * unloaded and the edit domain's default tool returns.
	 */
	private class CreateAndMapTool extends TargetingTool {

		/**
		 * Floating hint window; null until a viewer is available, and null again after closeShell.
		 */
		Shell shell;

		/**
		 * Nodes from the original drop; they are put in every target request and read by the
		 * command built in getCommand.
		 */
		List dropedObjects;

		public CreateAndMapTool(List dropedObjects) {
			this.dropedObjects = dropedObjects;
			setUnloadWhenFinished(true);
		}

		public void activate() {
			// The hint is created before super.activate so it shows as soon as the tool starts; if
			// there is no viewer yet, handleMove creates it later.
			createShell();
			super.activate();
		}

		protected void updateTargetRequest() {
			((DropObjectsRequest) getTargetRequest()).setLocation(getLocation());
		}

		protected boolean handleEnteredEditPart() {
			return super.handleEnteredEditPart();
		}

		protected boolean handleExitingEditPart() {
			return super.handleExitingEditPart();
		}

		protected Request createTargetRequest() {
			DropObjectsRequest rq = new DropObjectsRequest();
			rq.setObjects(dropedObjects);
			// Records the host's field under REQ_EXT_FIELD_TO_MAP so whichever edit part receives
			// this request can read the field being mapped.
			rq.getExtendedData().put(REQ_EXT_FIELD_TO_MAP, getHostObject());
			return rq;
		}

		protected String getCommandName() {
			return REQ_CREATE_DATASTORE_AND_MAP;
		}

		public void deactivate() {
			closeShell();
			// The command built in getCommand keeps its own reference to the list, so clearing
			// this field does not affect a command already created.
			dropedObjects = null;
			super.deactivate();
		}

		protected boolean handleMove() {
			// Covers activation while no viewer existed, in which case createShell returned
			// without a shell.
			if (shell == null) {
				createShell();
			}
			if (shell != null) {
				Point p = getLocation();
				org.eclipse.swt.graphics.Point screenPoint = getCurrentViewer()
						.getControl().toDisplay(p.x, p.y);
				// Keeps the label 15 pixels right of and below the cursor, after converting from
				// viewer to display coordinates.
				shell.setLocation(screenPoint.x + 15, screenPoint.y + 15);
			}
			// The location is set first, so the edit part found under the mouse and the command it
			// returns use the current position.
			updateTargetRequest();
			updateTargetUnderMouse();
			setCurrentCommand(getCommand());
			return true;
		}

		protected Command getCommand() {
			if (getTargetEditPart() == null) {
				// No edit part under the mouse means no command, so a click there runs nothing.
				return null;
			}
			final Command createDatastoreCommand = getTargetEditPart()
					.getCommand(getTargetRequest());

			// Wraps two steps, running the creation command and then mapping the fields found in
			// the new datastore; undo reverses them in the opposite order.
			Command cmd = new Command() {

				Command c = createDatastoreCommand;
				private Command mappingCommand;
				// Captured here because deactivate nulls the tool's list.
				private final List objects = dropedObjects;

				public void dispose() {
					if (c != null) {
						c.dispose();
						c = null;
					}
					if (mappingCommand != null) {
						mappingCommand.dispose();
						mappingCommand = null;
					}
				}

				// Undoable only when both steps exist and can be undone; after a failed mapping, c
				// and mappingCommand are null, so this returns false.
				public boolean canUndo() {
					if (c != null && c.canUndo() && mappingCommand != null
							&& mappingCommand.canUndo()) {
						return true;
					}
					return false;
				}

				public void undo() {
					mappingCommand.undo();
					c.undo();
				}

				public boolean canExecute() {
					if (c != null && c.canExecute()) {
						return true;
					}
					return false;
				}

				public void execute() {
					c.execute();

					List implictlyCreatedDatastores = new ArrayList();
					List matchingFields = new ArrayList();
					for (Object o : objects) {
						if (o instanceof MdNode) {
							// 1. getting implicitly created datastore
							List<Datastore> store = findExistingDatastore4(
									(Map) getHostObject().eContainer()
											.eContainer(), (MdNode) o);
							// For each dropped MdNode, exactly one datastore must now reference
							// its SOURCE/TARGET ancestor; any other count undoes the creation and
							// stops without mapping.
							if (store.size() != 1) {
								c.undo();
								return;
							}

							// 2. Getting field to map
							ILogicalField f = findField4(store.get(0),
									(MdNode) o);
							// Nodes with no matching field are skipped, and a field reached by
							// several nodes is kept once.
							if (f != null && !matchingFields.contains(f)) {
								matchingFields.add(f);
							}
						}
					}

					DropObjectsRequest req = new DropObjectsRequest();
					req.setObjects(matchingFields);
					// The host is asked for a plain drop of the found fields, without the extended
					// data of the original request.
					mappingCommand = getHost().getCommand(req);
					try {
						// A missing or non-executable mapping command raises
						// AssertionFailedException, so the catch rolls back the datastore creation
						// and leaves nothing to undo.
						Assert.isTrue(mappingCommand != null
								&& mappingCommand.canExecute());
						mappingCommand.execute();
					} catch (AssertionFailedException e) {
						c.undo();
						c = null;
						mappingCommand = null;
						return;
					}
					getHost().getViewer().select(getHost());

				}
			};
			return cmd;
		}

		protected boolean handleButtonDown(int button) {
			// Locking keeps the target fixed between press and release, so the command executed on
			// release belongs to the edit part that was clicked.
			lockTargetEditPart(getTargetEditPart());
			return true;
		}

		private void closeShell() {
			if (shell != null && !shell.isDisposed()) {
				shell.close();
				shell.dispose();
				shell = null;
			}
		}

		protected void handleFinished() {
			closeShell();
			eraseTargetFeedback();
			super.handleFinished();
		}

		protected boolean handleButtonUp(int button) {
			// Only button 1 completes the tool; other buttons are consumed and ignored.
			if (button == 1) {
				eraseTargetFeedback();
				unlockTargetEditPart();
				executeCurrentCommand();
				// The terminal state plus handleFinished lets the tool unload, as requested by
				// setUnloadWhenFinished in the constructor.
				setState(STATE_TERMINAL);
				handleFinished();
			}
			return true;
		}

		private void createShell() {
			EditPartViewer viewer = getCurrentViewer();
			if (viewer == null) {
				return;
			}
			// ON_TOP | TOOL gives a small window above the editor; focus is then handed back to
			// the viewer control so its events keep reaching the tool.
			shell = new Shell(viewer.getControl().getDisplay(), SWT.ON_TOP | SWT.TOOL);
			shell.setLayout(new FillLayout());
			new Label(shell, SWT.NONE)
					.setText(com.zenriza.gmf.map.diagram.messages.Messages.FieldMetaDataDndEditPolicy_5);
			shell.setSize(shell.computeSize(SWT.DEFAULT, SWT.DEFAULT));
			shell.open();
			viewer.getControl().setFocus();
		}
	}

	/** Checks whether the given request is understood by this edit policy */
	public boolean understandsRequest(Request request) {
		// Only drop_objects requests are claimed; every other request type is left to other
		// policies.
		return ("drop_objects".equals(request.getType()));
	}

	public Command getDropObjectsCommand(final DropObjectsRequest request) {
		// Both entries are reset on each call: EXT_HANDLED_MD turns TRUE only when a mapping
		// command is built, and REQ_EXT_DRAGGED_FIELD collects the fields found for dropped nodes,
		// null ones included.
		request.getExtendedData().put(EXT_HANDLED_MD, Boolean.FALSE);
		request.getExtendedData().put(REQ_EXT_DRAGGED_FIELD, new ArrayList());

		ILogicalField targField = (ILogicalField) getHostObject();
		IContainer targetContainer = (IContainer) targField.eContainer();

		CompoundCommand cc = new CompoundCommand();
		for (Object object : request.getObjects()) {
			if (object instanceof MdNode) {
				MdNode draggedMdNode = (MdNode) object;
				// Getting the MdNode that lives in the TARGET field resource set !!!
				draggedMdNode = (MdNode) targField.eResource().getResourceSet().getEObject(EcoreUtil.getURI(draggedMdNode), true);
				
				// If dragged field is MAPPED AND IS A MAPPING
				if (draggedMdNode.getMappingType().contains(MappingType.MAPPING)) {
					// Example: a dropped column node under a table node flagged SOURCE resolves to
					// that table node, and the datastores referencing the table are returned.
					List<Datastore> potentialSourceDatastores = findExistingDatastore4(
							(Map) targetContainer.eContainer(), draggedMdNode);
					// Exactly one datastore means its field is mapped; none means the datastore is
					// created first; more than one is ambiguous and refused.
					if (potentialSourceDatastores.size() == 1) {

						Field draggedField = findField4(
								potentialSourceDatastores.get(0),
								draggedMdNode);

						// Keeps track of the dragged source Field
						((List) request.getExtendedData().get(REQ_EXT_DRAGGED_FIELD)).add(draggedField);
						
						// A null field has already been recorded in the list above; only a
						// non-null field that fieldCanBeSource accepts produces a command.
						if (draggedField != null && fieldCanBeSource(draggedField)) {
							request.getExtendedData().put(EXT_HANDLED_MD, Boolean.TRUE);
							DropObjectsRequest newRequest = new DropObjectsRequest();
							newRequest.setObjects(Collections
									.singletonList(draggedField));
							// The copied extended data carries EXT_HANDLED_MD = TRUE and the
							// dragged-field list into createCommand.
							newRequest.getExtendedData().putAll(
									request.getExtendedData());
							newRequest.setLocation(request.getLocation());
							// Every branch under a MAPPING node returns, so only the first such
							// dropped node is handled and later objects are not examined.
							return createCommand(draggedField, targField,
									newRequest);
						}
						request.getExtendedData().put(EXT_HANDLED_MD, Boolean.FALSE);
						return UnexecutableCommand.INSTANCE;

						// No datastore matches the dropped node yet
					} else if (potentialSourceDatastores.isEmpty()) {
						// Executing changes no model; it only swaps in CreateAndMapTool with all
						// dropped objects, which is why there is nothing to undo.
						return new Command() {
							public void execute() {
								getHost()
										.getRoot()
										.getViewer()
										.getEditDomain()
										.setActiveTool(
												new CreateAndMapTool(
														request.getObjects()));
							}

							public boolean canUndo() {
								return false;
							}
						};
					} else {
						return UnexecutableCommand.INSTANCE;
					}
				}
			}
		}
		// Nothing is added to cc, so when no dropped object is an MdNode flagged MAPPING the
		// result is null.
		return cc.isEmpty() ? null : cc;
	}

	/**
	 * Linear scan that returns the first field whose ref has the same EMF URI as the node, or null
	 * when none matches or the datastore has no fields.
	 */
	private Field findField4(Datastore ds, MdNode draggedMdNode) {
		Field f;
		for (Object object : ds.getField()) {
			f = (Field) object;
			if (f.getRef() != null
					&& EcoreUtil.getURI(f.getRef()).equals(
							EcoreUtil.getURI(draggedMdNode))) {
				return f;
			}
		}
		return null;
	}

	private List<Datastore> findExistingDatastore4(Map map, MdNode draggedMdNode) {
		// Climbs containers until it reaches a node flagged SOURCE or TARGET, a node without
		// level, or a non-MdNode parent; the last case yields an empty list.
		MdNode n = draggedMdNode;
		while (n != null && n.getLevel() != null
				&& !n.getMappingType().contains(MappingType.SOURCE)
				&& !n.getMappingType().contains(MappingType.TARGET)) {
			EObject p = n.eContainer();
			if (p instanceof MdNode) {
				n = (MdNode) p;
			} else {
				n = null;
			}
		}
		if (n == null) {
			return Collections.EMPTY_LIST;
		}
		List<Datastore> l = new ArrayList<Datastore>();
		// URIs are compared rather than instances, so references loaded in another resource set
		// still match.
		for (Datastore ds : map.getDatastore()) {
			if (ds.getRef() != null
					&& EcoreUtil.getURI(ds.getRef()).equals(
							EcoreUtil.getURI(n))) {
				l.add(ds);
			}
		}
		return l;
	}

	/**
	 * Not used in this context
	 */
	@Override
	public void showTargetFeedback(Request request) {
	}

	/**
	 * Not used in this context
	 */
	@Override
	public void eraseTargetFeedback(Request request) {
	}

	/**
	 * Not used in this context
	 */
	@Override
	public void showSourceFeedback(Request request) {
	}

	/**
	 * Not used in this context
	 */
	@Override
	public void eraseSourceFeedback(Request request) {
	}
}
