/*
 * Builds a lineage graph of CrossItem nodes from a Map model. For each datastore that has inputs,
 * it links the source datastores to that target datastore. It links source fields to mapped target
 * fields through their expressions, flattening query fields into the datastore fields beneath them
 * and turning UDF references into registry-backed nodes. It also links every field used in the
 * target's filters and joins to every mapped target field. Nodes are shared through lineageByID,
 * so a repeated reference reuses and enriches one node, and both maps keep growing for the life of
 * the instance.
 */
package com.zenriza.cross.mapping;

import com.zenriza.cross.ContainerLevel;
import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossObjectType;
import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.UDFRef;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RUDFRef;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;

public class LineageHelper {
	/**
	 * Maps each datastore to the datastores it reads, directly or through nested queries; a
	 * datastore with no inputs is never added as a key.
	 */
	private HashMap<Datastore, Set<Datastore>> inputDatastores = new HashMap<Datastore, Set<Datastore>>();

	/**
	 * Node cache: metadata refs are keyed "eltID/fileID", UDF nodes by their registry URI
	 * fragment.
	 */
	private HashMap<String, CrossItem> lineageByID = new HashMap<String, CrossItem>();

	private IRegistryService registryService;

	public LineageHelper() {
		// Looked up once from the E4 injector and used only to resolve UDF identifiers.
		registryService = (IRegistryService) E4InjectorHelper.getService(IRegistryService.class);
	}

	/**
	 * Returns the one node for a metadata reference, creating it on first sight; null in gives
	 * null out. On a later call with another level, that level's literal is appended to the
	 * comma-separated "containerLevel" property if not already there. For example, a ref first
	 * seen as DATASTORE and then as FIELD ends up with both literals joined by a comma.
	 */
	private CrossItem createLineageObject(EObject mdRef, ContainerLevel objectLevel) {
		if (mdRef != null) {
			String dsRefFileID = CacheHelper.extractFileID(mdRef);
			String dsRefEltID = CacheHelper.extractEltID(mdRef);
			String dsRefID = dsRefEltID + "/" + dsRefFileID;
			CrossItem res = lineageByID.get(dsRefID);
			if (res == null) {
				res = CrossFactory.eINSTANCE.createCrossItem(dsRefFileID, dsRefEltID);
				res.setType(CrossObjectType.METADATA);
				res.getProperty().put("containerLevel", objectLevel.getLiteral());
				// Cached before the container walk below, so a container lookup that resolves back
				// to this same ref hits the cache instead of recursing again.
				lineageByID.put(dsRefID, res);
				if (mdRef instanceof MdNode && !mdRef.eIsProxy()) {
					// Not a lazy ref, read properties from the metadata node
					String name = ((MdNode) mdRef).getName();
					if (name != null) {
						res.getProperty().put("name", name);
					}
					try {
						// Any failure reading the level code just leaves "level" unset.
						res.getProperty().put("level", ((MdNode) mdRef).getLevel().getCode());
					} catch (Exception ex1) {
					}
					res.getProperty().put("fullPath", ((MdNode) mdRef).getFullPath(false));

					// Link the chain of containers for the levels above this one
					CrossItem lastContainer = res;
					// Walks every ContainerLevel ordinal above objectLevel in order and chains
					// each container found under the previous one. A level whose lookup throws or
					// yields no MdNode is skipped, so the next level found links directly.
					for (int i = objectLevel.getValue() +1; i < ContainerLevel.values().length; i++) {
						try {
							Configuration c = ((MdNode) mdRef)
									.evaluateXpathExpressionMdNode("INTERNAL_MD_CONTAINER_NODE_" + ContainerLevel.values()[i].name());
							if (c instanceof MdNode) {
								CrossItem container = createLineageObject(c, ContainerLevel.values()[i]);
								lastContainer.setContainer(container);
								lastContainer = container;
							}
						} catch (Exception ex1) {
						}
					}
					try {
						res.getProperty().put("productCode",
								((MdNode) mdRef).evaluateXpathExpressionCached("INTERN_PRODUCT_CODE_GUI", null));
					} catch (Exception ex1) {
					}
				} else {
					// Lazy ref, set name from URI fragment
					String name = CacheHelper.extractEltName(((InternalEObject)mdRef).eProxyURI().fragment());
					if (name != null) {
						res.getProperty().put("name", name);
					}
				}
			} else {
				String containerLevels = (String) res.getProperty().get("containerLevel");
				boolean lvlFound = false;
				if (containerLevels != null) {
					// Exact match against each comma-separated entry, so one literal being a
					// prefix of another does not count as present.
					for (String levelName : containerLevels.split(",")) {
						if (levelName.equals(objectLevel.getLiteral())) {
							lvlFound = true;
							break;
						}
					}
				}
				if (!lvlFound) {
					if (containerLevels == null) {
						res.getProperty().put("containerLevel", objectLevel.getLiteral());
					} else {
						res.getProperty().put("containerLevel", containerLevels + "," + objectLevel.getLiteral());
					}
				}
			}
			return res;
		} else {
			return null;
		}
	}

	/**
	 * The returned collection is the live values view of lineageByID, holding datastore, field,
	 * container and UDF nodes alike.
	 */
	public Collection<CrossItem> extractLineage(Map mapModel) {

		RMap refMap = (RMap) mapModel.getMapReference();

		// Compute datastore graph
		for (Datastore store : mapModel.getDatastore()) {
			// A datastore with no target set gets an empty set and is left out of the graph.
			Set<Datastore> inputs = extractInputs(refMap, store);
			if (!inputs.isEmpty()) {
				inputDatastores.put(store, inputs);
			}
		}

		for (Datastore ds : inputDatastores.keySet()) {
			if (ds.getRef() != null) {
				CrossItem target = createLineageObject(ds.getRef(), ContainerLevel.DATASTORE);
				if (target == null)
					continue;
				for (Datastore in : inputDatastores.get(ds)) {
					CrossItem source = createLineageObject(in.getRef(), ContainerLevel.DATASTORE);
					if (source == null)
						continue;
					source.getTarget().add(target);
				}
				// Build relationships between fields
				for (Field f : ds.getField()) {
					// Unmapped target fields get neither expression links nor clause links.
					if (!f.isMapped())
						continue;
					CrossItem targetField = createLineageObject(f.getRef(), ContainerLevel.FIELD);
					if (targetField == null)
						continue;

					for (Expression ex : f.getExpression()) {
						for (RSourceItem it : ((RExpression) ex.getMapReference()).getRealSourceRef()) {
							CrossItem source = null;
							if (it.getDataModel() instanceof Field) {
								source = createLineageObject(((Field)it.getDataModel()).getRef(), ContainerLevel.FIELD);
							} else if (it.getDataModel() instanceof QueryField) {
								// Each underlying datastore field is linked straight to the target
								// field; source stays null, so nothing more is added for this
								// item.
								for(Field ff : extractAllSources((QueryField)it.getDataModel())){
									CrossItem querySource = createLineageObject(ff.getRef(), ContainerLevel.FIELD);
									if (querySource != null) {
										querySource.getTarget().add(targetField);
									}
								}
							} 
							else if (it.getDataModel() instanceof UDFRef) {

								// The first registry match is used; keying the node by its URI
								// fragment lets every field using that UDF share one node.
								List<UDF> udf = registryService.getRegistry(UDF.class)
										.find(((RUDFRef) it).getIdentifier());
								if (udf != null && !udf.isEmpty()) {
									CrossItem res = lineageByID.get(udf.get(0).getURI().fragment());
									if (res == null) {
										res = CrossFactory.eINSTANCE.createCrossItem();
										res.setId(udf.get(0).getURI().fragment());
										lineageByID.put(udf.get(0).getURI().fragment(), res);
										res.setType(CrossObjectType.METADATA);
										try {
											res.getProperty().put("name", udf.get(0).getFunctionFullName());
										} catch (NullPointerException nex) {
											// A failure building the full name still yields a
											// node, named "?".
											res.getProperty().put("name", "?");
										}
										res.getProperty().put("level", "com.torrimex.function.function");
									}
									source = res;
								}
							}
							if (source != null) {
								source.getTarget().add(targetField);
							}
						}
					}
				}
				
				//Add clause src fields
				Set<Field>clauseSrcFields = new HashSet<>();
				// Every key of inputDatastores had a non-null target set in extractInputs, so this
				// lookup has a target set to read.
				for( DataSet dataset : refMap.getTargetSetRef(ds).getSourceSet().getDataSet()) {
					List<Clause>clauses = new ArrayList<>();
					clauses.addAll(dataset.getFilter());
					clauses.addAll(dataset.getJoin());
					for(Clause c : clauses) {
						for(RSourceItem i : ((RClause)c.getMapReference()).getRealSourceRef()) {
							if (i.getDataModel() instanceof Field) {
								clauseSrcFields.add((Field)i.getDataModel());
							} else if (i.getDataModel() instanceof QueryField) {
								clauseSrcFields.addAll(extractAllSources((QueryField)i.getDataModel()));
							}
						}
					}
				}
				
				//Create clause links
				for(Field targetField : ds.getField()) {
					if(targetField.isMapped()) {
						CrossItem targetFieldCrossItem = createLineageObject(targetField.getRef(), ContainerLevel.FIELD);
						if (targetFieldCrossItem != null) {
							for(Field clauseSrcField : clauseSrcFields) {
								CrossItem sourceCross = createLineageObject(clauseSrcField.getRef(), ContainerLevel.FIELD);
								if(sourceCross != null) {
									sourceCross.getTarget().add(targetFieldCrossItem);
								}
							}
						}
					}
				}
			}
		}

		return lineageByID.values();

	}

	// Resolves the datastore fields a query field is ultimately built from
	private Collection<Field> extractAllSources(QueryField dataModel) {
		// The set merges fields reached along several expression paths; nested query fields are
		// resolved by recursion.
		Set<Field> res = new HashSet<Field>();
		for (Expression expr : dataModel.getExpression()) {
			for (RSourceItem i : ((RExpression) expr.getMapReference()).getRealSourceRef()) {
				if (i.getDataModel() instanceof Field) {
					res.add((Field) i.getDataModel());
				} else if( i.getDataModel() instanceof QueryField) {
					res.addAll(extractAllSources((QueryField)i.getDataModel()));
				}
			}
		}
		return res;
	}

	// Collects the source datastores of a container, walking through queries
	private Set<Datastore> extractInputs(RMap refMap, IContainer container) {
		boolean isQuery = container instanceof Query;
		Set<Datastore> inputs = new HashSet<>();
		RTargetSet target = refMap.getTargetSetRef(container);
		// If the target set is null, there's no mapping on this target
		if (target != null) {
			// Queries are expanded recursively, so the result holds only datastores.
			for (DataSet ds : target.getSourceSet().getDataSet()) {
				for (IContainer c : ds.getContainer()) {
					if (c instanceof Datastore) {
						inputs.add((Datastore) c);
					} else if (c instanceof Query) {
						inputs.addAll(extractInputs(refMap, c));
					}
				}
			}
			return inputs;
		} else {
			return inputs;
		}
	}

}
