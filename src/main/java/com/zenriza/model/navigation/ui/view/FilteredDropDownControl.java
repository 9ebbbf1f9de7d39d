/*
 * Pairs a text field with a popup checkbox table of products, so the user can filter them by
 * typing and pick at most one. createContent must run first, since it builds the field and stores
 * the provider and the composite that the popup methods use. Typing or a mouse down in the field
 * opens the popup, or refreshes its filter if it is already open. Checking a row copies its label
 * into the field, records it as the selection and reports it through
 * ContentProvider.selectProduct. Return, Escape or a mouse down outside both the field and the
 * popup closes it. The listenModify flag keeps the control's own writes to the field from
 * refiltering or reopening the popup.
 */
package com.zenriza.model.navigation.ui.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FilteredDropDownControl {

    /**
     * Cleared while code sets the field's text itself, so the modify listener ignores that change.
     */
    private boolean listenModify = true;
    private Text text;
    /**
     * Last text typed, used as a case-insensitive substring filter; null or empty shows every row.
     */
    private String filter;
    private Shell shell;
    private CheckboxTableViewer tableViewer;
    /**
     * Survives closing the popup and is checked again when it reopens.
     */
    private SearchModelUI.ProductInfo selected;
    private Composite control;
    private ContentProvider provider;

    /**
     * getContent must return a Collection of SearchModelUI.ProductInfo, because openShell casts
     * both the collection and each element.
     */
    public interface ContentProvider {
        public void selectProduct(SearchModelUI.ProductInfo p);

        public Object getContent();
    }

    public Composite createContent(Composite parent, ContentProvider provider) {
        this.provider = provider;
        Composite main = new Composite(parent, SWT.NONE);
        // The composite starts hidden, so the caller has to make it visible.
        main.setVisible(false);
        GridLayout gl = null;
        main.setLayout(gl = new GridLayout(2, false));
        gl.marginHeight = 0;
        gl.marginWidth = 0;

        text = new Text(main, SWT.BORDER);
        text.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
        text.addTraverseListener(new TraverseListener() {
            @Override
            public void keyTraversed(TraverseEvent e) {
                // Closing only disposes the popup; the typed text and the selection stay.
                if (e.detail == SWT.TRAVERSE_RETURN || e.detail == SWT.TRAVERSE_ESCAPE) {
                    if (shell != null && !shell.isDisposed()) {
                        shell.close();
                    }
                }
            }
        });

        text.addMouseListener(new MouseListener() {

            @Override
            public void mouseUp(MouseEvent e) {

            }

            @Override
            public void mouseDown(MouseEvent e) {
                // Opens the popup if it is closed and leaves an open one as it is.
                handleFocusGained();

            }

            @Override
            public void mouseDoubleClick(MouseEvent e) {

            }
        });

        text.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                if (listenModify) {
                    filter = text.getText();
                    // The first keystroke builds the popup, which reads the new filter; later
                    // keystrokes only rerun the viewer filter.
                    if (shell == null || shell.isDisposed()) {
                        openShell();
                    } else {
                        tableViewer.refresh();
                    }
                }

            }
        });
        // Keeps the popup anchored under the field when the composite moves or resizes.
        main.addControlListener(new ControlListener() {

            @Override
            public void controlResized(ControlEvent e) {
                relocateShell();
            }

            @Override
            public void controlMoved(ControlEvent e) {
                relocateShell();
            }
        });

        control = main;
        return main;
    }

    private void handleFocusGained() {
        if (shell == null || shell.isDisposed()) {
            openShell();
        }
    }

    private void openShell() {
        // A new shell and viewer are built on each open, parented to the window that holds the
        // composite.
        shell = new Shell(control.getShell(), SWT.NO_TRIM | SWT.TOOL);
        shell.setLayout(new FillLayout());
        tableViewer = new CheckboxTableViewer(shell, 68112);
        tableViewer.setContentProvider(new ArrayContentProvider());
        tableViewer.setLabelProvider(new LabelProvider() {

            @Override
            public String getText(Object element) {
                return ((SearchModelUI.ProductInfo) element).label;
            }
        });
        tableViewer.addFilter(new ViewerFilter() {

            @Override
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                // Both sides are upper-cased, so the filter "ab" matches the label "Table" because
                // "TABLE" contains "AB".
                if (filter == null || filter.isEmpty()
                        || ((SearchModelUI.ProductInfo) element).label.toUpperCase().contains(filter.toUpperCase())) {
                    return true;
                }
                return false;
            }
        });
        tableViewer.setSorter(new ViewerSorter());
        tableViewer.addCheckStateListener(new ICheckStateListener() {
            // Guards against nested calls while this handler changes the check state and the text.
            boolean checking = false;

            @Override
            public void checkStateChanged(CheckStateChangedEvent event) {
                if (checking) {
                    return;
                }
                checking = true;
                listenModify = false;
                if (event.getChecked()) {
                    text.setText(((SearchModelUI.ProductInfo) event.getElement()).label);
                    selected = (SearchModelUI.ProductInfo) event.getElement();
                    // Unchecks every other row, so at most one product is checked.
                    tableViewer.setCheckedElements(new Object[] { event.getElement() });
                } else {
                    // Unchecking the current row clears the selection, and the provider then
                    // receives null.
                    selected = null;
                }
                fireSelectionChanged();
                listenModify = true;
                checking = false;
            }
        });
        relocateShell();
        // close the drop-down when the user clicks outside of it
        final Listener outsideClick = new Listener() {

            @Override
            public void handleEvent(Event event) {
                // A closed or disposed shell is ignored here.
                if (shell == null || shell.isDisposed()) {
                    return;
                }
                // The event coordinates are relative to the clicked widget, so both points are
                // converted to screen coordinates before the bounds test.
                Point p = ((Control) event.widget).toDisplay(event.x, event.y);
                Point ps = shell.toDisplay(0, 0);
                Rectangle r = new Rectangle(ps.x, ps.y, shell.getBounds().width, shell.getBounds().height);
                // Clicks in the text field are left to its mouse listener, so they never close the
                // popup.
                if (event.widget != text && !r.contains(p)) {
                    shell.close();
                }
            }
        };
        // The filter is display-wide and sees mouse downs anywhere in the application, so it is
        // removed when the popup is disposed.
        shell.getDisplay().addFilter(SWT.MouseDown, outsideClick);
        shell.addListener(SWT.Dispose, new Listener() {

            @Override
            public void handleEvent(Event event) {
                event.display.removeFilter(SWT.MouseDown, outsideClick);
            }
        });
        // Rebuilt on every open, so rows marked hidden are left out and any change in the
        // provider's content shows next time.
        List input = new ArrayList();
        for (Object i : (Collection) provider.getContent()) {
            if (!((SearchModelUI.ProductInfo) i).hidden) {
                input.add(i);
            }
        }
        tableViewer.setInput(input);
        if (selected != null) {
            tableViewer.setCheckedElements(new Object[] { selected });
        }

        shell.open();
        Point sz = shell.computeSize(-1, -1);
        // The preferred size is capped at 200 by 150 before 20 is added to each side, so a
        // preferred 350 by 90 gives 220 by 110.
        shell.setSize(Math.min(200, sz.x) + 20, Math.min(150, sz.y) + 20);

    }

    private void relocateShell() {
        if (shell == null || shell.isDisposed()) {
            return;
        }
        Rectangle controlBounds = control.getBounds();
        // now position control
        Point location = control.getParent().toDisplay(controlBounds.x, controlBounds.y);
        // Places the popup 2 pixels below the composite's client area, using the composite's
        // bounds converted through its parent to screen coordinates.
        shell.setLocation(location.x, location.y + control.getClientArea().height + 2);
    }

    private void fireSelectionChanged() {
        provider.selectProduct(selected);
    }

    /**
     * Resets the text without triggering the modify listener and drops the selection, but does not
     * notify the provider or close an open popup.
     */
    public void clear() {
        listenModify = false;
        text.setText("");
        listenModify = true;
        selected = null;
    }
}
