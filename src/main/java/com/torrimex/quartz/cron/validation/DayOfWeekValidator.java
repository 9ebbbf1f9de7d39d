/*
 * Declares boolean checks for a day-of-week setting: validate covers the whole, one check per
 * feature, with the days given as an EMF list.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.Day;
import com.torrimex.quartz.cron.DayOfWeekMode;

import org.eclipse.emf.common.util.EList;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.DayOfWeek}.
 */
public interface DayOfWeekValidator {
	boolean validate();

	boolean validateId(String value);
	boolean validateMode(DayOfWeekMode value);
	boolean validateDay(EList<Day> value);
}
