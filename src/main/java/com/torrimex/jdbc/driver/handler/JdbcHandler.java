package com.torrimex.jdbc.driver.handler;

import java.sql.Connection;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * Hook that wraps the opening of the underlying JDBC connection.
 */
public interface JdbcHandler {
	/**
	 * Must call trigger to open the connection. Returning null keeps the connection the trigger
	 * produced.
	 */
	public Connection handleConnection(Callable<Connection> trigger,final Properties info, Properties handlerProp) throws Exception;
}
