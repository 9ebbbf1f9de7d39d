/*
 * Builds a variant of the MD editor that, unless the "useOldEmfEditor" property is set, puts the
 * main tree inside a FilteredTree and places a properties browser page beside it in a horizontal
 * sash. The tree's filter combines the typed text pattern with a set of allowed level codes. Those
 * codes are seeded from the Tech that owns the root node's level, and a toolbar button opens a
 * popup over the same filter. Selection changes on the current viewer go to the properties page,
 * and the first ones also set up copy/paste action replacement. creatMainTreeViewer,
 * createPageContainer, createPages, dispose and setCurrentViewer defer to the superclass when
 * oldMode is set.
 */
package com.torrimex.md.presentation;

import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.PropertiesBrowserPage;
import com.zenriza.ui.custom.out.action.editor.EmfActionsReplacer;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.Tech;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.progress.WorkbenchJob;

@SuppressWarnings("restriction")
public class MdEditorForm extends MdEditor {
  /**
   * Read once when the class loads; Boolean.valueOf gives true only for "true" (any case), so the
   * default "false" selects the form layout.
   */
  private static final boolean oldMode = Boolean.valueOf(Activator.getDefault().readProperty("useOldEmfEditor","false"));

  static Image filter ; 
  static{
    // If the icon cannot be loaded, the stack trace is printed and filter stays null, so the
    // toolbar button gets no image.
    try{filter = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.md.ui.edit/icons/full/custom/file.filter.png")).createImage();}catch(Exception ex){ex.printStackTrace();}
  }
  
  /**
   * PatternFilter that also hides MdNode leaves whose level code is not in lvlCodes.
   */
  class LevelCodeFilter extends PatternFilter{
    /**
     * Stays null until init runs; while null, only the text pattern decides visibility.
     */
    Set<String> lvlCodes = null;
    /**
     * When false, level codes are ignored and leaves are matched by text alone.
     */
    boolean enabled = true;
    /**
     * Copy of the last string given to setPattern; null while the initial text is shown.
     */
    String pattern;
    boolean inited = false;
    /**
     * Id of the Tech that contains the root node's level, set by init.
     */
    String techId = null;
    public void setPattern(String patternString) {
      this.pattern = patternString;
      super.setPattern(patternString);
    }
    @Override
    protected boolean isLeafMatch(Viewer viewer, Object element) {
      // A node passes only if its level code is allowed and the text match also accepts it. With
      // lvlCodes {A, B}, a node of level C is hidden even when its label matches. Elements that
      // are not MdNodes fall through to plain text matching.
      if(enabled && element instanceof MdNode && lvlCodes != null){
        Level lvl = ((MdNode) element).getLevel();
        if(lvlCodes.contains(lvl.getCode()))if(super.isLeafMatch(viewer, element))return true; else return false;        
        else return false;
      }
      else return super.isLeafMatch(viewer, element);
    }
    
    public boolean isElementVisible(Viewer viewer, Object element) {
      // isParentMatch is tried first, so a node with a visible descendant stays shown even when
      // its own level code is excluded.
      if(isParentMatch(viewer, element) || isLeafMatch(viewer, element)){
        return true;        
      }else return false;
    }

    /**
     * Runs once per filter. inited is set in finally, so a failure while collecting levels is not
     * retried. The techId lookup sits outside the try, so a failure there reaches the caller and
     * leaves inited false.
     */
    void init() {
      if (!inited) {
        lvlCodes = new HashSet<String>();
        // Path to the Tech: first resource, its first content (a DocumentRoot), the root node,
        // that node's level, and the level's container.
        techId = ((Tech) ((MdNode) ((DocumentRoot) getEditingDomain()
            .getResourceSet().getResources().get(0).getContents().get(0))
            .getNode()).getLevel().eContainer()).getId();
        try {
          for (Level l : ((Tech) ((MdNode) ((DocumentRoot) getEditingDomain()
              .getResourceSet().getResources().get(0).getContents().get(0))
              .getNode()).getLevel().eContainer()).getLevel()) {
            // Levels flagged as filtered are left out, so their nodes start hidden.
            if (!l.isFiltered())
              lvlCodes.add(l.getCode());
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        } finally {
          inited = true;
        }
      }
    }
    
  }
  /**
   * Single filter instance shared by the FilteredTree and the level popup, so popup changes act on
   * the same code set.
   */
  LevelCodeFilter patternFilter = new LevelCodeFilter();
  @Override
  protected TreeViewer creatMainTreeViewer(Composite composite) {
    //in the case, this mode is not for any particular reason, Lets just use the old editor
    if(oldMode)return super.creatMainTreeViewer(composite);
     
    // Filled before the tree is built so the first refresh already applies the level codes.
    patternFilter.init();
    FilteredTree tf = new FilteredTree(composite, SWT.V_SCROLL | SWT.H_SCROLL |SWT.MULTI | SWT.BORDER, patternFilter,true){
      // Set by textChanged and consumed by getRefreshJobDelay, which resets it, so only the next
      // refresh runs fast.
      private volatile boolean instantRefresh = false;
      
      @Override
      protected long getRefreshJobDelay() {
        // A 10 ms delay replaces the default debounce for this one refresh.
        if (instantRefresh){
          instantRefresh = false;
          return 10;
        }else
        return super.getRefreshJobDelay();
      }

      // Filter text at the previous change, compared against the new text to detect narrowing.
      private String previousFilterText;
      // True when the new text extends the previous one; the refresh job then skips collapsing the
      // tree.
      boolean narrowingDown;

      
      @Override
      protected Composite createFilterControls(Composite parent) {
        Composite main = super.createFilterControls(parent);
        GridLayout filterLayout = null;
        // The filter row becomes a three-column grid with no margins, and the level toolbar is
        // added to it.
        main.setLayout(filterLayout = new GridLayout(3, false));
        filterLayout.marginHeight = 0;
        filterLayout.marginWidth = 0;
        ToolBar tb = new ToolBar(main, SWT.HORIZONTAL | SWT.FLAT);
        new ToolItem(tb, SWT.SEPARATOR);
        final ToolItem it2 =new ToolItem(tb, SWT.PUSH);
        it2.setImage(filter);
        it2.setToolTipText(Messages.MdEditorForm_2);
        it2.addSelectionListener(new SelectionAdapter() {
          @Override
          public void widgetSelected(SelectionEvent e) {
            // The popup is rebuilt from the root node on every click and placed one pixel to the
            // right of the button. For a button at x=20 and 24 px wide, the point is x=45, then
            // converted to display coordinates.
            LevelFilterPopup pop = new LevelFilterPopup(((DocumentRoot) getEditingDomain()
                .getResourceSet().getResources().get(0).getContents().get(0)).getNode());
            Point pt = new Point(it2.getBounds().x+it2.getBounds().width+1, it2.getBounds().y);
             pop.openPopup(getShell(), it2.getParent().toDisplay(pt), getViewer(),patternFilter);
          }
        });
        tb.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false));
        return main;
      }
      @Override
      protected void textChanged() {
        // Previous "ab" and new "abc" counts as narrowing; previous "ab" and new "ax" does not, so
        // expanded items get collapsed.
        narrowingDown = (previousFilterText == null || previousFilterText
                .equals("") || getFilterString().startsWith(
                previousFilterText));
        // When neither the old nor the new text filters anything (null, empty or the initial
        // hint), the refresh is made near-instant.
        if ((previousFilterText == null || previousFilterText.equals("") || previousFilterText.equals(initialText))
        &&
              (getFilterString()==null || getFilterString().isEmpty() || getFilterString().equals(initialText))){
          instantRefresh = true;
        
        }
        // Stored before super.textChanged, which schedules the refresh job that reads
        // narrowingDown.
        previousFilterText = getFilterString();
        super.textChanged();
      }
      // Replaces FilteredTree's refresh job so the text is pushed into patternFilter itself, with
      // a leading "*" wildcard so it can match after any prefix.
      protected WorkbenchJob doCreateRefreshJob() {
        return new WorkbenchJob("Refresh Filter") {//$NON-NLS-1$
          public IStatus runInUIThread(IProgressMonitor monitor) {
              // Once the viewer is disposed the job cancels without touching widgets.
              if (treeViewer.getControl().isDisposed()) return Status.CANCEL_STATUS;
              String text = getFilterString();
              if (text == null) return Status.OK_STATUS;
              // When the initial hint text is shown, the pattern is cleared and only the level
              // codes still filter.
              boolean initial = initialText != null && initialText.equals(text);
              if (initial) patternFilter.setPattern(null);
              else if (text != null) patternFilter.setPattern("*" + text);
              
              // don't want the user to see updates that will be made to
              // reveal the selection
              final List previousSelection = new ArrayList(
                      ((IStructuredSelection)getViewer().getSelection()).toList());
              // Redraw is suspended on the tree composite when there is one, so intermediate
              // expand steps are not painted.
              Control redrawFalseControl = treeComposite != null ? treeComposite
                      : treeViewer.getControl();
              try {
                  redrawFalseControl.setRedraw(false);                    
                  // Broadening the text collapses expanded top-level items, so a larger result set
                  // does not open fully expanded.
                  if (!narrowingDown) {
                      // collapse all
                      TreeItem[] is = treeViewer.getTree().getItems();
                      for (int i = 0; i < is.length; i++) {
                          TreeItem item = is[i];
                          if (item.getExpanded()) treeViewer.setExpandedState(
                                  item.getData(), false);
                      }
                  }                    
                  // this call has benefit of keeping expand state
                  treeViewer.refresh(true);
                  
                  // Expansion runs only for real filter text; otherwise the toolbar is updated
                  // with false.
                  if (text.length() > 0 && !initial) {
                      /*
                       * Expand elements one at a time. The expansion stops when
                       * the job is canceled or, once the visible items are
                       * expanded, when the time limit is exceeded.
                       */
                      TreeItem[] items = getViewer().getTree().getItems();
                      int treeHeight = getViewer().getTree().getBounds().height;
                      // A 400 px tree with 20 px items gives 20 items, which are expanded
                      // regardless of time; beyond those, expansion stops after 200 ms.
                      int numVisibleItems = treeHeight
                              / getViewer().getTree().getItemHeight();
                      long stopTime = System.currentTimeMillis() + 200;
                      boolean cancel = false;
                      if (items.length > 0) {
                          cancel = recursiveExpand(items, monitor, stopTime,
                                  new int[]{numVisibleItems});
                      }
                      updateToolbar(true);
                      // Cancelling still runs the finally block, so redraw and selection are
                      // restored.
                      if (cancel)
                              return Status.CANCEL_STATUS;
                  } else {
                      updateToolbar(false);
                  }
              } finally {
                  // done updating the tree - set redraw back to true
                  TreeItem[] items = getViewer().getTree().getItems();
                  // With nothing selected, the tree scrolls back to its first item.
                  if (items.length > 0
                          && getViewer().getTree().getSelectionCount() == 0)
                          treeViewer.getTree().setTopItem(items[0]);
                  redrawFalseControl.setRedraw(true);
                  // true asks the viewer to reveal the restored selection.
                  getViewer().setSelection(
                          new StructuredSelection(previousSelection), true);
              }
              return Status.OK_STATUS;
          }
          
          // Expands depth-first. The one-element array lets every recursion level share and
          // decrement the same visible-item budget. With a budget of 2, the first three items
          // visited count as visible, since the check is done before decrementing. Only items past
          // the budget are subject to the time limit.
          private boolean recursiveExpand(TreeItem[] items,
                  IProgressMonitor monitor, long cancelTime, int[] numItemsLeft) {
              boolean canceled = false;
              for (int i = 0; !canceled && i < items.length; i++) {
                  TreeItem item = items[i];
                  boolean visible = numItemsLeft[0]-- >= 0 ? true : false;
                  if (monitor.isCanceled()
                          || (!visible && System.currentTimeMillis() > cancelTime))
                          canceled = true;
                  else {
                      Object itemData = item.getData();
                      if (itemData != null) {
                          if (!item.getExpanded())
                                  treeViewer.setExpandedState(itemData, true);
                          TreeItem[] children = item.getItems();
                          if (items.length > 0) {
                              canceled = recursiveExpand(children, monitor,
                                      cancelTime, numItemsLeft);
                          }
                      }
                  }
              }
              return canceled;
          }
      };
        }
    };
    // The inner viewer of the FilteredTree becomes the editor's main tree viewer.
    return tf.getViewer();
  }

  private FormToolkit toolkit;
  private PropertiesBrowserPage page;

  private ISelectionChangedListener treeListener = new ISelectionChangedListener() {

    public void selectionChanged(SelectionChangedEvent event) {
      // Empty selections are ignored, so the properties page keeps showing the last element.
      if(!event.getSelection().isEmpty())
        page.selectionChanged(MdEditorForm.this, event.getSelection());
    }
  };
  private EmfActionsReplacer copyPasteActionManager;
  @Override
  protected Composite createPageContainer(Composite parent) {
    //in the case, this mode is not for any particular reason, Lets just use the old editor
    if(oldMode)return super.createPageContainer(parent);
    
    // The sash goes into the base container. The left pane, princpal, is returned for the base
    // editor to fill, while the properties page takes the right pane.
    Composite main = super.createPageContainer(parent);
    toolkit = new FormToolkit(main.getDisplay());
    SashForm sash = new SashForm(main, SWT.HORIZONTAL);
    toolkit.paintBordersFor(sash);    
    Composite princpal = new Composite(sash,SWT.NONE);
    toolkit.paintBordersFor(sash);    
    page = new PropertiesBrowserPage(this);
    // The page gets a site that delegates to the editor's site, except that it ignores selection
    // providers and context menus and has no action bars.
    page.init(new IPageSite() {
      
      @SuppressWarnings("unchecked")
      public boolean hasService(Class api) {
        return MdEditorForm.this.getSite().hasService(api);
      }
      
      @SuppressWarnings("unchecked")
      public Object getService(Class api) {
        return MdEditorForm.this.getSite().getService(api);
      }
      
      @SuppressWarnings("unchecked")
      public Object getAdapter(Class adapter) {
        return MdEditorForm.this.getSite().getAdapter(adapter);
      }
      
      public void setSelectionProvider(ISelectionProvider provider) {
        //don't want a selection provider... 
      }
      
      public IWorkbenchWindow getWorkbenchWindow() {
        return MdEditorForm.this.getSite().getWorkbenchWindow();
      }
      
      public Shell getShell() {
        return MdEditorForm.this.getSite().getShell();
      }
      
      public ISelectionProvider getSelectionProvider() {
        return MdEditorForm.this.getSite().getSelectionProvider();
      }
      
      public IWorkbenchPage getPage() {
        return MdEditorForm.this.getSite().getPage();
      }
      
      public void registerContextMenu(String menuId, MenuManager menuManager,
          ISelectionProvider selectionProvider) {
        //context menus of the page are not registered
      }
      
      public IActionBars getActionBars() {
        // No action bars are offered to the page.
        return null;
      }
    });
    page.createControl(sash);
    // SashForm sizes its children by weights, so any layout data set by the page is cleared.
    page.getControl().setLayoutData(null);
    // Left and right panes start with equal widths.
    sash.setWeights(new int[]{50, 50});
    return princpal;
  }
  @Override
  public void createPages() {
    super.createPages();
    //in the case, this mode is not for any particular reason, Lets just use the old editor
    if(oldMode)return;
    // Created after the base pages exist; it is initialized lazily by actionReplacerListener on
    // the first selection event.
    copyPasteActionManager = new EmfActionsReplacer();        
  }
  
  @Override
  public void dispose() {
    //in the case, this mode is not for any particular reason, Lets just use the old editor
    if(oldMode){
      super.dispose();
      return;
    }
    
    // Listeners are removed before the page is disposed, so no selection event reaches a disposed
    // page.
    Viewer v = getViewer();
    if(v!= null){
      v.removeSelectionChangedListener(treeListener);
      v.removeSelectionChangedListener(actionReplacerListener);
    }
    copyPasteActionManager.dispose();
    if(page != null){
      page.dispose(); 
      // init(null) clears the site handed over in createPageContainer.
      page.init(null);
      page = null;
    }
    super.dispose();
    if(toolkit != null){
      // The toolkit is disposed after super.dispose.
      toolkit.dispose();
      toolkit = null;
    }
  }
 
  private ISelectionChangedListener actionReplacerListener = new ISelectionChangedListener() {
    
    public void selectionChanged(SelectionChangedEvent event) {
      Viewer v = getViewer();
      // The first event initializes the manager with the editor site, the current viewer and the
      // properties page. The next event after that removes this listener from the viewer.
      if(!copyPasteActionManager.isInited()){
        copyPasteActionManager.init(getEditorSite() , Arrays.asList(v), page );
      }else{
        //it is useless to go anymore here
        v.removeSelectionChangedListener(this);
      }
    }
  };
  
  @Override
  public void setCurrentViewer(Viewer viewer) {
    //in the case, this mode is not for any particular reason, Lets just use the old editor
    if(oldMode){
      super.setCurrentViewer(viewer);
      return;
    }
    Viewer cur = getViewer();
    // Nothing happens when the same viewer is set again, so listeners are never added twice.
    if(cur != viewer){
      // Listeners are taken off the old viewer only when it is a TreeViewer.
      if(cur != null && cur instanceof TreeViewer){
        cur.removeSelectionChangedListener(treeListener);
        cur.removeSelectionChangedListener(actionReplacerListener );
      }
      // Both listeners are attached before the superclass switches viewers, so the copied
      // selection below already reaches them.
      viewer.addSelectionChangedListener(treeListener);
      viewer.addSelectionChangedListener(actionReplacerListener );
      super.setCurrentViewer(viewer);
      // hack to transfert old selection 
      if(cur != null && viewer != null)viewer.setSelection(cur.getSelection());
    }
  }
  
  @Override
  protected void pageChange(int newPageIndex) {
    super.pageChange(newPageIndex);
    // Page 0 is the tree page, so returning to it makes the main tree the current viewer again.
    if (newPageIndex == 0) 
      setCurrentViewer(treeViewer);
  }
  
  @Override
  public Object getAdapter(Class key) {
    // Exposes the properties page through adapters; it is null in old mode, before
    // createPageContainer and after dispose.
    if(key == PropertiesBrowserPage.class){
      return page;
    }
    return super.getAdapter(key);
  }
}
