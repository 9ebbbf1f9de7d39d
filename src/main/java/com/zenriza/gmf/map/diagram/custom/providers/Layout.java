/*
 * Computes a left-to-right arrangement of a mapping diagram with draw2d directed-graph layouts and
 * returns the result as a GMF compound command of bound changes. layout first calls buildGraph,
 * which records edit parts in the two maps and builds one graph per dataset whose nodes are
 * containers, field views, target filters, joins, filters and operators. layout then lays out each
 * of those graphs and turns each result into one box in a dataset-level graph whose edges come
 * from inheritance, operators and target links. That graph is sorted and laid out, variables are
 * placed, and every inner node is moved by its dataset box's offset. Anchor resets for all diagram
 * edges run first in the same command.
 */
package com.zenriza.gmf.map.diagram.custom.providers;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.DatastoreViewEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Operator;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Variable;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.core.commands.SetConnectionAnchorsCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.graph.GMFDirectedGraphLayout;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

public class Layout {

	/**
	 * Lets SetConnectionAnchorsCommand reach a notation edge: the wrapped view is returned only
	 * when Edge is asked for, any other adapter class yields null.
	 */
	private class ViewAdaptable implements IAdaptable {
		private View v;

		public ViewAdaptable(View v) {
			this.v = v;
		}

		@Override
		public Object getAdapter(Class adapter) {
			if (adapter == Edge.class) {
				return v;
			}

			return null;
		}

	}

	/**
	 * Semantic item to edit part, filled by buildGraph from the diagram's children other than
	 * connections and datastore views; initNodeSize, layout and getCommand read it, so buildGraph
	 * must have run on the same diagram before them.
	 */
	private HashMap<MapModelItem, IGraphicalEditPart> editPartMap = new HashMap<>();
	/**
	 * Each datastore view's notation view to its edit part, used to size view nodes and as the
	 * fallback when moving them.
	 */
	private HashMap<View, DatastoreViewEditPart> viewEditParts = new HashMap<>();

	/**
	 * Builds the command without changing anything; the caller executes it, and the order inside
	 * it is anchor resets, variable moves, then the moves of every dataset graph node.
	 */
	public Command layout(MapEditPart mapEP) {

		HashMap<DataSet, DirectedGraph> dsGraph = buildGraph(mapEP);
		final Map mapModel = (Map) mapEP.resolveSemanticElement();

		// now let's reorder all datasets

		HashMap<MapModelItem, Node> dsNode = new HashMap<>();

		// One node per dataset, sized to the laid-out extent of that dataset's own graph, so the
		// outer layout spaces datasets by their content.
		DirectedGraph graph = new DirectedGraph();
		graph.setDirection(PositionConstants.EAST);

		for (DataSet ds : dsGraph.keySet()) {

			DirectedGraph g = dsGraph.get(ds);

			g.setDirection(PositionConstants.EAST);
			// The inner layout gives node coordinates relative to this graph; they are later added
			// to the dataset node's position.
			new GMFDirectedGraphLayout().visit(g);

			// get the graph bounds
			Rectangle bounds = new Rectangle();
			// Union of all node rectangles; only its width and height are used, for the dataset
			// node.
			for (Object o : g.nodes) {
				Node n = (Node) o;
				Rectangle r = new Rectangle(n.x, n.y, n.width, n.height);
				bounds = bounds.union(r);
			}

			// create a dataset node
			Node n = new Node(ds);
			n.width = bounds.width;
			n.height = bounds.height;
			dsNode.put(ds, n);
			graph.nodes.add(n);

		}
		// for inheritances, we need to define which dataset is child and which
		// one is parent. In this case, we need to create an edge from parent to
		// child.
		for (Join j : mapModel.getJoin()) {
			if (!j.isInheritance())
				continue;

			DataSet ds2 = j.getRight().getDataset();
			DataSet ds1 = j.getLeft().getDataset();
			DataSet parent, child;

			// If ds1 lists ds2 among its parents, ds2 is the parent; in every other case ds1 is
			// taken as the parent.
			if (ds1.getParent().contains(ds2)) {
				parent = ds2;
				child = ds1;
			} else {
				parent = ds1;
				child = ds2;
			}

			addEdge(graph, dsNode.get(parent), dsNode.get(child));
		}

		// Edge from the filtering dataset to the filtered one; addEdge drops it if either dataset
		// has no node.
		for (Operator op : mapModel.getOperator()) {
			addEdge(graph, dsNode.get(op.getFilteringDataSet()),
					dsNode.get(op.getFilteredDataSet()));
		}

		CompoundCommand destroyAnchorsCmd = new CompoundCommand();

		// For each container's outgoing target dataset link, the node looked up for the link's
		// semantic element gets an edge to the container's dataset; a lookup that finds no dataset
		// node yields null and no edge.
		for (Object o : mapEP.getChildren()) {
			if (!(o instanceof ContainerEditPart))
				continue;

			for (Object c : ((ContainerEditPart) o).getSourceConnections()) {
				if (c instanceof LinkEditPart
						&& ((LinkEditPart) c).getNotationView().getType()
								.equals("targetDataSetLink")) {

					IContainer container = (IContainer) ((IGraphicalEditPart) o)
							.resolveSemanticElement();

					Node containerNode = dsNode.get(container.getDataset());
					Node t = dsNode
							.get(((IGraphicalEditPart) c).resolveSemanticElement());

					addEdge(graph, t, containerNode);

				}
			}

		}

		// Every diagram edge gets a SetConnectionAnchorsCommand with empty source and target
		// terminals, wrapped so the command can adapt the edge.
		for (Object o : mapEP.getDiagramView().getEdges()) {
			if (o instanceof Edge) {
				SetConnectionAnchorsCommand scaCommand = new SetConnectionAnchorsCommand(
						TransactionUtil.getEditingDomain(o), "");
				scaCommand.setEdgeAdaptor(new ViewAdaptable((Edge) o));
				scaCommand.setNewSourceTerminal("");
				scaCommand.setNewTargetTerminal("");
				destroyAnchorsCmd.add(new ICommandProxy(scaCommand));
			}
		}

		// Reorders graph.nodes in place before the outer layout visits it; a positive result puts
		// o1 after o2.
		Collections.sort(graph.nodes, new Comparator<Node>() {

			// Rules are tried in order and the first match wins: hierarchy, then filtering
			// operator requirements, then target sets fed from the other hierarchy; 0 if none
			// applies.
			int compareDataSet(DataSet ds1, DataSet ds2) {

				List<DataSet> ds1Hiera = null;
				List<DataSet> ds2Hiera = null;

				// first, parent is above child
				if ((ds1Hiera = InheritanceHelper.getDataSetHierarchy(ds1))
						.contains(ds2))
					return 1;
				// Reached only when the first test failed, so both hierarchy lists are set for the
				// later tests.
				if ((ds2Hiera = InheritanceHelper.getDataSetHierarchy(ds2))
						.contains(ds1))
					return -1;

				// then filtering before filtered
				if (!Collections.disjoint(ds1.getFilteringOperatorRequirement(),
						ds2Hiera)) {
					return 1;
				}
				if (!Collections.disjoint(ds2.getFilteringOperatorRequirement(),
						ds1Hiera)) {
					return -1;
				}

				// then, by whether a container's target set is fed from the
				// other dataset's hierarchy
				RMap refMap = (RMap) mapModel.getMapReference();
				RTargetSet tgs;
				for (IContainer c : ds1.getContainer()) {
					tgs = refMap.getTargetSetRef(c);
					if (tgs != null && reachesHierarchy(tgs, ds2Hiera, refMap))
						return 1;
				}

				for (IContainer c : ds2.getContainer()) {
					tgs = refMap.getTargetSetRef(c);
					if (tgs != null && reachesHierarchy(tgs, ds1Hiera, refMap))
						return -1;
				}
				return 0;
			}

			// True when a source dataset of tgs is in hiera; otherwise recurses through each
			// source dataset's containers and their target sets, returning at the first hit.
			private boolean reachesHierarchy(RTargetSet tgs, List<DataSet> hiera,
					RMap refMap) {
				if (tgs == null && !hiera.isEmpty())
					return false;
				if (!Collections.disjoint(tgs.getSourceSet().getDataSet(), hiera))
					return true;
				for (DataSet ds : tgs.getSourceSet().getDataSet()) {
					for (IContainer c : ds.getContainer()) {
						if (reachesHierarchy(refMap.getTargetSetRef(c), hiera,
								refMap))
							return true;
					}
				}
				return false;
			}

			@Override
			public int compare(Node o1, Node o2) {
				DataSet ds1 = null;
				IContainer c1 = null;
				if (o1.data instanceof DataSet)
					ds1 = (DataSet) o1.data;
				else
					c1 = (IContainer) o1.data;

				DataSet ds2 = null;
				IContainer c2 = null;
				if (o2.data instanceof DataSet)
					ds2 = (DataSet) o2.data;
				else
					c2 = (IContainer) o2.data;

				if (ds1 != null && ds2 != null)
					return compareDataSet(ds1, ds2);

				RMap mapRef;
				// A container sorts after a dataset when one of the dataset's source sets targets
				// a set holding that container.
				if (c1 != null && ds2 != null) {
					mapRef = (RMap) mapModel.getMapReference();
					for (RSourceSet rs : mapRef.getSourceSetRef(ds2)) {
						if (rs.getTargetSet().getContainer().contains(c1))
							return 1;

					}
				}

				mapRef = (RMap) mapModel.getMapReference();
				if (c2 != null && ds1 != null) {
					for (RSourceSet rs : mapRef.getSourceSetRef(ds1)) {
						if (rs.getTargetSet().getContainer().contains(c2))
							return -1;

					}
				}

				RTargetSet tg;
				// Container c1 sorts after c2 when c1's target set is sourced from a dataset that
				// owns c2, and the other way round for the second test.
				if (c1 != null && c2 != null) {
					tg = mapRef.getTargetSetRef(c1);
					if (tg != null) {
						for (DataSet ds : tg.getSourceSet().getDataSet()) {
							if (ds.getContainer().contains(c2))
								return 1;
						}
					}
					tg = mapRef.getTargetSetRef(c2);
					if (tg != null) {
						for (DataSet ds : tg.getSourceSet().getDataSet()) {
							if (ds.getContainer().contains(c1))
								return -1;
						}
					}
				}

				return 0;
			}

		});

		// Gives each dataset node its absolute position, used as the offset of its inner nodes.
		new GMFDirectedGraphLayout().visit(graph);

		TransactionalEditingDomain domain = null;
		CompoundCommand cc = new CompoundCommand();

		// Anchor resets go first so they run before any bounds change.
		if (!destroyAnchorsCmd.isEmpty()) {
			cc.add(destroyAnchorsCmd);
		}

		// first, the variables, horizontally
		DirectedGraph graphV = new DirectedGraph();
		graphV.setDirection(PositionConstants.SOUTH);

		// The editing domain is taken from the first variable; if there are none, the first
		// dataset node with data supplies it below.
		for (Variable v : mapModel.getVariable()) {
			if (domain == null) {
				domain = TransactionUtil.getEditingDomain(v);
			}

			IGraphicalEditPart gep = editPartMap.get(v);
			// Variables without an edit part get no node and are not moved.
			if (gep != null) {
				Dimension d = gep.getFigure().getSize();
				Node n = new Node(v);
				n.width = d.width;
				n.height = d.height;
				graphV.nodes.add(n);

			}
		}

		new GMFDirectedGraphLayout().visit(graphV);
		// The union of the variable rectangles; its height is added to every dataset node's y so
		// dataset content is shifted below the variables.
		Rectangle variableBounds = new Rectangle();
		for (Object o : graphV.nodes) {
			Node n = (Node) o;
			Rectangle r = new Rectangle(n.x, n.y, n.width, n.height);
			variableBounds = variableBounds.union(r);

			IGraphicalEditPart gep = editPartMap.get(n.data);
			// A point-only SetBoundsCommand changes the location and leaves the size as it is.
			cc.add(new ICommandProxy(new SetBoundsCommand(domain, "",
					new EObjectAdapter((EObject) gep.getModel()), new Point(n.x,
							n.y))));

		}

		for (DataSet ds : dsGraph.keySet()) {

			DirectedGraph g = dsGraph.get(ds);
			Node containerNode = dsNode.get(ds);

			for (Object o : g.nodes) {
				Node n = (Node) o;
				// Nodes without data have no edit part to move, so they are skipped.
				if (n.data == null) {
					continue;
				}
				IGraphicalEditPart gep = editPartMap.get(n.data);
				if (gep == null) {
					// View nodes are keyed by View, so they are found in viewEditParts instead.
					gep = viewEditParts.get(n.data);
				}

				if (domain == null) {
					domain = TransactionUtil.getEditingDomain(n.data);
				}

				// Inner position plus dataset offset, e.g. dataset node at (200, 50), inner node
				// at (10, 30) and variables 40 high give (210, 120).
				cc.add(new ICommandProxy(new SetBoundsCommand(domain, "",
						new EObjectAdapter((EObject) gep.getModel()), new Point(
								n.x + containerNode.x, containerNode.y + n.y
										+ variableBounds.height))));
			}
		}
		return cc;
	}

	/**
	 * Builds one east-directed graph per dataset of the map; also fills editPartMap and
	 * viewEditParts, which every later sizing call reads.
	 */
	public HashMap<DataSet, DirectedGraph> buildGraph(MapEditPart mapEP) {

		HashMap<DataSet, DirectedGraph> res = new HashMap<DataSet, DirectedGraph>();

		Map mapModel = (Map) mapEP.resolveSemanticElement();

		HashMap<MapModelItem, Set<View>> containerViews = new HashMap<>();

		// collect the logical views and the edit parts
		for (Object o : mapEP.getChildren()) {
			// Every child is cast to IGraphicalEditPart; connection parts are skipped.
			IGraphicalEditPart ep = (IGraphicalEditPart) o;
			if (ep instanceof ConnectionEditPart) {
				continue;
			}
			// Datastore views are grouped by their semantic element so each container can later
			// get one node per view.
			if (ep instanceof DatastoreViewEditPart) {
				viewEditParts
						.put((View) ep.getModel(), (DatastoreViewEditPart) ep);
				MapModelItem i = (MapModelItem) ((View) ep.getModel())
						.getElement();

				Set<View> s = null;
				if ((s = containerViews.get(i)) == null) {
					containerViews.put(i, s = new HashSet<>());
				}

				s.add((View) ep.getModel());
				continue;
			}
			MapModelItem semantic = (MapModelItem) ep.resolveSemanticElement();
			editPartMap.put(semantic, ep);
		}

		// Each dataset's graph holds only that dataset's items; edges to nodes of other datasets
		// are dropped by addEdge because nodeMap lookups return null.
		for (DataSet ds : mapModel.getDataSet()) {
			DirectedGraph graph = new DirectedGraph();
			graph.setDirection(PositionConstants.EAST);
			res.put(ds, graph);
			HashMap<MapModelItem, Node> nodeMap = new HashMap<>();
			HashMap<View, Node> nodeViews = new HashMap<>();

			List<Node> inheritancesNodes = new ArrayList<>();
			for (IContainer c : ds.getContainer()) {

				Node n = new Node(c);
				initNodeSize(n, c);
				graph.nodes.add(n);
				nodeMap.put(c, n);
				// Each view of the container becomes a node sized from its figure.
				Set<View> views = containerViews.get(c);

				if (views != null) {
					for (View v : views) {
						Node nv = new Node(v);
						IGraphicalEditPart gep = viewEditParts.get(v);
						Dimension d = gep.getFigure().getSize();
						nv.width = d.width;
						nv.height = d.height;
						graph.nodes.add(nv);
						nodeViews.put(v, nv);
					}
				}

				// Edges run from involved containers to the filter; a container added later in
				// this loop is not yet in nodeMap, so its edge is dropped.
				if (!c.getTargetFilter().isEmpty()) {
					Node newNode = null;
					for (TargetFilter tf : c.getTargetFilter()) {
						newNode = new Node(tf);
						initNodeSize(newNode, tf);
						graph.nodes.add(newNode);
						nodeMap.put(tf, newNode);
						for (IContainer container : tf.getInvolvedContainers()) {
							addEdge(graph, nodeMap.get(container), newNode);
						}
					}
				}

			}

			// link the fields/views
			for (View v : nodeViews.keySet()) {
				// The view's field's parent is searched among the other views; a match gives an
				// edge from parent view to child view.
				Field parent = ((Field) ((NodeView) v).getSubElement())
						.getParent();

				View parentView = null;
				for (View v2 : nodeViews.keySet()) {
					if (v2 == v)
						continue;
					if (((Field) ((NodeView) v2).getSubElement()) == parent) {
						parentView = v2;
						break;
					}
				}

				if (parentView != null) {
					addEdge(graph, nodeViews.get(parentView), nodeViews.get(v));
				} else {
					// Without a parent view, the edge comes from the node of the field's
					// eContainer.
					addEdge(graph, nodeMap.get(((Field) ((NodeView) v)
							.getSubElement()).eContainer()), nodeViews.get(v));
				}
			}

			// create a node per join
			for (Join j : ds.getJoin()) {
				// Regular joins get an edge from the left side into the join and from the join to
				// the right side and to every other involved container.
				if (!j.isInheritance()) {
					Node n = new Node(j);
					initNodeSize(n, j);
					graph.nodes.add(n);
					nodeMap.put(j, n);
					List<IContainer> l = j.getInvolvedContainers();
					l.remove(j.getLeft());
					l.remove(j.getRight());
					Node src = null;

					// A container shown through views links through the view that best matches the
					// join's source paths instead of the container node.
					if (containerViews.get(j.getLeft()) == null) {
						src = nodeMap.get(j.getLeft());
					} else {
						src = findBestView(j, j.getLeft(),
								containerViews.get(j.getLeft()), nodeViews,
								nodeMap);
					}
					addEdge(graph, src, n);

					if (containerViews.get(j.getRight()) == null) {
						src = nodeMap.get(j.getRight());
					} else {
						src = findBestView(j, j.getRight(),
								containerViews.get(j.getRight()), nodeViews,
								nodeMap);
					}
					addEdge(graph, n, src);

					for (IContainer c : l) {

						if (containerViews.get(c) == null) {
							src = nodeMap.get(c);
						} else {
							src = findBestView(j, c, containerViews.get(c),
									nodeViews, nodeMap);
						}
						addEdge(graph, n, src);
					}
				} else {
					// An inheritance join gets a node only in the child dataset's graph, pointing
					// at the child-side container.
					DataSet ds1 = j.getLeft().getDataset();
					DataSet ds2 = j.getRight().getDataset();
					IContainer c = null;

					if (ds1.getParent().contains(ds2) && ds1 == ds) {
						c = j.getLeft();
					} else if (ds1.getChild().contains(ds2) && ds2 == ds) {
						c = j.getRight();
					}

					if (c != null) {
						Node n = new Node(j);
						initNodeSize(n, j);
						graph.nodes.add(n);
						// The join node is swapped into index 0 so it comes first in graph.nodes.
						int i = graph.nodes.indexOf(n);
						Node b = graph.nodes.getNode(0);
						graph.nodes.set(0, n);
						graph.nodes.set(i, b);
						nodeMap.put(j, n);

						addEdge(graph, n, nodeMap.get(c));
						inheritancesNodes.add(n);
					}
				}
			}

			// create a node per filter
			for (Filter f : ds.getFilter()) {
				// Each filter gets an edge from each involved container that has a node in this
				// graph.
				Node n = new Node(f);
				initNodeSize(n, f);
				graph.nodes.add(n);
				nodeMap.put(f, n);
				for (IContainer c : f.getInvolvedContainers()) {
					addEdge(graph, nodeMap.get(c), n);
				}
			}

			// and per operator
			for (Operator o1 : (List<Operator>) (List) ds.getOperator()) {
				Node n = new Node(o1);
				initNodeSize(n, o1);
				graph.nodes.add(n);
				nodeMap.put(o1, n);

				// The operator points at every node already present; its own node and view nodes
				// map to null or to itself, so addEdge drops those.
				for (Object c : graph.nodes) {
					addEdge(graph, n, nodeMap.get(((Node) c).data));
				}

			}

			// handle inheritances
			for (Object n : graph.nodes) {
				// Every container node that is not an inheritance node gets an edge from each
				// inheritance join node of this graph.
				if (!inheritancesNodes.contains(n)
						&& ((Node) n).data instanceof IContainer) {
					for (Node u : inheritancesNodes) {
						addEdge(graph, u, (Node) n);
					}
				}
			}

		}

		return res;
	}

	/**
	 * Prints each node and then each edge as "source --> target", naming containers by alias,
	 * clauses by expression and field views by field full name.
	 */
	private void dumpGraph(DirectedGraph graph) {
		// DEBUG
		System.out.println("*****************");
		for (Object o : graph.nodes) {
			Object d = ((Node) o).data;
			if (d instanceof IContainer)
				System.out.println(((IContainer) d).getAlias().toString());
			else if (d instanceof Clause)
				System.out.println(((Clause) d).getExpression());
			else if (d instanceof NodeView)
				System.out
						.println(((RField) ((Field) ((NodeView) d)
								.getSubElement()).getMapReference())
								.getFullName());

		}
		// DEBUG
		System.out.println("++");
		for (Object o : graph.edges) {
			Object d = ((org.eclipse.draw2d.graph.Edge) o).source.data;
			StringBuffer buf = new StringBuffer();

			if (d instanceof IContainer) {
				buf.append(((IContainer) d).getAlias().toString());
			} else if (d instanceof Clause) {
				buf.append(((Clause) d).getExpression());
			} else if (d instanceof NodeView)
				buf.append(((RField) ((Field) ((NodeView) d).getSubElement())
						.getMapReference()).getFullName());

			Object e = ((org.eclipse.draw2d.graph.Edge) o).target.data;

			if (e instanceof IContainer)
				buf.append(" --> " + ((IContainer) e).getAlias().toString());
			else if (e instanceof Clause)
				buf.append(" --> " + ((Clause) e).getExpression());
			else if (e instanceof NodeView)
				buf.append(" --> "
						+ ((RField) ((Field) ((NodeView) e).getSubElement())
								.getMapReference()).getFullName());

			System.out.println(buf.toString());
		}
	}

	/**
	 * finds the best source fields, based upon source paths found in the given
	 * clause and views.
	 * 
	 * @param clause
	 * @param viewContainer
	 * @param candidates
	 * @param nodeViewMap
	 * @param nodeMap
	 */
	private Node findBestView(Clause clause, IContainer viewContainer,
			Set<View> candidates, HashMap<View, Node> nodeViewMap,
			HashMap<MapModelItem, Node> nodeMap) {

		NodeView current = null;
		Field currentField = null;
		// Only source references to logical fields owned by viewContainer are considered;
		// candidates must be that field or one of its ancestors.
		for (RSourceItem srcRef : ((RClause) clause.getMapReference())
				.getSourceRef()) {
			if (!(srcRef.getDataModel() instanceof ILogicalField)) {
				continue;
			}

			if (srcRef.getDataModel().eContainer() == viewContainer) {
				for (View v : candidates) {
					NodeView nv = (NodeView) v;
					Field d = (Field) nv.getSubElement();
					if (d == srcRef.getDataModel()
							|| ((Field) srcRef.getDataModel()).getAncestors()
									.contains(d)) {
						// A later candidate replaces the current one only if it descends from it,
						// so the deepest match wins regardless of set order, e.g. views on a and
						// a.b for field a.b.c give a.b.
						if (currentField == null
								|| d.getAncestors().contains(currentField)) {
							current = nv;
							currentField = d;
						}
					}
				}

			}
		}
		if (current != null) {
			return nodeViewMap.get(current);
		}

		// With no matching view the edge attaches to the container's own node.
		return nodeMap.get(viewContainer); // the container itself

	}

	/**
	 * Null ends and self-loops are dropped silently, which lets callers pass unchecked map
	 * lookups.
	 */
	private void addEdge(DirectedGraph graph, Node source, Node destination) {
		if (source != null && destination != null && source != destination)
			graph.edges.add(new org.eclipse.draw2d.graph.Edge(source,
					destination));
	}

	/**
	 * Takes the size from the item's current figure; the item must already be in editPartMap.
	 */
	private void initNodeSize(Node n, MapModelItem semantic) {

		IGraphicalEditPart gep = editPartMap.get(semantic);
		Dimension d = gep.getFigure().getSize();

		n.width = d.width;
		n.height = d.height;

	}

	/**
	 * Sets location and size of every node of an already laid-out graph from its coordinates,
	 * using editPartMap edit parts and the domain of the first node's data.
	 */
	public Command getCommand(DirectedGraph g) {
		CompoundCommand cc = new CompoundCommand();
		TransactionalEditingDomain domain = null;
		for (Object o : g.nodes) {
			Node n = (Node) o;
			IGraphicalEditPart gep = editPartMap.get(n.data);
			if (domain == null) {
				domain = TransactionUtil.getEditingDomain(n.data);
			}
			cc.add(new ICommandProxy(new SetBoundsCommand(domain, "",
					new EObjectAdapter((EObject) gep.getModel()), new Rectangle(
							new Point(n.x, n.y), new Dimension(n.width, n.height)))));
		}
		return cc;
	}
}
