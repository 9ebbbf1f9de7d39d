// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.common.core.command.ICompositeCommand (called members only).
package org.eclipse.gmf.runtime.common.core.command;

import java.util.Iterator;

import org.eclipse.core.commands.operations.IUndoableOperation;

/** A command made of child operations executed in order. */
public interface ICompositeCommand extends ICommand {

	void add(IUndoableOperation operation);

	void remove(IUndoableOperation operation);

	boolean isEmpty();

	int size();

	@SuppressWarnings("rawtypes")

	Iterator iterator();
}
