/*
 * Builds a master-detail form page: a searchable, sortable table of the objects held in one list
 * feature of the root EObject, next to an edit composite that subclasses fill for the selected
 * object. The table reads its rows from that feature, observed through the editing domain, and
 * takes its text and images from an item-provider label provider. Selecting a row enables the edit
 * composite and calls setElement, which records the element and hands it to the abstract
 * selectionChanged. Add asks the controller for a new element, while Remove and the Delete key run
 * a DeleteCommand on the domain's command stack. The validators record failing elements in
 * errorObjects, which isOnError reports; createFormContent must run first because it creates tv,
 * objectsTable and client.
 */
package com.torrimex.ui.tools.pages;

import com.zenriza.ui.tools.activity.ActivityManager;
import com.torrimex.ui.tools.OnClickMouseListener;
import com.torrimex.ui.tools.table.TableFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.databinding.EMFDataBindingContext;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.databinding.edit.IEMFEditValueProperty;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.databinding.viewers.ObservableMapLabelProvider;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Subclasses supply the list feature and property, the sort order, the search match, and the name
 * and id of each item.
 */
public abstract class Page extends FormPage {
  protected EObject root;
  protected TableViewer tv;
  protected EditingDomain editingDomain;
  private ComposedAdapterFactory adapterFactory;
  /**
   * Created by this page from the global registry and disposed in dispose, unlike the adapter
   * factory passed to the constructor.
   */
  private ComposedAdapterFactory labelAdapterFactory;
  /**
   * Last element given to setElement, null when the selection is empty; the validators dereference
   * it, so they may only run while an element is selected.
   */
  private EObject selectedElement;
  protected AdapterFactoryItemDelegator afid;
  protected ScrolledForm form;
  protected FormToolkit toolkit;
  protected ILabelProvider labelProvider;
  protected Composite client;
  private Table objectsTable;
  /**
   * This flag and the next are handed to ActivityManager.createButton for the Add and Remove
   * buttons.
   */
  private boolean createActionEnable;
  private boolean deleteActionEnable;
  protected EMFDataBindingContext ctx;
  protected Text searchText;
  /**
   * Delegates each match to filterMatch; its search text is set by the listener in
   * createSearchSection.
   */
  private TableFilter tableFilter;
  protected IPageController controller;
  /**
   * setLabelProvider, getSiblingsNames and removeElement cast the content provider to
   * ObservableListContentProvider, so an override of setContentProvider must keep that type.
   */
  protected IStructuredContentProvider cp;
  // to know if we display the add/remove buttons in the table
  private boolean showButtonComposite = true;

  public Page(FormEditor editor, EObject root, EditingDomain domain, IPageController controller, ComposedAdapterFactory adapterFactory, boolean createActionEnable, boolean deleteActionEnable, String id, boolean showButtonComposite) {
    // Runs the full setup first, then replaces the default of true.
    this(editor, root, domain, controller, adapterFactory, createActionEnable, deleteActionEnable, id);
    this.showButtonComposite = showButtonComposite;
  }

  public Page(FormEditor editor, EObject root, EditingDomain domain, IPageController controller, ComposedAdapterFactory adapterFactory, boolean createActionEnable, boolean deleteActionEnable, String id) {
    // The tab text is empty.
    super(editor, id, "");
    this.root = root;
    this.editingDomain = domain;
    this.adapterFactory = adapterFactory;
    // afid works on the caller's adapter factory, while labelProvider uses the page's own
    // registry-based factory.
    afid = new AdapterFactoryItemDelegator(adapterFactory);
    labelAdapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
    labelProvider = new AdapterFactoryLabelProvider(labelAdapterFactory);
    afid.getText(root);
    this.createActionEnable = createActionEnable;
    this.deleteActionEnable = deleteActionEnable;
    ctx = new EMFDataBindingContext();
    tableFilter = new TableFilter() {
      @Override
      public boolean match(Object element, String searchString) {
        return filterMatch(element, searchString);
      }
    };
    this.controller = controller;

  }

  @Override
  public void dispose() {
    // Disposes only what this page created; the editing domain and the caller's adapter factory
    // are left to their owner.
    labelProvider.dispose();
    labelAdapterFactory.dispose();
    ctx.dispose();
    super.dispose();
  }

  protected void addFilter(ViewerFilter filter) {
    // tv exists only after createTableSection has run.
    tv.addFilter(filter);
  }

  public DataBindingContext getContext() {
    return ctx;
  }

  public abstract boolean filterMatch(Object element, String searchString);


  /**
   * Subclasses call this from their own form setup. It lays out two equal-width columns, with the
   * table section on the left and the edit composite on the right.
   */
  protected void createFormContent(final IManagedForm managedForm, final String formTitle, final String title, final String desc) {
    form = managedForm.getForm();
    toolkit = managedForm.getToolkit();
    final Composite body = managedForm.getForm().getBody();
    body.setLayout(new GridLayout());
    final Composite notScrolledComposite = managedForm.getToolkit().createComposite(body);
    // The size hints are taken from the body's current client area.
    final GridData gdata = GridDataFactory.fillDefaults().grab(true,true).hint(body.getClientArea().width,body.getClientArea().height).create();
    notScrolledComposite.setLayoutData(gdata);
    GridLayoutFactory.fillDefaults().numColumns(2).equalWidth(true).applyTo(notScrolledComposite);

    createTableSection(notScrolledComposite, toolkit);
    createEditionComposite(notScrolledComposite);
  }

  protected void setElement(EObject elt) {
    // Stored before the callback so that selectionChanged, and any validator it triggers, sees the
    // new element.
    selectedElement = elt;
    selectionChanged(elt);
  }

  public abstract void selectionChanged(EObject element);

  protected void setLabelProvider() {
        // The map observes getMasterListProperty on every known element, so a change of that
        // property refreshes the row; the text and image still come from labelProvider, and are
        // the same for every column.
        ObservableMapLabelProvider observableLabelProvider = new ObservableMapLabelProvider(getMasterListProperty().observeDetail(((ObservableListContentProvider) cp).getKnownElements())) {
          @Override
          public String getColumnText(Object element, int columnIndex)
          {
            return Page.this.labelProvider.getText(element);
          }

          @Override
          public Image getColumnImage(Object element, int columnIndex)
          {
            return Page.this.labelProvider.getImage(element);
          }
        };

    tv.setLabelProvider(observableLabelProvider);
  }

  protected void createSearchSection(Composite parent) {
    // SWT.SEARCH asks the platform for a search-style field.
    searchText = new Text(parent, SWT.BORDER | SWT.SEARCH);
    GridDataFactory.fillDefaults().applyTo(searchText);
    searchText.addModifyListener(new ModifyListener() {
      @Override
      public void modifyText(ModifyEvent event) {
        // Each keystroke updates the filter and refreshes the whole table, so rows for which
        // filterMatch is false disappear at once.
        tableFilter.setSearchText(searchText.getText());
        tv.refresh();
      }
    });
  }

  private void createTableSection(Composite parent,final FormToolkit toolkit ) {

    Composite filterTableComposite = toolkit.createComposite(parent);
    GridDataFactory.fillDefaults().grab(true, true).applyTo(filterTableComposite);
    GridLayoutFactory.fillDefaults().margins(5,5).applyTo(filterTableComposite);

    createSearchSection(filterTableComposite);

    Composite tableComposite = toolkit.createComposite(filterTableComposite);
    GridDataFactory.fillDefaults().grab(true, true).applyTo(tableComposite);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(tableComposite);


    // getTableStyle defaults to SWT.MULTI, which is why Remove and Delete act on every selected
    // row.
    objectsTable = toolkit.createTable(tableComposite, getTableStyle());
    GridDataFactory.fillDefaults().grab(true, true).applyTo(objectsTable);
    tv = new TableViewer(objectsTable);
    // The order matters: setLabelProvider reads cp's known elements, so the content provider must
    // exist first, and the input is set last.
    setContentProvider();
    setLabelProvider();
    setInput();

    tv.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(final SelectionChangedEvent event) {
        final IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
        // Only the first selected object drives the edit pane. A non-EObject or an empty selection
        // disables the pane and clears the element.
        final Object o = selection.getFirstElement();
        if (o instanceof EObject) {
          ActivityManager.setEnableComposite(client, true);
          setElement((EObject) o);
        }
        else {
          ActivityManager.setEnableComposite(client, false);
          setElement(null);
        }
      }
    });

    // This is added after the input is set, so the table refreshes with the filter applied.
    tv.addFilter(tableFilter);

    if (showButtonComposite) {
      Composite buttonContainer = new Composite(tableComposite, SWT.NONE);
      GridLayout buttonContaineLayout = new GridLayout(1, true);
      buttonContainer.setLayout(buttonContaineLayout);
      buttonContainer.setLayoutData(new GridData(3));

      final Button addButton = ActivityManager.createButton(toolkit, buttonContainer, SWT.PUSH, "Add",createActionEnable);
      addButton.addMouseListener(new OnClickMouseListener() {

        @Override
        public void mouseUp(MouseEvent e) {
          // setNewItemSelected then highlights the new element and opens it for editing.
          EObject Item = controller.addMasterListElement();
          setNewItemSelected(Item);
        }
      });

      final Button deleteButton = ActivityManager.createButton(toolkit, buttonContainer, SWT.PUSH, "Remove", deleteActionEnable);
      deleteButton.addMouseListener(new OnClickMouseListener() {

        @Override
        public void mouseUp(MouseEvent e) {

          IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
          // Deletes every selected element, not just the one shown in the edit pane.
          removeElement(selection.toList());
        }
      });

      deleteButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
      addButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }


    tv.getControl().addKeyListener(new KeyAdapter() {

      @Override
      public void keyReleased(KeyEvent e) {
        // Works whether or not showButtonComposite or deleteActionEnable is set.
        if (e.keyCode == SWT.DEL) {
          IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
          removeElement(selection.toList());
        }

      }
    });

    setComparator();
  }



  protected void setComparator() {
    tv.setComparator(new ViewerComparator() {
      @Override
      public int compare(Viewer viewer, Object e1, Object e2) {
        // Sorting is left wholly to the subclass and is applied again on every refresh.
        return compareForTableSorting(e1, e2);
      }
    });

  }

  protected int getTableStyle() {
    return SWT.MULTI;
  }

  protected void setContentProvider() {
    cp = new ObservableListContentProvider();
    tv.setContentProvider(cp);
  }

  protected void setInput() {
    // Because the list is observed through the editing domain, commands run on its stack, such as
    // the DeleteCommand in removeElement, update the table's rows.
    tv.setInput(EMFEditProperties.list(editingDomain, getMasterListFeature()).observe(root));
  }

  public Set<String> getSiblingsNames(){
    Set<String> existingNames = new HashSet<>();
    // Known elements come from the input list, so items hidden by the search filter still count.
    // Two items with the same name give one entry.
    for (Object obj : ((ObservableListContentProvider) tv.getContentProvider()).getKnownElements().toArray()) {
      existingNames.add(getItemName(obj));
    }
    return existingNames;
  }

  public abstract EStructuralFeature getMasterListFeature();

  public abstract IEMFEditValueProperty getMasterListProperty();

  public abstract int compareForTableSorting(Object e1, Object e2);

  private void createEditionComposite(Composite parent) {
    client = toolkit.createComposite(parent, SWT.WRAP);
    GridLayoutFactory.fillDefaults().margins(5, 5).spacing(20, 10).numColumns(2).applyTo(client);
    GridDataFactory.fillDefaults().indent(20, 30).grab(true, true).applyTo(client);
    // The pane stays disabled until a row is selected or setNewItemSelected enables it.
    client.setEnabled(false);
  }

  public EObject getSelectedElement() {
    return selectedElement;
  }

  public void setNewItemSelected(EObject newItem) {
    // Rows are matched by identity. If newItem has no row, for example because it is filtered out,
    // nothing is highlighted, but it is still set as the element.
    objectsTable.deselectAll();
    // Highlights the row showing newItem; the element tracked by this page and passed to
    // selectionChanged is newItem itself.
    for (TableItem item : objectsTable.getItems()) {
      if (item.getData() == newItem) {
        // Selecting rows in code does not fire the viewer's selection listener, so setElement is
        // called explicitly below.
        objectsTable.select(objectsTable.indexOf(item));
      }
    }
    objectsTable.showSelection();
    setElement(newItem);
    selectedElement= newItem;
   ActivityManager.setEnableComposite(client, true);
    client.setFocus();
  }


  /**
   * Keyed by getItemId. Both validators write to the same entry, so a pass from either one removes
   * the element.
   */
  private Map<Long, EObject> errorObjects = new HashMap<>();

  public class NameRequiredValidator implements IValidator {
    private final ControlDecoration controlDecoration;

    public NameRequiredValidator(final ControlDecoration controlDecoration) {
      this.controlDecoration = controlDecoration;
    }

    @Override
    public IStatus validate(Object value) {
      Long id = getItemId(selectedElement);
      // A detached element, such as one just deleted, always passes and loses its error entry.
      if (selectedElement.eContainer() == null) {
        controlDecoration.hide();
        errorObjects.remove(id);

        return Status.OK_STATUS;
      }

      if ((value instanceof String)) {
        String text = (String) value;
        // An empty name fails and records the element. Values that are not Strings fall through
        // and pass.
        if (text == null || text.isEmpty()) {
          controlDecoration.setDescriptionText("Enter a name");
          controlDecoration.show();
          errorObjects.put(id, selectedElement);

          return ValidationStatus.error("Enter a name");
        }
      }

      errorObjects.remove(id);
      controlDecoration.hide();
      return Status.OK_STATUS;

    }
  }

  protected class NumberRequiredValidator implements IValidator {
    private final String errorText;
    private final ControlDecoration controlDecoration;

    public NumberRequiredValidator(final String errorText, final ControlDecoration controlDecoration) {
      this.errorText = errorText;
      this.controlDecoration = controlDecoration;
      // The decoration starts hidden until the first failing value.
      controlDecoration.hide();

    }

    @Override
    public IStatus validate(Object value) {
      if (selectedElement.eContainer() == null) {
        controlDecoration.hide();
        return Status.OK_STATUS;
      }
      if ((value instanceof String)) {
        try {
          // For example, "12" passes, while "", "1.5", "abc" and numbers outside the int range
          // such as "3000000000" fail.
          Integer.parseInt((String) value);
        }
        catch (Exception e) {
          controlDecoration.show();
          Long id = getItemId(selectedElement);
          errorObjects.put(id, selectedElement);
          return ValidationStatus.error(errorText);
        }

      }
      controlDecoration.hide();
      Long id = getItemId(selectedElement);
      errorObjects.remove(id);
      return Status.OK_STATUS;
    }
  }
  public boolean isOnError() {
    // True while any element has a recorded validation failure, including elements other than the
    // one shown.
    return !errorObjects.isEmpty();
  }

  public abstract void cleanClient();

  public abstract String getItemName(Object elt);

  public abstract Long getItemId(Object elt);

  public void removeElement(List<EObject> elts) {
    // A single DeleteCommand for all the elements makes the deletion one undoable step on the
    // stack.
    editingDomain.getCommandStack().execute(DeleteCommand.create(editingDomain, elts));
    for(EObject eObject : elts) {
    Long id = getItemId(eObject);
    // Deleted elements can no longer be validated, so their error entries are dropped here.
    errorObjects.remove(id);
    }
    // Selects the first entry of the known-element set, which need not be the top visible row; the
    // selection listener then updates the edit pane. With no elements left, the empty selection
    // disables the pane.
    if (((ObservableListContentProvider) tv.getContentProvider()).getKnownElements().toArray().length > 0) {
      tv.setSelection(new StructuredSelection(((ObservableListContentProvider) tv.getContentProvider()).getKnownElements().toArray()[0]));
    }
    else {
      tv.setSelection(StructuredSelection.EMPTY);
    }
  }
}
