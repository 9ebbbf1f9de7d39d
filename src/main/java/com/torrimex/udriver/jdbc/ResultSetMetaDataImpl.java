/*
 * Keeps column descriptions in two indexes: a list ordered by 1-based position and a map from
 * label to position. Columns are only ever appended, through addColumn, addColumns or the
 * collection constructor, and take positions in the order they arrive. Each JDBC getter resolves
 * its column through getColumn and returns one field of ColumnMetadata. Positions out of range and
 * unknown labels become SQLException with text from Messages, and the wrapper methods are
 * unsupported.
 */
package com.torrimex.udriver.jdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultSetMetaDataImpl implements ResultSetMetaData {

	/**
	 * Mutable column description whose defaults describe a VARCHAR of precision and display size
	 * 255 that allows no nulls.
	 */
	public static final class ColumnMetadata {
		public String columnLabel;
		public String columnName;
		public String columnClassName;
		public String columnTypeName = "VARCHAR";
		public int columnType = Types.VARCHAR;
		public int position = 0;
		public int scale = 0;
		public int precision = 255;
		public String catalogName;
		public String schemaName;
		public String tableName;
		public int displaySize = 255;
		public boolean isAutoIncrement = false;
		public boolean isReadOnly = false;
		public boolean isWritable = true;
		public boolean isDefinitelyWritable = false;
		public int isNullable = ResultSetMetaData.columnNoNulls;
		public boolean isCurrency = false;
		public boolean isCaseSensitive = false;
		public boolean isSearchable = false;
		public boolean isSigned = false;
	}

	/**
	 * Maps each label to its 1-based position; HashMap also accepts a null label.
	 */
	Map<String, Integer> columnsByLabel = new HashMap<String, Integer>();
	/**
	 * Element i holds the column at JDBC position i + 1.
	 */
	List<ColumnMetadata> columnsByPosition = new ArrayList<ColumnMetadata>();

	public void addColumn(ColumnMetadata column) {
		columnsByPosition.add(column);
		// The list size after the add equals the new column's 1-based position, so the third
		// column added maps to 3; a repeated label keeps both list entries, but the map points to
		// the latest.
		columnsByLabel.put(column.columnLabel, columnsByPosition.size());
	}

	/**
	 * Positions follow the collection's iteration order, so callers must pass an ordered
	 * collection.
	 */
	public void addColumns(Collection<ColumnMetadata> sortedColumns) {
		for (ColumnMetadata cm : sortedColumns) {
			addColumn(cm);
		}
	}

	public ResultSetMetaDataImpl() {
	}

	public ResultSetMetaDataImpl(Collection<ColumnMetadata> sortedColumns) {
		addColumns(sortedColumns);
	}

	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		// SQLFeatureNotSupportedException is a subclass of SQLException, so callers catching
		// SQLException also catch it.
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public String getCatalogName(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).catalogName;
	}

	public ColumnMetadata getColumn(final int position) throws SQLException {
		try {
			// Position 0, a negative position, or one above the column count lands in the catch
			// below.
			return columnsByPosition.get(position - 1);
		} catch (final IndexOutOfBoundsException e) {
			throw new SQLException(Messages.getString("ResultSetMetaDataImpl.0") + position
					+ Messages.getString("ResultSetMetaDataImpl.1"));
		}
	}

	public int getColumnPosition(final String label) throws SQLException {
		// Lookup is an exact, case-sensitive map match.
		final Integer col = columnsByLabel.get(label);
		if (col == null) {
			throw new SQLException(
					Messages.getString("ResultSetMetaDataImpl.2") + label + Messages.getString("ResultSetMetaDataImpl.3"));
		}
		return col.intValue();
	}

	@Override
	public String getColumnClassName(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).columnClassName;
	}

	@Override
	public int getColumnCount() throws SQLException {
		// Counts every appended column, including any whose labels repeat.
		return columnsByPosition.size();
	}

	@Override
	public int getColumnDisplaySize(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).displaySize;
	}

	@Override
	public String getColumnLabel(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).columnLabel;
	}

	@Override
	public String getColumnName(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).columnName;
	}

	@Override
	public int getColumnType(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).columnType;
	}

	@Override
	public String getColumnTypeName(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).columnTypeName;
	}

	@Override
	public int getPrecision(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).precision;
	}

	@Override
	public int getScale(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).scale;
	}

	@Override
	public String getSchemaName(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).schemaName;
	}

	@Override
	public String getTableName(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).tableName;
	}

	@Override
	public boolean isAutoIncrement(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isAutoIncrement;
	}

	@Override
	public boolean isCaseSensitive(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isCaseSensitive;
	}

	@Override
	public boolean isCurrency(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isCurrency;
	}

	@Override
	public boolean isDefinitelyWritable(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isDefinitelyWritable;
	}

	@Override
	public boolean isReadOnly(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isReadOnly;
	}

	@Override
	public boolean isSearchable(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isSearchable;
	}

	@Override
	public boolean isSigned(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isSigned;
	}

	@Override
	public boolean isWritable(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isWritable;
	}

	@Override
	public int isNullable(final int columnIndex) throws SQLException {
		return getColumn(columnIndex).isNullable;
	}

}
