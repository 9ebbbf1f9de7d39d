package com.torrimex.udriver.jdbc.metadata;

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
			addColumn(name.name(), Types.VARCHAR);
		}
	}
}
