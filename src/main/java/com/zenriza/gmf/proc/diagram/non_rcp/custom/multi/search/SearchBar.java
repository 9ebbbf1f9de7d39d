/*
 * Provides the search panel for the multi-page process editor: a filtered viewer over process
 * elements, a switch between matching on full path and on code or parameter values, and navigation
 * to results. Hyperlinks in the mode composite set the shared mode field and refresh, which reruns
 * the single filter returned by createViewerFilter. A selection change looks up the element's edit
 * parts in the active editor's diagram viewer, selects and reveals one, and activates that editor.
 * A double click on a process reference or sub-process opens its target through
 * MultiPageEditorHelper.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.search;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.Common;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditorHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.search.AbstractSearchBar;

import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class SearchBar extends AbstractSearchBar {
	/**
	 * Selects which check select() applies: NAME matches the element's full path, CODE matches
	 * code text or parameter values.
	 */
	private enum Mode {
		NAME, CODE
	};

	static public Image IMG_SEARCH = null;
	static public ImageDescriptor DESC_SEARCH = null;

	/**
	 * Starts in NAME mode, matching the name radio button that createSearchModeComposite
	 * preselects; only the two hyperlinks change it.
	 */
	private Mode mode = Mode.NAME;

	/**
	 * One instance for the bar's lifetime; because it reads mode and getFilterText() on every
	 * call, a refresh is enough to apply a new mode or new text.
	 */
	private ViewerFilter filter = new ViewerFilter() {

		private boolean check4Name(Object element) {
			// Casts each element to Common, so in NAME mode every element the viewer filters must
			// implement Common.
			EObject item = (EObject) element;
			String s = ((Common) item).getFullPath().toLowerCase();
			String t = getFilterText().toLowerCase();
			// Turns the wildcard text into a whole-string regex: "foo*bar" becomes
			// "(?s).*foo.*bar.*", matching any path that contains foo followed later by bar; other
			// regex characters pass through unescaped, so text such as "(" fails to compile and
			// the element is hidden.
			t = "(?s).*" + t.replace("*", ".*") + ".*";
			try {
				if (s.matches(t))
					return true;
			} catch (PatternSyntaxException e) {
				return false;
			}
			return false;
		}

		// Case-insensitive substring match against ActionCode or XslVariable code and Parameter
		// value; any other element type is hidden in CODE mode.
		private boolean check4Code(Object element) {
			String t = getFilterText().toLowerCase();
			EObject o = (EObject) element;
			if (o instanceof ActionCode) {
				if (((ActionCode) o).getCode() != null && ((ActionCode) o).getCode().toLowerCase() != null
						&& ((ActionCode) o).getCode().toLowerCase().contains(t)) {
					return true;
				}
			}
			if (o instanceof XslVariable) {
				if (((XslVariable) o).getCode() != null)
					return (((XslVariable) o).getCode().toLowerCase().contains(t));
			}
			if (o instanceof Parameter) {
				// A parameter without a value matches only when the filter text, trimmed and
				// lowercased, is exactly "null".
				if (((Parameter) o).getValue() == null) {
					return (t.trim().equals("null"));
				} else
					return (((Parameter) o).getValue().toLowerCase().contains(t));
			}
			return false;
		}

		public boolean select(Viewer viewer, Object parentElement, Object element) {
			switch (mode) {
			case NAME:
				return check4Name(element);
			case CODE:
				return check4Code(element);
			}
			return true;
		};
	};

	/**
	 * Hands the superclass the navigator content binding id and the content extension id that
	 * supply the searched elements.
	 */
	public SearchBar(URIEditorInput editorInput) {
		super(editorInput, "com.zenriza.gmf.process.diagram.non_rcp.viewerContentBinding1",
				new String[] { "com.zenriza.gmf.process.diagram.non_rcp.searchProcessContent" });
	}

	@Override
	protected void createSearchModeComposite(Composite modeComposite) {
		// The toolkit only builds the two hyperlinks and is disposed together with the mode
		// composite.
		final FormToolkit tk = new FormToolkit(modeComposite.getDisplay());
		modeComposite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				tk.dispose();
			}
		});

		Button btName = new Button(modeComposite, SWT.RADIO);
		// Both radio buttons are disabled and act only as indicators; the hyperlinks next to them
		// are what change the mode.
		btName.setEnabled(false);
		btName.setSelection(true);
		btName.setLayoutData(new GridData());

		Hyperlink hName = tk.createHyperlink(modeComposite, Messages.SearchBar_7, SWT.NONE);
		hName.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false));

		Button btCode = new Button(modeComposite, SWT.RADIO);
		btCode.setEnabled(false);
		btCode.setLayoutData(new GridData());

		Hyperlink hCode = tk.createHyperlink(modeComposite, Messages.SearchBar_8, SWT.NONE);
		hCode.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, false, false));

		hName.addHyperlinkListener(new IHyperlinkListener() {

			@Override
			public void linkEntered(HyperlinkEvent e) {

			}

			@Override
			public void linkExited(HyperlinkEvent e) {
			}

			@Override
			public void linkActivated(HyperlinkEvent e) {
				// Keeps the radio indicators in step with mode before refresh() reapplies the
				// filter.
				btName.setSelection(true);
				btCode.setSelection(false);
				mode = Mode.NAME;
				refresh();
			}
		});

		hCode.addHyperlinkListener(new IHyperlinkListener() {

			@Override
			public void linkEntered(HyperlinkEvent e) {

			}

			@Override
			public void linkExited(HyperlinkEvent e) {
			}

			@Override
			public void linkActivated(HyperlinkEvent e) {
				btCode.setSelection(true);
				btName.setSelection(false);
				mode = Mode.CODE;
				refresh();
			}
		});

	}

	protected ViewerFilter createViewerFilter() {
		return filter;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleSelectionChanged(SelectionChangedEvent event) {
		// An empty selection leaves the diagram selection as it is.
		if (event.getSelection().isEmpty())
			return;

		// The active editor is cast to MultiPageEditor below, so this works only while that editor
		// type is active.
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();

		EObject item = (EObject) ((IStructuredSelection) event.getSelection()).getFirstElement();
		URI u = item.eIsProxy() ? ((InternalEObject) item).eProxyURI() : EcoreUtil.getURI(item);
		// Looks up the graphical edit parts that show the element, keyed by its proxy id.
		List l = ((MultiPageEditor) editor).getDiagramGraphicalViewer().findEditPartsForElement(EMFCoreUtil.getProxyID(item),
				IGraphicalEditPart.class);
		EditPart ep = null;
		// The first ShapeNodeEditPart wins at once; failing that, the last edit part nested in a
		// compartment is used; if neither occurs, nothing is selected.
		for (Object o : l) {
			if (o instanceof ShapeNodeEditPart) {
				ep = (EditPart) o;
				break;
			}
			if (((EditPart) o).getParent() instanceof CompartmentEditPart) {
				ep = (EditPart) o;
			}
		}
		if (ep != null) {
			StructuredSelection s = new StructuredSelection(ep);
			((MultiPageEditor) editor).getDiagramGraphicalViewer().setSelection(s);
			((MultiPageEditor) editor).getDiagramGraphicalViewer().reveal(ep);
			// Repeats the selection on the active editor's site selection provider, then activates
			// that editor.
			IEditorPart ed = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			ed.getSite().getSelectionProvider().setSelection(s);

			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(ed);

		}
	}

	public void init(Object input) {
		getViewer().setInput(input);
	}

	/**
	 * Adds double-click navigation on top of the superclass viewer setup; only ActionProcessRef
	 * and SubActionProcess items open anything.
	 */
	protected void customizeViewer() {
		super.customizeViewer();
		getViewer().addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				EObject o = (EObject) ((IStructuredSelection) event.getSelection()).getFirstElement();
				IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();

				URI targetURI = null, refOriginURI = null;

				if (o instanceof ActionProcessRef) {
					EObject _t = ((ActionProcessRef) o).getTargetAsProxy();
					URI u = _t.eIsProxy() ? ((InternalEObject) _t).eProxyURI() : EcoreUtil.getURI(_t);
					// The reference's own URI is passed as origin, which only this branch sets; a
					// sub-process opens with a null origin.
					refOriginURI = o.eIsProxy() ? ((InternalEObject) o).eProxyURI() : EcoreUtil.getURI(o);
					// A target in a "map" file is redirected to a built process: for segments
					// s0/P/a/b.map, the fragment and extension are dropped, segment 0 is skipped,
					// and the path becomes P/indy.build/a/b.proc as a platform resource URI.
					if ("map".equals(u.fileExtension())) {
						IPath path = new Path("");
						u = u.trimFileExtension().trimFragment();
						for (int i = 1; i < u.segmentCount(); i++) {
							path = path.append(URI.decode(u.segment(i)));
							// Inserts indy.build right after the first kept segment.
							if (i == 1)
								path = path.append("indy.build");
						}
						path = path.addFileExtension("proc");
						URI builtMappingProcessUri = URI.createPlatformResourceURI(path.toString(), true);
						IFile f = Util.convertEMFURIToFile(builtMappingProcessUri);
						// When the built .proc file does not exist, targetURI stays null and
						// nothing opens.
						if (f != null && f.exists()) {
							targetURI = builtMappingProcessUri;
						}
					} else {
						// Any other reference opens its target URI as it is, fragment included.
						targetURI = u;
					}
				} else if (o instanceof SubActionProcess) {
					targetURI = o.eIsProxy() ? ((InternalEObject) o).eProxyURI() : EcoreUtil.getURI(o);
				}
				if (targetURI != null) {
					MultiPageEditorHelper.openPageOrEditor(targetURI, refOriginURI, editor.getEditorInput());
				}
			}
		});
	}

}
