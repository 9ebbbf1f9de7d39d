/*
 * Holds localized strings: when the class loads, NLS fills each public static String field from
 * the bundle key of the same name.
 */
package com.torrimex.quartz.cron.parser;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.torrimex.quartz.cron.parser.messages"; //$NON-NLS-1$

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
  }

  public static String CronParser_0;

  public static String CronParser_1;

}
