/*
 * Lets an element approve or reject being moved onto a target resource.
 */
package com.torrimex.ui.navigator.data;

import com.zenriza.ui.common.resource.IResource;

public interface IDraggable {
    public boolean isMoveAuthorized(IResource target);
}
