/*
 * Answers property tests for declarative expressions. 'webServicePublication' and 'scheduler' map
 * to the matching AdministrationHelper permission checks, and any other property yields false. The
 * receiver, arguments and expected value are ignored.
 */
package com.zenriza.administration.impl;

import com.zenriza.administration.AdministrationHelper;

import org.eclipse.core.expressions.PropertyTester;

/**
 * Property tester to declare service availability based on current administration settings.
 *
 */
public class AdminPropertyTester extends PropertyTester{

	private final String PUBLISH_WEBSERVICE = "webServicePublication";
	private final String SCHEDULER = "scheduler";

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		if(PUBLISH_WEBSERVICE.equals(property)) {
			return AdministrationHelper.supportWebServicePublication();
		}else if(SCHEDULER.equals(property)) {
			return AdministrationHelper.supportScheduler();
		}
		return false;
	}

}
