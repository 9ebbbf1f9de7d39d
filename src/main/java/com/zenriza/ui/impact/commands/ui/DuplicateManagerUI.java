/*
 * Presents, in a resizable dialog, workspace files that a cache service reports as duplicated, and
 * lets the user compare one with a chosen duplicate or replace it. The file-to-duplicates map is
 * built from the cache service's URI map before the dialog opens, and both tree filters read it.
 * The left tree shows only files that are map keys. The right tree shows only the duplicates of
 * the left selection and refreshes whenever that selection changes. Double-clicking on the right
 * shows a side-by-side comparison below the trees, and OK asks the workspace synchronizer to
 * replace the left file with the right one, then rebuilds the map and refreshes both trees.
 */
package com.zenriza.ui.impact.commands.ui;

import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.impact.Activator;
import com.zenriza.ui.impact.Messages;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.ResourceNode;
import org.eclipse.compare.structuremergeviewer.Differencer;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.navigator.CommonViewer;

public class DuplicateManagerUI {

	/**
	 * Left tree over the workspace root, filtered to files that are keys of input and to folders
	 * that contain one.
	 */
	private CommonViewer duplicatedViewer;

	/**
	 * Right tree, filtered to the duplicates listed in input for the left tree's first selected
	 * element; it is empty while nothing is selected on the left.
	 */
	private CommonViewer duplicateViewer;

	/**
	 * Created lazily by open and reused across openings until dispose; it creates every composite
	 * and label in the dialog.
	 */
	private FormToolkit toolkit;

	/**
	 * Maps each duplicated workspace file to the files reported as its duplicates; it is rebuilt
	 * from scratch by initInput and read by both filters.
	 */
	private HashMap<IResource, List<IResource>> input;

	/**
	 * Stack-layout area spanning both columns below the trees; its top control is either the
	 * current comparison or a label shown when no comparison result exists.
	 */
	private Composite container;

	/**
	 * The OK button is enabled only while the right tree selects a file, and pressing OK replaces
	 * without closing the dialog, so several replacements can be made in one session.
	 */
	private class DuplicateDialog extends Dialog {

		public DuplicateDialog(Shell sh) {
			super(sh);
		}

		@Override
		protected int getShellStyle() {
			return super.getShellStyle() | SWT.RESIZE;
		}

		@Override
		protected void initializeBounds() {
			super.initializeBounds();
			getShell().setSize(800, 600);
			getShell().setText(Messages.DuplicateManagerUI_0);
			// Expanding here, after the viewers have their input, shows every matching file
			// without manual drilling.
			duplicatedViewer.expandAll();
			duplicateViewer.expandAll();
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			// The composite returned by createViewers is a two-column grid, so the container added
			// to it spans two columns to sit below both trees.
			Control c = createViewers(parent);
			GridDataFactory.fillDefaults().grab(true, true).applyTo(c);
			container = toolkit.createComposite((Composite) c);
			container.setLayout(new StackLayout());
			GridDataFactory.fillDefaults().grab(true, true).span(2, 1).applyTo(container);
			duplicateViewer.addSelectionChangedListener(new ISelectionChangedListener() {

				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					if (!event.getSelection().isEmpty()) {
						if (((IResource) ((IStructuredSelection) event.getSelection()).getFirstElement()).getType() == IResource.FILE) {
							// Button 0 is the OK button, since IDialogConstants.OK_ID is 0.
							getButton(0).setEnabled(true);
							return;
						}
					}
					getButton(0).setEnabled(false);
				}
			});
			return c;
		}

		@Override
		protected void createButtonsForButtonBar(Composite parent) {
			super.createButtonsForButtonBar(parent);
			Button b = getButton(IDialogConstants.OK_ID);
			b.setText(Messages.DuplicateManagerUI_1);
			// Disabled until the right-tree listener sees a file selected, because okPressed casts
			// that selection to IFile.
			b.setEnabled(false);
			getButton(IDialogConstants.CANCEL_ID).setText(Messages.DuplicateManagerUI_2);
		}

		@SuppressWarnings("restriction")
		@Override
		protected void okPressed() {
			// When no cache service is registered, pressing OK does nothing.
			ICacheService cacheService = PlatformUI.getWorkbench().getService(ICacheService.class);
			if (cacheService != null) {
				IFile r = (IFile) ((IStructuredSelection) duplicatedViewer.getSelection()).getFirstElement();
				URI curURI = Util.convertIFileToEMFURI(r);
				// r is reused: it now holds the replacement file, which the left tree selects
				// after the refresh.
				r = (IFile) ((IStructuredSelection) duplicateViewer.getSelection()).getFirstElement();
				URI replacementURI = Util.convertIFileToEMFURI(r);
				try {
					ICacheService.IWorkspaceSynchronizer synchronizer = E4InjectorHelper.getService(ICacheService.IWorkspaceSynchronizer.class);
					// Replaces the resource at curURI with the one at replacementURI; any failure
					// is logged to the plugin log and the trees keep their previous state.
					synchronizer.handleReplace(curURI, replacementURI);
					// The map is rebuilt after the replacement so that both filters see the
					// updated duplicate set before the trees refresh.
					initInput();
					duplicatedViewer.refresh();
					duplicatedViewer.expandAll();
					duplicateViewer.refresh();
					duplicateViewer.expandAll();
					// Selecting the replacement on the left fires the left tree's listener, which
					// refreshes the right tree to show that file's duplicates.
					duplicatedViewer.setSelection(new StructuredSelection(r));
					duplicatedViewer.reveal(r);
				} catch (Exception ex) {
					Activator.getDefault().getLog().log(new Status(Status.ERROR, "com.zenriza.ui.impact", "Failed to replace by duplicate", ex)); //$NON-NLS-1$
				}
			}
		}
	}

	/**
	 * Builds the two labelled trees side by side, both rooted at the workspace root, and installs
	 * the filters and listeners that tie them to input.
	 */
	private Control createViewers(Composite parent) {
		Composite c = toolkit.createComposite(parent);
		GridLayoutFactory.swtDefaults().numColumns(2).equalWidth(true).applyTo(c);
		Label l = toolkit.createLabel(c, Messages.DuplicateManagerUI_4);
		GridDataFactory.swtDefaults().applyTo(l);
		l = toolkit.createLabel(c, Messages.DuplicateManagerUI_5);
		GridDataFactory.swtDefaults().applyTo(l);

		duplicatedViewer = new CommonViewer("org.eclipse.ui.navigator.ProjectExplorer", c, //$NON-NLS-1$
				SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridDataFactory.fillDefaults().applyTo(duplicatedViewer.getControl());
		duplicatedViewer.getNavigatorContentService().getActivationService()
				.activateExtensions(new String[] { "org.eclipse.ui.navigator.resourceContent", "org.eclipse.jdt.java.ui.javaContent" }, true); //$NON-NLS-1$
		duplicatedViewer.getNavigatorContentService().update();
		// The right filter depends on the left selection, so the right tree must be refiltered on
		// every change.
		duplicatedViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				duplicateViewer.refresh();
				duplicateViewer.expandAll();
			}
		});
		duplicatedViewer.addFilter(new ViewerFilter() {

			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof IFile) {
					// Uses key membership only; the lists of duplicates play no part in the left
					// tree.
					return input.keySet().contains(element);
				} else if (element instanceof IContainer) {
					return checkFolder((IContainer) element);
				} else {
					return true;
				}
			}

			// Shows a folder only if it holds a duplicated file, skipping generated folders
			private boolean checkFolder(IContainer f) {
				if (f.getName().equals("indy.build") || f.getName().equals("indy.diagram")) {
					return false;
				}
				try {
					for (IResource m : f.members()) {
						if (m instanceof IFile) {
							if (input.keySet().contains(m)) {
								return true;
							}
						} else if (m instanceof IContainer) {
							if (checkFolder((IContainer) m)) {
								return true;
							}
						}
					}
				} catch (Exception e) {
				}
				return false;
			}
		});

		duplicateViewer = new CommonViewer("org.eclipse.ui.navigator.ProjectExplorer", c, //$NON-NLS-1$
				SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		duplicateViewer.getNavigatorContentService().getActivationService()
				.activateExtensions(new String[] { "org.eclipse.ui.navigator.resourceContent", "org.eclipse.jdt.java.ui.javaContent" }, true); //$NON-NLS-1$

		duplicateViewer.getNavigatorContentService().update();

		duplicateViewer.addDoubleClickListener(new IDoubleClickListener() {

			// Holds the last comparison control so that it can be disposed before the next one is
			// built.
			Control formerControl = null;

			@Override
			public void doubleClick(DoubleClickEvent event) {
				IProgressMonitor monitor = Job.getJobManager().createProgressGroup();
				try {
					// Disposing first stops comparison controls from piling up in the stack
					// container.
					if (formerControl != null) {
						formerControl.dispose();
						formerControl = null;
					}
					CompareConfiguration conf = new CompareConfiguration();
					conf.setLeftLabel(Messages.DuplicateManagerUI_14);
					conf.setRightLabel(Messages.DuplicateManagerUI_15);
					conf.setLeftEditable(false);
					conf.setRightEditable(false);
					CompareEditorInput compareInput = new CompareEditorInput(conf) {

						@Override
						protected Object prepareInput(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							IFile cur = (IFile) ((IStructuredSelection) duplicatedViewer.getSelection()).getFirstElement();
							IFile duplicate = (IFile) ((IStructuredSelection) duplicateViewer.getSelection()).getFirstElement();
							ResourceNode node = new ResourceNode(cur);
							ResourceNode node1 = new ResourceNode(duplicate);
							Differencer d = new Differencer();
							// Compares the left selection with the right selection as resource
							// contents; the two-way comparison uses no ancestor.
							return d.findDifferences(false, monitor, null, null, node, node1);
						}
					};
					compareInput.run(monitor);
					formerControl = compareInput.createContents(container);
					((StackLayout) container.getLayout()).topControl = formerControl;
					// A null result means the comparer found nothing to show, so a message label
					// replaces the comparison as the top control.
					if (compareInput.getCompareResult() == null) {
						Label l = toolkit.createLabel(container, Messages.DuplicateManagerUI_16);
						((StackLayout) container.getLayout()).topControl = l;
					}
					container.layout(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		duplicateViewer.addFilter(new ViewerFilter() {

			public boolean isDuplicate(IFile f) {
				// Looks up the left tree's first selected element; the lookup gives null when that
				// element is not a key, and the check then hides the file.
				List<IResource> duplicates = input.get(((IStructuredSelection) duplicatedViewer.getSelection()).getFirstElement());
				return duplicates != null && duplicates.contains(f);
			}

			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				// With no left selection nothing is shown, which also protects isDuplicate from an
				// empty selection.
				if (duplicatedViewer.getSelection().isEmpty()) {
					return false;
				}
				if (element instanceof IFile) {
					return isDuplicate((IFile) element);
				} else if (element instanceof IContainer) {
					return checkFolder((IContainer) element);
				} else {
					return true;
				}
			}

			private boolean checkFolder(IContainer f) {
				if (f.getName().equals("indy.build") || f.getName().equals("indy.diagram")) {
					return false;
				}
				try {
					for (IResource m : f.members()) {
						if (m instanceof IFile) {
							if (isDuplicate((IFile) m)) {
								return true;
							}
						} else if (m instanceof IContainer) {
							if (checkFolder((IContainer) m)) {
								return true;
							}
						}
					}
				} catch (Exception e) {
				}
				return false;
			}
		});
		GridDataFactory.fillDefaults().grab(false, true).applyTo(duplicateViewer.getControl());

		// Both trees take the same root, and the filters decide what each one shows.
		duplicatedViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		duplicateViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		return c;
	}

	/**
	 * Resolves each URI key and each value of the cache service's duplicate map to a workspace
	 * file and skips any URI that resolves to null. If two key URIs resolve to the same file,
	 * their duplicates are merged into one list, for example keys a and b both mapping to file F
	 * with duplicates [x] and [y] give F -> [x, y].
	 */
	private void initInput() {
		input = new HashMap<IResource, List<IResource>>();
		Map<URI, List<URI>> map = E4InjectorHelper.getService(ICacheService.class).getDuplicatedResources();
		for (URI uri : map.keySet()) {
			IFile k = Util.convertEMFURIToFile(uri);
			if (k == null) {
				continue;
			}
			List<IResource> l = input.get(k);
			if (l == null) {
				input.put(k, l = new ArrayList<IResource>());
			}
			for (URI u : map.get(uri)) {
				IFile v = Util.convertEMFURIToFile(u);
				if (v == null) {
					continue;
				}
				l.add(v);
			}
		}
	}

	/**
	 * Rebuilds the map before the dialog creates its viewers, since their filters read input
	 * during the first layout; it uses the active workbench window's shell as both the parent and
	 * the display source.
	 */
	public void open() {
		initInput();
		// Only one toolkit is created per instance, and dispose clears it so that a later open
		// makes a new one.
		if (toolkit == null) {
			toolkit = new FormToolkit(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay());
		}
		DuplicateDialog dial = new DuplicateDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		dial.open();

	}

	/**
	 * Releases the toolkit's resources; call it only after open has created the toolkit.
	 */
	public void dispose() {
		toolkit.dispose();
		toolkit = null;
	}
}
