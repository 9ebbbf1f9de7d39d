package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all") public interface DayOfWeek extends EObject {
  EList<CronDayOfWeek> getDay();

  String getId();

  boolean isSetId();

  DayOfWeekMode getMode();

  void setMode(DayOfWeekMode value);

  /**
   * Unsets the value of the '{@link com.torrimex.quartz.cron.DayOfWeek#getMode <em>Mode</em>}' attribute.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @see #isSetMode()
   * @see #getMode()
   * @see #setMode(DayOfWeekMode)
   * @generated
   */
  void unsetMode();

  /**
   * Returns whether the value of the '{@link com.torrimex.quartz.cron.DayOfWeek#getMode <em>Mode</em>}' attribute is set.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Mode</em>' attribute is set.
   * @see #unsetMode()
   * @see #getMode()
   * @see #setMode(DayOfWeekMode)
   * @generated
   */
  boolean isSetMode();
}
