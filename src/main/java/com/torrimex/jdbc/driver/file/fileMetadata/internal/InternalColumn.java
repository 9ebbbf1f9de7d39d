/*
 * Base class for the built-in columns. It resolves a name to a FileColumn, a content column or the
 * file number column, and supplies fixed defaults for the rest of IMetadataColumn. Lookup strips
 * an optional prefix, checks the FileColumn registry by exact name, then compares the lowercased
 * name with the three other names. Apart from getClassName and getLabel, the instance getters
 * return null or 0.
 */
package com.torrimex.jdbc.driver.file.fileMetadata.internal;

import com.torrimex.jdbc.driver.file.fileMetadata.IMetadataColumn;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataColumn;

import java.nio.ByteOrder;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;

public abstract class InternalColumn implements IMetadataColumn {


  /**
   * With a prefix, only names that start with it match. For prefix "f_", "f_file_length" becomes
   * "file_length", while a bare "file_length" returns null.
   */
  public static IMetadataColumn getColumn( String internalFieldPrefix, String colName)
  {


    if ( ((internalFieldPrefix == null) || (internalFieldPrefix.isEmpty())) )
    {
      return _getColumn(colName);
    }

    String name = colName;
    if ( colName.startsWith(internalFieldPrefix) )
    {
      name = name.substring(internalFieldPrefix.length());
      return _getColumn(name);
    }

    return null;

  }

  /**
   * FileColumn names match case-sensitively and the other three in any case, so "FILE_NUMBER"
   * resolves while "FILE_NAME" does not. The first call to FileColumn.getColumn initializes that
   * class and fills its registry.
   */
  private static IMetadataColumn _getColumn( String colName )
  {
    IMetadataColumn col = FileColumn.getColumn(colName);
    if (col != null) 
      return col;
    if ( colName.toLowerCase().equals("string_content"))
    {
      return FileContentColumn.StringInstance;
    }
    if ( colName.toLowerCase().equals("binary_content"))
    {
      return FileContentColumn.BinaryInstance;
    }
    if ( colName.toLowerCase().equals("file_number"))
    {
      return FileNumberColumn.Instance;
    }
    
    return null;
  }

  public void close()
  {
  }


  public MetadataColumn.StringToNumberConverter getConverter()
  {
    return null;
  }

  public int getIndex()
  {
    return 0;
  }

  public DateFormat getDateFormat()
  {
    return null;
  }

  public DateFormat getDefaultDateFormat()
  {
    return null;
  }

  public DecimalFormat getDecimalFormat()
  {
    return null;
  }


  public String getFormat()
  {
    return null;
  }

  public int getDisplaySize()
  {
    return 0;
  }

  public int getPrecision()
  {
    return 0;
  }

  public int getScale()
  {

    return 0;
  }

  public int getStartPosition()
  {

    return 0;
  }

  public int getAncestorLevel()
  {
    return 0;
  }

  public String getExpression()
  {
    return null;
  }

  public ByteOrder getByteOrder()
  {
    return null;
  }

  public int getPhysicalSize()
  {
    return 0;
  }

  /**
   * Checked in order: any VARCHAR column gives String, the binary content instance byte[], the
   * file number instance Long, and every other column String.
   */
  @Override
  public String getClassName()
  {


    if (getType() == Types.VARCHAR)
      return String.class.getName();

    if (this == (Object) FileContentColumn.BinaryInstance)
      return byte[].class.getName();

    if (this == (Object) FileNumberColumn.Instance)
      return Long.class.getName();

    return String.class.getName();
  }

  @Override
  public String getLabel()
  {
    return getName();
  }

  @Override
  public String getNumericPaddingChar()
  {

    return null;
  }

  @Override
  public int getPosition()
  {

    return 0;
  }

  @Override
  public int getColumnIndex()
  {

    return 0;
  }




}
