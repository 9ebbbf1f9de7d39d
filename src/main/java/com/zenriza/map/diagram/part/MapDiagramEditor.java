/*
 * Provides the graphical editor for mapping diagrams. init turns the workbench input into a
 * semantic resource URI and an editing-domain ID, and createEditingDomain either reuses a
 * registered domain with that ID or creates and registers one. Viewer setup installs a context
 * menu, a text drag source, two drop targets and a delegating selection provider, and the help
 * provider listens to that selection provider to pick help topics. Saving runs the diagram save
 * and a mapping prebuild inside a workspace job that the caller waits on. Teardown is split
 * between customizedPreDispose, which releases pages, resources, undo contexts and domains, and
 * customizedPostDispose, which detaches viewer listeners and registries.
 */
package com.zenriza.map.diagram.part;

import com.zenriza.gmf.map.diagram.custom.MappingURIEditorInput;
import com.zenriza.gmf.map.diagram.custom.search.SearchBar;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.Template;
import com.zenriza.map.Variable;
import com.zenriza.map.util.IMapResource;
import com.zenriza.ui.custom.out.DropTargetListener;
import com.zenriza.ui.custom.out.EditorInputManager;
import com.zenriza.ui.custom.out.IAsynchDisplayable;
import com.zenriza.ui.custom.out.IMetaDataModelProvider;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.emf.SharedResourceDisposer;
import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;
import com.zenriza.ui.custom.out.fixes.FixedDiagramEditor;
import com.zenriza.ui.custom.out.incubation.IncubationOption;
import com.zenriza.ui.custom.out.listener.EditorListenerRegistry;
import com.zenriza.ui.custom.out.search.OutlineWithSearchBar;
import com.zenriza.ui.help.IHelpEntries;
import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;

import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.IWorkspaceCommandStack;
import org.eclipse.emf.workspace.impl.WorkspaceCommandStackImpl;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDragSourceListener;
import org.eclipse.gmf.runtime.common.ui.services.marker.MarkerNavigationService;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.properties.views.PropertiesBrowserPage;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.impl.DiagramImpl;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorMatchingStrategy;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISourceProvider;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.internal.services.WorkbenchSourceProvider;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.ShowInContext;
import org.eclipse.ui.services.ISourceProviderService;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * Mapping Diagram
 */
public class MapDiagramEditor extends FixedDiagramEditor implements IGotoMarker, IAsynchDisplayable,
		IEditingDomainProvider, IMetaDataModelProvider {

	/**
	 * ID of the editor.
	 */
	public static final String ID = "com.zenriza.map.diagram.part.MapDiagramEditorID";//$NON-NLS-1$

	/**
	 * ID of the editor's context.
	 */
	public static final String CONTEXT_ID = "com.zenriza.map.diagram.ui.diagramContext"; //$NON-NLS-1$

	/**
	 * Provides editor-specific help depending on the current selection.
	 */
	private class HelpContextProvider implements ISelectionChangedListener {

		/**
		 * Weak so this listener does not keep the viewer control reachable; selectionChanged skips
		 * setting help once the control has been collected.
		 */
		private WeakReference<Control> controlRef;

		/**
		 * Constructor
		 *
		 * @param provider
		 *            current selection provider
		 */
		public HelpContextProvider(ISelectionProvider provider) {
			// The reference must be set before the initial selectionChanged call below, because
			// that call reads it.
			controlRef = new WeakReference<Control>(getGraphicalViewer().getControl());
			// Seeds the help topic from the selection that already exists, before any change event
			// arrives.
			selectionChanged(new SelectionChangedEvent(getGraphicalViewer(), provider.getSelection()));
			provider.addSelectionChangedListener(this);
		}

		/**
		 * Returns a "context ID" dependent of the editor's current context
		 *
		 * @return a "context ID" dependent of the editor's current context
		 */
		private String getHelpContextId(ISelection selection) {
			// A selection that is not structured yields null, which selectionChanged passes to
			// setHelp as the help ID.
			if (selection instanceof IStructuredSelection) {
				String helpId = null;
				final IStructuredSelection ss = (IStructuredSelection) selection;

				// A Template gets help keyed on the file ID of its process. If the process or its
				// file ID is null, helpId stays null. An empty selection falls through to the else
				// branch, where getFirstElement is null and the default mapping-editor topic is
				// used.
				if (!ss.isEmpty() && ss.getFirstElement() instanceof Template) {
					final EObject obj = ((Template) ss.getFirstElement()).getProcess();

					if (obj != null) {
						final String fileID = CacheHelper.extractFileID(obj);

						if (fileID != null) {
							helpId = IHelpEntries.templateDoc(fileID);
						}
					}
				} else {
					final Object input = ((IStructuredSelection) selection).getFirstElement();
					String className = null;

					// Only edit parts whose model is a notation Node give a class name; the
					// semantic element's EClass name picks the topic. For example, a node whose
					// element class is Join gets the joins topic, and any other name keeps the
					// default.
					if (input instanceof EditPart) {
						Object model = ((EditPart) input).getModel();
						if (model instanceof Node) {

							final Node node = (Node) ((EditPart) input).getModel();
							EObject element = node.getElement();
							if (element != null) {
								className = element.eClass().getName();
							}
						}

					}

					// Default help for this editor
					helpId = "com.zenriza.ui.help.redirects/designer/mappings/mapping-editor"; //$NON-NLS-1$
					if (className != null) {
						if (className.equals("Join")) {
							helpId = "com.zenriza.ui.help.redirects/designer/mappings/joins"; //$NON-NLS-1$
						} else if (className.equals("Filter")) {
							helpId = "com.zenriza.ui.help.redirects/designer/mappings/filter"; //$NON-NLS-1$
						}
					}
				}

				return helpId;
			}
			return null;
		}

		/**
		 * When user switches editor page, or clicks on the editor content, the
		 * current context must be updated.
		 */
		@Override
		public void selectionChanged(final SelectionChangedEvent event) {
			// helpId may be null, for example for a Template whose process has no file ID.
			String helpId = getHelpContextId(event.getSelection());
			Control c = controlRef.get();
			if (c != null) {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(c, helpId);
			}
		}
	}

	/**
	 * Outline page with a search bar.
	 */
	private class CustomOutlinePage extends OutlineWithSearchBar {

		/**
		 * The editor input must be a URIEditorInput here, otherwise the cast fails; the search bar
		 * is built on that input.
		 */
		CustomOutlinePage() {
			super(new SearchBar((URIEditorInput) getEditorInput()));
		}

		@Override
		public void createControl(Composite parent) {
			super.createControl(parent);

			// Calls the superclass adapter directly, because this editor's own getAdapter would
			// return this same outline page; the inherited outline is then shown beneath the
			// search bar.
			final IContentOutlinePage newPage = (IContentOutlinePage) MapDiagramEditor.super
					.getAdapter(IContentOutlinePage.class);
			setCurrentOutline(newPage);
		}

		public Object getViewerInput() {
			// The outline viewer's input is the diagram's semantic element rather than the
			// notation diagram.
			return getDiagram().getElement();
		}
	};

	/**
	 * Created lazily by getAdapter and disposed and cleared in customizedPreDispose.
	 */
	private CustomOutlinePage outlinePage = null;

	/**
	 * Created lazily by getAdapter. The page's own dispose resets this field to null, so the next
	 * request builds a fresh page.
	 */
	private PropertiesBrowserPage propertiesPage = null;

	/**
	 * Set in createPartControl and removed from the site selection provider in
	 * customizedPreDispose.
	 */
	private HelpContextProvider helpContextProvider = null;

	/**
	 * Set by doSave to whether the mapping resource was modified just before the save started.
	 */
	private boolean isModifiedBeforeSave;

	/**
	 * This field and the two drop-target fields are created in initializeGraphicalViewer and
	 * detached and cleared in customizedPostDispose.
	 */
	private AbstractTransferDragSourceListener textDragSourceListener;

	private DropTargetListener localSelectionDropTargetListener;

	private DropTargetListener localTransferDropTargetListener;

	public MapDiagramEditor() {
		super(false);
	}

	protected String getContextID() {
		return CONTEXT_ID;
	}

	protected PreferencesHint getPreferencesHint() {
		return MapDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT;
	}

	public String getContributorId() {
		return "com.zenriza.gmf.map.diagram"; //$NON-NLS-1$
	}

	@Override
	protected IDocumentProvider getDocumentProvider(IEditorInput input) {
		// File and URI inputs share the plugin's document provider; customizedPreDispose casts
		// getDocumentProvider() to MapDocumentProvider, so both inputs must keep resolving to it.
		if (input instanceof IFileEditorInput || input instanceof URIEditorInput) {
			return MapDiagramEditorPlugin.getInstance().getDocumentProvider();
		}
		return super.getDocumentProvider(input);
	}

	/**
	 * Looks up the registry by the ID computed in init, so editors whose inputs share a semantic
	 * source ID share one domain. A null ID skips the lookup, and a new mapping domain is created
	 * and registered under it.
	 */
	protected TransactionalEditingDomain createEditingDomain() {
		final String editingDomainID = getEditingDomainID();

		if (editingDomainID != null) {
			final TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Registry.INSTANCE
					.getEditingDomain(editingDomainID);

			if (editingDomain != null) {
				return editingDomain;
			}
		}

		final TransactionalEditingDomain editingDomain = SharingReadOnlyEditingDomainFactory.getInstance()
				.createMappingEditingDomain();

		editingDomain.setID(editingDomainID);
		TransactionalEditingDomain.Registry.INSTANCE.add(editingDomain.getID(), editingDomain);
		return editingDomain;
	}

	/**
	 * Gets the editing domain from the current opened document.
	 */
	@Override
	public TransactionalEditingDomain getEditingDomain() {
		// Prefers the domain held by the open document, so the editor and its document provider
		// work on the same domain. It falls back to the superclass when there is no input, no
		// provider, or no diagram document.
		final IDocument document = getEditorInput() == null || getDocumentProvider() == null ? null
				: getDocumentProvider().getDocument(getEditorInput());

		if (document instanceof IDiagramDocument) {
			return ((IDiagramDocument) document).getEditingDomain();
		}

		return super.getEditingDomain();
	}

	/**
	 * Callback method to define the document provider to use.<br>
	 *
	 * @param input
	 *            the current editor input
	 */
	@Override
	protected void setDocumentProvider(IEditorInput input) {
		// Keeps the provider choice consistent with getDocumentProvider(IEditorInput) for the same
		// input types.
		if (input instanceof IFileEditorInput || input instanceof URIEditorInput) {
			setDocumentProvider(MapDiagramEditorPlugin.getInstance().getDocumentProvider());
		} else {
			super.setDocumentProvider(input);
		}
	}

	/*
	 * @see org.eclipse.ui.ide.IGotoMarker#gotoMarker(org.eclipse.core.resources.
	 * IMarker)
	 */
	public void gotoMarker(IMarker marker) {
		// Navigation is delegated to GMF's marker navigation service, which locates the marked
		// element in this editor.
		MarkerNavigationService.getInstance().gotoMarker(this, marker);
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void doSaveAs() {
		// After the save-as, the UI elements of two commands are refreshed so they reflect the
		// newly saved state.
		performSaveAs(new NullProgressMonitor());
		final ICommandService commandService = (ICommandService) getSite().getService(ICommandService.class);

		if (commandService != null) {
			commandService.refreshElements("com.zenriza.ui.custom.out.command.executeCommand", null); //$NON-NLS-1$

			commandService.refreshElements("com.zenriza.ui.custom.out.command.actionExecution", null);//$NON-NLS-1$
		}
	}

	/**
	 * The flow is: ask for a target path, refuse targets already open, save the current document
	 * to the new file input, and switch the editor to that input only if the save succeeded.
	 */
	protected void performSaveAs(IProgressMonitor progressMonitor) {
		final Shell shell = getSite().getShell();
		final IEditorInput input = getEditorInput();
		final SaveAsDialog dialog = new SaveAsDialog(shell);
		// Only file inputs have an original workspace file to preselect in the dialog; URI inputs
		// start with an empty dialog.
		final IFile original = input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;

		if (original != null) {
			dialog.setOriginalFile(original);
		}

		dialog.create();

		final IDocumentProvider provider = getDocumentProvider();

		// Without a document provider, nothing is saved and the dialog is never opened.
		if (provider == null) {
			return;
		}

		// When the current input has been deleted, the dialog shows a warning instead of an error.
		if (provider.isDeleted(input) && original != null) {
			final String message = NLS.bind("", original.getName()); //$NON-NLS-1$
			dialog.setErrorMessage(null);
			dialog.setMessage(message, IMessageProvider.WARNING);
		}

		// Both a cancelled dialog and an empty result mark the monitor as cancelled and save
		// nothing.
		if (dialog.open() == Window.CANCEL) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			return;
		}

		final IPath filePath = dialog.getResult();

		if (filePath == null) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			return;
		}

		final IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		final IFile file = workspaceRoot.getFile(filePath);
		final IEditorInput newInput = new FileEditorInput(file);

		// Check if the editor is already open
		final IEditorMatchingStrategy matchingStrategy = getEditorDescriptor().getEditorMatchingStrategy();
		final IEditorReference[] editorRefs = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getEditorReferences();

		// Any editor in the active page that the matching strategy pairs with the new file input
		// blocks the save with a warning.
		for (int i = 0; i < editorRefs.length; i++) {
            if (matchingStrategy.matches(editorRefs[i], newInput)) {
            	MessageDialog.openWarning(shell, "", //$NON-NLS-1$
            			""); //$NON-NLS-1$
            	return;
            }
		}

		boolean success = false;

		try {
			// aboutToChange and changed bracket the save. changed runs in finally, so it is paired
			// even when saving throws.
			provider.aboutToChange(newInput);
			getDocumentProvider(newInput).saveDocument(progressMonitor, newInput,
					getDocumentProvider().getDocument(getEditorInput()), true);
			success = true;
		} catch (CoreException x) {
			final IStatus status = x.getStatus();

			// A cancel status is silent; any other failure, or a missing status, is shown in an
			// error dialog.
			if (status == null || status.getSeverity() != IStatus.CANCEL) {
				ErrorDialog.openError(shell, "", //$NON-NLS-1$
						"", //$NON-NLS-1$
						x.getStatus());
			}
		} finally {
			provider.changed(newInput);

			if (success) {
				// The editor is rebound to the new file only after a successful save; on failure
				// it keeps the old input.
				setInput(newInput);
			}
		}

		if (progressMonitor != null) {
			// The monitor ends up cancelled exactly when the save did not succeed.
			progressMonitor.setCanceled(!success);
		}
	}

	public ShowInContext getShowInContext() {
		// Show In targets receive the editor input together with the viewer's current selection.
		return new ShowInContext(getEditorInput(), getGraphicalViewer().getSelection());
	}

	@Override
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		final DiagramEditorContextMenuProvider provider = new DiagramEditorContextMenuProvider(this,
				getDiagramGraphicalViewer());

		getDiagramGraphicalViewer().setContextMenu(provider);
		// The menu is registered under GMF's standard diagram context-menu ID, so contributions
		// made for that ID also appear here.
		getSite().registerContextMenu("org.eclipse.gmf.runtime.diagram.ui.DiagramEditorContextMenu", provider, //$NON-NLS-1$
				getDiagramGraphicalViewer());
	}



	private boolean asynch = false;

	private TorrimexURIHelper uriHelper;

	private String editingDomainID;

	private DelegatingSelectionProvider delegateSelectionProvider;

	/**
	 * Detects if the Ctrl key is currently pressed.
	 *
	 * @return true if the Ctrl key is pressed
	 */
	public boolean getControlIspressed(){
		// True only when the key recorded in Util equals SWT.CTRL exactly.
		if(Util.currentKeyPressed==SWT.CTRL){
			return true;
		}
		return false;
	}

	@Override
	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		// dragStart builds the text payload and stores it in data, and dragSetData later hands
		// that stored string to SWT.
		textDragSourceListener = new AbstractTransferDragSourceListener(getDiagramGraphicalViewer(), TextTransfer.getInstance()) {

			Object data;

			@Override
			public void dragFinished(DragSourceEvent event) {
				super.dragFinished(event);
			}

			@Override
			public void dragSetData(DragSourceEvent event) {

				event.data = data;

			}

			@Override
			public void dragStart(DragSourceEvent event) {
				super.dragStart(event);

				// A text drag is allowed only while the text editor is locked or Alt is the
				// recorded key; otherwise it is vetoed.
				if (Util.isTextEditorLocked || Util.currentKeyPressed == SWT.ALT) {
					data = null;
					// Assumes the diagram viewer always reports a structured selection.
					final IStructuredSelection selection = (IStructuredSelection) getDiagramGraphicalViewer()
							.getSelection();
					// Logical fields contribute "fullPath[fragment]" and variables contribute
					// "${alias}$", joined by single spaces in selection order; other parts are
					// skipped. Example: a field with path A/B and URI fragment f1, then a variable
					// with alias v, gives "A/B[f1] ${v}$".
					for (final Iterator it = selection.iterator(); it.hasNext();) {
						Object obj = it.next();
						if (obj instanceof GraphicalEditPart) {
							final EObject semantic = ((GraphicalEditPart) obj).resolveSemanticElement();
							if (semantic instanceof ILogicalField) {
								if (data == null) {
									data = ((ILogicalField) semantic).getFullPath() + "["//$NON-NLS-1$
											+ EcoreUtil.getURI(semantic).fragment() + "]";//$NON-NLS-1$
								} else {
									data = data + " " + ((ILogicalField) semantic).getFullPath() + "[" //$NON-NLS-1$ //$NON-NLS-2$
											+ EcoreUtil.getURI(semantic).fragment() + "]";//$NON-NLS-1$
								}
							}else if(semantic instanceof Variable){
								if(data == null){
									data="${" + ((Variable)semantic).getAlias() + "}$"; //$NON-NLS-1$ //$NON-NLS-2$
								}else{
									data=data+" ${" + ((Variable)semantic).getAlias() + "}$"; //$NON-NLS-1$ //$NON-NLS-2$
								}
							}
						}
					}
					// The drag is vetoed when no selected part produced text.
					if (data != null) {
						event.doit = true;
					} else {
						event.doit = false;
					}
				} else {
					event.doit = false;
				}

			}
		};
		getDiagramGraphicalViewer().addDragSourceListener(textDragSourceListener);
		final Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };

		// Handles drops of a local selection. getJavaObject reads the selection held by
		// LocalSelectionTransfer instead of decoding native data.
		localSelectionDropTargetListener = new DropTargetListener(getDiagramGraphicalViewer(), LocalSelectionTransfer.getTransfer(),
				getEditingDomain()) {

			@Override
			protected void updateTargetRequest() {
				super.updateTargetRequest();
			}

			protected Object getJavaObject(TransferData data) {
				return LocalSelectionTransfer.getTransfer().getSelection();
			}

			@Override
			public void dragLeave(DropTargetEvent event) {

				// Leaving the canvas erases source feedback on every diagram connection, clearing
				// highlights left over from the drag.
				Iterator connections = getDiagramEditPart().getConnections().iterator();
				ConnectionEditPart connection = null;
				while (connections.hasNext()) {
					connection = (ConnectionEditPart) connections.next();
					connection.eraseSourceFeedback(new Request());
				}

			}

		};
		// Handles EMF LocalTransfer drops by decoding the native transfer data, and clears
		// connection feedback on leave in the same way.
		localTransferDropTargetListener = new DropTargetListener(getDiagramGraphicalViewer(), LocalTransfer.getInstance(), getEditingDomain()) {

			protected Object getJavaObject(TransferData data) {
				return LocalTransfer.getInstance().nativeToJava(data);
			}

			@Override
			public void dragLeave(DropTargetEvent event) {

				Iterator connections = getDiagramEditPart().getConnections().iterator();
				ConnectionEditPart connection = null;
				while (connections.hasNext()) {
					connection = (ConnectionEditPart) connections.next();
					connection.eraseSourceFeedback(new Request());
				}

			}

		};
		// The two drop targets are registered LocalTransfer first, then LocalSelectionTransfer;
		// the viewer keeps them in that order.
		getDiagramGraphicalViewer().addDropTargetListener(localTransferDropTargetListener);
		getDiagramGraphicalViewer().addDropTargetListener(localSelectionDropTargetListener);
	}

	@Override
	protected void initializeGraphicalViewerContents() {
		// Once the superclass has loaded the contents, the notation resource is marked unmodified
		// so the editor does not open dirty. The input must be the MappingURIEditorInput built in
		// init, and getResource with false only returns a resource that is already loaded.
		super.initializeGraphicalViewerContents();

		// the notation resource starts as unmodified
		getEditingDomain().getResourceSet()
				.getResource(((MappingURIEditorInput) getEditorInput()).getDiagramResourceURI(), false).setModified(
						false);
	}

	/**
	 * Positions the asynch mode
	 *
	 * @param value
	 *            true if asynch is set.
	 */
	public void setAsynch(boolean value) {
		asynch = value;
	}

	@Override
	public void doSetInput(IEditorInput input, boolean releaseEditorContents) throws CoreException {
		// Part name: with the incubation option on, a file input uses its file name without
		// extension, for example /proj/orders.xyz becomes orders. Otherwise a non-empty map name
		// wins, and the file name is the fallback.
		super.doSetInput(input, releaseEditorContents);

		if(IncubationOption.useNoModelName()){
			final IResource r = (IResource) input.getAdapter(IResource.class);

			if (r instanceof IFile) {
				setPartName(((IFile) r).getFullPath().removeFileExtension().lastSegment());
				return;
			}

		}

		Object obj=getDiagramDocument();
		Map map = null;
		if(obj!=null){
			// Assumes the document content is a DiagramImpl whose semantic element is a Map.
			map= (Map) ((DiagramImpl)getDiagramDocument().getContent()).getElement();
		}
		if (map != null && map.getName() != null && !map.getName().equals("")) { //$NON-NLS-1$
			setPartName(map.getName());
		} else {
			// set the graphical editor title
			final IResource r = (IResource) input.getAdapter(IResource.class);

			if (r instanceof IFile) {
				setPartName(r.getFullPath().removeFileExtension().lastSegment());
			}
		}
	}

	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		// Picks the first IMapResource in the resource set's order. If there is none,
		// isModifiedBeforeSave stays false.
		Resource resource = null;
		final ResourceSet rs = (getDiagram().eResource().getResourceSet());
		for (final Resource r : rs.getResources()) {
			if (r instanceof IMapResource) {
				resource = r;
				break;
			}
		}

		// Recorded before super.doSave so that it reflects the state before the save runs.
		isModifiedBeforeSave = false;

		if (resource != null && resource.isModified()) {
			isModifiedBeforeSave = true;
		}

		super.doSave(progressMonitor);
		// As in doSaveAs, two command UI elements are refreshed after saving.
		final ICommandService commandService = (ICommandService) getSite().getService(ICommandService.class);

		if (commandService != null) {
			commandService.refreshElements("com.zenriza.ui.custom.out.command.executeCommand", null); //$NON-NLS-1$

			commandService.refreshElements("com.zenriza.ui.custom.out.command.actionExecution", null); //$NON-NLS-1$
		}
	}

	/**
	 * gets the emf mapping resource
	 *
	 * @return the mapping resource, or null if none is found
	 */
	private Resource getMappingResource() {
		// Returns the first IMapResource in the diagram's resource set, or null when the set has
		// none.
		final Optional<Resource> opt = getDiagram().eResource().getResourceSet().getResources().stream()
				.filter(IMapResource.class::isInstance).findFirst();
		if (opt.isEmpty()) {
			return null;
		}
		return opt.get();
	}

	/**
	 * Saves the diagram, then precompiles the mapping
	 */
	@Override
	protected void performSave(boolean overwrite, IProgressMonitor progressMonitor) {
		// The mapping resource is resolved before the job is scheduled, and the prebuild then runs
		// on that resource after the diagram save.
		final Resource resource = getMappingResource();

		// The superclass save receives a NullProgressMonitor, so it reports no progress through
		// the caller's monitor.
		final Runnable resourceSaveOperation = () -> {
			super.performSave(overwrite, new NullProgressMonitor());
		};

		final WorkspaceJob job = new WorkspaceJob("Save Mapping Editor Operation") { //$NON-NLS-1$
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				try {
					// The save and the prebuild run in one job. Any exception from either is
					// turned into an ERROR status on the job and is not thrown to the caller.
					resourceSaveOperation.run();

					final IMappingBuilderDelegate.IMappingBuildManager prebuilder = (IMappingBuilderDelegate.IMappingBuildManager) PlatformUI
							.getWorkbench().getService(IMappingBuilderDelegate.IMappingBuildManager.class);

					prebuilder.prebuildMapping(resource);
					return Status.OK_STATUS;
				} catch (Exception ex) {
					return new Status(IStatus.ERROR, this.getClass(), "Failed to saveor precompile the mapping", ex); //$NON-NLS-1$
				}
			}
		};

		job.schedule();
		try {
			// join blocks the caller until the save and prebuild finish. If the wait is
			// interrupted, the interrupt flag is restored and the method returns without waiting
			// further.
			job.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// A workspace file is converted to an EMF URI and a URIEditorInput supplies its URI
		// directly; any other input leaves the URI null for the helper. Helper construction
		// failures become a PartInitException.
		URI inputURI = null;
		if (input instanceof FileEditorInput) {
			inputURI = Util.convertIFileToEMFURI(((FileEditorInput) input).getFile());
		} else if (input instanceof URIEditorInput) {
			inputURI = ((URIEditorInput) input).getURI();
		}
		try {
			uriHelper = new TorrimexURIHelper(inputURI, null);
		} catch (Exception ex) {
			throw new PartInitException(ex.getMessage(), ex);
		}
		// createEditingDomain reads this ID through getEditingDomainID, so it must be set before
		// the editing domain is created.
		editingDomainID = "mapping_" + uriHelper.getSemanticSourceID(); //$NON-NLS-1$
		// The editor is initialised on the semantic resource URI found by the helper rather than
		// on the original input.
		super.init(site, new MappingURIEditorInput(uriHelper.getSemanticResourceUri()));
	}

	@Override
	public Object getAdapter(Class type) {
		// The outline page is created once and then reused until customizedPreDispose clears it.
		if (type == IContentOutlinePage.class) {
			if (outlinePage == null) {
				outlinePage = new CustomOutlinePage();
			}
			return outlinePage;
		}
		if (type == IAsynchDisplayable.class) {
			return this;
		}
		if (type == IPropertySheetPage.class) {
			if (propertiesPage == null) {
				propertiesPage = new PropertiesBrowserPage(this) {
					@Override
					public void selectionChanged(IWorkbenchPart part, ISelection selection) {
						// Selection events from other workbench parts are ignored, so the page
						// only follows this editor's selection.
						if (part == MapDiagramEditor.this) {
							super.selectionChanged(part, selection);
						}
					}
					@Override
					public void dispose(){

						// Clearing the field lets getAdapter build a new page after this one is
						// disposed.
						MapDiagramEditor.this.propertiesPage = null;
						super.dispose();
					}
				};
			}
			return propertiesPage;
		}
		
		if (type == IShowInTargetList.class) {
			return new IShowInTargetList() {
                public String[] getShowInTargetIds() {
                    // Show In is offered only to the Project Explorer.
                    return new String[] { "org.eclipse.ui.navigator.ProjectExplorer" }; //$NON-NLS-1$
                }
            };
		}
		
		if (type==IMetaDataModelProvider.class){
			return this;
		}
		return super.getAdapter(type);
	}

	public void customizedPreDispose() {
		// release resources
		if (helpContextProvider != null) {
			try {// avoid npe
				// A failure while removing the help listener is ignored so that the rest of the
				// teardown still runs.
				getSite().getSelectionProvider().removeSelectionChangedListener(helpContextProvider);
			} catch (Exception e) {
				// ignore
			}
		}
		// release resources
		getSite().getSelectionProvider().setSelection(StructuredSelection.EMPTY);
		if (outlinePage != null) {
			outlinePage.dispose();
			outlinePage = null;
		}
		if (propertiesPage != null) {
			propertiesPage.dispose();
			propertiesPage = null;
		}
		if (delegateSelectionProvider != null) {
            // The delegating provider is emptied and detached from the site.
            delegateSelectionProvider.dispose();
            getSite().setSelectionProvider(null);
        }

        // Shared resources are released and dispose listeners are notified before this editor
        // unloads its resource set.
        new SharedResourceDisposer().releaseDependancies(getEditingDomain(),getEditorInput());
        EditorListenerRegistry.fireDispose (this);
        if (getEditingDomain()!=null) {

			// The cross-reference adapter is removed before unloading, so it does not react to
			// every detachment that follows.
			Util.removeCrossCrossReferenceAdapter(getEditingDomain().getResourceSet());

			long unload = 0;
			long detach = 0;
			long detach1 = 0;
			long detach2 = 0;
			long detach3 = 0;
			long detach31 = 0;
			long detach32 = 0;
			long detach33 = 0;
			long copy = 0;
			int exceptionNumber = 0;
			int notExceptionNumber = 0;

			// Iterates over a copy because each resource is removed from the set inside the loop.
			final List<Resource> tempResources = new ArrayList<Resource>(getEditingDomain().getResourceSet()
					.getResources());
			for (final Resource resource : tempResources) {
				try {
					long start = System.currentTimeMillis();
					// Contents are snapshotted first because unload empties the resource; each
					// saved object is then detached from its container with EcoreUtil.remove.
					final List<EObject> list = new ArrayList<EObject>();
					TreeIterator allContents = resource.getAllContents();
					while (allContents.hasNext()) {
						list.add((EObject) allContents.next());
					}
					long end = System.currentTimeMillis();
					copy += end - start;
					start = end;

					resource.unload();
					end = System.currentTimeMillis();
					unload += end - start;
					start = end;
					for (final EObject eo : list) {
						EcoreUtil.remove(eo);

						end = System.currentTimeMillis();
						detach1 += end - start;
						start = end;

						end = System.currentTimeMillis();
						detach2 += end - start;
						start = end;

						final long start1 = start;
						if (!(resource instanceof GMFResource)) {
							end = System.currentTimeMillis();
							detach3 += end - start1;
							start = end;
						}

					}
					end = System.currentTimeMillis();
					detach += end - start;
					start = end;

					// A failure on one resource is printed and the loop moves on to the next
					// resource.
					getEditingDomain().getResourceSet().getResources().remove(resource);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

		} else if (getEditingDomain() != null) {
			final List<Resource> tempResources = new ArrayList<Resource>(getEditingDomain().getResourceSet()
					.getResources());
			for (final Resource resource : tempResources) {
				try {
					getEditingDomain().getResourceSet().getResources().remove(resource);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}

		// Release Base diagram EditingDomain
		final TransactionalEditingDomain domain = ((MapDocumentProvider) getDocumentProvider())
				.releaseBaseDomain(getEditorInput());
		// The base domain's undo context and command stack are disposed according to the stack's
		// type; a DiagramCommandStack and a workspace command stack expose their undo contexts
		// differently.
		if (domain != null && domain.getCommandStack() instanceof DiagramCommandStack) {
			OperationHistoryFactory.getOperationHistory().dispose(
					((DiagramCommandStack) domain.getCommandStack()).getUndoContext(), true, true, true);
			((DiagramCommandStack) domain.getCommandStack()).dispose();
		} else if (domain != null && domain.getCommandStack() instanceof IWorkspaceCommandStack) {
			OperationHistoryFactory.getOperationHistory().dispose(
					((IWorkspaceCommandStack) domain.getCommandStack()).getDefaultUndoContext(), true, true, true);
			OperationHistoryFactory.getOperationHistory().dispose(getUndoContext(), true, true, true);
			((WorkspaceCommandStackImpl) domain.getCommandStack()).dispose();
		}

		// Release EditingDomain
		OperationHistoryFactory.getOperationHistory().dispose(
				((DiagramCommandStack) getCommandStack()).getUndoContext(), true, true, true);
		// Assumes this editor's command stack is a DiagramCommandStack; both its undo context and
		// the editor's undo context are flushed from the operation history.
		OperationHistoryFactory.getOperationHistory().dispose(getUndoContext(), true, true, true);
		((DiagramCommandStack) getCommandStack()).dispose();
		if (getEditingDomain() != null) {
			// The editing domain's own stack is flushed by type, and then the domain itself is
			// disposed; a failure while disposing the domain is only printed.
			if (getEditingDomain().getCommandStack() instanceof DiagramCommandStack) {
				OperationHistoryFactory.getOperationHistory().dispose(
						((DiagramCommandStack) getEditingDomain().getCommandStack()).getUndoContext(), true, true,
						true);
			} else if (getEditingDomain().getCommandStack() instanceof IWorkspaceCommandStack) {
				OperationHistoryFactory.getOperationHistory().dispose(
						((IWorkspaceCommandStack) getEditingDomain().getCommandStack()).getDefaultUndoContext(), true,
						true, true);
				((WorkspaceCommandStackImpl) getEditingDomain().getCommandStack()).dispose();
			}
			try {
				getEditingDomain().dispose();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void customizedPostDispose(){
		// Detaches the context menu, key handler and drag-and-drop listeners from the viewer and
		// drops this editor's references to them.
		getDiagramGraphicalViewer().setContextMenu(null);
		getGraphicalViewer().setKeyHandler(null);
		getDiagramGraphicalViewer().removeDragSourceListener(textDragSourceListener);
		getDiagramGraphicalViewer().removeDropTargetListener(localSelectionDropTargetListener);
		getDiagramGraphicalViewer().removeDropTargetListener(localTransferDropTargetListener);
		textDragSourceListener = null;
		localSelectionDropTargetListener = null;
		localTransferDropTargetListener = null;
		final ISourceProviderService sps = (ISourceProviderService) PlatformUI.getWorkbench().getService(
				ISourceProviderService.class);
		if (sps != null) {
			// Asks the workbench's showInSelection source provider to check the active part again.
			final ISourceProvider sp = sps.getSourceProvider("showInSelection"); //$NON-NLS-1$
			if (sp instanceof WorkbenchSourceProvider) {
				((WorkbenchSourceProvider) sp).checkActivePart(false);
			}
		}
		try{
			// Clearing the contents may throw during teardown; that exception is ignored so the
			// registries below are still cleared.
			getDiagramGraphicalViewer().setContents(null);
		}catch (Exception e) {
			// ignore
		}
		getDiagramGraphicalViewer().getEditPartRegistry().clear();
		getDiagramGraphicalViewer().getVisualPartMap().clear();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.gef.ui.parts.GraphicalEditor#hookGraphicalViewer()
	 */
	@Override
	protected void hookGraphicalViewer() {
        // Replaces the default hook: the site sees the delegating provider, which also listens to
        // the viewer so that any viewer selection change clears a held Template or SetDescriptor
        // selection.
        getSelectionSynchronizer().addViewer(getGraphicalViewer());
        getSite().setSelectionProvider(
                delegateSelectionProvider=new DelegatingSelectionProvider(getGraphicalViewer()));
        getGraphicalViewer().addSelectionChangedListener(delegateSelectionProvider);
    }

	/**
	 * Lets a Template or SetDescriptor be the site selection even though it is not a viewer edit
	 * part. All other selections pass straight through to the viewer.
	 */
	private class DelegatingSelectionProvider implements ISelectionProvider,ISelectionChangedListener {

		private ISelection cur;
		private List<ISelectionChangedListener> listeners = new ArrayList<ISelectionChangedListener>();
		/**
		 * The delegate is the graphical viewer, held weakly.
		 */
		private WeakReference<ISelectionProvider>  delegate;

		/**
		 * @param delegate
		 *            the selection provider to delegate to
		 */
		public DelegatingSelectionProvider(ISelectionProvider delegate) {
			this.delegate = new WeakReference<ISelectionProvider>(delegate);
		}

		public void dispose() {
			listeners.clear();
			cur = null;
		}

		public void setSelection(ISelection selection) {
			// Assumes a structured selection. When the first element is a Template or
			// SetDescriptor, the selection is held and sent only to this provider's own listeners,
			// and the viewer is not changed. Example: after selecting a Template, getSelection
			// returns it until the viewer's selection next changes.
			if (!selection.isEmpty()
					&& (((IStructuredSelection) selection).getFirstElement() instanceof Template || ((IStructuredSelection) selection)
							.getFirstElement() instanceof SetDescriptor)) {
				cur = selection;
				final SelectionChangedEvent event = new SelectionChangedEvent(getGraphicalViewer(), selection);
				for (final ISelectionChangedListener l : listeners) {
					l.selectionChanged(event);
				}
				return;
			} else {
				cur = null;
                // Any other selection clears the held one and goes to the viewer, which notifies
                // its listeners itself.
                delegate.get().setSelection(selection);
			}
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
			// Listeners are kept in two places, on the viewer for its events and locally for held
			// selections, and are removed from both.
			delegate.get().removeSelectionChangedListener(listener);
			listeners.remove(listener);
		}

		public ISelection getSelection() {
			if (cur == null) {
                // With no held selection, the viewer's live selection is reported.
                return delegate.get().getSelection();
			} else {
				return cur;
			}
		}

		public void addSelectionChangedListener(ISelectionChangedListener listener) {
			// Registering on both sides lets a listener see viewer changes and held selections
			// alike.
			delegate.get().addSelectionChangedListener(listener);
			listeners.add(listener);
		}

		public void selectionChanged(SelectionChangedEvent event) {
			// Any change in the viewer makes the held selection stale, so it is dropped.
			cur = null;
		}

	}

	@Override
	public String getTitleToolTip() {
		if (getEditorInput() != null) {
			// A tooltip from EditorInputManager takes precedence; a null result falls back to the
			// default tooltip.
			final String res = EditorInputManager.getTooltip(getEditorInput());
			if (res != null) {
				return res;
			}
		}
		return super.getTitleToolTip();
	}

	protected String getEditingDomainID() {
		// Null until init has run.
		return editingDomainID;
	}

	@Override
	public Collection<URI> getUsedMetadataModels() {
		// Only the first IMapResource is examined. Its map's containers and variables are scanned
		// for references leaving them, and each target URI minus its fragment is kept when its
		// extension is md. The LinkedHashSet removes duplicates and keeps first-seen order; with
		// no map resource the set is returned empty.
		final LinkedHashSet<URI> externalMd = new LinkedHashSet<URI>();
		final ResourceSet rs = (getDiagram().eResource().getResourceSet());
		for (final Resource r : rs.getResources()) {
			if (r instanceof IMapResource) {
				// Assumes the resource's first root is a DocumentRoot.
				final Map mapModel = ((DocumentRoot) r.getContents().get(0)).getMap();
				final List toCheck = new ArrayList();
				toCheck.addAll(mapModel.getContainer());
				toCheck.addAll(mapModel.getVariable());
				// cross referencer that does not resolve proxies
				class LightWeightCrossReferencer extends EcoreUtil.ExternalCrossReferencer {
					public LightWeightCrossReferencer(Collection<?> elements) {
						super(elements);
					}

					@Override
					protected boolean resolve() {
						// Proxies stay unresolved, so referenced resources are not loaded; that is
						// why the proxy URI is read for proxy objects below.
						return false;
					}

					@Override
					public java.util.Map<EObject, Collection<EStructuralFeature.Setting>> findExternalCrossReferences() {
						return super.findExternalCrossReferences();
					}
				};
				LightWeightCrossReferencer ref = new LightWeightCrossReferencer(toCheck);
				java.util.Map<EObject, Collection<EStructuralFeature.Setting>> res = ref.findExternalCrossReferences();
				for (EObject o : res.keySet()) {
					URI uri = null;
					if (o.eIsProxy()) {
						uri = ((InternalEObject) o).eProxyURI();
					} else {
						uri = EcoreUtil.getURI(o);
					}
					// Example: a proxy URI ending in model.md#//a becomes model.md and is kept,
					// while a target in a resource with a different extension is skipped.
					uri = uri.trimFragment();
					if ("md".equals(uri.fileExtension())) {
						externalMd.add(uri);
					}
				}
				return externalMd;
			}
		}
		return externalMd;
	}

	@Override
	public Mode getMode() {
		return Mode.MAPPING;
	}

	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		// Created after the superclass has built the viewer, because the help provider reads the
		// viewer's control. It listens to the site selection provider, which becomes the
		// delegating provider once hookGraphicalViewer has run, so Template selections reach it
		// too.
		helpContextProvider = new HelpContextProvider(getSite().getSelectionProvider());
	}


}
