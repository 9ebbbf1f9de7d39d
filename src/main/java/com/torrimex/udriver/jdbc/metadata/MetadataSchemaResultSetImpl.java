/*
 * Builds in-memory rows for a schema listing with two VARCHAR columns, TABLE_SCHEM then
 * TABLE_CATALOG, the label JDBC uses there for the catalog.
 */
package com.torrimex.udriver.jdbc.metadata;

import java.sql.SQLException;
import java.sql.Types;

/**
 * Rows of DatabaseMetaData.getSchemas().
 */
public class MetadataSchemaResultSetImpl extends MetadataResultSetImpl {

	public enum MetadataColumnName {
		TABLE_SCHEM, TABLE_CAT
	}

	public MetadataSchemaResultSetImpl() {
		super(MetadataColumnName.values().length);
		for (final MetadataColumnName name : MetadataColumnName.values()) {
			addColumn(name == MetadataColumnName.TABLE_CAT ? "TABLE_CATALOG" : name.name(), Types.VARCHAR);
		}
	}

	@Override
	public void addField(final Object value, final String label) throws SQLException {
		// Lets callers pass the enum name TABLE_CAT, which is not a column label here.
		super.addField(value, MetadataColumnName.TABLE_CAT.name().equals(label) ? "TABLE_CATALOG" : label);
	}
}
