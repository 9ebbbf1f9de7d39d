/*
 * Declares boolean checks for a purge setting: validate covers the whole object, and there is one
 * check per feature.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.PurgeUnit;
import com.torrimex.quartz.cron.RuntimeStatus;

import org.eclipse.emf.common.util.EList;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.PurgeType}.
 */
public interface PurgeTypeValidator {
	boolean validate();

	boolean validateNumberToKeep(int value);
	boolean validatePurgeUnit(PurgeUnit value);
	/**
	 * Sessions and statuses are checked as whole EMF lists, not item by item.
	 */
	boolean validateSessions(EList<String> value);
	boolean validateStatus(EList<RuntimeStatus> value);
	boolean validateName(String value);
	boolean validateTriggerName(String value);
}
