/*
 * Wraps a list of string arrays, one array per row, as a JDBC result set whose type is reported as
 * forward-only. next() and the positioning methods move a 0-based cursor, currentRow, and cache
 * that row's array in currentRowValues. Typed getters take a 1-based column index and parse the
 * cached string again on every call with the standard Java parsers. A parse failure becomes an
 * SQLException that carries the row number, the column name and the raw text, and keeps the
 * original exception as its cause. Name-based getters resolve the column through the metadata's
 * getColumnId and delegate to the index overloads. getDate and getTimestamp choose a parse pattern
 * from the column's metadata, or fall back to a default pattern.
 */
package com.torrimex.jdbc.driver.file.resultset;

import com.torrimex.jdbc.driver.file.fileMetadata.IMetadataColumn;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Provides an implementation of the JDBC result set interface for Text values. The value parameters are stored in the
 * member allValues list.
 */
public class FileDriverArrayListResultset extends AbstractResultSet {

	/**
	 * Pattern used by getDate and getTimestamp when the column has no metadata entry or a blank
	 * format: slash-separated year/month/day, then 24-hour time with a fractional-second field.
	 */
	private static final String DATE_FORMAT_PATTERN = "yyyy/MM/dd HH:mm:ss.S";

	/**
	 * The fetch size of this result set.
	 */
	protected int fetchSize = 50;
	/**
	 * The metadata of the query for this result set.
	 */
	protected FileDriverResultSetMetaData fResultSetMetadata;
	/**
	 * The values of the current row in the result set. These are string values that get parsed when a
	 * getXXX() call is made.
	 */
	protected String[] currentRowValues = null;
	/**
	 * Is this result set scrollable?
	 * SET TO FORWARD ONLY
	 */
	protected int isScrollable = ResultSet.TYPE_FORWARD_ONLY;
	/**
	 * The inner JDBC array list.
	 */
	List<String[]> allValues = null;
	/**
	 * The current row in the result set, base 0.
	 */
	protected int currentRow;
	/**
	 * The last available row in the result set, base 0, or -1 if no values were set.
	 */
	int lastRow = -10;
	/**
	 * The name of the table the values get selected from.
	 */
	protected String tableName;
	String fieldSeparator = null;

	/**
	 * Builds a result set over the given rows, described by the given metadata.
	 */
	public FileDriverArrayListResultset(List<String[]> tm, FileDriverResultSetMetaData rsmd) {
		// Only a reference is kept, so changes made to the list after construction change what
		// next() returns, although lastRow is fixed here.
		this.fResultSetMetadata = rsmd;
		this.allValues = tm;
		// -1 is the before-first position, so the first next() lands on row 0.
		this.currentRow = -1;
		// A null list is treated as empty (lastRow -1); a list of 3 rows gives lastRow 2.
		if (tm != null)
			this.lastRow = tm.size() - 1;
		else
			this.lastRow = -1;

	}

	/**
	 * Advances the cursor and loads that row's array; for 2 rows, successive calls give currentRow
	 * 0 (true), 1 (true), then 2 (false).
	 */
	public boolean next() throws SQLException {
		boolean answer = false;

		// The increment happens even when no row is left, so repeated calls past the end keep
		// raising currentRow; isAfterLast stays true.
		this.currentRow++;
		if (this.currentRow <= this.lastRow) {
			// When next() returns false, currentRowValues is left unchanged and still holds the
			// last row it loaded.
			currentRowValues = this.allValues.get(this.currentRow);
			answer = true;
		}

		return answer;
	}


	/**
	 * Nothing is released, and the rows and cursor stay usable after close.
	 */
	public void close() throws SQLException {
	}

	/**
	 * Always false, even when the stored string is null.
	 */
	public boolean wasNull() throws SQLException {
		return false;
	}

	public String getString(int columnIndex) throws SQLException {
		// Column 1 maps to array index 0. Before the first next(), currentRowValues is null and
		// this throws NullPointerException. An index outside the row throws
		// ArrayIndexOutOfBoundsException, and neither exception is wrapped in SQLException.
		return this.currentRowValues[columnIndex - 1];
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Boolean.parseBoolean gives true only for "true" in any letter case; "1", "yes" or
			// null all give false.
			return Boolean.parseBoolean(str);
		} catch (Exception e) {
			// The column name is fetched only on failure. The message is then assembled from
			// Messages pieces around the 0-based currentRow, the name and the raw string, and this
			// same pattern repeats in each getter below.
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.0") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.1") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.2") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.3")  
					+ Messages.getString("FileDriverArrayListResultset.4"), e); //$NON-NLS-1$
		}
	}

	public byte getByte(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Byte.parseByte accepts -128 to 127, so "200" or "7.0" fails with
			// NumberFormatException and is rethrown as SQLException.
			return Byte.parseByte(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.5") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.6") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.7") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.8") 
					+ Messages.getString("FileDriverArrayListResultset.9"), e); //$NON-NLS-1$
		}
	}

	public short getShort(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Short.parseShort accepts -32768 to 32767; null also throws NumberFormatException,
			// which the catch turns into SQLException.
			return Short.parseShort(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.10") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.11") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.12") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.13") 
					+ Messages.getString("FileDriverArrayListResultset.14"), e); //$NON-NLS-1$
		}
	}

	public int getInt(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Integer.parseInt does not trim, so " 5" fails just like "abc" or "5.0".
			return Integer.parseInt(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.15") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.16") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.17") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.18") 
					+ Messages.getString("FileDriverArrayListResultset.19"), e); //$NON-NLS-1$
		}
	}

	public long getLong(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Long.parseLong rejects a trailing type suffix such as "10L" and any decimal point.
			return Long.parseLong(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.20") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.21") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.22") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.23") 
					+ Messages.getString("FileDriverArrayListResultset.24"), e); //$NON-NLS-1$
		}
	}

	public float getFloat(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Float.parseFloat trims whitespace and accepts exponents, so " 1e3 " gives 1000.0. A
			// null string throws NullPointerException, which the catch also wraps.
			return Float.parseFloat(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.25") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.26") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.27") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.28") 
					+ Messages.getString("FileDriverArrayListResultset.29"), e); //$NON-NLS-1$
		}
	}

	public double getDouble(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Double.parseDouble also accepts "NaN" and "Infinity".
			return Double.parseDouble(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.30") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.31") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.32") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.33") 
					+ Messages.getString("FileDriverArrayListResultset.34"), e); //$NON-NLS-1$
		}
	}

	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		// The scale argument is ignored; "1.5" comes back with scale 1 whatever scale was asked
		// for.
		return this.getBigDecimal(columnIndex);
	}

	public byte[] getBytes(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// String.getBytes() encodes with the platform default charset, so non-ASCII text can
			// give different bytes on different systems.
			return str.getBytes();
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.35") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.36") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.37") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.38") 
					+ Messages.getString("FileDriverArrayListResultset.39"), e); //$NON-NLS-1$
		}
	}

	public java.sql.Date getDate(int columnIndex) throws SQLException {
		// The metadata column comes from the columns array at columnIndex, then from the first
		// entry of its lstExpressionColumns map. Its format drives the parse pattern below.
		IMetadataColumn metCol = this.fResultSetMetadata.columns[columnIndex].lstExpressionColumns.firstEntry().getValue() ;

		DateFormat dateFormat;
		try {
			// A null metadata column or a null or blank format both fall back to
			// DATE_FORMAT_PATTERN.
			if (metCol == null ) {
				dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
			} else if (metCol.getFormat() == null || metCol.getFormat().isBlank()) {
				dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
			} else {
				// An invalid pattern makes SimpleDateFormat throw IllegalArgumentException. The
				// catch turns it into an SQLException that carries the 0-based column number.
				dateFormat = new SimpleDateFormat(metCol.getFormat());
			}
		} catch (Exception e) {
			int col = columnIndex - 1;
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.40") + col, e); //$NON-NLS-1$
		}

		String str = this.currentRowValues[columnIndex - 1];

		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over (month 13
			// becomes January of the next year). Parsing uses the default time zone, and the time
			// of day is kept in the resulting millisecond value.
			return new java.sql.Date(dateFormat.parse(str).getTime());
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.41") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.42") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.43") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.44") 
					+ Messages.getString("FileDriverArrayListResultset.45"), e); //$NON-NLS-1$
		}
	}

	public Time getTime(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Time.valueOf needs exactly hh:mm:ss, for example "08:30:00". The column's metadata
			// format is not consulted here.
			return Time.valueOf(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.46") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.47") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.48") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.49") 
					+ Messages.getString("FileDriverArrayListResultset.50"), e); //$NON-NLS-1$
		}
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		// The pattern is chosen from metadata the same way as in getDate.
		IMetadataColumn metCol = this.fResultSetMetadata.columns[columnIndex].lstExpressionColumns.firstEntry().getValue() ;

		DateFormat dateFormat;
		try {
			if (metCol == null) {
				dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
				
			}else if (metCol.getFormat() == null || metCol.getFormat().isBlank()) {
				dateFormat = new SimpleDateFormat(DATE_FORMAT_PATTERN);
			} else {
				dateFormat = new SimpleDateFormat(metCol.getFormat());
			}
		} catch (Exception e) {
			int col = columnIndex - 1;
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.51") + col, e); //$NON-NLS-1$
		}

		String str = this.currentRowValues[columnIndex - 1];

		try {
			// With the default pattern, the S field is read as a count of milliseconds, so ".5"
			// adds 5 ms, not 500 ms.
			long l = dateFormat.parse(str).getTime();
			return new Timestamp(l);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.52") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.53") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.54") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.55")
					+ Messages.getString("FileDriverArrayListResultset.56"), e); //$NON-NLS-1$
		}
	}

	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// Each call builds a new stream over the default-charset bytes, so the content is not
			// restricted to ASCII.
			return new ByteArrayInputStream(str.getBytes());
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.57") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.58") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.59") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.60") 
					+ Messages.getString("FileDriverArrayListResultset.61"), e); //$NON-NLS-1$
		}
	}

	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		// Unicode streams are not supported.
		return null;
	}

	/**
	 * Returns the same bytes as getAsciiStream.
	 */
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		return this.getAsciiStream(columnIndex);
	}

	public String getString(String columnName) throws SQLException {
		// Each name-based overload passes whatever getColumnId returns straight to its index
		// overload, which reads the array at that value minus one.
		return this.getString(this.fResultSetMetadata.getColumnId(columnName));
	}

	public boolean getBoolean(String columnName) throws SQLException {
		return this.getBoolean(this.fResultSetMetadata.getColumnId(columnName));
	}

	public byte getByte(String columnName) throws SQLException {
		return this.getByte(this.fResultSetMetadata.getColumnId(columnName));
	}

	public short getShort(String columnName) throws SQLException {
		return this.getShort(this.fResultSetMetadata.getColumnId(columnName));
	}

	public int getInt(String columnName) throws SQLException {
		return this.getInt(this.fResultSetMetadata.getColumnId(columnName));
	}

	public long getLong(String columnName) throws SQLException {
		return this.getLong(this.fResultSetMetadata.getColumnId(columnName));
	}

	public float getFloat(String columnName) throws SQLException {
		return this.getFloat(this.fResultSetMetadata.getColumnId(columnName));
	}

	public double getDouble(String columnName) throws SQLException {
		return this.getDouble(this.fResultSetMetadata.getColumnId(columnName));
	}

	public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException {
		// As in the index overload, the scale is ignored.
		return this.getBigDecimal(this.fResultSetMetadata.getColumnId(columnName));
	}

	public byte[] getBytes(String columnName) throws SQLException {
		return this.getBytes(this.fResultSetMetadata.getColumnId(columnName));
	}

	public java.sql.Date getDate(String columnName) throws SQLException {
		return this.getDate(this.fResultSetMetadata.getColumnId(columnName));
	}

	public Time getTime(String columnName) throws SQLException {
		return this.getTime(this.fResultSetMetadata.getColumnId(columnName));
	}

	public Timestamp getTimestamp(String columnName) throws SQLException {
		return this.getTimestamp(this.fResultSetMetadata.getColumnId(columnName));
	}

	public InputStream getAsciiStream(String columnName) throws SQLException {
		return this.getAsciiStream(this.fResultSetMetadata.getColumnId(columnName));
	}

	public InputStream getUnicodeStream(String columnName) throws SQLException {
		// The column is still looked up, but the result is always null.
		return this.getUnicodeStream(this.fResultSetMetadata.getColumnId(columnName));
	}

	public InputStream getBinaryStream(String columnName) throws SQLException {
		return this.getBinaryStream(this.fResultSetMetadata.getColumnId(columnName));
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		return this.fResultSetMetadata;
	}

	public Object getObject(int columnIndex) throws SQLException {
		// Returns the raw String whatever the column's declared type; no conversion is made from
		// the metadata.
		return this.getString(columnIndex);
	}

	public Object getObject(String columnName) throws SQLException {
		return this.getString(columnName);
	}

	/**
	 * returns the column number of the named column.
	 * 
	 * @param columnName
	 *            the column name
	 * @return the number of the column
	 */
	public int findColumn(String columnName) throws SQLException {
		return fResultSetMetadata.getColumnId(columnName);
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		// A null value makes StringReader throw NullPointerException, which is wrapped like a
		// parse failure.
		try {
			return new StringReader(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.62") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.63") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.64") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.65") 
					+ Messages.getString("FileDriverArrayListResultset.66"), e); //$NON-NLS-1$
		}
	}

	public Reader getCharacterStream(String columnName) throws SQLException {
		return this.getCharacterStream(this.fResultSetMetadata.getColumnId(columnName));
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		String str = this.currentRowValues[columnIndex - 1];

		try {
			// BigDecimal accepts forms such as "-1.50" and "1.5E3" and keeps the written scale. It
			// rejects spaces, grouping commas and null.
			return new BigDecimal(str);
		} catch (Exception e) {
			String name = getMetaData().getColumnName(columnIndex);
			throw new SQLException(Messages.getString("FileDriverArrayListResultset.67") + currentRow  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.68") + name  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.69") + str  //$NON-NLS-1$
					+ Messages.getString("FileDriverArrayListResultset.70") 
					+ Messages.getString("FileDriverArrayListResultset.71"), e); //$NON-NLS-1$
		}
	}

	public BigDecimal getBigDecimal(String columnName) throws SQLException {
		return this.getBigDecimal(this.fResultSetMetadata.getColumnId(columnName));
	}

	public boolean isBeforeFirst() throws SQLException {
		// True only at -1: before the first next() or after beforeFirst(), including when there
		// are no rows.
		return this.currentRow == -1;
	}

	public boolean isAfterLast() throws SQLException {
		boolean ret = false;

		// With no rows, lastRow is -1, so this is false before any next() and true once next() has
		// moved currentRow to 0.
		if (this.currentRow > this.lastRow)
			ret = true;

		return ret;
	}

	public boolean isFirst() throws SQLException {
		// Only the cursor is compared; the row count is not checked.
		return (this.currentRow == 0);
	}

	public boolean isLast() throws SQLException {
		// With no rows, both values are -1, so the row count is checked as well.
		return this.lastRow >= 0 && this.currentRow == this.lastRow;
	}

	public void beforeFirst() throws SQLException {
		this.currentRow = -1;
		// Clearing the cached row makes getters fail with NullPointerException rather than return
		// values from a row the cursor has left.
		currentRowValues = null;
	}

	public void afterLast() throws SQLException {
		// One past lastRow, which is the position where isAfterLast() turns true and next() keeps
		// returning false.
		this.currentRow = this.lastRow + 1;
		currentRowValues = null;
	}

	public boolean first() throws SQLException {
		boolean ret = false;

		// With no rows, the cursor and cached row stay as they were and the method returns false.
		if (this.lastRow >= 0) {
			this.currentRow = 0;
			currentRowValues = this.allValues.get(this.currentRow);
			ret = true;
		}

		return ret;
	}

	public boolean last() throws SQLException {
		boolean ret = false;

		// Same guard as first(); otherwise the cursor jumps straight to index lastRow.
		if (this.lastRow >= 0) {
			this.currentRow = this.lastRow;
			currentRowValues = this.allValues.get(this.currentRow);
			ret = true;
		}

		return ret;
	}

	public int getRow() throws SQLException {
		// 1-based: 1 on the first row, 0 when there is no current row.
		return (this.currentRow >= 0 && this.currentRow <= this.lastRow) ? this.currentRow + 1 : 0;
	}

	public void setFetchSize(int rows) throws SQLException {
		// Only stored; all rows are already in memory, so the value never changes how rows are
		// read.
		this.fetchSize = rows;
	}

	public int getFetchSize() throws SQLException {
		// 50 unless setFetchSize has changed it.
		return this.fetchSize;
	}

	public int getType() throws SQLException {
		// TYPE_FORWARD_ONLY unless the protected field is reassigned, even though first(), last()
		// and beforeFirst() move the cursor backwards.
		return this.isScrollable;
	}

	public Statement getStatement() throws SQLException {
		// No owning statement is tracked, so this always returns null.
		return null;
	}
}
