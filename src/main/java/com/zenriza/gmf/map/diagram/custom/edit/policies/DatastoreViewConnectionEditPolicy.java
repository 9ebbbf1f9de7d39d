/*
 * Draws read-only connection lines on the connection layer, each running from a field shown inside
 * a datastore node to the separate datastore view node whose sub-element is that field.
 * computeFigures builds, per datastore, a tree of its subset root fields, nesting each under its
 * nearest ancestor field that is also in the set, or else under the datastore; Tree.createFigures
 * turns every parent-child edge into a polyline. The figures list is shared state, so each rebuild
 * runs hideFigures, computeFigures, showFigures in that order, as the listener and RefreshCommand
 * do. Showing a line marks its source figure alpha-blended, and hiding clears that mark.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.DatastoreViewEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.IBlendableFigure;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.ref.RField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class DatastoreViewConnectionEditPolicy extends GraphicalEditPolicy {
	public static final String ROLE_DATASTORE_VIEW="com.zenriza.gmf.map.diagram.custom.edit.policies.ROLE_DATASTORE_VIEW";
	
	public static final int CIRCLE_CONNECTION_DECORATION_RADIUS=3;
	/**
	 * The owner edit part must sit somewhere below a ContainerEditPart, ClauseEditPart or
	 * VariableEditPart, because the constructor climbs parents until it meets one and keeps that
	 * as the clipping container.
	 */
	private class CustomAcnhor extends ChopboxAnchor {
		private GraphicalEditPart containerEp;
		CustomAcnhor(GraphicalEditPart owner) {
			super(owner.getFigure());			
			GraphicalEditPart ep=owner;
			while((!(ep instanceof ContainerEditPart)) && (!(ep instanceof ClauseEditPart)) && (!(ep instanceof VariableEditPart))) {
				ep=(GraphicalEditPart)ep.getParent();
			}
			containerEp=ep;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.AbstractConnectionAnchor#getLocation(org.eclipse.draw2d.geometry.Point)
		 */
		public Point getLocation(Point reference) {
        	Point pt = super.getLocation(reference);
        	getOwner().translateToAbsolute(pt);
        	Rectangle r=containerEp.getFigure().getBounds().getCopy();
        	containerEp.getFigure().translateToAbsolute(r);
        	
        	Point center = getReferencePoint().getCopy();        	
        	
        	// The anchor snaps to the container's left or right edge, facing the reference point,
        	// with y taken from the owner's centre and clamped to the container; e.g. container
        	// (100,50,200,300), centre y 20, reference x 400 against chopbox x 250 gives (300,50).
        	if (reference.x >= pt.x) {
        		pt.x = r.x + r.width;
        	} else {
        		pt.x = r.x;
        	}        	
        	pt.y=center.y;
        	if (pt.y < r.y) {
        		pt.y = r.y; 
        	}    
        	else if(pt.y> r.y+ r.height) {
        		pt.y = r.y + r.height;
        	}
        	     
        	return pt;        	
        }
		
		/**
		 * The point is taken as absolute and converted on a copy, so the caller's point is left
		 * unchanged.
		 */
		public boolean containerFigureContains(Point pt) {
			Point p=pt.getCopy();
			containerEp.getFigure().translateToRelative(p);
			return containerEp.getFigure().getBounds().contains(p);
		}
	}
	
	
	private List<IFigure>figures=new ArrayList<IFigure>();	
	/**
	 * These strings are compared against View.getType() to recognise field compartments, field
	 * views and top-level datastore views.
	 */
	private static final String HINT_FIELD_COMPARTMENT = "7004";
	private static final String HINT_FIELD = "3008";
	private static final String HINT_DATASTORE = "2004";
	/**
	 * Only adding or removing a DatastoreViewEditPart under the host triggers a rebuild; other
	 * children leave the lines as they are.
	 */
	private EditPartListener epListener=new EditPartListener.Stub() {
		public void childAdded(EditPart child, int index) {
			if(child instanceof DatastoreViewEditPart) {
				hideFigures();
				computeFigures();
				showFigures();
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.gef.EditPartListener#removingChild(org.eclipse.gef.EditPart, int)
		 */
		public void removingChild(EditPart child, int index) {
			if(child instanceof DatastoreViewEditPart) {
				hideFigures();
				computeFigures();
				showFigures();
			}
		}
	};
	
	private Diagram getDiagram() {
		return ((View)getHost().getModel()).getDiagram();
	}
	
	/**
	 * Looks only in the datastore's non-NodeView top-level views and returns the first view in
	 * their field compartments whose element is the field, or null.
	 */
	private View findFieldFrom(Datastore datastore, Field field) {
		for (Object o : getDiagram().getChildren()) {
			if(o instanceof View && !(o instanceof NodeView) && ((View) o).getElement()==datastore) {
				for(Object compartment: ((View) o).getChildren()) {
					if(compartment instanceof View) {
						if(HINT_FIELD_COMPARTMENT.equals(((View)compartment).getType())) {							
							for(Object fieldView: ((View)compartment).getChildren()) {
								if(fieldView instanceof View) {
									if(((View)fieldView).getElement() == field) {
										return (View)fieldView;
									}
								}
							}
						}
					}
				}
			}			
		}
		return null;
	}
	
	


	/**
	 * Skips the NodeView whose sub-element is the field itself, since that node is the line's
	 * target, not its source.
	 */
	private View findFieldFromDatastoreView(Field field) {
		for (Object o : getDiagram().getChildren()) {
			if(o instanceof NodeView && ((NodeView)o).getElement()==field.eContainer()) {
				if(((NodeView)o).getSubElement()!=field) {
					for(Object compartment: ((View) o).getChildren()) {
						if(compartment instanceof View) {
							if(HINT_FIELD_COMPARTMENT.equals(((View)compartment).getType())) {							
								for(Object fieldView: ((View)compartment).getChildren()) {
									if(fieldView instanceof View) {
										if(((View)fieldView).getElement() == field) {
											return (View)fieldView;
										}
									}
								}
								// only the first field compartment is searched
								break;
							}
						}
					}					
				}
			}			
		}
		return null;
	}
	
	
	/**
	 * The first top-level NodeView whose sub-element is the field becomes the target; null means
	 * the field has no view node of its own.
	 */
	private View findDatastoreView(Field field) {
		for (Object o : getDiagram().getChildren()) {
			if(o instanceof NodeView && ((NodeView)o).getSubElement()==field) {
				return (View)o;
			}			
		}
		return null;
	}
	
	/**
	 * The root holds the diagram's element, its children are datastores, and below them sit
	 * fields.
	 */
	private  class Tree{
		List<Tree> children=new ArrayList<Tree>();
		EObject semantic;
		Tree(EObject semantic){
			this.semantic=semantic;
		}

		public List<IFigure> createFigures() {
			List<IFigure> figureList=new ArrayList<IFigure>();
			for (Tree c : children) {
				// Lines are drawn only beneath a Datastore or Field node, so the root's children
				// get no line of their own; the child is cast to Field, which holds because only
				// fields are added under these nodes.
				if(semantic instanceof Datastore || semantic instanceof Field) {
					PolylineConnectionEx poly = new PolylineConnectionEx() {
						protected void outlineShape(Graphics g) {
							super.outlineShape(g);
						}
						public Rectangle getBounds() {
							Rectangle r=super.getBounds();
							return r;
						}
					};

					poly.setLineWidth(1);
					poly.setForegroundColor(myGray);
					poly.setLineStyle(Graphics.LINE_SOLID);
					poly.setAntialias(SWT.ON);
					poly.setRoutingStyles(false, true);
					poly.setSmoothness(PolylineConnectionEx.SMOOTH_NONE);
					poly.setJumpLinks(false);
					PolygonDecoration dec=new PolygonDecoration();
					dec.setFill(true);
					dec.setBackgroundColor(ColorConstants.white);
					poly.setTargetDecoration(dec);
	
					// A datastore parent takes its source from the datastore's plain node, while a
					// field parent takes it from another datastore view node of the same
					// datastore.
					View srcView=null;			// field
					if(semantic instanceof Datastore) {
						srcView=findFieldFrom((Datastore)semantic, (Field)c.semantic);
					}
					else {
						srcView=findFieldFromDatastoreView((Field)c.semantic);
					}
					View dstView=findDatastoreView((Field)c.semantic);
					
					// A view that is not found, or that has no edit part, drops the connection.
					boolean fullyDefined=srcView!=null && dstView!=null;
	
					
					
					if(srcView!=null) {
						GraphicalEditPart ep=findEditPart(srcView);
						if(ep!=null) {
							poly.setSourceAnchor(new CustomAcnhor(ep));
						}
						else {
							fullyDefined=false;
						}
					}
					
					if(dstView!=null) {
						GraphicalEditPart ep=findEditPart(dstView);
						if(ep!=null) {
							poly.setTargetAnchor(new ChopboxAnchor(ep.getFigure()));
						}
						else {
							fullyDefined=false;
						}
					}
	
					if(fullyDefined)
						figureList.add(poly);
				}
				figureList.addAll(c.createFigures());
			}
			return figureList;
		}		
	}

	/**
	 * A field view's edit part is reached through its grandparent node view, via the compartment;
	 * a non-field view resolves to the node edit part itself. Only direct DatastoreEditPart
	 * children of the host are searched.
	 */
	private GraphicalEditPart findEditPart(View srcView) {
		View containerView=null;
		if(((String)srcView.getType()).equals(HINT_FIELD)) {
			containerView=(View)srcView.eContainer().eContainer();
		}
		else {
			containerView=srcView;
		}
		
		for (Object o : getHost().getChildren()) {
			if(o instanceof DatastoreEditPart && ((EditPart)o).getModel()==containerView) {
				if(srcView==containerView) return (GraphicalEditPart)o;
				IGraphicalEditPart container = ((IGraphicalEditPart) o).getChildBySemanticHint(HINT_FIELD_COMPARTMENT);
				for(Object c: container.getChildren()) {
					if(((EditPart)c).getModel()==srcView) {
						return (GraphicalEditPart)c;
					}
				}
			}
		}
		return null;
	}
	
	private void computeFigures() {
		figures.clear();
		
		Tree root=new Tree(((Diagram)getDiagram()).getElement());
		
		for (Object o : getDiagram().getChildren()) {
			if(o instanceof View) {
				if(HINT_DATASTORE.equals(((View)o).getType())) {
					View datastoreView=(View)o;
					HashMap<String, Tree> idMap= new HashMap<String,Tree>();
					// Fields are keyed by their reference's full name, so two fields with the same
					// full name keep only the later one.
					for(Field f:((Datastore)datastoreView.getElement()).getSubsetRootField()) {
						idMap.put(((RField)f.getMapReference()).getFullName(),new Tree(f));
					}
					if(!idMap.isEmpty()) {
						Tree datastoreRoot=new Tree(datastoreView.getElement());
						root.children.add(datastoreRoot);
						// Example: set {A, A.B.C}; A.B.C climbs to B, which has no entry, then to
						// A, which has one, so A becomes its parent; A climbs to null and falls
						// back to the datastore. HashMap order leaves sibling order unspecified.
						for(String key:idMap.keySet()) {
							Tree value=idMap.get(key);
							Tree parent=null;
							if(value.semantic instanceof Field) {
								EObject cur=value.semantic;
								while(cur!=null && parent==null) {
									cur=((Field)cur).getParent();
									if(cur==null) {
										parent=null;
										break;
									}
									parent=idMap.get(((RField)((Field)cur).getMapReference()).getFullName());
								}
							}
							if(parent==null) {
								parent=datastoreRoot;
							}
							parent.children.add(value);
						}
					}
				}
			}
		}
		// Lines come from the whole tree, since createFigures recurses into every child.
		figures.addAll(root.createFigures());
	}	
	
	
	/**
	 * One static colour is shared by every line this class creates.
	 */
	public static final Color myGray = new Color(null, 160, 160, 160);
	


	/**
	 * Falls back to the display-based map mode when the root is not a GMF diagram root.
	 */
	protected IMapMode getMapMode() {
		RootEditPart root = getHost().getRoot();
		
		if ( root instanceof DiagramRootEditPart){
			DiagramRootEditPart dgrmRoot = (DiagramRootEditPart)root;
			return dgrmRoot.getMapMode();
		}
		// don't know how to get the map mode, use one based on the current 
		// display's resolution
		return MapModeUtil.getMapMode();
	}

	/**
	 * @see org.eclipse.gef.editpolicies.GraphicalEditPolicy#activate()
	 */
	public void activate() {
		super.activate();
		// The listener is registered before the first build, so children added later also trigger
		// a rebuild.
		getHost().addEditPartListener(epListener);
		computeFigures();
		showFigures();
	}

	/**
	 * @see org.eclipse.gef.editpolicies.GraphicalEditPolicy#deactivate()
	 */
	public void deactivate() {
		// The listener goes first so no rebuild can re-add lines after they are hidden.
		getHost().removeEditPartListener(epListener);
		hideFigures();
		super.deactivate();
	}
	
	private void hideFigures() {
		for(IFigure f:figures) {
			// Only lines still attached to a parent are removed, so calling this before any show
			// or twice in a row does nothing more.
			if(f.getParent()!=null) {
				((IBlendableFigure)((PolylineConnection)f).getSourceAnchor().getOwner()).setAlphaBlended(false);										
				getLayer(LayerConstants.CONNECTION_LAYER).remove(f);
			}
		}
	}
	
	/**
	 * Expects the current list to be off the layer, as after hideFigures, since every figure is
	 * added and blended without checking.
	 */
	private void showFigures() {
		for(IFigure f:figures) {
			((IBlendableFigure)((PolylineConnection)f).getSourceAnchor().getOwner()).setAlphaBlended(true);
			getLayer(LayerConstants.CONNECTION_LAYER).add(f);
		}
	}
	
	@Override
	public Command getCommand(Request request) {
		if (request instanceof CreateViewRequest){
		}
		
		return super.getCommand(request);
	}
	
	/**
	 * Execute, undo and redo all rebuild from the current model, so the lines follow whichever
	 * state the command stack leaves.
	 */
	private class RefreshCommand extends org.eclipse.gef.commands.Command {
		private void refresh() {
			hideFigures();
			computeFigures();
			showFigures();
		}
		public boolean canExecute() {
			return true;
		}
		public boolean canUndo() {
			return true;
		}
		public void execute() {
			refresh();
		}
		public void undo() {
			refresh();
		}
		public void redo() {
			refresh();
		}
	};
}
