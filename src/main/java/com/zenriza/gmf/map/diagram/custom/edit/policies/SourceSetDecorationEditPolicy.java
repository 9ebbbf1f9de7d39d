/*
 * Draws translucent, rounded hulls on the customSetLayer layer around the diagram children that
 * make up each sub source set of the map's source sets. refresh() rebuilds everything. For each
 * SubSourceSet it collects the matching child parts and gathers points from their absolute bounds.
 * It runs quickHull, converts the points to layer coordinates and rounds the corners with Bezier
 * segments before creating the polygon. Identical part groups share one polygon, while each new
 * group a part joins widens that part's margin through offsetCount. setCurrentSourceSet() hides
 * hulls unrelated to a chosen target container, and getPolygon() looks up hulls built by the last
 * refresh.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.DatastoreViewEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.util.SourceSetHelper;
import com.zenriza.map.util.SourceSetHelper.SubSourceSet;
import com.zenriza.ui.custom.out.Activator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

public class SourceSetDecorationEditPolicy extends AbstractPolygonDecorationEditPolicy
{
    public static final String SOURCESET_FEEDBACK_ROLE = "sourceSet.role";

    /**
     * Alpha out of 255, applied while painting in createPolygon so the parts under the fill remain
     * visible.
     */
    private static final int ALPHA = 35;
    /**
     * Weak, so a removed container does not stay reachable. When null, no polygon is hidden.
     */
    private WeakReference<IContainer> currentTargetContainer = null;
    /**
     * Filled during refresh. Several SubSourceSets may map to the same Polygon instance.
     */
    private HashMap<SubSourceSet,Polygon> polygons = new HashMap<>();
    /**
     * Number of distinct part groups each part has joined in the current refresh. getAllPoints
     * scales that part's margin by it, and it is cleared together with the figures.
     */
    private WeakHashMap<IGraphicalEditPart, Integer> offsetCount = new WeakHashMap<>();
    
    /**
     * Each part must already have an offsetCount entry, or unboxing factor fails. Bounds
     * (100,50,80,40) with count 2 widen by 30 on each side to (70,20,140,100), giving corners
     * (70,20), (210,20), (210,120) and (70,120). For an inheritance join only the center is used.
     * The points are added to allPoints and also returned alone; because both are sets, duplicates
     * collapse.
     */
    private Set<Point> getAllPoints(Collection<IGraphicalEditPart> curEpList,Set<Point> allPoints) // would be nice to have the modelObject passed in as well
    {
        Set<Point> l = new HashSet<Point>();
        for(IGraphicalEditPart child :curEpList) {
            // getCopy keeps translateToAbsolute from changing the figure's own bounds.
            Rectangle bounds = child.getFigure().getBounds().getCopy(); // use absolute bounds
            child.getFigure().translateToAbsolute(bounds);
            Integer factor = offsetCount.get(child);
            if(child instanceof JoinEditPart&&((Join)(((JoinEditPart)child).resolveSemanticElement())).isInheritance())
            {
                bounds.expand(15,15);
                l.add(new Point(bounds.x+bounds.width/2,(bounds.y+bounds.height/2))); // center
            }
            else
            {
                bounds.expand(15*factor,15*factor);
                l.add(new Point(bounds.x,bounds.y)); // top left
                l.add(new Point(bounds.x+bounds.width,bounds.y)); // top right
                l.add(new Point(bounds.x+bounds.width,bounds.y+bounds.height)); // bottom right
                l.add(new Point(bounds.x,bounds.y+bounds.height)); // bottom left
            }
        }
        allPoints.addAll(l);
        return l;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void clearFigures(){
        // Resets the per-refresh state together with the drawn figures, so offset counts start
        // from zero on every refresh.
        polygons.clear();
        offsetCount.clear();
        super.clearFigures();
    }

    @Override
    public void deactivate()
    {
        polygons.clear();
        offsetCount.clear();
        super.deactivate();
    }

    protected boolean isEnabled()
    {
        return MapPreferenceConstants.getBoolean("mapShowSourceSet");
    }

    @Override
    @SuppressWarnings("deprecation")
    public void refresh()
    {
        // An inactive host leaves existing figures untouched. When the preference is off, figures
        // are cleared but none are drawn.
        if (!getHost().isActive())  {
            return;
        }
        clearFigures();
         
        if (!isEnabled())
        {
            return;
        }
        
        Map map = (Map)((IGraphicalEditPart)getHost()).resolveSemanticElement();
        HashMap<SubSourceSet,Set<IGraphicalEditPart>> subsetEditPartsMap = new HashMap<>();
        HashMap<Set<Point>,IFigure> basePointsSet = new HashMap<Set<Point>,IFigure>();
        Set<Point> ALL_POINTS = new HashSet<>();
        for (RSourceSet ds : ((RMap)map.getMapReference()).getSourceSetRef())
        {
            for (SubSourceSet sss : SourceSetHelper.computeSubSourceSets(ds)) // use a map so that we keep using the same set
            {  
                // An equal part set from an earlier SubSourceSet is reused as the same instance.
                // Only a new group increments offsetCount for its parts, so a part's second
                // distinct group is hulled with factor 2, 30 pixels out instead of 15.
                Set<IGraphicalEditPart> setEp = findEditParts(sss);
                boolean listEpFound = false;
                for(Set<IGraphicalEditPart> s : subsetEditPartsMap.values())
                {
                	if(s.equals(setEp))
                	{
                		setEp = s;
                		subsetEditPartsMap.put(sss,s);
                		listEpFound = true;
	                	break;
                	}
                }
                if(!listEpFound){
                	subsetEditPartsMap.put(sss,setEp);
	                for(IGraphicalEditPart ep : setEp)
	                {
	                    if(offsetCount.get(ep)==null){
	                        offsetCount.put(ep,1);
	                    }
	                    else
	                    {
	                        offsetCount.put(ep,offsetCount.get(ep)+1);
	                    }
	                }
                }
                
                Set<Point> points = getAllPoints(setEp,ALL_POINTS);
                IFigure polygon = null;
                boolean polyExists =false;
                // Only a reused part set can reproduce an earlier point set. If a later group
                // raised the count of one of its parts, the points differ and a new polygon is
                // drawn instead of sharing the old one.
                if(listEpFound){
                	polyExists = basePointsSet.keySet().contains(points);
                }
                if (!polyExists)
                {
                    // The points go through quickHull. Each result is copied before being
                    // converted into customSetLayer coordinates, so the hull points themselves
                    // stay absolute.
                    List<Point> pointList = quickHull(new ArrayList<Point>(points));
                    PointList pl = new PointList();
                    for(Point pt:pointList)
                    {
                        Point p = pt.getCopy(); // use absolute bounds
                        getLayer("customSetLayer").translateToRelative(p);
                        pl.addPoint(p);
                    }
                    final Point ref = pl.getBounds().getCenter();
                    Collections.sort(pointList, new Comparator<Point>() {
                        @Override
                        public int compare(Point o1, Point o2) {
                            double aTanA = Math.atan2(o1.y - ref.y, o1.x - ref.x);
                            double aTanB = Math.atan2(o2.y - ref.y, o2.x - ref.x);
                            if (aTanA < aTanB)
                                return -1;
                            if (aTanB < aTanA)
                                return 1;
                            return 0;
                        }
                    });
                    PointList re = new PointList();
                    // For each i, the corner at i+1 is rounded between its neighbours at i and
                    // i+2, wrapping around. With three points A, B and C, the corners handled are
                    // B, C and then A.
                    for(int i =0;i<pl.size();i++)
                    {
                        Point next = pl.getPoint(i);
                        Point cur = pl.getPoint((i+1)%pointList.size());
                        Point prev = pl.getPoint((i+2)%pointList.size());
                        PrecisionPoint prevCircleinter = circleInter(cur,cur,next);
                        PrecisionPoint nextCircleinter =circleInter(cur,cur,prev);
                        re.addAll(generateCubicBezier(new PrecisionPoint(
                                prevCircleinter),
                                new PrecisionPoint(cur),
                                new PrecisionPoint(cur),
                                new PrecisionPoint(nextCircleinter)
                                ));
                    }
                    // createPolygon styles the figure; addPolygon and adding it to the layer get
                    // it drawn. basePointsSet keys the polygon by its point set so an equal group
                    // can reuse it.
                    polygon = createPolygon(re);
                    addPolygon(polygon);
                    basePointsSet.put(points,polygon);
                    polygons.put(sss,(Polygon)polygon);
                    getLayer("customSetLayer").add(polygon);
                }
                else
                {
                    polygon = basePointsSet.get(points);
                    polygons.put(sss, (Polygon)polygon);
                }
            }

        }
        // A polygon shared by several SubSourceSets stays visible when any of them targets the
        // container, and all others are hidden. With no container, or one that has been collected,
        // nothing is hidden.
        if(currentTargetContainer!=null)
        {
            IContainer c = currentTargetContainer.get();
            if(c!=null) {
                HashSet<IFigure> visiblePolygon = new HashSet<IFigure>();
                for(SubSourceSet s:polygons.keySet())
                {
                    if (s.getSourceSet().getTargetSet().getContainerModel().contains(c))
                    {
                        visiblePolygon.add(polygons.get(s));
                    }
                }
                for(Polygon p:polygons.values())
                {
                    if(!visiblePolygon.contains(p))
                    {
                        p.setVisible(false);
                    }
                }
            }
        }

        // Refresh the target set links of the children
        for(Object o : getHost().getChildren())
        {
            if(o instanceof IGraphicalEditPart)
            {
                // The connections are copied before refreshing, so changes to the live list during
                // refresh do not affect the loop. Only links whose view type is targetSetLink are
                // refreshed.
                List l = new ArrayList();
                l.addAll(((IGraphicalEditPart)o).getTargetConnections());
                for(Object c : l)
                {
                    if(c instanceof LinkEditPart && "targetSetLink"
                            .equals(((LinkEditPart)c).getNotationView().getType()))
                    {
                        ((LinkEditPart)c).refresh();
                    }
                }
            }
        }
    }

    private Set<IGraphicalEditPart> findEditParts(SubSourceSet sourceSet)
    {
        // Picks container, join and filter children whose semantic element is one of the sub
        // source set's containers or clause elements. A datastore view part passes only if its
        // field is a source field read by a mapped target field, or an ancestor of one. Those
        // source fields are gathered once, when the first datastore view is met.
        HashSet<ILogicalField> targetSourceFields = null;
        Set<IGraphicalEditPart> curEpList = new HashSet<IGraphicalEditPart>();
        for(Object ep : ((IGraphicalEditPart)getHost()).getChildren()) {
            if(ep instanceof ContainerEditPart || ep instanceof JoinEditPart || ep instanceof FilterEditPart ){
                IGraphicalEditPart child = (IGraphicalEditPart) ep;
                EObject semObject = child.resolveSemanticElement();
                if(sourceSet.getContainers().contains(semObject)
                        || sourceSet.getClause().contains(semObject)
                        )
                {
                    if(child instanceof DatastoreViewEditPart) {
                        if (targetSourceFields == null)
                        {
                            targetSourceFields = new HashSet<>();
                            for (IContainer c : sourceSet.getSourceSet().getTargetSet().getContainerModel())
                            {
                                for (ILogicalField f : c.getLogicalField())
                                {
                                    if(f.isMapped())
                                    {
                                        for(Expression ex:f.getExpression())
                                        {
                                            for(RSourceItem i:((RExpression)ex.getMapReference()).getSourceRef())
                                            {
                                                if(i instanceof RLogicalField)
                                                {
                                                    targetSourceFields.add((ILogicalField) i.getDataModel());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        NodeView view =(NodeView)((IGraphicalEditPart)child).getModel();
                        ILogicalField obj = (ILogicalField)view.getSubElement();
                        // necessary when the field is a mapped source field or one of their parents
                        boolean necessary = false;
                        // Builds each source field's chain of Field parents and tests the view's
                        // field against it. A source field that is not a Field gives an empty
                        // chain and never matches.
                        for(ILogicalField f : targetSourceFields)
                        {
                            List<ILogicalField> subsetHierachy = new ArrayList<ILogicalField>();
                            Field _current = f instanceof Field ? (Field)f : null;
                            while(_current != null){
                                subsetHierachy.add(_current);
                                _current = _current.getParent();
                            }
                            if(subsetHierachy.contains(obj))
                            {
                                necessary = true;
                                break;
                            }
                        }
                        if(!necessary)
                        {
                            continue;
                        }
                    }
                    curEpList.add(child);
                }
            }
        }
        return curEpList;
    }

    /**
     * Samples a quadratic Bezier with control point cur at t = 0.01, 0.11 and so on up to 0.91,
     * giving ten points. Neither prev nor next is hit exactly.
     */
    private PointList generateBezier(Point prev, Point cur,Point next)
    {
        PointList l = new PointList();
        for(double t = .01;t<1;t+=.1)
        {
            // Get absolute coordinates of bezier curve points
            double x = (1-t)*(((1-t)*prev.x + t*cur.x)) + t*(((1-t)*cur.x + t*next.x));
            double y = (1-t)*(((1-t)*prev.y+ t*cur.y)) + t*(((1-t)*cur.y + t*next.y));
            l.addPoint(new PrecisionPoint(x,y));
        }
        return l;
    }
    
    @Override
    protected IFigure createPolygon(PointList points)
    {
        // paintFigure sets ALPHA on the Graphics before painting, so fill and outline are both
        // translucent. Both use the Appearance.sourceColor preference.
        Polygon polygon = new Polygon() { public void paintFigure(org.eclipse.draw2d.Graphics g) { g.setAlpha(ALPHA); super.paintFigure(g); } };
        polygon.setPoints(points);
        RGB color =PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance()
                .getPreferenceStore(),"Appearance.sourceColor");
        polygon.setForegroundColor(Activator.getDefault().getColor(color));
        polygon.setBackgroundColor(Activator.getDefault().getColor(color));
        polygon.setFill(true);
        polygon.setLineWidth(2);
        return polygon;
    }

    @Override
    protected Adapter createSemanticAdapter()
    {
        return null;
    }

    /**
     * Only shows the polygons of source sets whose target set contains the given container.
     */
    public void setCurrentSourceSet(IContainer currentTargetContainer)
    {
        this.currentTargetContainer = new WeakReference<IContainer>(currentTargetContainer);
        // A null argument stores a reference to null, which refresh treats like no container, so
        // all polygons stay visible.
        refresh();
    }

    public Polygon getPolygon(RSourceSet rs, SetDescriptor desc)
    {
        // Matches by identity on both the descriptor and the source set. It returns null when no
        // refresh has produced a match, including after clearFigures or deactivate.
        for(SubSourceSet sss:polygons.keySet()) 
        {
            if(sss.getDesc()==desc&&sss.getSourceSet()==rs)
            {
                return polygons.get(sss);
            }
        }
        return null;
    }
}
