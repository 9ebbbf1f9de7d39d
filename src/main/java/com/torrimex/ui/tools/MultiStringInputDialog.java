/*
 * Lets the user edit a comma-separated list of strings in a dialog. The constructor splits the
 * incoming text into the input list, the widgets built in createDialogArea add to and remove from
 * that same list and refresh the ListViewer showing it, and getElements joins the list back into
 * comma-separated text. Removing an entry by button or double-click puts it back in the text field
 * so it can be edited and added again. Edits change the list at once, so getElements reflects them
 * however the dialog was closed.
 */
package com.torrimex.ui.tools;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class MultiStringInputDialog extends Dialog {

    /**
     * Working list behind the viewer; the content provider reads it directly, so every change must
     * be followed by a refresh to show.
     */
    private List<String> input;

    /**
     * Entry field for new values; it also receives a removed value so it can be edited.
     */
    private Text addText;

    private final transient Logger logger = LogManager.getLogger(this.getClass());

    public MultiStringInputDialog(Shell parentShell, String input) {
        super(parentShell);
        this.input = new ArrayList<>();
        // Empty parts are dropped, so "a,,b," gives [a, b]; duplicates in the text are kept, since
        // only the add button checks for them. A null argument throws NullPointerException here.
        for (String part : input.split(",")) { //$NON-NLS-1$
            if (!part.isEmpty()) {
                this.input.add(part);
            }
        }
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);
        Composite addComposite = new Composite(container, SWT.NONE);
        // Three columns hold the entry field, the add button and the remove button in one row;
        // only the field grabs extra width.
        GridLayoutFactory.fillDefaults().numColumns(3).applyTo(addComposite);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(addComposite);
        addText = new Text(addComposite, SWT.BORDER);
        GridDataFactory.fillDefaults().grab(true, false).applyTo(addText);
        final Button addBtn = new Button(addComposite, SWT.PUSH);
        final Button removeBtn = new Button(addComposite, SWT.PUSH);
        final ListViewer listViewer = new ListViewer(container);
        GridDataFactory.fillDefaults().span(2, 1).grab(true, true).applyTo(listViewer.getControl());
        try {
            // Icons come from a platform plug-in URL; if the URL is malformed, the catch only logs
            // it and the buttons stay without images.
            removeBtn.setImage(
                    ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.rap.ui/icons/full/elcl16/collapseall.gif")) //$NON-NLS-1$
                            .createImage());
            // Must run after setImage, because it captures the button's current image to dispose
            // with the button.
            disposeImageWithButton(removeBtn);
            addBtn.setImage(
                    ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.rap.ui/icons/full/elcl16/expandall.gif")) //$NON-NLS-1$
                            .createImage());
            disposeImageWithButton(addBtn);
        } catch (MalformedURLException e1) {
            logger.warn("unexpected", e1); //$NON-NLS-1$
        }
        addBtn.setFocus();
        addBtn.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Ignores an empty field and values already in the list, so each added value is
                // unique; the field is not cleared after adding.
                if (!addText.getText().isEmpty() && !input.contains(addText.getText())) {
                    input.add(addText.getText());
                    listViewer.refresh();
                }

            }
        });
        removeBtn.addSelectionListener(new SelectionAdapter() {
            @SuppressWarnings("unchecked")
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Removes only the first selected element, refreshes, and copies it into the entry
                // field; with nothing selected the button does nothing.
                String oldValue = (String) ((IStructuredSelection) listViewer.getSelection()).getFirstElement();
                if (oldValue != null) {
                    input.remove(oldValue);
                    listViewer.refresh();
                    addText.setText(oldValue);
                }
            }
        });
        listViewer.getControl().addKeyListener(new KeyAdapter() {

            @SuppressWarnings("unchecked")
            @Override
            public void keyReleased(KeyEvent e) {
                // Delete removes every selected element, unlike the remove button, which takes
                // only the first.
                if (e.keyCode == SWT.DEL) {
                    IStructuredSelection selection = (IStructuredSelection) listViewer.getSelection();
                    if (selection.isEmpty()) {
                        return;
                    } else {
                        for (Object element : selection.toList()) {
                            input.remove(element);
                        }
                        listViewer.refresh();
                    }
                }
            }

        });
        listViewer.setContentProvider(new IStructuredContentProvider() {

            @Override
            public Object[] getElements(Object inputElement) {
                // Casts the viewer input, which is the input list set below, to get its current
                // elements on each refresh.
                return ((List<String>) inputElement).toArray();
            }

            @Override
            public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            }

            @Override
            public void dispose() {
            }
        });
        // The list itself is the viewer input, so add and remove only need a refresh.
        listViewer.setInput(input);
        listViewer.setLabelProvider(new LabelProvider() {
            @Override
            public Image getImage(Object element) {
                return null;
            }

            @Override
            public String getText(Object element) {
                return element.toString();
            }
        });
        listViewer.addDoubleClickListener(new IDoubleClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void doubleClick(DoubleClickEvent event) {
                // Same effect as the remove button, applied to the double-clicked entry.
                String oldValue = (String) ((IStructuredSelection) event.getSelection()).getFirstElement();
                input.remove(oldValue);
                event.getViewer().refresh();
                addText.setText(oldValue);

            }
        });
        return container;
    }

    @Override
    protected void okPressed() {
        super.okPressed();
    }

    @Override
    protected Point getInitialSize() {
        // Fixed starting size in pixels: 300 wide, 400 high.
        return new Point(300, 400);
    }

    /**
     * Ties the image's lifetime to the button: SWT images are OS resources that the button does
     * not free, so they are disposed when the button is.
     */
    private static void disposeImageWithButton(Button button) {
        final Image image = button.getImage();
        button.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                if (image != null && !image.isDisposed()) {
                    image.dispose();
                }
            }
        });
    }

    /**
     * Joins the list with commas and strips the final one: [a, b] builds "a,b," and returns "a,b";
     * an empty list returns the empty string. Passing the result to the constructor gives the same
     * list back only if no entry contains a comma.
     */
    public String getElements() {
        String elements = ""; //$NON-NLS-1$
        for (String element : input) {
            elements += element + ","; //$NON-NLS-1$
        }
        if (elements.endsWith(",")) { //$NON-NLS-1$
            elements = elements.substring(0, elements.length() - 1);
        }
        return elements;
    }

}
