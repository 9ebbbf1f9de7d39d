/*
 * Reads a file by feeding its bytes to a JDBC driver whose result set parses the stream, then
 * turns each row into one delimited text line for Hive. Its settings come from job configuration
 * keys written by FileDriverStorageHandler: the query, the driver class and URL, a hex-encoded
 * escape character and field separator, and the null string. Each constructor takes a path and
 * start offset from its own split type and calls the shared init. The init opens the file, runs
 * the query, attaches the stream to the result set and caches the column count. next() then yields
 * one row per call, and close() releases the result set, statement and connection.
 */
package com.torrimex.hive.serde.filedriver;

import com.torrimex.jdbc.driver.InputStreamResultSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hive.ql.io.BucketizedHiveInputSplit;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.FileSplit;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.RecordReader;
import org.apache.hadoop.mapred.Reporter;
import org.apache.hadoop.mapred.lib.CombineFileSplit;
import org.apache.hive.common.util.HiveStringUtils;

public class FileDriverRecordReader implements RecordReader<LongWritable,Text> {
    /**
     * Characters escaped inside each field: the escape character itself and the separator's first
     * character. The array is set only when an escape character is configured.
     */
    private char[] charsToEscape;
	private Connection cnx;
	private Statement pst;
	private InputStreamResultSet rs;
	private BufferedInputStream bufferInputStream;
	private FSDataInputStream dataInputStream;
	private StringBuffer sb;
	/**
	 * Start offset of the file. It is never advanced, so every key that next() returns equals this
	 * value.
	 */
	private long pos;
	private String escapeChar;
	private String nullString;
	private String fieldSeparator;
	private boolean hasEscapeChar;
	private boolean hasNullString;
	private boolean hasFieldSeparator;
	private int numCols;
	
    /**
     * Formats both Timestamp and Date values to millisecond precision. SimpleDateFormat keeps
     * internal state, so each reader holds its own instance.
     */
    private final SimpleDateFormat timestampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	 
    
	/**
	 * If any step fails before the end, the finally block closes whatever statement, connection
	 * and file stream were already opened.
	 */
	private void initFileDriverRecordReader(Path path, long startFile, JobConf jobConf) throws IOException {
		sb = new StringBuffer();
		pos = startFile;
		
		final FileSystem fs = path.getFileSystem(jobConf);
		dataInputStream = fs.open(path);
		boolean initialized = false;
		try {
		
		// Get the vars from properties
		String query = jobConf.get("torrimex.hive.serde.filedriver.query");
		// Turns each backslash-quote pair stored in the property back into a plain double quote
		// before the query runs.
		query = query.replace("\\\"", "\"");
		String escapeCharAsString = jobConf.get("torrimex.hive.serde.filedriver.escapeChar");
		if (escapeCharAsString == null) {
			hasEscapeChar = false;
		} else {
			hasEscapeChar = true;
			// The property holds hex digits for one byte; for example "2c" decodes to a comma.
			setEscapeChar(new String(HiveStringUtils.hexStringToByte(escapeCharAsString)));
		}
		String nullStringAsString = jobConf.get("torrimex.hive.serde.filedriver.nullString");
		if (nullStringAsString == null) {
			hasNullString = false;
		} else {
			hasNullString = true;
			setNullString(nullStringAsString);
		}
		String fieldSeparatorAsString = jobConf.get("torrimex.hive.serde.filedriver.fieldSeparator");
		if (fieldSeparatorAsString == null) {
			hasFieldSeparator = false;
			// A field separator is required, and setup stops with an IOException when it is
			// absent.
			throw new IOException(Messages.getString("FileDriverRecordReader.0")); //$NON-NLS-1$
		} else {
			hasFieldSeparator = true;
			setFieldSeparator(new String(HiveStringUtils.hexStringToByte(fieldSeparatorAsString)));
		}

        // Only the first character of the escape and separator strings takes part in escaping.
        if (this.hasEscapeChar()) {
            if (this.hasFieldSeparator()) {
                this.charsToEscape = new char[2];
                this.charsToEscape[0] = this.getEscapeChar().charAt(0);
                this.charsToEscape[1] = this.getFieldSeparator().charAt(0);
            } else {
                this.charsToEscape = new char[1];
                this.charsToEscape[0] = this.getEscapeChar().charAt(0);
            }
        }

		
		bufferInputStream = new BufferedInputStream(dataInputStream);
		// Positions the stream at the split's start offset before the driver sees any byte.
		bufferInputStream.skip(startFile);
		
		String jdbcUrl = jobConf.get("torrimex.hive.serde.filedriver.url");
		String jdbcDriver = jobConf.get("torrimex.hive.serde.filedriver.driver");
		try {
			// Loads the driver class so it can register with DriverManager before the connection
			// is requested.
			Class.forName(jdbcDriver);
		} catch (ClassNotFoundException e) {
			throw new IOException(Messages.getString("FileDriverRecordReader.1")+jdbcDriver+Messages.getString("FileDriverRecordReader.2")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		try {
			cnx = DriverManager.getConnection(jdbcUrl);
			pst = cnx.createStatement();
			// The driver's result set must be an InputStreamResultSet. It parses rows from the
			// stream handed to it on the next line.
			rs = (InputStreamResultSet)pst.executeQuery(query);
			rs.setInputStream(bufferInputStream);
			numCols = rs.getMetaData().getColumnCount();
		} catch (Exception e) {
			throw new IOException(e);
		}
		// Set only after every step succeeds, so on success the finally block leaves the
		// connection and streams open for the reader's lifetime.
		initialized = true;
		} finally {
			if (!initialized) releaseAfterFailedInit();
		}
	}

	/**
	 * Closes in the reverse of opening order. Each failed close is ignored so that the remaining
	 * ones still run.
	 */
	private void releaseAfterFailedInit() {
		try { if (pst != null) pst.close(); } catch (SQLException ignored) { }
		try { if (cnx != null) cnx.close(); } catch (SQLException ignored) { }
		try { dataInputStream.close(); } catch (IOException ignored) { }
	}
	
	 /**
	  * constructeur
	  */
	 public FileDriverRecordReader(FileSplit pFileInput, JobConf pJobConf,Reporter pReporter) throws IOException{
		// Uses the file split's path and start offset; the reporter is not used.
		FileSplit fileInput      = pFileInput;
		Path path          = fileInput.getPath();
		long startFile     = fileInput.getStart();
		initFileDriverRecordReader(path, startFile, pJobConf);
	 }

	 public FileDriverRecordReader(CombineFileSplit pFileSplit, Configuration pJobConf, Reporter pReporter, Integer idx)
	     throws IOException {
	     // idx selects one file of the combined split. The configuration must really be a JobConf
	     // for the cast below to succeed.
	     Path path          = pFileSplit.getPaths()[idx];
	     long startFile     = pFileSplit.getStartOffsets()[idx];
	     initFileDriverRecordReader(path, startFile, (JobConf)pJobConf);
	 }

    public FileDriverRecordReader(BucketizedHiveInputSplit pFileSplit, JobConf pJobConf, org.apache.hadoop.mapred.Reporter pReporter, Integer idx) throws IOException {
        // idx is not used, and the reader covers the split's current path and start offset.
        Path path          = pFileSplit.getPath();
        long startFile     = pFileSplit.getStart();
        initFileDriverRecordReader(path, startFile, pJobConf);
    }

	 public void close() throws IOException {
		try {
			// An SQLException from any close skips the closes after it and is rethrown as an
			// IOException.
			rs.close();
			pst.close();
			cnx.close();
		} catch (SQLException e) {
			throw new IOException(e);
		}
	 }

	 public LongWritable createKey(){
		 return new LongWritable();
	 }

	 public Text createValue(){
		 return new Text();
	 }

	 public long getPos() throws IOException {
		 return pos;
	 }

	 public float getProgress() throws IOException {
		 // Progress is always reported as zero.
		 return (float)0.0;
	 }
	 
	 public boolean next(LongWritable key,Text value) throws IOException{
		boolean ret = false;
		// The key is set before the row is fetched, so even the final call that returns false
		// carries the start offset.
		key.set(getPos());
		// The buffer is reused for every row, so clearing it here keeps the previous row out of
		// this value.
		sb.setLength(0);
		try {
			ret = rs.next();
		} catch (SQLException e) {
			throw new IOException(e);
		}
		if (ret) {
			try {
				for (int i=1; i<=numCols; i++) {
					sb.append(formatOutput(rs.getObject(i),i));
					// Separators go only between columns; for example, columns a, b and c with
					// separator ',' give "a,b,c".
					if (i<numCols && this.hasFieldSeparator()) sb.append(this.getFieldSeparator());
				}
			} catch (SQLException e) {
				throw new IOException(e);
			}
		}
		// At end of data the value becomes an empty string and the method returns false.
		value.set(sb.toString());
		return ret;
	 }
	 
  /**
   * A null becomes the configured null string, or "" when none is set, and it is not escaped.
   * Other values become strings: Timestamps and Dates as yyyy-MM-dd HH:mm:ss.SSS, everything else
   * through toString. The result is then escaped when an escape character is set.
   */
  public String formatOutput(Object obj, int jdbcColIndex) {
    String ret;
    if (obj==null) {
      if(this.hasNullString()) {
        ret = this.getNullString();
      } else {
        ret = "";
      }
    } else {
      if(obj instanceof String){
        ret = (String)obj;
      }
      else if (obj instanceof Timestamp) {
          ret = timestampFormatter.format((Timestamp) obj);
      }
      else if(obj instanceof Date){
          ret = timestampFormatter.format((Date)obj);
      }
      else {
        ret = obj.toString();
      }

      if (this.hasEscapeChar()) {
          // With escape '\' and separator ',', the value a,b becomes a\,b, so the comma inside the
          // field is not read as a column break.
          ret = HiveStringUtils.escapeString(ret, this.getEscapeChar().charAt(0), this.charsToEscape);
      }

    }
    return ret;
  }


	public String getEscapeChar() {
        return escapeChar;
    }
	public void setEscapeChar(String escapeChar) {
        this.escapeChar = escapeChar;
    }
	public String getNullString() {
        return nullString;
    }
	public boolean hasNullString() {
        return hasNullString;
    }
	public boolean hasEscapeChar() {
        return hasEscapeChar;
    }	
	public boolean hasFieldSeparator() {
        return hasFieldSeparator;
    }	
	public void setNullString(String nullString) {
        this.nullString = nullString;
    }
	public String getFieldSeparator() {
        return fieldSeparator;
    }
	public void setFieldSeparator(String fieldSeparator) {
        this.fieldSeparator = fieldSeparator;
    }
}
