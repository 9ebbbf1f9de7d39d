/*
 * Builds cron schedule documents for a delivery or a purge as EMF models and saves each into a new
 * randomly named ".cron" file in the web app temp folder, returning the file's URI or null. There
 * are two paths. The default path (createDefaultTmpScheduleCronFile,
 * createDefaultTmpPurgeCronFile) reserves a URI, fills a DocumentRoot with a default cron trigger,
 * saves it, then checks that the file exists. For deliveries it also reads the execution type and
 * parameters from the engine registry. The parser path (createTemporaryDeliveryCronFile,
 * createTemporaryPurgeCronFile) builds the model with CronParser and saves it directly. Errors are
 * printed, not thrown.
 */
package com.torrimex.quartz.cron.util;

import com.zenriza.engine.core.common.FunctionType;
import com.zenriza.engine.log.engine.AnalyticsEngineWrapper;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.torrimex.quartz.cron.BasicCronType;
import com.torrimex.quartz.cron.BasicCronTypeMode;
import com.torrimex.quartz.cron.CronFactory;
import com.torrimex.quartz.cron.CronPackage;
import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.DailyIntervalTrigger;
import com.torrimex.quartz.cron.Day;
import com.torrimex.quartz.cron.DayCronType;
import com.torrimex.quartz.cron.DayCronTypeMode;
import com.torrimex.quartz.cron.DayOfMonthMode;
import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.DocumentRoot;
import com.torrimex.quartz.cron.ExecType;
import com.torrimex.quartz.cron.IntervalUnit;
import com.torrimex.quartz.cron.MonthCronType;
import com.torrimex.quartz.cron.MonthCronTypeMode;
import com.torrimex.quartz.cron.PurgeType;
import com.torrimex.quartz.cron.PurgeUnit;
import com.torrimex.quartz.cron.ScheduleParameter;
import com.torrimex.quartz.cron.parser.CronParser;
import com.torrimex.ui.resource.ResourcePluginTorrimex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class CronUtils {

	/**
	 * Initialize and returns a ResourceSet for Cron Files
	 * 
	 * @return
	 */
	private static ResourceSet initTmpCronResourceSet() {
		// A new resource set is built on every call, so no state is shared between saves.
		ResourceSet cron = new ResourceSetImpl();
		// The "*" key maps every file extension to CronResourceFactoryImpl, so the ".cron" file is
		// read and written by that factory. The package entry lets the cron namespace resolve to
		// CronPackage.
		cron.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new CronResourceFactoryImpl()); //$NON-NLS-1$		
		cron.getPackageRegistry().put("http://www.torrimex.com/quartz/cron", CronPackage.eINSTANCE);
		return cron;
	}

	/**
	 * Removes a file whose save did not complete, so no partial file is left behind.
	 */
	private static void deleteUnsaved(Resource resource) {
		try {
			// Passing null uses the default delete options. A failed delete is only printed, so
			// the partial file may stay.
			resource.delete(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param deliveryName
	 * @param host
	 * @param port
	 */
	private static void createDefaultPurgeEditorModel(URI uri, String deliveryName, String host, int port) {
		// Builds and saves a purge document. The URI must come from createDefaultTemporaryCronFile
		// or another writable location.
		ResourceSet cronResource = initTmpCronResourceSet();
		Resource cron = cronResource.createResource(uri);

		DocumentRoot documentRoot = CronFactory.eINSTANCE.createDocumentRoot();
		PurgeType root = CronFactory.eINSTANCE.createPurgeType();

		// When the name is null or empty, the name attribute is left unset.
		if (deliveryName != null && !deliveryName.isEmpty()) {
			root.setName(deliveryName);
		}
		
		root.setTrigger(createDefaultCronTrigger());
		
		// The purge unit is always SESSION here.
		root.setPurgeUnit(PurgeUnit.SESSION);
		
		documentRoot.setPurgeSchedule(root);

		// The model must be in the resource's contents before save, or an empty document would be
		// written.
		cron.getContents().add(documentRoot);
		try {
			// Saving uses default options. On an I/O error the error is printed and any partial
			// file is removed.
			cron.save(null);
		} catch (FileNotFoundException e) {
			// FileNotFoundException is a subclass of IOException, so it must be caught first. In
			// this branch nothing is deleted.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			deleteUnsaved(cron);
		}
	}

	/**
	 * 
	 * @param deliveryName
	 * @param host
	 * @param port
	 * @param user
	 * @param password
	 */
	public static void createDefaultScheduleEditorModel(URI uri, String deliveryName, String host, int port, String user, String password) {
		ResourceSet cronResource = initTmpCronResourceSet();
		Resource cron = cronResource.createResource(uri);

		DocumentRoot documentRoot = CronFactory.eINSTANCE.createDocumentRoot();
		DeliveryType root = CronFactory.eINSTANCE.createDeliveryType();
		// An empty runtime parameter element is attached so the document always contains one.
		root.setRuntimeParameter(CronFactory.eINSTANCE.createRuntimeParameter());

		// MEMORY is the default, and it is replaced only when a matching schedule below carries an
		// execution type.
		root.setExecutionType(ExecType.MEMORY);
		if (deliveryName != null && !deliveryName.isEmpty()) {
			root.setName(deliveryName);
		}

		// Each map describes one schedule on the server. A schedule is used only when its
		// "jobName" equals deliveryName.
		List<Map<String, Object>> l = EngineRegistry.getDefault().getLstSchedules(host, port, user, password, deliveryName);
		if (l != null && !l.isEmpty()) {
			for (Map<String, Object> schedule : l) {
				if (schedule.containsKey("jobName")) {
					String name = (String) schedule.get("jobName");
					if (name.equals(deliveryName) && schedule.containsKey("executionType")) {
						// An executionType of 1 gives MEMORY, and any other integer, for example
						// 2, gives COMMAND_LINE. The break keeps the first matching schedule and
						// ignores any later duplicates.
						root.setExecutionType(((Integer) schedule.get("executionType")).intValue() == 1 ? ExecType.MEMORY : ExecType.COMMAND_LINE);
						break;
					}
				}
			}
		}

		// Engine Wrapper
		try {
			AnalyticsEngineWrapper session = EngineRegistry.getDefault().getEngine(host, port, user, password);
			Map<String, String> mapDeliv = new HashMap<String, String>();
			mapDeliv.put("name", deliveryName);
			Map<String, Object> mapQuestion = new HashMap<String, Object>();
			Map<String, Object> mapAnswer = null;
			// The first request sends the name wrapped in a map {"name": deliveryName}. If the
			// engine throws, the request is retried with the bare name. An exception from the
			// retry reaches the outer catch, so the document is still saved, just without
			// parameters.
			try {
				mapQuestion.put(FunctionType.getDeliveryParams.name(), mapDeliv);
				// Question
				mapAnswer = session.get(mapQuestion);
			}
			catch (Exception e) {
				mapQuestion = new HashMap<String, Object>();
				mapQuestion.put(FunctionType.getDeliveryParams.name(), deliveryName);
				// Question
				mapAnswer = session.get(mapQuestion);
			}
			if (mapAnswer != null) {
				Map<String, Object> mapParam = (Map<String, Object>) mapAnswer.get(FunctionType.getDeliveryParams.name());
				if (mapParam != null) {
					Map<String, Object> parameters = (Map<String, Object>) mapParam.get("parameters");
					// Each entry's own "value" becomes a disabled ScheduleParameter. For example,
					// key "region" mapped to {"value": "EU"} gives a parameter named region with
					// value EU and isEnabled false.
					for (String key : parameters.keySet()) {
						ScheduleParameter param = CronFactory.eINSTANCE.createScheduleParameter();
						param.setName(key);
						param.setValue((String) ((Map<String, String>) parameters.get(key)).get("value"));
						param.setIsEnabled(false);
						root.getParameter().add(param);
					}
				}
			}

		}
		catch (Exception e1) {
			e1.printStackTrace();
		}

		// The trigger is set after the engine lookup whether or not that lookup failed.
		root.setTrigger(createDefaultCronTrigger());

		documentRoot.setDeliverySchedule(root);

		cron.getContents().add(documentRoot);
		try {
			cron.save(null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// The file is removed on an I/O error, so the existence check in
			// createDefaultTmpScheduleCronFile then returns null.
			deleteUnsaved(cron);
		}
	}

	/**
	 * Creates a default daily interval trigger (hourly, 8:00 to 18:00, every day of the week)
	 * 
	 * @return
	 */
	public static DailyIntervalTrigger createDefaultDailyIntervalTrigger() {
		DailyIntervalTrigger trigger = CronFactory.eINSTANCE.createDailyIntervalTrigger();
		Calendar startTimeOfDay = GregorianCalendar.getInstance();
		startTimeOfDay.set(Calendar.HOUR_OF_DAY, 8);
		startTimeOfDay.set(Calendar.MINUTE, 0);
		startTimeOfDay.set(Calendar.SECOND, 0);
		try {
			DatatypeFactory df = DatatypeFactory.newInstance();
			// Passing null for fractional seconds and FIELD_UNDEFINED for the timezone gives a
			// plain local time. With an interval of 1 HOUR from 8:00 to 18:00, the trigger fires
			// at 8, 9, …, 18.
			trigger.setStartTimeOfDay(df.newXMLGregorianCalendarTime(8, 0, 0, null, DatatypeConstants.FIELD_UNDEFINED));
			trigger.setEndTimeOfDay(df.newXMLGregorianCalendarTime(18, 0, 0, null, DatatypeConstants.FIELD_UNDEFINED));
			trigger.setInterval(1);
			trigger.setIntervalUnit(IntervalUnit.HOUR);
			// Day.VALUES adds all days of the week.
			trigger.getDayOfWeek().addAll(Day.VALUES);
		} catch (DatatypeConfigurationException e) {
			// On a factory failure, the trigger is returned without times, interval or days.
			e.printStackTrace();
		}
		return trigger;
	}
	
	/**
	 * Creates a default cron trigger
	 * 
	 * @return
	 */
	public static CronTrigger createDefaultCronTrigger() {
		CronTrigger cronTrigger = CronFactory.eINSTANCE.createCronTrigger();

		// Seconds, minutes and hours use SELECTED mode, but no values are chosen here. Day uses
		// every day of the month, with an empty day-of-week element. Month and year are set to
		// every.
		BasicCronType second = CronFactory.eINSTANCE.createBasicCronType();
		second.setMode(BasicCronTypeMode.SELECTED);
		BasicCronType minute = CronFactory.eINSTANCE.createBasicCronType();
		minute.setMode(BasicCronTypeMode.SELECTED);
		BasicCronType hour = CronFactory.eINSTANCE.createBasicCronType();
		hour.setMode(BasicCronTypeMode.SELECTED);
		DayCronType day = CronFactory.eINSTANCE.createDayCronType();
		day.setMode(DayCronTypeMode.DAY_OF_MONTH);
		day.setDayOfMonth(CronFactory.eINSTANCE.createDayOfMonth());
		day.getDayOfMonth().setMode(DayOfMonthMode.EVERY_DAY);
		day.setDayOfWeek(CronFactory.eINSTANCE.createDayOfWeek());
		MonthCronType month = CronFactory.eINSTANCE.createMonthCronType();
		month.setMode(MonthCronTypeMode.EVERY_MONTH);
		BasicCronType year = CronFactory.eINSTANCE.createBasicCronType();
		year.setMode(BasicCronTypeMode.EVERY);

		cronTrigger.setSecond(second);
		cronTrigger.setMinute(minute);
		cronTrigger.setHour(hour);
		cronTrigger.setDay(day);
		cronTrigger.setMonth(month);
		cronTrigger.setYear(year);

		return cronTrigger;
	}
	
	/**
	 * 
	 * @param deliveryName
	 * @param host
	 * @param port
	 * @return
	 */
	private static URI createDefaultTemporaryCronFile(String deliveryName, String host, int port) {

		// A random UUID gives a unique file name. If a file with that name already exists, null is
		// returned instead of overwriting it.
		String tmpFileName = UUID.randomUUID().toString();
		File file = ResourcePluginTorrimex.getDefault().getTorrimexWebAppTemp().append(tmpFileName + ".cron").toFile();
		// The deletion is registered before the file is written. The JVM removes the file at exit
		// if it exists by then.
		file.deleteOnExit();
		if (!file.exists()) {

			if (!file.getParentFile().exists()) {
				// Parent folders are created before saving, because save cannot create them.
				file.getParentFile().mkdirs();
			}
			URI uri = URI.createURI("file:///" + file.getPath());
			return uri;
		}
		else {
			return null;
		}
	}

	/**
	 * Returns null when no file name could be reserved or when the file could not be written.
	 */
	public static URI createDefaultTmpScheduleCronFile(String deliveryName, String host, int port, String user, String password) {
		URI uri = createDefaultTemporaryCronFile(deliveryName, host, port);
		if (uri != null) {
			createDefaultScheduleEditorModel(uri, deliveryName, host, port, user, password);
			// Save errors are swallowed, so the file's existence is the only sign of success. A
			// missing file gives null.
			if (!URIConverter.INSTANCE.exists(uri, null)) {
				return null;
			}
		}
		return uri;
	}

	public static URI createDefaultTmpPurgeCronFile(String deliveryName, String host, int port) {
		// This follows the same reserve, build, save and check sequence as the schedule variant,
		// using a purge model.
		URI uri = createDefaultTemporaryCronFile(deliveryName, host, port);
		if (uri != null) {
			createDefaultPurgeEditorModel(uri, deliveryName, host, port);
			if (!URIConverter.INSTANCE.exists(uri, null)) {
				return null;
			}
		}
		return uri;
	}

	/**
	 * Create A temporary cron file
	 * 
	 * @param deliveryName
	 *            - The Delivery name
	 * @return an URI to the temporary cron file
	 */
	public static URI createTemporaryDeliveryCronFile(String deliveryName, String scheduleName, String host, int port, String user, String password) {
		// The name of the new cron file
		String tmpFileName = UUID.randomUUID().toString();
		File file = ResourcePluginTorrimex.getDefault().getTorrimexWebAppTemp().append(tmpFileName + ".cron").toFile();
		// On this path the file is not registered for deletion at exit, so it remains after
		// shutdown.
		if (!file.exists()) {
			// Creates the needed parent directories if need be
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			URI uri = URI.createURI("file:///" + file.getPath());

			// The resource set is configured the same way as in initTmpCronResourceSet.
			ResourceSet cron = new ResourceSetImpl();
			cron.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new CronResourceFactoryImpl()); //$NON-NLS-1$		
			cron.getPackageRegistry().put("http://www.torrimex.com/quartz/cron", CronPackage.eINSTANCE);

			Resource res = cron.createResource(uri);

			DocumentRoot doc = CronFactory.eINSTANCE.createDocumentRoot();

			// The delivery model comes from CronParser using the named schedule on the given
			// server.
			DeliveryType delivery = CronParser.deliveryToModel(deliveryName, scheduleName, host, port, user, password);

			doc.setDeliverySchedule(delivery);

			res.getContents().add(doc);
			try {
				res.save(null);
				// The URI is returned only after a successful save. On an exception, control falls
				// through to return null, and the file is not deleted.
				return uri;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Create A temporary Cron File create from a purge of session
	 * 
	 * @param triggerName
	 * @param host
	 * @param port
	 * @param user
	 * @param password
	 * 
	 * @return
	 */
	public static URI createTemporaryPurgeCronFile(String triggerName, String host, int port, String user, String password) {
		// The name of the new cron file
		String tmpFileName = UUID.randomUUID().toString();
		File file = ResourcePluginTorrimex.getDefault().getTorrimexWebAppTemp().append(tmpFileName + ".cron").toFile();
		if (!file.exists()) {
			// Creates the needed parent directories if need be
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			URI uri = URI.createURI("file:///" + file.getPath());

			ResourceSet cron = new ResourceSetImpl();
			cron.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new CronResourceFactoryImpl()); //$NON-NLS-1$		
			cron.getPackageRegistry().put("http://www.torrimex.com/quartz/cron", CronPackage.eINSTANCE);

			Resource res = cron.createResource(uri);

			DocumentRoot doc = CronFactory.eINSTANCE.createDocumentRoot();

			// The purge model comes from CronParser for the given trigger name, then is saved the
			// same way as a delivery.
			PurgeType purge = CronParser.purgeToModel(triggerName, host, port, user, password);

			doc.setPurgeSchedule(purge);

			res.getContents().add(doc);
			try {
				res.save(null);
				return uri;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
