/*
 * Validates mapping clauses, meaning filters and joins, and turns each issue found into a problem
 * entry attached to the clause's map reference. validate first runs the inherited usage checks.
 * For a Clause, or an RClause wrapping one, it then adds the location and capability codes from
 * getLocationErrorCodes and dataset checks for filters. It also checks each source reference,
 * parses the expression with the connection's parser, and checks the level of referenced metadata
 * nodes. The entries are merged into the inherited status when that is a ProblemValidationStatus,
 * otherwise wrapped in a new one, and any throwable becomes an error status.
 */
package com.zenriza.map.validation;

import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.QueryField;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.Variable;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.ClauseHelper;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;
import com.zenriza.map.validation.parsers.ExpressionParserHelper;
import com.drarara.xdi.designer.core.IExpressionParser;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.validation.IValidationContext;

public class ClauseConstraint extends UsageConstraint {

    /**
     * Creates the Clause constraint
     *
     */
    public ClauseConstraint() {
		super();
	}

    /**
     * Converts the location error codes of the clause into problem entries
     */
    protected Collection<ProblemEntry> checkLocationErrors(Clause clause) {
    	// Each code becomes an entry without a detail argument.
    	List<ProblemEntry> l = new ArrayList<>();
    	for (QName errCode : getLocationErrorCodes(clause)) {
			l.add(new ProblemEntry(errCode, null));
		}
		return l;
	}
    
	/**
	 * Method that do the validation job
	 * 
	 * @param ctx
	 */
	@Override
	public IStatus validate(IValidationContext ctx) {
		try {
			EObject eObj = ctx.getTarget();
			IStatus s = super.validate(ctx);
			// Targets that are neither a clause nor a clause reference keep the inherited result
			// unchanged.
			if (!((eObj instanceof Clause) || (eObj instanceof RClause)))
				return s;

			// An RClause is unwrapped to the clause it references, so both kinds of target go
			// through the same checks.
			Clause clause = (eObj instanceof RClause) ? (Clause) ((RClause) eObj).getDataModel() : (Clause) eObj;

			// Fill the problem set with the location errors, then:
			// - a filter clause must involve a single dataset,
			// - that dataset must not already be filtered by an operator.
			Set<ProblemEntry> l = new HashSet<>();
			l.addAll(checkLocationErrors(clause));

			if (clause instanceof Filter) {

				DataSet ds = null;
				// With several containers, the first one's dataset is the reference. The first
				// container on a different dataset adds the multiple-dataset error and stops the
				// scan, leaving ds on the first dataset so the operator check below still runs.
				// With no containers ds stays null and no dataset check applies.
				if (clause.getInvolvedContainers().size() > 1) {
					for (IContainer c : clause.getInvolvedContainers()) {

						if (ds == null) {
							ds = c.getDataset();
						} else if (ds != c.getDataset()) {
							l.add(new ProblemEntry(RProblem.ERROR_FILTER_MULTIPLE_DATASET, null));
							break;
						}
					}
				} else if (!clause.getInvolvedContainers().isEmpty()) {
					ds = clause.getInvolvedContainers().get(0).getDataset();
				}

				if (ds != null && !ds.getFiltering().isEmpty()) {
					l.add(new ProblemEntry(RProblem.ERROR_FILTER_USED_BY_OPERATOR, null));
				}

			}

			// detect disabled, ambiguous and extra static source references
			Set<String> srcRefFullPaths = new HashSet<String>();
			Set<String> ambiguousExpressions = new HashSet<String>();

			for (RSourceItem it : clause.getMapReference().getSourceRef()) {
				// Only query fields are checked for being disabled; the entry carries the field's
				// full path.
				if (it.getDataModel() instanceof QueryField && !((ILogicalField)it.getDataModel()).isEnable()) {
					l.add(new ProblemEntry(RProblem.ERROR_USING_DISABLED_FIELD,((ILogicalField)it.getDataModel()).getFullPath()));

				}

				EObject refSrc = it.getDataModel();
				if (refSrc instanceof ILogicalField) {
					String fullPath = ((ILogicalField) refSrc).getFullPath();

					// Paths are compared case-insensitively. The first add fails on a repeat, and
					// the second set makes the error fire once per path: for A.X, a.x and A.x,
					// only a.x triggers it.
					if (fullPath != null && !srcRefFullPaths.add(fullPath.toLowerCase())
							&& ambiguousExpressions.add(fullPath.toLowerCase())) {
						l.add(new ProblemEntry(RProblem.ERROR_AMBIGOUS_SRC_REF_FULL_PATH, fullPath));
					}

					// Extra static fields are allowed at source location; elsewhere they need the
					// evaluator's support for extra static usage on the staging area.
					if (clause.getLocation() != JoinLocation.SRC && refSrc instanceof Field
							&& ((Field) refSrc).isExtraStatic()) {

						boolean supportExtraStaticOnWrk = false;
						// The field is taken to sit in a Datastore inside a Map; if that lookup or
						// the evaluator fails, the flag stays false and the error is reported.
						try {
							supportExtraStaticOnWrk = ((Map) refSrc.eContainer().eContainer()).getAPI().getMdEvaluator()
									.supportExtraStaticFieldUsageOnWrk((Datastore) refSrc.eContainer());
						} catch (Exception ex) {

							ex.printStackTrace();
						}
						if (!supportExtraStaticOnWrk) {
							l.add(new ProblemEntry(RProblem.ERROR_USING_EXTRA_FIELD, ((Field)refSrc).getFullPath()));
						}
					}

				}

			}

			// The non-stageable field check applies only to WRK clauses that are not target
			// filters.
			if (!(clause instanceof TargetFilter)) {
				if (clause.getLocation() == JoinLocation.WRK) {
					RMap refMap = ((Map) clause.eContainer()).getMapReference();
					// The label lets the scan stop after the first non-stageable field, whatever
					// the inner loops found.
					techCompact: for (RSourceItem it : clause.getMapReference().getSourceRef()) {
						EObject obj = it.getDataModel();
						if (obj instanceof ILogicalField) {
							// Connection of the field's container as evaluated on staging; null
							// when the field has no container.
							EObject cx = obj.eContainer() == null ? null
									: ((IContainer) obj.eContainer()).getAPI().getMdEvaluator().evaluateConnection(
											(IContainer) obj.eContainer(),
											IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);
							if (!((ILogicalField) obj).isStageable()) {
								// For each source set of the field's dataset, the first container
								// of its target set stands for the target connection.
								for (RSourceSet rs : refMap
										.getSourceSetRef(((IContainer) obj.eContainer()).getDataset())) {

									IContainer targetSetContainer = rs.getTargetSet().getContainerModel()
											.get(0);

									EObject trgCx = targetSetContainer.getAPI().getMdEvaluator().evaluateConnection(
											targetSetContainer,
											IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);

									// A template counts when it targets that container and its
									// load set shares a container with the clause; then differing
									// connections report the field, at most once per source set
									// because of the break.
									for (Template t : ((Map) clause.eContainer()).getTemplate()) {
										if (t.getMapReference().getTargetRef().contains(
												rs.getTargetSet().getContainerModel().get(0))) {
											RLoadSet load = t.getMapReference().getLoad();
											if (load != null && !Collections.disjoint(load.getContainer(),
													clause.getInvolvedContainers())) {
												if (!connectionsEquals(cx, trgCx)) {
													l.add(new ProblemEntry(
															RProblem.ERROR_CLAUSE_NON_STAGEABLE_FIELD,
															((ILogicalField) obj).getFullPath()));
													break;

												}
											}
										}

									}
								}
								break techCompact;
							}
						}

					}
				}

			}

			// Null or blank expressions are not parsed.
			if (clause.getExpression() != null && !clause.getExpression().trim().isEmpty()) {
				// Look up the expression parser of the context connection
				EObject connection = ExpressionParserHelper.getContextConnection(clause);
				if (connection instanceof MdNode) {
					// The parser location comes from the connection's cached XPath evaluation;
					// without a parser URL or a parser, no parse happens.
					String parserURL = ((MdNode) connection).<String>evaluateXpathExpressionCached(
							"INTERNAL_EXPRESSION_PARSER", null);
					if (parserURL != null) {
						try {
							IExpressionParser parser = ExpressionParserHelper.createParser(parserURL);
							if (parser != null) {
								// parse returns an error message, or null when the expression
								// parsed; a message becomes a warning, and parser exceptions are
								// only printed.
								String parseError = parser.parse(clause.getExpression(),
										ExpressionParserHelper.getClauseOptions());
								if (parseError != null) {
									l.add(new ProblemEntry(RProblem.WARNING_SQL_PARSER_FAILURE, parseError));
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}

				}
			}

			// Check for a LEVEL which is neither SOURCE nor MAPPING
			for (RSourceItem sc : clause.getMapReference().getSourceRef()) {
				MapModelItem it = sc.getDataModel();
				if (it instanceof Field) {
					// basicGetRef returns the stored reference without resolving it.
					EObject r = ((Field) it).basicGetRef();
					if (r instanceof MdNode) {
						Level lvl = ((MdNode) r).getLevel();
						// Error when the node has a level but its mapping types include neither
						// SOURCE_MAPPING nor MAPPING.
						if (lvl != null && !((MdNode) r).getMappingType().contains(
								MappingType.SOURCE_MAPPING)
								&& !((MdNode) r).getMappingType()
										.contains(MappingType.MAPPING)) {
							RProblem pb = RefFactory.eINSTANCE.createRProblem();
							
							pb.setCode(RProblem.ERROR_CLAUSE_TECH_NO_SOURCE);
							l.add(new ProblemEntry(RProblem.ERROR_CLAUSE_TECH_NO_SOURCE, ((Field) it).getFullPath()));

						}
					}
				}
			}

			// Entries are appended to an inherited problem status, so both sets of results reach
			// the caller in one status.
			if (s instanceof ProblemValidationStatus) {
				((ProblemValidationStatus) s).getResultLocus().addAll(l);
				return s;
			}
			return new ProblemValidationStatus(clause.getMapReference(), null, l);

		} catch (Throwable t) {

			// Any throwable, including runtime failures in the metadata evaluators, yields an
			// error status instead of propagating.
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", "ClauseConstraint Validation failed ", t);
		}
	}

	/**
	 * The same instance is equal, and a single null is not. Otherwise each side's URI fragment is
	 * taken, from the proxy URI without resolving it for a proxy, and the fragments must match; a
	 * null fragment means not equal. Only fragments are compared, so objects in different
	 * resources with the same fragment count as equal.
	 */
	public static boolean connectionsEquals(EObject cx1, EObject cx2) {
	    if (cx1 == cx2)  {
	    	return true;
	    	}
	    if (cx1 == null) {
	    	return false;

	    }
	    if (cx2 == null) {
	    	return false;

	    }
	    
	    String fragment1 = null;
	    if (cx1.eIsProxy()) {
	    	fragment1 = ((InternalEObject) cx1).eProxyURI().fragment();
	    } else {
	    	fragment1 = EcoreUtil.getURI(cx1).fragment();
	    }
	    String fragment2 = null;
	    if (cx2.eIsProxy()) {
	    	fragment2 = ((InternalEObject) cx2).eProxyURI().fragment();
	    } else {
	    	fragment2 = EcoreUtil.getURI(cx2).fragment();
	    }

	    
	    if (fragment1 == null || fragment2 == null )
	    	return false;

	    return fragment1.equals(fragment2);
	  }

	/**
	 * Builds the location and capability codes as a list that may hold repeats. delete gathers bit
	 * flags, of which only warning7 is read, to add the transform warning at most once in the
	 * source branch.
	 */
	protected List<QName> getLocationErrorCodes(Clause clause) {
		List<QName> res = new ArrayList<>();
		// loop over each source field ( treatment is different for WRK or SRC)
		int delete = 0;
		int error2 = 0x4;
		int error5 = 0x20;
		int error7 = 0x100;
		int warning7 = 0x200;
		if (clause.getLocation() == JoinLocation.SRC) {
			// check that we don't reference fields on different connections
			if (!ClauseHelper.hasRefOnSameConnection(clause)) {
				res.add(RProblem.ERROR_SOURCE_LOCATION);

				delete |= error2;
			} else if (clause.getMapReference() != null && clause.getMapReference().getSourceRef().size() > 0) {
				// Capability checks run only when the first reference is not a variable; variable
				// references further down are skipped.
				if (!(clause.getMapReference().getSourceRef().get(0)
						.getDataModel() instanceof Variable)) {
					for (RSourceItem itSrcRef : clause.getMapReference().getSourceRef()) {
						if (itSrcRef instanceof RVariable) {
							continue;
						}
						EObject o = itSrcRef.getDataModel();
						if (o.eContainer() instanceof IContainer) {
							IContainer container = (IContainer) o.eContainer();
							// is filter supported
							if ((((clause instanceof Filter) && !container.getAPI().getMdEvaluator()
									.hasFilterOrWorkspaceCapability(container,
											IMetaDataInformationsProvider.EvaluationLocation.ON_REF))
									|| ((clause instanceof Join) && !container.getAPI().getMdEvaluator()
											.hasJoinOrWorkspaceCapability(container,
													IMetaDataInformationsProvider.EvaluationLocation.ON_REF)))) {

								res.add((clause instanceof Filter) ? RProblem.ERROR_NO_FILTER_CAPABILITY_GUI
										: RProblem.ERROR_NO_JOIN_CAPABILITY_GUI);

								delete |= error5;
							} else if ((clause instanceof Filter) && container.getAPI().getMdEvaluator()
									.hasWarningOnFilter(container,
											IMetaDataInformationsProvider.EvaluationLocation.ON_REF)) {
								if ((delete & warning7) == 0) {
									res.add(RProblem.WARNING_TRANSFORM_CAPABILITIES);

									delete |= warning7;
								}
							}
						}
					}
				}
			} else {

				// With no source references or no map reference but a non-empty expression, the
				// clause gets only a source location warning.
				if (clause.getExpression() != null && !clause.getExpression().isEmpty()) {
					// an expression without any source reference only gets a warning
					res.add(RProblem.WARNING_SOURCE_LOCATION);
					delete |= error7;
				}

			}
		} else if (!(clause instanceof TargetFilter)) {

			if (clause.getLocation() == JoinLocation.WRK) {

				// Walks up from the clause's container to the nearest enclosing Map.
				Map map = null;
				EObject o = clause.eContainer();
				while (map == null && o != null) {
					if (o instanceof Map) {
						map = (Map) o;
					}
					o = o.eContainer();
				}

				HashSet<RSourceSet> sourceSets = new HashSet<RSourceSet>();

				Set<DataSet> involvedDataSets = new HashSet<>();
				for (IContainer c : clause.getInvolvedContainers()) {
					involvedDataSets.add(c.getDataset());
				}

				// Keeps the source sets whose datasets cover every dataset the clause involves;
				// with no involved containers, every source set qualifies.
				for (RSourceSet ss : map.getMapReference().getSourceSetRef()) {
					if (ss.getDataSet().containsAll(involvedDataSets)) {
						sourceSets.add(ss);
					}
				}

				boolean multipleTargetTechs = false;

				for (RSourceSet ss : sourceSets) {
					// productCode is reset per source set, so differing technologies are found
					// only among the targets of one source set. Example: targets evaluating to A,
					// A, B set the flag at the third, and a leading null code is replaced by the
					// next one.
					String productCode = null;
					for (IContainer target : ss.getTargetSet().getContainerModel()) {
						// Once the flag is set, tech codes are no longer evaluated, but capability
						// checks continue.
						if (!multipleTargetTechs) {

							String _productCode = clause.getAPI().getMdEvaluator().evaluateTechCode(target,
									IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING);
							if (productCode == null) {
								productCode = _productCode;
							}
							else if (!productCode.equals(_productCode)) {
								multipleTargetTechs = true;
							}
						}
						// A missing capability on staging adds one error and stops scanning this
						// source set's targets; the filter warning can be added once per target.
						if ((clause instanceof Filter) && !target.getAPI().getMdEvaluator()
								.hasFilterOrWorkspaceCapability(target, IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING)
								|| (clause instanceof Join) && !target.getAPI().getMdEvaluator().hasJoinOrWorkspaceCapability(target, IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING)) {

							res.add((clause instanceof Filter) ? RProblem.ERROR_NO_FILTER_CAPABILITY_GUI
									: RProblem.ERROR_NO_JOIN_CAPABILITY_GUI);
							break;
						} else if ((clause instanceof Filter) && target.getAPI().getMdEvaluator()
								.hasWarningOnFilter(target, IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING)) {
							res.add(RProblem.WARNING_TRANSFORM_CAPABILITIES);

						}

					}

				}

				// The multiple-technology error is added once, whichever source set set the flag.
				if (multipleTargetTechs)
					res.add(RProblem.ERROR_MULTIPLE_TARGET_TECH);
			}
			
		}

		return res;
	}
}
