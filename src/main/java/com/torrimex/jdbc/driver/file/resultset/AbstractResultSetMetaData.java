/*
 * Answers ResultSetMetaData with fixed defaults, so a subclass overrides only what it knows about
 * its columns. Every column is reported read-only and not writable, with unknown nullability,
 * while names, types and sizes come back as null or 0. No state is kept, so the methods can be
 * called in any order.
 */
package com.torrimex.jdbc.driver.file.resultset;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Base of the file driver result set metadata: read-only columns of unknown nullability; a
 * subclass describes the columns.
 */
public abstract class AbstractResultSetMetaData implements ResultSetMetaData {

	/**
	 * Zero columns until overridden, so a generic reader loops over nothing and never reaches the
	 * per-column methods.
	 */
	@Override
	public int getColumnCount() throws SQLException {
		return 0;
	}

	@Override
	public boolean isAutoIncrement(final int column) throws SQLException {
		return false;
	}

	@Override
	public boolean isCaseSensitive(final int column) throws SQLException {
		return false;
	}

	@Override
	public boolean isSearchable(final int column) throws SQLException {
		return false;
	}

	@Override
	public boolean isCurrency(final int column) throws SQLException {
		return false;
	}

	/**
	 * Returns columnNullableUnknown rather than a guess; a subclass that knows each column's
	 * nullability can override this.
	 */
	@Override
	public int isNullable(final int column) throws SQLException {
		return ResultSetMetaData.columnNullableUnknown;
	}

	@Override
	public boolean isSigned(final int column) throws SQLException {
		return false;
	}

	@Override
	public int getColumnDisplaySize(final int column) throws SQLException {
		return 0;
	}

	@Override
	public String getColumnLabel(final int column) throws SQLException {
		return null;
	}

	@Override
	public String getColumnName(final int column) throws SQLException {
		return null;
	}

	@Override
	public String getSchemaName(final int column) throws SQLException {
		return null;
	}

	@Override
	public int getPrecision(final int column) throws SQLException {
		return 0;
	}

	@Override
	public int getScale(final int column) throws SQLException {
		return 0;
	}

	@Override
	public String getTableName(final int column) throws SQLException {
		return null;
	}

	@Override
	public String getCatalogName(final int column) throws SQLException {
		return null;
	}

	/**
	 * 0 is the value of java.sql.Types.NULL, so a caller switching on the type sees NULL until a
	 * subclass gives the real type.
	 */
	@Override
	public int getColumnType(final int column) throws SQLException {
		return 0;
	}

	@Override
	public String getColumnTypeName(final int column) throws SQLException {
		return null;
	}

	/**
	 * Returning true here, with false from isWritable and isDefinitelyWritable, matches the
	 * read-only concurrency of the result set base.
	 */
	@Override
	public boolean isReadOnly(final int column) throws SQLException {
		return true;
	}

	@Override
	public boolean isWritable(final int column) throws SQLException {
		return false;
	}

	@Override
	public boolean isDefinitelyWritable(final int column) throws SQLException {
		return false;
	}

	@Override
	public String getColumnClassName(final int column) throws SQLException {
		return null;
	}

	/**
	 * Uses the same test as the result set base: this object cast to iface when it is an instance,
	 * otherwise an SQLException with text from Messages plus the class name.
	 */
	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw new SQLException(Messages.getString("AbstractResultSetMetaData.0") + iface.getName()); //$NON-NLS-1$
	}

	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
