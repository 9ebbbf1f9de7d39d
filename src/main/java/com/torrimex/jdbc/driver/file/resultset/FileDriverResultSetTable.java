package com.torrimex.jdbc.driver.file.resultset;

import com.torrimex.jdbc.driver.file.fileMetadata.MetadataEnreg;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFile;

/**
 * A table a query reads: the file, and the record of that file, named in its from clause.
 */
public class FileDriverResultSetTable {

	String tableName;
	String aliasName;
	MetadataFile metadataFile;
	MetadataEnreg metadataEnreg;

	public FileDriverResultSetTable(String tableName, String aliasName, MetadataFile metadataFile, MetadataEnreg metadataEnreg) {
		this.tableName = tableName;
		this.aliasName = aliasName;
		this.metadataFile = metadataFile;
		this.metadataEnreg = metadataEnreg;
	}

	public String getTableName() {
		return tableName;
	}

	public String getAliasName() {
		return aliasName;
	}

	public MetadataFile getMetadataFile() {
		return metadataFile;
	}

	public MetadataEnreg getMetadataEnreg() {
		return metadataEnreg;
	}

}
