/*
 * Answers metadata questions about design-model fields, containers, datastores, constraints and
 * serde components. Each method resolves the element to an EObject reference, checks that it is a
 * resolved MdNode with a level, and then delegates to a private MdEvaluator or reads the node
 * directly. When the check fails, most methods return a neutral default: null for strings, false
 * for booleans, and an empty list or map for collections. Container methods resolve the reference
 * through getRef according to the EvaluationLocation. A few go through evaluateConnection so the
 * question is asked of the connection node instead. The evaluator, built with a false flag, is the
 * only state.
 */
package com.zenriza.map.api.internal;

import com.zenriza.map.Constraint;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMetaData;
import com.zenriza.map.ISerde;
import com.zenriza.map.Inliner;
import com.zenriza.map.Outliner;
import com.zenriza.map.QueryField;
import com.zenriza.map.UDFRef;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public class DesignMetaDataInformationsProvider implements IMetaDataInformationsProvider {
	/**
	 * Shared by all delegating methods.
	 */
	private MdEvaluator delegate=new MdEvaluator(false);
	

	@Override
	public String evaluateConstraintType(Constraint c) {
		final EObject o = c.getRef();
		// checkMdAvailable has already confirmed that o is an MdNode, which the following cast
		// relies on.
		if(checkMdAvailable(o)) {
			final MdNode md = (MdNode) o;
			return delegate.evaluateConstraintType(md);
		}
		return null;
	}
	
	@Override
	public String evaluateMandatory(Field f) {
		final EObject o = f.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluateMandatory((MdNode)o);
		}
		return null;
	}

	@Override
	public String evaluatePrecision(Field f) {
		final EObject o = f.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluatePrecision((MdNode)o);
		}
		return null;
	}

	@Override
	public String evaluateSize(Field f) {
		final EObject o = f.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluateSize((MdNode)o);
		}
		return null;
	}

	@Override
	public String evaluateDataType(Field dataModel) {
		final EObject o = dataModel.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluateDataType((MdNode)o);
		}
		return null;
	}

	@Override
	public EObject evaluateConnection(IContainer container,EvaluationLocation mode) {
		// res is never assigned, so an unavailable reference yields null.
		EObject md = getRef(container, mode);
		MdNode res=null;
		if(checkMdAvailable(md)) {
			return delegate.evaluateConnection((MdNode) md);
		}
		return res;
	}

	@Override
	public String evaluateObjectDelimiterMask(Datastore datastore) {
		final EObject o = datastore.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluateObjectDelimiterMask((MdNode)o);
		}
		return null;
	}

	@Override
	public String evaluateObjectDelimiterRegexp(Datastore datastore) {
		final EObject o = datastore.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluateObjectDelimiterRegexp((MdNode)o);
		}
		return null;
	}

	@Override
	public String evaluateName(Field field) {
		final EObject o = field.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluateName((MdNode)o);
		}
		return null;
	}

	@Override
	public boolean evaluateStageable(Field field) {
		final EObject o = field.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluateStageable((MdNode)o);
		}
		// Unlike the other boolean checks, a field without usable metadata defaults to stageable.
		return true;
	}

	@Override
	public String evaluateProductCode(IContainer c, EvaluationLocation mode) {
		final EObject o = getRef(c, mode);
		if(checkMdAvailable(o)) {
			return delegate.evaluateProductCode((MdNode)o);
		}
		return null;
	}

	@Override
	public String evaluateConnectionId(IContainer object, EvaluationLocation mode) {
		// A null connection, or one that is not an MdNode, gives a null id.
		// DesignMapAPI.getTemplates compares these ids.
		final EObject con = evaluateConnection(object,mode);
		if(con instanceof MdNode) {
			return ((MdNode)con).getId();
		}
		return null;
	}
	
	@Override
	public boolean hasFilterCapability(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.hasFilterCapability((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean hasWarningOnFilter(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.hasWarningOnFilter((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean hasJoinCapability(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.hasJoinCapability((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean hasWorkspaceCapability(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.hasWorkspaceCapability((MdNode)o);
		}
		return false;
	}

	@Override
	public String evaluateTechCode(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.evaluateTechCode((MdNode)o);
		}
		return null;
	}

	@Override
	public boolean hasTransformCapability(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.hasTransformCapability((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean hasWarningOnTransform(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.hasWarningOnTransform((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean supportTargetMapping(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			// Reads the container node's own mapping types, unlike the field variants, which look
			// for MAPPING, TARGET_MAPPING or SOURCE_MAPPING.
			return ((MdNode) o).getMappingType().contains(MappingType.TARGET);
		}
		return false;
	}

	@Override
	public boolean supportSourceMapping(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return ((MdNode) o).getMappingType().contains(MappingType.SOURCE);
		}
		return false;
	}
	
	@Override
	public boolean supportTargetMapping(Field field) {
		final EObject o = field.getRef();
		// Only instanceof and a non-null level are checked here; proxies are not excluded.
		if(o instanceof MdNode) {
			Level lvl = ((MdNode)o).getLevel();
			if(lvl!=null) {
				if(((MdNode)o).getMappingType().contains(MappingType.MAPPING)||((MdNode)o).getMappingType().contains(MappingType.TARGET_MAPPING)) {
					return true;
				}
				
			}
		}
		return false;
	}

	@Override
	public boolean hasLevel(IMetaData met) {
		EObject o = met.getRef();
		// MdNode references must pass the full availability check. A UDFRef counts when it has any
		// non-null reference that is not an MdNode. Everything else gives false.
		if(o instanceof MdNode) {
			return checkMdAvailable(o);
		}else if(met instanceof UDFRef) {
			if(o!=null) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public String evaluateStageFieldType(QueryField met) {
		// Reads the query field's own node rather than a reference resolved by location.
		if(checkMdAvailable(met.getMdNode())) {
			return delegate.evaluateStageFieldType(met.getMdNode());
		}
		return null;
	}

	@Override
	public boolean evaluateIsStageFieldTypeValid(QueryField met) {
		if(checkMdAvailable(met.getMdNode())) {
			return delegate.evaluateIsStageFieldTypeValid(met.getMdNode());
		}
		return false;
	}

	
	@Override
	public MdNode toSubMdParent(EObject n) {
		if(n instanceof MdNode) {
			// Passes the node to the evaluator without checking for a proxy or a level.
			return delegate.toSubMdParent((MdNode) n);
		}
		return null;
	}

	@Override
	public String evaluateFieldSeparator(IContainer datastore, EvaluationLocation mode) {
		final EObject o = getRef(datastore, mode);
		if(checkMdAvailable(o)) {
			return delegate.evaluateFieldSeparator((MdNode)o);
		}
		return null;
	}

	@Override
	public Collection<String> evaluateCriteriaCompatibleTechList(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container, mode);
		if(checkMdAvailable(o)) {
			return delegate.evaluateCriteriaCompatibleTechList((MdNode)o);
		}
		// Raw immutable empty list, so callers must not add to it.
		return Collections.EMPTY_LIST;
	}
	
	@Override
	public String evaluateFullPath(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container, mode);
		if(checkMdAvailable(o)) {
			// The full path comes from the node itself, not from the evaluator.
			return ((MdNode)o).getFullPath(true);
		}
		return null;
	}

	@Override
	public boolean hasFilterOrWorkspaceCapability(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		// Only excludes proxies; a node with no level still reaches the evaluator, unlike the
		// neighbouring capability checks.
		if(o instanceof MdNode && !o.eIsProxy()) {
			return delegate.hasFilterOrWorkspaceCapability((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean hasJoinOrWorkspaceCapability(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.hasJoinOrWorkspaceCapability((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean hasTransformOrWorkspaceCapability(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.hasTransformOrWorkspaceCapability((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean supportSourceMapping(Field field) {
		
		final EObject o = field.getRef();
		// Fails fast unless the node is available. A null mapping-type collection then also gives
		// false.
		if(!checkMdAvailable(o)) {
			return false;
		}
		if(o instanceof MdNode mdNode) {
			final Collection<MappingType> c = mdNode.getMappingType();
			if(c!=null&&(c.contains(MappingType.SOURCE_MAPPING)||c.contains(MappingType.MAPPING))) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public String evaluateObjectMask(Field field) {
		
		final EObject o = field.getRef();
		if(checkMdAvailable(o)) {
			return delegate.evaluateObjectMask((MdNode)o);
		}
		return null;
	}

	@Override
	public boolean evaluateDisjointedDataSetError(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.evaluateDisjointedDataSetError((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean evaluateDisjointedDataSetWarning(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.evaluateDisjointedDataSetWarning((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean evaluateErrorWhenDisjointedDataSetHaveCommonMappedAncestor(IContainer container, EvaluationLocation mode) {
		final EObject o = getRef(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.evaluateErrorWhenDisjointedDataSetHaveCommonMappedAncestor((MdNode)o);
		}
		return false;
	}

	@Override
	public boolean evaluateErrorOnLoadSetWhenNoDirectPath(IContainer container, EvaluationLocation mode) {
		// Asks the connection node resolved for the container, not the container's own reference.
		final EObject o = evaluateConnection(container,mode);
		if(checkMdAvailable(o)) {
			return delegate.evaluateErrorOnLoadSetWhenNoDirectPath((MdNode)o);
		}
		return false;
	}
	
	@Override
	public boolean validateExistance(IMetaData met) {
		EObject obj = met.getRef();
		// Needs only a non-null, resolved reference with no level, so this can be true where
		// hasLevel is false.
		if(obj!=null && !obj.eIsProxy()) {
			return true;
		}
		return false;
	}


	@Override
	public String getLevelDefType(IMetaData met) {
		EObject o = met.getRef();
		if(checkMdAvailable(o)) {
			// Returns the level's code; a level is always present here because checkMdAvailable
			// requires one.
			Level l=((MdNode)o).getLevel();
			if(l!=null) {
				return l.getCode();
			}
		}
		return null;
	}

	@Override
	public String evaluateStageFieldContainerLevel(IContainer query) {
		// Always resolves the connection from the container's own reference, ignoring any staging
		// area.
		EObject o = evaluateConnection(query,IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
		if(checkMdAvailable(o)){
			return delegate.evaluateStageFieldContainerLevel((MdNode) o);
		}
		return null;
	}
	@Override
	public String evaluateStageFieldLevel(IContainer query) {
		EObject o = evaluateConnection(query,IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
		if(checkMdAvailable(o)){
			return delegate.evaluateStageFieldLevel((MdNode) o);
		}
		return null;
	}
	
	/**
	 * ON_STAGING prefers the staging area and falls back to the container's reference when it is
	 * null. ON_REF uses the reference directly. ON_SERDE_STRUCTURE_PROVIDER supports only an
	 * Inliner (input fields) or an Outliner (output fields). Any other mode, including null,
	 * throws IllegalArgumentException. The IMetaData cast throws if the container does not
	 * implement it.
	 */
	EObject getRef(IContainer container, EvaluationLocation mode) {
		if(mode==EvaluationLocation.ON_STAGING) {
			final EObject stage = container.getStagingArea();
			if(stage!=null) {
				return stage;
			}
			return ((IMetaData)container).getRef();				
		}else if(mode==EvaluationLocation.ON_REF) {
			return ((IMetaData)container).getRef();
		}else if(mode==EvaluationLocation.ON_SERDE_STRUCTURE_PROVIDER) {
			if(container instanceof Inliner inliner) {
				return inliner.getInputFieldsReference();
			}else if(container instanceof Outliner outliner) {
				return outliner.getOutputFieldsReference();
			}
			throw new IllegalArgumentException("Only Inliner or outliner are handled");
		}else {
			throw new IllegalArgumentException(String.format(Messages.DesignMetaDataInformationsProvider_wrongEveluationMode,mode));
		}
	}
	
	@Override
	public boolean supportExtraStaticFieldUsageOnWrk(Datastore container ) {
		final EObject o = container.getRef();
		if(checkMdAvailable(o)) {
			return delegate.supportExtraStaticFieldUsageOnWrk((MdNode) o);
		}
		return false;
	}

	@Override
	public Map<ICriteria, String> evaluateDynamicCriterias(IContainer container, EvaluationLocation mode) {
		final EObject md = getRef(container,mode);
		if(checkMdAvailable(md)) {
			return delegate.evaluateDynamicCriterias((MdNode)md);
		}
		// Immutable empty map when no metadata is available.
		return Collections.emptyMap();
	}

	@Override
	public String evaluateSerdeObjectDelimiterMask(ISerde outliner) {
		// Serde components reuse the datastore delimiter evaluators on their fields reference.
		final EObject o = outliner.getFieldsReference();
		if(checkMdAvailable(o)) {
			return delegate.evaluateObjectDelimiterMask((MdNode)o);
		}
		return null;
	}
	
	@Override
	public String evaluateSerdeObjectDelimiterRegexp(ISerde outliner) {
		final EObject o = outliner.getFieldsReference();
		if(checkMdAvailable(o)) {
			return delegate.evaluateObjectDelimiterRegexp((MdNode)o);
		}
		return null;
	}

	@Override
	public String evaluateConnectionId(MdNode mdNode) {
		// Unlike the container overload, no availability check is made on the node first.
		EObject con = delegate.evaluateConnection(mdNode);
		if(con instanceof MdNode connection) {
			return connection.getId();
		}
		return null;
	}
	

	/* ************************** private methods ************************** */
	
	private boolean checkMdAvailable(EObject n) {
		// Available means an MdNode that is not an unresolved EMF proxy and has a level; null
		// fails instanceof and returns false.
		if(n instanceof MdNode node) {
			if(!n.eIsProxy() && node.getLevel()!=null) {
				return true;				
			}
		}
		return false;
	}
}
