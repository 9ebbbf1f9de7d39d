/*
 * Filters, sorts and decorates a tree of mapping-model elements for search, then jumps to the
 * chosen element in the active diagram editor. The filter runs in one of two modes: by name (field
 * path, container or variable alias, template name) or by expression text (field expressions,
 * computed-field formulas, clause expressions). Checkbox tool items narrow the results by element
 * kind and by error or warning presence. The mode and the show flags are the shared state: the
 * listeners built in createSearchModeComposite write them and call refresh(), and the filter and
 * the tooltip provider read them. Selecting a result resolves it in the diagram's editing domain,
 * then either selects its edit part or, for a template, runs a tool-selection request on the
 * template's target containers.
 */
package com.zenriza.gmf.map.diagram.custom.search;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.Template;
import com.zenriza.map.Variable;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RExpressionStatus;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.ui.custom.out.search.AbstractSearchBar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.internal.navigator.NavigatorDecoratingLabelProvider;
import org.eclipse.ui.navigator.CommonViewer;

public class SearchBar extends AbstractSearchBar {
	/**
	 * Icons loaded once per class load by the static block and shared by every instance; an icon
	 * stays null only if its URL constructor throws.
	 */
	static private Image error;
	static private Image warning;
	static private Image error_gray;
	static private Image warning_gray;

	static private Image container;
	static private Image field;
	static private Image join;
	static private Image filter;
	static private Image variable;
	static private Image template;

	/**
	 * Chooses which check the viewer filter runs; it changes only through the two mode hyperlinks.
	 */
	private enum Mode {
		NAME, EXPRESSION
	}

	private Mode mode = Mode.NAME;

	public SearchBar(URIEditorInput editorInput) {
		super(editorInput, "com.zenriza.gmf.map.diagram.search.viewerContentBinding1", new String[] { "com.zenriza.gmf.map.diagram.searchMapContent" });
	}
	
	// Sort rank of an element by its kind
	private Integer evalType(Object object){
		// Test order matters: a ComputedField that is also an ILogicalField ranks 3 because its
		// test comes first. Templates and unlisted kinds fall through to 5, so variables (6) sort
		// last.
		if ((object instanceof IContainer))	return 1;
		if ((object instanceof ComputedField)) return 3;
		if ((object instanceof ILogicalField))	return 2;
		if ((object instanceof Clause))	return 4;
		if ((object instanceof Variable)) return 6;
		return 5;
	}

	protected void customizeViewer() {
		super.customizeViewer();
		
		// Orders by kind rank first, then by label text; for example, a container labelled "Z"
		// still sorts above a field labelled "A" because 1 < 2. The casts require the viewer to be
		// a CommonViewer whose label provider is an ILabelProvider.
		getViewer().setSorter(new ViewerSorter(){
			public int compare(Viewer viewer, Object e1, Object e2) {
				Integer type1 = evalType(e1); 
				Integer type2 = evalType(e2);
				int res = type1.compareTo(type2);
				if ( res == 0 ) {
					String sa = ((ILabelProvider)((CommonViewer)viewer).getLabelProvider()).getText(e1);
					String sb = ((ILabelProvider)((CommonViewer)viewer).getLabelProvider()).getText(e2);
					return sa.compareTo(sb);
				}
				return res;
			}});
		
		// One listener covers measuring, painting and erasing rows, and also listens to the
		// scrollbar so the group separators can be recomputed after scrolling.
		DecorationListener decorationListener = new DecorationListener();
		getViewer().getTree().addListener(SWT.MeasureItem, decorationListener);
		getViewer().getTree().addListener(SWT.PaintItem, decorationListener);
		getViewer().getTree().addListener(SWT.EraseItem, decorationListener);
		getViewer().getTree().getVerticalBar().addSelectionListener(decorationListener);

		// Wraps the existing label provider only to add tooltips that list an element's problems.
		getViewer().setLabelProvider(new NavigatorDecoratingLabelProvider((ILabelProvider)getViewer().getLabelProvider()){
			public String getToolTipText(Object element) {
				// Returning null shows no tooltip, so problems appear only while the error or
				// warning toggle is on.
				if ( (SearchBar.this.showError == false) && (showWarning == false)) return null;
				// Tree elements may be adaptables rather than model objects, so the EObject is
				// taken from the adapter when possible.
				Object obj = null;
				if (element instanceof IAdaptable)
					obj = ((IAdaptable) element).getAdapter(EObject.class);
				else
					obj = element;
				if (!(obj instanceof IReferencable))
					return null;
				// Each problem becomes one "code:message" line; with no map reference the tooltip
				// is an empty string.
				StringBuffer buf = new StringBuffer();
				RItem it = (RItem) ((IReferencable) obj).getMapReference();
				if (it != null) {
					for (RProblem p : it.getProblem()) {
						buf.append(p.getCode() + ":"+p.getErrorMessage()+"\n");
					}
					// Problems attached to a field's expressions are appended after the field's
					// own problems.
					if (obj instanceof ILogicalField){
						for(Expression ex:((ILogicalField)obj).getExpression()){
							RExpression exRef = (RExpression) ex.getMapReference();
							if ( exRef != null ){
							for (RProblem p : exRef.getProblem()) {
								buf.append(p.getCode() + ":"+p.getErrorMessage()+"\n");
							}  
							}
						}
					}
				}
				return buf.toString();
			}

			@Override
			public void initialize(ColumnViewer viewer, ViewerColumn column) {
				super.initialize(viewer, column);
				// Tooltip support must be enabled on the viewer, or getToolTipText is never
				// consulted.
				ColumnViewerToolTipSupport.enableFor(viewer);
			}
		});
	}
	
	// Draws a separator line between groups of elements of different kinds
	private class DecorationListener implements Listener, SelectionListener {
		/**
		 * Rank of the group painted most recently; null means the next painted row starts a new
		 * run without a separator. The int rank is boxed, so equals compares values.
		 */
		Object lastClassItem = null; 
		public void handleEvent(Event event) {
			switch (event.type) {
			case SWT.MeasureItem:
				this.measureItem(event);
				break;
			case SWT.PaintItem:
				this.paintItem(event);
				break;
			case SWT.EraseItem:
				this.eraseItem(event);
				break;
			default:
			}
		}

		private void eraseItem(Event event) {
			// Keep the native painting of the item foreground
			event.detail |= SWT.FOREGROUND;
		}

		/**
		 * Relies on rows being painted top to bottom in rank order, which the sorter gives.
		 * Example: previous rank 1, this row rank 2, so a gray line is drawn along the row's top
		 * edge and the tracked rank becomes 2.
		 */
		private void paintItem(Event event) {
			TreeItem item = (TreeItem) event.item;
			if ( lastClassItem == null )
				lastClassItem = evalType(item.getData());
			else {
				int t = evalType(item.getData());
				if ( !lastClassItem.equals(t)){
					Rectangle bounds = item.getBounds(event.index);
					event.gc.setForeground(event.widget.getDisplay().getSystemColor(SWT.COLOR_GRAY));
					event.gc.drawLine(0, bounds.y, bounds.x + bounds.width, bounds.y);
					lastClassItem = t; 
				}
			}
		}

		
		/**
		 * Widening each row to the tree's client area makes the painted region span the full
		 * visible width.
		 */
		private void measureItem(Event event) {
			Rectangle r = getViewer().getTree().getClientArea();
			event.width = r.width;
		}

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			// After a scroll the first painted row is no longer the first row of the list, so
			// tracking restarts and the whole tree is repainted to place separators again.
			lastClassItem = null;			
			getViewer().getTree().redraw();
		}
	}
	
	/**
	 * The filter reads mode and the show flags on every call, so refresh() must follow any change
	 * to them.
	 */
	protected ViewerFilter createViewerFilter() {
		return new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				switch (mode) {
					case NAME:
						return check4Name(element);
					case EXPRESSION:
						return check4Expression(element);
				}
				// Reached only if mode matches neither case.
				return true;
			}
			private boolean check4Expression(Object element) {
				String t = getFilterText();
				// Turns the filter text into a regex: "a*b" becomes "(?s).*a.*b.*". The (?s) flag
				// lets .* cross line breaks in multi-line expressions; other regex characters
				// typed by the user stay active.
				t = "(?s).*" + t.replace("*", ".*") + ".*";
				try {
					// Compiling only validates the text; invalid syntax hides every element.
					Pattern.compile(t);
				} catch (PatternSyntaxException ex) {
					ex.printStackTrace();
					return false;
				}
				// Every element reaching this mode must be an EObject or the cast fails.
				EObject obj = (EObject)element;
				if (obj instanceof ILogicalField) {
					if (showExpression == false) return false;
					boolean hasError = false;
					boolean hasProblem = false;
					boolean match = true;
					boolean hasExpression = false;
					// An ERROR stops the scan of that expression's problems; warnings met before
					// the error still set hasProblem.
					for(Expression ex:((ILogicalField)obj).getExpression()){
						RExpression ref = (RExpression) ex.getMapReference();
						for (RProblem p : ref.getProblem())	{
							if (p.getProblemType() == RProblem.Type.ERROR) {
								hasError = true; break;
							}
							if (p.getProblemType() == RProblem.Type.WARNING) {
								hasProblem = true;
							}
						}
						// Expressions with null text are skipped. The first expression whose text
						// does not match clears match and ends the loop, so the problems of later
						// expressions are not examined.
						if ( ex.getExpression() != null ) {
							hasExpression = true;
							if ( ex.getExpression().matches(t) == false ) {
								match = false; break; 
							}	
						}
					}
					// For computed fields, hasExpression is replaced by whether the formula is
					// non-blank, so expressions counted earlier no longer count. A non-matching
					// formula clears match.
					if ( obj instanceof ComputedField ){
						RComputedField ref = (RComputedField) ((ComputedField)obj).getMapReference();
						hasExpression = ((ComputedField)obj).getFormula() != null && !((ComputedField)obj).getFormula().trim().isEmpty();
						for (RProblem p : ref.getProblem())	{
							if (p.getProblemType() == RProblem.Type.ERROR) {
								hasError = true; break;
							}
							if (p.getProblemType() == RProblem.Type.WARNING) {
								hasProblem = true;
							}
						}
						if ( ((ComputedField)obj).getFormula() != null && ((ComputedField)obj).getFormula().matches(t) == false ) {
							match = false; 
						}
					}
					// An element without expression text survives only when the empty string
					// matches the pattern. Filter "" or "*" gives "(?s).*.*" or "(?s).*.*.*",
					// which match ""; filter "x" does not, so the element is hidden.
					if (( hasExpression == false ) && ("".matches(t) == false)) return false ;
					// Each active toggle must be satisfied here, so with both on a field needs an
					// error and a warning; name mode accepts either.
					if ((showError == true) && (hasError == false)) return false;
					if ((showWarning == true) && (hasProblem == false)) return false;
					return match;
				} 
				// Joins follow the join toggle and every other clause follows the filter toggle.
				if (obj instanceof Clause) {
					if (obj instanceof Join) {
						if (showJoin == false)
							return false;
					} else {
						if (showFilter == false)
							return false;
					}
					// Clauses are judged by their single status value, and each active toggle must
					// be met by it.
					if ( (showError == true) || (showWarning == true)){
						RClause ref = (RClause) ((Clause)obj).getMapReference();
 						boolean	hasError = ref.getStatus()==RExpressionStatus.ERROR;
 						boolean	hasProblem = ref.getStatus()==RExpressionStatus.WARNING;
	  					if ( (showError == true) && (hasError == false)) return false;
						if ( (showWarning == true) && (hasProblem == false) ) return false;
					}
					// A clause without expression text is hidden.
					if (((Clause)obj).getExpression() != null ){
						if ( ((Clause)obj).getExpression().matches(t) == true ) return true;
					}
					return false;						
				}
				// Containers, variables, templates and other kinds never appear in expression
				// mode.
				return false;
			}
			
			private boolean check4Name(Object element) {
				// Case-insensitive because both the pattern and the name are lowercased; no (?s)
				// is added here. Example: "cust*id" gives ".*cust.*id.*", which matches
				// "orders.customerid".
				String t = getFilterText().toLowerCase();
				t = ".*" + t.replace("*", ".*") + ".*";
				String s = null;
				Object obj = element;

				// Fields are tested before containers and variables, and each kind supplies its
				// own name source. Any other kind leaves s null and is hidden.
				if (obj instanceof ILogicalField) {
					if (showField == false)
						return false;
					s = ((ILogicalField) obj).getFullPath();
				} else if (obj instanceof IContainer) {
					if (showContainer == false)	return false;
					s = ((IContainer)obj).getAlias().toString();
				} else if (obj instanceof Variable) {
					if (showVariable == false)	return false;
					s = ((Variable)obj).getAlias().toString();
				} else if (obj instanceof Template) {
					if (showTemplate == false) return false;
					s = ((Template) obj).getName();
				} 
				boolean res = false;
				// A filter text with bad regex syntax throws from matches(); the exception is
				// caught and res stays false.
				try{
					res = ((s != null) && (s.toLowerCase().matches(t)));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (res == true) {
					// Once the name matches, an active toggle requires at least one problem of an
					// enabled type; one such problem is enough.
					if ((showError == true) || (showWarning == true)) {
						res = false;
						RItem it = (RItem) ((IReferencable) obj).getMapReference();
						if (it != null) {
							for (RProblem p : it.getProblem()) {
								if ((p.getProblemType() == RProblem.Type.ERROR)	&& (showError == true)) {
									res = true;	break;
								}
								if ((p.getProblemType() == RProblem.Type.WARNING) && (showWarning == true)) {
									res = true; break;
								}
							}
							// Fields with no qualifying problem of their own may still qualify
							// through a problem on one of their expressions.
							if ( (obj instanceof ILogicalField) && (res == false) ) {
								for(Expression ex:((ILogicalField)obj).getExpression()){
									RExpression exRef = (RExpression) ex.getMapReference();
									if ( exRef != null ){
										for (RProblem p : exRef.getProblem()) {
											if ((p.getProblemType() == RProblem.Type.ERROR)	&& (showError == true)) {
												res = true;	break;
											}
											if ((p.getProblemType() == RProblem.Type.WARNING) && (showWarning == true)) {
												res = true; break;
											}
										}
										// Ends the outer expression loop once a qualifying problem
										// is found.
										if ( res == true ) break;
									}
								}
							}
						}
					}
				}
				return res;
			}

		};
	}

	
	/**
	 * Builds the mode switch with two hyperlinks and display-only radio buttons, the error and
	 * warning toggles, and a stacked pair of kind toolbars, one per mode. Each toggle writes a
	 * show flag and refreshes the filter.
	 */
	protected void createSearchModeComposite(Composite modeComposite){
		// The toolkit is tied to the composite's lifetime and disposed with it.
		final FormToolkit tk = new FormToolkit(modeComposite.getDisplay());
		modeComposite.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				tk.dispose();
			}
		});
		RowLayout rlw = new RowLayout();
		rlw.wrap = true;
		modeComposite.setLayout(rlw);
		// The radio buttons are disabled, so only the hyperlink listeners change their selection.
		final Button btName = new Button(modeComposite, SWT.RADIO);
		btName.setEnabled(false);
		btName.setSelection(true);
		final Hyperlink hName = tk.createHyperlink(modeComposite, Messages.SearchBar_25, SWT.NONE);
		final Button btCode = new Button(modeComposite, SWT.RADIO);
		btCode.setEnabled(false);
		final Hyperlink hCode = tk.createHyperlink(modeComposite, Messages.SearchBar_26, SWT.NONE);
		final ToolBar toolbar = new ToolBar(modeComposite, SWT.HORIZONTAL | SWT.FLAT);
		tk.adapt(toolbar);
		final ToolItem errors = new ToolItem(toolbar, SWT.CHECK);
		errors.setToolTipText(Messages.SearchBar_27);
		// The gray icon marks the toggle as off, matching showError's initial false; selecting it
		// swaps in the colored icon.
		errors.setImage(error_gray);
		errors.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					((ToolItem) e.widget).setImage(error);
					showError = true;
				} else {
					((ToolItem) e.widget).setImage(error_gray);
					showError = false;
				}
				// Refreshing re-runs the filter so the new flag takes effect at once.
				SearchBar.this.refresh();

			}

		});
		final ToolItem warning = new ToolItem(toolbar, SWT.CHECK);
		warning.setToolTipText(Messages.SearchBar_28);
		warning.setImage(warning_gray);
		warning.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					((ToolItem) e.widget).setImage(SearchBar.warning);
					showWarning = true;
				} else {
					((ToolItem) e.widget).setImage(warning_gray);
					showWarning = false;
				}
				SearchBar.this.refresh();
			}
		});

		// A StackLayout shows only its topControl, so just one mode's toolbar is visible at a
		// time.
		final Composite toolbarComposite = tk.createComposite(modeComposite);
		toolbarComposite.setLayout(new StackLayout());
		
		final ToolBar nameToolbar = new ToolBar(toolbarComposite, SWT.HORIZONTAL | SWT.FLAT);
		tk.adapt(nameToolbar);
		final ToolItem containerIt = new ToolItem(nameToolbar, SWT.CHECK);
		containerIt.setToolTipText(Messages.SearchBar_29);
		// Initial selections here match the true defaults of the show fields; they must stay in
		// step with those fields.
		containerIt.setSelection(true);
		containerIt.setImage(container);
		containerIt.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					showContainer = true;
				} else {
					showContainer = false;
				}
				SearchBar.this.refresh();
			}
		});
		final ToolItem fieldIt = new ToolItem(nameToolbar, SWT.CHECK);
		fieldIt.setToolTipText(Messages.SearchBar_30);
		fieldIt.setImage(field);
		fieldIt.setSelection(true);
		fieldIt.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					showField = true;
				} else {
					showField = false;
				}
				SearchBar.this.refresh();
			}
		});
		final ToolItem templateIt = new ToolItem(nameToolbar, SWT.CHECK);
		templateIt.setToolTipText(Messages.SearchBar_31);
		templateIt.setImage(template);
		templateIt.setSelection(true);
		templateIt.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					showTemplate = true;
				} else {
					showTemplate = false;
				}
				SearchBar.this.refresh();
			}

		});
		
		final ToolItem variableIt = new ToolItem(nameToolbar, SWT.CHECK);
		variableIt.setToolTipText(Messages.SearchBar_32);
		variableIt.setImage(variable);
		variableIt.setSelection(true);
		variableIt.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					showVariable = true;
				} else {
					showVariable = false;
				}
				SearchBar.this.refresh();
			}

		});
		final ToolBar expressionToolbar = new ToolBar(toolbarComposite, SWT.HORIZONTAL | SWT.FLAT);
		tk.adapt(expressionToolbar);
		final ToolItem filterIt = new ToolItem(expressionToolbar, SWT.CHECK);
		filterIt.setToolTipText(Messages.SearchBar_33);
		filterIt.setImage(filter);
		filterIt.setSelection(true);
		filterIt.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					showFilter = true;
				} else {
					showFilter = false;
				}
				SearchBar.this.refresh();
			}
		});
		final ToolItem joinIt = new ToolItem(expressionToolbar, SWT.CHECK);
		joinIt.setToolTipText(Messages.SearchBar_34);
		joinIt.setImage(join);
		joinIt.setSelection(true);
		joinIt.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					showJoin = true;									
				} else {
					showJoin = false;
				}
				SearchBar.this.refresh();
			}
		});
		final ToolItem expressionIt = new ToolItem(expressionToolbar, SWT.CHECK);
		expressionIt.setToolTipText(Messages.SearchBar_35);
		// The expression toggle reuses the field icon.
		expressionIt.setImage(field);
		expressionIt.setSelection(true);
		expressionIt.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (((ToolItem) e.widget).getSelection() == true) {
					showExpression = true;
				} else {
					showExpression = false;
				}
				SearchBar.this.refresh();
			}
		});
		((StackLayout)toolbarComposite.getLayout()).topControl = nameToolbar;
		
		hName.addHyperlinkListener(new IHyperlinkListener() {
			
			@Override
			public void linkExited(HyperlinkEvent e) {
			}
			
			@Override
			public void linkEntered(HyperlinkEvent e) {}
			
			@Override
			public void linkActivated(HyperlinkEvent e) {
				((StackLayout)toolbarComposite.getLayout()).topControl = nameToolbar;
				// layout(true) is needed for the new topControl to appear.
				toolbarComposite.layout(true);
				btName.setSelection(true);
				btCode.setSelection(false);
				// The mode is set before refresh() so the filter runs the name check.
				mode = Mode.NAME;
				SearchBar.this.refresh();
			}
		});
		hCode.addHyperlinkListener(new IHyperlinkListener() {
			
			@Override
			public void linkExited(HyperlinkEvent e) {
			}
			
			@Override
			public void linkEntered(HyperlinkEvent e) {
			}
			
			@Override
			public void linkActivated(HyperlinkEvent e) {
				((StackLayout)toolbarComposite.getLayout()).topControl = expressionToolbar;
				toolbarComposite.layout(true);
				btCode.setSelection(true);
				btName.setSelection(false);
				// The mode is set before refresh() so the filter runs the expression check.
				mode = Mode.EXPRESSION;
				SearchBar.this.refresh();
			}
		});
		
	}

	/**
	 * Read by the filter and the tooltip, written only by the tool item listeners; the kind
	 * toggles start on and the problem toggles start off.
	 */
	private boolean showError = false;
	private boolean showWarning = false;
	private boolean showContainer = true;
	private boolean showField = true;
	private boolean showTemplate = true;
	private boolean showVariable = true;
	private boolean showFilter = true;
	private boolean showJoin = true;
	private boolean showExpression = true;
	
	static {
		try {
			// MalformedURLException is swallowed in each block, leaving that icon null.
			error = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/other/error_obj.gif")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			warning = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/other/warning_obj.gif")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			error_gray = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/other/error_obj_gray.gif")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			warning_gray = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/other/warning_obj_gray.gif")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			container = ImageDescriptor.createFromURL(new URL("platform:plugin/com.zenriza.gmf.map.edit/icons/full/obj16x16/MappingTable16x16.png")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			field = ImageDescriptor.createFromURL(new URL("platform:plugin/com.zenriza.gmf.map.edit/icons/full/obj16x16/query.rdbms.column.png")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			filter = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/obj16x16/Filtre16x16SimpleBleu.gif")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			join = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/obj16x16/JoinFondNormal16x16.gif")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			variable = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/obj16/Variables16x16.png")).createImage();
		} catch (MalformedURLException e) {
		}
		try {
			template = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.process.edit/icons/full/obj16/SubActionProcess.png")).createImage();
		} catch (MalformedURLException e) {
		}

	}

	/**
	 * Empty selections are ignored. The active editor must adapt to a diagram GraphicalViewer, and
	 * the first selected element must be an EObject.
	 */
	protected void handleSelectionChanged(SelectionChangedEvent event) {
		if (event.getSelection().isEmpty() == true)	return;
		IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) editor.getAdapter(GraphicalViewer.class);
		EObject obj = (EObject)((IStructuredSelection)event.getSelection()).getFirstElement();
		// A proxy's URI is taken as is. Looking the URI up in the diagram's resource set, loading
		// the resource if needed, makes obj the instance owned by the editor's editing domain.
		URI objURI = obj.eIsProxy() ? ((InternalEObject) obj).eProxyURI() : EcoreUtil.getURI(obj);
		EditingDomain domain = TransactionUtil.getEditingDomain(((DiagramRootEditPart)viewer.getRootEditPart()).getContents().getModel());
		obj = (EObject)domain.getResourceSet().getEObject(objURI, true);
		// A template has no edit part to select. Instead a custom request carrying it goes to the
		// edit part of each target container, and the commands collected from them run as one
		// undoable step, only if at least one exists and all can execute.
		if ( obj instanceof Template ){
			Request rq = new Request();
			rq.setType("com.zenriza.gmf.map.diagram.custom.edit.policies.TemplateToolEditPolicy.request.selectTool");
			rq.getExtendedData().put("com.zenriza.gmf.map.diagram.custom.edit.policies.TemplateToolEditPolicy.template",obj);
			CompoundCommand cc = new CompoundCommand(Messages.SearchBar_36);
			for(IContainer ts:((RTemplate)((Template)obj).getMapReference()).getTargetRef() ){
				EditPart ep = ((IGraphicalEditPart) ((DiagramRootEditPart)viewer.getRootEditPart()).getContents()).findEditPart(viewer.getRootEditPart(), ts );
				if ( ep != null ){
					Command cmd = ep.getCommand(rq);
					if ( cmd != null )
						cc.add(cmd);
				}
			}
			if (( cc.isEmpty() == false ) && ( cc.canExecute() == true )) {
				viewer.getDiagramEditDomain().getDiagramCommandStack().execute(cc);
			}
			return;
		} 
		EditPart ep = ((IGraphicalEditPart)((DiagramRootEditPart)viewer.getRootEditPart()).getContents()).findEditPart(viewer.getRootEditPart(), obj);
		// Fields and expressions without their own edit part climb the containment chain. For
		// example, an expression inside a field inside a shown container climbs twice to reach the
		// container. A null container ends the loop, since null is neither a Field nor an
		// Expression.
		while ((ep == null) && ((obj instanceof Field ) || (obj instanceof Expression) )){
			obj = obj.eContainer();
			ep = ((IGraphicalEditPart)((DiagramRootEditPart)viewer.getRootEditPart()).getContents()).findEditPart(viewer.getRootEditPart(), obj);
		}
		if (ep != null) {
			// Selection is set on the viewer and also on the editor site's selection provider so
			// other workbench parts see it. The editor is then activated because focus is on the
			// search bar.
			StructuredSelection s = new StructuredSelection(ep);
			viewer.setSelection(s);
			viewer.reveal(ep);
			IEditorPart ed = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			ed.getSite().getSelectionProvider().setSelection(s);
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(ed);			
		}
		
	}

	/**
	 * Replaces the tree's input; the sorter and filter then apply to the new content.
	 */
	public void init(Object input) {
		getViewer().setInput(input);
	}

}
