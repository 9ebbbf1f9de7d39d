package com.torrimex.jdbc.bigquery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.cloud.BigQueryServer;

/**
 * The BigQuery driver as a JDBC client uses it, against the BigQuery stand-in of stubs/ on
 * 127.0.0.1 (reached through the host property), with a service account whose token the stand-in
 * grants.
 */
public class BigQueryDriverTest {

	private static final String DB = "jdbc:h2:mem:bigquery;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE";
	private static BigQueryServer server;
	private static Properties properties;

	@BeforeClass
	public static void start() throws Exception {
		try (Connection db = DriverManager.getConnection(DB); Statement st = db.createStatement()) {
			st.execute("create schema sales");
			st.execute("create table sales.orders(id bigint primary key, name varchar(20), amount decimal(10,2), created timestamp(6))");
			st.execute("insert into sales.orders values (1, 'first', 10.50, timestamp '2024-03-01 12:00:00.100000'),"
					+ " (2, 'second', 20.00, timestamp '2024-03-01 12:00:00.123456'), (3, 'third', null, timestamp '2024-03-02 00:00:00')");
		}
		server = new BigQueryServer(DB);
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		String email = "driver@test-project.iam.gserviceaccount.com";
		server.addServiceAccount(email, keys.getPublic());
		String pem = "-----BEGIN PRIVATE KEY-----\\n" + Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()) + "\\n-----END PRIVATE KEY-----\\n";
		properties = new Properties();
		properties.setProperty("projectId", "test-project");
		properties.setProperty("credentialsFormat", "String");
		properties.setProperty("credentialsString", "{\"type\":\"service_account\",\"project_id\":\"test-project\",\"private_key_id\":\"k1\","
				+ "\"private_key\":\"" + pem + "\",\"client_email\":\"" + email + "\",\"client_id\":\"1\",\"token_uri\":\"" + server.getTokenUri() + "\"}");
		properties.setProperty("host", server.getRootUrl());
	}

	@AfterClass
	public static void stop() throws Exception {
		server.close();
	}

	@Test
	public void queryWithParametersAndDml() throws Exception {
		try (Connection cnx = DriverManager.getConnection("jdbc:torrimex:bigquery?jobsLocation=EU", properties)) {
			PreparedStatement ps = cnx.prepareStatement("select id, name, amount, created from `sales.orders` where created > ? order by id");
			ps.setTimestamp(1, Timestamp.valueOf("2024-03-01 12:00:00.123"));
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(2, rs.getLong("id"));
			assertEquals("second", rs.getString(2));
			assertEquals(new BigDecimal("20.00"), rs.getBigDecimal(3));
			assertEquals(Timestamp.valueOf("2024-03-01 12:00:00.123456"), rs.getTimestamp(4));
			assertTrue(rs.next());
			assertEquals(3, rs.getInt(1));
			assertEquals(null, rs.getBigDecimal(3));
			assertTrue(rs.wasNull());
			assertEquals(Timestamp.valueOf("2024-03-02 00:00:00"), rs.getTimestamp(4));
			assertFalse(rs.next());

			try (Statement st = cnx.createStatement()) {
				assertEquals(2, st.executeUpdate("update sales.orders set amount = amount + 1 where id <= 2"));
			}
		}
	}

	@Test
	public void batchWithANullParameter() throws Exception {
		try (Connection cnx = DriverManager.getConnection("jdbc:torrimex:bigquery", properties)) {
			PreparedStatement ps = cnx.prepareStatement("insert into sales.orders(id, name) values (?, ?)");
			ps.setLong(1, 10);
			ps.setNull(2, Types.VARCHAR);
			ps.addBatch();
			ps.setLong(1, 11);
			ps.setString(2, "eleven");
			ps.addBatch();
			assertArrayEquals(new int[] { 2 }, ps.executeBatch());
			ResultSet rs = cnx.createStatement().executeQuery("select name from sales.orders where id in (10, 11) order by id");
			assertTrue(rs.next());
			assertEquals(null, rs.getString(1));
			assertTrue(rs.next());
			assertEquals("eleven", rs.getString(1));
		}
	}

	@Test
	public void failedJobGivesItsErrors() throws Exception {
		try (Connection cnx = DriverManager.getConnection("jdbc:torrimex:bigquery", properties); Statement st = cnx.createStatement()) {
			st.executeQuery("select nothing from sales.missing");
			fail("the job fails");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Error 1 of 1") && e.getMessage().toUpperCase().contains("MISSING"));
		}
	}

	private static final String COUNT_SCRIPT = "script:rhino\n"
			+ "var bq = Packages.com.google.cloud.bigquery;\n"
			+ "var it = __bigquery__.query(bq.QueryJobConfiguration.of('select id from sales.orders')).iterateAll().iterator();\n"
			+ "var n = 0;\n"
			+ "while (it.hasNext()) { it.next(); n++; }\n"
			+ "__return__.nbRows = n;\n";

	private static final String LOAD_SCRIPT = "script:rhino\n"
			+ "var bq = Packages.com.google.cloud.bigquery;\n"

			+ "var done = new java.util.concurrent.CountDownLatch(1);\n"
			+ "__preparedObject__.addColumn('id');\n"
			+ "__preparedObject__.addColumn('name');\n"
			+ "__preparedObject__.setPipedStream(function(is) {\n"
			+ "  try {\n"
			+ "    var reader = new java.io.BufferedReader(new java.io.InputStreamReader(is, 'UTF-8'));\n"
			+ "    var line;\n"
			+ "    while ((line = reader.readLine()) != null) {\n"
			+ "      var row = JSON.parse(String(line));\n"
			+ "      __bigquery__.query(bq.QueryJobConfiguration.newBuilder('insert into sales.orders(id, name) values (?, ?)')\n"
			+ "        .addPositionalParameter(bq.QueryParameterValue.string(String(row.id)))\n"
			+ "        .addPositionalParameter(bq.QueryParameterValue.string(row.name)).build());\n"
			+ "    }\n"
			+ "  } finally { done.countDown(); }\n"
			+ "});\n"
			+ "__preparedObject__.addCloseHandler(function() { done.await(); });\n";

	@Test
	public void scriptStatements() throws Exception {
		try (Connection cnx = DriverManager.getConnection("jdbc:torrimex:bigquery", properties)) {
			PreparedStatement count = cnx.prepareStatement(COUNT_SCRIPT);
			int before = count.executeBatch()[0];
			assertTrue(before >= 3);

			PreparedStatement load = cnx.prepareStatement(LOAD_SCRIPT);
			load.setLong(1, 100);
			load.setString(2, "streamed \"one\"");
			load.execute();
			load.setLong(1, 101);
			load.setString(2, "streamed two");
			load.execute();
			assertArrayEquals(new int[] { 2 }, load.executeBatch());
			load.close();

			List<String> names = new ArrayList<>();
			ResultSet rs = cnx.createStatement().executeQuery("select name from sales.orders where id >= 100 order by id");
			while (rs.next()) {
				names.add(rs.getString(1));
			}
			assertEquals(List.of("streamed \"one\"", "streamed two"), names);
			assertEquals(before + 2, cnx.prepareStatement(COUNT_SCRIPT).executeBatch()[0]);
		}
	}

	@Test
	public void metadataOfDatasetsAndTables() throws Exception {
		try (Connection cnx = DriverManager.getConnection("jdbc:torrimex:bigquery", properties)) {
			ResultSet rs = cnx.getMetaData().getSchemas();
			List<String> schemas = new ArrayList<>();
			while (rs.next()) {
				schemas.add(rs.getString("TABLE_SCHEM") + "@" + rs.getString("TABLE_CATALOG"));
			}
			assertTrue(schemas.toString(), schemas.contains("sales@test-project"));

			rs = cnx.getMetaData().getTables(null, "sales", "ord%", null);
			assertTrue(rs.next());
			assertEquals("orders", rs.getString("TABLE_NAME"));
			assertEquals("TABLE", rs.getString("TABLE_TYPE"));
			assertEquals(null, rs.getString("GBQ_PARTITION_TYPE"));
			assertEquals(16, rs.getMetaData().getColumnCount());
			assertFalse(rs.next());

			rs = cnx.getMetaData().getColumns(null, "sales", "orders", null);
			List<String> columns = new ArrayList<>();
			while (rs.next()) {
				columns.add(rs.getString("COLUMN_NAME") + ":" + rs.getString("TYPE_NAME") + ":" + rs.getInt("DATA_TYPE") + ":" + rs.getInt("ORDINAL_POSITION"));
			}
			assertEquals(List.of("id:INT64:-5:1", "name:STRING:12:2", "amount:NUMERIC:2:3", "created:DATETIME:93:4"), columns);
		}
	}
}
