/*
 * Checks that CronParser.deliveryToModel builds a schedule model from a trigger served by a
 * RuntimeEngineServer on a local port, and how trigger state values map. startEngine sets up a
 * repository with delivery LOAD, two delivery parameters and schedule LOAD_1 with names, log
 * level, execution type, state and one parameter override; the first test reads each of these
 * back, and stopEngine closes the server after every test.
 */
package com.torrimex.quartz.cron.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrimex.quartz.cron.CronTrigger;
import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.ExecType;
import com.torrimex.quartz.cron.ScheduleParameter;
import com.torrimex.quartz.cron.TriggerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.engine.RuntimeEngineServer;

/**
 * The schedule model read from a trigger of a runtime engine (its stand-in on 127.0.0.1).
 */
public class CronParserEngineTest {

	private RuntimeEngineServer engine;

	@Before
	public void startEngine() throws Exception {
		// Built with port 0; the port actually used is read back with getPort().
		engine = new RuntimeEngineServer(0);
		engine.user = "admin";
		engine.password = "secret";
		RuntimeEngineServer.Delivery load = engine.addRepository("main", true).addDelivery("LOAD");
		load.parameters.put("DAY", "today");
		load.parameters.put("TARGET", "dwh");
		RuntimeEngineServer.Schedule schedule = engine.addSchedule("LOAD_1", "LOAD", "0 30 6 ? * 2,3,4,5,6 *");
		schedule.scheduleName = "Week days";
		schedule.sessionName = "nightly load";
		schedule.logLevel = "300";
		schedule.executionType = 2;
		schedule.state = "PAUSED";
		// Overrides TARGET for this schedule, so the model shows archive instead of the delivery's
		// dwh.
		schedule.parameters.put("/*/TARGET", "archive");
	}

	@After
	public void stopEngine() throws Exception {
		engine.close();
	}

	@Test
	public void deliveryToModelReadsTheTrigger() {
		DeliveryType delivery = CronParser.deliveryToModel("LOAD", "LOAD_1", "127.0.0.1", engine.getPort(), "admin", "secret");

		assertEquals("LOAD_1", delivery.getTriggerName());
		assertEquals("Week days", delivery.getScheduleName());
		assertEquals("nightly load", delivery.getSessionName());
		assertEquals("300", delivery.getLogLevel());
		assertSame(ExecType.COMMAND_LINE, delivery.getExecutionType());
		assertSame(TriggerState.PAUSED, delivery.getState());
		assertEquals("0 30 6 ? * 2,3,4,5,6 *", CronParser.modelToCron((CronTrigger) delivery.getTrigger()));
		// DAY has no schedule override, so it keeps the delivery value and is disabled, while the
		// overridden TARGET is enabled.
		assertEquals(2, delivery.getParameter().size());
		ScheduleParameter day = delivery.getParameter().get(0);
		ScheduleParameter target = delivery.getParameter().get(1);
		assertEquals("DAY", day.getName());
		assertEquals("today", day.getValue());
		assertFalse(day.isIsEnabled());
		assertEquals("TARGET", target.getName());
		assertEquals("archive", target.getValue());
		assertTrue(target.isIsEnabled());
	}

	@Test
	public void triggerStates() {
		assertSame(TriggerState.NORMAL, CronParser.getQuartzTriggerState("normal"));
		// States map from strings and from numbers, and values outside the mapping, such as 7 or
		// "sleeping", give null.
		assertSame(TriggerState.PAUSED, CronParser.getQuartzTriggerState(1));
		assertSame(TriggerState.BLOCKED, CronParser.getQuartzTriggerState(4));
		assertNull(CronParser.getQuartzTriggerState(7));
		assertNull(CronParser.getQuartzTriggerState("sleeping"));
	}
}
