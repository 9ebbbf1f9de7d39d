/*
 * Walks an EMF-loaded .md model and flattens the metadata evaluated for each node into one
 * Properties object, with keys of the form nodeId.context.entry. extractMdInformation checks the
 * resource's extension, takes the root MdNode from the first content object, and stores the
 * root-level entries (product code, tech code, sub-md parent) under the root id in the "all"
 * context. It then calls extract, which visits the root and every descendant depth-first, asks
 * MdEvaluator for the values that fit each node's type, and passes them to store. All results
 * collect in the instance field prop, which is returned as is.
 */
package com.zenriza.map.api.internal;

import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Utility Class used to extract information meta data evaluation from a .md file.
 *
 */
public class MdInfoExtractor {
	// Context keywords
	static final String CTX_DATASTORE = "datastore";
	/**
	 * CTX_ANY holds the level code for every node kind that has one (containers, constraints,
	 * variables and fields), so a level can be looked up without knowing the node kind.
	 */
	static final String CTX_ANY = "any";
	static final String CTX_FIELD = "field";
	static final String CTX_CONTAINER = "container";
	static final String CTX_CONSTRAINT = "constraint";
	/**
	 * CTX_SHARED is used only by extractMdInformation, for entries stored under the root node's
	 * id.
	 */
	static final String CTX_SHARED = "all";
	/**
	 * Field nodes put their valid-data-type flag and their stage field type in this context, apart
	 * from their other CTX_FIELD entries.
	 */
	static final String CTX_STAGE_FIELD = "stageField";
	
	// Entry keywords
	static final String PRODUCT_CODE = "productCode";
	/**
	 * Entry keywords form the last key segment; for example, a root with id r1 gives its tech code
	 * under the key r1.all.techCode.
	 */
	static final String TECH_CODE = "techCode";
	static final String CONNECTION = "connection";
	static final String COMPATIBLE_TECH_LIST = "compatibleTechList";
	static final String DYNAMIC_CRITERIA = "dynamicCriteria";
	static final String FIELD_SEPARATOR = "fieldSeparator";
	static final String TYPE = "type";
	static final String FULL_PATH = "fullPath";
	static final String OBJECT_DELIMITER_MASK = "objectDelimiterMask";
	static final String OBJECT_DELIMITER_REGEXP = "objectDelimiterRegexp";
	static final String DATA_TYPE = "dataType";
	static final String MANDATORY = "mandatory";
	static final String NAME = "name";
	static final String OBJECT_MASK = "objectMask";
	static final String PRECISION = "precision";
	static final String SIZE = "size";
	static final String VALID_DATA_TYPE = "validDataType";
	static final String STAGEABLE = "stageable";
	/**
	 * LEVEL_CODE is also the key for a field's stage field type in the stageField context, so the
	 * same keyword has two meanings depending on the context.
	 */
	static final String LEVEL_CODE = "levelCode";
	static final String SOURCE_SUPPORT = "sourceSupport";
	static final String TARGET_SUPPORT = "targetSupport";
	static final String FILTER_SUPPORT = "supportFilter";
	static final String FILTER_OR_WORKSPACE_SUPPORT = "supportFilterOrWkps";
	static final String JOIN_SUPPORT = "supportJoin";
	static final String JOIN_OR_WORKSPACE_SUPPORT = "supportJoinOrWksp";
	static final String TRANSFORMATION_SUPPORT= "transformCapability";
	static final String TRANSFORMATION_OR_WORKSPACE_SUPPORT = "transformOrWkspCapability";
	static final String WARNING_ON_FILTER = "warningOnFilter";
	static final String WARNING_ON_TRANSFORMATION = "warningOnTransform";
	static final String WORKSPACE_SUPPORT = "wkspCapability";
	public static final String SUB_MD_PARENT = "subMdParent";
	public static final String ERROR_ON_DISJOINTED_DATASET = "errorOnDisjointedDataset";
	public static final String WARNING_ON_DISJOINTED_DATASET = "warningOnDisjointedDataset";
	public static final String ERROR_WHEN_DISJOINTED_DATASET_HAVE_COMMON_MAPPED_ANCESTOR = "errorWhenDisjointedDatasetHaveCommonMappedAncestor";
	public static final String ERROR_ON_LOADSET_WHEN_NO_DIRECT_PATH = "errorOnLoadSetWhenDirectPath";
	static final String STAGE_FIELD_LEVEL= "stageFieldLevel";
	static final String STAGE_FIELD_CONTAINER_LEVEL = "stageFieldContainerLevel";
	static final String SUPPORT_EXTRA_FIELD_USAGE_ON_WRK = "supportExtraFieldUsageOnWrk";
	
	/**
	 * One evaluator serves every node of every walk this instance makes.
	 */
	private MdEvaluator evaluator = new MdEvaluator(true);
	/**
	 * Reassigned on each extractMdInformation call from the root node's id.
	 */
	private String mdModelId;
	/**
	 * Accumulates every stored entry and is returned directly, so a second extraction with the
	 * same instance adds to, and overwrites keys in, the object returned by the first.
	 */
	Properties prop = new Properties();
	
	/**
	 * Static total of milliseconds spent in extractMdInformation across all instances; this class
	 * only adds to it and never reads it.
	 */
	static long time = 0;
	
	/**
	 * Read meta data information of the md file and returns the
	 * extracted values as properties.
	 * @param myResource : the file to read.
	 * @return : the properties containing extracted values
	 * for targeted information.
	 * @throws Exception : when the resource is not a .md file.
	 */
	public Properties extractMdInformation(Resource myResource) throws Exception{
		
		// Start time in milliseconds, paired with the end time taken after the walk.
		long beginTime = new Date().getTime();
		
		// fileExtension() may return null, which the literal-first equals treats as a mismatch;
		// the comparison is case-sensitive, so "a.md" passes and "a.MD" is rejected.
		if (!"md".equals(myResource.getURI().fileExtension())) {
			throw new Exception("Invalid resource URI " + myResource.getURI());
		}
		
		// get the top node.
		MdNode rootNode = ((DocumentRoot) myResource.getContents().get(0)).getNode();
		
		// shared entries are stored under the id of the root node
		mdModelId = rootNode.getId();
		// Reused for each nullable evaluation; a null result means no key is written at all.
		Object value = null;
		// -- READ REFERENCE INFORMATION
		
		// -- PRODUCT CODE		
		value = evaluator.evaluateProductCode(rootNode);
		// value + "" turns the non-null result into its toString form.
		if (value != null) {
			store(mdModelId, CTX_SHARED, PRODUCT_CODE, value + "");
		}
		
		// -- TECH CODE		
		value = evaluator.evaluateTechCode(rootNode);
		if (value != null) {
			store(mdModelId, CTX_SHARED, TECH_CODE, value + "");
		}

			// -- Sub meta data parent ID
		if (rootNode.isSubMetaDataChildFile()) {
			
			// Stores only the fragment of the referenced parent object's URI, which identifies
			// that object within its resource.
			store(mdModelId, CTX_SHARED, SUB_MD_PARENT, EcoreUtil.getURI( rootNode.getRef()).fragment() );
			
		}
		
		// The walk starts at the root itself, so the root also gets type-specific entries under
		// its own id.
		extract(rootNode);
		
		long endTime = new Date().getTime();
		
		// If the walk throws, the elapsed time is not added.
		time += (endTime-beginTime);
		
		// The returned object is the live field, not a copy.
		return prop;
			
	}

	/**
	 * Pre-order recursion: a node's entries are stored before its children are visited. A node can
	 * fall into several of the type blocks below, and each matching block adds its own keys.
	 */
	private void extract(MdNode node) {
		
		// The node id is the first key segment; two nodes with the same id write the same keys,
		// and the node visited later wins.
		final String ctxId = node.getId();
		Object value = null;
		// Boolean results are stored whether true or false, unlike the nullable values, which are
		// skipped when null.
		boolean flagValue = false; 
		
		// -- DATASTORE EVALUATION ---------------------------------------------------------	
		if (evaluator.checkNodeType(node, MdEvaluator.Type.DATASTORE)) {
			
			value = evaluator.evaluateObjectDelimiterMask(node);
			if (value != null) {
				store(ctxId, CTX_DATASTORE, OBJECT_DELIMITER_MASK, value + "");
			}
			value = evaluator.evaluateObjectDelimiterRegexp(node);
			if (value != null) {
				store(ctxId, CTX_DATASTORE, OBJECT_DELIMITER_REGEXP, value + "");
			}
			
			// Stored even when false, so readers always find this key for a matching node.
			flagValue = evaluator.supportExtraStaticFieldUsageOnWrk(node); 
			store(ctxId, CTX_DATASTORE, SUPPORT_EXTRA_FIELD_USAGE_ON_WRK, flagValue);
			
		}
		
		// -- CONTAINER EVALUATION ----------------------------------------- 
		if (evaluator.checkNodeType(node, MdEvaluator.Type.DATASTORE,MdEvaluator.Type.STAGE)) {
			
			// The level goes to CTX_ANY, not CTX_CONTAINER, matching constraints, variables and
			// fields.
			value = evaluator.getLevel(node);
			if (value != null) {
				store(ctxId, CTX_ANY, LEVEL_CODE, value.toString());
			}
			
			// -- connection
			value = evaluator.evaluateConnection(node);
			if (value != null) {
				// The result is cast to EObject and encoded as element and file ids; a non-EObject
				// result would raise ClassCastException.
				store(ctxId, CTX_CONTAINER, CONNECTION, toValue((EObject) value));
			}
			
			// -- field separator
			value = evaluator.evaluateFieldSeparator(node);
			if (value != null) {
				store(ctxId, CTX_CONTAINER, FIELD_SEPARATOR, value + "");
			}
			
			// -- full path
			value = evaluator.evaluateContainerFullPath(node);
			if (value != null) {
				store(ctxId, CTX_CONTAINER, FULL_PATH, value + "");
			}
			
			// -- source support
			flagValue = evaluator.supportContainerSourceMapping(node);
			store(ctxId, CTX_CONTAINER, SOURCE_SUPPORT, flagValue);
			
			// -- target support
			flagValue = evaluator.supportContainerTargetMapping(node);
			store(ctxId, CTX_CONTAINER, TARGET_SUPPORT, flagValue);
			
			
			//supports filter 
			flagValue = evaluator.hasFilterCapability(node);
			store(ctxId, CTX_CONTAINER, FILTER_SUPPORT, flagValue);
			
			//supports filter or wksp
			flagValue = evaluator.hasFilterOrWorkspaceCapability(node);
			store(ctxId, CTX_CONTAINER, FILTER_OR_WORKSPACE_SUPPORT, flagValue);
			
			//supports join 
			flagValue = evaluator.hasJoinCapability(node);
			store(ctxId, CTX_CONTAINER, JOIN_SUPPORT, flagValue);
			
			//supports join or wksp
			flagValue = evaluator.hasJoinOrWorkspaceCapability(node);
			store(ctxId, CTX_CONTAINER, JOIN_OR_WORKSPACE_SUPPORT, flagValue);
			
			//supports transform 
			flagValue = evaluator.hasTransformCapability(node);
			store(ctxId, CTX_CONTAINER, TRANSFORMATION_SUPPORT, flagValue);
			
			//supports transform or wksp
			flagValue = evaluator.hasTransformOrWorkspaceCapability(node);
			store(ctxId, CTX_CONTAINER, TRANSFORMATION_OR_WORKSPACE_SUPPORT, flagValue);
			
			//supports warning on filter
			flagValue = evaluator.hasWarningOnFilter(node);
			store(ctxId, CTX_CONTAINER, WARNING_ON_FILTER, flagValue);
			
			//supports warning on transform
			flagValue = evaluator.hasWarningOnTransform(node);
			store(ctxId, CTX_CONTAINER, WARNING_ON_TRANSFORMATION, flagValue);
			
			//supports operation on wksp
			flagValue = evaluator.hasWorkspaceCapability(node);
			store(ctxId, CTX_CONTAINER, WORKSPACE_SUPPORT, flagValue);
		
			
			// --compatible tech list
			Collection techList = evaluator.evaluateCriteriaCompatibleTechList(node);
			// A null list writes no key, but an empty list stores an empty string, because toValue
			// returns "" for it.
			if (techList != null) {
				store(ctxId, CTX_CONTAINER, COMPATIBLE_TECH_LIST, toValue(techList));
			}
			
			//dynamic criteria 
			Map<IMetaDataInformationsProvider.ICriteria, String> criteriaMap = evaluator.evaluateDynamicCriterias(node);
			// Unlike the tech list, an empty map writes no key; a map whose values are all null or
			// empty still stores an empty string.
			if (criteriaMap != null && !criteriaMap.isEmpty() ) {
				store(ctxId, CTX_CONTAINER, DYNAMIC_CRITERIA, toValue(criteriaMap));
			}
			
		}
		
		// -- STAGE CONTAINER EVALUATION ----------------------------------------- 
		if (evaluator.checkNodeType(node, MdEvaluator.Type.STAGE)) {
			
			
			// -- stage fields level

			value = evaluator.evaluateStageFieldLevel(node);
			// Stage containers also record the level of their fields and of their nested
			// containers.
			if (value != null) {
				store(ctxId, CTX_CONTAINER, STAGE_FIELD_LEVEL, value.toString());
			}
			
			// -- stage container level
			value = evaluator.evaluateStageFieldContainerLevel(node);
			if (value != null) {
				store(ctxId, CTX_CONTAINER, STAGE_FIELD_CONTAINER_LEVEL,value.toString());
			}

		}
		
		
		// -- CONTAINER EVALUATION ---------------------------
		if (evaluator.checkNodeType(node, MdEvaluator.Type.DATASTORE,MdEvaluator.Type.STAGE)) {
			
			//ERROR_ON_LOADSET_WHEN_NO_DIRECT_PATH
			flagValue = evaluator.evaluateErrorOnLoadSetWhenNoDirectPath(node);
			// These four flags are stored under different keys from the earlier container block,
			// so splitting them into a second block does not change the output.
			store(ctxId, CTX_CONTAINER, ERROR_ON_LOADSET_WHEN_NO_DIRECT_PATH, flagValue);
			
			flagValue = evaluator.evaluateErrorWhenDisjointedDataSetHaveCommonMappedAncestor(node);
			store(ctxId, CTX_CONTAINER, ERROR_WHEN_DISJOINTED_DATASET_HAVE_COMMON_MAPPED_ANCESTOR, flagValue);
			
			//WARNING_ON_DISJOINTED_DATASET
			flagValue = evaluator.evaluateDisjointedDataSetWarning(node);
			store(ctxId, CTX_CONTAINER, WARNING_ON_DISJOINTED_DATASET, flagValue);
			
			
			//ERROR_ON_DISJOINTED_DATASET
			flagValue = evaluator.evaluateDisjointedDataSetError(node);
			store(ctxId, CTX_CONTAINER, ERROR_ON_DISJOINTED_DATASET, flagValue);
			
			
		}
		
		// -- CONSTRAINT EVALUATION ----------------------------------------- 
		if (evaluator.checkNodeType(node, MdEvaluator.Type.CONSTRAINT)) {
			
			// Constraints share the CTX_ANY level key with the other node kinds.
			value = evaluator.getLevel(node);
			if (value != null) {
				store(ctxId, CTX_ANY, LEVEL_CODE, value.toString());
			}
			
			// -- type
			value = evaluator.evaluateConstraintType(node);
			if (value != null) {
				store(ctxId, CTX_CONSTRAINT, TYPE, value + "");
			}
			
		}
		
		// -- INTERMEDIATE VARIABLE EVALUATION -----------------------------------------  
		if (evaluator.checkNodeType(node, MdEvaluator.Type.VARIABLE)) {
			
			// -- level
			value = evaluator.getLevel(node);
			if (value != null) {
				store(ctxId, CTX_ANY, LEVEL_CODE, value.toString());
			}
		}
		
		// -- FIELD EVALUATION ---------------------------------------- 
		if (evaluator.checkNodeType(node, MdEvaluator.Type.FIELD)) {
			
			// -- level
			value = evaluator.getLevel(node);
			if (value != null) {
				store(ctxId, CTX_ANY, LEVEL_CODE, value.toString());
			}
			
			// -- data type
			value = evaluator.evaluateDataType(node);
			if (value != null) {
				store(ctxId, CTX_FIELD, DATA_TYPE, value + "");
			}
			
			// -- mandatory
			value = evaluator.evaluateMandatory(node);
			if (value != null) {
				store(ctxId, CTX_FIELD, MANDATORY, value + "");
			}
			
			// -- name
			value = evaluator.evaluateName(node);
			if (value != null) {
				store(ctxId, CTX_FIELD, NAME, value + "");
			}
			
			// -- object mask
			value = evaluator.evaluateObjectMask(node);
			if (value != null) {
				store(ctxId, CTX_FIELD, OBJECT_MASK, value +"");
			}
			// -- precision
			value = evaluator.evaluatePrecision(node);
			if (value != null) {
				store(ctxId, CTX_FIELD, PRECISION, value + "");
			}
			// -- size
			value = evaluator.evaluateSize(node);
			if (value != null) {
				store(ctxId, CTX_FIELD, SIZE, value + "");
			}
			
			// -- is type valid on stage
			flagValue = evaluator.evaluateIsStageFieldTypeValid(node);
			// Stored in the stageField context, not in field.
			store(ctxId, CTX_STAGE_FIELD, VALID_DATA_TYPE, flagValue);
			
			// -- stageable
			flagValue = evaluator.evaluateStageable(node);
			store(ctxId, CTX_FIELD, STAGEABLE, flagValue);
			
			// -- stage field type
			value = evaluator.evaluateStageFieldType(node);
			if (value != null) {
				// The stage field type reuses the LEVEL_CODE keyword in the stageField context, so
				// it does not clash with the field's own level under any.
				store(ctxId, CTX_STAGE_FIELD, LEVEL_CODE, value.toString());
			}
			
			
			// -- source support
			flagValue = evaluator.supportFieldSourceMapping(node);
			store(ctxId, CTX_FIELD, SOURCE_SUPPORT, flagValue);
			
			// -- target support
			flagValue = evaluator.supportFieldTargetMapping(node);
			store(ctxId, CTX_FIELD, TARGET_SUPPORT, flagValue);
			
			
		}
		
		
		// DO THE SAME ON CHILDS
		for (MdNode childNode : node.getNode()) {
			// move to next node
			extract(childNode);
		}
	}
	
	
	/**
	 * Transform a map into a string representing the elements of this map.
	 * from {k1=v1, k2=v2}
	 * @return "k1=v1;k2=v2"
	 */
		private String toValue(Map<IMetaDataInformationsProvider.ICriteria, String> criteriaMap) {
			// Keeps only entries whose value is neither null nor empty and joins them with ";" in
			// the map's key order; for example, labels a and b with values "x" and "" give "a=x".
			String result = criteriaMap.keySet()
					.stream()
					.filter(c -> criteriaMap.get(c) != null && !criteriaMap.get(c).isEmpty())
					.map(c -> String.format("%s=%s", c.label(""), criteriaMap.get(c)))
					.collect(Collectors.joining(";"));
					return result;
			
		}
	/**
	 * Transform a collection into a string in a standard way.
	 * @param collection
	 * @return
	 */
	private String toValue(Collection collection) {
		// The result stays empty when the collection is null or contains no strings.
		StringBuffer result = new StringBuffer();
		
		if (collection != null) {
			
			for(Object o : collection) {
				
				// Non-String elements are skipped without notice; ["a", 3, "b"] becomes "a;b".
				if (o instanceof String) {
					
					// The separator goes in only before the second and later strings, so there is
					// never a leading ";".
					if (result.length() > 0) {
						result.append(";");
					}
					
					result.append((String) o);
				}
				
			}
		}
		
		return result.toString();
		
	}
	
	private String toValue(EObject eObject) {
		
		// Encodes the object as "element?fileId=file?"; element e1 in file f1 gives
		// "e1?fileId=f1?".
		String file = CacheHelper.extractFileID(eObject);
		String element = CacheHelper.extractEltID(eObject);
		
		return element + "?fileId=" + file + "?";
		
	}

	/**
	 * Store an evaluated value (property.value)
	 * in the given context.
	 * @param ctxId
	 * @param ctxName
	 * @param prop
	 * @param value
	 */
	private void store(String ctxId, String ctxName, String prop, boolean value) {
		// The boolean becomes "true" or "false" and goes through the String overload.
		this.store(ctxId, ctxName, prop, value + "");
	}
	
	private void store(String ctxId, String ctxName, String prop, String value) {
		// Joins the three parts with dots, for example "n1.field.size"; setProperty replaces any
		// earlier value under the same key.
		this.prop.setProperty(ctxId + "." + ctxName + "."+ prop, value);
	}

	
}
