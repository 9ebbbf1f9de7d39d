/*
 * Groups an every mode, a range mode and a list of selected DayOfMonth entries.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all") public interface DayMonthMode extends EObject {
  EveryMode getEvery();

  void setEvery(EveryMode value);

  RangeMode getRange();

  void setRange(RangeMode value);

  EList<DayOfMonth> getSelected();
}
