/*
 * Walks a select body and builds one MetadataTableObject per visited table, in visit order,
 * holding its name, whole name and alias.
 */
package com.torrimex.jdbc.driver.file.parser;

import java.util.ArrayList;

import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.Select;

public class MetadataFromItemsVisitor  extends MetadataStandardVisitor 
{
	
	
	 ArrayList<MetadataTableObject>  lstFromItems = new ArrayList<MetadataTableObject>();
	
	
	public MetadataFromItemsVisitor(){}
	
	
		
	/**
	 * Entries are appended to the same list on every call, so a reused visitor returns tables from
	 * earlier selects too. The returned list is the internal one, not a copy.
	 */
	public ArrayList<MetadataTableObject> getTableList(Select select)
	{
		select.getSelectBody().accept(this);
		return lstFromItems;
	}
	
	
	@Override
	public void visit(Table pTable) {
		MetadataTableObject fdrst = new MetadataTableObject();
		if(pTable.getAlias() != null)
		{
			fdrst.setAliasName(pTable.getAlias());
		}
		fdrst.setTableName(pTable.getName());
		fdrst.setWholeTableName(pTable.getWholeTableName());
		lstFromItems.add(fdrst);
		
	}




	public ArrayList<MetadataTableObject> getLstFromItems() {
		return lstFromItems;
	}




	public void setLstFromItems(ArrayList<MetadataTableObject> lstFromItems) {
		this.lstFromItems = lstFromItems;
	}
	
}
