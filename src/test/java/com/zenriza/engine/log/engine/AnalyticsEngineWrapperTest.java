/*
 * Tests AnalyticsEngineWrapper against a stub engine server and against a bare socket server. The
 * first test fills the stub with a repository, a delivery and a schedule, checks the reply of each
 * wrapper call, and checks that a request the engine cannot answer raises ServerException. The
 * second test serves one serialized reply whose value is a TreeMap, a type the wrapper refuses,
 * and expects RemoteException.
 */
package com.zenriza.engine.log.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.RemoteException;
import java.rmi.ServerException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import stubs.engine.RuntimeEngineServer;

/**
 * The designer's connection to a runtime engine (its stand-in on 127.0.0.1, or a server answering
 * one fixed reply).
 */
public class AnalyticsEngineWrapperTest {

	@Test
	public void readsTheAnswersOfTheEngine() throws Exception {
		// Port 0 picks a free port, and try-with-resources shuts the stub down.
		try (RuntimeEngineServer engine = new RuntimeEngineServer(0)) {
			engine.addRepository("main", true).addDelivery("LOAD");
			RuntimeEngineServer.Schedule schedule = engine.addSchedule("LOAD_1", "LOAD", "0 0 6 * * ? *");
			// Date(0) gives a start time that is compared exactly further down.
			schedule.startTime = new Date(0);
			schedule.parameters.put("/*/DAY", "today");
			AnalyticsEngineWrapper wrapper = new AnalyticsEngineWrapper("127.0.0.1", engine.getPort(), null, null);

			assertEquals("17.4.3", wrapper.getVersion().get("branding.engine"));
			assertEquals(Boolean.TRUE, wrapper.getRepositories(null).get("main").get("isDefault"));
			assertEquals(Arrays.asList("LOAD"), wrapper.getLstDeliveries(new HashMap<String, Object>()));
			assertEquals("LOAD_1", wrapper.getLstSchedules("LOAD").get(0).get("triggerName"));
			Map<String, Object> details = wrapper.getTriggerDetail("LOAD_1");
			assertEquals(new Date(0), details.get("startTime"));
			assertEquals(1, details.get("executionType"));
			assertEquals(Collections.singletonMap("/*/DAY", "today"), details.get("mapParameters"));
			// a question the engine cannot answer gets its error message
			assertThrows(ServerException.class, () -> wrapper.getLstDeliveries(Collections.singletonMap("dir", "archive")));
		}
	}

	@Test
	public void refusesAnAnswerHoldingAnotherType() throws Exception {
		// The server listens on loopback only, on a free port, with a backlog of one connection.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread answer = new Thread(() -> {
				try (Socket client = server.accept()) {
					// The request is read and discarded before the reply is sent, so the client
					// finishes writing first.
					new ObjectInputStream(client.getInputStream()).readObject();
					HashMap<String, Object> reply = new HashMap<>();
					// The reply maps the method name "getVersion" to its result.
					reply.put("getVersion", new TreeMap<>(Collections.singletonMap("branding.engine", "17.4.3")));
					ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());
					out.writeObject(reply);
					out.flush();
				} catch (Exception e) {
					// the test fails on the client's side
				}
			});
			answer.start();
			AnalyticsEngineWrapper wrapper = new AnalyticsEngineWrapper("127.0.0.1", server.getLocalPort(), null, null);
			assertThrows(RemoteException.class, wrapper::getVersion);
			// Joining after the assertion lets the server thread end before the socket is closed.
			answer.join();
		}
	}
}
