/*
 * Supplies a forward-only, read-only ResultSet base in which every getter and updater by column
 * index throws SQLFeatureNotSupportedException. Most forms by label resolve the label with
 * findColumn, which asks the ResultSetMetaDataImpl for the position, and pass it to the matching
 * form by index, so a subclass that overrides a getter by index gets its label form too. The
 * metadata and the owning statement are set through setters after construction, and setMetadata
 * must run before any call by label. next(), every other cursor move and every row change throw
 * here, and close() only raises a flag.
 */
package com.torrimex.udriver.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Base of the driver result sets. It holds the metadata and the statement, resolves column labels
 * through the metadata and hands every getter by label to the getter by index. Subclasses read the
 * values; what they leave out is not supported.
 */
public class ResultSetImpl implements ResultSet {

	/**
	 * Written only by setMetadata; findColumn calls a method on it, so a call by label made before
	 * setMetadata fails with NullPointerException.
	 */
	protected ResultSetMetaDataImpl metadata;
	/**
	 * Returned unchanged by getStatement and null until setStatement runs.
	 */
	protected Statement statement;
	/**
	 * Starts false and is set by close(); isClosed() is the only reader, so calls after close are
	 * not refused by this base.
	 */
	protected boolean closed;

	/**
	 * Replaces the metadata used for labels; every later call by label resolves its column against
	 * the new object.
	 */
	public void setMetadata(final ResultSetMetaDataImpl metadata) {
		this.metadata = metadata;
	}

	/**
	 * Nothing here reads it except getStatement.
	 */
	public void setStatement(final Statement statement) {
		this.statement = statement;
	}

	/**
	 * Throws in this base; because every value getter by index throws too, a usable result set is
	 * a subclass that overrides next() and each getter it offers.
	 */
	@Override
	public boolean next() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Only marks the result set closed; the statement is left as it is, and a second call changes
	 * nothing.
	 */
	@Override
	public void close() throws SQLException {
		this.closed = true;
	}

	/**
	 * Throws here, so callers cannot tell SQL NULL from 0 or false unless a subclass overrides it
	 * alongside its getters.
	 */
	@Override
	public boolean wasNull() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The getters by index are the ones a subclass overrides; each form by label below ends in one
	 * of them, so overriding getString(int) also makes getString(String) work.
	 */
	@Override
	public String getString(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean getBoolean(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public byte getByte(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public short getShort(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int getInt(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public long getLong(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public float getFloat(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public double getDouble(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The deprecated form with a scale; its label form passes the scale through unchanged.
	 */
	@Override
	public BigDecimal getBigDecimal(final int columnIndex, final int scale) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public byte[] getBytes(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Date getDate(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Time getTime(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Timestamp getTimestamp(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public java.io.InputStream getAsciiStream(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public java.io.InputStream getUnicodeStream(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public java.io.InputStream getBinaryStream(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The label is resolved once through findColumn, and the position is handed to the getter by
	 * index without any check of its own.
	 */
	@Override
	public String getString(final String columnLabel) throws SQLException {
		return getString(findColumn(columnLabel));
	}

	@Override
	public boolean getBoolean(final String columnLabel) throws SQLException {
		return getBoolean(findColumn(columnLabel));
	}

	@Override
	public byte getByte(final String columnLabel) throws SQLException {
		return getByte(findColumn(columnLabel));
	}

	@Override
	public short getShort(final String columnLabel) throws SQLException {
		return getShort(findColumn(columnLabel));
	}

	@Override
	public int getInt(final String columnLabel) throws SQLException {
		return getInt(findColumn(columnLabel));
	}

	@Override
	public long getLong(final String columnLabel) throws SQLException {
		return getLong(findColumn(columnLabel));
	}

	@Override
	public float getFloat(final String columnLabel) throws SQLException {
		return getFloat(findColumn(columnLabel));
	}

	@Override
	public double getDouble(final String columnLabel) throws SQLException {
		return getDouble(findColumn(columnLabel));
	}

	@Override
	public BigDecimal getBigDecimal(final String columnLabel, final int scale) throws SQLException {
		return getBigDecimal(findColumn(columnLabel), scale);
	}

	@Override
	public byte[] getBytes(final String columnLabel) throws SQLException {
		return getBytes(findColumn(columnLabel));
	}

	@Override
	public Date getDate(final String columnLabel) throws SQLException {
		return getDate(findColumn(columnLabel));
	}

	@Override
	public Time getTime(final String columnLabel) throws SQLException {
		return getTime(findColumn(columnLabel));
	}

	@Override
	public Timestamp getTimestamp(final String columnLabel) throws SQLException {
		return getTimestamp(findColumn(columnLabel));
	}

	@Override
	public java.io.InputStream getAsciiStream(final String columnLabel) throws SQLException {
		return getAsciiStream(findColumn(columnLabel));
	}

	@Override
	public java.io.InputStream getUnicodeStream(final String columnLabel) throws SQLException {
		return getUnicodeStream(findColumn(columnLabel));
	}

	@Override
	public java.io.InputStream getBinaryStream(final String columnLabel) throws SQLException {
		return getBinaryStream(findColumn(columnLabel));
	}

	/**
	 * Null is the JDBC value for an empty warning chain, and no warning is ever recorded here.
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
	public String getCursorName() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Returns the very object given to setMetadata, or null before that call.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return this.metadata;
	}

	@Override
	public Object getObject(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Object getObject(final String columnLabel) throws SQLException {
		return getObject(findColumn(columnLabel));
	}

	/**
	 * The whole lookup, including how a missing label is treated, is left to
	 * ResultSetMetaDataImpl.getColumnPosition; its result is used as a JDBC column index, so it
	 * must count from 1.
	 */
	@Override
	public int findColumn(final String columnLabel) throws SQLException {
		return this.metadata.getColumnPosition(columnLabel);
	}

	@Override
	public java.io.Reader getCharacterStream(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public java.io.Reader getCharacterStream(final String columnLabel) throws SQLException {
		return getCharacterStream(findColumn(columnLabel));
	}

	@Override
	public BigDecimal getBigDecimal(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public BigDecimal getBigDecimal(final String columnLabel) throws SQLException {
		return getBigDecimal(findColumn(columnLabel));
	}

	/**
	 * Every query and move of the cursor position other than next() throws, which fits the
	 * forward-only type that getType reports.
	 */
	@Override
	public boolean isBeforeFirst() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean isFirst() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean isLast() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void beforeFirst() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void afterLast() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean first() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean last() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int getRow() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean absolute(final int row) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean relative(final int rows) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean previous() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Only FETCH_FORWARD is accepted; FETCH_REVERSE or FETCH_UNKNOWN throws, whereas the
	 * statement's setter ignores any direction.
	 */
	@Override
	public void setFetchDirection(final int direction) throws SQLException {
		if (direction != ResultSet.FETCH_FORWARD) {
			throw new SQLFeatureNotSupportedException();
		}
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return ResultSet.FETCH_FORWARD;
	}

	/**
	 * Any hint is accepted and dropped, which is why getFetchSize gives 0.
	 */
	@Override
	public void setFetchSize(final int rows) throws SQLException {
		// the rows are read as the caller asks for them
	}

	/**
	 * Zero is the JDBC value for "no hint given".
	 */
	@Override
	public int getFetchSize() throws SQLException {
		return 0;
	}

	/**
	 * Fixed at forward only, matching the throwing cursor moves and the check in
	 * setFetchDirection.
	 */
	@Override
	public int getType() throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public int getConcurrency() throws SQLException {
		return ResultSet.CONCUR_READ_ONLY;
	}

	/**
	 * The row status checks throw, as no row can be changed through this read-only base.
	 */
	@Override
	public boolean rowUpdated() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean rowInserted() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Every updater by index throws, as the concurrency reported is read only; a subclass that
	 * accepts updates overrides these.
	 */
	@Override
	public void updateNull(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBoolean(final int columnIndex, final boolean x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateByte(final int columnIndex, final byte x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateShort(final int columnIndex, final short x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateInt(final int columnIndex, final int x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateLong(final int columnIndex, final long x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateFloat(final int columnIndex, final float x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateDouble(final int columnIndex, final double x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBigDecimal(final int columnIndex, final BigDecimal x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateString(final int columnIndex, final String x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBytes(final int columnIndex, final byte[] x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateDate(final int columnIndex, final Date x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateTime(final int columnIndex, final Time x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateTimestamp(final int columnIndex, final Timestamp x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateAsciiStream(final int columnIndex, final java.io.InputStream x, final int length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBinaryStream(final int columnIndex, final java.io.InputStream x, final int length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateCharacterStream(final int columnIndex, final java.io.Reader x, final int length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateObject(final int columnIndex, final Object x, final int scaleOrLength) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateObject(final int columnIndex, final Object x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The label is resolved before the updater by index throws, so a label the metadata rejects
	 * fails in findColumn first.
	 */
	@Override
	public void updateNull(final String columnLabel) throws SQLException {
		updateNull(findColumn(columnLabel));
	}

	@Override
	public void updateBoolean(final String columnLabel, final boolean x) throws SQLException {
		updateBoolean(findColumn(columnLabel), x);
	}

	@Override
	public void updateByte(final String columnLabel, final byte x) throws SQLException {
		updateByte(findColumn(columnLabel), x);
	}

	@Override
	public void updateShort(final String columnLabel, final short x) throws SQLException {
		updateShort(findColumn(columnLabel), x);
	}

	@Override
	public void updateInt(final String columnLabel, final int x) throws SQLException {
		updateInt(findColumn(columnLabel), x);
	}

	@Override
	public void updateLong(final String columnLabel, final long x) throws SQLException {
		updateLong(findColumn(columnLabel), x);
	}

	@Override
	public void updateFloat(final String columnLabel, final float x) throws SQLException {
		updateFloat(findColumn(columnLabel), x);
	}

	@Override
	public void updateDouble(final String columnLabel, final double x) throws SQLException {
		updateDouble(findColumn(columnLabel), x);
	}

	@Override
	public void updateBigDecimal(final String columnLabel, final BigDecimal x) throws SQLException {
		updateBigDecimal(findColumn(columnLabel), x);
	}

	@Override
	public void updateString(final String columnLabel, final String x) throws SQLException {
		updateString(findColumn(columnLabel), x);
	}

	@Override
	public void updateBytes(final String columnLabel, final byte[] x) throws SQLException {
		updateBytes(findColumn(columnLabel), x);
	}

	/**
	 * Throws at once without calling findColumn, unlike most updaters by label, so overriding
	 * updateDate(int, Date) does not reach this form; updateTime and updateTimestamp by label work
	 * the same way.
	 */
	@Override
	public void updateDate(final String columnLabel, final Date x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateTime(final String columnLabel, final Time x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateTimestamp(final String columnLabel, final Timestamp x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * The length goes through unchanged as an int; the long forms further down go to their own
	 * updaters by index.
	 */
	@Override
	public void updateAsciiStream(final String columnLabel, final java.io.InputStream x, final int length) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x, length);
	}

	@Override
	public void updateBinaryStream(final String columnLabel, final java.io.InputStream x, final int length) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x, length);
	}

	@Override
	public void updateCharacterStream(final String columnLabel, final java.io.Reader reader, final int length) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), reader, length);
	}

	@Override
	public void updateObject(final String columnLabel, final Object x, final int scaleOrLength) throws SQLException {
		updateObject(findColumn(columnLabel), x, scaleOrLength);
	}

	@Override
	public void updateObject(final String columnLabel, final Object x) throws SQLException {
		updateObject(findColumn(columnLabel), x);
	}

	/**
	 * All of insertRow, updateRow, deleteRow, refreshRow, cancelRowUpdates and the insert-row
	 * moves throw, so no changed row is ever written back.
	 */
	@Override
	public void insertRow() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateRow() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void deleteRow() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void refreshRow() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void cancelRowUpdates() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void moveToInsertRow() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void moveToCurrentRow() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Null unless setStatement was called.
	 */
	@Override
	public Statement getStatement() throws SQLException {
		return this.statement;
	}

	/**
	 * The type map form throws; its label form passes the map on unchanged.
	 */
	@Override
	public Object getObject(final int columnIndex, final java.util.Map<String, Class<?>> map) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Ref getRef(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Blob getBlob(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Clob getClob(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Array getArray(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Resolves the label and hands over the map as given.
	 */
	@Override
	public Object getObject(final String columnLabel, final java.util.Map<String, Class<?>> map) throws SQLException {
		return getObject(findColumn(columnLabel), map);
	}

	@Override
	public Ref getRef(final String columnLabel) throws SQLException {
		return getRef(findColumn(columnLabel));
	}

	@Override
	public Blob getBlob(final String columnLabel) throws SQLException {
		return getBlob(findColumn(columnLabel));
	}

	@Override
	public Clob getClob(final String columnLabel) throws SQLException {
		return getClob(findColumn(columnLabel));
	}

	@Override
	public Array getArray(final String columnLabel) throws SQLException {
		return getArray(findColumn(columnLabel));
	}

	/**
	 * The Calendar forms for dates, times and timestamps throw by index, and their label forms
	 * pass the Calendar through unchanged.
	 */
	@Override
	public Date getDate(final int columnIndex, final Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Date getDate(final String columnLabel, final Calendar cal) throws SQLException {
		return getDate(findColumn(columnLabel), cal);
	}

	@Override
	public Time getTime(final int columnIndex, final Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Time getTime(final String columnLabel, final Calendar cal) throws SQLException {
		return getTime(findColumn(columnLabel), cal);
	}

	@Override
	public Timestamp getTimestamp(final int columnIndex, final Calendar cal) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Timestamp getTimestamp(final String columnLabel, final Calendar cal) throws SQLException {
		return getTimestamp(findColumn(columnLabel), cal);
	}

	@Override
	public java.net.URL getURL(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public java.net.URL getURL(final String columnLabel) throws SQLException {
		return getURL(findColumn(columnLabel));
	}

	@Override
	public void updateRef(final int columnIndex, final Ref x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Throws without resolving the label, as do updateBlob, updateClob and updateArray by label
	 * when they take an object; the forms that take a stream or reader still go through
	 * findColumn.
	 */
	@Override
	public void updateRef(final String columnLabel, final Ref x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBlob(final int columnIndex, final Blob x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBlob(final String columnLabel, final Blob x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateClob(final int columnIndex, final Clob x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateClob(final String columnLabel, final Clob x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateArray(final int columnIndex, final Array x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateArray(final String columnLabel, final Array x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public RowId getRowId(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public RowId getRowId(final String columnLabel) throws SQLException {
		return getRowId(findColumn(columnLabel));
	}

	@Override
	public void updateRowId(final int columnIndex, final RowId x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateRowId(final String columnLabel, final RowId x) throws SQLException {
		updateRowId(findColumn(columnLabel), x);
	}

	/**
	 * Same value as PreparedStatementImpl.getResultSetHoldability, so both report one holdability.
	 */
	@Override
	public int getHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	/**
	 * Reports only whether close() was called on this object; closing the statement does not
	 * change it here.
	 */
	@Override
	public boolean isClosed() throws SQLException {
		return this.closed;
	}

	@Override
	public void updateNString(final int columnIndex, final String nString) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateNString(final String columnLabel, final String nString) throws SQLException {
		updateNString(findColumn(columnLabel), nString);
	}

	@Override
	public void updateNClob(final int columnIndex, final NClob nClob) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateNClob(final String columnLabel, final NClob nClob) throws SQLException {
		updateNClob(findColumn(columnLabel), nClob);
	}

	@Override
	public NClob getNClob(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public NClob getNClob(final String columnLabel) throws SQLException {
		return getNClob(findColumn(columnLabel));
	}

	@Override
	public SQLXML getSQLXML(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public SQLXML getSQLXML(final String columnLabel) throws SQLException {
		return getSQLXML(findColumn(columnLabel));
	}

	@Override
	public void updateSQLXML(final int columnIndex, final SQLXML xmlObject) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateSQLXML(final String columnLabel, final SQLXML xmlObject) throws SQLException {
		updateSQLXML(findColumn(columnLabel), xmlObject);
	}

	@Override
	public String getNString(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public String getNString(final String columnLabel) throws SQLException {
		return getNString(findColumn(columnLabel));
	}

	@Override
	public java.io.Reader getNCharacterStream(final int columnIndex) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public java.io.Reader getNCharacterStream(final String columnLabel) throws SQLException {
		return getNCharacterStream(findColumn(columnLabel));
	}

	@Override
	public void updateNCharacterStream(final int columnIndex, final java.io.Reader x, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateNCharacterStream(final String columnLabel, final java.io.Reader reader, final long length) throws SQLException {
		updateNCharacterStream(findColumn(columnLabel), reader, length);
	}

	@Override
	public void updateAsciiStream(final int columnIndex, final java.io.InputStream x, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBinaryStream(final int columnIndex, final java.io.InputStream x, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateCharacterStream(final int columnIndex, final java.io.Reader x, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateAsciiStream(final String columnLabel, final java.io.InputStream x, final long length) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x, length);
	}

	@Override
	public void updateBinaryStream(final String columnLabel, final java.io.InputStream x, final long length) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x, length);
	}

	@Override
	public void updateCharacterStream(final String columnLabel, final java.io.Reader reader, final long length) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), reader, length);
	}

	@Override
	public void updateBlob(final int columnIndex, final InputStream inputStream, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBlob(final String columnLabel, final InputStream inputStream, final long length) throws SQLException {
		updateBlob(findColumn(columnLabel), inputStream, length);
	}

	@Override
	public void updateClob(final int columnIndex, final Reader reader, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateClob(final String columnLabel, final Reader reader, final long length) throws SQLException {
		updateClob(findColumn(columnLabel), reader, length);
	}

	@Override
	public void updateNClob(final int columnIndex, final Reader reader, final long length) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateNClob(final String columnLabel, final Reader reader, final long length) throws SQLException {
		updateNClob(findColumn(columnLabel), reader, length);
	}

	@Override
	public void updateNCharacterStream(final int columnIndex, final java.io.Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateNCharacterStream(final String columnLabel, final java.io.Reader reader) throws SQLException {
		updateNCharacterStream(findColumn(columnLabel), reader);
	}

	@Override
	public void updateAsciiStream(final int columnIndex, final java.io.InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBinaryStream(final int columnIndex, final java.io.InputStream x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateCharacterStream(final int columnIndex, final java.io.Reader x) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateAsciiStream(final String columnLabel, final java.io.InputStream x) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x);
	}

	@Override
	public void updateBinaryStream(final String columnLabel, final java.io.InputStream x) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x);
	}

	@Override
	public void updateCharacterStream(final String columnLabel, final java.io.Reader reader) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), reader);
	}

	@Override
	public void updateBlob(final int columnIndex, final InputStream inputStream) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateBlob(final String columnLabel, final InputStream inputStream) throws SQLException {
		updateBlob(findColumn(columnLabel), inputStream);
	}

	@Override
	public void updateClob(final int columnIndex, final Reader reader) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateClob(final String columnLabel, final Reader reader) throws SQLException {
		updateClob(findColumn(columnLabel), reader);
	}

	@Override
	public void updateNClob(final int columnIndex, final Reader reader) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void updateNClob(final String columnLabel, final Reader reader) throws SQLException {
		updateNClob(findColumn(columnLabel), reader);
	}

	/**
	 * The typed getObject throws here as well; a subclass that overrides it also serves the label
	 * form below.
	 */
	@Override
	public <T> T getObject(final int columnIndex, final Class<T> type) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public <T> T getObject(final String columnLabel, final Class<T> type) throws SQLException {
		return getObject(findColumn(columnLabel), type);
	}

	/**
	 * Succeeds for any class or interface this object is an instance of and returns the object
	 * itself; a null iface throws NullPointerException from isInstance.
	 */
	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		// The text is the bundle message under this key followed by the requested type name; a key
		// missing from the bundle gives the key between exclamation marks instead.
		throw new SQLException(Messages.getString("ResultSetImpl.0") + iface.getName()); //$NON-NLS-1$
	}

	/**
	 * Uses the same test as unwrap, so unwrap succeeds exactly when this returns true.
	 */
	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
