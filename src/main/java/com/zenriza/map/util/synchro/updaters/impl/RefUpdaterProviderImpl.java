/*
 * Chooses the updater for a reference item by dispatching it through a ReferenceUpdaterSwitch and
 * casting the switch's result to an updater.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.ref.RItem;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;

public class RefUpdaterProviderImpl implements IRefUpdaterProvider {

	private ReferenceUpdaterSwitch switcher = new ReferenceUpdaterSwitch();
	
	@Override
	public IRefItemUpdater<?> getUpdater(RItem item) {
		return (IRefItemUpdater<?>) switcher.doSwitch(item);
	}

}
