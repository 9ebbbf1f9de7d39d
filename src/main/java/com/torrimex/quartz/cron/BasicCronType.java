package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

@SuppressWarnings("all") public interface BasicCronType extends EObject {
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

  BasicCronTypeMode getMode();

  void setMode(BasicCronTypeMode value);

  /**
   * Unsets the value of the '{@link com.torrimex.quartz.cron.BasicCronType#getMode <em>Mode</em>}' attribute.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @see #isSetMode()
   * @see #getMode()
   * @see #setMode(BasicCronTypeMode)
   * @generated
   */
  void unsetMode();

  /**
   * Returns whether the value of the '{@link com.torrimex.quartz.cron.BasicCronType#getMode <em>Mode</em>}' attribute is set.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>Mode</em>' attribute is set.
   * @see #unsetMode()
   * @see #getMode()
   * @see #setMode(BasicCronTypeMode)
   * @generated
   */
  boolean isSetMode();

  String getOther();

  void setOther(String value);

  int getStart();

  void setStart(int value);

  void unsetStart();

  boolean isSetStart();

  EList<Integer> getListValues();

  /**
   * Unsets the value of the '{@link com.torrimex.quartz.cron.BasicCronType#getListValues <em>List Values</em>}' attribute list.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @see #isSetListValues()
   * @see #getListValues()
   * @generated
   */
  void unsetListValues();

  /**
   * Returns whether the value of the '{@link com.torrimex.quartz.cron.BasicCronType#getListValues <em>List Values</em>}' attribute list is set.
   * <!-- begin-user-doc --> 
   * <!-- end-user-doc -->
   * @return whether the value of the '<em>List Values</em>' attribute list is set.
   * @see #unsetListValues()
   * @see #getListValues()
   * @generated
   */
  boolean isSetListValues();
}
