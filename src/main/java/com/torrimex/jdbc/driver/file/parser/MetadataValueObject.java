package com.torrimex.jdbc.driver.file.parser;

/**
 * One INSERT value. valueType is one of the two constants below, and sqlDataType is a
 * java.sql.Types code.
 */
public class MetadataValueObject 
{
	
	public static final int INSERT_VALUE_TYPE_PARAMETER = 0;
	public static final int INSERT_VALUE_TYPE_DATA		= 1;
	
	/**
	 *  Contient le type SQL de la donnée (de type java.sql.Types)
	 */
	int sqlDataType;
	/**
	 * Empty for a placeholder.
	 */
	String value;
	/**
	 *  Type de valeur : donnée en dur ou ? (Parameter)
	 */
	int valueType;
	
	
	public MetadataValueObject(int valueType,String value,int sqlDataType)
	{
		this.sqlDataType = sqlDataType;
		this.value = value;
		this.valueType = valueType;
	}


	public String getValue() {
		return value;
	}


	public int getValueType() {
		return valueType;
	}
	
	
	

}
