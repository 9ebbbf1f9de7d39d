/*
 * Recording command that refreshes a join's reference from its expression through the ref updater.
 * It then fills a missing left or right side with the first involved container that differs, by
 * identity, from the other side.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;

import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class UpdateJoinLeftRight extends RecordingCommand {

	Join join;

	public UpdateJoinLeftRight(Join join) {
		super(TransactionUtil.getEditingDomain(join));
		this.join = join;
	}

	@Override
	protected void doExecute() {
		try {
			Command cmd = IRefUpdaterProvider.INSTANCE.getUpdater(join.getMapReference()).updateAndDomainCommand(join.getMapReference(),
					MapPackage.eINSTANCE.getClause_Expression());
			if (cmd != null && cmd.canExecute()) {
				cmd.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When both sides are null with involved [A,B], left becomes A and right becomes B. With
		// only A involved, right stays null because A equals left.
		if (join.getLeft() == null) {
			Iterator<?> iterator = join.getInvolvedContainers().iterator();
			while (iterator.hasNext()) {
				IContainer c = (IContainer) iterator.next();
				if (c != join.getRight()) {
					join.setLeft(c);
					break;
				}
			}
		}
		if (join.getRight() == null) {
			Iterator<?> iterator = join.getInvolvedContainers().iterator();
			while (iterator.hasNext()) {
				IContainer c = (IContainer) iterator.next();
				if (c != join.getLeft()) {
					join.setRight(c);
					break;
				}
			}
		}
	}

}
