/*
 * Holds one server's configuration: JDBC driver URL, class and properties, and its directory
 * metadata, together with shared defaults for file types, column type names and formatting.
 * getFile searches the directories for a file or record by name and returns both in a
 * MetadataFileAndEnreg holder, and close passes down to each directory. Static helpers convert
 * between bytes and hex strings.
 */
package com.torrimex.jdbc.driver.file.fileMetadata;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.xml.bind.DatatypeConverter;

public class MetadataServer {

  public static final int FILE_TYPE_DELIMITED = 0;
  public static final int FILE_TYPE_POSITIONAL = 1;

  public static final String FILE_TYPE_STR_DELIMITED = "DELIMITED";
  public static final String FILE_TYPE_STR_POSITIONAL = "POSITIONAL";

  public static final String TYPE_STRING_STR = "String";
  public static final String TYPE_NUMERIC_STR = "Numeric";
  public static final String TYPE_DATE_STR = "Date";
  public static final String TYPE_TIMESTAMP_STR = "Timestamp";

  public static final String DEFAULT_STRING_DELIMITER = "\"";
  public static final String DEFAULT_DECIMAL_SEPARATOR = ".";
  public static final String DEFAULT_FIELD_SEPARATOR = ",";
  /**
   * Read from the JVM once, when the class is initialized.
   */
  public static final String DEFAULT_LINE_SEPARATOR = System.getProperty("line.separator");

  /**
   * These defaults are static but not final, so reassigning one affects every user in the JVM.
   */
  public static String DEFAULT_STRING_PADDING_CHAR = " ";
  public static String DEFAULT_NUMERIC_PADDING_CHAR = " ";

  public static String DEFAULT_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";
  public static String DEFAULT_TIMESTAMP_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";

  public static String DEFAULT_NUMERIC_GROUPING_CHAR = "";
  public static String DEFAULT_NUMERIC_SEPARATOR = ".";

  String serverName;
  String driverURL;
  String driverClass;
  Properties[] driverProperties;
  MetadataDirectory[] lstDirectories;
  String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getDriverURL() {
    return driverURL;
  }

  public void setDriverURL(String driverURL) {
    this.driverURL = driverURL;
  }

  public String getDriverClass() {
    return driverClass;
  }

  public void setDriverClass(String driverClass) {
    this.driverClass = driverClass;
  }

  public Properties[] getDriverProperties() {
    return driverProperties;
  }

  public void setDriverProperties(Properties[] driverProperties) {
    this.driverProperties = driverProperties;
  }

  public MetadataDirectory[] getLstDirectories() {
    return lstDirectories;
  }

  public void setLstDirectories(MetadataDirectory[] lstDirectories) {
    this.lstDirectories = lstDirectories;
  }

  public static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
      'F' };

  /**
   * Each byte gives two uppercase digits, high nibble first; masking with 0xf0 before the shift
   * drops sign extension, so byte 0x3C gives "3C" and byte -1 gives "FF".
   */
  public static String arrayByteToHexString(byte[] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++) {
      sb.append(hexChar[(bytes[i] & 0xf0) >>> 4]);
      sb.append(hexChar[(bytes[i] & 0x0f)]);
    }
    return sb.toString();
  }

  public static byte[] hexStringToArrayByte(String hexStr) {
    return DatatypeConverter.parseHexBinary(hexStr);
  }

  /**
   * Uses the charset-name overload, which declares the checked UnsupportedEncodingException even
   * though UTF-8 is always available.
   */
  public static String hexStringToString(String hexStr) throws UnsupportedEncodingException {
    return new String(hexStringToArrayByte(hexStr), StandardCharsets.UTF_8.toString());
  }

  /**
   * A non-static inner class, so each instance is tied to its server; only getFile fills its
   * fields.
   */
  public class MetadataFileAndEnreg {
    MetadataFile metadataFile;
    MetadataEnreg metadataEnreg;

    public MetadataFile getMetadataFile() {
      return metadataFile;
    }

    public MetadataEnreg getMetadataEnreg() {
      return metadataEnreg;
    }
  }

  /**
   * The first match in directory and file order wins, and a record found by logical name takes
   * priority over a file name match within the same file.
   */
  public MetadataFileAndEnreg getFile(String directoryName, String fileName) {
    MetadataFileAndEnreg ret = new MetadataFileAndEnreg();
    if (lstDirectories != null) {
      for (int i = 0; i < lstDirectories.length; i++) {
        MetadataDirectory dir = lstDirectories[i];
        // A null directoryName searches every directory.
        if (directoryName == null || dir.pathName.equals(directoryName)) {
          if (dir.getLstFiles() != null)
            for (int j = 0; j < dir.getLstFiles().length; j++) {
              MetadataFile file = dir.getLstFiles()[j];
              if (file != null) {
                MetadataEnreg enreg = file.findEnregByLogicalName(fileName);
                if (enreg != null) {
                  ret.metadataEnreg = enreg;
                  ret.metadataFile = file;
                  return ret;
                }
                // When a file's logical or physical name matches, the file itself is returned as
                // the record.
                if (file.getLogicalName().equals(fileName) || file.getPhysicalName().equals(fileName)) {
                  ret.metadataEnreg = file;
                  ret.metadataFile = file;
                  return ret;
                }
              }
            }
        }
      }
    }

    // When nothing matches, the holder is still returned, with both fields null.
    return ret;
  }

  /**
   * Closes each configured directory in order; nothing happens when the list is null.
   */
  public void close() {
    if (lstDirectories != null)
      for (MetadataDirectory md : lstDirectories) {
        md.close();
      }

  }
}
