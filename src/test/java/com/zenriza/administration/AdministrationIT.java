package com.zenriza.administration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.product.PlatformTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The roles read their permissions from the files of the bundle: the admin role (the shell's) grants
 * every permission, a feature role its feature only, and no role nothing.
 */
@RunWith(PlatformTestRunner.class)
public class AdministrationIT {

	@Test
	public void rolesGrantThePermissionsOfTheirFiles() {
		AdministrationService service = E4InjectorHelper.getService(AdministrationService.class);
		try {
			service.setCurrentRole(Role.ROLE_ADMIN);
			assertTrue(AdministrationHelper.supportScheduler());
			assertTrue(AdministrationHelper.supportWebServicePublication());
			assertTrue(AdministrationHelper.supportRuntimeSelection());
			assertTrue(AdministrationHelper.supportTechModelFromWorkspace());

			service.setCurrentRole("feature_scheduler");
			assertTrue(AdministrationHelper.supportScheduler());
			assertFalse(AdministrationHelper.supportWebServicePublication());
		} finally {
			service.setCurrentRole();
		}
		assertFalse(AdministrationHelper.supportScheduler());
	}
}
