/*
 * Declares boolean checks for a delivery setting: validate covers the whole object, then one per
 * feature, with names as strings and parameters as an EMF list.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.ExecType;
import com.torrimex.quartz.cron.ScheduleParameter;

import org.eclipse.emf.common.util.EList;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.DeliveryType}.
 */
public interface DeliveryTypeValidator {
	boolean validate();

	boolean validateName(String value);
	boolean validateExecutionType(ExecType value);
	boolean validateSessionName(String value);
	boolean validateTriggerName(String value);
	boolean validateParameter(EList<ScheduleParameter> value);
}
