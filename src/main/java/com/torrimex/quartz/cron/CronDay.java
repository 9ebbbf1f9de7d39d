/*
 * Models a cron day as an unsettable CronDayOfMonth, an unsettable weeksday flag and a read-only
 * identifier.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all") public interface CronDay extends EObject {
  CronDayOfMonth getDayOfMonth();

  void setDayOfMonth(CronDayOfMonth value);

  void unsetDayOfMonth();

  boolean isSetDayOfMonth();

  String getId();

  boolean isSetId();

  boolean isWeeksday();

  void setWeeksday(boolean value);

  void unsetWeeksday();

  boolean isSetWeeksday();
}
