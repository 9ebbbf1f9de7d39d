/*
 * Tells menus and handlers whether generation may run for the receiver. A map edit part or a field
 * edit part passes when the owning map's error counter is zero or less. A field part finds that
 * map by walking up the containment chain from its semantic element. An IFile passes when the
 * cache service reports a source state that may be built. Any other property or receiver, or a
 * missing URI, service or state, yields false.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.map.Map;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class MapGenerationTester extends PropertyTester {

	/**
	 * Only this property name is answered; every other property returns false.
	 */
	final static String P_GENERATION_ENABLED = "isGenerationEnable"; //$NON-NLS-1$

	/**
	 * Filled on first use by getCacheService and kept for later tests.
	 */
	private ICacheService cacheService = null;

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if (property.equals(P_GENERATION_ENABLED)) {
			Map map = null;
			if (receiver instanceof MapEditPart) {
				map = (Map) ((MapEditPart) receiver).getAdapter(Map.class);
				// An error counter of 0 passes and 1 fails.
				if (map.getErrorCounter() <= 0) {
					return true;
				}
				return false;
			} else if (receiver instanceof IFile) {
				URI resourceURI = Util.convertIFileToEMFURI((IFile) receiver);
				if (resourceURI != null) {
					ICacheService service = getCacheService();
					if (service != null) {
						ICacheService.SourceState state = service.getSourceState(resourceURI);
						if (state != null) {
							// When the URI, service or state is null, control falls through to the
							// final false.
							return state.mayBeBuilt();
						}
					}
				}
			} else if (receiver instanceof FieldEditPart) {
				FieldEditPart fieldEditPart = (FieldEditPart) receiver;
				// Walk up the containment tree to the owning map
				EObject cur = fieldEditPart.resolveSemanticElement();
				// For example, a field inside a data set climbs field, then data set, then map,
				// and stops there. If no map is found, cur ends as null and map stays null.
				while (cur != null && !(cur instanceof Map)) {
					cur = cur.eContainer();
				}
				if (cur instanceof Map) {
					map = (Map) cur;
				}
				if (map != null && map.getErrorCounter() <= 0) {
					return true;
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Resolved lazily through the injector. If the lookup gives null, it is tried again on the
	 * next call.
	 */
	private ICacheService getCacheService() {
		if (cacheService == null) {
			cacheService = E4InjectorHelper.getService(ICacheService.class);
		}
		return cacheService;
	}

}
