package com.torrimex.udriver.jdbc.metadata;

import java.sql.Types;

/**
 * Rows of DatabaseMetaData.getTables(): the ten standard columns, to which a subclass may add
 * its own.
 */
public class MetadataTableResultSetImpl extends MetadataResultSetImpl {

	public enum MetadataColumnName {
		TABLE_CAT, TABLE_SCHEM, TABLE_NAME, TABLE_TYPE, REMARKS, TYPE_CAT, TYPE_SCHEM, TYPE_NAME,
		SELF_REFERENCING_COL_NAME, REF_GENERATION
	}

	public MetadataTableResultSetImpl() {
		this(MetadataColumnName.values().length);
	}

	/**
	 * @param width the number of fields of a row, the standard columns and those a subclass adds.
	 */
	public MetadataTableResultSetImpl(final int width) {
		super(width);
		for (final MetadataColumnName name : MetadataColumnName.values()) {
			addColumn(name.name(), Types.VARCHAR);
		}
	}
}
