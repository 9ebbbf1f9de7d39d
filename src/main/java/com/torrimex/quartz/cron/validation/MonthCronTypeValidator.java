/*
 * Declares boolean checks for a month field: validate covers the whole object, and one check per
 * feature, with the months given as an EMF list.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.Month;
import com.torrimex.quartz.cron.MonthCronTypeMode;

import org.eclipse.emf.common.util.EList;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.MonthCronType}.
 */
public interface MonthCronTypeValidator {
	boolean validate();

	boolean validateId(String value);
	boolean validateEvery(int value);
	boolean validateMode(MonthCronTypeMode value);
	boolean validateOther(String value);
	boolean validateMonth(EList<Month> value);
}
