/*
 * Builds a search panel, hosted by openPopup in its own shell, that lists workspace model files
 * with the extensions md, map and proc in a tree viewer. The list can be narrowed by mode,
 * category, product and a typed pattern. openPopup creates the shell and calls createPartControl
 * to build the widgets, then initializeContent scans the workspace, records each md file's
 * required source ids in requiredModels, sets the viewer input and rebuilds the category toolbar
 * through updateMdToolbar. The toolbar listeners write the shared fields mode, filterType, layout,
 * showedTechIds and currentProduct, and CachedFilter and the content provider read them on every
 * refresh. createPartControl must run before initializeContent, because initializeContent uses
 * fileViewer and tb.
 */
package com.zenriza.model.navigation.ui.view;

import com.zenriza.emf.uri.navigator.duplicated.LevelMdIConResourceLabelProvider;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.IMetaDataModelProvider;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.common.TextFilter;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IOverrideService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Every method here creates or updates SWT widgets, so calls must come from the display thread;
 * the UIJob below exists to get back onto that thread.
 */
public class SearchModelUI
{
  // selects the type matching the activated editor
  class ActiveEditorTracker implements IPartListener
  {
    /**
     * Only editor parts are handled. The loop finds the type item whose index equals the detected
     * mode's ordinal, checks and disables it, and then fires a Selection event so that
     * TypeBarListener updates mode, resets filterType and rebuilds the category toolbar. This
     * depends on typeBar items being created in Mode.values() order. Because detectMode returns
     * MAPPING, the MAPPING item is the one chosen for any editor.
     */
    public void partActivated(IWorkbenchPart part)
    {
      if (part instanceof IEditorPart)
      {
        IMetaDataModelProvider.Mode m = detectMode((IEditorPart) part);
        for (int i = 0; i < typeBar.getItemCount(); i++)
        {
          if (m.ordinal() == i)
          {
            typeBar.getItem(i).setSelection(true);
            typeBar.getItem(i).setEnabled(false);
            Event ev = new Event();
            ev.widget = typeBar.getItem(i);
            // SWT does not send selection events when setSelection is called from code, so the
            // event is sent by hand to run the item's listener.
            typeBar.getItem(i).notifyListeners(SWT.Selection, ev);
          }
        }
      }
    }

    /**
     * Activation is the only part event that drives the mode, so the remaining callbacks do
     * nothing.
     */
    public void partBroughtToTop(IWorkbenchPart part)
    {
    }

    public void partClosed(IWorkbenchPart part)
    {
    }

    public void partDeactivated(IWorkbenchPart part)
    {
    }

    public void partOpened(IWorkbenchPart part)
    {
    }
  }

  /**
   * A viewer filter that decides visibility from the current mode, filterType, showedTechIds and
   * currentProduct. Its cache map is emptied by flush at the start of every content rebuild.
   */
  class CachedFilter extends ViewerFilter
  {
    /**
     * Keys are held weakly, so entries for files that are no longer referenced elsewhere can be
     * dropped by the garbage collector.
     */
    WeakHashMap<IFile, HashMap<String, Boolean>> filterValuesMode = new WeakHashMap<>();

    /**
     * Extension table by mode and then filterType. MAPPING mode keeps only md whatever the
     * filterType. In PROCESS mode, NONE keeps everything, MAPPING keeps map and PROCESS keeps
     * proc. In MD mode, NONE keeps md, MAPPING keeps nothing and PROCESS keeps proc. For example,
     * PROCESS with filterType MAPPING accepts a.map and rejects a.proc. Any other mode, or a file
     * with no extension, yields false.
     */
    boolean checkExtension(IFile file)
    {
      String extension = file.getFileExtension();
      switch (mode)
      {
      case MAPPING:
        return "md".equals(extension);
      case PROCESS:
        switch (filterType)
        {
        case NONE:
          return true;
        case MAPPING:
          return "map".equals(extension);
        case PROCESS:
          return "proc".equals(extension);
        }
        break;
      case MD:
        switch (filterType)
        {
        case NONE:
          return "md".equals(extension);
        case MAPPING:
          return false;
        case PROCESS:
          return "proc".equals(extension);
        }
        break;
      }
      return false;
    }

    /**
     * In LIST layout each element is a file and must pass the extension, category and product
     * checks in turn. In TREE layout an element may be a container, and it is kept when at least
     * one input file at or below its path passes the same checks. For example, with /P/a.md and
     * /P/b.proc in MAPPING mode, project P stays because a.md passes, while b.proc, whose only
     * file under its own path is itself, is hidden.
     */
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
      if (layout == Layout.LIST)
      {
        boolean res = checkExtension((IFile) element);
        if (!res) return false;
        // The category check applies only while a category button has filled showedTechIds. A file
        // passes when its recorded required ids share at least one id with that set. Map and proc
        // files, and md files dropped during the scan, have no entry, so they are hidden while a
        // category is active.
        if (!showedTechIds.isEmpty())
        {
          Collection<String> c = requiredModels.get(element);
          res = c != null && !Collections.disjoint(c, showedTechIds);
          if (!res) return false;
        }
        // With a product chosen in the drop-down, the file is kept only if its EMF URI appears in
        // the usage list of that product's model URI.
        if (currentProduct != null)
        {
          List<URI> l = E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getUsage(currentProduct.uri);
          URI modelURI = Util.convertIFileToEMFURI((IFile) element);
          res = l.contains(modelURI);
        }
        return res;
      }
      // The input is the list of files set by initializeContent, so each o is an IFile.
      for (Object o : (Collection) viewer.getInput())
      {
        // Skips files that are not at or below the element's path, so a folder is judged only by
        // the models it contains.
        if (!((IResource) element).getFullPath().isPrefixOf(((IResource) o).getFullPath()))
          continue;
        boolean res = false;
        res = checkExtension((IFile) o);

        if (res && !showedTechIds.isEmpty())
        {
          Collection<String> c = requiredModels.get(o);
          res = c != null && !Collections.disjoint(c, showedTechIds);
        }

        if (res && currentProduct != null)
        {
          URI modelURI = Util.convertIFileToEMFURI((IFile) o);
          List<URI> l = E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getUsage(currentProduct.uri);
          if (l.contains(modelURI)) res = true;
          else
            res = false;
        }
        if (res) return true;
      }
      return false;
    }

    /**
     * Called at the start of initializeContent, so cached values never outlive a workspace rescan.
     */
    public void flush()
    {
      filterValuesMode.clear();
    }
  }

  /**
   * A copy of one registry descriptor. hidden takes the descriptor's isAdvanced flag, and
   * fillCategoriesToolbar picks the first non-hidden entry of a category for its icon.
   */
  static class ProductInfo
  {
    public String ID;

    public String label;

    public URI uri;

    public String lvlCode;

    public URL lvlIconURL;

    public boolean hidden;

    public boolean visible4Mapping;

    ProductInfo(TechRegistry.TechDescriptor td)
    {
      this.ID = td.UUID;
      this.label = td.label;
      this.lvlCode = td.levelCode;
      this.lvlIconURL = td.iconURL;
      this.hidden = td.isAdvanced;
      this.uri = td.modelURI;
      this.visible4Mapping = td.isMapping;
    }
  }

  /**
   * An extra restriction set by the two PROCESS-mode buttons. NONE means no restriction, and every
   * mode switch and every category click resets it to NONE.
   */
  enum FilteredFileType
  {
    NONE, MAPPING, PROCESS
  }

  /**
   * LIST shows the input files flat. TREE shows projects and folders down to those files.
   */
  enum Layout
  {
    LIST, TREE
  }

  /**
   * Registered on the active page while editor tracking is on, and removed when tracking is turned
   * off or the popup closes.
   */
  private ActiveEditorTracker editortarcker = new ActiveEditorTracker();

  /**
   * Read by the content provider and both filters on every refresh. Only the two layout buttons
   * change it, and it starts as LIST to match the first button being checked.
   */
  Layout layout = Layout.LIST;

  /**
   * The ordinal of this value is also the index of its item in typeBar.
   */
  private IMetaDataModelProvider.Mode mode = IMetaDataModelProvider.Mode.MAPPING;

  private FilteredFileType filterType = FilteredFileType.NONE;

  private TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();

  TreeViewer fileViewer;

  /**
   * Expansion saved when switching to LIST and restored on the next switch to TREE. It stays null
   * until the first such switch.
   */
  TreePath[] modelViewerLastExtended = null;

  private ToolBar tb;

  private ToolBar typeBar;

  private ToolItem toolbarSearchItem;

  private FilteredDropDownControl productFilter;

  /**
   * Emptied by initializeContent after each rebuild: every resource is unloaded and then removed.
   * The constructor replaces this initial instance.
   */
  private ResourceSet rs = new ResourceSetImpl();

  private ProductInfo currentProduct;

  /**
   * Products of the checked category, supplied to the drop-down on demand. The drop-down is shown
   * only when the list holds more than one product.
   */
  private List<ProductInfo> productsList = Collections.emptyList();

  /**
   * Ids of the products in the checked category. An empty set means no category restriction.
   */
  private Set<String> showedTechIds = new HashSet<>();

  /**
   * Maps each retained md file to the mandatory main required source ids of its source id. It is
   * rebuilt by every initializeContent call.
   */
  private Map<IFile, Collection<String>> requiredModels = new HashMap<>();

  private CachedFilter cachedModelFilter;

  /**
   * Category name mapped to its non-advanced products. It drives which category buttons exist.
   */
  private HashMap<String, Collection<ProductInfo>> productMap = new HashMap<>();

  /**
   * The type toolbar schedules this job 100 ms after a mode change. It runs on the display thread
   * and refreshes the viewer, including labels.
   */
  UIJob refreshUIJob = new UIJob(Messages.SearchModelUI_5)
  {

    @Override
    public IStatus runInUIThread(IProgressMonitor monitor)
    {
      fileViewer.refresh(true);
      return Status.OK_STATUS;
    }

  };

  public SearchModelUI(IMetaDataModelProvider.Mode defaultMode)
  {
    rs = new ResourceSetImpl();
    // Marks the job as user-initiated, so the platform may show its progress to the user.
    refreshUIJob.setUser(true);
    rs.setURIConverter(new InternalResourceURIConverter());
    // This key is the EMF XML load option that records features unknown to the metamodel while
    // loading, instead of only reporting them as errors.
    rs.getLoadOptions().put("RECORD_UNKNOWN_FEATURE", true);
    this.mode = defaultMode;
  }

  /**
   * Builds the panel from top to bottom: a context group with the tracking toggle and one check
   * item per mode, then a group holding the category toolbar tb, then the model panel. It sets
   * mode again, which overrides the constructor's value. initializeContent has to follow before tb
   * gets any items or the viewer gets any input.
   */
  public void createPartControl(Composite _parent, IMetaDataModelProvider.Mode defaultMode)
  {
    final Composite parent = widgetFactory.createComposite(_parent);
    parent.setLayoutData(new GridData(GridData.FILL_BOTH));
    parent.setLayout(new GridLayout());
    this.mode = defaultMode;
    // create the top pannel
    Group contextGroup = widgetFactory.createGroup(parent, Messages.SearchModelUI_8);
    GridLayout gl = null;
    contextGroup.setLayout(gl = new GridLayout(2, false));
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    // With exclude set on this data, GridLayout ignores the group when sizing and placing
    // children, so the tracking and type controls take up no space in the panel.
    contextGroup.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
    ((GridData) contextGroup.getLayoutData()).exclude = true;
    // add the tracking utility

    ToolBar _tb = new ToolBar(contextGroup, SWT.FLAT);
    widgetFactory.adapt(_tb);
    _tb.setLayoutData(new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false));
    // A check item that turns editor tracking on or off through trackActiveEditor.
    ToolItem it = new ToolItem(_tb, SWT.CHECK);
    it.setImage(linkIMG);
    it.setToolTipText(Messages.SearchModelUI_9);
    it.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(final SelectionEvent e)
      {
        trackActiveEditor(((ToolItem) e.widget).getSelection());
      }
    });
    typeBar = new ToolBar(contextGroup, SWT.FLAT);
    typeBar.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
    widgetFactory.adapt(typeBar);

    // Add types toolbar
    for (final IMetaDataModelProvider.Mode m : IMetaDataModelProvider.Mode.values())
    {
      // One item per mode, created in Mode.values() order so that TypeBarListener can map an item
      // index k back to values()[k]. The current mode's item starts checked and disabled, so the
      // user cannot uncheck it.
      it = new ToolItem(typeBar, SWT.CHECK);
      it.setText(m.name());
      it.setEnabled(mode != m);
      it.setSelection(mode == m);
      it.setToolTipText(Messages.SearchModelUI_10);
      // Makes the clicked item the only checked one and disables it, re-enables the others, and
      // sets mode from the item's index. Each item has its own instance, and the selecting flag
      // makes a nested call during the same handling return at once.
      class TypeBarListener extends SelectionAdapter
      {
        boolean selecting = false;

        public void widgetSelected(final SelectionEvent e)
        {
          if (selecting) return;
          selecting = true;
          ToolBar tb = ((ToolItem) e.widget).getParent();
          for (int k = 0; k < tb.getItemCount(); k++)
          {
            ToolItem i = tb.getItem(k);
            if (i != e.widget)
            {
              i.setSelection(false);
              i.setEnabled(true);
            }
            else
            {
              i.setEnabled(false);
              SearchModelUI.this.mode = IMetaDataModelProvider.Mode.values()[k];
            }

          }
          selecting = false;
          // filterType goes back to NONE because the PROCESS-only buttons are recreated unchecked.
          // updateMdToolbar then rebuilds the category buttons for the new mode, and the delayed
          // job refreshes the list.
          filterType = FilteredFileType.NONE;
          updateMdToolbar();
          refreshUIJob.schedule(100);
        }

      }
      it.addSelectionListener(new TypeBarListener());
    }

    Group typeGroup = widgetFactory.createGroup(parent, Messages.SearchModelUI_11);
    typeGroup.setLayout(new FillLayout());
    typeGroup.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
    // create the first toolbar
    tb = new ToolBar(typeGroup, SWT.FLAT | SWT.WRAP | SWT.HORIZONTAL);
    widgetFactory.adapt(tb);
    // create the second part
    Composite leftPannel = widgetFactory.createComposite(parent, SWT.NONE);
    leftPannel.setLayout(gl = new GridLayout());
    leftPannel.setLayoutData(new GridData(GridData.FILL_BOTH));
    gl.marginWidth = 0;
    gl.marginHeight = 0;
    Composite c = createBottomPannelContent(leftPannel);
    c.setLayoutData(new GridData(GridData.FILL_BOTH));
  }

  /**
   * With true, it adds editortarcker to the active page and syncs at once with the current editor.
   * With false, it removes the listener; shellClosed calls it that way. Each call looks up the
   * page that is active at that moment.
   */
  protected void trackActiveEditor(boolean selection)
  {
    if (selection)
    {
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addPartListener(editortarcker);
      IMetaDataModelProvider.Mode m = detectMode(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());
      // The same index match as partActivated. Here the item is not disabled directly, because
      // TypeBarListener disables it when the event arrives.
      if (m != null)
      {
        for (int i = 0; i < typeBar.getItemCount(); i++)
        {
          if (m.ordinal() == i)
          {
            typeBar.getItem(i).setSelection(true);
            Event ev = new Event();
            ev.widget = typeBar.getItem(i);
            typeBar.getItem(i).notifyListeners(SWT.Selection, ev);
          }
        }
      }
    }
    else
    {
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().removePartListener(editortarcker);
    }
  }

  /**
   * Builds the model group: the text field, the tree viewer with its content provider, sorter,
   * label provider and CachedFilter, the LIST/TREE buttons, the text filter, double-click opening,
   * drag support and a hyperlink showing the selected path. It returns the group so the caller can
   * set its layout data.
   */
  private Composite createBottomPannelContent(Composite main)
  {
    GridLayout gl = null;
    Group mdGroup = widgetFactory.createGroup(main, Messages.SearchModelUI_12);
    mdGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
    mdGroup.setLayout(gl = new GridLayout());
    gl.marginWidth = 0;
    gl.marginHeight = 0;
    gl.verticalSpacing = 1;
    TextFilter mdFilterHelper = new TextFilter();
    Text mdFilterField = mdFilterHelper.create(widgetFactory, mdGroup);
    mdFilterField.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
    this.fileViewer = new TreeViewer(widgetFactory.createTree(mdGroup, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL));
    this.fileViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
    // Input is the list of IFile objects from initializeContent, read back through
    // fileViewer.getInput().
    this.fileViewer.setContentProvider(new ITreeContentProvider()
    {
      @Override
      public void dispose()
      {
      }

      @Override
      public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
      {
      }

      @Override
      public Object[] getElements(Object inputElement)
      {
        // In LIST layout every input file is a top-level element.
        if (layout == Layout.LIST) return ((Collection) inputElement).toArray(new Object[((Collection) inputElement).size()]);
        // In TREE layout the roots are the distinct projects of the input files, with the set
        // removing duplicates. For example, /P/a.md, /P/x/b.map and /Q/c.proc give the roots P and
        // Q.
        Set<IContainer> r = new HashSet<>();
        for (Object o : (Collection) inputElement)
        {
          r.add(((IResource) o).getProject());
        }
        return r.toArray(new Object[r.size()]);
      }

      @Override
      public Object[] getChildren(Object parentElement)
      {
        // Files in LIST layout have no children.
        if (layout == Layout.LIST) return null;
        try
        {
          // Arrays.asList is fixed-size, so the members are copied into an ArrayList before the
          // iterator removes entries.
          List l = new ArrayList(Arrays.asList(((IContainer) parentElement).members()));
          // remove not compatible resource
          Iterator<IResource> it = l.iterator();
          while (it.hasNext())
          {
            IResource r = it.next();
            boolean contained = false;
            for (Object o : (Collection) fileViewer.getInput())
            {
              // A member stays only if it is an ancestor of, or the same as, some input file. For
              // example, folder /P/x stays because it prefixes /P/x/b.map, while a file like
              // /P/.project is dropped.
              if (r.getFullPath().isPrefixOf(((IResource) o).getFullPath()))
              {
                contained = true;
                break;
              }
            }
            if (!contained) it.remove();
          }
          return l.toArray(new Object[l.size()]);
        }
        catch (Exception ex)
        {
          // If listing members fails, for instance on a container that cannot be read, the trace
          // is printed and null is returned.
          ex.printStackTrace();
        }
        return null;
      }

      @Override
      public Object getParent(Object element)
      {
        if (layout == Layout.LIST) return null;
        return ((IResource) element).getParent();
      }

      @Override
      public boolean hasChildren(Object element)
      {
        // List elements are files, not collections, so this is false in LIST layout. In TREE
        // layout every container reports children, even one whose filtered members turn out to be
        // empty.
        if (layout == Layout.LIST) return element instanceof Collection;
        return element instanceof IContainer;
      }
    });
    // Orders the elements alphabetically by their label text.
    this.fileViewer.setSorter(new ViewerSorter());
    this.fileViewer.setLabelProvider(new LevelMdIConResourceLabelProvider());
    // filter on file type, category and product
    this.fileViewer.addFilter((cachedModelFilter = new CachedFilter()));
    // create two buttons for switching the layout
    ToolBar modelLayoutTb = new ToolBar(mdGroup, SWT.NONE);
    modelLayoutTb.setLayoutData(new GridData(GridData.FILL, GridData.END, true, false));
    widgetFactory.adapt(modelLayoutTb);
    // The first layout button selects LIST. It starts checked and disabled to match the initial
    // layout.
    ToolItem it = new ToolItem(modelLayoutTb, SWT.CHECK);
    it.setText(Messages.SearchModelUI_13);
    it.setSelection(true);
    it.setEnabled(false);
    // Item 0 selects LIST and item 1 selects TREE. Before leaving TREE, the expanded paths are
    // saved. After the refresh, a switch to TREE restores them, and if a text filter is active it
    // expands everything so that matches deep in folders are visible.
    it.addSelectionListener(new SelectionAdapter()
    {
      boolean selecting = false;

      public void widgetSelected(final SelectionEvent e)
      {
        if (selecting) return;
        selecting = true;
        ToolBar tb = ((ToolItem) e.widget).getParent();
        // compute the index of the selected widget
        int k = 0;
        for (ToolItem i : tb.getItems())
        {
          if (i != e.widget)
          {
            i.setSelection(false);
            i.setEnabled(true);
          }
          else
          {
            i.setEnabled(false);
            if (k == 0)
            {
              modelViewerLastExtended = SearchModelUI.this.fileViewer.getExpandedTreePaths();
              layout = Layout.LIST;
            }
            else
            {
              layout = Layout.TREE;
            }
          }
          k++;
        }
        selecting = false;
        // The refresh has to come first, so that the tree items for the restored paths exist
        // before they are expanded.
        SearchModelUI.this.fileViewer.refresh(true);
        if (layout == Layout.TREE)
        {
          if (modelViewerLastExtended != null)
          {
            SearchModelUI.this.fileViewer.setExpandedTreePaths(modelViewerLastExtended);
          }
        }
        if (layout == Layout.TREE && mdFilterHelper.isFiltering())
        {
          SearchModelUI.this.fileViewer.expandAll();
        }
      }

    });
    // The second layout button selects TREE. Its listener repeats the first button's logic, so the
    // index k decides the layout in both.
    it = new ToolItem(modelLayoutTb, SWT.CHECK);
    it.setText(Messages.SearchModelUI_14);
    it.addSelectionListener(new SelectionAdapter()
    {
      boolean selecting = false;

      public void widgetSelected(final SelectionEvent e)
      {
        if (selecting) return;
        selecting = true;
        ToolBar tb = ((ToolItem) e.widget).getParent();
        // compute the index of the selected widget
        int k = 0;
        for (ToolItem i : tb.getItems())
        {
          if (i != e.widget)
          {
            i.setSelection(false);
            i.setEnabled(true);
          }
          else
          {
            i.setEnabled(false);
            if (k == 0)
            {
              modelViewerLastExtended = SearchModelUI.this.fileViewer.getExpandedTreePaths();
              layout = Layout.LIST;
            }
            else
            {
              layout = Layout.TREE;
            }
          }
          k++;
        }
        selecting = false;
        SearchModelUI.this.fileViewer.refresh(true);
        if (layout == Layout.TREE)
        {
          if (modelViewerLastExtended != null)
          {
            SearchModelUI.this.fileViewer.setExpandedTreePaths(modelViewerLastExtended);
          }
        }
        if (layout == Layout.TREE && mdFilterHelper.isFiltering())
        {
          SearchModelUI.this.fileViewer.expandAll();
        }

      }

    });
    // filter the models on the text field
    mdFilterHelper.registerFilter(this.fileViewer, new TextFilter.Filter(mdFilterHelper)
    {
      // A null filterText shows every element. Matching lowercases both sides and uses
      // String.matches, which must match the whole string as a regular expression. For example,
      // ".*order.*" matches the lowercased "order.md", while "order" does not.
      @Override
      public boolean select(Viewer viewer, Object parentElement, Object element)
      {
        if (filterText == null) return true;
        if (!(layout == Layout.LIST || element instanceof IFile))
        {
          for (Object o : (Collection) viewer.getInput())
          {
            if (!((IResource) element).getFullPath().isPrefixOf(((IResource) o).getFullPath()))
              continue;
            String path = ((IFile) o).getFullPath().toString().toLowerCase();
            boolean m = path.matches(filterText.toLowerCase());
            if (m) return true;// one model matched
          }
          return false;
        }
        String path = ((IFile) element).getName().toString().toLowerCase();
        return path.matches(filterText.toLowerCase());
      }
    });
    this.fileViewer.addDoubleClickListener(new IDoubleClickListener()
    {
      public void doubleClick(final DoubleClickEvent event)
      {
        // Only files open on double-click; double-clicking a project or folder does nothing.
        IResource r = (IResource) ((IStructuredSelection) event.getSelection()).getFirstElement();
        if (r.getType() == IResource.FILE) openModel((IFile) r);
      }
    });
    // add DND support
    int dndOperations = DND.DROP_COPY | DND.DROP_LINK | DND.DROP_MOVE;
    // Only LocalSelectionTransfer is offered, so drags are meant for drop targets inside the same
    // workbench.
    Transfer[] transfers = new Transfer[] { LocalSelectionTransfer.getTransfer() };
    this.fileViewer.addDragSupport(dndOperations, transfers, new DragSourceListener()
    {

      ISelection selection;

      @Override
      public void dragStart(final DragSourceEvent event)
      {
        // Stores the viewer selection in LocalSelectionTransfer so that drop targets can read it.
        // dragFinished clears it again.
        selection = fileViewer.getSelection();
        LocalSelectionTransfer.getTransfer().setSelection(selection);
        event.data = selection;
        event.doit = true;
      }

      @Override
      public void dragSetData(final DragSourceEvent event)
      {
        if (TextTransfer.getInstance().isSupportedType(event.dataType))
        {
          // A text request receives the first element's toString. Any other request receives the
          // first element object itself.
          event.data = ((IStructuredSelection) fileViewer.getSelection()).getFirstElement().toString();
        }
        else
        {
          Object sel = ((IStructuredSelection) fileViewer.getSelection()).getFirstElement();
          event.data = sel;
        }
      }

      @Override
      public void dragFinished(final DragSourceEvent event)
      {
        // Clears the shared transfer, so a later drop cannot pick up this drag's selection.
        selection = null;
        LocalSelectionTransfer.getTransfer().setSelection(null);
      }
    });

    // hyperlink for selection
    final Hyperlink mdModelPath = widgetFactory.createHyperlink(mdGroup, "", SWT.WRAP);//$NON-NLS-1$
    mdModelPath.setLayoutData(new GridData(GridData.FILL, GridData.END, true, false));
    mdModelPath.addHyperlinkListener(new HyperlinkAdapter()
    {
      // Opens or activates the Project Explorer view through its id and selects the first selected
      // resource there. A failure to open the view is printed.
      public void linkActivated(HyperlinkEvent e)
      {
        if (fileViewer.getSelection().isEmpty()) return;
        IResource r = ((IResource) ((IStructuredSelection) fileViewer.getSelection()).getFirstElement());
        try
        {
          IViewPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.ui.navigator.ProjectExplorer");
          part.getViewSite().getSelectionProvider().setSelection(new StructuredSelection(r));
        }
        catch (PartInitException e1)
        {
          e1.printStackTrace();
        }
      }
    });

    this.fileViewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      @Override
      public void selectionChanged(SelectionChangedEvent event)
      {
        // The hyperlink text follows the first selected resource's full path and is empty when
        // nothing is selected.
        if (event.getSelection().isEmpty())
          mdModelPath.setText("");
        else
        {
          IResource r = ((IResource) ((IStructuredSelection) event.getSelection()).getFirstElement());
          mdModelPath.setText(r.getFullPath().toString());
        }
        // Lays out again because the wrapped text can change the hyperlink's height.
        mdModelPath.getParent().layout(true);
      }
    });
    return mdGroup;
  }

  /**
   * The editor id is chosen from the extension: md, proc or map. Any other extension leaves it
   * null. The input is a URIEditorInput built from the file's EMF URI. A file without an extension
   * makes getFileExtension return null, and the resulting exception is caught and printed like any
   * failure to open.
   */
  final void openModel(IFile f)
  {

    try
    {
      String editorId = null;
      if (f.getFileExtension().equals("md"))
      {
        editorId = "com.torrimex.md.presentation.MdEditorID";
      }
      else if (f.getFileExtension().equals("proc"))
      {
        editorId = "com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID";
      }
      else if (f.getFileExtension().equals("map"))
      {
        editorId = "com.zenriza.map.diagram.part.MapDiagramEditorID";
      }
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new URIEditorInput(Util.convertIFileToEMFURI(f)), editorId);
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
    }
  }

  /**
   * Rebuilds everything that depends on the workspace. It flushes the filter cache, scans all open
   * projects, drops md files without a usable source id, records their required ids, sets the
   * viewer input, regathers products, rebuilds the category toolbar and empties rs. openPopup
   * calls it once the shell is open.
   */
  private void initializeContent()
  {
    if (cachedModelFilter != null) cachedModelFilter.flush();
    IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

    // Collects every md, map and proc file into allFiles. md files that are not overriders are
    // also collected into md for the registry lookups that follow.
    class Visitor implements IResourceVisitor
    {
      List<IFile> md = new ArrayList<IFile>();

      List<IFile> allFiles = new ArrayList<IFile>();

      @Override
      public boolean visit(IResource resource) throws CoreException
      {
        // Returning true descends into a resource. The root is always entered, and a project only
        // when it exists and is open.
        if (resource.getType() == IResource.ROOT) return true;
        if (resource.getType() == IResource.PROJECT)
        {
          if (resource.getProject().exists() && resource.getProject().isOpen()) return true;
          else
            return false;
        }
        if (resource.getType() == IResource.FOLDER)
        {
          if (resource.getParent() instanceof IProject)
          {
            // indy.build is skipped only directly under a project, and indy.diagram at any depth.
            return !(resource.getName().equals("indy.build") || resource.getName().equals("indy.diagram"));
          }
          else
            return !(resource.getName().equals("indy.diagram"));
        }
        // Files carrying the duplicate marker, including its subtypes, are left out completely.
        // DEPTH_ZERO checks only the file itself.
        IMarker[] m = resource.findMarkers("com.torrimex.resource.marker.duplicate", true, IResource.DEPTH_ZERO);
        if (m != null && m.length != 0) return false;
        // do nothing for not parsable file
        if ("md".equals(resource.getFileExtension()) || "map".equals(resource.getFileExtension()) || "proc".equals(resource.getFileExtension()))
        {
          // Files have no members, so the value this visitor returns for a file does not affect
          // the walk.
          allFiles.add(((IFile) resource));
        }
        if ("md".equals(resource.getFileExtension()))
        {
          IOverrideService service = PlatformUI.getWorkbench().getService(IOverrideService.class);
          // Overriding md files are still listed in allFiles, but they get no requiredModels
          // entry, so they are hidden whenever a category is active.
          if (!service.isOverrider(Util.convertIFileToEMFURI((IFile) resource)))
          {
            md.add(((IFile) resource));
          }
          return true;
        }
        return false;
      }

    }
    ;
    Visitor v = new Visitor();
    try
    {
      root.accept(v);
    }
    catch (CoreException e)
    {
      e.printStackTrace();
    }
    // Also use the registry to filter the correct input and build the right
    // tool bar
    requiredModels.clear();
    Iterator<IFile> it = v.md.iterator();
    while (it.hasNext())
    {
      IFile f = it.next();
      String id = E4InjectorHelper.getService(ICacheService.class).getSourceId(Util.convertIFileToEMFURI(f));
      // md files with no source id, or an id starting with "UUID_", are removed here and get no
      // requiredModels entry. They still stay in the viewer input.
      if (id == null || id.startsWith("UUID_"))
      {
        it.remove();
        continue;
      }
      // These ids are what the category toolbar and CachedFilter compare with product ids.
      Collection<String> c = E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getMandatoryMainRequiredSourcesId(id);
      requiredModels.put(f, c);
    }
    // Setting the input refreshes the viewer through the content provider and both filters.
    this.fileViewer.setInput(v.allFiles);
    this.productMap.clear();
    // Replaces the map cleared on the previous line with a fresh one from the registry.
    productMap = gatherProductsInfo();
    updateMdToolbar();
    // Each resource is unloaded before the list is cleared, so their contents are released and not
    // just detached.
    for (Resource r : rs.getResources())
    {
      r.unload();
    }
    rs.getResources().clear();
  }

  /**
   * Groups the non-advanced descriptors of the technology registry by category.
   */
  public HashMap<String, Collection<ProductInfo>> gatherProductsInfo()
  {
    TechRegistry rreg = new TechRegistry();
    HashMap<String, Collection<ProductInfo>> result = new HashMap<>();
    for (TechRegistry.TechDescriptor td : rreg.getDescriptors())
    {
      Collection<ProductInfo> c = result.get(td.getCategorie());
      // A category is registered even when all its descriptors are advanced, which leaves an empty
      // set. ProductInfo keeps Object equality, so the set holds one entry per descriptor.
      if (c == null) result.put(td.getCategorie(), c = new HashSet<>());
      if (!td.isAdvanced) c.add(new ProductInfo(td));
    }
    return result;
  }

  /**
   * Adds one check item for each category that has a product and whose product ids appear in at
   * least one md file's required ids. In PROCESS mode it also adds a map-file button and a
   * proc-file button. It ends with a separator hosting the product drop-down. Category buttons
   * restrict by showedTechIds, while the two extra buttons restrict by filterType instead.
   */
  private void fillCategoriesToolbar(ToolBar tb, final Viewer v)
  {
    String categorie;
    ToolItem it;
    IRegistryService.IRegistry<LevelCodeInfo> lvlRegistry = E4InjectorHelper.getService(IRegistryService.class).getRegistry(LevelCodeInfo.class);
    for (Iterator<String> iterator = productMap.keySet().iterator(); iterator.hasNext();)
    {
      categorie = iterator.next();
      final Collection<ProductInfo> products = productMap.get(categorie);
      final Set<String> productsIds = new HashSet<String>();
      ProductInfo baseInfos = null;
      for (ProductInfo i : products)
      {
        productsIds.add(i.ID);
        if (baseInfos == null)
        {
          if (!i.hidden) baseInfos = i;
        }

      }
      // All gathered products are non-advanced, so baseInfos is null only for a category with an
      // empty set.
      boolean skip = (baseInfos == null);
      if (!skip)
      {
        skip = true;
        // For example, a category with product ids {A, B} shows a button if a.md requires {B, C},
        // because the two sets share B.
        for (Iterator iterator2 = requiredModels.values().iterator(); iterator2.hasNext();)
        {
          Collection<String> rr = (Collection<String>) iterator2.next();
          if (!Collections.disjoint(productsIds, rr))
          {
            skip = false;
            break;
          }

        }
      }
      if (skip) continue;
      // Looks up the level code entries of the first visible product. It prefers the entry whose
      // provider file id is one of the category's product ids, then the first entry, and falls
      // back to the product's own icon URL when no entry exists.
      List<LevelCodeInfo> infos = lvlRegistry.find(new LevelCodeInfo.LevelCodeMatcher(baseInfos.lvlCode));
      it = new ToolItem(tb, SWT.CHECK);

      if (infos != null && !infos.isEmpty())
      {
        boolean iconFound = false;
        for (LevelCodeInfo i : infos)
        {
          if (productsIds.contains(i.getRegistrationKey().getProviderFileID()))
          {
            iconFound = true;
            it.setImage(ExtendedImageRegistry.getInstance().getImage(i.getImageURI()));
            break;
          }
        }
        if (!iconFound) it.setImage(ExtendedImageRegistry.getInstance().getImage(infos.get(0).getImageURI()));
      }
      else
      {
        it.setImage(ExtendedImageRegistry.getInstance().getImage(baseInfos.lvlIconURL));
      }
      it.setToolTipText(categorie);
      it.addSelectionListener(new SelectionAdapter()
      {
        boolean selecting = false;

        public void widgetSelected(final SelectionEvent e)
        {
          // Checking a category clears filterType and the other buttons, then fills showedTechIds
          // and productsList from this category. Unchecking empties both. Either way the chosen
          // product and the drop-down text are reset before the refresh.
          if (!selecting)
          {
            selecting = true;
            // Uncheck the other buttons
            filterType = FilteredFileType.NONE;
            showedTechIds.clear();
            for (ToolItem i : SearchModelUI.this.tb.getItems())
            {
              if (i != e.widget) i.setSelection(false);
            }
            if (((ToolItem) e.widget).getSelection())
            {
              for (ProductInfo i : products)
              {
                showedTechIds.add(i.ID);
              }
              if (products == null) productsList = Collections.emptyList();
              else
                productsList = new ArrayList<ProductInfo>(products);
            }
            else
            {
              for (ProductInfo i : products)
              {
                showedTechIds.remove(i.ID);
              }
              productsList = Collections.emptyList();
            }
            currentProduct = null;
            productFilter.clear();
            v.refresh();
            if (layout == Layout.TREE)
            {
              fileViewer.expandAll();
            }
            selecting = false;
            // The drop-down is shown only when the category has several products to pick from.
            toolbarSearchItem.getControl().setVisible(productsList.size() > 1);
          }
        }

      });
      // showedTechIds survives a rebuild, so the button of the category that is still active is
      // checked again.
      for (ProductInfo p : products)
      {
        if (showedTechIds.contains(p.ID))
        {
          it.setSelection(true);
          break;
        }
      }
    }
    // The map-file button sets filterType to MAPPING while checked and clears any category
    // restriction. Together with CachedFilter, this shows only map files in PROCESS mode.
    if (mode == IMetaDataModelProvider.Mode.PROCESS)
    {
      it = new ToolItem(tb, SWT.CHECK);
      it.setToolTipText(Messages.SearchModelUI_28);
      it.setImage(ExtendedImageRegistry.getInstance().getImage(URI.createURI("platform:/plugin/com.zenriza.gmf.map.diagram/icons/obj16/map.png")));
      it.addSelectionListener(new SelectionAdapter()
      {
        boolean selecting = false;

        public void widgetSelected(final SelectionEvent e)
        {
          if (!selecting)
          {
            selecting = true;
            // Uncheck the other buttons
            showedTechIds.clear();
            for (ToolItem i : SearchModelUI.this.tb.getItems())
            {
              if (i != e.widget) i.setSelection(false);
            }
            if (((ToolItem) e.widget).getSelection())
            {
              filterType = FilteredFileType.MAPPING;
            }
            else
            {
              filterType = FilteredFileType.NONE;
            }
            productsList = Collections.emptyList();
            currentProduct = null;
            productFilter.clear();
            v.refresh();
            if (layout == Layout.TREE)
            {
              fileViewer.expandAll();
            }
            selecting = false;
            // productsList was just emptied, so the drop-down is always hidden here.
            toolbarSearchItem.getControl().setVisible(!productsList.isEmpty());
          }

        }
      });
    }
    // The proc-file button works like the map button but sets filterType to PROCESS, so only proc
    // files remain.
    if (mode == IMetaDataModelProvider.Mode.PROCESS)
    {
      it = new ToolItem(tb, SWT.CHECK);
      it.setToolTipText(Messages.SearchModelUI_30);
      it.setImage(ExtendedImageRegistry.getInstance().getImage(URI.createURI("platform:/plugin/com.zenriza.gmf.process.diagram.non_rcp/icons/obj16/ProcDiagramFile.png")));
      it.addSelectionListener(new SelectionAdapter()
      {
        boolean selecting = false;

        public void widgetSelected(final SelectionEvent e)
        {
          if (!selecting)
          {
            selecting = true;
            // Uncheck the other buttons
            showedTechIds.clear();
            for (ToolItem i : SearchModelUI.this.tb.getItems())
            {
              if (i != e.widget) i.setSelection(false);
            }
            if (((ToolItem) e.widget).getSelection())
            {
              filterType = FilteredFileType.PROCESS;
            }
            else
            {
              filterType = FilteredFileType.NONE;
            }
            productsList = Collections.emptyList();
            currentProduct = null;
            productFilter.clear();
            v.refresh();
            if (layout == Layout.TREE)
            {
              fileViewer.expandAll();
            }
            selecting = false;
            toolbarSearchItem.getControl().setVisible(!productsList.isEmpty());
          }

        }
      });
    }
    // A separator item can host a control. It is created last, so the drop-down sits after every
    // button.
    toolbarSearchItem = new ToolItem(tb, SWT.SEPARATOR);
    createProductViewer(toolbarSearchItem);
    toolbarSearchItem.getControl().setVisible(productsList.size() > 1);
  }

  /**
   * Use a special widget as viewer
   */
  private void createProductViewer(ToolItem sep)
  {
    // The drop-down pulls productsList through getContent each time it needs content. Picking a
    // product sets currentProduct, refreshes the viewer and expands everything in TREE layout so
    // the matches are visible. The hosting separator is 100 pixels wide.
    productFilter = new FilteredDropDownControl();
    Composite c = productFilter.createContent(tb, new FilteredDropDownControl.ContentProvider()
    {
      @Override
      public Object getContent()
      {
        return productsList;
      }

      @Override
      public void selectProduct(final ProductInfo i)
      {
        currentProduct = i;
        SearchModelUI.this.fileViewer.refresh();
        if (layout == Layout.TREE)
        {
          fileViewer.expandAll();
        }
      }
    });
    sep.setWidth(100);
    sep.setControl(c);
  }

  /**
   * Disposes every item together with any control it hosts, such as the drop-down composite, and
   * then refills the toolbar. Layout runs on three levels so that a change in toolbar height
   * reaches the enclosing group and the panel.
   */
  private void updateMdToolbar()
  {
    // empty the tool bars
    for (ToolItem k : tb.getItems())
    {
      if (k.getControl() != null) k.getControl().dispose();
      k.dispose();
    }
    fillCategoriesToolbar(tb, fileViewer);
    tb.layout(true, true);
    tb.getParent().layout(true, true);
    tb.getParent().getParent().layout(true, true);
  }

  /**
   * Returns MAPPING for any editor, null included.
   */
  private IMetaDataModelProvider.Mode detectMode(IEditorPart activeEditor)
  {
    return IMetaDataModelProvider.Mode.MAPPING;
  }

  /**
   * Both images are created once when the class loads. If creation fails the exception is
   * swallowed and the field stays null.
   */
  static Image linkIMG;

  static Image shellIcon;

  static
  {
    try
    {
      linkIMG = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui.navigator/icons/full/elcl16/synced.png")).createImage();
    }
    catch (Exception e)
    {
    }
    try
    {
      shellIcon = ImageDescriptor.createFromURL(new URL("platform:plugin/com.zenriza.gmf.map.edit/icons/full/obj16x16/magnifier.png")).createImage();
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Opens a resizable shell over the workbench window, builds the panel with the current mode,
   * restores the saved bounds, opens the shell and then fills the content. Without a settings
   * section the size is 300 by 300 at the default location.
   */
  public void openPopup()
  {
    Shell sh = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
    sh.setText(Messages.SearchModelUI_35);
    sh.setImage(shellIcon);
    sh.setLayout(new GridLayout());
    sh.addShellListener(new ShellListener()
    {

      public void shellIconified(ShellEvent e)
      {

      }

      public void shellDeiconified(ShellEvent e)
      {

      }

      public void shellDeactivated(ShellEvent e)
      {

      }

      // Saves the location and size under the plug-in's settings section, creating the section the
      // first time, and stops editor tracking so the page listener does not outlive the popup.
      public void shellClosed(ShellEvent e)
      {
        // BackUp the location
        Point pt = ((Shell) e.widget).getLocation();
        Point sz = ((Shell) e.widget).getSize();
        IDialogSettings set = Activator.getDefault().getDialogSettings().getSection("com.zenriza.model.navigation.ui");
        if (set == null)
          set = Activator.getDefault().getDialogSettings().addNewSection("com.zenriza.model.navigation.ui");
        set.put("SearchModelUI.popup.x", pt.x);
        set.put("SearchModelUI.popup.y", pt.y);
        set.put("SearchModelUI.popup.width", sz.x);
        set.put("SearchModelUI.popup.height", sz.y);
        // clear tracking listener
        trackActiveEditor(false);
      }

      public void shellActivated(ShellEvent e)
      {

      }
    });
    widgetFactory.adapt(sh);
    this.createPartControl(sh, this.mode);
    // load settings
    IDialogSettings set = Activator.getDefault().getDialogSettings().getSection("com.zenriza.model.navigation.ui");
    Point pt = null;
    Point sz = new Point(300, 300);
    if (set != null)
    {
      try
      {
        // getInt throws when a key is missing, and the catch keeps whatever was already read. For
        // example, if x and y are stored but width is not, the saved location is used with the 300
        // by 300 size.
        pt = new Point(set.getInt("SearchModelUI.popup.x"), set.getInt("SearchModelUI.popup.y"));
        sz = new Point(set.getInt("SearchModelUI.popup.width"), set.getInt("SearchModelUI.popup.height"));
      }
      catch (Exception e)
      {

      }
      if (pt != null) sh.setLocation(pt);
    }
    sh.setSize(sz);
    // Focus is given to the tree before the shell opens, so typing or arrow keys go to the list
    // first.
    fileViewer.getControl().forceFocus();
    sh.open();
    // The content is built after the shell is shown, so the window is already visible while the
    // workspace is scanned.
    initializeContent();
  }

}
