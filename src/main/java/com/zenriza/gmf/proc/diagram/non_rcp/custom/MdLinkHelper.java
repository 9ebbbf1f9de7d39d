/*
 * Indexes technology models so that, for a metadata level, the editor can list the action
 * definitions that may link to it, and for an action parameter, the level codes it accepts. Each
 * tech from the cache registry is loaded and passed to analyzeCode, which builds a graph of level
 * codes and fills three maps under a lock. getActionDefinitionFor builds the index on its first
 * call and analyzes a level's Tech on a miss. Cache callbacks clear the index when the cache
 * starts initializing, rebuild it when initialization ends, and drop one tech's entries when its
 * source changes.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper.ActionDefinition;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper.ParameterDefinition;
import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.ICacheService.ICacheServiceListener;
import com.drarara.xdi.designer.core.services.cache.CacheEventResource;
import com.drarara.xdi.designer.core.services.cache.CacheEventURI;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.cache.ICacheListener;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ParameterDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.tech.DocumentRoot;
import com.torrimex.tech.Level;
import com.torrimex.tech.MetaDataLinkType;
import com.torrimex.tech.Tech;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.ServiceScope;

/**
 * One shared instance is registered under three service types, so the cache can reach it as a
 * listener and editors can look it up.
 */
@Component(service = {MdLinkHelper.class, ICacheListener.class, ICacheServiceListener.class}, scope = ServiceScope.SINGLETON) 
public class MdLinkHelper implements ICacheListener, ICacheServiceListener {
	// Nodes are level codes and edges run from parent level to child level; reset replaces the
	// whole graph.
	private Graph graph = new Graph();
	// Maps a level code to the actions usable there: those of its own link types, those stored at
	// its descendants' ancestors, and those its ancestors held when it was stored.
	private Map<String, Collection<ActionDefinition>> actionDefByLevelCode = new HashMap<String, Collection<ActionDefinition>>();
	// Maps a tech id to the level codes it declared, so handleTechResourceChanges knows which
	// entries to drop.
	private Map<String, Collection<String>> lvlCodeByTechIds = new HashMap<String, Collection<String>>();
	// Taken only by analyzeCode and handleTechResourceChanges; the query methods read the maps
	// without it.
	private Lock writeLock = new ReentrantLock();

	private boolean inited = false;

	// Key is "actionName/parameterName"; the value is the set of level codes whose links may feed
	// that parameter.
	private HashMap<String, Collection<String>> paramDefLvlCodes = new HashMap<String, Collection<String>>();

	// A fresh ResourceSet is used, and each resource is unloaded and removed after analysis, so
	// loaded models do not pile up. A failing tech is printed and skipped. A failure fetching the
	// URI list returns before inited is set, so the next query tries again.
	private void initialize() {
		try {
			ResourceSet rs = new ResourceSetImpl();
			rs.setURIConverter(new InternalResourceURIConverter());
			rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_EXTERNAIZATION_LOADING, Boolean.TRUE);

			for (URI uri : E4InjectorHelper.getService(ICacheService.class).getMdTechRegistry().getTechUris()) {
				Resource r = null;
				try {
					r = rs.getResource(uri, true);
					// A root that is not a DocumentRoot throws here and is caught for this URI
					// alone.
					Tech t = ((DocumentRoot) r.getContents().get(0)).getTech();
					if (t != null)
						analyzeCode(t);
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (r != null) {
						r.unload();
						rs.getResources().remove(r);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
		inited = true;
	}

	private Collection<ActionDefinition> getActionDefinitionFor(Level lvl) {
		if (!inited)
			initialize();
		// A miss can mean the Tech was never in the registry, or that its entries were dropped
		// after a source change.
		Collection<ActionDefinition> l = actionDefByLevelCode.get(lvl.getCode());
		if (l == null && lvl.eContainer() instanceof Tech) {
			analyzeCode((Tech) lvl.eContainer());
			l = actionDefByLevelCode.get(lvl.getCode());
			if (l == null)
				return Collections.emptyList();
		}
		// Works on a copy so that sorting and removing hidden entries leave the cached set
		// untouched.
		List<ActionDefinition> res = new ArrayList<ActionDefinition>(l);
		// Orders by palette category, then display name. A null category sorts first, and pairs
		// with both categories null compare as equal.
		Collections.sort(res, new Comparator<ActionDefinition>() {
			@Override
			public int compare(ActionDefinition arg0, ActionDefinition arg1) {
				String s1 = arg0.getPaletteCategory();
				String s2 = arg1.getPaletteCategory();
				if (s1 != null && s2 != null) {
					int cmp = 0;
					if ((cmp = s1.compareTo(s2)) == 0)
						return arg0.getDisplayName().compareTo(arg1.getDisplayName());
					else
						return cmp;
				}
				if (s1 == null && s2 == null)
					return 0;
				// Example: categories null and "Load" give -1 for the null one, so uncategorized
				// actions come first.
				return s1 == null ? -1 : 1;
			}
		});
		// Hidden actions are removed after sorting and are never returned.
		for (Iterator<ActionDefinition> it = res.iterator(); it.hasNext();) {
			ActionDefinition ad = it.next();
			if (ad.isHidden()) {
				it.remove();
			}
		}
		return res;
	}

	// Returns null, not an empty collection, when no tech has mapped this action and parameter; it
	// does not trigger initialization.
	public Collection<String> getMdlinkLvlCodes(ActionCode action, Parameter p) {
		return paramDefLvlCodes.get(action.getActionDefinition().getName() + "/" + p.getName());
	}

	// Returns the first of the action's links that may set parameter p, or null if none does or
	// the parameter is unknown.
	public MetaDataLink getMdLinkSettingParameter(ActionCode action, Parameter p) {
		Collection<String> l = getMdlinkLvlCodes(action, p);
		if (l == null) {
			new Exception(String.format(Messages.MdLinkHelper_0, action.getTechnology(), p.getName())).printStackTrace();
			return null;
		}

		ActionCode pkg = action;
		// A link whose publishParameters is explicitly false is skipped; an unset flag counts as
		// publishing. Only links targeting a MetaDataLinkCapability with a level among p's
		// accepted codes are checked further.
		for (MetaDataLink m : pkg.getMetaDataLink()) {
			/* publication */
			if (!m.isPublishParameters() && m.isSetPublishParameters())
				continue;
			if (!(m.getTarget() instanceof MetaDataLinkCapability))
				continue;
			/* level */
			Level level = (Level) ((MetaDataLinkCapability) m.getTarget()).getLevelTech();
			if (level == null || !l.contains(level.getCode()))
				continue;
			/* parameter search */
			for (MetaDataLinkType t : level.getMetaDataLinkType(action.getTechnology())) {
				for (com.torrimex.tech.Parameter candidate : t.getParameter())
					if (candidate.getName().equals(p.getName()))
						return m;
			}
			// Otherwise matches when the action's tool descriptor defines an initializer for p at
			// this level.
			if (action.getActionDefinition().hasParamatersWithMdLinkInitializer()) {
				for (ParameterDescriptor desc : action.getActionDefinition().getToolDescriptor().getParameters())
					if (desc.getName().equals(p.getName()) && desc.defineInitializer4(level.getCode()))
						return m;
			}
		}

		return null;
	}

	// Edges compare nodes by identity, so the node stored in the graph must be used, via getNode.
	private class Node {
		private String name;

		public Node(String name) {
			this.name = name;
		}
	}

	private class Graph {
		public List<Node> nodes = new ArrayList<MdLinkHelper.Node>();
		public List<Edge> edges = new ArrayList<MdLinkHelper.Edge>();

		/**
		 * A node whose name is already present is discarded, so getNode keeps returning the first
		 * one.
		 */
		void add(Node n) {
			for (Node nn : nodes)
				if (nn.name.equals(n.name))
					return;
			nodes.add(n);
		}

		/**
		 * Edges are deduplicated by node identity. A parent code no tech has declared yet gives a
		 * null parent, which both traversals skip.
		 */
		void add(Edge n) {
			for (Edge e : edges)
				if (e.parent == n.parent && e.child == n.child)
					return;
			edges.add(n);
		}

		/**
		 * toDiscard is the visited set: toDiscard.add fails for a node already seen, so cycles
		 * end. Example: edges A→B and B→C give {B, C} for A.
		 */
		Collection<Node> getDescendant(Node n, Collection<Node> toDiscard) {
			/* direct descendant */
			Set<Node> l = new HashSet<MdLinkHelper.Node>();
			for (Edge e : edges)
				if (e.parent == n && e.child != null && toDiscard.add(e.child))
					l.add(e.child);
			/* recursive */
			toDiscard.addAll(l);
			List<Node> toAdd = new ArrayList<MdLinkHelper.Node>();
			for (Node nn : l)
				for (Node i : getDescendant(nn, toDiscard))
					toAdd.add(i);
			l.addAll(toAdd);

			return l;
		}

		/**
		 * Mirrors getDescendant along child-to-parent edges; for C with A→B→C it returns {B, A}.
		 */
		Collection<Node> getAscendant(Node n, Collection<Node> toDiscard) {
			/* direct ascendant */
			Set<Node> l = new HashSet<MdLinkHelper.Node>();
			for (Edge e : edges)
				if (e.child == n && e.parent != null && toDiscard.add(e.parent))
					l.add(e.parent);
			/* recursive */
			toDiscard.addAll(l);
			List<Node> toAdd = new ArrayList<MdLinkHelper.Node>();
			for (Node nn : l)
				for (Node i : getAscendant(nn, toDiscard))
					toAdd.add(i);
			l.addAll(toAdd);

			return l;
		}

		/**
		 * Linear search; returns null when the code is absent.
		 */
		public Node getNode(String s) {
			for (Node n : nodes)
				if (n.name.equals(s))
					return n;
			return null;
		}
	}

	private class Edge {
		Node parent;
		Node child;

		Edge(Node parent, Node child) {
			this.child = child;
			this.parent = parent;
		}
	}

	private void analyzeCode(Tech tech) {
		writeLock.lock();
		try {
			// The id comes from the resource URI fragment, falling back to the cache's source id
			// for the URI, so it matches the key handleTechResourceChanges computes.
			String techID = null;
			if (tech.eResource() == null)
				techID = tech.getId();
			else {
				techID = CacheHelper.extractFileID(tech.eResource().getURI().fragment());
				if (techID == null)
					techID = E4InjectorHelper.getService(ICacheService.class).getSourceId(tech.eResource().getURI().trimFragment());
			}
			List<String> lvls = new ArrayList<String>();
			/* level to Node */
			for (Level l : tech.getLevel()) {
				if (l.getCode() != null) {
					graph.add(new Node(l.getCode()));
					lvls.add(l.getCode());
				}
			}
			// Level nodes are added before edges so getNode can resolve parents declared in this
			// tech or in techs analyzed earlier. Re-analysis replaces the tech's level list.
			lvlCodeByTechIds.put(techID, lvls);
			/* Level hierarchy */
			for (Level l : tech.getLevel())
				for (String s : l.getParent())
					graph.add(new Edge(graph.getNode(s), graph.getNode(l.getCode())));
			/* Action definitions */
			for (MetaDataLinkType t : tech.getMetaDataLinkType()) {
				// Collects, for one link type, the actions it applies to.
				Set<ActionDefinition> actionDefs = new HashSet<ActionDefinition>();
				// A "*" entry takes every action having at least one of the type's parameters; a
				// named action is taken if it has at least one, then the loop moves to the next
				// technology entry.
				MOUT: for (String s : t.getTechnology()) {
					/* wildcard: every action having one of the parameters */
					if (s.equals("*")) {
						ALLOUT: for (ActionDefinition def : ActionDefinitionHelper.getAllAction()) {
							for (com.torrimex.tech.Parameter p : t.getParameter()) {
								if (def.getParameter(p.getName()) != null) {
									actionDefs.add(def);
									continue ALLOUT;
								}
							}
						}
					} else {
						/* others */
						ActionDefinition d = ActionDefinitionHelper.getActionDefinition(s);
						if (d != null) {
							for (com.torrimex.tech.Parameter p : t.getParameter()) {
								if (d.getParameter(p.getName()) != null) {
									actionDefs.add(d);
									continue MOUT;
								}
							}
						}
					}
				}

				/* Add actions with initializer */
				for (ActionDefinition def : ActionDefinitionHelper.getAllAction()) {
					// Every action with initializer parameters is added to each link type's set
					// whatever its technology list, so the set is non-empty whenever such an
					// action exists.
					if (def.hasParamatersWithMdLinkInitializer())
						actionDefs.add(def);
				}

				if (!actionDefs.isEmpty()) {
					for (Level l : t.getLevel()) {
						store(l, actionDefs);
					}
					// For each kept action, each parameter it shares with the link type accepts
					// all of the type's level codes.
					for (ActionDefinition def : actionDefs) {
						for (com.torrimex.tech.Parameter p : t.getParameter()) {
							ParameterDefinition pd = def.getParameter(p.getName());
							if (pd != null) {
								Collection<String> l = paramDefLvlCodes.get(def.getName() + "/" + p.getName());
								if (l == null) {
									l = new HashSet<String>();
									paramDefLvlCodes.put(def.getName() + "/" + p.getName(), l);
								}
								for (Level lvl : t.getLevel())
									l.add(lvl.getCode());
							}
						}
						/* initializer */
						for (ParameterDescriptor pd : def.getToolDescriptor().getParameters()) {
							// Initializer parameters are checked against every level of the tech,
							// not only this type's levels.
							ParameterDefinition pDef = def.getParameter(pd.getName());
							if (pDef != null && pd.hasInitializer())
								for (String l : lvls) {
									if (pd.defineInitializer4(l)) {
										Collection<String> lv = paramDefLvlCodes.get(def.getName() + "/" + pDef.getName());
										if (lv == null) {
											lv = new HashSet<String>();
											paramDefLvlCodes.put(def.getName() + "/" + pDef.getName(), lv);
										}
										lv.add(l);
									}
								}
						}
					}
				}
			}
		} finally {
			writeLock.unlock();
		}
	}

	// Results depend on analysis order: a level picks up an ancestor's actions only as they stand
	// now, while actions added later at an ancestor are pushed down to it.
	private void store(Level lvl, Set<ActionDefinition> actionDefs) {
		/* level */
		Collection<ActionDefinition> c = actionDefByLevelCode.get(lvl.getCode());
		if (c == null) {
			c = new HashSet<ActionDefinition>();
			actionDefByLevelCode.put(lvl.getCode(), c);
		}
		c.addAll(actionDefs);
		for (Node n : graph.getDescendant(graph.getNode(lvl.getCode()), new HashSet<>())) {
			Collection<ActionDefinition> cc = actionDefByLevelCode.get(n.name);
			if (cc == null) {
				cc = new HashSet<ActionDefinition>();
				actionDefByLevelCode.put(n.name, cc);
			}
			cc.addAll(actionDefs);
		}

		for (Node n : graph.getAscendant(graph.getNode(lvl.getCode()), new HashSet<>())) {
			Collection<ActionDefinition> cc = actionDefByLevelCode.get(n.name);
			if (cc != null)
				c.addAll(cc);
		}
	}

	// Holds the result of the last select, returned until freeSelection or reset.
	private Collection<ActionDefinition> currentResult = null;

	public void freeSelection() {
		currentResult = null;
	}

	public void select(Level lvl) {
		currentResult = getActionDefinitionFor(lvl);
	}

	// Runs when the cache starts initializing; handleCacheInitialized then rebuilds through
	// initialize.
	public void reset() {
		graph = new Graph();
		currentResult = null;
		actionDefByLevelCode.clear();
	}

	public Collection<ActionDefinition> getActionDefinitionForSelection() {
		return currentResult;
	}

	// Drops the action definitions of the tech's levels and removes its level codes from every
	// parameter key, dropping a key once its level set is empty. Codes from other techs stay.
	// Graph nodes and edges stay. A later query for such a level finds nothing and re-analyzes
	// its Tech.
	private void handleTechResourceChanges(URI techResourceURI) {
		try {
			/* In case of concurrent read */
			writeLock.lock();

			// Derived the same way as in analyzeCode, so the same tech id is found.
			String fileID = CacheHelper.extractFileID(techResourceURI.fragment());
			if (fileID == null)
				fileID = E4InjectorHelper.getService(ICacheService.class).getSourceId(techResourceURI.trimFragment());
			Collection<String> lvls = lvlCodeByTechIds.get(fileID);
			if (lvls != null)
				for (String lvlCode : lvls) {
					actionDefByLevelCode.remove(lvlCode);
					// Empty keys are gathered first and removed after the loop, since removing
					// while iterating keySet would throw.
					List<String> keys = new ArrayList<String>();
					for (String k : paramDefLvlCodes.keySet()) {
						Collection<String> c = paramDefLvlCodes.get(k);
						if (c != null && c.remove(lvlCode) && c.isEmpty())
							keys.add(k);
					}
					for (String s : keys) {
						paramDefLvlCodes.remove(s);
					}
				}
			lvlCodeByTechIds.remove(fileID);
		} finally {
			writeLock.unlock();
		}
	}

	@Override
	public void resourceBuildStateChanged(CacheEventResource event) {

	}

	@Override
	public void resourceErrorStateChanged(CacheEventResource event) {

	}

	@Override
	public boolean handleEvent(CacheEventResource event) {
		return false;
	}

	@Override
	public boolean handleEvent(CacheEventURI event) {
		// Accepts URI events for .tech models only: removal, synchronization and duplication, or
		// any other type flagged as unduplicated.
		if (event.getModelURI() != null && "tech".equals(event.getModelURI().fileExtension())) {
			switch (event.getType()) {
				case REMOVED:
				case SYNCHRONIZED:
				case DUPLICATED:
					return true;
				default:
					if (event.isUnduplicated())
						return true;
			}
		}
		return false;
	}

	@Override
	public void handleEventsTriggered() {
	}

	@Override
	public void handleCacheSourceChanged(CacheEventURI event) {
		// Drops the tech's cached entries; they are rebuilt when getActionDefinitionFor next
		// misses on one of its levels.
		handleTechResourceChanges(event.getModelURI());
	}

	@Override
	public void handleCacheInitialized() {
		initialize();
	}

	@Override
	public void handleCacheInitializing() {
		reset();
	}
}
