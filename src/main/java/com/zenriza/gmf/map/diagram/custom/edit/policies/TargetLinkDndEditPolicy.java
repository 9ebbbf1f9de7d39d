/*
 * Turns a drop of a staging metadata node onto a target link of a mapping diagram into a deferred
 * query creation, and draws drag feedback on that link. getDropObjectsCommand builds a create
 * request that carries the dropped node, both link ends and the drop location, then wraps it in
 * QueryMappingPopupCommand. When run, that command shows a dialog whose widgets write the user's
 * choices into the request's extended data. After OK, it asks the map's edit part for the real
 * create command and executes it. During a drag, target feedback tints the link, while source
 * feedback lays a translucent band over it; a "points" listener registered in activate and removed
 * in deactivate keeps the band on the link.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.dialog.NicePopup;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class TargetLinkDndEditPolicy extends DiagramDragDropEditPolicy implements PropertyChangeListener
{
	/**
	 * Extended-data key for the semantic element of the link's source end; the popup reads it as
	 * an IContainer to list set descriptors and takes its eContainer as the Map.
	 */
	public static final String EXT_TARGET_CONTAINER = "com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.target";
	/**
	 * Extended-data key for the semantic element of the link's target end.
	 */
	public static final String EXT_SOURCE_CONTAINER = "com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.source";

	/**
	 * Labels of the two radio buttons: index 0 is the initialise-from-source choice, index 1 the
	 * initialise-from-target choice.
	 */
	private static final List<String> POPUP_OPTIONS = Arrays.asList(com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_2, com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_3);

	/**
	 * Extended-data key whose value is one of EXT_INIT_FROM_SOURCE or EXT_INIT_FROM_TARGET.
	 */
	public static final String EXT_INIT_TYPE = "com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.type";
	public static final String EXT_INIT_FROM_SOURCE = "com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.type.source";
	public static final String EXT_INIT_FROM_TARGET = "com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.type.target";
	/**
	 * Boolean value, defaulted to true when the dialog is built and updated by its checkbox.
	 */
	public static final String EXT_INIT_ONLY_MAPPED_FIELDS = "com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.onlyMappedField";
	/**
	 * Boolean value written only when its checkbox is toggled, so it is absent if the user never
	 * touches it.
	 */
	public static final String EXT_DEFINE_DATATYPE = "com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.defineDataType";
	/**
	 * Set on the drop request: false at the start of every drop, true once a staging node is
	 * accepted.
	 */
	public static final String EXT_HANDLED = "com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.handled";
	/**
	 * Drop location in viewer-control coordinates, used to place the popup shell.
	 */
	private static final String EXT_LOCATION = "shellLocation";

	/**
	 * Extended-data key for the chosen SetDescriptor; preset for targetSetLink drops and
	 * overwritten by the combo selection.
	 */
	public static final String EXT_TARGET_SET_DESCRIPTOR = "targetSetDescriptor";

	/**
	 * Postpones creation until execution, so the dialog appears only when the command actually
	 * runs. It keeps the request until disposed; createCommand stays null unless the user
	 * confirms, and undo and redo act only on it.
	 */
	private class QueryMappingPopupCommand extends AbstractCommand
	{

		Request request;
		private Command createCommand;

		public QueryMappingPopupCommand(String label, Request request)
		{
			super(label);
			this.request = request;
		}

		@Override
		public void dispose()
		{
			request = null;
			if (createCommand != null)
			{
				createCommand.dispose();
				createCommand = null;
			}
			super.dispose();
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
		{
			// The dialog area is built during create(); every listener writes straight into the
			// request's extended data, so the choices are already in place when OK is pressed.
			NicePopup popup = new NicePopup(getHost().getViewer().getControl().getShell(), com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_12, null, true, com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_13, com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_14)
			{
				@Override
				protected Composite createDialogArea(Composite parent)
				{
					Composite c = super.createDialogArea(parent);
					c.setLayoutData(new GridData(GridData.FILL_BOTH));
					c.setLayout(new GridLayout());

					Button bSource = getWidgetFactory().createButton(c, POPUP_OPTIONS.get(0), SWT.RADIO);
					bSource.setLayoutData(new GridData());

					// Records the default that matches the preselected target radio button,
					// because the radio listeners only fire on a user change.
					request.getExtendedData().put(EXT_INIT_TYPE, EXT_INIT_FROM_TARGET);

					Button bTarget = getWidgetFactory().createButton(c, POPUP_OPTIONS.get(1), SWT.RADIO);
					bTarget.setLayoutData(new GridData());
					bTarget.setSelection(true);

					Group g = getWidgetFactory().createGroup(c, com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_15);
					g.setLayout(new GridLayout(2, false));
					g.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

					final Button b = getWidgetFactory().createButton(g, com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_16, SWT.CHECK);
					b.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 2, 1));
					b.addSelectionListener(new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent e)
						{
							request.getExtendedData().put(EXT_INIT_ONLY_MAPPED_FIELDS, ((Button) e.widget).getSelection());
						}
					});

					final Button type = getWidgetFactory().createButton(g, com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_17, SWT.CHECK);
					type.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 2, 1));
					type.addSelectionListener(new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent e)
						{
							request.getExtendedData().put(EXT_DEFINE_DATATYPE, ((Button) e.widget).getSelection());
						}
					});

					// Written explicitly because setSelection on an SWT button sends no selection
					// event, so the checkbox listener would not record the default.
					request.getExtendedData().put(EXT_INIT_ONLY_MAPPED_FIELDS, true);
					b.setSelection(true);

					Label l = getWidgetFactory().createLabel(g, com.zenriza.gmf.map.diagram.messages.Messages.TargetLinkDndEditPolicy_18);
					l.setLayoutData(new GridData());

					CCombo cbo = getWidgetFactory().createCCombo(g, SWT.BORDER | SWT.READ_ONLY);
					cbo.setLayoutData(new GridData(SWT.FILL, GridData.CENTER, true, false));

					final ComboViewer v = new ComboViewer(cbo);
					v.setLabelProvider(new AdapterFactoryLabelProvider(MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory()));
					v.setContentProvider(new ArrayContentProvider());
					// Registered before the viewer's initial setSelection below, so the
					// preselected descriptor is also stored in the request.
					v.addSelectionChangedListener(new ISelectionChangedListener()
					{
						@Override
						public void selectionChanged(SelectionChangedEvent event)
						{
							request.getExtendedData().put(EXT_TARGET_SET_DESCRIPTOR, ((IStructuredSelection) event.getSelection()).getFirstElement());
						}
					});

					// Lists only the descriptors relevant to the host link type. For
					// targetDataSetLink, a descriptor is kept when some field expression for it
					// references a logical field whose data model belongs to the link's own
					// DataSet. For targetLink, the same test uses the target end's dataset. For
					// targetSetLink, only the link's own element is kept. Any other type keeps all
					// descriptors. Example: with descriptors A and B where only A's expressions
					// read dataset D, the combo shows just A, preselected and disabled.
					if (request.getExtendedData().get(TargetLinkDndEditPolicy.EXT_TARGET_CONTAINER) instanceof IContainer)
					{
						//filter combo
						List<SetDescriptor> viewerContent = new ArrayList<SetDescriptor>();

						ConnectionEditPart ep = (ConnectionEditPart) getHost();

						for (SetDescriptor element : ((IContainer) request.getExtendedData().get(TargetLinkDndEditPolicy.EXT_TARGET_CONTAINER)).getSetDescriptor())
						{

							if (((View) ep.getModel()).getType().equals("targetDataSetLink"))
							{
								DataSet sourceDataSet = (DataSet) ((View) ep.getModel()).getElement();
								// get all mapping to this target container
								SetDescriptor curSet = element;

								HashSet<DataSet> usedDataSets = new HashSet<DataSet>();

								for (ILogicalField f : ((IContainer) curSet.eContainer()).getLogicalField())
								{
									Expression e = f.getExpression(curSet);
									if (e != null)
									{
										for (RSourceItem s : ((RExpression) e.getMapReference()).getSourceRef())
										{
											if (s instanceof RLogicalField)
											{
												usedDataSets.add(((IContainer) ((RLogicalField) s).getDataModel().eContainer()).getDataset());
											}
										}
									}
								}

								if (usedDataSets.contains(sourceDataSet))
								{
									viewerContent.add(element);
								}

							}
							else if (((View) ep.getModel()).getType().equals("targetLink"))
							{
								IContainer targetContainer = (IContainer) ((IGraphicalEditPart) ((ConnectionEditPart) getHost()).getTarget()).resolveSemanticElement();

								// get all mapping to this target container
								SetDescriptor curSet = element;

								HashSet<DataSet> usedDataSets = new HashSet<DataSet>();

								for (ILogicalField f : ((IContainer) curSet.eContainer()).getLogicalField())
								{
									Expression e = f.getExpression(curSet);
									if (e != null)
									{
										for (RSourceItem s : ((RExpression) e.getMapReference()).getSourceRef())
										{
											if (s instanceof RLogicalField)
											{
												usedDataSets.add(((IContainer) ((RLogicalField) s).getDataModel().eContainer()).getDataset());
											}
										}
									}
								}

								if (usedDataSets.contains(targetContainer.getDataset()))
								{
									viewerContent.add(element);
								}

							}
							else if (((View) ep.getModel()).getType().equals("targetSetLink"))
							{
								if (((View) ep.getModel()).getElement() == element)
								{
									viewerContent.add(element);
								}
							}
							else
							{
								viewerContent.add(element);
							}
						}

						v.setInput(viewerContent);
						if (!viewerContent.isEmpty())
							v.setSelection(new StructuredSelection(viewerContent.get(0)));
					}

					// The combo is enabled only when there is more than one descriptor to choose
					// from.
					cbo.setEnabled(((List<?>) v.getInput()).size() > 1);

					// Choosing source disables the mapped-fields checkbox and the combo, since
					// both apply only to target initialisation. Each listener also handles
					// deselection, because SWT sends a selection event to the radio button being
					// cleared as well.
					bSource.addSelectionListener(new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent e)
						{
							if (((Button) e.widget).getSelection())
							{
								request.getExtendedData().put(EXT_INIT_TYPE, EXT_INIT_FROM_SOURCE);
								b.setEnabled(false);
								cbo.setEnabled(false);
							}
							else
							{
								request.getExtendedData().put(EXT_INIT_TYPE, EXT_INIT_FROM_TARGET);
								b.setEnabled(true);
								if (cbo.getItemCount() > 1)
									cbo.setEnabled(true);
							}
						}
					});

					bTarget.addSelectionListener(new SelectionAdapter()
					{
						public void widgetSelected(SelectionEvent e)
						{
							if (((Button) e.widget).getSelection())
							{
								request.getExtendedData().put(EXT_INIT_TYPE, EXT_INIT_FROM_TARGET);
								b.setEnabled(true);
								if (cbo.getItemCount() > 1)
									cbo.setEnabled(true);
							}
							else
							{
								request.getExtendedData().put(EXT_INIT_TYPE, EXT_INIT_FROM_SOURCE);
								b.setEnabled(false);
								cbo.setEnabled(false);
							}
						}
					});

					return c;
				}
			};
			popup.create();
			// The stored location is relative to the viewer control, so it is converted to display
			// coordinates before the shell is moved.
			Point pt = (Point) request.getExtendedData().get(EXT_LOCATION);
			popup.getShell().setLocation(getHost().getViewer().getControl().toDisplay(pt.x, pt.y));
			if (popup.open() == Window.OK)
			{
				// This is the link's source-end element, stored in getDropObjectsCommand; its
				// container is expected to be the Map.
				EObject source = (EObject) request.getExtendedData().get(EXT_TARGET_CONTAINER);
				Map map = (Map) source.eContainer();

				// Sends the prepared request to the map's edit part, so the diagram's own creation
				// policies build the query. The resulting command is kept for undo and redo.
				EditPart mep = ((IGraphicalEditPart) ((ConnectionEditPart) getHost()).getTarget()).findEditPart(getHost().getRoot(), map);
				createCommand = mep.getCommand(request);
				createCommand.execute();

				return CommandResult.newOKCommandResult();
			}
			return CommandResult.newCancelledCommandResult();
		}

		@Override
		protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
		{
			// After a cancelled dialog createCommand is null, so redo and undo do nothing and
			// still report OK.
			if (createCommand != null)
				createCommand.redo();
			return CommandResult.newOKCommandResult();
		}

		@Override
		protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
		{
			if (createCommand != null)
				createCommand.undo();
			return CommandResult.newOKCommandResult();
		}

		/**
		 * Always executable, because the real decision is made in the dialog at execution time.
		 */
		@Override
		public boolean canExecute()
		{
			return true;
		}

		@Override
		public boolean canRedo()
		{
			return true;
		}

		@Override
		public boolean canUndo()
		{
			return true;
		}

	}

	/**
	 * For a View host of any type other than the three target link types, null is returned for
	 * every request, which disables this policy there; non-View models fall through to the
	 * superclass.
	 */
	@Override
	public Command getCommand(Request request)
	{
		Object o = getHost().getModel();
		if (o instanceof View && !"targetLink".equals(((View) o).getType()) && !"targetDataSetLink".equals(((View) o).getType()) && !"targetSetLink".equals(((View) o).getType()))
			return null;
		return super.getCommand(request);
	}

	@Override
	public Command getDropObjectsCommand(final DropObjectsRequest request)
	{

		// Reset first so callers see false unless this drop is accepted below.
		request.getExtendedData().put(EXT_HANDLED, false);

		// use the first metadata node among the dropped objects
		MdNode droppedNode = null;

		for (Object object : request.getObjects())
		{
			if (object instanceof MdNode)
			{
				droppedNode = (MdNode) object;
				break;
			}
		}

		// Only staging nodes are handled; anything else returns null with EXT_HANDLED still false.
		if (droppedNode != null && droppedNode.getMappingType().contains(MappingType.STAGING))
		{

			// Both ends are resolved to semantic elements; the Map is taken as the container of
			// the source end.
			EObject source = ((IGraphicalEditPart) ((ConnectionEditPart) getHost()).getSource()).resolveSemanticElement();
			EObject target = ((IGraphicalEditPart) ((ConnectionEditPart) getHost()).getTarget()).resolveSemanticElement();
			Map map = (Map) source.eContainer();

			EditPart mep = ((IGraphicalEditPart) ((ConnectionEditPart) getHost()).getTarget()).findEditPart(getHost().getRoot(), map);

			// Describes a Query_2001 element shown as a Node, using its semantic hint and the map
			// edit part's preferences hint.
			CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(new CreateElementRequestAdapter(new CreateElementRequest(MapElementTypes.Query_2001)), Node.class, ((IHintedType) MapElementTypes.Query_2001).getSemanticHint(), ((GraphicalEditPart) mep).getDiagramPreferencesHint());

			CreateViewAndElementRequest req = new CreateViewAndElementRequest(viewDescriptor);
			req.getExtendedData().put("ref", droppedNode);
			req.setLocation(request.getLocation());
			// The target end goes under EXT_SOURCE_CONTAINER and the source end under
			// EXT_TARGET_CONTAINER; the popup relies on the latter being the IContainer whose
			// descriptors it lists.
			req.getExtendedData().put(EXT_SOURCE_CONTAINER, target);
			req.getExtendedData().put(EXT_TARGET_CONTAINER, source);
			req.getExtendedData().put(EXT_LOCATION, request.getLocation());

			request.getExtendedData().put(EXT_HANDLED, true);

			// On a set link, the host's object preselects the descriptor; if fetching it throws,
			// the trace is printed and the drop goes on without a preset.
			if ("targetSetLink".equals(((View) getHost().getModel()).getType()))
			{
				try
				{
					req.getExtendedData().put(EXT_TARGET_SET_DESCRIPTOR, getHostObject());
				} catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}

			CompoundCommand cc = new CompoundCommand();

			// The GMF command is wrapped in ICommandProxy so GEF can run it; the compound holds
			// this single entry.
			cc.add(new ICommandProxy(new QueryMappingPopupCommand("", req)));

			return cc;

		}
		return null;

	}

	@Override
	public void showTargetFeedback(Request request)
	{
		// Highlights only when the request yields an executable command.
		Command c = getCommand(request);

		if (c != null && c.canExecute())
		{
			// revertColor also marks "already highlighted", so repeated calls during one drag
			// capture the original colour and opacity only once.
			if (revertColor == null)
			{
				revertColor = getHostFigure().getForegroundColor();
				opacity = getHostFigure().isOpaque();
				getHostFigure().setForegroundColor(MapDiagramEditorPlugin.getInstance().mixColors(ColorConstants.gray, revertColor));
				getHostFigure().setOpaque(true);
			}
		}
	}

	@Override
	public void eraseTargetFeedback(Request request)
	{
		// Restores only when a highlight is active, then clears revertColor so the next highlight
		// saves fresh values.
		if (revertColor != null)
		{
			getHostFigure().setForegroundColor(revertColor);
			getHostFigure().setOpaque(opacity);
			revertColor = null;
		}
	}

	/**
	 * Translucent band drawn over the link on the primary layer while a staging node is dragged;
	 * null when not shown.
	 */
	private IFigure feedbackFig;

	@Override
	public void showSourceFeedback(Request request)
	{
		// Unlike getCommand, this check also excludes targetLink hosts, as well as join links and
		// hidden figures.
		if (request instanceof CreateViewAndElementRequest && getHostFigure().isVisible() && !"joinLink".equals(((IGraphicalEditPart) getHost()).getNotationView().getType()) && !"joinDeductedLink".equals(((IGraphicalEditPart) getHost()).getNotationView().getType()) && !"targetLink".equals(((IGraphicalEditPart) getHost()).getNotationView().getType()))
		{
			Object o = ((CreateViewAndElementRequest) request).getExtendedData().get("ref");
			// The dragged node must have a non-null level and a staging mapping type.
			if (o instanceof MdNode && ((MdNode) o).getLevel() != null && ((MdNode) o).getMappingType().contains(MappingType.STAGING))
			{

				// Created once per drag; later calls do nothing until eraseSourceFeedback removes
				// it.
				if (feedbackFig == null)
				{
					createFeedbackFigure();

					LayerManager manager = (LayerManager) getHost().getViewer().getEditPartRegistry().get(LayerManager.ID);
					IFigure f = manager.getLayer("Primary Layer");
					f.add(feedbackFig);
				}
			}
		}
	}

	@Override
	public void deactivate()
	{
		// Stops following the link's points and detaches any overlay before the superclass
		// deactivates.
		getHostFigure().removePropertyChangeListener("points", this);

		if (feedbackFig != null && feedbackFig.getParent() != null)
		{
			feedbackFig.getParent().remove(feedbackFig);
			feedbackFig = null;
		}
		super.deactivate();
	}

	@Override
	public void activate()
	{
		super.activate();
		// Listens to "points" so the overlay moves whenever the link is rerouted.
		getHostFigure().addPropertyChangeListener("points", this);
	}

	/**
	 * Builds a band 10 units thick along the straight line from the link's first point to its
	 * last, ignoring any bends. Example: first (0,0) and last (100,0) give dx=-1 and dy=0 after
	 * normalising, so px=0 and py=-5, which yields corners (0,-5), (100,-5), (100,5) and (0,5).
	 */
	private void updateFeedbackPoints()
	{

		if (feedbackFig != null)
		{
			// Draw a polygon
			PointList hostPoints = ((Polyline) getHostFigure()).getPoints().getCopy();

			float x0 = hostPoints.getFirstPoint().x;
			float y0 = hostPoints.getFirstPoint().y;
			float x1 = hostPoints.getLastPoint().x;
			float y1 = hostPoints.getLastPoint().y;
			float dx = hostPoints.getFirstPoint().x - hostPoints.getLastPoint().x;
			float dy = hostPoints.getFirstPoint().y - hostPoints.getLastPoint().y;

			double linelength = Math.sqrt(dx * dx + dy * dy);
			dx = (float) (dx / linelength);
			dy = (float) (dy / linelength);

			// scale to "thickness" units
			float thickness = 10f;
			float px = 0.5f * thickness * -dy;
			float py = 0.5f * thickness * dx;

			PointList pl = new PointList();
			pl.addPoint(new Point(x0 + px, y0 + py));
			pl.addPoint(new Point(x1 + px, y1 + py));
			pl.addPoint(new Point(x1 - px, y1 - py));
			pl.addPoint(new Point(x0 - px, y0 - py));

			((Polygon) feedbackFig).setPoints(pl);
		}
	}

	private void createFeedbackFigure()
	{
		PointList hostPoints = ((Polyline) getHostFigure()).getPoints().getCopy();
		getHostFigure().translateToAbsolute(hostPoints);

		// Painted at alpha 150 of 255, so the link stays visible underneath.
		Polygon figure = new Polygon() { public void paintFigure(org.eclipse.draw2d.Graphics g) { g.setAlpha(150); super.paintFigure(g); } };

		// The fill colour comes from the Appearance.targetColorLight preference and is obtained
		// through the Activator's colour lookup.
		RGB color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColorLight");

		figure.setBackgroundColor(Activator.getDefault().getColor(color));
		figure.setFill(true);
		figure.setOutline(false);

		feedbackFig = figure;

		// The geometry is set immediately so the band appears correctly before any points change.
		updateFeedbackPoints();

	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// Fires for the host's "points" changes; it has no effect while no overlay exists.
		updateFeedbackPoints();
	}

	@Override
	public void eraseSourceFeedback(Request request)
	{
		// Removes the overlay from the primary layer and nulls it, so the next drag creates a new
		// one.
		if (feedbackFig != null && feedbackFig.getParent() != null)
		{
			LayerManager manager = (LayerManager) getHost().getViewer().getEditPartRegistry().get(LayerManager.ID);
			IFigure f = manager.getLayer("Primary Layer");
			f.remove(feedbackFig);
			feedbackFig = null;
		}
	}
}
