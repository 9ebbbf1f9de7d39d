/*
 * Declares boolean checks for a cron field: validate covers the whole object, and each other
 * method takes one candidate feature value on its own.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.BasicCronTypeMode;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.BasicCronType}.
 */
public interface BasicCronTypeValidator {
	boolean validate();

	boolean validateId(String value);
	boolean validateEnd(int value);
	boolean validateEvery(int value);
	boolean validateMode(BasicCronTypeMode value);
	boolean validateOther(String value);
	boolean validateStart(int value);
}
