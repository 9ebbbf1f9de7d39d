/*
 * Implements java.sql.Connection by passing each call, with its arguments unchanged, to one
 * connection fixed at construction, and returning that connection's result or exception. The
 * wrapper keeps no state besides that reference, so settings such as auto-commit, isolation and
 * client info live only on the wrapped connection. Only unwrap and isWrapperFor look at the
 * wrapper itself before delegating.
 */
package com.torrimex.jdbc.driver.handler.internal;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A connection that hands every call to the connection it wraps; the handler driver overrides
 * close and commit to call its listeners around them.
 */
public class ConnectionWrapper implements Connection {

	/**
	 * Set once in the constructor and never reassigned; every delegating method reads it, so one
	 * wrapper always targets the same connection.
	 */
	private final Connection wrapped;

	/**
	 * The argument is not checked: a null connection is accepted here, and any delegating call
	 * then fails with NullPointerException.
	 */
	public ConnectionWrapper(Connection connection) {
		this.wrapped = connection;
	}

	/**
	 * Gives callers the underlying connection itself, so calls made on it go around anything a
	 * subclass adds in its overrides of this wrapper.
	 */
	public Connection getWrappedConnection() {
		return this.wrapped;
	}

	/**
	 * Statements come straight from the wrapped connection, so work done through them, including
	 * their own execute and close calls, does not pass through this wrapper.
	 */
	@Override
	public Statement createStatement() throws SQLException {
		return this.wrapped.createStatement();
	}

	@Override
	public PreparedStatement prepareStatement(final String sql) throws SQLException {
		return this.wrapped.prepareStatement(sql);
	}

	@Override
	public CallableStatement prepareCall(final String sql) throws SQLException {
		return this.wrapped.prepareCall(sql);
	}

	@Override
	public String nativeSQL(final String sql) throws SQLException {
		return this.wrapped.nativeSQL(sql);
	}

	/**
	 * Auto-commit mode is held by the wrapped connection; commit and rollback below act on that
	 * same transaction state.
	 */
	@Override
	public void setAutoCommit(final boolean autoCommit) throws SQLException {
		this.wrapped.setAutoCommit(autoCommit);
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		return this.wrapped.getAutoCommit();
	}

	/**
	 * Runs on the wrapped connection with nothing done before or after; a subclass that needs to
	 * act on commit has to override this method and call it.
	 */
	@Override
	public void commit() throws SQLException {
		this.wrapped.commit();
	}

	@Override
	public void rollback() throws SQLException {
		this.wrapped.rollback();
	}

	/**
	 * Closes the wrapped connection itself, which ends it for every other holder of that
	 * connection too; isClosed then reports the wrapped state.
	 */
	@Override
	public void close() throws SQLException {
		this.wrapped.close();
	}

	@Override
	public boolean isClosed() throws SQLException {
		return this.wrapped.isClosed();
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		return this.wrapped.getMetaData();
	}

	@Override
	public void setReadOnly(final boolean readOnly) throws SQLException {
		this.wrapped.setReadOnly(readOnly);
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return this.wrapped.isReadOnly();
	}

	@Override
	public void setCatalog(final String catalog) throws SQLException {
		this.wrapped.setCatalog(catalog);
	}

	@Override
	public String getCatalog() throws SQLException {
		return this.wrapped.getCatalog();
	}

	@Override
	public void setTransactionIsolation(final int level) throws SQLException {
		this.wrapped.setTransactionIsolation(level);
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		return this.wrapped.getTransactionIsolation();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return this.wrapped.getWarnings();
	}

	@Override
	public void clearWarnings() throws SQLException {
		this.wrapped.clearWarnings();
	}

	@Override
	public Statement createStatement(final int resultSetType, final int resultSetConcurrency) throws SQLException {
		return this.wrapped.createStatement(resultSetType, resultSetConcurrency);
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int resultSetType, final int resultSetConcurrency) throws SQLException {
		return this.wrapped.prepareStatement(sql, resultSetType, resultSetConcurrency);
	}

	@Override
	public CallableStatement prepareCall(final String sql, final int resultSetType, final int resultSetConcurrency) throws SQLException {
		return this.wrapped.prepareCall(sql, resultSetType, resultSetConcurrency);
	}

	/**
	 * The map is handed over and returned as the wrapped connection gives it; this wrapper keeps
	 * no copy.
	 */
	@Override
	public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
		return this.wrapped.getTypeMap();
	}

	@Override
	public void setTypeMap(final java.util.Map<String, Class<?>> map) throws SQLException {
		this.wrapped.setTypeMap(map);
	}

	@Override
	public void setHoldability(final int holdability) throws SQLException {
		this.wrapped.setHoldability(holdability);
	}

	@Override
	public int getHoldability() throws SQLException {
		return this.wrapped.getHoldability();
	}

	/**
	 * Savepoint objects come from the wrapped connection and are passed back to it unchanged by
	 * rollback(Savepoint) and releaseSavepoint.
	 */
	@Override
	public Savepoint setSavepoint() throws SQLException {
		return this.wrapped.setSavepoint();
	}

	@Override
	public Savepoint setSavepoint(final String name) throws SQLException {
		return this.wrapped.setSavepoint(name);
	}

	@Override
	public void rollback(final Savepoint savepoint) throws SQLException {
		this.wrapped.rollback(savepoint);
	}

	@Override
	public void releaseSavepoint(final Savepoint savepoint) throws SQLException {
		this.wrapped.releaseSavepoint(savepoint);
	}

	@Override
	public Statement createStatement(final int resultSetType, final int resultSetConcurrency, final int resultSetHoldability) throws SQLException {
		return this.wrapped.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int resultSetType, final int resultSetConcurrency, final int resultSetHoldability) throws SQLException {
		return this.wrapped.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	@Override
	public CallableStatement prepareCall(final String sql, final int resultSetType, final int resultSetConcurrency, final int resultSetHoldability) throws SQLException {
		return this.wrapped.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int autoGeneratedKeys) throws SQLException {
		return this.wrapped.prepareStatement(sql, autoGeneratedKeys);
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int[] columnIndexes) throws SQLException {
		return this.wrapped.prepareStatement(sql, columnIndexes);
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final String[] columnNames) throws SQLException {
		return this.wrapped.prepareStatement(sql, columnNames);
	}

	@Override
	public Clob createClob() throws SQLException {
		return this.wrapped.createClob();
	}

	@Override
	public Blob createBlob() throws SQLException {
		return this.wrapped.createBlob();
	}

	@Override
	public NClob createNClob() throws SQLException {
		return this.wrapped.createNClob();
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		return this.wrapped.createSQLXML();
	}

	/**
	 * The timeout, in seconds under the JDBC contract, is passed on unchanged; the answer reflects
	 * the wrapped connection.
	 */
	@Override
	public boolean isValid(final int timeout) throws SQLException {
		return this.wrapped.isValid(timeout);
	}

	/**
	 * Declared with the narrower SQLClientInfoException, as the interface does, so the wrapped
	 * connection's exception, with its failed-property map, reaches the caller unchanged.
	 */
	@Override
	public void setClientInfo(final String name, final String value) throws SQLClientInfoException {
		this.wrapped.setClientInfo(name, value);
	}

	@Override
	public void setClientInfo(final Properties properties) throws SQLClientInfoException {
		this.wrapped.setClientInfo(properties);
	}

	@Override
	public String getClientInfo(final String name) throws SQLException {
		return this.wrapped.getClientInfo(name);
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		return this.wrapped.getClientInfo();
	}

	@Override
	public Array createArrayOf(final String typeName, final Object[] elements) throws SQLException {
		return this.wrapped.createArrayOf(typeName, elements);
	}

	@Override
	public Struct createStruct(final String typeName, final Object[] attributes) throws SQLException {
		return this.wrapped.createStruct(typeName, attributes);
	}

	@Override
	public void setSchema(final String schema) throws SQLException {
		this.wrapped.setSchema(schema);
	}

	@Override
	public String getSchema() throws SQLException {
		return this.wrapped.getSchema();
	}

	/**
	 * Both abort and setNetworkTimeout pass the caller's executor to the wrapped connection; the
	 * wrapper itself runs nothing on it.
	 */
	@Override
	public void abort(final Executor executor) throws SQLException {
		this.wrapped.abort(executor);
	}

	@Override
	public void setNetworkTimeout(final Executor executor, final int milliseconds) throws SQLException {
		this.wrapped.setNetworkTimeout(executor, milliseconds);
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		return this.wrapped.getNetworkTimeout();
	}

	/**
	 * Checks the wrapper first, so any interface it implements is answered with this object:
	 * unwrap(ConnectionWrapper.class) and even unwrap(Connection.class) return the wrapper, not
	 * the wrapped connection. Only other types reach the wrapped connection's unwrap, so
	 * getWrappedConnection is the way to get the inner connection.
	 */
	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		// An interface that neither object supports is reported by the wrapped connection's
		// unwrap.
		return this.wrapped.unwrap(iface);
	}

	/**
	 * Uses the same two checks as unwrap, in the same order; a null iface fails with
	 * NullPointerException from isInstance.
	 */
	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		return iface.isInstance(this) || this.wrapped.isWrapperFor(iface);
	}
}
