/*
 * Shows an Eclipse view with two tables side by side in a sash. The left table lists file
 * references as IFile or EMF URI elements and hides URIs outside the workspace. The right table
 * lists rows given as Object arrays, where entry 0 is a String label and entry 1 a file reference.
 * setInput fills both tables and needs the viewers that createPartControl builds, so it must run
 * after it. Both tables get their images from one lazily created resource manager, which dispose
 * releases. Toolbar actions copy the focused table as text and reveal the left table's selection
 * in Project Explorer, and a double-click on the left table opens an editor.
 */
package com.zenriza.ui.impact.views;

import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.impact.Messages;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.part.ViewPart;

public class DependencyView extends ViewPart
{
    public static final String ID = "com.zenriza.ui.impact.views.DependencyView";

    /**
     * Created by CustomLabelProvider.getResourceManager on the first image request and shared by
     * both tables' label providers; it stays null if no image was ever drawn, which is why dispose
     * checks it.
     */
    private ResourceManager resourceManager;

    private TableViewer viewer;
    private TableViewer missingViewer;

    static final ImageDescriptor copyImg;

    static
    {
        // A MalformedURLException becomes an Error, so a bad icon URL makes class initialisation
        // fail instead of leaving the descriptor unset.
        try
        {
            copyImg = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui/icons/full/etool16/copy_edit.png"));
        }
        catch (MalformedURLException e)
        {
            throw new Error(e);
        }
    }

    static final ImageDescriptor linkImg;

    static
    {
        try
        {
            linkImg = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.ui.custom.out/icons/link_to_projectExplorer_16x16.png"));
        }
        catch (MalformedURLException e)
        {
            throw new Error(e);
        }
    }

    /**
     * Labels elements in one of two modes: single-column labels the element itself, while
     * multi-column treats each element as an Object array and takes column 0 text from entry 0 and
     * column 1 text and image from entry 1.
     */
    class CustomLabelProvider extends LabelProvider implements ITableLabelProvider
    {
        boolean multiColumn = false;

        CustomLabelProvider(boolean multiColumn)
        {
            this.multiColumn = multiColumn;
        }

        private ResourceManager getResourceManager()
        {
            if (resourceManager == null)
            {
                resourceManager = new LocalResourceManager(JFaceResources.getResources());
            }
            return resourceManager;
        }

        /**
         * Looks for an IWorkbenchAdapter in three steps: the object itself, its own getAdapter,
         * then the platform adapter manager; it returns null when all three fail.
         */
        protected Object getAdapter(Object o)
        {
            // Quick test.
            // Should only apply to our workbench sample objects and
            // possibly some adaptable resources.
            if (IWorkbenchAdapter.class.isInstance(o))
            {
                return o;
            }
            // Attempt to get the adapter from the source object
            if (o instanceof IAdaptable)
            {
                IAdaptable adaptable = (IAdaptable) o;
                Object result = adaptable.getAdapter(IWorkbenchAdapter.class);
                if (result != null)
                {
                    Assert.isTrue(IWorkbenchAdapter.class.isInstance(result));
                    return result;
                }
            }
            // If that fails, go for the adapter manager and the legacy
            // Platform adapter manager as a final attempt
            if (!(o instanceof PlatformObject))
            {
                Object result = Platform.getAdapterManager().getAdapter(o, IWorkbenchAdapter.class);
                if (result != null)
                    return result;
            }
            return null;
        }

        /**
         * Shows a URI as the workspace file's full portable path when Util can map it to an IFile,
         * and otherwise as the URI's decoded platform string.
         */
        public String getText(Object element)
        {
            if (element instanceof URI)
            {
                URI u = (URI) element;
                if (u != null)
                {
                    IFile f = Util.convertEMFURIToFile(u);
                    if (f != null)
                        element = f;
                }
            }
            if (element instanceof IFile)
            {
                return ((IFile) element).getFullPath().toPortableString();
            }
            if (element instanceof URI)
            {
                return ((URI) element).toPlatformString(true);
            }
            return element.toString();
        }

        public Image getImage(Object element)
        {
            // String entries, such as the group labels of the right table, get no image.
            if (element instanceof String)
            {
                return null;
            }
            if (element instanceof URI)
            {
                IFile f = Util.convertEMFURIToFile((URI) element);
                if (f != null)
                    element = f;
            }
            if (element instanceof URI)
            {
                IFile f = Util.convertEMFURIToFile((URI) element);
                if (f != null && f.exists() && f.getProject().isOpen())
                    element = f;
            }
            // Obtain the registered WorkbenchAdapter
            IWorkbenchAdapter adapter = (IWorkbenchAdapter) getAdapter(element);
            if (adapter == null)
                return null;

            // Retreive the image descriptor
            ImageDescriptor descriptor = adapter.getImageDescriptor(element);
            if (descriptor == null)
                return null;

            // Use the resource manager to track your images (!)
            return getResourceManager().get(descriptor);
        }

        public Image getColumnImage(Object element, int columnIndex)
        {
            // In multi-column mode only column 1 has an image, and only when the row array holds
            // at least two entries.
            if (multiColumn)
            {
                if (columnIndex == 1 && ((Object[]) element).length > 1)
                {
                    return getImage(((Object[]) element)[1]);
                }
                else
                    return null;
            }
            else
                return getImage(element);
        }

        public String getColumnText(Object element, int columnIndex)
        {
            if (multiColumn)
            {
                if (columnIndex == 1 && ((Object[]) element).length > 1)
                {
                    return getText(((Object[]) element)[1]);
                }
                else if (columnIndex == 0)
                {
                    // Column 0 hides a label that equals the previous row's label, so consecutive
                    // rows of one group show it once: rows ["a",x], ["a",y], ["b",z] display "a",
                    // "", "b". indexOf uses the array's identity equality, so it finds this exact
                    // row object, and because missingViewer has no sorter the list order is the
                    // display order.
                    int index = ((List) missingViewer.getInput()).indexOf(element);
                    if (index != 0)
                    {
                        Object previous = ((List) missingViewer.getInput()).get(index - 1);
                        if (((Object[]) previous)[0].equals(((Object[]) element)[0]))
                        {
                            return "";
                        }
                    }
                    return (String) ((Object[]) element)[0];
                }
                else
                    return "";
            }
            else
                return getText(element);
        }
    }

    /**
     * Releases the shared images before the view itself is disposed.
     */
    @Override
    public void dispose()
    {
        if (resourceManager != null)
            resourceManager.dispose();
        super.dispose();
    }

    /**
     * Builds a horizontal sash holding the two tables at a width ratio of 2 to 1, then adds the
     * copy and link actions to the view toolbar.
     */
    public void createPartControl(Composite parent)
    {
        Composite main = new Composite(parent, SWT.NONE);
        main.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
                | GridData.GRAB_VERTICAL));
        main.setLayout(new FillLayout());
        SashForm sashForm = new SashForm(main, SWT.HORIZONTAL);
        // dependantFiles
        Composite composite = new Composite(sashForm, SWT.NONE);
        TableColumnLayout layout = new TableColumnLayout();
        composite.setLayout(layout);
        viewer = new TableViewer(composite, SWT.MULTI | SWT.FULL_SELECTION);
        viewer.getTable().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
                | GridData.GRAB_VERTICAL));
        viewer.getTable().setHeaderVisible(true);
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new CustomLabelProvider(false));
        // The override only calls the default comparison, which orders the left table by each
        // element's label text.
        viewer.setSorter(new ViewerSorter()
        {
            @Override
            public int compare(Viewer viewer, Object e1, Object e2)
            {
                return super.compare(viewer, e1, e2);
            }
        });
        // Keeps IFile elements and platform:/resource URIs; any other URI, such as a file: URI, is
        // hidden.
        viewer.addFilter(new ViewerFilter()
        {
            public boolean select(Viewer viewer, Object parentElement, Object element)
            {
                if (element instanceof URI)
                {
                    if (!((URI) element).isPlatformResource())
                        // do not show workspace external references
                        return false;
                }
                return true;
            }
        });
        // Opens the first selected entry: an IFile is first turned into an EMF URI, the editor is
        // picked by the URI's last segment (the file name), and any failure, including a missing
        // editor descriptor, is only printed.
        viewer.addDoubleClickListener(new IDoubleClickListener()
        {
            public void doubleClick(DoubleClickEvent event)
            {
                if (event.getSelection().isEmpty())
                    return;
                Object o = ((IStructuredSelection) event.getSelection()).getFirstElement();
                URI uri = null;
                if (o instanceof IFile)
                {
                    uri = Util.convertIFileToEMFURI((IFile) o);
                }
                else if (o instanceof URI)
                {
                    uri = (URI) o;
                }
                if (uri != null)
                {
                    try
                    {
                        IEditorDescriptor editorDescriptor = IDE.getEditorDescriptor(uri.lastSegment());
                        IEditorInput editorInput = new URIEditorInput(uri);
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                                .openEditor(editorInput, editorDescriptor.getId());
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        });
        TableColumn col = new TableColumn(viewer.getTable(), SWT.LEFT);
        col.setText(Messages.DependencyView_5);
        col.setResizable(true);
        // A single column with full weight fills the whole width of the left table.
        layout.setColumnData(col, new ColumnWeightData(100, true));
        // missing files
        composite = new Composite(sashForm, SWT.NONE);
        layout = new TableColumnLayout();
        composite.setLayout(layout);
        missingViewer = new TableViewer(composite, SWT.MULTI | SWT.FULL_SELECTION);
        missingViewer.getTable().setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
        missingViewer.getTable().setHeaderVisible(true);
        missingViewer.setContentProvider(new ArrayContentProvider());
        missingViewer.setLabelProvider(new CustomLabelProvider(true));
        TableColumn col1 = new TableColumn(missingViewer.getTable(), SWT.LEFT);
        col1.setText(Messages.DependencyView_6);
        col1.setResizable(true);
        // The right table's two columns split its width 1 to 3, each at least 200 pixels wide.
        layout.setColumnData(col1, new ColumnWeightData(1, 200, true));
        col1 = new TableColumn(missingViewer.getTable(), SWT.LEFT);
        col1.setText(Messages.DependencyView_7);
        col1.setResizable(true);
        layout.setColumnData(col1, new ColumnWeightData(3, 200, true));
        sashForm.setWeights(new int[] { 2, 1 });
        IActionBars actionBars = getViewSite().getActionBars();
        // Copies from whichever table has keyboard focus, taking its selection or, when nothing is
        // selected, its whole input; if neither table has focus nothing is copied.
        Action copy = new Action(Messages.DependencyView_8)
        {
            public void run()
            {
                StringBuffer buf = new StringBuffer();
                if (viewer.getControl().isFocusControl())
                {
                    Collection c = null;
                    if (viewer.getSelection().isEmpty())
                        c = (Collection) viewer.getInput();
                    else
                        c = ((IStructuredSelection) viewer.getSelection()).toList();
                    if (c != null)
                    for (Object o : c)
                    {
                        // The left table gives one line per element using the same label text the
                        // table shows.
                        buf.append(((ILabelProvider) viewer.getLabelProvider()).getText(o));
                        buf.append("\n");
                    }
                }
                else if (missingViewer.getControl().isFocusControl())
                {
                    List<Object[]> model = (List) missingViewer.getInput();
                    Collection<Object[]> c = null;
                    if (missingViewer.getSelection().isEmpty())
                        c = model;
                    else
                        c = ((IStructuredSelection) missingViewer.getSelection()).toList();
                    if (c != null)
                    for (Object[] o : c)
                    {
                        // Each right-table row becomes "label;reference" taken from entry 0
                        // directly, not from column 0, so the label repeats on every line: rows
                        // ["a",x], ["a",y] copy as "a;x" and "a;y".
                        buf.append((String) o[0]);
                        buf.append(";");
                        buf.append(((CustomLabelProvider) missingViewer.getLabelProvider()).getColumnText(o, 1));
                        buf.append("\n");
                    }
                }

                // The clipboard is only touched when at least one line was gathered, and it is
                // disposed right away because it holds native resources.
                if (buf.length() > 0)
                {
                    String textData = buf.toString();
                    Clipboard clipboard = new Clipboard(viewer.getTable().getDisplay());
                    clipboard.setContents(new Object[] { textData }, new Transfer[] { TextTransfer.getInstance() });
                    clipboard.dispose();
                }
            }
        };
        copy.setToolTipText(Messages.DependencyView_12);
        copy.setImageDescriptor(copyImg);
        // link in project explorer
        Action linkInProjectExplorer = new Action(Messages.DependencyView_13)
        {
            // Works only on the left table's first selected element and reveals it in Project
            // Explorer.
            public void run()
            {
                if (viewer.getSelection().isEmpty())
                    return;
                Object o = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
                IFile f = null;
                if (o instanceof IFile)
                {
                    f = (IFile) o;
                }
                else if (o instanceof URI)
                {
                    f = Util.convertEMFURIToFile((URI) o);
                }
                if (f != null)
                {
                    // link in project explorer view
                    IViewPart v = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                            .findView("org.eclipse.ui.navigator.ProjectExplorer");
                    // findView returns null when Project Explorer is not open in the active page,
                    // and the action then does nothing.
                    if (v == null)
                        return;
                    // This local viewer shadows the field of the same name, so the selection is
                    // set on Project Explorer's tree and not on this view's table.
                    CommonViewer viewer = v.getAdapter(CommonViewer.class);
                    // Passing true makes the tree scroll to the file and expand its parents.
                    viewer.setSelection(new StructuredSelection(f), true);
                }
            }
        };
        linkInProjectExplorer.setToolTipText(Messages.DependencyView_14);
        linkInProjectExplorer.setImageDescriptor(linkImg);
        // The action definition id links the action to a command, so that command's key binding
        // runs it while this view is active.
        linkInProjectExplorer.setActionDefinitionId("com.zenriza.ui.custom.out.navigator.linkCommand");
        getSite().getKeyBindingService().registerAction(linkInProjectExplorer);
        // toolbar
        actionBars.getToolBarManager().add(copy);
        actionBars.getToolBarManager().add(new Separator());
        actionBars.getToolBarManager().add(linkInProjectExplorer);
    }

    /**
     * Focus goes to the left table, so after activation the copy action works on that table.
     */
    public void setFocus()
    {
        viewer.getControl().setFocus();
    }

    /**
     * missingFiles must be a List of Object arrays, because the label provider and the copy action
     * cast it that way, and dependantFiles must be a Collection for copying with an empty
     * selection.
     */
    public void setInput(Object dependantFiles, Object missingFiles)
    {
        viewer.setInput(dependantFiles);
        missingViewer.setInput(missingFiles);
    }
}
