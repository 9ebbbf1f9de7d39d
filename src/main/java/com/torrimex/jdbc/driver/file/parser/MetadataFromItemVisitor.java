/*
 * Records the name, whole name and alias of a visited table in fields that callers read through
 * getters after accept has run.
 */
package com.torrimex.jdbc.driver.file.parser;

import net.sf.jsqlparser.schema.Table;

public class MetadataFromItemVisitor extends MetadataStandardVisitor 
{
	
	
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




	public MetadataFromItemVisitor(){}
	
	
		
	@Override
	public void visit(Table tableName) {
		// The alias is only written when present, so a visitor reused on an unaliased table keeps
		// the earlier alias while both names are overwritten.
		if(tableName.getAlias() != null)
		{
			sAliasName = tableName.getAlias();
		}
		sTableName = tableName.getName();
		sWholeTableName = tableName.getWholeTableName();
	}
	
}
