package com.zenriza.map.util.synchro;

import com.zenriza.map.ref.RItem;
import com.zenriza.map.util.synchro.updaters.impl.RefUpdaterProviderImpl;

/**
 * Indicates which Updater to use when model is modified. The listeners of the
 * map model tree elaborate string modification (merges) or creates/remove
 * references according to the notification they get. Refupdaters then update
 * the reference objects as the model is modified
 * 
 */
public interface IRefUpdaterProvider {
	/**
	 * Unique instance
	 */
	IRefUpdaterProvider INSTANCE = new RefUpdaterProviderImpl();

	/**
	 * @param reference
	 * @return the updater that can update the reference when the model itself
	 *         is modified
	 */
	public <T extends RItem> IRefItemUpdater<T> getUpdater(T reference);

}
