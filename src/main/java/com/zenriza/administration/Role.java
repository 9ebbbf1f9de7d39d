package com.zenriza.administration;

/**
 * Role names; each built-in role reads its permissions from a bundle resource file with exactly
 * this name.
 */
public interface Role {
	String ROLE_TRIAL = "com.zenriza.administration.role.trial";
	/** The role that provide all permission */
	String ROLE_ADMIN = "com.zenriza.administration.role.admin";
	String ROLE_STANDARD = "com.zenriza.administration.role.standard";
	String ROLE_COMPONENT = "com.zenriza.administration.role.component";
	/** to publish a job to web service layer */
	String ROLE_WEBSERVICE_PUBLISHER = "com.zenriza.administration.role.webservicepublisher";
	/** to schedule a test run */
	String ROLE_SCHEDULER = "com.zenriza.administration.role.scheduler";
	/** to select a runtime fot a test suite execution */
	String ROLE_RUNTIME_SELECTION = "com.zenriza.administration.role.selectruntime";

	/** Load of technology model from workspace*/
	String ROLE_CUSTOM_TECHNOLOGIES = "com.zenriza.administration.role.customtechnologies";

	String getName();

	/**
	 * True when one of the role's permissions matches the name and is allowed.
	 */
	boolean allow(final String permissionName);
}
