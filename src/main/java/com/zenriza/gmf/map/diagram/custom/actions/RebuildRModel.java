/*
 * Diagram action that, for a selected map diagram, re-initialises the reference synchronizer of
 * the map's resource, cycles the map edit part and then runs an UpdateInstanceCommand on the map.
 * getCommand collects the MapEditParts from the selection and returns a GEF compound whose steps
 * run in order. The first step is non-transactional, with empty undo and redo. The second runs
 * only when the map has an editing domain, is transactional and is wrapped in an ICommandProxy.
 * createTargetRequest builds the request whose type getCommand checks.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Map;
import com.zenriza.map.custom.commands.UpdateInstanceCommand;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.util.IMapResource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class RebuildRModel extends DiagramAction {

	/**
	 * Serves as both action id and request type, which ties createTargetRequest to the check at
	 * the start of getCommand.
	 */
	public static final String ID = "rebuildRefModel";

	public RebuildRModel(IWorkbenchPart part) {
		super(part);
	}

	public RebuildRModel(IWorkbenchPage wbp) {
		super(wbp);
	}

	@Override
	public void init() {
		super.init();
		setId(ID);
		setText(Messages.RebuildRModel_1);
	}

	@Override
	protected boolean isSelectionListener() {
		// Makes DiagramAction recompute its command on selection changes, so enablement follows
		// whether a map edit part is selected.
		return true;
	}

	@Override
	protected Command getCommand(Request request) {
		if (!ID.equals(request.getType()))
			return UnexecutableCommand.INSTANCE;

		// compute only when model is selected
	    List<?> operationSet = getOperationSet();
	    if (operationSet.isEmpty())
	      return UnexecutableCommand.INSTANCE;

	    Iterator<?> editParts = operationSet.iterator();
	    EditPart trgEp = null;
	    // Weak references keep the pending command from holding the semantic maps alive; only the
	    // first entry is used.
	    final List<WeakReference<Map>> refs = new ArrayList<>();
	    while(editParts.hasNext()) {
	    	EditPart editPart = (EditPart) editParts.next();
	    	if (!(editPart instanceof MapEditPart))
	    		continue;
	    	// The first MapEditPart found is the one cycled and the one whose map is updated; any
	    	// further ones only add references.
	    	if (trgEp == null)
	    		trgEp = editPart;
	    	refs.add(new WeakReference<>((Map) ((MapEditPart) editPart).resolveSemanticElement()));
	    }
	    if ((trgEp == null) || refs.isEmpty())
	    	return UnexecutableCommand.INSTANCE;

	    final EditPart mapEditPart = trgEp;
		CompoundCommand cc = new CompoundCommand();
		cc.add(new Command() {

	    	@Override
	    	public void execute() {
				if (!refs.isEmpty()) {
					Map model = refs.get(0).get();
					((IMapResource) model.eResource()).getReferenceSynchronizer().reInit(model);
					// The edit part is cycled through deactivate and activate after
					// re-initialisation, so that it follows the model change.
					mapEditPart.deactivate();
					mapEditPart.activate();
				}
	    	}

			// Undo and redo are empty, so undoing leaves the re-initialised synchronizer in place.
			@Override
			public void undo() {
			}

			@Override
			public void redo() {
			}
	    });

		// Resolved again from the same edit part, so the update targets the same map as the first
		// step.
		final Map map = (Map) ((IGraphicalEditPart) mapEditPart).resolveSemanticElement();
		TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(map);
		// Without an editing domain, only the re-initialise step is returned.
		if (editDomain != null) {
			AbstractTransactionalCommand cmd = new AbstractTransactionalCommand(editDomain, "", null) {

				@Override
	            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					try {
						// The update runs as its own command on the EMF command stack from within
						// this transaction; any exception becomes an error result instead of
						// propagating.
						getEditingDomain().getCommandStack().execute(new UpdateInstanceCommand(getEditingDomain(), map));
						return CommandResult.newOKCommandResult();
					}
					catch (Exception e) {
						return CommandResult.newErrorCommandResult(e);
					}
				}
			};
	    	cc.add(new ICommandProxy(cmd));
		}
	    return cc;
	}

	@Override
	protected Request createTargetRequest() {
	    return new Request(ID);
	}

}
