/*
 * Shows a popup with a checkbox tree of a datastore container's fields, lets the user pick which
 * fields are in view, and applies the choice as one EMF command. CheckProvider is both the
 * viewer's filter and its check-state provider: filtering builds one Node per field lazily, and
 * each Node keeps a tri-state display state plus a selected flag that feeds the changed set. Check
 * events go through Node.check, uncheck or tryNextState, which return the nodes whose display must
 * be refreshed. openInShell builds the popup, and a UIJob then computes the sort order and calls
 * setInput. setInput installs the check collections before any node is built. On OK,
 * doPerformSelection wraps createUpdateViewCommand and a flag update in a CompoundCommand run on
 * the transactional command stack.
 */
package com.zenriza.gmf.map.diagram.custom.filters;

import com.zenriza.gmf.map.diagram.custom.actions.SortAction;
import com.zenriza.gmf.map.diagram.custom.actions.SortInverseAction;
import com.zenriza.gmf.map.diagram.custom.actions.SortUnmapOrUnuseAction;
import com.zenriza.gmf.map.diagram.custom.edit.policies.PopupPropertyControler;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Field;
import com.zenriza.map.IDataStore;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RField;
import com.zenriza.ui.custom.out.dialog.NicePopup;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class DatastoreFieldSelectorUI {

	/**
	 * Placeholder for the search box. The listeners treat the box as showing the placeholder only
	 * while its text is drawn in frColor, not by comparing this string.
	 */
	private static final String SEARCH_TEXT = "type filter text"; //$NON-NLS-1$

	/**
	 * Display state of a tree row: NONE is unchecked, CHECKED is fully checked, and GRAYED is
	 * reported to the viewer as checked and grayed.
	 */
	private enum State {
		NONE, CHECKED, GRAYED
	}

	/**
	 * Gray used for the search placeholder; the listeners also test this colour to tell the
	 * placeholder apart from user text.
	 */
	private static final Color frColor = new Color(null, 128, 128, 128);
	public static Image expandAll;
	public static Image collapseAll;
	public static Image deleteImage;

	public static Image enabledImage;
	public static Image disabledImage;

	public static Image animatedEnabledImage;
	public static Image animatedDisabledImage;

	public static Image checkAll;
	public static Image uncheckAll;

	private CheckboxTreeViewer viewer;

	/**
	 * Creates every widget of the popup and is disposed once the popup has closed.
	 */
	private TabbedPropertySheetWidgetFactory widgetFactory = new TabbedPropertySheetWidgetFactory();

	static {
		// Each platform URL is parsed in its own try block, so a malformed one only leaves its own
		// image null after printing the stack trace.
		try {
			deleteImage = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui.workbench.texteditor/icons/full/elcl16/delete_template.png")).createImage();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			checkAll = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.diagram/icons/obj16/checkAll.png")).createImage();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			uncheckAll = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.diagram/icons/obj16/uncheckall.png")).createImage();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			collapseAll = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui/icons/full/elcl16/collapseall.png")).createImage();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			expandAll = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui/icons/full/elcl16/expandall.png")).createImage();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		enabledImage = MapIconAPI.getImage("full/obj16x16/Filtre16x16SimpleRouge_big.png");
		disabledImage = MapIconAPI.getImage("full/obj16x16/Filtre16x16SimpleGray_big.png");

		animatedDisabledImage = MapIconAPI.getImage("full/obj16x16/Filtre16x16SimpleGray_big_decorated.png");
		animatedEnabledImage = MapIconAPI.getImage("full/obj16x16/Filtre16x16SimpleRouge_big.png");

	}

	/**
	 * The filter pass creates the Node that isChecked and isGrayed later look up in nodeMap.
	 */
	private class CheckProvider extends ViewerFilter implements ICheckStateProvider {

		/**
		 * Mirrors one Field. state is what the checkbox shows, while selected is whether the field
		 * should end up in view. children and selectedChildren hold only nodes created so far,
		 * which can be fewer than the field's own children.
		 */
		private class Node {
			Field f;
			State state;
			Node parent;
			Set<Node> children = new HashSet<Node>();
			boolean selected;

			/**
			 * Returns true only when the state really changes, and only then asks the parent to
			 * recompute, so an unchanged state stops the upward ripple.
			 */
			boolean changeState(State newState) {
				if (state != newState) {
					state = newState;
					if (parent != null)
						parent.handleChildrenStateChanged(this);
					return true;
				}
				return false;
			}

			/**
			 * Selecting walks up and selects every ancestor, but deselecting only leaves the
			 * parent's selectedChildren and never deselects the parent. The changed set then holds
			 * exactly the fields whose selection differs from isInView; for example, an in-view
			 * field that is deselected is added, and selecting it again removes it.
			 */
			private void setSelected(boolean isSelected) {
				selected = isSelected;
				if (parent != null) {
					if (isSelected) {
						parent.selectedChildren.add(this);
						parent.setSelected(true);
					} else
						parent.selectedChildren.remove(this);
				}
				if (isSelected != f.isInView()) {
					changed.add(f);
				} else {
					changed.remove(f);
				}
			}

			/**
			 * Recomputes this node after one child changed. A child turning CHECKED makes this
			 * CHECKED when every created child is selected, else GRAYED; with three created
			 * children of which two are selected, this gives GRAYED. Any other child state leaves
			 * this GRAYED if it is still selected, else NONE.
			 */
			private void handleChildrenStateChanged(Node node) {
				boolean changed = false;
				if (node.state == State.CHECKED) {
					if (selectedChildren.size() == children.size())
						changed = changeState(State.CHECKED);
					else
						changed = changeState(State.GRAYED);
				} else {
					if (selected)
						changed = changeState(State.GRAYED);
					else
						changed = changeState(State.NONE);
				}
			}

			/**
			 * checked is tested before grayed, so a field in both collections starts CHECKED.
			 * State and selection are set while parent is still null, so nothing propagates yet;
			 * the parent is built afterwards through createNode, which may recurse up to the root.
			 */
			Node(Field f) {
				this.f = f;
				if (checked.contains(f)) {
					changeState(State.CHECKED);
					setSelected(true);
				} else if (grayed.contains(f)) {
					changeState(State.GRAYED);
					setSelected(true);
				} else {
					changeState(State.NONE);
					setSelected(false);
				}

				// The ancestors entry must exist before the parent block below adds to it, and the
				// nodeMap entry lets later createNode calls reuse this node.
				ancestors.put(this, new HashSet<CheckProvider.Node>());
				nodeMap.put(f, this);

				if (f.getParent() != null) {
					Node parent = createNode(f.getParent());
					this.parent = parent;
					parent.children.add(this);

					// The child joins selectedChildren before handleChildrenStateChanged, so the
					// parent's count already includes it when compared with children.
					if (selected) {
						parent.selectedChildren.add(this);
						parent.setSelected(true);
					}
					parent.handleChildrenStateChanged(this);
					// Ends up holding every node above this one, because the parent's own set was
					// completed when the parent was constructed.
					ancestors.get(this).add(parent);
					ancestors.get(this).addAll(ancestors.get(parent));
				}
			}

			/**
			 * Unchecks this node and, recursively, its visible children; children the filter hid
			 * keep their state. Returns the nodes whose display must be refreshed, and always
			 * includes every ancestor because their state may have rippled.
			 */
			Collection<Node> uncheck(boolean updateParents) {
				Set<Node> res = new HashSet<DatastoreFieldSelectorUI.CheckProvider.Node>();
				// lockedFields holds mapped or used fields and all their ancestors; this method
				// never deselects those.
				boolean canUnselect = !lockedFields.contains(f);
				int childrenWithCheck = 0;
				for (Node n : children) {
					if (visibleFields.contains(n.f)) {
						res.addAll(n.uncheck(false));
					}
					// Counted after the child's own uncheck, so a locked child that stayed CHECKED
					// still counts.
					if (n.state == State.CHECKED) {
						childrenWithCheck++;
					}
				}

				// A locked node stays selected and shows CHECKED or GRAYED depending on its
				// children. It is always returned, even when its state did not change.
				if (!canUnselect) {
					if (childrenWithCheck == children.size())
						changeState(State.CHECKED);
					else
						changeState(State.GRAYED);
					res.add(this);
				} else {
					// Once deselected, the node shows GRAYED while any child is still checked,
					// otherwise NONE, and is returned only when changeState reports a change.
					setSelected(false);
					if (selected) {

						if (childrenWithCheck == children.size()) {
							if (changeState(State.CHECKED))
								res.add(this);
						} else {
							if (childrenWithCheck > 0) {
								if (changeState(State.GRAYED))
									res.add(this);
							} else if (changeState(State.NONE))
								res.add(this);
						}
					} else {
						if (childrenWithCheck > 0) {
							if (changeState(State.GRAYED))
								res.add(this);
						} else if (changeState(State.NONE))
							res.add(this);
					}
				}

				res.addAll(ancestors.get(this));
				return res;
			}

			/**
			 * Selection is set before the state, so the parent's selectedChildren already counts
			 * this node when changeState triggers its recompute. Children are followed only when
			 * selectAllChild is on, and below the first level only if selectChildrenRecursivly is
			 * on too. With A, child B and grandchild C and default flags, clicking A checks A and
			 * B but leaves C, because B is checked with updateParents false.
			 */
			Collection<Node> check(boolean updateParents) {
				Set<Node> res = new HashSet<DatastoreFieldSelectorUI.CheckProvider.Node>();
				res.add(this);
				setSelected(true);
				changeState(State.CHECKED);
				if (selectAllChild && (updateParents || selectChildrenRecursivly)) {
					for (Node n : children)
						if (visibleFields.contains(n.f))
							res.addAll(n.check(false));
				}
				if (updateParents)
					res.addAll(ancestors.get(this));
				return res;
			}

			/**
			 * Alternates per node between uncheck and check on successive calls, starting with
			 * uncheck; the check listener uses it for locked rows and for GRAYED rows.
			 */
			public Collection<Node> tryNextState() {
				if (nextState == 0) {
					nextState = 1;
					return uncheck(true);
				} else {
					nextState = 0;
					return check(true);
				}
			}

			/**
			 * Which action tryNextState runs next: 0 means uncheck, 1 means check.
			 */
			int nextState = 0;

			Set<Node> selectedChildren = new HashSet<CheckProvider.Node>();

			/**
			 * Prints one line per call to standard output with the path, state, selection flag,
			 * and counts of selected, created and model children.
			 */
			public void dump() {
				StringBuffer builder = new StringBuffer();
				builder.append("field " + f.getFullPath() + " : ");
				builder.append(state.name() + ";");
				if (this.selected)
					builder.append("selected;");
				else
					builder.append("not;");
				builder.append(selectedChildren.size() + " on " + children.size() + "(" + f.getChildren().size() + ")");
				System.out.println(builder);
			}

		}

		/**
		 * One Node per Field the filter has seen, filled only through the Node constructor.
		 */
		HashMap<Field, Node> nodeMap = new HashMap<Field, DatastoreFieldSelectorUI.CheckProvider.Node>();
		/**
		 * Every ancestor node of each node, so check and uncheck can return them for a viewer
		 * refresh without walking parents.
		 */
		HashMap<Node, Collection<Node>> ancestors = new HashMap<DatastoreFieldSelectorUI.CheckProvider.Node, Collection<Node>>();
		Collection<Field> lockedFields;
		/**
		 * Fields the filter accepted in the current pass. Check and uncheck follow only children
		 * in this set, and the check all and uncheck all tools iterate it.
		 */
		Collection<Field> visibleFields = new HashSet<Field>();
		/**
		 * Elements select has already evaluated, so repeated filter calls return the cached
		 * answer; resetFilter clears this set and visibleFields before a refresh that changes the
		 * criteria.
		 */
		Collection filteredFields = new HashSet<Field>();

		/**
		 * Must run before the viewer receives input, because each Node constructor reads checked
		 * and grayed. Every ancestor of a locked field is locked too, so unchecking a parent
		 * cannot clear a row that holds a mapped or used field.
		 */
		void setLockedField(Collection<Field> locked, Collection<Field> checked, Collection<Field> grayed) {
			this.lockedFields = new HashSet<Field>(locked);
			for (Field f : locked) {
				Field p = f.getParent();
				while (p != null) {
					lockedFields.add(p);
					p = p.getParent();
				}
			}
			this.grayed = grayed;
			this.checked = checked;

		}

		Collection<Field> grayed;

		Collection<Field> checked;

		/**
		 * Expects the filter to have created a node for element. GRAYED also reports true, because
		 * a grayed box is drawn as checked with a gray mark.
		 */
		public boolean isChecked(Object element) {
			if (nodeMap.get(element).state != State.NONE)
				return true;
			return false;
		}

		public boolean isGrayed(Object element) {
			if (nodeMap.get(element).state == State.GRAYED)
				return true;
			return false;
		}

		public Node getNode(Object element) {
			return nodeMap.get(element);
		}

		/**
		 * Returns the existing node or builds one, which also builds any missing ancestors.
		 */
		private Node createNode(Object o) {
			Field f = (Field) o;
			Node n = nodeMap.get(f);
			if (n == null) {
				n = new Node(f);
			}
			return n;
		}
		
		/**
		 * Evaluates each element once per filter pass, creating its node before any rejection, so
		 * even rejected elements get a Node in nodeMap. A Field passes when it is not hidden as
		 * mapped or used, and either no search text is set or its label or a descendant's label
		 * matches. Testing descendants keeps every ancestor of a match visible; any non-Field
		 * element is rejected.
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if(filteredFields.contains(element))
				return visibleFields.contains(element);
			createNode(element);
			filteredFields.add(element);
			if(element instanceof Field){
			if(hideMappedUsed.getSelection() && mappedAndUsedElements.contains(element))
				return false;
				if (searchText == null || searchText.isEmpty()){
					if(hideMappedUsed.getSelection() && mappedAndUsedElements.contains(element))
						return false;
					visibleFields.add((Field)element);
					return true;
				}
				else {
					Field f = (Field) element;
					if (hasChildMatchingSearch(f)){
						visibleFields.add((Field)element);
						return true;
					}
				}
			}
			return false;
		}
		/**
		 * Lower-cases both sides and builds a regex from the quoted search text. For the search
		 * cust*id the pattern becomes .*\Qcust\E.*\Qid\E.* and matches a label such as
		 * Customer_Id. The search recurses depth first and stops at the first match; select calls
		 * it only with non-empty search text.
		 */
		boolean hasChildMatchingSearch(Field f){
			String s = f.getLabel();
			// the search text is taken literally, except '*' which matches any sequence
			if(s.toLowerCase().matches(".*" + Pattern.quote(searchText.toLowerCase()).replace("*", "\\E.*\\Q") + ".*"))
				return true;
			for (Field c : f.getChildren()) {
				if(hasChildMatchingSearch(c))
					return true;
			}
			return false;
		}
		/**
		 * Forgets every cached filter decision, and callers follow it with viewer.refresh so
		 * select runs again. Nodes in nodeMap are kept, so check states survive the refresh.
		 */
		void resetFilter(){
			visibleFields = new HashSet<Field>();
			filteredFields = new HashSet<Field>();
		}
	}

	private CheckProvider checkStateProvider;

	private FieldSelectorAdapter policyAdapter;

	/**
	 * Only stores the adapter; openInShell or createControl builds the widgets later.
	 */
	public DatastoreFieldSelectorUI(final FieldSelectorAdapter policyAdapter) {
		this.policyAdapter = policyAdapter;
	}

	/**
	 * Returns an empty composite with zero margins. The two check buttons are created on parent
	 * itself, so they sit beside it in the caller's layout, and both call inverseEnablement, which
	 * reads the selection of each.
	 */
	private Control createSelectionGroup(Composite parent) {
		Composite main = widgetFactory.createComposite(parent);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 0;
		gl.marginBottom = 0;
		gl.marginHeight = 0;
		gl.marginLeft = 0;
		gl.marginRight = 0;
		gl.marginTop = 0;
		gl.verticalSpacing = 0;
		main.setLayout(gl);

		enableToolItem = widgetFactory.createButton(parent, Messages.DatastoreFieldSelectorUI_22, SWT.CHECK);
		enableToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				inverseEnablement();
			}
		});
		enableToolItem.setLayoutData(new GridData());

		synchronizationToolItem = widgetFactory.createButton(parent, Messages.DatastoreFieldSelectorUI_23, SWT.CHECK);
		synchronizationToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				inverseEnablement();
			}
		});
		synchronizationToolItem.setLayoutData(new GridData());

		return main;
	}

	private Button enableToolItem;
	private Button synchronizationToolItem;
	/**
	 * Whether checking a row also checks its visible children; the context menu toggles it and
	 * check all forces it on.
	 */
	private boolean selectAllChild = true;
	/**
	 * Whether checking also reaches grandchildren and below; it has effect only while
	 * selectAllChild is on.
	 */
	private boolean selectChildrenRecursivly = false;

	/**
	 * Builds the search box and the hide-mapped/used toggle. Both change the filter criteria, so
	 * each clears the cached decisions with resetFilter before refreshing the viewer.
	 */
	private Control createFilterGroup(Composite parent) {
		Group group = widgetFactory.createGroup(parent, Messages.DatastoreFieldSelectorUI_24);
		group.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
		group.setLayout(new GridLayout(3, false));
		((GridLayout) group.getLayout()).verticalSpacing = 0;
		((GridLayout) group.getLayout()).marginTop = 5;
		((GridLayout) group.getLayout()).marginBottom = 0;
		((GridLayout) group.getLayout()).marginHeight = 0;
		search = widgetFactory.createText(group, SEARCH_TEXT, SWT.BORDER);
		search.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
		
		// Starts as the placeholder: gray foreground with SEARCH_TEXT.
		search.setForeground(frColor);
		search.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				Text text = (Text) e.widget;
				// An empty box gets the placeholder back. The colour is set before the text, so
				// the modify listener sees gray and clears searchText.
				if (text.getText().trim().isEmpty()) {
					text.setForeground(frColor);
					text.setText(SEARCH_TEXT);
				}
			}

			@Override
			public void focusGained(FocusEvent e) {
				Text text = (Text) e.widget;
				// The foreground is reset before the text is emptied, so the resulting modify
				// event stores an empty searchText, which select treats as no filter.
				if (frColor.equals(text.getForeground())) {
					text.setForeground(null);
					text.setText("");
				}
			}
		});
		search.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				Text text = (Text) e.widget;
				text.selectAll();
			}
		});
		search.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// Gray text means the placeholder, so no search is applied.
				if (frColor.equals(((Text) e.widget).getForeground()))
					searchText = null;
				else
					searchText = ((Text) e.widget).getText();
				checkStateProvider.resetFilter();
				viewer.refresh();
			}
		});
		
		hideMappedUsed = widgetFactory.createButton(group, Messages.DatastoreFieldSelectorUI_26, SWT.CHECK);
		hideMappedUsed.setToolTipText(Messages.DatastoreFieldSelectorUI_27);
		hideMappedUsed.setLayoutData(new GridData(GridData.END, GridData.BEGINNING, false, false));
		hideMappedUsed.addSelectionListener(new SelectionAdapter() {
			// Expanded paths saved when hiding is turned on and kept across clicks; they are
			// restored when hiding is turned off, so the tree regains the expansion it had before.
			Object[] expanded = null;
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(hideMappedUsed.getSelection())
					expanded = viewer.getExpandedTreePaths();
				checkStateProvider.resetFilter();
				viewer.refresh();
				if(!hideMappedUsed.getSelection() && expanded != null){
					for (Object o : expanded)
						viewer.setExpandedState(o, true);
					expanded = null;
				}
			}
		});
		return group;
	}

	private Button hideMappedUsed;

	private String searchText;

	private Text search;

	/**
	 * Fields whose wanted in-view value differs from isInView, kept current by Node.setSelected;
	 * createUpdateViewCommand flips InView for each.
	 */
	private Set<Field> changed = new HashSet<Field>();

	/**
	 * Guards the check listener against re-entry while it pushes states back to the viewer.
	 */
	private boolean manualChecking = false;

	/**
	 * Copies both check buttons into the flags applied on OK, enables the apply button whether it
	 * is a Control or a ToolItem, and updates the tooltips to match.
	 */
	private void inverseEnablement() {
		enableSelectorFiler = enableToolItem.getSelection();
		synchronizeWithMD = synchronizationToolItem.getSelection();

		if (applyButton instanceof Control)
			((Control) applyButton).setEnabled(true);
		else if (applyButton instanceof ToolItem)
			((ToolItem) applyButton).setEnabled(true);

		enableToolItem.setToolTipText(enableSelectorFiler ? Messages.DatastoreFieldSelectorUI_28 : Messages.DatastoreFieldSelectorUI_29);
		synchronizationToolItem.setToolTipText(!synchronizeWithMD ? Messages.DatastoreFieldSelectorUI_30 : Messages.DatastoreFieldSelectorUI_31);
	}

	/**
	 * Used after check all and uncheck all: turns the selector on and enables apply without
	 * touching the synchronization flag.
	 */
	private void forceEnablement() {
		enableSelectorFiler = true;
		enableToolItem.setSelection(true);

		if (applyButton instanceof Control)
			((Control) applyButton).setEnabled(true);
		else if (applyButton instanceof ToolItem)
			((ToolItem) applyButton).setEnabled(true);

		enableToolItem.setToolTipText(Messages.DatastoreFieldSelectorUI_32);
	}

	/**
	 * Builds the checkbox tree; setInput gives it content later, once the filter and check-state
	 * provider attached here exist.
	 */
	public Composite createControl(Composite parent) {
		Composite main = widgetFactory.createComposite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		((GridLayout) main.getLayout()).marginHeight = 0;
		((GridLayout) main.getLayout()).marginWidth = 0;
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer = new CheckboxTreeViewer(main, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | SWT.VIRTUAL) {
			@Override
			protected void handleSelect(SelectionEvent event) {
				if (event.detail != SWT.CHECK)
					event.detail = SWT.CHECK;
				super.handleSelect(event);
				if (applyButton instanceof Control)
					((Control) applyButton).setEnabled(true);
				else if (applyButton instanceof ToolItem)
					((ToolItem) applyButton).setEnabled(true);
				enableToolItem.setSelection(true);
				inverseEnablement();
			}
		};

		viewer.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
		viewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		((GridData) viewer.getControl().getLayoutData()).minimumHeight = 100;

		// Caches each parent's children in childrenMap as an array and the list it came from, and
		// reuses the entry on later calls. The container input yields the adapter's fields that
		// have no parent, and a Field input yields its children; any other input goes to the
		// adapter factory.
		viewer.setContentProvider(new AdapterFactoryContentProvider(MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory()) {
			@Override
			public Object[] getElements(Object object) {
				List list = null;
				Object[] cached = childrenMap.get(object);
				if (cached != null)
					list = (List) cached[1];
				if (list == null) {
					list = new ArrayList();
					Object[] array = null;
					// Identity comparison: only the adapter's own container yields the top-level
					// fields.
					if (object == policyAdapter.getIContainer()) {
						for (Field f : policyAdapter.getFields()) {
							if (f.getParent() == null)
								list.add(f);
						}
						array = list.toArray(new Object[list.size()]);
						childrenMap.put(object, new Object[] { array, list });
						return array;
					} else if (object instanceof Field) {
						list.addAll(((Field) object).getChildren());
						array = list.toArray(new Object[list.size()]);
						childrenMap.put(object, new Object[] { array, list });
						return array;
					} else
						return super.getElements(object);
				} else {
					return list.toArray();
				}

			}

			@Override
			public Object[] getChildren(Object object) {
				if (object instanceof Field) {
					List list = null;
					Object[] cached = childrenMap.get(object);
					if (cached != null)
						list = (List) cached[1];
					if (list == null) {
						list = new ArrayList(((Field) object).getChildren());
						Object[] items = list.toArray(new Object[list.size()]);
						cached = new Object[] { items, list };
						childrenMap.put(object, cached);
					}
					return (Object[]) cached[0];
				}
				return super.getChildren(object);
			}

			@Override
			public boolean hasChildren(Object object) {
				if (object instanceof Field)
					return !((Field) object).getChildren().isEmpty();
				return super.hasChildren(object);
			}

			@Override
			public Object getParent(Object object) {
				if (object instanceof Field)
					return ((Field) object).getParent();
				return super.getParent(object);
			}
		});
		viewer.addFilter(checkStateProvider = new CheckProvider());
		viewer.setCheckStateProvider(checkStateProvider);

		viewer.addCheckStateListener(new ICheckStateListener() {

			public void checkStateChanged(CheckStateChangedEvent event) {

				if (manualChecking)
					return;
				manualChecking = true;
				try {
					Object element = event.getElement();

					CheckProvider.Node n = checkStateProvider.getNode(element);
					List<CheckProvider.Node> toRefresh = new ArrayList<DatastoreFieldSelectorUI.CheckProvider.Node>();
					// Locked rows and GRAYED rows alternate through tryNextState. NONE rows are
					// checked and CHECKED rows unchecked, each with updateParents true, so
					// ancestors come back too.
					if (checkStateProvider.lockedFields.contains(element)) {
						toRefresh.addAll(n.tryNextState());
					} else {
						if (n.state == State.NONE) {
							toRefresh.addAll(n.check(true));
						} else if (n.state == State.CHECKED) {
							toRefresh.addAll(n.uncheck(true));
						} else {
							toRefresh.addAll(n.tryNextState());
						}
					}
					// Maps each returned node to the viewer: CHECKED is checked without gray,
					// GRAYED is checked and gray, and NONE is neither.
					for (CheckProvider.Node r : toRefresh) {
						if (r.state == State.CHECKED) {
							viewer.setChecked(r.f, true);
							viewer.setGrayed(r.f, false);
						} else if (r.state == State.GRAYED) {
							viewer.setChecked(r.f, true);
							viewer.setGrayed(r.f, true);
						} else {
							viewer.setChecked(r.f, false);
							viewer.setGrayed(r.f, false);
						}
					}
				} finally {
					manualChecking = false;
				}
			}
		});
		TreeViewerColumn fieldCol = new TreeViewerColumn(viewer, SWT.LEFT);
		fieldCol.getColumn().setText(Messages.DatastoreFieldSelectorUI_33);
		fieldCol.setLabelProvider(new ColumnLabelProvider() {
			AdapterFactoryLabelProvider labelProvider = new AdapterFactoryLabelProvider(MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());

			@Override
			public String getText(Object element) {
				return ((Field) element).getLabel();
			}

			@Override
			public Image getImage(Object element) {
				return labelProvider.getImage(element);
			}

			@Override
			public void dispose() {
				labelProvider.dispose();
				super.dispose();
			}
			
			// Mapped or used fields are drawn dark gray; it is the same set the hide option and
			// locking use.
			@Override
			public Color getForeground(Object element) {
				if(element instanceof Field && mappedAndUsedElements.contains(element))
					return viewer.getControl().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY);
				else
					return super.getForeground(element);
			}
		});
		return main;

	}

	/**
	 * setInput fills it with fields that are mapped or whose map reference has usages, appending
	 * on each call.
	 */
	List<Field> mappedAndUsedElements = new ArrayList<Field>();
	
	/**
	 * Computes the initial check collections, installs them with setLockedField, optionally adds a
	 * sorter, then sets the input. Every field kept here lands in checked, and a field whose
	 * parent has a child not in view also goes into grayed. Fields neither in view nor mapped or
	 * used are skipped, so they start unselected.
	 */
	private void setInput(FieldSelectorAdapter policyAdapter, Field rootField, final List<Field> orderedFields) {

		List<Field> checked = new ArrayList<Field>();
		List<Field> grayed = new ArrayList<Field>();
		Set<Field> locked = new HashSet<Field>();
		for (Field f : policyAdapter.getFields()) {
			boolean mappedOrUsed = false;
			// getMapReference is cast to RField to read its usage list; a field counts as used
			// when that list is not empty.
			if(f.isMapped() || !((RField)f.getMapReference()).getUsage().isEmpty()){
				mappedAndUsedElements.add(f);
				locked.add(f);
				mappedOrUsed = true;
			}
		
			if (!f.isInView() && !mappedOrUsed)
				continue;
			if (f.getParent() != null) {
				boolean all = true;
				for (Field c : f.getParent().getChildren()) {
					if (!c.isInView()) {
						all = false;
						break;
					}
				}
				if (all) {
					checked.add(f);
				} else {
					grayed.add(f);
					checked.add(f);
				}
			} else
				checked.add(f);

		}

		// Enabled before setInput, as StructuredViewer requires for hash lookup.
		viewer.setUseHashlookup(true);
		checkStateProvider.setLockedField(mappedAndUsedElements, checked, grayed);
		// The sorter is installed only when orderedFields has as many entries as the adapter has
		// fields. Elements are ordered by their index in it, and an element missing from it gets
		// index -1 and sorts first.
		if (orderedFields != null && orderedFields.size() == policyAdapter.getFields().size()) {
			viewer.setSorter(new ViewerSorter() {
				@Override
				public int compare(Viewer viewer, Object e1, Object e2) {
					Integer index1 = orderedFields.indexOf(e1);
					Integer index2 = orderedFields.indexOf(e2);
					return index1.compareTo(index2);
				}
			});
		}

		// A given root field replaces the container as input, so getElements lists that field's
		// children.
		viewer.setInput(rootField != null ? rootField : policyAdapter.getIContainer());
		for (TreeColumn tc : ((Tree) viewer.getControl()).getColumns()) {
			// auto resize the column to fit the content
			tc.pack();
		}
	}

	/**
	 * Per parent, an array and the list it came from: getChildren returns the array, while a
	 * cached getElements copies the list.
	 */
	HashMap<Object, Object[]> childrenMap = new HashMap<Object, Object[]>();

	public void setFocus() {
		search.setFocus();
	}

	/**
	 * The popup's apply control, typed as Widget because it may be a Control or a ToolItem.
	 */
	private Widget applyButton;

	/**
	 * Reads both flags from the adapter, builds the popup, places it over the edit part's figure,
	 * adds a context menu for hierarchical adapters and opens it; a UIJob assigns the tree input
	 * afterwards.
	 */
	public void openInShell(final IGraphicalEditPart gep) {
		NicePopup popup;
		enableSelectorFiler = policyAdapter.isFieldSelectorEnabled();
		synchronizeWithMD = policyAdapter.isSynchronized();
		popup = new NicePopup(gep.getViewer().getControl().getShell(), Messages.DatastoreFieldSelectorUI_34 + String.valueOf(policyAdapter.getIContainer().getAlias()),
				PopupPropertyControler.PROPERTIES_IMAGE, false, Messages.DatastoreFieldSelectorUI_35, Messages.DatastoreFieldSelectorUI_36) {
			private ToolBar toolbar;

			@Override
			protected Composite createToolbar(Composite parent) {

				Composite c = widgetFactory.createComposite(parent, SWT.NONE);
				GridData gd = new GridData(GridData.FILL, GridData.BEGINNING, true, false);
				gd.horizontalIndent = 0;
				gd.verticalIndent = 0;
				c.setLayoutData(gd);
				c.setLayout(new GridLayout(3, false));
				((GridLayout) c.getLayout()).marginBottom = 0;
				((GridLayout) c.getLayout()).marginHeight = 0;
				((GridLayout) c.getLayout()).marginLeft = 0;
				((GridLayout) c.getLayout()).marginRight = 0;
				((GridLayout) c.getLayout()).marginTop = 0;
				((GridLayout) c.getLayout()).marginWidth = 0;
				c.setBackground(getShell().getDisplay().getSystemColor(32));
				Label label = widgetFactory.createLabel(c, "");
				label.setBackground(getShell().getDisplay().getSystemColor(32));
				label.setLayoutData(new GridData(GridData.BEGINNING, SWT.FILL, true, false));

				ToolBar toolBar = new ToolBar(c, SWT.FLAT | SWT.HORIZONTAL);
				toolbar = toolBar;
				toolBar.setBackground(getShell().getDisplay().getSystemColor(32));
				toolBar.setLayoutData(new GridData(GridData.END, SWT.FILL, false, false));

				ToolItem item = null;
				// Expand and collapse tools are offered only for hierarchical adapters.
				if (policyAdapter.isHierarchical()) {
					item = new ToolItem(toolbar, SWT.PUSH);
					item.setImage(expandAll);
					item.setToolTipText(Messages.DatastoreFieldSelectorUI_38);
					item.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {
							viewer.expandAll();
						}
					});
					item = new ToolItem(toolbar, SWT.PUSH);
					item.setImage(collapseAll);
					item.setToolTipText(Messages.DatastoreFieldSelectorUI_39);
					item.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {
							viewer.collapseAll();
						}
					});
					new ToolItem(toolbar, SWT.SEPARATOR);
				}

				item = new ToolItem(toolbar, SWT.PUSH);
				item.setImage(checkAll);
				item.setToolTipText(Messages.DatastoreFieldSelectorUI_40);
				item.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						// Forces both child flags on so check(true) on each root covers its whole
						// visible subtree, then restores the user's flags in finally. Only root
						// nodes are started from, since the recursion reaches the rest.
						boolean oldselectAllChild = selectAllChild;
						boolean oldselectChildrenRecursivly = selectChildrenRecursivly;
						try {
							selectAllChild = true;
							selectChildrenRecursivly = true;
							for (Field f : checkStateProvider.visibleFields) {
								CheckProvider.Node n = checkStateProvider.nodeMap.get(f);
								if (n.parent == null)
									n.check(true);
							}

						} finally {
							selectAllChild = oldselectAllChild;
							selectChildrenRecursivly = oldselectChildrenRecursivly;
						}
						// The refresh makes the viewer query isChecked and isGrayed again, because
						// check does not update the viewer itself.
						viewer.refresh();
						forceEnablement();
					}
				});
				item = new ToolItem(toolbar, SWT.PUSH);
				item.setImage(uncheckAll);
				item.setToolTipText(Messages.DatastoreFieldSelectorUI_41);
				item.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {

						// Mirrors check all with uncheck; locked fields and their ancestors stay
						// selected.
						boolean oldselectAllChild = selectAllChild;
						boolean oldselectChildrenRecursivly = selectChildrenRecursivly;
						selectAllChild = true;
						selectChildrenRecursivly = true;
						try {
							for (Field f : checkStateProvider.visibleFields) {
								CheckProvider.Node n = checkStateProvider.nodeMap.get(f);
								if (n.parent == null)
									n.uncheck(true);
							}
						} finally {
							selectAllChild = oldselectAllChild;
							selectChildrenRecursivly = oldselectChildrenRecursivly;
						}

						viewer.refresh();
						forceEnablement();
					}
				});
				return c;
			}

			@Override
			protected Composite createDialogArea(Composite parent) {
				// Captured before the groups are built, because inverseEnablement and handleSelect
				// enable it.
				applyButton = getApplyButton();

				Composite main = widgetFactory.createComposite(parent, SWT.NONE);
				main.setLayout(new GridLayout());
				((GridLayout) main.getLayout()).verticalSpacing = 0;
				main.setLayoutData(new GridData(GridData.FILL_BOTH));

				createSelectionGroup(main).setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
				createFilterGroup(main).setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));

				createToolbar(main);

				// Built after the filter group, whose listeners use viewer and checkStateProvider
				// only once events arrive.
				createControl(main);

				return main;
			}

			@Override
			public boolean close() {
				// Applies the selection before the widgets go away, while the viewer input and
				// node map are still there; the widget factory is disposed only once the close
				// succeeded.
				if (getReturnCode() == Window.OK) {
					doPerformSelection(policyAdapter, gep);
				}
				boolean closed = super.close();
				if (closed)
					widgetFactory.dispose();
				return closed;
			}

			@Override
			protected boolean canHandleShellCloseEvent() {
				return false;
			}
		};
		popup.create();

		// The shell is placed at the figure's screen position and sized to the larger of its own
		// size and the figure's, at least 400 pixels wide.
		Point sz = popup.getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		Rectangle r = computeSize(popup.getShell(), sz, gep);

		popup.getShell().setLocation(r.x, r.y);
		popup.getShell().setSize(Math.max(400, r.width), r.height);
		popup.getShell().addShellListener(new ShellListener() {

			@Override
			public void shellIconified(ShellEvent e) {
			}

			@Override
			public void shellDeiconified(ShellEvent e) {
			}

			@Override
			public void shellDeactivated(ShellEvent e) {
			}

			@Override
			public void shellClosed(ShellEvent e) {
				// A shell close with an OK return code also applies the selection.
				if (popup.getReturnCode() == Window.OK) {
					doPerformSelection(policyAdapter, gep);
				}
			}

			@Override
			public void shellActivated(ShellEvent e) {
			}
		});
		// The menu offers the two child-selection options. menuAboutToShow syncs their check marks
		// from the fields by item position, so the order in which they are added matters.
		if (policyAdapter.isHierarchical()) {
			MenuManager mgr = new MenuManager();
			mgr.add(new Action(Messages.DatastoreFieldSelectorUI_42, IAction.AS_CHECK_BOX) {
				@Override
				public void run() {
					selectAllChild = !selectAllChild;
				}
			});

			mgr.add(new Action(Messages.DatastoreFieldSelectorUI_43, IAction.AS_CHECK_BOX) {
				@Override
				public void run() {
					selectChildrenRecursivly = !selectChildrenRecursivly;
				}
			});
			mgr.addMenuListener(new IMenuListener() {
				@Override
				public void menuAboutToShow(IMenuManager manager) {
					((ActionContributionItem) manager.getItems()[0]).getAction().setChecked(selectAllChild);
					((ActionContributionItem) manager.getItems()[1]).getAction().setChecked(selectChildrenRecursivly);
				}
			});
			viewer.getTree().setMenu(mgr.createContextMenu(viewer.getControl()));
		}
		synchronizationToolItem.setSelection(policyAdapter.isSynchronized());
		enableToolItem.setSelection(policyAdapter.isFieldSelectorEnabled());

		popup.open();

		// assign the input once the popup is open
		UIJob job = new UIJob(gep.getViewer().getControl().getDisplay(), "") {
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				// Reads the edit part's sort settings from the sort mode identifiers: name or
				// position order, inversion as -1 or 1, and mapped-first or used-first as 1, -1 or
				// 0. A sorted copy of the fields feeds setInput's sorter, and a NodeView's
				// sub-element, when present, becomes the tree root.
				String type = SortAction.getSortMode((GraphicalEditPart) gep);
				int inverse = SortInverseAction.isInverseMode((GraphicalEditPart) gep) ? -1 : 1;
				String mapFirst = SortUnmapOrUnuseAction.getFirstMode((GraphicalEditPart) gep);
				int intMapFirst = mapFirst.equals("com.zenriza.gmf.map.diagram.sort.mappedfirst") ? 1 : (mapFirst.equals("com.zenriza.gmf.map.diagram.sort.unmappedfirst") ? -1 : 0);
				int intUsedFirst = mapFirst.equals("com.zenriza.gmf.map.diagram.sort.usedfirst") ? 1 : (mapFirst.equals("com.zenriza.gmf.map.diagram.sort.unusedfirst") ? -1 : 0);
				List<Field> orderedField = new ArrayList<Field>(policyAdapter.getFields());
				Collections.sort(orderedField, new IDataStore.FieldComparator(intMapFirst, intUsedFirst, inverse,
						type.equals("com.zenriza.gmf.map.diagram.sort.name") ? IDataStore.FieldComparator.SortMode.NAME : IDataStore.FieldComparator.SortMode.POSITION));
				setInput(policyAdapter, gep.getNotationView() instanceof NodeView ? (Field) ((NodeView) gep.getNotationView()).getSubElement() : null, orderedField);
				return Status.OK_STATUS;
			}
		};
		job.setUser(true);
		job.setPriority(Job.SHORT);
		job.schedule();
	}

	/**
	 * Written by inverseEnablement and forceEnablement, and applied by the commands on OK.
	 */
	private boolean enableSelectorFiler = false;
	private boolean synchronizeWithMD = false;

	/**
	 * Combines the view update with a flag command on the edit part's semantic element and runs
	 * them as one command on the transactional stack with an option map; execution failures are
	 * logged.
	 */
	private void doPerformSelection(FieldSelectorAdapter adapter, IGraphicalEditPart gep) {

		try {

			TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(adapter.getIContainer());
			CompoundCommand cc = new CompoundCommand();
			Command cmd = createUpdateViewCommand(adapter);
			if (cmd != null)
				cc.append(cmd);
			cc.append(new SetCommand(editingDomain, gep.resolveSemanticElement(), adapter.getFieldSelectorEnabledFeature(), enableSelectorFiler) {
				@Override
				public void doExecute() {
					super.doExecute();
					// After the set, an extra notification for the Field InView feature is sent to
					// the owner's listeners.
					getOwner().eNotify(
							new ENotificationImpl((InternalEObject)getOwner(), 9999, MapPackage.eINSTANCE.getField_InView(), null,
									true));
				}
			});
			if (!cc.isEmpty()) {
				HashMap options = new HashMap();
				options.put("com.zenriza.map.util.synchro.IMapReferencesSynchronizer.optimizedDesctruction", Boolean.TRUE);
				try {
					((TransactionalCommandStack) editingDomain.getCommandStack()).execute(cc, options);
				} catch (Exception ex) {
					MapDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram", Messages.DatastoreFieldSelectorUI_45, ex));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the figure bounds from diagram to display coordinates through the viewer control, keeps
	 * the top-left corner, and takes the larger of figure and shell size on each axis. A 120 by 60
	 * figure with a shell preferring 300 by 200 gives 300 by 200.
	 */
	protected Rectangle computeSize(Shell shell, Point preferredSize, IGraphicalEditPart gep) {
		Rectangle ownerBounds = gep.getFigure().getBounds().getCopy();
		gep.getFigure().translateToAbsolute(ownerBounds);
		org.eclipse.swt.graphics.Rectangle swtBounds = gep.getViewer().getControl().getDisplay()
				.map(gep.getViewer().getControl(), null, new org.eclipse.swt.graphics.Rectangle(ownerBounds.x, ownerBounds.y, ownerBounds.width, ownerBounds.height));

		Point figureLocation = new Point(swtBounds.x, swtBounds.y);
		Point figureSize = new Point(swtBounds.width, swtBounds.height);

		Point pt = shell.computeSize(-1, -1);

		return new Rectangle(figureLocation.x, figureLocation.y, Math.max(pt.x, figureSize.x), Math.max(pt.y, figureSize.y));

	}

	/**
	 * Builds one compound command: flip InView on each field in changed, set the enabled and
	 * synchronized features on the container, and, when not synchronized, detach and remove
	 * unselected fields. It reads the viewer input to find the editing domain, so it needs
	 * setInput to have run.
	 */
	public Command createUpdateViewCommand(FieldSelectorAdapter policyAdapter) {
		CompoundCommand cc = new CompoundCommand(Messages.DatastoreFieldSelectorUI_46);
		EObject obj = (EObject) viewer.getInput();
		TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(obj);

		List<Field> toDelete = new ArrayList<Field>();
		for (Field f : changed)
			cc.append(new SetCommand(editDomain, f, MapPackage.eINSTANCE.getField_InView(), !f.isInView()));

		cc.append(new SetCommand(editDomain, policyAdapter.getIContainer(), policyAdapter.getFieldSelectorEnabledFeature(), enableSelectorFiler));
		cc.append(new SetCommand(editDomain, policyAdapter.getIContainer(), policyAdapter.getSynchronizedFeature(), synchronizeWithMD));

		// Without synchronization, every unselected field is detached from its parent and removed
		// from the container. Fields without a node were never shown and are left untouched.
		if (!synchronizeWithMD) {
			for (Field f : policyAdapter.getFields()) {
				CheckProvider.Node n = checkStateProvider.nodeMap.get(f);
				if (n != null && !n.selected) {
					cc.append(new SetCommand(editDomain, f, MapPackage.eINSTANCE.getField_Parent(), null));
					toDelete.add(f);
				}
			}
			cc.append(new RemoveCommand(editDomain, policyAdapter.getIContainer(), policyAdapter.getFieldsFeature(), toDelete));
			return cc;
		}

		return cc;
	}

}
