/*
 * Handles the "template.load" property of a container. It parses the value into a process id and
 * name;value parameter pairs. It then builds one compound command for every template of the
 * enclosing Map whose name starts with "L" and whose map reference includes the container. Each
 * template gets its process linked and its parameters created or updated. The result is null when
 * nothing would change.
 */
package com.zenriza.map.helpers.internal;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Parameter;
import com.zenriza.map.Template;
import com.zenriza.map.helpers.IMapModelPropertyHandler;
import com.zenriza.map.ref.RTemplate;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Synchronize a template with parameters.
 * Each command must be syntaxed as follow : procId,param1_name;param1_value,param2_name;param2_value ...
 */
@SuppressWarnings("restriction")
public class SemanticPropertyHandler extends AbstractPropertyHandler implements IMapModelPropertyHandler {

	/** "template.load" | value : procId,param1_name;param1_value,param2_name;param2_value ... */
	public static final String SEMANTIC_TEMPLATE_LOAD = "template.load";
	/** "migration.tool" */
	public static final String MIGRATION_TOOL = "migration.tool";

	@Override
	public Command getCommand(AdditionalProperty prop) {
		if (SEMANTIC_TEMPLATE_LOAD.equals(prop.getName())) {
			return createLoadTemplateCommand(prop);
		} 
		return null;
	}

	private Command createLoadTemplateCommand(AdditionalProperty prop) {
		TransactionalEditingDomain editDomain = getEditingDomain(prop);
		MapModelItem item = getMapModelItem(prop);
		Assert.isTrue(item instanceof IContainer);

		Assert.isNotNull(prop.getValue());
		String strTemplate =  prop.getValue().trim();
		// Every "id=" is removed from the process id. For "id=P42,[a;1],[b;2]" the id is "P42" and
		// the params are ["[a;1]","[b;2]"].
		String processId = strTemplate.contains(",") ? strTemplate.substring(0, strTemplate.indexOf(",")).replace("id=", "") : strTemplate.replace("id=", "");
		String[] params = strTemplate.contains(",") ? strTemplate.substring(strTemplate.indexOf(",") + 1).split(",") : new String[0];

		Assert.isTrue(processId != null && !processId.isEmpty());

		IContainer source = (IContainer)item;

		CompoundCommand cc = new CompoundCommand();

		// The container's parent is cast to Map without a check.
		for (Template t : ((Map)source.eContainer()).getTemplate())  {
			if (t.getName().startsWith("L") && t.getMapReference().getRef().contains(source)) {
				//link process with template
				try {
					// The process id is resolved through the cache service to a resource URI. The
					// process object is the first child of that resource's first root.
					ICacheService cacheService = E4InjectorHelper.getService(ICacheService.class);
					URI sourceURI = cacheService.getResourceURIByFileId(processId);						
					Resource sourceResource = sourceURI == null ? null : prop.eResource().getResourceSet().getResource(sourceURI, true);
					EObject o = sourceResource == null ? null : (sourceResource.getContents().isEmpty() ? null : sourceResource.getContents().get(0).eContents().get(0));
					if (o == null) {
						// When the process cannot be resolved, a placeholder AnyType proxy is
						// created with a platform resource URI built from the id.
						o = XMLTypeFactory.eINSTANCE.createAnyType();
						((InternalEObject)o).eSetProxyURI(URI.createPlatformResourceURI(processId, true));
					}
					// No command is added if the template already points at this same object.
					if (o != t.getProcess())
						cc.append(new org.eclipse.emf.edit.command.SetCommand(editDomain, t, MapPackage.eINSTANCE.getTemplate_Process(), o));

				} catch (Exception ex) {
					// Lookup failures are printed and swallowed, so parameters are still linked.
					ex.printStackTrace();
				}


				//link params
				for (String s : params) {
					// Brackets are dropped and the pair is split on ';'. Entries that don't split
					// into exactly two parts are ignored.
					String[] pair = s.replace("[", "").replace("]", "").split(";");
					if (pair.length == 2) {
						Parameter p = t.getParameter(pair[0]);
						// An existing parameter is updated only if its value differs. A missing
						// parameter is added, and the lookup sees only the current model, so a
						// name repeated in one value yields two AddCommands.
						if (p != null && !pair[1].equals(p.getValue())) {
							cc.append(new org.eclipse.emf.edit.command.SetCommand(editDomain, p, MapPackage.eINSTANCE.getParameter_Value(), pair[1]));
						} else if (p == null){
							p = MapFactory.eINSTANCE.createParameter();
							p.setName(pair[0]);
							p.setValue(pair[1]);
							cc.append(new AddCommand(editDomain, t.getParameter(), p));
						}	
					}
				}
			}
		}
		return cc.isEmpty() ? null : cc;
	}
}
