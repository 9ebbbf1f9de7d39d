/*
 * Shows a row of icon labels in the workbench status line, one for each action definition that the
 * link helper reports for the current Level. A selection listener on the Project Explorer turns a
 * single selected node into its Level, hands that Level to the helper and then calls update, which
 * rebuilds the labels and lays out the status line again. createControl registers the listener at
 * once if the explorer view is open; otherwise a part listener waits for the view to open. dispose
 * removes both registrations.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.provider.custom.ToolImageProvider;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.StatusLineContributionItem;
import org.eclipse.jface.action.StatusLineLayoutData;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.menus.WorkbenchWindowControlContribution;

public class MdStatusLineContribution extends WorkbenchWindowControlContribution
{
	/**
	 * Remembers in lastSelected the URI of the Level last handed to the helper, so repeated events
	 * for the same Level do not select it again. It also owns the image cache that update reads.
	 */
	private class DropMdHelper implements ISelectionListener
	{
		private MdLinkHelper mdLinkhelper;

		private DropMdHelper() {
			mdLinkhelper = PlatformUI.getWorkbench().getService(MdLinkHelper.class);
			// Cache keyed by definition name plus "_big", so each large icon is created once and
			// reused by every later update.
			imageRegistry =new ImageRegistry();
		}
		private ImageRegistry imageRegistry;
		private URI lastSelected = null;
		private void updatePopup()
		{
			MdStatusLineContribution.this.update();
		}
		@Override
		public void selectionChanged(IWorkbenchPart part, ISelection s) {
			// Only Project Explorer selections pick a Level. A selection in any other part clears
			// the helper, unless the active editor is a MultiPageEditor, in which case the current
			// Level is kept.
			if(part.getSite().getId().equals("org.eclipse.ui.navigator.ProjectExplorer")) {
				if (s instanceof IStructuredSelection ) {
					// An empty or multi-element selection always clears the helper and the icons.
					if(( (IStructuredSelection)s).size()!=1)
					{
						lastSelected=null;
						mdLinkhelper.freeSelection();
						updatePopup();
						return;
					}
					Object o = ((IStructuredSelection)s).getFirstElement();
					if(o instanceof IAdaptable) {
						EObject eobj=((IAdaptable)o).getAdapter(EObject.class);
						if(eobj instanceof MdNode) {
							Level lvl=((MdNode) eobj).getLevel();
							if(lvl!=null) {
								URI uri = null;
								// A proxy Level is not resolved; its proxy URI is read directly so
								// that no resource has to load.
								if(lvl.eIsProxy()) {
									uri = ((InternalEObject)lvl).eProxyURI();
								}
								else {
									uri = EcoreUtil.getURI(lvl);
								}
								// Only fragments are compared, so two Levels with the same
								// fragment in different resources count as the same and skip the
								// refresh.
								if(lastSelected!=null && lastSelected.fragment().equals(uri.fragment()) ) {
									return;
								}
								lastSelected=uri;
								mdLinkhelper.freeSelection();
								try {
									mdLinkhelper.select(lvl);
								}
								catch (Exception e) {
									// Clearing lastSelected on failure lets the next selection of
									// the same Level try again; the finally block refreshes the
									// icons either way.
									mdLinkhelper.reset();
									lastSelected=null;
								}
								finally {
									updatePopup();
								}
								return;
							}
						}
					}
					// A single element that yields no Level clears only when something was
					// selected, which avoids a needless relayout.
					if(lastSelected!=null) {
						lastSelected=null;
						mdLinkhelper.freeSelection();
						updatePopup();
					}
				}
			}
			else {
				IEditorPart editor=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				if(! (editor instanceof MultiPageEditor)) {
					lastSelected = null;
					mdLinkhelper.freeSelection();
					updatePopup();
				}
				
			}
		}
	}
	/**
	 * One listener instance is used for every add and remove call, so dispose and partClosed
	 * detach exactly what was attached.
	 */
	private DropMdHelper dropHelper = new DropMdHelper();

	public MdStatusLineContribution()
	{
		this(null);
	}

	public MdStatusLineContribution(String id)
	{
		super(id);
	}
	/**
	 * Needs createControl to have run first, because it uses content, statusLineMgr and
	 * toolBarManager. When definitions is null the old labels stay. The width hint is the sum of
	 * the labels' preferred widths; for example, three 24-pixel icons give 72.
	 */
	public void update() {
		Collection<ActionDefinitionHelper.ActionDefinition> definitions=dropHelper.mdLinkhelper.getActionDefinitionForSelection();
		try {		
			if(definitions!=null) {
				// Old labels are disposed before the list is cleared; otherwise they would stay
				// inside content.
				for (Control c :children) {
					c.dispose();
				}
				children.clear();
				int count =0;
				for (ActionDefinitionHelper.ActionDefinition def :definitions) {
					Label label= new Label((Composite)content, SWT.NONE);
					label.setToolTipText(NLS.bind(com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.MdStatusLineContribution_0, def.getName()));
					Image image= dropHelper.imageRegistry.get(def.getName()+"_big");
					if(image==null) {
						// The registry stores only the descriptor and creates the image on the
						// following get.
						dropHelper.imageRegistry.put(def.getName()+"_big"/*key*/, ToolImageProvider.INSTANCE.getLargeImageDescriptor(def.getToolDescriptor()));
						image = dropHelper.imageRegistry.get(def.getName()+"_big");
					}
					label.setImage(image);
					final Point preferredSize = label.computeSize(-1, -1);
					count+=preferredSize.x;
					children.add(label);
				}
				StatusLineLayoutData data =new StatusLineLayoutData();
				data.widthHint=count;
				
				content.setLayoutData(data);
			}
		}
		finally {
			// Runs even when building the labels throws, so the status line and toolbar are laid
			// out again in every case.
			content.pack();
			statusLineMgr.getControl().pack(true);
			statusLineMgr.getControl().getParent().layout(true);
			toolBarManager.update(true);
		}
	}
	/**
	 * If registering a listener fails, the error is ignored and the status line control is still
	 * built.
	 */
	protected Control createControl(Composite parent)
	{
		try {
			IViewPart view =PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("org.eclipse.ui.navigator.ProjectExplorer");
			if(view==null) {
				partPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				partPage.addPartListener(partListener = new IPartListener() {
					@Override
					public void partOpened(IWorkbenchPart part) {
						if(part.getSite().getId().equals("org.eclipse.ui.navigator.ProjectExplorer")) {
							// Stored in the field so that dispose can remove the listener.
							selectionService =part.getSite().getService(ISelectionService.class);
							if(selectionService!=null)
								selectionService.addSelectionListener(dropHelper);
						}
					}

					@Override
					public void partDeactivated(IWorkbenchPart part) {
					}
					@Override
					public void partClosed(IWorkbenchPart part) {
						if(part.getSite().getId().equals("org.eclipse.ui.navigator.ProjectExplorer")) {
							ISelectionService selectionService =part.getSite().getService(ISelectionService.class);
							if(selectionService!=null)
								selectionService.removeSelectionListener(dropHelper);
						}
					}

					@Override
					public void partBroughtToTop(IWorkbenchPart part) {
					}

					@Override
					public void partActivated(IWorkbenchPart part) {
						
					}
				});
			}
			else {
				selectionService =view.getSite().getService(ISelectionService.class);
				if(selectionService!=null)
					selectionService.addSelectionListener(dropHelper);
			}
		}
		catch(Exception e) {
		}
	    // The parent's parent must carry the ToolBarManager as its data; update refreshes that
	    // toolbar.
	    toolBarManager = (ToolBarManager)parent.getParent().getData();
		statusLineMgr = new StatusLineManager();
		// content is assigned only when the manager fills this item. Its FillLayout places the
		// labels side by side.
		StatusLineContributionItem item =  new StatusLineContributionItem("ss") { //$NON-NLS-1$
			@Override
			public void fill(Composite parent1) {			
				content = new Composite(parent1,SWT.NONE);
				((Composite)content).setLayout(new FillLayout());
			}
		};
		item.setVisible(true);
		statusLineMgr.add(item);
		// Creating the manager's control fills the item, which makes content available to update.
		return statusLineMgr.createControl(parent);
	}
	Control content;
	List<Control> children= new ArrayList<>();
	ToolBarManager toolBarManager;
	private StatusLineManager statusLineMgr;
	/** Where createControl registered its listeners; dispose removes them again. */
	private IWorkbenchPage partPage;
	private IPartListener partListener;
	private ISelectionService selectionService;
	/**
	 * Declared dynamic because its contents change with the selection.
	 */
	@Override
	public boolean isDynamic()
	{
		return true;
	}
	
	/**
	 * partListener is set only when the explorer view was absent at creation time, so it is
	 * removed only in that case.
	 */
	@Override
	public void dispose()
	{
		if(partListener!=null)
			partPage.removePartListener(partListener);
		if(selectionService!=null)
			selectionService.removeSelectionListener(dropHelper);
		statusLineMgr.dispose();
		toolBarManager =null;
		super.dispose();
	}
}
