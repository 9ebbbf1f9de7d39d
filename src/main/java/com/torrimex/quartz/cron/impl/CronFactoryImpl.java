/*
 * Builds the cron scheduling model's objects, and converts its enumerated and string data values
 * to and from text for the EMF runtime. The generic entry points create, createFromString and
 * convertToString switch on the classifier ID of the EClass or EDataType they receive. Each ID is
 * sent on to one typed method, and an ID with no case raises IllegalArgumentException. Enum text
 * is parsed through each enum's static get lookup, a null result is rejected, and values are
 * written with toString while null passes through as null. Each Object-suffixed data type reuses
 * the methods of its base enum, and the static init prefers a factory already registered for the
 * package's namespace over a new instance.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class CronFactoryImpl extends EFactoryImpl implements CronFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static CronFactory init() {
		// The registry lookup and its cast both sit inside the try. A registry failure, or a
		// registered factory that is not a CronFactory, therefore ends in the catch rather than
		// reaching the caller.
		try {
			// Asks the global EMF package registry for the factory registered under this model's
			// namespace URI string. Once a factory is registered there, repeated calls to init
			// return that same object.
			CronFactory theCronFactory = (CronFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.torrimex.com/quartz/cron"); 
			// A null result only means nothing is registered under that URI yet. It is not treated
			// as an error; control falls through to build a fresh factory below.
			if (theCronFactory != null) {
				return theCronFactory;
			}
		}
		catch (Exception exception) {
			// The exception is only logged through the Ecore plug-in's log. init still returns a
			// usable factory, so a caller cannot tell from the result that the lookup failed.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached after a null lookup or a logged exception. The new factory is not put into the
		// registry here, so two calls in that state give two distinct factory objects.
		return new CronFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public CronFactoryImpl() {
		// Sets no fields of its own. The link to its EPackage is kept by the EFactoryImpl base,
		// and getCronPackage reads it from there.
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the numeric classifier ID is compared, not the EClass object, so the caller must
		// pass an EClass of this package. Example: an EClass whose ID equals CronPackage.TRIGGER
		// yields a new TriggerImpl through createTrigger.
		switch (eClass.getClassifierID()) {
			case CronPackage.BASIC_CRON_TYPE: return createBasicCronType();
			case CronPackage.CRON_DAY: return createCronDay();
			case CronPackage.CRON_DAY_OF_WEEK: return createCronDayOfWeek();
			case CronPackage.CRON_TRIGGER: return createCronTrigger();
			case CronPackage.DAILY_INTERVAL_TRIGGER: return createDailyIntervalTrigger();
			case CronPackage.DAY_CRON_TYPE: return createDayCronType();
			case CronPackage.DAY_OF_MONTH: return createDayOfMonth();
			case CronPackage.DAY_OF_WEEK: return createDayOfWeek();
			case CronPackage.DELIVERY_TYPE: return createDeliveryType();
			case CronPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case CronPackage.MONTH_CRON_TYPE: return createMonthCronType();
			case CronPackage.PURGE_TYPE: return createPurgeType();
			case CronPackage.QUARTZ_TYPE: return createQuartzType();
			case CronPackage.RUNTIME_PARAMETER: return createRuntimeParameter();
			case CronPackage.SCHEDULE_PARAMETER: return createScheduleParameter();
			case CronPackage.TRIGGER: return createTrigger();
			default:
				// Any classifier ID not listed above lands here. The message puts the refused
				// class name between two message constants, so the log shows which EClass had no
				// factory case.
				throw new IllegalArgumentException(Messages.CronFactoryImpl_0 + eClass.getName() + Messages.CronFactoryImpl_1);
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Uses the same ID-based dispatch as create, but for data types. Each enum appears twice,
		// as a plain case and an _OBJECT case, and both reach the same parsing logic. For example,
		// DAY and DAY_OBJECT given the same text produce the same Day result.
		switch (eDataType.getClassifierID()) {
			case CronPackage.BASIC_CRON_TYPE_MODE:
				// Example of the path: a BASIC_CRON_TYPE_MODE value with text t goes to
				// createBasicCronTypeModeFromString, which calls BasicCronTypeMode.get(t) and
				// throws if that returns null.
				return createBasicCronTypeModeFromString(eDataType, initialValue);
			case CronPackage.CRON_DAY_OF_MONTH:
				return createCronDayOfMonthFromString(eDataType, initialValue);
			case CronPackage.DAY:
				return createDayFromString(eDataType, initialValue);
			case CronPackage.DAY_CRON_TYPE_MODE:
				return createDayCronTypeModeFromString(eDataType, initialValue);
			case CronPackage.DAY_OF_MONTH_MODE:
				return createDayOfMonthModeFromString(eDataType, initialValue);
			case CronPackage.DAY_OF_WEEK_MODE:
				return createDayOfWeekModeFromString(eDataType, initialValue);
			case CronPackage.EXEC_TYPE:
				return createExecTypeFromString(eDataType, initialValue);
			case CronPackage.INTERVAL_UNIT:
				return createIntervalUnitFromString(eDataType, initialValue);
			case CronPackage.MONTH:
				return createMonthFromString(eDataType, initialValue);
			case CronPackage.MONTH_CRON_TYPE_MODE:
				return createMonthCronTypeModeFromString(eDataType, initialValue);
			case CronPackage.PURGE_UNIT:
				return createPurgeUnitFromString(eDataType, initialValue);
			case CronPackage.RUNTIME_STATUS:
				return createRuntimeStatusFromString(eDataType, initialValue);
			case CronPackage.TRIGGER_STATE:
				return createTriggerStateFromString(eDataType, initialValue);
			case CronPackage.TRIGGER_TYPE:
				return createTriggerTypeFromString(eDataType, initialValue);
			case CronPackage.BASIC_CRON_TYPE_MODE_OBJECT:
				// The _OBJECT cases go to wrapper methods further down. Those wrappers replace the
				// given EDataType with the base enum's literal before parsing.
				return createBasicCronTypeModeObjectFromString(eDataType, initialValue);
			case CronPackage.CRON_DAY_OF_MONTH_OBJECT:
				return createCronDayOfMonthObjectFromString(eDataType, initialValue);
			case CronPackage.DAY_CRON_TYPE_MODE_OBJECT:
				return createDayCronTypeModeObjectFromString(eDataType, initialValue);
			case CronPackage.DAY_OBJECT:
				return createDayObjectFromString(eDataType, initialValue);
			case CronPackage.DAY_OF_MONTH_MODE_OBJECT:
				return createDayOfMonthModeObjectFromString(eDataType, initialValue);
			case CronPackage.DAY_OF_WEEK_MODE_OBJECT:
				return createDayOfWeekModeObjectFromString(eDataType, initialValue);
			case CronPackage.EXEC_TYPE_OBJECT:
				return createExecTypeObjectFromString(eDataType, initialValue);
			case CronPackage.INTERVAL_UNIT_OBJECT:
				return createIntervalUnitObjectFromString(eDataType, initialValue);
			case CronPackage.MONTH_CRON_TYPE_MODE_OBJECT:
				return createMonthCronTypeModeObjectFromString(eDataType, initialValue);
			case CronPackage.MONTH_OBJECT:
				return createMonthObjectFromString(eDataType, initialValue);
			case CronPackage.OTHER:
				// OTHER is the only case in this switch that is not an enum type. Its text is
				// handled by EMF's XML type factory as an XML Schema string, not by an enum
				// lookup.
				return createOtherFromString(eDataType, initialValue);
			case CronPackage.PURGE_UNIT_OBJECT:
				return createPurgeUnitObjectFromString(eDataType, initialValue);
			case CronPackage.RUNTIME_STATUS_OBJECT:
				return createRuntimeStatusObjectFromString(eDataType, initialValue);
			case CronPackage.TRIGGER_STATE_OBJECT:
				return createTriggerStateObjectFromString(eDataType, initialValue);
			case CronPackage.TRIGGER_TYPE_OBJECT:
				return createTriggerTypeObjectFromString(eDataType, initialValue);
			default:
				// An unlisted ID throws here rather than returning null, so a caller cannot
				// mistake an unsupported type for a parsed null value.
				throw new IllegalArgumentException(Messages.CronFactoryImpl_2 + eDataType.getName() + Messages.CronFactoryImpl_3);
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Mirrors createFromString, mapping the same ID list to writers. All enum writers end in
		// toString, so the text for a value does not depend on whether the plain or the _OBJECT
		// type was passed.
		switch (eDataType.getClassifierID()) {
			case CronPackage.BASIC_CRON_TYPE_MODE:
				return convertBasicCronTypeModeToString(eDataType, instanceValue);
			case CronPackage.CRON_DAY_OF_MONTH:
				return convertCronDayOfMonthToString(eDataType, instanceValue);
			case CronPackage.DAY:
				return convertDayToString(eDataType, instanceValue);
			case CronPackage.DAY_CRON_TYPE_MODE:
				return convertDayCronTypeModeToString(eDataType, instanceValue);
			case CronPackage.DAY_OF_MONTH_MODE:
				return convertDayOfMonthModeToString(eDataType, instanceValue);
			case CronPackage.DAY_OF_WEEK_MODE:
				return convertDayOfWeekModeToString(eDataType, instanceValue);
			case CronPackage.EXEC_TYPE:
				return convertExecTypeToString(eDataType, instanceValue);
			case CronPackage.INTERVAL_UNIT:
				return convertIntervalUnitToString(eDataType, instanceValue);
			case CronPackage.MONTH:
				return convertMonthToString(eDataType, instanceValue);
			case CronPackage.MONTH_CRON_TYPE_MODE:
				return convertMonthCronTypeModeToString(eDataType, instanceValue);
			case CronPackage.PURGE_UNIT:
				return convertPurgeUnitToString(eDataType, instanceValue);
			case CronPackage.RUNTIME_STATUS:
				return convertRuntimeStatusToString(eDataType, instanceValue);
			case CronPackage.TRIGGER_STATE:
				return convertTriggerStateToString(eDataType, instanceValue);
			case CronPackage.TRIGGER_TYPE:
				return convertTriggerTypeToString(eDataType, instanceValue);
			case CronPackage.BASIC_CRON_TYPE_MODE_OBJECT:
				return convertBasicCronTypeModeObjectToString(eDataType, instanceValue);
			case CronPackage.CRON_DAY_OF_MONTH_OBJECT:
				return convertCronDayOfMonthObjectToString(eDataType, instanceValue);
			case CronPackage.DAY_CRON_TYPE_MODE_OBJECT:
				return convertDayCronTypeModeObjectToString(eDataType, instanceValue);
			case CronPackage.DAY_OBJECT:
				return convertDayObjectToString(eDataType, instanceValue);
			case CronPackage.DAY_OF_MONTH_MODE_OBJECT:
				return convertDayOfMonthModeObjectToString(eDataType, instanceValue);
			case CronPackage.DAY_OF_WEEK_MODE_OBJECT:
				return convertDayOfWeekModeObjectToString(eDataType, instanceValue);
			case CronPackage.EXEC_TYPE_OBJECT:
				return convertExecTypeObjectToString(eDataType, instanceValue);
			case CronPackage.INTERVAL_UNIT_OBJECT:
				return convertIntervalUnitObjectToString(eDataType, instanceValue);
			case CronPackage.MONTH_CRON_TYPE_MODE_OBJECT:
				return convertMonthCronTypeModeObjectToString(eDataType, instanceValue);
			case CronPackage.MONTH_OBJECT:
				return convertMonthObjectToString(eDataType, instanceValue);
			case CronPackage.OTHER:
				// OTHER is written by the XML type factory's string conversion rather than by
				// toString, matching how createOtherFromString reads it.
				return convertOtherToString(eDataType, instanceValue);
			case CronPackage.PURGE_UNIT_OBJECT:
				return convertPurgeUnitObjectToString(eDataType, instanceValue);
			case CronPackage.RUNTIME_STATUS_OBJECT:
				return convertRuntimeStatusObjectToString(eDataType, instanceValue);
			case CronPackage.TRIGGER_STATE_OBJECT:
				return convertTriggerStateObjectToString(eDataType, instanceValue);
			case CronPackage.TRIGGER_TYPE_OBJECT:
				return convertTriggerTypeObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException(Messages.CronFactoryImpl_4 + eDataType.getName() + Messages.CronFactoryImpl_5);
		}
	}

	@Override
	public BasicCronType createBasicCronType() {
		// Each typed create method returns a new Impl object that has no container and no
		// resource. It joins a model only when the caller adds it to a containment feature or a
		// resource. The generic create reaches these same methods, so a change here affects both
		// paths.
		BasicCronTypeImpl basicCronType = new BasicCronTypeImpl();
		return basicCronType;
	}

	@Override
	public CronDay createCronDay() {
		CronDayImpl cronDay = new CronDayImpl();
		return cronDay;
	}

	@Override
	public CronDayOfWeek createCronDayOfWeek() {
		CronDayOfWeekImpl cronDayOfWeek = new CronDayOfWeekImpl();
		return cronDayOfWeek;
	}

	@Override
	public CronTrigger createCronTrigger() {
		// CRON_TRIGGER, DAILY_INTERVAL_TRIGGER and TRIGGER each have their own case in create.
		// Each of the three IDs therefore yields its own Impl class rather than one shared trigger
		// object.
		CronTriggerImpl cronTrigger = new CronTriggerImpl();
		return cronTrigger;
	}

	@Override
	public DailyIntervalTrigger createDailyIntervalTrigger() {
		DailyIntervalTriggerImpl dailyIntervalTrigger = new DailyIntervalTriggerImpl();
		return dailyIntervalTrigger;
	}

	@Override
	public DayCronType createDayCronType() {
		DayCronTypeImpl dayCronType = new DayCronTypeImpl();
		return dayCronType;
	}

	@Override
	public DayOfMonth createDayOfMonth() {
		DayOfMonthImpl dayOfMonth = new DayOfMonthImpl();
		return dayOfMonth;
	}

	@Override
	public DayOfWeek createDayOfWeek() {
		DayOfWeekImpl dayOfWeek = new DayOfWeekImpl();
		return dayOfWeek;
	}

	@Override
	public DeliveryType createDeliveryType() {
		DeliveryTypeImpl deliveryType = new DeliveryTypeImpl();
		return deliveryType;
	}

	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public MonthCronType createMonthCronType() {
		MonthCronTypeImpl monthCronType = new MonthCronTypeImpl();
		return monthCronType;
	}

	@Override
	public PurgeType createPurgeType() {
		PurgeTypeImpl purgeType = new PurgeTypeImpl();
		return purgeType;
	}

	@Override
	public QuartzType createQuartzType() {
		QuartzTypeImpl quartzType = new QuartzTypeImpl();
		return quartzType;
	}

	@Override
	public RuntimeParameter createRuntimeParameter() {
		RuntimeParameterImpl runtimeParameter = new RuntimeParameterImpl();
		return runtimeParameter;
	}

	@Override
	public ScheduleParameter createScheduleParameter() {
		ScheduleParameterImpl scheduleParameter = new ScheduleParameterImpl();
		return scheduleParameter;
	}

	@Override
	public Trigger createTrigger() {
		TriggerImpl trigger = new TriggerImpl();
		return trigger;
	}

	/**
	 * Parses text into a BasicCronTypeMode through the enum's static get. A null result counts as
	 * unknown text and is rejected. The exception message quotes the input and the data type's
	 * name, and ends with a literal quote character.
	 */
	public BasicCronTypeMode createBasicCronTypeModeFromString(EDataType eDataType, String initialValue) {
		BasicCronTypeMode result = BasicCronTypeMode.get(initialValue);
		// The //$NON-NLS-1$ marker tells Eclipse's string externalization tooling that the closing
		// quote literal is not to be translated, unlike the Messages constants around it.
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_6 + initialValue + Messages.CronFactoryImpl_7+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertBasicCronTypeModeToString(EDataType eDataType, Object instanceValue) {
		// Null maps to null instead of throwing, so an unset value is written as no text. Any
		// other object is printed with toString and is not checked to be a BasicCronTypeMode.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Uses the same get-then-reject pattern for CronDayOfMonth. A caller reading text that may not
	 * match a literal must be ready for IllegalArgumentException, because no default value is
	 * substituted.
	 */
	public CronDayOfMonth createCronDayOfMonthFromString(EDataType eDataType, String initialValue) {
		CronDayOfMonth result = CronDayOfMonth.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_9 + initialValue + Messages.CronFactoryImpl_10+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertCronDayOfMonthToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Day createDayFromString(EDataType eDataType, String initialValue) {
		Day result = Day.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_12 + initialValue + Messages.CronFactoryImpl_13+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertDayToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DayCronTypeMode createDayCronTypeModeFromString(EDataType eDataType, String initialValue) {
		DayCronTypeMode result = DayCronTypeMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_15 + initialValue + Messages.CronFactoryImpl_16+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertDayCronTypeModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The eDataType argument is used only to build the error message. The lookup itself depends on
	 * initialValue alone, so passing a different data type changes the message but never the
	 * parsed result.
	 */
	public DayOfMonthMode createDayOfMonthModeFromString(EDataType eDataType, String initialValue) {
		DayOfMonthMode result = DayOfMonthMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_18 + initialValue + Messages.CronFactoryImpl_19+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertDayOfMonthModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DayOfWeekMode createDayOfWeekModeFromString(EDataType eDataType, String initialValue) {
		DayOfWeekMode result = DayOfWeekMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_21 + initialValue + Messages.CronFactoryImpl_22+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertDayOfWeekModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * ExecType parsing follows the same rule: the caller gets either the value from get or an
	 * exception. Unmatched text is never silently mapped to some fallback constant.
	 */
	public ExecType createExecTypeFromString(EDataType eDataType, String initialValue) {
		ExecType result = ExecType.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_24 + initialValue + Messages.CronFactoryImpl_25+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertExecTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public IntervalUnit createIntervalUnitFromString(EDataType eDataType, String initialValue) {
		IntervalUnit result = IntervalUnit.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_27 + initialValue + Messages.CronFactoryImpl_28+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertIntervalUnitToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Month createMonthFromString(EDataType eDataType, String initialValue) {
		Month result = Month.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_30 + initialValue + Messages.CronFactoryImpl_31+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertMonthToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public MonthCronTypeMode createMonthCronTypeModeFromString(EDataType eDataType, String initialValue) {
		MonthCronTypeMode result = MonthCronTypeMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_33 + initialValue + Messages.CronFactoryImpl_34+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertMonthCronTypeModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Each enum's reader uses its own pair of message constants around the input and type name.
	 * The numbering steps by three per enum, with the quote literal standing in for the third
	 * slot.
	 */
	public PurgeUnit createPurgeUnitFromString(EDataType eDataType, String initialValue) {
		PurgeUnit result = PurgeUnit.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_36 + initialValue + Messages.CronFactoryImpl_37+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertPurgeUnitToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public RuntimeStatus createRuntimeStatusFromString(EDataType eDataType, String initialValue) {
		RuntimeStatus result = RuntimeStatus.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_39 + initialValue + Messages.CronFactoryImpl_40+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertRuntimeStatusToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TriggerState createTriggerStateFromString(EDataType eDataType, String initialValue) {
		TriggerState result = TriggerState.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_42 + initialValue + Messages.CronFactoryImpl_43+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	public String convertTriggerStateToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TriggerType createTriggerTypeFromString(EDataType eDataType, String initialValue) {
		TriggerType result = TriggerType.get(initialValue);
		if (result == null) throw new IllegalArgumentException(Messages.CronFactoryImpl_45 + initialValue + Messages.CronFactoryImpl_46+ eDataType.getName() + "'"); //$NON-NLS-1$
		return result;
	}

	/**
	 * As with every plain enum writer here, eDataType is ignored and only instanceValue decides
	 * the output.
	 */
	public String convertTriggerTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * The _OBJECT wrapper discards the EDataType it receives and passes the base
	 * BASIC_CRON_TYPE_MODE literal instead. An error raised while parsing therefore names the base
	 * type, not the Object variant the caller asked about.
	 */
	public BasicCronTypeMode createBasicCronTypeModeObjectFromString(EDataType eDataType, String initialValue) {
		return createBasicCronTypeModeFromString(CronPackage.Literals.BASIC_CRON_TYPE_MODE, initialValue);
	}

	public String convertBasicCronTypeModeObjectToString(EDataType eDataType, Object instanceValue) {
		// Writing also goes through the base literal, although the base writer ignores the data
		// type. The output equals convertBasicCronTypeModeToString for the same value, null
		// included.
		return convertBasicCronTypeModeToString(CronPackage.Literals.BASIC_CRON_TYPE_MODE, instanceValue);
	}

	public CronDayOfMonth createCronDayOfMonthObjectFromString(EDataType eDataType, String initialValue) {
		return createCronDayOfMonthFromString(CronPackage.Literals.CRON_DAY_OF_MONTH, initialValue);
	}

	public String convertCronDayOfMonthObjectToString(EDataType eDataType, Object instanceValue) {
		return convertCronDayOfMonthToString(CronPackage.Literals.CRON_DAY_OF_MONTH, instanceValue);
	}

	public DayCronTypeMode createDayCronTypeModeObjectFromString(EDataType eDataType, String initialValue) {
		return createDayCronTypeModeFromString(CronPackage.Literals.DAY_CRON_TYPE_MODE, initialValue);
	}

	public String convertDayCronTypeModeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertDayCronTypeModeToString(CronPackage.Literals.DAY_CRON_TYPE_MODE, instanceValue);
	}

	public Day createDayObjectFromString(EDataType eDataType, String initialValue) {
		// Example: createDayObjectFromString called with any EDataType and some text returns
		// exactly what createDayFromString returns for CronPackage.Literals.DAY and that text.
		return createDayFromString(CronPackage.Literals.DAY, initialValue);
	}

	public String convertDayObjectToString(EDataType eDataType, Object instanceValue) {
		return convertDayToString(CronPackage.Literals.DAY, instanceValue);
	}

	public DayOfMonthMode createDayOfMonthModeObjectFromString(EDataType eDataType, String initialValue) {
		return createDayOfMonthModeFromString(CronPackage.Literals.DAY_OF_MONTH_MODE, initialValue);
	}

	public String convertDayOfMonthModeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertDayOfMonthModeToString(CronPackage.Literals.DAY_OF_MONTH_MODE, instanceValue);
	}

	public DayOfWeekMode createDayOfWeekModeObjectFromString(EDataType eDataType, String initialValue) {
		return createDayOfWeekModeFromString(CronPackage.Literals.DAY_OF_WEEK_MODE, initialValue);
	}

	public String convertDayOfWeekModeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertDayOfWeekModeToString(CronPackage.Literals.DAY_OF_WEEK_MODE, instanceValue);
	}

	public ExecType createExecTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createExecTypeFromString(CronPackage.Literals.EXEC_TYPE, initialValue);
	}

	public String convertExecTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertExecTypeToString(CronPackage.Literals.EXEC_TYPE, instanceValue);
	}

	public IntervalUnit createIntervalUnitObjectFromString(EDataType eDataType, String initialValue) {
		return createIntervalUnitFromString(CronPackage.Literals.INTERVAL_UNIT, initialValue);
	}

	public String convertIntervalUnitObjectToString(EDataType eDataType, Object instanceValue) {
		return convertIntervalUnitToString(CronPackage.Literals.INTERVAL_UNIT, instanceValue);
	}

	public MonthCronTypeMode createMonthCronTypeModeObjectFromString(EDataType eDataType, String initialValue) {
		return createMonthCronTypeModeFromString(CronPackage.Literals.MONTH_CRON_TYPE_MODE, initialValue);
	}

	public String convertMonthCronTypeModeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertMonthCronTypeModeToString(CronPackage.Literals.MONTH_CRON_TYPE_MODE, instanceValue);
	}

	public Month createMonthObjectFromString(EDataType eDataType, String initialValue) {
		return createMonthFromString(CronPackage.Literals.MONTH, initialValue);
	}

	public String convertMonthObjectToString(EDataType eDataType, Object instanceValue) {
		return convertMonthToString(CronPackage.Literals.MONTH, instanceValue);
	}

	public String createOtherFromString(EDataType eDataType, String initialValue) {
		// Unlike the enum readers, this performs no membership check. The result is whatever the
		// XML type factory produces for the XML Schema string type, cast to String.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertOtherToString(EDataType eDataType, Object instanceValue) {
		// Writing uses the same XML string type, so reading and writing OTHER values share one
		// conversion pair from EMF's XMLType package.
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public PurgeUnit createPurgeUnitObjectFromString(EDataType eDataType, String initialValue) {
		return createPurgeUnitFromString(CronPackage.Literals.PURGE_UNIT, initialValue);
	}

	public String convertPurgeUnitObjectToString(EDataType eDataType, Object instanceValue) {
		return convertPurgeUnitToString(CronPackage.Literals.PURGE_UNIT, instanceValue);
	}

	public RuntimeStatus createRuntimeStatusObjectFromString(EDataType eDataType, String initialValue) {
		return createRuntimeStatusFromString(CronPackage.Literals.RUNTIME_STATUS, initialValue);
	}

	public String convertRuntimeStatusObjectToString(EDataType eDataType, Object instanceValue) {
		return convertRuntimeStatusToString(CronPackage.Literals.RUNTIME_STATUS, instanceValue);
	}

	public TriggerState createTriggerStateObjectFromString(EDataType eDataType, String initialValue) {
		return createTriggerStateFromString(CronPackage.Literals.TRIGGER_STATE, initialValue);
	}

	public String convertTriggerStateObjectToString(EDataType eDataType, Object instanceValue) {
		return convertTriggerStateToString(CronPackage.Literals.TRIGGER_STATE, instanceValue);
	}

	public TriggerType createTriggerTypeObjectFromString(EDataType eDataType, String initialValue) {
		return createTriggerTypeFromString(CronPackage.Literals.TRIGGER_TYPE, initialValue);
	}

	public String convertTriggerTypeObjectToString(EDataType eDataType, Object instanceValue) {
		// Last of the _OBJECT wrappers. Adding a new enum data type means adding its case to both
		// switches and a plain method pair plus a wrapper pair here, or the dispatch reaches the
		// default and throws.
		return convertTriggerTypeToString(CronPackage.Literals.TRIGGER_TYPE, instanceValue);
	}

	@Override
	public CronPackage getCronPackage() {
		// Reads the EPackage held by the EFactoryImpl base rather than a static field. The answer
		// therefore depends on which package this particular instance was attached to.
		return (CronPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static CronPackage getPackage() {
		// Returns the static CronPackage.eINSTANCE whatever the factory instance, whereas
		// getCronPackage goes through the instance's own package link.
		return CronPackage.eINSTANCE;
	}

} //CronFactoryImpl
