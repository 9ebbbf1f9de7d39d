/*
 * Declares boolean checks for trigger data: validate covers the whole object, and there is one
 * check per feature.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.TriggerState;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.QuartzType}.
 */
public interface QuartzTypeValidator {
	boolean validate();

	boolean validateTriggerName(String value);
	boolean validateState(TriggerState value);
	/**
	 * The start, end, last and next execution times are each checked as an XMLGregorianCalendar
	 * value.
	 */
	boolean validateStart(XMLGregorianCalendar value);
	boolean validateEnd(XMLGregorianCalendar value);
	boolean validateLastExecution(XMLGregorianCalendar value);
	boolean validateNextExecution(XMLGregorianCalendar value);
}
