/*
 * Swaps an editor's global Cut, Copy, Paste, Delete and Select All handlers for actions on a text
 * of its properties page. init saves the editor's handlers and installs a display-wide FocusIn
 * filter. After that, each focus change either records the focused page text and calls replace,
 * or, when a viewer's control gets the focus, clears it and calls restore. The replaced flag lets
 * repeated focus changes install or restore the handlers once. dispose must be called to remove
 * the filter and hand the saved handlers back.
 */
package com.zenriza.ui.custom.out.action.editor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.actions.ActionFactory;

import com.zenriza.ui.custom.out.PropertiesBrowserPage;

/**
 * In an editor showing its properties page beside its tree, the Cut, Copy, Paste, Delete and Select
 * All actions of the editor act on the model objects. While a text of the properties page has the
 * focus, this replaces them by actions on that text; when a viewer of the editor gets the focus
 * back, the editor's actions return.
 */
public class EmfActionsReplacer {

	/**
	 * The ids whose handlers are saved in init and put back by restore; replace installs a
	 * TextAction for each of the same five.
	 */
	private static final String[] IDS = { ActionFactory.CUT.getId(), ActionFactory.COPY.getId(), ActionFactory.PASTE.getId(),
			ActionFactory.DELETE.getId(), ActionFactory.SELECT_ALL.getId() };

	private IActionBars actionBars;
	private List<? extends Viewer> viewers;
	private PropertiesBrowserPage page;
	/**
	 * Handlers the editor had when init ran, null for an id without one; restore puts back these
	 * and not any set later.
	 */
	private final Map<String, IAction> editorActions = new HashMap<String, IAction>();
	private Control focusedText;
	private boolean replaced;
	private Display display;

	private final Listener focusListener = new Listener() {
		@Override
		public void handleEvent(Event event) {
			// The filter sees FocusIn of every widget of the display, including those of other
			// windows.
			if (!(event.widget instanceof Control)) {
				return;
			}
			Control control = (Control) event.widget;
			// Focus on any other control, such as a button of the page, leaves the current
			// handlers and focusedText unchanged.
			if (isText(control) && isInPage(control)) {
				focusedText = control;
				replace();
			} else if (isInViewers(control)) {
				focusedText = null;
				restore();
			}
		}
	};

	/**
	 * Starts following the focus between the viewers of the editor and its properties page.
	 */
	public void init(IEditorSite site, List<? extends Viewer> viewers, PropertiesBrowserPage page) {
		this.actionBars = site.getActionBars();
		this.viewers = viewers;
		this.page = page;
		for (String id : IDS) {
			editorActions.put(id, actionBars.getGlobalActionHandler(id));
		}
		display = site.getShell().getDisplay();
		display.addFilter(SWT.FocusIn, focusListener);
	}

	/**
	 * @return whether {@link #init(IEditorSite, List, PropertiesBrowserPage)} was called
	 */
	public boolean isInited() {
		return actionBars != null;
	}

	/**
	 * Stops following the focus and gives the editor its actions back.
	 */
	public void dispose() {
		// Skipped during shutdown, when removeFilter on a disposed display would throw.
		if (display != null && !display.isDisposed()) {
			display.removeFilter(SWT.FocusIn, focusListener);
		}
		// Returns at once if nothing was replaced, which includes the case where init never ran
		// and actionBars is null.
		restore();
	}

	private static boolean isText(Control control) {
		return control instanceof Text || control instanceof StyledText || control instanceof CCombo;
	}

	private boolean isInPage(Control control) {
		// With no page or page control, the loop finds no match and returns false.
		Control pageControl = page == null ? null : page.getControl();
		// Walks up the parents, so texts nested inside sections of the page count.
		for (Control c = control; c != null; c = c.getParent()) {
			if (c == pageControl) {
				return true;
			}
		}
		return false;
	}

	private boolean isInViewers(Control control) {
		for (Viewer viewer : viewers) {
			if (viewer.getControl() == control) {
				return true;
			}
		}
		return false;
	}

	private void replace() {
		if (replaced) {
			return;
		}
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), new TextAction(ActionFactory.CUT.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), new TextAction(ActionFactory.COPY.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), new TextAction(ActionFactory.PASTE.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), new TextAction(ActionFactory.DELETE.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), new TextAction(ActionFactory.SELECT_ALL.getId()));
		// Without this, menus and key bindings keep calling the previous handlers.
		actionBars.updateActionBars();
		replaced = true;
	}

	private void restore() {
		if (!replaced) {
			return;
		}
		for (String id : IDS) {
			actionBars.setGlobalActionHandler(id, editorActions.get(id));
		}
		actionBars.updateActionBars();
		replaced = false;
	}

	/**
	 * An edit action on the text having the focus.
	 */
	private class TextAction extends Action {
		private final String id;

		TextAction(String id) {
			this.id = id;
			// The definition id binds the standard command keys, such as Ctrl+C, to this action.
			setActionDefinitionId(id);
		}

		@Override
		public void run() {
			// Read at run time, so one installed action acts on whichever page text got the focus
			// last.
			Control c = focusedText;
			if (c == null || c.isDisposed()) {
				return;
			}
			if (c instanceof Text) {
				Text t = (Text) c;
				if (id.equals(ActionFactory.CUT.getId())) {
					t.cut();
				} else if (id.equals(ActionFactory.COPY.getId())) {
					t.copy();
				} else if (id.equals(ActionFactory.PASTE.getId())) {
					t.paste();
				} else if (id.equals(ActionFactory.SELECT_ALL.getId())) {
					t.selectAll();
				} else if (t.getSelectionCount() > 0) {
					t.insert(""); //$NON-NLS-1$
				}
			} else if (c instanceof StyledText) {
				StyledText t = (StyledText) c;
				if (id.equals(ActionFactory.CUT.getId())) {
					t.cut();
				} else if (id.equals(ActionFactory.COPY.getId())) {
					t.copy();
				} else if (id.equals(ActionFactory.PASTE.getId())) {
					t.paste();
				} else if (id.equals(ActionFactory.SELECT_ALL.getId())) {
					t.selectAll();
				} else if (t.getSelectionCount() > 0) {
					t.insert(""); //$NON-NLS-1$
				}
			} else if (c instanceof CCombo) {
				CCombo t = (CCombo) c;
				if (id.equals(ActionFactory.CUT.getId())) {
					t.cut();
				} else if (id.equals(ActionFactory.COPY.getId())) {
					t.copy();
				} else if (id.equals(ActionFactory.PASTE.getId())) {
					t.paste();
				} else if (id.equals(ActionFactory.SELECT_ALL.getId())) {
					// CCombo has no selectAll, so the whole text range is selected instead.
					t.setSelection(new org.eclipse.swt.graphics.Point(0, t.getText().length()));
				} else {
					org.eclipse.swt.graphics.Point sel = t.getSelection();
					// Deletes by hand: text "abcdef" with selection (1,3) becomes "adef" with the
					// caret at 1.
					if (t.getEditable() && sel.y > sel.x) {
						String s = t.getText();
						t.setText(s.substring(0, sel.x) + s.substring(sel.y));
						t.setSelection(new org.eclipse.swt.graphics.Point(sel.x, sel.x));
					}
				}
			}
		}
	}
}
