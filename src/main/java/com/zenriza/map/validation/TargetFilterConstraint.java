/*
 * Checks TargetFilter clauses after the usage checks inherited from UsageConstraint. The parent's
 * validate runs first. For a TargetFilter, or an RClause whose data model is one, problems are
 * collected by location. On WRK the checks cover link feasibility from involved containers to the
 * filter owner, source fields, technology consistency across matching source sets, and filter
 * capabilities. On TRG, source fields must come from the owner container and its integration
 * template must support target filters. The problems are then merged into the parent's
 * ProblemValidationStatus, or into a new one.
 */
package com.zenriza.map.validation;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.QueryField;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation;
import com.zenriza.map.compute.validator.ILinkValidator;
import com.zenriza.map.compute.validator.MappingValidator;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.util.TemplateCapabilityHelper;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.IValidationContext;

/**
 * EMF VIP constraint stating issues on {@link TargetFilter}
 * 
 */
public class TargetFilterConstraint extends UsageConstraint {
	
	private static final Pattern PATTERN_GENE_BLOCK = Pattern.compile("(%[esx](\\([a-zA-Z0-1]*\\))?\\{)");
	
	@Override
	public IStatus validate(IValidationContext ctx) {
		try {
			EObject eObj = ctx.getTarget();
			IStatus superStatus = super.validate(ctx);
			
			if ((eObj instanceof TargetFilter) || 
					( (eObj instanceof RClause) && (((RClause)eObj).getDataModel() instanceof TargetFilter) )) {
				
				// An RClause target is resolved to its TargetFilter data model so that both forms
				// share the checks below.
				final TargetFilter trgFilter = eObj instanceof TargetFilter ? 
						(TargetFilter) eObj : (TargetFilter) ((RClause) eObj).getDataModel();
			
				// A null map reference skips the per-source-field checks entirely; the
				// location-based checks still run.
				RClause ref = trgFilter.getMapReference();
				Set<ProblemEntry> problems = new HashSet<ProblemEntry>();

				// On WRK, each involved container for which MappingValidator refuses a link to the
				// filter owner adds an entry whose message is the container's alias.
				if (trgFilter.getLocation() == JoinLocation.WRK) {
		    		
					// every involved container must be linkable to the filter owner
					for (IContainer c : trgFilter.getInvolvedContainers()) {
						if (com.zenriza.map.compute.validator.MappingValidator.INSTANCE.canCreateLink(c, trgFilter.eContainer()).isError()) {
							problems.add(new ProblemEntry(RProblem.ERROR_TARGETFILTER_SRC_NOT_MAPPABLE,c.getAlias().toString()));
						}
					}
		    	}

				// Becomes true when a refused link comes from a container in the same dataset as
				// the owner; it later picks ERROR_MAPPING_BY_OWN_DATASET over
				// ERROR_MAPPING_AND_ANCESTOR_JOIN.
				boolean isAutoFeed = false;
				// Full paths are compared in lower case. A path is reported on its first repeat
				// only, e.g. "A.X", "a.x", "A.x" gives one entry, with message "a.x".
				Set<String> srcRefFullPaths = new HashSet<String>();
				Set<String> ambiguousExpressions = new HashSet<String>();
				StringBuilder buf = new StringBuilder();
				if (ref != null) {
					IContainer container = (IContainer) trgFilter.eContainer();
					
					//foreach item entries of clause
					for (RSourceItem item : ref.getSourceRef()) {
						if (item instanceof RLogicalField) { //test only field
							EObject refSrc = item.getDataModel();
							// then check for duplicate source patterns
							if (refSrc instanceof ILogicalField) {
								String fullPath = ((ILogicalField) refSrc).getFullPath();
								if (fullPath != null
										&& ! srcRefFullPaths.add(fullPath.toLowerCase())
										&& ambiguousExpressions.add(fullPath.toLowerCase())) {
									problems.add(new ProblemEntry(RProblem.ERROR_AMBIGOUS_SRC_REF_FULL_PATH, fullPath));
								}
							}
							
	                        // then also validate related IContainers mappability
	                        ILinkValidator.ValidationStatus linkStatus = MappingValidator.INSTANCE.canCreateLink(item.getDataModel().eContainer(), container);
	                        // Refused-link messages are gathered as "-" lines joined by newlines,
	                        // e.g. two failures give "-m1\n-m2". They are reported only for WRK
	                        // filters, after all items have been checked.
	                        if (linkStatus.isError()) {
	                            if (buf.length() > 0) {
	                                buf.append("\n");
	                            }
	                            buf.append("-");
	                            buf.append(linkStatus.getMessage());
								if (!isAutoFeed
										&& ((IContainer) item.getDataModel()
												.eContainer()).getDataset() == container
												.getDataset()) {
	                                isAutoFeed = true;
	                            }
	                        }
	                        // A source field that is a disabled QueryField is an error; the entry
	                        // has no message, so several such fields collapse into one entry.
	                        if (item.getDataModel() instanceof QueryField &&
	                            ! ((ILogicalField) item.getDataModel()).isEnable()) {
                                problems.add(new ProblemEntry(RProblem.ERROR_USING_DISABLED_FIELD, null));
                            }
	                        
	                        // TargetFilter can only deal with field from its owner container
	                        // and no field coming from WRK template
							ILogicalField sourceField = (ILogicalField) item
									.getDataModel();
	                        // On WRK, a non-stageable field is an error for each template that
	                        // targets the owner and whose load includes the field's container. The
	                        // entries are identical, so the set keeps one.
	                        if (trgFilter.getLocation() == JoinLocation.WRK && ! sourceField.isStageable()) {
	                            IContainer owner = (IContainer) trgFilter.eContainer();
	                            // The owner's direct container is cast to Map here.
	                            Map map = (Map) owner.eContainer();
	                            for (Template t : map.getTemplate()) {
	                                RTemplate rTpl = t.getMapReference();
	                                if (rTpl.getTargetRef().contains(owner) && 
	                                		rTpl.getLoad() != null &&
	                                		rTpl.getLoad().getContainer().contains(sourceField.eContainer())) {
	                                    problems.add(new ProblemEntry(RProblem.ERROR_CLAUSE_NON_STAGEABLE_FIELD, null));
	                                }
	                            }
	                        }
	                        
							// On TRG, a field from another container is reported with its full
							// path, and continue moves on to the next source item.
							if(trgFilter.getLocation() == JoinLocation.TRG
									&& trgFilter.eContainer() != sourceField
											.eContainer()) {
									problems.add(new ProblemEntry(
										RProblem.ERROR_TARGET_FILTER_SOURCE_NOT_OWNED,
										sourceField.getFullPath()));
		                        continue;
							}
							// one of the last : a TARGETFilter reference field from its own target
                            if (trgFilter.getLocation() == JoinLocation.WRK
									&& trgFilter.eContainer().equals(sourceField
											.eContainer())) {
                                // On WRK, a field from the filter's own container cannot feed the
                                // filter and is reported with its full path.
                                problems.add(new ProblemEntry(RProblem.ERROR_TARGETFILTER_SRC_NOT_MAPPABLE, sourceField.getFullPath()));
                            }
						}
					}
				}
				
				if (trgFilter.getLocation() == JoinLocation.WRK) {
					 HashSet<RSourceSet> sourceSets = new HashSet<>();
					 
					 
			         // Distinct datasets of all involved containers, used to pick the source sets
			         // that cover every one of them.
			         Set<DataSet> involvedDataSets = new HashSet<>(); 
			         for (IContainer c : trgFilter.getInvolvedContainers()) {
			             involvedDataSets.add(c.getDataset());
			         }
			         
			         // find the owning map
			         Map map = null;
			         // Walks up from the filter owner until the first Map ancestor is found.
			         EObject o = trgFilter.eContainer();
			         while (map == null && o != null) {
			             if (o instanceof Map) {
                             map = (Map) o;
			             }
			             o = o.eContainer();
			         }
			         
			         // then get every sourcset
                     for (RSourceSet ss : map.getMapReference().getSourceSetRef()) {
                         // keep only sets containing every involved dataset
                         if (ss.getDataSet().containsAll(involvedDataSets) ) {
                             // A source set is kept only if its datasets include every involved
                             // dataset.
                             sourceSets.add(ss);
                         }
                     }
			         
			         // if there are multiple target tech for one single join, a problem should be raised
			         boolean multipleTargetTechs = false;
			         // productCode restarts for each source set whose target set holds the owner,
			         // so tech codes are compared only within one source set. Only containers with
			         // a connection are compared, e.g. codes "X", "X", "Y" set the flag. Once the
			         // flag is set, later containers are not evaluated, and a container whose tech
			         // code evaluation throws is ignored.
			         for (RSourceSet ss : sourceSets) {
			             String productCode = null;
			             if (ss.getTargetSet().getContainerModel().contains(trgFilter.eContainer())) {
			                 // then collect every Product involved in this sourceset
                             for (IContainer target : trgFilter.getInvolvedContainers()) {
                                 o = target.getAPI().getMdEvaluator().evaluateConnection(target, EvaluationLocation.ON_REF);
                                 if (o != null && !multipleTargetTechs ) {
                                     try {
                                         String localProductCode = target.getAPI().getMdEvaluator().evaluateTechCode(target, EvaluationLocation.ON_REF);
                                         if (productCode == null) {
                                             productCode = localProductCode;
                                         } else {
                                             if (! productCode.equals(localProductCode)) {
                                                 multipleTargetTechs = true;
                                             }
                                         }
                                     } catch (Exception e) {}
                                 }
                             }
			             }
			         }
			         if (multipleTargetTechs) {
			             problems.add(new ProblemEntry(RProblem.ERROR_MULTIPLE_TARGET_TECH, null)); 
			         }
			         try {
                         
                         // check capabilities on filter as well
                         IContainer owner = (IContainer) trgFilter.eContainer();
                         // Capabilities are checked only when the owner has a staging connection.
                         // A missing filter or workspace capability is an error; otherwise a
                         // filter warning adds a warning entry.
                         o = owner.getAPI().getMdEvaluator().evaluateConnection(owner, EvaluationLocation.ON_STAGING);
                         if (o != null) {
                             if (! trgFilter.getAPI().getMdEvaluator().hasFilterOrWorkspaceCapability(owner, EvaluationLocation.ON_STAGING)) {
                                 problems.add(new ProblemEntry(RProblem.ERROR_NO_FILTER_CAPABILITY_GUI, null));
                             } else if (trgFilter.getAPI().getMdEvaluator().hasWarningOnFilter(owner, EvaluationLocation.ON_STAGING)) {
                                 problems.add(new ProblemEntry(RProblem.WARNING_TRANSFORM_CAPABILITIES, null));
                             }
                         }
                     }catch (Exception ex) {
                         // capability evaluation errors are ignored
                     }
			    }
	            
			    // Filter on TRG requires the integration template to support target filters
			    if(trgFilter.getLocation() == JoinLocation.TRG) {
					// On TRG, the owner's direct container is taken as the Map, and the owner's
					// integration template must allow target filters.
					IContainer owner = (IContainer) trgFilter.eContainer();
					Map map = (Map) owner.eContainer();
					Template integrationTemplate  = map.getIntegrationTemplate(owner);
					boolean targetLocationSupported = isTargetFilterOnTrgAllowed(integrationTemplate);
					
					if(!targetLocationSupported) {
						problems.add(new ProblemEntry(RProblem.ERROR_TEMPLATE_DOES_NOT_SUPPORT_TARGET_FILTER, null)); 
					}
	                

			    }
			    
			    // check capabilities on WRK filter as well
                EObject o = trgFilter.getAPI().getMdEvaluator().evaluateConnection((IContainer) trgFilter.eContainer(), EvaluationLocation.ON_STAGING);
                // Runs for every location. On WRK it repeats the check above, and the identical
                // entries it produces collapse in the set.
                if (o != null) {
                    try {
                        if (! trgFilter.getAPI().getMdEvaluator().hasFilterOrWorkspaceCapability((IContainer) trgFilter.eContainer(), EvaluationLocation.ON_STAGING)) {
                            problems.add(new ProblemEntry(RProblem.ERROR_NO_FILTER_CAPABILITY_GUI, null));
                        } else if (trgFilter.getAPI().getMdEvaluator().hasWarningOnFilter((IContainer) trgFilter.eContainer(), EvaluationLocation.ON_STAGING)) {
                            problems.add(new ProblemEntry(RProblem.WARNING_TRANSFORM_CAPABILITIES, null));
                        }
                    }catch (Exception ex) {
                        // capability evaluation errors are ignored
                    }
                }
			    // Refused-link messages count only for WRK filters. The error code depends on
			    // whether any refused link came from the owner's own dataset.
			    if ( (trgFilter.getLocation() == JoinLocation.WRK ) && buf.length() > 0) {
                    if (isAutoFeed) {
                        problems.add(new ProblemEntry(RProblem.ERROR_MAPPING_BY_OWN_DATASET, buf.toString()));
                    } else {
                        problems.add(new ProblemEntry(RProblem.ERROR_MAPPING_AND_ANCESTOR_JOIN, buf.toString()));
                    }
			    }
			    
			    // The parent's result set is the stored set itself, so adding to it merges the
			    // filter problems into the parent's report.
			    if ( superStatus instanceof ProblemValidationStatus ) {
					((ProblemValidationStatus) superStatus).getResultLocus().addAll(problems);
					return superStatus;
				} else {
					return new ProblemValidationStatus(trgFilter.getMapReference(), null, problems); 
				}
			}
			return superStatus;
		} catch (Exception ex) {
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName()
					+ " Validation failed ", ex);
		}
	}
	 /**
	  * Public and static so the template capability rule can be queried outside validation. It
	  * asks TemplateCapabilityHelper for the "targetFilter" feature under
	  * "template-feature-support", with false as the last argument.
	  */
	 public static boolean isTargetFilterOnTrgAllowed(Template integrationTemplate) {
         return TemplateCapabilityHelper.supportCapability(integrationTemplate, "template-feature-support", "targetFilter", false);

     }
}
