/*
 * Builds lineage items from a metadata document by walking its node tree recursively and visiting
 * each metadata link whose target is an MdNode. For each such link it creates a METADATALINK item
 * and a METADATA item for the target, then adds the link item to the target's target list. Target
 * items are kept unique by ID in one shared map, and container chains are built by recursing on
 * each container node. extractLineage returns the map's values, so everything created by earlier
 * calls on the same instance is returned too.
 */
package com.zenriza.cross.md;

import com.zenriza.cross.ContainerLevel;
import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossObjectType;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;

public class LineageHelper {

	/**
	 * Holds both kinds of item: metadata items are keyed eltID + "/" + fileID, and link items are
	 * keyed fileID + "/" + eltID + "/" + index of the link within its container.
	 */
	private HashMap<String, CrossItem> lineageByID = new HashMap<String, CrossItem>();

	/**
	 * Create a {@link CrossItem} to designate this reference metadata
	 */
	private CrossItem createLineageObject(EObject mdRef) {
		if (mdRef != null) {
		
			String dsRefFileID = CacheHelper.extractFileID(mdRef);
			String dsRefEltID = CacheHelper.extractEltID(mdRef);
			String dsRefID = dsRefEltID + "/" + dsRefFileID;
			// The lookup makes a node that is referenced several times, or reached again as a
			// container, yield a single item.
			CrossItem res = lineageByID.get(dsRefID);
			if (res == null) {
				res = CrossFactory.eINSTANCE.createCrossItem(dsRefFileID, dsRefEltID);
				res.setType(CrossObjectType.METADATA);
				// The item is stored before its properties and containers are filled, so a
				// recursive container call that reaches this same ID returns it instead of
				// recursing again.
				lineageByID.put(dsRefID, res);
				if (mdRef instanceof MdNode && !mdRef.eIsProxy()) {
					String name = ((MdNode)mdRef).getName();
					if (name != null) {
						res.getProperty().put("name", name);
					}
					try {
						res.getProperty().put("level", ((MdNode)mdRef).getLevel().getCode());
					} catch (Exception ex) {
						// continue	
					}
					res.getProperty().put("fullPath", ((MdNode)mdRef).getFullPath(false));
					CrossItem lastContainer = res;
					// For each ContainerLevel in declaration order, the container is found by
					// evaluating an expression named after the level. Each container found is
					// linked below the previous one. Levels that give no MdNode or that throw are
					// skipped, so the chain can skip levels.
					for (int i = 0; i < ContainerLevel.values().length; i++) {
						try {
							Configuration c = ((MdNode)mdRef).evaluateXpathExpressionMdNode("INTERNAL_MD_CONTAINER_NODE_" + ContainerLevel.values()[i].name());
							if (c instanceof MdNode) {
								CrossItem container = createLineageObject(c);
								lastContainer.setContainer(container);
								lastContainer = container;
							}
						} catch (Exception ex) {
							//continue
						}
					}
					try {
						res.getProperty().put("productCode", ((MdNode)mdRef).evaluateXpathExpressionCached("INTERN_PRODUCT_CODE_GUI", null));
					} catch (Exception e) {
						// continue
					}
				} else {
					// unresolved proxy object, we have only a proxy URI
					String name = CacheHelper.extractEltName(((InternalEObject)mdRef).eProxyURI().fragment());
					if (name != null) {
						res.getProperty().put("name", name);
					}
				}
			}
			return res;
		}
		return null;
	}
	
	/**
	 * Extract the lineage from Metadata doc to metadata
	 */
	public Collection<CrossItem> extractLineage(MdNode rootNode) {
		extractMdLinks(rootNode);
		return lineageByID.values();
	}
	
	private void extractMdLinks(MdNode node) {
		for (MdLink mdl : node.getMetaDataLink()) {
			EObject obj = mdl.getTarget();
			if (obj instanceof MdNode) {
				// A new link item is built for every link, even when its target item already
				// exists.
				CrossItem mdlItem = createLineageObject(mdl, (MdNode)obj);
				CrossItem item = createLineageObject(obj);
				if (item != null) {
					item.getTarget().add(mdlItem);
				}				
			}
		}
		for (MdNode n : node.getNode()) {
			extractMdLinks(n);
		}
	}

	private CrossItem createLineageObject(MdLink mdl, MdNode mdRef) {
		String mdlEltID = CacheHelper.extractEltID(mdl.eContainer());
		String mdlFileID = null;
		// The file ID comes from the root node of the link's resource, so all link items from one
		// document share that file ID.
		mdlFileID = CacheHelper.extractFileID(((DocumentRoot)mdl.eResource().getContents().get(0)).getNode());
		CrossItem res = CrossFactory.eINSTANCE.createCrossItem(mdlFileID, mdlEltID);
		// The index keeps two links in the same node under distinct keys.
		lineageByID.put(mdlFileID + "/" + mdlEltID + "/" + mdl.eContainer().eContents().indexOf(mdl), res);
		res.setType(CrossObjectType.METADATALINK);
		try {
			// A null name throws here and is stored as "?".
			res.getProperty().put("name", mdl.getName().toString());
		} catch (NullPointerException ex) {
			res.getProperty().put("name", "?");
		}
		try {
			res.getProperty().put("level", mdRef.getLevel().getCode());
		} catch (Exception ex) {
			// continue
		}
		return res;
	}

	}
