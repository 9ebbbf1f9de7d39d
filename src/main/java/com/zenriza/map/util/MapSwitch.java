/*
 * Routes an EObject of the map model to typed caseXxx callbacks and returns the first non-null
 * answer. The inherited EMF Switch entry point checks isSwitchFor against the shared modelPackage,
 * then calls doSwitch(int, EObject) with the classifier ID of the object's EClass. doSwitch casts
 * the object and calls its own case, then a fixed chain of supertype and interface cases, and
 * finally defaultCase. Every method here returns null, so a subclass's behaviour is set purely by
 * which case methods it overrides. The only state is the static package reference, which is set on
 * first construction and read on every dispatch.
 */
package com.zenriza.map.util;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.Hint;
import com.zenriza.map.IClause;
import com.zenriza.map.IContainer;
import com.zenriza.map.IDataSet;
import com.zenriza.map.IDataStore;
import com.zenriza.map.IExpression;
import com.zenriza.map.IField;
import com.zenriza.map.IItemProperty;
import com.zenriza.map.IJoin;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMap;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ISerde;
import com.zenriza.map.ISetDescriptor;
import com.zenriza.map.ITargetFilter;
import com.zenriza.map.ITemplate;
import com.zenriza.map.IUDFRef;
import com.zenriza.map.Inliner;
import com.zenriza.map.InputParameter;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.Outliner;
import com.zenriza.map.Parameter;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.drarara.xdi.designer.core.capabilities.ICapabilityContext;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;
import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;
import com.drarara.xdi.designer.core.models.IExpressionEditorCompliant;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Dispatches an EObject of the map model to the most specific caseXxx method that returns
 * non-null. Subclasses override only the cases they handle. Every case here returns null, so a
 * plain instance yields null for any object. Null is reserved to mean "not handled", so an
 * override cannot return null as a real result without the dispatch falling through to the next
 * case.
 */
public class MapSwitch<T1> extends Switch<T1> {
	/**
	 * Shared by all instances and compared by identity in isSwitchFor, so it must hold the very
	 * package object that the model objects' classes belong to.
	 */
	protected static MapPackage modelPackage;

	/**
	 * The class has no per-instance fields, so any number of switches share the one package
	 * reference, and creating one costs only the null check.
	 */
	public MapSwitch() {
		// Assigned only while still null, so a value placed in modelPackage before the first
		// construction is kept, and later constructions do not replace it.
		if (modelPackage == null) {
			// eINSTANCE is a field of the MapPackage interface and therefore a constant, so every
			// construction that reaches this line stores the same object.
			modelPackage = MapPackage.eINSTANCE;
		}
	}

	/**
	 * The inherited EMF dispatch calls this with the package of the object's EClass. A true result
	 * sends the object to doSwitch(int, EObject) with that class's numeric ID.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// This is identity, not equals: only classes from this exact package object get the
		// numeric dispatch. For a class of another package, EMF's Switch walks its first
		// supertypes looking for one this switch handles, and uses defaultCase if none is found.
		if (ePackage == modelPackage) {
			return true;
		} else {
			return false;
		}
	}

	// Case labels are the classifier IDs of the map model package.
	@Override
	protected T1 doSwitch(int classifierID, EObject theEObject) {
		// Each case casts to the type for its ID, so an object whose classifier ID disagrees with
		// its Java type fails here with ClassCastException. Within a case, the object's own type
		// is tried first, then its supertypes. The first non-null result wins and the later cases
		// are never called. Reordering those calls changes which override answers for an object
		// that several overrides could handle.
		switch (classifierID) {
		// A classifier with no supertypes in this switch: only its own case is tried, then
		// defaultCase.
		case MapPackage.ACTION_PROCESS_REF_CAPABILITY: {
			ActionProcessRefCapability actionProcessRefCapability = (ActionProcessRefCapability) theEObject;
			// Worked case: if a subclass overrides this method to return "x" for every argument,
			// an object with this classifier yields "x". If the override returns null, the result
			// is whatever defaultCase returns, which is null in this class.
			T1 result = caseActionProcessRefCapability(actionProcessRefCapability);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// An AdditionalProperty is offered only to caseAdditionalProperty and defaultCase. It
		// never reaches caseItemProperty, caseIItemProperty or caseMapModelItem, so overrides of
		// those do not cover it.
		case MapPackage.ADDITIONAL_PROPERTY: {
			AdditionalProperty additionalProperty = (AdditionalProperty) theEObject;
			T1 result = caseAdditionalProperty(additionalProperty);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// For a Clause, caseMapModelItem comes straight after caseClause and ahead of every
		// interface case. So if both caseMapModelItem and caseIClause are overridden, the
		// caseMapModelItem result is the one returned.
		case MapPackage.CLAUSE: {
			Clause clause = (Clause) theEObject;
			T1 result = caseClause(clause);
			if (result == null)
				result = caseMapModelItem(clause);
			if (result == null)
				result = caseIReferencable(clause);
			if (result == null)
				result = caseIClause(clause);
			if (result == null)
				result = caseIMapModelItem(clause);
			// caseICacheWithMetaTypeName is the final typed call in every compound case. An
			// override of it therefore answers for all these model classes, but only after every
			// more specific case has returned null.
			if (result == null)
				result = caseICacheWithMetaTypeName(clause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// ComputedField tries caseMapModelItem before caseILogicalField. With both overridden, a
		// ComputedField gets the caseMapModelItem result and caseILogicalField is never called.
		case MapPackage.COMPUTED_FIELD: {
			ComputedField computedField = (ComputedField) theEObject;
			T1 result = caseComputedField(computedField);
			if (result == null)
				result = caseMapModelItem(computedField);
			if (result == null)
				result = caseILogicalField(computedField);
			if (result == null)
				result = caseIReferencable(computedField);
			if (result == null)
				result = caseIMapModelItem(computedField);
			if (result == null)
				result = caseICacheWithMetaTypeName(computedField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// caseIMetaData sits before caseIReferencable here, as it does for Datastore, Field,
		// QueryField, SerdeField, UDFRef and Variable. For Inliner, Outliner and Query the order
		// is reversed, so which of those two overrides answers depends on the class.
		case MapPackage.CONSTRAINT: {
			Constraint constraint = (Constraint) theEObject;
			T1 result = caseConstraint(constraint);
			if (result == null)
				result = caseMapModelItem(constraint);
			if (result == null)
				result = caseIMetaData(constraint);
			if (result == null)
				result = caseIReferencable(constraint);
			if (result == null)
				result = caseIMapModelItem(constraint);
			if (result == null)
				result = caseICacheWithMetaTypeName(constraint);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// DataSet's chain has no caseIReferencable call, and neither do those of ItemProperty,
		// MapModelItem, Parameter and SetDescriptor, so an IReferencable override never sees these
		// objects.
		case MapPackage.DATA_SET: {
			DataSet dataSet = (DataSet) theEObject;
			T1 result = caseDataSet(dataSet);
			if (result == null)
				result = caseMapModelItem(dataSet);
			if (result == null)
				result = caseIDataSet(dataSet);
			if (result == null)
				result = caseIMapModelItem(dataSet);
			if (result == null)
				result = caseICacheWithMetaTypeName(dataSet);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// A Datastore is offered to caseIContainer, caseIMetaData and caseIReferencable before
		// caseIDataStore. Any of those broader overrides answers first, and the store interface
		// case is reached only when all three return null.
		case MapPackage.DATASTORE: {
			Datastore datastore = (Datastore) theEObject;
			T1 result = caseDatastore(datastore);
			if (result == null)
				result = caseMapModelItem(datastore);
			if (result == null)
				result = caseIContainer(datastore);
			if (result == null)
				result = caseIMetaData(datastore);
			if (result == null)
				result = caseIReferencable(datastore);
			if (result == null)
				result = caseIDataStore(datastore);
			if (result == null)
				result = caseIMapModelItem(datastore);
			if (result == null)
				result = caseICacheWithMetaTypeName(datastore);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Objects whose own classifier is DocumentRoot, AdditionalProperty, Hint, either
		// capability class or an interface never reach the chains that end in
		// caseICacheWithMetaTypeName. A catch-all for them needs defaultCase or their own case.
		case MapPackage.DOCUMENT_ROOT: {
			DocumentRoot documentRoot = (DocumentRoot) theEObject;
			T1 result = caseDocumentRoot(documentRoot);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Expression is the only class whose chain calls caseIExpressionEditorCompliant. It does
		// so after caseIExpression, so an IExpression override takes precedence for Expressions.
		case MapPackage.EXPRESSION: {
			Expression expression = (Expression) theEObject;
			T1 result = caseExpression(expression);
			if (result == null)
				result = caseMapModelItem(expression);
			if (result == null)
				result = caseIReferencable(expression);
			if (result == null)
				result = caseIExpression(expression);
			if (result == null)
				result = caseIExpressionEditorCompliant(expression);
			if (result == null)
				result = caseIMapModelItem(expression);
			if (result == null)
				result = caseICacheWithMetaTypeName(expression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Field is the only class whose chain reaches caseIField; ComputedField, QueryField and
		// SerdeField share caseILogicalField with it but skip caseIField. caseILogicalField comes
		// first, so it wins over caseIField for a Field when both are overridden.
		case MapPackage.FIELD: {
			Field field = (Field) theEObject;
			T1 result = caseField(field);
			if (result == null)
				result = caseMapModelItem(field);
			if (result == null)
				result = caseIMetaData(field);
			if (result == null)
				result = caseILogicalField(field);
			if (result == null)
				result = caseIReferencable(field);
			if (result == null)
				result = caseIField(field);
			if (result == null)
				result = caseIMapModelItem(field);
			if (result == null)
				result = caseICacheWithMetaTypeName(field);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.FILTER: {
			Filter filter = (Filter) theEObject;
			T1 result = caseFilter(filter);
			// Filter, Join, Operator and TargetFilter try caseClause right after their own case.
			// An override of caseClause therefore catches all four unless their own case answers
			// first.
			if (result == null)
				result = caseClause(filter);
			if (result == null)
				result = caseMapModelItem(filter);
			if (result == null)
				result = caseIReferencable(filter);
			if (result == null)
				result = caseIClause(filter);
			if (result == null)
				result = caseIMapModelItem(filter);
			if (result == null)
				result = caseICacheWithMetaTypeName(filter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.HINT: {
			Hint hint = (Hint) theEObject;
			T1 result = caseHint(hint);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ICACHE_WITH_META_TYPE_NAME: {
			// Interface cases such as this one try only that interface's case. They apply to an
			// object whose own classifier ID is that of the interface; objects of other
			// classifiers reach these methods only through their own compound case.
			ICacheWithMetaTypeName iCacheWithMetaTypeName = (ICacheWithMetaTypeName) theEObject;
			T1 result = caseICacheWithMetaTypeName(iCacheWithMetaTypeName);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ICAPABILITY_CONTEXT: {
			// This case runs only when the object's EClass belongs to modelPackage, as isSwitchFor
			// decides. Implementing the designer-core Java interface alone does not bring an
			// object here.
			ICapabilityContext iCapabilityContext = (ICapabilityContext) theEObject;
			T1 result = caseICapabilityContext(iCapabilityContext);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ICLAUSE: {
			IClause iClause = (IClause) theEObject;
			T1 result = caseIClause(iClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ICONTAINER: {
			IContainer iContainer = (IContainer) theEObject;
			T1 result = caseIContainer(iContainer);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IDATA_SET: {
			IDataSet iDataSet = (IDataSet) theEObject;
			T1 result = caseIDataSet(iDataSet);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IDATA_STORE: {
			IDataStore iDataStore = (IDataStore) theEObject;
			T1 result = caseIDataStore(iDataStore);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IEXPRESSION: {
			IExpression iExpression = (IExpression) theEObject;
			T1 result = caseIExpression(iExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IEXPRESSION_EDITOR_COMPLIANT: {
			IExpressionEditorCompliant iExpressionEditorCompliant = (IExpressionEditorCompliant) theEObject;
			T1 result = caseIExpressionEditorCompliant(iExpressionEditorCompliant);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IFIELD: {
			IField iField = (IField) theEObject;
			T1 result = caseIField(iField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IITEM_PROPERTY: {
			IItemProperty iItemProperty = (IItemProperty) theEObject;
			T1 result = caseIItemProperty(iItemProperty);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IJOIN: {
			IJoin iJoin = (IJoin) theEObject;
			T1 result = caseIJoin(iJoin);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ILOGICAL_FIELD: {
			ILogicalField iLogicalField = (ILogicalField) theEObject;
			T1 result = caseILogicalField(iLogicalField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IMAP: {
			IMap iMap = (IMap) theEObject;
			T1 result = caseIMap(iMap);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IMAP_MODEL_ITEM: {
			IMapModelItem iMapModelItem = (IMapModelItem) theEObject;
			T1 result = caseIMapModelItem(iMapModelItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IMETA_DATA: {
			IMetaData iMetaData = (IMetaData) theEObject;
			T1 result = caseIMetaData(iMetaData);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Inliner and Outliner walk identical chains after their own case. Together with the
		// ISERDE case they are the only paths into caseISerde, which follows caseIMetaData for
		// both.
		case MapPackage.INLINER: {
			Inliner inliner = (Inliner) theEObject;
			T1 result = caseInliner(inliner);
			if (result == null)
				result = caseMapModelItem(inliner);
			if (result == null)
				result = caseIContainer(inliner);
			if (result == null)
				result = caseIReferencable(inliner);
			if (result == null)
				result = caseIMetaData(inliner);
			if (result == null)
				result = caseISerde(inliner);
			if (result == null)
				result = caseIMapModelItem(inliner);
			if (result == null)
				result = caseICacheWithMetaTypeName(inliner);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// InputParameter does not pass through caseParameter, so a Parameter override does not
		// handle InputParameters. Unlike Parameter, it does reach caseIReferencable.
		case MapPackage.INPUT_PARAMETER: {
			InputParameter inputParameter = (InputParameter) theEObject;
			T1 result = caseInputParameter(inputParameter);
			if (result == null)
				result = caseMapModelItem(inputParameter);
			if (result == null)
				result = caseIReferencable(inputParameter);
			if (result == null)
				result = caseIMapModelItem(inputParameter);
			if (result == null)
				result = caseICacheWithMetaTypeName(inputParameter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IREFERENCABLE: {
			// The wildcard cast leaves IReferencable's type argument open; caseIReferencable is
			// generic in it and accepts any argument.
			IReferencable<?> iReferencable = (IReferencable<?>) theEObject;
			T1 result = caseIReferencable(iReferencable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ISERDE: {
			ISerde iSerde = (ISerde) theEObject;
			T1 result = caseISerde(iSerde);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ISET_DESCRIPTOR: {
			ISetDescriptor iSetDescriptor = (ISetDescriptor) theEObject;
			T1 result = caseISetDescriptor(iSetDescriptor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ITARGET_FILTER: {
			ITargetFilter iTargetFilter = (ITargetFilter) theEObject;
			T1 result = caseITargetFilter(iTargetFilter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.ITEMPLATE: {
			ITemplate iTemplate = (ITemplate) theEObject;
			T1 result = caseITemplate(iTemplate);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// caseIItemProperty follows caseMapModelItem here, so a MapModelItem override answers for
		// an ItemProperty before an IItemProperty override can.
		case MapPackage.ITEM_PROPERTY: {
			ItemProperty itemProperty = (ItemProperty) theEObject;
			T1 result = caseItemProperty(itemProperty);
			if (result == null)
				result = caseMapModelItem(itemProperty);
			if (result == null)
				result = caseIItemProperty(itemProperty);
			if (result == null)
				result = caseIMapModelItem(itemProperty);
			if (result == null)
				result = caseICacheWithMetaTypeName(itemProperty);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.IUDF_REF: {
			IUDFRef iudfRef = (IUDFRef) theEObject;
			T1 result = caseIUDFRef(iudfRef);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.JOIN: {
			Join join = (Join) theEObject;
			T1 result = caseJoin(join);
			if (result == null)
				result = caseClause(join);
			// For a Join, caseIJoin sits before caseMapModelItem, so an IJoin override takes
			// precedence over a MapModelItem override. TargetFilter orders caseITargetFilter the
			// same way.
			if (result == null)
				result = caseIJoin(join);
			if (result == null)
				result = caseMapModelItem(join);
			if (result == null)
				result = caseIReferencable(join);
			if (result == null)
				result = caseIClause(join);
			if (result == null)
				result = caseIMapModelItem(join);
			if (result == null)
				result = caseICacheWithMetaTypeName(join);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// A Map tries caseIReferencable before caseIMap, so an override that handles every
		// referencable object answers for Maps ahead of an IMap override.
		case MapPackage.MAP: {
			Map map = (Map) theEObject;
			T1 result = caseMap(map);
			if (result == null)
				result = caseMapModelItem(map);
			if (result == null)
				result = caseIReferencable(map);
			if (result == null)
				result = caseIMap(map);
			// For a Map, caseActionProcessRefCapability is reached only when every earlier case
			// returned null. Case 0 covers objects whose own classifier is
			// ActionProcessRefCapability.
			if (result == null)
				result = caseActionProcessRefCapability(map);
			if (result == null)
				result = caseIMapModelItem(map);
			if (result == null)
				result = caseICacheWithMetaTypeName(map);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// This case applies only to objects whose own classifier is MapModelItem. Subclasses call
		// caseMapModelItem from their own chains and never jump here, so adding a step to this
		// chain does not affect them.
		case MapPackage.MAP_MODEL_ITEM: {
			MapModelItem mapModelItem = (MapModelItem) theEObject;
			T1 result = caseMapModelItem(mapModelItem);
			if (result == null)
				result = caseIMapModelItem(mapModelItem);
			if (result == null)
				result = caseICacheWithMetaTypeName(mapModelItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// No other case calls caseMetaDataLinkCapability, so it answers only for objects whose own
		// classifier has this ID.
		case MapPackage.META_DATA_LINK_CAPABILITY: {
			MetaDataLinkCapability metaDataLinkCapability = (MetaDataLinkCapability) theEObject;
			T1 result = caseMetaDataLinkCapability(metaDataLinkCapability);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.OPERATOR: {
			Operator operator = (Operator) theEObject;
			// After caseOperator, the remaining calls match Filter's chain in the same order,
			// beginning with caseClause.
			T1 result = caseOperator(operator);
			if (result == null)
				result = caseClause(operator);
			if (result == null)
				result = caseMapModelItem(operator);
			if (result == null)
				result = caseIReferencable(operator);
			if (result == null)
				result = caseIClause(operator);
			if (result == null)
				result = caseIMapModelItem(operator);
			if (result == null)
				result = caseICacheWithMetaTypeName(operator);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.OUTLINER: {
			Outliner outliner = (Outliner) theEObject;
			T1 result = caseOutliner(outliner);
			if (result == null)
				result = caseMapModelItem(outliner);
			if (result == null)
				result = caseIContainer(outliner);
			if (result == null)
				result = caseIReferencable(outliner);
			if (result == null)
				result = caseIMetaData(outliner);
			if (result == null)
				result = caseISerde(outliner);
			if (result == null)
				result = caseIMapModelItem(outliner);
			if (result == null)
				result = caseICacheWithMetaTypeName(outliner);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.PARAMETER: {
			Parameter parameter = (Parameter) theEObject;
			T1 result = caseParameter(parameter);
			if (result == null)
				result = caseMapModelItem(parameter);
			if (result == null)
				result = caseIMapModelItem(parameter);
			if (result == null)
				result = caseICacheWithMetaTypeName(parameter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Query tries caseIContainer before caseIReferencable and caseIMetaData, matching Inliner
		// and Outliner. Datastore differs: there caseIMetaData precedes caseIReferencable.
		case MapPackage.QUERY: {
			Query query = (Query) theEObject;
			T1 result = caseQuery(query);
			if (result == null)
				result = caseMapModelItem(query);
			if (result == null)
				result = caseIContainer(query);
			if (result == null)
				result = caseIReferencable(query);
			if (result == null)
				result = caseIMetaData(query);
			if (result == null)
				result = caseIMapModelItem(query);
			if (result == null)
				result = caseICacheWithMetaTypeName(query);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.QUERY_FIELD: {
			QueryField queryField = (QueryField) theEObject;
			T1 result = caseQueryField(queryField);
			if (result == null)
				result = caseMapModelItem(queryField);
			if (result == null)
				result = caseIMetaData(queryField);
			if (result == null)
				result = caseILogicalField(queryField);
			if (result == null)
				result = caseIReferencable(queryField);
			if (result == null)
				result = caseIMapModelItem(queryField);
			if (result == null)
				result = caseICacheWithMetaTypeName(queryField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.SERDE_FIELD: {
			SerdeField serdeField = (SerdeField) theEObject;
			T1 result = caseSerdeField(serdeField);
			// A SerdeField is offered to caseQueryField before the generic cases. A QueryField
			// override therefore also handles SerdeFields unless caseSerdeField answers first.
			if (result == null)
				result = caseQueryField(serdeField);
			// Past caseQueryField, these calls repeat the QueryField chain in the same order, so a
			// SerdeField reaches every shared override in the same sequence a QueryField would.
			if (result == null)
				result = caseMapModelItem(
						serdeField);
			if (result == null)
				result = caseIMetaData(
						serdeField);
			if (result == null)
				result = caseILogicalField(
						serdeField);
			if (result == null)
				result = caseIReferencable(
						serdeField);
			if (result == null)
				result = caseIMapModelItem(
						serdeField);
			if (result == null)
				result = caseICacheWithMetaTypeName(
						serdeField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.SET_DESCRIPTOR: {
			SetDescriptor setDescriptor = (SetDescriptor) theEObject;
			T1 result = caseSetDescriptor(setDescriptor);
			if (result == null)
				result = caseMapModelItem(setDescriptor);
			if (result == null)
				result = caseISetDescriptor(setDescriptor);
			if (result == null)
				result = caseIMapModelItem(setDescriptor);
			if (result == null)
				result = caseICacheWithMetaTypeName(setDescriptor);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.TARGET_FILTER: {
			TargetFilter targetFilter = (TargetFilter) theEObject;
			T1 result = caseTargetFilter(targetFilter);
			if (result == null)
				result = caseClause(targetFilter);
			// Only this chain and the ITARGET_FILTER case reach caseITargetFilter.
			if (result == null)
				result = caseITargetFilter(targetFilter);
			if (result == null)
				result = caseMapModelItem(targetFilter);
			if (result == null)
				result = caseIReferencable(targetFilter);
			if (result == null)
				result = caseIClause(targetFilter);
			if (result == null)
				result = caseIMapModelItem(targetFilter);
			if (result == null)
				result = caseICacheWithMetaTypeName(targetFilter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.TEMPLATE: {
			Template template = (Template) theEObject;
			T1 result = caseTemplate(template);
			if (result == null)
				result = caseMapModelItem(template);
			if (result == null)
				result = caseIReferencable(template);
			// caseITemplate is reached only from this chain and the ITEMPLATE case. It runs after
			// caseIReferencable, so a referencable-wide override answers for Templates first.
			if (result == null)
				result = caseITemplate(template);
			// Besides case 13 itself, Template is the only classifier here that reaches
			// caseICapabilityContext.
			if (result == null)
				result = caseICapabilityContext(template);
			if (result == null)
				result = caseIMapModelItem(template);
			if (result == null)
				result = caseICacheWithMetaTypeName(template);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case MapPackage.UDF_REF: {
			UDFRef udfRef = (UDFRef) theEObject;
			T1 result = caseUDFRef(udfRef);
			if (result == null)
				result = caseMapModelItem(udfRef);
			if (result == null)
				result = caseIMetaData(udfRef);
			if (result == null)
				result = caseIReferencable(udfRef);
			// caseIUDFRef is reached only from UDFRef and the IUDF_REF case, after caseIMetaData
			// and caseIReferencable have both returned null.
			if (result == null)
				result = caseIUDFRef(udfRef);
			if (result == null)
				result = caseIMapModelItem(udfRef);
			if (result == null)
				result = caseICacheWithMetaTypeName(udfRef);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// Variable's chain after its own case is identical to Constraint's.
		case MapPackage.VARIABLE: {
			Variable variable = (Variable) theEObject;
			T1 result = caseVariable(variable);
			if (result == null)
				result = caseMapModelItem(variable);
			if (result == null)
				result = caseIMetaData(variable);
			if (result == null)
				result = caseIReferencable(variable);
			if (result == null)
				result = caseIMapModelItem(variable);
			if (result == null)
				result = caseICacheWithMetaTypeName(variable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		// An unmatched ID is not an error: the result is whatever defaultCase returns, null unless
		// it is overridden.
		default:
			// IDs outside 0 to 50 skip every typed case.
			return defaultCase(theEObject);
		}
	}

	/**
	 * Each case method returns null, meaning "not handled", so the dispatch moves on to the next
	 * supertype case. Overrides should return non-null only when they fully handle the object.
	 */
	public T1 caseActionProcessRefCapability(ActionProcessRefCapability object) {
		return null;
	}

	public T1 caseAdditionalProperty(AdditionalProperty object) {
		return null;
	}

	/**
	 * Called for Clause, Filter, Join, Operator and TargetFilter objects. For the last four it is
	 * the first fallback after their own case.
	 */
	public T1 caseClause(Clause object) {
		return null;
	}

	public T1 caseComputedField(ComputedField object) {
		return null;
	}

	public T1 caseConstraint(Constraint object) {
		return null;
	}

	public T1 caseDataSet(DataSet object) {
		return null;
	}

	public T1 caseDatastore(Datastore object) {
		return null;
	}

	public T1 caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	public T1 caseExpression(Expression object) {
		return null;
	}

	public T1 caseField(Field object) {
		return null;
	}

	public T1 caseFilter(Filter object) {
		return null;
	}

	public T1 caseHint(Hint object) {
		return null;
	}

	public T1 caseICacheWithMetaTypeName(ICacheWithMetaTypeName object) {
		return null;
	}

	public T1 caseICapabilityContext(ICapabilityContext object) {
		return null;
	}

	public T1 caseIClause(IClause object) {
		return null;
	}

	/**
	 * Reached from the Datastore, Inliner, Outliner and Query chains and from the ICONTAINER case.
	 */
	public T1 caseIContainer(IContainer object) {
		return null;
	}

	public T1 caseIDataSet(IDataSet object) {
		return null;
	}

	public T1 caseIDataStore(IDataStore object) {
		return null;
	}

	public T1 caseIExpression(IExpression object) {
		return null;
	}

	public T1 caseIExpressionEditorCompliant(IExpressionEditorCompliant object) {
		return null;
	}

	public T1 caseIField(IField object) {
		return null;
	}

	public T1 caseIItemProperty(IItemProperty object) {
		return null;
	}

	public T1 caseIJoin(IJoin object) {
		return null;
	}

	/**
	 * Reached from the ComputedField, Field, QueryField and SerdeField chains, always after
	 * caseMapModelItem, and from the ILOGICAL_FIELD case.
	 */
	public T1 caseILogicalField(ILogicalField object) {
		return null;
	}

	/**
	 * Reached only from the Map chain and the IMAP case.
	 */
	public T1 caseIMap(IMap object) {
		return null;
	}

	/**
	 * Every compound chain calls this just before caseICacheWithMetaTypeName, making it the
	 * second-to-last typed fallback.
	 */
	public T1 caseIMapModelItem(IMapModelItem object) {
		return null;
	}

	public T1 caseIMetaData(IMetaData object) {
		return null;
	}

	public T1 caseInliner(Inliner object) {
		return null;
	}

	public T1 caseInputParameter(InputParameter object) {
		return null;
	}

	/**
	 * Generic over the referenced type, so one override serves IReferencable with any type
	 * argument.
	 */
	public <T> T1 caseIReferencable(IReferencable<T> object) {
		// T is bound at each call site, including the wildcard in the IREFERENCABLE case. Because
		// of erasure an override cannot test T at run time.
		return null;
	}

	public T1 caseISerde(ISerde object) {
		return null;
	}

	public T1 caseISetDescriptor(ISetDescriptor object) {
		return null;
	}

	public T1 caseITargetFilter(ITargetFilter object) {
		return null;
	}

	public T1 caseITemplate(ITemplate object) {
		return null;
	}

	public T1 caseItemProperty(ItemProperty object) {
		return null;
	}

	public T1 caseIUDFRef(IUDFRef object) {
		return null;
	}

	public T1 caseJoin(Join object) {
		return null;
	}

	public T1 caseMap(Map object) {
		return null;
	}

	/**
	 * For most model classes this is the first fallback after the object's own case. For Filter,
	 * Join, Operator, TargetFilter and SerdeField, other cases come in between.
	 */
	public T1 caseMapModelItem(MapModelItem object) {
		return null;
	}

	public T1 caseMetaDataLinkCapability(MetaDataLinkCapability object) {
		return null;
	}

	public T1 caseOperator(Operator object) {
		return null;
	}

	public T1 caseOutliner(Outliner object) {
		return null;
	}

	public T1 caseParameter(Parameter object) {
		return null;
	}

	public T1 caseQuery(Query object) {
		return null;
	}

	/**
	 * Called for both QueryField and SerdeField objects, so an override must check the argument's
	 * type if the two need different handling.
	 */
	public T1 caseQueryField(QueryField object) {
		return null;
	}

	public T1 caseSerdeField(SerdeField object) {
		return null;
	}

	public T1 caseSetDescriptor(SetDescriptor object) {
		return null;
	}

	public T1 caseTargetFilter(TargetFilter object) {
		return null;
	}

	public T1 caseTemplate(Template object) {
		return null;
	}

	public T1 caseUDFRef(UDFRef object) {
		return null;
	}

	public T1 caseVariable(Variable object) {
		return null;
	}

	/**
	 * The last resort for every dispatch, including IDs with no case. Returning null here makes
	 * doSwitch return null.
	 */
	public T1 defaultCase(EObject object) {
		// A non-null return here makes every dispatch non-null. This includes objects whose
		// classes lie outside modelPackage, since EMF's supertype fallback also ends in this
		// method.
		return null;
	}
}
