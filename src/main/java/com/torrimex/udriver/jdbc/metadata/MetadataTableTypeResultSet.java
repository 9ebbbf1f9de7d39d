/*
 * Builds in-memory rows for a table-type listing: one nullable VARCHAR column, TABLE_TYPE.
 */
package com.torrimex.udriver.jdbc.metadata;

import java.sql.Types;

/**
 * Rows of DatabaseMetaData.getTableTypes().
 */
public class MetadataTableTypeResultSet extends MetadataResultSetImpl {

	public enum MetadataColumnName {
		TABLE_TYPE
	}

	public MetadataTableTypeResultSet() {
		super(MetadataColumnName.values().length);
		for (final MetadataColumnName name : MetadataColumnName.values()) {
			// Width and column count are both 1.
			addColumn(name.name(), Types.VARCHAR);
		}
	}
}
