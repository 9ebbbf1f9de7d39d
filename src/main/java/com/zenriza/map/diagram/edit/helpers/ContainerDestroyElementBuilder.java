/*
 * Builds the command that deletes an IContainer from its Map while keeping joins and shared data
 * sets consistent. It unsets every join end pointing at the container and collects the divisions
 * of a shared data set that survive. When two or more survive, a data-set split is queued. These
 * EMF steps run in one transactional command placed ahead of the destroy command supplied by the
 * caller.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.geometry.path.DataSetDivider;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

class ContainerDestroyElementBuilder {

	private ContainerDestroyElementBuilder() {
		
	}

	static ICommand getDestroyElementCommand(Function<DestroyElementRequest,ICommand> destroyElementCommandFunction, DestroyElementRequest req) {
		// The element must be an IContainer held directly by a Map, since both casts are
		// unchecked.
		IContainer container = (IContainer)req.getElementToDestroy();
		List<DataSetDivider.Division> divisions = new ArrayList<DataSetDivider.Division>();
		CompoundCommand cc = new CompoundCommand("Destroy Container " + container.getAlias().toString());
		for (Join j : ((Map) container.eContainer()).getJoin()) {
			// Collect the parts of a shared data set that remain once this container is gone
			if (j.getLeft() != j.getRight() && (j.getLeft() == container || j.getRight() == container) && j.getLeft().getDataset() == j.getRight().getDataset()) {
				// Divisions that still include the removed container are dropped.
				for (DataSetDivider.Division div : DataSetDivider.INSTANCE.divide(j.getLeft().getDataset(), j)) {
					if(!div.getContainers().contains(container)) {
						divisions.add(div);
					}
				}
			}
			// Unset join ends pointing at the container, skipping if they were changed meanwhile
			if (j.getLeft() == container) {
				cc.append(new SetCommand(TransactionUtil.getEditingDomain(container), j, MapPackage.eINSTANCE.getJoin_Left(), null) {
					@Override public void doExecute() { if(((Join)getOwner()).getLeft() != container) return; super.doExecute(); }
					@Override public void doUndo() { if(((Join)getOwner()).getLeft() != null) return; super.doUndo(); }});
			}
			if (j.getRight() == container) {
				cc.append(new SetCommand(TransactionUtil.getEditingDomain(container), j, MapPackage.eINSTANCE.getJoin_Right(), null) {
					@Override public void doExecute() { if(((Join)getOwner()).getRight() != container) return; super.doExecute(); }
					@Override public void doUndo() { if(((Join)getOwner()).getRight() != null) return; super.doUndo(); }});
			}
		}
		// A split is queued only when at least two surviving divisions were collected; with zero
		// or one, the data set is left as it is.
		if (divisions.size() > 1) {
			cc.append(DataSetUpdater.INSTANCE.createSplitDataSetCommand(container.getDataset(), divisions.toArray(new DataSetDivider.Division[divisions.size()])));
		}
		CompositeCommand curCmd = new CompositeCommand("Delete IContainer " + container.getAlias().toString());
		if(!cc.isEmpty()) {
			// The EMF CompoundCommand is not a GMF ICommand, so this transactional wrapper runs it
			// on the editing domain's command stack when executed.
			AbstractTransactionalCommand emfCmd = new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(container), "Split DataSet", null) {
							@Override protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException { 
								this.getEditingDomain().getCommandStack().execute(cc);
								return CommandResult.newOKCommandResult(); }};
				curCmd.add(emfCmd);
		}

		// Added after the clean-up, so joins are unset and the data set split before the container
		// itself is destroyed.
		ICommand destroyCmd = destroyElementCommandFunction.apply(req);
		if(destroyCmd!=null) {
			curCmd.add(destroyCmd);
		}
		// The composite is empty only when there were no clean-up commands and the function
		// returned null; in that case null is returned.
		if(curCmd.isEmpty()) {
			return null;
		} else {
			return curCmd;
		}
	}

}
