package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all") public interface DayOfMonth extends EObject {
  EList<CronDay> getDay();

  String getId();

  boolean isSetId();

  DayOfMonthMode getMode();

  void setMode(DayOfMonthMode value);

  /**
   * Unsets the value of the '{@link com.torrimex.quartz.cron.DayOfMonth#getMode <em>Mode</em>}' attribute.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @see #isSetMode()
   * @see #getMode()
   * @see #setMode(DayOfMonthMode)
   * @generated
   */
  void unsetMode();

  /**
   * Returns whether the value of the '{@link com.torrimex.quartz.cron.DayOfMonth#getMode <em>Mode</em>}' attribute is set.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Mode</em>' attribute is set.
   * @see #unsetMode()
   * @see #getMode()
   * @see #setMode(DayOfMonthMode)
   * @generated
   */
  boolean isSetMode();
}
