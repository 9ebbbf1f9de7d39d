/*
 * Creates an RTemplate for a template and records a problem on it when the template's process is
 * missing or is an unresolved proxy. It then attaches the reference to the owning map's template
 * list and raises the map's error counter if a problem was recorded.
 */
package com.zenriza.map.util.synchro.impl.builders;

import com.zenriza.map.Map;
import com.zenriza.map.Template;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IReferenceBuilder;

public class TemplateReferenceBuilder implements IReferenceBuilder<RTemplate, Template> {
	
	@Override
	public RTemplate createReference(Template designObject) {
		RTemplate ref = RefFactory.eINSTANCE.createRTemplate();
		ref.setDataModel(designObject);
		// At most one branch below sets this flag, so each template adds at most one to the map's
		// error count.
		boolean incrementErrorCounter = false;
        if ((designObject.getProcess() == null)) {
        	RProblem p = RefFactory.eINSTANCE.createRProblem();
        	p.setCode(RProblem.ERROR_TEMPLATE_NO_PROCESS);
			ref.getProblem().add(p);
			incrementErrorCounter = true;
        } else
        	if ((designObject.getProcess().eIsProxy())) {
        	RProblem p = RefFactory.eINSTANCE.createRProblem();
        	p.setCode(RProblem.ERROR_TEMPLATE_PROXY_PROCESS);
			ref.getProblem().add(p);
			incrementErrorCounter = true;
        }

		Map modelContainer = (Map) designObject.eContainer();
		RMap refContainer = ((IMapResource) modelContainer.eResource())
				.getReferenceSynchronizer().getReference(modelContainer);

		refContainer.getTemplateRef().add(ref);
		// The counter is raised only after the parent lookup and the attachment succeed, so a
		// failed cast or lookup leaves the count unchanged.
		if (incrementErrorCounter) {
			modelContainer.incrementErrorCounter();
		}
		return ref;
	}

}
