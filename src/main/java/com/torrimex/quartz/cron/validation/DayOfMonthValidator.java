/*
 * Declares boolean checks for a day-of-month setting: validate covers the whole object, one check
 * per feature, with the days passed as an EMF list.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.CronDay;
import com.torrimex.quartz.cron.DayOfMonthMode;

import org.eclipse.emf.common.util.EList;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.DayOfMonth}.
 */
public interface DayOfMonthValidator {
	boolean validate();

	boolean validateId(String value);
	boolean validateMode(DayOfMonthMode value);
	boolean validateDay(EList<CronDay> value);
}
