// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.providers.internal.DefaultProvider (called members only).
package org.eclipse.gmf.runtime.diagram.ui.providers.internal;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.DirectedGraphLayout;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.EdgeList;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.draw2d.graph.NodeList;
import org.eclipse.draw2d.graph.Subgraph;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.layout.LayoutService;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.AbstractLayoutEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNodeOperation;
import org.eclipse.gmf.runtime.draw2d.ui.graph.GMFDirectedGraphLayout;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The default layout: the shapes and the connections among them become a directed graph, laid
 * out by draw2d's directed graph layout; each shape is moved to its node's place.
 */
public class DefaultProvider extends AbstractLayoutEditPartProvider {

	protected int minX = -1;
	protected int minY = -1;

	private IMapMode mapMode = MapModeUtil.getMapMode();

	public boolean provides(IOperation operation) {
		// Accepts any layout-node operation in this stub; GMF's DefaultProvider also requires a
		// container view and the default layout type in the hint.
		return operation instanceof ILayoutNodeOperation;
	}

	/** The view the nodes of the operation are in. */
	protected View getContainer(IOperation operation) {
		return operation instanceof ILayoutNodeOperation
				? LayoutService.getContainer(((ILayoutNodeOperation) operation).getLayoutNodes()) : null;
	}

	@Override
	public Command layoutEditParts(GraphicalEditPart containerEditPart, IAdaptable layoutHint) {
		return layoutEditParts(containerEditPart.getChildren(), layoutHint);
	}

	@Override
	public Command layoutEditParts(List<?> selectedObjects, IAdaptable layoutHint) {
		if (!selectedObjects.isEmpty() && selectedObjects.get(0) instanceof GraphicalEditPart) {
			mapMode = MapModeUtil.getMapMode(((GraphicalEditPart) selectedObjects.get(0)).getFigure());
		}
		DirectedGraph g = new DirectedGraph();
		buildGraph(g, selectedObjects);
		createGraphLayout().visit(g);
		Point diff = new Point(minX < 0 ? 0 : minX, minY < 0 ? 0 : minY);
		// Only shapes are moved in this stub; GMF's DefaultProvider also gives the laid-out
		// connections new bendpoints.
		return createNodeChangeBoundCommands(g, diff);
	}

	/** The map mode of the diagram being laid out. */
	protected IMapMode getMapMode() {
		return mapMode;
	}

	protected DirectedGraphLayout createGraphLayout() {
		return new GMFDirectedGraphLayout();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void buildGraph(DirectedGraph g, List selectedObjects) {
		Hashtable editPartToNodeDict = new Hashtable();
		minX = minY = -1;
		g.nodes = buildNodes(selectedObjects, editPartToNodeDict, null);
		List objects = new ArrayList(selectedObjects);
		objects.addAll(getRelevantConnections(editPartToNodeDict));
		g.edges = buildEdges(objects, editPartToNodeDict);
		postProcessGraph(g, editPartToNodeDict);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected NodeList buildNodes(List selectedObjects, Hashtable editPartToNodeDict, Subgraph rootGraph) {
		NodeList nodes = new NodeList();
		for (Object o : selectedObjects) {
			if (o instanceof ShapeEditPart) {
				ShapeEditPart part = (ShapeEditPart) o;
				Rectangle bounds = translateToGraph(part.getFigure().getBounds());
				Node n = new Node(part, rootGraph);
				n.x = bounds.x;
				n.y = bounds.y;
				n.width = bounds.width;
				n.height = bounds.height;
				minX = minX < 0 ? bounds.x : Math.min(minX, bounds.x);
				minY = minY < 0 ? bounds.y : Math.min(minY, bounds.y);
				editPartToNodeDict.put(part, n);
				nodes.add(n);
			}
		}
		return nodes;
	}

	@SuppressWarnings("rawtypes")
	protected List getRelevantConnections(Hashtable editPartToNodeDict) {
		List<Object> connections = new ArrayList<Object>();
		for (Object part : editPartToNodeDict.keySet()) {
			for (Object c : ((GraphicalEditPart) part).getSourceConnections()) {
				ConnectionEditPart connection = (ConnectionEditPart) c;
				if (editPartToNodeDict.containsKey(connection.getTarget()) && !connections.contains(connection)) {
					connections.add(connection);
				}
			}
		}
		return connections;
	}

	@SuppressWarnings("rawtypes")
	protected EdgeList buildEdges(List selectedObjects, Hashtable editPartToNodeDict) {
		EdgeList edges = new EdgeList();
		for (Object o : selectedObjects) {
			if (o instanceof ConnectionEditPart) {
				ConnectionEditPart connection = (ConnectionEditPart) o;
				Node source = (Node) editPartToNodeDict.get(connection.getSource());
				Node target = (Node) editPartToNodeDict.get(connection.getTarget());
				if (source != null && target != null && source != target) {
					edges.add(new Edge(connection, source, target));
				}
			}
		}
		return edges;
	}

	@SuppressWarnings("rawtypes")
	protected void postProcessGraph(DirectedGraph g, Hashtable editPartToNodeDict) {
	}

	protected Rectangle translateToGraph(Rectangle r) {
		// A plain copy in this stub, where GMF's DefaultProvider converts logical to device units
		// through the map mode; translateFromGraph does the same here for the reverse step.
		return r.getCopy();
	}

	protected Rectangle translateFromGraph(Rectangle rect) {
		return rect.getCopy();
	}

	/** The place of a laid-out node, in diagram coordinates. */
	protected Rectangle getNodeMetrics(Node n) {
		return translateFromGraph(new Rectangle(n.x, n.y, n.width, n.height));
	}

	/** A command moving each shape to its node's place (offset by diff). */
	protected Command createNodeChangeBoundCommands(DirectedGraph g, Point diff) {
		CompoundCommand cc = new CompoundCommand("Arrange"); //$NON-NLS-1$
		for (int i = 0; i < g.nodes.size(); i++) {
			Node node = g.nodes.getNode(i);
			if (!(node.data instanceof IGraphicalEditPart)) {
				continue;
			}
			IGraphicalEditPart part = (IGraphicalEditPart) node.data;
			Rectangle r = getNodeMetrics(node);
			cc.add(new ICommandProxy(new SetBoundsCommand(part.getEditingDomain(), "Arrange", //$NON-NLS-1$
					new EObjectAdapter(part.getNotationView()), r.getLocation().translate(diff))));
		}
		return cc;
	}
}
