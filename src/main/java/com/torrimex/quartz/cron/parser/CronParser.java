/*
 * Converts between trigger data held by a remote engine and the EMF cron model, in both
 * directions. The model-building entry points fetch a detail map through EngineRegistry, or take
 * one directly, and pass it to buildQuartz. buildQuartz fills in the trigger name, dates and
 * state, and hands the cron string to buildCronTrigger. That method splits the string into up to
 * seven positional fields and sends each one to a field parser that writes into a CronTrigger; the
 * day-of-month and day-of-week parsers share one DayCronType. modelToCron goes the other way and
 * rebuilds a seven-field string from the same model pieces.
 */
package com.torrimex.quartz.cron.parser;

import com.zenriza.engine.core.common.ParameterType;
import com.zenriza.engine.log.engine.AnalyticsEngineWrapper;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.torrimex.quartz.cron.BasicCronType;
import com.torrimex.quartz.cron.BasicCronTypeMode;
import com.torrimex.quartz.cron.CronDay;
import com.torrimex.quartz.cron.CronDayOfMonth;
import com.torrimex.quartz.cron.CronDayOfWeek;
import com.torrimex.quartz.cron.CronFactory;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.Day;
import com.torrimex.quartz.cron.DayCronType;
import com.torrimex.quartz.cron.DayCronTypeMode;
import com.torrimex.quartz.cron.DayOfMonth;
import com.torrimex.quartz.cron.DayOfMonthMode;
import com.torrimex.quartz.cron.DayOfWeek;
import com.torrimex.quartz.cron.DayOfWeekMode;
import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.ExecType;
import com.torrimex.quartz.cron.Month;
import com.torrimex.quartz.cron.MonthCronType;
import com.torrimex.quartz.cron.MonthCronTypeMode;
import com.torrimex.quartz.cron.PurgeType;
import com.torrimex.quartz.cron.PurgeUnit;
import com.torrimex.quartz.cron.QuartzType;
import com.torrimex.quartz.cron.RuntimeParameter;
import com.torrimex.quartz.cron.RuntimeStatus;
import com.torrimex.quartz.cron.ScheduleParameter;
import com.torrimex.quartz.cron.TriggerState;
import com.torrimex.ui.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class CronParser {

	/**
	 * Positions of the fields in a seven-field Quartz cron string. buildCronTrigger compares its
	 * field counter against these, and YEAR also caps how many tokens it reads.
	 */
	private static final int SECOND = 0;
	private static final int MINUTE = 1;
	private static final int HOUR = 2;
	private static final int DAY_OF_MONTH = 3;
	private static final int MONTH = 4;
	private static final int DAY_OF_WEEK = 5;
	private static final int YEAR = 6;
	
	/**
	 * Creates an empty delivery and fills it through updateDeliveryModel, so both paths share the
	 * same mapping from engine data to the model.
	 */
	public static DeliveryType deliveryToModel(String deliveryName, String triggerName, String host, int port, String user, String password) {
		final DeliveryType delivery = CronFactory.eINSTANCE.createDeliveryType();
		return updateDeliveryModel(deliveryName, triggerName, host, port, user, password, delivery);
	}
	
	/**
	 * Fills an existing delivery from two engine calls: the trigger details under the "Deliveries"
	 * group, then the delivery parameters. If the details are null, an error dialog is shown and
	 * only the parameters are still applied.
	 */
	public static DeliveryType updateDeliveryModel(String deliveryName, String triggerName, String host, int port, String user, String password, DeliveryType delivery){
	
		// Get Schedule details
		Map<String, Object> scheduleDetails = EngineRegistry.getDefault().getTriggerDetails(host, port, user, password, triggerName, "Deliveries");
		if (scheduleDetails != null) {
			if (scheduleDetails.containsKey("sessionName")) {
				// With no "sessionName" key, the caller's deliveryName becomes the session name.
				delivery.setSessionName((String)scheduleDetails.get("sessionName"));
			}else {
				delivery.setSessionName(deliveryName);
			}
			if (scheduleDetails.containsKey(ParameterType.configuration.name())) {
				delivery.setSelectedConfiguration((String)scheduleDetails.get(ParameterType.configuration.name()));
			}		
			if (scheduleDetails.containsKey("scheduleName")) {
				delivery.setScheduleName((String)scheduleDetails.get("scheduleName"));
			}
			if (scheduleDetails.containsKey("logLevel")) { 
				delivery.setLogLevel((String)scheduleDetails.get("logLevel"));
			}
			
			// A blank runtime parameter is set first, so the delivery has one even when the
			// details carry no "executionType"; when that key is present, the object built below
			// replaces it.
			delivery.setRuntimeParameter(CronFactory.eINSTANCE.createRuntimeParameter());
			
			// DeliveryType is passed where a QuartzType is expected, so the trigger name, cron
			// trigger, dates and state are filled in by the shared builder.
			buildQuartz(delivery, scheduleDetails);
			
			if (scheduleDetails.containsKey("jobName")) {
				delivery.setJobName((String)scheduleDetails.get("jobName"));
			}
			
			if (scheduleDetails.containsKey("deliveryName")) {
				// A "deliveryName" in the details overrides whatever name the delivery already
				// had.
				delivery.setName((String)scheduleDetails.get("deliveryName"));
			}
			
			RuntimeParameter runtimeParams = CronFactory.eINSTANCE.createRuntimeParameter();
			
			if (scheduleDetails.containsKey("executionType")) {
				int execType = (Integer)scheduleDetails.get("executionType");
				// Code 1 selects in-memory execution and copies any host and port from the
				// details; code 2 selects command line. Any other code leaves the execution type
				// unchanged, but the fresh, empty runtime parameter is still set.
				if (execType == 1) {
					delivery.setExecutionType(ExecType.MEMORY);
					
					String hostName = "";
					Integer hostPort = null;
					
					if(scheduleDetails.containsKey("host")){
						hostName = (String)scheduleDetails.get("host");
					}
					
					if(scheduleDetails.containsKey("port")){
						hostPort = (Integer)scheduleDetails.get("port");
					}
					
					// The host is stored only when it is non-empty and the port only when it is
					// present, so a missing key keeps the runtime parameter's own default.
					if(!hostName.isEmpty() || hostPort != null){
						if(!hostName.isEmpty()){
							runtimeParams.setHost(hostName);
						}
						if(hostPort != null){
							runtimeParams.setPort(hostPort);
						}
					}
					
				}else if (execType == 2) {
					delivery.setExecutionType(ExecType.COMMAND_LINE);
				}
				
				delivery.setRuntimeParameter(runtimeParams);
				
			} 
			
		} else {
			IWorkbench workbench = PlatformUI.getWorkbench();
			IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			MessageDialog.openError(window.getShell(), Messages.CronParser_0, Messages.CronParser_1);
		}

		// Parameters are fetched even when the schedule details were null; each entry maps a name
		// to a map holding "value" and "override".
		Map<String, Object> parameters = EngineRegistry.getDefault().getDeliveryParameters(host, port, deliveryName, triggerName, user, password);

		if (!parameters.isEmpty()) {
			for (String key : parameters.keySet()) {
				ScheduleParameter param = CronFactory.eINSTANCE.createScheduleParameter();
				param.setName(key);
				param.setValue((String) ((Map<String, Object>) parameters.get(key)).get("value"));
				Boolean _override = (Boolean) ((Map<String, Object>) parameters.get(key)).get("override");
				if(scheduleDetails != null && scheduleDetails.containsKey("mapParameters")) {
					Map<String, Object> mapPArams = (Map<String, Object>)scheduleDetails.get("mapParameters");
					if(mapPArams.containsKey("/*/"+key)) {
						Object value = mapPArams.get("/*/"+key);
						if(value instanceof String) {
							if(!value.equals(param.getValue())) {
								param.setValue((String)value);
								_override = true;
							}
						}
					}					
					
				}
				
				// A missing override flag counts as disabled.
				param.setIsEnabled(_override == null ? false : _override);
				delivery.getParameter().add(param);
			}
		} else {
			return delivery;
		}

		return delivery;
	}
	
	/**
	 * Maps model days to java.util.Calendar weekday constants; a repeated day collapses into one
	 * entry because the result is a set.
	 */
	public static Set<Integer> emfDayToQuartzDay(EList<Day> days) {
		Set<Integer> dayOfWeek = new HashSet<>();
		for (Day day : days) {
			switch (day) {
				case MONDAY: {
					dayOfWeek.add(Calendar.MONDAY);
					break;
				}
				case TUESDAY: {
					dayOfWeek.add(Calendar.TUESDAY);
					break;
				}
				case WEDNESDAY: {
					dayOfWeek.add(Calendar.WEDNESDAY);
					break;
				}
				case THURSDAY: {
					dayOfWeek.add(Calendar.THURSDAY);
					break;
				}
				case FRIDAY: {
					dayOfWeek.add(Calendar.FRIDAY);
					break;
				}
				case SATURDAY: {
					dayOfWeek.add(Calendar.SATURDAY);
					break;
				}
				case SUNDAY: {
					dayOfWeek.add(Calendar.SUNDAY);
					break;
				}
			}
		}
		return dayOfWeek;
	}
	
	
	/**
	 * Inverse of emfDayToQuartzDay. An integer that is not one of Calendar's weekday constants
	 * leaves quartzDay null, and null is added to the set.
	 */
	public static Set<Day> quartzDaytoEmfDay(Set<Integer> days) {
		Set<Day> quartzDayOfWeek = new HashSet<>();
		for (Integer day : days) {
			Day quartzDay = null;
			switch (day) {
				case Calendar.MONDAY: {
					quartzDay = Day.MONDAY;
					break;
				}
				case Calendar.TUESDAY: {
					quartzDay = Day.TUESDAY;
					break;
				}
				case Calendar.WEDNESDAY: {
					quartzDay = Day.WEDNESDAY;
					break;
				}
				case Calendar.THURSDAY: {
					quartzDay = Day.THURSDAY;
					break;
				}
				case Calendar.FRIDAY: {
					quartzDay = Day.FRIDAY;
					break;
				}
				case Calendar.SATURDAY: {
					quartzDay = Day.SATURDAY;
					break;
				}
				case Calendar.SUNDAY: {
					quartzDay = Day.SUNDAY;
					break;
				}
			}
			quartzDayOfWeek.add(quartzDay);
		}
		return quartzDayOfWeek;
	}
	
	public static PurgeType purgeToModel(String triggerName, String host, int port, String user, String password) {

		// Starts as an empty map so the purge can still be built when the engine call throws.
		Map<String, Object> parameters = new HashMap<String, Object>();

		// A failure is printed and shown in an error dialog. The purge is still built from an
		// empty map, with state UNKNOWN and no trigger.
		try {
			AnalyticsEngineWrapper engine = EngineRegistry.getDefault().getEngine(host, port, user, password);
			parameters = engine.getTriggerDetail(triggerName);
		} catch (Exception e) {
			e.printStackTrace();
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			MessageDialog.openError(window.getShell(), Messages.CronParser_0, Messages.CronParser_1);
		}

		final PurgeType purge = CronFactory.eINSTANCE.createPurgeType();
		buildQuartz(purge, parameters);
		// purgeSize arrives as a String and is parsed to an int here; a non-numeric value throws
		// NumberFormatException.
		if (parameters.containsKey("purgeSize")) {
			purge.setNumberToKeep(Integer.parseInt((String) parameters.get("purgeSize")));
		}
		if (parameters.containsKey("purgeUnit")) {
			String purgeUnitStr = (String) parameters.get("purgeUnit");
			// The trigger name is copied again here, but only when a purge unit is present;
			// buildQuartz has already set it from the same key.
			purge.setTriggerName((String) parameters.get("triggerName"));
			for (PurgeUnit purgeUnit : PurgeUnit.VALUES) {
				// The unit is matched case-insensitively against each PurgeUnit's string form; if
				// none matches, the unit stays unchanged.
				if (purgeUnit.toString().equalsIgnoreCase(purgeUnitStr)) {
					purge.setPurgeUnit(purgeUnit);
				}
			}
		}
		if (parameters.containsKey("jobName")) {
			purge.setName((String) parameters.get("jobName"));
		}
		if (parameters.containsKey("mapParameters")) {
			Map<String, Map<String, Object>> params = (Map<String, Map<String, Object>>) parameters.get("mapParameters");
			if (params != null && !params.isEmpty()) {
				if (params.containsKey("purgeStatusList")) {
					Map<String, Object> statusList = (Map<String, Object>) params.get("purgeStatusList");
					if (statusList != null) {
						// Only Integer status codes are read: -4 DEAD, -2 KILLED, -1 ERROR, 1
						// DONE. Other numbers and other types are skipped.
						for (Object o : statusList.values()) {
							if (o instanceof Integer) {
								switch (((Integer) o).intValue()) {
									case -4: {
										purge.getStatus().add(RuntimeStatus.DEAD);
										break;
									}
									case -2: {
										purge.getStatus().add(RuntimeStatus.KILLED);
										break;
									}
									case -1: {
										purge.getStatus().add(RuntimeStatus.ERROR);
										break;
									}
									case 1: {
										purge.getStatus().add(RuntimeStatus.DONE);
										break;
									}
									
								}
							}
						}
					}
				}
				// Session filters come from "purgeSessionName" when that key exists. Otherwise
				// every HashMap value in mapParameters that has a "filter" key contributes its
				// filter.
				if (params.containsKey("purgeSessionName")) {
					Map<String, Object> sessionList = (Map<String, Object>) params.get("purgeSessionName");
					if (sessionList != null) {
						for (Object sessionMap : sessionList.values()) {
							if (sessionMap instanceof HashMap && ((Map) sessionMap).containsKey("filter")) {
								purge.getSessions().add((String) ((Map) sessionMap).get("filter"));
							}
						}
					}
				} else {
					for (Object sessionMap : params.values()) {
						if (sessionMap instanceof HashMap && ((Map) sessionMap).containsKey("filter")) {
							purge.getSessions().add((String) ((Map) sessionMap).get("filter"));
						}
					}
				}
				
			}
		}

		return purge;

	}

	public static QuartzType quartzToModel(String triggerName, String host, int port, String user, String password) {

		Map<String, Object> parameters = new HashMap<String, Object>();

		// Any failure to reach the engine is swallowed, so the result is a QuartzType with state
		// UNKNOWN and no cron trigger.
		try {
			AnalyticsEngineWrapper engine = EngineRegistry.getDefault().getEngine(host, port, user, password);
			parameters = engine.getTriggerDetail(triggerName);
		} catch (Exception e) {
		}
		
		final QuartzType quartz = CronFactory.eINSTANCE.createQuartzType();
		buildQuartz(quartz, parameters);
		
		return quartz;
	}
	
	/**
	 * Builds straight from a detail map the caller already holds, with no engine call.
	 */
	public static QuartzType scheduleToModel(Map<String,Object> scheduleDetails) {
		final QuartzType quartz = CronFactory.eINSTANCE.createQuartzType();
		buildQuartz(quartz, scheduleDetails);		
		return quartz;
	}

	/**
	 * Fills a QuartzType from an engine detail map; every key is optional. With an empty map, only
	 * the state is set, to UNKNOWN.
	 */
	private static void buildQuartz(QuartzType quartzExpression, Map<String, Object> params) {
		if (params.containsKey("triggerName")) {
			quartzExpression.setTriggerName((String) params.get("triggerName"));
		}
		// When "triggerType" is present, the cron string is still read from "cronExpression"; both
		// branches build the same cron trigger.
		if (params.containsKey("triggerType")) {
			buildCronTrigger(quartzExpression, (String) params.get("cronExpression"));
		} else if (params.containsKey("cronExpression")) {
			buildCronTrigger(quartzExpression, (String) params.get("cronExpression"));
		}
		if (params.containsKey("nextExecution")) {
			quartzExpression.setNextExecution(Utils.dateToXmlDate((Date) params.get("nextExecution")));
		}
		if (params.containsKey("lastExecution")) {
			quartzExpression.setLastExecution(Utils.dateToXmlDate((Date) params.get("lastExecution")));
		}
		if (params.containsKey("startTime")) {
			quartzExpression.setStart(Utils.dateToXmlDate((Date) params.get("startTime")));
		}
		if (params.containsKey("endTime")) {
			quartzExpression.setEnd(Utils.dateToXmlDate((Date) params.get("endTime")));
		}
		if (params.containsKey("triggerState")) {
			Object o  = params.get("triggerState");
			// An unrecognised state value makes getQuartzTriggerState return null, and null is
			// stored as the state.
			quartzExpression.setState(getQuartzTriggerState(o));
		} else {
			quartzExpression.setState(TriggerState.UNKNOWN);
		}
	}
	
	/**
	 * A String is first matched case-insensitively against the enum names, then passed to
	 * TriggerState.get. An Integer uses the codes -1 NONE, 0 NORMAL, 1 PAUSED, 2 COMPLETE, 3 ERROR
	 * and 4 BLOCKED. Anything else returns null.
	 */
	public static TriggerState getQuartzTriggerState(Object triggerState) {
		if(triggerState instanceof String) {
			for(TriggerState ts : TriggerState.VALUES) {
				if(((String)triggerState).equalsIgnoreCase(ts.name())) {
					return ts;
				}
			}
			return TriggerState.get((String)triggerState);
		}
		if (triggerState instanceof Integer) {
			switch (((Integer) triggerState).intValue()) {
				case -1: {
					return TriggerState.NONE;
				}
				case 0: {
					return TriggerState.NORMAL;
				}
				case 1: {
					return TriggerState.PAUSED;
				}
				case 2: {
					return TriggerState.COMPLETE;
				}
				case 3: {
					return TriggerState.ERROR;
				}
				case 4: {
					return TriggerState.BLOCKED;
				}
				
			}
		}
		return null;
	}

	private static void buildDailyIntervalTrigger(QuartzType quartzExpression, Map<String, Object> params) {
	}

	private static void buildCronTrigger(QuartzType quartzExpression, String expression) {

		final CronTrigger cronTrigger = CronFactory.eINSTANCE.createCronTrigger();
		// The day holder is attached before parsing because the day-of-month and day-of-week
		// parsers both write into this one object.
		final DayCronType day = CronFactory.eINSTANCE.createDayCronType();
		cronTrigger.setDay(day);
		
		// Tokens are split on single spaces, so a doubled space produces an empty token in that
		// field's position. For example, "0 15 10 ? * 2-6" gives second 0, minute 15, hour 10, an
		// unset day-of-month, every month, and days 2 through 6. A six-token string leaves the
		// year unset; tokens after the seventh are ignored.
		String[] exprsTok = expression.split(" ");
		int nbTok = 0;
		for (int exprOn = 0; nbTok < exprsTok.length && exprOn <= YEAR; ++exprOn) {
			String expr = exprsTok[nbTok].trim();
			if (exprOn == SECOND) {
				secondToModel(expr, cronTrigger);
			}
			if (exprOn == MINUTE) {
				minuteToModel(expr, cronTrigger);
			}
			if (exprOn == HOUR) {
				hourToModel(expr, cronTrigger);
			}
			if (exprOn == DAY_OF_MONTH) {
				dayOfMonthToModel(expr, cronTrigger.getDay());
			}
			if (exprOn == MONTH) {
				monthToModel(expr, cronTrigger);
			}
			if (exprOn == DAY_OF_WEEK) {
				// Day-of-week is parsed after day-of-month, so when neither is "?", the shared day
				// mode ends as DAY_OF_WEEK.
				dayOfWeekToModel(expr, cronTrigger.getDay());
			}
			if (exprOn == YEAR) {
				yearToModel(expr, cronTrigger);
			}

			++nbTok;
		}

		quartzExpression.setTrigger(cronTrigger);
	}

	/**
	 * Joins the seven fields with single spaces. A null year gives an empty last field, so the
	 * string then ends with a trailing space. For example, second EVERY, minute SELECTED 30, hour
	 * RANGE 8-17, day-of-month "?", every month, days "2", no year gives "* 30 8-17 ? * 2 ".
	 */
	public static String modelToCron(CronTrigger cronExpression) {
		String second = getBasicUnitFromModel(cronExpression.getSecond()).trim();
		String minute = getBasicUnitFromModel(cronExpression.getMinute()).trim();
		String hour = getBasicUnitFromModel(cronExpression.getHour()).trim();
		String dayOfMonth = getDayOfMonthFromModel(cronExpression.getDay()).trim();
		String month = getMonthFromModel(cronExpression.getMonth()).trim();
		String dayOfWeek = getDayOfWeekFromModel(cronExpression.getDay()).trim();
		String year = getBasicUnitFromModel(cronExpression.getYear()).trim();
		String cron = second + " " + minute + " " + hour + " " + dayOfMonth + " " + month + " " + dayOfWeek + " "
				+ year;
		return cron;
	}

	private static String getMonthFromModel(MonthCronType month) {
		String result = "";

		switch (month.getMode()) {
			case EVERY_MONTH: {
				result += "*";
				if (month.getEvery() > 0) {
					result += "/" + month.getEvery(); //$NON-NLS-1$
				}
				break;
			}
			case SELECTED_MONTH: {
				boolean flag = true;
				// Selected months are written by their enum values in list order. For example,
				// January, April and July give "1,4,7" if those are their values.
				for (Month _month : month.getMonth()) {
					if (flag) {
						result += String.valueOf(_month.getValue());
						flag = false;
					} else {
						result += "," + String.valueOf(_month.getValue()); // $NON-NLS-1$
					}
				}
				break;
			}

		}

		return result;
	}

	/**
	 * A null unit yields an empty string. Each mode appends "/step" only when the step is above
	 * zero. For example, RANGE 8-17 with every 2 gives "8-17/2", and SELECTED 5 with every 10
	 * gives "5/10".
	 */
	private static String getBasicUnitFromModel(BasicCronType cron) {
		String result = ""; //$NON-NLS-1$
		if (cron != null) {
			switch (cron.getMode()) {
				case EVERY: {
					result += "*"; //$NON-NLS-1$
					if (cron.getEvery() > 0) {
						result += "/" + cron.getEvery(); //$NON-NLS-1$
					}
					break;
				}
				case LIST_VALUES: {
					for (Integer number : cron.getListValues()) {
						result += number + ","; // $NON-NLS-1$
					}
					// Removes the comma left after the last list item; an empty list stays empty.
					// For example, [0, 15, 30] gives "0,15,30".
					if (!result.isEmpty()) {
						result = result.substring(0, result.length() - 1);
					}
					if (cron.getEvery() > 0) {
						result += "/" + cron.getEvery(); //$NON-NLS-1$
					}
					break;
				}

				case RANGE: {
					result += cron.getStart() + "-" + cron.getEnd(); //$NON-NLS-1$
					if (cron.getEvery() > 0) {
						result += "/" + cron.getEvery(); //$NON-NLS-1$
					}
					break;
				}
				case SELECTED: {
					result += cron.getStart(); 
					if (cron.getEvery() > 0) {
						result += "/" + cron.getEvery(); //$NON-NLS-1$
					}
					break;
				}

			}
		}
		return result;
	}

	private static String getDayOfWeekFromModel(DayCronType day) {
		String result = ""; //$NON-NLS-1$
		DayOfWeek dayOfWeek = day.getDayOfWeek();
		// Any day mode other than DAY_OF_WEEK writes "?". Quartz needs one of the two day fields
		// to be "?" when the other is set.
		if (day.getMode().equals(DayCronTypeMode.DAY_OF_WEEK)) {
			switch (dayOfWeek.getMode()) {
				case EVERY_DAY: {
					result += "*"; //$NON-NLS-1$
					// The step comes from the DayCronType shared with day-of-month, not from the
					// DayOfWeek object.
					if (day.getEvery() > 0) {
						result += "/" + day.getEvery(); //$NON-NLS-1$
					}
					break;
				}
				case SELECTED_DAY: {
					boolean flag = true;
					for (CronDayOfWeek _day : dayOfWeek.getDay()) {
						if (flag) {
							result += buildNthDayOfTheMonth(_day);
							flag = false;
						} else {
							result += "," + buildNthDayOfTheMonth(_day);
						}
					}
					break;
				}

			}
		} else {
			result += "?"; //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * A last-day flag wins and returns "nL" at once, ignoring the nth flags. Otherwise each set
	 * nth flag adds "n#k". For example, day number n with first and third set gives "n#1,n#3";
	 * with no flags, it gives "n".
	 */
	private static String buildNthDayOfTheMonth(CronDayOfWeek day) {
		String cronNumDay = String.valueOf(day.getDayOfWeek().getQuartzCronNumDay());
		String result = ""; //$NON-NLS-1$
		if (day.isLastDayOfMonth()) {
			return String.valueOf(day.getDayOfWeek().getQuartzCronNumDay()) + "L"; //$NON-NLS-1$
		}
		if (day.isFirstDayOfMonth()) {
			result += cronNumDay + "#1,"; // $NON-NLS-1$
		}
		if (day.isSecondDayOfMonth()) {
			result += cronNumDay + "#2,"; // $NON-NLS-1$
		}
		if (day.isThirdDayOfMonth()) {
			result += cronNumDay + "#3,"; // $NON-NLS-1$
		}
		if (day.isFourthDayOfMonth()) {
			result += cronNumDay + "#4,"; // $NON-NLS-1$
		}
		if (day.isFifthDayOfMonth()) {
			result += cronNumDay + "#5,"; // $NON-NLS-1$
		}
		if (result.isEmpty()) {
			result += cronNumDay;
		}
		// Removes the comma left after the last "#k" item.
		if (result.endsWith(",")) { //$NON-NLS-1$
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	private static String getDayOfMonthFromModel(DayCronType day) {
		String result = ""; //$NON-NLS-1$
		DayOfMonth dayOfMonth = day.getDayOfMonth();
		if (day.getMode().equals(DayCronTypeMode.DAY_OF_MONTH)) {
			switch (dayOfMonth.getMode()) {
				case EVERY_DAY: {
					result += "*"; //$NON-NLS-1$
					// Unlike the other fields, a step is written only when above 1, so a step of 1
					// collapses to plain "*".
					if (day.getEvery() > 1) {
						result += "/" + day.getEvery(); //$NON-NLS-1$
					}
					break;
				}
				case SELECTED_DAY: {
					boolean flag = true;
					for (CronDay _day : dayOfMonth.getDay()) {
						if (flag) {
							// Writes each day's enum literal, with "W" appended when the weekday
							// flag is set.
							if (_day.isWeeksday()) {
								result += String.valueOf(_day.getDayOfMonth().getLiteral()) + "W";
							} else {
								result += String.valueOf(_day.getDayOfMonth().getLiteral());
							}

							flag = false;
						} else {
							if (_day.isWeeksday()) {
								result += "," + String.valueOf(_day.getDayOfMonth().getLiteral()) + "W";
							} else {
								result += "," + String.valueOf(_day.getDayOfMonth().getLiteral());
							}
						}
					}
					break;
				}
				case RANGE: {
					result += day.getStart() + "-" + day.getEnd(); //$NON-NLS-1$
					if (day.getEvery() > 0) {
						result += "/" + day.getEvery(); //$NON-NLS-1$
					}
					break;
				}
			}
		} else {
			result += "?"; //$NON-NLS-1$
		}
		return result;
	}

	private static void monthToModel(String expr, CronTrigger cronExpression) {
		final MonthCronType month = CronFactory.eINSTANCE.createMonthCronType();
		// Anything not starting with "*" is a month list. Each comma item is expanded with a
		// maximum of 12; for example, "1-6/2" adds months 1, 3 and 5 via Month.get.
		if (!expr.startsWith("*")) { // $NON-NLS-1$
			String[] selected = expr.split(",");
			month.setMode(MonthCronTypeMode.SELECTED_MONTH);
			for (String str : selected) {
				for (int value : expandValues(str, 12)) {
					month.getMonth().add(Month.get(value));
				}
			}
		} else {
			month.setMode(MonthCronTypeMode.EVERY_MONTH);
			if (expr.contains("/")) { // $NON-NLS-1$
				String[] every = expr.split("/");
				month.setEvery(Integer.parseInt(every[every.length - 1]));
			}
		}
		cronExpression.setMonth(month);
	}


	private static void dayOfWeekToModel(String expr, DayCronType day) {

		final DayOfWeek dayOfWeek = CronFactory.eINSTANCE.createDayOfWeek();
		// The new DayOfWeek is attached at once, so a "?" field still leaves an empty DayOfWeek on
		// the day, with the shared mode untouched.
		day.setDayOfWeek(dayOfWeek);
		
		if (!expr.startsWith("?")) { //$NON-NLS-1$
		
		day.setMode(DayCronTypeMode.DAY_OF_WEEK);
		
			if (!expr.startsWith("*")) { // $NON-NLS-1$
				String[] selected = expr.split(",");
				dayOfWeek.setMode(DayOfWeekMode.SELECTED_DAY);
				for (String str : selected) {
					if (str.contains("L")) { // $NON-NLS-1$
						// Only two-character items such as "6L" are read, taking the single
						// leading digit; longer "L" items add nothing.
						if (str.length() == 2) {
							Integer numDay = Integer.parseInt(str.substring(0, 1));
							final CronDayOfWeek cronDayOfWeek = CronFactory.eINSTANCE.createCronDayOfWeek();
							cronDayOfWeek.setDayOfWeek(Day.getQuartzDay(numDay));
							cronDayOfWeek.setLastDayOfMonth(true);
							dayOfWeek.getDay().add(cronDayOfWeek);
						}
					} else if (str.contains(String.valueOf('#'))) {
						// Only three-character "n#k" items are read. An item for a day already in
						// the list merges into that entry by setting one more nth flag, so
						// "2#1,2#3" becomes one entry with first and third set. This is the
						// reverse of buildNthDayOfTheMonth.
						if (str.length() == 3) {
							int numDay = Integer.parseInt(str.substring(0, 1));

							if (!dayOfWeek.getDay().isEmpty()) {
								boolean isAdded = false;
								for (CronDayOfWeek cronDayOfWeek : dayOfWeek.getDay()) {
									if (cronDayOfWeek.getDayOfWeek().getQuartzCronNumDay() == numDay) {
										setCronDayOfWeekNthDayOfMonth(cronDayOfWeek,Integer.parseInt(str.substring(2)));
										isAdded = true;
										break;
									}
								}
								if (!isAdded) {
									final CronDayOfWeek cronDayOfWeek = CronFactory.eINSTANCE.createCronDayOfWeek();
									cronDayOfWeek.setDayOfWeek(Day.getQuartzDay(numDay));
									setCronDayOfWeekNthDayOfMonth(cronDayOfWeek,Integer.parseInt(str.substring(2)));
									dayOfWeek.getDay().add(cronDayOfWeek);
								}
							} else {
								final CronDayOfWeek cronDayOfWeek = CronFactory.eINSTANCE.createCronDayOfWeek();
								cronDayOfWeek.setDayOfWeek(Day.getQuartzDay(numDay));
								setCronDayOfWeekNthDayOfMonth(cronDayOfWeek,Integer.parseInt(str.substring(2)));
								dayOfWeek.getDay().add(cronDayOfWeek);
							}
						}
					} else {
						// Plain numbers and ranges are expanded with a maximum of 7, and each
						// value becomes its own entry without nth flags.
						for (Integer numDay : expandValues(str, 7)) {
							final CronDayOfWeek cronDayOfWeek = CronFactory.eINSTANCE.createCronDayOfWeek();
							cronDayOfWeek.setDayOfWeek(Day.getQuartzDay(numDay));
							dayOfWeek.getDay().add(cronDayOfWeek);
						}
					}
				}
			} else {
				dayOfWeek.setMode(DayOfWeekMode.EVERY_DAY);
				if (expr.contains(String.valueOf('/'))) {
					String[] every = expr.split(String.valueOf('/'));
					// The step is stored on the shared DayCronType, so it also sets day-of-month's
					// "every".
					day.setEvery(Integer.parseInt(every[every.length - 1]));
				}
			}
		}
		day.setDayOfWeek(dayOfWeek);
	}
	
	
	/**
	 * Sets the flag for the nth occurrence in the month, for nth 1 to 5; any other nth sets
	 * nothing.
	 */
	private static void setCronDayOfWeekNthDayOfMonth(CronDayOfWeek cronDayOfWeek, int nth){
		
		switch (nth) {
		case 1: {
			cronDayOfWeek.setFirstDayOfMonth(true);
			break;
		}
		case 2: {
			cronDayOfWeek.setSecondDayOfMonth(true);
			break;
		}
		case 3: {
			cronDayOfWeek.setThirdDayOfMonth(true);
			break;
		}
		case 4: {
			cronDayOfWeek.setFourthDayOfMonth(true);
			break;
		}
		case 5: {
			cronDayOfWeek.setFifthDayOfMonth(true);
			break;
		}
	}
		
	}

	/**
	 * Expands one list item "n", "a-b", "a-b/s" or "a/s" into its values; "a/s" runs up to max.
	 */
	private static List<Integer> expandValues(String str, int max) {
		// For example, "3-9/3" gives start 3, end 9, step 3, so the values are 3, 6 and 9. With
		// max 12, "5/20" gives only 5. A start above the end gives an empty list. A step of 0 is
		// raised to 1 so the loop still ends. A non-numeric item throws NumberFormatException.
		List<Integer> values = new ArrayList<>();
		String[] every = str.split("/");
		String[] range = every[0].split("-");
		int start = Integer.parseInt(range[0]);
		int end = range.length > 1 ? Integer.parseInt(range[range.length - 1]) : (every.length > 1 ? max : start);
		int step = every.length > 1 ? Math.max(1, Integer.parseInt(every[every.length - 1])) : 1;
		for (int value = start; value <= end; value += step) {
			values.add(value);
		}
		return values;
	}

	private static void dayOfMonthToModel(String expr, DayCronType day) {

		final DayOfMonth dayOfMonth = CronFactory.eINSTANCE.createDayOfMonth();
		// A "?" field leaves the shared mode as it was and attaches an empty DayOfMonth at the
		// end.
		if (!expr.startsWith("?")) {
		
		day.setMode(DayCronTypeMode.DAY_OF_MONTH);
			
			if (expr.startsWith("*")) { // $NON-NLS-1$
				dayOfMonth.setMode(DayOfMonthMode.EVERY_DAY);
				if(expr.contains(String.valueOf('/'))) {
					String[] every = expr.split(String.valueOf('/'));
					// The step is stored on the shared DayCronType, where day-of-week also reads
					// it.
					day.setEvery(Integer.parseInt(every[every.length-1]));
				}
			} else {
				// Any "-" in the field makes the whole field a range; only a field without "-" is
				// split into a comma list.
				if (!expr.contains(String.valueOf('-'))) {
					String[] selected = expr.split(",");
					dayOfMonth.setMode(DayOfMonthMode.SELECTED_DAY);
					for (String str : selected) {
						final CronDay crDay = CronFactory.eINSTANCE.createCronDay();
						// "L" and "LW" both map to the L literal, and "W" only sets the weekday
						// flag.
						if (str.contains("L")) { // $NON-NLS-1$
							if (str.contains("W")) { // $NON-NLS-1$
								crDay.setWeeksday(true);
								crDay.setDayOfMonth(CronDayOfMonth.L);
							} else {
								crDay.setWeeksday(false);
								crDay.setDayOfMonth(CronDayOfMonth.L);
							}
						} else if (str.contains("W")) { // $NON-NLS-1$
							crDay.setWeeksday(true);
							// The enum is looked up by the day number minus one, so "15W" looks up
							// value 14 with the weekday flag set.
							crDay.setDayOfMonth(CronDayOfMonth.get(Integer.parseInt(str.replace("W", "")) - 1));
						} else {
							crDay.setWeeksday(false);
							crDay.setDayOfMonth(CronDayOfMonth.get(Integer.parseInt(str) - 1));
						}

						dayOfMonth.getDay().add(crDay);
					}
				} else {
					// For example, "1-15/5" stores start 1, end 15 and every 5 on the shared day;
					// without "/", the step keeps its prior value.
					dayOfMonth.setMode(DayOfMonthMode.RANGE);
					if(expr.contains(String.valueOf('/'))) {
						String[] every = expr.split(String.valueOf('/'));
						String[] range = every[0].split(String.valueOf('-'));
						day.setStart(Integer.parseInt(range[0]));
						day.setEnd(Integer.parseInt(range[range.length-1]));
						day.setEvery(Integer.parseInt(every[every.length-1]));
					}else {
						String[] range = expr.split(String.valueOf('-'));
						day.setStart(Integer.parseInt(range[0]));
						day.setEnd(Integer.parseInt(range[range.length-1]));
					}
				}
			}
		}
		day.setDayOfMonth(dayOfMonth);
	}

	private static void yearToModel(String expr, CronTrigger cronExpression) {
		final BasicCronType year = CronFactory.eINSTANCE.createBasicCronType();
		initBasicCronType(expr, year);
		cronExpression.setYear(year);
	}

	private static void hourToModel(String expr, CronTrigger cronExpression) {
		final BasicCronType hour = CronFactory.eINSTANCE.createBasicCronType();
		initBasicCronType(expr, hour);
		cronExpression.setHour(hour);
	}

	private static void minuteToModel(String expr, CronTrigger cronExpression) {
		final BasicCronType minute = CronFactory.eINSTANCE.createBasicCronType();
		initBasicCronType(expr, minute);
		cronExpression.setMinute(minute);
	}

	private static void secondToModel(String expr, CronTrigger cronExpression) {
		final BasicCronType second = CronFactory.eINSTANCE.createBasicCronType();
		initBasicCronType(expr, second);
		cronExpression.setSecond(second);
	}

	private static void initBasicCronType(String expr, BasicCronType cron) {
		if (expr.startsWith("*")) {
			cron.setMode(BasicCronTypeMode.EVERY);
			if (expr.contains("/")) {
				String[] every = expr.split("/");
				cron.setEvery(Integer.parseInt(every[every.length - 1]));
			}
		} else if (expr.contains("-")) {
			cron.setMode(BasicCronTypeMode.RANGE);
			if(expr.contains(String.valueOf('/'))) {
				String[] every = expr.split(String.valueOf('/'));
				String[] range = every[0].split(String.valueOf('-'));
				cron.setStart(Integer.parseInt(range[0]));
				cron.setEnd(Integer.parseInt(range[range.length-1]));
				cron.setEvery(Integer.parseInt(every[every.length-1]));
			}else {
				String[] range = expr.split(String.valueOf('-'));
				cron.setStart(Integer.parseInt(range[0]));
				cron.setEnd(Integer.parseInt(range[range.length-1]));
			}
		}else {
			if (expr.contains(String.valueOf(','))) {
				cron.setMode(BasicCronTypeMode.LIST_VALUES);
				String[] list = expr.split(String.valueOf(','));
				for (String number : list) {
					// Each list item must be a plain integer; a list never sets a step, although
					// the serializer appends one if "every" is above zero.
					cron.getListValues().add(Integer.parseInt(number));
				}
			} else {
				cron.setMode(BasicCronTypeMode.SELECTED);
				if(expr.contains(String.valueOf('/'))) {
					String[] every = expr.split(String.valueOf('/'));
					cron.setEvery(Integer.parseInt(every[every.length-1]));
					// In "a/s", the part before "/" is the start and the last part is the step.
					cron.setStart(Integer.parseInt(every[0]));
				}else {
					cron.setStart(Integer.parseInt(expr));
				}
				
			}
		}
	}
}
