/*
 * Builds, registers and exposes the Ecore metamodel for cron-style schedule documents: sixteen
 * classes, fourteen enums and fifteen data types, with their features, supertypes and XML mapping.
 * The static init() makes the single instance and runs two phases on it. createPackageContents
 * makes the empty classifiers and features with their numeric IDs. initializePackageContents names
 * and types them, links supertypes, adds enum literals and then attaches XML metadata annotations.
 * The phases must run in that order: the feature accessors look features up by position in each
 * class's own feature list, and the second phase reaches every feature through those accessors.
 * Each classifier is cached in a private field that stays null until the first phase has run.
 */
package com.torrimex.quartz.cron.impl;

import com.torrimex.quartz.cron.BasicCronType;
import com.torrimex.quartz.cron.BasicCronTypeMode;
import com.torrimex.quartz.cron.CronDay;
import com.torrimex.quartz.cron.CronDayOfMonth;
import com.torrimex.quartz.cron.CronDayOfWeek;
import com.torrimex.quartz.cron.CronFactory;
import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.DailyIntervalTrigger;
import com.torrimex.quartz.cron.Day;
import com.torrimex.quartz.cron.DayCronType;
import com.torrimex.quartz.cron.DayCronTypeMode;
import com.torrimex.quartz.cron.DayOfMonth;
import com.torrimex.quartz.cron.DayOfMonthMode;
import com.torrimex.quartz.cron.DayOfWeek;
import com.torrimex.quartz.cron.DayOfWeekMode;
import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.DocumentRoot;
import com.torrimex.quartz.cron.ExecType;
import com.torrimex.quartz.cron.IntervalUnit;
import com.torrimex.quartz.cron.Month;
import com.torrimex.quartz.cron.MonthCronType;
import com.torrimex.quartz.cron.MonthCronTypeMode;
import com.torrimex.quartz.cron.PurgeType;
import com.torrimex.quartz.cron.PurgeUnit;
import com.torrimex.quartz.cron.QuartzType;
import com.torrimex.quartz.cron.RuntimeParameter;
import com.torrimex.quartz.cron.RuntimeStatus;
import com.torrimex.quartz.cron.ScheduleParameter;
import com.torrimex.quartz.cron.Trigger;
import com.torrimex.quartz.cron.TriggerState;
import com.torrimex.quartz.cron.TriggerType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Extends the library's EPackageImpl, which supplies the createEClass, initEAttribute,
 * addAnnotation and similar helpers used below; the CronPackage interface is what callers see,
 * while this class holds the building steps and the cached metadata objects.
 */
public class CronPackageImpl extends EPackageImpl implements CronPackage {
	/**
	 * One cached EClass per modelled class, in the same order as their classifier IDs 0 to 15
	 * assigned in createPackageContents; every getter below returns one of these fields directly,
	 * so any getter called before the first build phase returns null.
	 */
	private EClass basicCronTypeEClass = null;
	private EClass cronDayEClass = null;
	private EClass cronDayOfWeekEClass = null;
	private EClass cronTriggerEClass = null;
	private EClass dailyIntervalTriggerEClass = null;
	private EClass dayCronTypeEClass = null;
	private EClass dayOfMonthEClass = null;
	private EClass dayOfWeekEClass = null;
	private EClass deliveryTypeEClass = null;
	private EClass documentRootEClass = null;
	private EClass monthCronTypeEClass = null;
	private EClass purgeTypeEClass = null;
	private EClass quartzTypeEClass = null;
	private EClass runtimeParameterEClass = null;
	private EClass scheduleParameterEClass = null;
	private EClass triggerEClass = null;

	/**
	 * Cached enum classifiers, given classifier IDs 16 to 29 in this order, which continues the
	 * numbering straight after the last class ID of 15; their literals are only filled in during
	 * initializePackageContents.
	 */
	private EEnum basicCronTypeModeEEnum = null;
	private EEnum cronDayOfMonthEEnum = null;
	private EEnum dayEEnum = null;
	private EEnum dayCronTypeModeEEnum = null;
	private EEnum dayOfMonthModeEEnum = null;
	private EEnum dayOfWeekModeEEnum = null;
	private EEnum execTypeEEnum = null;
	private EEnum intervalUnitEEnum = null;
	private EEnum monthEEnum = null;
	private EEnum monthCronTypeModeEEnum = null;
	private EEnum purgeUnitEEnum = null;
	private EEnum runtimeStatusEEnum = null;
	private EEnum triggerStateEEnum = null;
	private EEnum triggerTypeEEnum = null;

	/**
	 * Cached data types, given classifier IDs 30 to 44 in this order; all but otherEDataType have
	 * an enum as instance class, and their annotations later name that enum as base type.
	 */
	private EDataType basicCronTypeModeObjectEDataType = null;
	private EDataType cronDayOfMonthObjectEDataType = null;
	private EDataType dayCronTypeModeObjectEDataType = null;
	private EDataType dayObjectEDataType = null;
	private EDataType dayOfMonthModeObjectEDataType = null;
	private EDataType dayOfWeekModeObjectEDataType = null;
	private EDataType execTypeObjectEDataType = null;
	private EDataType intervalUnitObjectEDataType = null;
	private EDataType monthCronTypeModeObjectEDataType = null;
	private EDataType monthObjectEDataType = null;
	/**
	 * The one data type here whose instance class is plain String rather than an enum; the three
	 * mode-bearing classes use it for their "other" attribute.
	 */
	private EDataType otherEDataType = null;
	private EDataType purgeUnitObjectEDataType = null;
	private EDataType runtimeStatusObjectEDataType = null;
	private EDataType triggerStateObjectEDataType = null;
	private EDataType triggerTypeObjectEDataType = null;

	/**
	 * Private so that init() is the only place an instance is made; the superclass constructor
	 * receives the namespace URI and the factory instance that getCronFactory later casts back.
	 */
	private CronPackageImpl() {
		super("http://www.torrimex.com/quartz/cron", CronFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every call to init(); once true, init() stops building and only looks
	 * the package up in the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package, building it on first use. The build reuses an instance
	 * already sitting in the registry if it is of this class, otherwise constructs one, then runs
	 * both build phases, freezes the result and stores it in the global registry under its
	 * namespace URI.
	 */
	public static CronPackage init() {
		// Fast path for every call after the first; it trusts that the first call finished by
		// putting the built package into the registry, and returns whatever the registry now holds
		// under the URI.
		if (isInited)
			return (CronPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.torrimex.com/quartz/cron");

		// Uses get rather than getEPackage so that a non-package registry entry is read as it is
		// without being resolved; only an existing instance of this exact class is kept, and any
		// other entry leads to a fresh instance.
		Object registeredCronPackage = EPackage.Registry.INSTANCE.get("http://www.torrimex.com/quartz/cron");
		CronPackageImpl theCronPackage = registeredCronPackage instanceof CronPackageImpl
				? (CronPackageImpl) registeredCronPackage
				: new CronPackageImpl();

		// Set before the contents are built, so a nested init() call made while the phases run
		// takes the early return instead of starting a second build of the same package.
		isInited = true;

		// Touches the XML type package so it is loaded and registered first;
		// initializePackageContents fetches it from the global registry by its namespace URI and
		// takes the int, string, boolean, ID, time and dateTime types from it.
		XMLTypePackage.eINSTANCE.eClass();

		// First phase: allocates every classifier and feature; it must precede the next step,
		// whose accessors index into the feature lists this call fills.
		theCronPackage.createPackageContents();

		// Second phase: gives the objects from the first phase their names, types, bounds,
		// supertypes, literals and XML annotations.
		theCronPackage.initializePackageContents();

		// Marks the fully built package as frozen so that no later build step is expected; it is
		// called only after both phases have finished.
		theCronPackage.freeze();

		// Stores the finished instance under the namespace URI, replacing whatever entry was read
		// at the start, so the fast path above finds this object from now on.
		EPackage.Registry.INSTANCE.put("http://www.torrimex.com/quartz/cron", theCronPackage);
		return theCronPackage;
	}

	/**
	 * Like the other class, enum and data type getters, returns the cached field without building
	 * anything, so it is null until createPackageContents has run.
	 */
	public EClass getBasicCronType() {
		return basicCronTypeEClass;
	}

	/**
	 * Feature getters read the class's own feature list by position, which is the order of the
	 * create calls for that class, not the feature ID passed to them; moving a create call without
	 * moving the index here breaks the mapping, and putting a reference where an attribute is
	 * expected throws ClassCastException on this cast.
	 */
	public EAttribute getBasicCronType_End() {
		return (EAttribute) basicCronTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBasicCronType_Every() {
		return (EAttribute) basicCronTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBasicCronType_Id() {
		return (EAttribute) basicCronTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getBasicCronType_Mode() {
		return (EAttribute) basicCronTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getBasicCronType_Other() {
		return (EAttribute) basicCronTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getBasicCronType_Start() {
		return (EAttribute) basicCronTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6 holds the last attribute created for this class; it is declared later as an
	 * unbounded, unique list of ints.
	 */
	public EAttribute getBasicCronType_ListValues() {
		return (EAttribute) basicCronTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * CronDay features sit at positions 0 to 2 in creation order: the day-of-month value, the ID
	 * and the weekday flag.
	 */
	public EClass getCronDay() {
		return cronDayEClass;
	}

	public EAttribute getCronDay_DayOfMonth() {
		return (EAttribute) cronDayEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCronDay_Id() {
		return (EAttribute) cronDayEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the attribute at position 2; its name in the model is "weeksday", spelled as here,
	 * and the XML annotation uses the same spelling.
	 */
	public EAttribute getCronDay_Weeksday() {
		return (EAttribute) cronDayEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * CronDayOfWeek has eight attributes at positions 0 to 7: the required day value, five boolean
	 * week-of-month flags, and the ID at position 4, in the order they are created.
	 */
	public EClass getCronDayOfWeek() {
		return cronDayOfWeekEClass;
	}

	/**
	 * Position 0 holds the required attribute typed by the Day enum; the boolean flags follow,
	 * with the ID between the fourth-week and last-week flags.
	 */
	public EAttribute getCronDayOfWeek_DayOfWeek() {
		return (EAttribute) cronDayOfWeekEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCronDayOfWeek_FifthDayOfMonth() {
		return (EAttribute) cronDayOfWeekEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCronDayOfWeek_FirstDayOfMonth() {
		return (EAttribute) cronDayOfWeekEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCronDayOfWeek_FourthDayOfMonth() {
		return (EAttribute) cronDayOfWeekEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getCronDayOfWeek_Id() {
		return (EAttribute) cronDayOfWeekEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getCronDayOfWeek_LastDayOfMonth() {
		return (EAttribute) cronDayOfWeekEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getCronDayOfWeek_SecondDayOfMonth() {
		return (EAttribute) cronDayOfWeekEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getCronDayOfWeek_ThirdDayOfMonth() {
		return (EAttribute) cronDayOfWeekEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * CronTrigger's own six child references for second, minute, hour, day, month and year come
	 * first, at positions 0 to 5, and the ID attribute last at position 6; the inherited
	 * triggerType is not in this list.
	 */
	public EClass getCronTrigger() {
		return cronTriggerEClass;
	}

	/**
	 * Position 0 in CronTrigger's own list is the feature created with ID 1, because ID 0 belongs
	 * to the one feature inherited from Trigger; the position and the ID differ by exactly that
	 * one inherited feature.
	 */
	public EReference getCronTrigger_Second() {
		return (EReference) cronTriggerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCronTrigger_Minute() {
		return (EReference) cronTriggerEClass.getEStructuralFeatures().get(1);
	}

	public EReference getCronTrigger_Hour() {
		return (EReference) cronTriggerEClass.getEStructuralFeatures().get(2);
	}

	public EReference getCronTrigger_Day() {
		return (EReference) cronTriggerEClass.getEStructuralFeatures().get(3);
	}

	public EReference getCronTrigger_Month() {
		return (EReference) cronTriggerEClass.getEStructuralFeatures().get(4);
	}

	public EReference getCronTrigger_Year() {
		return (EReference) cronTriggerEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 6 is the only attribute CronTrigger declares itself, created after its six
	 * references.
	 */
	public EAttribute getCronTrigger_Id() {
		return (EAttribute) cronTriggerEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * DailyIntervalTrigger mixes kinds in its own list: attribute at 0, reference at 1, attributes
	 * at 2 to 5, matching the create calls that use IDs 1 to 6 after the inherited feature.
	 */
	public EClass getDailyIntervalTrigger() {
		return dailyIntervalTriggerEClass;
	}

	/**
	 * Position 0 is the day-of-week list, declared later with at least one and at most seven
	 * entries and with duplicates allowed.
	 */
	public EAttribute getDailyIntervalTrigger_DayOfWeek() {
		return (EAttribute) dailyIntervalTriggerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 is the only reference in this class's own list, so this is the getter that casts
	 * to EReference.
	 */
	public EReference getDailyIntervalTrigger_RuntimeParameter() {
		return (EReference) dailyIntervalTriggerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDailyIntervalTrigger_EndTimeOfDay() {
		return (EAttribute) dailyIntervalTriggerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDailyIntervalTrigger_Interval() {
		return (EAttribute) dailyIntervalTriggerEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDailyIntervalTrigger_IntervalUnit() {
		return (EAttribute) dailyIntervalTriggerEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDailyIntervalTrigger_StartTimeOfDay() {
		return (EAttribute) dailyIntervalTriggerEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * DayCronType lists its two child references first, at positions 0 and 1, then six attributes
	 * at positions 2 to 7.
	 */
	public EClass getDayCronType() {
		return dayCronTypeEClass;
	}

	/**
	 * Both references at positions 0 and 1 are declared required and containing, so a DayCronType
	 * owns exactly one day-of-week and one day-of-month child.
	 */
	public EReference getDayCronType_DayOfWeek() {
		return (EReference) dayCronTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDayCronType_DayOfMonth() {
		return (EReference) dayCronTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDayCronType_End() {
		return (EAttribute) dayCronTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDayCronType_Every() {
		return (EAttribute) dayCronTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDayCronType_Id() {
		return (EAttribute) dayCronTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDayCronType_Mode() {
		return (EAttribute) dayCronTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDayCronType_Other() {
		return (EAttribute) dayCronTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDayCronType_Start() {
		return (EAttribute) dayCronTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * DayOfMonth and DayOfWeek share one layout: a containing list of day entries at position 0,
	 * then the ID and the mode attributes at positions 1 and 2.
	 */
	public EClass getDayOfMonth() {
		return dayOfMonthEClass;
	}

	/**
	 * Position 0 is the reference to CronDay entries; it requires at least one entry and has no
	 * upper bound.
	 */
	public EReference getDayOfMonth_Day() {
		return (EReference) dayOfMonthEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDayOfMonth_Id() {
		return (EAttribute) dayOfMonthEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDayOfMonth_Mode() {
		return (EAttribute) dayOfMonthEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Same positions as DayOfMonth, but the day entries are CronDayOfWeek objects and the mode
	 * attribute is typed by DayOfWeekMode.
	 */
	public EClass getDayOfWeek() {
		return dayOfWeekEClass;
	}

	public EReference getDayOfWeek_Day() {
		return (EReference) dayOfWeekEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDayOfWeek_Id() {
		return (EAttribute) dayOfWeekEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDayOfWeek_Mode() {
		return (EAttribute) dayOfWeekEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * DeliveryType adds seven features after the nine it inherits from QuartzType; its own list
	 * holds references at positions 0 and 1 and attributes at 2 to 6.
	 */
	public EClass getDeliveryType() {
		return deliveryTypeEClass;
	}

	/**
	 * Position 0 is the feature created with ID 9: QuartzType owns IDs 0 to 8, so this subclass's
	 * own numbering starts at 9 while its list positions start at 0.
	 */
	public EReference getDeliveryType_Parameter() {
		return (EReference) deliveryTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDeliveryType_RuntimeParameter() {
		return (EReference) deliveryTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 is the first attribute after the two references; it is the required
	 * execution-type enum attribute.
	 */
	public EAttribute getDeliveryType_ExecutionType() {
		return (EAttribute) deliveryTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDeliveryType_Name() {
		return (EAttribute) deliveryTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDeliveryType_SelectedConfiguration() {
		return (EAttribute) deliveryTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDeliveryType_SessionName() {
		return (EAttribute) deliveryTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDeliveryType_LogLevel() {
		return (EAttribute) deliveryTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * The document root has a feature-map attribute at position 0, then four references; it stands
	 * for the XML document itself rather than for one schedule element.
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Position 0 is the mixed feature map, an unbounded, non-unique list of entries in document
	 * order that holds the document's content.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Position 2 holds the map of schema locations; it and the prefix map at position 1 are
	 * transient, so they are not saved as model content.
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Positions 3 and 4 are the two top-level schedule elements, deliverySchedule and
	 * purgeSchedule; both are declared transient, volatile and derived.
	 */
	public EReference getDocumentRoot_DeliverySchedule() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_PurgeSchedule() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * MonthCronType has five attributes at positions 0 to 4, starting with the month list; unlike
	 * BasicCronType it has no start or end attribute.
	 */
	public EClass getMonthCronType() {
		return monthCronTypeEClass;
	}

	/**
	 * Position 0 is the month list, declared with at least one entry, no upper bound and
	 * duplicates allowed.
	 */
	public EAttribute getMonthCronType_Month() {
		return (EAttribute) monthCronTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMonthCronType_Every() {
		return (EAttribute) monthCronTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMonthCronType_Id() {
		return (EAttribute) monthCronTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getMonthCronType_Mode() {
		return (EAttribute) monthCronTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getMonthCronType_Other() {
		return (EAttribute) monthCronTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * PurgeType's own list follows its create calls: status at 0, sessions at 1, the runtime
	 * parameter reference at 2, then name, number to keep and purge unit at 3 to 5, after the nine
	 * features inherited from QuartzType.
	 */
	public EClass getPurgeType() {
		return purgeTypeEClass;
	}

	/**
	 * Index 3, not 0: name is the fourth create call for this class, made after the status and
	 * sessions attributes and the runtime parameter reference, which take positions 0 to 2.
	 */
	public EAttribute getPurgeType_Name() {
		return (EAttribute) purgeTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPurgeType_NumberToKeep() {
		return (EAttribute) purgeTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPurgeType_PurgeUnit() {
		return (EAttribute) purgeTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Position 0 is the first create call for PurgeType, the attribute with ID 9, and it holds a
	 * non-unique, unbounded list of RuntimeStatus values.
	 */
	public EAttribute getPurgeType_Status() {
		return (EAttribute) purgeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPurgeType_Sessions() {
		return (EAttribute) purgeTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The one reference among PurgeType's own features, at position 2; any reorder of the create
	 * calls that moves it must be matched here or the cast fails.
	 */
	public EReference getPurgeType_RuntimeParameter() {
		return (EReference) purgeTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * QuartzType is the common supertype of DeliveryType and PurgeType, so the nine features in
	 * its list, the trigger reference at 0 and eight attributes at 1 to 8, are inherited by both.
	 */
	public EClass getQuartzType() {
		return quartzTypeEClass;
	}

	/**
	 * Position 0 is a required containing reference typed by the Trigger class, so it may hold a
	 * CronTrigger or a DailyIntervalTrigger, both of which extend Trigger.
	 */
	public EReference getQuartzType_Trigger() {
		return (EReference) quartzTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getQuartzType_End() {
		return (EAttribute) quartzTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getQuartzType_JobName() {
		return (EAttribute) quartzTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getQuartzType_LastExecution() {
		return (EAttribute) quartzTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getQuartzType_NextExecution() {
		return (EAttribute) quartzTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getQuartzType_ScheduleName() {
		return (EAttribute) quartzTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getQuartzType_Start() {
		return (EAttribute) quartzTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getQuartzType_State() {
		return (EAttribute) quartzTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getQuartzType_TriggerName() {
		return (EAttribute) quartzTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * RuntimeParameter has two attributes at positions 0 and 1, a host string and an unsettable
	 * int port; three other classes contain it as an optional child.
	 */
	public EClass getRuntimeParameter() {
		return runtimeParameterEClass;
	}

	public EAttribute getRuntimeParameter_Host() {
		return (EAttribute) runtimeParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRuntimeParameter_Port() {
		return (EAttribute) runtimeParameterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * ScheduleParameter has three attributes at positions 0 to 2; DeliveryType holds any number of
	 * them through its parameter reference.
	 */
	public EClass getScheduleParameter() {
		return scheduleParameterEClass;
	}

	public EAttribute getScheduleParameter_IsEnabled() {
		return (EAttribute) scheduleParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getScheduleParameter_Name() {
		return (EAttribute) scheduleParameterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getScheduleParameter_Value() {
		return (EAttribute) scheduleParameterEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Trigger declares one attribute, at position 0 and with feature ID 0, which is why both
	 * trigger subclasses number their own features from 1.
	 */
	public EClass getTrigger() {
		return triggerEClass;
	}

	/**
	 * The only feature Trigger declares; it is typed by the TriggerType enum and unsettable.
	 */
	public EAttribute getTrigger_TriggerType() {
		return (EAttribute) triggerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The enum getters return the cached classifiers; their literals exist only after
	 * initializePackageContents has added them.
	 */
	public EEnum getBasicCronTypeMode() {
		return basicCronTypeModeEEnum;
	}

	public EEnum getCronDayOfMonth() {
		return cronDayOfMonthEEnum;
	}

	public EEnum getDay() {
		return dayEEnum;
	}

	public EEnum getDayCronTypeMode() {
		return dayCronTypeModeEEnum;
	}

	public EEnum getDayOfMonthMode() {
		return dayOfMonthModeEEnum;
	}

	public EEnum getDayOfWeekMode() {
		return dayOfWeekModeEEnum;
	}

	public EEnum getExecType() {
		return execTypeEEnum;
	}

	public EEnum getIntervalUnit() {
		return intervalUnitEEnum;
	}

	public EEnum getMonth() {
		return monthEEnum;
	}

	public EEnum getMonthCronTypeMode() {
		return monthCronTypeModeEEnum;
	}

	public EEnum getPurgeUnit() {
		return purgeUnitEEnum;
	}

	public EEnum getRuntimeStatus() {
		return runtimeStatusEEnum;
	}

	public EEnum getTriggerState() {
		return triggerStateEEnum;
	}

	public EEnum getTriggerType() {
		return triggerTypeEEnum;
	}

	/**
	 * The *Object data type getters return the classifiers created with IDs 30 to 44; each, apart
	 * from getOther, has one of the enums as its instance class.
	 */
	public EDataType getBasicCronTypeModeObject() {
		return basicCronTypeModeObjectEDataType;
	}

	public EDataType getCronDayOfMonthObject() {
		return cronDayOfMonthObjectEDataType;
	}

	public EDataType getDayCronTypeModeObject() {
		return dayCronTypeModeObjectEDataType;
	}

	public EDataType getDayObject() {
		return dayObjectEDataType;
	}

	public EDataType getDayOfMonthModeObject() {
		return dayOfMonthModeObjectEDataType;
	}

	public EDataType getDayOfWeekModeObject() {
		return dayOfWeekModeObjectEDataType;
	}

	public EDataType getExecTypeObject() {
		return execTypeObjectEDataType;
	}

	public EDataType getIntervalUnitObject() {
		return intervalUnitObjectEDataType;
	}

	public EDataType getMonthCronTypeModeObject() {
		return monthCronTypeModeObjectEDataType;
	}

	public EDataType getMonthObject() {
		return monthObjectEDataType;
	}

	/**
	 * Returns the String-based data type used by the "other" attributes of BasicCronType,
	 * DayCronType and MonthCronType.
	 */
	public EDataType getOther() {
		return otherEDataType;
	}

	public EDataType getPurgeUnitObject() {
		return purgeUnitObjectEDataType;
	}

	public EDataType getRuntimeStatusObject() {
		return runtimeStatusObjectEDataType;
	}

	public EDataType getTriggerStateObject() {
		return triggerStateObjectEDataType;
	}

	public EDataType getTriggerTypeObject() {
		return triggerTypeObjectEDataType;
	}

	/**
	 * Casts the factory passed to the superclass constructor; the cast holds as long as that
	 * constructor argument stays a CronFactory.
	 */
	public CronFactory getCronFactory() {
		return (CronFactory) getEFactoryInstance();
	}

	/**
	 * Guard that makes createPackageContents run its body at most once per instance, even when it
	 * is called again.
	 */
	private boolean isCreated = false;

	/**
	 * Allocates every classifier and feature with its numeric ID but no name or type. Feature IDs
	 * within a subclass count on from the features its supertype owns, and the order of the calls
	 * fixes each feature's position in its class's list, which the getters above rely on. The
	 * supertype links themselves are only added in the second phase.
	 */
	public void createPackageContents() {
		// A second call returns at once, so the classifier fields are never replaced by new
		// objects that the second phase has not set up.
		if (isCreated)
			return;
		isCreated = true;

		// Classifier IDs run 0 to 15 for classes in the order written here; the enums and data
		// types continue the same numbering after them.
		basicCronTypeEClass = createEClass(0);
		// IDs 0 to 6 give positions 0 to 6, since this class has no supertype; the seven getters
		// for BasicCronType use exactly these positions.
		createEAttribute(basicCronTypeEClass, 0);
		createEAttribute(basicCronTypeEClass, 1);
		createEAttribute(basicCronTypeEClass, 2);
		createEAttribute(basicCronTypeEClass, 3);
		createEAttribute(basicCronTypeEClass, 4);
		createEAttribute(basicCronTypeEClass, 5);
		createEAttribute(basicCronTypeEClass, 6);

		// CronDay and CronDayOfWeek have no supertype, so their feature IDs start at 0 and match
		// their list positions one for one.
		cronDayEClass = createEClass(1);
		createEAttribute(cronDayEClass, 0);
		createEAttribute(cronDayEClass, 1);
		createEAttribute(cronDayEClass, 2);

		cronDayOfWeekEClass = createEClass(2);
		createEAttribute(cronDayOfWeekEClass, 0);
		createEAttribute(cronDayOfWeekEClass, 1);
		createEAttribute(cronDayOfWeekEClass, 2);
		createEAttribute(cronDayOfWeekEClass, 3);
		createEAttribute(cronDayOfWeekEClass, 4);
		createEAttribute(cronDayOfWeekEClass, 5);
		createEAttribute(cronDayOfWeekEClass, 6);
		createEAttribute(cronDayOfWeekEClass, 7);

		// CronTrigger extends Trigger, whose single feature has ID 0, so its own features take IDs
		// 1 to 7; worked through, the reference created with ID 1 sits at position 0 and is read
		// by getCronTrigger_Second.
		cronTriggerEClass = createEClass(3);
		// The six references must be created before the ID attribute so they take positions 0 to
		// 5, where the reference getters read them.
		createEReference(cronTriggerEClass, 1);
		createEReference(cronTriggerEClass, 2);
		createEReference(cronTriggerEClass, 3);
		createEReference(cronTriggerEClass, 4);
		createEReference(cronTriggerEClass, 5);
		createEReference(cronTriggerEClass, 6);
		// ID 7 at position 6: seven own features plus the one inherited give eight features in
		// all.
		createEAttribute(cronTriggerEClass, 7);

		// Same offset rule as CronTrigger, since both extend Trigger: IDs 1 to 6 map to positions
		// 0 to 5, and the mix of attribute, reference, attribute must stay in this order for the
		// casts in the getters to hold.
		dailyIntervalTriggerEClass = createEClass(4);
		createEAttribute(dailyIntervalTriggerEClass, 1);
		createEReference(dailyIntervalTriggerEClass, 2);
		createEAttribute(dailyIntervalTriggerEClass, 3);
		createEAttribute(dailyIntervalTriggerEClass, 4);
		createEAttribute(dailyIntervalTriggerEClass, 5);
		createEAttribute(dailyIntervalTriggerEClass, 6);

		dayCronTypeEClass = createEClass(5);
		createEReference(dayCronTypeEClass, 0);
		createEReference(dayCronTypeEClass, 1);
		createEAttribute(dayCronTypeEClass, 2);
		createEAttribute(dayCronTypeEClass, 3);
		createEAttribute(dayCronTypeEClass, 4);
		createEAttribute(dayCronTypeEClass, 5);
		createEAttribute(dayCronTypeEClass, 6);
		createEAttribute(dayCronTypeEClass, 7);

		dayOfMonthEClass = createEClass(6);
		createEReference(dayOfMonthEClass, 0);
		createEAttribute(dayOfMonthEClass, 1);
		createEAttribute(dayOfMonthEClass, 2);

		dayOfWeekEClass = createEClass(7);
		createEReference(dayOfWeekEClass, 0);
		createEAttribute(dayOfWeekEClass, 1);
		createEAttribute(dayOfWeekEClass, 2);

		// DeliveryType extends QuartzType, whose nine features use IDs 0 to 8, so its own IDs run
		// 9 to 15; for example, the reference created with ID 9 sits at position 0 and is read by
		// getDeliveryType_Parameter.
		deliveryTypeEClass = createEClass(8);
		// The two references come first so they take positions 0 and 1, the ones the reference
		// getters cast to EReference.
		createEReference(deliveryTypeEClass, 9);
		createEReference(deliveryTypeEClass, 10);
		createEAttribute(deliveryTypeEClass, 11);
		createEAttribute(deliveryTypeEClass, 12);
		createEAttribute(deliveryTypeEClass, 13);
		createEAttribute(deliveryTypeEClass, 14);
		createEAttribute(deliveryTypeEClass, 15);

		// The document root has no supertype; its mixed attribute must be created first so that it
		// takes position 0.
		documentRootEClass = createEClass(9);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);

		monthCronTypeEClass = createEClass(10);
		createEAttribute(monthCronTypeEClass, 0);
		createEAttribute(monthCronTypeEClass, 1);
		createEAttribute(monthCronTypeEClass, 2);
		createEAttribute(monthCronTypeEClass, 3);
		createEAttribute(monthCronTypeEClass, 4);

		// PurgeType also extends QuartzType, so its own IDs likewise start at 9; the three
		// features created first take positions 0 to 2, and the later three take 3 to 5.
		purgeTypeEClass = createEClass(11);
		// Status and sessions are created before name even though their getters appear later in
		// the file; getPurgeType_Status reads position 0 and getPurgeType_Name reads position 3
		// for this reason.
		createEAttribute(purgeTypeEClass, 9);
		createEAttribute(purgeTypeEClass, 10);
		createEReference(purgeTypeEClass, 11);
		createEAttribute(purgeTypeEClass, 12);
		createEAttribute(purgeTypeEClass, 13);
		createEAttribute(purgeTypeEClass, 14);

		// QuartzType has no supertype; its nine IDs 0 to 8 are the offset that both DeliveryType
		// and PurgeType build on, so adding or removing a feature here shifts the IDs both
		// subclasses must use.
		quartzTypeEClass = createEClass(12);
		createEReference(quartzTypeEClass, 0);
		createEAttribute(quartzTypeEClass, 1);
		createEAttribute(quartzTypeEClass, 2);
		createEAttribute(quartzTypeEClass, 3);
		createEAttribute(quartzTypeEClass, 4);
		createEAttribute(quartzTypeEClass, 5);
		createEAttribute(quartzTypeEClass, 6);
		createEAttribute(quartzTypeEClass, 7);
		createEAttribute(quartzTypeEClass, 8);

		runtimeParameterEClass = createEClass(13);
		createEAttribute(runtimeParameterEClass, 0);
		createEAttribute(runtimeParameterEClass, 1);

		scheduleParameterEClass = createEClass(14);
		createEAttribute(scheduleParameterEClass, 0);
		createEAttribute(scheduleParameterEClass, 1);
		createEAttribute(scheduleParameterEClass, 2);

		// Trigger has no supertype and a single feature with ID 0, which is the one-feature offset
		// that CronTrigger and DailyIntervalTrigger start from.
		triggerEClass = createEClass(15);
		createEAttribute(triggerEClass, 0);

		// Enum IDs 16 to 29 continue directly after the last class ID of 15, so inserting a class
		// would shift every ID after it.
		basicCronTypeModeEEnum = createEEnum(16);
		cronDayOfMonthEEnum = createEEnum(17);
		dayEEnum = createEEnum(18);
		dayCronTypeModeEEnum = createEEnum(19);
		dayOfMonthModeEEnum = createEEnum(20);
		dayOfWeekModeEEnum = createEEnum(21);
		execTypeEEnum = createEEnum(22);
		intervalUnitEEnum = createEEnum(23);
		monthEEnum = createEEnum(24);
		monthCronTypeModeEEnum = createEEnum(25);
		purgeUnitEEnum = createEEnum(26);
		runtimeStatusEEnum = createEEnum(27);
		triggerStateEEnum = createEEnum(28);
		triggerTypeEEnum = createEEnum(29);

		// Data type IDs 30 to 44 continue after the last enum ID of 29; they cover the fourteen
		// enums plus the String-based Other type at ID 40.
		basicCronTypeModeObjectEDataType = createEDataType(30);
		cronDayOfMonthObjectEDataType = createEDataType(31);
		dayCronTypeModeObjectEDataType = createEDataType(32);
		dayObjectEDataType = createEDataType(33);
		dayOfMonthModeObjectEDataType = createEDataType(34);
		dayOfWeekModeObjectEDataType = createEDataType(35);
		execTypeObjectEDataType = createEDataType(36);
		intervalUnitObjectEDataType = createEDataType(37);
		monthCronTypeModeObjectEDataType = createEDataType(38);
		monthObjectEDataType = createEDataType(39);
		// ID 40 falls alphabetically between the month and purge-unit object types, the same order
		// the fields are declared in.
		otherEDataType = createEDataType(40);
		purgeUnitObjectEDataType = createEDataType(41);
		runtimeStatusObjectEDataType = createEDataType(42);
		triggerStateObjectEDataType = createEDataType(43);
		triggerTypeObjectEDataType = createEDataType(44);
	}

	/**
	 * Guard that lets initializePackageContents run its body at most once per instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Second build phase. It names the package, links the four subclasses to their supertypes,
	 * then fills in each class's features with name, type, bounds and flags, adds enum literals
	 * and data types, and finally places the package in a resource and adds XML annotations. Every
	 * feature is reached through a getter, so createPackageContents must already have run on this
	 * instance.
	 */
	public void initializePackageContents() {
		// A repeated call returns at once; without this check the supertype links, features and
		// literals would be set up a second time.
		if (isInitialized)
			return;
		isInitialized = true;

		// Name and prefix are both "cron"; the namespace URI repeats the one given in the
		// constructor and registered by init().
		setName("cron");
		setNsPrefix("cron");
		setNsURI("http://www.torrimex.com/quartz/cron");

		// Looks the XML type package up in the global registry; it is present because init()
		// touches it before calling this method.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
				.getEPackage(XMLTypePackage.eNS_URI);

		// Adds the supertypes that the feature IDs from the first phase already count on: the two
		// trigger classes extend Trigger and the two schedule classes extend QuartzType, so their
		// inherited features come before their own.
		cronTriggerEClass.getESuperTypes().add(getTrigger());
		dailyIntervalTriggerEClass.getESuperTypes().add(getTrigger());
		deliveryTypeEClass.getESuperTypes().add(getQuartzType());
		purgeTypeEClass.getESuperTypes().add(getQuartzType());

		// Passes literal booleans where the other classes pass the named flags; false, false, true
		// has the same meaning as not abstract, not interface, generated instance class.
		initEClass(basicCronTypeEClass, BasicCronType.class, "BasicCronType", false, false, true);
		// Arguments after the type are name, default value, lower and upper bound, container class
		// and flags. Bounds 0 and 1 make the int optional and single-valued, and IS_UNSETTABLE
		// lets the object record whether end was set at all, so a stored 0 can be told apart from
		// no value.
		initEAttribute(getBasicCronType_End(), theXMLTypePackage.getInt(), "end", null, 0, 1, BasicCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBasicCronType_Every(), theXMLTypePackage.getInt(), "every", null, 0, 1, BasicCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Each ID attribute uses the XML ID type and is flagged IS_ID but not changeable, so the
		// generated setter is not expected for it; the same pattern recurs for every class that
		// has an id attribute.
		initEAttribute(getBasicCronType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, BasicCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A lower bound of 1 makes mode required, so a BasicCronType without a mode fails a check
		// against these bounds.
		initEAttribute(getBasicCronType_Mode(), getBasicCronTypeMode(), "mode", null, 1, 1, BasicCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by the String-based Other data type and not unsettable, unlike the int attributes
		// around it.
		initEAttribute(getBasicCronType_Other(), getOther(), "other", null, 0, 1, BasicCronType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBasicCronType_Start(), theXMLTypePackage.getInt(), "start", null, 0, 1, BasicCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded; IS_UNIQUE makes the list keep only one copy of each int,
		// so adding 5 twice leaves a single 5.
		initEAttribute(getBasicCronType_ListValues(), theXMLTypePackage.getInt(), "listValues", null, 0, -1,
				BasicCronType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// The remaining classes use the named flags, which here mean a concrete class with a
		// generated instance class.
		initEClass(cronDayEClass, CronDay.class, "CronDay", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCronDay_DayOfMonth(), getCronDayOfMonth(), "dayOfMonth", null, 1, 1, CronDay.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCronDay_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, CronDay.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Boolean attribute that is unsettable, so a CronDay can report the flag as never given
		// rather than false.
		initEAttribute(getCronDay_Weeksday(), theXMLTypePackage.getBoolean(), "weeksday", null, 0, 1, CronDay.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cronDayOfWeekEClass, CronDayOfWeek.class, "CronDayOfWeek", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Required single value from the Day enum; the five boolean week-of-month flags that
		// follow are each optional and unsettable.
		initEAttribute(getCronDayOfWeek_DayOfWeek(), getDay(), "dayOfWeek", null, 1, 1, CronDayOfWeek.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCronDayOfWeek_FifthDayOfMonth(), theXMLTypePackage.getBoolean(), "fifthDayOfMonth", null, 0,
				1, CronDayOfWeek.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCronDayOfWeek_FirstDayOfMonth(), theXMLTypePackage.getBoolean(), "firstDayOfMonth", null, 0,
				1, CronDayOfWeek.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCronDayOfWeek_FourthDayOfMonth(), theXMLTypePackage.getBoolean(), "fourthDayOfMonth", null, 0,
				1, CronDayOfWeek.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCronDayOfWeek_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, CronDayOfWeek.class,
				!IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCronDayOfWeek_LastDayOfMonth(), theXMLTypePackage.getBoolean(), "lastDayOfMonth", null, 0, 1,
				CronDayOfWeek.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCronDayOfWeek_SecondDayOfMonth(), theXMLTypePackage.getBoolean(), "secondDayOfMonth", null, 0,
				1, CronDayOfWeek.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getCronDayOfWeek_ThirdDayOfMonth(), theXMLTypePackage.getBoolean(), "thirdDayOfMonth", null, 0,
				1, CronDayOfWeek.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(cronTriggerEClass, CronTrigger.class, "CronTrigger", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Arguments after the type are the opposite reference, where null means one-directional,
		// the name, default, bounds 1 and 1, the container class and flags. IS_COMPOSITE makes the
		// trigger own its second child, and the same settings apply to the five time fields after
		// it.
		initEReference(getCronTrigger_Second(), getBasicCronType(), null, "second", null, 1, 1, CronTrigger.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getCronTrigger_Minute(), getBasicCronType(), null, "minute", null, 1, 1, CronTrigger.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getCronTrigger_Hour(), getBasicCronType(), null, "hour", null, 1, 1, CronTrigger.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getCronTrigger_Day(), getDayCronType(), null, "day", null, 1, 1, CronTrigger.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getCronTrigger_Month(), getMonthCronType(), null, "month", null, 1, 1, CronTrigger.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getCronTrigger_Year(), getBasicCronType(), null, "year", null, 1, 1, CronTrigger.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Same ID pattern as the other classes: optional, unsettable, not changeable and flagged
		// as the object's ID.
		initEAttribute(getCronTrigger_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, CronTrigger.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dailyIntervalTriggerEClass, DailyIntervalTrigger.class, "DailyIntervalTrigger", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1 to 7 with IS_UNIQUE off: the list must hold at least one day and may hold up to
		// seven entries, and the same day may appear more than once.
		initEAttribute(getDailyIntervalTrigger_DayOfWeek(), getDay(), "dayOfWeek", null, 1, 7,
				DailyIntervalTrigger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// Optional containing reference; a DailyIntervalTrigger owns at most one RuntimeParameter.
		initEReference(getDailyIntervalTrigger_RuntimeParameter(), getRuntimeParameter(), null, "runtimeParameter",
				null, 0, 1, DailyIntervalTrigger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Time-of-day attributes typed by the XML time type; neither is unsettable, unlike the int
		// interval and the interval unit that follow.
		initEAttribute(getDailyIntervalTrigger_EndTimeOfDay(), theXMLTypePackage.getTime(), "endTimeOfDay", null, 0, 1,
				DailyIntervalTrigger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDailyIntervalTrigger_Interval(), theXMLTypePackage.getInt(), "interval", null, 0, 1,
				DailyIntervalTrigger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDailyIntervalTrigger_IntervalUnit(), getIntervalUnit(), "intervalUnit", null, 0, 1,
				DailyIntervalTrigger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDailyIntervalTrigger_StartTimeOfDay(), theXMLTypePackage.getTime(), "startTimeOfDay", null,
				0, 1, DailyIntervalTrigger.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dayCronTypeEClass, DayCronType.class, "DayCronType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDayCronType_DayOfWeek(), getDayOfWeek(), null, "dayOfWeek", null, 1, 1, DayCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getDayCronType_DayOfMonth(), getDayOfMonth(), null, "dayOfMonth", null, 1, 1, DayCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDayCronType_End(), theXMLTypePackage.getInt(), "end", null, 0, 1, DayCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDayCronType_Every(), theXMLTypePackage.getInt(), "every", null, 0, 1, DayCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDayCronType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, DayCronType.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDayCronType_Mode(), getDayCronTypeMode(), "mode", null, 1, 1, DayCronType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDayCronType_Other(), getOther(), "other", null, 0, 1, DayCronType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDayCronType_Start(), theXMLTypePackage.getInt(), "start", null, 0, 1, DayCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dayOfMonthEClass, DayOfMonth.class, "DayOfMonth", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Lower bound 1 and upper bound -1: a DayOfMonth must contain at least one CronDay and may
		// contain any number.
		initEReference(getDayOfMonth_Day(), getCronDay(), null, "day", null, 1, -1, DayOfMonth.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDayOfMonth_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, DayOfMonth.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDayOfMonth_Mode(), getDayOfMonthMode(), "mode", null, 1, 1, DayOfMonth.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(dayOfWeekEClass, DayOfWeek.class, "DayOfWeek", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDayOfWeek_Day(), getCronDayOfWeek(), null, "day", null, 1, -1, DayOfWeek.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDayOfWeek_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, DayOfWeek.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDayOfWeek_Mode(), getDayOfWeekMode(), "mode", null, 1, 1, DayOfWeek.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deliveryTypeEClass, DeliveryType.class, "DeliveryType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Unbounded containing list of schedule parameters, so a DeliveryType may own none or
		// many.
		initEReference(getDeliveryType_Parameter(), getScheduleParameter(), null, "parameter", null, 0, -1,
				DeliveryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDeliveryType_RuntimeParameter(), getRuntimeParameter(), null, "runtimeParameter", null, 0, 1,
				DeliveryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeliveryType_ExecutionType(), getExecType(), "executionType", null, 1, 1, DeliveryType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeliveryType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, DeliveryType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeliveryType_SelectedConfiguration(), theXMLTypePackage.getString(), "selectedConfiguration",
				null, 0, 1, DeliveryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeliveryType_SessionName(), theXMLTypePackage.getString(), "sessionName", null, 0, 1,
				DeliveryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeliveryType_LogLevel(), theXMLTypePackage.getString(), "logLevel", null, 0, 1,
				DeliveryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Typed by Ecore's feature-map entry and non-unique, with no container class passed; the
		// mixed map keeps the document's content in order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient string-to-string map entries, so prefix mappings and, on the next reference,
		// schema locations are not saved as model content.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null,
				"xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null,
				"xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 is Ecore's unspecified multiplicity; the reference is transient, volatile
		// and derived, so it stores nothing itself and is computed on each access, and the purge
		// reference after it is set up the same way.
		initEReference(getDocumentRoot_DeliverySchedule(), getDeliveryType(), null, "deliverySchedule", null, 0, -2,
				null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PurgeSchedule(), getPurgeType(), null, "purgeSchedule", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);

		initEClass(monthCronTypeEClass, MonthCronType.class, "MonthCronType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Required, unbounded and non-unique: at least one month must be given, and a month may be
		// listed twice.
		initEAttribute(getMonthCronType_Month(), getMonth(), "month", null, 1, -1, MonthCronType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonthCronType_Every(), theXMLTypePackage.getInt(), "every", null, 0, 1, MonthCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonthCronType_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, MonthCronType.class, !IS_TRANSIENT,
				!IS_VOLATILE, !IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonthCronType_Mode(), getMonthCronTypeMode(), "mode", null, 1, 1, MonthCronType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMonthCronType_Other(), getOther(), "other", null, 0, 1, MonthCronType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(purgeTypeEClass, PurgeType.class, "PurgeType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Unbounded, non-unique list of RuntimeStatus values; the sessions list that follows is an
		// unbounded, non-unique list of strings.
		initEAttribute(getPurgeType_Status(), getRuntimeStatus(), "status", null, 0, -1, PurgeType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPurgeType_Sessions(), theXMLTypePackage.getString(), "sessions", null, 0, -1, PurgeType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPurgeType_RuntimeParameter(), getRuntimeParameter(), null, "runtimeParameter", null, 0, 1,
				PurgeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPurgeType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, PurgeType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPurgeType_NumberToKeep(), theXMLTypePackage.getInt(), "numberToKeep", null, 0, 1,
				PurgeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getPurgeType_PurgeUnit(), getPurgeUnit(), "purgeUnit", null, 1, 1, PurgeType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(quartzTypeEClass, QuartzType.class, "QuartzType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// The lower bound of 1 makes a trigger required on every DeliveryType and PurgeType, since
		// both inherit this reference.
		initEReference(getQuartzType_Trigger(), getTrigger(), null, "trigger", null, 1, 1, QuartzType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The start, end, last-execution and next-execution times are typed by the XML dateTime
		// type and are not unsettable.
		initEAttribute(getQuartzType_End(), theXMLTypePackage.getDateTime(), "end", null, 0, 1, QuartzType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuartzType_JobName(), theXMLTypePackage.getString(), "jobName", null, 0, 1, QuartzType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuartzType_LastExecution(), theXMLTypePackage.getDateTime(), "lastExecution", null, 0, 1,
				QuartzType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuartzType_NextExecution(), theXMLTypePackage.getDateTime(), "nextExecution", null, 0, 1,
				QuartzType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuartzType_ScheduleName(), theXMLTypePackage.getString(), "scheduleName", null, 0, 1,
				QuartzType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuartzType_Start(), theXMLTypePackage.getDateTime(), "start", null, 0, 1, QuartzType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The one QuartzType attribute typed by an enum, and the only one of its attributes that
		// is unsettable.
		initEAttribute(getQuartzType_State(), getTriggerState(), "state", null, 0, 1, QuartzType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQuartzType_TriggerName(), theXMLTypePackage.getString(), "triggerName", null, 0, 1,
				QuartzType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(runtimeParameterEClass, RuntimeParameter.class, "RuntimeParameter", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRuntimeParameter_Host(), theXMLTypePackage.getString(), "host", null, 0, 1,
				RuntimeParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// The port is an unsettable int, so an unset port can be told apart from port 0; the host
		// string before it is not unsettable.
		initEAttribute(getRuntimeParameter_Port(), theXMLTypePackage.getInt(), "port", null, 0, 1, RuntimeParameter.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(scheduleParameterEClass, ScheduleParameter.class, "ScheduleParameter", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Unsettable boolean, so a parameter can be left with no enabled state given instead of
		// false.
		initEAttribute(getScheduleParameter_IsEnabled(), theXMLTypePackage.getBoolean(), "isEnabled", null, 0, 1,
				ScheduleParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getScheduleParameter_Name(), theXMLTypePackage.getString(), "name", null, 0, 1,
				ScheduleParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getScheduleParameter_Value(), theXMLTypePackage.getString(), "value", null, 0, 1,
				ScheduleParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(triggerEClass, Trigger.class, "Trigger", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTrigger_TriggerType(), getTriggerType(), "triggerType", null, 0, 1, Trigger.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Literals are added in the order shown, which is the order the enum's literal list
		// reports them in.
		initEEnum(basicCronTypeModeEEnum, BasicCronTypeMode.class, "BasicCronTypeMode");
		addEEnumLiteral(basicCronTypeModeEEnum, BasicCronTypeMode.EVERY);
		addEEnumLiteral(basicCronTypeModeEEnum, BasicCronTypeMode.RANGE);
		addEEnumLiteral(basicCronTypeModeEEnum, BasicCronTypeMode.SELECTED);
		addEEnumLiteral(basicCronTypeModeEEnum, BasicCronTypeMode.LIST_VALUES);

		// Thirty-one numbered literals followed by L, added in that order.
		initEEnum(cronDayOfMonthEEnum, CronDayOfMonth.class, "CronDayOfMonth");
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._1);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._2);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._3);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._4);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._5);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._6);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._7);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._8);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._9);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._10);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._11);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._12);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._13);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._14);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._15);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._16);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._17);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._18);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._19);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._20);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._21);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._22);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._23);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._24);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._25);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._26);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._27);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._28);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._29);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._30);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth._31);
		addEEnumLiteral(cronDayOfMonthEEnum, CronDayOfMonth.L);

		// Days are added from Monday through Sunday, so that is the order of this enum's literal
		// list.
		initEEnum(dayEEnum, Day.class, "Day");
		addEEnumLiteral(dayEEnum, Day.MONDAY);
		addEEnumLiteral(dayEEnum, Day.TUESDAY);
		addEEnumLiteral(dayEEnum, Day.WEDNESDAY);
		addEEnumLiteral(dayEEnum, Day.THURSDAY);
		addEEnumLiteral(dayEEnum, Day.FRIDAY);
		addEEnumLiteral(dayEEnum, Day.SATURDAY);
		addEEnumLiteral(dayEEnum, Day.SUNDAY);

		initEEnum(dayCronTypeModeEEnum, DayCronTypeMode.class, "DayCronTypeMode");
		addEEnumLiteral(dayCronTypeModeEEnum, DayCronTypeMode.DAY_OF_MONTH);
		addEEnumLiteral(dayCronTypeModeEEnum, DayCronTypeMode.DAY_OF_WEEK);

		initEEnum(dayOfMonthModeEEnum, DayOfMonthMode.class, "DayOfMonthMode");
		addEEnumLiteral(dayOfMonthModeEEnum, DayOfMonthMode.EVERY_DAY);
		addEEnumLiteral(dayOfMonthModeEEnum, DayOfMonthMode.RANGE);
		addEEnumLiteral(dayOfMonthModeEEnum, DayOfMonthMode.SELECTED_DAY);
		addEEnumLiteral(dayOfMonthModeEEnum, DayOfMonthMode.LIST_DAYS_OF_MONTH);

		initEEnum(dayOfWeekModeEEnum, DayOfWeekMode.class, "DayOfWeekMode");
		addEEnumLiteral(dayOfWeekModeEEnum, DayOfWeekMode.EVERY_DAY);
		addEEnumLiteral(dayOfWeekModeEEnum, DayOfWeekMode.SELECTED_DAY);

		// Two execution types; DeliveryType requires exactly one of them.
		initEEnum(execTypeEEnum, ExecType.class, "ExecType");
		addEEnumLiteral(execTypeEEnum, ExecType.COMMAND_LINE);
		addEEnumLiteral(execTypeEEnum, ExecType.MEMORY);

		initEEnum(intervalUnitEEnum, IntervalUnit.class, "IntervalUnit");
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.HOUR);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.MINUTE);
		addEEnumLiteral(intervalUnitEEnum, IntervalUnit.SECOND);

		initEEnum(monthEEnum, Month.class, "Month");
		addEEnumLiteral(monthEEnum, Month.JANUARY);
		addEEnumLiteral(monthEEnum, Month.FEBRUARY);
		addEEnumLiteral(monthEEnum, Month.MARCH);
		addEEnumLiteral(monthEEnum, Month.APRIL);
		addEEnumLiteral(monthEEnum, Month.MAY);
		addEEnumLiteral(monthEEnum, Month.JUNE);
		addEEnumLiteral(monthEEnum, Month.JULY);
		addEEnumLiteral(monthEEnum, Month.AUGUST);
		addEEnumLiteral(monthEEnum, Month.SEPTEMBER);
		addEEnumLiteral(monthEEnum, Month.OCTOBER);
		addEEnumLiteral(monthEEnum, Month.NOVEMBER);
		addEEnumLiteral(monthEEnum, Month.DECEMBER);

		initEEnum(monthCronTypeModeEEnum, MonthCronTypeMode.class, "MonthCronTypeMode");
		addEEnumLiteral(monthCronTypeModeEEnum, MonthCronTypeMode.EVERY_MONTH);
		addEEnumLiteral(monthCronTypeModeEEnum, MonthCronTypeMode.SELECTED_MONTH);

		initEEnum(purgeUnitEEnum, PurgeUnit.class, "PurgeUnit");
		addEEnumLiteral(purgeUnitEEnum, PurgeUnit.MINUTE);
		addEEnumLiteral(purgeUnitEEnum, PurgeUnit.HOUR);
		addEEnumLiteral(purgeUnitEEnum, PurgeUnit.DAY);
		addEEnumLiteral(purgeUnitEEnum, PurgeUnit.SESSION);

		initEEnum(runtimeStatusEEnum, RuntimeStatus.class, "RuntimeStatus");
		addEEnumLiteral(runtimeStatusEEnum, RuntimeStatus.DONE);
		addEEnumLiteral(runtimeStatusEEnum, RuntimeStatus.ERROR);
		addEEnumLiteral(runtimeStatusEEnum, RuntimeStatus.KILLED);
		addEEnumLiteral(runtimeStatusEEnum, RuntimeStatus.DEAD);

		initEEnum(triggerStateEEnum, TriggerState.class, "TriggerState");
		addEEnumLiteral(triggerStateEEnum, TriggerState.NORMAL);
		addEEnumLiteral(triggerStateEEnum, TriggerState.PAUSED);
		addEEnumLiteral(triggerStateEEnum, TriggerState.COMPLETE);
		addEEnumLiteral(triggerStateEEnum, TriggerState.ERROR);
		addEEnumLiteral(triggerStateEEnum, TriggerState.BLOCKED);
		addEEnumLiteral(triggerStateEEnum, TriggerState.NONE);
		addEEnumLiteral(triggerStateEEnum, TriggerState.UNKNOWN);

		// Two literals, one for each of the two Trigger subclasses in this package.
		initEEnum(triggerTypeEEnum, TriggerType.class, "TriggerType");
		addEEnumLiteral(triggerTypeEEnum, TriggerType.CRONTRIGGER);
		addEEnumLiteral(triggerTypeEEnum, TriggerType.DAILYINTERVALTRIGGER);

		// Each *Object data type takes its enum as instance class and is serializable; its
		// annotation later names the enum as base type, so its values convert through that enum's
		// literals.
		initEDataType(basicCronTypeModeObjectEDataType, BasicCronTypeMode.class, "BasicCronTypeModeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(cronDayOfMonthObjectEDataType, CronDayOfMonth.class, "CronDayOfMonthObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(dayCronTypeModeObjectEDataType, DayCronTypeMode.class, "DayCronTypeModeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(dayObjectEDataType, Day.class, "DayObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(dayOfMonthModeObjectEDataType, DayOfMonthMode.class, "DayOfMonthModeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(dayOfWeekModeObjectEDataType, DayOfWeekMode.class, "DayOfWeekModeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(execTypeObjectEDataType, ExecType.class, "ExecTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(intervalUnitObjectEDataType, IntervalUnit.class, "IntervalUnitObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(monthCronTypeModeObjectEDataType, MonthCronTypeMode.class, "MonthCronTypeModeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(monthObjectEDataType, Month.class, "MonthObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		// The only data type not marked as having a generated instance class, because its instance
		// class is String.
		initEDataType(otherEDataType, String.class, "Other", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(purgeUnitObjectEDataType, PurgeUnit.class, "PurgeUnitObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(runtimeStatusObjectEDataType, RuntimeStatus.class, "RuntimeStatusObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(triggerStateObjectEDataType, TriggerState.class, "TriggerStateObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(triggerTypeObjectEDataType, TriggerType.class, "TriggerTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// Creates a resource under the namespace URI and puts the package in it, so the package
		// has a resource identity after this call.
		createResource("http://www.torrimex.com/quartz/cron");

		// Runs last, once every feature has its name and type, since the annotations are attached
		// to those features through the getters.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Adds the XML mapping for each classifier and feature under the ExtendedMetaData annotation
	 * source. "kind" tells the XML layer how a class's content or a feature appears: empty means
	 * attributes only, elementOnly means child elements only, element is a child element and
	 * attribute is an XML attribute. "name" gives the XML name used.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// The annotation source key that the library's ExtendedMetaData reads; every annotation
		// below uses it.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// Each array holds key, value pairs in turn; here the class keeps its own name in XML and,
		// being "empty", carries attributes but no child elements.
		addAnnotation(basicCronTypeEClass, source, new String[] {
			"name", "BasicCronType",
			"kind", "empty"
		});
		// Marks the feature as an XML attribute named "end"; this pattern recurs for each
		// attribute-backed feature below.
		addAnnotation(getBasicCronType_End(), source, new String[] {
			"kind", "attribute",
			"name", "end"
		});
		addAnnotation(getBasicCronType_Every(), source, new String[] {
			"kind", "attribute",
			"name", "every"
		});
		addAnnotation(getBasicCronType_Id(), source, new String[] {
			"kind", "attribute",
			"name", "id"
		});
		addAnnotation(getBasicCronType_Mode(), source, new String[] {
			"kind", "attribute",
			"name", "mode"
		});
		addAnnotation(getBasicCronType_Other(), source, new String[] {
			"kind", "attribute",
			"name", "other"
		});
		addAnnotation(getBasicCronType_Start(), source, new String[] {
			"kind", "attribute",
			"name", "start"
		});
		addAnnotation(getBasicCronType_ListValues(), source, new String[] {
			"kind", "attribute",
			"name", null
		});
		addAnnotation(basicCronTypeModeEEnum, source, new String[] {
			"name", "BasicCronTypeMode"
		});
		// The ":Object" name paired with a baseType ties this data type to the BasicCronTypeMode
		// enum; the other *Object types are annotated the same way.
		addAnnotation(basicCronTypeModeObjectEDataType, source, new String[] {
			"name", "BasicCronTypeMode:Object",
			"baseType", "BasicCronTypeMode"
		});
		addAnnotation(cronDayEClass, source, new String[] {
			"name", "CronDay",
			"kind", "empty"
		});
		addAnnotation(getCronDay_DayOfMonth(), source, new String[] {
			"kind", "attribute",
			"name", "dayOfMonth"
		});
		addAnnotation(getCronDay_Id(), source, new String[] {
			"kind", "attribute",
			"name", "id"
		});
		addAnnotation(getCronDay_Weeksday(), source, new String[] {
			"kind", "attribute",
			"name", "weeksday"
		});
		addAnnotation(cronDayOfMonthEEnum, source, new String[] {
			"name", "CronDayOfMonth"
		});
		addAnnotation(cronDayOfMonthObjectEDataType, source, new String[] {
			"name", "CronDayOfMonth:Object",
			"baseType", "CronDayOfMonth"
		});
		addAnnotation(cronDayOfWeekEClass, source, new String[] {
			"name", "CronDayOfWeek",
			"kind", "empty"
		});
		addAnnotation(getCronDayOfWeek_DayOfWeek(), source, new String[] {
			"kind", "attribute",
			"name", "dayOfWeek"
		});
		addAnnotation(getCronDayOfWeek_FifthDayOfMonth(), source, new String[] {
			"kind", "attribute",
			"name", "fifthDayOfMonth"
		});
		addAnnotation(getCronDayOfWeek_FirstDayOfMonth(), source, new String[] {
			"kind", "attribute",
			"name", "firstDayOfMonth"
		});
		addAnnotation(getCronDayOfWeek_FourthDayOfMonth(), source, new String[] {
			"kind", "attribute",
			"name", "fourthDayOfMonth"
		});
		addAnnotation(getCronDayOfWeek_Id(), source, new String[] {
			"kind", "attribute",
			"name", "id"
		});
		addAnnotation(getCronDayOfWeek_LastDayOfMonth(), source, new String[] {
			"kind", "attribute",
			"name", "lastDayOfMonth"
		});
		addAnnotation(getCronDayOfWeek_SecondDayOfMonth(), source, new String[] {
			"kind", "attribute",
			"name", "secondDayOfMonth"
		});
		addAnnotation(getCronDayOfWeek_ThirdDayOfMonth(), source, new String[] {
			"kind", "attribute",
			"name", "thirdDayOfMonth"
		});
		// CronTrigger is "elementOnly": its second to year parts appear as child elements, while
		// its ID stays an XML attribute.
		addAnnotation(cronTriggerEClass, source, new String[] {
			"name", "CronTrigger",
			"kind", "elementOnly"
		});
		// Child elements use "##targetNamespace", which places them in this package's own
		// namespace rather than unqualified.
		addAnnotation(getCronTrigger_Second(), source, new String[] {
			"kind", "element",
			"name", "second",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getCronTrigger_Minute(), source, new String[] {
			"kind", "element",
			"name", "minute",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getCronTrigger_Hour(), source, new String[] {
			"kind", "element",
			"name", "hour",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getCronTrigger_Day(), source, new String[] {
			"kind", "element",
			"name", "day",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getCronTrigger_Month(), source, new String[] {
			"kind", "element",
			"name", "month",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getCronTrigger_Year(), source, new String[] {
			"kind", "element",
			"name", "year",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getCronTrigger_Id(), source, new String[] {
			"kind", "attribute",
			"name", "id"
		});
		addAnnotation(dailyIntervalTriggerEClass, source, new String[] {
			"name", "DailyIntervalTrigger",
			"kind", "elementOnly"
		});
		// Even though the day list is an attribute in the model, it is written as repeated child
		// elements, one per day.
		addAnnotation(getDailyIntervalTrigger_DayOfWeek(), source, new String[] {
			"kind", "element",
			"name", "dayOfWeek",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDailyIntervalTrigger_RuntimeParameter(), source, new String[] {
			"kind", "element",
			"name", "runtimeParameter",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDailyIntervalTrigger_EndTimeOfDay(), source, new String[] {
			"kind", "attribute",
			"name", "endTimeOfDay"
		});
		addAnnotation(getDailyIntervalTrigger_Interval(), source, new String[] {
			"kind", "attribute",
			"name", "interval"
		});
		addAnnotation(getDailyIntervalTrigger_IntervalUnit(), source, new String[] {
			"kind", "attribute",
			"name", "intervalUnit"
		});
		addAnnotation(getDailyIntervalTrigger_StartTimeOfDay(), source, new String[] {
			"kind", "attribute",
			"name", "startTimeOfDay"
		});
		addAnnotation(dayEEnum, source, new String[] {
			"name", "Day"
		});
		addAnnotation(dayCronTypeEClass, source, new String[] {
			"name", "DayCronType",
			"kind", "elementOnly"
		});
		addAnnotation(getDayCronType_DayOfWeek(), source, new String[] {
			"kind", "element",
			"name", "dayOfWeek",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDayCronType_DayOfMonth(), source, new String[] {
			"kind", "element",
			"name", "dayOfMonth",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDayCronType_End(), source, new String[] {
			"kind", "attribute",
			"name", "end"
		});
		addAnnotation(getDayCronType_Every(), source, new String[] {
			"kind", "attribute",
			"name", "every"
		});
		addAnnotation(getDayCronType_Id(), source, new String[] {
			"kind", "attribute",
			"name", "id"
		});
		addAnnotation(getDayCronType_Mode(), source, new String[] {
			"kind", "attribute",
			"name", "mode"
		});
		addAnnotation(getDayCronType_Other(), source, new String[] {
			"kind", "attribute",
			"name", "other"
		});
		addAnnotation(getDayCronType_Start(), source, new String[] {
			"kind", "attribute",
			"name", "start"
		});
		addAnnotation(dayCronTypeModeEEnum, source, new String[] {
			"name", "DayCronTypeMode"
		});
		addAnnotation(dayCronTypeModeObjectEDataType, source, new String[] {
			"name", "DayCronTypeMode:Object",
			"baseType", "DayCronTypeMode"
		});
		addAnnotation(dayObjectEDataType, source, new String[] {
			"name", "Day:Object",
			"baseType", "Day"
		});
		addAnnotation(dayOfMonthEClass, source, new String[] {
			"name", "DayOfMonth",
			"kind", "elementOnly"
		});
		addAnnotation(getDayOfMonth_Day(), source, new String[] {
			"kind", "element",
			"name", "day",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDayOfMonth_Id(), source, new String[] {
			"kind", "attribute",
			"name", "id"
		});
		addAnnotation(getDayOfMonth_Mode(), source, new String[] {
			"kind", "attribute",
			"name", "mode"
		});
		addAnnotation(dayOfMonthModeEEnum, source, new String[] {
			"name", "DayOfMonthMode"
		});
		addAnnotation(dayOfMonthModeObjectEDataType, source, new String[] {
			"name", "DayOfMonthMode:Object",
			"baseType", "DayOfMonthMode"
		});
		addAnnotation(dayOfWeekEClass, source, new String[] {
			"name", "DayOfWeek",
			"kind", "elementOnly"
		});
		addAnnotation(getDayOfWeek_Day(), source, new String[] {
			"kind", "element",
			"name", "day",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDayOfWeek_Id(), source, new String[] {
			"kind", "attribute",
			"name", "id"
		});
		addAnnotation(getDayOfWeek_Mode(), source, new String[] {
			"kind", "attribute",
			"name", "mode"
		});
		addAnnotation(dayOfWeekModeEEnum, source, new String[] {
			"name", "DayOfWeekMode"
		});
		addAnnotation(dayOfWeekModeObjectEDataType, source, new String[] {
			"name", "DayOfWeekMode:Object",
			"baseType", "DayOfWeekMode"
		});
		addAnnotation(deliveryTypeEClass, source, new String[] {
			"name", "DeliveryType",
			"kind", "elementOnly"
		});
		addAnnotation(getDeliveryType_Parameter(), source, new String[] {
			"kind", "element",
			"name", "parameter",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDeliveryType_RuntimeParameter(), source, new String[] {
			"kind", "element",
			"name", "runtimeParameter",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDeliveryType_ExecutionType(), source, new String[] {
			"kind", "attribute",
			"name", "executionType"
		});
		addAnnotation(getDeliveryType_Name(), source, new String[] {
			"kind", "attribute",
			"name", "name"
		});
		addAnnotation(getDeliveryType_SelectedConfiguration(), source, new String[] {
			"kind", "attribute",
			"name", "selectedConfiguration"
		});
		addAnnotation(getDeliveryType_SessionName(), source, new String[] {
			"kind", "attribute",
			"name", "sessionName"
		});
		addAnnotation(getDeliveryType_LogLevel(), source, new String[] {
			"kind", "attribute",
			"name", null
		});
		addAnnotation(documentRootEClass, source, new String[] {
			"name", "",
			"kind", "mixed"
		});
		// The "elementWildcard" kind marks this feature as the catch-all that holds all of the
		// document's content.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] {
			"kind", "elementWildcard",
			"name", ":mixed"
		});
		// The prefix map is written as xmlns prefix attributes, and the next annotation maps
		// schema locations to xsi:schemaLocation.
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
			"kind", "attribute",
			"name", "xmlns:prefix"
		});
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {
			"kind", "attribute",
			"name", "xsi:schemaLocation"
		});
		// These two element annotations give the document root its two top-level XML elements;
		// reading either one yields a DeliveryType or a PurgeType.
		addAnnotation(getDocumentRoot_DeliverySchedule(), source, new String[] {
			"kind", "element",
			"name", "deliverySchedule",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getDocumentRoot_PurgeSchedule(), source, new String[] {
			"kind", "element",
			"name", "purgeSchedule",
			"namespace", "##targetNamespace"
		});
		addAnnotation(execTypeEEnum, source, new String[] {
			"name", "ExecType"
		});
		addAnnotation(execTypeObjectEDataType, source, new String[] {
			"name", "ExecType:Object",
			"baseType", "ExecType"
		});
		addAnnotation(intervalUnitEEnum, source, new String[] {
			"name", "IntervalUnit"
		});
		addAnnotation(intervalUnitObjectEDataType, source, new String[] {
			"name", "IntervalUnit:Object",
			"baseType", "IntervalUnit"
		});
		addAnnotation(monthEEnum, source, new String[] {
			"name", "Month"
		});
		addAnnotation(monthCronTypeEClass, source, new String[] {
			"name", "MonthCronType",
			"kind", "elementOnly"
		});
		addAnnotation(getMonthCronType_Month(), source, new String[] {
			"kind", "element",
			"name", "month",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getMonthCronType_Every(), source, new String[] {
			"kind", "attribute",
			"name", "every"
		});
		addAnnotation(getMonthCronType_Id(), source, new String[] {
			"kind", "attribute",
			"name", "id"
		});
		addAnnotation(getMonthCronType_Mode(), source, new String[] {
			"kind", "attribute",
			"name", "mode"
		});
		addAnnotation(getMonthCronType_Other(), source, new String[] {
			"kind", "attribute",
			"name", "other"
		});
		addAnnotation(monthCronTypeModeEEnum, source, new String[] {
			"name", "MonthCronTypeMode"
		});
		addAnnotation(monthCronTypeModeObjectEDataType, source, new String[] {
			"name", "MonthCronTypeMode:Object",
			"baseType", "MonthCronTypeMode"
		});
		addAnnotation(monthObjectEDataType, source, new String[] {
			"name", "Month:Object",
			"baseType", "Month"
		});
		// The base type points at the XML type package's string, matching the String instance
		// class set on this data type.
		addAnnotation(otherEDataType, source, new String[] {
			"name", "other",
			"baseType", "http://www.eclipse.org/emf/2003/XMLType#string"
		});
		addAnnotation(purgeTypeEClass, source, new String[] {
			"name", "PurgeType",
			"kind", "elementOnly"
		});
		addAnnotation(getPurgeType_Status(), source, new String[] {
			"kind", "element",
			"name", "status",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getPurgeType_Sessions(), source, new String[] {
			"kind", "element",
			"name", "sessions",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getPurgeType_RuntimeParameter(), source, new String[] {
			"kind", "element",
			"name", "runtimeParameter",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getPurgeType_Name(), source, new String[] {
			"kind", "attribute",
			"name", "name"
		});
		addAnnotation(getPurgeType_NumberToKeep(), source, new String[] {
			"kind", "attribute",
			"name", "numberToKeep"
		});
		addAnnotation(getPurgeType_PurgeUnit(), source, new String[] {
			"kind", "attribute",
			"name", "purgeUnit"
		});
		addAnnotation(purgeUnitEEnum, source, new String[] {
			"name", "PurgeUnit"
		});
		addAnnotation(purgeUnitObjectEDataType, source, new String[] {
			"name", "PurgeUnit:Object",
			"baseType", "PurgeUnit"
		});
		addAnnotation(quartzTypeEClass, source, new String[] {
			"name", "QuartzType",
			"kind", "elementOnly"
		});
		addAnnotation(getQuartzType_Trigger(), source, new String[] {
			"kind", "element",
			"name", "trigger",
			"namespace", "##targetNamespace"
		});
		addAnnotation(getQuartzType_End(), source, new String[] {
			"kind", "attribute",
			"name", "end"
		});
		addAnnotation(getQuartzType_JobName(), source, new String[] {
			"kind", "attribute",
			"name", "jobName"
		});
		addAnnotation(getQuartzType_LastExecution(), source, new String[] {
			"kind", "attribute",
			"name", "lastExecution"
		});
		addAnnotation(getQuartzType_NextExecution(), source, new String[] {
			"kind", "attribute",
			"name", "nextExecution"
		});
		addAnnotation(getQuartzType_ScheduleName(), source, new String[] {
			"kind", "attribute",
			"name", "scheduleName"
		});
		addAnnotation(getQuartzType_Start(), source, new String[] {
			"kind", "attribute",
			"name", "start"
		});
		addAnnotation(getQuartzType_State(), source, new String[] {
			"kind", "attribute",
			"name", "state"
		});
		addAnnotation(getQuartzType_TriggerName(), source, new String[] {
			"kind", "attribute",
			"name", "triggerName"
		});
		addAnnotation(runtimeParameterEClass, source, new String[] {
			"name", "RuntimeParameter",
			"kind", "empty"
		});
		addAnnotation(getRuntimeParameter_Host(), source, new String[] {
			"kind", "attribute",
			"name", "host"
		});
		addAnnotation(getRuntimeParameter_Port(), source, new String[] {
			"kind", "attribute",
			"name", "port"
		});
		addAnnotation(runtimeStatusEEnum, source, new String[] {
			"name", "RuntimeStatus"
		});
		addAnnotation(runtimeStatusObjectEDataType, source, new String[] {
			"name", "RuntimeStatus:Object",
			"baseType", "RuntimeStatus"
		});
		addAnnotation(scheduleParameterEClass, source, new String[] {
			"name", "ScheduleParameter",
			"kind", "empty"
		});
		addAnnotation(getScheduleParameter_IsEnabled(), source, new String[] {
			"kind", "attribute",
			"name", "isEnabled"
		});
		addAnnotation(getScheduleParameter_Name(), source, new String[] {
			"kind", "attribute",
			"name", "name"
		});
		addAnnotation(getScheduleParameter_Value(), source, new String[] {
			"kind", "attribute",
			"name", "value"
		});
		addAnnotation(triggerEClass, source, new String[] {
			"name", "Trigger",
			"kind", "empty"
		});
		addAnnotation(getTrigger_TriggerType(), source, new String[] {
			"kind", "attribute",
			"name", "triggerType"
		});
		addAnnotation(triggerStateEEnum, source, new String[] {
			"name", "TriggerState"
		});
		addAnnotation(triggerStateObjectEDataType, source, new String[] {
			"name", "TriggerState:Object",
			"baseType", "TriggerState"
		});
		addAnnotation(triggerTypeEEnum, source, new String[] {
			"name", "TriggerType"
		});
		// Last annotation: the TriggerType object wrapper, named and based on its enum like the
		// other *Object types above it.
		addAnnotation(triggerTypeObjectEDataType, source, new String[] {
			"name", "TriggerType:Object",
			"baseType", "TriggerType"
		});
	}

}
