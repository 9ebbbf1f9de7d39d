/*
 * JDBC driver that proxies another driver named in the URL, jdbc:torrimex:handler1:<driver
 * class>:<target url>, and registers itself with DriverManager when the class loads. Each connect
 * separates the JDBC_HANDLER.* properties from those passed to the target driver. It then loads
 * the target driver class, through a class loader shared per pattern list when one is given, and
 * optionally builds a JdbcHandler hook from a class name or script. The real connection is opened
 * directly or by the hook through a trigger, and the caller gets a wrapper that notifies listeners
 * around close and commit.
 */
package com.torrimex.jdbc.driver.handler;

import com.torrimex.jdbc.driver.handler.internal.BSFEvaluation;
import com.torrimex.jdbc.driver.handler.internal.ConnectionWrapper;
import com.torrimex.jdbc.driver.handler.internal.ScriptEngineEvaluation;
import com.torrimex.jdbc.driver.handler.internal.TorrimexSystemClassLoader;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DriverHandler1 implements Driver {
    private static final Logger LOGGER = LogManager.getLogger(DriverHandler1.class);
    /**
     * Class loaders are cached by their raw pattern string, so connects with the same string share
     * one loader across threads; entries are only ever added.
     */
    private static final ConcurrentHashMap<String, ClassLoader> CLASS_LOADERS = new ConcurrentHashMap<String, ClassLoader>();

	static {
		try {
			// A registration failure is only logged, leaving the class loaded but unregistered.
			DriverManager.registerDriver(new DriverHandler1());
		} catch (SQLException e) {
            LOGGER.warn("Unexpected", e);
		}
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException {
		// Expected form is jdbc:torrimex:handler1:<driver class>:<target url>.
		return url.startsWith("jdbc:torrimex:handler1:"); //$NON-NLS-1$
	}

	protected String getOriginalDriver(String paramUrl) throws SQLException {
		// The split is at the first colon after the prefix. For example,
		// "jdbc:torrimex:handler1:org.h2.Driver:jdbc:h2:mem:x" gives the class "org.h2.Driver".
		String url = paramUrl.substring("jdbc:torrimex:handler1:".length()); //$NON-NLS-1$
		int index = url.indexOf(":"); //$NON-NLS-1$
		if (index == -1) {
			// Example: "jdbc:torrimex:handler1:org.h2.Driver" has no colon after the prefix and
			// fails here.
			throw new SQLException(Messages.getString("DriverHandler1.0")); //$NON-NLS-1$
		}
		return url.substring(0, index);
	}

	protected String getOriginalUrl(String paramUrl) throws SQLException {
		String url = paramUrl.substring("jdbc:torrimex:handler1:".length()); //$NON-NLS-1$
		int index = url.indexOf(":"); //$NON-NLS-1$
		if (index == -1) {
			throw new SQLException(Messages.getString("DriverHandler1.1")); //$NON-NLS-1$
		}
		// Everything after the first colon is kept, so the target URL keeps its own colons: the
		// example above gives "jdbc:h2:mem:x".
		return url.substring(index + 1);
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// Returning null for a foreign URL lets DriverManager try other drivers; a null url throws
		// NullPointerException from startsWith.
		if (!acceptsURL(url)) {
			return null;
		}
		String prefix = "JDBC_HANDLER."; //$NON-NLS-1$
		String localDebug = info.getProperty(prefix + "DEBUG"); //$NON-NLS-1$
		// A one-element array lets the anonymous Callable below read the flag through a final
		// variable.
		final boolean[] debug = new boolean[1];
		debug[0]=false;
		if (localDebug != null && localDebug.equals("true")) { //$NON-NLS-1$
			debug[0]=true;
	        LOGGER.debug("url: {}", url);
	        LOGGER.debug("properties: {}", info);
		}
		String classLoaderExpression = info.getProperty(prefix + "CLASS_LOADER1.PATTERNS"); //$NON-NLS-1$
		String language = info.getProperty(prefix + "SCRIPT.LANGUAGE"); //$NON-NLS-1$
		String script = info.getProperty(prefix + "SCRIPT"); //$NON-NLS-1$
		String handlerName = info.getProperty(prefix + "SCRIPT.HANDLER_NAME"); //$NON-NLS-1$
		String listenername = info.getProperty(prefix + "SCRIPT.LISTENER_NAME"); //$NON-NLS-1$
		String className = info.getProperty(prefix + "CLASS_NAME"); //$NON-NLS-1$
		
		String localDisable = info.getProperty(prefix + "DISABLE"); //$NON-NLS-1$
		boolean disable = false;
		// DISABLE=true skips only the handler setup: the target driver still loads and connects
		// directly, and with no listeners registered the listener calls do nothing.
		if (localDisable != null && localDisable.equals("true")) { //$NON-NLS-1$
			disable = true;
		}
		
		final Properties copyInfo = new Properties();
		final Properties jdbcHandlerProp = new Properties();
		Set toDelete = new HashSet();
		// Keys starting with JDBC_HANDLER. never reach the target driver. JDBC_HANDLER.PROPERTY.x
		// becomes x in the handler properties by cutting the first 22 characters, e.g.
		// JDBC_HANDLER.PROPERTY.KERBEROS_USER becomes KERBEROS_USER. Non-String keys are dropped
		// from both sets.
		for (Map.Entry<Object, Object> entry : info.entrySet()) {
			if (entry.getKey() instanceof String) {
				if (((String) entry.getKey()).startsWith(prefix)) {
					toDelete.add(entry.getKey());
					if (((String) entry.getKey()).startsWith(prefix+"PROPERTY.")){
						jdbcHandlerProp.setProperty(((String)entry.getKey()).substring((prefix+"PROPERTY").length()+1), (String) entry.getValue());
					}
				}else{
					copyInfo.put(entry.getKey(), entry.getValue());
				}
			}
		}
		
		// A new instance is made per connect call, so the driver and handler are rebuilt each
		// time; class loaders are shared per pattern list.
		final DriverHandlerImpl mainListener = new DriverHandlerImpl();		
		// The class loader must be set before the driver and handler classes are loaded, since
		// both loads go through it.
		mainListener.initCL(classLoaderExpression);
		mainListener.initDriver(url);

		if (!disable) {
			if (debug[0]) {
		        LOGGER.debug("init Handler");
			}
			mainListener.initHandler(className,language,script,handlerName,listenername);
		}
		// Listeners see the full handler1 URL and the original properties, including the
		// JDBC_HANDLER keys.
		mainListener.beforeOpenConnection(url, info);
		
		final Connection[] connection = new Connection[1];
		
		// This is the only place the target connection opens. It stores the result in
		// connection[0], so the result survives a hook that returns null, as
		// HadoopKerberosJdbcHandler1 does.
		Callable<Connection> ct = new Callable<Connection>() {
			public Connection call() throws Exception{
				if (debug[0]) {
					LOGGER.debug("init Handler");
				}
				connection[0] = mainListener.wrappedDriver.connect(getOriginalUrl(url), copyInfo);
				return connection[0];
			}
		};
		// With a hook, the hook decides whether and how the trigger runs. If it neither calls the
		// trigger nor returns a connection, connection[0] stays null and the wrapper is built
		// around null.
		if (mainListener.hook!=null) {
			try {
				if (debug[0]) {
					LOGGER.debug("jdbcProp:"+jdbcHandlerProp);
				}
				Connection ret = mainListener.hook.handleConnection(ct,copyInfo,jdbcHandlerProp);
				// A non-null hook result replaces the connection the trigger stored.
				if (ret!=null){
					connection[0]=ret;
				}
			} catch (Exception e) {
				// Any exception from the hook or trigger reaches the caller wrapped in a
				// SQLException.
				throw new SQLException(e);
			}
		}else{
			try {
				ct.call();
			} catch (Exception e) {
				throw new SQLException(e);
			}
		}
		Connection wrapper = new ConnectionWrapper(connection[0]) {
			// If super.close throws, afterCloseConnection is skipped; commit below follows the
			// same order.
			public void close() throws SQLException {
				mainListener.beforeCloseConnection(connection[0]);
				super.close();
				mainListener.afterCloseConnection(connection[0]);
			};

			public void commit() throws SQLException {
				mainListener.beforeCommitConnection(connection[0]);
				super.commit();
				mainListener.afterCommitConnection(connection[0]);
			}
		};
		// Listeners receive the connection as the wrapped driver returned it; the caller gets the
		// wrapper, so closing or committing it reaches the listeners.
		mainListener.afterOpenConnection(connection[0]);

		return wrapper;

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
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return new DriverPropertyInfo[0];
	}

	@Override
	public boolean jdbcCompliant() {
		return true;
	}

	/**
	 * Holds the per-connect state: the loaded target driver, optional hook, class loader and
	 * listeners. Being an inner class lets initDriver use the outer URL parsing, and its
	 * JdbcListener methods forward each event to every listener in the order added.
	 */
	class DriverHandlerImpl implements JdbcListener {
		public JdbcHandler hook;
		java.sql.Driver wrappedDriver;
		ClassLoader cl;
		private void initCL(String classLoaderExpression) throws SQLException {
			// A null pattern string leaves cl null, so classes load through this class's own
			// loader via Class.forName.
			if (cl==null && classLoaderExpression != null) {
				cl = CLASS_LOADERS.get(classLoaderExpression);
			}
			if (cl==null && classLoaderExpression != null) {
				try {
					// Patterns are split on semicolons, e.g. "a;b" gives two, and the new loader
					// has the system class loader as parent.
					ClassLoader created = new TorrimexSystemClassLoader(ClassLoader.getSystemClassLoader(), classLoaderExpression.split(";")); //$NON-NLS-1$
					// When threads race, putIfAbsent keeps the first loader stored; the others use
					// it and drop their own.
					ClassLoader existing = CLASS_LOADERS.putIfAbsent(classLoaderExpression, created);
					cl = existing != null ? existing : created;
				} catch (MalformedURLException e) {
					throw new SQLException(e);
				} catch (UnsupportedEncodingException e) {
					throw new SQLException(e);
				}
			}
		}
		
		private void initDriver(String url) throws SQLException {
			String originalDriver = getOriginalDriver(url);
			try {
				Class<java.sql.Driver> clazz;
				if (cl != null) {
					clazz = (Class<java.sql.Driver>) Class
							.forName(originalDriver,
							true,
							cl);
				} else {
					clazz = (Class<java.sql.Driver>) Class.forName(originalDriver);
				}
				// Needs an accessible no-arg constructor; the instance is used directly rather
				// than looked up through DriverManager.
				wrappedDriver = clazz.newInstance();
			} catch (ClassNotFoundException e) {
				throw new SQLException(e);
			} catch (InstantiationException e) {
				throw new SQLException(e);
			} catch (IllegalAccessException e) {
				throw new SQLException(e);
			}
		}

		private void initHandler(String className, String language,
				String script,String hookName,String listenerName) throws SQLException {
			// A class name takes precedence over a script; with neither, hook stays null and
			// connect calls the trigger itself. A class-named hook is not added to listeners even
			// if it implements JdbcListener.
			if (className != null) {
				try {
					Class<JdbcHandler> clazz;
					if (cl != null) {
						clazz = (Class<JdbcHandler>) Class
								.forName(className,
								true,
								cl);
					} else {
						clazz = (Class<JdbcHandler>) Class.forName(className);
					}
					hook = clazz.newInstance();			
				} catch (InstantiationException e) {
					throw new SQLException(e);
				} catch (IllegalAccessException e) {
					throw new SQLException(e);
				} catch (ClassNotFoundException e) {
					throw new SQLException(e);
				}
			} else if (language != null) {
				try {
					// The BSF path is tried first, and any Exception from it falls back to the
					// script engine path, which is not given cl.
					BSFEvaluation be = new BSFEvaluation();
					be.initJdbcHandler(cl, language, hookName, script,listenerName);
					hook = be.getHandler();
					JdbcListener listener = be.getListener();
					// The hook is added before the separate listener, which fixes the order in
					// which events reach them.
					if (hook instanceof JdbcListener)
						listeners.add((JdbcListener) hook);
					if (listener!= null)
						listeners.add(listener);
				} catch (Exception t) {
					// fall back to the JSR-223 script engine
					ScriptEngineEvaluation see = new ScriptEngineEvaluation();
					see.initJdbcHandler(language, hookName, script,listenerName);
					hook = see.getHandler();
					JdbcListener listener = see.getListener();
					if (hook instanceof JdbcListener)
						listeners.add((JdbcListener) hook);
					if (listener!= null)
						listeners.add(listener);
				}			
			}
		}
		/**
		 * Filled only by the script paths of initHandler; the list is per connect, since each
		 * connect makes a new DriverHandlerImpl.
		 */
		List<JdbcListener> listeners = Collections.synchronizedList(new ArrayList<JdbcListener>());

		@Override
		public void beforeOpenConnection(String url, Properties info) {
			for (JdbcListener handler : listeners) {
				handler.beforeOpenConnection(url, info);
			}
		}

		@Override
		public void afterOpenConnection(Connection connection) {
			for (JdbcListener handler : listeners) {
				handler.afterOpenConnection(connection);
			}
		}

		@Override
		public void beforeCloseConnection(Connection connection) {
			for (JdbcListener handler : listeners) {
				handler.beforeCloseConnection(connection);
			}
		}

		@Override
		public void afterCloseConnection(Connection connection) {
			for (JdbcListener handler : listeners) {
				handler.afterCloseConnection(connection);
			}
		}

		@Override
		public void beforeCommitConnection(Connection connection) {
			for (JdbcListener handler : listeners) {
				handler.beforeCommitConnection(connection);
			}
		}

		@Override
		public void afterCommitConnection(Connection connection) {
			for (JdbcListener handler : listeners) {
				handler.afterCommitConnection(connection);
			}
		}
	}

	@Override
	public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

}
