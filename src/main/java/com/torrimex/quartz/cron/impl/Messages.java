/*
 * Holds localized message strings for the cron model factory. Loading this class runs the static
 * initializer, which calls NLS.initializeMessages with the bundle name, and NLS fills each public
 * static String field from the properties bundle.
 */
package com.torrimex.quartz.cron.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the cron model factory.
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, read as a class-path resource; the static initializer
	 * passes it to NLS.
	 */
	private static final String BUNDLE_NAME = "com.torrimex.quartz.cron.impl.messages"; //$NON-NLS-1$

	/**
	 * NLS fills each field from the bundle key with exactly the same name, so renaming a field
	 * means renaming its key as well.
	 */
	public static String CronFactoryImpl_0;

	public static String CronFactoryImpl_1;

	public static String CronFactoryImpl_2;

	public static String CronFactoryImpl_3;

	public static String CronFactoryImpl_4;

	public static String CronFactoryImpl_5;

	public static String CronFactoryImpl_6;

	public static String CronFactoryImpl_7;

	public static String CronFactoryImpl_9;

	public static String CronFactoryImpl_10;

	public static String CronFactoryImpl_12;

	public static String CronFactoryImpl_13;

	public static String CronFactoryImpl_15;

	public static String CronFactoryImpl_16;

	public static String CronFactoryImpl_18;

	public static String CronFactoryImpl_19;

	public static String CronFactoryImpl_21;

	public static String CronFactoryImpl_22;

	public static String CronFactoryImpl_24;

	public static String CronFactoryImpl_25;

	public static String CronFactoryImpl_27;

	public static String CronFactoryImpl_28;

	public static String CronFactoryImpl_30;

	public static String CronFactoryImpl_31;

	public static String CronFactoryImpl_33;

	public static String CronFactoryImpl_34;

	public static String CronFactoryImpl_36;

	public static String CronFactoryImpl_37;

	public static String CronFactoryImpl_39;

	public static String CronFactoryImpl_40;

	public static String CronFactoryImpl_42;

	public static String CronFactoryImpl_43;

	public static String CronFactoryImpl_45;

	public static String CronFactoryImpl_46;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is only used through its static fields.
	 */
	private Messages() {
	}
}
