package com.torrimex.quartz.cron.util;

import com.torrimex.quartz.cron.BasicCronType;
import com.torrimex.quartz.cron.CronDay;
import com.torrimex.quartz.cron.CronDayOfWeek;
import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.DailyIntervalTrigger;
import com.torrimex.quartz.cron.DayCronType;
import com.torrimex.quartz.cron.DayOfMonth;
import com.torrimex.quartz.cron.DayOfWeek;
import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.DocumentRoot;
import com.torrimex.quartz.cron.MonthCronType;
import com.torrimex.quartz.cron.PurgeType;
import com.torrimex.quartz.cron.QuartzType;
import com.torrimex.quartz.cron.RuntimeParameter;
import com.torrimex.quartz.cron.ScheduleParameter;
import com.torrimex.quartz.cron.Trigger;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.torrimex.quartz.cron.CronPackage
 * @generated
 */
public class CronSwitch<T> extends Switch<T> {
  protected static CronPackage modelPackage;

  public CronSwitch() {
    if (modelPackage == null) {
      modelPackage = CronPackage.eINSTANCE;
    }
  }

  @Override
  protected boolean isSwitchFor(EPackage ePackage) {
    if (ePackage == modelPackage) {
      return true;
    }
    return false;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected T doSwitch(int classifierID, EObject theEObject) {
    switch (classifierID) {
      case CronPackage.BASIC_CRON_TYPE: {
        BasicCronType basicCronType = (BasicCronType) theEObject;
        T result = caseBasicCronType(basicCronType);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.CRON_DAY: {
        CronDay cronDay = (CronDay) theEObject;
        T result = caseCronDay(cronDay);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.CRON_DAY_OF_WEEK: {
        CronDayOfWeek cronDayOfWeek = (CronDayOfWeek) theEObject;
        T result = caseCronDayOfWeek(cronDayOfWeek);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.CRON_TRIGGER: {
        CronTrigger cronTrigger = (CronTrigger) theEObject;
        T result = caseCronTrigger(cronTrigger);
        if (result == null) {
          result = caseTrigger(cronTrigger);
        }
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.DAILY_INTERVAL_TRIGGER: {
        DailyIntervalTrigger dailyIntervalTrigger = (DailyIntervalTrigger) theEObject;
        T result = caseDailyIntervalTrigger(dailyIntervalTrigger);
        if (result == null) {
          result = caseTrigger(dailyIntervalTrigger);
        }
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.DAY_CRON_TYPE: {
        DayCronType dayCronType = (DayCronType) theEObject;
        T result = caseDayCronType(dayCronType);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.DAY_OF_MONTH: {
        DayOfMonth dayOfMonth = (DayOfMonth) theEObject;
        T result = caseDayOfMonth(dayOfMonth);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.DAY_OF_WEEK: {
        DayOfWeek dayOfWeek = (DayOfWeek) theEObject;
        T result = caseDayOfWeek(dayOfWeek);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.DELIVERY_TYPE: {
        DeliveryType deliveryType = (DeliveryType) theEObject;
        T result = caseDeliveryType(deliveryType);
        if (result == null) {
          result = caseQuartzType(deliveryType);
        }
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.DOCUMENT_ROOT: {
        DocumentRoot documentRoot = (DocumentRoot) theEObject;
        T result = caseDocumentRoot(documentRoot);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.MONTH_CRON_TYPE: {
        MonthCronType monthCronType = (MonthCronType) theEObject;
        T result = caseMonthCronType(monthCronType);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.PURGE_TYPE: {
        PurgeType purgeType = (PurgeType) theEObject;
        T result = casePurgeType(purgeType);
        if (result == null) {
          result = caseQuartzType(purgeType);
        }
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.QUARTZ_TYPE: {
        QuartzType quartzType = (QuartzType) theEObject;
        T result = caseQuartzType(quartzType);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.RUNTIME_PARAMETER: {
        RuntimeParameter runtimeParameter = (RuntimeParameter) theEObject;
        T result = caseRuntimeParameter(runtimeParameter);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.SCHEDULE_PARAMETER: {
        ScheduleParameter scheduleParameter = (ScheduleParameter) theEObject;
        T result = caseScheduleParameter(scheduleParameter);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      case CronPackage.TRIGGER: {
        Trigger trigger = (Trigger) theEObject;
        T result = caseTrigger(trigger);
        if (result == null) {
          result = defaultCase(theEObject);
        }
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  public T caseBasicCronType(BasicCronType object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Day</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseCronDay(CronDay object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Cron Day Of Week</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Cron Day Of Week</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseCronDayOfWeek(CronDayOfWeek object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Cron Trigger</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Cron Trigger</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseCronTrigger(CronTrigger object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Daily Interval Trigger</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseDailyIntervalTrigger(DailyIntervalTrigger object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Cron Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseDayCronType(DayCronType object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Day Of Month</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseDayOfMonth(DayOfMonth object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Day Of Week</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Day Of Week</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseDayOfWeek(DayOfWeek object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Delivery Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseDeliveryType(DeliveryType object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseDocumentRoot(DocumentRoot object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Week Of Month</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseMonthCronType(MonthCronType object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Purge Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Purge Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T casePurgeType(PurgeType object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Quartz Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseQuartzType(QuartzType object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Runtime Parameter</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseRuntimeParameter(RuntimeParameter object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Schedule Parameter</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Schedule Parameter</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseScheduleParameter(ScheduleParameter object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Trigger</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T caseTrigger(Trigger object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T defaultCase(EObject object) {
    return null;
  }

}
