/*
 * Holds the name, whole name and optional alias of one table from a FROM clause, as filled by
 * MetadataFromItemsVisitor.
 */
package com.torrimex.jdbc.driver.file.parser;

public class MetadataTableObject {



	
	 String sTableName;
	 
	
	 String sAliasName;
	
	 String sWholeTableName;
	
	
	
	
	public String getWholeTableName() {
		return sWholeTableName;
	}




	public void setWholeTableName(String wholeTableName) {
		sWholeTableName = wholeTableName;
	}




	public String getTableName() {
		return sTableName;
	}




	public void setTableName(String tableName) {
		sTableName = tableName;
	}




	public String getAliasName() {
		return sAliasName;
	}




	public void setAliasName(String aliasName) {
		sAliasName = aliasName;
	}


	
	
}
