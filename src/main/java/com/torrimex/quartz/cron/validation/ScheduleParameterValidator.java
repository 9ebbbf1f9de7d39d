package com.torrimex.quartz.cron.validation;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.ScheduleParameter}.
 */
public interface ScheduleParameterValidator {
	boolean validate();

	/**
	 * A primitive boolean, so only true or false arrives.
	 */
	boolean validateIsEnabled(boolean value);
	boolean validateName(String value);
	boolean validateValue(String value);
}
