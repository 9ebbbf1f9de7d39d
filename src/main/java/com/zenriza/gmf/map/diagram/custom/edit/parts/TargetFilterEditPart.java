package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.policies.TargetFilterItemSemanticEditPolicy;
import com.zenriza.gmf.map.diagram.custom.figures.IBlendableFigure;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceInitializer;
import com.zenriza.gmf.map.diagram.custom.tooltip.TooltipHelper;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.util.InheritanceHelper;
import com.zenriza.ui.custom.out.Activator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionDimension;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transform;
import org.eclipse.draw2d.geometry.Vector;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;

/**
 * @generated NOT
 */
public class TargetFilterEditPart extends ClauseEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2006;

	/**
	 * @generated
	 */
	protected IFigure contentPane;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	public void setParent(EditPart parent) {
		super.setParent(parent);
	}
	
	protected void relocateFigure(GraphicalEditPart anchorEditPart) {
	    EObject eo = resolveSemanticElement();
        if (anchorEditPart == null) {
            refreshBounds();
            return;
        }
        if (eo instanceof TargetFilter && eo.eContainer() instanceof IContainer && (getRoot() != null)) {
            TargetFilter f = (TargetFilter)eo;
            Point pt = null;
            Dimension sz = null;
            if (f.getLocation() == JoinLocation.TRG) {
                // Filters on the target are lined up below the container
                IContainer container = (IContainer)f.eContainer();
                int index = container.getTargetFilter().indexOf(f);
                Rectangle r = anchorEditPart.getFigure().getBounds();
                sz = getFigure().getPreferredSize(-1, -1).getCopy();
                pt = new Point(r.x+1+index*(sz.width+1), r.y+r.height);
            } else {
                if (anchorEditPart.getFigure().isVisible()) {
                    // Filters on a link are lined up along the link, starting at its last point
                    List<DataSet> hiera = new ArrayList<DataSet>();
                    if (f.getDataSet() != null)
                        hiera = InheritanceHelper.getDataSetHierarchy(f.getDataSet());
                    IContainer parent = (IContainer) f.eContainer();
                    List<TargetFilter> filters = new ArrayList<TargetFilter>();
                    for (TargetFilter tf : parent.getTargetFilter())
                        if (hiera.contains(tf.getDataSet()))
                            filters.add(tf);
                    int index = filters.indexOf(f);
                    sz = getFigure().getPreferredSize();
                    PrecisionPoint lastPoint = new PrecisionPoint(((PolylineConnection)anchorEditPart.getFigure()).getPoints().getLastPoint());
                    PrecisionPoint firstPoint = new PrecisionPoint(((PolylineConnection)anchorEditPart.getFigure()).getPoints().getFirstPoint());
                    Vector segment = new Vector(lastPoint, firstPoint);
                    if (segment.getLength() == 0) {
                        refreshBounds();
                        return;
                    }
                    Vector v = new Vector(new PrecisionPoint(0, 0), new PrecisionPoint(1, 0)); // X axis
                    double diagonale = Math.sqrt(Math.pow(sz.width,2)+Math.pow(sz.height,2));
                    Vector centerVect = new Vector(new PrecisionPoint(lastPoint.preciseX + filters.size()*diagonale/2, lastPoint.preciseY + diagonale/2), lastPoint);
                    pt = new PrecisionPoint(lastPoint);
                    pt.x = (int) (pt.x+index*(diagonale));
                    pt.x -= lastPoint.x;
                    pt.y -= lastPoint.y;
                    double mid = (diagonale*filters.size())/2.0;
                    Transform t = new Transform();
                    int sign = 1;
                    if (segment.y < 0) 
                        sign = -1;
                    // Rotate the offset to follow the link direction
                    double angle = v.getAngle(segment);
                    t.setRotation(sign*Math.toRadians(angle));
                    pt = t.getTransformed(pt);
                    centerVect = new Vector(new PrecisionPoint(t.getTransformed(centerVect.toPoint())));
                    pt.x += lastPoint.x;
                    pt.y += lastPoint.y;
                    t.setRotation(0);
                    t.setTranslation(centerVect.x, centerVect.y);
                    pt.x -= sz.width/2;
                    pt.y -= sz.height/2;
                    if (MapPreferenceInitializer.TargetFilterLocation.Target.name().equalsIgnoreCase(MapPreferenceConstants.getString("targetFilterLocation"))) {
                        // Move the filter to the other end of the link, turned by half a circle
                        pt.x -= sz.width/2;
                        pt.y -= sz.height/2;
                        t = new Transform();
                        t.setTranslation(segment.x, segment.y);
                        pt = t.getTransformed(pt);
                        double theta = Math.PI;
                        double x = (Math.cos(theta)*(pt.x-firstPoint.x+diagonale)-Math.sin(theta)*(pt.y-firstPoint.y+diagonale))+firstPoint.x;
                        double y = (Math.sin(theta)*(pt.x-firstPoint.x+diagonale)+Math.cos(theta)*(pt.y-firstPoint.y+diagonale))+firstPoint.y;
                        pt = new Point(x,y);
                        Vector normalized = segment.getDivided(-segment.getLength());
                        normalized = normalized.getMultiplied(25);
                        t.setTranslation(normalized.x, normalized.y);
                        pt = t.getTransformed(pt);
                    }
                }
            }
            if (pt != null && sz != null) {
                getFigure().translateToAbsolute(pt);
                getFigure().translateToAbsolute(sz);
                IFigure layer = getLayer(LayerConstants.PRIMARY_LAYER);
                if (layer != null)
                    layer.translateToRelative(pt);
                if (sz.isEmpty())
                    sz = getFigure().getPreferredSize(-1, -1).getCopy();
                if (layer != null)
                    getLayer(LayerConstants.PRIMARY_LAYER).translateToRelative(sz);
                if (getParent() != null)
                    ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), new Rectangle(pt, sz));
            }
        }
    }

    public TargetFilterEditPart(View view) {
		super(view);
	}

	private Set<AnchorSupport> attachedTo = new HashSet<>();
	@Override
	public void activate() {
		refreshAnchorEditPart();
		super.activate();
	}
	
	@Override
	public void deactivate() {
		attachedTo.forEach(ep -> ep.detachTargetEditPart(this));
		attachedTo.clear();
		super.deactivate();
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new TargetFilterItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	/**
     * @generated NOT
     */
    protected LayoutEditPolicy createLayoutEditPolicy() {
        org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy lep = new org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy() {
            
            protected EditPolicy createChildEditPolicy(EditPart child) {
                EditPolicy result = child.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
                if (result == null) {
                    result = new NonResizableEditPolicy();
                }
               
                return result;
            }
            
            protected Command getMoveChildrenCommand(Request request) {
                // Return null to prevent move
                return null;
            }
 
            protected Command getCreateCommand(CreateRequest request) {
                // Return null to prevent user to initiating creation of child
                return null;
            }
           
            public Command getCommand(Request request) {
                if (request instanceof ChangeBoundsRequest) {
                    // Moving the figure is only allowed when source sets are shown
                    if (MapPreferenceConstants.getBoolean("mapShowSourceSet"))
                        return super.getCommand(request);
                    return UnexecutableCommand.INSTANCE;
                }
                return super.getCommand(request);
                
            }
        };
		return lep;
    }

	/**
	 * @generated
	 */
	protected IFigure createNodeShape() {
		primaryShape = new TargetFilterFigure();
		refreshIcon();
		return primaryShape;
	}

	/**
	 * @generated
	 */
	public TargetFilterFigure getPrimaryShape() {
		return (TargetFilterFigure) primaryShape;
	}

    /**
     * @generated NOT
     */
    protected NodeFigure createNodePlate() {
        DefaultSizeNodeFigure result = new DefaultSizeNodeFigure(28, 28);
        return result;
    }

    /**
     * @generated NOT
     */
    protected NodeFigure createNodeFigure() {
        NodeFigure figure = createNodePlate();
        figure.setLayoutManager(new StackLayout());
        IFigure shape = createNodeShape();
        figure.add(shape);
        contentPane = setupContentPane(shape);
        return figure;
    }
	/**
	 * Default implementation treats passed figure as content pane.
	 * Respects layout one may have set for generated figure.
	 * @param nodeShape instance of generated figure class
	 * @generated
	 */
	protected IFigure setupContentPane(IFigure nodeShape) {
		return nodeShape; // use nodeShape itself as contentPane
	}

	/**
	 * @generated
	 */
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * @generated
	 */
	protected void setForegroundColor(Color color) {
		if (primaryShape != null) {
			primaryShape.setForegroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	protected void setBackgroundColor(Color color) {
		if (primaryShape != null) {
			primaryShape.setBackgroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	protected void setLineWidth(int width) {
		if (primaryShape instanceof Shape) {
			((Shape) primaryShape).setLineWidth(width);
		}
	}

	/**
	 * @generated
	 */
	protected void setLineType(int style) {
		if (primaryShape instanceof Shape) {
			((Shape) primaryShape).setLineStyle(style);
		}
	}

	@Override
	protected void refreshIcon() {
		EObject parserElement = resolveSemanticElement();
		if (parserElement instanceof TargetFilter) {
			getPrimaryShape().setImage(MapIconAPI.getTrgFilterIcon((TargetFilter)parserElement));
			Color color = null;
			if (((TargetFilter)parserElement).isEnable()) {
				RGB rgb = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColor");
				color = Activator.getDefault().getColor(rgb);
			} else
				color = ColorConstants.gray;
			getPrimaryShape().rectangle.setForegroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	public class TargetFilterFigure extends Figure implements IBlendableFigure, TooltipHelper.ITooltipable {

        private ImageFigure image;
        
        private boolean alphaBlended = false;

		private RoundedRectangle rectangle;

		private IFigure improvedTooltip;


		/**
		 * @generated NOT
		 */
		public TargetFilterFigure() {
			GridLayout gl = new GridLayout();
			gl.marginHeight = 0;
			gl.marginWidth = 0;
			setLayoutManager(gl);
			rectangle = new RoundedRectangle();
            rectangle.setLayoutManager(new StackLayout() {
                
                @Override
                public void layout(IFigure figure) {
                    Rectangle r = figure.getClientArea();
                    r.x ++;
                    r.y += 2;
                    List children = figure.getChildren();
                    for (int i = 0; i < children.size(); i++) {
    									IFigure child = (IFigure) children.get(i);
    									child.setBounds(r);
                    }
                } });

			RGB rgb = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColor");
			rectangle.setForegroundColor(Activator.getDefault().getColor(rgb));
			rectangle.setLineWidth(2);
			int size = getMapMode().DPtoLP(30);
			setPreferredSize(new Dimension(size,size));
			setMaximumSize(new Dimension(size, size));
			setMinimumSize(new Dimension(size, size));
			int w = getMapMode().DPtoLP(25);
			int h = getMapMode().DPtoLP(25);
			rectangle.setCornerDimensions(new Dimension(getMapMode().DPtoLP(8), getMapMode().DPtoLP(8))); 
			rectangle.setPreferredSize(new Dimension(w, h));
			rectangle.setMaximumSize(new Dimension(w, h));
			rectangle.setMinimumSize(new Dimension(w, h));
			add(rectangle, new GridData(GridData.CENTER, GridData.CENTER, true, true));
		}

        /**
         * @generated NOT
         */
        protected void setImage(Image img) {
            if (image != null)
                rectangle.remove(image);
            rectangle.add(image = new ImageFigure(img));
        }

        public void setAlphaBlended(boolean value) {
            if (value == alphaBlended)
                return;
            alphaBlended = value;
            repaint();
        }

        public boolean isAlphaBlended() {
            return alphaBlended;
        }
        
        @Override
        public void paint(Graphics graphics) {
            graphics.pushState();
            graphics.setAlpha(alphaBlended?20:255);
            super.paint(graphics);
            graphics.popState();
        }

        public IFigure getImprovedTooltip() {
            return improvedTooltip;
        }

        public void setImprovedTooltip(IFigure tooltip) {
            this.improvedTooltip = tooltip;
        }

    }

	public interface AnchorSupport {

		void detachTargetEditPart(TargetFilterEditPart targetEditPart);
		void attachTargetEditPart(TargetFilterEditPart targetEditPart);
		
	}
	
    static final Color THIS_FORE = new Color(null, 200, 200, 200);
    
	/**
	 * @generated NOT
	 */
    private void refreshAnchorEditPart() {
        EObject o = resolveSemanticElement();
        if (o instanceof TargetFilter) {
            TargetFilter f = (TargetFilter) o;
            if (f.getLocation() == JoinLocation.TRG) {
                attachedTo.forEach(l -> l.detachTargetEditPart(this));
                attachedTo.clear();
                IContainer container = (IContainer) f.eContainer();
                EditPart containerEditPart = findEditPart(getParent(), container);
                if (containerEditPart instanceof AnchorSupport) {
                    ((AnchorSupport) containerEditPart).attachTargetEditPart(this);
                    attachedTo.add((AnchorSupport) containerEditPart);
                    relocateFigure((GraphicalEditPart) containerEditPart);
                }
            } else if (!f.getInvolvedContainers().isEmpty()) {
                attachedTo.stream().filter(a -> !(a instanceof LinkEditPart)).forEach(a -> a.detachTargetEditPart(this));
                attachedTo.removeIf(a -> !(a instanceof LinkEditPart));
                ContainerEditPart cep = (ContainerEditPart) findEditPart(getRoot(), f.eContainer());
                if (cep != null) {
                    for (Object c : cep.getTargetConnections())
                        if (c instanceof LinkEditPart && !attachedTo.contains(c) && "targetDataSetLink".equals(((LinkEditPart) c).getNotationView().getType())) {
                            ((LinkEditPart)c).attachTargetEditPart(this);
                            attachedTo.add((LinkEditPart) c);
                            ((LinkEditPart)c).refresh();
                        }
                }
            }
        }
    }

    /**
	 * @generated NOT
	 */
	@Override
	protected void handleNotificationEvent(Notification notification) {
		if (notification.getFeature() == MapPackage.eINSTANCE.getClause_Location()) {
			// re-attach to the new anchor
			refreshAnchorEditPart();
		}
		super.handleNotificationEvent(notification);
		if (notification.getFeature() == MapPackage.eINSTANCE.getTargetFilter_Aggregate() || notification.getFeature() == MapPackage.eINSTANCE.getClause_Enable()) {
			refreshIcon();
		}
	}

	@Override
	protected void refreshBounds() {
	    // Intentionally empty: bounds are set by relocateFigure
	}

	/**
	 * @generated NOT
	 */
    @Override
    public void refresh() {
        super.refresh();
    }
    
    /**
     * @generated NOT
     */
    @Override
    protected void refreshVisibility() {
        super.refreshVisibility();
        boolean showTargetLink = false;
        boolean showTargetSetLink = false;
        boolean showDataSetLink = false;
        if (MapPreferenceConstants.getBoolean("mapShowSourceSet")) {
            if (MapPreferenceConstants.getBoolean("mapShowDependencies"))
                showTargetLink = true;
            else 
                showTargetSetLink = true;
        } else {
            if (MapPreferenceConstants.getBoolean("mapShowDependencies"))
                showTargetLink = true;
            else
                showDataSetLink = true;
        }
        if (!showDataSetLink && getSourceConnections().size() != 0) {
            if (getSourceConnections().get(0) instanceof LinkEditPart) {
                try {
                    String type = ((LinkEditPart) getSourceConnections().get(0)).getNotationView().getType();
                    if (type.equals("joinLink")) {
                        setVisibility(true);
                    } else {
                        setVisibility(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    setVisibility(true);
                }
            } else 
                setVisibility(true);
        }
    }
	
}
