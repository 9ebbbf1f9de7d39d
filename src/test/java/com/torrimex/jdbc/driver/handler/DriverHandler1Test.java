/*
 * Checks, through DriverManager, that a URL made of the driver's prefix, a driver class and a
 * target URL opens H2 behind a handler. The JDBC_HANDLER properties pick either a Java class or a
 * Rhino script as that handler. Every test shares the static CALLS list. A test clears it just
 * before opening a connection and then compares its whole content, so the order of the entries is
 * part of what is asserted. A handler property set as JDBC_HANDLER.PROPERTY.SCHEMA is expected to
 * reach the handler as SCHEMA.
 */
package com.torrimex.jdbc.driver.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The handler driver wrapping H2, as a JDBC client opens it through DriverManager: the
 * JDBC_HANDLER properties choose a Java or a script handler, never reach H2, and the listeners of a
 * script see the connection opened, committed and closed.
 */
public class DriverHandler1Test {

	/** Calls made on the Java handler and the script listener, in order. */
	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

	/**
	 * Records the SCHEMA handler property and whether any JDBC_HANDLER key is still in info. It
	 * then opens the wrapped connection through trigger and creates and selects that schema on it.
	 * It returns null, yet the test below still expects a connection whose current schema is
	 * SALES.
	 */
	public static class OpeningHandler implements JdbcHandler {
		@Override
		public Connection handleConnection(Callable<Connection> trigger, Properties info, Properties handlerProp) throws Exception {
			// The boolean is true only if a JDBC_HANDLER key was passed on in info; the test
			// expects false here.
			CALLS.add("handler " + handlerProp.getProperty("SCHEMA") + " " + info.stringPropertyNames().stream().anyMatch(k -> k.startsWith("JDBC_HANDLER")));
			// trigger.call() is what opens the H2 connection, so both schema statements must come
			// after it.
			Connection connection = trigger.call();
			try (Statement st = connection.createStatement()) {
				// "if not exists" keeps the statement from failing when the schema is already
				// there.
				st.execute("create schema if not exists " + handlerProp.getProperty("SCHEMA"));
				st.execute("set schema " + handlerProp.getProperty("SCHEMA"));
			}
			return null;
		}
	}

	@Test
	public void javaHandlerOpensTheWrappedConnection() throws Exception {
		Properties info = new Properties();
		info.setProperty("user", "sa");
		info.setProperty("JDBC_HANDLER.CLASS_NAME", OpeningHandler.class.getName());
		info.setProperty("JDBC_HANDLER.PROPERTY.SCHEMA", "SALES");
		// CALLS is static and shared by the tests, so it is cleared right before this connection
		// is opened.
		CALLS.clear();
		// After the prefix come the driver class org.h2.Driver and the target URL
		// jdbc:h2:mem:handler1.
		try (Connection cnx = DriverManager.getConnection("jdbc:torrimex:handler1:org.h2.Driver:jdbc:h2:mem:handler1", info);
				Statement st = cnx.createStatement()) {
			// select schema() returns H2's current schema, which only the handler's "set schema"
			// changed.
			ResultSet rs = st.executeQuery("select schema()");
			assertTrue(rs.next());
			assertEquals("SALES", rs.getString(1));
		}
		// A single entry shows the handler ran once and saw no JDBC_HANDLER key in info.
		assertEquals(List.of("handler SALES false"), CALLS);
	}

	/**
	 * The script variable hook implements both JdbcHandler and JdbcListener through Rhino's
	 * JavaAdapter, and every callback appends to CALLS. handleConnection returns trigger.call()
	 * unchanged. afterCloseConnection logs c.isClosed(), so the entry shows whether the close had
	 * already happened.
	 */
	private static final String SCRIPT = ""
			+ "var Api = Packages.com.torrimex.jdbc.driver.handler;\n"
			+ "var calls = Packages.com.torrimex.jdbc.driver.handler.DriverHandler1Test.CALLS;\n"
			+ "var hook = new JavaAdapter(Api.JdbcHandler, Api.JdbcListener, {\n"
			+ "  handleConnection: function(trigger, info, handlerProp) { calls.add('open ' + handlerProp.getProperty('TAG')); return trigger.call(); },\n"
			+ "  beforeOpenConnection: function(url, info) { calls.add('beforeOpen'); },\n"
			+ "  afterOpenConnection: function(c) { calls.add('afterOpen'); },\n"
			+ "  beforeCloseConnection: function(c) { calls.add('beforeClose'); },\n"
			+ "  afterCloseConnection: function(c) { calls.add('afterClose ' + c.isClosed()); },\n"
			+ "  beforeCommitConnection: function(c) { calls.add('beforeCommit'); },\n"
			+ "  afterCommitConnection: function(c) { calls.add('afterCommit'); }\n"
			+ "});\n";

	@Test
	public void scriptHandlerAndListenerRunAroundTheConnection() throws Exception {
		Properties info = new Properties();
		info.setProperty("JDBC_HANDLER.SCRIPT.LANGUAGE", "rhino");
		info.setProperty("JDBC_HANDLER.SCRIPT", SCRIPT);
		// HANDLER_NAME names the script variable (hook) that serves as handler and listener.
		info.setProperty("JDBC_HANDLER.SCRIPT.HANDLER_NAME", "hook");
		info.setProperty("JDBC_HANDLER.PROPERTY.TAG", "t1");
		CALLS.clear();
		Connection cnx = DriverManager.getConnection("jdbc:torrimex:handler1:org.h2.Driver:jdbc:h2:mem:handler2", info);
		// With auto-commit off, the create and insert stay in one transaction that the explicit
		// commit below ends.
		cnx.setAutoCommit(false);
		try (Statement st = cnx.createStatement()) {
			st.execute("create table t(id int)");
			st.execute("insert into t values (1)");
		}
		cnx.commit();
		// The connection is closed by hand rather than by try-with-resources, so isClosed can be
		// checked afterwards.
		cnx.close();
		assertTrue(cnx.isClosed());
		// beforeOpen comes before the handler and afterOpen after it; "afterClose true" shows the
		// connection was closed by then.
		assertEquals(List.of("beforeOpen", "open t1", "afterOpen", "beforeCommit", "afterCommit", "beforeClose", "afterClose true"), CALLS);
	}

	@Test
	public void otherUrlsAreLeftToTheirDrivers() throws Exception {
		// Per the JDBC contract, a driver declines a foreign URL by returning null from connect
		// and false from acceptsURL, so DriverManager moves on to other drivers.
		DriverHandler1 driver = new DriverHandler1();
		assertNull(driver.connect("jdbc:h2:mem:x", new Properties()));
		assertFalse(driver.acceptsURL("jdbc:h2:mem:x"));
		// H2 still serves its own URLs while the handler driver is registered.
		try (Connection cnx = DriverManager.getConnection("jdbc:h2:mem:x")) {
			assertFalse(cnx.isClosed());
		}
		try {
			// The URL stops after the driver class and carries no target URL.
			DriverManager.getConnection("jdbc:torrimex:handler1:org.h2.Driver", new Properties());
		} catch (SQLException e) {
			// Either wording is accepted, since the message depends on which part the driver finds
			// missing.
			assertTrue(e.getMessage(), e.getMessage().contains("target URL") || e.getMessage().contains("driver class"));
			return;
		}
		// This line is reached only when no SQLException was thrown.
		throw new AssertionError("a URL without target URL is refused");
	}
}
