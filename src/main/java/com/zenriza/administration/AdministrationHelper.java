package com.zenriza.administration;

import com.drarara.xdi.designer.core.services.IComponentService;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Static access point to the OSGi AdministrationService; the service is looked up lazily on first
 * use and cached until releaseService drops it.
 */
public class AdministrationHelper {

	private static AdministrationService instance;

	private static ServiceReference<AdministrationService> serviceRef;

	private AdministrationHelper() {

	}

	/**
	 * Acts only when given the cached instance, so releasing any other service object leaves the
	 * cache and reference untouched.
	 */
	public static void releaseService(AdministrationService service) {
		if (service == instance) {
			instance = null;
			// The cache is cleared before ungetting, so the next call looks the service up again.
			BundleContext ctx = Platform.getBundle("com.zenriza.administration").getBundleContext();
			if (serviceRef != null) {
				ctx.ungetService(serviceRef);
			}
		}

	}

	/**
	 * Indicates if the technology model can be loaded directly from a workspace
	 *
	 * @return true if enable
	 */

	public static boolean supportTechModelFromWorkspace() {
		return getInstance().isAllowed(Permission.PERMISSION_TECH_FROM_WORKSPACE);
	}

	/**
	 * Indicates if we can decide on which runtime we can execute the test
	 */

	public static boolean supportRuntimeSelection() {
		return getInstance().isAllowed(Permission.PERMISSION_RUNTIME_CHOOSE);
	}

	/**
	 * Check if the given component (plugin) is allowed
	 *
	 * @param component
	 */
	public static boolean componentAuthorized(IComponentService.IComponent component) {
		// Components without a license key are never restricted.
		if(component.getLicensePermission()==null) {
			// no license permission: always authorized
			return true;
		}
		// Builds "com.zenriza.administration.permission.component.<key>", the same name
		// createRole4Component grants for that key.
		return getInstance().isAllowed(Permission.PERMISSION_COMPONENT + "." + component.getLicensePermission());
	}

	/**
	 * Register a listener on administration service
	 *
	 * @param adminListener
	 */
	public static void addListener(AdministrationListener adminListener) {
		getInstance().addListener(adminListener);

	}

	/**
	 * Remove a listener
	 * @param adminListener to unregister
	 */
	public static void removeListener(AdministrationListener adminListener) {
		getInstance().removeListener(adminListener);

	}

	/**
	 * Synchronized so concurrent first calls share one lookup and one cached instance.
	 */
	private static synchronized AdministrationService getInstance() {
		if (instance == null) {
			BundleContext ctx = Platform.getBundle("com.zenriza.administration").getBundleContext();
			serviceRef = ctx.getServiceReference(AdministrationService.class);
			instance = ctx.getService(serviceRef);
		}
		return instance;

	}

	public static boolean supportWebServicePublication() {
		return getInstance().isAllowed(Permission.PERMISSION_PUBLISH_WEBSERVICE);
	}

	public static boolean supportScheduler() {
		return getInstance().isAllowed(Permission.PERMISSION_SCHEDULER);
	}

}
