package com.zenriza.engine.core.common;

/**
 * The functions a runtime engine answers. A question to the engine maps the name of a function to
 * its argument, and the answer maps the same name to the function's result.
 */
public enum FunctionType {
	/** The engine's version information: a map ("branding.engine", "quartz.version"). */
	getVersion,
	/** The delivery repositories: repository name to its description (name, isDefault, isWebservice, type). */
	getRepositories,
	/** The names of the deliveries of a repository: argument a map with "dir", null for the default repository. */
	getDeliveries,
	/** The schedules of a delivery, or of all deliveries for a null argument. */
	getSchedules,
	/** The details of a trigger: argument a map with "name" and an optional "group". */
	getTriggerDetail,
	/** The description of a delivery: argument a map with "name", "dir" and an optional "configuration". */
	getDelivery,
	/** The parameters of a delivery: argument its name, or a map with "name", "dir" and an optional "trigger". */
	getDeliveryParams,
	/** Runs a delivery: argument a map with "name", "dir", "sessionName", "variables", "configuration", "logLevel". */
	executeDelivery,
	/** Removes a delivery from its repository: argument a map with "name" and "dir". */
	deleteDelivery,
	/** Schedules a delivery: argument the schedule's map, as the trigger details give it. */
	scheduleDelivery,
	/** Pauses a trigger: argument a map with "name" and "group". */
	pauseTrigger,
	/** Resumes a trigger: argument a map with "name" and "group". */
	resumeTrigger,
	/** Removes a trigger: argument a map with "name" and "group". */
	removeTrigger,
	/** Tests a JDBC connection (url, driver, user, password, moduleName): null when it works, else the error. */
	testConnection
}
