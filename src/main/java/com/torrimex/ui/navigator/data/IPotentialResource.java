/*
 * Named, identified placeholder that can create the real resource on request.
 */
package com.torrimex.ui.navigator.data;

import com.zenriza.ui.common.resource.IResource;

public interface IPotentialResource {
    public String getName();

    public String getId();

    public IResource createResource();
}
