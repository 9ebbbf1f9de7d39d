/*
 * Delivery tree node: a resource with a name, an icon and removal.
 */
package com.torrimex.ui.navigator.data;

import com.zenriza.ui.common.resource.IResource;

public interface IDeliveries extends IResource,INavigatorItem {
    @Override
    public String getName();
}
