/*
 * Extends Trigger with one component per time field from second through year; day and month use
 * their own types, and the rest use BasicCronType.
 */
package com.torrimex.quartz.cron;

@SuppressWarnings("all") public interface CronTrigger extends Trigger {
  BasicCronType getSecond();

  void setSecond(BasicCronType value);

  BasicCronType getMinute();

  void setMinute(BasicCronType value);

  BasicCronType getHour();

  void setHour(BasicCronType value);

  DayCronType getDay();

  void setDay(DayCronType value);

  MonthCronType getMonth();

  void setMonth(MonthCronType value);

  BasicCronType getYear();

  void setYear(BasicCronType value);

  String getId();

  boolean isSetId();
}
