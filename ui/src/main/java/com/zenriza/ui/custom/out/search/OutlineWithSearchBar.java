/*
 * Lays a search bar over one stacked area (StackLayout) that holds the search results viewer and
 * the outline page of the current editor, showing one of them at a time. The search bar's filter
 * listener calls showCurrent, which shows the results while a text is searched or no outline
 * control exists, and the outline otherwise. The results viewer gets its model only at the first
 * search. Outline pages are created inside the stacked area that createControl builds. Selection
 * calls are passed on to the current outline.
 */
package com.zenriza.ui.custom.out.search;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

import com.zenriza.ui.custom.out.Activator;

/**
 * Outline page showing a search bar above the outline of the editor: while a text is searched, the
 * elements found replace the outline.
 */
public abstract class OutlineWithSearchBar extends Page implements IContentOutlinePage {

	private final AbstractSearchBar searchBar;
	private Composite control;
	private Composite book;
	private StackLayout stack;
	private Control searchViewer;
	private IContentOutlinePage currentOutline;
	/**
	 * Set once and never reset, so getViewerInput is asked for only at the first search.
	 */
	private boolean searchInputSet;

	protected OutlineWithSearchBar(AbstractSearchBar searchBar) {
		this.searchBar = searchBar;
	}

	/**
	 * @return the model searched in
	 */
	public abstract Object getViewerInput();

	public AbstractSearchBar getSearchBar() {
		return searchBar;
	}

	@Override
	public void createControl(Composite parent) {
		control = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		control.setLayout(layout);
		searchBar.createControl(control).setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		book = new Composite(control, SWT.NONE);
		book.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		stack = new StackLayout();
		book.setLayout(stack);
		searchViewer = searchBar.createViewer(book);
		// AbstractSearchBar.refresh runs this listener before it refreshes the results viewer, so
		// the right control is on top by then.
		searchBar.addFilterListener(this::showCurrent);
		// The results stay on top until an outline is given.
		stack.topControl = searchViewer;
	}

	/**
	 * Shows the outline of the editor below the search bar.
	 */
	public void setCurrentOutline(IContentOutlinePage outline) {
		// Giving the same page again returns early, so its control is never created twice.
		if (outline == currentOutline) {
			return;
		}
		currentOutline = outline;
		// Only a page without a live control is built here; a page book page without a site first
		// gets this page's site.
		if (outline != null && (outline.getControl() == null || outline.getControl().isDisposed())) {
			if (outline instanceof IPageBookViewPage && ((IPageBookViewPage) outline).getSite() == null) {
				try {
					((IPageBookViewPage) outline).init(getSite());
				} catch (PartInitException e) {
					Activator.getDefault().getLog().log(e.getStatus());
				}
			}
			outline.createControl(book);
		}
		showCurrent();
	}

	private void showCurrent() {
		if (book == null || book.isDisposed()) {
			return;
		}
		// With text "" and an outline whose control exists, the outline is shown; with text "ab",
		// the results are shown.
		if (searchBar.isFiltering() || currentOutline == null || currentOutline.getControl() == null) {
			if (searchBar.isFiltering() && !searchInputSet) {
				searchInputSet = true;
				searchBar.init(getViewerInput());
			}
			stack.topControl = searchViewer;
		} else {
			stack.topControl = currentOutline.getControl();
		}
		// Without a new layout, the stack would keep showing the old top control.
		book.layout();
	}

	@Override
	public Control getControl() {
		return control;
	}

	@Override
	public void setFocus() {
		searchBar.setFocus();
	}

	@Override
	public void dispose() {
		searchBar.dispose();
		super.dispose();
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// The listener goes to the outline current at this call; a later setCurrentOutline does
		// not move it.
		if (currentOutline != null) {
			currentOutline.addSelectionChangedListener(listener);
		}
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		if (currentOutline != null) {
			currentOutline.removeSelectionChangedListener(listener);
		}
	}

	@Override
	public ISelection getSelection() {
		return currentOutline == null ? StructuredSelection.EMPTY : currentOutline.getSelection();
	}

	@Override
	public void setSelection(ISelection selection) {
		if (currentOutline != null) {
			currentOutline.setSelection(selection);
		}
	}
}
