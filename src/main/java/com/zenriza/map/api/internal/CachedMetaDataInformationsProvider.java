/*
 * Answers metadata queries about constraints, fields, datastores, containers and serdes by reading
 * stored property values from a shared factory helper. Most queries take a file id from a
 * reference object and build a dotted key from that object's element id, an object kind and a
 * property name. They pass both, with the resource set, to readProperty. Container queries first
 * pick an object through EvaluationLocation with getFileId and getRefProxy, which must get the
 * same mode so the key and the file id describe one object. Flags come from Boolean.valueOf, some
 * strings become EMF proxies, lists or maps, and two stage-field queries instead run cached XPath
 * expressions on an MdNode.
 */
package com.zenriza.map.api.internal;

import static com.drarara.xdi.designer.core.services.cache.CacheHelper.extractEltID;
import static com.drarara.xdi.designer.core.services.cache.CacheHelper.extractEltName;
import static com.drarara.xdi.designer.core.services.cache.CacheHelper.extractFileID;

import com.zenriza.map.Constraint;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMetaData;
import com.zenriza.map.ISerde;
import com.zenriza.map.QueryField;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.drarara.xdi.designer.core.models.IMetaDataInformationsProviderFactory;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;

/**
 * Keeps no values of its own: both fields are set once in the constructor, and every read and
 * clear goes through the factory helper.
 */
public class CachedMetaDataInformationsProvider implements IMetaDataInformationsProvider,
		IMetaDataInformationsProviderFactory.Clearable {
	/**
	 * Passed unchanged to the helper with every property read.
	 */
	private ResourceSet resourceSet;
	/**
	 * Supplies every property value read here and receives every clear() call.
	 */
	private MetaDataInformationsProviderFactoryImpl factoryHelper;

	public CachedMetaDataInformationsProvider(ResourceSet rs, MetaDataInformationsProviderFactoryImpl factoryHelper) {
		this.resourceSet = rs;
		this.factoryHelper = factoryHelper;
	}

	/**
	 * Only forwards to the helper; this object has nothing of its own to reset.
	 */
	@Override
	public void clear() {
		factoryHelper.clear();
	}

	/**
	 * The single read path for the stored-property queries; callers treat a null result as absent,
	 * through their null checks or through Boolean.valueOf giving false.
	 */
	private String readProperty(String key, String fileId) {
		return factoryHelper.readProperty(resourceSet, key, fileId);
	}

	/**
	 * Builds elementId.objectType.xpathName with the element id taken from the reference; for
	 * example, an element id "E1" with "field" and "size" gives "E1.field.size".
	 */
	private String getKey(EObject ref, String objectType, String xpathName) {
		final String eltId = extractEltID(ref);
		return eltId + "." + objectType + "." + xpathName;
	}
	/**
	 * Overload for keys whose first part is already a string; it is used with a file id for
	 * file-wide properties, so file id "F1" with "all" and "productCode" gives
	 * "F1.all.productCode".
	 */
	private String getKey(String key1, String objectType, String xpathName) {
		return key1 + "." + objectType + "." + xpathName;
	}

	@Override
	public String evaluateConstraintType(Constraint eObject) {
		// The file id and the key both come from the constraint's ref, so the value is read for
		// the referenced element in that element's own file; the other ref-based queries follow
		// this same pattern.
		String fileId = extractFileID(eObject.basicGetRef());
		String key=getKey(eObject.basicGetRef(), "constraint", "type");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateMandatory(Field field) {
		String fileId = extractFileID(field.basicGetRef());
		String key=getKey(field.basicGetRef(), "field", "mandatory");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluatePrecision(Field field) {
		String fileId = extractFileID(field.basicGetRef());
		String key=getKey(field.basicGetRef(), "field", "precision");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateSize(Field field) {
		String fileId = extractFileID(field.basicGetRef());
		String key=getKey(field.basicGetRef(), "field", "size");
		return readProperty(key, fileId);
	}

	@Override
	public EObject evaluateConnection(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "connection");
		String val = readProperty(key, fileId);
		// A null value means no connection is stored; null is returned and no proxy is built.
		if (val == null)
			return null;
		
		// The value is used twice: its file id finds the resource URI through the cache service,
		// and the whole value becomes the URI fragment; the returned AnyType carries only that
		// proxy URI.
		final AnyType proxy = XMLTypeFactory.eINSTANCE.createAnyType();
		((InternalEObject) proxy).eSetProxyURI(E4InjectorHelper.getService(ICacheService.class)
				.findResourceURIByFileId(extractFileID(val)).appendFragment(val));

		return proxy;
	}

	@Override
	public String evaluateObjectDelimiterMask(Datastore eObject) {
		String fileId = extractFileID(eObject.basicGetRef());
		String key=getKey(eObject.basicGetRef(), "datastore", "objectDelimiterMask");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateObjectDelimiterRegexp(Datastore eObject) {
		String fileId = extractFileID(eObject.basicGetRef());
		String key=getKey(eObject.basicGetRef(), "datastore", "objectDelimiterRegexp");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateName(Field element) {
		String fileId = extractFileID(element.basicGetRef());
		String key=getKey(element.basicGetRef(), "field", "name");
		return readProperty(key, fileId);
	}

	@Override
	public boolean evaluateStageable(Field field) {
		String fileId = extractFileID(field.basicGetRef());
		String key=getKey(field.basicGetRef(), "field", "stageable");
		final String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public String evaluateProductCode(IContainer c, EvaluationLocation mode) {
		// File-wide property: the key starts with the ref's file id instead of an element id, so
		// every container whose ref lies in that file gets the same product code.
		String fileId = extractFileID(((IMetaData) c).basicGetRef());
		String key=getKey(fileId, "all", "productCode");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateConnectionId(IContainer container, EvaluationLocation mode) {
		String resourceId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "connection");
		String val = readProperty(key, resourceId);
		if (val == null)
			return null;
		return extractEltID(val.replace("#", ""));
	}

	@Override
	public String evaluateConnectionId(MdNode container) {
		String resourceId = extractFileID(container);
		String key=getKey(container, "container", "connection");
		String val = readProperty(key, resourceId);
		if (val == null)
			return null;
		return extractEltID(val.replace("#", ""));
	}

	@Override
	public String evaluateDataType(Field dataModel) {
		String fileId = extractFileID(dataModel.basicGetRef());
		String key=getKey(dataModel.basicGetRef(), "field", "dataType");
		return readProperty(key, fileId);
	}

	@Override
	public boolean hasFilterCapability(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "supportFilter");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}


	@Override
	public boolean hasWarningOnFilter(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "warningOnFilter");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public boolean hasJoinCapability(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "supportJoin");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public boolean hasWorkspaceCapability(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "wkspCapability");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public String evaluateTechCode(IContainer target, EvaluationLocation mode) {
		String fileId = extractFileID(((IMetaData) target).basicGetRef());
		String key=getKey(fileId, "all", "techCode");
		return readProperty(key, fileId);
	}

	@Override
	public boolean supportTargetMapping(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "targetSupport");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);

	}

	@Override
	public boolean supportSourceMapping(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "sourceSupport");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public boolean hasTransformCapability(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "transformCapability");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public boolean hasWarningOnTransform(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "warningOnTransform");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);

	}

	@Override
	public boolean supportTargetMapping(Field field) {
		String fileId = extractFileID(field.basicGetRef());
		String key=getKey(field.basicGetRef(), "field", "targetSupport");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public boolean hasLevel(IMetaData c) {
		String fileId = extractFileID(c.basicGetRef());
		String key=getKey(c.basicGetRef(), "any", "levelCode");
		String val = readProperty(key, fileId);
		if (val != null) {
			return true;
		}
		return false;
	}

	@Override
	public String evaluateStageFieldType(QueryField q) {
		// Does not use the property store: it evaluates a cached XPath expression on the query
		// field's MdNode, and an XPathExpressionException becomes a null result.
		try {
			return q.getMdNode().evaluateXpathExpressionCached("INTERNAL_STAGE_FIELD_TYPE",
					null);
		} catch (XPathExpressionException e) {
			return null;
		}
	}

	@Override
	public boolean evaluateIsStageFieldTypeValid(QueryField q) {
		try {
			final Boolean b = q.getMdNode().evaluateXpathExpressionBooleanCached(
					"INTERNAL_STAGE_FIELD_VALID_TYPE");
			// Boolean.TRUE.equals also treats a null result as false.
			return Boolean.TRUE.equals(b);
		} catch (XPathExpressionException e) {
			return false;
		}
	}

	@Override
	public MdNode toSubMdParent(final EObject iMetaData) {
		String fileId = extractFileID(iMetaData);
		String key=getKey(fileId, "all", "subMdParent");
		String val = readProperty(key, fileId);
		if (val == null)
			return null;
		// Builds an MdNode proxy from the stored reference in the same way evaluateConnection
		// builds its AnyType proxy.
		final MdNode res = MdFactory.eINSTANCE.createMdNode();
		((InternalEObject) res).eSetProxyURI(E4InjectorHelper.getService(ICacheService.class)
				.findResourceURIByFileId(extractFileID(val)).appendFragment(val));
		res.setId(extractEltID(res));
		// The name is taken from the fragment of the proxy URI, so this must run after
		// eSetProxyURI.
		res.setName(extractEltName(((InternalEObject) res).eProxyURI().fragment()));
		return res;
	}

	@Override
	public String evaluateFieldSeparator(IContainer ds, EvaluationLocation mode) {
		// Unlike the container flags, the field separator is always read from the ref, whatever
		// the staging area holds.
		String fileId = extractFileID(((IMetaData) ds).basicGetRef());
		String key=getKey(((IMetaData) ds).basicGetRef(), "container", "fieldSeparator");
		return readProperty(key, fileId);
	}

	@Override
	public Collection<String> evaluateCriteriaCompatibleTechList(IContainer container, EvaluationLocation mode) {

		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "compatibleTechList");
		// Declared as Object, so the instanceof test also rejects null; "A;B" gives a fixed-size
		// list ["A", "B"], while a blank or absent value gives null, not an empty list.
		Object val = readProperty(key, fileId);
		if (val instanceof String && !((String) val).trim().isEmpty()) {
			return Arrays.asList(((String) val).split(";"));
		}
		return null;
	}

	@Override
	public boolean hasFilterOrWorkspaceCapability(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "supportFilterOrWkps");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);

	}

	@Override
	public boolean hasJoinOrWorkspaceCapability(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "supportJoinOrWksp");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
		
	}

	@Override
	public boolean hasTransformOrWorkspaceCapability(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "transformOrWkspCapability");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
		
	}

	@Override
	public boolean supportSourceMapping(Field field) {
		String fileId = extractFileID(field.basicGetRef());
		String key=getKey(field.basicGetRef(), "field", "sourceSupport");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public String evaluateObjectMask(Field field) {
		String fileId = extractFileID(field.basicGetRef());
		String key=getKey(field.basicGetRef(), "field", "objectMask");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateFullPath(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "fullPath");
		return readProperty(key, fileId);
	}

	@Override
	public boolean evaluateDisjointedDataSetError(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "errorOnDisjointedDataset");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public boolean evaluateDisjointedDataSetWarning(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "warningOnDisjointedDataset");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);

	}

	@Override
	public boolean evaluateErrorWhenDisjointedDataSetHaveCommonMappedAncestor(IContainer container,
			EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "errorWhenDisjointedDatasetHaveCommonMappedAncestor");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public boolean evaluateErrorOnLoadSetWhenNoDirectPath(IContainer container, EvaluationLocation mode) {
		String fileId = getFileId(container, mode);
		String key=getKey(getRefProxy(container, mode), "container", "errorOnLoadSetWhenDirectPath");
		String val = readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public boolean validateExistance(IMetaData met) {
		String fileId = extractFileID(met.basicGetRef());
		String key=getKey(met.basicGetRef(), "any", "levelCode");
		String val = readProperty(key, fileId);
		if (val != null) {
			return true;
		}
		return false;
	}

	@Override
	public String getLevelDefType(IMetaData met) {
		String fileId = extractFileID(met.basicGetRef());
		String key=getKey(met.basicGetRef(), "any", "levelCode");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateStageFieldContainerLevel(IContainer query) {
		String fileId = extractFileID(((IMetaData) query).basicGetRef());
		String key=getKey(((IMetaData) query).basicGetRef(), "container", "stageFieldContainerLevel");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateStageFieldLevel(IContainer query) {
		String fileId = extractFileID(((IMetaData) query).basicGetRef());
		String key=getKey(((IMetaData) query).basicGetRef(), "container", "stageFieldLevel");
		return readProperty(key, fileId);
	}

	/**
	 * ON_STAGING uses the staging area's file when one is set and otherwise the ref's; ON_REF
	 * always uses the ref; any other mode, including null, throws a RuntimeException with the
	 * formatted message.
	 */
	String getFileId(IContainer container, EvaluationLocation mode) {
		EObject proxy;
		if (mode == EvaluationLocation.ON_STAGING) {
			proxy = container.basicGetStagingArea();
			if (proxy != null) {
				return extractFileID(proxy);
			} else {
				return extractFileID(((IMetaData) container).basicGetRef());
			}
		} else if (mode == EvaluationLocation.ON_REF) {
			return extractFileID(((IMetaData) container).basicGetRef());
		} else {
			throw new RuntimeException(
					String.format(Messages.DesignMetaDataInformationsProvider_wrongEveluationMode, mode));
		}
	}

	/**
	 * Mirrors getFileId branch for branch, returning the object instead of its file id; if one
	 * changes without the other, the key and the file id name different files.
	 */
	EObject getRefProxy(IContainer container, EvaluationLocation mode) {
		EObject proxy;
		if (mode == EvaluationLocation.ON_STAGING) {
			proxy = container.basicGetStagingArea();
			if (proxy != null) {
				return proxy;
			} else {
				return ((IMetaData) container).basicGetRef();
			}
		} else if (mode == EvaluationLocation.ON_REF) {
			return ((IMetaData) container).basicGetRef();
		} else {
			throw new RuntimeException(
					String.format(Messages.DesignMetaDataInformationsProvider_wrongEveluationMode, mode));
		}
	}

	@Override
	public boolean supportExtraStaticFieldUsageOnWrk(Datastore container) {
		String fileId = extractFileID(container.basicGetRef());
		String key=getKey(container.basicGetRef(), "datastore", "supportExtraFieldUsageOnWrk");
		String val=readProperty(key, fileId);
		return Boolean.valueOf(val);
	}

	@Override
	public Map<ICriteria, String> evaluateDynamicCriterias(IContainer ds, EvaluationLocation mode) {

		String fileId = getFileId(ds, mode);
		String key=getKey(getRefProxy(ds, mode), "container", "dynamicCriteria");
		String val=readProperty(key, fileId);
		// A null or blank value returns the shared empty map, not a new HashMap.
		if (val == null || val.trim().isEmpty())
			return Collections.emptyMap();
		
		Map<ICriteria, String> res = new HashMap<>();
		final String[] entries = val.split(";");
		for (String entry : entries) {
			// Each entry must contain "="; an entry without it makes pair[1] throw
			// ArrayIndexOutOfBoundsException, and in "a=b=c" only "b" is kept as the value.
			final String[] pair = entry.split("=");
			res.put(new MdEvaluator.Criteria(pair[0]), pair[1]);
		}

		return res;

	}

	@Override
	public String evaluateSerdeObjectDelimiterMask(ISerde outliner) {
		String fileId = extractFileID(outliner.basicGetFieldsReference());
		String key=getKey(outliner.basicGetFieldsReference(), "datastore", "objectDelimiterMask");
		return readProperty(key, fileId);
	}

	@Override
	public String evaluateSerdeObjectDelimiterRegexp(ISerde outliner) {
		String fileId = extractFileID(outliner.basicGetFieldsReference());
		String key=getKey(outliner.basicGetFieldsReference(), "datastore", "objectDelimiterRegexp");
		return readProperty(key, fileId);
	}

}
