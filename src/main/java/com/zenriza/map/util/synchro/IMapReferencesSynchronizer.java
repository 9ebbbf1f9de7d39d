package com.zenriza.map.util.synchro;

import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.ref.RItem;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * in interface between model and reference used to track map model creation,
 * modification and destruction
 */
public interface IMapReferencesSynchronizer {

	/**
	 * Transaction option used to protect some commands from references during
	 * the destruction of some model object. Some undo command trigger queries
	 * or container to be recreated/retargeted and we want to avoid any
	 * notification. for the destruction of One container several additional
	 * object may be destroyed which triggers merquery destruction, expression
	 * destruction etc...
	 */
	String TRANSACTION_OPTION_OPTIMIZED_OBJECT_DESTRUCTION = "com.zenriza.map.util.synchro.IMapReferencesSynchronizer.optimizedDesctruction";

	/**
	 * Reference for an IReferencable object is unique in the whole
	 * synchronizer. if reference does not exist, it is created
	 * 
	 * @param object
	 * @return the reference of the object
	 */
	<T extends RItem> T getReference(IReferencable<T> object);

	/**
	 * suppresses all references and sync with current model;
	 * 
	 * @param resource
	 */
	void clear(TransactionalEditingDomain resource);

	/**
	 * reInit the synchronization engine according to a new model tree;
	 * 
	 * @param root
	 */
	boolean reInit(Map root);

	/**
	 * true if the synchronizer is currently sync initialization;
	 * 
	 */
	boolean isIniting();

	/*
	 * appened a command executed after the creation process; we may need to
	 * " relink" references eventually: linking query field expression to merged
	 * query, etc...
	 */
	void appendPostponedCommand(Command merge);

	/**
	 * call postponed; operation after creation of references.
	 * 
	 * @param root
	 */
	public void executePostponed(Map root);

	/**
	 * Releases the references of model objects already detached from the model.
	 * DestroySetDescriptorCommand passes the expressions it just removed, after clearing their
	 * adapters, and calls this before removing the descriptor itself. The list is empty when no
	 * logical field had an expression for that descriptor.
	 */
	public void unSynchronize(List<IReferencable> removed);

}
