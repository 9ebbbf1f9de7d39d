/*
 * Shows the property section of a diagram element in a small floating tool shell that opens beside
 * it when its image handle is pressed. The shell, the shown edit part, the widget factory and the
 * live section are static, so all handles share one popup. showControl builds the section, places
 * the shell, and installs a display-wide mouse filter and an owner listener; the shell's close
 * listener disposes the section and removes the filter. The popup closes on Esc, on a click
 * outside it, on a selection that leaves the shown element, when the owner is deactivated, or when
 * its handle is pressed again.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.properties.ActionProcessRefPropertySection;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.properties.ActionPropertySection;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class PopupPropertyHandle extends AbstractPopupHandle {

	public static final Image PROPERTIES_IMAGE;

	static {
		Image i=null;
		try {
		i = new Image(Display.getDefault(), FileLocator.find(new URL("platform:/plugin/org.eclipse.ui.views/icons/full/eview16/prop_ps.png")).openStream());
		} catch (Exception e){
			e.printStackTrace();
		} finally {
		PROPERTIES_IMAGE = i;
		}
	}

	/**
	 * Shared by every handle; null or disposed means no popup is open.
	 */
	private static Shell shell;
	/**
	 * Weakly holds the owner whose properties are on screen. It is set once the shell opens and
	 * cleared by hideControl, so the popup keeps no edit part alive.
	 */
	private static WeakReference<GraphicalEditPart> lastEditPart;
	/**
	 * Keeps the shown section current as the owner gains or loses children, and closes the popup
	 * when the owner is deactivated.
	 */
	private EditPartListener ownerListener = new EditPartListener() {
		
		@Override
		public void selectedStateChanged(EditPart editpart) {
			if (editpart.getSelected()==EditPart.SELECTED_NONE) {
			}
		}
		
		@Override
		public void removingChild(EditPart child, int index) {
			if (currentSection!=null)
				currentSection.refresh();
		}
		
		@Override
		public void partDeactivated(EditPart editpart) {
			getOwner().removeEditPartListener(this);
			hideControl();
		}
		
		@Override
		public void partActivated(EditPart editpart) {
		}
		
		@Override
		public void childAdded(EditPart child, int index) {
			if (currentSection!=null)
				currentSection.refresh();
		}
	};
		
	public PopupPropertyHandle(IGraphicalEditPart owner_, Locator loc_, Cursor c_) {
		super(owner_, loc_, c_, null, null);
		this.setLayoutManager(new StackLayout());
		createContent();
		// The static selection listener is registered with the root viewer for each handle
		// created.
		getOwner().getRoot().getViewer().addSelectionChangedListener(viewerSelectionListener  );
	}

	protected void createContent() {
		((ImageFigure)getChildren().get(0)).setImage(PROPERTIES_IMAGE);
		((ImageFigure)getChildren().get(0)).addMouseListener(new MouseListener.Stub() {
			@Override
			public void mousePressed(MouseEvent me) {
				// Pressing acts as a toggle: with no popup it opens one, with a popup for this
				// owner it closes it, and with a popup for another owner it closes that one and
				// reopens for this owner.
				if ((shell == null) || (shell.isDisposed())) {
					showControl();
					return;
				}
				if (lastEditPart.get() == getOwner())
					hideControl();
				else {
					hideControl();
					showControl();
				}
			}
		});
	}

	@Override
	protected DragTracker createDragTracker() {
		return null;
	}
	
	@Override
	public IFigure findFigureAt(int x_, int y_, TreeSearch arg2) {
		if (getBounds().contains(x_, y_))
			return this;
		return super.findFigureAt(x_, y_, arg2);
	}

	// Closes the popup when the mouse is pressed outside of it.
	private Listener clickListener = new Listener() {
		
		@Override
		public void handleEvent(Event evt) {
			if ((shell==null) || (shell.isDisposed()))
				return;
			if (evt.type==SWT.MouseDown) {
				Rectangle bds = shell.getBounds();
				// Event coordinates are relative to the clicked control, so they are converted to
				// display coordinates before the test against the shell bounds; a click inside the
				// popup leaves it open.
				if (!bds.contains(((Control)evt.widget).toDisplay(evt.x, evt.y))) {
					shell.close();
					shell.dispose();
					shell = null;
				}
			}
		}
	};
	
	/**
	 * Created on the first showControl call and reused by every section afterwards.
	 */
	private static TabbedPropertySheetWidgetFactory widgetFactory;
	/**
	 * The section inside the open popup, or null; it is disposed when the popup closes or a new
	 * section replaces it.
	 */
	private static ISection currentSection;
	
	// Closes the popup unless the new selection is the shown edit part or one of its children or grandchildren.
	private static ISelectionChangedListener viewerSelectionListener = new ISelectionChangedListener() {
		
		@Override
		public void selectionChanged(SelectionChangedEvent evt_) {
			boolean close_the_shell = true;
			if ((shell != null) && (!shell.isDisposed())) {
				List sel = ((IStructuredSelection) evt_.getSelection()).toList();
				Iterator<Object> si = sel.iterator();
				while (si.hasNext()) {
					Object next = si.next();
					GraphicalEditPart p = lastEditPart.get();
					// Matches the shown part, a child of it or a grandchild. For example,
					// selecting a part whose parent's parent is the shown part keeps the popup
					// open. Entries other than the shown part are cast to IGraphicalEditPart.
					if ((p == next)
							|| ((p != null) && (p == ((IGraphicalEditPart)next).getParent()))
							|| ((p != null) && (((IGraphicalEditPart)next).getParent() != null) && (p == ((IGraphicalEditPart)next).getParent().getParent()))) {
						close_the_shell = false;
						break;
					}
				}
			}
			// A shell that was already disposed is still cleared here, along with its section.
			if (shell!=null) {
				if (close_the_shell) {
					// Closed rather than disposed, so the close listener removes the mouse filter.
					if (!shell.isDisposed())
						shell.close();
					shell = null;
					if (currentSection!=null) {
						currentSection.dispose();
						currentSection = null;
					}
				}
			}
		}
	};
	
	public void showControl() {
		if (widgetFactory==null)
			widgetFactory = new TabbedPropertySheetWidgetFactory();
		getOwner().addEditPartListener(ownerListener);
		// A new SWT.TOOL shell parented on the workbench window is made only when none is usable,
		// so its listeners are attached once per shell.
		if ((shell == null) || (shell.isDisposed())) {
			shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.TOOL);
				shell.setLayout(new FillLayout());
			shell.addShellListener(new ShellListener() {
				
				@Override
				public void shellIconified(ShellEvent evt_) {
				}
				
				@Override
				public void shellDeiconified(ShellEvent evt_) {
				}
				
				@Override
				public void shellDeactivated(ShellEvent evt_) {
				}
				
				@Override
				public void shellClosed(ShellEvent evt_) {
					// Undoes the section and mouse filter that showControl set up.
					if (currentSection!=null) {
						currentSection.dispose();
						currentSection = null;
					}
					evt_.display.removeFilter(SWT.MouseDown, clickListener);
				}
				
				@Override
				public void shellActivated(ShellEvent evt_) {
				}
			});
			shell.addTraverseListener(new TraverseListener() {
				
				@Override
				public void keyTraversed(TraverseEvent evt_) {
					// Esc cancels the normal traversal and closes the shell, which runs the close
					// listener above.
					if (evt_.keyCode==SWT.ESC) {
						shell.forceFocus();
						evt_.doit = false;
						shell.close();
					}
				}
			});
		}
		ScrolledComposite sc = widgetFactory.createScrolledComposite(shell, SWT.H_SCROLL | SWT.V_SCROLL);
		
		Composite c = widgetFactory.createComposite(sc);
		c.setLayout(new FillLayout());
		
		// The previous section is first set to an empty selection and then disposed before it is
		// replaced.
		if (currentSection!=null) {
			currentSection.setInput(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart(), new StructuredSelection());
			currentSection.dispose();
		}
		
		// The section type follows the owner's edit part type, and each anonymous subclass returns
		// the shared factory for its widgets.
		if (getOwner() instanceof ActionProcessRefEditPart)
			currentSection = new ActionProcessRefPropertySection() {
				public TabbedPropertySheetWidgetFactory getWidgetFactory() { return widgetFactory; }
			};
		else
			currentSection = new ActionPropertySection() {
				public TabbedPropertySheetWidgetFactory getWidgetFactory() { return widgetFactory; }
			};
		// Controls are built before the input is set, and the refresh comes last so it reads the
		// new input.
		currentSection.createControls(c, null);
		currentSection.setInput(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart(), new StructuredSelection(getOwner()));
		currentSection.refresh();

		sc.setContent(c);
		sc.setExpandHorizontal(true);
		sc.setExpandVertical(true);

		// The content's preferred size feeds computeSize, whose rectangle gives both the shell's
		// position and its size; setMinSize then lets the scrollbars appear when the shell is
		// smaller than the content.
		Point sz = c.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		org.eclipse.draw2d.geometry.Rectangle r = computeSize(sz);
		shell.setLocation(r.x, r.y);
		shell.setSize(r.width, r.height);

		sc.setMinSize(sz);
		
		// Removed again in shellClosed; until then, a click outside closes the popup.
		shell.getDisplay().addFilter(SWT.MouseDown, clickListener);

		shell.open();
		// Recorded after opening, so the toggle and selection checks compare against this owner.
		lastEditPart = new WeakReference<GraphicalEditPart>(getOwner());
		
	}

	/**
	 * Closing through shell.close lets the close listener dispose the section and drop the filter,
	 * and lastEditPart becomes null, so no popup is recorded.
	 */
	public void hideControl() {
		getOwner().removeEditPartListener(ownerListener);
		if (shell != null) {
			if (!shell.isDisposed())
				shell.close();
			shell = null;
		}
		lastEditPart = null;
	}

	@Override
	public void dispose() {
		super.dispose();
		
	}
	
}
