/*
 * Hive storage handler that copies a table's settings into job properties so that
 * FileDriverRecordReader can rebuild them on the task side. Each of the four configure hooks runs
 * the parent first and then extractInfosFromTableDesc. That method resolves the database and table
 * names against the metastore, reads the LazySimpleSerDe parameters, hex-encodes the escape and
 * separator bytes, joins the query parts and stores eight keys. The results go into a fresh map,
 * which is then copied into the caller's map or JobConf and overrides entries with the same name.
 * getInputFormatClass selects the reader path, and subclasses swap in other formats.
 */
package com.torrimex.hive.serde.filedriver;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hadoop.hive.ql.metadata.DefaultStorageHandler;
import org.apache.hadoop.hive.ql.metadata.Hive;
import org.apache.hadoop.hive.ql.metadata.HiveException;
import org.apache.hadoop.hive.ql.plan.TableDesc;
import org.apache.hadoop.hive.serde2.SerDeException;
import org.apache.hadoop.hive.serde2.lazy.LazySimpleSerDe;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.InputFormat;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hive.common.util.HiveStringUtils;

public class FileDriverStorageHandler extends DefaultStorageHandler {

	/**
	 * Base key of the query. Further parts of the query use keys that begin with this text.
	 */
	public static final String QUERY_PROPERTY = "torrimex.hive.serde.filedriver.query";
	public static final String DRIVER_CLASS_PROPERTY = "torrimex.hive.serde.filedriver.driver";
	public static final String DRIVER_URL_PROPERTY = "torrimex.hive.serde.filedriver.url";
	public static final String TABLE_NAME_PROPERTY = "torrimex.hive.serde.filedriver.tableName";
	public static final String DATABASE_NAME_PROPERTY = "torrimex.hive.serde.filedriver.databaseName";
	/**
	 * The escape character and field separator are stored as the hex of a single byte, and the
	 * reader decodes them.
	 */
	public static final String ESCAPE_CHAR_PROPERTY = "torrimex.hive.serde.filedriver.escapeChar";
	public static final String NULL_STRING_PROPERTY = "torrimex.hive.serde.filedriver.nullString";
	public static final String FIELD_SEPARATOR_PROPERTY = "torrimex.hive.serde.filedriver.fieldSeparator";

    
	private void extractInfosFromTableDesc(TableDesc tableDesc, Map<String, String> jobProperties) {
		Properties tblProps = tableDesc.getProperties();

		// A name that matches nothing yields null; a metastore error throws.
		String realDatabaseName = getRealDatabaseName(tblProps.getProperty(DATABASE_NAME_PROPERTY));
		String realTableName = getRealTableName(realDatabaseName, tblProps.getProperty(TABLE_NAME_PROPERTY));
        LazySimpleSerDe.SerDeParameters params = null;

        try {
	        // Reads the escape character, separators and null sequence from the table's serde
	        // properties. A failure is rethrown as a RuntimeException without the original cause.
	        params = LazySimpleSerDe.initSerdeParams(getConf(), tableDesc.getProperties(), LazySimpleSerDe.class.getName());
        } catch (SerDeException e) {
			throw new RuntimeException(Messages.getString("FileDriverStorageHandler.0")); //$NON-NLS-1$
        }

        final byte[] escapeCharBytes = new byte[1];
        // Only one byte is encoded; for example, a separator byte of 0x2c is stored as "2c".
        escapeCharBytes[0] = params.getEscapeChar();
        final byte[] fieldSeparatorBytes = new byte[1];
        // Only the first-level separator is passed on to the reader.
        fieldSeparatorBytes[0] = params.getSeparators()[0];


		String queryProperty = "";

		// The query may be split over several properties; they are concatenated in key order
		TreeMap<String, String> sortedMap = new TreeMap<String, String>(new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
			}
		});
		// Keys sort by length, then as strings, so the bare query key comes first and "query2"
		// sorts before "query10".
		for (Object key : tblProps.keySet()) {
			if (key instanceof String) {
				if (((String) key).startsWith(QUERY_PROPERTY)) {
					String curKey = (String) key;
					sortedMap.put(curKey, tblProps.getProperty(curKey));
				}
			} else {
				// Any non-String key in the table properties stops the whole extraction.
				throw new RuntimeException(Messages.getString("FileDriverStorageHandler.1")); //$NON-NLS-1$
			}
		}
		for (String s : sortedMap.keySet()) {
			// Parts are appended with no gap, so "SELECT a" followed by " FROM t" gives "SELECT a
			// FROM t".
			queryProperty += tblProps.getProperty(s);
		}

		jobProperties.put(QUERY_PROPERTY, queryProperty);
		jobProperties.put(DRIVER_CLASS_PROPERTY, tblProps.getProperty(DRIVER_CLASS_PROPERTY));
		jobProperties.put(DRIVER_URL_PROPERTY, tblProps.getProperty(DRIVER_URL_PROPERTY));
		jobProperties.put(DATABASE_NAME_PROPERTY, realDatabaseName);
		jobProperties.put(TABLE_NAME_PROPERTY, realTableName);
		jobProperties.put(ESCAPE_CHAR_PROPERTY, HiveStringUtils.byteToHexString(escapeCharBytes));
		// The null sequence is stored as plain text, not as hex.
		jobProperties.put(NULL_STRING_PROPERTY, params.getNullSequence().toString());
		jobProperties.put(FIELD_SEPARATOR_PROPERTY, HiveStringUtils.byteToHexString(fieldSeparatorBytes));
	}

	@Override
	public void configureInputJobProperties(TableDesc tableDesc, Map<String, String> jobProperties) {
		// The parent's properties go in first, so computed values overwrite any entries with the
		// same key.
		super.configureInputJobProperties(tableDesc, jobProperties);
		Map<String, String> computedJobProperties = new HashMap<String, String>();
		extractInfosFromTableDesc(tableDesc, computedJobProperties);
        Iterator<String> keys = computedJobProperties.keySet().iterator();
         while (keys.hasNext()) {
        	String key = keys.next();
        	jobProperties.put(key, computedJobProperties.get(key));
        }
	}

	@Override
	public void configureTableJobProperties(TableDesc tableDesc, Map<String, String> jobProperties) {
		super.configureTableJobProperties(tableDesc, jobProperties);
		Map<String, String> computedJobProperties = new HashMap<String, String>();
		extractInfosFromTableDesc(tableDesc, computedJobProperties);
        Iterator<String> keys = computedJobProperties.keySet().iterator();
         while (keys.hasNext()) {
        	String key = keys.next();
        	jobProperties.put(key, computedJobProperties.get(key));
        }
	}

	@Override
	public void configureOutputJobProperties(TableDesc tableDesc,Map<String, String> jobProperties) {
		super.configureOutputJobProperties(tableDesc, jobProperties);
		Map<String, String> computedJobProperties = new HashMap<String, String>();
		extractInfosFromTableDesc(tableDesc, computedJobProperties);
        Iterator<String> keys = computedJobProperties.keySet().iterator();
         while (keys.hasNext()) {
        	String key = keys.next();
        	jobProperties.put(key, computedJobProperties.get(key));
        }
	}

	@Override
	public void configureJobConf(TableDesc tableDesc, JobConf jobConf) {
		super.configureJobConf(tableDesc, jobConf);
		Map<String, String> computedJobProperties = new HashMap<String, String>();
		extractInfosFromTableDesc(tableDesc, computedJobProperties);
        Iterator<String> keys = computedJobProperties.keySet().iterator();
         while (keys.hasNext()) {
        	String key = keys.next();
        	// Written through set, so these values replace any existing entries in the JobConf.
        	jobConf.set(key, computedJobProperties.get(key));
        }
	}

	/**
	 * Returns the metastore's own spelling of the database name. Metastore errors are rethrown as
	 * unchecked exceptions.
	 */
	public String getRealDatabaseName(String databaseName) {
		List<String> dbList = null;
		try {
			Hive hive = Hive.get();
			dbList = hive.getAllDatabases();
		} catch (HiveException e) {
			throw new RuntimeException(e);
		}
		return getStringFromListCaseInsensitive(databaseName, dbList);
	}

	/**
	 * Lists the tables of the resolved database and returns the stored spelling of the table name.
	 */
	public String getRealTableName(String databaseName, String tableName) {
		List<String> tableList = null;
		try {
			Hive hive = Hive.get();
			tableList = hive.getAllTables(databaseName);
		} catch (HiveException e) {
			throw new RuntimeException(e);
		}
		return getStringFromListCaseInsensitive(tableName, tableList);
	}

	public String getStringFromListCaseInsensitive(String pSearchString, List<String> pList) {

		// The search string is compiled as a case-insensitive regex, so "sales" matches "SALES",
		// and "sal.s" would also match. The first full match in list order wins, and no match
		// returns null.
		Pattern pattern = Pattern.compile(pSearchString, Pattern.CASE_INSENSITIVE);
		ListIterator<String> iterator = pList.listIterator();
		while (iterator.hasNext()) {
			String curObject = iterator.next();

			Matcher matcher = pattern.matcher(curObject);
			if (matcher.matches()) {
				return curObject;
			}
		}
		return (String) null;
	}

	@Override
	public Class<? extends InputFormat<LongWritable, Text>> getInputFormatClass() {
		// Default reader path; subclasses return the combining or bucketized formats instead.
		return FileDriverInputFormat.class;
	}
}
