/*
 * Feeds an IDataModel into a TreeViewer and also acts as that model's change listener, applying
 * add, remove, update and refresh events directly to the viewer. inputChanged must run first: it
 * stores the viewer and model that every other method uses, and it moves the listener registration
 * from the old input to the new one. Roots come from the model, and children come from each
 * resource's own resource collection.
 */
package com.torrimex.ui.navigator.cnf;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceChanged;
import com.torrimex.ui.navigator.data.IDataModel;

import java.util.Collection;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class ModelContentProvider implements ITreeContentProvider,
        IDataModelViewer {

    /**
     * Set only by inputChanged; the item methods fail if an event arrives before an input was set.
     */
    private TreeViewer tv;
    private IDataModel model;

    @Override
    public void dispose() {
    }

    @Override
    public void inputChanged(Viewer viewer,Object oldInput,Object newInput) {

        tv = (TreeViewer) viewer;
        // Unregistering from the old model and then registering on the new one keeps this
        // provider attached to one model at a time, also when the same model is set again.
        if (oldInput != null) {
            ((IDataModel) oldInput).getChangeListeners().remove(this);
        }
        if (newInput != null) {
            ((IDataModel) newInput).getChangeListeners().add(this);
        }
        model = (IDataModel) newInput;

    }

    @Override
    public Object[] getElements(Object inputElement) {
        // Assumes inputChanged has stored a non-null model; the inputElement argument is not used.
        return model.getRoots().toArray();
    }

    @Override
    public Object[] getChildren(Object parentElement) {
        // Every tree element is cast to IResource. A null child collection is reported as null,
        // which hasChildren turns into false.
        Collection<IResource> list = ((IResource)parentElement).getResources();
        if (list != null) {
            return list.toArray(new IResource[((IResource) parentElement).getResources().size()]);
        }
        return null;
    }

    @Override
    public Object getParent(Object element) {
        // Without parents the viewer cannot walk up from an element, so expand-to-reveal by
        // element is not supported.
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        Object[] children = getChildren(element);
        if (children != null) {
            return getChildren(element).length > 0;
        } else {
            return false;
        }
    }

    @Override
    public void removeItem(IResource element) {
        tv.remove(element);
    }

    @Override
    public void updateItem(IResourceChanged resourceChanged) {
        tv.update(resourceChanged, null);
    }

    @Override
    public void addItem(IResource newElement) {
        if (newElement.getParent() != null) {
            tv.add(newElement.getParent(),newElement);

        } else {
            // Parentless resources are roots, so they are added under the viewer input (the model)
            // rather than under another node.
            tv.add(model,newElement);
        }
    }

    @Override
    public void moveItem(IResource element) {
    }

    @Override
    public void refreshItem(IResource element) {
        // The second argument also refreshes the labels of the element and its subtree.
        tv.refresh(element, true);
    }

}
