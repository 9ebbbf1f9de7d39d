/*
 * Lifecycle callbacks that DriverHandler1 forwards. Before open they receive the handler1 URL and
 * the original properties; after open, close and commit they receive the connection the target
 * driver returned.
 */
package com.torrimex.jdbc.driver.handler;

import java.sql.Connection;
import java.util.Properties;

/**
 * Callbacks around opening, closing and committing a connection.
 */
public interface JdbcListener {
	public void beforeOpenConnection(String url, Properties info);
	public void afterOpenConnection(Connection connection);
	public void beforeCloseConnection(Connection connection);
	public void afterCloseConnection(Connection connection);
	public void beforeCommitConnection(Connection connection);
	public void afterCommitConnection(Connection connection);
}
