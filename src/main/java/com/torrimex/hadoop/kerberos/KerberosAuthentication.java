/*
 * Runs a privileged action as a user logged in from a keytab. First it copies Kerberos and
 * security debug settings from a Properties object into JVM system properties that are still
 * unset. Both entry points set Kerberos as Hadoop's authentication mode on the Configuration and
 * install it process-wide through UserGroupInformation before logging in. They differ in which
 * property names they read, and only the first has disable and debug switches.
 */
package com.torrimex.hadoop.kerberos;

import java.security.PrivilegedExceptionAction;
import java.util.Properties;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.security.UserGroupInformation;

public class KerberosAuthentication {
	/**
	 * Sets a system property, but throws when the property already holds a different value, or is
	 * set while value is null. The callers below invoke it only while the property is unset.
	 */
	private static void setProperty(String key, String value) throws Exception {
		String _value = System.getProperty(key);
		if (_value != null) {
			if (value == null || !value.equals(_value)) {
				throw new Exception(Messages.getString("KerberosAuthentication.0") + key //$NON-NLS-1$
						+ Messages.getString("KerberosAuthentication.1")); //$NON-NLS-1$
			}
		}
		System.setProperty(key, value);
	}

	public static Object doWithAuthentication(PrivilegedExceptionAction callable, Configuration conf, Properties prop)
			throws Exception {
		String tmp = prop.getProperty("KERBEROS_DISABLE");
		// KERBEROS_DISABLE=true runs the action directly, with no login and no change to system
		// properties or conf.
		if(tmp != null && tmp.equals("true")) {
			return callable.run();
		}
		
		tmp = prop.getProperty("KERBEROS_KRB5_CONF");
		if (tmp != null) {
			// Existing JVM values win: once any caller has set one, later calls with another value
			// leave it as is.
			if (System.getProperty("java.security.krb5.conf") == null)
				setProperty("java.security.krb5.conf", tmp);
		}
		tmp = prop.getProperty("KERBEROS_KRB5_DEBUG");
		if (tmp != null) {
			if (System.getProperty("sun.security.krb5.debug") == null)
				setProperty("sun.security.krb5.debug", tmp);
		}
		tmp = prop.getProperty("KERBEROS_SECURITY_DEBUG");
		if (tmp != null) {
			if (System.getProperty("java.security.debug") == null)
				setProperty("java.security.debug", tmp);
		}
		tmp = prop.getProperty("KERBEROS_SECURITY_AUTH_LOGIN_CONFIG");
		if (tmp != null) {
			if (System.getProperty("java.security.auth.login.config") == null)
				setProperty("java.security.auth.login.config", tmp);
		}
		tmp = prop.getProperty("KERBEROS_DEBUG");
		if (tmp != null && tmp.equals("true")) {
			// Prints every entry of prop to standard output, not only the Kerberos ones.
			System.out.println(prop);
		}
		conf.set("hadoop.security.authentication", "Kerberos"); //$NON-NLS-1$ //$NON-NLS-2$
		UserGroupInformation.setConfiguration(conf);
		// The principal and keytab path come from KERBEROS_USER and KERBEROS_KEY_TAB_FILE, and a
		// new login is made on every call.
		UserGroupInformation ugi = UserGroupInformation
				.loginUserFromKeytabAndReturnUGI(prop.getProperty("KERBEROS_USER"), prop.getProperty("KERBEROS_KEY_TAB_FILE")); //$NON-NLS-1$ //$NON-NLS-2$
		return ugi.doAs(callable);
	}

	/**
	 * Reads the settings under their system property names, e.g. java.security.krb5.conf, and has
	 * no disable or debug switch.
	 */
	public static Object doWithAuthentication2(PrivilegedExceptionAction callable, Configuration conf, Properties prop)
			throws Exception {
		String tmp = prop.getProperty("java.security.krb5.conf");
		if (tmp != null) {
			if (System.getProperty("java.security.krb5.conf") == null)
				setProperty("java.security.krb5.conf", tmp);
		}
		tmp = prop.getProperty("sun.security.krb5.debug");
		if (tmp != null) {
			if (System.getProperty("sun.security.krb5.debug") == null)
				setProperty("sun.security.krb5.debug", tmp);
		}
		tmp = prop.getProperty("java.security.debug");
		if (tmp != null) {
			if (System.getProperty("java.security.debug") == null)
				setProperty("java.security.debug", tmp);
		}
		tmp = prop.getProperty("java.security.auth.login.config");
		if (tmp != null) {
			if (System.getProperty("java.security.auth.login.config") == null)
				setProperty("java.security.auth.login.config", tmp);
		}
		conf.set("hadoop.security.authentication", "Kerberos"); //$NON-NLS-1$ //$NON-NLS-2$
		UserGroupInformation.setConfiguration(conf);
		UserGroupInformation ugi = UserGroupInformation
				.loginUserFromKeytabAndReturnUGI(prop.getProperty("KERBEROS_USER"), prop.getProperty("KERBEROS_KEY_TAB_FILE")); //$NON-NLS-1$ //$NON-NLS-2$
		return ugi.doAs(callable);
	}
}
