/*
 * Provides a workbench preference page that lists installed modules in a sorted table. Each row
 * shows a problem-status icon, and the selected module's problem messages appear in a read-only
 * text box. Users can add a module, edit one with a double-click, or delete one. init must run
 * before createContents, because the table input, labels and listeners all read the three services
 * it stores. After each wizard or deletion the table is reloaded from the module service rather
 * than edited in place.
 */
package com.zenriza.libraries.management.ui;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.libraries.management.ui.wizard.ModuleControler;
import com.zenriza.libraries.management.ui.wizard.ModuleWizard;
import com.zenriza.ui.custom.out.common.properties.AbstractUnboundedControl;
import com.drarara.xdi.designer.core.services.IBaseModuleProvider;
import com.drarara.xdi.designer.core.services.IModuleProblemProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.statushandlers.StatusManager;

public class LibrariesPage extends PreferencePage implements IWorkbenchPreferencePage {
	/**
	 * Page id, also used by ModuleManagerHandler to open the preferences dialog on this page
	 * alone.
	 */
	public static final String ID = "com.zenriza.libraries.management.ui.page1";

	/**
	 * Set in init; supplies the module list and performs removal.
	 */
	private IModuleService mgr;
	private IBaseModuleProvider baseModuleProvider;
	private IModuleProblemProvider moduleProblemProvider;

	/**
	 * Create the preference page.
	 */
	public LibrariesPage() {
		// Hides the Restore Defaults and Apply buttons, since module changes take effect at once
		// through the toolbar and wizards.
		noDefaultAndApplyButton();

	}

	@Override
	public void dispose() {

		super.dispose();
	}

	/**
	 * Create contents of the preference page.
	 */
	@Override
	protected Control createContents(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		((GridLayout) main.getLayout()).marginHeight = 0;
		((GridLayout) main.getLayout()).marginWidth = 0;
		main.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));

		
		Label t = new Label(main, SWT.WRAP);
		t.setAlignment(SWT.LEFT);
		// The width hint lets the SWT.WRAP label wrap at 400 pixels instead of growing to the full
		// length of its text.
		t.setLayoutData(new GridData());
		((GridData) t.getLayoutData()).widthHint = 400;
		t.setText(Messages.LibrariesPage_13);
		
		Composite modulesC = new Composite(main, SWT.NONE);
		modulesC.setLayout(new GridLayout());
		modulesC.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.GRAB_HORIZONTAL|GridData.FILL_BOTH));
		
		Label l = new Label(modulesC, SWT.NONE);
		l.setText(Messages.LibrariesPage_10);
		l.setLayoutData(new GridData());
		
		ToolBar tb = new ToolBar(modulesC,SWT.HORIZONTAL|SWT.FLAT);
		tb.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

		ToolItem add = new ToolItem(tb, SWT.PUSH);
		add.setImage(AbstractUnboundedControl.addIcon);
		add.setToolTipText(Messages.LibrariesPage_11);

		ToolItem del = new ToolItem(tb, SWT.PUSH);
		del.setImage(AbstractUnboundedControl.delIcon);
		del.setToolTipText(Messages.LibrariesPage_12);
		// Starts disabled; the selection listener enables it only for a removable module.
		del.setEnabled(false);

		
		TableViewer moduleList = new TableViewer(modulesC, SWT.V_SCROLL|SWT.BORDER|SWT.FULL_SELECTION);
		moduleList.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		((GridData)moduleList.getControl().getLayoutData()).heightHint = 400;

		// Fixed-height, read-only area below the table that holds the selected module's problem
		// messages.
		Text problems = new Text(modulesC, SWT.WRAP|SWT.V_SCROLL|SWT.BORDER);
		problems.setLayoutData(new GridData(SWT.FILL, GridData.END, true, false));
		((GridData) problems.getLayoutData()).heightHint = 100;
		problems.setEditable(false);
		
		moduleList.setContentProvider(new ArrayContentProvider());
		// The default ViewerComparator sorts rows by their label text, which here is the module
		// name.
		moduleList.setComparator(new ViewerComparator());
		
		moduleList.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ((IModule) element).getName();
			}

			@Override
			public Image getImage(Object element) {
				// ERROR and WARNING map to their icons and VALID to no icon. Any other status, or
				// an exception from the provider, falls through to the default LabelProvider
				// image.
				try {
					IModuleProblemProvider.Status s = moduleProblemProvider.getStatus((IModule) element);
					
					switch(s) {
					case ERROR:
						return ModuleControler.errorIcon;
					case WARNING:
						return ModuleControler.warningIcon;
					case VALID:
						return null;
					default:
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				return super.getImage(element);
			}
		});

		
		// The module collection becomes the table rows through ArrayContentProvider; later reloads
		// call setInput again the same way.
		moduleList.setInput(mgr.getModules());

		moduleList.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IModule lib = (IModule) moduleList.getStructuredSelection().getFirstElement();
				// Deletion needs a selected module whose base module id differs from the default
				// base module id and whose name is not internal. For example, a module named
				// internal stays undeletable whatever its base module is.
				del.setEnabled(lib !=null && !"com.zenriza.baseModule.default".equals(lib.getDescriptor().getBaseModuleInfo().getId()) && !lib.getName().equals("internal"));
				// On an empty selection the problems text keeps its previous content.
				if(lib != null) {
					problems.setText(moduleProblemProvider.getProblems(lib).stream().map(p->p.getMessage()).collect(Collectors.joining("\n")));
				}
			}
		});
		
		moduleList.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				// Edits the selected module's descriptor; the boolean flags are the reverse of
				// those the add action passes.
				ModuleWizard wizard= new ModuleWizard(null, ((IModule) moduleList.getStructuredSelection().getFirstElement()).getDescriptor(),true,false);
				WizardDialog d = new WizardDialog(tb.getShell(), wizard);
				d.setPageSize(-1, 600);
				d.open();
				IModule m = wizard.getResult();
				// The list is reloaded whether the dialog was finished or cancelled, and the
				// wizard's result, if any, is then selected.
				moduleList.setInput(mgr.getModules());
				if(m!=null) {
					moduleList.setSelection(new StructuredSelection(m));
				}
			}
		});

		
		
		add.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// With no descriptor, the wizard starts from the generic base module preset below.
				ModuleWizard wizard= new ModuleWizard(null, null,false,true);
				WizardDialog d = new WizardDialog(tb.getShell(), wizard);
				wizard.setBaseModule(baseModuleProvider.findBaseModule("com.zenriza.baseModule.generic"));
				d.setPageSize(-1, 600);
				// Only a finished dialog reloads the list, and the earlier selection is reapplied
				// afterwards.
				if(d.open() == Dialog.OK) {
					ISelection s= moduleList.getSelection();
					moduleList.setInput(mgr.getModules());
					moduleList.setSelection(s);
				}
			}
		});
		
		del.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				IModule lib = (IModule) moduleList.getStructuredSelection().getFirstElement();
				try {
					if (lib != null) {
						// The folder path is captured before the module is removed from the
						// service.
						Path libPath = lib.getInstallationFolder().toPath();
						mgr.removeModule(lib.getName());
						// delete children before their parent folders
						try (Stream<Path> stream = Files.exists(libPath) ? Files.walk(libPath) : Stream.empty()) {
							// For example, lib/a/x.jar sorts before lib/a, which sorts before lib.
							// A missing folder gives an empty stream, so nothing is deleted, and
							// File.delete results are ignored.
							stream
							.sorted(Comparator.reverseOrder())
							.map(Path::toFile)
							.forEach(File::delete);
						} finally {
							// Runs in finally so the table drops the removed module even when
							// walking the folder fails.
							moduleList.setInput(mgr.getModules());
						}
					}
				}catch(IOException ex) {
					// Reached only after removeModule has run, and the list has already been
					// reloaded. The error is logged and shown in a blocking dialog.
					IStatus status = new Status(IStatus.ERROR,"com.zenriza.libraries.management.ui",String.format(Messages.LibrariesPage_0,lib.getName()),ex);
					StatusManager.getManager().handle(status, StatusManager.LOG|StatusManager.SHOW|StatusManager.BLOCK);
				}
				catch (Exception ex) {
					// Any other failure, such as one from removeModule, is printed and shown with
					// its message appended to the error text.
					ex.printStackTrace();
					MessageDialog.openError(tb.getShell(), Messages.LibrariesPage_46, Messages.LibrariesPage_47 + ex.getMessage());
				}
			}
		});

		return main;
	}

	/**
	 * Initialize the preference page.
	 */
	public void init(IWorkbench workbench) {
		this.mgr= workbench.getService(IModuleService.class);
		this.baseModuleProvider = workbench.getService(IBaseModuleProvider.class);
		this.moduleProblemProvider = workbench.getService(IModuleProblemProvider.class);
		initializeContent();
	}
	
	/**
	 * Empty, so performDefaults only delegates to the superclass.
	 */
	private void initializeContent() {
	}

	@Override
	protected void performDefaults() {
		initializeContent();
		super.performDefaults();
	}

	@Override
	public boolean performCancel() {
		return super.performCancel();
	}
	
	/**
	 * Does nothing; the constructor hides the Apply button.
	 */
	@Override
	protected void performApply() {
	}
	
	@Override
	public boolean performOk() {
		return super.performOk();
	}
	
	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		// The page keeps no values of its own in this store.
		return Activator.getDefault().getPreferenceStore();
	}
}
