/*
 * Supplies a PreparedStatement base in which every parameter setter, batch call and form of
 * execute that takes SQL text throws SQLFeatureNotSupportedException. executeQuery() and
 * executeUpdate() run the no-argument execute() and then read getResultSet() or getUpdateCount(),
 * so a subclass that overrides execute() and those readers gets both entry points. Setters for
 * limits and hints accept any value and keep nothing, while getMaxFieldSize, getMaxRows,
 * getQueryTimeout and getFetchSize throw. The only state is a closed flag, set by close() and
 * reported by isClosed().
 */
package com.torrimex.udriver.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Base of the driver statements. A plain statement is a prepared statement made without a query.
 * Subclasses run the queries and bind the parameters; executeQuery() and executeUpdate() run
 * execute() and read its result.
 */
public class PreparedStatementImpl implements PreparedStatement {

	/**
	 * Starts false, is set by close() and never cleared; isClosed() is the only method here that
	 * reads it, so no other call in this base checks it.
	 */
	protected boolean closed;

	/**
	 * Leaves the statement open with nothing to run; the query and any parameters belong to a
	 * subclass.
	 */
	public PreparedStatementImpl() {
	}

	/**
	 * Works only when a subclass overrides execute(), since the base version throws; the boolean
	 * that execute() returns is ignored.
	 */
	@Override
	public ResultSet executeQuery() throws SQLException {
		execute();
		// The result set comes from getResultSet(), which throws in this base, so a subclass that
		// runs queries overrides it as well.
		return getResultSet();
	}

	/**
	 * Runs execute() and then reads the count from getUpdateCount().
	 */
	@Override
	public int executeUpdate() throws SQLException {
		execute();
		// Without an override this returns -1, the JDBC value for "no update count", so a subclass
		// that runs updates must override getUpdateCount() to report the real count.
		return getUpdateCount();
	}

	/**
	 * Throws for every index and SQL type, so a null cannot be bound through this base; the same
	 * holds for each typed setter that follows.
	 */
	@Override
	public void setNull(final int parameterIndex, final int sqlType) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBoolean(final int parameterIndex, final boolean x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setByte(final int parameterIndex, final byte x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setShort(final int parameterIndex, final short x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setInt(final int parameterIndex, final int x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setLong(final int parameterIndex, final long x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setFloat(final int parameterIndex, final float x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setDouble(final int parameterIndex, final double x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBigDecimal(final int parameterIndex, final BigDecimal x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Throws at once whatever the index; the index is never checked against a parameter count,
	 * because this base keeps none.
	 */
	@Override
	public void setString(final int parameterIndex, final String x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBytes(final int parameterIndex, final byte[] x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setDate(final int parameterIndex, final Date x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setTime(final int parameterIndex, final Time x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setTimestamp(final int parameterIndex, final Timestamp x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setAsciiStream(final int parameterIndex, final java.io.InputStream x, final int length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setUnicodeStream(final int parameterIndex, final java.io.InputStream x, final int length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBinaryStream(final int parameterIndex, final java.io.InputStream x, final int length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Throws even though there is nothing to clear, so callers that reset parameters between runs
	 * get SQLFeatureNotSupportedException from this base.
	 */
	@Override
	public void clearParameters() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setObject(final int parameterIndex, final Object x, final int targetSqlType) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setObject(final int parameterIndex, final Object x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The hook both no-argument entry points depend on; under the JDBC contract it returns true
	 * when the first result is a result set, a value executeQuery() and executeUpdate() both
	 * discard.
	 */
	@Override
	public boolean execute() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Batching throws both here and in addBatch(String), clearBatch() and executeBatch(), so no
	 * batch can be built or run.
	 */
	@Override
	public void addBatch() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setCharacterStream(final int parameterIndex, final java.io.Reader reader, final int length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setRef(final int parameterIndex, final Ref x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBlob(final int parameterIndex, final Blob x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setClob(final int parameterIndex, final Clob x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setArray(final int parameterIndex, final Array x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * No metadata is given before execution; after a query has run, the columns are described by
	 * the metadata the result set returns.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setDate(final int parameterIndex, final Date x, final Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setTime(final int parameterIndex, final Time x, final Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setTimestamp(final int parameterIndex, final Timestamp x, final Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNull(final int parameterIndex, final int sqlType, final String typeName) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setURL(final int parameterIndex, final java.net.URL x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setRowId(final int parameterIndex, final RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNString(final int parameterIndex, final String value) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNCharacterStream(final int parameterIndex, final Reader value, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNClob(final int parameterIndex, final NClob value) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setClob(final int parameterIndex, final Reader reader, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBlob(final int parameterIndex, final InputStream inputStream, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNClob(final int parameterIndex, final Reader reader, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setSQLXML(final int parameterIndex, final SQLXML xmlObject) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setObject(final int parameterIndex, final Object x, final int targetSqlType, final int scaleOrLength) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setAsciiStream(final int parameterIndex, final java.io.InputStream x, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBinaryStream(final int parameterIndex, final java.io.InputStream x, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setCharacterStream(final int parameterIndex, final java.io.Reader reader, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setAsciiStream(final int parameterIndex, final java.io.InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBinaryStream(final int parameterIndex, final java.io.InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setCharacterStream(final int parameterIndex, final java.io.Reader reader) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNCharacterStream(final int parameterIndex, final Reader value) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setClob(final int parameterIndex, final Reader reader) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setBlob(final int parameterIndex, final InputStream inputStream) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setNClob(final int parameterIndex, final Reader reader) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Every Statement method that takes SQL text throws, including the execute and executeUpdate
	 * overloads with key or column arguments further down, so a statement made without a query
	 * cannot run anything through this base.
	 */
	@Override
	public ResultSet executeQuery(final String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int executeUpdate(final String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Only raises the flag; nothing is released here, and a second call changes nothing.
	 */
	@Override
	public void close() throws SQLException {
		this.closed = true;
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Accepts any value and stores none, which is why getMaxFieldSize throws instead of reporting
	 * it.
	 */
	@Override
	public void setMaxFieldSize(final int max) throws SQLException {
		// values are returned whole
	}

	@Override
	public int getMaxRows() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Any limit, zero included, is dropped; getMaxRows throws instead of echoing it.
	 */
	@Override
	public void setMaxRows(final int max) throws SQLException {
		// every row is returned
	}

	@Override
	public void setEscapeProcessing(final boolean enable) throws SQLException {
		// the query is sent as written
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The timeout is not kept, so getQueryTimeout throws instead of returning it.
	 */
	@Override
	public void setQueryTimeout(final int seconds) throws SQLException {
		// the server settings apply
	}

	/**
	 * Throws, so a query that is running cannot be stopped through this base.
	 */
	@Override
	public void cancel() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Null is the JDBC value for an empty warning chain; nothing here ever adds a warning.
	 */
	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
		// no warnings are kept
	}

	@Override
	public void setCursorName(final String name) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean execute(final String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * -1 means the current result is not an update count or that there are no more results.
	 */
	@Override
	public int getUpdateCount() throws SQLException {
		return -1;
	}

	/**
	 * False together with an update count of -1 tells a JDBC caller that no results remain, which
	 * ends the usual loop over results after the first one.
	 */
	@Override
	public boolean getMoreResults() throws SQLException {
		return false;
	}

	@Override
	public void setFetchDirection(final int direction) throws SQLException {
		// rows are read forward only
	}

	/**
	 * Always FETCH_FORWARD, whatever setFetchDirection was given, since that setter ignores its
	 * argument.
	 */
	@Override
	public int getFetchDirection() throws SQLException {
		return ResultSet.FETCH_FORWARD;
	}

	@Override
	public void setFetchSize(final int rows) throws SQLException {
		// the rows are read as the caller asks for them
	}

	@Override
	public int getFetchSize() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Read only and forward only, the same values ResultSetImpl reports from getConcurrency and
	 * getType, so statement and result set agree.
	 */
	@Override
	public int getResultSetConcurrency() throws SQLException {
		return ResultSet.CONCUR_READ_ONLY;
	}

	@Override
	public int getResultSetType() throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public void addBatch(final String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void clearBatch() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int[] executeBatch() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * No connection is held here, so a caller walking back from the statement to its connection
	 * gets null.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		return null;
	}

	@Override
	public boolean getMoreResults(final int current) throws SQLException {
		return false;
	}

	@Override
	public ResultSet getGeneratedKeys() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int executeUpdate(final String sql, final int autoGeneratedKeys) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int executeUpdate(final String sql, final int[] columnIndexes) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int executeUpdate(final String sql, final String[] columnNames) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean execute(final String sql, final int autoGeneratedKeys) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean execute(final String sql, final int[] columnIndexes) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean execute(final String sql, final String[] columnNames) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Same value as ResultSetImpl.getHoldability.
	 */
	@Override
	public int getResultSetHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return this.closed;
	}

	@Override
	public void setPoolable(final boolean poolable) throws SQLException {
		// not pooled
	}

	@Override
	public boolean isPoolable() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void closeOnCompletion() throws SQLException {
		// closed by the caller
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Succeeds for any class or interface this object is an instance of, subclass types included,
	 * and returns the object itself; a null iface throws NullPointerException from isInstance.
	 */
	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		// The text is the bundle message under this key followed by the requested type name; a key
		// missing from the bundle gives the key between exclamation marks instead.
		throw new SQLException(Messages.getString("PreparedStatementImpl.0") + iface.getName()); //$NON-NLS-1$
	}

	/**
	 * Uses the same test as unwrap, so unwrap succeeds exactly when this returns true.
	 */
	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
