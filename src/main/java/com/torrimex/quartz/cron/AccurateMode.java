/*
 * Extends EveryMode with a start value that can be unset.
 */
package com.torrimex.quartz.cron;

@SuppressWarnings("all") public interface AccurateMode extends EveryMode {
  int getStart();

  void setStart(int value);

  void unsetStart();

  boolean isSetStart();
}
