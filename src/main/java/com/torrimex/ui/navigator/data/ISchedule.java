/*
 * Schedule tree node: a simple resource with a name, icon and removal.
 */
package com.torrimex.ui.navigator.data;

import com.zenriza.ui.common.resource.ISimpleResource;

public interface ISchedule extends ISimpleResource,INavigatorItem {

    public String getName();

}
