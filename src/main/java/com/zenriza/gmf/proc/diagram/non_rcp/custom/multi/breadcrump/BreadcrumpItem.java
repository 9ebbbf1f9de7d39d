/*
 * A clickable SWT breadcrumb entry for one step of the parent Breadcrump's navigation manager,
 * identified by a fixed position index. create() builds a composite holding a CLabel, an expand
 * toolbar and a close toolbar that stays hidden until setLast(true). Clicking the label opens the
 * step's process through MultiPageEditorHelper, and a context menu offers mapping, editor and lock
 * actions backed by SharingReadOnlyEditingDomainFactory. updateLabel() copies the Item's text and
 * image onto the label, resizes it and recomputes expandability; setters call it both before and
 * after create(). create() must run before setLast, setCurrent, getControl, getPopupLocation's
 * label use or dispose, because they dereference the label.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.breadcrump;

import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.NavigationManager;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorUtil;
import com.zenriza.ui.custom.out.emf.IResourceLocker;
import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory;
import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;
import com.zenriza.ui.custom.out.tools.FigureColoringHelper;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Holds text and image as an SWT Item, but shows them through its own child controls, which
 * create() builds on the parent breadcrumb's control.
 */
public class BreadcrumpItem extends Item {
	private Breadcrump parent;
	private CLabel lable;
	private Control expandBar;
	private Control closeBar;
	/**
	 * Index into the navigation manager's steps. Every listener and action reads getStep(position)
	 * when it runs, not when it is built.
	 */
	private int position;
	private String tooltip;
	/**
	 * Starts true, so the expand bar is shown until updateLabel finds a step whose process has
	 * neither action process refs nor sub processes.
	 */
	private boolean expandable = true;
	/**
	 * Chooses the label's resting colour: black when locked, gray otherwise.
	 */
	private boolean isLocked = false;
	private Action openMapping;
	private Action openInEditor;
	private Action aquireLock;
	private Action releaseLock;
	private Action goToEdition;

	private static final int CLOSE_ITEM_INDEX = 1;

	/**
	 * Loaded once for all items and left null if loading fails.
	 */
	private static Image delete = null;
	private static Image deleteHot = null;

	/**
	 * Static and created lazily from the first label's font, so every item shares the same two
	 * fonts.
	 */
	public static Font basique;
	public static Font bold;

	static {
		// Each image loads in its own try block, so one failure does not stop the other. Errors go
		// to the plugin log rather than aborting class initialisation.
		try {
			delete = ImageDescriptor.createFromURL(
					new URL(
							"platform:/plugin/com.zenriza.gmf.process.diagram.non_rcp/icons/obj16x16/close_16x16.png")) //$NON-NLS-1$
					.createImage();
		} catch (Exception ex) {
			ProcDiagramEditorPlugin.getInstance().getLog()
					.log(new Status(IStatus.ERROR,
							"com.zenriza.gmf.process.diagram.non_rcp", //$NON-NLS-1$
							Messages.BreadcrumpItem_1, ex));
		}
		try {
			deleteHot = ImageDescriptor
					.createFromURL(
							new URL(
									"platform:/plugin/com.zenriza.gmf.process.diagram.non_rcp/icons/obj16x16/close_hot_16x16.png")) //$NON-NLS-1$
					.createImage();
		} catch (Exception ex) {
			ProcDiagramEditorPlugin.getInstance().getLog()
					.log(new Status(IStatus.ERROR,
							"com.zenriza.gmf.process.diagram.non_rcp", //$NON-NLS-1$
							Messages.BreadcrumpItem_3, ex));
		}

	}

	/**
	 * Constructor.
	 * 
	 * @param parent
	 */
	protected BreadcrumpItem(int position, Breadcrump parent, int style,
			boolean isLocked) {
		// The SWT Item needs a widget parent, so the breadcrumb's control is used. parent and
		// position must be assigned before setLocked, because updateLabel reads them.
		super(parent.getControl(), style);
		this.parent = parent;
		this.position = position;

		// The label does not exist yet at this point, so updateLabel only refreshes the expandable
		// flag from the step.
		setLocked(isLocked);

	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
		updateLabel();
	}

	/**
	 * Calls to setData are ignored.
	 */
	@Override
	public void setData(Object data) {
		// Do nothing here.
	}

	public void create() {
		Composite c = new Composite(parent.getControl(), SWT.NONE);
		RowLayout rl = new RowLayout();
		// All spacing and margins are zeroed except one pixel on the left and two on the right, so
		// adjacent items sit nearly flush in the row.
		rl.spacing = 0;
		rl.marginBottom = 0;
		rl.marginTop = 0;
		rl.marginHeight = 0;
		rl.marginWidth = 0;
		rl.marginLeft = 1;
		rl.marginRight = 2;

		c.setLayout(rl);
		//
		CLabel ctrl = new CLabel(c, SWT.LEFT);
		ctrl.setLeftMargin(0);
		ctrl.setRightMargin(0);
		ctrl.setTopMargin(3);

		ctrl.setBottomMargin(0);

		// The label starts with the Item's current image, text and tooltip. Later changes reach it
		// through updateLabel.
		ctrl.setImage(getImage());
		ctrl.setText(getText());
		ctrl.setToolTipText(tooltip);

		ctrl.addMouseListener(new MouseListener() {

			@Override
			public void mouseUp(MouseEvent e) {
			}

			@Override
			public void mouseDown(MouseEvent e) {

				try {

					// A click on the item that is already current does nothing. Any other item
					// opens its edited process, with its origin reference, relative to the active
					// editor's input.
					if (parent.getNavigationManager().getCurrentPosition() != position) {

						URI semanticObjectURI = parent
								.getNavigationManager().getStep(position)
								.getEditedProcessURI();
						URI semanticOriginPointURI = parent
								.getNavigationManager().getStep(position)
								.getOriginRefURI();

						MultiPageEditorHelper
								.openPageOrEditor(
										semanticObjectURI,
										semanticOriginPointURI,
										PlatformUI.getWorkbench()
												.getActiveWorkbenchWindow()
												.getActivePage()
												.getActiveEditor()
												.getEditorInput()
										);
					}
				} catch (NullPointerException ex) {
					ex.printStackTrace();
				}

			}

			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}
		});

		ctrl.addMouseTrackListener(new MouseTrackListener() {

			@Override
			public void mouseHover(MouseEvent e) {
				// The foreground is compared by identity with the display's shared system colours.
				// It turns blue only if it is exactly black or gray.
				if (((CLabel) e.widget).getForeground() == e.display
						.getSystemColor(SWT.COLOR_BLACK)
						|| ((CLabel) e.widget).getForeground() == e.display
								.getSystemColor(SWT.COLOR_GRAY)) {
					((CLabel) e.widget)
							.setForeground(e.display
									.getSystemColor(SWT.COLOR_BLUE));
				}

			}

			// Leaving restores the lock-dependent colour, the same rule updateLabel uses.
			@Override
			public void mouseExit(MouseEvent e) {
				((CLabel) e.widget).setForeground(e.display
						.getSystemColor(isLocked ? SWT.COLOR_BLACK
								: SWT.COLOR_GRAY));
			}

			@Override
			public void mouseEnter(MouseEvent e) {

				((CLabel) e.widget).setForeground(e.display
						.getSystemColor(SWT.COLOR_BLUE));

			}
		});
		// The field must be set before updateLabel and hookMenu, since both dereference it.
		lable = ctrl;
		ctrl.setForeground(ctrl.getDisplay().getSystemColor(
				isLocked ? SWT.COLOR_BLACK : SWT.COLOR_BLACK));
		updateLabel();

		hookMenu();

		ToolBar tb = new ToolBar(c, SWT.FLAT);
		ToolItem ti = new ToolItem(tb, SWT.FLAT);
		ti.setImage(ExtendedImageRegistry.getInstance().getImage(
				MapEditUtil.getImage("full/other/collapse12x16.png"))); //$NON-NLS-1$
		// Makes this position current in the navigation manager before the viewer pops up the
		// children of this step.
		ti.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				parent.getNavigationManager().setCurrentIndexPosition(position);
				BreadCrumpViewer.INSTANCE.show(parent, position);

			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Visibility and RowData.exclude are set together, so a hidden bar also takes no room in
		// the row. updateLabel toggles both when expandability changes.
		tb.setVisible(expandable);
		RowData rd = new RowData();
		rd.exclude = !expandable;
		tb.setLayoutData(rd);
		expandBar = tb;

		tb = new ToolBar(c, SWT.FLAT);
		ti = new ToolItem(tb, SWT.FLAT);

		ti.setImage(delete);
		ti.setHotImage(deleteHot);
		ti.setToolTipText(Messages.BreadcrumpItem_5);
		ti.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					// Closes the page or editor of this step's process in the context of the
					// active editor's input.
					URI semanticObjectURI = parent.getNavigationManager()
							.getStep(position).getEditedProcessURI();
					MultiPageEditorHelper
							.closeSubActionProcessPageOrEditor(PlatformUI
									.getWorkbench().getActiveWorkbenchWindow()
									.getActivePage().getActiveEditor()
									.getEditorInput(),semanticObjectURI);

					// ensure that the header is displayed correctly
					parent.updateLastItem();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// The close bar starts excluded and invisible. setLast is the only method here that shows
		// it.
		rd = new RowData();
		rd.exclude = true;
		tb.setLayoutData(rd);
		tb.setVisible(false);

		closeBar = tb;

	}

	/**
	 * Builds the five context menu actions. hookMenu calls it once per item, and each action looks
	 * up its step when it runs.
	 */
	private void createActions() {

		openMapping = new Action(Messages.BreadcrumpItem_14) {
			public void run() {
				URI processURI = parent.getNavigationManager()
						.getStep(position).getEditedProcessURI();

				// Only platform resource URIs whose third segment is "indy.build" are handled. The
				// file ID comes from the fragment, and the part before "-proc" is the mapping ID.
				// For example, an extracted "abc-proc" gives "abc".
				if (processURI.isPlatformResource()
						&& "indy.build".equals(processURI.segment(2))) { //$NON-NLS-1$
					String mapppingId = CacheHelper.extractFileID(processURI
							.fragment());
					mapppingId = mapppingId.substring(0,
							mapppingId.indexOf("-proc")); //$NON-NLS-1$
					URI mapppingURI = E4InjectorHelper.getService(
							ICacheService.class).findResourceURIByFileId(
							mapppingId);
					// If the cache service finds no resource for the ID, nothing is opened.
					if (mapppingURI != null) {
						try {
							PlatformUI
									.getWorkbench()
									.getActiveWorkbenchWindow()
									.getActivePage()
									.openEditor(new URIEditorInput(mapppingURI),
											"com.zenriza.map.diagram.part.MapDiagramEditorID");  //$NON-NLS-1$
						} catch (PartInitException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};

		openInEditor = new Action(Messages.BreadcrumpItem_6) {
			public void run() {

				URI uri = parent.getNavigationManager().getStep(position)
						.getEditedProcessURI();
				// Opens the process with no origin reference and no context input.
				MultiPageEditorHelper.openPageOrEditor(uri, null, null);

			}
		};
		aquireLock = new Action(Messages.BreadcrumpItem_7) {
			public void run() {
				// The lock is keyed by the URI of the process's resource and owned by this
				// breadcrumb's editing domain ID. Any failure is printed and the menu action ends
				// quietly.
				URI uri = parent.getNavigationManager().getStep(position)
						.getEditedProcess().eResource().getURI();
				try {
					SharingReadOnlyEditingDomainFactory.getInstance().aquireLock(
							uri, parent.getNavigationManager().getEditingDomain()
									.getID());
				} catch (IResourceLocker.AlreadyLockedException e1) {
					e1.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		};
		releaseLock = new Action(Messages.BreadcrumpItem_8) {
			public void run() {
				URI uri = parent.getNavigationManager().getStep(position)
						.getEditedProcess().eResource().getURI();

				// The lock is released before the save check, so the user is asked about unsaved
				// changes after this domain has already given up the lock.
				SharingReadOnlyEditingDomainFactory.getInstance().releaseLock(uri,
						parent.getNavigationManager().getEditingDomain().getID());

				// ask for save
				boolean needSave = false;

				URI semanticResourceURI = parent
						.getNavigationManager().getStep(position)
						.getEditedProcessURI().trimFragment();
				// loadOnDemand is false, so only a resource already loaded in the domain's
				// resource set is returned. Otherwise the result is null and no save is proposed.
				Resource semanticResource = parent
						.getNavigationManager().getEditingDomain()
						.getResourceSet()
						.getResource(semanticResourceURI, false);
				Resource diagramResource = null;

				if (semanticResource != null) {
					if (semanticResource.isModified()) {
						needSave = true;
					}

					// check diagram resource
					try {
						// The diagram resource URI is derived from the semantic resource URI. If
						// that fails, it is printed and needSave keeps only the semantic result.
						TorrimexURIHelper helper = new TorrimexURIHelper(
								semanticResourceURI, null);
						diagramResource = parent
								.getNavigationManager().getEditingDomain()
								.getResourceSet()
								.getResource(helper.getDiagramResourceUri(),
										false);
						if (diagramResource != null) {
							if (diagramResource.isModified()) {
								needSave = true;
							}
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}

				// Yes saves each modified resource with the editor's save options. No unloads the
				// semantic resource, and the diagram resource only if it is modified, then resets
				// the document of the current page.
				if (needSave) {
					if (MessageDialog
							.openQuestion(
									getControl().getShell(),
									Messages.BreadcrumpItem_9,
									Messages.bind(
											Messages.BreadcrumpItem_10,
											semanticResourceURI.toPlatformString(true)))) {
						try {
							if (semanticResource != null
									&& semanticResource.isModified()) {
								semanticResource.save(ProcDiagramEditorUtil
										.getSaveOptions());
							}
							if (diagramResource != null
									&& diagramResource.isModified()) {
								diagramResource.save(ProcDiagramEditorUtil
										.getSaveOptions());
							}
						} catch (Exception ex) {
							ProcDiagramEditorPlugin
									.getInstance()
									.getLog()
									.log(new Status(
											IStatus.ERROR,
											"com.zenriza.gmf.process.diagram.non_rcp", //$NON-NLS-1$
											Messages.BreadcrumpItem_12, ex));
						}
					} else {
						if (semanticResource != null) {
							semanticResource.unload();
						}
						if (diagramResource != null
								&& diagramResource.isModified()) {
							diagramResource.unload();
						}
						try {
							// Expects the active editor to be a MultiPageEditor whose selected
							// page is an editor part. Anything else lands in the catch and is
							// printed.
							IEditorInput input = ((IEditorPart) ((MultiPageEditor) PlatformUI
									.getWorkbench().getActiveWorkbenchWindow()
									.getActivePage().getActiveEditor())
									.getSelectedPage()).getEditorInput();
							ProcDiagramEditorPlugin.getInstance()
									.getDocumentProvider()
									.resetDocument(input);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}

			}
		};
		goToEdition = new Action(Messages.BreadcrumpItem_13) {
			public void run() {
				URI uri = parent.getNavigationManager().getStep(position)
						.getEditedProcessURI();
				// The lock owner is looked up by resource URI, so the fragment is trimmed first.
				String editingDomainId = SharingReadOnlyEditingDomainFactory.getInstance()
						.getLockOwnerEditingDomainId(
								uri.trimFragment());
				if (editingDomainId != null) {
					TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Registry.INSTANCE
							.getEditingDomain(editingDomainId);
					for (IEditorReference ref : PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getActivePage()
							.getEditorReferences()) {
						// Passing false skips editors that have not been restored yet, so only
						// already instantiated editors can be matched.
						IEditorPart part = ref.getEditor(false);
						if (part != null) {

							IEditingDomainProvider p = part
									.getAdapter(IEditingDomainProvider.class);
							if (p != null) {
								// The first editor whose adapted editing domain is the same
								// instance as the lock owner's domain opens the step there, and
								// the search stops.
								if (p.getEditingDomain() == editingDomain) {
									MultiPageEditorHelper.openPageOrEditor(uri,
											null, part.getEditorInput());
									break;
								}
							}
						}
					}
				}

			}
		};
	}

	/**
	 * Actions are created once. Their enablement is recomputed in menuAboutToShow each time the
	 * menu is about to appear.
	 */
	private void hookMenu() {

		createActions();

		MenuManager mgr = new MenuManager();
		mgr.add(openMapping);
		mgr.add(openInEditor);
		mgr.add(goToEdition);
		mgr.add(new Separator());
		mgr.add(aquireLock);
		mgr.add(releaseLock);
		mgr.addMenuListener(new IMenuListener() {

			@Override
			public void menuAboutToShow(IMenuManager manager) {
				// Steps are compared by resource, fragments trimmed. Open in editor is disabled
				// when this step lives in the same resource as step 0.
				URI rootURI = parent.getNavigationManager().getStep(0)
						.getEditedProcessURI().trimFragment();
				URI u = parent.getNavigationManager().getStep(position)
						.getEditedProcessURI().trimFragment();
				openInEditor.setEnabled(!u.equals(rootURI));
				releaseLock.setEnabled(SharingReadOnlyEditingDomainFactory.getInstance()
						.hasLock(u,
								parent.getNavigationManager().getEditingDomain()
										.getID()));

				aquireLock.setEnabled(SharingReadOnlyEditingDomainFactory.getInstance()
						.canLock(u,
								parent.getNavigationManager().getEditingDomain()
										.getID()));
				String editingDomainId = SharingReadOnlyEditingDomainFactory
						.getInstance().getLockOwnerEditingDomainId(u);
				// Go to edition is enabled when another domain owns the lock and this domain
				// cannot lock. In this branch openMapping is not touched and keeps its enablement
				// from the previous showing.
				if (editingDomainId != null
						&& !editingDomainId.equals(parent
								.getNavigationManager().getEditingDomain()
								.getID())
						&& !SharingReadOnlyEditingDomainFactory.getInstance()
								.canLock(
										u,
										parent.getNavigationManager()
												.getEditingDomain().getID())) {
					goToEdition.setEnabled(true);

				} else {
					// Go to edition is enabled if another domain owns the lock, and disabled when
					// this domain owns it or no owner is reported.
					if (editingDomainId != null
							&& !editingDomainId.equals(parent
									.getNavigationManager().getEditingDomain()
									.getID())) {
						editingDomainId = SharingReadOnlyEditingDomainFactory
								.getInstance().getLockOwnerEditingDomainId(u);
						if (editingDomainId != null) {
							goToEdition.setEnabled(true);
						}
					} else {
						goToEdition.setEnabled(false);
					}
					// Open mapping starts disabled. It is enabled only when the same "indy.build"
					// lookup as the action finds a URI with the "map" extension. The full URI with
					// fragment is used, since the ID comes from the fragment.
					openMapping.setEnabled(false);
					u = parent.getNavigationManager().getStep(position)
							.getEditedProcessURI();
					if (u.isPlatformResource()
							&& "indy.build".equals(u.segment(2))) { //$NON-NLS-1$
						String mapppingId = CacheHelper.extractFileID(u
								.fragment());
						mapppingId = mapppingId.substring(0,
								mapppingId.indexOf("-proc")); //$NON-NLS-1$
						URI mapppingURI = E4InjectorHelper.getService(
								ICacheService.class).findResourceURIByFileId(
								mapppingId);
						if (mapppingURI != null
								&& "map".equals(mapppingURI.fileExtension())) { //$NON-NLS-1$
							openMapping.setEnabled(true);
						}
					}
				}

			}

		});
		// The menu belongs to the label only, so right-clicking the toolbars shows nothing.
		lable.setMenu(mgr.createContextMenu(lable));

	}

	/**
	 * @see org.eclipse.swt.widgets.Item#dispose()
	 */
	@Override
	public void dispose() {
		// Disposing the composite also disposes the label and both toolbars. This requires
		// create() to have run.
		lable.getParent().dispose();
		super.dispose();
	}

	/**
	 * Returns the composite built by create(), not the label.
	 */
	public Control getControl() {
		return lable.getParent();
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
		updateLabel();
	}

	/**
	 * @see org.eclipse.swt.widgets.Item#setText(java.lang.String)
	 */
	@Override
	public void setText(String string) {
		// A leading "*" dirty marker already on the text is kept. Ampersands are doubled so CLabel
		// shows them literally instead of as mnemonics. For example, "A&B" is stored as "A&&B", or
		// "*A&&B" when dirty.
		if (getText() != null && getText().startsWith("*")) {
			super.setText("*" + string.replace("&", "&&"));
		} else {
			super.setText(string.replace("&", "&&"));
		}
		updateLabel();
	}

	/**
	 * @param image
	 * @see org.eclipse.swt.widgets.Item#setImage(org.eclipse.swt.graphics.Image)
	 */
	@Override
	public void setImage(Image image) {
		super.setImage(image);
		updateLabel();
	}

	/**
	 * Shows the close bar and brings it back into the row layout only for the last item. Otherwise
	 * it is hidden and excluded.
	 */
	public void setLast(boolean isLast) {
		if (isLast) {
			closeBar.setVisible(true);

			RowData rd = (RowData) closeBar.getLayoutData();
			rd.exclude = false;

			lable.layout(true);
		} else {
			RowData rd = (RowData) closeBar.getLayoutData();

			rd.exclude = true;
			closeBar.setVisible(false);

			lable.layout(true);

		}

	}

	/**
	 * Skips all label work until create() has built a live label. Expandability is still
	 * recomputed whenever parent and a valid position exist.
	 */
	private void updateLabel() {
		if (lable != null && !lable.isDisposed()) {
			lable.setForeground(lable.getDisplay().getSystemColor(
					isLocked ? SWT.COLOR_BLACK : SWT.COLOR_GRAY));

			lable.setText(getText());
			lable.setImage(getImage());
			lable.setToolTipText(tooltip);

			GC gc = new GC(lable);

			// Width is measured in the bold font with a "*" always present, so the label does not
			// change size when it becomes current or dirty. For example, the bold width of "*Name"
			// plus the image width plus 6 pixels.
			gc.setFont(getCurrentFont());
			// get text length
			String txt = getText();
			if (!txt.startsWith("*")) {
				txt = "*" + txt;
			}
			int width = gc.textExtent(txt).x;

			gc.dispose();
			// Assumes an image has been set, since getImage() is dereferenced here.
			width += getImage().getImageData().width;
			width += 5;
			width++;

			lable.setLayoutData(new RowData(width, -1));

			lable.layout(true);
		}
		if (parent != null) {
			// A negative position, or a step the navigation manager returns as null, leaves
			// expandable unchanged.
			if (position > -1) {
				NavigationManager.Step step = parent.getNavigationManager().getStep(position);

				if (step != null) {

					ActionProcess p = step.getEditedProcess();
					expandable = !(p.getActionProcessRef().isEmpty() && p
							.getSubProcess().isEmpty());
					if (expandBar != null && !expandBar.isDisposed()) {
						expandBar.setVisible(expandable);
						((RowData) expandBar.getLayoutData()).exclude = !expandable;
					}
				}
			}
		}
	}

	/**
	 * Places a popup just below the expand bar, shifted left by the label's width so it lines up
	 * with the item's start, in display coordinates. Returns null before create().
	 */
	public Point getPopupLocation() {
		if (expandBar != null) {
			Point itemLocation = expandBar.getLocation();
			itemLocation.y += expandBar.getSize().y;
			itemLocation.x -= lable.getSize().x;
			itemLocation = expandBar.toDisplay(itemLocation);
			return itemLocation;
		}
		return null;
	}

	/**
	 * The current item gets the bold font and the coloring helper's background on the composite
	 * and all its children. Others get the basic font and the widget background. The whole
	 * breadcrumb is then laid out again.
	 */
	public void setCurrent(boolean isCurrent) {
		if (isCurrent) {
			lable.setFont(getCurrentFont());
			lable.getParent().setBackground(
					FigureColoringHelper.getBackgoundColor());
			for (Control c : lable.getParent().getChildren()) {
				c.setBackground(FigureColoringHelper.getBackgoundColor());
			}
		} else {
			lable.setFont(getBasicFont());
			lable.getParent().setBackground(
					lable.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			for (Control c : lable.getParent().getChildren()) {
				c.setBackground(lable.getDisplay().getSystemColor(
						SWT.COLOR_WIDGET_BACKGROUND));
			}
		}
		parent.getControl().layout(true);
	}

	/**
	 * The bold font is derived from the shared basic font on the first call, so it needs a created
	 * label.
	 */
	protected Font getCurrentFont() {
		if (bold == null) {
			FontDescriptor d = FontDescriptor.createFrom(getBasicFont())
					.setStyle(SWT.BOLD);
			bold = d.createFont(lable.getDisplay());
		}
		return bold;
	}

	/**
	 * Copies the first label's font once, and all items reuse it afterwards.
	 */
	protected Font getBasicFont() {
		if (basique == null) {
			FontDescriptor d = FontDescriptor.createFrom(lable.getFont());
			basique = d.createFont(lable.getDisplay());
		}
		return basique;
	}

	/**
	 * Adds or removes the "*" through super.setText, so the override's ampersand doubling is not
	 * applied a second time. updateLabel runs only when the marker actually changes.
	 */
	public void setDirty(boolean isDirty) {
		if (isDirty) {
			if (!getText().startsWith("*")) {
				super.setText("*" + getText());
				updateLabel();
			}
		} else {
			if (getText().startsWith("*")) {
				super.setText(getText().substring(1));
				updateLabel();
			}
		}
	}
}
