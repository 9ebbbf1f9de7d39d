/*
 * Offers module names for a choice control: getPotentialValues filters the modules of the
 * workbench IModuleService by base module id, sorts them and puts an empty choice first, while
 * getLabel renders modules, null and other values. Reading a value from an object or from a
 * control is not supported and throws.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.ui.PlatformUI;

/**
 * Provides the names of the modules whose base module is allowed for the node
 */
class ModuleListValueProvider implements UIControlDescriptor.ValueProvider {

	IModuleService srv ;
	Set<String> allowedBaseModules = null;

	public ModuleListValueProvider() {
		srv=PlatformUI.getWorkbench().getService(IModuleService.class);
	}
	
	@Override
	public Object getValueFromObject() {
		throw new UnsupportedOperationException();
	}

	public Object getValueFromControl() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getLabel(Object value) {
		if(value instanceof IModuleService.IModule) {
			return ((IModuleService.IModule) value).getName();
		}
		else if(value == null) {
			return ""; //$NON-NLS-1$
		}
		else
		{
			return value.toString();	
		}
	}

	@Override
	public List<Object> getPotentialValues(Object data) {
		
		// The allowed set is built once, on the first call whose data is a Configuration, and
		// reused afterwards; it holds the two default base modules plus any base module named by
		// the node's INTERNAL_BASE_MODULE expression. Any exception while resolving the node or
		// evaluating the expression leaves only the two defaults.
		if(allowedBaseModules == null && data instanceof Configuration) {
			allowedBaseModules = new HashSet<>();
			allowedBaseModules.add("com.zenriza.baseModule.default");  //$NON-NLS-1$
			allowedBaseModules.add("com.zenriza.baseModule.generic");  //$NON-NLS-1$
			
			try
			{
				MdNode node = null;
				if(data instanceof MdNode) {
					node = (MdNode)data;
				} else {
					node = (MdNode)((Configuration)data).eContainer();
				}

				String s = node.evaluateXpathExpression("INTERNAL_BASE_MODULE"); //$NON-NLS-1$
				if(s != null && !s.isEmpty()) {
					allowedBaseModules.add(s);
				}
			} catch(Exception ignore) {
				
			}
			
		}
		
		List<String> names = new ArrayList<>();
		for(IModuleService.IModule module : srv.getModules()) {
			// If no Configuration has been seen yet, the set is still null and the result is only
			// the empty choice.
			if(allowedBaseModules != null && allowedBaseModules.contains(module.getDescriptor().getBaseModuleInfo().getId())) {
				names.add(module.getName());
			}
		}

		Collections.sort(names);
		names.add(0, ""); //$NON-NLS-1$
		return (List<Object>) (Object) names;
	}

	@Override
	public void dispose() {
		srv = null;
	}

	public boolean canReadFromControl() {
		return false;
	}
	
}
