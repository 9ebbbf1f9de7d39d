/*
 * Adds a layer handle beside a Datastore node, placed east of the figure of the host's north tool
 * policy. A mouse down on the handle opens a popup listing a root entry and the datastore's layer
 * fields. Choosing an entry sets selectedRootField, refreshes the field compartment and switches
 * the handle icon, and getVisibleChildren filters the compartment's child views by that field. A
 * create-layer request and a context-menu delete change the same selection. activate builds the
 * handle and needs the north tool policy already installed on the host, and deactivate removes the
 * handle again.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.NorthToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.ToolHandle;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreFieldCompartmentEditPart;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.ref.RField;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class LayerEditPolicy extends GraphicalEditPolicy {

	public static final String FILTER_LAYER_ROLE = "role.filterLayer"; //$NON-NLS-1$
	/**
	 * Request type matched in getCommand; the request carries the target Field in its extended
	 * data under PROP_LAYER_ORIGIN.
	 */
	public static final String REQUEST_CREATE_LAYER = "com.zenriza.gmf.map.diagram.custom.edit.policies.layer.request.createLayer"; //$NON-NLS-1$
	/**
	 * Used both as the popup's first row label and as a marker entry, compared by identity in the
	 * sorter, label provider and delete action.
	 */
	private static final String ROOT = com.zenriza.gmf.map.diagram.messages.Messages.LayerEditPolicy_2;
	public static final String PROP_LAYER_ORIGIN = "layer.origin"; //$NON-NLS-1$

	/**
	 * Both images are shared by every instance; the disabled one is derived from the enabled one
	 * and shown while no layer is selected.
	 */
	private static Image ENABLED_IMAGE = MapIconAPI.getImage("full/obj16x16/layer_16x16.png"); //$NON-NLS-1$
	private static Image DISABLED_IMAGE = new Image(Display.getDefault(), ENABLED_IMAGE, SWT.IMAGE_DISABLE);

	/**
	 * Root field of the layer being shown; null means the whole field compartment is shown. It
	 * drives the handle icon and getVisibleChildren.
	 */
	private Field selectedRootField;
	/**
	 * Attached to the host's semantic element in activate; only changes to the Datastore layer
	 * feature refresh the handle.
	 */
	private Adapter semanticListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			if (msg.getFeature() == MapPackage.eINSTANCE.getDatastore_Layer()) {
				updateFigure();
			}
		}
	};

	private IFigure figure;
	private IFigure referenceFigure;
	private Locator locator = null;

	/**
	 * Keeps the handle beside the reference figure whenever that figure moves; it relies on
	 * locator, which createFigure assigns before registering this listener.
	 */
	private FigureListener referenceFigureListener = new FigureListener() {
		public void figureMoved(IFigure source) {
			locator.relocate(figure);
		}
	};
	private Shell shell;
	private Viewer layersViewer;

	private void createFigure() {
		figure = new AbstractHandle() {

			protected IFigure getOwnerFigure() {
				return referenceFigure;
			}

			@Override
			public IFigure findFigureAt(int x, int y, TreeSearch search) {
				// Any point inside the handle's bounds hits the handle itself, so the image child
				// never takes the mouse event.
				if (getBounds().contains(x, y))
					return this;
				return super.findFigureAt(x, y, search);
			}

			protected DragTracker createDragTracker() {
				return new DragEditPartsTrackerEx(getHost()) {

					@Override
					protected boolean handleButtonDown(int button) {
						// Opens the layer popup at the press location and does not call the
						// superclass, so pressing the handle never starts a drag.
						showLayer(getStartLocation());
						return true;
					}
				};
			}

			public Locator getLocator() {
				return locator;
			}
		};
		figure.addMouseMotionListener(new MouseMotionListener.Stub() {
			public void mouseEntered(MouseEvent me) {
				((IFigure) me.getSource()).setBorder(ToolHandle.HOVER_BORDER);
			}

			public void mouseExited(MouseEvent me) {
				((IFigure) me.getSource()).setBorder(ToolHandle.NO_BORDER);
			}
		});
		figure.setLayoutManager(new StackLayout());
		// The image child must be added before updateFigure, which reads child 0 as an
		// ImageFigure.
		figure.add(new ImageFigure(DISABLED_IMAGE));
		figure.setVisible(false);
		updateFigure();
		figure.setBorder(ToolHandle.NO_BORDER);
		// The host must have a NorthToolEditPolicy registered under this role; the cast and
		// getFigure are unguarded.
		referenceFigure = ((NorthToolEditPolicy) getHost().getEditPolicy("nothTool.role")).getFigure(); //$NON-NLS-1$
		locator = new RelativeLocator(referenceFigure, PositionConstants.EAST) {

			@Override
			public void relocate(IFigure target) {
				// The reference box is mapped into the handle's parent coordinates, grown by one
				// pixel and moved to its right edge. If it is shorter than the handle, the handle
				// is raised by its own height. Example: a reference at (10,20) sized 16x10 and a
				// 16x16 handle give x=10+17=27; since 11<16, y=20-16=4, so the bounds are
				// (27,4,16,16).
				IFigure reference = getReferenceFigure();
				Rectangle refBounds = new PrecisionRectangle(getReferenceBox());
				reference.translateToAbsolute(refBounds);
				target.getParent().translateToRelative(refBounds);
				refBounds.resize(1, 1);
				Dimension targetSize = target.getPreferredSize();
				refBounds.x += refBounds.width;
				if (refBounds.height < targetSize.height) {
					refBounds.y -= targetSize.height;
				}
				refBounds.setSize(targetSize);
				target.setBounds(refBounds);
			}
		};
		referenceFigure.addFigureListener(referenceFigureListener);
		// The handle goes on the handle layer, above the diagram figures.
		getLayer(LayerConstants.HANDLE_LAYER).add(figure);
	}

	/**
	 * The handle is shown only while the datastore has layers, and its icon is enabled only while
	 * a layer root is selected. A non-Datastore element leaves the handle unchanged.
	 */
	private void updateFigure() {
		Object o = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (o instanceof Datastore) {
			Datastore ds = (Datastore) o;
			figure.setVisible(!ds.getLayer().isEmpty());
			if (selectedRootField == null) {
				((ImageFigure) figure.getChildren().get(0)).setImage(DISABLED_IMAGE);
			} else {
				((ImageFigure) figure.getChildren().get(0)).setImage(ENABLED_IMAGE);
			}
		}
	}

	@Override
	public Command getCommand(Request request) {

		if (REQUEST_CREATE_LAYER.equals(request.getType())) {

			// The origin Field may be absent; enableLayer(null) then clears the selection and
			// shows every field.
			final Field f = (Field) request.getExtendedData().get(PROP_LAYER_ORIGIN);
			return new Command() {

				WeakReference oldRef;

				@Override
				public void dispose() {
					oldRef = null;
					super.dispose();

				}

				@Override
				public void execute() {
					// The previous selection is held weakly, so if it has been collected, undo
					// gets null and returns to showing all fields.
					oldRef = new WeakReference(selectedRootField);
					enableLayer(f);

				}

				@Override
				public void undo() {
					// After dispose or a first undo, oldRef is null and a further undo changes
					// nothing.
					if (oldRef != null) {
						Field previous = (Field) oldRef.get();
						enableLayer(previous);
					}
					oldRef = null;
				}

				@Override
				public boolean canExecute() {
					return true;
				}

				@Override
				public boolean canUndo() {
					return true;
				}
			};

		}

		return super.getCommand(request);
	}

	@Override
	public void activate() {
		// cas dabandon rootField
		if (selectedRootField != null && selectedRootField.eResource() == null) {
			selectedRootField = null;
		}

		// The handle must exist before the listener is added, because the listener's updateFigure
		// uses figure.
		createFigure();
		EObject o = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (o != null) {
			o.eAdapters().add(semanticListener);
		}
		super.activate();
	}

	@Override
	public void deactivate() {
		figure.getParent().remove(figure);
		// EMF sets the adapter's target when it is added to eAdapters, so this detaches it from
		// the element it was attached to in activate.
		if (semanticListener != null && semanticListener.getTarget() != null) {
			semanticListener.getTarget().eAdapters().remove(semanticListener);
		}

		referenceFigure.removeFigureListener(referenceFigureListener);
		super.deactivate();
	}

	private void createPopup() {
		// A tool-style child of the viewer's shell; showLayer reuses it until it is disposed.
		shell = new Shell(getHost().getViewer().getControl().getShell(), SWT.TOOL);
		shell.setLayout(new GridLayout());
		shell.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		Label label = new Label(shell, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText(com.zenriza.gmf.map.diagram.messages.Messages.LayerEditPolicy_5);
		label.setBackground(shell.getBackground());
		TableViewer viewer = new TableViewer(shell, SWT.BORDER | SWT.V_SCROLL);

		viewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		viewer.setContentProvider(new ArrayContentProvider());

		viewer.setSorter(new ViewerSorter() {
			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {

				// Order: ROOT first, siblings by name, an ancestor before its descendants, and
				// anything else by the default sorter. Example: with A as parent of B and C, the
				// rows read ROOT, A, B, C.
				if (e1 == ROOT) {
					return -1;
				}
				if (e2 == ROOT) {
					return 1;
				}

				if (e1 == e2) {
					return 0;
				}
				Field f1 = (Field) e1;
				Field f2 = (Field) e2;
				if (f1.getParent() == f2.getParent()) {
					return f1.getName().compareTo(f2.getName());
				}

				if (f1.getAncestors().contains(f2)) {
					return 1;
				}
				if (f2.getAncestors().contains(f1)) {
					return -1;
				}
				return super.compare(viewer, e1, e2);
			}
		});

		viewer.setLabelProvider(
				new AdapterFactoryLabelProvider(MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory()) {
					public String getColumnText(Object object, int columnIndex) {
						if (object == ROOT) {
							return (String) ROOT;
						}
						// Fields are labelled with the full name of their map reference, which is
						// expected to be an RField.
						return ((RField) ((Field) object).getMapReference()).getFullName();
					}
				});

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {

				// Picking a field shows that layer; picking ROOT or clearing the selection passes
				// null and shows all fields.
				Object f = ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (f instanceof Field) {
					enableLayer((Field) f);
				} else {
					enableLayer(null);
				}
			}
		});

		viewer.addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof Field) {
					View v = (View) getHost().getModel();
					// For views of other types, fields under any of the datastore's subset root
					// fields are hidden. For a "datastore.view" node, only descendants of the
					// node's sub-element field stay, and its ancestors are hidden.
					if (!"datastore.view".equals(v.getType())) { //$NON-NLS-1$
						Datastore ds = (Datastore) v.getElement();
						for (Field f : ds.getSubsetRootField()) {
							if (((Field) element).getAncestors().contains(f)) {
								return false;
							}
						}

					} else {
						Field f = (Field) ((com.zenriza.map.diagram.notation.mappingNotation.NodeView) v).getSubElement();
						if (f.getAncestors().contains(element)) {
							return false;
						}
						if (!((Field) element).getAncestors().contains(f)) {
							return false;
						}
					}

				}
				return true;
			}
		});

		MenuManager mgr = new MenuManager();

		// Bound to the active editor; init starts it disabled, and isEnabled below decides from
		// the popup selection.
		final DeleteAction action = new DeleteAction(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()) {
			@Override
			protected void init() {
				super.init();
				setEnabled(false);
			}

			public Command createDeleteCommand(final List objects) {
				final Datastore datastore = (Datastore) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
				return new ICommandProxy(new AbstractTransactionalCommand(
						TransactionUtil.getEditingDomain(datastore), Messages.LayerEditPolicy_6, null) {

					protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
							throws ExecutionException {
						// The selected fields are removed both from the datastore's layer list and
						// from the viewer's input list, inside a transaction on the datastore's
						// editing domain.
						datastore.getLayer().removeAll(objects);

						((Collection) layersViewer.getInput()).removeAll(objects);
						layersViewer.refresh();
						// With no layers left, the popup closes and the handle hides; otherwise
						// ROOT is selected again. In both cases the shown layer is reset to all
						// fields.
						if (datastore.getLayer().isEmpty()) {
							// no layer left: close the popup
							shell.close();
							updateFigure();
						} else {
							layersViewer.setSelection(new StructuredSelection(ROOT));
						}
						enableLayer(null);
						return CommandResult.newOKCommandResult();
					}
				});
			}

			public boolean isEnabled() {
				IStructuredSelection selection = (IStructuredSelection) layersViewer.getSelection();
				// Delete is offered only when a real field is the first selected row, never for
				// ROOT or an empty selection.
				if (selection.isEmpty() || selection.getFirstElement() == ROOT) {
					return false;
				}
				return true;
			}
		};
		mgr.add(action);
		action.setSelectionProvider(viewer);
		viewer.getTable().setMenu(mgr.createContextMenu(viewer.getControl()));

		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Recomputes the delete action's enablement on every selection change.
				action.update();
			}
		});
		this.layersViewer = viewer;
	}

	protected void showLayer(Point point) {
		if (shell == null || shell.isDisposed()) {
			createPopup();
		}
		// The press point is in viewer control coordinates and is converted to display coordinates
		// for placing the popup.
		org.eclipse.swt.graphics.Point l = getHost().getViewer().getControl().toDisplay(point.x, point.y);
		Datastore ds = (Datastore) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		List items = new ArrayList();
		items.add(ROOT);
		// The popup input is a fresh list: ROOT followed by the datastore's current layer fields.
		items.addAll(ds.getLayer());
		// closes the popup on a mouse click outside of it
		Listener clickListener = new Listener() {
			public void handleEvent(Event event) {
				org.eclipse.swt.graphics.Rectangle bounds = shell.getBounds();
				if (!bounds.contains(((Control) event.widget).toDisplay(event.x, event.y))) {
					shell.close();
					shell.dispose();
					shell = null;
				}
			}
		};
		// A display-wide mouse-down filter closes and disposes the popup on any click outside its
		// bounds; the dispose listener removes the filter again.
		shell.getDisplay().addFilter(SWT.MouseDown, clickListener);
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				e.display.removeFilter(SWT.MouseDown, clickListener);
			}
		});
		shell.open();
		layersViewer.setInput(items);
		org.eclipse.swt.graphics.Point preferredSize = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
		// The popup sits above the press point when there is room, otherwise its height is cut to
		// the space above and it is pinned to the top. Example: a press at display y=300 with a
		// preferred height of 200 puts the top at 100; a press at y=120 gives a height of 120 and
		// a top of 0.
		if (l.y > preferredSize.y) {
			shell.setSize(preferredSize);
			shell.setLocation(new org.eclipse.swt.graphics.Point(l.x, l.y - preferredSize.y));
		} else {
			preferredSize.y = l.y;
			shell.setSize(preferredSize);
			shell.setLocation(new org.eclipse.swt.graphics.Point(l.x, 0));
		}

	}

	protected void hideLayer() {

	}

	protected void enableLayer(Field layerField) {
		// Re-selecting the current field does nothing; otherwise the field compartment child edit
		// part is refreshed and the handle icon updated.
		if (selectedRootField != layerField) {

			selectedRootField = layerField;

			IGraphicalEditPart editPart = (IGraphicalEditPart) ((IGraphicalEditPart) getHost())
					.getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID));
			editPart.refresh();
			updateFigure();

		}
	}

	protected void createLayer(Field rootField) {

	}

	protected void deleteLayer(Field rootField) {

	}

	public List<View> getVisibleChildren() {
		List<View> res = new ArrayList<View>();

		IGraphicalEditPart editPart = (IGraphicalEditPart) ((IGraphicalEditPart) getHost())
				.getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID));
		if (editPart != null) {
			View fieldCompartmentView = editPart.getNotationView();
			// With no layer selected, the compartment's children are returned unchanged.
			if (selectedRootField == null) {
				return fieldCompartmentView.getChildren();
			}
			// Layer fields are read from the selected field's container, which must be the
			// Datastore itself.
			Datastore container = (Datastore) selectedRootField.eContainer();
			List<Field> descendantsRootOfSelected = new ArrayList<Field>();
			// Collects layer roots nested below the selected root; the loop after it drops any
			// that lie under another collected root, so only the outermost nested layers remain.
			for (Field f : container.getLayer()) {
				if (f.getAncestors().contains(selectedRootField)) {
					descendantsRootOfSelected.add(f);
				}
			}
			// keep only the outermost nested layers
			for (Iterator<Field> it = descendantsRootOfSelected.iterator(); it.hasNext();) {
				Field f = (Field) it.next();
				for (Field s : descendantsRootOfSelected) {
					if (f == s) {
						continue;
					}
					if (f.getAncestors().contains(s)) {
						it.remove();
						break;
					}
				}

			}
			// A view is kept if its field is the selected root, or lies under it and not under one
			// of the nested layer roots. Example: for root A with nested layer B, a field under B
			// only is hidden, while a field under A only is kept.
			for (Object o : fieldCompartmentView.getChildren()) {
				if (o instanceof View) {
					EObject e = ((View) o).getElement();
					if (e instanceof Field) {
						Field f = (Field) e;
						if (f == selectedRootField) {
							res.add((View) o);
						} else {
							List<Field> ancestors = f.getAncestors();
							if (ancestors.contains(selectedRootField)) {
								boolean containedByOtherLayers = false;
								for (Field c : descendantsRootOfSelected) {
									if (ancestors.contains(c)) {
										containedByOtherLayers = true;
										break;
									}
								}
								if (!containedByOtherLayers) {
									res.add((View) o);
								}
							}
						}
					}

				}

			}
			return res;
		}
		// Without a field compartment, the result is an empty list.
		return res;

	}

}
