/*
 * Shows the workspace in a Project Explorer style tree and turns the user's selection into a value
 * of type T for a consumer the caller supplies. The constructor takes three things: a function
 * that adapts the structured selection, a test that decides which files are listed, and an
 * extension that decides which folders are shown. createControl must run before getSelectedObject
 * because it creates the viewer. setConsumer must be called before the first selection change,
 * since the listener passes every adapted selection to that consumer.
 */
package com.zenriza.md.ui.diagram.custom;

import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.navigator.CommonViewer;

public class UISelector<T> {

    protected CommonViewer viewer;
    private Function<IStructuredSelection, T> selectionAdapterFunction;
    private Predicate<IFile> validateFileCondition;
    private Consumer<T> selectionHandler;
    private String fileExtension;

    public UISelector(Function<IStructuredSelection, T> selectionAdapterFunction,
            Predicate<IFile> validateFileCondition, String fileExtension) {
        this.selectionAdapterFunction = selectionAdapterFunction;
        this.validateFileCondition = validateFileCondition;
        this.fileExtension = fileExtension;
    }

    public void createControl(Composite parent) {
        viewer = new CommonViewer("org.eclipse.ui.navigator.ProjectExplorer", parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL));
        viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
        // Activates the standard resource content and the domain content extensions. The true flag
        // deactivates every other extension, and the update call below makes the viewer pick up
        // the new set.
        viewer.getNavigatorContentService().getActivationService()
            .activateExtensions(new String[] { "org.eclipse.ui.navigator.resourceContent", "com.zenriza.md.ui.diagram.domainResourceContent" }, true);
        
        viewer.getNavigatorContentService().update();
        viewer.addFilter(new ViewerFilter() {

            @Override
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                // A file is shown only if the supplied test accepts it. A container is shown only
                // if it holds a file with the given extension at any depth. Every other element,
                // including domain navigator items, is shown.
                if (element instanceof IFile) {
                    return validateFileCondition.test(((IFile) element));
                }
                if (element instanceof IContainer) {
                    return checkFolder(((IContainer) element), fileExtension);
                }
                if (element instanceof MdDomainNavigatorItem) {
                  return true;
                }
                return true;
            }
        });

        viewer.refresh();
        viewer.addSelectionChangedListener((e) -> selectionHandler.accept(getSelectedObject()));
    }

    /**
     * Searches the container depth first and stops at the first file whose extension equals
     * fileExtension. Folders named indy.build or indy.diagram are pruned along with everything
     * below them. An exception while listing a container's members counts that container as
     * holding no match.
     */
    protected boolean checkFolder(IContainer f, String fileExtension) {
        if (f.getName().equals("indy.build") || f.getName().equals("indy.diagram"))
            return false;
        try {
            for (IResource m : f.members()) {
                if ((m instanceof IFile) && fileExtension.equals(((IFile) m).getFileExtension())) {
                    return true;
                }
                if ((m instanceof IContainer) && checkFolder(((IContainer) m), fileExtension)) {
                    return true;
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public T getSelectedObject() {
        return selectionAdapterFunction.apply(viewer.getStructuredSelection());
    }

    public void setConsumer(Consumer<T> selectionHandler) {
        this.selectionHandler = selectionHandler;
    }

    public Consumer<T> getConsumer() {
        return this.selectionHandler;
    }

}
