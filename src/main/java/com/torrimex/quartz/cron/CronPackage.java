package com.torrimex.quartz.cron;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * Schedules of deliveries and purges: Quartz cron and daily-interval triggers.
 * <!-- end-user-doc -->
 * @see com.torrimex.quartz.cron.CronFactory
 * @model kind="package"
 * @generated
 */
public interface CronPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "cron"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.torrimex.com/quartz/cron"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "cron"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	CronPackage eINSTANCE = com.torrimex.quartz.cron.impl.CronPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.BasicCronType <em>BasicCronType</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.BasicCronType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getBasicCronType()
	 * @generated
	 */
	int BASIC_CRON_TYPE = 0;

	/**
	 * The feature id for the '<em><b>End</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASIC_CRON_TYPE__END = 0;

	/**
	 * The feature id for the '<em><b>Every</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASIC_CRON_TYPE__EVERY = 1;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASIC_CRON_TYPE__ID = 2;

	/**
	 * The feature id for the '<em><b>Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASIC_CRON_TYPE__MODE = 3;

	/**
	 * The feature id for the '<em><b>Other</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASIC_CRON_TYPE__OTHER = 4;

	/**
	 * The feature id for the '<em><b>Start</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASIC_CRON_TYPE__START = 5;

	/**
	 * The feature id for the '<em><b>ListValues</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASIC_CRON_TYPE__LIST_VALUES = 6;

	/**
	 * The number of structural features of the '<em>BasicCronType</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASIC_CRON_TYPE_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.CronDay <em>CronDay</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.CronDay
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getCronDay()
	 * @generated
	 */
	int CRON_DAY = 1;

	/**
	 * The feature id for the '<em><b>DayOfMonth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY__DAY_OF_MONTH = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY__ID = 1;

	/**
	 * The feature id for the '<em><b>Weeksday</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY__WEEKSDAY = 2;

	/**
	 * The number of structural features of the '<em>CronDay</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.CronDayOfWeek <em>CronDayOfWeek</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.CronDayOfWeek
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getCronDayOfWeek()
	 * @generated
	 */
	int CRON_DAY_OF_WEEK = 2;

	/**
	 * The feature id for the '<em><b>DayOfWeek</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK__DAY_OF_WEEK = 0;

	/**
	 * The feature id for the '<em><b>FifthDayOfMonth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK__FIFTH_DAY_OF_MONTH = 1;

	/**
	 * The feature id for the '<em><b>FirstDayOfMonth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK__FIRST_DAY_OF_MONTH = 2;

	/**
	 * The feature id for the '<em><b>FourthDayOfMonth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK__FOURTH_DAY_OF_MONTH = 3;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK__ID = 4;

	/**
	 * The feature id for the '<em><b>LastDayOfMonth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK__LAST_DAY_OF_MONTH = 5;

	/**
	 * The feature id for the '<em><b>SecondDayOfMonth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK__SECOND_DAY_OF_MONTH = 6;

	/**
	 * The feature id for the '<em><b>ThirdDayOfMonth</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK__THIRD_DAY_OF_MONTH = 7;

	/**
	 * The number of structural features of the '<em>CronDayOfWeek</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_DAY_OF_WEEK_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.Trigger <em>Trigger</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.Trigger
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getTrigger()
	 * @generated
	 */
	int TRIGGER = 15;

	/**
	 * The feature id for the '<em><b>TriggerType</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRIGGER__TRIGGER_TYPE = 0;

	/**
	 * The number of structural features of the '<em>Trigger</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRIGGER_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.CronTrigger <em>CronTrigger</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.CronTrigger
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getCronTrigger()
	 * @generated
	 */
	int CRON_TRIGGER = 3;

	/**
	 * The feature id for the '<em><b>TriggerType</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER__TRIGGER_TYPE = TRIGGER__TRIGGER_TYPE;

	/**
	 * The feature id for the '<em><b>Second</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER__SECOND = TRIGGER_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Minute</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER__MINUTE = TRIGGER_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Hour</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER__HOUR = TRIGGER_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Day</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER__DAY = TRIGGER_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Month</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER__MONTH = TRIGGER_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Year</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER__YEAR = TRIGGER_FEATURE_COUNT + 5;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER__ID = TRIGGER_FEATURE_COUNT + 6;

	/**
	 * The number of structural features of the '<em>CronTrigger</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int CRON_TRIGGER_FEATURE_COUNT = TRIGGER_FEATURE_COUNT + 7;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DailyIntervalTrigger <em>DailyIntervalTrigger</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DailyIntervalTrigger
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDailyIntervalTrigger()
	 * @generated
	 */
	int DAILY_INTERVAL_TRIGGER = 4;

	/**
	 * The feature id for the '<em><b>TriggerType</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAILY_INTERVAL_TRIGGER__TRIGGER_TYPE = TRIGGER__TRIGGER_TYPE;

	/**
	 * The feature id for the '<em><b>DayOfWeek</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAILY_INTERVAL_TRIGGER__DAY_OF_WEEK = TRIGGER_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>RuntimeParameter</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER = TRIGGER_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>EndTimeOfDay</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAILY_INTERVAL_TRIGGER__END_TIME_OF_DAY = TRIGGER_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAILY_INTERVAL_TRIGGER__INTERVAL = TRIGGER_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>IntervalUnit</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAILY_INTERVAL_TRIGGER__INTERVAL_UNIT = TRIGGER_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>StartTimeOfDay</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAILY_INTERVAL_TRIGGER__START_TIME_OF_DAY = TRIGGER_FEATURE_COUNT + 5;

	/**
	 * The number of structural features of the '<em>DailyIntervalTrigger</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAILY_INTERVAL_TRIGGER_FEATURE_COUNT = TRIGGER_FEATURE_COUNT + 6;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DayCronType <em>DayCronType</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayCronType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayCronType()
	 * @generated
	 */
	int DAY_CRON_TYPE = 5;

	/**
	 * The feature id for the '<em><b>DayOfWeek</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE__DAY_OF_WEEK = 0;

	/**
	 * The feature id for the '<em><b>DayOfMonth</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE__DAY_OF_MONTH = 1;

	/**
	 * The feature id for the '<em><b>End</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE__END = 2;

	/**
	 * The feature id for the '<em><b>Every</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE__EVERY = 3;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE__ID = 4;

	/**
	 * The feature id for the '<em><b>Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE__MODE = 5;

	/**
	 * The feature id for the '<em><b>Other</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE__OTHER = 6;

	/**
	 * The feature id for the '<em><b>Start</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE__START = 7;

	/**
	 * The number of structural features of the '<em>DayCronType</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_CRON_TYPE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DayOfMonth <em>DayOfMonth</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayOfMonth
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayOfMonth()
	 * @generated
	 */
	int DAY_OF_MONTH = 6;

	/**
	 * The feature id for the '<em><b>Day</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_OF_MONTH__DAY = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_OF_MONTH__ID = 1;

	/**
	 * The feature id for the '<em><b>Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_OF_MONTH__MODE = 2;

	/**
	 * The number of structural features of the '<em>DayOfMonth</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_OF_MONTH_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DayOfWeek <em>DayOfWeek</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayOfWeek
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayOfWeek()
	 * @generated
	 */
	int DAY_OF_WEEK = 7;

	/**
	 * The feature id for the '<em><b>Day</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_OF_WEEK__DAY = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_OF_WEEK__ID = 1;

	/**
	 * The feature id for the '<em><b>Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_OF_WEEK__MODE = 2;

	/**
	 * The number of structural features of the '<em>DayOfWeek</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DAY_OF_WEEK_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.QuartzType <em>QuartzType</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.QuartzType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getQuartzType()
	 * @generated
	 */
	int QUARTZ_TYPE = 12;

	/**
	 * The feature id for the '<em><b>Trigger</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__TRIGGER = 0;

	/**
	 * The feature id for the '<em><b>End</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__END = 1;

	/**
	 * The feature id for the '<em><b>JobName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__JOB_NAME = 2;

	/**
	 * The feature id for the '<em><b>LastExecution</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__LAST_EXECUTION = 3;

	/**
	 * The feature id for the '<em><b>NextExecution</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__NEXT_EXECUTION = 4;

	/**
	 * The feature id for the '<em><b>ScheduleName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__SCHEDULE_NAME = 5;

	/**
	 * The feature id for the '<em><b>Start</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__START = 6;

	/**
	 * The feature id for the '<em><b>State</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__STATE = 7;

	/**
	 * The feature id for the '<em><b>TriggerName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE__TRIGGER_NAME = 8;

	/**
	 * The number of structural features of the '<em>QuartzType</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int QUARTZ_TYPE_FEATURE_COUNT = 9;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DeliveryType <em>DeliveryType</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DeliveryType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDeliveryType()
	 * @generated
	 */
	int DELIVERY_TYPE = 8;

	/**
	 * The feature id for the '<em><b>Trigger</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__TRIGGER = QUARTZ_TYPE__TRIGGER;

	/**
	 * The feature id for the '<em><b>End</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__END = QUARTZ_TYPE__END;

	/**
	 * The feature id for the '<em><b>JobName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__JOB_NAME = QUARTZ_TYPE__JOB_NAME;

	/**
	 * The feature id for the '<em><b>LastExecution</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__LAST_EXECUTION = QUARTZ_TYPE__LAST_EXECUTION;

	/**
	 * The feature id for the '<em><b>NextExecution</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__NEXT_EXECUTION = QUARTZ_TYPE__NEXT_EXECUTION;

	/**
	 * The feature id for the '<em><b>ScheduleName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__SCHEDULE_NAME = QUARTZ_TYPE__SCHEDULE_NAME;

	/**
	 * The feature id for the '<em><b>Start</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__START = QUARTZ_TYPE__START;

	/**
	 * The feature id for the '<em><b>State</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__STATE = QUARTZ_TYPE__STATE;

	/**
	 * The feature id for the '<em><b>TriggerName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__TRIGGER_NAME = QUARTZ_TYPE__TRIGGER_NAME;

	/**
	 * The feature id for the '<em><b>Parameter</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__PARAMETER = QUARTZ_TYPE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>RuntimeParameter</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__RUNTIME_PARAMETER = QUARTZ_TYPE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>ExecutionType</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__EXECUTION_TYPE = QUARTZ_TYPE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__NAME = QUARTZ_TYPE_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>SelectedConfiguration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__SELECTED_CONFIGURATION = QUARTZ_TYPE_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>SessionName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__SESSION_NAME = QUARTZ_TYPE_FEATURE_COUNT + 5;

	/**
	 * The feature id for the '<em><b>LogLevel</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE__LOG_LEVEL = QUARTZ_TYPE_FEATURE_COUNT + 6;

	/**
	 * The number of structural features of the '<em>DeliveryType</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELIVERY_TYPE_FEATURE_COUNT = QUARTZ_TYPE_FEATURE_COUNT + 7;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DocumentRoot <em>DocumentRoot</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DocumentRoot
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDocumentRoot()
	 * @generated
	 */
	int DOCUMENT_ROOT = 9;

	/**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	/**
	 * The feature id for the '<em><b>XMLNSPrefixMap</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	/**
	 * The feature id for the '<em><b>XSISchemaLocation</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * The feature id for the '<em><b>DeliverySchedule</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__DELIVERY_SCHEDULE = 3;

	/**
	 * The feature id for the '<em><b>PurgeSchedule</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__PURGE_SCHEDULE = 4;

	/**
	 * The number of structural features of the '<em>DocumentRoot</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.MonthCronType <em>MonthCronType</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.MonthCronType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getMonthCronType()
	 * @generated
	 */
	int MONTH_CRON_TYPE = 10;

	/**
	 * The feature id for the '<em><b>Month</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONTH_CRON_TYPE__MONTH = 0;

	/**
	 * The feature id for the '<em><b>Every</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONTH_CRON_TYPE__EVERY = 1;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONTH_CRON_TYPE__ID = 2;

	/**
	 * The feature id for the '<em><b>Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONTH_CRON_TYPE__MODE = 3;

	/**
	 * The feature id for the '<em><b>Other</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONTH_CRON_TYPE__OTHER = 4;

	/**
	 * The number of structural features of the '<em>MonthCronType</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONTH_CRON_TYPE_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.PurgeType <em>PurgeType</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.PurgeType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getPurgeType()
	 * @generated
	 */
	int PURGE_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Trigger</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__TRIGGER = QUARTZ_TYPE__TRIGGER;

	/**
	 * The feature id for the '<em><b>End</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__END = QUARTZ_TYPE__END;

	/**
	 * The feature id for the '<em><b>JobName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__JOB_NAME = QUARTZ_TYPE__JOB_NAME;

	/**
	 * The feature id for the '<em><b>LastExecution</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__LAST_EXECUTION = QUARTZ_TYPE__LAST_EXECUTION;

	/**
	 * The feature id for the '<em><b>NextExecution</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__NEXT_EXECUTION = QUARTZ_TYPE__NEXT_EXECUTION;

	/**
	 * The feature id for the '<em><b>ScheduleName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__SCHEDULE_NAME = QUARTZ_TYPE__SCHEDULE_NAME;

	/**
	 * The feature id for the '<em><b>Start</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__START = QUARTZ_TYPE__START;

	/**
	 * The feature id for the '<em><b>State</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__STATE = QUARTZ_TYPE__STATE;

	/**
	 * The feature id for the '<em><b>TriggerName</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__TRIGGER_NAME = QUARTZ_TYPE__TRIGGER_NAME;

	/**
	 * The feature id for the '<em><b>Status</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__STATUS = QUARTZ_TYPE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Sessions</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__SESSIONS = QUARTZ_TYPE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>RuntimeParameter</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__RUNTIME_PARAMETER = QUARTZ_TYPE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__NAME = QUARTZ_TYPE_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>NumberToKeep</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__NUMBER_TO_KEEP = QUARTZ_TYPE_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>PurgeUnit</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE__PURGE_UNIT = QUARTZ_TYPE_FEATURE_COUNT + 5;

	/**
	 * The number of structural features of the '<em>PurgeType</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PURGE_TYPE_FEATURE_COUNT = QUARTZ_TYPE_FEATURE_COUNT + 6;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.RuntimeParameter <em>RuntimeParameter</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.RuntimeParameter
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getRuntimeParameter()
	 * @generated
	 */
	int RUNTIME_PARAMETER = 13;

	/**
	 * The feature id for the '<em><b>Host</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RUNTIME_PARAMETER__HOST = 0;

	/**
	 * The feature id for the '<em><b>Port</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RUNTIME_PARAMETER__PORT = 1;

	/**
	 * The number of structural features of the '<em>RuntimeParameter</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RUNTIME_PARAMETER_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.ScheduleParameter <em>ScheduleParameter</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.ScheduleParameter
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getScheduleParameter()
	 * @generated
	 */
	int SCHEDULE_PARAMETER = 14;

	/**
	 * The feature id for the '<em><b>IsEnabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCHEDULE_PARAMETER__IS_ENABLED = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCHEDULE_PARAMETER__NAME = 1;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCHEDULE_PARAMETER__VALUE = 2;

	/**
	 * The number of structural features of the '<em>ScheduleParameter</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SCHEDULE_PARAMETER_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.BasicCronTypeMode <em>BasicCronTypeMode</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.BasicCronTypeMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getBasicCronTypeMode()
	 * @generated
	 */
	int BASIC_CRON_TYPE_MODE = 16;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.CronDayOfMonth <em>CronDayOfMonth</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.CronDayOfMonth
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getCronDayOfMonth()
	 * @generated
	 */
	int CRON_DAY_OF_MONTH = 17;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.Day <em>Day</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.Day
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDay()
	 * @generated
	 */
	int DAY = 18;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DayCronTypeMode <em>DayCronTypeMode</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayCronTypeMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayCronTypeMode()
	 * @generated
	 */
	int DAY_CRON_TYPE_MODE = 19;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DayOfMonthMode <em>DayOfMonthMode</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayOfMonthMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayOfMonthMode()
	 * @generated
	 */
	int DAY_OF_MONTH_MODE = 20;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.DayOfWeekMode <em>DayOfWeekMode</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayOfWeekMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayOfWeekMode()
	 * @generated
	 */
	int DAY_OF_WEEK_MODE = 21;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.ExecType <em>ExecType</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.ExecType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getExecType()
	 * @generated
	 */
	int EXEC_TYPE = 22;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.IntervalUnit <em>IntervalUnit</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.IntervalUnit
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getIntervalUnit()
	 * @generated
	 */
	int INTERVAL_UNIT = 23;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.Month <em>Month</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.Month
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getMonth()
	 * @generated
	 */
	int MONTH = 24;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.MonthCronTypeMode <em>MonthCronTypeMode</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.MonthCronTypeMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getMonthCronTypeMode()
	 * @generated
	 */
	int MONTH_CRON_TYPE_MODE = 25;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.PurgeUnit <em>PurgeUnit</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.PurgeUnit
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getPurgeUnit()
	 * @generated
	 */
	int PURGE_UNIT = 26;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.RuntimeStatus <em>RuntimeStatus</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.RuntimeStatus
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getRuntimeStatus()
	 * @generated
	 */
	int RUNTIME_STATUS = 27;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.TriggerState <em>TriggerState</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.TriggerState
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getTriggerState()
	 * @generated
	 */
	int TRIGGER_STATE = 28;

	/**
	 * The meta object id for the '{@link com.torrimex.quartz.cron.TriggerType <em>TriggerType</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.TriggerType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getTriggerType()
	 * @generated
	 */
	int TRIGGER_TYPE = 29;

	/**
	 * The meta object id for the '<em>BasicCronTypeModeObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.BasicCronTypeMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getBasicCronTypeModeObject()
	 * @generated
	 */
	int BASIC_CRON_TYPE_MODE_OBJECT = 30;

	/**
	 * The meta object id for the '<em>CronDayOfMonthObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.CronDayOfMonth
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getCronDayOfMonthObject()
	 * @generated
	 */
	int CRON_DAY_OF_MONTH_OBJECT = 31;

	/**
	 * The meta object id for the '<em>DayCronTypeModeObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayCronTypeMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayCronTypeModeObject()
	 * @generated
	 */
	int DAY_CRON_TYPE_MODE_OBJECT = 32;

	/**
	 * The meta object id for the '<em>DayObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.Day
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayObject()
	 * @generated
	 */
	int DAY_OBJECT = 33;

	/**
	 * The meta object id for the '<em>DayOfMonthModeObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayOfMonthMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayOfMonthModeObject()
	 * @generated
	 */
	int DAY_OF_MONTH_MODE_OBJECT = 34;

	/**
	 * The meta object id for the '<em>DayOfWeekModeObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.DayOfWeekMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getDayOfWeekModeObject()
	 * @generated
	 */
	int DAY_OF_WEEK_MODE_OBJECT = 35;

	/**
	 * The meta object id for the '<em>ExecTypeObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.ExecType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getExecTypeObject()
	 * @generated
	 */
	int EXEC_TYPE_OBJECT = 36;

	/**
	 * The meta object id for the '<em>IntervalUnitObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.IntervalUnit
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getIntervalUnitObject()
	 * @generated
	 */
	int INTERVAL_UNIT_OBJECT = 37;

	/**
	 * The meta object id for the '<em>MonthCronTypeModeObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.MonthCronTypeMode
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getMonthCronTypeModeObject()
	 * @generated
	 */
	int MONTH_CRON_TYPE_MODE_OBJECT = 38;

	/**
	 * The meta object id for the '<em>MonthObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.Month
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getMonthObject()
	 * @generated
	 */
	int MONTH_OBJECT = 39;

	/**
	 * The meta object id for the '<em>Other</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see java.lang.String
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getOther()
	 * @generated
	 */
	int OTHER = 40;

	/**
	 * The meta object id for the '<em>PurgeUnitObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.PurgeUnit
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getPurgeUnitObject()
	 * @generated
	 */
	int PURGE_UNIT_OBJECT = 41;

	/**
	 * The meta object id for the '<em>RuntimeStatusObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.RuntimeStatus
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getRuntimeStatusObject()
	 * @generated
	 */
	int RUNTIME_STATUS_OBJECT = 42;

	/**
	 * The meta object id for the '<em>TriggerStateObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.TriggerState
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getTriggerStateObject()
	 * @generated
	 */
	int TRIGGER_STATE_OBJECT = 43;

	/**
	 * The meta object id for the '<em>TriggerTypeObject</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.quartz.cron.TriggerType
	 * @see com.torrimex.quartz.cron.impl.CronPackageImpl#getTriggerTypeObject()
	 * @generated
	 */
	int TRIGGER_TYPE_OBJECT = 44;

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.BasicCronType <em>BasicCronType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>BasicCronType</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronType
	 * @generated
	 */
	EClass getBasicCronType();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.BasicCronType#getEnd <em>End</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>End</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronType#getEnd()
	 * @see #getBasicCronType()
	 * @generated
	 */
	EAttribute getBasicCronType_End();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.BasicCronType#getEvery <em>Every</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Every</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronType#getEvery()
	 * @see #getBasicCronType()
	 * @generated
	 */
	EAttribute getBasicCronType_Every();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.BasicCronType#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronType#getId()
	 * @see #getBasicCronType()
	 * @generated
	 */
	EAttribute getBasicCronType_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.BasicCronType#getMode <em>Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mode</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronType#getMode()
	 * @see #getBasicCronType()
	 * @generated
	 */
	EAttribute getBasicCronType_Mode();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.BasicCronType#getOther <em>Other</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Other</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronType#getOther()
	 * @see #getBasicCronType()
	 * @generated
	 */
	EAttribute getBasicCronType_Other();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.BasicCronType#getStart <em>Start</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronType#getStart()
	 * @see #getBasicCronType()
	 * @generated
	 */
	EAttribute getBasicCronType_Start();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.BasicCronType#getListValues <em>ListValues</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>ListValues</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronType#getListValues()
	 * @see #getBasicCronType()
	 * @generated
	 */
	EAttribute getBasicCronType_ListValues();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.CronDay <em>CronDay</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>CronDay</em>'.
	 * @see com.torrimex.quartz.cron.CronDay
	 * @generated
	 */
	EClass getCronDay();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDay#getDayOfMonth <em>DayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>DayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.CronDay#getDayOfMonth()
	 * @see #getCronDay()
	 * @generated
	 */
	EAttribute getCronDay_DayOfMonth();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDay#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.quartz.cron.CronDay#getId()
	 * @see #getCronDay()
	 * @generated
	 */
	EAttribute getCronDay_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDay#isWeeksday <em>Weeksday</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Weeksday</em>'.
	 * @see com.torrimex.quartz.cron.CronDay#isWeeksday()
	 * @see #getCronDay()
	 * @generated
	 */
	EAttribute getCronDay_Weeksday();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.CronDayOfWeek <em>CronDayOfWeek</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>CronDayOfWeek</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek
	 * @generated
	 */
	EClass getCronDayOfWeek();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDayOfWeek#getDayOfWeek <em>DayOfWeek</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>DayOfWeek</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek#getDayOfWeek()
	 * @see #getCronDayOfWeek()
	 * @generated
	 */
	EAttribute getCronDayOfWeek_DayOfWeek();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDayOfWeek#isFifthDayOfMonth <em>FifthDayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>FifthDayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek#isFifthDayOfMonth()
	 * @see #getCronDayOfWeek()
	 * @generated
	 */
	EAttribute getCronDayOfWeek_FifthDayOfMonth();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDayOfWeek#isFirstDayOfMonth <em>FirstDayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>FirstDayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek#isFirstDayOfMonth()
	 * @see #getCronDayOfWeek()
	 * @generated
	 */
	EAttribute getCronDayOfWeek_FirstDayOfMonth();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDayOfWeek#isFourthDayOfMonth <em>FourthDayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>FourthDayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek#isFourthDayOfMonth()
	 * @see #getCronDayOfWeek()
	 * @generated
	 */
	EAttribute getCronDayOfWeek_FourthDayOfMonth();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDayOfWeek#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek#getId()
	 * @see #getCronDayOfWeek()
	 * @generated
	 */
	EAttribute getCronDayOfWeek_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDayOfWeek#isLastDayOfMonth <em>LastDayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>LastDayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek#isLastDayOfMonth()
	 * @see #getCronDayOfWeek()
	 * @generated
	 */
	EAttribute getCronDayOfWeek_LastDayOfMonth();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDayOfWeek#isSecondDayOfMonth <em>SecondDayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>SecondDayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek#isSecondDayOfMonth()
	 * @see #getCronDayOfWeek()
	 * @generated
	 */
	EAttribute getCronDayOfWeek_SecondDayOfMonth();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronDayOfWeek#isThirdDayOfMonth <em>ThirdDayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>ThirdDayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfWeek#isThirdDayOfMonth()
	 * @see #getCronDayOfWeek()
	 * @generated
	 */
	EAttribute getCronDayOfWeek_ThirdDayOfMonth();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.CronTrigger <em>CronTrigger</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>CronTrigger</em>'.
	 * @see com.torrimex.quartz.cron.CronTrigger
	 * @generated
	 */
	EClass getCronTrigger();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.CronTrigger#getSecond <em>Second</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Second</em>'.
	 * @see com.torrimex.quartz.cron.CronTrigger#getSecond()
	 * @see #getCronTrigger()
	 * @generated
	 */
	EReference getCronTrigger_Second();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.CronTrigger#getMinute <em>Minute</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Minute</em>'.
	 * @see com.torrimex.quartz.cron.CronTrigger#getMinute()
	 * @see #getCronTrigger()
	 * @generated
	 */
	EReference getCronTrigger_Minute();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.CronTrigger#getHour <em>Hour</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Hour</em>'.
	 * @see com.torrimex.quartz.cron.CronTrigger#getHour()
	 * @see #getCronTrigger()
	 * @generated
	 */
	EReference getCronTrigger_Hour();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.CronTrigger#getDay <em>Day</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Day</em>'.
	 * @see com.torrimex.quartz.cron.CronTrigger#getDay()
	 * @see #getCronTrigger()
	 * @generated
	 */
	EReference getCronTrigger_Day();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.CronTrigger#getMonth <em>Month</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Month</em>'.
	 * @see com.torrimex.quartz.cron.CronTrigger#getMonth()
	 * @see #getCronTrigger()
	 * @generated
	 */
	EReference getCronTrigger_Month();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.CronTrigger#getYear <em>Year</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Year</em>'.
	 * @see com.torrimex.quartz.cron.CronTrigger#getYear()
	 * @see #getCronTrigger()
	 * @generated
	 */
	EReference getCronTrigger_Year();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.CronTrigger#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.quartz.cron.CronTrigger#getId()
	 * @see #getCronTrigger()
	 * @generated
	 */
	EAttribute getCronTrigger_Id();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.DailyIntervalTrigger <em>DailyIntervalTrigger</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>DailyIntervalTrigger</em>'.
	 * @see com.torrimex.quartz.cron.DailyIntervalTrigger
	 * @generated
	 */
	EClass getDailyIntervalTrigger();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DailyIntervalTrigger#getDayOfWeek <em>DayOfWeek</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>DayOfWeek</em>'.
	 * @see com.torrimex.quartz.cron.DailyIntervalTrigger#getDayOfWeek()
	 * @see #getDailyIntervalTrigger()
	 * @generated
	 */
	EAttribute getDailyIntervalTrigger_DayOfWeek();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DailyIntervalTrigger#getRuntimeParameter <em>RuntimeParameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>RuntimeParameter</em>'.
	 * @see com.torrimex.quartz.cron.DailyIntervalTrigger#getRuntimeParameter()
	 * @see #getDailyIntervalTrigger()
	 * @generated
	 */
	EReference getDailyIntervalTrigger_RuntimeParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DailyIntervalTrigger#getEndTimeOfDay <em>EndTimeOfDay</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>EndTimeOfDay</em>'.
	 * @see com.torrimex.quartz.cron.DailyIntervalTrigger#getEndTimeOfDay()
	 * @see #getDailyIntervalTrigger()
	 * @generated
	 */
	EAttribute getDailyIntervalTrigger_EndTimeOfDay();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DailyIntervalTrigger#getInterval <em>Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Interval</em>'.
	 * @see com.torrimex.quartz.cron.DailyIntervalTrigger#getInterval()
	 * @see #getDailyIntervalTrigger()
	 * @generated
	 */
	EAttribute getDailyIntervalTrigger_Interval();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DailyIntervalTrigger#getIntervalUnit <em>IntervalUnit</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>IntervalUnit</em>'.
	 * @see com.torrimex.quartz.cron.DailyIntervalTrigger#getIntervalUnit()
	 * @see #getDailyIntervalTrigger()
	 * @generated
	 */
	EAttribute getDailyIntervalTrigger_IntervalUnit();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DailyIntervalTrigger#getStartTimeOfDay <em>StartTimeOfDay</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>StartTimeOfDay</em>'.
	 * @see com.torrimex.quartz.cron.DailyIntervalTrigger#getStartTimeOfDay()
	 * @see #getDailyIntervalTrigger()
	 * @generated
	 */
	EAttribute getDailyIntervalTrigger_StartTimeOfDay();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.DayCronType <em>DayCronType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>DayCronType</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType
	 * @generated
	 */
	EClass getDayCronType();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DayCronType#getDayOfWeek <em>DayOfWeek</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>DayOfWeek</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType#getDayOfWeek()
	 * @see #getDayCronType()
	 * @generated
	 */
	EReference getDayCronType_DayOfWeek();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DayCronType#getDayOfMonth <em>DayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>DayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType#getDayOfMonth()
	 * @see #getDayCronType()
	 * @generated
	 */
	EReference getDayCronType_DayOfMonth();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayCronType#getEnd <em>End</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>End</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType#getEnd()
	 * @see #getDayCronType()
	 * @generated
	 */
	EAttribute getDayCronType_End();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayCronType#getEvery <em>Every</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Every</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType#getEvery()
	 * @see #getDayCronType()
	 * @generated
	 */
	EAttribute getDayCronType_Every();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayCronType#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType#getId()
	 * @see #getDayCronType()
	 * @generated
	 */
	EAttribute getDayCronType_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayCronType#getMode <em>Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mode</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType#getMode()
	 * @see #getDayCronType()
	 * @generated
	 */
	EAttribute getDayCronType_Mode();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayCronType#getOther <em>Other</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Other</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType#getOther()
	 * @see #getDayCronType()
	 * @generated
	 */
	EAttribute getDayCronType_Other();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayCronType#getStart <em>Start</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start</em>'.
	 * @see com.torrimex.quartz.cron.DayCronType#getStart()
	 * @see #getDayCronType()
	 * @generated
	 */
	EAttribute getDayCronType_Start();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.DayOfMonth <em>DayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>DayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.DayOfMonth
	 * @generated
	 */
	EClass getDayOfMonth();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DayOfMonth#getDay <em>Day</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Day</em>'.
	 * @see com.torrimex.quartz.cron.DayOfMonth#getDay()
	 * @see #getDayOfMonth()
	 * @generated
	 */
	EReference getDayOfMonth_Day();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayOfMonth#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.quartz.cron.DayOfMonth#getId()
	 * @see #getDayOfMonth()
	 * @generated
	 */
	EAttribute getDayOfMonth_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayOfMonth#getMode <em>Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mode</em>'.
	 * @see com.torrimex.quartz.cron.DayOfMonth#getMode()
	 * @see #getDayOfMonth()
	 * @generated
	 */
	EAttribute getDayOfMonth_Mode();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.DayOfWeek <em>DayOfWeek</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>DayOfWeek</em>'.
	 * @see com.torrimex.quartz.cron.DayOfWeek
	 * @generated
	 */
	EClass getDayOfWeek();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DayOfWeek#getDay <em>Day</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Day</em>'.
	 * @see com.torrimex.quartz.cron.DayOfWeek#getDay()
	 * @see #getDayOfWeek()
	 * @generated
	 */
	EReference getDayOfWeek_Day();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayOfWeek#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.quartz.cron.DayOfWeek#getId()
	 * @see #getDayOfWeek()
	 * @generated
	 */
	EAttribute getDayOfWeek_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DayOfWeek#getMode <em>Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mode</em>'.
	 * @see com.torrimex.quartz.cron.DayOfWeek#getMode()
	 * @see #getDayOfWeek()
	 * @generated
	 */
	EAttribute getDayOfWeek_Mode();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.DeliveryType <em>DeliveryType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>DeliveryType</em>'.
	 * @see com.torrimex.quartz.cron.DeliveryType
	 * @generated
	 */
	EClass getDeliveryType();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DeliveryType#getParameter <em>Parameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Parameter</em>'.
	 * @see com.torrimex.quartz.cron.DeliveryType#getParameter()
	 * @see #getDeliveryType()
	 * @generated
	 */
	EReference getDeliveryType_Parameter();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DeliveryType#getRuntimeParameter <em>RuntimeParameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>RuntimeParameter</em>'.
	 * @see com.torrimex.quartz.cron.DeliveryType#getRuntimeParameter()
	 * @see #getDeliveryType()
	 * @generated
	 */
	EReference getDeliveryType_RuntimeParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DeliveryType#getExecutionType <em>ExecutionType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>ExecutionType</em>'.
	 * @see com.torrimex.quartz.cron.DeliveryType#getExecutionType()
	 * @see #getDeliveryType()
	 * @generated
	 */
	EAttribute getDeliveryType_ExecutionType();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DeliveryType#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.torrimex.quartz.cron.DeliveryType#getName()
	 * @see #getDeliveryType()
	 * @generated
	 */
	EAttribute getDeliveryType_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DeliveryType#getSelectedConfiguration <em>SelectedConfiguration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>SelectedConfiguration</em>'.
	 * @see com.torrimex.quartz.cron.DeliveryType#getSelectedConfiguration()
	 * @see #getDeliveryType()
	 * @generated
	 */
	EAttribute getDeliveryType_SelectedConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DeliveryType#getSessionName <em>SessionName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>SessionName</em>'.
	 * @see com.torrimex.quartz.cron.DeliveryType#getSessionName()
	 * @see #getDeliveryType()
	 * @generated
	 */
	EAttribute getDeliveryType_SessionName();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DeliveryType#getLogLevel <em>LogLevel</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>LogLevel</em>'.
	 * @see com.torrimex.quartz.cron.DeliveryType#getLogLevel()
	 * @see #getDeliveryType()
	 * @generated
	 */
	EAttribute getDeliveryType_LogLevel();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.DocumentRoot <em>DocumentRoot</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>DocumentRoot</em>'.
	 * @see com.torrimex.quartz.cron.DocumentRoot
	 * @generated
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mixed</em>'.
	 * @see com.torrimex.quartz.cron.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EAttribute getDocumentRoot_Mixed();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DocumentRoot#getXMLNSPrefixMap <em>XMLNSPrefixMap</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>XMLNSPrefixMap</em>'.
	 * @see com.torrimex.quartz.cron.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DocumentRoot#getXSISchemaLocation <em>XSISchemaLocation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>XSISchemaLocation</em>'.
	 * @see com.torrimex.quartz.cron.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DocumentRoot#getDeliverySchedule <em>DeliverySchedule</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>DeliverySchedule</em>'.
	 * @see com.torrimex.quartz.cron.DocumentRoot#getDeliverySchedule()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_DeliverySchedule();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.DocumentRoot#getPurgeSchedule <em>PurgeSchedule</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>PurgeSchedule</em>'.
	 * @see com.torrimex.quartz.cron.DocumentRoot#getPurgeSchedule()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_PurgeSchedule();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.MonthCronType <em>MonthCronType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>MonthCronType</em>'.
	 * @see com.torrimex.quartz.cron.MonthCronType
	 * @generated
	 */
	EClass getMonthCronType();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.MonthCronType#getMonth <em>Month</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Month</em>'.
	 * @see com.torrimex.quartz.cron.MonthCronType#getMonth()
	 * @see #getMonthCronType()
	 * @generated
	 */
	EAttribute getMonthCronType_Month();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.MonthCronType#getEvery <em>Every</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Every</em>'.
	 * @see com.torrimex.quartz.cron.MonthCronType#getEvery()
	 * @see #getMonthCronType()
	 * @generated
	 */
	EAttribute getMonthCronType_Every();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.MonthCronType#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.quartz.cron.MonthCronType#getId()
	 * @see #getMonthCronType()
	 * @generated
	 */
	EAttribute getMonthCronType_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.MonthCronType#getMode <em>Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mode</em>'.
	 * @see com.torrimex.quartz.cron.MonthCronType#getMode()
	 * @see #getMonthCronType()
	 * @generated
	 */
	EAttribute getMonthCronType_Mode();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.MonthCronType#getOther <em>Other</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Other</em>'.
	 * @see com.torrimex.quartz.cron.MonthCronType#getOther()
	 * @see #getMonthCronType()
	 * @generated
	 */
	EAttribute getMonthCronType_Other();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.PurgeType <em>PurgeType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>PurgeType</em>'.
	 * @see com.torrimex.quartz.cron.PurgeType
	 * @generated
	 */
	EClass getPurgeType();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.PurgeType#getStatus <em>Status</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Status</em>'.
	 * @see com.torrimex.quartz.cron.PurgeType#getStatus()
	 * @see #getPurgeType()
	 * @generated
	 */
	EAttribute getPurgeType_Status();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.PurgeType#getSessions <em>Sessions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Sessions</em>'.
	 * @see com.torrimex.quartz.cron.PurgeType#getSessions()
	 * @see #getPurgeType()
	 * @generated
	 */
	EAttribute getPurgeType_Sessions();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.PurgeType#getRuntimeParameter <em>RuntimeParameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>RuntimeParameter</em>'.
	 * @see com.torrimex.quartz.cron.PurgeType#getRuntimeParameter()
	 * @see #getPurgeType()
	 * @generated
	 */
	EReference getPurgeType_RuntimeParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.PurgeType#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.torrimex.quartz.cron.PurgeType#getName()
	 * @see #getPurgeType()
	 * @generated
	 */
	EAttribute getPurgeType_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.PurgeType#getNumberToKeep <em>NumberToKeep</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>NumberToKeep</em>'.
	 * @see com.torrimex.quartz.cron.PurgeType#getNumberToKeep()
	 * @see #getPurgeType()
	 * @generated
	 */
	EAttribute getPurgeType_NumberToKeep();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.PurgeType#getPurgeUnit <em>PurgeUnit</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>PurgeUnit</em>'.
	 * @see com.torrimex.quartz.cron.PurgeType#getPurgeUnit()
	 * @see #getPurgeType()
	 * @generated
	 */
	EAttribute getPurgeType_PurgeUnit();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.QuartzType <em>QuartzType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>QuartzType</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType
	 * @generated
	 */
	EClass getQuartzType();

	/**
	 * Returns the meta object for the reference '{@link com.torrimex.quartz.cron.QuartzType#getTrigger <em>Trigger</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Trigger</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getTrigger()
	 * @see #getQuartzType()
	 * @generated
	 */
	EReference getQuartzType_Trigger();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.QuartzType#getEnd <em>End</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>End</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getEnd()
	 * @see #getQuartzType()
	 * @generated
	 */
	EAttribute getQuartzType_End();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.QuartzType#getJobName <em>JobName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>JobName</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getJobName()
	 * @see #getQuartzType()
	 * @generated
	 */
	EAttribute getQuartzType_JobName();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.QuartzType#getLastExecution <em>LastExecution</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>LastExecution</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getLastExecution()
	 * @see #getQuartzType()
	 * @generated
	 */
	EAttribute getQuartzType_LastExecution();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.QuartzType#getNextExecution <em>NextExecution</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>NextExecution</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getNextExecution()
	 * @see #getQuartzType()
	 * @generated
	 */
	EAttribute getQuartzType_NextExecution();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.QuartzType#getScheduleName <em>ScheduleName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>ScheduleName</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getScheduleName()
	 * @see #getQuartzType()
	 * @generated
	 */
	EAttribute getQuartzType_ScheduleName();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.QuartzType#getStart <em>Start</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getStart()
	 * @see #getQuartzType()
	 * @generated
	 */
	EAttribute getQuartzType_Start();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.QuartzType#getState <em>State</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>State</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getState()
	 * @see #getQuartzType()
	 * @generated
	 */
	EAttribute getQuartzType_State();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.QuartzType#getTriggerName <em>TriggerName</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>TriggerName</em>'.
	 * @see com.torrimex.quartz.cron.QuartzType#getTriggerName()
	 * @see #getQuartzType()
	 * @generated
	 */
	EAttribute getQuartzType_TriggerName();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.RuntimeParameter <em>RuntimeParameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>RuntimeParameter</em>'.
	 * @see com.torrimex.quartz.cron.RuntimeParameter
	 * @generated
	 */
	EClass getRuntimeParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.RuntimeParameter#getHost <em>Host</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Host</em>'.
	 * @see com.torrimex.quartz.cron.RuntimeParameter#getHost()
	 * @see #getRuntimeParameter()
	 * @generated
	 */
	EAttribute getRuntimeParameter_Host();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.RuntimeParameter#getPort <em>Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Port</em>'.
	 * @see com.torrimex.quartz.cron.RuntimeParameter#getPort()
	 * @see #getRuntimeParameter()
	 * @generated
	 */
	EAttribute getRuntimeParameter_Port();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.ScheduleParameter <em>ScheduleParameter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>ScheduleParameter</em>'.
	 * @see com.torrimex.quartz.cron.ScheduleParameter
	 * @generated
	 */
	EClass getScheduleParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.ScheduleParameter#isIsEnabled <em>IsEnabled</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>IsEnabled</em>'.
	 * @see com.torrimex.quartz.cron.ScheduleParameter#isIsEnabled()
	 * @see #getScheduleParameter()
	 * @generated
	 */
	EAttribute getScheduleParameter_IsEnabled();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.ScheduleParameter#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.torrimex.quartz.cron.ScheduleParameter#getName()
	 * @see #getScheduleParameter()
	 * @generated
	 */
	EAttribute getScheduleParameter_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.ScheduleParameter#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.torrimex.quartz.cron.ScheduleParameter#getValue()
	 * @see #getScheduleParameter()
	 * @generated
	 */
	EAttribute getScheduleParameter_Value();

	/**
	 * Returns the meta object for class '{@link com.torrimex.quartz.cron.Trigger <em>Trigger</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Trigger</em>'.
	 * @see com.torrimex.quartz.cron.Trigger
	 * @generated
	 */
	EClass getTrigger();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.quartz.cron.Trigger#getTriggerType <em>TriggerType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>TriggerType</em>'.
	 * @see com.torrimex.quartz.cron.Trigger#getTriggerType()
	 * @see #getTrigger()
	 * @generated
	 */
	EAttribute getTrigger_TriggerType();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.BasicCronTypeMode <em>BasicCronTypeMode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>BasicCronTypeMode</em>'.
	 * @see com.torrimex.quartz.cron.BasicCronTypeMode
	 * @generated
	 */
	EEnum getBasicCronTypeMode();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.CronDayOfMonth <em>CronDayOfMonth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>CronDayOfMonth</em>'.
	 * @see com.torrimex.quartz.cron.CronDayOfMonth
	 * @generated
	 */
	EEnum getCronDayOfMonth();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.Day <em>Day</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Day</em>'.
	 * @see com.torrimex.quartz.cron.Day
	 * @generated
	 */
	EEnum getDay();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.DayCronTypeMode <em>DayCronTypeMode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>DayCronTypeMode</em>'.
	 * @see com.torrimex.quartz.cron.DayCronTypeMode
	 * @generated
	 */
	EEnum getDayCronTypeMode();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.DayOfMonthMode <em>DayOfMonthMode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>DayOfMonthMode</em>'.
	 * @see com.torrimex.quartz.cron.DayOfMonthMode
	 * @generated
	 */
	EEnum getDayOfMonthMode();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.DayOfWeekMode <em>DayOfWeekMode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>DayOfWeekMode</em>'.
	 * @see com.torrimex.quartz.cron.DayOfWeekMode
	 * @generated
	 */
	EEnum getDayOfWeekMode();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.ExecType <em>ExecType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>ExecType</em>'.
	 * @see com.torrimex.quartz.cron.ExecType
	 * @generated
	 */
	EEnum getExecType();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.IntervalUnit <em>IntervalUnit</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>IntervalUnit</em>'.
	 * @see com.torrimex.quartz.cron.IntervalUnit
	 * @generated
	 */
	EEnum getIntervalUnit();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.Month <em>Month</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Month</em>'.
	 * @see com.torrimex.quartz.cron.Month
	 * @generated
	 */
	EEnum getMonth();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.MonthCronTypeMode <em>MonthCronTypeMode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>MonthCronTypeMode</em>'.
	 * @see com.torrimex.quartz.cron.MonthCronTypeMode
	 * @generated
	 */
	EEnum getMonthCronTypeMode();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.PurgeUnit <em>PurgeUnit</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>PurgeUnit</em>'.
	 * @see com.torrimex.quartz.cron.PurgeUnit
	 * @generated
	 */
	EEnum getPurgeUnit();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.RuntimeStatus <em>RuntimeStatus</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>RuntimeStatus</em>'.
	 * @see com.torrimex.quartz.cron.RuntimeStatus
	 * @generated
	 */
	EEnum getRuntimeStatus();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.TriggerState <em>TriggerState</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>TriggerState</em>'.
	 * @see com.torrimex.quartz.cron.TriggerState
	 * @generated
	 */
	EEnum getTriggerState();

	/**
	 * Returns the meta object for enum '{@link com.torrimex.quartz.cron.TriggerType <em>TriggerType</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>TriggerType</em>'.
	 * @see com.torrimex.quartz.cron.TriggerType
	 * @generated
	 */
	EEnum getTriggerType();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.BasicCronTypeMode <em>BasicCronTypeModeObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>BasicCronTypeModeObject</em>'.
	 * @generated
	 */
	EDataType getBasicCronTypeModeObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.CronDayOfMonth <em>CronDayOfMonthObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>CronDayOfMonthObject</em>'.
	 * @generated
	 */
	EDataType getCronDayOfMonthObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.DayCronTypeMode <em>DayCronTypeModeObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>DayCronTypeModeObject</em>'.
	 * @generated
	 */
	EDataType getDayCronTypeModeObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.Day <em>DayObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>DayObject</em>'.
	 * @generated
	 */
	EDataType getDayObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.DayOfMonthMode <em>DayOfMonthModeObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>DayOfMonthModeObject</em>'.
	 * @generated
	 */
	EDataType getDayOfMonthModeObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.DayOfWeekMode <em>DayOfWeekModeObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>DayOfWeekModeObject</em>'.
	 * @generated
	 */
	EDataType getDayOfWeekModeObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.ExecType <em>ExecTypeObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>ExecTypeObject</em>'.
	 * @generated
	 */
	EDataType getExecTypeObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.IntervalUnit <em>IntervalUnitObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>IntervalUnitObject</em>'.
	 * @generated
	 */
	EDataType getIntervalUnitObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.MonthCronTypeMode <em>MonthCronTypeModeObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>MonthCronTypeModeObject</em>'.
	 * @generated
	 */
	EDataType getMonthCronTypeModeObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.Month <em>MonthObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>MonthObject</em>'.
	 * @generated
	 */
	EDataType getMonthObject();

	/**
	 * Returns the meta object for data type '{@link java.lang.String <em>Other</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Other</em>'.
	 * @generated
	 */
	EDataType getOther();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.PurgeUnit <em>PurgeUnitObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>PurgeUnitObject</em>'.
	 * @generated
	 */
	EDataType getPurgeUnitObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.RuntimeStatus <em>RuntimeStatusObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>RuntimeStatusObject</em>'.
	 * @generated
	 */
	EDataType getRuntimeStatusObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.TriggerState <em>TriggerStateObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TriggerStateObject</em>'.
	 * @generated
	 */
	EDataType getTriggerStateObject();

	/**
	 * Returns the meta object for data type '{@link com.torrimex.quartz.cron.TriggerType <em>TriggerTypeObject</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TriggerTypeObject</em>'.
	 * @generated
	 */
	EDataType getTriggerTypeObject();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	CronFactory getCronFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.BasicCronTypeImpl <em>BasicCronType</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass BASIC_CRON_TYPE = eINSTANCE.getBasicCronType();

		/**
		 * The meta object literal for the '<em><b>End</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASIC_CRON_TYPE__END = eINSTANCE.getBasicCronType_End();

		/**
		 * The meta object literal for the '<em><b>Every</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASIC_CRON_TYPE__EVERY = eINSTANCE.getBasicCronType_Every();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASIC_CRON_TYPE__ID = eINSTANCE.getBasicCronType_Id();

		/**
		 * The meta object literal for the '<em><b>Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASIC_CRON_TYPE__MODE = eINSTANCE.getBasicCronType_Mode();

		/**
		 * The meta object literal for the '<em><b>Other</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASIC_CRON_TYPE__OTHER = eINSTANCE.getBasicCronType_Other();

		/**
		 * The meta object literal for the '<em><b>Start</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASIC_CRON_TYPE__START = eINSTANCE.getBasicCronType_Start();

		/**
		 * The meta object literal for the '<em><b>ListValues</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASIC_CRON_TYPE__LIST_VALUES = eINSTANCE.getBasicCronType_ListValues();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.CronDayImpl <em>CronDay</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass CRON_DAY = eINSTANCE.getCronDay();

		/**
		 * The meta object literal for the '<em><b>DayOfMonth</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY__DAY_OF_MONTH = eINSTANCE.getCronDay_DayOfMonth();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY__ID = eINSTANCE.getCronDay_Id();

		/**
		 * The meta object literal for the '<em><b>Weeksday</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY__WEEKSDAY = eINSTANCE.getCronDay_Weeksday();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.CronDayOfWeekImpl <em>CronDayOfWeek</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass CRON_DAY_OF_WEEK = eINSTANCE.getCronDayOfWeek();

		/**
		 * The meta object literal for the '<em><b>DayOfWeek</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY_OF_WEEK__DAY_OF_WEEK = eINSTANCE.getCronDayOfWeek_DayOfWeek();

		/**
		 * The meta object literal for the '<em><b>FifthDayOfMonth</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY_OF_WEEK__FIFTH_DAY_OF_MONTH = eINSTANCE.getCronDayOfWeek_FifthDayOfMonth();

		/**
		 * The meta object literal for the '<em><b>FirstDayOfMonth</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY_OF_WEEK__FIRST_DAY_OF_MONTH = eINSTANCE.getCronDayOfWeek_FirstDayOfMonth();

		/**
		 * The meta object literal for the '<em><b>FourthDayOfMonth</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY_OF_WEEK__FOURTH_DAY_OF_MONTH = eINSTANCE.getCronDayOfWeek_FourthDayOfMonth();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY_OF_WEEK__ID = eINSTANCE.getCronDayOfWeek_Id();

		/**
		 * The meta object literal for the '<em><b>LastDayOfMonth</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY_OF_WEEK__LAST_DAY_OF_MONTH = eINSTANCE.getCronDayOfWeek_LastDayOfMonth();

		/**
		 * The meta object literal for the '<em><b>SecondDayOfMonth</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY_OF_WEEK__SECOND_DAY_OF_MONTH = eINSTANCE.getCronDayOfWeek_SecondDayOfMonth();

		/**
		 * The meta object literal for the '<em><b>ThirdDayOfMonth</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_DAY_OF_WEEK__THIRD_DAY_OF_MONTH = eINSTANCE.getCronDayOfWeek_ThirdDayOfMonth();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.CronTriggerImpl <em>CronTrigger</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass CRON_TRIGGER = eINSTANCE.getCronTrigger();

		/**
		 * The meta object literal for the '<em><b>Second</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference CRON_TRIGGER__SECOND = eINSTANCE.getCronTrigger_Second();

		/**
		 * The meta object literal for the '<em><b>Minute</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference CRON_TRIGGER__MINUTE = eINSTANCE.getCronTrigger_Minute();

		/**
		 * The meta object literal for the '<em><b>Hour</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference CRON_TRIGGER__HOUR = eINSTANCE.getCronTrigger_Hour();

		/**
		 * The meta object literal for the '<em><b>Day</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference CRON_TRIGGER__DAY = eINSTANCE.getCronTrigger_Day();

		/**
		 * The meta object literal for the '<em><b>Month</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference CRON_TRIGGER__MONTH = eINSTANCE.getCronTrigger_Month();

		/**
		 * The meta object literal for the '<em><b>Year</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference CRON_TRIGGER__YEAR = eINSTANCE.getCronTrigger_Year();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CRON_TRIGGER__ID = eINSTANCE.getCronTrigger_Id();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.DailyIntervalTriggerImpl <em>DailyIntervalTrigger</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass DAILY_INTERVAL_TRIGGER = eINSTANCE.getDailyIntervalTrigger();

		/**
		 * The meta object literal for the '<em><b>DayOfWeek</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAILY_INTERVAL_TRIGGER__DAY_OF_WEEK = eINSTANCE.getDailyIntervalTrigger_DayOfWeek();

		/**
		 * The meta object literal for the '<em><b>RuntimeParameter</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DAILY_INTERVAL_TRIGGER__RUNTIME_PARAMETER = eINSTANCE.getDailyIntervalTrigger_RuntimeParameter();

		/**
		 * The meta object literal for the '<em><b>EndTimeOfDay</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAILY_INTERVAL_TRIGGER__END_TIME_OF_DAY = eINSTANCE.getDailyIntervalTrigger_EndTimeOfDay();

		/**
		 * The meta object literal for the '<em><b>Interval</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAILY_INTERVAL_TRIGGER__INTERVAL = eINSTANCE.getDailyIntervalTrigger_Interval();

		/**
		 * The meta object literal for the '<em><b>IntervalUnit</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAILY_INTERVAL_TRIGGER__INTERVAL_UNIT = eINSTANCE.getDailyIntervalTrigger_IntervalUnit();

		/**
		 * The meta object literal for the '<em><b>StartTimeOfDay</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAILY_INTERVAL_TRIGGER__START_TIME_OF_DAY = eINSTANCE.getDailyIntervalTrigger_StartTimeOfDay();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.DayCronTypeImpl <em>DayCronType</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass DAY_CRON_TYPE = eINSTANCE.getDayCronType();

		/**
		 * The meta object literal for the '<em><b>DayOfWeek</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DAY_CRON_TYPE__DAY_OF_WEEK = eINSTANCE.getDayCronType_DayOfWeek();

		/**
		 * The meta object literal for the '<em><b>DayOfMonth</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DAY_CRON_TYPE__DAY_OF_MONTH = eINSTANCE.getDayCronType_DayOfMonth();

		/**
		 * The meta object literal for the '<em><b>End</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_CRON_TYPE__END = eINSTANCE.getDayCronType_End();

		/**
		 * The meta object literal for the '<em><b>Every</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_CRON_TYPE__EVERY = eINSTANCE.getDayCronType_Every();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_CRON_TYPE__ID = eINSTANCE.getDayCronType_Id();

		/**
		 * The meta object literal for the '<em><b>Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_CRON_TYPE__MODE = eINSTANCE.getDayCronType_Mode();

		/**
		 * The meta object literal for the '<em><b>Other</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_CRON_TYPE__OTHER = eINSTANCE.getDayCronType_Other();

		/**
		 * The meta object literal for the '<em><b>Start</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_CRON_TYPE__START = eINSTANCE.getDayCronType_Start();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.DayOfMonthImpl <em>DayOfMonth</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass DAY_OF_MONTH = eINSTANCE.getDayOfMonth();

		/**
		 * The meta object literal for the '<em><b>Day</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DAY_OF_MONTH__DAY = eINSTANCE.getDayOfMonth_Day();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_OF_MONTH__ID = eINSTANCE.getDayOfMonth_Id();

		/**
		 * The meta object literal for the '<em><b>Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_OF_MONTH__MODE = eINSTANCE.getDayOfMonth_Mode();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.DayOfWeekImpl <em>DayOfWeek</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass DAY_OF_WEEK = eINSTANCE.getDayOfWeek();

		/**
		 * The meta object literal for the '<em><b>Day</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DAY_OF_WEEK__DAY = eINSTANCE.getDayOfWeek_Day();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_OF_WEEK__ID = eINSTANCE.getDayOfWeek_Id();

		/**
		 * The meta object literal for the '<em><b>Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DAY_OF_WEEK__MODE = eINSTANCE.getDayOfWeek_Mode();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.DeliveryTypeImpl <em>DeliveryType</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass DELIVERY_TYPE = eINSTANCE.getDeliveryType();

		/**
		 * The meta object literal for the '<em><b>Parameter</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DELIVERY_TYPE__PARAMETER = eINSTANCE.getDeliveryType_Parameter();

		/**
		 * The meta object literal for the '<em><b>RuntimeParameter</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DELIVERY_TYPE__RUNTIME_PARAMETER = eINSTANCE.getDeliveryType_RuntimeParameter();

		/**
		 * The meta object literal for the '<em><b>ExecutionType</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DELIVERY_TYPE__EXECUTION_TYPE = eINSTANCE.getDeliveryType_ExecutionType();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DELIVERY_TYPE__NAME = eINSTANCE.getDeliveryType_Name();

		/**
		 * The meta object literal for the '<em><b>SelectedConfiguration</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DELIVERY_TYPE__SELECTED_CONFIGURATION = eINSTANCE.getDeliveryType_SelectedConfiguration();

		/**
		 * The meta object literal for the '<em><b>SessionName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DELIVERY_TYPE__SESSION_NAME = eINSTANCE.getDeliveryType_SessionName();

		/**
		 * The meta object literal for the '<em><b>LogLevel</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DELIVERY_TYPE__LOG_LEVEL = eINSTANCE.getDeliveryType_LogLevel();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.DocumentRootImpl <em>DocumentRoot</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		/**
		 * The meta object literal for the '<em><b>XMLNSPrefixMap</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		/**
		 * The meta object literal for the '<em><b>XSISchemaLocation</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		/**
		 * The meta object literal for the '<em><b>DeliverySchedule</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__DELIVERY_SCHEDULE = eINSTANCE.getDocumentRoot_DeliverySchedule();

		/**
		 * The meta object literal for the '<em><b>PurgeSchedule</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__PURGE_SCHEDULE = eINSTANCE.getDocumentRoot_PurgeSchedule();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.MonthCronTypeImpl <em>MonthCronType</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass MONTH_CRON_TYPE = eINSTANCE.getMonthCronType();

		/**
		 * The meta object literal for the '<em><b>Month</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONTH_CRON_TYPE__MONTH = eINSTANCE.getMonthCronType_Month();

		/**
		 * The meta object literal for the '<em><b>Every</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONTH_CRON_TYPE__EVERY = eINSTANCE.getMonthCronType_Every();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONTH_CRON_TYPE__ID = eINSTANCE.getMonthCronType_Id();

		/**
		 * The meta object literal for the '<em><b>Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONTH_CRON_TYPE__MODE = eINSTANCE.getMonthCronType_Mode();

		/**
		 * The meta object literal for the '<em><b>Other</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONTH_CRON_TYPE__OTHER = eINSTANCE.getMonthCronType_Other();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.PurgeTypeImpl <em>PurgeType</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass PURGE_TYPE = eINSTANCE.getPurgeType();

		/**
		 * The meta object literal for the '<em><b>Status</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PURGE_TYPE__STATUS = eINSTANCE.getPurgeType_Status();

		/**
		 * The meta object literal for the '<em><b>Sessions</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PURGE_TYPE__SESSIONS = eINSTANCE.getPurgeType_Sessions();

		/**
		 * The meta object literal for the '<em><b>RuntimeParameter</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PURGE_TYPE__RUNTIME_PARAMETER = eINSTANCE.getPurgeType_RuntimeParameter();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PURGE_TYPE__NAME = eINSTANCE.getPurgeType_Name();

		/**
		 * The meta object literal for the '<em><b>NumberToKeep</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PURGE_TYPE__NUMBER_TO_KEEP = eINSTANCE.getPurgeType_NumberToKeep();

		/**
		 * The meta object literal for the '<em><b>PurgeUnit</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PURGE_TYPE__PURGE_UNIT = eINSTANCE.getPurgeType_PurgeUnit();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.QuartzTypeImpl <em>QuartzType</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass QUARTZ_TYPE = eINSTANCE.getQuartzType();

		/**
		 * The meta object literal for the '<em><b>Trigger</b></em>' reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference QUARTZ_TYPE__TRIGGER = eINSTANCE.getQuartzType_Trigger();

		/**
		 * The meta object literal for the '<em><b>End</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUARTZ_TYPE__END = eINSTANCE.getQuartzType_End();

		/**
		 * The meta object literal for the '<em><b>JobName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUARTZ_TYPE__JOB_NAME = eINSTANCE.getQuartzType_JobName();

		/**
		 * The meta object literal for the '<em><b>LastExecution</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUARTZ_TYPE__LAST_EXECUTION = eINSTANCE.getQuartzType_LastExecution();

		/**
		 * The meta object literal for the '<em><b>NextExecution</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUARTZ_TYPE__NEXT_EXECUTION = eINSTANCE.getQuartzType_NextExecution();

		/**
		 * The meta object literal for the '<em><b>ScheduleName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUARTZ_TYPE__SCHEDULE_NAME = eINSTANCE.getQuartzType_ScheduleName();

		/**
		 * The meta object literal for the '<em><b>Start</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUARTZ_TYPE__START = eINSTANCE.getQuartzType_Start();

		/**
		 * The meta object literal for the '<em><b>State</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUARTZ_TYPE__STATE = eINSTANCE.getQuartzType_State();

		/**
		 * The meta object literal for the '<em><b>TriggerName</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute QUARTZ_TYPE__TRIGGER_NAME = eINSTANCE.getQuartzType_TriggerName();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.RuntimeParameterImpl <em>RuntimeParameter</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass RUNTIME_PARAMETER = eINSTANCE.getRuntimeParameter();

		/**
		 * The meta object literal for the '<em><b>Host</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RUNTIME_PARAMETER__HOST = eINSTANCE.getRuntimeParameter_Host();

		/**
		 * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute RUNTIME_PARAMETER__PORT = eINSTANCE.getRuntimeParameter_Port();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.ScheduleParameterImpl <em>ScheduleParameter</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass SCHEDULE_PARAMETER = eINSTANCE.getScheduleParameter();

		/**
		 * The meta object literal for the '<em><b>IsEnabled</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SCHEDULE_PARAMETER__IS_ENABLED = eINSTANCE.getScheduleParameter_IsEnabled();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SCHEDULE_PARAMETER__NAME = eINSTANCE.getScheduleParameter_Name();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SCHEDULE_PARAMETER__VALUE = eINSTANCE.getScheduleParameter_Value();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.impl.TriggerImpl <em>Trigger</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EClass TRIGGER = eINSTANCE.getTrigger();

		/**
		 * The meta object literal for the '<em><b>TriggerType</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRIGGER__TRIGGER_TYPE = eINSTANCE.getTrigger_TriggerType();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.BasicCronTypeMode <em>BasicCronTypeMode</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum BASIC_CRON_TYPE_MODE = eINSTANCE.getBasicCronTypeMode();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.CronDayOfMonth <em>CronDayOfMonth</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum CRON_DAY_OF_MONTH = eINSTANCE.getCronDayOfMonth();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.Day <em>Day</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum DAY = eINSTANCE.getDay();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.DayCronTypeMode <em>DayCronTypeMode</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum DAY_CRON_TYPE_MODE = eINSTANCE.getDayCronTypeMode();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.DayOfMonthMode <em>DayOfMonthMode</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum DAY_OF_MONTH_MODE = eINSTANCE.getDayOfMonthMode();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.DayOfWeekMode <em>DayOfWeekMode</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum DAY_OF_WEEK_MODE = eINSTANCE.getDayOfWeekMode();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.ExecType <em>ExecType</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum EXEC_TYPE = eINSTANCE.getExecType();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.IntervalUnit <em>IntervalUnit</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum INTERVAL_UNIT = eINSTANCE.getIntervalUnit();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.Month <em>Month</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum MONTH = eINSTANCE.getMonth();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.MonthCronTypeMode <em>MonthCronTypeMode</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum MONTH_CRON_TYPE_MODE = eINSTANCE.getMonthCronTypeMode();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.PurgeUnit <em>PurgeUnit</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum PURGE_UNIT = eINSTANCE.getPurgeUnit();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.RuntimeStatus <em>RuntimeStatus</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum RUNTIME_STATUS = eINSTANCE.getRuntimeStatus();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.TriggerState <em>TriggerState</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum TRIGGER_STATE = eINSTANCE.getTriggerState();

		/**
		 * The meta object literal for the '{@link com.torrimex.quartz.cron.TriggerType <em>TriggerType</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EEnum TRIGGER_TYPE = eINSTANCE.getTriggerType();

		/**
		 * The meta object literal for the '<em>BasicCronTypeModeObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType BASIC_CRON_TYPE_MODE_OBJECT = eINSTANCE.getBasicCronTypeModeObject();

		/**
		 * The meta object literal for the '<em>CronDayOfMonthObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType CRON_DAY_OF_MONTH_OBJECT = eINSTANCE.getCronDayOfMonthObject();

		/**
		 * The meta object literal for the '<em>DayCronTypeModeObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType DAY_CRON_TYPE_MODE_OBJECT = eINSTANCE.getDayCronTypeModeObject();

		/**
		 * The meta object literal for the '<em>DayObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType DAY_OBJECT = eINSTANCE.getDayObject();

		/**
		 * The meta object literal for the '<em>DayOfMonthModeObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType DAY_OF_MONTH_MODE_OBJECT = eINSTANCE.getDayOfMonthModeObject();

		/**
		 * The meta object literal for the '<em>DayOfWeekModeObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType DAY_OF_WEEK_MODE_OBJECT = eINSTANCE.getDayOfWeekModeObject();

		/**
		 * The meta object literal for the '<em>ExecTypeObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType EXEC_TYPE_OBJECT = eINSTANCE.getExecTypeObject();

		/**
		 * The meta object literal for the '<em>IntervalUnitObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType INTERVAL_UNIT_OBJECT = eINSTANCE.getIntervalUnitObject();

		/**
		 * The meta object literal for the '<em>MonthCronTypeModeObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType MONTH_CRON_TYPE_MODE_OBJECT = eINSTANCE.getMonthCronTypeModeObject();

		/**
		 * The meta object literal for the '<em>MonthObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType MONTH_OBJECT = eINSTANCE.getMonthObject();

		/**
		 * The meta object literal for the '<em>Other</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType OTHER = eINSTANCE.getOther();

		/**
		 * The meta object literal for the '<em>PurgeUnitObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType PURGE_UNIT_OBJECT = eINSTANCE.getPurgeUnitObject();

		/**
		 * The meta object literal for the '<em>RuntimeStatusObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType RUNTIME_STATUS_OBJECT = eINSTANCE.getRuntimeStatusObject();

		/**
		 * The meta object literal for the '<em>TriggerStateObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType TRIGGER_STATE_OBJECT = eINSTANCE.getTriggerStateObject();

		/**
		 * The meta object literal for the '<em>TriggerTypeObject</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EDataType TRIGGER_TYPE_OBJECT = eINSTANCE.getTriggerTypeObject();
	}

} //CronPackage
