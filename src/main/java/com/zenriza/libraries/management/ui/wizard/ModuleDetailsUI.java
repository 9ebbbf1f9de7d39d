/*
 * Builds the details panel for the module picked in the wizard. The panel has a name field, a
 * read-only extension combo, a status label and a file tree grouped under two fixed root nodes,
 * with add and delete toolbar buttons. createControl must run before fillData, because fillData
 * writes into the widgets that createControl builds. Name and extension edits reach the controller
 * only while the selected module is a DummyModule. The file buttons change the controller's
 * content, then refresh the tree, call updateState on the controller and redraw the status label.
 */
package com.zenriza.libraries.management.ui.wizard;

import com.zenriza.engine.core.module.IModuleService.IBaseModuleExtension;
import com.zenriza.engine.core.module.IModuleService.IModuleDescriptor;
import com.zenriza.libraries.management.ui.wizard.ModuleControler.DummyModule;
import com.zenriza.libraries.management.ui.wizard.ModuleControler.FileState;
import com.zenriza.libraries.management.ui.wizard.ModuleControler.ModuleState;
import com.zenriza.ui.custom.out.common.properties.AbstractUnboundedControl;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ModuleDetailsUI {
	
	/**
	 * The tree providers compare elements to these two root strings with ==, so the tree only
	 * recognises these exact instances as group nodes, not equal copies.
	 */
	private static final String nodeInnerLibs = Messages.ModuleDetailsUI_0;
	private static final String nodeUserLibs = Messages.ModuleDetailsUI_1;
	
	/**
	 * Placeholder that fillData puts at index 0 of the combo input. The selection listener
	 * compares it by identity and maps it to a null extension.
	 */
	private static final String NO_EXTENSION = "--- None ---"; //$NON-NLS-1$
	
	private ModuleControler controler;
	private Label stateLabel;
	private Text name;
	private ComboViewer extensions;
	private TreeViewer filesViewer;
	private Composite control;
	private TabbedPropertySheetWidgetFactory widgetFactory;
	
	
	public ModuleDetailsUI(TabbedPropertySheetWidgetFactory widgetFactory, ModuleControler controller) {
		this.controler = controller;
		this.widgetFactory = widgetFactory;
	}

	protected IModuleDescriptor getData() {
		return controler.getSelectedModule();
	}
	
	
	/**
	 * Reloads every widget from the controller's current selection. It is called again each time
	 * the page changes the base module or module selection.
	 */
	public void fillData() {
		name.setText(controler.getModuleName());
		// The available extensions are copied into a new list, so inserting the placeholder at
		// index 0 leaves the controller's collection as it was.
		List extensionList = new ArrayList(controler.getAvailableExtensions(controler.getSelectedBaseModule()));
		extensionList.add(0, NO_EXTENSION);
		extensions.setInput(extensionList);
		
		if (controler.getSelectedModule() == null || controler.getSelectedModule().getBaseModuleExtensionInfo() == null) {
			extensions.setSelection(new StructuredSelection(NO_EXTENSION));
		} else {
			extensions.setSelection(new StructuredSelection(NO_EXTENSION));
			if (controler.getSelectedModule() != null && controler.getSelectedModule().getBaseModuleExtensionInfo() != null) {
				// Extensions are matched by info id rather than by object identity. If no id
				// matches, the placeholder selected just above stays selected.
				for (Object object : extensionList) {
					if (object instanceof IBaseModuleExtension) {
						if (((IBaseModuleExtension)object).getInfo().getId().equals(controler.getSelectedModule().getBaseModuleExtensionInfo().getId())) {
							extensions.setSelection(new StructuredSelection(object));
							break;
						}
					}
				}
			}
		}
		
		// getElements ignores this input and always returns the two root strings. The file entries
		// themselves are read live from controller.getContent().
		filesViewer.setInput(new String[] { nodeInnerLibs, nodeUserLibs } );
		filesViewer.setComparator(new ViewerComparator());
		
		// Only a DummyModule is editable, so existing modules are shown read-only. The combo is
		// also disabled when it holds only the placeholder, i.e. a list size of 1.
		boolean enableControls = controler.getSelectedModule() instanceof DummyModule;
		name.setEnabled(enableControls);
		extensions.getControl().setEnabled(enableControls && extensionList.size() > 1 );
		
		updateStateLabel();
	}


	/**
	 * The state's message and colour come from the controller. layout(true, true) re-lays the
	 * whole panel, because a wrapped message can change the label's height.
	 */
	private void updateStateLabel() {
		ModuleState state = controler.getModuleState();
		stateLabel.setText(state.message);
		stateLabel.setBackground(state.getColor());
		control.layout(true, true);
	}


	public Control createControl(Composite parent) {
		
		final Composite main = widgetFactory.createComposite(parent, SWT.BORDER);
		
		main.setLayout(new GridLayout());
		
		Composite details = widgetFactory.createComposite(main);
		details.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		details.setLayout(new GridLayout(2, false));
		
		Label label = widgetFactory.createLabel(details, Messages.ModuleDetailsUI_3);
		label.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		
		name = widgetFactory.createText(details, "", SWT.BORDER); //$NON-NLS-1$
		name.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		
		label = widgetFactory.createLabel(details, Messages.ModuleDetailsUI_5);
		label.setLayoutData(new GridData());
		
		extensions = new ComboViewer( widgetFactory.createCCombo(details, SWT.READ_ONLY));
		extensions.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false ));
		extensions.setContentProvider(new ArrayContentProvider());
		extensions.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof IBaseModuleExtension) {
					return ((IBaseModuleExtension)element).getLabel();
				}
				return super.getText(element);
			}
		});
		
		Composite files = widgetFactory.createComposite(main);
		stateLabel = new Label(files, SWT.WRAP);
		stateLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
		files.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		files.setLayout(new GridLayout());
		
		ToolBar toolBar = new ToolBar(files, SWT.FLAT | SWT.HORIZONTAL);
		toolBar.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		widgetFactory.adapt(toolBar);
		
		filesViewer = new TreeViewer( widgetFactory.createTree(files, SWT.FULL_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL));
		filesViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		// -1 equals AbstractTreeViewer.ALL_LEVELS, so every level is expanded whenever input is
		// set.
		filesViewer.setAutoExpandLevel(-1);
		filesViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Each label, root nodes included, is URL-decoded for display, so "my%20lib.jar"
				// shows as "my lib.jar". If decoding throws, the raw text is kept.
				String s = super.getText(element);
				try {
					s = URLDecoder.decode(s, "UTF-8"); //$NON-NLS-1$
				} catch (Exception ignored) {
				}
				return s;
			}
			@Override
			public Image getImage(Object element) {
				// Root nodes get no icon. A file entry's icon shows its pending FileState (new,
				// update or delete), and an entry with no state gets no icon.
				if (element == nodeInnerLibs || element == nodeUserLibs) return null;
				FileState fileState = controler.getContent().getState((String) element);
				if (fileState != null) switch (fileState) {
				case NEW: return AbstractUnboundedControl.addIcon;
				case UPDATE: return AbstractUnboundedControl.refreshIcon;
				case DELETE: return AbstractUnboundedControl.delIcon;
				}
				return null;
			}
		});
		filesViewer.setContentProvider(new ITreeContentProvider() {
			@Override
			public boolean hasChildren(Object element) {
				// A root node is expandable only when its group currently has files.
				if (element == nodeInnerLibs) return !controler.getContent().getInternalFiles().isEmpty();
				if (element == nodeUserLibs) return !controler.getContent().getUserFiles().isEmpty();
				return false;
			}
			@Override
			public Object getParent(Object element) {
				return null;
			}
			@Override
			public Object[] getElements(Object inputElement) {
				return new String[] { nodeInnerLibs, nodeUserLibs };
			}
			@Override
			public Object[] getChildren(Object parentElement) {
				Collection<String> children = null;
				if (parentElement == nodeInnerLibs) children = controler.getContent().getInternalFiles();
				else if (parentElement == nodeUserLibs) children = controler.getContent().getUserFiles();
				// Leaf file entries fall through to here and have no children.
				if (children != null) return children.toArray(new Object[children.size()]);
				return null;
			}
		});

		// updateStateLabel calls layout on this field, so it must be set before fillData or any
		// button handler runs.
		control = main;
		
		
		
		final ToolItem add = new ToolItem(toolBar, SWT.PUSH);
		add.setToolTipText(Messages.ModuleDetailsUI_7);
		add.setImage(AbstractUnboundedControl.addIcon);
		add.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// SWT.MULTI lets several files be picked. open() returns null on cancel, and each
				// full path is rebuilt from the filter path and one of the selected names.
				FileDialog dialog = new FileDialog(main.getShell(), SWT.MULTI);
				dialog.setFilterExtensions(new String[] {"*.jar", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
				String fileName = dialog.open();
				if (fileName != null) {
					for (String fileName2 : dialog.getFileNames()) {
						controler.getContent().addFile(new File(dialog.getFilterPath() + File.separator + fileName2));    
					}
					filesViewer.refresh(true);
					filesViewer.expandAll();
					// The controller recomputes its state only after the new files are recorded,
					// and the label is redrawn afterwards so it shows that new state.
					controler.updateState();
					updateStateLabel();
				}
			}
		});
		
		final ToolItem del = new ToolItem(toolBar, SWT.PUSH);
		del.setToolTipText(Messages.ModuleDetailsUI_10);
		del.setImage(AbstractUnboundedControl.delIcon);
		// Stays disabled until the selection listener below finds a selection made only of user
		// files.
		del.setEnabled(false);
		del.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Each selected path is recorded as a deletion in the controller's content rather
				// than being removed from the tree here.
				for (Object _file : filesViewer.getStructuredSelection().toList()) {
					controler.getContent().addDeletion((String) _file);
				}
				filesViewer.refresh(true);
				filesViewer.expandAll();
				controler.updateState();
				updateStateLabel();
			}
		});
		
		filesViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Delete is allowed only for a non-empty selection in which every element is a
				// user file. Selecting a root node or an internal file disables it.
				boolean canDelete = !filesViewer.getSelection().isEmpty();
				for (Object _file : filesViewer.getStructuredSelection().toList()) {
					if (!controler.getContent().getUserFiles().contains(_file)) {
						canDelete = false;
						break;
					}
					
				}
				del.setEnabled(canDelete);
			}
		});
		
		
			
		
		hookListeners();
		return getControl();
	}
	
	/**
	 * These handlers do nothing unless the selected module is a DummyModule. This also covers the
	 * events fired when fillData sets the text and the combo selection.
	 */
	private void hookListeners() {
		name.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (controler.getSelectedModule() instanceof DummyModule) {
					controler.setModuleName(name.getText());
				}
			}
		});
		extensions.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (controler.getSelectedModule() instanceof DummyModule) {
					if (event.getSelection().isEmpty()) {
						controler.setSelectedExtension(null);
					} else {
						Object o = event.getStructuredSelection().getFirstElement();
						// An identity check against the placeholder, which stands for "no
						// extension".
						if (o == NO_EXTENSION) {
							controler.setSelectedExtension(null);
						} else {
							controler.setSelectedExtension((IBaseModuleExtension) o);
						}
					}
					// The tree and label are refreshed after the controller takes the new
					// extension, so file icons and the state message reflect it.
					filesViewer.refresh();
					filesViewer.expandAll(true);
					updateStateLabel();
				}
			}
		});
		
	}

	public Composite getControl() {
		return control;
	}
}
