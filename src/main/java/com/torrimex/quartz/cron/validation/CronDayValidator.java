package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.CronDayOfMonth;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.CronDay}.
 */
public interface CronDayValidator {
	boolean validate();

	boolean validateId(String value);
	/**
	 * A primitive boolean, so null can never be passed here.
	 */
	boolean validateWeeksday(boolean value);
	boolean validateDayOfMonth(CronDayOfMonth value);
}
