/*
 * Shows a template's property section in a floating tool shell placed near the mouse cursor, with
 * one shell shared by all controllers through static fields. showControl builds or reuses that
 * shell and disposes the previous section. It then creates a fresh TemplatePropertySection for the
 * template inside a scrolled composite, places the shell with computeSize2, and installs a
 * display-wide mouse-down filter so that a click outside the popup closes it. Every close path
 * (hideControl, Escape, an outside click, or the part listener) ends in the shell-closed listener.
 * That listener disposes the section, clears TemplateToolEditPolicy's last-shown state and removes
 * the filter.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.properties.TemplatePropertySection;
import com.zenriza.map.Template;
import com.zenriza.map.diagram.part.MapDiagramEditor;
import com.zenriza.ui.custom.out.tools.ApplicationHelper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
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
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class PopupPropertyControler {
    /**
     * This is used as a margin unit: refreshBottomComposite shifts the shell by DEFAULT_WIDTH / 4,
     * which is 5.
     */
    public static final int DEFAULT_WIDTH = 20;
    /** Properties view icon */
    public static final Image PROPERTIES_IMAGE;
    static {
        Image im = null;
        // The properties-view icon is loaded from the org.eclipse.ui.views bundle. On any failure
        // the stack trace is printed and PROPERTIES_IMAGE stays null, so code that uses it must
        // accept null.
        try (InputStream in = FileLocator.find(new URL(
                "platform:/plugin/org.eclipse.ui.views/icons/full/eview16/prop_ps.png")).openStream()) {
            im = new Image(Display.getDefault(), in);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            PROPERTIES_IMAGE = im;
        }
        // The listener is added only when running inside a workbench, and only to the page that is
        // active when the class is first initialised.
        if (ApplicationHelper.isRunningWorkbench()) {
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addPartListener(new IPartListener() {

                // Closes the shared shell if it is still alive and clears the static reference, so
                // the next showControl creates a new shell.
                private void releaseShell() {
                    if (shell != null) {
                        if (!shell.isDisposed()) {
                            shell.close();
                        }
                        shell = null;
                    }
                }

                // Opening an editor or bringing one to the top drops the popup, while closing an
                // editor drops it only for a MapDiagramEditor; activation and deactivation are
                // ignored.
                @Override
                public void partOpened(IWorkbenchPart part) {
                    if (part instanceof IEditorPart) {
                        releaseShell();
                    }
                }

                @Override
                public void partDeactivated(IWorkbenchPart part) {
                }

                @Override
                public void partClosed(IWorkbenchPart part) {
                    if (part instanceof MapDiagramEditor) {
                        releaseShell();
                    }
                }

                @Override
                public void partBroughtToTop(IWorkbenchPart part) {
                    if (part instanceof IEditorPart) {
                        releaseShell();
                    }
                }

                @Override
                public void partActivated(IWorkbenchPart part) {
                }
            });
        }
    }
    /**
     * One shell serves the whole class, so showing a popup for another element reuses or replaces
     * it.
     */
    private static Shell shell;
    /**
     * Created lazily by the first showControl and kept for all later popups.
     */
    private static TabbedPropertySheetWidgetFactory widgetFactory;
    /**
     * The section currently shown; it is disposed before a new one is created and when the shell
     * closes.
     */
    private static ISection currentSection;
    /**
     * The mouse-down filter currently installed on the display, kept so it can be removed on close
     * or before a new filter is installed.
     */
    private static Listener activeClickFilter;
    /**
     * Weak references mean a controller does not keep the edit part, figure or template reachable;
     * get() returns null once they are collected.
     */
    private WeakReference<IGraphicalEditPart> owner;
    private WeakReference<IFigure> handleFigure;
    /**
     * Filters are added to and removed from this display, which is taken from the owner viewer's
     * control.
     */
    private Display display;
    /**
     * The parent element (Template instance) of the currently shown entries.
     */
    private WeakReference<Template> template;

    public PopupPropertyControler(IGraphicalEditPart owner, IFigure handler, Template template) {
        this.owner = new WeakReference<IGraphicalEditPart>(owner);
        this.handleFigure = new WeakReference<IFigure>(handler);
        this.template = new WeakReference<Template>(template);
        // The owner must already be attached to a viewer with a control when the controller is
        // constructed.
        display = owner.getViewer().getControl().getDisplay();
    }

    public IGraphicalEditPart getOwner() {
        // Returns null after the edit part is collected; getOwnerFigure and computeSize2 call
        // through this without a null check.
        return owner.get();
    }

    public IFigure getOwnerFigure() {
        return getOwner().getFigure();
    }

    public IFigure getHandleFigure() {
        return handleFigure.get();
    }

    /**
     * Used both as a shell listener and as a display filter. A mouse-down outside the shell's
     * bounds closes the popup, unless the clicked control's shell is the popup or has it as an
     * ancestor shell, so windows opened from the section keep the popup open.
     */
    private Listener clickListener = new Listener() {
        @Override
        public void handleEvent(Event event) {
            if (event.type == SWT.MouseDown) {
                if (event.widget instanceof Control) {
                    Rectangle r = shell.getBounds();
                    // The widget-relative click is converted to display coordinates, which is the
                    // space the top-level shell's bounds are in.
                    if (!r.contains(((Control)event.widget).toDisplay(event.x, event.y))) {
                        Shell sh = ((Control)event.widget).getShell();
                        while (sh != null) {
                            if (sh == shell) {
                                return;
                            }
                            // Walks up the shell chain: a shell's parent composite leads to its
                            // owning shell, and a top-level shell has no parent, which ends the
                            // loop.
                            Composite c = sh.getParent();
                            if (c == null) {
                                sh = null;
                                continue;
                            } else {
                                sh = c.getShell();
                                continue;
                            }
                        }
                        hideControl();
                        TemplateToolEditPolicy.clearLastShown();
                    }
                }
            }
        }
    };

    /**
     * Must run on the UI thread with an active workbench window, which supplies both the shell's
     * parent and the section's input part.
     */
    public void showControl() {
        if (widgetFactory == null) {
            widgetFactory = new TabbedPropertySheetWidgetFactory();
        }
        if (shell == null || shell.isDisposed()) {
            // SWT.TOOL makes a small floating window owned by the workbench shell.
            shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.TOOL);
            shell.setLayout(new FillLayout());
            shell.addListener(SWT.MouseDown, clickListener);
            shell.addShellListener(new ShellListener() {

                @Override
                public void shellIconified(ShellEvent e) {
                }

                @Override
                public void shellDeiconified(ShellEvent e) {
                }

                @Override
                public void shellDeactivated(ShellEvent e) {
                }

                // This is the single cleanup point for every close path, so the section, the
                // last-shown marker and the display filter are released however the popup ends.
                @Override
                public void shellClosed(ShellEvent e) {
                    if (currentSection != null) {
                        currentSection.dispose();
                        currentSection = null;
                    }
                    TemplateToolEditPolicy.clearLastShown();
                    if (activeClickFilter != null) {
                        display.removeFilter(SWT.MouseDown, activeClickFilter);
                        activeClickFilter = null;
                    }
                }

                @Override
                public void shellActivated(ShellEvent e) {
                }
            });
            shell.addTraverseListener(new TraverseListener() {

                @Override
                public void keyTraversed(TraverseEvent e) {
                    // Setting doit to false stops Escape from also performing a traversal, and the
                    // shell is then closed.
                    if (e.keyCode == SWT.ESC) {
                        shell.forceFocus();
                        e.doit = false;
                        shell.close();
                    }
                }
            });
        }
        // Lets the user drag the popup by its background. The press offset is remembered, and
        // while button 1 is held the shell moves to the display point of the cursor minus that
        // offset. For example, a press at (12, 5) and a move to (40, 25) places the shell at
        // shell.toDisplay(40, 25) minus (12, 5).
        Listener dndListener = new Listener() {
            int startX;
            int startY;

            @Override
            public void handleEvent(Event e) {
                if (e.type == SWT.MouseDown && e.button == 1) {
                    startX = e.x;
                    startY = e.y;
                }
                if (e.type == SWT.MouseMove) {
                    if ((e.stateMask & SWT.BUTTON1) != 0) {
                        Point p = shell.toDisplay(e.x, e.y);
                        p.x -= startX;
                        p.y -= startY;
                        shell.setLocation(p);
                    }
                }
            }
        };

        // A new scrolled composite is created on every call, even when the shell is reused; older
        // children are disposed below.
        ScrolledComposite sc = widgetFactory.createScrolledComposite(shell, SWT.H_SCROLL | SWT.V_SCROLL);
        Composite c = widgetFactory.createComposite(sc);
        c.addListener(SWT.MouseDown, dndListener);
        c.addListener(SWT.MouseMove, dndListener);
        c.setLayout(new FillLayout());
        // An existing section is first given an empty selection and disposed. Every shell child
        // except the new scrolled composite is then disposed, so only the fresh content remains.
        if (currentSection != null) {
            currentSection.setInput(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart(),
                    new StructuredSelection());
            currentSection.dispose();
            for (Control old : shell.getChildren()) {
                if (old != sc) {
                    old.dispose();
                }
            }
        }
        // The anonymous subclass shares the class-wide widget factory and refits the shell
        // whenever its bottom area changes.
        currentSection = new TemplatePropertySection() {

            @Override
            public TabbedPropertySheetWidgetFactory getWidgetFactory() {
                return widgetFactory;
            }

            // Keeps the shell fitted to its content whenever the bottom part changes, then pulls
            // it back inside the display, with DEFAULT_WIDTH / 4 = 5 in the shift. Example: x
            // 1800, width 300, client width 1920 gives a shift of |2100 - 1920 + 5| = 185, to x
            // 1615.
            @Override
            public void refreshBottomComposite() {
                super.refreshBottomComposite();
                Point sz = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                org.eclipse.draw2d.geometry.Rectangle r = computeSize2(sz);
                shell.setSize(r.width, r.height);
                Rectangle clientArea = shell.getDisplay().getClientArea();
                Point p = shell.getLocation();
                if ((shell.getLocation().x + shell.getSize().x) > clientArea.width) {
                    p.x = p.x - Math.abs(shell.getLocation().x + shell.getSize().x - clientArea.width + DEFAULT_WIDTH / 4);
                }

                if ((shell.getLocation().y + shell.getSize().y) > clientArea.height) {
                    p.y = p.y - Math.abs(shell.getLocation().y + shell.getSize().y - clientArea.height + DEFAULT_WIDTH / 4);
                }
                shell.setLocation(p);
            }

        };
        currentSection.createControls(c, null);
        // The input is the active part with the template as the only selected element, and refresh
        // then fills the controls from it.
        currentSection.setInput(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart(),
                new StructuredSelection(this.template.get()));
        currentSection.refresh();
        sc.setContent(c);
        sc.setExpandHorizontal(true);
        sc.setExpandVertical(true);
        // The content's preferred size drives placement: computeSize2 adds 10 to each side, and
        // the scroll minimum is 10 below the preferred size. Scrollbars therefore show when the
        // shell is clamped smaller than that.
        Point sz = c.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        org.eclipse.draw2d.geometry.Rectangle r = computeSize2(sz);
        shell.setLocation(r.x, r.y);
        shell.setSize(r.width, r.height);
        sc.setMinSize(sz.x - 10, sz.y - 10);
        // The previous filter is removed before this one is installed, so repeated calls leave
        // only one filter from this class on the display.
        if (activeClickFilter != null) {
            display.removeFilter(SWT.MouseDown, activeClickFilter);
        }
        activeClickFilter = clickListener;
        display.addFilter(SWT.MouseDown, clickListener);
        shell.open();
        shell.forceFocus();

    }

    /**
     * Closes by sending a synthetic Escape traverse event, so the keyboard path runs; close is
     * then called only if the shell is still open. SafeRunner catches any exception, and both the
     * normal and the exception path clear the static shell.
     */
    public void hideControl() {
        if (shell != null && !shell.isDisposed()) {
            SafeRunner.run(new ISafeRunnable() {

                @Override
                public void run() throws Exception {
                    Event e = new Event();
                    e.keyCode = SWT.ESC;
                    shell.notifyListeners(SWT.Traverse, e);
                    if (shell != null && !shell.isDisposed()) {
                        shell.close();
                    }
                    shell = null;
                }

                @Override
                public void handleException(Throwable exception) {
                    shell = null;
                }
            });
        }

    }

    /**
     * Places the popup 8 pixels right of and below the cursor. If the cursor is in the left half
     * of the display, the usable width shrinks to half the width minus 10. The popup flips above
     * the cursor if it would pass the bottom edge and shifts left if it would pass the usable
     * right edge. Example: client area 1920x1080, cursor (400, 900) and preferred size 300x250
     * give a width limit of 950. The point (408, 908) flips to y 658, giving (408, 658, 310, 260).
     */
    protected org.eclipse.draw2d.geometry.Rectangle computeSize2(Point preferredSize) {
        // place the popup next to the cursor, kept inside the display client area
        Rectangle clientArea = getOwner().getViewer().getControl().getDisplay().getClientArea();
        Point preferredLocation = getOwner().getViewer().getControl().getDisplay().getCursorLocation();
        preferredLocation = new Point(preferredLocation.x + 8, preferredLocation.y + 8);
        if (clientArea.width / 2 > preferredLocation.x) {
            clientArea.width = (clientArea.width / 2) - 10;
        }
        if ((preferredLocation.y + preferredSize.y) > clientArea.height) {
            preferredLocation.y = preferredLocation.y - preferredSize.y;
        }
        if ((preferredLocation.x + preferredSize.x) > clientArea.width) {
            preferredLocation.x = preferredLocation.x - ((preferredLocation.x + preferredSize.x) - clientArea.width);
        }
        org.eclipse.draw2d.geometry.Rectangle r = new org.eclipse.draw2d.geometry.Rectangle(preferredLocation.x,
                preferredLocation.y, preferredSize.x + 10, preferredSize.y + 10);
        // If flipping put the top above the display, the overshoot plus 10 comes off the height
        // and the top moves to 10. For example, y -40 with height 260 becomes y 10 with height
        // 210.
        if (r.y < 0) {
            r.height = r.height + r.y - 10;
            r.y = 10;
        }
        // Height is also capped at the client height minus 10.
        if (r.height > clientArea.height - 10) {
            r.height = clientArea.height - 10;
        }
        return r;
    }

    @Deprecated
    protected org.eclipse.draw2d.geometry.Rectangle computeSize(Point preferredSize) {
        preferredSize.x += 10;
        preferredSize.y += 10;
        Point viewerLocation = getOwner().getViewer().getControl().getParent().toDisplay(
                getOwner().getViewer().getControl().getLocation());
        Point viewerSize = new Point(((FigureCanvas)getOwner().getViewer().getControl()).getClientArea().width,
                ((FigureCanvas)getOwner().getViewer().getControl()).getClientArea().height);
        org.eclipse.draw2d.geometry.Rectangle ownerBounds = getOwnerFigure().getBounds().getCopy();
        double f = ((RenderedDiagramRootEditPart)getOwner().getViewer().getRootEditPart()).getZoomManager().getZoom();
        // Enlarge the owner bounds by a 20 pixel margin on each side
        ownerBounds = ownerBounds.translate(-20, -20);
        ownerBounds.setSize(ownerBounds.width + 40, ownerBounds.height + 40);
        ownerBounds = ownerBounds.scale(f);
        getHandleFigure().translateToAbsolute(ownerBounds);
        // A null target maps the rectangle from viewer control coordinates to display coordinates.
        org.eclipse.swt.graphics.Rectangle swtBounds = getOwner().getViewer().getControl().getDisplay().map(
                getOwner().getViewer().getControl(), null,
                new org.eclipse.swt.graphics.Rectangle(ownerBounds.x, ownerBounds.y, ownerBounds.width, ownerBounds.height));
        Point figureLocation = new Point(swtBounds.x, swtBounds.y);
        Point figureSize = new Point(swtBounds.width, swtBounds.height);
        // Available space around the figure in each direction
        int eastAvaiblableSpace = Math.max(0, viewerSize.x + viewerLocation.x - (figureLocation.x + figureSize.x));
        int westAvaiblableSpace = Math.max(0, figureLocation.x - viewerLocation.x);
        int northAvaiblableSpace = Math.max(0, figureLocation.y - viewerLocation.y);
        int southAvaiblableSpace = Math.max(0, viewerSize.y + viewerLocation.y - (figureLocation.y + figureSize.y));

        // Calculate absolute location and size for the shell
        Point swtLocation = new Point(-1, -1);
        Point swtSize = new Point(-1, -1);
        int position = 0;
        int x = 0;
        int y = 0;

        // Bit flags record the chosen side: 16 for east or 8 for west, then 4 for south or 1 for
        // north. A tie picks west, and likewise north.
        if (eastAvaiblableSpace > westAvaiblableSpace) {
            position = 16;
            x = figureLocation.x + figureSize.x;
            swtLocation.x = figureLocation.x + figureSize.x;
            swtSize.x = Math.min(eastAvaiblableSpace, preferredSize.x);
        } else {
            position = 8;
            x = (figureLocation.x + figureSize.x);
            if (westAvaiblableSpace > preferredSize.x) {
                swtLocation.x = figureLocation.x - preferredSize.x;
                swtSize.x = preferredSize.x;
            } else {
                swtLocation.x = Math.max(figureLocation.x - westAvaiblableSpace, viewerLocation.x);
                swtSize.x = figureLocation.x - swtLocation.x;
            }
        }

        if (southAvaiblableSpace > northAvaiblableSpace) {
            position |= 4;
            y = figureLocation.y + figureSize.y;
            swtLocation.y = figureLocation.y + figureSize.y;
            swtSize.y = Math.min(southAvaiblableSpace, preferredSize.y);
        } else {
            position |= 1;
            y = (figureLocation.y + figureSize.y);
            if (northAvaiblableSpace > preferredSize.y) {
                swtLocation.y = figureLocation.y - preferredSize.y;
                swtSize.y = preferredSize.y;
            } else {
                swtLocation.y = Math.max(figureLocation.y - northAvaiblableSpace, viewerLocation.y);
                swtSize.y = figureLocation.y - swtLocation.y + figureSize.y;
            }
        }

        // This second pass recomputes size and location from the flags and overrides the first
        // pass. On the south side, for instance, the top becomes the figure's top rather than its
        // bottom.
        if ((position & 16) == 16) {
            swtLocation.x = x;
            if (eastAvaiblableSpace > preferredSize.x) {
                swtSize.x = preferredSize.x;
            } else {
                swtSize.x = eastAvaiblableSpace;
            }
        } else {// position 8
            if (westAvaiblableSpace > preferredSize.x) {
                swtSize.x = preferredSize.x;
                swtLocation.x = figureLocation.x - swtSize.x;
            } else {
                swtSize.x = westAvaiblableSpace;
                // Here x holds the figure's right edge, so a west shell that is short of space
                // spans leftward from that edge.
                swtLocation.x = x - westAvaiblableSpace;
            }
        }

        if ((position & 4) == 4) {
            swtLocation.y = figureLocation.y;
            if (southAvaiblableSpace > preferredSize.y) {
                swtSize.y = preferredSize.y;
            } else {
                swtSize.y = southAvaiblableSpace;
            }
        } else {
            if (northAvaiblableSpace > preferredSize.y) {
                swtSize.y = preferredSize.y;
                swtLocation.y = y - preferredSize.y;
            } else {
                swtSize.y = northAvaiblableSpace;
                swtLocation.y = y - northAvaiblableSpace;
            }
        }

        // Each size grows by a final 10 pixels, and a west-side shell moves 10 left so its right
        // edge stays put.
        swtSize.x += 10;
        swtSize.y += 10;
        if ((position & 8) == 8) {
            swtLocation.x -= 10;
        }

        return new org.eclipse.draw2d.geometry.Rectangle(swtLocation.x, swtLocation.y, swtSize.x, swtSize.y);
    }

    /**
     * @return the template
     */
    public Template getTemplate() {
        // Returns null once the template has been collected.
        return template.get();
    }

}
