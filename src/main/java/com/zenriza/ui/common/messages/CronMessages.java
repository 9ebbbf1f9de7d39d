/*
 * Loads the schedule editor texts lazily into one shared instance. get performs the load through
 * NLSHelperFacadeImpl on its first call, stores the result, and returns that same instance on each
 * later call.
 */
package com.zenriza.ui.common.messages;

import com.torrimex.ui.tools.message.NLSHelperFacadeImpl;

/**
 * Texts of the schedule editors, filled from the bundle of the same name as each field.
 */
public class CronMessages {

	private static final String BUNDLE_NAME = "com.zenriza.ui.common.messages.cronmessages"; //$NON-NLS-1$

	public String QuartzPage_12;
	public String QuartzPage_14;
	public String QuartzPage_16;
	public String QuartzPage_17;
	public String QuartzPage_18;
	public String QuartzPage_19;
	public String QuartzPage_20;
	public String QuartzPage_22;
	public String QuartzPage_23;
	public String QuartzPage_24;
	public String QuartzPage_25;
	public String QuartzPage_27;
	public String ScheduleEditorPage_0;
	public String ScheduleEditorPage_1;
	public String CronTriggerComposite_0;
	public String CronTriggerComposite_1;
	public String DailyIntervalTriggerComposite_0;
	public String DeliveryScheduleEditor_0;
	public String DeliveryScheduleEditor_1;
	public String DeliveryScheduleEditor_2;

	private static CronMessages instance;

	/**
	 * Synchronized so that concurrent first calls load the bundle only once and every caller
	 * receives the same instance.
	 */
	public static synchronized CronMessages get() {
		if (instance == null) {
			instance = (CronMessages) NLSHelperFacadeImpl.load(BUNDLE_NAME, CronMessages.class);
		}
		return instance;
	}

	/**
	 * Private, so callers reach the texts through get rather than by constructing their own.
	 */
	private CronMessages() {
	}
}
