/*
 * A one-page wizard lets the user pick a base module id, check the metadata model files grouped
 * under it, and choose a module to apply to them. It then runs an upgrader service over the
 * checked files. UpgradeModuleControler, created by injection in the constructor, supplies the
 * files per base module id and each file's state. Its options object holds moduleToApply and
 * mdModelsToUpdate; the page's listeners edit these fields and performFinish reads them. Each
 * listener calls updateWizard after it edits the options, so the error message and the Finish
 * button follow the page. Finish runs the upgrade in a workspace job, waits for it under a
 * progress dialog and returns false, so the wizard stays open for another round.
 */
package com.zenriza.libraries.management.ui.wizard.upgrade;

import com.zenriza.engine.core.module.IModuleService.IBaseModule;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.libraries.management.ui.Activator;
import com.zenriza.libraries.management.ui.wizard.ModuleControler;
import com.zenriza.libraries.management.ui.wizard.ModuleWizard;
import com.zenriza.libraries.management.ui.wizard.NiceList;
import com.drarara.xdi.designer.core.services.IModelUpgrader;
import com.drarara.xdi.designer.core.services.IModuleRequirmentService.ModelModuleState;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.statushandlers.StatusManager;
import org.osgi.framework.ServiceReference;

public class MdModuleManagerWizard extends Wizard {

	/**
	 * Images are created once, when the class loads, from icons in other plugins, and every
	 * instance of the wizard shares them.
	 */
	public static Image okIcon = Activator.imageDescriptorFromPlugin(
			"com.zenriza.gmf.process.diagram.non_rcp", "/icons/obj16/OK1_16x16.png").createImage();

	public static Image checkAll = Activator.imageDescriptorFromPlugin(
			"com.zenriza.gmf.map.diagram", "/icons/obj16/checkAll.png").createImage();

	public static Image uncheckAll = Activator.imageDescriptorFromPlugin(
			"com.zenriza.gmf.map.diagram", "/icons/obj16/uncheckall.png").createImage();

	/**
	 * Owns the data that the page shows and the options it edits; the constructor creates it
	 * before addPages or createControl can use it.
	 */
	UpgradeModuleControler controler;

	/**
	 * Kept so that performFinish can reset the page's check marks after a successful upgrade.
	 */
	MainPage page;

	/**
	 * The only page: a list of base module ids on the left, and on the right the module to apply
	 * and the checkable, filterable table of files for the selected id.
	 */
	class MainPage extends WizardPage {

		NiceList baseModuleList;
		CheckboxTableViewer fileViewer;

		/**
		 * Each flag enables one state category in the file filter; all start true to match the
		 * toolbar check items, which start selected.
		 */
		boolean showOk = true, showError = true, showWarning = true;

		protected MainPage(String pageName) {
			super(pageName);
		}

		@SuppressWarnings("boxing")
		@Override
		public void createControl(Composite parent) {
			Font font;
			// The bold font is derived from the parent's font and is created here, so the dispose
			// listener below frees it together with the parent.
			FontDescriptor pDesc = FontDescriptor.createFrom(parent.getFont()).setStyle(SWT.BOLD);
			font = pDesc.createFont(parent.getDisplay());

			parent.addDisposeListener(new DisposeListener() {
				@Override
				public void widgetDisposed(DisposeEvent e) {
					font.dispose();
				}
			});

			Composite main = new Composite(parent, SWT.NONE);
			setControl(main);
			main.setLayout(new GridLayout(2, false));
			main.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			// List elements are base module id strings; when the controler has no base module for
			// an id, the list falls back to the raw id, a fixed secondary text, a warning icon and
			// a tooltip.
			NiceList.TextProvider textProvider = new NiceList.TextProvider() {

				@Override
				public String getMainText(Object element) {
					IBaseModule m = controler.getBaseModule((String) element);
					if (m == null) {
						return element.toString();
					} else {
						return m.getLabel();
					}
				}

				@Override
				public String getSecondaryText(Object element) {
					IBaseModule m = controler.getBaseModule((String) element);
					if (m == null) {
						return Messages.MdModuleManagerWizard_2;
					} else {
						return m.getDescription();
					}
				}

				@Override
				public Color getColor(Object element) {
					return MainPage.this.getContainer().getShell().getDisplay()
					        .getSystemColor(SWT.COLOR_BLACK);
				}

				@Override
				public Image getIcon(Object element) {
					IBaseModule m = controler.getBaseModule((String) element);
					if (m == null) {
						return ModuleControler.warningIcon;
					} else {
						return null;
					}
				}

				@Override
				public String getTooltip(Object element) {
					IBaseModule m = controler.getBaseModule((String) element);
					if (m == null) {
						return Messages.MdModuleManagerWizard_3;
					} else {
						return null;
					}
				}
			};
			baseModuleList = new NiceList(textProvider);

			// The list neither grabs nor fills horizontal space, so the file area on the right
			// takes the remaining width.
			Control control = baseModuleList.createControl(main, SWT.FULL_SELECTION | SWT.V_SCROLL
			        | SWT.BORDER);
			control.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, false, true));

			Composite fileComposite = new Composite(main, SWT.BORDER);
			fileComposite.setLayout(new GridLayout());
			fileComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			Composite moduleComposite = new Composite(fileComposite, SWT.NONE);
			moduleComposite.setLayout(new GridLayout(2, false));
			((GridLayout) moduleComposite.getLayout()).marginWidth = 0;
			moduleComposite.setLayoutData(new GridData(SWT.FILL, GridData.END, true, false));

			Label moduleLabel = new Label(moduleComposite, SWT.NONE);
			moduleLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1));
			moduleLabel.setText(Messages.MdModuleManagerWizard_4);
			moduleLabel.setFont(font);

			// Shows the name of the module to apply; it is disabled, so only the list selection
			// and the "..." dialog change it.
			final Text selectedModule = new Text(moduleComposite, SWT.BORDER);
			selectedModule.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
			selectedModule.setEnabled(false);

			Button createModuleButton = new Button(moduleComposite, SWT.PUSH);
			createModuleButton.setLayoutData(new GridData(GridData.END, SWT.BEGINNING, false, false));
			createModuleButton.setText("..."); //$NON-NLS-1$

			Label fileLabel = new Label(fileComposite, SWT.NONE);
			fileLabel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
			fileLabel.setText(Messages.MdModuleManagerWizard_6);
			fileLabel.setFont(font);

			ToolBar toolBar = new ToolBar(fileComposite, SWT.FLAT | SWT.HORIZONTAL);
			toolBar.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			fileViewer = CheckboxTableViewer.newCheckList(fileComposite, SWT.FULL_SELECTION
			        | SWT.V_SCROLL | SWT.BORDER);
			fileViewer.getTable().setLinesVisible(true);
			fileViewer.getTable().setHeaderVisible(true);
			// Rows are sorted by full workspace path string, so /a/x comes before /b/y whatever
			// the file name.
			fileViewer.setComparator(new ViewerComparator() {

				@Override
				public int compare(Viewer viewer, Object e1, Object e2) {
					return ((IFile) e1).getFullPath().toString()
					        .compareTo(((IFile) e2).getFullPath().toString());
				}
			});
			// A file is shown only if its state's category is enabled: UNSPECIFIED and INEXISTANT
			// count as errors, SPECIFIED as a warning, MATCH_BASE_MODULE as OK; any other state is
			// hidden.
			fileViewer.addFilter(new ViewerFilter() {

				@Override
				public boolean select(Viewer viewer, Object parentElement, Object element) {
					ModelModuleState state = controler.getState((IFile) element);
					if (showError && (state == ModelModuleState.UNSPECIFIED || state == ModelModuleState.INEXISTANT)
					        || showWarning && state == ModelModuleState.SPECIFIED
					        || showOk && state == ModelModuleState.MATCH_BASE_MODULE)
						return true;
					else
						return false;
				}
			});
			fileViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			fileViewer.setContentProvider(new ArrayContentProvider());
			// Needed so the per-row tooltips from the first column's getToolTipText are actually
			// displayed.
			ColumnViewerToolTipSupport.enableFor(fileViewer);

			createToolbar(toolBar, fileViewer);

			// First column: a state icon built from the same categories as the filter, plus the
			// module name the controler reports for the file.
			TableViewerColumn col = new TableViewerColumn(fileViewer, SWT.LEFT);
			col.getColumn().setText(Messages.MdModuleManagerWizard_7);
			col.setLabelProvider(new ColumnLabelProvider() {
				@Override
				public Image getImage(Object element) {
					switch (controler.getState((IFile) element)) {
					case UNSPECIFIED:
					case INEXISTANT:
						return ModuleControler.errorIcon;
					case MATCH_BASE_MODULE:
						return okIcon;
					case SPECIFIED:
						return ModuleControler.warningIcon;
					}
					// Reached only for a state that none of the cases lists.
					return null;
				}

				@Override
				public String getText(Object element) {
					return controler.getModuleName((IFile) element);
				}

				@SuppressWarnings("incomplete-switch")
				@Override
				public String getToolTipText(Object element) {
					switch (controler.getState((IFile) element)) {
					case UNSPECIFIED:
						return Messages.MdModuleManagerWizard_10;
					case SPECIFIED:
						return Messages.MdModuleManagerWizard_9;
					case INEXISTANT:
						return Messages.MdModuleManagerWizard_8;
					}

					// MATCH_BASE_MODULE and any state not listed use the default tooltip.
					return super.getToolTipText(element);
				}
			});
			col = new TableViewerColumn(fileViewer, SWT.LEFT);
			col.getColumn().setText(Messages.MdModuleManagerWizard_11);
			col.setLabelProvider(new ColumnLabelProvider() {

				// Caches the images made from workbench descriptors; the dispose override frees
				// them when the column's label provider is disposed.
				private ResourceManager resourceManager = new LocalResourceManager(JFaceResources.getResources());

				@Override
				public void dispose() {
					resourceManager.dispose();
					super.dispose();
				}

				@Override
				public Image getImage(Object element) {
					// The workbench adapter supplies each file's type icon, and the resource
					// manager turns the descriptor into a cached image.
					IWorkbenchAdapter adapter = Platform.getAdapterManager()
					        .getAdapter(element, IWorkbenchAdapter.class);
					ImageDescriptor desc = adapter.getImageDescriptor(element);
					return resourceManager.get(desc);
				}

				@Override
				public String getText(Object element) {
					return ((IResource) element).getName();
				}
			});
			col = new TableViewerColumn(fileViewer, SWT.LEFT);
			col.getColumn().setText(Messages.MdModuleManagerWizard_12);
			col.setLabelProvider(new ColumnLabelProvider() {
				@Override
				public String getText(Object element) {
					// Third column: the folder holding the file, as an OS-style path.
					return ((IResource) element).getParent().getFullPath().toOSString();
				}
			});

			baseModuleList.addSelectionChangedListener(new ISelectionChangedListener() {

				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					// The options are reset before the new files load, so checked files and the
					// module from a previously selected base module never carry over.
					controler.options.mdModelsToUpdate.clear();
					controler.options.moduleToApply = null;
					selectedModule.setText("");//$NON-NLS-1$
					if (!event.getSelection().isEmpty()) {
						fileViewer.setInput(controler.getMdWithNoModulesPerBaseModuleId().get(
						        event.getStructuredSelection().getFirstElement()));
						// Everything starts unchecked, which matches the mdModelsToUpdate set that
						// was just cleared.
						fileViewer.setAllChecked(false);
						// Preselects the first module whose descriptor's base module id equals the
						// selected id; if none matches, moduleToApply stays null and updateWizard
						// shows the missing-module message.
						for (IModule m : controler.getModuleService().getModules()) {
							if (m.getDescriptor().getBaseModuleInfo().getId()
							        .equals(event.getStructuredSelection().getFirstElement())) {
								controler.options.moduleToApply = m;
								selectedModule.setText(m.getName());
								break;
							}
						}
					} else {
						fileViewer.setInput(Collections.EMPTY_LIST);
					}
					// Columns are packed again, because widths fitted to the previous base
					// module's files may now be too small.
					Table table = fileViewer.getTable();
					for (int i = 0; i < table.getColumnCount(); i++)
						table.getColumn(i).pack();

					updateWizard();
				}

			});

			// Keeps mdModelsToUpdate in step with the check marks, one file per event.
			fileViewer.addCheckStateListener(new ICheckStateListener() {

				@Override
				public void checkStateChanged(CheckStateChangedEvent event) {
					if (event.getChecked())
						controler.options.mdModelsToUpdate.add((IFile) event.getElement());
					else
						controler.options.mdModelsToUpdate.remove(event.getElement());

					updateWizard();
				}

			});

			// The "..." button opens a ModuleWizard limited to two fixed base modules plus the
			// selected one; on OK its result becomes the module to apply, and on cancel nothing
			// changes.
			createModuleButton.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					Set<String> baseModuleFilter = new HashSet<>();
					baseModuleFilter.add("com.zenriza.baseModule.default"); //$NON-NLS-1$
					baseModuleFilter.add("com.zenriza.baseModule.generic"); //$NON-NLS-1$
					baseModuleFilter.add((String) baseModuleList.getSelection().getFirstElement());
					ModuleWizard moduleWizard = new ModuleWizard(baseModuleFilter, null, false, false);
					WizardDialog dialog = new WizardDialog(MainPage.this.getShell(), moduleWizard);

					dialog.setPageSize(800, 600);
					if (dialog.open() == Window.OK) {
						controler.options.moduleToApply = moduleWizard.getResult();
						selectedModule.setText(controler.options.moduleToApply.getName());
						updateWizard();
					}
				}

			});

			// Ids are sorted by the label the list shows, so the user reads them alphabetically;
			// ids without a base module sort by the raw id, because getMainText returns it.
			List<String> baseModuleIds = new ArrayList<>(controler.getMdWithNoModulesPerBaseModuleId()
			        .keySet());
			Collections.sort(baseModuleIds, new Comparator<String>() {
				@Override
				public int compare(String o1, String o2) {
					return textProvider.getMainText(o1).compareTo(textProvider.getMainText(o2));
				}
			});
			baseModuleList.setInput(baseModuleIds);
		}

		/**
		 * Resets only the check marks and refreshes the viewer; the caller must clear
		 * mdModelsToUpdate itself, as performFinish does before calling this.
		 */
		public void fill() {
			fileViewer.setAllChecked(false);
			fileViewer.refresh(true, true);
		}

		private void createToolbar(ToolBar toolBar, final CheckboxTableViewer fileViewer) {
			// Check-all walks the table items, so it adds only the rows the current filter shows;
			// hidden files are not added.
			ToolItem checkAll = new ToolItem(toolBar, SWT.PUSH);
			checkAll.setImage(MdModuleManagerWizard.checkAll);
			checkAll.setToolTipText(Messages.MdModuleManagerWizard_14);

			checkAll.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					fileViewer.setAllChecked(true);
					for (TableItem item : fileViewer.getTable().getItems())
						controler.options.mdModelsToUpdate.add((IFile) item.getData());

					updateWizard();
				}
			});

			ToolItem unCheckAll = new ToolItem(toolBar, SWT.PUSH);
			unCheckAll.setImage(uncheckAll);
			unCheckAll.setToolTipText(Messages.MdModuleManagerWizard_15);

			// Uncheck-all clears the whole set, including files that were checked earlier and are
			// now hidden by a filter.
			unCheckAll.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					fileViewer.setAllChecked(false);
					controler.options.mdModelsToUpdate.clear();
					updateWizard();
				}
			});

			// Each filter item starts selected to match its flag; a click flips the flag and
			// refreshes the viewer so the filter runs again, and check marks on files it hides
			// stay in the set.
			ToolItem filterOk = new ToolItem(toolBar, SWT.CHECK);
			filterOk.setImage(okIcon);
			filterOk.setToolTipText(Messages.MdModuleManagerWizard_16);
			filterOk.setSelection(true);
			filterOk.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					showOk = !showOk;
					fileViewer.refresh(true);
				}
			});

			ToolItem filterWarning = new ToolItem(toolBar, SWT.CHECK);
			filterWarning.setImage(ModuleControler.warningIcon);
			filterWarning.setToolTipText(Messages.MdModuleManagerWizard_17);
			filterWarning.setSelection(true);
			filterWarning.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					showWarning = !showWarning;
					fileViewer.refresh(true);
				}
			});

			ToolItem filterError = new ToolItem(toolBar, SWT.CHECK);
			filterError.setImage(ModuleControler.errorIcon);
			filterError.setToolTipText(Messages.MdModuleManagerWizard_18);
			filterError.setSelection(true);
			filterError.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					showError = !showError;
					fileViewer.refresh(true);
				}
			});
		}

		/**
		 * The page is complete only when a module is chosen and at least one file is checked; for
		 * example, a module with zero files leaves Finish disabled.
		 */
		@Override
		public boolean isPageComplete() {
			if (controler.options != null && controler.options.moduleToApply != null
			        && !controler.options.mdModelsToUpdate.isEmpty()) {
				return true;
			}
			return false;
		}

		/**
		 * A missing module is reported before an empty file set; a null message clears the error,
		 * and updateButtons makes the container ask isPageComplete again.
		 */
		private void updateWizard() {
			String message = null;
			if (controler.options.moduleToApply == null)
				message = Messages.MdModuleManagerWizard_19;
			else if (controler.options.mdModelsToUpdate.isEmpty())
				message = Messages.MdModuleManagerWizard_20;

			setErrorMessage(message);
			getContainer().updateButtons();
		}

		public void performHelp() {
			PlatformUI.getWorkbench().getHelpSystem()
			        .displayHelpResource("com.zenriza.ui.help.redirects/designer/modules"); //$NON-NLS-1$
		}
	}

	/**
	 * The controler is built from this bundle's OSGi service context, so its injected services
	 * come from there.
	 */
	public MdModuleManagerWizard() {
		IEclipseContext ctx = EclipseContextFactory.getServiceContext(Activator.getDefault()
		        .getBundle().getBundleContext());

		controler = ContextInjectionFactory.make(UpgradeModuleControler.class,
		        ctx);
	}

	public UpgradeModuleControler getControler() {
		return controler;
	}

	@Override
	public void addPages() {
		// The page name is an internal id, not shown text; the title and description come from
		// Messages.
		page = new MainPage("Update Metadata Modules"); //$NON-NLS-1$

		page.setDescription(Messages.MdModuleManagerWizard_22);
		page.setTitle(Messages.MdModuleManagerWizard_23);

		addPage(page);
	}

	@Override
	public boolean performFinish() {
		try {
			// Only upgraders registered with type md and kind module qualify, and the first match
			// is used; if none exists, next throws and the outer catch logs and shows the error.
			Collection<ServiceReference<IModelUpgrader>> serviceReferences = Activator.getDefault()
			        .getBundle().getBundleContext()
			        .getServiceReferences(IModelUpgrader.class, "(&(type=md)(kind=module))"); //$NON-NLS-1$
			ServiceReference<IModelUpgrader> serviceReference = serviceReferences.iterator()
			        .next();
			final IModelUpgrader upgrader = Activator.getDefault().getBundle().getBundleContext()
			        .getService(serviceReference);
			try {
				// Every checked file maps, by its EMF URI, to the same chosen module; the
				// scheduling rule combines the files so the job locks only those resources.
				final Map<URI, IModule> modulesByUri = new HashMap<>();
				ISchedulingRule rule = null;
				for (IFile f : controler.options.mdModelsToUpdate) {
					modulesByUri.put(URIUtils.convertIPathToEMFURI2(f.getFullPath()),
					        controler.options.moduleToApply);
					rule = MultiRule.combine(f, rule);
				}

				final Job job = new WorkspaceJob(Messages.MdModuleManagerWizard_25) {

					@Override
					public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
						try {
							// The raw cast passes the URI-to-module map to the upgrader's
							// parameter type; any exception becomes an ERROR status carrying the
							// exception.
							upgrader.upgradeModels(modulesByUri.keySet(), (Map) modulesByUri, null, false);
						} catch (Exception ex) {

							ex.printStackTrace();
							return new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(),
							        ex.toString(), ex);
						} finally {

							// The finally block rebuilds the requirement state whether or not the
							// upgrade failed, and join waits for it, so file states are current
							// when this job ends; refresh failures are only printed.
							try {
								Job refreshJob = controler.getModuleRequirementService().createRefresh();
								refreshJob.schedule();
								refreshJob.join();
							} catch (Exception ex) {

								ex.printStackTrace();
							}
						}
						// Reached only when the upgrade did not throw, because the catch returns
						// its error status after the finally block has run.
						return Status.OK_STATUS;
					}
				};
				job.setRule(rule);
				// Marks the job as started by the user, so the platform may show its progress to
				// them.
				job.setUser(true);
				job.schedule();

				ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
				// The dialog runs in the UI thread and cannot be cancelled; it blocks the wizard
				// until the job has finished.
				dialog.run(false, false, new IRunnableWithProgress() {

					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						job.join();
					}
				});
				// After the join the result is set; on success the checked set is cleared and the
				// page's check marks are reset, so the next round starts empty.
				IStatus result = job.getResult();
				if (result.isOK()) {
					controler.options.mdModelsToUpdate.clear();
					page.fill();
				}
				// The status is always logged, and it is also shown to the user when it is not OK.
				StatusManager.getManager().handle(result,
				        result.isOK() ? StatusManager.LOG : StatusManager.LOG | StatusManager.SHOW);
			} finally {
				// The service reference is released in a finally block, even if building the map
				// or running the dialog throws.
				Activator.getDefault().getBundle().getBundleContext().ungetService(serviceReference);
			}
			// Returning false keeps the wizard open, so the user can upgrade files for another
			// base module.
			return false;
		} catch (Exception e) {

			// Errors outside the job, such as a missing upgrader service, are printed, logged and
			// shown, and the wizard stays open.
			e.printStackTrace();
			StatusManager.getManager().handle(
			        new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(),
			                e.toString(), e), StatusManager.LOG | StatusManager.SHOW);
			return false;
		}
	}

}
