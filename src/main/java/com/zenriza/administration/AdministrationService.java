package com.zenriza.administration;

import com.drarara.xdi.designer.core.services.IComponentService;

/**
 * A permission is granted when any active role allows it.
 */
public interface AdministrationService {
	boolean isAllowed(final String permission);

	/**
	 * Remove all existing role and use the given one ( or no) role.
	 *
	 * @param roles
	 *            (role names or aliases)
	 */
	void setCurrentRole(final String... roles);

	/**
	 * Register a listener on administration service
	 *
	 * @param adminListener
	 */
	void addListener(AdministrationListener adminListener);

	/**
	 * Remove a listener
	 * @param adminListener to unregister
	 */
	void removeListener(AdministrationListener adminListener);

	/**
	 * Registers a role granting the component permission for the component's license key.
	 */
	void createRole4Component(IComponentService.IComponent c);
}
