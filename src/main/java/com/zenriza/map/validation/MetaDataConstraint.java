/*
 * Validates IMetaData items and Query objects of a mapping model, collecting ProblemEntry codes
 * into a set that is returned as a ProblemValidationStatus aimed at the item's map reference. For
 * IMetaData it first walks up to the enclosing Map, looks up an OSGi UDFVariableConflictState
 * service registered under an id built from that map, and runs the per-type checks. The service is
 * released in a finally block once the checks end. A failed service lookup or a failing check is
 * logged, and the problems gathered so far are still returned. Any other failure turns into an
 * ERROR Status.
 */
package com.zenriza.map.validation;

import com.zenriza.map.Constraint;
import com.zenriza.map.Field;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ISerde;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;
import com.torrimex.md.MdNode;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * EMF VIP constraint to manage issues on {@link IMetaData}
 * 
 */
public class MetaDataConstraint extends AbstractModelConstraint {

	private Logger logger = LogManager.getLogger(MetaDataConstraint.class);

	@Override
	public IStatus validate(IValidationContext ctx) {
		// Declared outside the try blocks so the finally clause further down can release the
		// service through the same bundle context.
		BundleContext bundleCtx = null;
		try {
			EObject eObj = ctx.getTarget();
			if (eObj instanceof IMetaData) {
				IMetaData metaData = (IMetaData) eObj;
				// A HashSet of records keeps one entry per distinct pair of problem code and
				// message, so repeated identical findings are reported once.
				Set<ProblemValidationStatus.ProblemEntry> problems = new HashSet<>();
				
				// get UDF Var conflicts
				ServiceReference<UDFVariableConflictState> serviceRef = null;
				UDFVariableConflictState varConflictState = null;
				try {
				    EObject current = metaData;
				    // Climbs the containment chain until a Map is found; if there is no Map
				    // ancestor, current ends as null and no id is built.
				    while (current != null && current instanceof Map == false) {
				        current = current.eContainer();
				    }
				    String mappingUniqueId = null;
	                if (current instanceof Map) {
	                    Map map = (Map) current;
                        // The id joins the map id and its identity hash, e.g. id "M1" with hash 42
                        // gives "M1_42". With no Map the id stays null and the filter reads
                        // "(service.pid=null)".
                        mappingUniqueId = map.getId() + "_" + map.hashCode();
	                }


                    // here we ask to that service if mapping is in conflict because of Variables
                    bundleCtx = Platform.getBundle("com.zenriza.gmf.map").getBundleContext();
                    final String filter = "(service.pid=" + mappingUniqueId + ")";
					Collection<ServiceReference<UDFVariableConflictState>> references = bundleCtx.getServiceReferences(UDFVariableConflictState.class, filter);
					// Only the first matching reference is used; with none, varConflictState stays
					// null and the Variable conflict check below is skipped.
					if (references != null && ! references.isEmpty()) {
					    serviceRef = references.iterator().next();
					    varConflictState = bundleCtx.getService(serviceRef);
					}
				} catch (Exception ex) {
					// A lookup failure is only logged, so validation goes on without the conflict
					// service.
					logger.error("Failed to get OSGI service UDFVariableConflictState ", ex);
				}
				
				// validate
				try {
                    ProblemEntry problem = null;

                    // A Query with no linked element and a Query the evaluator cannot find get the
                    // same code but different messages, and only one of the two is raised.
                    if (metaData instanceof Query) {
                        if (metaData.basicGetRef() == null) { //no model element linked to query
                            problem = new ProblemEntry(RProblem.ERROR_STAGING_AREA_NOT_RESOLVED, Messages.MetaDataConstraint_0);
                        } else if (!((Query) metaData).getAPI().getMdEvaluator().validateExistance(metaData)) {
                            problem = new ProblemEntry(RProblem.ERROR_STAGING_AREA_NOT_RESOLVED, Messages.MetaDataConstraint_1);
                        }
                    } else if ((metaData instanceof QueryField) || (metaData instanceof UDFRef)){
                        
                    } 
                    else if ( (metaData.basicGetRef() == null) || (!((MapModelItem)metaData).getAPI().getMdEvaluator().validateExistance(metaData)) ) { //no model element is linked to screen IMetadata element
                        // Reached when the item has no linked element or the evaluator says it no
                        // longer exists. A Field counts as a problem only if it is mapped or its
                        // map reference still has usages. A Constraint counts only when it is a
                        // reject. Any other type always counts.
                        boolean isProblem = false; // by default no problem 
                        
                        if (metaData instanceof Field) {
                        	RField ref = ((Field) metaData).getMapReference();
                        	// if it is not mapped, directly proxyfied works
						    if (((Field) metaData).isMapped() || ! ref.getUsage().isEmpty()) {
                        		isProblem = true;
                        	}
                        } else if (metaData instanceof Constraint) {
                        	if (((Constraint) metaData).isReject()) {
                        		isProblem = true;
                        	}
                        } else {
                            isProblem = true;
                        }
                        
                        if (isProblem) { // if this filed yields a problem We put this in  the error list.
                            problem = new ProblemEntry(RProblem.ERROR_PROXY_FIELDS, Messages.MetaDataConstraint_2);
                        }
                    }

                    // At most one entry comes from the existence checks above, and it is added
                    // here before the type-specific checks that follow.
                    if (problem != null) {
                        problems.add(problem);
                        problem = null;
                    }
                    
                    // Serde items need a fields reference that is non-null and not an unresolved
                    // proxy.
                    if (metaData instanceof ISerde) {
                        if (!checkSerdeFieldsRef( (ISerde) metaData)) {
                            problems.add(new ProblemEntry(RProblem.ERROR_PROXY_FIELDS, "The outputField reference is null or proxy"));
                        }
                    }
                    if (metaData instanceof Variable) {
                        // The Variable's direct container is cast to Map. The conflict service
                        // signals a conflict by throwing, and the exception message becomes the
                        // entry message. The check runs only when the map has UDF references and
                        // the service was found.
                        Map map = (Map) metaData.eContainer();
                        if (!map.getUdfRef().isEmpty()) {
                            if (varConflictState != null) {
                                try {
                                    varConflictState.check((Variable)metaData);
                                } catch (Exception e ) {
                                    problems.add(new ProblemEntry(RProblem.ERROR_VARIABLE_CONFLICT, e.getMessage()));
                                }
                            }
                        }
                    }

                    // Only a QueryField with an MdNode is typed. A null stage type and a validity
                    // result other than Boolean.TRUE are separate problems, so a null validity
                    // result also counts as unknown.
                    if (metaData instanceof QueryField) {
                        if (((QueryField) metaData).getMdNode() != null) {
                            Object stageType = ((MapModelItem) metaData).getAPI().getMdEvaluator().evaluateStageFieldType((QueryField) metaData);
                            if (stageType == null) {
                                problems.add(new ProblemEntry(RProblem.ERROR_QUERY_FIELD_NO_TYPE, Messages.MetaDataConstraint_4));
                            }
                            if (!Boolean.TRUE.equals(((MapModelItem) metaData).getAPI().getMdEvaluator().evaluateIsStageFieldTypeValid((QueryField) metaData))) {
                                problems.add(new ProblemEntry(RProblem.ERROR_QUERY_FIELD_UNKNOWN_TYPE, ""));
                            }
                        }
                    } else if (!(metaData instanceof UDFRef) && (! ((MapModelItem) metaData).getAPI().getMdEvaluator().hasLevel(metaData))) {
                            // Every item that is neither a QueryField nor a UDFRef must have a
                            // level according to the evaluator.
                            problems.add(new ProblemEntry(RProblem.ERROR_NO_LEVEL_REF, Messages.MetaDataConstraint_3));
                    }
                
				} catch (Exception ex) {
				    // An unexpected failure is logged, and the problems collected up to that point
				    // are still returned below.
				    logger.error("unexpected ", ex);
				} finally {
				    // The service is released only if it was actually obtained, which is why
				    // bundleCtx is kept from the lookup block.
				    if (serviceRef != null) {
				        bundleCtx.ungetService(serviceRef);
				    }
				}
				
				// Returned even when the set is empty, so every IMetaData target gets a
				// ProblemValidationStatus rather than a success status.
				return new ProblemValidationStatus(
				        (EObject) ((IReferencable) metaData).getMapReference(), null, problems);
			} else if (eObj instanceof Query) {
                // A Query reached here is not an IMetaData. Its connection is evaluated on the
                // reference side, and it must be an MdNode that has a level; otherwise a single
                // ERROR_NO_LEVEL_REF entry is returned.
                Query q = (Query) eObj;
                Set<ProblemValidationStatus.ProblemEntry> problems = new HashSet<ProblemValidationStatus.ProblemEntry>();
                EObject conn = q.getAPI().getMdEvaluator().evaluateConnection(q, EvaluationLocation.ON_REF);
                if (!(conn instanceof MdNode) || ((MdNode) conn).getLevel() == null) {
                    problems.add(new ProblemValidationStatus.ProblemEntry(RProblem.ERROR_NO_LEVEL_REF, Messages.MetaDataConstraint_10));
                    return new ProblemValidationStatus(((IReferencable) q).getMapReference(), null, problems);
                }
            }

			// Reached for other target types and for a Query whose connection has a level.
			return ctx.createSuccessStatus();
		} catch (Exception ex) {
			// Errors thrown outside the inner try blocks become an ERROR status carrying the
			// exception.
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName()
					+ " Validation failed ", ex);
		}
	}

	//return true if ref is not null and not proxy
	private boolean checkSerdeFieldsRef(ISerde outliner) {
	    // Returns true only when the fields reference is non-null and resolved; a null or proxy
	    // reference yields false.
	    if ((outliner.getFieldsReference() != null) && (!outliner.getFieldsReference().eIsProxy())) {
	        return true;
	    }
	    return false;
	}

    
}
