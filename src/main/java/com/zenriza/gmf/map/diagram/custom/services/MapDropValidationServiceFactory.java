package com.zenriza.gmf.map.diagram.custom.services;

import com.zenriza.ui.custom.out.services.IDropValidationService;

import org.eclipse.ui.services.AbstractServiceFactory;
import org.eclipse.ui.services.IServiceLocator;

/**
 * Offers the {@link MapDropValidationService} as the workbench's {@link IDropValidationService}
 * (extension org.eclipse.ui.services): one instance, shared by the policies that fetch it.
 */
public class MapDropValidationServiceFactory extends AbstractServiceFactory {

	private static MapDropValidationService service;

	@Override
	public synchronized Object create(@SuppressWarnings("rawtypes") Class serviceInterface, IServiceLocator parentLocator,
			IServiceLocator locator) {
		if (!IDropValidationService.class.equals(serviceInterface)) {
			return null;
		}
		if (service == null) {
			service = new MapDropValidationService();
		}
		return service;
	}
}
