/*
 * Declares boolean checks for a cron expression: validate covers the whole expression, and there
 * is one check per field, each taking that field's typed value.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.BasicCronType;
import com.torrimex.quartz.cron.DayCronType;
import com.torrimex.quartz.cron.MonthCronType;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.CronExpression}.
 */
public interface CronExpressionValidator {
	boolean validate();

	boolean validateId(String value);
	/**
	 * Only day and month have their own types; second, minute, hour and year all share
	 * BasicCronType.
	 */
	boolean validateDay(DayCronType value);
	boolean validateHour(BasicCronType value);
	boolean validateMinute(BasicCronType value);
	boolean validateMonth(MonthCronType value);
	boolean validateSecond(BasicCronType value);
	boolean validateYear(BasicCronType value);
}
