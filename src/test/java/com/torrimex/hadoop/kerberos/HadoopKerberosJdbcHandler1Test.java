package com.torrimex.hadoop.kerberos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.kerby.kerberos.kerb.server.SimpleKdcServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Kerberos hook of the handler driver against a KDC run here (Apache Kerby, on 127.0.0.1): the
 * handler logs in from a keytab and the wrapped driver connects as that principal.
 */
public class HadoopKerberosJdbcHandler1Test {

	@ClassRule
	public static TemporaryFolder temp = new TemporaryFolder();

	private static SimpleKdcServer kdc;
	private static File keytab;
	private static File krb5conf;

	/** The user the wrapped driver was called as. */
	static String connectedAs;

	/** H2 driver that notes the Hadoop user it is called as. */
	public static class UserRecordingDriver implements Driver {
		private final Driver h2 = new org.h2.Driver();

		@Override
		public Connection connect(String url, Properties info) throws SQLException {
			try {
				connectedAs = UserGroupInformation.getCurrentUser().getUserName();
			} catch (Exception e) {
				throw new SQLException(e);
			}
			return h2.connect(url, info);
		}

		@Override
		public boolean acceptsURL(String url) throws SQLException {
			return h2.acceptsURL(url);
		}

		@Override
		public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
			return h2.getPropertyInfo(url, info);
		}

		@Override
		public int getMajorVersion() {
			return 1;
		}

		@Override
		public int getMinorVersion() {
			return 0;
		}

		@Override
		public boolean jdbcCompliant() {
			return false;
		}

		@Override
		public Logger getParentLogger() throws SQLFeatureNotSupportedException {
			throw new SQLFeatureNotSupportedException();
		}
	}

	@BeforeClass
	public static void startKdc() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		File dir = temp.newFolder("kdc");
		kdc = new SimpleKdcServer();
		kdc.setWorkDir(dir);
		kdc.setKdcHost("127.0.0.1");
		kdc.setKdcRealm("EXAMPLE.COM");
		kdc.setAllowUdp(false);
		kdc.setKdcTcpPort(port);
		kdc.init();
		kdc.start();
		keytab = new File(dir, "alice.keytab");
		kdc.createAndExportPrincipals(keytab, "alice");
		krb5conf = new File(dir, "krb5-client.conf");
		Files.writeString(krb5conf.toPath(), "[libdefaults]\n default_realm = EXAMPLE.COM\n udp_preference_limit = 1\n"
				+ "[realms]\n EXAMPLE.COM = {\n  kdc = 127.0.0.1:" + port + "\n }\n");
	}

	@AfterClass
	public static void stopKdc() throws Exception {
		kdc.stop();
		System.clearProperty("java.security.krb5.conf");
		UserGroupInformation.reset();
		UserGroupInformation.setConfiguration(new Configuration());
	}

	private Properties properties(String user) {
		Properties info = new Properties();
		info.setProperty("JDBC_HANDLER.CLASS_NAME", HadoopKerberosJdbcHandler1.class.getName());
		info.setProperty("JDBC_HANDLER.PROPERTY.KERBEROS_USER", user);
		info.setProperty("JDBC_HANDLER.PROPERTY.KERBEROS_KEY_TAB_FILE", keytab.getAbsolutePath());
		info.setProperty("JDBC_HANDLER.PROPERTY.KERBEROS_KRB5_CONF", krb5conf.getAbsolutePath());
		return info;
	}

	@Test
	public void connectsAsTheKeytabPrincipal() throws Exception {
		connectedAs = null;
		try (Connection cnx = DriverManager.getConnection(
				"jdbc:torrimex:handler1:" + UserRecordingDriver.class.getName() + ":jdbc:h2:mem:kerberos", properties("alice@EXAMPLE.COM"))) {
			assertTrue(cnx.createStatement().executeQuery("select 1").next());
		}
		assertEquals("alice@EXAMPLE.COM", connectedAs);
	}

	@Test
	public void aPrincipalWithoutKeyIsRefused() throws Exception {
		connectedAs = null;
		try {
			DriverManager.getConnection("jdbc:torrimex:handler1:" + UserRecordingDriver.class.getName() + ":jdbc:h2:mem:kerberos2",
					properties("bob@EXAMPLE.COM")).close();
			fail("bob has no key in the keytab");
		} catch (SQLException e) {
			assertEquals(null, connectedAs);
		}
	}
}
