/*
 * Declares sixteen create methods, one for each modeled class, and a getter for the matching
 * CronPackage. The shared instance comes from CronFactoryImpl.init().
 */
package com.torrimex.quartz.cron;

import com.torrimex.quartz.cron.impl.CronFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

@SuppressWarnings("all") public interface CronFactory extends EFactory {
  /**
   * Interface fields are implicitly static and final, so every caller shares this one instance,
   * set up when the interface is initialized.
   */
  CronFactory eINSTANCE = CronFactoryImpl.init();

  BasicCronType createBasicCronType();

  CronDay createCronDay();

  CronDayOfWeek createCronDayOfWeek();

  CronTrigger createCronTrigger();

  DailyIntervalTrigger createDailyIntervalTrigger();

  DayCronType createDayCronType();

  DayOfMonth createDayOfMonth();

  DayOfWeek createDayOfWeek();

  DeliveryType createDeliveryType();

  DocumentRoot createDocumentRoot();

  MonthCronType createMonthCronType();

  PurgeType createPurgeType();

  QuartzType createQuartzType();

  RuntimeParameter createRuntimeParameter();

  ScheduleParameter createScheduleParameter();

  Trigger createTrigger();

  CronPackage getCronPackage();
}
