/*
 * Extends the clause checks with join rules. The parent validation runs first, and for a Join,
 * given directly or through an RClause, problem entries are collected. These cover filtering on
 * joined datasets, left or right containers that are undefined or unused, link errors between
 * involved containers, and integration templates without a load when the join is not on source.
 * The entries are merged into the parent's ProblemValidationStatus if one was returned, or else
 * wrapped in a new status on the join's reference.
 */
package com.zenriza.map.validation;

import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.Template;
import com.zenriza.map.compute.validator.ILinkValidator;
import com.zenriza.map.compute.validator.JoinValidator;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.IValidationContext;
import org.osgi.service.log.LogService;

public class JoinConstraint extends ClauseConstraint {

	@Override
	public IStatus validate(final IValidationContext ctx) {
		try {
			EObject eObj = ctx.getTarget();
			// Runs for every target; for a non-join it is the result returned.
			IStatus s = super.validate(ctx);

			if (eObj instanceof Join || (eObj instanceof RClause && ((RClause) eObj).getDataModel() instanceof Join)) {
				Join join = eObj instanceof Join ? (Join) eObj : (Join) ((RClause) eObj).getDataModel();
				Set<ProblemEntry> l = new HashSet<>();
				// For an inheritance join, only the side whose dataset's parent contains the other
				// side's dataset is checked, and that dataset must have no filtering. If neither
				// contains the other, nothing is added.
				if (join.isInheritance()) {

					if (join.getLeft().getDataset().getParent().contains(join.getRight().getDataset())) {
						if (!join.getLeft().getDataset().getFiltering().isEmpty()) {
							l.add(new ProblemEntry(RProblem.ERROR_JOIN_USED_BY_OPERATOR, null));
						}
					} else if (join.getRight().getDataset().getParent().contains(join.getLeft().getDataset())) {
						if (!join.getRight().getDataset().getFiltering().isEmpty()) {
							l.add(new ProblemEntry(RProblem.ERROR_JOIN_USED_BY_OPERATOR, null));
						}
					}
				} else {
					// Otherwise the left side is checked when present, and the right side only
					// when the left is null.
					if (join.getLeft() != null) {
						if (!join.getLeft().getDataset().getFiltering().isEmpty()) {
							l.add(new ProblemEntry(RProblem.ERROR_JOIN_USED_BY_OPERATOR, null));
						}
					} else if (join.getRight() != null) {
						if (!join.getRight().getDataset().getFiltering().isEmpty()) {
							l.add(new ProblemEntry(RProblem.ERROR_JOIN_USED_BY_OPERATOR, null));
						}
					}
				}

				List<IContainer> involved = join.getInvolvedContainers();
				// The cast expects the join to sit directly in a Map. A null container leaves
				// refMap null, which skips both the source-set scan and the template check.
				Map mapModel = (Map) join.eContainer();
				RMap refMap = null;
				boolean isError = false;
				if (mapModel != null) {
					refMap = mapModel.getMapReference();

					if (refMap != null) {
						// isError becomes true as soon as one involved container's dataset is
						// referenced by a source set of its own map. This raises a missing left or
						// right container from a warning to an error.
						for (IContainer c : involved) {
							RMap srcMap = ((Map) c.eContainer()).getMapReference();
							if (!srcMap.getSourceSetRef(c.getDataset()).isEmpty()) {
								isError = true;
								break;
							}
						}
					}
				}

				// Holds the containers of the logical fields that the join's source references
				// point to. A left or right container absent from this set is reported as not
				// used.
				Set referencedContainers = new HashSet<>();
				for (RSourceItem it : join.getMapReference().getSourceRef()) {
					if (it.getDataModel() instanceof ILogicalField) {
						referencedContainers.add(((ILogicalField) it.getDataModel()).eContainer());
					}
				}

				// For example, with no left container and isError true, the error entry is added;
				// with isError false, only the warning is added.
				if (join.getLeft() == null) {
					if (isError) {
						l.add(new ProblemEntry(RProblem.ERROR_LEFT_CONTAINER_NOT_DEFINED, null));
					} else {
						l.add(new ProblemEntry(RProblem.WARNING_LEFT_CONTAINER_NOT_DEFINED, null));
					}
				} else {
					if (!referencedContainers.contains(join.getLeft())) {
						l.add(new ProblemEntry(RProblem.WARNING_LEFT_SOURCE_NOT_USED, null));
					}
				}

				if (join.getRight() == null) {
					if (isError) {
						l.add(new ProblemEntry(RProblem.ERROR_RIGHT_CONTAINER_NOT_DEFINED, null));
					} else {
						l.add(new ProblemEntry(RProblem.WARNING_RIGHT_CONTAINER_NOT_DEFINED, null));
					}
				} else {
					if (!referencedContainers.contains(join.getRight())) {
						l.add(new ProblemEntry(RProblem.WARNING_RIGHT_SOURCE_NOT_USED, null));
					}
				}

				// Checked only when both sides are set. Each ordered pair of distinct involved
				// containers with non-null datasets is tested, and the scan stops at the first
				// error, so at most one ERROR_JOIN_MAPPING entry is added.
				if (join.getLeft() != null && join.getRight() != null) {
					boolean done = false;
					for (IContainer c : join.getInvolvedContainers()) {
						// Ends the outer loop once the inner loop has broken on an error.
						if (done) {
							break;
						}
						for (IContainer _c : join.getInvolvedContainers()) {
							if (c != _c && c.getDataset() != null && _c.getDataset() != null) {
								ILinkValidator.ValidationStatus st = JoinValidator.INSTANCE.canCreateLink(c, _c);
								if (st.isError()) {
									l.add(new ProblemEntry(RProblem.ERROR_JOIN_MAPPING, st.getMessage()));
									done = true;
									break;
								}
							}
						}
					}
				}

				/*
				 * When the join is not executed on source, every integration template
				 * targeting a set that needs the join must have a load.
				 */
				if (refMap != null && join.getLocation() != JoinLocation.SRC) {
					try {
						// The source sets are copied and the copy is iterated instead of the
						// reference's own list.
						Collection<RSourceSet> list = new ArrayList<RSourceSet>(refMap.getSourceSetRef());
						for (RSourceSet ss : list) {
							// A source set needs the join if it contains both the left and right
							// containers, or every involved container.
							boolean needsJoin = false;

							if (!needsJoin && join.getLeft() != null && ss.contains(join.getLeft())) {
								if (join.getRight() != null && ss.contains(join.getRight())) {
									needsJoin = true;
								}
							}

							if (!needsJoin) {
								boolean b = true;
								for (IContainer c : join.getInvolvedContainers()) {
									if (!ss.contains(c)) {
										b = false;
										break;
									}
								}
								if (b) {
									needsJoin = true;
								}
							}

							RTargetSet ts = ss.getTargetSet();

							// For a source set that needs the join and has a target set, each
							// template whose target references overlap that set's containers is
							// checked. Every integration-type template without a load adds an
							// entry carrying the template's description.
							if (needsJoin && ts != null) {
								List<Template> lt = new ArrayList<>(mapModel.getTemplate());
								for (Template t : lt) {
									RTemplate refTemplate = t.getMapReference();

									// Templates without a map reference cannot be matched and are
									// skipped.
									if (refTemplate == null) {
										continue;
									}

									if (!Collections.disjoint(refTemplate.getTargetRef(), ts.getContainerModel())) {

										RTemplate.Type type = refTemplate.getTemplateType();

										if (type.isIntegration()) {
											if (!refTemplate.hasLoad()) {
												l.add(new ProblemEntry(RProblem.ERROR_JOIN_TEMPLATE_NO_LOAD, refTemplate.getDescription()));
											}
										}
									}
								} // end for each template
							}
						}
					} catch (Throwable e) {
						// A failure in the template check is only logged; entries found earlier
						// are still reported.
						E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.map").error(com.zenriza.map.messages.Messages.JoinConstraint_1, e); //$NON-NLS-1$
					}
				}

				// Merging into the parent's locus lets one status carry both the clause and the
				// join findings.
				if (s instanceof ProblemValidationStatus) {
					((ProblemValidationStatus) s).getResultLocus().addAll(l);
					return s;
				}
				return new ProblemValidationStatus(join.getMapReference(), null, l);
			}
			return s;
		} catch (Throwable t) { // One validation shall not stop the entire validation
			return new Status(IStatus.ERROR, "com.zenriza.gmf.map", getClass().getName() + " Validation failed ", t); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

}
