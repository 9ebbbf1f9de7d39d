/*
 * Refreshes each selected resource: cached resources rebuild their cache, while all others are
 * synchronized with true.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceWithCache;

import org.eclipse.jface.action.IAction;

public class ActionRefresh extends AbstractAction {

    @Override
    public void run(IAction action) {
        for (final IResource item : selectedItems) {
            // The cache check comes first, so a cached resource only refreshes its cache and is
            // not also synchronized.
            if (item instanceof IResourceWithCache) {
                final IResourceWithCache resourceCache = (IResourceWithCache) item;
                resourceCache.refreshCache();
            } else if (item instanceof IResource) {
                item.synchronize(true);
            }
        }
    }

}
