/*
 * Builds in-memory rows for a column listing. The constructor registers the standard columns in
 * enum order, each with the SQL type its enum constant carries. newRow prefills each row with
 * defaults, and later addField calls for the same labels overwrite them.
 */
package com.torrimex.udriver.jdbc.metadata;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Rows of DatabaseMetaData.getColumns(): the standard columns, to which a driver may add its own
 * with addColumn. A new row describes a nullable VARCHAR column until its fields say otherwise.
 */
public class MetadataColumnResultSetImpl extends MetadataResultSetImpl {

	public enum MetadataColumnName {
		TABLE_CAT(Types.VARCHAR), TABLE_SCHEM(Types.VARCHAR), TABLE_NAME(Types.VARCHAR), COLUMN_NAME(Types.VARCHAR),
		DATA_TYPE(Types.INTEGER), TYPE_NAME(Types.VARCHAR), COLUMN_SIZE(Types.INTEGER), BUFFER_LENGTH(Types.INTEGER),
		DECIMAL_DIGITS(Types.INTEGER), NUM_PREC_RADIX(Types.INTEGER), NULLABLE(Types.INTEGER), REMARKS(Types.VARCHAR),
		COLUMN_DEF(Types.VARCHAR), SQL_DATA_TYPE(Types.INTEGER), SQL_DATETIME_SUB(Types.INTEGER),
		CHAR_OCTET_LENGTH(Types.INTEGER), ORDINAL_POSITION(Types.INTEGER), IS_NULLABLE(Types.VARCHAR),
		SCOPE_CATALOG(Types.VARCHAR), SCOPE_SCHEMA(Types.VARCHAR), SCOPE_TABLE(Types.VARCHAR),
		SOURCE_DATA_TYPE(Types.SMALLINT), IS_AUTOINCREMENT(Types.VARCHAR), IS_GENERATEDCOLUMN(Types.VARCHAR);

		final int type;

		MetadataColumnName(final int type) {
			this.type = type;
		}
	}

	public MetadataColumnResultSetImpl() {
		super(MetadataColumnName.values().length);
		for (final MetadataColumnName name : MetadataColumnName.values()) {
			// Positions follow declaration order, so TABLE_CAT is column 1 and IS_GENERATEDCOLUMN
			// column 24.
			addColumn(name.name(), name.type);
		}
	}

	@Override
	public void newRow() throws SQLException {
		// Must run first, because addField writes into the last row added, so the defaults below
		// land in this new row.
		super.newRow();
		// DATA_TYPE holds the int code of Types.VARCHAR and TYPE_NAME its name, so the two agree
		// until a caller overwrites both.
		addField(Types.VARCHAR, MetadataColumnName.DATA_TYPE.name());
		addField("VARCHAR", MetadataColumnName.TYPE_NAME.name()); //$NON-NLS-1$
		addField(DatabaseMetaData.columnNullable, MetadataColumnName.NULLABLE.name());
		addField("YES", MetadataColumnName.IS_NULLABLE.name()); //$NON-NLS-1$
		addField("NO", MetadataColumnName.IS_AUTOINCREMENT.name()); //$NON-NLS-1$
		addField("NO", MetadataColumnName.IS_GENERATEDCOLUMN.name()); //$NON-NLS-1$
	}
}
