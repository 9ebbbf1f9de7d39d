package com.torrimex.quartz.cron;

import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all") public interface DayCronType extends EObject {
  DayOfWeek getDayOfWeek();

  void setDayOfWeek(DayOfWeek value);

  DayOfMonth getDayOfMonth();

  void setDayOfMonth(DayOfMonth value);

  int getEnd();

  void setEnd(int value);

  void unsetEnd();

  boolean isSetEnd();

  int getEvery();

  void setEvery(int value);

  void unsetEvery();

  boolean isSetEvery();

  String getId();

  boolean isSetId();

  DayCronTypeMode getMode();

  void setMode(DayCronTypeMode value);

  /**
   * Unsets the value of the '{@link com.torrimex.quartz.cron.DayCronType#getMode <em>Mode</em>}' attribute.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @see #isSetMode()
   * @see #getMode()
   * @see #setMode(DayCronTypeMode)
   * @generated
   */
  void unsetMode();

  /**
   * Returns whether the value of the '{@link com.torrimex.quartz.cron.DayCronType#getMode <em>Mode</em>}' attribute is set.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Mode</em>' attribute is set.
   * @see #unsetMode()
   * @see #getMode()
   * @see #setMode(DayCronTypeMode)
   * @generated
   */
  boolean isSetMode();

  String getOther();

  void setOther(String value);

  int getStart();

  void setStart(int value);

  void unsetStart();

  boolean isSetStart();
}
