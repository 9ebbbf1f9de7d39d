/*
 * Handles the diagram's global actions, building its own copy, cut and paste commands and passing
 * delete, save and properties to the base handler. Copy and cut keep only model elements from the
 * process package, and copy also drops links and parameters nested below the top process level.
 * Paste duplicates the buffered objects held in CopyPasteBuffer, whose ItemOrigin records where
 * each one came from. The duplicates are appended to the diagram, or to its semantic element, with
 * Actions and Parameters renamed and ID attributes given fresh values. A static flag tells other
 * code when a paste is in progress.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramGlobalActionHandler;
import org.eclipse.gmf.runtime.emf.clipboard.core.ClipboardSupportUtil;
import org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * For copy/paste operation with customized GMFgoodness Copies and Deletes both
 * Semantic and Notation elements Non-RCP edition
 * 
 * 
 */
public class CustomClipboardSupportGlobalActionHandler extends
		DiagramGlobalActionHandler {

	/**
	 * Set to true when a duplicate command starts executing; inside this class it is cleared only
	 * when that execution throws, and unsetPasting lets other code clear it.
	 */
	private static boolean PASTING = false;
	
	public static boolean isPasting() {
		return PASTING;
	}

	public static void unsetPasting() {
		PASTING = false;
	}

	/**
	 * Records where a buffered object was taken from, and so where a pasted copy may go. The
	 * buffered flag starts true and is switched by CopyPasteBuffer.
	 */
	static class ItemOrigin {
		Rectangle bounds;
		EReference containmentFeature;

		public ItemOrigin(EObject eContainer, EReference eContainingFeature,
				Rectangle bounds) {
			super();
			this.container = eContainer;
			this.containmentFeature = eContainingFeature;
			this.bounds = bounds;
		}

		EObject container;
		boolean buffered = true;

	}

	@Override
	public ICommand getCommand(IGlobalActionContext cntxt) {

		IWorkbenchPart part = cntxt.getActivePart();
		// Actions from any part that is not a diagram workbench part get no command.
		if (!(part instanceof IDiagramWorkbenchPart)) {
			return null;
		}

		IDiagramWorkbenchPart diagramPart = (IDiagramWorkbenchPart) part;

		ICommand command = null;
		String actionId = cntxt.getActionId();
		// Action ids not handled by any branch leave command null, so no command is returned for
		// them.
		if (actionId.equals(GlobalActionId.DELETE)) {
			command = super.getCommand(cntxt);
		} else if (actionId.equals(GlobalActionId.COPY)) {
			command = getCopyCommand(cntxt, diagramPart, false);
		} else if (actionId.equals(GlobalActionId.CUT)) {
			command = getCutCommand(cntxt, diagramPart);
		} else if (actionId.equals("open")) { //$NON-NLS-1$
			super.getCommand(cntxt);
		} else if (actionId.equals(GlobalActionId.PASTE)) {
			command = getPasteCommand(cntxt, diagramPart);
		} else if (actionId.equals(GlobalActionId.SAVE)) {
			command = super.getCommand(cntxt);
		} else if (actionId.equals(GlobalActionId.PROPERTIES)) {
			command = super.getCommand(cntxt);
		}

		return command;
	}


	/**
	 * Creates a command that cuts selected elements.
	 */

	@SuppressWarnings("unchecked") //$NON-NLS-1$
	protected ICommand getCutCommand(
		IGlobalActionContext context, IDiagramWorkbenchPart part){

		// Without a diagram edit part an unexecutable command is returned, so the cut action
		// cannot run.
		IGraphicalEditPart gep = part.getDiagramEditPart();
		//nothing to cut without a diagram edit part
		if (gep == null) {
			return new UnexecutableCommand(Status.OK_STATUS);
		}

		TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) part
				.getDiagramEditPart()).getEditingDomain();

		List l = getSelectedElements(context.getSelection());

		// filterDescendants removes any selected element whose ancestor is also selected, so a
		// container and its child are not copied twice.
		l = EcoreUtil.filterDescendants(l);

		// With useOriginalReferences = false, references in the copies only point to other copies,
		// never to objects outside the cut set.
		EcoreUtil.Copier copier = new EcoreUtil.Copier(false);
		copier.copyAll(l);
		copier.copyReferences();

		ICommand op = new CustomCopyCommand("", l, copier, //$NON-NLS-1$
					getSelectedEditParts(context.getSelection()));

		ICommand cmd = new CustomCutCommand(editingDomain,
				Messages.CustomClipboardSupportGlobalActionHandler_1, op,
				(IStructuredSelection) context.getSelection());

		return cmd;
	}


	/**
	 * Pastes buffered objects into the diagram passed in, taking the containment feature for each
	 * object from its CopyPasteBuffer entry. Every object to duplicate must therefore have an
	 * entry in the buffer.
	 */
	private static class DuplicateAnythingCommand extends
			DuplicateEObjectsCommand {

		private EObject targetContainer;
		private Diagram diagram;

		private HashMap<ItemOrigin, EObject> duplicatedObjects = new HashMap<ItemOrigin, EObject>();
		private HashMap<Edge, EObject> noteAttachmentDuplicate = new HashMap<Edge, EObject>();

		public DuplicateAnythingCommand(
				TransactionalEditingDomain editingDomain,
				List elementDoDuplicate, Diagram diagram) {
			super(editingDomain,
					Messages.CustomClipboardSupportGlobalActionHandler_7,
					elementDoDuplicate,
					new HashMap(), diagram
							.getElement());
			this.diagram = diagram;
			this.targetContainer = diagram.getElement();
		}

		@Override
		public boolean canExecute() {

			// Executable only if each object's recorded containment feature is many-valued on the
			// target semantic container.
			for (Iterator iter = getObjectsToBeDuplicated().iterator();iter.hasNext();) {
				EObject original = (EObject) iter.next();

				EReference reference = CopyPasteBuffer.INSTANCE.buffer.get(original).containmentFeature;
				if (!FeatureMapUtil.isMany(targetContainer, reference))
					return false;
			}
			return true;
		}
		
		
		public HashMap<ItemOrigin, EObject> getDuplicated()
		{
			return duplicatedObjects;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
				IAdaptable info) throws ExecutionException {
			try {
				PASTING = true;

				// copyReferences re-points references among the copied objects to their copies,
				// and the copier map is merged into the original-to-copy map returned as the
				// result.
				EcoreUtil.Copier copier = new EcoreUtil.Copier();
				copier.copyAll(getObjectsToBeDuplicated());
				copier.copyReferences();
				getAllDuplicatedObjectsMap().putAll(copier);
				for (Iterator i = getObjectsToBeDuplicated().iterator(); i
						.hasNext();) {
					EObject original = (EObject) i.next();
					EObject duplicate = copier.get(original);

					// Action copies are renamed through type 1 and Parameter copies through type
					// 2; other copies keep their names.
					if (duplicate instanceof Action)
						rename(duplicate, 1);
					else if (duplicate instanceof Parameter) {
						rename(duplicate, 2);
					}

					duplicatedObjects.put(CopyPasteBuffer.INSTANCE.buffer
							.get(original), duplicate);

					EReference reference = CopyPasteBuffer.INSTANCE.buffer
							.get(original).containmentFeature;
					// The feature and append checks use the original container, but the copy is
					// placed in the diagram or its element; objects failing the checks are still
					// copied but not added.
					if (reference != null
							&& FeatureMapUtil
									.isMany(
											CopyPasteBuffer.INSTANCE.buffer
													.get(original).container,
											reference)
							&& ClipboardSupportUtil.isOkToAppendEObjectAt(
									CopyPasteBuffer.INSTANCE.buffer
											.get(original).container, reference,
									duplicate)) {

						// Edges are not added here; each copied edge is stored with the copy of
						// its original target view's element.
						if (duplicate instanceof Edge) {
							noteAttachmentDuplicate
									.put((Edge) duplicate,
											copier
													.get(((Edge) original)
															.getTarget()
															.getElement()));
						} else {
							if (duplicate instanceof View) {
								ClipboardSupportUtil.appendEObjectAt(diagram,
										reference, duplicate);
							} else {
								ClipboardSupportUtil.appendEObjectAt(
										targetContainer, reference, duplicate);
							}
						}

					}

				}

				// Runs over every copied object, including nested ones: when the ID attribute was
				// null on the original or copied unchanged, the copy gets a random UUID string;
				// for example an original ID "a1" copied as "a1" is replaced.
				for (EObject original : copier.keySet()) {
					EObject duplicate = copier.get(original);
					EAttribute idFeature = duplicate.eClass().getEIDAttribute();
					if (idFeature != null) {
						Object duplicateId = duplicate.eGet(idFeature);
						Object originalId = original.eGet(idFeature);
						if (originalId == null || originalId.equals(duplicateId)) {
							duplicate
									.eSet(duplicate.eClass().getEIDAttribute(),
											UUID.randomUUID()
													.toString());
						}
					}
				}

				return CommandResult.newOKCommandResult(getAllDuplicatedObjectsMap());
			} catch (Throwable t) {
				unsetPasting();
				return CommandResult.newErrorCommandResult(t);
			}
		}

		private static final int EOBJECT_ACTION = 1;
		private static final int EOBJECT_PARAMETER = 2;

		@SuppressWarnings("deprecation")
		private void rename(EObject object, int eObjectType) {
			switch (eObjectType) {
			case EOBJECT_ACTION:
				((Action) object).setName(generateCopyName(((Action) object)
						.getName(), eObjectType));
				break;

			case EOBJECT_PARAMETER:
				((Parameter) object).setName(generateCopyName(((Parameter) object)
						.getName(), eObjectType));
				break;

			default:
			}
		}

		/**
		 * Collects the names of existing siblings of the same kind in the target container into
		 * the generator, which then produces the name for the copy.
		 */
		private String generateCopyName(String name, int eObjectType) {
			NameGenerator gen = new NameGenerator(name);

			@SuppressWarnings("unused")
			int offset = 0;
			@SuppressWarnings("unused")
			boolean isCOpy = false;

			String currentName = null;
			for (EObject o : targetContainer.eContents()) {
				currentName = null;

				switch (eObjectType) {
				case EOBJECT_ACTION:
					if (!(o instanceof Action))
						continue;
					currentName = ((Action) o).getName();
					break;

				case EOBJECT_PARAMETER:
					if (!(o instanceof Parameter))
						continue;
					currentName = ((Parameter) o).getName();
					break;

				default:
				}
				gen.addName(currentName);
			}

			return gen.generate();
		}
	}
	
	/**
	 * Check if the provided action context can be pasted to the selected edit
	 * part.
	 * 
	 * @param cntxt
	 *            an action context
	 * @return <tt>true</tt> if the action can be pasted to the selected edit
	 *         part
	 */
	protected boolean canPaste(IGlobalActionContext cntxt) {

		// Paste is reported possible only when no views are selected, the active part is a
		// MultiPageEditor with a diagram that has a resource, that resource is writable, and the
		// buffer holds data; any selected view gives false.
		List elements = getSelectedViews(cntxt.getSelection());
		if (elements.isEmpty()) {

			if (cntxt.getActivePart() instanceof MultiPageEditor) {

				DiagramEditPart ep =
					((MultiPageEditor)cntxt.getActivePart())
						.getActiveDiagramEditPart();

				if(ep == null) return false;

				Diagram d = ep.getDiagramView();
				if((d == null) || (d.eResource() == null)) return false;

				boolean readOnly = ((MultiPageEditor)cntxt.getActivePart())
						.getEditingDomain()
							.isReadOnly(d.eResource());

				if(readOnly == true) {
					return false;
				}

				return CopyPasteBuffer.INSTANCE.containsData();
			}

			return false;

		}

		return false;


	}
	
	
	@SuppressWarnings("unchecked") //$NON-NLS-1$
	protected ICommand getCopyCommand(
		IGlobalActionContext context, IDiagramWorkbenchPart part, boolean isUndoable){

		// The selection is copied into a new list, and items to drop are gathered first and
		// removed afterwards, so the loop never changes the list it walks.
		List toCopyElements = new ArrayList(getSelectedElements(context.getSelection()));

		List toremove = new ArrayList();
		for (Object o : toCopyElements) {
			// Parameters and metadata links are kept only when directly contained in an
			// ActionProcess; every Link and BindLink is left out.
			if (o instanceof Parameter || o instanceof MetaDataLink) {

				if (!(((EObject) o).eContainer() instanceof ActionProcess)) {
					toremove.add(o);
				}
			} else if (o instanceof Link || o instanceof BindLink) {
				toremove.add(o);
			}
		}

		toCopyElements.removeAll(toremove);

		toCopyElements = EcoreUtil.filterDescendants(toCopyElements);


		List toCopyEditParts = getSelectedEditParts(context.getSelection());


		CustomCopyCommand copyCmd = new CustomCopyCommand(
				Messages.CustomClipboardSupportGlobalActionHandler_2,
					toCopyElements, toCopyEditParts);

		return copyCmd;
	}

	@SuppressWarnings("unchecked") //$NON-NLS-1$
	private ICommand getPasteCommand(
		IGlobalActionContext context, IDiagramWorkbenchPart part){

		TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) part
				.getDiagramEditPart()).getEditingDomain();

		// The semantic model's resource is checked only when the diagram's resource is writable;
		// if either is read-only no paste command is returned.
		boolean readOnly = editingDomain.isReadOnly(part.getDiagram().eResource());
		if(readOnly == false) {
			readOnly = editingDomain.isReadOnly(part.getDiagram().getElement().eResource());
		}

		if(readOnly == true) {
			return null;
		}

		CustomPasteCommand cmd = new CustomPasteCommand(editingDomain, part);

		return cmd;

	}

	@SuppressWarnings("unchecked") 
	protected List getSelectedElements(ISelection selection) {

		List results = new LinkedList();
		// A null or empty selection gives an empty list.
		if (selection == null || selection.isEmpty()) { return results; }


		Iterator iterator = ((IStructuredSelection) selection).iterator();


		while (iterator.hasNext()) {

			Object selectedElement = iterator.next();

			// Each selected item is taken to be an EditPart and adapted to its model element.
			EObject element = ((EditPart) selectedElement)
				.getAdapter(EObject.class);

			// Only elements whose EClass is declared in the process package are kept; an
			// ActionProcess is kept only when its container is not a DocumentRoot, which leaves
			// out the top-level process.
			if (ProcPackage.eINSTANCE.eContents().contains(element.eClass())) {

				if(element instanceof ActionProcess) {
						if (!(element.eContainer() instanceof DocumentRoot))
							results.add(element);
				} else {
					results.add(element);
				}
			}
		}

		return results;
	}

	@SuppressWarnings("unchecked")
	private List getSelectedEditParts(ISelection selection) {

		List results = new LinkedList();


		// Every selected item is cast to EditPart and kept in selection order.
		Iterator iterator = ((IStructuredSelection) selection).iterator();


		while (iterator.hasNext()) {

			Object selectedElement = iterator.next();

			results.add((EditPart) selectedElement);

		}

		return results;

	}


}
