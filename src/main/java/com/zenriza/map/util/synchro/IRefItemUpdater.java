package com.zenriza.map.util.synchro;

import com.zenriza.map.ref.RItem;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Update interface of transaction based Reference Updater when model is
 * modified
 */
public interface IRefItemUpdater<T extends RItem> {
	/**
	 * Update references enables when a model object update feature are linked,
	 * using interverser methods to ready expressions in expressions
	 * 
	 * @param reference
	 * @throws Exception
	 */
	public void updateAll(T reference) throws Exception;

	/**
	 * update when features hold by model are modified. When an expression is
	 * internally modified for example,
	 * <ul>
	 * This method must update if any other reference(dataset, logicalfield, etc)
	 * </ul>
	 * 
	 * @param reference
	 * @param feature
	 *            the modified feature
	 * @throws Exception
	 */
	public void update(T reference, EStructuralFeature feature) throws Exception;

	/**
	 * Update command so we are sure that target list are re-initialized.
	 * 
	 * @return A Command or null
	 */
	public Command updateAndDomainCommand(T ref, EStructuralFeature feature);
}
