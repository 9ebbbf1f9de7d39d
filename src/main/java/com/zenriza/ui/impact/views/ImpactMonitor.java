/*
 * Eclipse view that shows, in a two-column tree, the parent, children, usages and references of a
 * model element picked elsewhere in the workbench, and opens a double-clicked entry in its editor.
 * A selection listener keeps the latest candidate in currentSelection, using the ImpactCapability
 * adapter's reference when there is one. Controler.computeImpact copies that candidate into
 * eObject and makes it the viewer input, and clear empties the input and resets the
 * ContentProvider. On every refresh, ContentFilter hides category nodes whose bit in
 * contentTypeFlag is off, and NameFilter hides empty nodes and entries whose label misses the
 * wildcard text. The constructor sets each filter command's toggle state to true, matching the
 * flag's starting value of all four bits.
 */
package com.zenriza.ui.impact.views;

import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.UDFRef;
import com.zenriza.ui.custom.out.CustomSelectionListener;
import com.zenriza.ui.custom.out.INoPropertySheetProvider;
import com.zenriza.ui.impact.Messages;
import com.zenriza.ui.impact.SourceProvider;
import com.zenriza.ui.impact.views.ContentProvider.EntryNode;
import com.zenriza.ui.impact.views.ContentProvider.Node;
import com.zenriza.ui.impact.views.ContentProvider.StaticNode;
import com.drarara.xdi.designer.core.ImpactCapability;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.State;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandImageService;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.services.ISourceProviderService;

public class ImpactMonitor extends ViewPart implements INoPropertySheetProvider {
	/**
	 * Each constant has exactly one bit set (1, 16, 256, 4096), so setting one with OR or clearing
	 * one with AND-NOT never touches the others.
	 */
	private static final int CONTENT_PARENT    = 0x001;
	private static final int CONTENT_CHILD     = 0x010;
	private static final int CONTENT_USAGE     = 0x100;
	private static final int CONTENT_REFERENCE = 0x1000;

	public static final String ID = "com.zenriza.ui.impact.views.ImpactView"; //$NON-NLS-1$

	
	private static final String DEFAULT_FILTER_TEXT = Messages.ImpactMonitor_1;
	/**
	 * Starts with all four categories visible; the constructor sets the matching command toggles
	 * to checked.
	 */
	private int contentTypeFlag = CONTENT_PARENT | CONTENT_CHILD | CONTENT_USAGE | CONTENT_REFERENCE;

	private TreeViewer       viewer;
	/**
	 * Created before the viewer exists; its setFilter refreshes the viewer, so nothing may call it
	 * until createImpactComposite has assigned viewer.
	 */
	private NameFilter       nameFilter = new NameFilter(); 
	/**
	 * Element the tree currently analyses; set only by computeImpact and cleared by the selection
	 * listener when impact is disabled.
	 */
	private EObject          eObject;
	/**
	 * Latest candidate from the workbench selection; it is shown only once computeImpact copies it
	 * into eObject.
	 */
	private EObject          currentSelection;
	/**
	 * These four images are created once in the static initializer from the filter commands' icons
	 * and serve as the category node icons.
	 */
	private static Image     usageImg;
	private static Image     referencesImg;
	private static Image     containerImg;
	private static Image     childrenImg;


	/**
	 * Only StaticNode category markers can be hidden here; entries, and static nodes with any
	 * other data, always pass.
	 */
	class ContentFilter extends ViewerFilter {
		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if(element instanceof StaticNode) {
				StaticNode node = (StaticNode)element;
				if(StaticNode.PARENT.equals(node.getData())) {
					// Example: after filterContainer(false) the flag is 0x1110, and 0x1110 & 0x001
					// is 0, so the parent category is hidden.
					if((contentTypeFlag & CONTENT_PARENT) == CONTENT_PARENT)
						return true;
					else
						return false;
				}
				else if(StaticNode.CHILDREN.equals(node.getData())) {
					if((contentTypeFlag & CONTENT_CHILD) == CONTENT_CHILD)
						return true;
					else
						return false;
				}
				else if(StaticNode.USAGE.equals(node.getData())) {
					if((contentTypeFlag & CONTENT_USAGE) == CONTENT_USAGE)
						return true;
					else
						return false;
				}
				else if(StaticNode.REFERENCES.equals(node.getData())) {
					if((contentTypeFlag & CONTENT_REFERENCE) == CONTENT_REFERENCE)
						return true;
					else
						return false;
				}
			}

			return true;
		}
	}

	/**
	 * Holds the filter text split into pieces; the active switch lets the focus handlers swap in
	 * placeholder text without it being applied.
	 */
	class NameFilter extends ViewerFilter {
		private String[] filtersPart = null;
		private boolean  active      = true;

		/**
		 * @param active the active to set
		 */
		public void setActive(boolean active) {
			this.active = active;
		}

		public void setFilter(String filter) {
			// Example: "get*Name" gives ["get","Name"] and "*a" gives ["","a"]. split drops
			// trailing empties, so "*" gives an empty array, which passes every entry, while ""
			// gives [""], which also matches everything.
			this.filtersPart = filter.split("\\*"); //$NON-NLS-1$
			
			if(active)
				viewer.refresh();
		}

		/*
		 * (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		@Override
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Any Node whose getChilds() list is empty is rejected before the name test, category
			// or entry alike.
			if(element instanceof Node && ((Node)element).getChilds().isEmpty()) {
				return false;
			}

			if(element instanceof EntryNode) {
				// Null until the first keystroke reaches setFilter, so the tree starts unfiltered.
				if(filtersPart == null || filtersPart.length == 0) {
					return true;
				}
				else {
					return checkRecursively((EntryNode)element);
				}
			}
			return true;
		}

		/**
		 * Entry passes if its column-0 label holds every filter piece in order, or if any
		 * descendant does, so ancestors of a match stay visible. Each piece is searched from where
		 * the previous one ended, so pieces may not overlap: "ab*b" does not match "ab". Child
		 * nodes of an EntryNode are cast to EntryNode.
		 */
		private boolean checkRecursively(EntryNode element) {
			// The label comes from the viewer's label provider, which createImpactComposite sets
			// to a ViewLabelProvider. Matching is case-sensitive. Example: "get*Name" against
			// "getFullName" finds "get" at 0 and then "Name" at 7, so it matches; against
			// "NameGet" the second piece is not found after index 3.
			String label = ((ViewLabelProvider)viewer.getLabelProvider()).getColumnText(element, 0);
			
			// try find current node
			int currentIndex = 0;
			boolean match = true;
			for (String s : filtersPart) {
				// Empty pieces come from leading or doubled asterisks and are skipped, so "**x"
				// behaves like "x".
				if(!s.isEmpty()) {
					int index = label.indexOf(s, currentIndex);
					if(index < 0) {
						match = false;
						break;
					}
					else {
						currentIndex = index + s.length();
					}
				}
			}
			if(match)
				return true;

			// search in child nodes
			for (Object child : element.getChildNodes()) {
				match = checkRecursively((EntryNode)child);
				if(match)
					return true;					
			}
			
			return false;
		}

		public boolean isActive() {
			return active;
		}
	}

	/**
	 * Column 0 shows the element label and icon; column 1 shows the workspace path of the
	 * element's resource. Node wrappers are unwrapped to their data first.
	 */
	class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {
		private AdapterFactoryLabelProvider labelProvider;

		public ViewLabelProvider(AdapterFactoryLabelProvider labelProvider) {
			this.labelProvider = labelProvider;
		}

		public String getColumnText(Object obj, int index) {
			if(obj instanceof Node)
				obj = ((Node)obj).getData();

			if (index == 0) {
				if(obj instanceof UDFRef) {
					// basicGetRef returns the stored reference as is, possibly an unresolved
					// proxy, so no model loading happens while labels are painted.
					EObject ref = ((UDFRef)obj).basicGetRef();
					if(ref != null) {
						// no call to resolve the reference
						try {
							// The element id is split on "!" and formatted only when it has
							// exactly three parts. Example: parts ["A","B","2"] produce
							// "A::B(p0,p1)". If the third part is not a number, Integer.valueOf
							// throws, the catch prints it, and the label falls back to the generic
							// text.
							String fragment = CacheHelper.extractEltID(ref);
							String[] parts = fragment.split("!"); //$NON-NLS-1$
							if(parts.length==3) { //we just try to show something if we can, but this can be changes at any moment.
								StringBuffer builder = new StringBuffer();
								builder.append(parts[0]+"::"+parts[1] +"(");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
								for(int i = 0; i < Integer.valueOf(parts[2]); i++) {
									if(i > 0)
										builder.append(","); //$NON-NLS-1$
                                    builder.append("p"+i); //$NON-NLS-1$
                                }
								builder.append(")");  //$NON-NLS-1$
								return builder.toString();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
				return labelProvider.getText(obj);
			}
			else {
				// Column 1 gets a value only for EObjects inside a resource; anything else ends at
				// the null return.
				if(obj instanceof EObject && ((EObject)obj).eResource() != null) {
					// Example: a platform resource URI path "/resource/proj/dir/file" is decoded,
					// then shortened to "/proj/dir/file".
					String path = URI.decode(((EObject)obj).eResource().getURI().path()); //decode escaped characters
					if(path.startsWith("/resource/")) //$NON-NLS-1$
						path = path.substring("/resource".length()); //$NON-NLS-1$
					return path;
				}
			}
			return null;
		}

		/**
		 * Category nodes get the command icons by their data constant; entries get the EMF item
		 * provider image of their wrapped object; column 1 gets no image.
		 */
		public Image getColumnImage(Object obj, int index) {
			Image img = null;
			if (index == 0) {
				if(obj instanceof StaticNode) {
					if(((StaticNode)obj).getData().equals(StaticNode.REFERENCES))
						img = referencesImg;
					if(((StaticNode)obj).getData().equals(StaticNode.USAGE))
						img = usageImg;
					if(((StaticNode)obj).getData().equals(StaticNode.CHILDREN))
						img = childrenImg;
					if(((StaticNode)obj).getData().equals(StaticNode.PARENT))
						img =  containerImg;
				}
				else if(obj instanceof EntryNode) {
					obj = ((Node)obj).getData();
					img = labelProvider.getColumnImage(obj, index);
				}
			}
			
			// Any icon wider than 16 pixels is dropped, so the row shows no image rather than a
			// large one.
			if(img != null && img.getImageData().width > 16) //only small icons are shown
					return null;
			else 
				return img;
		}

		/**
		 * The single-column LabelProvider methods delegate to column 0, so the tree text and the
		 * name filter see the same label.
		 */
		public Image getImage(Object obj) {
			return getColumnImage(obj, 0);
		}

		public String getText(Object element) {
			return getColumnText(element, 0);
		}

		@Override
		public void dispose() {
			// The adapter factory is fetched before the label provider is disposed, then disposed
			// too; it is the ComposedAdapterFactory built in createImpactComposite.
			Object factory = labelProvider.getAdapterFactory();
			labelProvider.dispose();
			if(factory instanceof ComposedAdapterFactory)
				((ComposedAdapterFactory)factory).dispose();
			super.dispose();
		}
	}
	
	/**
	 * Public operations reached through getControler. Each filter toggle sets or clears one bit
	 * and then calls refreshViewer, which keeps the expanded paths.
	 */
	public class Controler {
		public void filterContainer(boolean enabled) {
			if(enabled) {
				contentTypeFlag |= CONTENT_PARENT;
			}
			else {
				// Example: clearing the parent bit from the full value 0x1111 gives 0x1110.
				contentTypeFlag &= ~CONTENT_PARENT;
			}
			refreshViewer();
		}
		
		public void filterChildren(boolean enabled) {
			if(enabled) {
				contentTypeFlag |= CONTENT_CHILD;
			}
			else {
				contentTypeFlag &= ~CONTENT_CHILD;
			}
			refreshViewer();
		}
		public void filterUsedBy(boolean enabled) {
			if(enabled) {
				contentTypeFlag |= CONTENT_USAGE;
			}
			else {
				contentTypeFlag &= ~CONTENT_USAGE;
			}
			refreshViewer();
		}
		public void filterUses(boolean enabled) {
			if(enabled) {
				contentTypeFlag |= CONTENT_REFERENCE;
			}
			else {
				contentTypeFlag &= ~CONTENT_REFERENCE;
			}
			refreshViewer();
		}
		
		/**
		 * Takes a snapshot of the latest selection. Later selection changes do not alter the tree
		 * until this is called again.
		 */
		public void computeImpact() {
			eObject = currentSelection;
			viewer.setInput(eObject);
		}
		
		/**
		 * The input is cleared before reset so the viewer no longer holds content built from the
		 * old state. The instanceof test also rules out a null provider.
		 */
		public void clear() {
			viewer.setInput(null);

			if(viewer.getContentProvider() != null && viewer.getContentProvider() instanceof ContentProvider) {
				ContentProvider cp = (ContentProvider)viewer.getContentProvider();
				cp.reset();
			}
		}
	}
	

	private Controler controler  = new Controler();
	/**
	 * Ids of the four toggle commands whose icons and toggle states this view uses.
	 */
	private static final String[] COMMABD_FILTER_IDS;

	static {
		// Runs at class load and needs a running workbench; the service and image descriptor
		// results are used without null checks.
		ICommandImageService cmdImgService = PlatformUI.getWorkbench().getService(ICommandImageService.class);

		usageImg = cmdImgService.getImageDescriptor("com.zenriza.ui.impact.commands.filterUsedBy").createImage(); //$NON-NLS-1$
		referencesImg = cmdImgService.getImageDescriptor("com.zenriza.ui.impact.commands.filterUses").createImage(); //$NON-NLS-1$
		containerImg = cmdImgService.getImageDescriptor("com.zenriza.ui.impact.commands.filterContainer").createImage(); //$NON-NLS-1$
		childrenImg = cmdImgService.getImageDescriptor("com.zenriza.ui.impact.commands.filterChildren").createImage(); //$NON-NLS-1$
		
		COMMABD_FILTER_IDS = new String[]{"com.zenriza.ui.impact.commands.filterContainer", //$NON-NLS-1$
				"com.zenriza.ui.impact.commands.filterChildren", //$NON-NLS-1$
				"com.zenriza.ui.impact.commands.filterUses", //$NON-NLS-1$
				"com.zenriza.ui.impact.commands.filterUsedBy"}; //$NON-NLS-1$
	}

	
	/**
	 * For every filter command, the toggle state is set to true and refreshElements is called so
	 * UI elements bound to that command redraw as checked, matching contentTypeFlag.
	 */
	public ImpactMonitor() {

		ICommandService service = PlatformUI.getWorkbench().getService(ICommandService.class);
		for (String id : COMMABD_FILTER_IDS) {
			Command command = service.getCommand(id);
			State state      = command.getState("org.eclipse.ui.commands.toggleState");  //$NON-NLS-1$
			state.setValue(true);
			service.refreshElements(id, null);
		}
	}

	/**
	 * @return the controler
	 */
	public Controler getControler() {
		return controler;
	}


	/**
	 * This is a callback that will allow us to create the viewer and initialize it.
	 */
	@Override
    public void createPartControl(Composite parent) {
		// Order matters: createImpactComposite assigns viewer, which the selection provider and
		// the later filters rely on.
		setTitleToolTip(this.getTitle()); 
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.zenriza.ui.help.redirects/designer/impact-view"); //$NON-NLS-1$
		parent.setLayout(new GridLayout(1, false));

		GridData gridData  = new GridData();
		gridData.horizontalAlignment=GridData.FILL;
		gridData.grabExcessHorizontalSpace=true;
		gridData.verticalAlignment=GridData.FILL;
		gridData.grabExcessVerticalSpace=true;
		
		/**************************/
		/*    Impact composite    */
		/**************************/
		Composite impactComposite = new Composite(parent, SWT.NONE);
		impactComposite.setLayout(new GridLayout(3, false));
		gridData = new GridData();
		gridData.horizontalAlignment=GridData.FILL;
		gridData.grabExcessHorizontalSpace=true;
		gridData.verticalAlignment=GridData.FILL;
		gridData.grabExcessVerticalSpace=true;
		impactComposite.setLayoutData(gridData);
		createImpactComposite(impactComposite);		
		
		
		ISelectionService service = getSite().getService(ISelectionService.class);
		CustomSelectionListener listener = null;
		// The listener is kept in a local so it can be fed the current selections right after
		// registration.
		service.addSelectionListener(listener = new CustomSelectionListener() {
			/* (non-Javadoc)
			 * @see com.zenriza.ui.custom.out.CustomSelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
			 */
			@Override
			public void selectionChanged(IWorkbenchPart part, ISelection selection) {
				// Selections made in this view's own tree are ignored, so clicking a result never
				// replaces the element being analysed.
				if(part == ImpactMonitor.this)
					return;

				super.selectionChanged(part, selection);
				
				// lock not allowed part
				ISourceProviderService sourceProviderService = PlatformUI.getWorkbench().getService(ISourceProviderService.class);
				SourceProvider commandStateService = (SourceProvider)sourceProviderService.getSourceProvider("com.zenriza.ui.impact.variables.impactAllowed"); //$NON-NLS-1$
				// The state is decided from getEObject() after super.selectionChanged has run.
				// Impact is allowed only for a non-null element that is not a GMF Diagram; when
				// the source provider then reports "DISABLED", both the shown and the candidate
				// element are dropped.
				commandStateService.enableImpact(getEObject() != null && !(getEObject() instanceof Diagram));
				if(commandStateService.getCurrentState().get("com.zenriza.ui.impact.variables.impactAllowed").equals("DISABLED")) { //$NON-NLS-1$ //$NON-NLS-2$
					eObject = null;
					currentSelection = null;
				}
			}
			
			/* (non-Javadoc)
			 * @see com.zenriza.ui.custom.out.CustomSelectionListener#handleSelectionChanged()
			 */
			@Override
			public void handleSelectionChanged() {
				// When the selected element adapts to ImpactCapability, the analysis target
				// becomes the adapter's getRef() instead of the element itself.
				currentSelection = getEObject();
				if(currentSelection != null) {
					Object adapted = Platform.getAdapterManager().getAdapter(currentSelection, ImpactCapability.class);
					if(adapted != null) {
						currentSelection = ((ImpactCapability)adapted).getRef();
					}
				}
			}
			
			/* (non-Javadoc)
			 * @see com.zenriza.ui.custom.out.CustomSelectionListener#releasSpecializedResources(org.eclipse.ui.IWorkbenchPart)
			 */
			@Override
			protected void releasSpecializedResources(IWorkbenchPart part) {
				// Only the candidate is forgotten; eObject and the tree shown stay as they are.
				currentSelection = null;
			}
		});
		// add custom selection provider : redirect to viewer instead of this
		getSite().setSelectionProvider(viewer);
		
		// force selection update
		try {
			// find part
			IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("org.eclipse.ui.navigator.ProjectExplorer"); //$NON-NLS-1$
			if(part != null)
				listener.selectionChanged(part, part.getSite().getSelectionProvider().getSelection());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			listener.selectionChanged(null, service.getSelection());
		}
		catch (Exception e) {
		}
	}


	private void createImpactComposite(Composite impactComposite) {
		// FULL_SELECTION lets a click anywhere in the row select it across both columns added
		// below.
		final Tree tree = new Tree(impactComposite, SWT.FULL_SELECTION | SWT.BORDER);
		tree.setHeaderVisible(true);
		GridData gridData = new GridData();
		gridData.heightHint = 100;
		gridData.horizontalSpan = 3; 
		gridData.horizontalAlignment=GridData.FILL;
		gridData.grabExcessHorizontalSpace=true;
		gridData.verticalAlignment=GridData.FILL;
		gridData.grabExcessVerticalSpace=true;
		tree.setLayoutData(gridData);
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		tree.addMouseListener(new MouseListener() {
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.MouseListener#mouseUp(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseUp(MouseEvent e) {
				// nop
			}
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.MouseListener#mouseDown(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseDown(MouseEvent e) {
				// nop
			}
			
			/*
			 * (non-Javadoc)
			 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(org.eclipse.swt.events.MouseEvent)
			 */
			public void mouseDoubleClick(MouseEvent e) {
				// Acts only on a single selected EntryNode. It opens the entry's resource in an
				// editor and then selects the entry there.
				if(tree.getSelection() != null && tree.getSelection().length == 1) {
					TreeItem item = tree.getSelection()[0];
					if(!(item.getData() instanceof EntryNode)) {
						return;
					}

					// find editor for the selected element
					EObject target = ((EntryNode)item.getData()).getData();
					if(PlatformUI.getWorkbench() != null && PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null && PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() != null) {
						IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						
						URI uri = EcoreUtil.getURI(target);
						IEditorInput input = null;
						IEditorDescriptor desc = null;
						input = new URIEditorInput(uri);
						// An already open editor for the same URI is reused. Otherwise the default
						// editor is chosen by the file name of the URI without its fragment.
						IEditorPart part = activePage.findEditor(input);
						
						// find associated editor
						if (part == null) {
							desc = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(uri.trimFragment().lastSegment());
							if (input != null && desc != null) {
								try {
									part = activePage.openEditor(input, desc.getId());
								}
								catch (PartInitException ex) {
									ex.printStackTrace();
								}
							}
						}

						// resolve the element to select in the editor
						EObject toSelect = null;
						// For editing-domain editors, the matching object is looked up in the
						// editor's own resource set with loading off, and the result may be null.
						// Other editors get a proxy AnyType that carries only the URI.
						if( part instanceof IEditingDomainProvider ) {
							toSelect = ((IEditingDomainProvider)part).getEditingDomain().getResourceSet().getEObject(uri, false);
						}
						else {
							// create a Proxy
							AnyType proxy = XMLTypeFactory.eINSTANCE.createAnyType();
							((InternalEObject)proxy).eSetProxyURI(uri);
							toSelect = proxy;
						}

						
						// select required element
						if(toSelect != null) {
							// Tree-based editors take the object directly as their selection;
							// other editors are tried as GMF diagrams through their
							// GraphicalViewer adapter.
							if(part instanceof IViewerProvider) {
								((IViewerProvider)part).getViewer().setSelection(new StructuredSelection(toSelect));
								activePage.activate(part);
							}
							else if (part != null) {
								IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) part.getAdapter(GraphicalViewer.class);
								if (viewer != null) {
									EditPart ep = ((IGraphicalEditPart) ((DiagramRootEditPart) viewer.getRootEditPart()).getContents()).findEditPart(viewer.getRootEditPart(), toSelect);
									// fall back to the nearest container shown in the diagram
									while(ep == null && (target instanceof Field || target instanceof Expression)) {
										target = target.eContainer();
										ep = ((IGraphicalEditPart) ((DiagramRootEditPart) viewer.getRootEditPart()).getContents()).findEditPart(viewer.getRootEditPart(), target);
									}

									if (ep != null) {
										StructuredSelection selection = new StructuredSelection(ep);
										viewer.setSelection(selection);
										viewer.reveal(ep);
										// The selection is also pushed through the active editor's
										// selection provider before the opened part is activated.
										IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
										activeEditor.getSite().getSelectionProvider().setSelection(selection);
										PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(activeEditor);
									}
									activePage.activate(part);
								}
							}
						}
					}
				}
			}
		});

		// text filter
		final Text text = new Text(impactComposite, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 3, 1));
		text.setToolTipText(Messages.ImpactMonitor_21);
		// The placeholder is set before the modify listener is attached, so it never reaches
		// nameFilter while viewer is still null.
		text.setText(DEFAULT_FILTER_TEXT);
		text.setForeground(ColorConstants.gray);
		// Each keystroke re-filters the whole tree, but only while the filter is active.
		text.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				String filterText = ((Text)e.widget).getText();
				if(nameFilter.isActive())
					nameFilter.setFilter(filterText);
			}
		});
		text.addFocusListener(new FocusListener() {
			
			// The deactivation around setText keeps the placeholder from becoming the filter. The
			// empty text typed before focus loss has already been applied, so the tree stays
			// unfiltered.
			public void focusLost(FocusEvent e) {
				final Text text = (Text)e.widget; 
				text.setForeground(ColorConstants.gray);
				if(text.getText().equals("")) { //$NON-NLS-1$
					nameFilter.setActive(false);
					text.setText(DEFAULT_FILTER_TEXT);
					nameFilter.setActive(true);
				}
			}
			
			// Clearing the placeholder with the filter inactive causes no refresh; the stored
			// pieces stay as they were.
			public void focusGained(FocusEvent e) {
				final Text text = (Text)e.widget; 
				text.setForeground(ColorConstants.black);
				if(text.getText().equals(DEFAULT_FILTER_TEXT)) {
					nameFilter.setActive(false);
					text.setText(""); //$NON-NLS-1$
					nameFilter.setActive(true);
				}
			}
		});

		// From here on nameFilter.setFilter and refreshViewer have a viewer to refresh.
		viewer = new TreeViewer(tree);
		TreeColumn column1 = new TreeColumn(tree, SWT.NONE);
		column1.setText(Messages.ImpactMonitor_24);
		column1.setResizable(true);
		column1.setWidth(250);

		TreeColumn column2 = new TreeColumn(tree, SWT.NONE);
		column2.setText(Messages.ImpactMonitor_25);
		column2.setResizable(true);
		column2.setWidth(200);

		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		ViewLabelProvider baseLabelProvider = new ViewLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		viewer.setLabelProvider(baseLabelProvider);
		viewer.setContentProvider(new ContentProvider());
		// New input shows its first two levels expanded.
		viewer.setAutoExpandLevel(2);
		// The view site is the input until computeImpact sets a model element.
		viewer.setInput(getViewSite());
		// Both filters are applied, so an element is shown only if each one selects it.
		viewer.addFilter(new ContentFilter());
		viewer.addFilter(nameFilter);
		
		
		getSite().setSelectionProvider(viewer);
}
	
	/**
	 * Saving and restoring the expanded paths keeps a filter toggle from collapsing the tree the
	 * user has opened.
	 */
	private void refreshViewer() {
		TreePath[] state = viewer.getExpandedTreePaths();
		viewer.refresh();
		viewer.setExpandedTreePaths(state);
	}


	/**
	 * Passing the focus request to the viewer's control.
	 */
	@Override
    public void setFocus() {
		// Keyboard focus goes to the tree when the view is activated.
		viewer.getControl().setFocus();
	}

	
}
