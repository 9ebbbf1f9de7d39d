/*
 * Dialog for choosing the node that selected nodes are moved under. A selector on the left reports
 * each choice to a handler that enables OK only when the chosen node's level code equals the
 * dialog's level and, if a filter is set, the filter accepts it. The filter's errors are grouped
 * by resource in a tree on the right, which can be copied as text. The right pane and the checkbox
 * show only while a filter is set. On OK the chosen node's resource URI and fragment are stored
 * for the caller to read once open returns.
 */
package com.zenriza.md.ui.diagram.custom.move;

import com.zenriza.md.ui.diagram.Messages;
import com.zenriza.md.ui.diagram.custom.UISelector;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.tech.Level;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class MoveDialog extends Dialog {

    /**
     * The selection handler calls accept and then reads getErrors, so the map should describe the
     * node just checked; the checkbox drives stopOnFirstMissing.
     */
    public interface IFilter {
        boolean accept(MdNode n);
        Map<IResource, List<String>> getErrors();

        void stopOnFirstMissing(boolean doStop);

    }

    private TreeViewer errors;
    private Level level;
    private Button replaceValidationButton;
    private Composite resultComposite;
    private UISelector<MdNode> mdSelector;

    /**
     * With no filter, only the level check applies and the result controls stay hidden.
     */
    private IFilter filter = null;
    private Clipboard clipboard;

    /**
     * Both fields stay null until OK is pressed.
     */
    private URI resourceUri;
    private String targetNodeUri;

    public MoveDialog(Shell parentShell, Level level) {
        super(parentShell);

        setShellStyle(getShellStyle() | SWT.RESIZE);
        this.level = level;

        // The clipboard needs a display, so it is made here and disposed in close.
        clipboard = new Clipboard(parentShell.getDisplay());
    }

    /**
     * Can be called before or after the controls exist; updateControlVisibility copes with both.
     */
    public void setFilter(IFilter filter) {
        this.filter = filter;
        updateControlVisibility();

    }

    private void updateControlVisibility() {
        // The button is null until createDialogArea runs, which calls this method again at its end
        // to apply a filter set earlier.
        if (replaceValidationButton != null) {
            replaceValidationButton.setVisible(filter != null);
            resultComposite.setVisible(filter != null);
            // Relayout of the whole parent tree so the visibility change is applied at once.
            resultComposite.getParent().layout(true, true);
        }
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // OK starts disabled; only the selection handler enables it.
        getButton(OK).setEnabled(false);

    }

    @Override
    protected Control createDialogArea(Composite parent) {
        // close disposes the clipboard, so reopening the dialog needs a new one.
        if (clipboard.isDisposed()) {
            clipboard = new Clipboard(parent.getDisplay());
        }
        Composite container = new Composite(parent, SWT.NONE);
        container.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
        container.setLayout(new GridLayout());
        container.setLayoutData(new GridData(GridData.FILL_BOTH));

        // The left side holds the node selector, the right side the validation results.
        SashForm sash = new SashForm(container, SWT.HORIZONTAL);

        sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        sash.setBackground(container.getBackground());

        Composite left = new Composite(sash, SWT.NONE);
        left.setLayoutData(new GridData(GridData.FILL_BOTH));
        left.setLayout(new GridLayout());
        left.setBackground(container.getBackground());

        Composite right = new Composite(sash, SWT.NONE);
        right.setLayoutData(new GridData(GridData.FILL_BOTH));
        right.setLayout(new GridLayout());
        right.setBackground(container.getBackground());

        resultComposite = right;
        // Shown only once a filter is present.
        resultComposite.setVisible(false);

        Button validationButton = new Button(container, SWT.CHECK);
        validationButton.setBackground(container.getBackground());
        validationButton.setLayoutData(new GridData());
        validationButton.setText(Messages.MoveDialog_0);
        validationButton.setToolTipText(Messages.MoveDialog_1);
        // The checkbox starts checked.
        validationButton.setSelection(true);
        validationButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Passes the new state to the filter; on unchecking, the current selection is
                // validated again so the tree shows errors found under the new mode.
                filter.stopOnFirstMissing(((Button) e.widget).getSelection());
                if (!((Button) e.widget).getSelection()) {
                    mdSelector.getConsumer().accept(mdSelector.getSelectedObject());
                }

            }
        });
        replaceValidationButton = validationButton;
        replaceValidationButton.setVisible(false);

        Label leftLabel = new Label(left, SWT.NONE);
        leftLabel.setBackground(container.getBackground());
        leftLabel.setLayoutData(new GridData());
        leftLabel.setText(Messages.MoveDialog_2 + level.getDisplayName());

        Composite result = new Composite(right, SWT.NONE);
        result.setBackground(container.getBackground());
        result.setLayoutData(new GridData());
        // Two columns: the result label and the copy toolbar on one row.
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        result.setLayout(layout);

        Label resultLabel = new Label(result, SWT.NONE);
        resultLabel.setBackground(container.getBackground());
        resultLabel.setLayoutData(new GridData());
        resultLabel.setText(Messages.MoveDialog_3);

        ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();

        ToolBar toolBar = new ToolBar(result, SWT.FLAT);
        ToolItem copyItem = new ToolItem(toolBar, SWT.PUSH);
        copyItem.setToolTipText(Messages.MoveDialog_4);
        copyItem.setImage(sharedImages.getImage(ISharedImages.IMG_TOOL_COPY));
        copyItem.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                StringBuilder buf = new StringBuilder();

                // Walks the tree through its content provider, so collapsed entries are copied
                // too: each resource line is followed by its message lines, e.g. one resource with
                // two messages gives three lines.
                for (Object o : ((ITreeContentProvider) errors.getContentProvider())
                        .getElements(errors.getInput())) {
                    buf.append(((ILabelProvider) errors.getLabelProvider()).getText(o) + "\n"); //$NON-NLS-1$

                    for (Object child : ((ITreeContentProvider) errors.getContentProvider())
                            .getChildren(o)) {
                        buf.append(((ILabelProvider) errors.getLabelProvider()).getText(child) + "\n"); //$NON-NLS-1$
                    }
                }

                clipboard.setContents(new String[] { buf.toString() },
                        new Transfer[] { TextTransfer.getInstance() });

            }
        });

        mdSelector = createMdRefSelector();
        // Null selection clears the tree and disables OK; otherwise the level codes are compared
        // as strings, and the filter runs only when they match.
        Consumer<MdNode> selectionHandler = selectedMd -> {
            boolean selectionMatch;

            if (selectedMd == null) {
                selectionMatch = false;
                errors.setInput(Collections.emptyMap());
            } else {
                selectionMatch = selectedMd.getLevel().getCode().equals(level.getCode());
                if (selectionMatch && filter != null) {
                    selectionMatch = filter.accept(selectedMd);

                    // Errors are read after accept so they belong to the node just checked.
                    if (!filter.getErrors().isEmpty()) {
                        errors.setInput(filter.getErrors());
                    } else {
                        errors.setInput(Collections.emptyMap());
                    }
                } else if (filter == null) {
                    errors.setInput(Collections.emptyMap());
                }
            }

            getButton(Dialog.OK).setEnabled(selectionMatch);
        };
        mdSelector.setConsumer(selectionHandler);
        mdSelector.createControl(left);

        // Created after the selector, so the handler can only reach it once the user selects
        // something.
        errors = new TreeViewer(right, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);

        // -1 expands every level whenever new input is set.
        errors.setAutoExpandLevel(-1);
        errors.getControl()
                .setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        // Input is a map from resource to a collection of messages: keys are the roots and values
        // their children.
        errors.setContentProvider(new ITreeContentProvider() {
            // Kept because getChildren receives only the parent, not the viewer input.
            Map inputElement;

            @Override
            public void dispose() {
                inputElement = null;
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
                this.inputElement = (Map) newInput;
            }

            @Override
            public Object[] getElements(Object inputElement) {
                Collection c = ((Map) inputElement).keySet();
                return c.toArray(new Object[c.size()]);
            }

            @Override
            public Object[] getChildren(Object parentElement) {
                Collection items = (Collection) inputElement.get(parentElement);

                if (items != null) {
                    return items.toArray(new Object[items.size()]);
                } else {
                    // Elements that are not map keys get an empty array rather than null.
                    return Collections.emptyList().toArray();
                }
            }

            @Override
            public Object getParent(Object element) {
                return null;
            }

            @Override
            public boolean hasChildren(Object element) {
                // Only resources, the map keys, show an expand arrow.
                return element instanceof IResource;
            }

        });
        errors.setLabelProvider(new LabelProvider() {
            // Owns the images created from descriptors and frees them when the provider is
            // disposed.
            private ResourceManager resourceManager = new LocalResourceManager(JFaceResources.getResources());

            @Override
            public void dispose() {
                resourceManager.dispose();
                super.dispose();
            }

            @Override
            public String getText(Object element) {
                if (element instanceof IResource) {
                    // The path is the project name plus the project-relative path, e.g.
                    // proj/models/a.md, placed into the message.
                    return NLS.bind(Messages.MoveDialog_15,
                            ((IResource) element).getProject().getName() + "/" //$NON-NLS-1$
                                    + ((IResource) element).getProjectRelativePath().toString());
                } else {
                    // Other elements, the messages, fall back to their toString text.
                    return super.getText(element);
                }
            }

            @Override
            public Image getImage(Object element) {
                // Icons come from the element's workbench adapter; elements without one get no
                // icon.
                IWorkbenchAdapter adapter = Platform.getAdapterManager().getAdapter(element, IWorkbenchAdapter.class);

                if (adapter != null) {
                    return resourceManager.get(adapter.getImageDescriptor(element));
                } else {
                    return null;
                }
            }
        });

        updateControlVisibility();

        return container;
    }

    /**
     * The selector turns a navigator selection into its first element's node, and accepts only md
     * files with no duplicate markers.
     */
    private UISelector<MdNode> createMdRefSelector() {
        String fileExtension = "md"; //$NON-NLS-1$

        Function<IStructuredSelection, MdNode> selectionAdapterFunction = ss -> {

            if (!ss.isEmpty() && ss.getFirstElement() instanceof MdDomainNavigatorItem) {
                EObject obj = ((MdDomainNavigatorItem) ss.getFirstElement()).getEObject();
                if (obj instanceof MdNode) {
                    return (MdNode) obj;
                }
            }
            return null;
        };

        // Only md files without duplicate markers can be selected
        Predicate<IFile> validateFileCondition = file -> {
            try {
                // Markers are fetched before the extension check; true includes marker subtypes
                // and DEPTH_ZERO checks the file only.
                IMarker[] markers = file.findMarkers("com.torrimex.resource.marker.duplicate", true, IResource.DEPTH_ZERO); //$NON-NLS-1$

                // The comparison is exact and case-sensitive, so a file ending in .MD is rejected.
                if ((file.getFileExtension() == null) || !file.getFileExtension().equals("md")) { //$NON-NLS-1$
                    return false;
                } else if ((markers == null) || (markers.length == 0)) {
                    return true;
                } else {
                    return false;
                }
            }
            catch (CoreException e) {
                // If markers cannot be read, e.g. the file no longer exists, the file is not
                // selectable.
                return false;
            }
        };

        return new UISelector<>(selectionAdapterFunction, validateFileCondition, fileExtension);
    }

    @Override
    protected void initializeBounds() {
        // Fixed 800x600 size instead of the computed preferred size.
        getShell().setSize(800, 600);
        getShell().setText(Messages.MoveDialog_16);
    }

    @Override
    public boolean close() {
        boolean closed = super.close();
        // The clipboard is disposed only if the shell really closed, since a close can be refused.
        if (closed) {
            clipboard.dispose();
        }
        return closed;
    }

    /**
     * Returns only the fragment; the caller appends it to getResourceUri.
     */
    public String getTargetURIFragment() {
        return targetNodeUri;
    }

    public URI getResourceUri() {
        return resourceUri;
    }

    @Override
    protected void okPressed() {
        // OK is enabled only while the handler has accepted a non-null node, so the node is set
        // here.
        MdNode targetNode = mdSelector.getSelectedObject();

        Resource resource = targetNode.eResource();

        resourceUri = resource.getURI();
        // Resource URI and fragment are stored apart and joined again by the handler with
        // appendFragment.
        targetNodeUri = resource.getURIFragment(targetNode);

        super.okPressed();
    }

}
