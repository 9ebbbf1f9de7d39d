package com.zenriza.ui.custom.out.search;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.navigator.CommonViewer;

import com.zenriza.ui.custom.out.common.FilterViewerHelper.FilterTextModifyListener;

/**
 * Search in the elements of a model: a search text, the modes of the search that subclasses add,
 * and a navigator viewer (the viewer and content extensions named at construction) showing the
 * elements that the subclass's filter keeps for the text. Selecting an element in it is handled by
 * the subclass, typically to select it in the diagram.
 */
public abstract class AbstractSearchBar {

	private final URIEditorInput editorInput;
	private final String viewerId;
	private final String[] contentExtensionIds;
	private Composite control;
	private Text searchText;
	private CommonViewer viewer;
	private final List<Runnable> filterListeners = new ArrayList<Runnable>();

	protected AbstractSearchBar(URIEditorInput editorInput, String viewerId, String[] contentExtensionIds) {
		this.editorInput = editorInput;
		this.viewerId = viewerId;
		this.contentExtensionIds = contentExtensionIds;
	}

	public URIEditorInput getEditorInput() {
		return editorInput;
	}

	/**
	 * Creates the search text and the mode area; {@link #createViewer(Composite)} creates the viewer
	 * of the results.
	 */
	public Control createControl(Composite parent) {
		control = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		control.setLayout(layout);

		searchText = new Text(control, SWT.BORDER | SWT.SEARCH | SWT.ICON_CANCEL);
		searchText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		searchText.addModifyListener(new FilterTextModifyListener(true, 300) {
			@Override
			protected void doFilter(org.eclipse.swt.events.ModifyEvent e) {
				refresh();
			}
		});

		Composite modeComposite = new Composite(control, SWT.NONE);
		modeComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		modeComposite.setLayout(new GridLayout());
		createSearchModeComposite(modeComposite);
		return control;
	}

	/**
	 * Creates the viewer of the elements found.
	 */
	public Control createViewer(Composite parent) {
		viewer = new CommonViewer(viewerId, parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.getNavigatorContentService().bindExtensions(contentExtensionIds, false);
		viewer.getNavigatorContentService().getActivationService().activateExtensions(contentExtensionIds, false);
		ViewerFilter filter = createViewerFilter();
		if (filter != null) {
			viewer.addFilter(filter);
		}
		viewer.addSelectionChangedListener(this::handleSelectionChanged);
		customizeViewer();
		return viewer.getControl();
	}

	/**
	 * Adds the controls choosing the mode of the search; they refresh the viewer when it changes.
	 */
	protected abstract void createSearchModeComposite(Composite modeComposite);

	/**
	 * @return the filter keeping the elements found for {@link #getFilterText()}
	 */
	protected abstract ViewerFilter createViewerFilter();

	/**
	 * Configures the viewer once created; nothing by default.
	 */
	protected void customizeViewer() {
	}

	/**
	 * Reacts to the selection of a found element; nothing by default.
	 */
	protected void handleSelectionChanged(SelectionChangedEvent event) {
	}

	/**
	 * Gives the viewer the model to search in.
	 */
	public void init(Object input) {
		viewer.setInput(input);
	}

	public CommonViewer getViewer() {
		return viewer;
	}

	public Control getControl() {
		return control;
	}

	/**
	 * @return the text searched, "" when none
	 */
	public String getFilterText() {
		return searchText == null || searchText.isDisposed() ? "" : searchText.getText(); //$NON-NLS-1$
	}

	/**
	 * @return whether a text is searched
	 */
	public boolean isFiltering() {
		return !getFilterText().isEmpty();
	}

	/** Runs each time the search changes. */
	public void addFilterListener(Runnable listener) {
		filterListeners.add(listener);
	}

	/**
	 * Applies the search again, after the text or the mode changed.
	 */
	public void refresh() {
		for (Runnable listener : filterListeners) {
			listener.run();
		}
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.refresh();
			if (isFiltering()) {
				viewer.expandAll();
			}
		}
	}

	public void setFocus() {
		searchText.setFocus();
	}

	public void dispose() {
		if (control != null && !control.isDisposed()) {
			control.dispose();
		}
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.getControl().dispose();
		}
	}
}
