/*
 * Implements the JDBC Connection contract with fixed answers, so a subclass only has to supply
 * statement creation and metadata. The one piece of state is the closed flag, which close sets and
 * isClosed and isValid read. The auto-commit, transaction, catalog, schema, read-only and
 * client-info setters accept their arguments and drop them; features with no fallback throw
 * SQLFeatureNotSupportedException. The statement overloads that take result-set type, concurrency
 * or holdability forward to the one-argument forms, so overriding those also covers the overloads.
 */
package com.torrimex.udriver.jdbc;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Base of the driver connections: open until closed, always in auto-commit, without
 * transactions. Subclasses make the statements and the metadata.
 */
public class ConnectionImpl implements Connection {

	/**
	 * Starts false and is only ever set to true, by close; it is protected so subclasses can read
	 * or set it.
	 */
	protected boolean closed;

	public ConnectionImpl() {
	}

	@Override
	public Statement createStatement() throws SQLException {
		// Subclasses override this; the two overloads that take result-set options route here, so
		// they throw too until this is overridden.
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public PreparedStatement prepareStatement(final String sql) throws SQLException {
		// The three- and four-argument overloads with result-set options forward here, but the
		// overloads for generated keys or key columns throw on their own whatever a subclass does
		// here.
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public CallableStatement prepareCall(final String sql) throws SQLException {
		// Every prepareCall overload throws on its own, so overriding this one does not enable the
		// others.
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public String nativeSQL(final String sql) throws SQLException {
		// Passes the SQL through unchanged, since no escape syntax is translated; null comes back
		// as null.
		return sql;
	}

	/**
	 * Accepts false without error, yet getAutoCommit still reports true afterwards.
	 */
	@Override
	public void setAutoCommit(final boolean autoCommit) throws SQLException {
		// every statement is committed when it runs
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		return true;
	}

	@Override
	public void commit() throws SQLException {
		// every statement is committed when it runs
	}

	@Override
	public void rollback() throws SQLException {
		// every statement is committed when it runs
	}

	@Override
	public void close() throws SQLException {
		// Never reset: once closed, isClosed and isValid report it for the rest of the object's
		// life, and a second close is harmless.
		this.closed = true;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return this.closed;
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		// Throws here; a subclass has to override it to expose a metadata object.
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The flag is dropped, so isReadOnly stays false even after setReadOnly(true).
	 */
	@Override
	public void setReadOnly(final boolean readOnly) throws SQLException {
		// nothing to set
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return false;
	}

	@Override
	public void setCatalog(final String catalog) throws SQLException {
		// nothing to set
	}

	@Override
	public String getCatalog() throws SQLException {
		// Unlike setCatalog, which ignores its argument, reading the catalog throws.
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setTransactionIsolation(final int level) throws SQLException {
		// no transactions
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		// Stays TRANSACTION_NONE whatever level setTransactionIsolation was given, since that
		// setter ignores it.
		return Connection.TRANSACTION_NONE;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
		// no warnings are kept
	}

	@Override
	public Statement createStatement(final int resultSetType, final int resultSetConcurrency) throws SQLException {
		// resultSetType and resultSetConcurrency are ignored; whatever createStatement() builds is
		// returned.
		return createStatement();
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int resultSetType, final int resultSetConcurrency) throws SQLException {
		// Both result-set options are dropped and the call goes to prepareStatement(sql).
		return prepareStatement(sql);
	}

	@Override
	public CallableStatement prepareCall(final String sql, final int resultSetType, final int resultSetConcurrency) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setTypeMap(final java.util.Map<String, Class<?>> map) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setHoldability(final int holdability) throws SQLException {
		// Throws even for CLOSE_CURSORS_AT_COMMIT, the value getHoldability reports.
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int getHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	@Override
	public Savepoint setSavepoint() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Savepoint setSavepoint(final String name) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void rollback(final Savepoint savepoint) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void releaseSavepoint(final Savepoint savepoint) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Statement createStatement(final int resultSetType, final int resultSetConcurrency, final int resultSetHoldability) throws SQLException {
		return createStatement();
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int resultSetType, final int resultSetConcurrency, final int resultSetHoldability) throws SQLException {
		return prepareStatement(sql);
	}

	@Override
	public CallableStatement prepareCall(final String sql, final int resultSetType, final int resultSetConcurrency, final int resultSetHoldability) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int autoGeneratedKeys) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int[] columnIndexes) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final String[] columnNames) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Clob createClob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Blob createBlob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public NClob createNClob() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean isValid(final int timeout) throws SQLException {
		// The timeout is ignored and nothing is contacted; the answer comes only from the closed
		// flag, so it is true until close is called.
		return !this.closed;
	}

	@Override
	public void setClientInfo(final String name, final String value) throws SQLClientInfoException {
		// nothing to set
	}

	@Override
	public void setClientInfo(final Properties properties) throws SQLClientInfoException {
		// nothing to set
	}

	@Override
	public String getClientInfo(final String name) throws SQLException {
		return null;
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		// A new empty Properties on each call, so changes a caller makes to it are not kept.
		return new Properties();
	}

	@Override
	public Array createArrayOf(final String typeName, final Object[] elements) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Struct createStruct(final String typeName, final Object[] attributes) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setSchema(final String schema) throws SQLException {
		// nothing to set
	}

	@Override
	public String getSchema() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void abort(final Executor executor) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNetworkTimeout(final Executor executor, final int milliseconds) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		// Zero, which JDBC reads as no timeout, while setNetworkTimeout throws.
		return 0;
	}

	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		// Only this object itself can be unwrapped: unwrap(Connection.class) returns this cast,
		// while unwrap(String.class) falls through to the SQLException.
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		// The text comes from a Messages lookup under key ConnectionImpl.0 with the interface's
		// fully qualified name appended.
		throw new SQLException(Messages.getString("ConnectionImpl.0") + iface.getName()); //$NON-NLS-1$
	}

	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		// Same test as unwrap, so isWrapperFor(x) being true means unwrap(x) succeeds.
		return iface.isInstance(this);
	}
}
