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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.torrimex.quartz.cron.CronPackage
 * @generated
 */
public class CronAdapterFactory extends AdapterFactoryImpl {
  protected static CronPackage modelPackage;

  public CronAdapterFactory() {
    if (modelPackage == null) {
      modelPackage = CronPackage.eINSTANCE;
    }
  }

  public boolean isFactoryForType(Object object) {
    if (object == modelPackage) {
      return true;
    }
    if (object instanceof EObject) {
      if (((EObject) object).eClass().getEPackage() == modelPackage) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected CronSwitch<Adapter> modelSwitch = new CronSwitch<Adapter>() {
    @Override
    public Adapter caseBasicCronType(BasicCronType object) {
      return createBasicCronTypeAdapter();
    }

    @Override
    public Adapter caseCronDay(CronDay object) {
      return createCronDayAdapter();
    }

    @Override
    public Adapter caseCronDayOfWeek(CronDayOfWeek object) {
      return createCronDayOfWeekAdapter();
    }

    @Override
    public Adapter caseCronTrigger(CronTrigger object) {
      return createCronTriggerAdapter();
    }

    @Override
    public Adapter caseDailyIntervalTrigger(DailyIntervalTrigger object) {
      return createDailyIntervalTriggerAdapter();
    }

    @Override
    public Adapter caseDayCronType(DayCronType object) {
      return createDayCronTypeAdapter();
    }

    @Override
    public Adapter caseDayOfMonth(DayOfMonth object) {
      return createDayOfMonthAdapter();
    }

    @Override
    public Adapter caseDayOfWeek(DayOfWeek object) {
      return createDayOfWeekAdapter();
    }

    @Override
    public Adapter caseDeliveryType(DeliveryType object) {
      return createDeliveryTypeAdapter();
    }

    @Override
    public Adapter caseDocumentRoot(DocumentRoot object) {
      return createDocumentRootAdapter();
    }

    @Override
    public Adapter caseMonthCronType(MonthCronType object) {
      return createMonthCronTypeAdapter();
    }

    @Override
    public Adapter casePurgeType(PurgeType object) {
      return createPurgeTypeAdapter();
    }

    @Override
    public Adapter caseQuartzType(QuartzType object) {
      return createQuartzTypeAdapter();
    }

    @Override
    public Adapter caseRuntimeParameter(RuntimeParameter object) {
      return createRuntimeParameterAdapter();
    }

    @Override
    public Adapter caseScheduleParameter(ScheduleParameter object) {
      return createScheduleParameterAdapter();
    }

    @Override
    public Adapter caseTrigger(Trigger object) {
      return createTriggerAdapter();
    }

    @Override
    public Adapter defaultCase(EObject object) {
      return createEObjectAdapter();
    }
  };

  /**
   * Creates an adapter for the <code>target</code>.
   * @see #modelSwitch
   */
  @Override
  public Adapter createAdapter(Notifier target) {
    return modelSwitch.doSwitch((EObject) target);
  }

  public Adapter createBasicCronTypeAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.CronDay
   * @generated
   */
  public Adapter createCronDayAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.torrimex.quartz.cron.CronDayOfWeek <em>Cron Day Of Week</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.CronDayOfWeek
   * @generated
   */
  public Adapter createCronDayOfWeekAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.torrimex.quartz.cron.CronTrigger <em>Cron Trigger</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.CronTrigger
   * @generated
   */
  public Adapter createCronTriggerAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.DailyIntervalTrigger
   * @generated
   */
  public Adapter createDailyIntervalTriggerAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.DayCronType
   * @generated
   */
  public Adapter createDayCronTypeAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.DayOfMonth
   * @generated
   */
  public Adapter createDayOfMonthAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.torrimex.quartz.cron.DayOfWeek <em>Day Of Week</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.DayOfWeek
   * @generated
   */
  public Adapter createDayOfWeekAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.DeliveryType
   * @generated
   */
  public Adapter createDeliveryTypeAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.torrimex.quartz.cron.DocumentRoot <em>Document Root</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.DocumentRoot
   * @generated
   */
  public Adapter createDocumentRootAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.MonthCronType
   * @generated
   */
  public Adapter createMonthCronTypeAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.torrimex.quartz.cron.PurgeType <em>Purge Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.PurgeType
   * @generated
   */
  public Adapter createPurgeTypeAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.QuartzType
   * @generated
   */
  public Adapter createQuartzTypeAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.RuntimeParameter
   * @generated
   */
  public Adapter createRuntimeParameterAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.torrimex.quartz.cron.ScheduleParameter <em>Schedule Parameter</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.ScheduleParameter
   * @generated
   */
  public Adapter createScheduleParameterAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.torrimex.quartz.cron.Trigger
   * @generated
   */
  public Adapter createTriggerAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for the default case.
   * <!-- begin-user-doc -->
   * This default implementation returns null.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter() {
    return null;
  }

}
