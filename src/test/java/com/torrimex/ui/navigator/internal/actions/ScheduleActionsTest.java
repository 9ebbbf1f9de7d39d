/*
 * Drives the PauseSchedule and ResumeSchedule actions against a RuntimeEngineServer. The selected
 * schedule is wrapped in the navigator's data chain: OwnRuntime, OwnRuntimeRepositories,
 * OwnDelivery and OwnSchedule. selectionChanged sets each action's enablement from the selected
 * schedule, and run changes the schedule's state on the server. The test reads that state back
 * through getSchedule. The server is created before each test and closed after it.
 */
package com.torrimex.ui.navigator.internal.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrimex.ui.navigator.NavigatorRuntime;
import com.torrimex.ui.navigator.internal.data.OwnDelivery;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;
import com.torrimex.ui.navigator.internal.data.OwnRuntimeRepositories;
import com.torrimex.ui.navigator.internal.data.OwnSchedule;
import com.zenriza.engine.core.common.objects2.DeliveryRepositoryInfoExchange;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.engine.RuntimeEngineServer;

/**
 * Pausing and resuming a schedule of the Runtimes navigator on its runtime (the engine's stand-in
 * on 127.0.0.1).
 */
public class ScheduleActionsTest {

	private RuntimeEngineServer engine;
	private OwnSchedule schedule;

	@Before
	public void startEngine() throws Exception {
		// Port 0 lets the server bind any free port, and getPort then hands the bound port to the
		// runtime builder below.
		engine = new RuntimeEngineServer(0);
		engine.addRepository("main", true).addDelivery("LOAD");
		// The schedule LOAD_1 belongs to delivery LOAD of repository main, and the names used when
		// building the navigator objects below repeat these so the actions address this schedule.
		engine.addSchedule("LOAD_1", "LOAD", "0 0 6 * * ? *");

		NavigatorRuntime runtime = new NavigatorRuntime.RuntimeBuilder("dev", "127.0.0.1", engine.getPort(), "rt-1").build();
		OwnRuntime ownRuntime = new OwnRuntime(runtime, null, null);
		Map<String, Object> repository = new HashMap<>();
		repository.put("name", "main");
		repository.put("isDefault", true);
		OwnRuntimeRepositories repositories = new OwnRuntimeRepositories("main", ownRuntime, "rt-1/main", new DeliveryRepositoryInfoExchange(repository), null);
		OwnDelivery delivery = new OwnDelivery("LOAD", repositories, "rt-1/main/LOAD", null);
		// Each id extends its parent's path by one segment: runtime rt-1, repository main,
		// delivery LOAD, schedule LOAD_1.
		schedule = new OwnSchedule("LOAD_1", delivery, "rt-1/main/LOAD/LOAD_1", "LOAD_1");
	}

	@After
	public void stopEngine() throws Exception {
		engine.close();
	}

	@Test
	public void pauseThenResume() {
		Action pause = new Action() {
		};
		Action resume = new Action() {
		};
		PauseSchedule pauseSchedule = new PauseSchedule();
		ResumeSchedule resumeSchedule = new ResumeSchedule();
		// The schedule starts unpaused, so only pause may be enabled.
		pauseSchedule.selectionChanged(pause, new StructuredSelection(schedule));
		resumeSchedule.selectionChanged(resume, new StructuredSelection(schedule));
		assertTrue(pause.isEnabled());
		assertFalse(resume.isEnabled());

		pauseSchedule.run(pause);
		assertEquals("PAUSED", engine.getSchedule("LOAD_1").state);

		// Both actions are enabled again before reselecting, so the asserts below show that
		// selectionChanged itself disables the action that no longer applies, rather than leaving
		// an earlier state in place.
		pause.setEnabled(true);
		resume.setEnabled(true);
		pauseSchedule.selectionChanged(pause, new StructuredSelection(schedule));
		resumeSchedule.selectionChanged(resume, new StructuredSelection(schedule));
		assertFalse(pause.isEnabled());
		assertTrue(resume.isEnabled());

		resumeSchedule.run(resume);
		assertEquals("NORMAL", engine.getSchedule("LOAD_1").state);
	}

	@Test
	public void runtimesBefore17_1_14CannotPause() {
		// A runtime reporting 17.1.2, older than the 17.1.14 of the test's name, must leave pause
		// disabled even for an unpaused schedule.
		engine.version = "17.1.2";
		Action pause = new Action() {
		};
		new PauseSchedule().selectionChanged(pause, new StructuredSelection(schedule));
		assertFalse(pause.isEnabled());
	}
}
