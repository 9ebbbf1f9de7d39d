/*
 * Pairs an every mode with a list of selected DayOfWeek entries; it has no range.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all") public interface DayWeekMode extends EObject {
  EveryMode getEvery();

  void setEvery(EveryMode value);

  EList<DayOfWeek> getSelected();
}
