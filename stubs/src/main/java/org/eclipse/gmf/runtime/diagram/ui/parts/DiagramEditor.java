// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.parts;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.emf.workspace.IWorkspaceCommandStack;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.properties.views.PropertiesBrowserPage;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * An editor of a diagram: a diagram viewer whose edit parts come from the edit part providers,
 * a diagram command stack, a palette; saving saves the resources of the editing domain.
 */
public abstract class DiagramEditor extends GraphicalEditorWithFlyoutPalette
		implements IDiagramWorkbenchPart, ITabbedPropertySheetPageContributor {

	private Diagram diagram;
	private PaletteRoot paletteRoot;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		createDiagramEditDomain();
		super.init(site, input);
	}

	@Override
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		if (input instanceof IDiagramEditorInput) {
			diagram = ((IDiagramEditorInput) input).getDiagram();
		}
	}

	/** The edit domain with a diagram command stack (sharing the workspace command stack's history). */
	protected void createDiagramEditDomain() {
		DiagramEditDomain domain = new DiagramEditDomain(this);
		DiagramCommandStack stack = new DiagramCommandStack(domain);
		domain.setCommandStack(stack);
		setEditDomain(domain);
	}

	/** Joins the diagram command stack to the workspace command stack of the domain, if it has one. */
	protected void configureDiagramEditDomain() {
		TransactionalEditingDomain domain = getEditingDomain();
		DiagramCommandStack stack = getDiagramEditDomain().getDiagramCommandStack();
		if (domain != null && domain.getCommandStack() instanceof IWorkspaceCommandStack && stack != null) {
			IWorkspaceCommandStack ws = (IWorkspaceCommandStack) domain.getCommandStack();
			stack.setOperationHistory(ws.getOperationHistory());
			stack.setUndoContext(ws.getDefaultUndoContext());
		}
	}

	/** Whether the editor shows a palette beside the diagram. */
	protected boolean hasFlyoutPalette() {
		return true;
	}

	/** The context activated while the editor is open; none by default. */
	protected String getContextID() {
		return null;
	}

	public String getContributorId() {
		return "org.eclipse.gmf.runtime.diagram.ui.properties"; //$NON-NLS-1$
	}

	/** The id of the shared editing domain to use; none by default. */
	protected String getEditingDomainID() {
		return null;
	}

	/** The editing domain registered under getEditingDomainID(), or a new one. */
	protected TransactionalEditingDomain createEditingDomain() {
		String id = getEditingDomainID();
		TransactionalEditingDomain domain = id == null ? null
				: TransactionalEditingDomain.Registry.INSTANCE.getEditingDomain(id);
		return domain != null ? domain : TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
	}

	/** Stores the viewer's settings (zoom, grid) with the diagram; the stand-in keeps none. */
	public void persistViewerSettings() {
	}

	protected void rebuildStatusLine() {
		if (getEditorSite() != null) {
			getEditorSite().getActionBars().updateActionBars();
		}
	}

	@Override
	public void createPartControl(Composite parent) {
		if (hasFlyoutPalette()) {
			super.createPartControl(parent);
		} else {
			createGraphicalViewer(parent);
		}
		IContextService contexts = getSite() == null ? null : getSite().getService(IContextService.class);
		if (contexts != null && getContextID() != null) {
			contexts.activateContext(getContextID());
		}
	}

	public Diagram getDiagram() {
		return diagram;
	}

	protected void setDiagram(Diagram diagram) {
		this.diagram = diagram;
	}

	public TransactionalEditingDomain getEditingDomain() {
		return diagram == null ? null : TransactionUtil.getEditingDomain(diagram);
	}

	protected PreferencesHint getPreferencesHint() {
		return PreferencesHint.USE_DEFAULTS;
	}

	public IDiagramEditDomain getDiagramEditDomain() {
		return (IDiagramEditDomain) getEditDomain();
	}

	/** The undo context of the editor's commands (that of its diagram command stack). */
	protected org.eclipse.core.commands.operations.IUndoContext getUndoContext() {
		DiagramCommandStack stack = getDiagramEditDomain() == null ? null : getDiagramEditDomain().getDiagramCommandStack();
		return stack == null ? null : stack.getUndoContext();
	}

	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return (IDiagramGraphicalViewer) getGraphicalViewer();
	}

	public DiagramEditPart getDiagramEditPart() {
		return getGraphicalViewer() == null ? null : (DiagramEditPart) getGraphicalViewer().getContents();
	}

	/** Whether the diagram's resource may be changed. */
	public boolean isWritable() {
		TransactionalEditingDomain domain = getEditingDomain();
		return diagram != null && domain != null && diagram.eResource() != null
				&& !domain.isReadOnly(diagram.eResource());
	}

	@Override
	protected void createGraphicalViewer(Composite parent) {
		GraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(parent);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		hookGraphicalViewer();
		initializeGraphicalViewer();
	}

	@Override
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		configureDiagramEditDomain();
		GraphicalViewer viewer = getGraphicalViewer();
		RootEditPart root = getDiagram() == null ? new DiagramRootEditPart()
				: EditPartService.getInstance().createRootEditPart(getDiagram());
		if (root instanceof DiagramRootEditPart) {
			((DiagramRootEditPart) root).setPreferencesHint(getPreferencesHint());
		}
		viewer.setRootEditPart(root);
		viewer.setEditPartFactory(EditPartService.getInstance());
	}

	@Override
	protected void initializeGraphicalViewer() {
		if (hasFlyoutPalette()) {
			super.initializeGraphicalViewer();
		}
		initializeGraphicalViewerContents();
	}

	protected void initializeGraphicalViewerContents() {
		if (getDiagram() != null) {
			getGraphicalViewer().setContents(getDiagram());
		}
	}

	@Override
	protected PaletteRoot getPaletteRoot() {
		if (paletteRoot == null) {
			paletteRoot = createPaletteRoot(null);
		}
		return paletteRoot;
	}

	/** The palette: the existing one, or an empty one; subclasses add their tools. */
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		return existingPaletteRoot != null ? existingPaletteRoot : new PaletteRoot();
	}

	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		TransactionalEditingDomain domain = getEditingDomain();
		if (domain != null) {
			for (Resource resource : domain.getResourceSet().getResources()) {
				if (resource.isLoaded() && !domain.isReadOnly(resource)) {
					try {
						resource.save(null);
					} catch (IOException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		getCommandStack().markSaveLocation();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class type) {
		if (type == ZoomManager.class && getGraphicalViewer() != null
				&& getGraphicalViewer().getRootEditPart() instanceof DiagramRootEditPart) {
			return ((DiagramRootEditPart) getGraphicalViewer().getRootEditPart()).getZoomManager();
		}
		if (type == IDiagramGraphicalViewer.class) {
			return getDiagramGraphicalViewer();
		}
		if (type == IPropertySheetPage.class) {
			return new PropertiesBrowserPage(this);
		}
		if (type == TransactionalEditingDomain.class) {
			return getEditingDomain();
		}
		return super.getAdapter(type);
	}
}
