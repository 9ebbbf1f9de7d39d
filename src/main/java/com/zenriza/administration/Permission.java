package com.zenriza.administration;

/**
 * The constants are permission names passed to isAllowed.
 */
public interface Permission {
	/** to allow the run test time runtime selection */
	public static final String PERMISSION_RUNTIME_CHOOSE = "com.zenriza.administration.permission.chooseRuntime";
	/** to allow the load of tech model from workspace */
	public static final String PERMISSION_TECH_FROM_WORKSPACE = "com.zenriza.administration.permission.tech.fromWorkspace";
	/**
	 * A prefix only: a full name appends "." and a component license key.
	 */
	public static final String PERMISSION_COMPONENT = "com.zenriza.administration.permission.component";
	public static final String PERMISSION_PUBLISH_WEBSERVICE="com.zenriza.administration.permission.publishWebService";
	public static final String PERMISSION_SCHEDULER="com.zenriza.administration.permission.scheduler";
	/**
	 * Indicate if the permission is allowed
	 */
	boolean isAllowed();

	/**
	 * Check if the given permission name is matched by this permission
	 *
	 * @param permissionName
	 */
	boolean matches(String permissionName);


}
