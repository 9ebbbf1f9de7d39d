/*
 * Contract for evaluating metadata-driven properties of model objects. It covers constraint types,
 * field attributes such as mandatory, precision, size, name, data type and mask, and container
 * capabilities for filter, join, transform and workspace. It also covers connections, tech and
 * product codes, delimiters, levels, and validation flags for disjointed data sets. Most
 * container-level queries take an EvaluationLocation that selects the context the answer is
 * computed for. Many field attributes come back as strings rather than typed values.
 */
package com.zenriza.map.api;

import com.zenriza.map.Constraint;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMetaData;
import com.zenriza.map.ISerde;
import com.zenriza.map.QueryField;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public interface IMetaDataInformationsProvider
	{
		/**
		 * Passed to container-level evaluations to pick one of three contexts: staging, ref, or
		 * serde structure provider.
		 */
		public enum EvaluationLocation
		{
			ON_STAGING,
			ON_REF,
			ON_SERDE_STRUCTURE_PROVIDER
		}

		/**
		 * Used as the key type of the map returned by evaluateDynamicCriterias. label takes a
		 * constraint-type string and returns a string for it.
		 */
		public interface ICriteria{
			
			public String label(String cstType);
		}
		
		public String evaluateConstraintType(Constraint iConstraint);
		
		/**
		 * Mandatory, precision and size are all returned as strings, so callers parse them if they
		 * need typed values.
		 */
		public String evaluateMandatory(Field iField);
		
		public String evaluatePrecision(Field iField);
		
		public String evaluateSize(Field iField);

		/**
		 * Returns a general EObject. toSubMdParent converts such an object into an MdNode, the
		 * type the second evaluateConnectionId overload accepts.
		 */
		public EObject evaluateConnection(IContainer ds, EvaluationLocation location);

		public MdNode toSubMdParent(EObject eObject);
		
		public String evaluateObjectMask(Field field);
		
		public String evaluateObjectDelimiterMask(Datastore ds);
		
		public String evaluateObjectDelimiterRegexp(Datastore ds);

		public String evaluateName(Field iField);
		
		public boolean evaluateStageable(Field iField);
		
		String evaluateProductCode(IContainer ds, EvaluationLocation location);
		
		/**
		 * Overloaded: one form works from a container and location, the other directly from an
		 * MdNode.
		 */
		public String evaluateConnectionId(IContainer ds, EvaluationLocation location);
		
		public String evaluateConnectionId(MdNode node);
		
		public String evaluateDataType(Field iField);
		
		public boolean hasFilterCapability(IContainer iDatastore, EvaluationLocation location);

		public boolean hasWarningOnFilter(IContainer iDatastore, EvaluationLocation location);
		
		public boolean hasJoinCapability(IContainer iDatastore, EvaluationLocation location);
		
		public boolean hasWorkspaceCapability(IContainer iDatastore, EvaluationLocation location);
		
		public String evaluateTechCode(IContainer iDatastore, EvaluationLocation location);

		public boolean supportTargetMapping(IContainer iDatastore, EvaluationLocation location);
		
		public boolean supportSourceMapping(IContainer iDatastore, EvaluationLocation location);
		
		public boolean hasTransformCapability(IContainer iDatastore, EvaluationLocation location);
		
		public boolean hasWarningOnTransform(IContainer iDatastore, EvaluationLocation location);

		/**
		 * Field-level overload. The container-level overload above it takes an EvaluationLocation;
		 * this one does not.
		 */
		public boolean supportTargetMapping(Field iField);
		
		String evaluateStageFieldType(QueryField mapField);
		
		boolean evaluateIsStageFieldTypeValid(QueryField mapField);
		
		public String evaluateFieldSeparator(IContainer iDatastore, EvaluationLocation location);		
		public Collection<String> evaluateCriteriaCompatibleTechList(IContainer iDatastore, EvaluationLocation location);	
		
		public String evaluateFullPath(IContainer iDatastore, EvaluationLocation location);
		/**
		 * This and the next two combine a capability check with workspace capability in a single
		 * call for one container and location.
		 */
		public boolean hasFilterOrWorkspaceCapability(IContainer iDatastore, EvaluationLocation location);		
		public boolean hasJoinOrWorkspaceCapability(IContainer iDatastore, EvaluationLocation location);		
		public boolean hasTransformOrWorkspaceCapability(IContainer iDatastore, EvaluationLocation location);		
		
		public boolean supportSourceMapping(Field iField);
		
		/**
		 * The disjointed-data-set checks split the error case from the warning case, so each is
		 * queried separately.
		 */
		public boolean evaluateDisjointedDataSetError(IContainer iDatastore, EvaluationLocation location);
		
		public boolean evaluateDisjointedDataSetWarning(IContainer iDatastore, EvaluationLocation location);
		
		public boolean evaluateErrorWhenDisjointedDataSetHaveCommonMappedAncestor(IContainer iDatastore, EvaluationLocation location);
		
		public boolean evaluateErrorOnLoadSetWhenNoDirectPath(IContainer iDatastore, EvaluationLocation location);
		
		/**
		 * The level queries take any IMetaData, while the stage-field level queries below take an
		 * IContainer.
		 */
		public boolean hasLevel(IMetaData s);
		public boolean validateExistance(IMetaData s);
		public String getLevelDefType(IMetaData s);
		public String evaluateStageFieldContainerLevel(IContainer path);
		public String evaluateStageFieldLevel(IContainer field);
		
		public boolean supportExtraStaticFieldUsageOnWrk(Datastore iDatastore);

		public Map<ICriteria, String> evaluateDynamicCriterias(IContainer iDatastore, EvaluationLocation sources);
		
		/**
		 * Serde counterparts of the Datastore-based delimiter mask and regexp evaluations.
		 */
		public String evaluateSerdeObjectDelimiterMask(ISerde serde);
		public String evaluateSerdeObjectDelimiterRegexp(ISerde serde);
		
	}
