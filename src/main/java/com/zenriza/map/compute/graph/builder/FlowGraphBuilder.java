/*
 * Builds the data-flow graph of a map and exposes it through a navigator. buildGraph puts every
 * dataset into a BidiGraph with parent-to-child edges. It wraps each target-set reference in a
 * TargetSet vertex and adds an edge from each dataset feeding that target set's containers.
 * BidiGraph keeps a reverse vertex-to-model map so the Navigator can turn vertices back into
 * datasets and target sets. createGraphNavigator runs the shared builder and hands the graph to a
 * Navigator, whose queries mix graph lookups with input datasets derived from container
 * expressions through the container API and InheritanceHelper.
 */
package com.zenriza.map.compute.graph.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.compute.graph.Edge;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.IGraphBuilder;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlowGraphBuilder implements IGraphBuilder {
	
	/**
	 * Wraps one target-set reference with its containers, taken as the data models of its
	 * container references in reference order. Equality is by identity, so each wrapper made by
	 * buildGraph is a distinct node.
	 */
	public class TargetSet {
		
		private List<IContainer> l =null;
		private RTargetSet refModel=null;
		
		private TargetSet(RTargetSet ref) {
			l = new ArrayList<IContainer>();
			refModel=ref;
			for(RContainer r:ref.getContainer()) {
				l.add((IContainer)(r.getDataModel()));
			}
		}

		public RTargetSet getRefModel() {
			return refModel;
		}

		public List<IContainer> getContainers() {
			return l;
		}

		@Override
		public String toString() {
			StringBuffer b = new StringBuffer();
			b.append("{");
			for(IContainer c:getContainers()) {
				// The buffer holds only "{" before the first alias, so a comma precedes every
				// alias but the first: aliases A and B give {A,B}.
				if(b.length()>1)
					b.append(",");
				b.append(c.getAlias());
			}
			b.append("}");
			return b.toString();
		}
		
	}
	
	/**
	 * Graph that also maps each vertex back to the model object it was first created or registered
	 * for.
	 */
	public static class BidiGraph extends Graph {
		
		private HashMap<Vertice, Object> invertMap = new HashMap<Vertice, Object> ();
		
		public BidiGraph() {
			super();
		}
		@Override
		public Vertice createVertice(Object modelObject) {
			Vertice v = super.createVertice(modelObject);
			// Only the first model object recorded for a vertex is kept, so later registrations on
			// the same vertex do not change what getModelObject returns.
			if(invertMap.get(v)==null) {
				invertMap.put(v, modelObject);
			}
			return v;
		}


		@Override
		public void registerModel4Vertice(Object modelObject, Vertice v) {
			super.registerModel4Vertice(modelObject, v);
			if(invertMap.get(v)==null) {
				invertMap.put(v, modelObject);
			}
		}


		public Object getModelObject(Vertice vertice) {
			return invertMap.get(vertice);
		}
		
		/**
		 * Collects the edges whose end is exactly v, compared by identity, by scanning every edge;
		 * getEdgesWithStart below does the same for starts.
		 */
		public List<Edge> getEdgeWithEnd(Vertice v) {
			List<Edge> l = new ArrayList<Edge>();
			for(Edge e:getEdges()) {
				if(e.getEnd()==v) {
					l.add(e);
				}
			}
			return l;
		}

		public List<Edge> getEdgesWithStart(Vertice v) {
			List<Edge> l = new ArrayList<Edge>();
			for(Edge e:getEdges()) {
				if(e.getStart()==v) {
					l.add(e);
				}
			}
			return l;
		}
		
		@Override
		public void dump(Vertice v) {
			Object o = getModelObject(v);
			if(o instanceof DataSet) {
				System.out.println(Messages.FlowGraphBuilder_3+o+")"); //$NON-NLS-1$
			} else if(o instanceof TargetSet) {
				System.out.println("\tTS ("+o+")"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
		}
		
	}
	
	/**
	 * Single shared builder; buildGraph reads no instance fields, so createGraphNavigator can
	 * reuse it for any number of maps.
	 */
	private static final FlowGraphBuilder INSTANCE = new FlowGraphBuilder ();
	
	private FlowGraphBuilder() {}
	
	@Override
	public Graph buildGraph(Object modelObject) {
		Map map = (Map) modelObject;
		// Must be a BidiGraph: createGraphNavigator casts the result to it, and the Navigator
		// relies on its reverse map.
		BidiGraph graph = new BidiGraph();
		
		// Creating datasets node + child
		for(DataSet ds:map.getDataSet()) {
			Vertice parVert = graph.createVertice(ds);
			// A child met before its own outer iteration gets its vertex here, so the edge always
			// has both ends.
			for(DataSet c:ds.getChild()) {
				Vertice childVert = graph.getVertice(c);
				if(childVert==null) {
					childVert = graph.createVertice(c);
				}
				graph.createEdge(parVert, childVert);
			}
		}
		
		// Creating targetset
		for(RTargetSet ts:map.getMapReference().getTargetSetRef()) {
			// A fresh TargetSet wrapper is made per reference, so each target set yields its own
			// vertex.
			Vertice parVert = graph.createVertice(new TargetSet(ts));
			// Creating link from source tables to targetset
			for(RContainer r:ts.getContainer()) {
				for(DataSet ds:exteractDataSetInputs((IContainer)(r.getDataModel()))){
					// Lookup only: an input dataset gets its vertex solely from the first loop, as
					// a map dataset or a child of one.
					Vertice v = graph.getVertice(ds);
					graph.createEdge(v, parVert);
				}
			}
		}
		
		return graph;
	}

	/**
	 * Collects the datasets feeding a container. For each expression of each logical field, the
	 * container API's source items that are logical fields lead to their owning container's
	 * dataset, each collected once. These are then widened with each one's InheritanceHelper
	 * hierarchy and its filtering operator requirements. Passing through a HashSet removes repeats
	 * but leaves the returned order unspecified.
	 */
	private static List<DataSet> exteractDataSetInputs(IContainer container) {
		List<DataSet> l = new ArrayList<DataSet>();
		// find sources
		for(ILogicalField f: container.getLogicalField()) {
			for(Expression ex:f.getExpression()) {
				for(RSourceItem srcIt:container.getAPI().getSourceItems(ex)) {
					if(srcIt.getDataModel() instanceof ILogicalField) {
						IContainer srcContainer = (IContainer) srcIt.getDataModel().eContainer();
						// Null owning containers are skipped. contains keeps this first pass free
						// of repeats: two fields reading the same source container add its dataset
						// once.
						if(srcContainer!=null && !l.contains(srcContainer.getDataset())) {
							l.add(srcContainer.getDataset());
						}
					}
				}
			}
		}
		// Inherited dataset
		Set<DataSet> s = new HashSet<DataSet>();
		for(DataSet ds:l) {
			s.addAll(InheritanceHelper.getDataSetHierarchy(ds));
			// Adding filter based on the child dataset only...
			
			s.addAll(ds.getFilteringOperatorRequirement());
		}
		// The direct inputs are added again, so the result holds them even when their hierarchy
		// lists do not; the list is then refilled from the set.
		s.addAll(l);
		l.clear();
		l.addAll(s);
		
		return l;
	}
	
	/**
	 * Same computation as the container overload, but limited to expressions of the descriptor's
	 * owning container that reference this exact descriptor, with source items resolved through
	 * the descriptor's API. The descriptor's eContainer must be an IContainer or the cast throws.
	 */
	private static List<DataSet> exteractDataSetInputs(SetDescriptor descriptor) {
		List<DataSet> l = new ArrayList<DataSet>();
		// find sources
		for(ILogicalField f: ((IContainer)(descriptor.eContainer())).getLogicalField()) {
			for(Expression ex:f.getExpression()) {
				if(ex.getSetDescriptorRef()==descriptor) {
					for(RSourceItem srcIt:descriptor.getAPI().getSourceItems(ex)) {
						if(srcIt.getDataModel() instanceof ILogicalField) {
							IContainer srcContainer = (IContainer) srcIt.getDataModel().eContainer();
							if(srcContainer!=null && !l.contains(srcContainer.getDataset())) {
								l.add(srcContainer.getDataset());
							}
						}
					}
				}
			}
		}
		// Inherited dataset
		Set<DataSet> s = new HashSet<DataSet>();
		for(DataSet ds:l) {
			s.addAll(InheritanceHelper.getDataSetHierarchy(ds));
			// Adding filter based on the child dataset only...
			s.addAll(ds.getFilteringOperatorRequirement());
		}
		s.addAll(l);
		l.clear();
		l.addAll(s);
		return l;
	}

	/**
	 * GraphNavigator over one built BidiGraph; every query recomputes its answer from the graph or
	 * model on each call.
	 */
	private static class Navigator implements GraphNavigator {
		
		private BidiGraph graph = null;
		
		public Navigator(BidiGraph graph) {
			this.graph=graph;
		}
		
		@Override
		public List<DataSet> getDataSetNodes() {
			List<DataSet> l = new ArrayList<DataSet>();
			for(Vertice v:graph.getVertex()) {
				Object o = graph.getModelObject(v);
				// contains keeps each dataset once, in vertex order.
				if(o instanceof DataSet && !l.contains(o)) {
					l.add((DataSet) o);
				}
			}
			return l;
		}

		@Override
		public List<TargetSet> getTargetSetNodes() {
			List<TargetSet> l = new ArrayList<TargetSet>();
			for(Vertice v:graph.getVertex()) {
				Object o = graph.getModelObject(v);
				if(o instanceof TargetSet && !l.contains(o)) {
					l.add((TargetSet) o);
				}
			}
			return l;
		}
		
		@Override
		public List getAllNodes() {
			List<Object> l = new ArrayList<Object>();
			for(Vertice v:graph.getVertex()) {
				Object o = graph.getModelObject(v);
				l.add(o);
			}
			return l;
		}

		@Override
		public List<IContainer> getTargetContainers() {
			List<IContainer> l = new ArrayList<IContainer>();
			for(TargetSet c:getTargetSetNodes()) {
				l.addAll(c.getContainers());
			}
			return l;
		}

		/**
		 * Both return new lists filled from the model's own parent or child list, so callers can
		 * change them without touching the model; the graph is not consulted.
		 */
		@Override
		public List<DataSet> getDataSetParent(DataSet dataSet) {
			return new ArrayList<DataSet>(dataSet.getParent());
		}

		@Override
		public List<DataSet> getDataSetChildren(DataSet dataSet) {
			return new ArrayList<DataSet>(dataSet.getChild());
		}

		/**
		 * A dataset may feed at most one target set: a second, different TargetSet at the end of
		 * its outgoing edges throws. Example: edges to T1 and to T1 again give [T1]; edges to T1
		 * and T2 throw.
		 */
		@Override
		public List<TargetSet> getTargetSet(DataSet dataSet) {
			List<TargetSet> res = new ArrayList<TargetSet>();
			for(Edge e:graph.getEdgesWithStart(graph.getVertice(dataSet))) {
				Object o = graph.getModelObject(e.getEnd());
				if(o instanceof TargetSet) {
					if(!res.isEmpty() && !res.contains(o)) {
						throw new RuntimeException(Messages.FlowGraphBuilder_7);
					}
					if(!res.contains(o)) {
						res.add((TargetSet) o);
					}
				}
			}
			return res;
		}

		@Override
		public List<DataSet> getDataSetInputs(IContainer container) {
			return exteractDataSetInputs(container);
		}

		@Override
		public List<DataSet> getDataSetInputs(SetDescriptor setDescriptor) {
			return exteractDataSetInputs(setDescriptor);
		}
		
		/**
		 * Unions the inputs of all the target set's containers, keeping first-seen order and
		 * dropping repeats.
		 */
		@Override
		public List<DataSet> getDataSetInputs(TargetSet targetSet){
			List<DataSet> l = new ArrayList<DataSet>();
			for(IContainer c:targetSet.getContainers()){
				for(DataSet ds:getDataSetInputs(c)) {
					if(!l.contains(ds)) {
						l.add(ds);
					}
				}
			}
			return l;
		}

		
		/**
		 * A root is a dataset vertex with no incoming edge whose containers all have no input
		 * datasets; target-set vertices never qualify. Each vertex costs a scan of all edges plus
		 * an input computation per container, so the cost grows with vertices times edges.
		 */
		@Override
		public List<DataSet> getRootNodes() {
			List<DataSet> l = new ArrayList<DataSet>();
			for(Vertice v:graph.getVertex()) {
				if(graph.getEdgeWithEnd(v).isEmpty()) {
					Object obj = graph.getModelObject(v);
					if(obj instanceof DataSet){
						boolean noInput = true;
						// The first container with any input disqualifies the dataset, hence the
						// break. A dataset with no containers counts as having no input.
						for(IContainer c:((DataSet) obj).getContainer()) {
							if(!getDataSetInputs(c).isEmpty()) {
								noInput=false;
								break;
							}
						}
						if(noInput) {
							l.add((DataSet) obj);
						}
					}
				}
			}
			return l;
		}

		/**
		 * node must be a model object known to the graph, since its vertex is looked up by model.
		 * The result lists the model objects at the ends of its outgoing edges, such as a
		 * dataset's children and its target set.
		 */
		@Override
		public List getChildrenNodes(Object node) {
			List l = new ArrayList();
			Vertice v = graph.getVertice(node);
			for(Edge e:graph.getEdgesWithStart(v)) {
				l.add(graph.getModelObject(e.getEnd()));
			}
			return l;
		}

		@Override
		public void dump() {
			graph.dump();
		}
		
		
	}
	
	
	/**
	 * Builds a new graph for the given map on each call; the cast holds because buildGraph creates
	 * a BidiGraph.
	 */
	public static GraphNavigator createGraphNavigator(Map mapModel) {
		BidiGraph graph = (BidiGraph) INSTANCE.buildGraph(mapModel);
		return new Navigator(graph);
	}
	
	/**
	 * Read-only queries over a map's flow graph, obtained from createGraphNavigator.
	 */
	public interface GraphNavigator {
		
		List<DataSet> getDataSetNodes();

		List<TargetSet> getTargetSetNodes();
		
		List getAllNodes();

		List<IContainer> getTargetContainers();
		
		List<DataSet> getDataSetParent(DataSet dataSet);

		List<DataSet> getDataSetChildren(DataSet dataSet);

		List<TargetSet> getTargetSet(DataSet dataSet);

		/** Method used to get direct inputs of a container */
		List<DataSet> getDataSetInputs(IContainer container);

		List<DataSet> getDataSetInputs(SetDescriptor setDescriptor);

		List<DataSet> getDataSetInputs(TargetSet targetSet);

		List<DataSet> getRootNodes();

		List getChildrenNodes(Object node);

		void dump();
	}
	
}
