/*
 * Extends QuartzType with a list of schedule parameters, a runtime parameter and an unsettable
 * execution type. It also holds plain string settings for name, selected configuration, session
 * name and log level.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EList;

@SuppressWarnings("all") public interface DeliveryType extends QuartzType {
  /**
   * A live list with no setter; callers change its contents in place.
   */
  EList<ScheduleParameter> getParameter();

  RuntimeParameter getRuntimeParameter();

  void setRuntimeParameter(RuntimeParameter value);

  ExecType getExecutionType();

  void setExecutionType(ExecType value);

  void unsetExecutionType();

  boolean isSetExecutionType();

  String getName();

  void setName(String value);

  String getSelectedConfiguration();

  void setSelectedConfiguration(String value);

  String getSessionName();

  void setSessionName(String value);

  String getLogLevel();

  void setLogLevel(String value);
}
