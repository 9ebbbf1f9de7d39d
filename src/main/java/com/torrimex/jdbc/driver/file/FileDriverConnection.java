/*
 * Holds the metadata tree that FileDriver parsed from the URL's file and hands out statements that
 * query it. Transaction, autocommit, isolation, read-only, schema and client-info calls are
 * accepted and then ignored, or answered with fixed values. Prepared and callable statements,
 * savepoints, type maps and large-object factories throw SQLFeatureNotSupportedException. The only
 * state that changes is the closed flag and the catalog name. Closing releases the metadata server
 * once, and isValid reports false after that.
 */
package com.torrimex.jdbc.driver.file;

import com.torrimex.jdbc.driver.file.fileMetadata.MetadataServer;
import com.torrimex.jdbc.driver.file.resultset.Messages;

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
 * Connection of the file driver: the files described by the metadata it was opened with. Files
 * are only read, so there are no transactions.
 */
public class FileDriverConnection implements Connection {

	/**
	 * The driver that opened this connection, returned by getDriver.
	 */
	private final FileDriver driver;
	/**
	 * Null when the URL named no metadata file; statements check this through hasMedatada before
	 * any query.
	 */
	private final MetadataServer metadataServer;
	/**
	 * Connection properties passed to connect, kept and returned as given.
	 */
	private final Properties info;
	/**
	 * Set by close and never cleared, so a closed connection stays closed.
	 */
	private boolean closed;
	/**
	 * Only stored and returned; null until setCatalog is called.
	 */
	private String catalog;

	/**
	 * @param metadataServer the metadata read from the file named in the URL, or null when the URL
	 *            names none.
	 */
	public FileDriverConnection(FileDriver driver, MetadataServer metadataServer, Properties info) {
		this.driver = driver;
		this.metadataServer = metadataServer;
		this.info = info;
	}

	/**
	 * Statements call this before parsing a query and throw an SQLException when it returns false.
	 */
	public boolean hasMedatada() {
		return this.metadataServer != null;
	}

	public MetadataServer getMetadataServer() {
		return this.metadataServer;
	}

	public FileDriver getDriver() {
		return this.driver;
	}

	public Properties getInfo() {
		return this.info;
	}

	@Override
	public Statement createStatement() throws SQLException {
		// Each call builds a new statement bound to this connection; the connection keeps no list
		// of them.
		return new FileDriverStatement(this);
	}

	@Override
	public PreparedStatement prepareStatement(final String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public CallableStatement prepareCall(final String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public String nativeSQL(final String sql) throws SQLException {
		// Queries go to the parser as written, so no translation is applied.
		return sql;
	}

	@Override
	public void setAutoCommit(final boolean autoCommit) throws SQLException {
		// files are only read
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		// True matches the no-op setAutoCommit and commit, since the connection never writes.
		return true;
	}

	@Override
	public void commit() throws SQLException {
		// files are only read
	}

	@Override
	public void rollback() throws SQLException {
		// files are only read
	}

	@Override
	public void close() throws SQLException {
		// The flag makes close idempotent, so the metadata server is closed at most once even when
		// close is called again.
		if (!this.closed) {
			this.closed = true;
			if (this.metadataServer != null) {
				this.metadataServer.close();
			}
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		return this.closed;
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		// Builds a new metadata object over this connection on each call.
		return new FileDriverDatabaseMetaData(this);
	}

	@Override
	public void setReadOnly(final boolean readOnly) throws SQLException {
		// files are only read
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		// Always read-only, whatever setReadOnly received.
		return true;
	}

	@Override
	public void setCatalog(final String catalog) throws SQLException {
		this.catalog = catalog;
	}

	@Override
	public String getCatalog() throws SQLException {
		return this.catalog;
	}

	@Override
	public void setTransactionIsolation(final int level) throws SQLException {
		// no transactions
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		// Reported as none whatever setTransactionIsolation received, since that call does
		// nothing.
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
		// Result set type and concurrency are ignored; the statement reports forward-only and
		// read-only whatever is asked.
		return createStatement();
	}

	@Override
	public PreparedStatement prepareStatement(final String sql, final int resultSetType, final int resultSetConcurrency) throws SQLException {
		throw new SQLFeatureNotSupportedException();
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
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int getHoldability() throws SQLException {
		// A fixed answer, as setHoldability refuses every change.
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
		throw new SQLFeatureNotSupportedException();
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
		// The timeout is ignored; the connection is valid exactly as long as close has not run.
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
		// A fresh empty Properties on each call, as no client info is stored.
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
		// files have no schema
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
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		// Only this connection can be unwrapped, when it is an instance of the requested type; any
		// other type gives an SQLException.
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw new SQLException(Messages.getString("FileDriverConnection.0") + iface.getName()); //$NON-NLS-1$
	}

	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
