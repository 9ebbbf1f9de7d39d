/*
 * Models one cron day-of-week entry: an unsettable Day and six unsettable boolean flags named
 * first through fifth and last day of month. A read-only identifier completes it. Every attribute
 * except the identifier has its own get, set, unset and is-set methods.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all") public interface CronDayOfWeek extends EObject {
  Day getDayOfWeek();

  void setDayOfWeek(Day value);

  void unsetDayOfWeek();

  boolean isSetDayOfWeek();

  boolean isFifthDayOfMonth();

  void setFifthDayOfMonth(boolean value);

  void unsetFifthDayOfMonth();

  boolean isSetFifthDayOfMonth();

  boolean isFirstDayOfMonth();

  void setFirstDayOfMonth(boolean value);

  void unsetFirstDayOfMonth();

  boolean isSetFirstDayOfMonth();

  boolean isFourthDayOfMonth();

  void setFourthDayOfMonth(boolean value);

  void unsetFourthDayOfMonth();

  boolean isSetFourthDayOfMonth();

  /**
   * The identifier has no setter or unset method.
   */
  String getId();

  boolean isSetId();

  boolean isLastDayOfMonth();

  void setLastDayOfMonth(boolean value);

  void unsetLastDayOfMonth();

  boolean isSetLastDayOfMonth();

  boolean isSecondDayOfMonth();

  void setSecondDayOfMonth(boolean value);

  void unsetSecondDayOfMonth();

  boolean isSetSecondDayOfMonth();

  boolean isThirdDayOfMonth();

  void setThirdDayOfMonth(boolean value);

  void unsetThirdDayOfMonth();

  boolean isSetThirdDayOfMonth();
}
