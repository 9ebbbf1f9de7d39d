/*
 * Lays out "Proc" diagrams by running the inherited top-down layout for ordinary shapes, then
 * stacking parameter, metadata-link and XSL-variable shapes into three columns to the right of
 * them. While the graph is built, same-kind shapes get padding and are chained with edges.
 * createSubCommands moves the ordinary shapes and records their right-most edge and the column
 * widths in instance fields. createNodeChangeBoundCommands resets those fields before the base
 * call, then reads them to place the columns. layoutEditParts then adds a transactional step that
 * shifts all child nodes so the top-left one sits at 30,30.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomClipboardSupportGlobalActionHandler;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.EdgeList;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.NodeList;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.TopDownProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.draw2d.ui.graph.ConstrainedEdge;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The four int fields below are per-layout scratch state shared between createSubCommands and
 * createNodeChangeBoundCommands, so one instance cannot run two layouts at once.
 */
public class ProcessLayoutProvider extends TopDownProvider {


    
    /**
     * Orders graph nodes by the semantic name of their edit part so each column is stacked
     * alphabetically.
     */
    private static class NodeComparator implements Comparator<Node> {
        
        /**
         * Returns the parameter name, or the QName's string form for metadata links and XSL
         * variables; any other edit part, or a missing QName, yields null.
         */
        protected String getNameString(EditPart editPart) {
            
            String s = null;
            
            if (editPart instanceof ParameterEditPart) {
                s = ((Parameter) ((IGraphicalEditPart) editPart).resolveSemanticElement()).getName();
            }
            else if (editPart instanceof MetaDataLinkEditPart) {
                QName qName = ((MetaDataLink) ((IGraphicalEditPart) editPart).resolveSemanticElement()).getName();
                if (qName != null) {
                    s = qName.toString();
                }
            }
            else if (editPart instanceof XslVariableEditPart) {
                QName qName = ((XslVariable) ((IGraphicalEditPart) editPart).resolveSemanticElement()).getName();
                if (qName != null) {
                    s = qName.toString();
                }
            }
            
            return s;
            
        }
        
        /**
         * Null names sort before all others; Collections.sort is stable, so unnamed nodes keep
         * their relative order.
         */
        @Override
        public int compare(Node node1, Node node2) {
            
            String o1 = getNameString((EditPart) node1.data);
            String o2 = getNameString((EditPart) node2.data);
            
            if ((o1 == null) && (o2 == null)) {
                return 0;
            }
            else if (o1 == null) {
                return -1;
            }
            else if (o2 == null) {
                return 1;
            }
            else {
                return o1.compareTo(o2);
            }
            
        }
        
    }
    
    
    @Override
    public boolean canLayoutNodes(List layoutNodes, boolean shouldOffsetFromBoundingBox, IAdaptable layoutHint) {
        
        // Only refuse when the base provider refuses an offset layout of no nodes
        if (!super.canLayoutNodes(layoutNodes, shouldOffsetFromBoundingBox, layoutHint)) {
            if (shouldOffsetFromBoundingBox && layoutNodes.isEmpty()) {
                return false;
            }
            
            return true;
        }
        else {
            return true;
        }

    }
    
    
    /**
     * Groups the three kinds of column shapes, pads them and chains each group with edges, so the
     * graph solver keeps same-kind nodes near each other.
     */
    @Override
    protected void postProcessGraph(DirectedGraph g, Hashtable editPartToNodeDict) {
        
        
        super.postProcessGraph(g, editPartToNodeDict);
        
        
        // Link the nodes
        
        List<EditPart> paramEditParts = new ArrayList<EditPart>();
        List<EditPart> xlsVariables = new ArrayList<EditPart>();
        List<EditPart> mdLinkEditParts = new ArrayList<EditPart>();
        
        // Hashtable key order is unspecified, so the order of each chain, and thus of the added
        // edges, is not predictable.
        for(Object o : editPartToNodeDict.keySet()) {
            
            boolean notLinked = false;
            
            // Edit parts mapped to no node are skipped, so they are neither padded nor linked.
            if (editPartToNodeDict.get(o) != null) {

    	        if (o instanceof ParameterEditPart) {
                    paramEditParts.add((ParameterEditPart) o);
                    notLinked = true;
    	        }
                else if (o instanceof XslVariableEditPart) {
                    xlsVariables.add((XslVariableEditPart) o);
                    notLinked = true;
                }
                else if (o instanceof MetaDataLinkEditPart) {
                    mdLinkEditParts.add((MetaDataLinkEditPart) o);
                    notLinked = true;
                }
                
                // A 5-pixel inset on every side keeps a gap around each column shape in the solved
                // graph.
                if (notLinked) {
                    ((Node) editPartToNodeDict.get(o)).setPadding(new Insets(5,5,5,5));
                }
                
            }

            
        }
        
        
        // Each kind is linked only within its own list; no edges join parameters, variables and
        // metadata links to each other.
        linkList(paramEditParts.iterator(), g, editPartToNodeDict);
        linkList(xlsVariables.iterator(), g, editPartToNodeDict);
        linkList(mdLinkEditParts.iterator(), g, editPartToNodeDict);
        
        
    }


    /**
     * Walks the iterator keeping the previous element and adds an edge from each element to the
     * one before it; for A, B, C this gives B→A and C→B, while zero or one element adds no edge.
     */
    private void linkList(final Iterator<EditPart> iterator, DirectedGraph g,
            Hashtable editPartToNodeDict) {

        EditPart cur = null;
	      EditPart previous = null;
	      
        while(iterator.hasNext()) {
            
            previous = cur;
            cur = iterator.next();
            
            if (previous != null) {

                // A pair is linked only when both edit parts have graph nodes.
                Node source = (Node) editPartToNodeDict.get(cur);
                Node target = (Node) editPartToNodeDict.get(previous);

	    	        if ((source != null) && (target != null)) {
                    addEdge(g.edges, source, target);
                }
            	
            }
            
        }
        
    }

    
    /**
     * Smallest top y among moved ordinary shapes; it starts at MAX_VALUE so the first Math.min
     * takes the real value.
     */
    private int parameterMinY = Integer.MAX_VALUE;
    /**
     * Right-most edge (x + width) of the moved ordinary shapes; the parameter column starts 15
     * pixels past it.
     */
    private int parameterX = 0;
    /**
     * Widest parameter node; MIN_VALUE means none were seen and is clamped to 0 before it is used
     * as an offset.
     */
    private int parameterMaxWidth = Integer.MIN_VALUE;
    /**
     * Widest metadata-link node, with the same MIN_VALUE sentinel and clamp.
     */
    private int mdLinkMaxWidth = Integer.MIN_VALUE;

    /**
     * Builds move commands for ordinary shapes only; column shapes are not moved here and only
     * have their widths recorded.
     */
    @SuppressWarnings("cast")
    protected void createSubCommands(Point diff, ListIterator vi, CompoundCommand cc) {

        // Read once before the loop and cleared after it, so the paste flag applies to exactly one
        // layout pass.
        boolean isPasting = CustomClipboardSupportGlobalActionHandler.isPasting();
	      
        while(vi.hasNext()) {
            
            Node node = (Node) vi.next();
            
            if (node.data instanceof ShapeEditPart) {
                
                IGraphicalEditPart gep;

                gep = (IGraphicalEditPart)node.data;
                
                Rectangle nodeExt = getNodeMetrics(node);
                Point ptLocation = new PrecisionPoint(
                    nodeExt.x + diff.x,
                    nodeExt.y + diff.y);


                // XSL variable widths are not tracked; the third column's x depends only on the
                // parameter and metadata-link widths.
                if ((gep instanceof ParameterEditPart) || (gep instanceof XslVariableEditPart) || (gep instanceof MetaDataLinkEditPart)) {
                    
                    if (gep instanceof ParameterEditPart) {
                        if (parameterMaxWidth < nodeExt.width) {
                            parameterMaxWidth = nodeExt.width;
                        }
                    }
                    else if (gep instanceof MetaDataLinkEditPart) {
                        if (mdLinkMaxWidth < nodeExt.width) {
                            mdLinkMaxWidth = nodeExt.width;
                        }
                    }
                }
                else {

        	        ChangeBoundsRequest request = new ChangeBoundsRequest( "move" );

        	        PrecisionPoint ptOldLocation = new PrecisionPoint(
        	    	    gep.getFigure().getBounds().getLocation() );

        	        // The delta moves the shape from its current figure location to the computed
        	        // one, plus 20 on each axis, e.g. old 100,50 and target 10,10 give -70,-20.
        	        PrecisionPoint delta = new PrecisionPoint(
        	            ptLocation.x - ptOldLocation.preciseX + 20,
        	            ptLocation.y - ptOldLocation.preciseY+ 20);
        	    
        	        if (isPasting) {
        	            delta = new PrecisionPoint(delta.preciseX, delta.preciseY);
        	        }
        	    
        	        // The delta is converted to absolute coordinates so that the request holds
        	        // absolute values.
        	        gep.getFigure().translateToAbsolute(delta);

        	        request.setEditParts(gep);
        	        request.setMoveDelta(delta);
        	        request.setLocation(ptLocation);


        	    // The shape's bounds after the move decide where the columns begin; e.g. a moved
        	    // rectangle at x 200 with width 80 raises parameterX to 280 if it was lower.
        	    Rectangle r = request.getTransformedRectangle(gep.getFigure().getBounds());
        	    this.parameterX = Math.max(this.parameterX, r.width + r.x);
        	    this.parameterMinY = Math.min(this.parameterMinY, r.y);

        	        Command cmd = gep.getCommand( request );

        	        // Commands that are null or cannot run are dropped silently, so that shape
        	        // keeps its place.
        	        if ( cmd != null && cmd.canExecute()) {

        	            cc.add(cmd);

        	        }
                    
                }
                
                
            }
            
        }
        
        if (isPasting) {
            CustomClipboardSupportGlobalActionHandler.unsetPasting();
        }
        
        
    }
    
    /**
     * Reuses the base commands and appends one compound of column moves: parameters, then metadata
     * links, then XSL variables, each column starting at y 15.
     */
    @Override
    protected Command createNodeChangeBoundCommands(DirectedGraph g, Point diff) {
        
        // Resetting before the base call keeps values gathered in an earlier layout from shifting
        // this one.
        parameterMinY = Integer.MAX_VALUE;
        parameterX = 0; 
        parameterMaxWidth = Integer.MIN_VALUE;
        mdLinkMaxWidth = Integer.MIN_VALUE;
        
        CompoundCommand sc = (CompoundCommand) super.createNodeChangeBoundCommands(g, diff);

        // Sorting g.nodes in place fixes the top-to-bottom order for all three passes below.
        Collections.sort(g.nodes, new NodeComparator());

        int curY;
        
        ListIterator vi = g.nodes.listIterator();
        
        curY = 15;
        CompoundCommand cc = new CompoundCommand("");
        
        while(vi.hasNext()) {
            
          Node node = (Node) vi.next();
          
          if (node.data instanceof ShapeEditPart) {
                
            IGraphicalEditPart gep;
            
            gep = (IGraphicalEditPart)node.data;

            PrecisionPoint ptLocation = null;
            
            Rectangle nodeExt = getNodeMetrics(node);
            
            if (gep instanceof ParameterEditPart) {

                // Column x is fixed and y grows per node by its height plus 5; heights 20 and 30
                // give y 15, 40 and a next free y of 75.
                ptLocation = new PrecisionPoint( parameterX + 15, curY );
                
                curY += nodeExt.getSize().height + 5; 
                
                if (parameterMaxWidth < nodeExt.getSize().width) {
                    parameterMaxWidth = nodeExt.getSize().width;
                }

            }

            
        	if ( ptLocation != null ) {

        	    ChangeBoundsRequest request = new ChangeBoundsRequest( "move" );

    	        PrecisionPoint ptOldLocation = new PrecisionPoint(
    		    gep.getFigure().getBounds().getLocation() );
    	    
    	        // Both old and new locations are made absolute before subtracting, so the delta
    	        // and location share one coordinate space.
    	        gep.getFigure().translateToAbsolute(ptOldLocation);
    	        gep.getFigure().translateToAbsolute(ptLocation);
			      PrecisionPoint delta = new PrecisionPoint(
                ptLocation.preciseX - ptOldLocation.preciseX,
                ptLocation.preciseY - ptOldLocation.preciseY);

            
    	        request.setEditParts(gep);
    	        request.setMoveDelta(delta);
    	        request.setLocation(ptLocation);
    	        
    	        Command cmd = gep.getCommand( request );

                if ( cmd != null && cmd.canExecute()) {

        	            cc.add(cmd);

                }

        	}
            
          }            
          
        }
        
        vi = g.nodes.listIterator();
        
        // If no parameter was seen the sentinel would push the next columns far left, so it is
        // clamped to 0 first.
        if (parameterMaxWidth < 0) {
            parameterMaxWidth = 0;
        }
        
        curY = 15;
        
        while(vi.hasNext()) {
            
          Node node = (Node) vi.next();
          
          if (node.data instanceof ShapeEditPart) {
                
            IGraphicalEditPart gep;
            
            gep = (IGraphicalEditPart)node.data;

            PrecisionPoint ptLocation = null;
            
            Rectangle nodeExt = getNodeMetrics(node);
            
            if (gep instanceof MetaDataLinkEditPart) {

                // With parameterX 300 and parameterMaxWidth 120, metadata links sit at x 440, 20
                // past the parameter column's widest node.
                ptLocation = new PrecisionPoint( parameterX + 20 + parameterMaxWidth, curY );
                
                curY += nodeExt.getSize().height + 5; 

            }

            
        	if ( ptLocation != null ) {

        	    ChangeBoundsRequest request = new ChangeBoundsRequest( "move" );

    	        PrecisionPoint ptOldLocation = new PrecisionPoint(
    		    gep.getFigure().getBounds().getLocation() );
    	    
    	        gep.getFigure().translateToAbsolute(ptOldLocation);
    	        gep.getFigure().translateToAbsolute(ptLocation);

			      PrecisionPoint delta = new PrecisionPoint(
                ptLocation.preciseX - ptOldLocation.preciseX,
                ptLocation.preciseY - ptOldLocation.preciseY);

            
    	        request.setEditParts(gep);
    	        request.setMoveDelta(delta);
    	        request.setLocation(ptLocation);
    	        
    	        Command cmd = gep.getCommand( request );

                if ( cmd != null && cmd.canExecute()) {

        	            cc.add(cmd);

                }

        	}
            
          }            
          
        }
        
        vi = g.nodes.listIterator();
        
        // Clamped only here, after the metadata-link pass, because only the XSL-variable pass
        // reads it.
        if (mdLinkMaxWidth < 0) {
            mdLinkMaxWidth = 0;
        }
        
        curY = 15;
        
        while(vi.hasNext()) {
            
          Node node = (Node) vi.next();
          
          if (node.data instanceof ShapeEditPart) {
                
            IGraphicalEditPart gep;
            
            gep = (IGraphicalEditPart)node.data;

            PrecisionPoint ptLocation = null;
            
            Rectangle nodeExt = getNodeMetrics(node);
            
            if (gep instanceof XslVariableEditPart) {

                // Continuing the example with mdLinkMaxWidth 80, XSL variables sit at x 300 + 20 +
                // 120 + 10 + 80 = 530.
                ptLocation = new PrecisionPoint( parameterX + 20 + parameterMaxWidth + 10 + mdLinkMaxWidth, curY );
                
                curY += nodeExt.getSize().height + 5; 

            }

            
        	if ( ptLocation != null ) {

        	    ChangeBoundsRequest request = new ChangeBoundsRequest( "move" );

    	        PrecisionPoint ptOldLocation = new PrecisionPoint(
    		    gep.getFigure().getBounds().getLocation() );
    	    
    	        gep.getFigure().translateToAbsolute(ptOldLocation);
    	        gep.getFigure().translateToAbsolute(ptLocation);

			      PrecisionPoint delta = new PrecisionPoint(
                ptLocation.preciseX - ptOldLocation.preciseX,
                ptLocation.preciseY - ptOldLocation.preciseY);

            
    	        request.setEditParts(gep);
    	        request.setMoveDelta(delta);
    	        request.setLocation(ptLocation);
    	        
    	        Command cmd = gep.getCommand( request );

                if ( cmd != null && cmd.canExecute()) {

        	            cc.add(cmd);

                }

        	}
            
          }            
          
        }
        
        // An empty column compound is not added; a new wrapper is created if the base returned no
        // command.
        if (!cc.isEmpty()) {
            if (sc == null) {
                sc = new CompoundCommand();
            }
            
            sc.add(cc);
        }
        
        return sc;
        
    }


    
    
    /**
     * Adds an unlabelled constrained edge; edge padding is zero and the delta is kept
     * non-negative.
     */
    private void addEdge(EdgeList edges, Node source, Node target) {
      
        ConstrainedEdge edge = new
        ConstrainedEdge(null, source, target);

        int padding = 0;
        
        Rectangle.SINGLETON.x = 0;
        Rectangle.SINGLETON.y = 0;
        Rectangle.SINGLETON.width = padding;
        Rectangle.SINGLETON.height = padding;

        padding = Math.min(Math.max(
           Math.round(translateToGraph(Rectangle.SINGLETON).width * 1.5f),
           getMapMode().DPtoLP(15)),
           getMapMode().DPtoLP(90));
        edge.setPadding(0);
        edge.setDelta(Math.max(edge.getDelta(), 0));

        edges.add(edge);

    }

    
    /**
     * Takes only node-layout operations whose first node lies in a diagram of type "Proc" and
     * whose hint adapts to the string "DEFAULT".
     */
    public boolean provides(IOperation operation) {

        if (operation instanceof ILayoutNodeOperation) {

            Iterator nodes = ((ILayoutNodeOperation) operation).getLayoutNodes().listIterator();
            
            // With an empty node list the diagram-type check is skipped and only the hint decides.
            if (nodes.hasNext()) {
                View node = ((ILayoutNode) nodes.next()).getNode();
                Diagram container = node.getDiagram();
                
                if (container == null || !container.getType().equals("Proc")) {
                    return false;
                }
            }
            
            IAdaptable layoutHint = ((ILayoutNodeOperation) operation).getLayoutHint();
            // A hint that does not adapt to String yields null, which fails the equals check below
            // and gives false.
            String layoutType = layoutHint.getAdapter(String.class);
            
            return "DEFAULT".equals(layoutType);
            
        }
        else {
            return false;
        }
        
    }
    

    /**
     * Builds nodes for the selection, then edges for the selection plus relevant connections, and
     * hands both to postProcessGraph so the column chains are added.
     */
    protected void buildGraph(DirectedGraph g, List selectedObjects) {

        Hashtable editPartToNodeDict = new Hashtable(500);
        // The inherited minX and minY are reset to -1 before building nodes.
        minX = minY = -1;

        NodeList nodes = buildNodes(selectedObjects, editPartToNodeDict, null);

        {
            List objects = new ArrayList();
            objects.addAll(selectedObjects);
            objects.addAll(getRelevantConnections(editPartToNodeDict));
            EdgeList edges = buildEdges(objects, editPartToNodeDict);
            g.nodes = nodes;
            g.edges = edges;
        }

        postProcessGraph(g, editPartToNodeDict);

    }


    public Command layoutEditParts(GraphicalEditPart containerEditPart, IAdaptable layoutHint) {

        CompoundCommand cc = new CompoundCommand();
        // The base layout comes first in the compound, so the normalising step below sees the
        // already laid-out bounds.
        cc.add(super.layoutEditParts(containerEditPart, layoutHint));

        // Without an editing domain only the base layout is returned.
        TransactionalEditingDomain ed = TransactionUtil.getEditingDomain((View) containerEditPart.getModel());
        
        if (ed != null) {
        // use AbstractTransactionalCommand and add an proxy
        cc.add(new ICommandProxy(new AbstractTransactionalCommand(ed, com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ProcessLayoutProvider_2, null) {
            
            // Runs inside the transaction: finds the smallest x and y among child node bounds,
            // then shifts every node so that corner becomes 30,30.
            protected org.eclipse.gmf.runtime.common.core.command.CommandResult doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor monitor, org.eclipse.core.runtime.IAdaptable info) throws org.eclipse.core.commands.ExecutionException {
                
                int minX = Integer.MAX_VALUE;
                int minY = Integer.MAX_VALUE;
                List<Bounds> l = new ArrayList<Bounds>();

                for (Object o : containerEditPart.getChildren()) {

                    if ((o instanceof EditPart) && (((EditPart) o).getModel() instanceof View)) {
                        
                        View v = (View) ((EditPart) o).getModel();
                        
                        if (v instanceof org.eclipse.gmf.runtime.notation.Node) {
                            org.eclipse.gmf.runtime.notation.Node n = (org.eclipse.gmf.runtime.notation.Node) v;
                            Bounds b = (Bounds) n.getLayoutConstraint();
                            
                            // Children with no Bounds constraint are ignored for both the minimum
                            // and the shift.
                            if (b != null) {
                                
                                if (b.getX() < minX) {
                                    minX = b.getX();
                                }
                                
                                if (b.getY() < minY) {
                                    minY = b.getY();
                                }
                                
                                l.add(b);
                                
                            }
                            
                        }
                        
                    }
                    
                }

                for (Bounds b : l) {
                    
                    // Each axis shifts only when its minimum is positive; e.g. x values 50 and 120
                    // become 30 and 100, while a minimum of 0 or below leaves that axis as is.
                    if (minX > 0) {
                        b.setX(b.getX() - minX + 30);
                    }
                    
                    if (minY > 0) {
                        b.setY(b.getY() - minY + 30);
                    }
                    
                }

                return org.eclipse.gmf.runtime.common.core.command.CommandResult.newOKCommandResult();
                
            };
            
        }));
        
}

    return cc;        
            
}

        
}
