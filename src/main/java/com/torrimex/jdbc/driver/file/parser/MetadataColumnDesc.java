package com.torrimex.jdbc.driver.file.parser;

/**
 * A column named in a query: the table (or alias) it is qualified with, null when unqualified,
 * and its name.
 */
public class MetadataColumnDesc {

	String tableName;

	String columnName;

	public MetadataColumnDesc(String tableName, String columnName) {
		this.tableName = tableName;
		this.columnName = columnName;
	}

	public String getTableName() {
		return tableName;
	}

	public String getColumnName() {
		return columnName;
	}

}
