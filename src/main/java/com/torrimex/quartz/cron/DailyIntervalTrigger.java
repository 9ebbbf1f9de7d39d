package com.torrimex.quartz.cron;

import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("all") public interface DailyIntervalTrigger extends Trigger {
  EList<Day> getDayOfWeek();

  RuntimeParameter getRuntimeParameter();

  void setRuntimeParameter(RuntimeParameter value);

  XMLGregorianCalendar getEndTimeOfDay();

  /**
   * Sets the value of the '{@link com.torrimex.quartz.cron.DailyIntervalTrigger#getEndTimeOfDay <em>End Time Of Day</em>}' attribute.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>End Time Of Day</em>' attribute.
   * @see #getEndTimeOfDay()
   * @generated
   */
  void setEndTimeOfDay(XMLGregorianCalendar value);

  int getInterval();

  void setInterval(int value);

  void unsetInterval();

  boolean isSetInterval();

  IntervalUnit getIntervalUnit();

  void setIntervalUnit(IntervalUnit value);

  void unsetIntervalUnit();

  boolean isSetIntervalUnit();

  XMLGregorianCalendar getStartTimeOfDay();

  /**
   * Sets the value of the '{@link com.torrimex.quartz.cron.DailyIntervalTrigger#getStartTimeOfDay <em>Start Time Of Day</em>}' attribute.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Start Time Of Day</em>' attribute.
   * @see #getStartTimeOfDay()
   * @generated
   */
  void setStartTimeOfDay(XMLGregorianCalendar value);
}
