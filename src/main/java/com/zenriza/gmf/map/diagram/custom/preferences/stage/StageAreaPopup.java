package com.zenriza.gmf.map.diagram.custom.preferences.stage;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.views.navigator.ResourceComparator;

/**
 * Popup to choose a Staging Area among the ones defined in the Model.
 */
public class StageAreaPopup {

	/** The tree viewer */
	TreeViewer viewer;

	/** The special parent used in the tree to group library files */
	static final String INTERNAL_RESOURCE_FOLDER = Messages.StageAreaPopup_0;

	/** Resource manager */
	LocalResourceManager resourceManager = new LocalResourceManager(JFaceResources.getResources());

	/** Resulting selected Staging */
	StagingAreaDescriptor result;
	
	/** Resulting preference flag */
	boolean isPreferred = false;
	
	/**
	 * Creates and opens the dialog to select a Staging Area.
	 * @param parent the parent window
	 * @param position the dialog position. null to place it at the cursor location.
	 * @param savePreferred if true, displays a checkbox to save the preference for the selected object.
	 */
	public void open(Shell parent, Point position, boolean savePreferred) {
		Dialog dialog = new Dialog(parent) {

			@Override
			protected void initializeBounds() {

				// The size is fixed at 800x600. With no position given, the dialog opens at the
				// cursor.
				getShell().setSize(800, 600);
				getShell().setLocation(position == null ? parent.getDisplay().getCursorLocation() : position);
			}

			/*
			 * (non-Javadoc)
			 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
			 */
			@Override
			protected void configureShell(Shell newShell) {

				newShell.setText(Messages.StageAreaPopup_1);
				super.configureShell(newShell);
			}

			@Override
			protected Control createDialogArea(Composite parent) {

				Composite c = new Composite(parent, SWT.NONE);
				c.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
				c.setLayout(new GridLayout());
				c.setLayoutData(new GridData(GridData.FILL_BOTH));
				viewer = new TreeViewer(c, SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
				viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
				// The comparator sorts each level by name after the content provider returns its
				// elements.
				viewer.setComparator(new ResourceComparator(ResourceComparator.NAME));
				if (savePreferred) {
					Button preferred = new Button(c, SWT.CHECK);
					preferred.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
					preferred.setText(Messages.StageAreaPopup_2);
					preferred.setLayoutData(new GridData());
					preferred.addSelectionListener(new SelectionAdapter() {

						/*
						 * (non-Javadoc)
						 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
						 */
						@Override
						public void widgetSelected(SelectionEvent e) {
							// This is only updated when the box is toggled, so it stays false if
							// the checkbox is never shown or never clicked.
							isPreferred = preferred.getSelection();
						}
					});
				}

				viewer.addSelectionChangedListener(new ISelectionChangedListener() {

					/*
					 * (non-Javadoc)
					 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
					 */
					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						Button ok = getButton(OK);
						if (event.getSelection().isEmpty()) {
							ok.setEnabled(false);
						} else {
							Object o = event.getStructuredSelection().getFirstElement();
							ok.setEnabled(o instanceof StagingAreaDescriptor);
							// Only a StagingAreaDescriptor enables OK and becomes the result.
							// Selecting a folder or file clears it.
							if (ok.isEnabled()) {
								result = (StagingAreaDescriptor) o;
							} else {
								result = null;
							}
						}
					}

				});
				viewer.addDoubleClickListener(new IDoubleClickListener() {

					/*
					 * (non-Javadoc)
					 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
					 */
					@Override
					public void doubleClick(DoubleClickEvent event) {
						// A double-click on a Staging Area confirms it as OK does.
						if (result != null) {
							okPressed();
						}
					}
				});

				// Finds all the Staging Areas registered in the registry
				IRegistryService.IRegistry<StagingAreaDescriptor> reg = E4InjectorHelper.getService(IRegistryService.class)
						.getRegistry(StagingAreaDescriptor.class);
				// Maps Files to the list of Staging Areas they provide
				HashMap<Object, List<StagingAreaDescriptor>> providingFiles = new HashMap<>();
				// Builds the List of all parent Resources to display. Note that External resource files will be put in a
				// special internal dummy parent folder.
				Set<IResource> resources = new HashSet<>();
				for (StagingAreaDescriptor d : reg.getAll()) {
					String modelId = d.getRegistrationKey().getProviderFileID();
					URI uri = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(modelId);
					// A descriptor whose provider file ID resolves to no URI is left out of the
					// tree.
					if (uri != null) {
						if (uri.isPlatformResource()) {
							IFile f = Util.convertEMFURIToFile(uri);
							List<StagingAreaDescriptor> l = providingFiles.get(f);
							if (l == null) {
								providingFiles.put(f, l = new ArrayList<>());
							}
							l.add(d);
							// Parents are walked only the first time a file is seen. The walk
							// stops at the workspace root, which is neither a folder nor a
							// project.
							if (resources.add(f)) {
								// Add all the parents as well
								for (IResource r = f.getParent(); r instanceof IFolder || r instanceof IProject; r = r.getParent()) {
									resources.add(r);
								}
							}
						} else {
							// Any URI outside the workspace is grouped under the
							// INTERNAL_RESOURCE_FOLDER string, which serves both as the map key
							// and as the tree element.
							List<StagingAreaDescriptor> l = providingFiles.get(INTERNAL_RESOURCE_FOLDER);
							if (l == null) {
								providingFiles.put(INTERNAL_RESOURCE_FOLDER, l = new ArrayList<>());
							}
							l.add(d);
						}
					}
				}
				viewer.setContentProvider(new ITreeContentProvider() {

					/*
					 * (non-Javadoc)
					 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
					 */
					@Override
					public boolean hasChildren(Object element) {
						// Every resource reports children, including files that provide Staging
						// Areas. Descriptors are leaves.
						if (element instanceof IResource || INTERNAL_RESOURCE_FOLDER.equals(element)) {
							return true;
						} else {
							return false;
						}
					}

					/*
					 * (non-Javadoc)
					 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
					 */
					@Override
					public Object getParent(Object element) {
						return null;
					}

					/*
					 * (non-Javadoc)
					 * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
					 */
					@Override
					public Object[] getElements(Object inputElement) {
						// The input is the providingFiles map, whose keys are IFiles and the
						// INTERNAL_RESOURCE_FOLDER string. Each file is replaced by its project
						// and gathered into a set, so two files in the same project give one
						// top-level entry, next to the internal folder.
						Collection<Object> files = ((HashMap<Object, List<StagingAreaDescriptor>>) inputElement).keySet();
						// Bring back the Projects
						Set<Object> s = files.stream().map(f -> (f instanceof IResource) ? ((IResource) f).getProject() : f).collect(Collectors.toSet());
						List<Object> res = s.stream().collect(Collectors.toList());
						res.sort((f1, f2) -> {
							if (f1 instanceof IFile) {
								if (f2 instanceof IFile) {
									return ((IFile) f1).getFullPath().toString().compareTo(((IFile) f2).getFullPath().toString());
								} else {
									return -1;
								}
							} else {
								return 1;
							}
						});
						return res.toArray(new Object[res.size()]);
					}

					/*
					 * (non-Javadoc)
					 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
					 */
					@Override
					public Object[] getChildren(Object parentElement) {
						// Files and the internal folder list their Staging Areas. Any other
						// container lists only members found in resources, so folders that lead to
						// no providing file stay hidden.
						if (parentElement instanceof IFile || INTERNAL_RESOURCE_FOLDER.equals(parentElement)) {
							Collection c = providingFiles.get(parentElement);
							return c.toArray(new Object[c.size()]);
						} else {
							List<IResource> res = new ArrayList<>();
							try {
								for (IResource r : ((IContainer) parentElement).members()) {
									if (resources.contains(r)) {
										res.add(r);
									}
								}
							} catch (CoreException ex) {
								ex.printStackTrace();
							}
							return res.toArray();
						}
					}
				});
				viewer.setLabelProvider(new LabelProvider() {

					HashMap<String, ImageDescriptor> descriptorsMap = new HashMap<>();

					/*
					 * (non-Javadoc)
					 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
					 */
					@Override
					public String getText(Object element) {
						if (element instanceof IResource) {
							return ((IResource) element).getName();
						} else if (element instanceof StagingAreaDescriptor) {
							return ((StagingAreaDescriptor) element).getLabel();
						}
						return super.getText(element);
					}

					/*
					 * (non-Javadoc)
					 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
					 */
					@Override
					public Image getImage(Object element) {
						// This branch is tested first, so any adaptable element takes it, and the
						// element must adapt to IWorkbenchAdapter.
						if (element instanceof IAdaptable) {
							// This is a IResource. Use the standard behavior
							ImageDescriptor descriptor = ((IWorkbenchAdapter) ((IAdaptable) element).getAdapter(IWorkbenchAdapter.class))
									.getImageDescriptor(element);
							if (descriptor == null) {
								return null;
							}
							// Images come from resourceManager, which creates each one once per
							// descriptor.
							return (Image) resourceManager.get(descriptor);
						} else if (element instanceof StagingAreaDescriptor) {
							// This is a Staging Area definition. Find its icon from the associated level
							ImageDescriptor desc = descriptorsMap.get(((StagingAreaDescriptor) element).getLvlDefType());
							// Descriptors are cached per level type, but only when an image was
							// found, so a type without an image is looked up again on each call.
							if (desc == null) {
								LevelCodeInfo lvlInfo = null;
								// Find Levels codes that have the same type
								IRegistryService.IRegistry<LevelCodeInfo> reg = E4InjectorHelper.getService(IRegistryService.class)
										.getRegistry(LevelCodeInfo.class);
								List<LevelCodeInfo> l = reg.find(new LevelCodeInfo.LevelCodeMatcher(((StagingAreaDescriptor) element).getLvlDefType()));
								if (l != null && !l.isEmpty()) {
									// The first level with a non-default icon wins. If only
									// default icons exist, the last level that has an image URI is
									// used.
									for (LevelCodeInfo i : l) {
										if (i.getImageURI() != null) {
											lvlInfo = i;
											// Found something that is not the default icon so we are good
											if (!lvlInfo.getImageURI().toString().endsWith("default_icon.gif")) { //$NON-NLS-1$
												break;
											}
										}
									}
								}
								if (lvlInfo != null) {
									try {
										descriptorsMap.put(((StagingAreaDescriptor) element).getLvlDefType(),
												desc = ImageDescriptor.createFromURL(new URL(lvlInfo.getImageURI().toString())));
									} catch (MalformedURLException e) {
										e.printStackTrace();
									}
								}
							}
							if (desc != null) {
								return (Image) resourceManager.get(desc);
							}
						}
						return super.getImage(element);
					}

				});
				// The map itself is the input. getElements casts it back.
				viewer.setInput(providingFiles);

				return c;
			}

			/*
			 * (non-Javadoc)
			 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
			 */
			@Override
			protected void createButtonsForButtonBar(Composite parent) {
				super.createButtonsForButtonBar(parent);
				// This must follow the super call, which creates the OK button.
				getButton(OK).setText(Messages.StageAreaPopup_3);
			}

			@Override
			protected void cancelPressed() {
				// Cancelling clears the selection so that getStagingAreaDescriptor returns null.
				// isPreferred keeps its value.
				result = null;
				super.cancelPressed();
			}

		};
		// The dialog blocks until it closes, so isPreferred and getStagingAreaDescriptor can be
		// read right after this returns. Closing it other than by OK clears the selection.
		if (dialog.open() != Dialog.OK) {
			result = null;
		}
	}

	/**
	 * Returns whether the selected Staging Area should be saved as the preferred one
	 * @return true if the preference checkbox was checked.
	 */
	public boolean isPreferred() {
		return isPreferred;
	}

	/**
	 * Returns the Staging Area last selected by this dialog
	 * @return the StagingAreaDescriptor selected. null if no selection was made.
	 */
	public StagingAreaDescriptor getStagingAreaDescriptor() {
		return result;
	}
}
