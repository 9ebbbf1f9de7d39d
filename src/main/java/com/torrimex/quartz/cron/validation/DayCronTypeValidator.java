/*
 * Declares boolean checks for a day field: validate covers the whole object, and each other method
 * takes one feature value.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.DayCronTypeMode;
import com.torrimex.quartz.cron.DayOfMonth;
import com.torrimex.quartz.cron.DayOfWeek;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.DayCronType}.
 */
public interface DayCronTypeValidator {
	boolean validate();

	boolean validateId(String value);
	boolean validateEnd(int value);
	boolean validateEvery(int value);
	boolean validateMode(DayCronTypeMode value);
	boolean validateOther(String value);
	boolean validateStart(int value);
	/**
	 * Day-of-month and day-of-week settings are checked as nested objects rather than plain
	 * values.
	 */
	boolean validateDayOfMonth(DayOfMonth value);
	boolean validateDayOfWeek(DayOfWeek value);
}
