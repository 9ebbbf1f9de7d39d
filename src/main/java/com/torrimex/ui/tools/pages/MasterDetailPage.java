/*
 * Abstract master side of a master/details form page. createMasterpart builds a search field and a
 * table viewer with Add and Remove buttons, and registers a SectionPart with the managed form.
 * Rows come from the subclass's getElements(), sorted by compareForTableSorting, while root serves
 * only as the viewer's input. Each selection change goes first to the managed form, which passes
 * it to the other form parts, and then to handleCurrentViewerSelection. Adding, removing and the
 * optional Delete key call addElement or removeElement, then refresh the viewer.
 */
package com.torrimex.ui.tools.pages;

import com.torrimex.ui.tools.OnClickMouseListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.UnwrappingSelectionProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.internal.Workbench;

public abstract class MasterDetailPage extends AbstractMasterDetailPage {

	/**
	 * Read once in createMasterpart to decide whether the table gets a context menu.
	 */
	private boolean addPopupMenu;
	protected TableViewer tv;
	/**
	 * Exists only when addPopupMenu was true, hence the null check in dispose.
	 */
	private Menu menu;
	protected Composite buttonContainer;
	/**
	 * No listener is attached here; subclasses reach the field through getSearchText.
	 */
	private Text searchText;
	protected Button addButton;
	protected Button deleteButton;

	public MasterDetailPage(FormEditor editor, String id, String title, String sectionTitle, String sectionDescription, EObject root, EditingDomain domain,
			ComposedAdapterFactory adapterFactory, boolean addPopupMenu, int[] weigths, int orientation) {
		super(editor, id, title, sectionTitle, sectionDescription, root, domain, adapterFactory, weigths, orientation);

		this.addPopupMenu = addPopupMenu;
	}

	/**
	 * Registers no details pages; subclasses that show details override this.
	 */
	@Override
	protected void registerPages(DetailsPart detailsPart) {
	}

	@Override
	public void dispose() {
		super.dispose();
		if (menu != null)
			menu.dispose();
	}

	public Text getSearchText() {
		return searchText;
	}

	public abstract Object[] getElements();

	public abstract EObject addElement();

	public abstract void removeElement(List<EObject> elts);

	/**
	 * Must run before createTableViewerColumn, which needs tv; handleSupprKey adds a Delete key
	 * handler that removes the selection the same way as the Remove button.
	 */
	public void createMasterpart(final IManagedForm managedForm, Composite client, Section section, boolean handleSupprKey) {

		Composite filterTableComposite = toolkit.createComposite(client);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(filterTableComposite);
		GridLayoutFactory.fillDefaults().applyTo(filterTableComposite);

		searchText = new Text(filterTableComposite, SWT.BORDER | SWT.SEARCH);
		GridDataFactory.fillDefaults().applyTo(searchText);

		Composite tableComposite = toolkit.createComposite(filterTableComposite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(tableComposite);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(tableComposite);

		final Table table = toolkit.createTable(tableComposite, SWT.NONE);
		GridDataFactory.fillDefaults().hint(100, 100).grab(true, true).applyTo(table);

		buttonContainer = new Composite(tableComposite, SWT.NONE);
		GridLayout buttonContaineLayout = new GridLayout(1, true);
		buttonContainer.setLayout(buttonContaineLayout);
		buttonContainer.setLayoutData(new GridData(3));

		addButton = toolkit.createButton(buttonContainer, "Add", SWT.PUSH);
		addButton.addMouseListener(new OnClickMouseListener() {
			@Override
			public void mouseUp(MouseEvent e) {
				// The viewer is refreshed first so the new element is in it; setSelection with
				// reveal true then selects it wherever the comparator placed it, replacing the
				// last-row selection, and notifies the selection listener so the details side
				// shows the new element.
				EObject Item = addElement();
				tv.refresh();
				table.deselectAll();

				table.select(table.getItemCount() - 1);
				StructuredSelection selection = new StructuredSelection(Item);
				tv.setSelection(selection, true);
				table.showSelection();
			}
		});
		deleteButton = toolkit.createButton(buttonContainer, "Remove", SWT.PUSH);
		deleteButton.addMouseListener(new OnClickMouseListener() {
			@Override
			public void mouseUp(MouseEvent e) {
				// Non-EObject entries are skipped; if nothing is selected the list stays empty and
				// removeElement is not called.
				IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
				if (selection != null) {
					List<EObject> elts = new ArrayList<EObject>();
					for (Object currentElt : selection.toArray()) {
						if (currentElt instanceof EObject) {
							EObject o = (EObject) currentElt;
							if (o != null) {
								elts.add(o);
							}
						}
					}
					if (!elts.isEmpty()) {
						removeElement(elts);
						// Refresh rereads getElements(), so the removed rows disappear only if
						// removeElement changed what it returns.
						tv.refresh();
						table.deselectAll();
					}
				}
			}
		});
		deleteButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		addButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// Called after Add and Remove exist, so buttons a subclass adds follow them in the
		// one-column container.
		addButtons(buttonContainer);

		section.setClient(client);
		// The SectionPart is the source part passed to fireSelectionChanged, which notifies the
		// other parts but not the source.
		final SectionPart spart = new SectionPart(section);
		managedForm.addPart(spart);
		tv = new TableViewer(table);

		// Columns are created before setInput so they exist when the rows are first filled.
		createColumns(table, tv);

		if (addPopupMenu)
			registerMenuManager();

		// The inputElement argument is ignored; every refresh asks getElements() for the rows.
		tv.setContentProvider(new AdapterFactoryContentProvider(adapterFactory) {
			@Override
			public Object[] getElements(Object inputElement) {
				return MasterDetailPage.this.getElements();
			}
		});
		tv.setInput(root);

		tv.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				managedForm.fireSelectionChanged(spart, event.getSelection());
				handleCurrentViewerSelection(tv);

			}
		});

		// The comparator orders rows on each refresh, so the row order can differ from the order
		// getElements() returns.
		tv.setComparator(new ViewerComparator() {
			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				return compareForTableSorting(e1, e2);
			}
		});

		if (handleSupprKey) {
			tv.getControl().addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					if (e.keyCode == SWT.DEL) {
						IStructuredSelection selection = (IStructuredSelection) tv.getSelection();
						if (selection != null) {
							List<EObject> elts = new ArrayList<EObject>();
							for (Object currentElt : selection.toArray()) {
								if (currentElt instanceof EObject) {
									EObject o = (EObject) currentElt;
									if (o != null) {
										elts.add(o);
									}
								}
							}
							if (!elts.isEmpty()) {
								removeElement(elts);
								tv.refresh();
								table.deselectAll();
							}
						}
					}
				}
			});
		}
	}

	protected void addButtons(Composite buttonContainer) {
	}

	public abstract void createColumns(final Composite parent, TableViewer tv);

	protected TableViewerColumn createTableViewerColumn(String title, int bound, final int colNumber) {
		// Requires tv, so call only from createColumns or later; columns can be resized but not
		// reordered, and bound is the initial width in pixels.
		final TableViewerColumn viewerColumn = new TableViewerColumn(tv, SWT.NONE);
		final TableColumn column = viewerColumn.getColumn();
		column.setText(title);
		column.setWidth(bound);
		column.setResizable(true);
		column.setMoveable(false);
		return viewerColumn;
	}

	private void registerMenuManager() {
		MenuManager contextMenu = new MenuManager("#PopUp"); //$NON-NLS-1$
		contextMenu.add(new Separator("additions")); //$NON-NLS-1$
		// setRemoveAllWhenShown empties the menu each time it is about to show, and the listener
		// below adds nothing back.
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(new IMenuListener() {
			@Override
			public void menuAboutToShow(IMenuManager manager) {
			}
		});
		menu = contextMenu.createContextMenu(tv.getControl());
		tv.getControl().setMenu(menu);

		// Current sheet part registration
		IWorkbenchPage wbPage = Workbench.getInstance().getActiveWorkbenchWindow().getActivePage();
		// With an active page, the menu is registered with the active part's site so contributions
		// can fill it; UnwrappingSelectionProvider gives them tv's selection with EMF wrappers
		// removed.
		if (wbPage != null) {
			wbPage.getActivePart().getSite().registerContextMenu(contextMenu, new UnwrappingSelectionProvider(tv));
		}
	}

	/**
	 * Follows the Comparator contract: negative, zero or positive as e1 sorts before, with or
	 * after e2.
	 */
	public abstract int compareForTableSorting(Object e1, Object e2);

	/**
	 * Receives tv after the managed form has been notified of the same selection.
	 */
	public abstract void handleCurrentViewerSelection(Viewer input);

	public abstract void handleRefresh();

}
