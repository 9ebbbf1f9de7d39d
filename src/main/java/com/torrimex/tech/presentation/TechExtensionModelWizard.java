/*
 * A new-file wizard creates a "tech_ext" model that references other tech resources. The first
 * page picks the file and only accepts that extension; it starts in the selected folder or project
 * with a free default name. The second page fills contributedTechURI and is complete only when
 * that list is non-empty, so Finish stays disabled until at least one tech is chosen.
 * performFinish builds the model from that list and saves it in a workspace operation. It then
 * selects the new file in the active view and opens it in the default editor.
 */
package com.torrimex.tech.presentation;

import com.zenriza.ui.custom.out.common.properties.AbstractUnboundedControl;
import com.zenriza.ui.custom.out.dialog.TrimmedWizardNewFileCreationPage;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.tech.DocumentRoot;
import com.torrimex.tech.Tech;
import com.torrimex.tech.TechFactory;
import com.torrimex.tech.presentation.properties.Messages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * This is a simple wizard for creating a new model file.
 */
public class TechExtensionModelWizard extends Wizard implements INewWizard {
	/**
	 * Recorded by init and read in addPages to preset the container and the file name.
	 */
	protected IStructuredSelection selection;

	/**
	 * Remember the workbench during initialization.
	 */
	protected IWorkbench workbench;

	/**
	 * This just records the information.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The workbench is later used by performFinish to reach the active page and the editor
		// registry.
		this.selection = selection;
		this.workbench = workbench;
		setWindowTitle(TechEditorPlugin.INSTANCE.getString("_UI_Wizard_label")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(ExtendedImageRegistry.INSTANCE
				.getImageDescriptor(TechEditorPlugin.INSTANCE.getImage("full/wizban/NewTech"))); //$NON-NLS-1$
	}

	/**
	 * This is the file creation page.
	 */
	private TrimmedWizardNewFileCreationPage newFileCreationPage;

	/**
	 * The framework calls this to create the contents of the wizard.
	 */
	@Override
	public void addPages() {
		// Model File page
		//
		{
			newFileCreationPage = new TrimmedWizardNewFileCreationPage("Whatever", selection) {
				@Override
				protected boolean validatePage() {
					// Runs the base checks first, then rejects any other extension: "model.tech"
					// fails, and a name with no extension gives a null extension and fails too.
					if (super.validatePage()) {
						String extension = new Path(getFileName()).getFileExtension();
						if (!"tech_ext".equals(extension)) {
							String key = "_WARN_FilenameExtension"; //$NON-NLS-1$

							setErrorMessage(TechEditorPlugin.INSTANCE.getString(key, new Object[] { "tech_ext" })); //$NON-NLS-1$
							return false;
						}
						return true;
					}
					return false;
				}
			};
			newFileCreationPage.setTitle(TechEditorPlugin.INSTANCE.getString("_UI_TechModelWizard_label")); //$NON-NLS-1$
			newFileCreationPage.setDescription(TechEditorPlugin.INSTANCE.getString("_UI_TechModelWizard_description")); //$NON-NLS-1$
			newFileCreationPage.setFileName(TechEditorPlugin.INSTANCE
					.getString("_UI_TechEditorFilenameDefaultBase") + "." + "tech_ext"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			addPage(newFileCreationPage);
		}
		// Try and get the resource selection to determine a current directory for
		// the file dialog.
		//
		if (selection != null && !selection.isEmpty()) {
			// Get the resource...
			//
			Object selectedElement = selection.iterator().next();
			if (selectedElement instanceof IResource) {
				// Get the resource parent, if its a file.
				//
				IResource selectedResource = (IResource) selectedElement;
				// A selected file stands for its parent, so the new model goes next to it.
				if (selectedResource.getType() == IResource.FILE) {
					selectedResource = selectedResource.getParent();
				}

				// This gives us a directory...
				//
				if (selectedResource instanceof IFolder || selectedResource instanceof IProject) {
					// Set this for the container.
					//
					newFileCreationPage.setContainerFullPath(selectedResource.getFullPath());

					// Make up a unique new name here.
					//
					String defaultModelBaseFilename = TechEditorPlugin.INSTANCE
							.getString("_UI_TechEditorFilenameDefaultBase"); //$NON-NLS-1$
					String defaultModelFilenameExtension = "tech_ext"; //$NON-NLS-1$
					String modelFilename = defaultModelBaseFilename + "." + defaultModelFilenameExtension; //$NON-NLS-1$
					// Numbers the base name until no member of the container has it: if
					// base.tech_ext and base1.tech_ext exist, the result is base2.tech_ext.
					for (int i = 1; ((IContainer) selectedResource).findMember(modelFilename) != null; ++i) {
						modelFilename = defaultModelBaseFilename + i + "." + defaultModelFilenameExtension; //$NON-NLS-1$
					}
					newFileCreationPage.setFileName(modelFilename);
				}
			}
		}
		// Its isPageComplete is the one that gates Finish.
		TechExtentionModelPage modelPage = new TechExtentionModelPage("", Messages.TechExtensionModelWizard_10, null); //$NON-NLS-1$
		addPage(modelPage);
	}

	/**
	 * Get the file from the page.
	 */
	public IFile getModelFile() {
		// Joins the container path and the file name from the first page; createInitialModel also
		// uses it to name the model.
		return ResourcesPlugin.getWorkspace().getRoot()
				.getFile(newFileCreationPage.getContainerFullPath().append(newFileCreationPage.getFileName()));
	}

	/**
	 * Do the work after everything is specified.
	 */
	@Override
	public boolean performFinish() {
		try {
			// Remember the file.
			//
			final IFile modelFile = getModelFile();

			// Do the work within an operation.
			//
			WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
				@Override
				protected void execute(IProgressMonitor progressMonitor) throws InvocationTargetException {
					try {
						// Create a resource set.
						//
						ResourceSet resourceSet = new ResourceSetImpl();
						// The converter is set before the resource is created, so this resource
						// set uses it.
						resourceSet.setURIConverter(new InternalResourceURIConverter());

						// Get the URI of the model file.
						//
						URI fileURI = URI.createPlatformResourceURI(modelFile.getFullPath().toString(), true);

						// Create a resource for this file.
						//
						Resource resource = resourceSet.createResource(fileURI);

						// Add the initial model object to the contents.
						//
						EObject rootObject = createInitialModel();
						if (rootObject != null) {
							resource.getContents().add(rootObject);
						}

						// Save the contents of the resource to the file.
						//
						Map<Object, Object> options = new HashMap<Object, Object>();
						options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
						// Errors while building or saving stop performFinish, which logs them
						// and keeps the wizard open.
						resource.save(options);
					} catch (Exception exception) {
						throw new InvocationTargetException(exception);
					} finally {
						// Ends the progress report whether the save worked or failed.
						progressMonitor.done();
					}
				}
			};

			// fork false runs the operation in the UI thread, and cancelable false means the user
			// cannot cancel it.
			getContainer().run(false, false, operation);

			// Select the new file resource in the current view.
			//
			IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
			IWorkbenchPage page = workbenchWindow.getActivePage();
			final IWorkbenchPart activePart = page.getActivePart();
			if (activePart instanceof ISetSelectionTarget) {
				final ISelection targetSelection = new StructuredSelection(modelFile);
				// Deferred to the display's event loop, so the reveal runs after performFinish has
				// returned.
				getShell().getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						((ISetSelectionTarget) activePart).selectReveal(targetSelection);
					}
				});
			}

			// Open an editor on the new file.
			//
			try {
				page.openEditor(new FileEditorInput(modelFile),
						workbench.getEditorRegistry().getDefaultEditor(modelFile.getFullPath().toString()).getId());
			} catch (PartInitException exception) {
				// The file is already saved at this point; only the editor failed to open, and
				// returning false keeps the wizard open.
				MessageDialog.openError(workbenchWindow.getShell(),
						TechEditorPlugin.INSTANCE.getString("_UI_OpenEditorError_label"), exception.getMessage()); //$NON-NLS-1$
				return false;
			}

			return true;
		} catch (Exception exception) {
			// Includes a failed save, which the operation rethrows as an
			// InvocationTargetException.
			TechEditorPlugin.INSTANCE.log(exception);
			return false;
		}
	}

	/**
	 * Builds a tech model that references each contributed tech.
	 */
	private EObject createInitialModel() {
		// Each chosen URI becomes an unresolved AnyType proxy in the tech's extended references. A
		// URI with a fragment is used as it is. Otherwise the cache service's source id X is used
		// to build the proxy URI "foo#X?fileId=X?".
		DocumentRoot root = TechFactory.eINSTANCE.createDocumentRoot();
		Tech tech = TechFactory.eINSTANCE.createTech();
		for (URI u : contributedTechURI) {
			AnyType ref = XMLTypeFactory.eINSTANCE.createAnyType();
			if (u.fragment() != null) {
				((InternalEObject) ref).eSetProxyURI(u);
			} else {
				String selectedId = E4InjectorHelper.getService(ICacheService.class).getSourceId(u);
				((InternalEObject) ref).eSetProxyURI(URI.createURI("foo#" + selectedId + "?fileId=" + selectedId + "?")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			tech.getExtendedRefs().add(ref);
		}
		root.setTech(tech);
		// Taken from the file name without its extension: "Sample.tech_ext" gives the name
		// "Sample" and the id "__EXT_SAMPLE".
		tech.setName(getModelFile().getLocation().removeFileExtension().lastSegment());
		tech.setId("__EXT_" + tech.getName().toUpperCase());
		return root;
	}

	/**
	 * Page for choosing the techs the new extension contributes to.
	 */
	class TechExtentionModelPage extends WizardPage {
		protected TechExtentionModelPage(String pageName, String title, ImageDescriptor titleImage) {
			super(pageName, title, titleImage);
		}

		@Override
		public boolean isPageComplete() {
			// Reads the list shared with createInitialModel, so adding or removing entries changes
			// whether Finish is enabled.
			return !contributedTechURI.isEmpty();
		}

		@Override
		public void createControl(Composite parent) {
			Composite main = new Composite(parent, SWT.NONE);
			main.setLayout(new GridLayout(2, false));
			Label l = new Label(main, SWT.NONE);
			l.setText(Messages.TechExtensionModelWizard_0);
			l.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1));
			ToolBar tb = new ToolBar(main, SWT.NONE);
			tb.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 2, 1));
			final ToolItem add = new ToolItem(tb, SWT.PUSH);
			add.setToolTipText(Messages.TechExtensionModelWizard_1);
			add.setImage(AbstractUnboundedControl.addIcon);
			final ToolItem del = new ToolItem(tb, SWT.PUSH);
			del.setToolTipText(Messages.TechExtensionModelWizard_2);
			del.setEnabled(false);
			del.setImage(AbstractUnboundedControl.delIcon);
			final TableViewer v = new TableViewer(main, SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
			v.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
			v.setContentProvider(new ArrayContentProvider());
			// Shows the last path segment without fragment or extension, plus the source id, so
			// ".../Core.tech" becomes "Core(X)". The sorter and the add dialog reuse this text.
			v.setLabelProvider(new LabelProvider() {
				@Override
				public String getText(Object element) {
					URI u = (URI) element;
					String id = E4InjectorHelper.getService(ICacheService.class).getSourceId(u);
					return u.trimFragment().trimFileExtension().lastSegment() + "(" + id + ")";
				}
			});
			v.addSelectionChangedListener(new ISelectionChangedListener() {

				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					// Delete is enabled only while a row is selected.
					del.setEnabled(!event.getSelection().isEmpty());
				}
			});
			v.setSorter(new ViewerSorter() {
				@Override
				public int compare(Viewer viewer, Object e1, Object e2) {
					String s1 = ((LabelProvider) v.getLabelProvider()).getText(e1);
					String s2 = ((LabelProvider) v.getLabelProvider()).getText(e2);
					return s1.compareTo(s2);
				}

			});
			// The viewer shows the live list, so each change to it needs only a refresh.
			v.setInput(contributedTechURI);
			del.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Refreshing and updating the buttons after removal lets Finish turn off once
					// the list is empty.
					contributedTechURI.removeAll(((IStructuredSelection) v.getSelection()).toList());
					v.refresh(true, true);
					getContainer().updateButtons();
				}

			});
			add.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					ListDialog ld = new ListDialog(v.getControl().getShell()) {
						@Override
						protected int getTableStyle() {
							// SWT.MULTI lets several techs be picked in one dialog.
							return SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
						}
					};
					ld.setLabelProvider((ILabelProvider) v.getLabelProvider());
					ld.setContentProvider(new ArrayContentProvider());
					List allTechs = E4InjectorHelper.getService(ICacheService.class)
							.findResourceURI("(.)*.(tech|tech_ext)");
					// Candidates already in the list are dropped, so the dialog cannot add the
					// same URI twice.
					allTechs.removeAll(contributedTechURI);
					Collections.sort(allTechs, new Comparator() {
						@Override
						public int compare(Object o1, Object o2) {
							String s1 = ((LabelProvider) v.getLabelProvider()).getText(o1);
							String s2 = ((LabelProvider) v.getLabelProvider()).getText(o2);
							return s1.compareTo(s2);
						}
					});
					ld.setInput(allTechs);
					ld.setInitialElementSelections((List) v.getInput());
					if (ld.open() == WizardDialog.OK) {
						for (Object element : ld.getResult()) {
							contributedTechURI.add((URI) element);
						}
						v.refresh(true, true);
						// Finish may become enabled now that the list can be non-empty.
						getContainer().updateButtons();
					}
				}

			});
			setControl(main);
		}
	}

	/**
	 * Filled on the second page and read by createInitialModel when the wizard finishes; it starts
	 * empty.
	 */
	private List<URI> contributedTechURI = new ArrayList<URI>();
}
