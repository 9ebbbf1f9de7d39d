/*
 * Collects the columns referenced in a visited expression into a name-sorted map, each entry
 * pairing the table name with the column name.
 */
package com.torrimex.jdbc.driver.file.parser;

import java.util.TreeMap;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.schema.Column;

public class MetadataColumnVisitor  extends MetadataStandardVisitor 
{
	
	TreeMap<String,MetadataColumnDesc> lstColumns = new TreeMap<String,MetadataColumnDesc>();
	

	
	
	
	public MetadataColumnVisitor(){}
	
	
	public void computeColListFromSelect(Expression exp)
	{
		exp.accept(this);
	}
	
	

	
	public TreeMap<String,MetadataColumnDesc> getLstColumns() {
		return lstColumns;
	}

	
	@Override
	public void visit(Column tableColumn) 
	{
		
			// Keyed by the whole column name, so a column referenced twice keeps one entry, with
			// the later visit replacing the earlier.
			lstColumns.put(tableColumn.getWholeColumnName(),new  MetadataColumnDesc(tableColumn.getTable().getName(),tableColumn.getColumnName())) ;
	}

}
