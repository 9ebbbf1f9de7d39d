package com.torrimex.ui.navigator.cnf;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceChanged;

/**
 * Callbacks a data model sends to keep a viewer in step with resource changes.
 */
public interface IDataModelViewer {
    /**
     * Add an Element in viewer
     */
    public void addItem(IResource newElement);

    /**
     * Remove an Element in viewer
     */
    public void removeItem(IResource element);

    /**
     * Update an Element in viewer
     */
    public void updateItem(IResourceChanged resourceChanged);

    /**
     * Move an Element in viewer
     */
    public void moveItem(IResource element);

    /**
     * Re-reads the element and its subtree from the model.
     */
    public void refreshItem(IResource element);

}
