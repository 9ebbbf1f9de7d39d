/*
 * Supplies the single file_number column, typed BIGINT, which InternalColumn returns for that name
 * and reports with the Long class.
 */
package com.torrimex.jdbc.driver.file.fileMetadata.internal;

import java.sql.Types;

public class FileNumberColumn extends InternalColumn
{


  String name;

  static InternalColumn Instance = new FileNumberColumn("file_number");
  
  
  public String getName()
  {
    return this.name;
  }
  
  FileNumberColumn( String name )
  {
    this.name = name;
  }

  @Override
  public int getType()
  {
    return Types.BIGINT;
  }
  
  
}
