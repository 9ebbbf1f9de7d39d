/*
 * Builds the GMF edit commands that configure a newly created outliner and that destroy one.
 * Configuration fills in a default alias, a staging area and input-field expressions taken from
 * the request parameters. Destruction walks the containing map's joins. It collects the dataset
 * pieces that survive the outliner and the commands that detach it from join sides, then wraps
 * these and a dataset split into one transactional step. That step is placed ahead of the
 * inherited destroy command.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.geometry.path.DataSetDivider;
import com.zenriza.map.geometry.path.DataSetDivider.Division;
import com.zenriza.map.util.synchro.impl.listeners.DataSetUpdater;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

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
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class OutlinerEditHelper extends MapBaseEditHelper {
	protected ICommand getConfigureCommand(ConfigureRequest req) {
		CompositeCommand cc = new CompositeCommand("Configure Serializer");
		cc.add(new ConfigureElementCommand(req) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				Outliner outliner = (Outliner) ((ConfigureRequest) getRequest()).getElementToConfigure();
				if(outliner.getAlias() == null) {
					// Only a missing alias is generated, so an alias given at creation is kept;
					// the map derives a new container alias from the default name, starting at 1.
					String alias = ((Map) outliner.eContainer()).createNewContainerAlias(Messages.OutlinerEditHelper_serializerDefaultName, 1);
					outliner.setAlias(new QName(alias));
				}

				MdNode node = (MdNode) ((ConfigureRequest) getRequest()).getParameter("ref"); //$NON-NLS-1$
				if(node != null) outliner.setStagingArea(node);

				ILogicalField srcField = (ILogicalField) ((ConfigureRequest) getRequest()).getParameter("srcField"); //$NON-NLS-1$
				// Every input-field expression gets the same text, the source field's full path,
				// replacing whatever it held.
				if(srcField != null) {
					// Point the input field expressions to the source field
					outliner.getInputField().getExpression().forEach(e -> e.setExpression(srcField.getFullPath()));
				}
				return CommandResult.newOKCommandResult();
			}
		});
		return cc;
	}

	@Override
	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		Outliner d = (Outliner) req.getElementToDestroy();

		// We will split the datasets of the joins located on the direct datasets of the serializer
		List<Division> divisions = new ArrayList<Division>();
		CompoundCommand cc = new CompoundCommand("Destroy Outliner " + d.getAlias().toString()); //$NON-NLS-1$
		for(Join j : ((Map) d.eContainer()).getJoin()) {
			// Self-joins are skipped, and a split is only considered for a join linking the
			// outliner to another container where both sides share one dataset, since removing
			// that join may cut the dataset apart.
			if(j.getLeft() != j.getRight()) {
				if((j.getLeft() == d || j.getRight() == d)) {
					if(j.getLeft().getDataset() == j.getRight().getDataset()) {
						// Check if we need to split the dataset
						for(Division div : DataSetDivider.INSTANCE.divide(j.getLeft().getDataset(), j)) {
							// Pieces that still hold the outliner are dropped because it is being
							// destroyed.
							if(!div.getContainers().contains(d)) {
								divisions.add(div);
							}
						}
					}
				}
			}

			if(j.getLeft() == d) {
				// The guards make execute a no-op once the side no longer points at the outliner,
				// and undo a no-op unless the side is still null, so a side changed by another
				// command in between is left alone.
				cc.append(new SetCommand(TransactionUtil.getEditingDomain(d), j, MapPackage.eINSTANCE.getJoin_Left(), null) {
					@Override
					public void doExecute() {
						if(((Join) getOwner()).getLeft() != d) return;
						super.doExecute();
					}

					@Override
					public void doUndo() {
						if(((Join) getOwner()).getLeft() != null) return;
						super.doUndo();
					}
				});
			}

			if(j.getRight() == d) {
				cc.append(new SetCommand(TransactionUtil.getEditingDomain(d), j, MapPackage.eINSTANCE.getJoin_Right(), null) {
					@Override
					public void doExecute() {
						if(((Join) getOwner()).getRight() != d) return;
						super.doExecute();
					}

					@Override
					public void doUndo() {
						if(((Join) getOwner()).getRight() != null) return;
						super.doUndo();
					}
				});
			}
		}

		// A split needs at least two surviving pieces; a single piece means the remaining
		// containers stay in one dataset.
		if(divisions.size() > 1) {
			cc.append(DataSetUpdater.INSTANCE.createSplitDataSetCommand(d.getDataset(), divisions.toArray(new Division[divisions.size()])));
		}

		CompositeCommand curCmd = new CompositeCommand("Delete Outliner " + d.getAlias().toString()); //$NON-NLS-1$
		if(!cc.isEmpty()) {
			// The EMF compound command is not a GMF ICommand, so it is run on the editing domain's
			// command stack from inside a transactional command that can join the composite.
			AbstractTransactionalCommand emfCmd = new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(d), "Split DataSet", null) { //$NON-NLS-1$
				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					getEditingDomain().getCommandStack().execute(cc);
					return CommandResult.newOKCommandResult();
				}
			};
			curCmd.add(emfCmd);
		}
		// The inherited destroy command comes after the join and dataset changes, so those run
		// while the outliner still exists.
		ICommand c = super.getDestroyElementCommand(req);
		if(c != null) curCmd.add(c);

		if(curCmd.isEmpty()) return null;
		return curCmd;
	}

}
