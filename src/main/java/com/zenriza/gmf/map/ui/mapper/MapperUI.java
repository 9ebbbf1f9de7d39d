/*
 * Builds an embeddable mapping editor inside a vertical sash. The top area holds a source tree and
 * a target tree, with a canvas between them that draws a curve from each target to each of its
 * sources; the bottom area holds an expression text editor. createControl must run before
 * setInput, because setInput configures the components, canvas and editor that createControl
 * creates. setInput takes the edition helper from the adapter, and that helper links the trees and
 * the editor. Selecting a target loads its expression and highlights its sources; dropping sources
 * on a target appends their text to its expression.
 */
package com.zenriza.gmf.map.ui.mapper;

import com.zenriza.gmf.map.edit.provider.custom.MapperAdapter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.InputParameter;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Variable;
import com.zenriza.map.impl.custom.Outliner;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.udf.ui.ViewUDFRegistryAction;
import com.drarara.xdi.designer.core.CodeCapability;

import java.awt.geom.Point2D;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Registered with the edition helper in setInput, so handleValueChange runs whenever an edited
 * value changes.
 */
public class MapperUI implements MapperAdapter.EditionHelperListener
{
	/**
	 * Preference node that supplies the color of connection curves for selected targets.
	 */
	private static final String COM_INDY_GMF_MAP_DIAGRAM = "com.zenriza.gmf.map.diagram";

	/**
	 * Class-wide icons loaded once in the static block; a field stays null if its icon fails to
	 * load.
	 */
	static ImageDescriptor clearImg;
	/**
	 * Unlike the descriptors, this holds a created Image that every instance shares.
	 */
	static Image sortImg;
	public static ImageDescriptor mapperImg;

	/**
	 * source of references list
	 */
	private FilteredViewerComponent sourceComponent;
	/**
	 * target of mapping list
	 */
	private FilteredViewerComponent targetComponent;
	/**
	 * expression editor
	 */
	private TextEditor editor;
	/**
	 * canvas to draw connections
	 */
	private Canvas canvas;

	/**
	 * Created in createControl and disposed together with the root composite.
	 */
	private TabbedPropertySheetWidgetFactory widgetFactory;

	/**
	 * Null until setInput; the paint, double-click, selection and drop handlers all read it.
	 */
	private MapperAdapter.EditionHelper editionHelper;
	private Composite main;
	/**
	 * Kept so disposeListeners can detach setDescAdapter from the same containers it was attached
	 * to.
	 */
	private MapperAdapter input;
	/**
	 * Starts from the createControl argument and then follows the sort toggle; read back through
	 * isAlphabeticalSorting.
	 */
	private boolean alpabeticalSorting = true;
	private FilteredViewerComponent.Listener targetListener;
	/**
	 * One adapter instance is shared by every source container and the target container, so
	 * setTarget is ignored and getTarget returns null. isAdapterForType returns false, so
	 * type-based adapter lookups never return it. It reacts only to changes of a Datastore or
	 * Query set descriptor.
	 */
	private Adapter setDescAdapter = new Adapter() {

		@Override
		public void notifyChanged(Notification notification) {
			if(
					(notification.getFeature() == MapPackage.eINSTANCE.getDatastore_SetDescriptor())
					|| (notification.getFeature() == MapPackage.eINSTANCE.getQuery_SetDescriptor()))
			{
				// asyncExec runs the redraw later on the UI thread, whichever thread sent the
				// notification.
				Display.getDefault().asyncExec(new Runnable() {
					@Override
					public void run() {
						sourceComponent.getViewer().getTree().redraw();
						targetComponent.getViewer().getTree().redraw();
					}
				});
			}
		}

		@Override
		public boolean isAdapterForType(Object notifierType) {
			return false;
		}

		@Override
		public void setTarget(Notifier target) {
		}

		@Override
		public Notifier getTarget() {
			return null;
		}
	};


	static {
		// Each icon loads in its own try, so one failed load leaves only that field null.
		try {
			clearImg = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.ui/icons/full/etool16/clear.png"));
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
			mapperImg = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.ui.mapper/icons/16x16/mapper-16x16.png"));
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
			sortImg = ImageDescriptor.createFromURL(new URL("platform:/plugin/org.eclipse.wst.xml.ui/icons/full/obj16/sort.gif")).createImage();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @return composite to embed
	 */
	public Control getControl() {
		return main;
	}

	/**
	 * @param parent
	 * @return composite to embed
	 */
	public Composite createControl(Composite parent, boolean isAlpabeticalSorting) {
		// Builds the widget tree in a fixed order: a toolbar, the sash, the mapping row and then
		// the expression editor. Both components must exist before their sorting mode is set and
		// before their controls are created.
		alpabeticalSorting = isAlpabeticalSorting;
		widgetFactory = new TabbedPropertySheetWidgetFactory();
		Composite root = widgetFactory.createComposite(parent, SWT.NONE);
		GridLayout rootLayout = null;
		// Zero margins and spacing keep the toolbar and the sash flush with the parent.
		root.setLayout(rootLayout = new GridLayout());
		rootLayout.marginHeight = 0;
		rootLayout.marginWidth = 0;
		rootLayout.verticalSpacing = 0;

		ToolBar tb = new ToolBar(root, SWT.FLAT | SWT.HORIZONTAL);
		tb.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		widgetFactory.adapt(tb);

		// A check item: checked means alphabetical sorting, unchecked means sorting by position,
		// in both trees at once.
		ToolItem sortItem = new ToolItem(tb, SWT.CHECK);
		sortItem.setToolTipText(Messages.MapperUI_3);
		sortItem.setImage(sortImg);
		sortItem.setSelection(isAlpabeticalSorting);
		sortItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if(((ToolItem)e.widget).getSelection()) {
					alpabeticalSorting = true;
					sourceComponent.setSortingMode(FilteredViewerComponent.SortingMode.ALPHA);
					targetComponent.setSortingMode(FilteredViewerComponent.SortingMode.ALPHA);
				}else {
					alpabeticalSorting = false;
					sourceComponent.setSortingMode(FilteredViewerComponent.SortingMode.POSITION);
					targetComponent.setSortingMode(FilteredViewerComponent.SortingMode.POSITION);
				}
			}});

		this.sourceComponent = new FilteredViewerComponent(widgetFactory, FilteredViewerComponent.Mode.SOURCE);
		this.targetComponent = new FilteredViewerComponent(widgetFactory, FilteredViewerComponent.Mode.TARGET);

		sourceComponent.setSortingMode(alpabeticalSorting ? FilteredViewerComponent.SortingMode.ALPHA : FilteredViewerComponent.SortingMode.POSITION);
		targetComponent.setSortingMode(alpabeticalSorting ? FilteredViewerComponent.SortingMode.ALPHA : FilteredViewerComponent.SortingMode.POSITION);

		this.editor = new TextEditor(widgetFactory);

		// The widget factory belongs to this UI and is released with its root composite.
		root.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				if(widgetFactory != null)
					widgetFactory.dispose();
			}});

		// The first child holds the mapping area and the second holds the expression area. The
		// handler for target selection depends on this child order.
		main = new SashForm(root, SWT.VERTICAL);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		widgetFactory.adapt(main);

		Composite mappingArea = widgetFactory.createComposite(main, SWT.NONE);

		GridLayout layout = null;
		// Ten equal columns: the source tree spans 4, the canvas 2 and the target tree 4, so the
		// target toolbar spanning 10 wraps onto a row of its own.
		mappingArea.setLayout(layout = new GridLayout(10, true));
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;

		sourceComponent.createControl(mappingArea).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));

		canvas = new Canvas(mappingArea, SWT.NONE);
		canvas.setBackground(widgetFactory.getColors().getBackground());
		canvas.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 2, 1));
		canvas.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(PaintEvent e) {
				// Repaints every curve each time, from the current anchors of the trees, because
				// the anchors move when the trees scroll or expand.
				e.gc.setAdvanced(true);
				e.gc.setAntialias(SWT.ON);
				for(Object trg : targetComponent.getAll().toList()) {
					// A null anchor means the row has no visible position, so neither this target
					// nor any of its curves is drawn.
					Point end = targetComponent.getAnchor(trg);
					if(end == null) {
						continue;
					}
					// Anchors are in tree-control coordinates; converting through display
					// coordinates places them in canvas coordinates.
					end = targetComponent.getControl().toDisplay(end);
					end = ((Canvas)e.widget).toControl(end);
					for(Object src : editionHelper.getSources(trg))
					{
						Point start = sourceComponent.getAnchor(src);
						if(start == null) {
							continue;
						}
						start = sourceComponent.getControl().toDisplay(start);
						start = ((Canvas)e.widget).toControl(start);
						
						// The preference is read as an "r,g,b" string, instance scope first and
						// then default scope, and parsed to an RGB.
						RGB color = StringConverter.asRGB(Platform.getPreferencesService().getString(
								COM_INDY_GMF_MAP_DIAGRAM,
			                    "Appearance.targetColor",
			                    "0,0,0",
			                    new IScopeContext[] { InstanceScope.INSTANCE, DefaultScope.INSTANCE }));
						// Selected targets draw solid in the preference color (black when unset); all others draw dotted gray.
						if(targetComponent.getSelection().toList().contains(trg)) {
							e.gc.setForeground(Activator.getDefault().getColor(color));
							e.gc.setLineStyle(SWT.LINE_SOLID);
						}
						else {
							e.gc.setForeground(e.gc.getDevice().getSystemColor(SWT.COLOR_GRAY));
							e.gc.setLineStyle(SWT.LINE_DOT);
						}
						
						Point2D.Double startPoint = new Point2D.Double(start.x, start.y);
						Point2D.Double endPoint = new Point2D.Double(end.x, end.y);
						Point2D.Double vector = new Point2D.Double(endPoint.x - (startPoint.x), endPoint.y - (startPoint.y));
						// sign is the sign of the slope dy/dx, which nudges the control points by
						// one pixel. For example, a start of (10,40) and an end of (110,20) give
						// dy=-20 and dx=100, so sign is -1.
						final double sign = Math.signum(vector.getY() / vector.getX());
						final double coef = 0.25;
						Path path = new Path(e.gc.getDevice());
						path.moveTo((float)startPoint.x, (float)startPoint.y);
						// Both control points sit a quarter of the canvas width inside the
						// endpoints, so each curve leaves and arrives nearly horizontally. For
						// example, on an 80-pixel-wide canvas with start x=10 and end x=110, the
						// control x values are 30 and 90.
						path.cubicTo(
								(start.x + ((float)coef) * ((Canvas)e.widget).getBounds().width),
								(float)(start.y + sign * 1.0),
								(float)(end.x - Math.abs(coef * ((Canvas)e.widget).getBounds().width)),
								(float)(end.y - sign * 1.0),
								(float)endPoint.x, (float)endPoint.y);
						e.gc.drawPath(path);
						// Path holds a native resource, so it is freed after each curve.
						path.dispose();
					}
				}
			}
		});

		targetComponent.createControl(mappingArea).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));
		ToolBar targetToolBar = new ToolBar(mappingArea, SWT.FLAT | SWT.HORIZONTAL);
		targetToolBar.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 10, 1));
		widgetFactory.adapt(targetToolBar);

		Composite expressionComposite = widgetFactory.createComposite(main, SWT.BORDER);

		expressionComposite.setLayout(layout = new GridLayout());
		layout.horizontalSpacing = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;

		editor.createContent(expressionComposite).setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		ToolBarManager mgr = new ToolBarManager(targetToolBar);

		ViewUDFRegistryAction udfAction;
		// The registry action receives the editor's SourceViewer through adapt.
		mgr.add(udfAction = new ViewUDFRegistryAction(editor.adapt(SourceViewer.class)));

		final Action clearAction = new Action(Messages.MapperUI_7)
		{
			@Override
			public void run()
			{
				editor.clearText();
			}

		};
		clearAction.setImageDescriptor(clearImg);

		// The short-circuit means the coding style is checked only when a code capability exists.
		// UDF access is allowed only when the selection is non-empty and the style is MAPPING_SQL.
		// Clear is enabled only when the first selected element is an ILogicalField.
		targetComponent.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				udfAction.setAllowed((!event.getSelection().isEmpty() && (editionHelper.getCodeCapability() != null))
						&&
						(editionHelper.getCodeCapability().getCodingStyleInfo() == CodeCapability.MAPPING_SQL));

				clearAction.setEnabled((!event.getSelection().isEmpty())
						&&
						(((IStructuredSelection)event.getSelection()).getFirstElement() instanceof ILogicalField));
				// update(false) refreshes only the items that changed; focus then returns to the
				// editor.
				mgr.update(false);
				editor.setFocus();
			}
		});
		mgr.add(clearAction);
		// update(true) forces the toolbar to show the newly added actions.
		mgr.update(true);

		hookListeners();
		((SashForm)main).setWeights(new int[] { 70, 30 });

		// Detachment is tied to the parent, not the root, and it uses the input stored by
		// setInput.
		parent.addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				disposeListeners();
			}
		});
		return main;
	}

	protected void disposeListeners() {
		// Mirrors the end of setInput: removes the shared adapter from each source container and
		// from the target container.
		for(IContainer o : input.getSourceContainers()) {
			o.eAdapters().remove(setDescAdapter);
		}
		input.getTargetContainer().eAdapters().remove(setDescAdapter);
	}

	private void hookListeners() {
		sourceComponent.configureDnd();
		targetComponent.configureDnd();

		// A double-click converts the selected source items to text through the helper and inserts
		// that text at the editor's current selection.
		sourceComponent.getViewer().addDoubleClickListener(new IDoubleClickListener() {

			@Override
			public void doubleClick(DoubleClickEvent event) {
				String text = editionHelper.convertToText(event.getSelection());
				editor.addTextInCurrentSelection(text, null);
			}
		});
	}

	/**
	 * Stores the adapter and its helper, feeds the containers to both trees, attaches the
	 * listeners, selects the adapter's initial target and attaches setDescAdapter last.
	 */
	public void setInput(MapperAdapter adapter) {
		input = adapter;
		editionHelper = adapter.getEditionHelper();
		sourceComponent.setInput(adapter.getSourceContainers());
		// For the source tree only repaints matter; selection and drop do nothing here.
		sourceComponent.configure(new FilteredViewerComponent.Listener() {

			@Override
			public void handleSelectionChanged(IStructuredSelection selection) {
			}

			@Override
			public void handleRepaint() {
				canvas.redraw();
			}

			@Override
			public void doDrop(Object dropedObject, Object dropTarget) {
			}
		}, adapter.getSrcImgProvider());
		// Hides any child of an Outliner that appears in that Outliner's output-field list; every
		// other element passes.
		targetComponent.getViewer().addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if(parentElement instanceof Outliner) {
					if (((Outliner)parentElement).getOutputField().contains(element)){
						return false;
					}
				}
				return true;
			}
		});
		// The target tree is rooted at the single target container.
		targetComponent.setInput(java.util.Collections.singletonList(adapter.getTargetContainer()));

		targetComponent.configure(targetListener = new FilteredViewerComponent.Listener() {

			// Moves the edition context to the first selected target, reloads the editor from the
			// helper and highlights the sources of all selected targets.
			@Override
			public void handleSelectionChanged(IStructuredSelection selection) {
				((Composite)main.getChildren()[0]).getChildren()[1].redraw(); //Force canvas redraw
				editor.disableListener();
				editionHelper.setEditionContext(selection.getFirstElement());
				editor.setInput(editionHelper);
				// A set merges sources shared by several selected targets.
				Set<Object> toColor = new HashSet<Object>();
				for(Object o : selection.toList()) {
					toColor.addAll(editionHelper.getSources(o));
				}
				sourceComponent.setColoredObjects(toColor);
			}

			@Override
			public void handleRepaint() {
				canvas.redraw();
			}

			@SuppressWarnings("rawtypes")
			@Override
			public void doDrop(Object dropedObject, Object dropTarget)
			{
				// Builds the text by concatenating items with no separator. A logical field adds
				// its full path, a variable adds %{alias}% and an input parameter adds %{name}%;
				// other objects add nothing. For example, variable x and parameter p give
				// "%{x}%%{p}%".
				String addValue = "";
				for(Object o : ((IStructuredSelection)dropedObject).toList())
				{
					if(o instanceof ILogicalField)
					{
						ILogicalField srcObject = (ILogicalField)o;
						addValue += srcObject.getFullPath();
					}
					else if(o instanceof Variable)
					{
						Variable srcObject = (Variable)o;
						addValue += "%{" + srcObject.getAlias().toString() + "}%";
					}
					else if(o instanceof InputParameter)
					{
						InputParameter srcObject = (InputParameter)o;
						addValue += "%{" + srcObject.getName().toString() + "}%";
					}
				}
				// If no dropped item was recognised, no edit is made.
				if(!addValue.isEmpty())
				{
					editionHelper.getEditedObject();
					try {
						editor.disableListener();
						editionHelper.setEditionContext(dropTarget);
						Object curValue = null;
						// Without a code capability the current value stays null, so the dropped
						// text replaces the expression.
						if(editionHelper.getCodeCapability() != null)
						{
							curValue = editionHelper.getEditedObject().eGet(editionHelper.getCodeCapability().getEStructuralFeature());
						}

						// A non-empty string value is extended. For example, a current value of
						// "A" with dropped text "B" gives "A + B"; a null or empty value gives
						// just "B".
						boolean append = (curValue instanceof String) && !((String)curValue).isEmpty();

						String newValue = null;
						if(append)
							newValue = curValue + " + " + addValue;
						else
							newValue = addValue;
						editionHelper.performEdition(newValue);
					}finally {
						// Runs even if the edit throws. A drop target that is not yet selected is
						// selected asynchronously, which reloads the editor with its expression.
						if(!(((IStructuredSelection)targetComponent.getViewer().getSelection()).toList().contains(dropTarget))) //select the drop target if it is not selected yet
						{
							Display.getDefault().asyncExec(new Runnable() {

								@Override
								public void run() {
									targetComponent.getViewer().setSelection(new StructuredSelection(dropTarget));
								}
							});
						}
					}
				}
			}
		}, adapter.getTrgImgProvider());
		editionHelper.addListener(this);
		main.layout(true, true);
		targetComponent.setSelection(adapter.getInitialSelection());
		// Attached after the trees have their input; disposeListeners removes it from the same
		// containers.
		for(IContainer o : adapter.getSourceContainers()) {
			o.eAdapters().add(setDescAdapter);
		}
		adapter.getTargetContainer().eAdapters().add(setDescAdapter);
	}

	/**
	 * Refreshes the labels of the selected rows in both trees and redraws the curves, since an
	 * edited value can change which sources a target links to.
	 */
	@Override
	public void handleValueChange() {
		for(Object trg : targetComponent.getSelection().toList()) {
			targetComponent.getViewer().refresh(trg, true);
		}
		for(Object src : sourceComponent.getSelection().toList()) {
			sourceComponent.getViewer().refresh(src, true);
		}
		canvas.redraw();
	}

	public boolean isAlphabeticalSorting() {
		return alpabeticalSorting;
	}
}
