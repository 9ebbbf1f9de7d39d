/*
 * Builds commands that reshape data-set inheritance around a join: splitting containers off into a
 * new child data set, merging a parent data set into its child, or flipping which set is the
 * parent. Each returns UnexecutableCommand when the join's data sets don't fit the case.
 */
package com.zenriza.map.helpers.command.builder;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.Vertice;
import com.drarara.xdi.designer.core.collections.BidiMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public enum ConditionalJoinCommandBuilder {

	INSTANCE;
	
	private List<IContainer> computeDisjonctions(Graph g, Vertice startPoint, BidiMap<Vertice, IContainer> verticeMap) {
		//reached connected point
		Deque<Vertice> stack =new ArrayDeque<Vertice>();
		// Depth-first walk from the start vertex, marking each vertex reached; it relies on
		// vertices not being VISITED beforehand, as in a fresh graph.
		stack.push(startPoint);
		while(!stack.isEmpty()) {
			Vertice v = stack.pop();
			if(v.getState()!= Vertice.State.VISITED) {
				v.setState(Vertice.State.VISITED);
				g.getAdjacentEdges(v).stream().map(e-> e.getEnd()==v?e.getStart():e.getEnd()).forEach(stack::push);		
			}
		}
		List<IContainer> reached =new ArrayList<IContainer>();
		List<IContainer> nonVisited =new ArrayList<IContainer>();
		for(Vertice v: g.getVertex()) {
			if(v.getState()==Vertice.State.VISITED) {
				reached.add(verticeMap.getTo(v));
			}else {
				nonVisited.add(verticeMap.getTo(v));
			}
		}
		//No need to refactor if all containers are still connected together
		if(nonVisited.isEmpty()) {
			return Collections.emptyList();
		}
		// Otherwise the containers connected to the start, minus the start itself, are returned.
		reached.remove(verticeMap.getTo(startPoint));
		return reached;
	}
	
	private void createEdge(Graph g, Vertice b, Vertice e) {
		// Edges with a missing endpoint are skipped.
		if(b==null || e==null) {
			return;
		}
		g.createEdge(b, e);
	}
	
	public Command makeInheritanceJoinCommand(Join join, boolean leftToRight) {
		IContainer container = leftToRight?join.getLeft():join.getRight();
		List<IContainer> toRemove = new ArrayList<IContainer>(); 
		DataSet formerDataset = container.getDataset();
		
		toRemove.add(container);
		//Graph to compute disjunctions
		Graph g = new Graph();
		BidiMap<Vertice, IContainer> vertexMap = new BidiMap<Vertice, IContainer>();
		vertexMap.put(g.createVertice(toRemove.get(0)), toRemove.get(0));
		
		for(Join j: formerDataset.getJoin()) { 
			//Populate
			j.getInvolvedContainers().stream().filter(c-> c.getDataset()==formerDataset).forEach(c-> vertexMap.put(g.createVertice(c), c));
			
			// The join being reworked adds its vertices but no edges, so the graph shows how
			// containers connect without it.
			if(j==join) {
				continue;
			}
			List<IContainer> l = j.getInvolvedContainers();
			for(Iterator<IContainer>it =l.iterator(); it.hasNext();) {
				IContainer c = it.next();
				// Every pair of containers in the join is linked here, except the left/right pair,
				// which is left to the call below.
				l.stream().
					filter(c2-> c!=c2 && !(c==j.getLeft() && c2==j.getRight()) && !(c2==j.getLeft() && c==j.getRight())).
					forEach(c2-> createEdge(g,vertexMap.getFrom(c), vertexMap.getFrom(c2)));
			}
			createEdge(g,(vertexMap.getFrom(j.getLeft())), vertexMap.getFrom(j.getRight()));
		}
		
		// With joins A–B (the one reworked, A on the chosen side), A–C and B–D, the walk from A
		// reaches C but not B or D, so A and C move to a new data set; if all stayed connected,
		// only A would move.
		toRemove.addAll(computeDisjonctions(g, vertexMap.getFrom(toRemove.get(0)), vertexMap));
		if(toRemove.isEmpty()) {
			return UnexecutableCommand.INSTANCE;
		}
		
		TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(formerDataset);
		if(editDomain!=null) {
			return new CommandRemoveContainerFromDataSet(formerDataset, toRemove);
		}
		return UnexecutableCommand.INSTANCE;
	}
	
	
	public Command makeMergeJoinDatasetCommand(Join join) {
		DataSet toDestroy=null;
		DataSet toUpdate=null;
		if(join.getRight().getDataset() == join.getLeft().getDataset()) {
			return UnexecutableCommand.INSTANCE;
		}
		
		// When the left set is a parent of the right one, the left (parent) set is merged into the
		// right, and vice versa.
		if(join.getRight().getDataset().getParent().contains(join.getLeft().getDataset() )) {
			toDestroy= join.getLeft().getDataset();
			toUpdate= join.getRight().getDataset();			
		}else if(join.getLeft().getDataset().getParent().contains(join.getRight().getDataset() )) {
			toDestroy= join.getRight().getDataset();
			toUpdate= join.getLeft().getDataset();			
		}else {
			return UnexecutableCommand.INSTANCE;
		}
		
		TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(join);
		if(editDomain!=null) {
			return new CommandMergeInheritedDataSet(toDestroy, toUpdate);
		}
		return UnexecutableCommand.INSTANCE;
	}
	
	public Command makeFlipInheritancy(Join join) {
		DataSet left = join.getLeft().getDataset();
		DataSet right = join.getRight().getDataset();
		if(left==right) {
			return UnexecutableCommand.INSTANCE;
		}
		DataSet parent=null;
		DataSet child=null;
		// Whichever set lists the other among its parents is the child; unrelated sets give
		// UnexecutableCommand.
		if(left.getParent().contains(right)) {
			parent=right;
			child=left;
		}else if(right.getParent().contains(left)) {
			parent=left;
			child=right;
		}else {
			return UnexecutableCommand.INSTANCE;
		}
	
		return new CommandFlipInheritancy(parent, child);
	}
	
	
}
