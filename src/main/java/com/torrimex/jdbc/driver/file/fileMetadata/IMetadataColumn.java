/*
 * Describes one column of a record layout: where it sits (index, start position, physical size,
 * position), how its value is typed and decoded (SQL type, precision, scale, byte order,
 * converter) and how it is formatted (date, decimal, padding). MetadataEnreg.close calls close on
 * each column it holds.
 */
package com.torrimex.jdbc.driver.file.fileMetadata;

import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.DecimalFormat;

public interface IMetadataColumn {
	public MetadataColumn.StringToNumberConverter getConverter();
	public int getIndex() ;
	public DateFormat getDateFormat();
	public DateFormat getDefaultDateFormat();
	public DecimalFormat getDecimalFormat();
	public String getFormat();
	public int getDisplaySize();
	public int getPrecision();
	public int getScale() ;
	public int getStartPosition() ;
	public int getType();
	public int getAncestorLevel() ;
	public String getExpression();
	public ByteOrder getByteOrder();
	public int getPhysicalSize();
	public String getClassName();
	public String getName();
	public String getLabel();
	public String getNumericPaddingChar();
	public int getPosition();
	public int getColumnIndex();
	public void close();
}
