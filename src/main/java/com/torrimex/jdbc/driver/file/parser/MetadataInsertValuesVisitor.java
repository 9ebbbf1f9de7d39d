/*
 * Turns the items of an INSERT value list into an ordered list of MetadataValueObject entries as
 * the parser dispatches each literal or parameter to visit. Literals keep their text and a
 * java.sql.Types code. Each ? parameter gets an empty value with Types.NULL and raises the
 * parameter count.
 */
package com.torrimex.jdbc.driver.file.parser;

import java.io.StringReader;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.DateValue;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.JdbcParameter;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.TimeValue;
import net.sf.jsqlparser.expression.TimestampValue;
import net.sf.jsqlparser.parser.CCJSqlParserManager;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.insert.Insert;

public class MetadataInsertValuesVisitor extends MetadataStandardVisitor 
{
	
	
	/**
	 * For values (?, 'a', ?) the list ends with three entries and this count with 2.
	 */
	private int nbParameters = 0;
	
	ArrayList<MetadataValueObject>  lstValue = new  ArrayList<MetadataValueObject>();
	
	
	public MetadataInsertValuesVisitor(){}
	
	public int getNbParameters() {
		return nbParameters;
	}

	public void setNbParameters(int nbParameters) {
		this.nbParameters = nbParameters;
	}
	
	
	public ArrayList<MetadataValueObject> getLstValue() {
		return lstValue;
	}

	
	@Override
	public void visit(JdbcParameter jdbcParameter) {
		lstValue.add(new MetadataValueObject(MetadataValueObject.INSERT_VALUE_TYPE_PARAMETER, "", Types.NULL));
		nbParameters++;
	}

	@Override
	public void visit(StringValue stringValue) {
		lstValue.add(new MetadataValueObject(MetadataValueObject.INSERT_VALUE_TYPE_DATA, stringValue.getValue(), Types.VARCHAR));
	}
	
	@Override
	public void visit(DoubleValue doubleValue) 
	{
		lstValue.add(new MetadataValueObject(MetadataValueObject.INSERT_VALUE_TYPE_DATA, doubleValue.toString(), Types.DOUBLE));
	}
	
	
	
	@Override
	public void visit(LongValue longValue) 
	{
		// Integer literals are tagged INTEGER even though they arrive as LongValue.
		lstValue.add(new MetadataValueObject(MetadataValueObject.INSERT_VALUE_TYPE_DATA, longValue.toString(), Types.INTEGER));
	}
	
	
	@Override
	public void visit(DateValue dateValue) 
	{
		// Date, timestamp and time literals are stored as the toString text of their java.sql
		// value, not in a custom format.
		lstValue.add(new MetadataValueObject(MetadataValueObject.INSERT_VALUE_TYPE_DATA, dateValue.getValue().toString(), Types.DATE));
	}
	
	@Override
	public void visit(TimestampValue timestampValue) 
	{
		lstValue.add(new MetadataValueObject(MetadataValueObject.INSERT_VALUE_TYPE_DATA, timestampValue.getValue().toString(), Types.TIMESTAMP));
	}
	
	SimpleDateFormat tf = new SimpleDateFormat("hh:mm:ss");
	@Override
	public void visit(TimeValue timeValue) 
	{	
		lstValue.add(new MetadataValueObject(MetadataValueObject.INSERT_VALUE_TYPE_DATA, timeValue.getValue().toString(), Types.TIME));
	}
	
	
	/**
	 * Parses a fixed INSERT statement, casts it to Insert and feeds its item list to a new visitor
	 * without printing the result.
	 */
	public static void main(String[] args) throws JSQLParserException {
		CCJSqlParserManager parserManager = new CCJSqlParserManager();
	    String sql = "insert into my_table (COL1) values (to_char(),{ts '2004-04-30 04:05:34.56'})";
        Statement		st = parserManager.parse(new StringReader(sql));
        Insert ins = (Insert)st;
        MetadataInsertValuesVisitor mivv = new MetadataInsertValuesVisitor();
        ins.getItemsList().accept(mivv);
	    
	 }

	

}
