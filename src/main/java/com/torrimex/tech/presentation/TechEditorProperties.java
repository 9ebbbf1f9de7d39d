/*
 * Unless the "useOldEmfEditor" property is true, this editor splits its page area with a
 * horizontal sash into the inherited content area and a properties browser page.
 * createPageContainer builds the sash, the toolkit and the page. createPages then forwards each
 * non-empty tree selection to that page and sets up the copy/paste action replacer on the first
 * selection. dispose unhooks the listener and releases the replacer, the page and the toolkit
 * before the superclass. When the flag is true, each override only defers to the superclass.
 */
package com.torrimex.tech.presentation;

import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.PropertiesBrowserPage;
import com.zenriza.ui.custom.out.action.editor.EmfActionsReplacer;

import java.util.Arrays;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.IPageSite;

public class TechEditorProperties extends TechEditor {
	/**
	 * Read once when the class loads, with "false" as the default; Boolean.valueOf gives true only
	 * for the text "true", ignoring case.
	 */
	private static final boolean oldMode = Boolean.valueOf(Activator.getDefault().readProperty("useOldEmfEditor",
			"false"));
	private PropertiesBrowserPage page;
	private FormToolkit toolkit;
	private ISelectionChangedListener treeListener = new ISelectionChangedListener() {

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			// Empty selections are skipped, so the page keeps showing the last element chosen in
			// the tree.
			if (!event.getSelection().isEmpty()) {
				page.selectionChanged(TechEditorProperties.this, event.getSelection());
			}
		}
	};
	private EmfActionsReplacer copyPasteActionManager;

	@Override
	protected Composite createPageContainer(Composite parent) {
		if (oldMode) {
			return super.createPageContainer(parent);
		}
		// The inherited container holds the sash; the composite returned below is what the
		// superclass fills with its own content.
		Composite main = super.createPageContainer(parent);
		toolkit = new FormToolkit(main.getDisplay());
		SashForm sash = new SashForm(main, SWT.HORIZONTAL);
		toolkit.paintBordersFor(sash);
		// Created before the page's control, so it is the sash's first child and gets the first
		// weight.
		Composite princpal = new Composite(sash, SWT.NONE);
		toolkit.paintBordersFor(sash);
		page = new PropertiesBrowserPage(this);
		// The page gets a site that passes service, adapter, window, shell, selection-provider and
		// workbench-page lookups to this editor's site. Selection-provider changes and
		// context-menu registration are ignored, and it has no action bars.
		page.init(new IPageSite() {

			@Override
			public boolean hasService(@SuppressWarnings("rawtypes") Class api) {
				return TechEditorProperties.this.getSite().hasService(api);
			}

			@Override
			public Object getService(@SuppressWarnings("rawtypes") Class api) {
				return TechEditorProperties.this.getSite().getService(api);
			}

			@SuppressWarnings("rawtypes")
			@Override
			public Object getAdapter(Class adapter) {
				return TechEditorProperties.this.getSite().getAdapter(adapter);
			}

			@Override
			public void setSelectionProvider(ISelectionProvider provider) {
			}

			@Override
			public IWorkbenchWindow getWorkbenchWindow() {
				return TechEditorProperties.this.getSite().getWorkbenchWindow();
			}

			@Override
			public Shell getShell() {
				return TechEditorProperties.this.getSite().getShell();
			}

			@Override
			public ISelectionProvider getSelectionProvider() {
				return TechEditorProperties.this.getSite().getSelectionProvider();
			}

			@Override
			public IWorkbenchPage getPage() {
				return TechEditorProperties.this.getSite().getPage();
			}

			@Override
			public void registerContextMenu(String menuId, MenuManager menuManager,
					ISelectionProvider selectionProvider) {
			}

			@Override
			public IActionBars getActionBars() {
				return null;
			}
		});

		page.createControl(sash);
		// Clears whatever layout data the page set, leaving the sizing to the sash form.
		page.getControl().setLayoutData(null);
		// One weight per sash child: the content area gets 30 parts and the properties page 70.
		sash.setWeights(new int[] { 30, 70 });
		return princpal;
	}

	@Override
	public void createPages() {
		super.createPages();
		if (oldMode) {
			return;
		}
		selectionViewer.addSelectionChangedListener(treeListener);
		selectionViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The replacer is set up on the first selection; on a later event, once it reports
				// itself set up, this listener removes itself. The field is assigned below but is
				// only read when an event arrives after createPages.
				if (!copyPasteActionManager.isInited()) {
					copyPasteActionManager.init(getEditorSite(), Arrays.asList(selectionViewer), page);
				} else {
					selectionViewer.removeSelectionChangedListener(this);
				}
			}
		});
		copyPasteActionManager = new EmfActionsReplacer();
	}

	@Override
	public void dispose() {
		if (oldMode) {
			super.dispose();
			return;
		}
		selectionViewer.removeSelectionChangedListener(treeListener);
		copyPasteActionManager.dispose();
		page.dispose();
		// Resetting the site to null and dropping the page releases its reference to this editor.
		page.init(null);
		page = null;
		toolkit.dispose();
		super.dispose();
	}

}
