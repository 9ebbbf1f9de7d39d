/*
 * Recomputes the templates of a selected map after a yes/no confirmation, while keeping the
 * settings the user had placed on them. getCommand targets the first MapEditPart in the selection
 * and returns a compound of two steps. The first is a transactional command that runs
 * RecomputeModelCommand on the map's editing domain. The second is a plain GEF command that
 * deactivates the edit part, reinitialises the resource's reference synchronizer for the map, and
 * reactivates the edit part. RecomputeModelCommand snapshots each template, clears the template
 * list, runs UpdateInstanceCommand, and copies each snapshot onto a matching template present
 * afterwards.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.Parameter;
import com.zenriza.map.Template;
import com.zenriza.map.custom.commands.ComputeDatasetsCommand;
import com.zenriza.map.custom.commands.UpdateInstanceCommand;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.util.IMapResource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class RecomputeModel extends DiagramAction {

	public static final String ID = "recomputeModel";
	/**
	 * Extends the dataset computation with a pass that carries template settings across a
	 * regeneration of the map's templates.
	 */
	private class RecomputeModelCommand extends ComputeDatasetsCommand {

		public RecomputeModelCommand(TransactionalEditingDomain domain,
				Map map) {
			super(domain, map);
		}

		/**
		 * Holds a template's settings by value, so they outlive clearing the template list. The
		 * process is stored as a URI rather than an object and is looked up again through the
		 * resource set afterwards.
		 */
		private class TemplateInfo {
			private String name;
			private URI processUri;
			private HashMap<String, String> parameters = new HashMap<String, String>();
			private HashSet<String> srcContainerIds = new HashSet<String>();
			private HashSet<String> trgContainerIds = new HashSet<String>();
		}

		@Override
		protected void doExecute() {
			Map map = (Map) super.map.get();

			// The superclass runs first, so the snapshot below reflects the state it leaves
			// behind.
			super.doExecute();
			List< TemplateInfo> templateInfo = new ArrayList<RecomputeModel.RecomputeModelCommand.TemplateInfo>();
			for (Template t : map.getTemplate()) { 
				TemplateInfo i = new TemplateInfo();
				i.name = t.getName();
				// A template without a process gets a null URI, which later sets the process to
				// null on the matching template.
				i.processUri = t.getProcess() != null ? EcoreUtil
						.getURI(t.getProcess()) : null;
				for (Parameter p : t.getParameter()) {
					i.parameters.put(p.getName(), p.getValue());
				}
				i.srcContainerIds.addAll(t.getSourceId());
				i.trgContainerIds.addAll(t.getTargetId());
				templateInfo.add(i);
			}
			
			// The list is cleared before the update runs, so the matching loop below only sees
			// templates that exist after UpdateInstanceCommand.
			map.getTemplate().clear();
			TransactionalEditingDomain editingDomain = TransactionUtil
					.getEditingDomain(map);
			UpdateInstanceCommand cmd = new UpdateInstanceCommand(editingDomain, map);
			editingDomain.getCommandStack().execute(cmd);
			
			for(TemplateInfo i : templateInfo) { 
				
				Template t = null;
				
				// A new template matches when its name has the same first character and its source
				// and target ids contain all the old ones. For example, an old "J1" with sources
				// {a} and targets {b} matches a new "J7" with sources {a, c} and targets {b}. The
				// first match wins, and both names must be non-empty for charAt(0).
				for(Template curT : map.getTemplate()) { 
					if(curT.getName().charAt(0) == i.name.charAt(0) && 
							(curT.getSourceId().containsAll(i.srcContainerIds) &&				           
							 curT.getTargetId().containsAll(i.trgContainerIds))) { 
						t = curT;
						break;
					}
				}
				
				// When no match is found this way, the lookup falls back to the template with
				// exactly the old name; if there is none, that snapshot is dropped.
				if(t == null)
					t = map.getTemplate(i.name);
				
				if(t != null) { 
					// getEObject with loadOnDemand set to true loads the process's resource if it
					// is not already loaded.
					EObject proc = i.processUri == null ? null : map.eResource().getResourceSet().getEObject(i.processUri, true);
					t.setProcess(proc);
					
					// Snapshot parameters overwrite values of the same name or are created if
					// absent. Parameters that exist only on the new template are left untouched.
					for(String s : i.parameters.keySet()) { 
						Parameter p = null;
						if((p = t.getParameter(s)) == null) { 
							p = MapFactory.eINSTANCE.createParameter();
							p.setName(s);
							t.getParameter().add(p);
						}
						p.setValue(i.parameters.get(s));
					}
				}

			}
		}
	}	
	
	
	public RecomputeModel(IWorkbenchPart workbenchpart) {
		super(workbenchpart);
	}

	public RecomputeModel(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	@Override
	public void init() {
		super.init();
		setId(ID);
		setText(Messages.RecomputeModel_1);
	}

	/**
	 * Returning true keeps the action refreshed as the diagram selection changes.
	 */
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Only requests of type ID are handled. The first MapEditPart found becomes the target, and
	 * each map edit part's map is stored in l as a weak reference, but only l's first entry is
	 * read later.
	 */
	protected org.eclipse.gef.commands.Command getCommand(Request request) {
		if (!ID.equals(request.getType())) 
			return UnexecutableCommand.INSTANCE;		

		List operationSet = getOperationSet();

		if (operationSet.isEmpty()) 
			return UnexecutableCommand.INSTANCE;		

		Iterator editParts = operationSet.iterator();
		EditPart trgEp = null;
		List l = new ArrayList();
		
		while (editParts.hasNext()) {

			EditPart editPart = (EditPart) editParts.next();
			
			if (!(editPart instanceof MapEditPart))
				continue;			
			
			if(trgEp == null) 
				trgEp = editPart;
			
			l.add(new WeakReference((Map)((MapEditPart)editPart).resolveSemanticElement()));
			
		}

		if (trgEp != null && !l.isEmpty()) { 
			EditPart mapEditPart = trgEp;
			final Map map = (Map)((IGraphicalEditPart)mapEditPart).resolveSemanticElement();
			TransactionalEditingDomain editDomain = TransactionUtil
			.getEditingDomain(map);
			// Without an editing domain for the map, the action yields an unexecutable command.
			if (editDomain != null) {
				AbstractTransactionalCommand cmd = new AbstractTransactionalCommand(
						editDomain, Messages.RecomputeModel_2, null) {						
					protected CommandResult doExecuteWithResult(
							IProgressMonitor monitor, IAdaptable info)
							throws ExecutionException {							
						try {							
							// The recompute command is pushed onto the domain's own command stack.
							// Any exception is returned as an error result instead of being
							// thrown.
							getEditingDomain().getCommandStack().execute(new RecomputeModelCommand(getEditingDomain(), map));
							return CommandResult.newOKCommandResult(); 
						} catch (Exception ex) { 
							return CommandResult.newErrorCommandResult(ex);
						}
					};
				};				
				CompoundCommand cc = new CompoundCommand();
				cc.add(new ICommandProxy(cmd));
				// This step has empty undo and redo bodies, so undoing the compound does not
				// reverse the synchronizer reinitialisation.
				cc.add(new Command() {				
					
					public void redo() {
						
					}	
					public void undo() {						
					}					
					public void execute() {						
						if(!l.isEmpty()) { 
							Map o = ((WeakReference<Map>)l.get(0)).get();
							// The edit part stays deactivated for the whole reInit call and is
							// activated again afterwards.
							mapEditPart.deactivate();						
							((IMapResource)o.eResource()).getReferenceSynchronizer().reInit(o);
							mapEditPart.activate();
						}
					}
				});
				return cc;
			}
		}

		return UnexecutableCommand.INSTANCE;
	};

	/**
	 * The request type ID is what getCommand checks before building anything.
	 */
	protected Request createTargetRequest() {
		return new Request(ID);
	};



	/**
	 * super.doRun, which builds and executes the command, runs only when the user answers yes.
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		if(MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				Messages.RecomputeModel_3, Messages.RecomputeModel_4))  
			super.doRun(progressMonitor);
	}


}
