/*
 * Checks one mapping expression and each of its source references, and reports what it finds as a
 * set of ProblemEntry errors and warnings. visit runs the per-source checks for every source item,
 * then the expression-level checks, each through safeRun so that a failing check is logged at most
 * and skipped. Checks only raise boolean flags or add to sets held in instance fields;
 * computeProblems then turns that shared state into entries. The constructor borrows an OSGi UDF
 * variable-conflict service for the map and close gives it back. No field is ever reset, so state
 * builds up across every visit on the same instance.
 */
package com.zenriza.map.validation;

import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.IExpression.MappingMode;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.Template;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation;
import com.zenriza.map.compute.validator.ILinkValidator;
import com.zenriza.map.compute.validator.MappingValidator;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.util.ClauseHelper;
import com.zenriza.map.util.TemplateCapabilityHelper;
import com.zenriza.map.validation.parsers.ExpressionParserHelper;
import com.drarara.xdi.designer.core.IExpressionParser;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class ExpressionConstraintSourceVisitor implements AutoCloseable{
	

	
	/**
	 * Unchecked carrier that lets a checked exception leave a Runnable; safeRun unwraps it so the
	 * log shows the original exception.
	 */
	private class ExceptionWrapper  extends RuntimeException{
		final Exception wrapped;
		ExceptionWrapper(Exception ex){
			wrapped=ex;
		}
		
	}
	
	/**
	 * Holds the borrowed conflict-state service together with the context and reference that close
	 * needs to release it.
	 */
	private class UDFVariableConflictStateWrapper{
		UDFVariableConflictState wrappedState;
		BundleContext bundleCtx;
		ServiceReference<UDFVariableConflictState> serviceRef;
		
		
		public UDFVariableConflictStateWrapper(UDFVariableConflictState wrappedState, BundleContext bundleCtx,
				ServiceReference<UDFVariableConflictState> serviceRef) {
			super();
			this.wrappedState = wrappedState;
			this.bundleCtx = bundleCtx;
			this.serviceRef = serviceRef;
		}
		
		
	}
	private static final String UNEXPECTED_ERROR = "unexpected";

	private final Logger logger = LogManager.getLogger(getClass());


	private final  IRegistryService registryService;
	
	/**
	 * Null when no matching service was found or the lookup failed; UDF conflict checks are then
	 * skipped.
	 */
	private final UDFVariableConflictStateWrapper udfConflictWrapper ;
	
	private IMapAPI api;
	
	private Map mapModel ;
	
	/**
	 * Lower-cased full paths of every logical field seen so far, used to detect case-insensitive
	 * duplicates across source items.
	 */
	Set<String> srcRefFullPaths =  new HashSet<>() ;
	

	boolean isAutoFeed = false;
	
	
	/**
	 * Full paths reported as problems; each set becomes one entry per element in computeProblems.
	 */
	Set<String>ambiguousFullPaths =  new HashSet<>() ; 
	Set<String> disabledFieldFullPath = new HashSet<>() ;
	Set<String> invalidExtraStaticUsagePath = new HashSet<>() ;
	
	
	
	
	
	boolean stageToStageOnDifferentConnectionOnSrc=false;
	
	
	boolean stageToStageOnDifferentConnectionOnWrk=false;
	
	
	/**
	 * Messages rather than items are collected here, so repeated identical messages collapse to
	 * one entry.
	 */
	Set<String> udfVariableConflictsMessages = new HashSet<>() ;
	Set<String> udfMissingImplementationMessages = new HashSet<>() ;
	
	Set<String> udfNotFound = new HashSet<>(); 
	
	
	
	
	 public ExpressionConstraintSourceVisitor(Map mapModel, IRegistryService registryService) {
		this.registryService =registryService;
		// Done before anything else so that close always has the wrapper to release, even if it is
		// null.
		this.udfConflictWrapper = createUDFVariableConflictState(mapModel);
		this.api = mapModel.getAPI();
		this.mapModel = mapModel;
		 
	}
	
	
	
	 boolean mappedByOwnDataSet = false ; 
	 boolean mappedByAncestor = false ;
	 /**
	  * Lines of the form "-message" joined by newlines; reused as the detail of the own-dataset or
	  * ancestor problem.
	  */
	 StringBuilder validationErrorMessage=new StringBuilder();





	boolean errorTransformOnSrc = false;





	boolean warningTransformOnSrc=false;





	boolean errorSourceLocation=false;
	
	/**
	 * Connection of the first MULTI_FIELDS source field at SRC; later fields are compared against
	 * it.
	 */
	EObject srcFieldslastConnection;


	boolean multipleLoadSetOnSrc = false;


	/**
	 * Load set of the first such source field; later load sets are compared to it by identity.
	 */
	EObject srcFieldsLoadSet = null;
	
	
	boolean missingTargetSet=false;


	boolean useMultipleConnectionsWhileOnSrc=false;


	boolean hasErrorTransformStagingLocation=false;


	boolean hasWarningTransformCapability=false;


	boolean useSrcSetFieldsOnTrg=false;


	boolean hasErrorIntegrationTplSupportTrgFielgUsage=false;


	boolean usingTrgFieldWhileNotOnTrg=false;


	boolean missingDataType=false;


	boolean warningBecauseNoJoinCapability=false;


	/**
	 * Holds the last parser result; a non-null value yields a SQL parser warning.
	 */
	String parsingErrorMessage=null;


	boolean udfUsedOnTrgExpression=false;


	boolean usedFieldsFromTrg=false;






	@Override
	public void close() {
		// Releases the service obtained in createUDFVariableConflictState; without this the OSGi
		// service use count stays raised.
		if (udfConflictWrapper != null) {
			udfConflictWrapper.bundleCtx.ungetService(udfConflictWrapper.serviceRef);
			
		}
	}
	
	
	private UDFVariableConflictStateWrapper createUDFVariableConflictState(Map map) {
		try {
			// The service is registered per map instance, so the filter key combines the map id
			// with the object's hash code.
			String mappingUniqueId = map.getId()   + "_" + map.hashCode(); //$NON-NLS-1$
			BundleContext bundleCtx = Platform.getBundle("com.zenriza.gmf.map").getBundleContext(); //$NON-NLS-1$
			Collection<ServiceReference<UDFVariableConflictState>> c = bundleCtx
					.getServiceReferences(UDFVariableConflictState.class, "(service.pid=" + mappingUniqueId + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			// No matching service is not an error: the visitor simply runs without conflict
			// checks.
			if (c==null || c.isEmpty()) {
				return null;
			}
			
			// Only the first matching reference is used if several are registered.
			ServiceReference<UDFVariableConflictState> serviceRef = c.iterator().next();
			UDFVariableConflictState varConflictState = bundleCtx.getService(serviceRef);
			return new UDFVariableConflictStateWrapper(varConflictState, bundleCtx, serviceRef);
		} catch (Exception e) {
			logger.error(UNEXPECTED_ERROR, e);
			return null;
		}
	}


	




	/**
	 * Adds the lower-cased path to the shared set; a failed add means an earlier item had the same
	 * path ignoring case. For "A.Col" then "a.COL", only "a.COL" is recorded, in its own casing.
	 */
	private void checkAmbiguousFullpath(MapModelItem it) {
		if (it instanceof ILogicalField) {
			String fullPath = ((ILogicalField) it).getFullPath();
			if (fullPath != null) {
				if ( ! srcRefFullPaths.add(fullPath.toLowerCase())) {
					ambiguousFullPaths.add(fullPath);
				}
			}
		}
		
	}
	
	/**
	 * Only query fields are checked; a disabled one is recorded by its full path.
	 */
	private void checkIsDisabledField(MapModelItem it) {
		if (it instanceof QueryField) {
			if(! ((ILogicalField)it).isEnable()) {
				disabledFieldFullPath.add(((ILogicalField)it).getFullPath());
			}		
		}
	}
	
	private void checkExtraStaticField(MapLocation expressionLocation, MapModelItem src) {
		// Extra static fields are always allowed at SRC; elsewhere the datastore's evaluator
		// decides. The cast assumes the field's container is a Datastore, and a failing cast is
		// absorbed by safeRun.
		if(expressionLocation!=MapLocation.SRC && src instanceof Field && ((Field)src).isExtraStatic()) {
			boolean supportExtraStatic=false;
			Datastore parentContainer = (Datastore) (src).eContainer();
			supportExtraStatic =  parentContainer.getAPI().getMdEvaluator().supportExtraStaticFieldUsageOnWrk(parentContainer);
			if(!supportExtraStatic) {
				invalidExtraStaticUsagePath.add(((Field)src).getFullPath());

			}
		}
	}
	
	private void checkDifferentStagingConnection(Expression expression, MapModelItem src) {
		
		if(!(src instanceof ILogicalField)) {
			return;
		}

		ILogicalField sourceField = (ILogicalField) src;
		
		// Source connection is evaluated on the reference side, the target's on the staging side,
		// for the container that owns the expression's field.
		EObject srcStagingArea = (((IContainer) src.eContainer()).getAPI())
				.getMdEvaluator()
				.evaluateConnection((IContainer) sourceField.eContainer(), EvaluationLocation.ON_REF);
		
		EObject trgStagingArea = ((IContainer)expression.eContainer().eContainer()).getAPI()
				.getMdEvaluator()
				.evaluateConnection((IContainer)expression.eContainer().eContainer(), EvaluationLocation.ON_STAGING);
		
		// For an unresolved proxy the proxy URI is used, so the two connections are compared
		// without resolving them.
		org.eclipse.emf.common.util.URI srcStagingAreaURI=null;
		if(srcStagingArea!=null) {
			srcStagingAreaURI = srcStagingArea.eIsProxy() ? ((InternalEObject) srcStagingArea).eProxyURI()
					: EcoreUtil.getURI(srcStagingArea);
		}
		
		org.eclipse.emf.common.util.URI trgStagingAreaURI=null;
		if(trgStagingArea!=null){
			trgStagingAreaURI = trgStagingArea.eIsProxy() ? ((InternalEObject) trgStagingArea).eProxyURI()
					: EcoreUtil.getURI(trgStagingArea);
		}
	
		// Query-to-query case: a non-stageable source field whose connection differs from the
		// target's. The flag is raised unless the target query field has an MdNode and the
		// expression runs at SRC.
		if (expression.eContainer().eContainer() instanceof Query && sourceField.eContainer() instanceof Query &&
				!sourceField.isStageable() && srcStagingAreaURI != null && trgStagingAreaURI != null && !srcStagingAreaURI.equals(trgStagingAreaURI)) {
			if (((QueryField) expression.eContainer()).getMdNode() == null || expression.getLocation() != MapLocation.SRC) {
				stageToStageOnDifferentConnectionOnSrc = true;
				
			}
		}

		// At WRK, any non-stageable source field on a different connection raises the
		// work-location flag, whatever the container types.
		if (expression.getLocation() == MapLocation.WRK && srcStagingAreaURI != null && trgStagingAreaURI != null
				&& !srcStagingAreaURI.equals(trgStagingAreaURI) && !sourceField.isStageable()) {
			stageToStageOnDifferentConnectionOnWrk = true;
		}
		
		
		
	}
	/**
	 * Only UDF references are checked; other source items return at once.
	 */
	private void checkUDFUsage(RExpression ref, RSourceItem refSrc) {
		if(!(refSrc instanceof RUDFRef)) {
			return;
		}
		MapModelItem dataModel;
		if( (dataModel = ref.getDataModel()) instanceof Expression) {
			Expression exp = (Expression)dataModel;
			// Remembered so computeProblems can report a TRG expression mixing a UDF with target
			// fields.
			if(exp.getLocation()==MapLocation.TRG){
				udfUsedOnTrgExpression= true;
			}
		}
		
		// With no UDF registry nothing is recorded, not even "not found".
		IRegistryService.IRegistry<UDF> registry = registryService.getRegistry(UDF.class);
		if (registry != null) {
			List<UDF> udf = registry.find(((RUDFRef) refSrc).getIdentifier());
			if ((udf != null) && !udf.isEmpty()) {
				// Only the first registry match is used. Each contextual product code the UDF does
				// not support adds one message naming that product and the UDF's full name.
				ref.getContextualProductCode().stream().filter(productCode -> !udf.get(0).supportProduct(productCode)).forEach(productCode ->udfMissingImplementationMessages.add(NLS.bind(Messages.ExpressionConstraint_7, productCode , udf.get(0).getFunctionFullName())));

				
				if (udfConflictWrapper != null) {
					try {					
						// A conflict is signalled by an exception; its message becomes the problem
						// text.
						udfConflictWrapper.wrappedState.check(udf.get(0));
					} catch (Exception e) {
						udfVariableConflictsMessages.add(e.getMessage());
					}
				}
				
			
			} else {
				// An empty or null lookup result means the UDF is unknown; its full name is
				// recorded.
				udfNotFound.add (((RUDFRef) refSrc).getIdentifier().getFullName());
			}
		}
	}
	
	
	

	

	private void validateRelations(MapModelItem srcIt, Expression expr) {
		if(!(srcIt instanceof ILogicalField)) {
			return;
		}
		 
	
		// Asks the shared mapping validator whether a link from the source field's container to
		// the expression's owning container may exist.
		ILinkValidator.ValidationStatus st = MappingValidator.INSTANCE.canCreateLink(srcIt.eContainer(), expr.eContainer().eContainer());
		if (st.isError()) {
			if (validationErrorMessage.length() > 0) {
				validationErrorMessage.append("\n").append("-").append(st.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				validationErrorMessage.append("-").append(st.getMessage()); //$NON-NLS-1$
			}

			if (!isAutoFeed) {
				// Once true, isAutoFeed stays true: it marks that a refused link came from a
				// container in the same dataset as the target.
				isAutoFeed = ((IContainer) srcIt.eContainer()).getDataset() == ((IContainer) expr.eContainer().eContainer()).getDataset();
			}
		}
		
		// This runs even when the current link is allowed, because an earlier source may already
		// have filled the message. Auto-feed outside TRG marks the own-dataset case; otherwise a
		// source from another container marks the ancestor case.
		if (validationErrorMessage.length() > 0) {
			if (isAutoFeed) {
				if(expr.getLocation()!= MapLocation.TRG) {
					mappedByOwnDataSet = true;
				}
			} else {
				if(srcIt.eContainer() != expr.eContainer().eContainer()) {
					mappedByAncestor=true;
				}
			}
		}


	}
	
	
	private void checkTransformationCapabilityOnSrc(MapModelItem it, MapLocation location, MappingMode mappingMode) {
		// Bijective mappings and non-stageable or non-logical items are exempt. A missing
		// capability is an error; only when the capability exists can a warning be raised instead.
		if (location == MapLocation.SRC && mappingMode!= MappingMode.BIJECTIVE) {
			if(!(it instanceof ILogicalField) || !((ILogicalField)it).isStageable()) {
				return;
			}
			if (!api.getMdEvaluator().hasTransformOrWorkspaceCapability((IContainer) it.eContainer(), EvaluationLocation.ON_REF)) {
				errorTransformOnSrc = true;
			} else if (api.getMdEvaluator().hasWarningOnTransform((IContainer) it.eContainer(), EvaluationLocation.ON_REF)) {
				warningTransformOnSrc = true;
			}
		} 

	
	}
	
	private void checkConnections(MapModelItem it, MapLocation location, MappingMode mappingMode) {
	
		// Applies only to MULTI_FIELDS expressions at SRC, where all source fields must come from
		// one place.
		if (location == MapLocation.SRC && MappingMode.MULTI_FIELDS == mappingMode
				&& it instanceof ILogicalField) {
			// The first field fixes the reference load set; the map is taken to be the grandparent
			// of the field.
			if (srcFieldsLoadSet == null) {
				srcFieldsLoadSet =  (((Map)it.eContainer().eContainer()).getMapReference()).getLoadSet((IContainer)(it.eContainer()));
			}
			EObject curConn =((IContainer)it.eContainer()).getAPI().getMdEvaluator().evaluateConnection((IContainer)it.eContainer(), EvaluationLocation.ON_REF);
			// If the first connection evaluates to null, the next field becomes the baseline
			// instead.
			if (srcFieldslastConnection == null) {
				srcFieldslastConnection = curConn;
			} else {

				// Each flag is raised at most once; a null connection never counts as a mismatch.
				if (!errorSourceLocation && curConn != null && !ClauseConstraint.connectionsEquals(curConn,srcFieldslastConnection)) {
					errorSourceLocation = true;
				}

				if (!multipleLoadSetOnSrc && srcFieldsLoadSet != null && curConn != null) {
					RLoadSet ls = ((Map)it.eContainer().eContainer()).getMapReference()
							.getLoadSet((IContainer)it.eContainer());
					// Identity comparison: a different load set object for the same map counts as
					// multiple load sets.
					multipleLoadSetOnSrc = ls != srcFieldsLoadSet;
				}

			}
	
		}
	}
	
	
	
	
	private void checkTargetSetAndConnectionOnSrc(Expression expr) {
		ILogicalField trgField = (ILogicalField) expr.eContainer();
		// Only an SRC expression with no source references whose target field is mapped is checked
		// here.
		if (expr.getLocation() == MapLocation.SRC && expr.getMapReference().getSourceRef().isEmpty()
				&& trgField.isMapped()) {

			boolean trgHasTransformCapability = api.getMdEvaluator()
					.hasTransformOrWorkspaceCapability((IContainer)trgField.eContainer(), EvaluationLocation.ON_STAGING);
			// A target able to transform on staging needs no source-connection check.
			if (trgHasTransformCapability) {
				return;
			}
			RTargetSet trgSet = ((Map)trgField.eContainer().eContainer())
					.getMapReference().getTargetSetRef( (IContainer)(trgField.eContainer()));

			
			if (trgSet != null) {
				Set<String> srcConnectionsId = new HashSet<String>();

				for (DataSet ds : trgSet.getSourceSet().getDataSet()) {
					// The expression's own container is excluded. Distinct connection ids are
					// counted; a second distinct id raises the warning. For containers with ids X,
					// X, Y the set grows to {X, Y} and the flag is set.
					ds.getContainer().stream().filter(c -> c != expr.eContainer().eContainer()).forEach(c -> {

						String conId = c.getAPI().getMdEvaluator().evaluateConnectionId(c, EvaluationLocation.ON_REF);

						if (conId != null && srcConnectionsId.add(conId)) {

							if (srcConnectionsId.size() > 1) {
								useMultipleConnectionsWhileOnSrc = true;
							}
						}

					});

				}

			}	
			else{
				// Reached only when no target set was found, which raises the missing-target-set
				// flag.
				missingTargetSet = missingTargetSet || (trgSet == null) ;
			}

		}
	}
	
	private void checkTransformCapabilityOnWrk(MapLocation location, MappingMode mappingMode, Expression expr) {
		ILogicalField trgField = (ILogicalField) expr.eContainer();

		// Only WRK, non-bijective mappings on a stageable target with non-empty expression text
		// need a staging transform capability.
		if (location == MapLocation.WRK && mappingMode!= MappingMode.BIJECTIVE && trgField.isStageable() && (expr.getExpression() != null) && !expr.getExpression().isEmpty()) {

			if (!api.getMdEvaluator().hasTransformOrWorkspaceCapability((IContainer)trgField.eContainer(),
					EvaluationLocation.ON_STAGING)) {

				hasErrorTransformStagingLocation = true;

			} else {
				if (api.getMdEvaluator().hasWarningOnTransform((IContainer)trgField.eContainer(),
						EvaluationLocation.ON_STAGING)) {

					hasWarningTransformCapability = true;

				}
			}

		}
	}
	
	
	
	private void checkSrcFromSourcesOnTrg(MapModelItem source, MapLocation location, Expression expr) {
		if (location == MapLocation.TRG && source instanceof ILogicalField) {
			
			IContainer expressionContainer = (IContainer)expr.eContainer().eContainer();
			
			// At TRG, any logical field from a container other than the expression's owner raises
			// the flag.
			useSrcSetFieldsOnTrg = useSrcSetFieldsOnTrg || expressionContainer != source.eContainer();
		}
	}
	
	private void checkIntegrationTemplateSupportsUsingFieldFromTarget(MapModelItem srcIt , MapLocation location, Expression expr) {
		if ((location == MapLocation.TRG) && ((srcIt instanceof ILogicalField)
				&& (srcIt.eContainer() == (expr.eContainer().eContainer())))) {
			
			// After the template has refused once, later sources skip the lookup.
			if(hasErrorIntegrationTplSupportTrgFielgUsage) {
				return;
			}
			IContainer c = (IContainer) expr.eContainer().eContainer();
			Template integrationTemplate = mapModel.getIntegrationTemplate(c);
			
			// Capability is looked up on the container's integration template, defaulting to
			// false, so a template that does not declare it counts as unsupported.
			hasErrorIntegrationTplSupportTrgFielgUsage = !TemplateCapabilityHelper.supportCapability(integrationTemplate,
					"template-feature-support", "targetColumnsInMappingExpression", false); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	private void checkSrcItemFromTarget(MapModelItem srcIt, MapLocation location, Expression expr) {
		// Counts any item from the owning container, not only logical fields; used only together
		// with the UDF flag.
		usedFieldsFromTrg =  usedFieldsFromTrg || (srcIt.eContainer() == (expr.eContainer().eContainer()));
		if ((srcIt instanceof ILogicalField) && location != MapLocation.TRG) {
			// A logical field of the expression's own container used anywhere but TRG is an error.
			usingTrgFieldWhileNotOnTrg = usingTrgFieldWhileNotOnTrg || (srcIt.eContainer() == (expr.eContainer().eContainer())) ;
			
		}
		
	}


	private void checkMissingDataType(Expression expr) {
		ILogicalField trgField = (ILogicalField) expr.eContainer();
		// A query field mapped at SRC that is not stageable is reported as lacking a data type.
		missingDataType = missingDataType
				|| ((trgField instanceof QueryField) && expr.getLocation().equals(MapLocation.SRC)
						&& !trgField.isStageable());
	}


	private void checkJoinAndWorkspaceCapability(Expression expr) {
		ILogicalField trgField = (ILogicalField) expr.eContainer();
		RExpression refExpr = expr.getMapReference();
		// Joins matter only when the expression has sources and the target container has no
		// workspace capability on staging.
		if (refExpr != null && !refExpr.getSourceRef().isEmpty()
				&& !expr.getAPI().getMdEvaluator().hasWorkspaceCapability((IContainer)trgField.eContainer(),
						EvaluationLocation.ON_STAGING)) {
			
			RSourceSet refSS = mapModel.getMapReference().getInputSourceSet( (IContainer)(trgField.eContainer()));
			if(refSS==null) {
				return;
			}
			for (DataSet ds : refSS.getDataSet()) {
				for (Join j : ds.getJoin()) {

					// A join is skipped when it is an inheritance join whose left dataset is
					// outside the input source set, when its right dataset is outside the set, or
					// when ClauseHelper reports its references on the same connection.
					if (j.isInheritance() && (j.getLeft() != null) && !refSS.getDataSet().contains(j.getLeft().getDataset())
							|| (j.getRight() != null) && !refSS.getDataSet().contains(j.getRight().getDataset())
							|| ClauseHelper.hasRefOnSameConnection(j)) {
						continue;
					}

					// The first join not skipped is enough: the warning is raised and the scan
					// stops.
					warningBecauseNoJoinCapability = true;

					return ;
				}

			}

		}
	}


	private void checkParsingExpression(Expression expr) {
		// Blank expressions are not parsed.
		if (expr.getExpression() != null && !expr.getExpression().trim().isEmpty()) {
			EObject con = ExpressionParserHelper.getContextConnection(expr);
			if (con instanceof MdNode) {
				try {

					// The parser location comes from the context connection's metadata, cached by
					// the node; without one no parsing happens.
					String parserURL  = ((MdNode) con).evaluateXpathExpressionCached(
							"INTERNAL_EXPRESSION_PARSER", null); //$NON-NLS-1$
					if (parserURL != null) {
						IExpressionParser parser = ExpressionParserHelper.createParser(parserURL);
						if (parser != null) {
							// The parser's return value is stored as is; only a non-null result
							// produces a warning.
							parsingErrorMessage= parser.parse(expr.getExpression(), ExpressionParserHelper.getExpressionOptions());
						}
					}
				} catch (Exception ex) {
					// Wrapped so safeRun can log the underlying checked exception.
					throw new ExceptionWrapper(ex);
				}
			}

		}
	}




	/**
	 * Returns the problems accumulated by this instance, including those from earlier visits.
	 */
	public Set<ProblemValidationStatus.ProblemEntry> visit(Expression expr) {
		MappingMode mappingMode = expr.getMappingMode();	
		// Per-source checks run in this order for each item; each is isolated, so a failure in one
		// does not stop the rest.
		for (RSourceItem it : expr.getMapReference().getSourceRef() ) {			
			safeRun(() -> checkAmbiguousFullpath(it.getDataModel()));// Ambiguous column
			safeRun(() ->checkIsDisabledField(it.getDataModel()));
			safeRun(() ->checkExtraStaticField(expr.getLocation(), it.getDataModel()));
			safeRun(() ->checkDifferentStagingConnection( expr, it.getDataModel() ));
			safeRun(() ->checkUDFUsage(expr.getMapReference(), it));
			safeRun(() ->validateRelations( it.getDataModel(), expr));
			safeRun(() ->checkTransformationCapabilityOnSrc(it.getDataModel(), expr.getLocation(), mappingMode));
			safeRun(() ->checkConnections(it.getDataModel(), expr.getLocation(), mappingMode));
			safeRun(() ->checkSrcFromSourcesOnTrg(it.getDataModel(), expr.getLocation(), expr));
			safeRun(() ->checkIntegrationTemplateSupportsUsingFieldFromTarget(it.getDataModel(), expr.getLocation(), expr));
			safeRun(() ->checkSrcItemFromTarget(it.getDataModel(), expr.getLocation(), expr));
		}
		// Expression-level checks run once, after all source items have been examined.
		safeRun(() ->checkParsingExpression(expr));
		safeRun(() ->checkJoinAndWorkspaceCapability(expr));
		safeRun(() ->checkMissingDataType(expr));
		safeRun(() ->checkTargetSetAndConnectionOnSrc(expr));
		safeRun(() ->checkTransformCapabilityOnWrk(expr.getLocation(), mappingMode, expr));
		return computeProblems();
	}
	
	/**
	 * Catches Exception, LinkageError and AssertionError; other errors propagate. Failures are
	 * logged at error level, but only when debug logging is on, and otherwise dropped.
	 */
	private void safeRun(Runnable run) {
		try {
			run.run();
		} catch (ExceptionWrapper e) {
			if (logger.isDebugEnabled()) {
				logger.error(UNEXPECTED_ERROR, e.wrapped);
			}
		} catch (Exception | LinkageError | AssertionError e) {	
			if (logger.isDebugEnabled()) {
				logger.error(UNEXPECTED_ERROR, e);
			}
		} 
	}

	/**
	 * Builds a new set from the current state each time; nothing is cleared, so repeated calls
	 * give the same entries.
	 */
	private Set<ProblemValidationStatus.ProblemEntry> computeProblems() {
		Set<ProblemValidationStatus.ProblemEntry> res = new HashSet<>() ;
		ambiguousFullPaths.stream().map(p-> new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_AMBIGOUS_SRC_REF_FULL_PATH, p)).forEach(res::add); 
		disabledFieldFullPath.stream().map(p-> new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_USING_DISABLED_FIELD, p)).forEach(res::add);
		invalidExtraStaticUsagePath.stream().map(p-> new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_USING_EXTRA_FIELD, p)).forEach(res::add);
		if(stageToStageOnDifferentConnectionOnSrc) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_STAGING_CONNECTION_DIFFERENT, null));
		}
		if(stageToStageOnDifferentConnectionOnWrk) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_WORK_LOCATION_STAGING, null));
		}
		udfNotFound.stream().map(p-> new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_UDF_NOT_FOUND, p)).forEach(res::add); 
		udfMissingImplementationMessages.stream().map(p-> new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_UDF_MISSING_PRODUCT_IMPLEMENTATION, p)).forEach(res::add); 
		udfVariableConflictsMessages.stream().map(p-> new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_VARIABLE_CONFLICT, p)).forEach(res::add); 
		// When both relation flags are set, only the own-dataset problem is reported.
		if(mappedByOwnDataSet) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_MAPPING_BY_OWN_DATASET, validationErrorMessage.toString()));
		}
		else if(mappedByAncestor) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_MAPPING_AND_ANCESTOR_JOIN, validationErrorMessage.toString()));
		}
		// The SRC transform error takes precedence over the SRC transform warning.
		if(errorTransformOnSrc) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_TRANSFORM_SOURCE_LOCATION, null));
		} else if (warningTransformOnSrc) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.WARNING_TRANSFORM_CAPABILITIES, null));
		}
		if(errorSourceLocation) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_SOURCE_LOCATION, null));
		}
		if(multipleLoadSetOnSrc) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_SOURCE_LOCATION_MULTIPLE_LOAD_SET, null));
		}
		if(missingTargetSet) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_NO_TARGETSET, null));
		}
		if(useMultipleConnectionsWhileOnSrc) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.WARNING_SOURCE_LOCATION, null));
		}
		if(hasErrorTransformStagingLocation) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_TRANSFORM_STAGING_LOCATION, null));
		} else if (warningTransformOnSrc || hasWarningTransformCapability) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.WARNING_TRANSFORM_CAPABILITIES, null));
		}
		if(useSrcSetFieldsOnTrg) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_FIELD_TARGET_LOCATION, null));
		}
		if(hasErrorIntegrationTplSupportTrgFielgUsage) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_TEMPLATE_DOES_NOT_SUPPORT_TARGET_FIELD, null));
		}
		if(usingTrgFieldWhileNotOnTrg) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_EXPRESSION_NOT_ON_TRG, null));
		}
		if(missingDataType) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_SOURCE_LOCATION_WITHOUT_DATATYPE, null));
		}
		if(warningBecauseNoJoinCapability) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.WARNING_NO_WORKSPACE_CAPABILITY_AND_JOIN, null));
		}
		if(parsingErrorMessage!=null) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.WARNING_SQL_PARSER_FAILURE, parsingErrorMessage));
		}
		// Reported only when a UDF is used in a TRG expression and some source item belongs to the
		// expression's own container.
		if(udfUsedOnTrgExpression && usedFieldsFromTrg) {
			res.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_EXPRESSION_ON_TRG_USING_UDF_AND_FIELD, null));
		}
		return res;
		
	}



}
