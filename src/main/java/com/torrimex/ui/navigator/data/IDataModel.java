package com.torrimex.ui.navigator.data;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.torrimex.ui.navigator.cnf.IDataModelViewer;

import java.util.List;
import java.util.Set;

/**
 * Navigator data model. Viewers in getChangeListeners receive add, remove, update and refresh
 * callbacks.
 */
public interface IDataModel {

    /**
     * This function lets to remove a resource in the navigator
     */
    void removeElement(INavigatorItem e);

    /**
     * ModelContentProvider adds itself to and removes itself from this set directly.
     */
    Set<IDataModelViewer> getChangeListeners();

    /**
     * This function lets to get a list of resources in the navigator
     */
    public List<IResource> getRoots();

    public void refreshAllNavigator();

    public void refreshRuntimes(List<ITorrimexRuntime> runtimes);

    public IResource getRoot(String id);

}
