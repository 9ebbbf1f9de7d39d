/*
 * Keeps a metadata result set in memory as one Object array per row, with field i at index i-1.
 * Subclasses register columns with addColumn, and callers append a row with newRow and then set
 * its fields with addField. Reading moves a cursor with next, and each getter converts the stored
 * object, keeping the last value read for wasNull.
 */
package com.torrimex.udriver.jdbc.metadata;

import com.torrimex.udriver.jdbc.Messages;
import com.torrimex.udriver.jdbc.ResultSetImpl;
import com.torrimex.udriver.jdbc.ResultSetMetaDataImpl;
import com.torrimex.udriver.jdbc.ResultSetMetaDataImpl.ColumnMetadata;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Metadata result set held in memory. The driver adds a row with newRow() and then fills its
 * fields by column label with addField(); fields left unset read as NULL.
 */
public abstract class MetadataResultSetImpl extends ResultSetImpl {

	private final List<Object[]> rows = new ArrayList<Object[]>();
	/**
	 * Minimum length of a new row's array; rows get the larger of this and the current column
	 * count.
	 */
	private int width;
	/**
	 * Stays -1 until the first next, and stops at rows.size() once past the end.
	 */
	private int position = -1;
	private Object lastValue;

	/**
	 * @param width the number of fields of a row; rows widen when columns are added later.
	 */
	protected MetadataResultSetImpl(final int width) {
		this.width = width;
		setMetadata(new ResultSetMetaDataImpl());
	}

	/**
	 * Adds a column after the ones already there.
	 */
	public void addColumn(final String label, final int type) {
		final ColumnMetadata cm = new ColumnMetadata();
		cm.columnLabel = label;
		cm.columnName = label;
		cm.columnType = type;
		switch (type) {
		case Types.INTEGER:
			cm.columnTypeName = "INTEGER"; //$NON-NLS-1$
			cm.columnClassName = Integer.class.getName();
			break;
		case Types.SMALLINT:
			cm.columnTypeName = "SMALLINT"; //$NON-NLS-1$
			cm.columnClassName = Short.class.getName();
			break;
		default:
			// Any other type gets no type name, only String as its Java class.
			cm.columnClassName = String.class.getName();
		}
		cm.isNullable = ResultSetMetaData.columnNullable;
		this.metadata.addColumn(cm);
	}

	public void newRow() throws SQLException {
		this.rows.add(new Object[Math.max(this.width, this.metadata.getColumnCount())]);
	}

	/**
	 * Sets a field of the last row added.
	 */
	public void addField(final Object value, final String label) throws SQLException {
		final int index = this.metadata.getColumnPosition(label) - 1;
		// Needs a prior newRow: with no rows, get(-1) throws IndexOutOfBoundsException.
		Object[] row = this.rows.get(this.rows.size() - 1);
		// A column added after this row was made lies past its end, so the row is widened; a
		// 2-field row set at position 4 becomes length 4.
		if (index >= row.length) {
			row = Arrays.copyOf(row, index + 1);
			this.rows.set(this.rows.size() - 1, row);
		}
		row[index] = value;
	}

	@Override
	public boolean next() throws SQLException {
		// Position stops at rows.size(); with two rows, calls return true, true, false, false.
		if (this.position < this.rows.size()) {
			this.position++;
		}
		return this.position < this.rows.size();
	}

	@Override
	public Object getObject(final int columnIndex) throws SQLException {
		if (this.position < 0 || this.position >= this.rows.size()) {
			throw new SQLException(Messages.getString("MetadataResultSetImpl.0")); //$NON-NLS-1$
		}
		this.metadata.getColumn(columnIndex);
		final Object[] row = this.rows.get(this.position);
		// Rows created before a column was added may be shorter than the column count, and such
		// fields read as null.
		this.lastValue = columnIndex <= row.length ? row[columnIndex - 1] : null;
		return this.lastValue;
	}

	@Override
	public boolean wasNull() throws SQLException {
		return this.lastValue == null;
	}

	@Override
	public String getString(final int columnIndex) throws SQLException {
		final Object value = getObject(columnIndex);
		return value == null ? null : value.toString();
	}

	@Override
	public long getLong(final int columnIndex) throws SQLException {
		final Object value = getObject(columnIndex);
		// NULL reads as 0, and wasNull tells it apart from a stored zero.
		if (value == null) {
			return 0;
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			return Long.parseLong(value.toString().trim());
		} catch (final NumberFormatException e) {
			// A non-numeric string, such as "abc", is reported as an SQLException.
			throw new SQLException(e);
		}
	}

	@Override
	public int getInt(final int columnIndex) throws SQLException {
		return (int) getLong(columnIndex);
	}

	@Override
	public short getShort(final int columnIndex) throws SQLException {
		// Narrowing keeps the low bits, so 70000 read as a short gives 4464.
		return (short) getLong(columnIndex);
	}

	@Override
	public boolean getBoolean(final int columnIndex) throws SQLException {
		final Object value = getObject(columnIndex);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		// Only a string equal to "true", ignoring case, reads as true; null reads as false.
		return value != null && Boolean.parseBoolean(value.toString());
	}

	@Override
	public BigDecimal getBigDecimal(final int columnIndex) throws SQLException {
		final Object value = getObject(columnIndex);
		return value == null ? null : new BigDecimal(value.toString());
	}
}
