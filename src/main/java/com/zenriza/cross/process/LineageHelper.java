/*
 * Turns the metadata links of a process and its nested actions into a flat set of cross items: one
 * METADATALINK item per link, and one shared METADATA item per referenced node, built once per
 * key. Each node item lists the link items pointing at it as targets and is chained through
 * setContainer to items for its enclosing container nodes, which are built the same way. All items
 * sit in one map owned by the helper, so an instance gathers items across every extractLineage
 * call made on it.
 */
package com.zenriza.cross.process;

import com.zenriza.cross.ContainerLevel;
import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossObjectType;
import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.MetaDataLink;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;

public class LineageHelper {

	/**
	 * Holds every item built so far; node items are keyed "eltID/fileID" and link items
	 * "fileID/eltID/index".
	 */
	private HashMap<String, CrossItem> lineageByID = new HashMap<>();

	/**
	 * Looks up or builds the node item, and a null reference gives null. objectLevel is the
	 * container level the node is reached at, or null for a node reached directly from a link.
	 */
	private CrossItem createLineageObject(EObject mdRef, ContainerLevel objectLevel) {
		if (mdRef != null) {
			String dsRefFileID = CacheHelper.extractFileID(mdRef);
			String dsRefEltID = CacheHelper.extractEltID(mdRef);
			String dsRefID = dsRefEltID + "/" + dsRefFileID;
			CrossItem res = this.lineageByID.get(dsRefID);
			if (res == null) {
				res = CrossFactory.eINSTANCE.createCrossItem(dsRefFileID, dsRefEltID);
				res.setType(CrossObjectType.METADATA);
				if (objectLevel != null) {
					res.getProperty().put("containerLevel",
							objectLevel.getLiteral());
				}
				// Registered before the containers are resolved, so a recursive call that reaches
				// this node again returns this item instead of building another.
				this.lineageByID.put(dsRefID, res);
				if ((mdRef instanceof MdNode) && (!mdRef.eIsProxy())) {
					String name = ((MdNode) mdRef).getName();
					if (name != null) {
						res.getProperty().put("name", name);
					}
					try {
						res.getProperty().put("level",
								((MdNode) mdRef).getLevel().getCode());
					} catch (Exception e) {

					}
					res.getProperty().put("fullPath", ((MdNode) mdRef).getFullPath(false));
					CrossItem lastContainer = res;
					// A directly linked node probes every container level, while a container
					// probes only the levels after its own; each container found becomes the
					// container of the previous one, forming a chain.
					if (objectLevel == null) {
						for (ContainerLevel l : ContainerLevel.values()) {
							try {
								Configuration c = ((MdNode) mdRef).evaluateXpathExpressionMdNode(
										"INTERNAL_MD_CONTAINER_NODE_" + l.name());
								if ((c != null) && (c instanceof MdNode)) {
									CrossItem container = createLineageObject(c, l);
									lastContainer.setContainer(container);
									lastContainer = container;
								}
							} catch (Exception e) {

							}
						}
					} else {
						// Uses getValue() as an index into values(): for a level with value 1, the
						// levels at index 2 up to the last are tried.
						for (int i = objectLevel.getValue() + 1; i < ContainerLevel.values().length; i++) {
							try {
								Configuration c = ((MdNode) mdRef).evaluateXpathExpressionMdNode(
										"INTERNAL_MD_CONTAINER_NODE_" + ContainerLevel.values()[i].name());
								if ((c != null) && (c instanceof MdNode)) {
									CrossItem container = createLineageObject(c, ContainerLevel.values()[i]);
									lastContainer.setContainer(container);
									lastContainer = container;
								}
							} catch (Exception e) {

							}
						}
					}
					try {
						res.getProperty().put("productCode",
								((MdNode) mdRef).evaluateXpathExpressionCached("INTERN_PRODUCT_CODE_GUI", null));
					} catch (Exception e) {

					}
				} else {
					// Proxies and other non-node objects only get a name, taken from the proxy URI
					// fragment.
					String name = CacheHelper.extractEltName(((InternalEObject) mdRef).eProxyURI().fragment());
					if (name != null) {
						res.getProperty().put("name", name);
					}
				}
			} else if ((objectLevel != null) && (res.getProperty().get("containerLevel") == null || ContainerLevel
					.get((String) res.getProperty().get("containerLevel"))
					.ordinal() > objectLevel.ordinal())) {
				// A node already seen keeps the level with the lowest ordinal it has been reached
				// at; one first seen without a level takes this one.
				res.getProperty().put("containerLevel",
						objectLevel.getLiteral());
			}
			return res;
		}
		return null;
	}

	/**
	 * Returns a live view of the map, which also holds items from earlier calls on this helper.
	 */
	public Collection<CrossItem> extractLineage(ActionProcess proc) {
		extractMdLinks(proc);
		return this.lineageByID.values();
	}

	private void extractMdLinks(Action action) {
		for (MetaDataLink mdl : action.getMetaDataLink()) {
			EObject obj = mdl.getTarget();
			if (obj instanceof MdNode) {
				// The link item is built first, then the target node's item, which records the
				// link among its targets.
				CrossItem mdlItem = createLineageObject(mdl, (MdNode) obj);
				CrossItem item = createLineageObject((MdNode) obj, null);
				if (item != null) {
					item.getTarget().add(mdlItem);
				}
			}
		}
		// Nested processes are walked depth first, so links at every depth land in the same map.
		if (action instanceof ActionProcess) {
			for (Action a : ((ActionProcess) action).getAction()) {
				extractMdLinks(a);
			}
		}
	}

	/**
	 * Always builds a new item, stored under "fileID/eltID/index" with the link's index in its
	 * action, so several links of one action each keep their item. The element comes from the
	 * owning action, and the file from the process of the first root.
	 */
	private CrossItem createLineageObject(MetaDataLink mdl, MdNode mdRef) {
		String mdlEltID = CacheHelper.extractEltID(mdl.eContainer());
		String mdlFileID = null;
		mdlFileID = CacheHelper.extractFileID(((DocumentRoot) mdl.eResource().getContents().get(0)).getProcess());
		CrossItem res = CrossFactory.eINSTANCE.createCrossItem(mdlFileID, mdlEltID);
		this.lineageByID.put(mdlFileID + "/" + mdlEltID + "/" + mdl.eContainer().eContents().indexOf(mdl), res);
		res.setType(CrossObjectType.METADATALINK);
		res.getProperty().put("name", mdl.getName().toString());
		try {
			res.getProperty().put("level", mdRef.getLevel().getCode());
		} catch (Exception e) {

		}
		res.getProperty().put("fullPath", mdl.getFullPath());
		return res;
	}

}
