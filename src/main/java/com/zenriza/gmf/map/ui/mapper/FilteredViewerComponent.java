/*
 * Builds one pane of a mapper view, either the source or the target side: a filter text box above
 * an SWT tree that shows containers, their logical and computed fields, and fields nested under
 * other fields. createControl creates the colors, filter, viewer, sorting and owner-draw label
 * provider, so it must run before the other methods that touch the viewer. configure supplies the
 * Listener handler and the label/image helper that the drawing, filtering, scrolling and drop code
 * call into, and setInput fills the tree and adds the scroll and hover listeners. Rows are painted
 * by hand with images, text, selection colors, a source highlight for the items passed to
 * setColoredObjects, and a hover outline driven by the shared hovered field. getAnchor turns an
 * element's row into a point on the pane edge, clamped to the tree's visible height.
 */
package com.zenriza.gmf.map.ui.mapper;

import com.zenriza.gmf.map.edit.provider.custom.MapperAdapter;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.QueryField;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.ui.custom.out.common.FilterViewerHelper;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.OwnerDrawLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class FilteredViewerComponent {

	/**
	 * SOURCE panes act as drag sources and outline hovered rows with srcColor; TARGET panes accept
	 * drops, show custom tooltips and paint selected rows with selectionColor.
	 */
	public static enum Mode {
		SOURCE, TARGET
	}

	/**
	 * POSITION orders same-class fields by their map reference position; ALPHA tries the metadata
	 * level first and falls back to the name.
	 */
	public static enum SortingMode {
		ALPHA, POSITION
	}

	/**
	 * The viewer of this Source or Target pane
	 */
	private TreeViewer viewer;

	/**
	 * Filter shared by this Source or Target pane
	 */
	private PatternFilter viewerFilter;

	/**
	 * Main composite, parent of the viewer and the filter.
	 */
	private Composite main;

	/**
	 * Actions redirections
	 */
	private Listener handler;

	/**
	 * Object which serves to provide label and images to ui elements
	 */
	private MapperAdapter.LabelProviderHelper imageProvider;

	private TabbedPropertySheetWidgetFactory widgetFactory;

	/**
	 * Implements ILabelProvider so the PatternFilter can match rows against getText; getImage
	 * returns null because the row images come from imageProvider.getImages and are drawn in
	 * paint.
	 */
	private class ComponentLabelProvider extends OwnerDrawLabelProvider implements ILabelProvider {

		@Override
		protected void erase(Event event, Object element) {
			// Nothing to erase without an element
			if (element == null)
				return;

			// Handles the selection color when the ILogicalField column is
			// activated
			if (mode == Mode.TARGET) {
				// In target mode a selected row's background is filled with selectionColor here,
				// and the SELECTED flag is removed so the native highlight does not paint over it.
				Rectangle bounds = event.getBounds();
				if ((event.detail & SWT.SELECTED) != 0) {
					event.gc.setBackground(selectionColor);
					event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
					event.gc.fillRectangle(bounds);
					/* not drawn if it is selected */
					event.detail &= ~SWT.SELECTED;
				}
				// Clears the remaining detail flags so no native drawing happens
				event.detail = 0;
			} else {

				// In source mode only rows in itemsToColor get a srcColor background, whether
				// selected or not; detail is cleared for every row, so other rows get no native
				// selection highlight.
				if (itemsToColor.contains(element)) {
					Rectangle bounds = event.getBounds();

					// Forces a fully opaque fill.
					event.gc.setAlpha(0xFF);
					event.gc.setBackground(srcColor);
					if ((event.detail & SWT.SELECTED) != 0) {
						event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
						event.detail &= ~SWT.SELECTED;
					}
					event.gc.fillRectangle(bounds);

				}

				event.detail = 0;
			}

			/* enabling hover */
			if (hovered instanceof TreeItem) {
				// For the hovered row only the foreground changes here; the visible hover outline
				// is drawn in paint.
				Rectangle bounds = event.getBounds();
				if (((TreeItem) hovered).getData() == element)
					event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION));
			}
		}

		/**
		 * Returning false routes tooltips through ColumnViewerToolTipSupport, which is enabled
		 * only for target panes, using the helper's text and icon.
		 */
		@Override
		public boolean useNativeToolTip(Object object) {
			return false;
		}

		@Override
		public Image getToolTipImage(Object object) {
			return imageProvider.getTooltipIcon(object);
		}

		@Override
		public String getToolTipText(Object element) {
			return imageProvider.getTooltip(element);
		}

		/**
		 * Row height is the larger of the image height (16 once any image exists) and the text
		 * height, capped at 16, plus 1. Example: 18 px text with an image gives
		 * min(max(16,18),16)+1 = 17; with no images imageSize.y stays 0, so 14 px text gives 15.
		 */
		@Override
		protected void measure(Event event, Object element) {
			if (element == null)
				return;
			Point imageSize = new Point(0, 0);
			for (Image im : imageProvider.getImages(element)) {
				if (im != null) {
					Rectangle rectangle = im.getBounds();
					imageSize.x += rectangle.width;
					imageSize.y = 16;
				}
			}
			String s = getText(element);
			Point point = event.gc.stringExtent(s);
			// The width runs from the row's x to the client area's right edge, so the background
			// fill and hover outline cover the whole line.
			event.width = FilteredViewerComponent.this.viewer.getTree().getClientArea().width - event.x;

			event.height = Math.min(Math.max(imageSize.y, point.y), 16) + 1;
		}

		@Override
		protected void paint(Event event, Object element) {
			if (element == null)
				return;
			Rectangle bounds = event.getBounds();
			String s = getText(element);

			// offs adds up the image widths, so with two 16 px images the text starts at bounds.x
			// + 32 + 1.
			int offs = 0;
			for (Image im : imageProvider.getImages(element)) {
				if (im != null) {
					event.gc.drawImage(im, bounds.x + offs, bounds.y);
					offs += im.getBounds().width;
				}
			}

			// Selected target rows use selectionColor with white text, and colored source rows use
			// srcColor with white text whether selected or not. Every other row, including a
			// selected uncolored source row, is drawn white with black text.
			if ((event.detail & SWT.SELECTED) != 0) {
				if (mode == Mode.TARGET) {
					event.gc.setBackground(selectionColor);
					event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
				} else if (itemsToColor.contains(element)) {
					event.gc.setBackground(srcColor);
					event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
				} else {
					event.gc.setBackground(event.item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
					event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_BLACK));
				}
			} else {
				if (mode == Mode.TARGET) {
					event.gc.setBackground(event.item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
					event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_BLACK));
				} else if (itemsToColor.contains(element)) {
					event.gc.setBackground(srcColor);
					event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
				} else {
					event.gc.setBackground(event.item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
					event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_BLACK));
				}
			}
			// drawText without a transparency flag fills the text box with the background chosen
			// above.
			event.gc.drawText(s, bounds.x + offs + 1, bounds.y + 1);
			event.gc.setForeground(event.item.getDisplay().getSystemColor(SWT.COLOR_BLACK));
			/* hovering */
			if (hovered != null && ((TreeItem) hovered).getData() == element) {
				Point point = event.gc.stringExtent(s);
				event.gc.setForeground(mode == Mode.SOURCE ? srcColor : selectionColor);
				// Outlines the full row width, with a height of text height plus 2, in the pane's
				// own accent color.
				event.gc.drawRectangle(0, bounds.y, FilteredViewerComponent.this.viewer.getTree().getClientArea().width - 1, point.y + 2);
			}
		}

		@Override
		public Image getImage(Object element) {
			return null;
		}

		@Override
		public String getText(Object element) {
			try {
				// Containers show the local part of their alias, and every other element is cast
				// to ILogicalField. Any exception, such as a failed cast, is printed and yields an
				// empty label.
				return element instanceof IContainer ? ((IContainer) element).getAlias().getLocalPart() : ((ILogicalField) element).getLabel();
			} catch (Exception ex) {
				ex.printStackTrace();
				return "";
			}
		}
	}

	// colors
	private Color selectionColor = null;
	/**
	 * Set to the midpoint between selectionColor and grey 192 on each channel; created with a null
	 * device.
	 */
	private Color lightSelectionColor = null;
	private Color srcColor = null;
	private Color trgColor = null;
	/**
	 * Elements highlighted in a source pane. It starts as an empty list and is replaced by
	 * setColoredObjects.
	 */
	private Collection<Object> itemsToColor = Collections.emptyList();

	/**
	 * Only stores the factory and mode; no widget exists until createControl runs.
	 */
	public FilteredViewerComponent(TabbedPropertySheetWidgetFactory widgetFactory, Mode mode) {
		this.widgetFactory = widgetFactory;
		this.mode = mode;
	}

	private Mode mode;
	private SortingMode sortingMode = SortingMode.ALPHA;

	/**
	 * Does nothing when the mode is unchanged. Otherwise it re-sorts through refresh and then
	 * restores the expanded elements and selection, which are recorded first because collapseAll
	 * clears the expansion.
	 */
	public void setSortingMode(SortingMode mode) {
		if (mode == sortingMode)
			return;

		sortingMode = mode;

		if (viewer != null && !viewer.getControl().isDisposed()) {

			Object[] exp = viewer.getExpandedElements();
			ISelection s = viewer.getSelection();

			viewer.collapseAll();
			viewer.refresh();

			viewer.setExpandedElements(exp);

			if (!s.isEmpty()) {
				viewer.reveal(((IStructuredSelection) s).getFirstElement());
				viewer.setSelection(s);
			}
		}
	}

	/**
	 * When true, edits to the filter text leave the viewer untouched.
	 */
	private boolean disableFilter = false;

	/**
	 * TreeItem under the mouse pointer, or null; written by the hover listener and read while
	 * painting.
	 */
	Object hovered;

	/**
	 * Create the Source or Target Pane of Mapper, with filter and viewer
	 * 
	 * @param parent
	 *            - Parent composite of the pane
	 * @return Source or Target Pane
	 */
	public Composite createControl(Composite parent) {
		// Only one time the colors are created, while not disposed they are
		// reused
		if (selectionColor == null || selectionColor.isDisposed()) {
			// Colors are read from the preferences (instance, then default scope), with black
			// ("0,0,0") as the fallback when a key is missing.
			selectionColor = new Color(parent.getDisplay(), StringConverter.asRGB(Platform.getPreferencesService().getString("com.zenriza.gmf.map.diagram", "Appearance.sourceColor.selected",
					"0,0,0", new IScopeContext[] { InstanceScope.INSTANCE, DefaultScope.INSTANCE })));
			srcColor = new Color(parent.getDisplay(), StringConverter.asRGB(Platform.getPreferencesService().getString("com.zenriza.gmf.map.diagram", "Appearance.sourceColor", "0,0,0",
					new IScopeContext[] { InstanceScope.INSTANCE, DefaultScope.INSTANCE })));

			trgColor = new Color(parent.getDisplay(), StringConverter.asRGB(Platform.getPreferencesService().getString("com.zenriza.gmf.map.diagram", "Appearance.targetColor", "0,0,0",
					new IScopeContext[] { InstanceScope.INSTANCE, DefaultScope.INSTANCE })));
			// Example: a selectionColor of (0,0,255) gives ((0+192)/2, (0+192)/2, (255+192)/2) =
			// (96,96,223).
			lightSelectionColor = new Color(null, (selectionColor.getRed() + 192) / 2, (selectionColor.getGreen() + 192) / 2, (selectionColor.getBlue() + 192) / 2);

		}

		main = widgetFactory.createComposite(parent);

		// The four colors belong to this component and are released together with the pane; the
		// null/isDisposed check above then lets a later createControl recreate them.
		main.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				selectionColor.dispose();
				lightSelectionColor.dispose();
				srcColor.dispose();
				trgColor.dispose();
			}
		});

		GridLayout gl = null;
		// Zero margins and spacing put the filter directly above the tree, with nothing around
		// either.
		main.setLayout(gl = new GridLayout());
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		gl.verticalSpacing = 0;

		// Creates filter
		Text filter = widgetFactory.createText(main, "", SWT.BORDER);
		filter.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		filter.addModifyListener(new FilterViewerHelper.FilterTextModifyListener(true, 100) {
			@Override
			protected void doFilter(ModifyEvent e) {
				// The text is captured only after the helper's listener calls doFilter, and
				// handler must already be configured because it is called without a null check.
				if (disableFilter)
					return;

				String pattern = ((Text) e.widget).getText();
				// A blank pattern becomes null, which lets every element through the filter; the
				// tree is then fully re-expanded.
				if (pattern.trim().isEmpty())
					pattern = null;
				viewerFilter.setPattern(pattern);

				viewer.refresh();

				if (pattern == null)
					viewer.expandAll();

				// Filtering moves rows, so the handler is asked to repaint anything that depends
				// on row positions.
				handler.handleRepaint();
			}
		});

		// Creates viewer and content optimization
		viewer = new TreeViewer(widgetFactory.createTree(main, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION));
		// Hash lookup speeds up finding items by element, as testFindItem in getAnchor does;
		// elements then need consistent equals and hashCode.
		viewer.setUseHashlookup(true);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		// -1 expands every level whenever input is set.
		viewer.setAutoExpandLevel(-1);

		viewer.setContentProvider(new ITreeContentProvider() {
			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			@Override
			public void dispose() {
			}

			@Override
			public boolean hasChildren(Object element) {
				// A container has children when it has logical fields or a non-empty computed
				// field list; a Field has them when its children list is not empty.
				if (element instanceof IContainer)
					return !((IContainer) element).getLogicalField().isEmpty()
							|| (((IContainer) element).getComputedField() != null && !((IContainer) element).getComputedField().isEmpty());
				else if (element instanceof Field) {
					return !((Field) element).getChildren().isEmpty();
				}
				return false;
			}

			@Override
			public Object getParent(Object element) {
				if (element instanceof Field) {
					// Top-level fields have no parent Field, so their EMF container is returned
					// instead.
					return ((Field) element).getParent() != null ? ((Field) element).getParent() : ((Field) element).eContainer();
				} else {
					return null;
				}
			}

			@Override
			public Object[] getElements(Object inputElement) {
				// The viewer input must be a Collection of root elements.
				Collection c = (Collection) inputElement;
				return c.toArray(new Object[c.size()]);
			}

			@Override
			public Object[] getChildren(Object parentElement) {
				Collection c = null;

				if (parentElement instanceof IContainer) {

					if (c == null) {

						// The list joins the logical and computed fields, then drops every Field
						// that has a parent, because those are shown under that parent. Example:
						// fields A and B where B's parent is A give the container the single child
						// A, and A shows B.
						List<ILogicalField> l = new ArrayList<ILogicalField>();
						l.addAll(((IContainer) parentElement).getLogicalField());

						if (((IContainer) parentElement).getComputedField() != null)
							l.addAll(((IContainer) parentElement).getComputedField());

						// Only top-level fields are direct children of the container
						l.removeAll(l.stream().filter(f -> f instanceof Field && ((Field) f).getParent() != null).collect(Collectors.toSet()));

						c = l;
					}

				} else if (parentElement instanceof Field) {
					c = ((Field) parentElement).getChildren();
				}

				// Elements that are neither containers nor Fields have no children array.
				if (c != null)
					return c.toArray(new Object[c.size()]);
				else
					return null;
			}

		});

		// Orders elements by category first. Pairs of the same class that are Fields or
		// QueryFields are then ordered according to sortingMode, and everything else by name.
		viewer.setComparator(new ViewerComparator() {
			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {

				int cat1 = category(e1);
				int cat2 = category(e2);

				if (cat1 != cat2) {
					return cat1 - cat2;
				} else if (e1.getClass() == e2.getClass() && (e1 instanceof Field || e1 instanceof QueryField)) {

					// Sorts by mapping OR by level depending on sorting mode
					boolean mappingOrder = sortingMode != SortingMode.ALPHA;
					if (mappingOrder) {
						// Elements with a null position sort before those with one, and two null
						// positions are equal.
						BigInteger i1 = ((RLogicalField) ((IReferencable) e1).getMapReference()).getPosition();
						BigInteger i2 = ((RLogicalField) ((IReferencable) e2).getMapReference()).getPosition();
						if (i1 != null) {
							if (i2 != null) {
								return i1.compareTo(i2);
							} else {
								return 1;
							}
						} else {
							if (i2 != null) {
								return -1;
							} else {
								return 0;
							}
						}
					} else {
						// Levels are compared by position and then by code. Identical level
						// objects, or any exception from a cast or a null level, fall through to
						// the name comparison.
						try {
							Level lvl1 = ((MdNode) ((Field) e1).getRef()).getLevel();
							Level lvl2 = ((MdNode) ((Field) e2).getRef()).getLevel();
							if (lvl1 != lvl2) {
								int r = lvl1.getPosition().compareTo(lvl2.getPosition());

								if (r != 0) {
									return r;
								} else {
									// Mainly to differentiate the root nodes of
									// a multi-root MD tree (eg: multi-root dimension hierarchy)
									return lvl1.getCode().compareTo(lvl2.getCode());
								}
							}
						} catch (Exception ex) {
						}

					}
				}

				// Default: sort by name (alpha)
				String name1 = e1 instanceof IContainer ? ((IContainer) e1).getAlias().toString() : ((ILogicalField) e1).getLabel();
				// Equal categories mean both elements are containers or both are not, so e1's type
				// decides the cast for e2 as well.
				String name2 = e1 instanceof IContainer ? ((IContainer) e2).getAlias().toString() : ((ILogicalField) e2).getLabel();
				// Uses the ViewerComparator's own string comparator on the two names.
				return getComparator().compare(name1, name2);
			}

			/**
			 * Returns the category of the given element. The category is a number used to allow groups of elements to be
			 * sorted independently of the elements themselves.
			 *
			 * @param element
			 *            the element (<code>null</code> not permitted)
			 *
			 * @return The category.
			 */
			@Override
			public int category(Object element) {

				// Containers rank 0 and other elements 1. Fields rank 10 plus their depth, so a
				// field with two ancestor fields ranks 12, and computed fields rank 9999 and sort
				// after fields.
				if (element instanceof IContainer)
					return 0;
				else if (element instanceof Field) {
					Field f = (Field) element;
					int count = 10;
					while (f.getParent() != null) {
						count++;
						f = (Field) f.getParent();
					}
					return count;
				} else if (element instanceof ComputedField)
					return 9999;
				return 1;
			}
		});
		// Starts with no pattern, so every row is shown. The leading wildcard lets a pattern match
		// anywhere inside a label rather than only at its start.
		viewer.addFilter(viewerFilter = new PatternFilter());
		viewerFilter.setPattern(null);
		viewerFilter.setIncludeLeadingWildcard(true);

		viewer.setLabelProvider(new ComponentLabelProvider());

		// adds listener
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				/* tells the handler the selection has changed */
				if (handler != null)
					handler.handleSelectionChanged((IStructuredSelection) event.getSelection());
			}
		});

		// Tooltips are enabled only in target mode; source panes show none.
		if (mode == Mode.TARGET) {
			ColumnViewerToolTipSupport.enableFor(viewer);
		}

		return main;
	}

	/**
	 * Fill the tree with fields
	 * 
	 * @param input
	 */
	public void setInput(Object input) {
		// Must follow createControl, which creates the viewer.
		viewer.setInput(input);

		if (viewer.getTree().getVerticalBar() != null)
			viewer.getTree().getVerticalBar().addSelectionListener(new SelectionListener() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// Vertical scrolling moves row positions, so the handler is asked to repaint.
					handler.handleRepaint();
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});

		// Hover handling
		org.eclipse.swt.widgets.Listener hoverListener = new org.eclipse.swt.widgets.Listener() {
			@Override
			public void handleEvent(Event event) {
				switch (event.type) {
				case SWT.MouseEnter:
					handleEnter(event);
					break;
				case SWT.MouseExit:
					handleExit(event);
					break;
				case SWT.MouseMove:
					handleMove(event);
					break;
				}
			}

			// Each mouse event recomputes the item under the pointer and redraws the tree only
			// when it changed, which keeps the hover outline current.
			private void handleMove(Event event) {
				Object old = hovered;
				hovered = viewer.getTree().getItem(new Point(event.x, event.y));
				if (old != hovered)
					viewer.getTree().redraw();
			}

			private void handleEnter(Event event) {
				Object old = hovered;
				hovered = viewer.getTree().getItem(new Point(event.x, event.y));
				if (old != hovered)
					viewer.getTree().redraw();
			}

			private void handleExit(Event event) {
				Object old = hovered;
				hovered = viewer.getTree().getItem(new Point(event.x, event.y));
				if (old != hovered)
					viewer.getTree().redraw();
			}
		};
		viewer.getTree().addListener(SWT.MouseEnter, hoverListener);
		viewer.getTree().addListener(SWT.MouseExit, hoverListener);
		viewer.getTree().addListener(SWT.MouseMove, hoverListener);

	}

	/**
	 * Configuration of handler and image provider
	 * 
	 * @param listener
	 * @param imageProvider
	 */
	public void configure(Listener listener, MapperAdapter.LabelProviderHelper imageProvider) {
		// The label provider reads imageProvider for every row, so the viewer is refreshed once
		// the helper is set.
		this.handler = listener;
		this.imageProvider = imageProvider;
		viewer.refresh();
	}

	/**
	 * Configures viewer for the D&D
	 */
	public void configureDnd() {

		// Copy is the only operation offered. Source panes get drag support and target panes get
		// drop support, using EMF local and JFace local-selection transfers.
		int dndOperations = DND.DROP_COPY;
		// take EMF and local selection drag and drop possibilities
		Transfer[] transfers = new Transfer[] {

				LocalTransfer.getInstance(),
				LocalSelectionTransfer.getTransfer()

		};

		if (mode == Mode.SOURCE)
			viewer.addDragSupport(dndOperations, transfers, new ViewerDragAdapter(viewer));
		if (mode == Mode.TARGET)
			viewer.addDropSupport(dndOperations, transfers, new DropAdapter());
	}

	/**
	 * D&D in Mapper source and target
	 *
	 */
	private class DropAdapter extends ViewerDropAdapter {

		/**
		 * Disables drop feedback but lets the tree scroll and expand items while the pointer
		 * hovers over them during a drag.
		 */
		protected DropAdapter() {
			super(viewer);
			setFeedbackEnabled(false);
			setScrollEnabled(true);
			setScrollExpandEnabled(true);
			setFeedbackEnabled(false);

		}

		/**
		 * Passes the dropped data and the element under the pointer to the handler, and always
		 * reports success.
		 */
		@Override
		public boolean performDrop(Object data) {
			/* tells its handler a drop occured */
			handler.doDrop(data, getCurrentTarget());
			return true;
		}

		@Override
		public boolean validateDrop(Object target, int operation, TransferData transferType) {
			// Only logical fields accept a drop, and the operation is forced to copy.
			if (target instanceof ILogicalField) {
				overrideOperation(DND.DROP_COPY);
				return true;
			}
			return false;
		}

	}

	/**
	 * Used to locate anchors
	 * 
	 * @param trg
	 * @return
	 */
	public Point getAnchor(Object trg) {
		// Returns null when the viewer has no item for the element. Otherwise the y value is the
		// row's vertical center clamped to 0..tree height, then offset by the tree's y inside the
		// pane. Example: a row at y=40, height 18, in a tree placed at y=25 gives 49 + 25 = 74.
		// The x value is the pane's right edge for source panes and 0 for target panes.
		Widget w = viewer.testFindItem(trg);
		if (w != null) {
			Point pt = null;
			Rectangle r = ((TreeItem) w).getBounds();
			Rectangle treeBounds = viewer.getTree().getBounds();

			int y = 0;
			if (r.y + r.height / 2 > treeBounds.height) {
				y = treeBounds.height;
			} else if (r.y + r.height / 2 < 0) {
				y = 0;
			} else {
				y = r.y + r.height / 2;
			}

			if (mode == Mode.SOURCE)
				pt = new Point(main.getBounds().width, y);
			else
				pt = new Point(0, y);

			pt.y += treeBounds.y;
			return pt;
		}

		return null;
	}

	/**
	 * Allows the action component to access to this container
	 * 
	 * @return
	 */
	public Control getControl() {
		return main;
	}

	/**
	 * Returns the selection of the viewer
	 * 
	 * @return
	 */
	public IStructuredSelection getSelection() {
		return (IStructuredSelection) viewer.getSelection();
	}

	/**
	 * Walks only the root items: containers contribute their logical fields, but not their
	 * computed fields, and any other root element is added as is.
	 */
	public IStructuredSelection getAll() {
		List l = new ArrayList<>();
		for (TreeItem i : viewer.getTree().getItems()) {
			if (i.getData() instanceof IContainer)
				l.addAll(((IContainer) i.getData()).getLogicalField());
			else
				l.add(i.getData());
		}
		return new StructuredSelection(l);
	}

	public void refreshSelection() {
		// Refreshes the first selected element and updates its labels.
		viewer.refresh(((IStructuredSelection) viewer.getSelection()).getFirstElement(), true);
	}

	public TreeViewer getViewer() {
		return viewer;
	}

	/**
	 * Defines the selection visible on this viewer
	 * 
	 * @param initialSelection
	 */
	public void setSelection(IStructuredSelection initialSelection) {
		viewer.setSelection(initialSelection);
	}

	/**
	 * Replaces the set of highlighted source elements and redraws so erase and paint pick up the
	 * change.
	 */
	public void setColoredObjects(Set<Object> toColor) {
		itemsToColor = toColor;
		viewer.getControl().redraw();
	}

	/**
	 * Callbacks from the pane: doDrop from the drop adapter, handleSelectionChanged from the
	 * viewer, and handleRepaint after filtering or vertical scrolling.
	 */
	public static interface Listener {

		void doDrop(Object data, Object target);

		void handleSelectionChanged(IStructuredSelection selection);

		void handleRepaint();
	}

}
