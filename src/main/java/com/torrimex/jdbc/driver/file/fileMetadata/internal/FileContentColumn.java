/*
 * Defines two shared content columns, string_content typed VARCHAR and binary_content typed
 * BINARY. InternalColumn returns them by lowercased name; unlike file columns, they are kept in no
 * registry.
 */
package com.torrimex.jdbc.driver.file.fileMetadata.internal;

import java.sql.Types;

public class FileContentColumn extends InternalColumn
{
  String name;
  private int type;

  public static InternalColumn StringInstance = new FileContentColumn("string_content", Types.VARCHAR);
  public static InternalColumn BinaryInstance = new FileContentColumn("binary_content", Types.BINARY);
  
  
  public String getName()
  {
    return this.name;
  }
  
  FileContentColumn( String name, int type )
  {
    this.name = name;
    this.type = type;
  }
  
  public int getType()
  {
    return this.type;
  }

  
}
