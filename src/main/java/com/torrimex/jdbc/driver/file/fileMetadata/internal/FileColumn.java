/*
 * Exposes properties of a java.io.File as named, SQL-typed columns. Each static anonymous subclass
 * reads one property and, when built, registers itself by name in a shared map. InternalColumn
 * finds a column through getColumn, then a typed getter such as getString or getLong fetches its
 * value. Every typed getter goes through _getObject, so a null File gives null before any subclass
 * code runs. The getters pass the value through, convert it (toString, or Timestamp to Date), or
 * raise SQLException when its kind does not match.
 */
package com.torrimex.jdbc.driver.file.fileMetadata.internal;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

public abstract class FileColumn extends InternalColumn
{

  String name;
  int type;

  /**
   * Each construction puts this instance in the shared registry under its name, replacing any
   * earlier column with the same name, so the registry must already exist when the first column is
   * built.
   */
  public FileColumn( String name, int type )
  {
    this.name = name;
    this.type = type;
    registry.put(name, this );
  }

  /**
   * These name fields are not final, so they are not constant expressions. They and the registry
   * must stay declared above the column instances: static fields initialize in textual order, and
   * a column built earlier would see a null name or a null map.
   */
  static String file_name = "file_name";
  static String file_absolute_path = "file_absolute_path";
  static String file_canonical_path = "file_canonical_path";
  static String file_path = "file_path";
  static String file_total_space = "file_total_space";
  static String file_usable_space = "file_usable_space";
  static String file_free_space = "file_free_space";
  static String file_can_execute = "file_can_execute";
  static String file_can_read = "file_can_read";
  static String file_can_write = "file_can_write";
  static String file_is_absolute = "file_is_absolute";
  static String file_is_file = "file_is_file";
  static String file_is_directory = "file_is_directory";
  static String file_exists = "file_exists";
  static String file_is_hidden = "file_is_hidden";
  static String file_length = "file_length";
  static String file_last_modified = "file_last_modified";
  static String file_parent_path = "file_parent_path";
  static String file_parent_absolute_path = "file_parent_absolute_path";
  static String file_parent_canonical_path = "file_parent_canonical_path";
  static String file_parent_name = "file_parent_name";
  static String file_parent_can_write = "file_parent_can_write";
  static Map<String, InternalColumn> registry = new HashMap<String, InternalColumn>();



  /**
   * Exact, case-sensitive lookup. An unknown name returns null, and InternalColumn then tries its
   * content and number columns.
   */
  public static InternalColumn getColumn( String name )
  {
    return registry.get(name);
  }

  /**
   * Returns the raw value for one file. Subclasses box primitives, so BOOLEAN columns give Boolean
   * and BIGINT columns give Long, which the typed getters below rely on.
   */
  protected abstract Object getObject( File file ) throws Throwable;


  public static FileColumn fileNameColumn = new FileColumn(file_name, Types.VARCHAR)
  {
    public Object getObject( File file ) 
    { 
      // This column checks for null itself, so a direct call with null gives null. Through the
      // typed getters, _getObject already covers that case.
      if (file != null)
        return file.getName(); 
      
      return null;
    }
  };
  
  public static FileColumn fileAbsoluthPathColumn = new FileColumn(file_absolute_path,
      Types.VARCHAR)
  {
    public Object getObject( File file )
    {
      return file.getAbsolutePath();
    }
  };

  /**
   * getCanonicalPath resolves the path on the file system and may throw IOException, which reaches
   * callers through the Throwable of the typed getters.
   */
  static FileColumn fileCanonicalPathColumn = new FileColumn(file_canonical_path, Types.VARCHAR)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.getCanonicalPath();
    }
  };

  public static FileColumn filePathColumn = new FileColumn(file_path, Types.VARCHAR)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.getPath();
    }
  };

  static FileColumn fileTotalSpaceColumn = new FileColumn(file_total_space, Types.BIGINT)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.getTotalSpace();
    }
  };

  static FileColumn fileUsableSpaceColumn = new FileColumn(file_usable_space, Types.BIGINT)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.getUsableSpace();
    }
  };

  static FileColumn fileFreeSpaceColumn = new FileColumn(file_free_space, Types.BIGINT)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.getFreeSpace();
    }
  };

  static FileColumn fileCanExecuteColumn = new FileColumn(file_can_execute, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.canExecute();
    }
  };

  static FileColumn fileCanReadColumn = new FileColumn(file_can_read, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.canRead();
    }
  };

  static FileColumn fileCanWriteColumn = new FileColumn(file_can_write, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.canWrite();
    }
  };

  static FileColumn fileIsAbsoluthColumn = new FileColumn(file_is_absolute, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.isAbsolute();
    }
  };

  static FileColumn fileIsFileColumn = new FileColumn(file_is_file, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.isFile();
    }
  };

  static FileColumn fileIsDirectoryColumn = new FileColumn(file_is_directory, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.isDirectory();
    }
  };

  static FileColumn fileExistsColumn = new FileColumn(file_exists, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.exists();
    }
  };

  static FileColumn fileIsHiddenColumn = new FileColumn(file_is_hidden, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.isHidden();
    }
  };

  static FileColumn fileLengthColumn = new FileColumn(file_length, Types.BIGINT)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.length();
    }
  };

  /**
   * Wraps the milliseconds in a Timestamp, the only kind getTimestamp accepts. File.lastModified
   * gives 0 for a missing file, so that case yields the epoch instant.
   */
  static FileColumn fileLastModifiedColumn = new FileColumn(file_last_modified, Types.TIMESTAMP)
  {
    public Object getObject( File file ) throws IOException
    {
      return new Timestamp(file.lastModified());
    }
  };

  /**
   * The parent columns call getParentFile, which is null for a path with no parent component, such
   * as a bare file name. They need a path that includes a directory.
   */
  static FileColumn fileParentNameColumn = new FileColumn(file_parent_name, Types.VARCHAR) 
  {
    public Object getObject( File file ) 
    { 
      return file.getParentFile().getName(); 
    }
  };
  
  public static FileColumn fileParentAbsoluthPathColumn = new FileColumn(file_parent_absolute_path, Types.VARCHAR)
  {
    public Object getObject( File file )
    {
      return file.getParentFile().getAbsolutePath();
    }
  };

  static FileColumn fileParentCanonicalPathColumn = new FileColumn(file_parent_canonical_path, Types.VARCHAR)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.getParentFile().getCanonicalPath();
    }
  };

  public static FileColumn fileParentPathColumn = new FileColumn(file_parent_path, Types.VARCHAR)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.getParentFile().getPath();
    }
  };
  
  private static FileColumn fileParentCanWrite = new FileColumn(file_parent_can_write, Types.BOOLEAN)
  {
    public Object getObject( File file ) throws IOException
    {
      return file.getParentFile().canWrite();
    }
  };
  
  /**
   * Null guard shared by all typed getters: a null File returns null at once, so no subclass
   * getObject runs.
   */
  private Object _getObject(File file) throws Throwable
  {
    if ( file != null )
    {
      return getObject(file);
    }
    return file;
  }

  
  /**
   * Never rejects a type. A length of 1024 becomes "1024" and a Boolean becomes "true".
   */
  public String getString( File file ) throws Throwable
  {
    Object o = _getObject(file);
    if ( o instanceof String )
      return (String) o;
    else if ( o != null)
      return o.toString();
    else
      return null;
  }

  
  /**
   * Accepts a Date, or a Timestamp from file_last_modified converted by its milliseconds. Any
   * other non-null value, such as a Long length, raises SQLException with the value text followed
   * by a localized message.
   */
  public Date getDate( File file ) throws Throwable
  {
    Object o = _getObject(file);
    if ( o instanceof Date )
      return (Date) o;
    else if ( o instanceof Timestamp )
    {
      return new Date(((Timestamp)o).getTime());
    }
    else if ( o != null)
      throw new SQLException(o.toString() + Messages.getString("FileColumn.0")); //$NON-NLS-1$
    else
      return null;
  }

  
  /**
   * Only the BOOLEAN columns succeed here. A String or Long value raises SQLException instead of
   * being parsed.
   */
  public Boolean getBoolean( File file ) throws Throwable
  {
    Object o = _getObject(file);
    if ( o instanceof Boolean )
      return (Boolean) o;
    else if ( o != null)
      throw new SQLException(o.toString() + Messages.getString("FileColumn.1")); //$NON-NLS-1$
    else
      return null;
  }

  
  /**
   * file_last_modified is the one column whose value passes this check.
   */
  public Timestamp getTimestamp( File file ) throws Throwable
  {
    Object o = _getObject(file);
    if ( o instanceof Timestamp )
      return (Timestamp) o;
    else if ( o != null)
      throw new SQLException(o.toString() + Messages.getString("FileColumn.2")); //$NON-NLS-1$
    else
      return null;
  }

  
  /**
   * Succeeds for the BIGINT columns, whose boxed values are Long.
   */
  public Long getLong( File file ) throws Throwable
  {
    Object o = _getObject(file);
    if ( o instanceof Long )
      return (Long) o;
    else if ( o != null)
      throw new SQLException(o.toString() + Messages.getString("FileColumn.3")); //$NON-NLS-1$
    else
      return null;
  }

  public String getName()
  {
    return this.name;
  }

  public int getType()
  {
    return this.type;
  }

  


}
