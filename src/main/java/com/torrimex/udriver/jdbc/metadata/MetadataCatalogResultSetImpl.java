/*
 * Defines in-memory rows for a catalog listing: one nullable VARCHAR column, TABLE_CAT, filled
 * through newRow and addField.
 */
package com.torrimex.udriver.jdbc.metadata;

import java.sql.Types;

/**
 * Rows of DatabaseMetaData.getCatalogs().
 */
public class MetadataCatalogResultSetImpl extends MetadataResultSetImpl {

	public enum MetadataColumnName {
		TABLE_CAT
	}

	public MetadataCatalogResultSetImpl() {
		super(MetadataColumnName.values().length);
		for (final MetadataColumnName name : MetadataColumnName.values()) {
			// Becomes column 1, the only one.
			addColumn(name.name(), Types.VARCHAR);
		}
	}
}
