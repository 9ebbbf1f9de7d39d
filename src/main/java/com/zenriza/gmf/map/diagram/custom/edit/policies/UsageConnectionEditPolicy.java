/*
 * Draws dashed usage connections between the field-like parts the user has selected and the parts
 * whose values feed them or use them, and highlights the parts reached indirectly. A selection
 * change, a change to the show-usage preference, or a change to usage or source references in the
 * map's reference model makes the policy rebuild everything. Each rebuild runs hideFigures, then
 * computeUsageGraph, then showFigures. computeUsageGraph walks references upward through
 * buildGraphBranchAsc and buildGraphBranchAsc4Src, and downward through buildGraphBranchDesc, into
 * a shared list of edit-part pairs. It turns each pair into a connection and fills the descendant
 * and ascendant lists that showFigures colours and hideFigures restores.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.ui.custom.out.Activator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Installed on the diagram part whose semantic element is a Map, because activate and deactivate
 * cast that element to Map to reach its RMap reference.
 */
public class UsageConnectionEditPolicy extends GraphicalEditPolicy implements ISelectionChangedListener, IPropertyChangeListener {
    /**
     * Half the side of the 6x6 square that bounds the circle drawn at each connection's target
     * end.
     */
    public static final int CIRCLE_CONNECTION_DECORATION_RADIUS = 3;

    public static final String USAGE_DATA_ROLE = "com.zenriza.gmf.map.diagram.custom.edit.policies.USAGE_DATA_ROLE";

    /**
     * Anchors a connection on the left or right edge of the enclosing container figure rather than
     * on the owner itself. A hidden field falls back to its nearest visible parent field for its
     * reference point.
     */
    private class CustomAcnhor extends ChopboxAnchor {
        private GraphicalEditPart containerEp;
        private GraphicalEditPart fieldParentVisible;

        CustomAcnhor (GraphicalEditPart owner)
        {
            super ( owner.getFigure() );
            // Find the parent container
            GraphicalEditPart ep = owner;
            // The owner counts as its own container when it is a clause, variable, input parameter
            // or container part. No root check stops the walk, so every owner passed in must sit
            // under one of these four types.
            while (!(ep instanceof ContainerEditPart) &&
                   !(ep instanceof ClauseEditPart) &&
                   !(ep instanceof VariableEditPart) &&
                   !(ep instanceof InputParameterEditPart)) {
                ep = (GraphicalEditPart) ep.getParent();
            }
            containerEp = ep;


            if (owner instanceof FieldEditPart) {
                final boolean ownerVisible = ((FieldEditPart) owner).getFigure().isVisible();
                if (!ownerVisible) {
                    // Hidden field: anchor on the nearest visible parent field instead
                    Field field = (Field) ((FieldEditPart) owner).resolveSemanticElement();
                    // The walk starts from the parent field, because the owner itself is already
                    // known to be hidden.
                    field = field.getParent();
                    GraphicalEditPart parentEp1 = null;
                    while (field != null) {
                        parentEp1 = (GraphicalEditPart) ((FieldEditPart) owner).findEditPart(owner.getParent(), field);
                        // The walk stops at the first visible ancestor, or at an ancestor that has
                        // no edit part. When every ancestor found is hidden, the topmost one found
                        // is kept.
                        if (parentEp1 == null || parentEp1.getFigure().isVisible()) {
                            break;
                        }
                        field = field.getParent();
                    }

                    if (parentEp1 != null)
                        fieldParentVisible = parentEp1;
                }
            }
        }
        @Override
        public IFigure getOwner()
        {
            // Visibility is checked on every call, so the anchor moves back to the field's own
            // figure once that figure becomes visible again.
            if (!super.getOwner().isVisible() && fieldParentVisible != null) {
                return fieldParentVisible.getFigure();
            }

            return  super.getOwner();
        }

        @Override
        public Point getLocation(Point reference) {
            Point pt = super.getLocation(reference);
            // Both coordinates of pt are overwritten below, so the result depends only on the
            // container bounds and the owner's centre.
            getOwner().translateToAbsolute(pt);
            // The bounds are copied before translating so that the container figure's own bounds
            // are not changed.
            Rectangle bounds = containerEp.getFigure().getBounds().getCopy();
            containerEp.getFigure().translateToAbsolute(bounds);

            Point center = getReferencePoint().getCopy();
            // The reference point is the owner's centre in absolute coordinates. For example, with
            // container x=100 and width=50, owner centre x=120 and reference x=300, the point goes
            // on the right edge at x=150.
            if (reference.x>= center.x)
                pt.x = bounds.x + bounds.width;
            else
                pt.x = bounds.x;

            // The owner's centre height is clamped into the container's vertical range. For
            // example, with container y=40 and height=60, a centre at y=120 becomes y=100.
            pt.y = center.y;
            if (pt.y < bounds.y)
                pt.y = bounds.y;
            else if (pt.y> bounds.y + bounds.height)
                pt.y = bounds.y + bounds.height;

            return pt;
        }
    }

    /**
     * Holds the connections built by the last computation, which showFigures adds to GEF's
     * connection layer and hideFigures removes from it.
     */
    private List<IFigure> figures = new ArrayList<IFigure>();
    /**
     * Holds the semantic items of the parts that were selected when the last computation ran.
     */
    private List<WeakReference<MapModelItem>> currentSelectedRef = new ArrayList<WeakReference<MapModelItem>>();
    /**
     * Lists the parts reached downward beyond the first hop, which are painted with the target
     * colour. They are held weakly, and a collected entry is skipped.
     */
    private List<WeakReference<IGraphicalEditPart>> currentDescendant = new ArrayList<WeakReference<IGraphicalEditPart>>();;

    /**
     * Lists the parts reached upward beyond the first hop, which are painted with the source
     * colour.
     */
    private List<WeakReference<IGraphicalEditPart>> currentAscendant = new ArrayList<WeakReference<IGraphicalEditPart>>();;

    /**
     * Attached to the map's RMap in activate. As an EContentAdapter it follows contained reference
     * objects as well.
     */
    private EContentAdapter refAdapter = new EContentAdapter() {

        @Override
        public void notifyChanged(Notification notification) {
            // The superclass call must run first, because it attaches this adapter to added
            // content and detaches it from removed content.
            super.notifyChanged(notification);

            boolean refresh = false;

            // Only changes to a usage's source references, or to a source item's usages, can
            // change which connections appear.
            if (notification.getFeature() == RefPackage.eINSTANCE.getRUsage_SourceRef() ||
                notification.getFeature() == RefPackage.eINSTANCE.getRSourceItem_Usage()) {
                refresh = true;
            }

            if (refresh) {
                hideFigures();
                computeUsageGraph();
                showFigures();
            }
        }
    };

    /**
     * Rebuilds every list from scratch. The old lists are cleared at the start, so hideFigures
     * must already have undone the previous highlights.
     */
    private void computeUsageGraph ()
    {
        currentDescendant.clear();
        currentAscendant.clear();
        currentSelectedRef.clear();
        figures.clear();

        // When the preference is off, all lists stay empty, and showFigures then adds and colours
        // nothing.
        if (! isEnabled())
            return;


        List<IGraphicalEditPart[]> edges = new ArrayList<IGraphicalEditPart[]>();
        Graph graph = new Graph();
        for (Object o : getHost().getViewer().getSelectedEditParts()) {
            // Only these four kinds of selected part start a walk. Any other selected parts are
            // ignored.
            if ( (o instanceof LogicalFieldEditPart) || (o instanceof InputParameterEditPart) || (o instanceof VariableEditPart) ||
                 (o instanceof ComputedFieldEditPart) ) {
                 graph.createVertice(o);
                 // Depth 0 marks the selected part itself, so its direct neighbours get
                 // connections but no highlight. Only parts two or more hops away are coloured.
                 buildGraphBranchAsc(graph, (IGraphicalEditPart) o, edges, 0);
                 buildGraphBranchDesc(graph, (IGraphicalEditPart) o, edges, 0);

                 MapModelItem model = (MapModelItem) ((IGraphicalEditPart) o).resolveSemanticElement();
                 currentSelectedRef.add(new WeakReference<MapModelItem> (model));
            }
        }
        for (IGraphicalEditPart[] edge : edges) {
            if (edge[0] instanceof LogicalFieldEditPart &&
                edge[1] instanceof LogicalFieldEditPart &&
                edge[0].getParent().getParent() == edge[1].getParent().getParent()) {
                /*  if container is the same don't display connection */
                continue;
            }
            final PolylineConnectionEx poly = new PolylineConnectionEx();
            poly.setLineWidth(1);
            poly.setForegroundColor(UsageConnectionEditPolicy.myGray);
            // The custom dash pattern draws 3 units of line, then leaves 2 units blank.
            poly.setLineStyle(SWT.LINE_CUSTOM);
            poly.setLineDash(new int[]{ 3, 2 });
            poly.setAntialias(SWT.ON);
            poly.setRoutingStyles(false,true);

            //Make the connection nice and curvy
            poly.setSmoothness(32);
            poly.setJumpLinks(false);

            // The circle decoration reads the connection's points, which is why it receives the
            // connection figure.
            poly.setTargetDecoration(new CircleDecoration (poly));

            //Define anchors for source and target
            poly.setSourceAnchor(new CustomAcnhor (edge[0]));
            poly.setTargetAnchor(new CustomAcnhor (edge[1]));

            // When the source field is hidden, the connection actually starts from a visible
            // ancestor, and a small marker at the source end shows this.
            boolean ownerVisible = edge[0].getFigure().isVisible();

            if (!ownerVisible) {
                final PolygonDecoration dec = new PolygonDecoration() {
                    @Override
                    public void setRotation(double angle) {
                        // Keep the marker's orientation fixed
                    }
                };

                // The template is a triangle spanning x from -1 to 1 with its apex at y=1, closed
                // by repeating the first point. Scaled by 7 it is 14 wide and 7 deep. Because
                // rotation is ignored, the apex always points down the screen.
                PointList points = new PointList();
                points.addPoint(-1, 0);
                points.addPoint(1, 0);
                points.addPoint(0, 1);
                points.addPoint(-1, 0);
                dec.setScale(7, 7);
                dec.setTemplate(points);
                dec.setForegroundColor(decorationColor);
                poly.setSourceDecoration(dec);
            }
            figures.add(poly);
        }
    }

    private static final Color decorationColor = new Color(null, 0, 80, 124);

    /**
     * Paints a small circle at the last point of its connection. PolylineConnection calls
     * setLocation and then setReferencePoint on its decorations.
     */
    private static class CircleDecoration extends Ellipse implements RotatableDecoration {
        private Transform transform = new Transform();
        private IFigure figure;

        public CircleDecoration(IFigure figure) {
            this.figure = figure;
        }

        public void setReferencePoint(Point p) {
            // The argument p is not read. The angle comes from the vector between the connection's
            // last point and this figure's current location, using the shared Point.SINGLETON as
            // scratch.
            Point connectionEnd = ((Connection)figure).getPoints().getPoint(((Connection)figure).getPoints().size() - 1);
            Point pt = Point.SINGLETON;
            pt.setLocation(connectionEnd);
            pt.negate().translate(getLocation());

            transform.setRotation(Math.atan2(pt.y, pt.x));

            // The corner (-3,-3) is rotated and then shifted by the translation stored in
            // setLocation. With no rotation and an end point of (50,20), the bounds are
            // (47,17,6,6), which centres the circle on the end point.
            Point corner = transform.getTransformed(new Point(-CIRCLE_CONNECTION_DECORATION_RADIUS,-CIRCLE_CONNECTION_DECORATION_RADIUS));
            Rectangle r = new Rectangle(corner.x, corner.y, CIRCLE_CONNECTION_DECORATION_RADIUS * 2, CIRCLE_CONNECTION_DECORATION_RADIUS * 2);
            setBounds(r);
        }

        @Override
        public void setLocation(Point p) {
            // The passed point is replaced by the connection's last point, and the translation is
            // stored so that setReferencePoint can place the bounds around that point.
            Point pt = ((Connection)figure).getPoints().getPoint(((Connection)figure).getPoints().size()  - 1);
            super.setLocation(new Point(pt.x, pt.y));
            transform.setTranslation(pt.x, pt.y);
        }
    }

    public final static Color myGray = new Color(null, 160, 160, 160);

    /**
     * Uses the diagram root's map mode when the host sits under a GMF diagram root, and the
     * default map mode otherwise.
     */
    protected IMapMode getMapMode() {
        RootEditPart root = getHost().getRoot();
        if (root instanceof DiagramRootEditPart) {
            DiagramRootEditPart dgrmRoot = (DiagramRootEditPart) root;
            return dgrmRoot.getMapMode();
        }
        return MapModeUtil.getMapMode();
    }

    /**
     * Follows a part's source-item usages downward. Each usage that resolves to an edit part
     * becomes a vertex, an edge, and usually an entry in the edges list.
     */
    private void buildGraphBranchDesc(Graph graph, IGraphicalEditPart o, List<IGraphicalEditPart[]> edges, int recursionLvl) {
        if (o == null)
            return;

        Vertice start = graph.getVertice(o);
        EObject eObject = o.resolveSemanticElement();
        if (eObject instanceof IReferencable) {
            RItem refItem = (RItem) ((IReferencable)eObject).getMapReference();
            if (refItem instanceof RSourceItem) {
                for (RUsage usage : ((RSourceItem)refItem).getUsage()) {
                    if (usage instanceof RExpression || usage instanceof RComputedField) {
                        MapModelItem dataItem = usage.getDataModel();
                        // An expression owned by a logical field is represented on the diagram by
                        // that field.
                        if (dataItem instanceof Expression && dataItem.eContainer() instanceof ILogicalField)
                            dataItem = (MapModelItem) dataItem.eContainer();

                        EditPart targetPart = o.findEditPart(o.getRoot(), dataItem);
                        // When a logical field has no edit part, its container's part stands in.
                        // If that also has no part, the usage is skipped.
                        if (targetPart == null && dataItem instanceof ILogicalField) {
                            dataItem =  (MapModelItem) dataItem.eContainer();
                            targetPart = o.findEditPart(o.getRoot(), dataItem);
                            if (targetPart == null)
                                continue;
                        }
                        Vertice target = null;
                        if ((target = graph.getVertice(targetPart)) == null)
                            target = graph.createVertice(targetPart);

                        graph.createEdge(start, target);
                        // An existing pair in either direction (o to targetPart or targetPart to o)
                        // suppresses the edge and stops the recursion.
                        boolean edgeExists = false;
                        for (IGraphicalEditPart[] edge: edges)
                            if ((edge[0] == targetPart && edge[1] == o) || (edge[0] == o && edge[1] == targetPart)) {
                                edgeExists = true;
                                break;
                            }

                        if (!edgeExists) {
                            if (o != null && targetPart != null)
                                edges.add(new IGraphicalEditPart[] { o, (IGraphicalEditPart) targetPart });

                            // Targets of the selected part itself are connected but not
                            // highlighted.
                            if (recursionLvl > 0)
                                currentDescendant.add(new WeakReference<IGraphicalEditPart> ((IGraphicalEditPart) targetPart));

                            // The walk goes deeper only when the usage can itself be used, meaning
                            // it is a source item or is contained in one.
                            if (usage.eContainer() instanceof RSourceItem || usage instanceof RSourceItem) {
                                buildGraphBranchDesc(graph, (IGraphicalEditPart) targetPart, edges, recursionLvl + 1);
                            }
                        }
                    } else if (usage instanceof RClause) {
                        MapModelItem dataItem = usage.getDataModel();
                        // Unlike the branch above, every expression here is replaced by its
                        // container, whatever that container is.
                        if (dataItem instanceof Expression)
                            dataItem = (MapModelItem) dataItem.eContainer();
                        EditPart targetPart = o.findEditPart(o.getRoot(), dataItem);
                        if (targetPart == null  && dataItem instanceof ILogicalField) {
                            dataItem =  (MapModelItem) dataItem.eContainer();
                            targetPart = o.findEditPart(o.getRoot(), dataItem);
                            if (targetPart == null)
                                continue;
                        }
                        Vertice target = null;
                        if ((target = graph.getVertice(targetPart)) == null)
                            target = graph.createVertice(targetPart);
                        graph.createEdge(start, target);
                        if (o != null && targetPart != null)
                            edges.add(new IGraphicalEditPart[] { o, (IGraphicalEditPart) targetPart });
                    }
                }
            }
        }
    }

    /**
     * Adds the edge from one source item's part to o and then continues upward from that source.
     * The same container fallback as the downward walk applies, and a source with no part at all
     * ends the call.
     */
    private void buildGraphBranchAsc4Src (Vertice start, RSourceItem src, Graph graph, IGraphicalEditPart o, List<IGraphicalEditPart[]> edges, int recursionLvl) {
        if (o == null)
            return;

        MapModelItem dataItem = src.getDataModel();
        EditPart sourcePart = o.findEditPart(o.getRoot(), dataItem);
        if (sourcePart == null && dataItem instanceof ILogicalField) {
            dataItem =  (MapModelItem) dataItem.eContainer();
            sourcePart = o.findEditPart(o.getRoot(), dataItem);

            if (sourcePart == null)
                return;
        }
        Vertice source = null;
        if ((source = graph.getVertice(sourcePart)) == null)
            source = graph.createVertice(sourcePart);

        graph.createEdge(source, start);
        boolean edgeExists = false;
        // Only a pair in the same direction, source to o, counts as already present. An existing
        // pair suppresses both the edge and the further upward walk from that source.
        for (IGraphicalEditPart[] edge: edges)
            if (edge[0] == sourcePart && edge[1] == o) {
                edgeExists = true;
                break;
            }

        if (!edgeExists) {
            if (o != null && sourcePart != null)
                edges.add(new IGraphicalEditPart[] { (IGraphicalEditPart) sourcePart, o });

            if (sourcePart != null) {
                buildGraphBranchAsc(graph, (IGraphicalEditPart) sourcePart, edges, recursionLvl + 1);

                if (recursionLvl > 0)
                    currentAscendant.add(new WeakReference<IGraphicalEditPart> ((IGraphicalEditPart) sourcePart));
            }
        }
    }

    /**
     * Walks upward only when the part's reference is a logical field. Any other kind of reference
     * adds no ascending edges.
     */
    private void buildGraphBranchAsc(Graph graph, IGraphicalEditPart o, List<IGraphicalEditPart[]> edges, int recursionLvl) {
        if (o == null)
            return;

        Vertice start = graph.getVertice(o);
        EObject eObject = o.resolveSemanticElement();
        if (eObject instanceof IReferencable) {
            RItem item = (RItem) ((IReferencable) eObject).getMapReference();
            if (item instanceof RLogicalField) {
                // Each expression on the field that is also a usage contributes its own source
                // items.
                for (RExpression refItem : ((RLogicalField)item).getExpressionRef()) {
                    if (refItem instanceof RUsage) {
                        for (RSourceItem src : ((RUsage)refItem).getSourceRef()) {
                            buildGraphBranchAsc4Src(start, src, graph, o, edges, recursionLvl);
                        }
                    }
                }

                // A logical field reference that is itself a usage contributes its direct source
                // items as well.
                if (item instanceof RUsage) {
                    for (RSourceItem src : ((RUsage)item).getSourceRef())
                        buildGraphBranchAsc4Src(start, src, graph, o, edges, recursionLvl);
                }
            }
        }
    }

    @Override
    public void activate() {
        super.activate();
        // The preference listener and the selection listener are registered before the adapter. A
        // failure to reach the map's reference is only printed, and the two listeners stay
        // registered.
        MapDiagramEditorPlugin.getInstance().getPreferenceStore().addPropertyChangeListener(this);
        getHost().getViewer().addSelectionChangedListener(this);
        try {
            Map map = (Map)((IGraphicalEditPart)getHost()).resolveSemanticElement();
            ((RMap)map.getMapReference()).eAdapters().add(refAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void deactivate() {
        // Failures while detaching the adapter are ignored, so deactivation always goes on to
        // remove the connections and the selection listener.
        MapDiagramEditorPlugin.getInstance().getPreferenceStore().removePropertyChangeListener(this);

        try {
            Map map = (Map)((IGraphicalEditPart)getHost()).resolveSemanticElement();
            if (map != null)
                ((RMap)map.getMapReference()).eAdapters().remove(refAdapter);
        } catch (Exception ex) {
        }
        for (final IFigure f : figures) {
            if (f.getParent() != null) {
                // Only connections still attached to a parent are removed.
                getLayer("Connection Layer").remove(f);
            }
        }
        getHost().getViewer().removeSelectionChangedListener(this);
        super.deactivate();
    }

    @Override
    public void selectionChanged(final SelectionChangedEvent event) {
        // Any selection change triggers a full rebuild, whatever was selected.
        refresh();
    }

    /**
     * The order of calls matters, because computeUsageGraph clears the lists that hideFigures
     * needs in order to restore colours.
     */
    public void refresh() {
        hideFigures();

        computeUsageGraph();
        showFigures();
    }

    private void hideFigures() {
        final RGB targetColor = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColorLight");
        for (final WeakReference<IGraphicalEditPart> ref : currentDescendant) {
            IGraphicalEditPart editPart = ref.get();
            // A part is reset only while its background still equals the target highlight colour.
            // A part recoloured by something else in between keeps its colour.
            if (editPart != null && editPart.getFigure().getBackgroundColor() != null && editPart.getFigure().getBackgroundColor().getRGB().equals(targetColor)) {
                editPart.getFigure().setBackgroundColor(ColorConstants.white);
                editPart.getFigure().setForegroundColor(ColorConstants.black);
                editPart.getFigure().setOpaque(true);
            }
        }

        // Ascending parts are restored the same way, checked against the source highlight colour.
        final RGB sourceColor = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColorLight");
        for (final WeakReference<IGraphicalEditPart> ref : currentAscendant) {
            IGraphicalEditPart editPart = ref.get();
            if (editPart != null && editPart.getFigure().getBackgroundColor() != null && editPart.getFigure().getBackgroundColor().getRGB().equals(sourceColor)) {
                editPart.getFigure().setBackgroundColor(ColorConstants.white);
                editPart.getFigure().setForegroundColor(ColorConstants.black);
                editPart.getFigure().setOpaque(true);
            }
        }

        for (final IFigure f : figures) {
            if (f.getParent() != null) {
                getLayer("Connection Layer").remove(f);
            }
        }
    }

    /**
     * Reads the same preference key that propagates through propertyChange.
     */
    protected boolean isEnabled() {
        return MapPreferenceConstants.getBoolean("mapShowUsageConnection");
    }

    private void showFigures() {
        for (IFigure f : figures) {
            getLayer("Connection Layer").add(f);
        }

        final RGB targetColor = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColorLight");
        for (final WeakReference<IGraphicalEditPart> r : currentDescendant) {
            IGraphicalEditPart editPart = r.get();
            // Container parts are never recoloured, even when the walk reached them through the
            // container fallback.
            if (editPart == null || editPart instanceof ContainerEditPart)
                continue;

            // Activator converts the preference RGB into a Color. The text is turned white so that
            // it stays readable on the highlight.
            editPart.getFigure().setBackgroundColor(Activator.getDefault().getColor(targetColor));
            editPart.getFigure().setForegroundColor(ColorConstants.white);
            editPart.getFigure().setOpaque(true);
        }

        final RGB sourceColor = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColorLight");
        for (final WeakReference<IGraphicalEditPart> r : currentAscendant) {
            IGraphicalEditPart editPart = r.get();
            if (editPart == null || editPart instanceof ContainerEditPart)
                continue;

            editPart.getFigure().setBackgroundColor(Activator.getDefault().getColor(sourceColor));
            editPart.getFigure().setForegroundColor(ColorConstants.white);
            editPart.getFigure().setOpaque(true);
        }
    }

    @Override
    public void propertyChange(final PropertyChangeEvent event) {
        // Turning the preference off makes computeUsageGraph leave every list empty, so the hide,
        // compute and show sequence removes every connection and highlight.
        if ( event.getProperty().equals("mapShowUsageConnection")) {
            hideFigures();

            computeUsageGraph();
            showFigures();
        }
    }
}
