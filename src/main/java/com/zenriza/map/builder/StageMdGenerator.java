/*
 * Generates staging-area metadata (md) resources for a map's Query and Outliner containers,
 * writing one md file per distinct staging area. generateMdResources groups the qualifying
 * containers by staging area, merging proxies and resolved objects that share a URI. For each
 * group it then chooses between an evaluator-driven layout (generateMdFile) and a fixed
 * schema/datastore/column layout, the latter used when no container level is defined. Both layouts
 * build a sub-md root that references the staging area, add one store node per container and one
 * field node per query field, and save the root through saveMd. Node ids are derived
 * deterministically from source ids through name-based UUIDs.
 */
package com.zenriza.map.builder;

import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.Map;
import com.zenriza.map.Outliner;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.Element;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.impl.MdNodeImpl;
import com.torrimex.md.util.MdFactoryHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class StageMdGenerator {
	/**
	 * Resource set that every md resource is created in; saveMd may wrap its URI converter.
	 */
	private ResourceSet resourceSet;
	/**
	 * Definition types used only by the fixed RDBMS layout for the root, the stores and the
	 * columns.
	 */
	private static final String SCHEMA = "com.torrimex.rdbms.schema";
	private static final String DATASTORE = "com.torrimex.rdbms.datastore";
	private static final String COLUMN = "com.torrimex.rdbms.column";

	public StageMdGenerator(ResourceSet rs) {
		this.resourceSet = rs;
	}

	/**
	 * Returns, for every qualifying container and each of its query fields, the md node created
	 * for it. intoWorkspace selects a workspace path next to the map or a plugin URI handled by
	 * the temporary-folder converter.
	 */
	public HashMap<IMetaData, MdNode> generateMdResources(final Map map, final boolean intoWorkspace) throws Exception {
		final HashMap<MdNode, Collection<IContainer>> containersByConnections = new HashMap<>();
		final HashMap<URI, EObject> uriMap = new HashMap<>();
		map.getContainer().stream() //
		.filter(c -> c instanceof Query || c instanceof Outliner) //
		.filter(c -> isStageWithDataTypeDefined(c)).forEach(container -> {
			// All stageArea are the same, we create only one md per stageArea
			EObject obj = container.getStagingArea();
			// Keying by proxy URI while unresolved lets a proxy and a resolved object for the same
			// staging area fall into one group.
			URI u = obj.eIsProxy() ? ((InternalEObject)obj).eProxyURI() : EcoreUtil.getURI(obj);
			// The first object seen for a URI becomes the canonical group key.
			EObject t = uriMap.get(u);
			if (t == null) {
				uriMap.put(u, obj);
			} else {
				obj = t;
			}
			Collection<IContainer> c = containersByConnections.get(obj);
			if (c == null) {
				// The proxy is resolved before it is cast to MdNode, and the resolved object
				// replaces it in uriMap so that later containers with the same URI find the same
				// list.
				if (obj.eIsProxy()) {
					obj = map.eResource().getResourceSet().getEObject(((InternalEObject)obj).eProxyURI(), true);
					uriMap.put(u, obj);
				}
				containersByConnections.put((MdNode)obj, c = new ArrayList<>());
			}
			c.add(container);
		});

		HashMap<IMetaData, MdNode> res = new HashMap<IMetaData, MdNode>();
		for (MdNode n : containersByConnections.keySet()) {
			Collection<IContainer> containers = containersByConnections.get(n);
			String stagingAreaContainerLevelName = null;
			try {
				// Only the first container's level decides the layout for the whole group; an
				// evaluation failure counts as no level and selects the RDBMS layout.
				stagingAreaContainerLevelName = map.getAPI().getMdEvaluator().evaluateStageFieldContainerLevel(containers.iterator().next());
			} catch (Exception e) {}
			HashMap<IMetaData, MdNode> createdMd = null;
			if (stagingAreaContainerLevelName == null || stagingAreaContainerLevelName.isEmpty())  {
				createdMd = _generateMdFileOldRDBMS(intoWorkspace, map, n, containers);
			} else {
				createdMd = generateMdFile(map, n, containers, intoWorkspace);
			}
			res.putAll(createdMd);
		}
		return res;
	}

	/**
	 * A container qualifies when at least one logical field is a QueryField that has an md node.
	 */
	private boolean isStageWithDataTypeDefined(IContainer container) {
		for (ILogicalField f : container.getLogicalField()) {
			if (f instanceof QueryField && ((QueryField)f).getMdNode() != null) return true;
		}
		return false;
	}

	/**
	 * Both level names are evaluated on the first container of the group. A missing field level
	 * aborts generation with the staging area's URI in the message.
	 */
	private HashMap<IMetaData, MdNode> generateMdFile(final Map map, MdNode stagingArea, Collection<IContainer> collection, boolean intoWorkspace) throws Exception {
		String stagingAreaContainerLevelName = null;
		try {
			stagingAreaContainerLevelName = map.getAPI().getMdEvaluator().evaluateStageFieldContainerLevel(collection.iterator().next());
		} catch (Exception e) {}
		// Held in an AtomicReference so the lambda below can read a value that is assigned inside
		// a try block.
		AtomicReference<String> stagingAreaFieldLevelName = new AtomicReference<>();
		try {
			stagingAreaFieldLevelName.set(map.getAPI().getMdEvaluator().evaluateStageFieldLevel(collection.iterator().next()));
		} catch (Exception e) {}
		if (stagingAreaFieldLevelName.get() == null) throw new Exception("Missing xPath expression BUILD_STAGE_FIELD_LEVEL on the stageArea " //$NON-NLS-1$
			+ EcoreUtil.getURI(stagingArea));
		// A sub-md parent returned by the evaluator replaces the staging area as the reference, id
		// source and substitute container.
		MdNode subParent = map.getAPI().getMdEvaluator().toSubMdParent(stagingArea);
		if (subParent != null) stagingArea = subParent;

		String stagingAreaLevelDefType = map.getAPI().getMdEvaluator().getLevelDefType((IMetaData)collection.iterator().next());
		HashMap<IMetaData, MdNode> res = new HashMap<IMetaData, MdNode>();
		MdRootNode root = MdFactoryHelper.createMdRootNode(stagingAreaLevelDefType);
		root.setSubMd(true);
		((MdNodeImpl)root).setRef(stagingArea);
		// The root id is not hashed: map "M1" with staging element "S7" gives "M1-Stage-S7".
		root.setId(map.getId() + "-Stage-" + CacheHelper.extractEltID(stagingArea)); //$NON-NLS-1$
		root.setSubstituteContainer(stagingArea.eContainer());
		root.setName(CacheHelper.extractEltName(stagingArea));
		for (IContainer q : collection) {
			MdNode store = MdFactoryHelper.createMdNode(stagingAreaContainerLevelName);
			root.getNode().add(store);
			// The id is a name UUID of the container id, so rebuilding the same map reproduces the
			// same ids.
			normalizeId(store, q.getId());
			store.setName(q.getAlias().toString());
			res.put((IMetaData)q, store);
			// Only QueryField fields get md nodes; other logical fields are skipped.
			q.getLogicalField().stream() //
				.filter(f -> f instanceof QueryField) //
				.map(f -> (QueryField)f) //
				.forEach( f -> res.put(f, duplicateMdField(f, store, stagingAreaFieldLevelName.get())));
		}
		saveMd(root, stagingArea, map, intoWorkspace);
		return res;
	}

	/**
	 * In workspace mode the path keeps segments 1 through count-2 of the map URI and inserts
	 * indy.build after the project. For example, platform:/resource/P/maps/m.map becomes
	 * /P/indy.build/maps/<name>-ref-<id>.md.
	 */
	private void saveMd(MdRootNode rootNode, MdNode stagingArea, final Map map, boolean intoWorkspace) {
		URI mapURI = map.eResource().getURI();
		StringBuffer buf = new StringBuffer();
		URI mdURI = null;
		if (intoWorkspace) {
			for (int i=1; i< mapURI.segmentCount() - 1; i++) {
				buf.append("/"); //$NON-NLS-1$
				buf.append(URI.decode(mapURI.segment(i)));
				if (i == 1) {
					buf.append("/indy.build"); //$NON-NLS-1$
				}
			}
			buf.append("/" + map.getName() + "-ref-" + stagingArea.getId() + ".md"); //$NON-NLS-1$ //$NON-NLS-2$
			mdURI = URI.createPlatformResourceURI(buf.toString(), true);
		} else {
			// Outside the workspace the file is named from the map id rather than the map name.
			mdURI = URI.createPlatformPluginURI("com.zenriza.gmf.map/"+map.getId() + "-ref-" + stagingArea.getId() + ".md", true);
		}
		buf.append("/" + map.getName() + "-ref-" + CacheHelper.extractEltID(stagingArea) + ".md"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!intoWorkspace) {
			// Wraps whatever converter is current with MetadataAndProcessBuilder's
			// TemporaryFolderOutputURIConverter before the resource is created.
			resourceSet.setURIConverter(new MetadataAndProcessBuilder.TemporaryFolderOutputURIConverter(resourceSet.getURIConverter()));
		}
		Resource r = resourceSet.createResource(mdURI);
		((XMLResource)r).setEncoding("UTF-8");
		DocumentRoot docRoot = MdFactory.eINSTANCE.createDocumentRoot();
		docRoot.setNode(rootNode);
		r.getContents().add(docRoot);
		try {
			HashMap<Object, Object> opts = new HashMap<>();
			opts.put("ENCODING", "UTF-8");
			// An IOException is only printed, so callers still return the node map even if the
			// file was not written.
			r.save(new HashMap<Object, Object>());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a field node of the given level type and copies every attribute of the query field's
	 * md node. Each copied attribute's def type becomes "<level>.<tech property code>" (for
	 * example "L.size"), and its id is the UUID of "<field id>/<def type>".
	 */
	private MdNode duplicateMdField(QueryField f, MdNode store, String createdMdDefType) {
		MdNode n = f.getMdNode();
		MdNode field = MdFactoryHelper.createMdNode(createdMdDefType);
		field.setName(f.getName().toString());
		field.setDefType(createdMdDefType);
		normalizeId(field, f.getId());
		if (n != null) {
			for (Attribute a : n.getAttribute()) {
				Attribute newAttr = MdFactory.eINSTANCE.createAttribute();
				newAttr.setValue(a.getValue());
				newAttr.getValues().addAll(a.getValues());
				newAttr.setRef(a.getRef());
				newAttr.getRefs().addAll(a.getRefs());
				newAttr.getValueEntry().putAll(a.getValueEntry());
				newAttr.setDefType(createdMdDefType + "." + a.getTechProperty().getCode()); //$NON-NLS-1$
				normalizeId(newAttr, field.getId() + "/" + newAttr.getDefType()); //$NON-NLS-1$
				field.getAttribute().add(newAttr);
			}
		}
		store.getNode().add(field);
		return field;
	}

	private MdNode createMdField(MdNode parentMdNode, QueryField f) {
		MdNode field = MdFactoryHelper.createMdNode(COLUMN);
		normalizeId(field, f.getId());
		parentMdNode.getNode().add(field);
		field.setName(f.getName().toString());
		createAttribute(field, "name", f.getName().toString());//$NON-NLS-1$
		if (f.getMdNode() != null) {
			createAttribute(field, "size", f.getMapReference().getPrecision());//$NON-NLS-1$
			createAttribute(field, "digits", f.getMapReference().getSize());//$NON-NLS-1$
			createAttribute(field, "type", f.getMapReference().getType());//$NON-NLS-1$
		}
		// normalizeId must run before createAttribute, because attribute ids are derived from the
		// node id.
		createAttribute(field, "nullable", "false");//$NON-NLS-1$
		createAttribute(field, "autoIncrement", "false");//$NON-NLS-1$
		createAttribute(field, "autoGenerated", "false");//$NON-NLS-1$
		return field;
	}

	/**
	 * Builds the fixed layout: a schema root, one TABLE-typed datastore per container and one
	 * column per query field.
	 */
	private HashMap<IMetaData, MdNode> _generateMdFileOldRDBMS(boolean intoWorkspace, final Map map, MdNode stagingArea, Collection<IContainer> collection) {
		HashMap<IMetaData, MdNode> res = new HashMap<IMetaData, MdNode>();
		MdRootNode root = MdFactoryHelper.createMdRootNode(SCHEMA);
		MdNode subParent = map.getAPI().getMdEvaluator().toSubMdParent(stagingArea);
		if (subParent != null) stagingArea = subParent;
		((MdNodeImpl)root).setRef(stagingArea);
		root.setSubMd(true);
		root.setId(map.getId() + "-Stage-" + CacheHelper.extractEltID(stagingArea)); //$NON-NLS-1$
		root.setSubstituteContainer(stagingArea.eContainer());
		root.setName(CacheHelper.extractEltName(stagingArea));
		for (IContainer q : collection) {
			MdNode store = MdFactoryHelper.createMdNode(DATASTORE);
			root.getNode().add(store);
			// The store's id is set before its attributes are created, because those attribute ids
			// hash the store id.
			normalizeId(store, q.getId());
			store.setName(q.getAlias().toString());
			createAttribute(store, "name", q.getAlias().toString()); //$NON-NLS-1$
			createAttribute(store, "type", "TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
			res.put((IMetaData)q, store);
			q.getLogicalField().stream() //
				.filter(f -> f instanceof QueryField) //
				.map(f -> (QueryField)f) //
				.forEach( f -> res.put(f, createMdField(store, f)));
		}
		saveMd(root, stagingArea, map, intoWorkspace);
		return res;
	}

	/**
	 * The def type becomes "<node def type>.<code>", for example "<column type>.name", and the id
	 * is the UUID of "<node id>/<code>".
	 */
	private void createAttribute(MdNode n, String code, String value) {
		Attribute newAttr = MdFactory.eINSTANCE.createAttribute();
		newAttr.setDefType(n.getDefType() + "." + code); //$NON-NLS-1$
		normalizeId(newAttr, n.getId() + "/" + code); //$NON-NLS-1$
		newAttr.setValue(value);
		n.getAttribute().add(newAttr);
	}

	/**
	 * UUID.nameUUIDFromBytes gives a type 3 (MD5) UUID, so equal base ids always give equal ids.
	 * UTF-8 is a required charset, so the catch branch is not reached.
	 */
	private void normalizeId(final Element e, final String baseId)
	{
		try {
			e.setId( UUID.nameUUIDFromBytes( baseId.getBytes( "UTF-8" ) ).toString() ); //$NON-NLS-1$
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}

}
