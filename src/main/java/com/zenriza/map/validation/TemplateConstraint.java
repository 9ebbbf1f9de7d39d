/*
 * Validates a single Template model object by adding problem entries to a set and returning them
 * as a ProblemValidationStatus attached to the template's map reference. The checks run in order:
 * missing process, unresolved proxy process, staging-area support for Integration templates, and
 * whether the template provider offers the template's process for its criteria. Any other target
 * gets a success status. An exception that escapes these checks becomes an ERROR status instead of
 * propagating.
 */
package com.zenriza.map.validation;

import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RTemplate.Type;
import com.zenriza.map.validation.ProblemValidationStatus.ProblemEntry;
import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;
import com.drarara.xdi.designer.core.services.ITemplateProvider;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class TemplateConstraint extends AbstractModelConstraint {

	/**
	 * Used only to warn when evaluating the staging-area capability fails, so that failure is
	 * logged rather than lost.
	 */
	private Logger logger = LogManager.getLogger(TemplateConstraint.class);

	@Override
	public IStatus validate(IValidationContext ctx) {
		try {
			EObject eObj = ctx.getTarget();

			if (eObj instanceof Template) {
				// A HashSet, so entries that ProblemEntry considers equal are reported only once.
				Set<ProblemEntry> l = new HashSet<>();

				Template template = (Template) eObj;

				RTemplate ref = ((Template) eObj).getMapReference();

				// A null process is reported as an error and skips the staging-area check, but the
				// provider lookup below still runs.
				if (template.getProcess() == null) {
					l.add(new ProblemEntry(RProblem.ERROR_TEMPLATE_NO_PROCESS, null));
				} else {

					// A proxy process is an unresolved reference, so its capabilities cannot be
					// queried and only the proxy error is recorded.
					if (template.getProcess().eIsProxy()) {
						l.add(new ProblemEntry(RProblem.ERROR_TEMPLATE_PROXY_PROCESS, null));
					} else {

						// check that an Integration template process supports targets using a staging area
						if (ref.getTemplateType() == Type.INTEGRATION
								&& template.getProcess() instanceof ICapabilityProvider) {
							// Because of the break below, only the first Datastore target with its
							// staging area set is checked, even when several targets have one.
							for (IContainer container : ref.getTargetRef()) {
								if ((container instanceof Datastore)
										&& (container.eIsSet(MapPackage.eINSTANCE.getDatastore_StagingArea()))) {

									ICapability capability = ((ICapabilityProvider) template.getProcess())
											.getCapability("template-feature-support", "stagingArea");

									// A missing capability means unsupported. When it exists,
									// template.isSupported decides, and if that throws, the
									// failure is logged and treated as unsupported.
									boolean stagingAreaSupportedByTemplate = capability != null;

									if (stagingAreaSupportedByTemplate) {
										try {
											stagingAreaSupportedByTemplate = template.isSupported(capability);
										} catch (Exception e) {
											logger.warn(
													"Failed to evalute Integration StageAread capability for template {} on {}",
													template.getName(), template.eResource().getURI(), e);
											stagingAreaSupportedByTemplate = false;

										}
									}

									if (!stagingAreaSupportedByTemplate) {
										// The datastore alias is the detail text, so the message
										// names the target that needs the staging area.
										l.add(new ProblemEntry(RProblem.ERROR_TEMPLATE_DONT_HANDLE_STAGING_AREA,
												((Datastore) container).getAlias().toString()));
									}

									break;
								}

							}
						}

					}
				}
				
				// The process counts as provided only when a candidate has both the same file ID
				// and the same element ID; a candidate with matching file ID but different element
				// ID does not count.
				try {
					ITemplateProvider pp = E4InjectorHelper.getService(ITemplateProvider.class);
					List<EObject> list = pp.getTemplate(template.getMapReference().getTemplateCriteria(), template);
					
					String procFileID = CacheHelper.extractFileID(template.getProcess());
					String procEltID = CacheHelper.extractEltID(template.getProcess());
					
					boolean processProvider = false;
					for (EObject o : list) {
						String fID = CacheHelper.extractFileID(o);
						String eltID = CacheHelper.extractEltID(o);
						
						if (procFileID.equals(fID) && procEltID.equals(eltID)) {
							processProvider = true;
							break;
						}
					}
					
					if(!processProvider) {
						l.add(new ProblemEntry(RProblem.WARNING_TEMPLATE_USING_UNPROVIDED_PROCESS, null));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				return new ProblemValidationStatus(ref, null, l);
			} else {
				return ctx.createSuccessStatus();
			}
		} catch (Exception exception) {
			return new Status(Status.ERROR, "com.zenriza.gmf.map", getClass().getName() + " Validation failed ",
					exception);
		}
	}
}
