/*
 * Answers JDBC metadata queries for the file driver from the metadata server held by the owning
 * connection, where each directory is a catalog and each file is a table. The catalog, table and
 * column queries walk the server's directory list, then its files, then their columns, and turn
 * each item into a row of strings. Each query also builds a matching FileDriverResultSetMetaData
 * and wraps both in a FileDriverArrayListResultset. When the connection has no metadata, or the
 * directory list is null, these queries return null rather than an empty result set. Name, version
 * and separator queries return fixed strings or the FileDriver version numbers.
 */
package com.torrimex.jdbc.driver.file;

import com.torrimex.jdbc.driver.file.fileMetadata.IMetadataColumn;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataDirectory;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFile;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataServer;
import com.torrimex.jdbc.driver.file.resultset.FileDriverArrayListResultset;
import com.torrimex.jdbc.driver.file.resultset.FileDriverResultSetColumn;
import com.torrimex.jdbc.driver.file.resultset.FileDriverResultSetMetaData;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class FileDriverDatabaseMetaData extends AbstractDatabaseMetadata {

	/**
	 * Connection that created this object; every metadata query reads its metadata server, and
	 * getConnection hands it back.
	 */
	private FileDriverConnection metadataConnection = null;

	public FileDriverDatabaseMetaData( FileDriverConnection createdByConnection) {
		super();
		this.metadataConnection = createdByConnection;
	}

	@Override
	public ResultSet getCatalogs() throws SQLException {
		
		FileDriverArrayListResultset rset = null;
		
		// Without metadata, rset keeps its initial null and the caller receives null, not an empty
		// result set.
		if (metadataConnection.hasMedatada()){
			
			MetadataServer metServ = this.metadataConnection.getMetadataServer();
			MetadataDirectory[] lstDir = metServ.getLstDirectories();
			
			if (lstDir!=null){
				
				//Construction metadonnees du RS
				FileDriverResultSetMetaData frsmd = new FileDriverResultSetMetaData();
				FileDriverResultSetColumn[] lstCols = new FileDriverResultSetColumn[1];
				// The single column, TABLE_CAT, is declared VARCHAR with a display size of 150,
				// and its index 0 matches values[0] in each row.
				lstCols[0] = FileDriver.createColMetadata(frsmd, String.class.getName(), 0, "TABLE_CAT", "TABLE_CAT", Types.VARCHAR, 150, 0, 0);
				
				//Ajout des metadonnees dans le RS
				frsmd.setColumns(lstCols);
				
				//Construction valeur ligne
				ArrayList<String[] > al = new ArrayList<String[]>();
				// One row per directory, in array order, holding its path; two directories "in"
				// and "out" give two rows, "in" then "out".
				for (int i = 0 ; i < lstDir.length; i++) {
					String[] values = new String[1];
					values[0] = lstDir[i].getPath();
					al.add(values);
				}
				
				//Construction RS
				rset = new FileDriverArrayListResultset(al,frsmd);
	
			}else{
				
				//Construction null du RS
				rset = null;
			}
		}
		return rset;
	}
	@Override
	public String getCatalogSeparator() throws SQLException {
		// Directory paths are the catalog names, so "/" is reported as the catalog separator.
		return "/";
	}
	@Override
	public String getCatalogTerm() throws SQLException {
		return "Folder";
	}

	/**
	 * Only pCatalog and pTableName filter the rows, and both by exact equality: null matches
	 * everything, and an empty match still yields an empty result set. pSchemaPattern and
	 * pColumnName are not read, so the pattern wildcards "%" and "_" have no special meaning here.
	 */
	@Override
	public ResultSet getColumns(String pCatalog, String pSchemaPattern, String pTableName, String pColumnName) throws SQLException {
		
		FileDriverArrayListResultset rset = null;
		String tSchema = null;
		String tTable = null;
		
		if (metadataConnection.hasMedatada()){
			
			MetadataServer metServ = this.metadataConnection.getMetadataServer();
			MetadataDirectory[] lstDir = metServ.getLstDirectories();
			
			if (lstDir!=null){
			
				//RS de toutes les tables
				HashSet<String > ht = new HashSet<String>();
				ArrayList<String[]> al = new ArrayList<String[]>();
				
				for (int i = 0; i < lstDir.length; i++) {				
					// A null catalog makes tSchema equal the current directory's own path, so
					// every directory passes the test below; otherwise only a directory whose path
					// equals pCatalog does.
					if (pCatalog==null)
						tSchema = lstDir[i].getPath();
					else
						tSchema = pCatalog;
					
					if (tSchema.equals(lstDir[i].getPath()) ){
						
						MetadataFile[] lstFiles = lstDir[i].getLstFiles();
						if (lstFiles!=null){							
							//RS d'une table
							for (int j = 0; j < lstFiles.length; j++) {
								// The table filter works the same way on logical names: null
								// selects every file of the directory, otherwise only the file
								// whose logical name equals pTableName.
								if (pTableName==null)
									tTable = lstFiles[j].getLogicalName();
								else
									tTable = pTableName;
								
								if (lstFiles[j].getLogicalName().equals(tTable)){
									MetadataFile metFile = lstFiles[j];
									IMetadataColumn[] lstColumns = metFile.getLstColumns();
									
									if (lstColumns!=null){	
										
										// Emits one 23-value row per column, ordered by directory,
										// then file, then column. A matching file with three
										// columns gives three rows with ORDINAL_POSITION "1", "2",
										// "3".
										for (int k = 0; k < lstColumns.length; k++) {	
											IMetadataColumn metCol = lstColumns[k];
											String[] values = new String[23];
											values[0] = lstDir[i].getPath();
											values[1] = null;
											values[2] = lstFiles[j].getLogicalName();
											values[3] = metCol.getName();
											// DATA_TYPE is the int type code written as a decimal
											// string, and TYPE_NAME on the next line is looked up
											// from that same code.
											values[4] = String.valueOf(metCol.getType());
											values[5] = FileDriver.getTypeNameFromSQLType(metCol.getType());
											// COLUMN_SIZE is the column's display size;
											// CHAR_OCTET_LENGTH at index 15 repeats this value.
											values[6] = String.valueOf(metCol.getDisplaySize());
											values[7] = null;
											// The column's scale is reported as DECIMAL_DIGITS.
											values[8] = String.valueOf(metCol.getScale());
											values[9] = null;
											values[10] = null;
											// REMARKS is an empty string, while the other unset
											// fields are null.
											values[11] = "";
											values[12] = null;
											values[13] = null;
											values[14] = null;
											values[15] = String.valueOf(metCol.getDisplaySize()); 
											// Taken from the loop index plus one, so the first
											// column of a file reports "1".
											values[16] = String.valueOf(k + 1);
											// IS_NULLABLE is "YES" for every column, whereas
											// NULLABLE at index 10 is left null.
											values[17] = "YES";
											values[18] = null;
											values[19] = null;
											values[20] = null;
											values[21] = null;
											values[22] = "NO";
											
											al.add(values);
										}									
									}								
								}
							}
						}
					}
				}
				//Construction metadonnees du RS
				FileDriverResultSetMetaData frsmd = new FileDriverResultSetMetaData();
				// Every column is declared with the String class name because the rows hold
				// strings, even where the declared SQL type is INTEGER or SMALLINT. Array index i
				// equals the colNum argument and the position in each values row.
				FileDriverResultSetColumn[] lstCols = new FileDriverResultSetColumn[23];
				lstCols[0] = FileDriver.createColMetadata(frsmd, String.class.getName(), 0, "TABLE_CAT", "TABLE_CAT", Types.VARCHAR, 150, 0, 0);
				lstCols[1] = FileDriver.createColMetadata(frsmd, String.class.getName(), 1, "TABLE_SCHEM", "TABLE_SCHEM", Types.VARCHAR, 100, 0, 0);
				lstCols[2] = FileDriver.createColMetadata(frsmd, String.class.getName(), 2, "TABLE_NAME", "TABLE_NAME", Types.VARCHAR, 100, 0, 0);
				lstCols[3] = FileDriver.createColMetadata(frsmd, String.class.getName(), 3, "COLUMN_NAME", "COLUMN_NAME", Types.VARCHAR, 100, 0, 0);
				lstCols[4] = FileDriver.createColMetadata(frsmd, String.class.getName(), 4, "DATA_TYPE", "DATA_TYPE", Types.INTEGER, 10, 0, 0);
				lstCols[5] = FileDriver.createColMetadata(frsmd, String.class.getName(), 5, "TYPE_NAME", "TYPE_NAME", Types.VARCHAR, 50, 0, 0);
				lstCols[6] = FileDriver.createColMetadata(frsmd, String.class.getName(), 6, "COLUMN_SIZE", "COLUMN_SIZE", Types.INTEGER, 10, 0, 0);
				lstCols[7] = FileDriver.createColMetadata(frsmd, String.class.getName(), 7, "BUFFER_LENGTH", "BUFFER_LENGTH", Types.VARCHAR, 10, 0, 0);
				lstCols[8] = FileDriver.createColMetadata(frsmd, String.class.getName(), 8, "DECIMAL_DIGITS", "DECIMAL_DIGITS", Types.INTEGER, 10, 0, 0);
				lstCols[9] = FileDriver.createColMetadata(frsmd, String.class.getName(), 9, "NUM_PREC_RADIX", "NUM_PREC_RADIX", Types.INTEGER, 10, 0, 0);
				lstCols[10] = FileDriver.createColMetadata(frsmd, String.class.getName(), 10, "NULLABLE", "NULLABLE", Types.INTEGER, 10, 0, 0);
				lstCols[11] = FileDriver.createColMetadata(frsmd, String.class.getName(), 11, "REMARKS", "REMARKS", Types.VARCHAR, 10, 0, 0);
				lstCols[12] = FileDriver.createColMetadata(frsmd, String.class.getName(), 12, "COLUMN_DEF", "COLUMN_DEF", Types.VARCHAR, 10, 0, 0);
				lstCols[13] = FileDriver.createColMetadata(frsmd, String.class.getName(), 13, "SQL_DATA_TYPE", "SQL_DATA_TYPE", Types.INTEGER, 10, 0, 0);
				lstCols[14] = FileDriver.createColMetadata(frsmd, String.class.getName(), 14, "SQL_DATETIME_SUB", "SQL_DATETIME_SUB", Types.INTEGER, 10, 0, 0);
				lstCols[15] = FileDriver.createColMetadata(frsmd, String.class.getName(), 15, "CHAR_OCTET_LENGTH", "CHAR_OCTET_LENGTH", Types.INTEGER, 10, 0, 0);
				lstCols[16] = FileDriver.createColMetadata(frsmd, String.class.getName(), 16, "ORDINAL_POSITION", "ORDINAL_POSITION", Types.INTEGER, 10, 0, 0);
				lstCols[17] = FileDriver.createColMetadata(frsmd, String.class.getName(), 17, "IS_NULLABLE", "IS_NULLABLE", Types.VARCHAR, 10, 0, 0);
				lstCols[18] = FileDriver.createColMetadata(frsmd, String.class.getName(), 18, "SCOPE_CATLOG", "SCOPE_CATLOG", Types.VARCHAR, 10, 0, 0);
				lstCols[19] = FileDriver.createColMetadata(frsmd, String.class.getName(), 19, "SCOPE_SCHEMA", "SCOPE_SCHEMA", Types.VARCHAR, 10, 0, 0);
				lstCols[20] = FileDriver.createColMetadata(frsmd, String.class.getName(), 20, "SCOPE_TABLE", "SCOPE_TABLE", Types.VARCHAR, 10, 0, 0);
				lstCols[21] = FileDriver.createColMetadata(frsmd, String.class.getName(), 21, "SOURCE_DATA_TYPE", "SOURCE_DATA_TYPE", Types.SMALLINT, 10, 0, 0);
				lstCols[22] = FileDriver.createColMetadata(frsmd, String.class.getName(), 22, "IS_AUTOINCREMENT", "IS_AUTOINCREMENT", Types.VARCHAR, 10, 0, 0);
	
				// The column definitions are attached to frsmd before frsmd is passed to the
				// result set constructor.
				frsmd.setColumns(lstCols);
				
				//Construction RS
				rset = new FileDriverArrayListResultset(al,frsmd);
			}else{
				
				//Construction null du RS
				rset = null;
			}
		}
		return rset;
	}

	/* (non-Javadoc)
	 * @see java.sql.DatabaseMetaData#getConnection()
	 */
	@Override
	public Connection getConnection() throws SQLException {
		// Returns the same connection given to the constructor.
		return this.metadataConnection;
	}

	@Override
	public int getDatabaseMajorVersion() throws SQLException {		
		return FileDriver.getDriverMajorVersion();
	}
	@Override
	public int getDatabaseMinorVersion() throws SQLException {
		return FileDriver.getDriverMinorVersion();
	}
	
	@Override
	public String getDatabaseProductName() throws SQLException {		
		return "Torrimex Jdbc file driver";

	}
	@Override
	public String getDatabaseProductVersion() throws SQLException {
		// Only the major version is reported as the product version; the minor version appears
		// only in getDriverVersion.
		return String.valueOf(FileDriver.getDriverMajorVersion());
	}
	@Override
	public int getDriverMajorVersion() {		
		return FileDriver.getDriverMajorVersion();
	}
	@Override
	public int getDriverMinorVersion() {
		return FileDriver.getDriverMinorVersion();
	}
	@Override
	public String getDriverName() throws SQLException {
		return "Torrimex Jdbc file driver";
	}
	@Override
	public String getDriverVersion() throws SQLException {
		// Joins the two numbers with a dot, so major 2 and minor 5 give "2.5".
		return String.valueOf(FileDriver.getDriverMajorVersion()+"."+FileDriver.getDriverMinorVersion());
	}
	/**
	 * Rows are filtered only by exact equality of pCatalog with a directory path, null matching
	 * all. The schema and table name patterns and pTypes are not read, so every file of a matching
	 * directory is listed.
	 */
	@Override
	public ResultSet getTables(String pCatalog, String pSchemaNamePattern,
							   String pTableNamePattern, String[] pTypes) throws SQLException {
		
        FileDriverArrayListResultset rset = null;
        String tSchema = null;
		
        if (metadataConnection.hasMedatada()){
			
			MetadataServer metServ = this.metadataConnection.getMetadataServer();
			MetadataDirectory[] lstDir = metServ.getLstDirectories();
			
			if (lstDir!=null){
			
				//RS de toutes les tables
				HashSet<String > ht = new HashSet<String>();
				ArrayList<String[]> al = new ArrayList<String[]>();
				
				for (int i = 0; i < lstDir.length; i++) {				
					if (pCatalog==null)
						tSchema = lstDir[i].getPath();
					else
						tSchema = pCatalog;
					
					if (tSchema.equals(lstDir[i].getPath()) ){
						
						MetadataFile[] lstFiles = lstDir[i].getLstFiles();
						if (lstFiles!=null){							
							//RS d'une table
							for (int j = 0; j < lstFiles.length; j++) {							
								// Ten values per row, in the order of the ten columns declared
								// below. Only indices 0 to 4 can be set; the rest stay null.
								String[] values = new String[10];
								values[0] = lstDir[i].getPath(); //TABLE_CAT
								values[1] = null; //TABLE_SCHEM
								values[2] = lstFiles[j].getLogicalName(); // TABLE_NAME
								
								// The file type sets TABLE_TYPE: the delimited constant gives
								// "DELIMITED" and the positional constant gives "POSITIONAL". Any
								// other type leaves values[3] null.
								if (lstFiles[j].getType()==MetadataServer.FILE_TYPE_DELIMITED){
									values[3] = "DELIMITED";
								}
								else if (lstFiles[j].getType()==MetadataServer.FILE_TYPE_POSITIONAL){
									values[3] = "POSITIONAL";
								}
									
								// The physical name goes in REMARKS, while TABLE_NAME holds the
								// logical name.
								values[4] = lstFiles[j].getPhysicalName(); // REMARKS
								values[5] = null;
								values[6] = null;
								values[7] = null;
								values[8] = null;
								values[9] = null;
								
								al.add(values);
							}
						}
					}
				}
				//Construction metadonnees du RS
				FileDriverResultSetMetaData frsmd = new FileDriverResultSetMetaData();
				// The ten columns are all VARCHAR with a display size of 150, and their indices
				// line up with the values array above.
				FileDriverResultSetColumn[] lstCols = new FileDriverResultSetColumn[10];
				FileDriverResultSetColumn col = new FileDriverResultSetColumn();
				lstCols[0] = FileDriver.createColMetadata(frsmd, String.class.getName(), 0, "TABLE_CAT", "TABLE_CAT", Types.VARCHAR, 150, 0, 0);
				lstCols[1] = FileDriver.createColMetadata(frsmd, String.class.getName(), 1, "TABLE_SCHEM", "TABLE_SCHEM", Types.VARCHAR, 150, 0, 0);
				lstCols[2] = FileDriver.createColMetadata(frsmd, String.class.getName(), 2, "TABLE_NAME", "TABLE_NAME", Types.VARCHAR, 150, 0, 0);
				lstCols[3] = FileDriver.createColMetadata(frsmd, String.class.getName(), 3, "TABLE_TYPE", "TABLE_TYPE", Types.VARCHAR, 150, 0, 0);
				lstCols[4] = FileDriver.createColMetadata(frsmd, String.class.getName(), 4, "REMARKS", "REMARKS", Types.VARCHAR, 150, 0, 0);
				lstCols[5] = FileDriver.createColMetadata(frsmd, String.class.getName(), 5, "TYPE_CAT", "TYPE_CAT", Types.VARCHAR, 150, 0, 0);
				lstCols[6] = FileDriver.createColMetadata(frsmd, String.class.getName(), 6, "TYPE_SCHEM", "TYPE_SCHEM", Types.VARCHAR, 150, 0, 0);
				lstCols[7] = FileDriver.createColMetadata(frsmd, String.class.getName(), 7, "TYPE_NAME", "TYPE_NAME", Types.VARCHAR, 150, 0, 0);
				lstCols[8] = FileDriver.createColMetadata(frsmd, String.class.getName(), 8, "SELF_REFERENCING_COL_NAME", "SELF_REFERENCING_COL_NAME", Types.VARCHAR, 150, 0, 0);
				lstCols[9] = FileDriver.createColMetadata(frsmd, String.class.getName(), 9, "REF_GENERATION", "REF_GENERATION", Types.VARCHAR, 150, 0, 0);
				
				//Ajout des metadonnees dans le RS
				frsmd.setColumns(lstCols);
				
				//Construction RS
				rset = new FileDriverArrayListResultset(al,frsmd);
			}else{
				
				//Construction null du RS
				rset = null;
			}
		}
		return rset;
	}
	
	/**
	 * Lists each table type that at least one file actually uses, across every directory, without
	 * applying a catalog filter.
	 */
	@Override
	public ResultSet getTableTypes() throws SQLException {
		FileDriverArrayListResultset rset = null;
		
		if (metadataConnection.hasMedatada()){
			
			MetadataServer metServ = this.metadataConnection.getMetadataServer();
			MetadataDirectory[] lstDir = metServ.getLstDirectories();
			
			if (lstDir!=null){
			
				// RS
				HashSet<String > ht = new HashSet<String>();
				
				//RS des type possible
				for (int i = 0; i < lstDir.length; i++) {
					MetadataFile[] lstFiles = lstDir[i].getLstFiles();
					if (lstFiles!=null){	
						for (int j = 0; j < lstFiles.length; j++) {
							// The HashSet keeps each type name once, so ten delimited files still
							// give a single "DELIMITED" row. A file of any other type adds
							// nothing.
							if (lstFiles[j].getType()==MetadataServer.FILE_TYPE_DELIMITED)
								ht.add("DELIMITED");
							else if (lstFiles[j].getType()==MetadataServer.FILE_TYPE_POSITIONAL)
								ht.add("POSITIONAL");
						}
					}
				}
				
				//Construction RS
				ArrayList<String[]> al = new ArrayList<String[]>();
				// HashSet iteration order is unspecified, so the order of the rows is not fixed.
				Iterator<String> it = ht.iterator();
				
				while (it.hasNext()) {
					String[] values = new String[1];
					values[0] = it.next();
					al.add(values);
				}
				
				//Construction metadonnees du RS	
				FileDriverResultSetMetaData frsmd = new FileDriverResultSetMetaData();
				FileDriverResultSetColumn[] lstCols = new FileDriverResultSetColumn[1];
				// The only column is built field by field with setters. setFather links it to
				// frsmd, which then receives it through setColumns.
				FileDriverResultSetColumn col = new FileDriverResultSetColumn() ;
				
				col.setClassName(String.class.getName());
				col.setFather(frsmd);
				col.setColNum(0);
				col.setName("TABLE_TYPE");
				col.setLabel("TABLE_TYPE");
				col.setType(Types.VARCHAR);
				col.setDisplaySize(150);
				col.setPrecision(0);
				col.setScale(0);
				lstCols[0] = col;
				
				//Ajout des metadonnees dans le RS
				frsmd.setColumns(lstCols);
				
				//Construction RS
				rset = new FileDriverArrayListResultset(al,frsmd);
			}
		}
		// rset is assigned only when metadata exists and the directory list is non-null; otherwise
		// it stays null and null is returned.
		return rset;
	}

}
