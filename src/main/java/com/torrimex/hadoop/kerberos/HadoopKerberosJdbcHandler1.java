/*
 * JdbcHandler that runs the connection trigger under a Kerberos keytab login configured from the
 * handler properties. It uses a fresh Hadoop Configuration and sets this class's loader as context
 * loader, restoring the caller's loader afterwards.
 */
package com.torrimex.hadoop.kerberos;

import com.torrimex.jdbc.driver.handler.JdbcHandler;

import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.apache.hadoop.conf.Configuration;

public class HadoopKerberosJdbcHandler1 implements JdbcHandler {
	@Override
	public Connection handleConnection(final Callable trigger, final Properties info, final Properties handlerProp)
			throws Exception {
		Configuration conf = new Configuration();
		ClassLoader clOrigin = Thread.currentThread().getContextClassLoader();
		try {
			ClassLoader cl = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(cl);
			return (Connection) KerberosAuthentication.doWithAuthentication(new PrivilegedExceptionAction() {
				@Override
				public Object run() throws Exception {
					// The action returns null, so handleConnection returns null and DriverHandler1
					// keeps the connection that the trigger stored itself.
					trigger.call();
					return null;
				}
			}, conf, handlerProp);
		} finally {
			Thread.currentThread().setContextClassLoader(clOrigin);
		}
	}
}
