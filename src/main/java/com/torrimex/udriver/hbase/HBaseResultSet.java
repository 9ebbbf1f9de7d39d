/*
 * Exposes rows read from an HBase scan as a JDBC result set. setQueryResult opens the scan table,
 * opens a separate data table when one is named, sets a time range, and starts the scanner.
 * addColumn, addRowKey and addTimeStamp then map each 1-based column index to a cell, the row key
 * or the newest cell timestamp. next reads rows straight from the scanner, or uses scanned row
 * keys to batch Gets against the data table. Getters decode the current row's raw bytes with HBase
 * Bytes and record them in lastValue so wasNull can answer.
 */
package com.torrimex.udriver.hbase;

import com.torrimex.udriver.jdbc.ResultSetImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;

public class HBaseResultSet extends ResultSetImpl {

	/**
	 * Created by setQueryResult and wrapped lazily in an iterator by read, so setQueryResult must
	 * run before next.
	 */
	ResultScanner firstScanner;

	/**
	 * Opened only when the data descriptor names a table other than the scan table; when non-null,
	 * scanned rows serve only as keys for batched Gets against it.
	 */
	private Table dataTable;

	private HBasePreparedStatement.TableDescriptor dataTableDescriptor;

	private Table scanTable;

	/**
	 * Lower bound of the time range for batched Gets; -1 means unset, and read applies a range
	 * only when this is above -1.
	 */
	long minTimeRange = -1;

	/**
	 * Upper bound; -1 means open-ended, for which read substitutes Long.MAX_VALUE.
	 */
	long maxTimeRange = -1;

	public void setQueryResult(HBaseConnection connection, Scan scan, HBasePreparedStatement.TableDescriptor scanTableD,
			HBasePreparedStatement.TableDescriptor dataTableD, Map<String, String> getOptions) throws SQLException {
		try {
			dataTableDescriptor = dataTableD;
			Table _scanTable = connection.getHbaseConnection().getTable(scanTableD.tableName);
			scanTable = _scanTable;
			// When both descriptors name the same table, dataTable stays null and rows come
			// straight from the scanner.
			if (dataTableD != null && !scanTableD.tableName.equals(dataTableD.tableName)) {
				dataTable = connection.getHbaseConnection().getTable(dataTableD.tableName);
			}
			if (getOptions != null) {
				// expected format: "min,max"
				String timeRange = getOptions.get("timeRange");
				if (timeRange != null) {
					int count = 0;
					// Example: "100, 200" splits into two parts, giving min 100 and max 200 after
					// trim; "100" or "1,2,3" leaves count at 1 or 3 and raises the error below.
					for (String minMax : timeRange.split(",")) {
						if (count == 0) {
							minTimeRange = Long.valueOf(minMax.trim());
						} else if (count == 1) {
							maxTimeRange = Long.valueOf(minMax.trim());
						}
						count++;
					}
					if (count != 2)
						throw new SQLException(Messages.getString("HBaseResultSet.0")); //$NON-NLS-1$
				}
			}
			// Applied after the options, so a connection stamp above -1 overrides the matching
			// timeRange bound.
			if (connection.startTimeStamp > -1) {
				minTimeRange = connection.startTimeStamp;
			}
			if (connection.stopTimeStamp > -1) {
				maxTimeRange = connection.stopTimeStamp;
			}
			firstScanner = _scanTable.getScanner(scan);
		} catch (IOException ex) {
			throw new SQLException(Messages.getString("HBaseResultSet.1"), ex); //$NON-NLS-1$
		}
	}

	/**
	 * Parallel arrays indexed by column index minus one; addColumn grows all four together so
	 * their lengths stay equal, and the order of add calls fixes each column's index.
	 */
	byte[][] families = new byte[0][];
	byte[][] colNames = new byte[0][];
	boolean[] rowKeys = new boolean[0];
	boolean[] timestamps = new boolean[0];

	Result current;

	Result[] currents;

	public void addColumn(byte[] family, byte[] name) {
		families = Arrays.copyOf(families, families.length + 1);
		colNames = Arrays.copyOf(colNames, colNames.length + 1);
		rowKeys = Arrays.copyOf(rowKeys, rowKeys.length + 1);
		timestamps = Arrays.copyOf(timestamps, timestamps.length + 1);
		families[families.length - 1] = family;
		colNames[colNames.length - 1] = name;
		rowKeys[rowKeys.length - 1] = false;
		timestamps[timestamps.length - 1] = false;
	}

	/**
	 * Adds a slot with null family and name, flagged so getFieldValue returns the row key.
	 */
	public void addRowKey() {
		addColumn(null, null);
		rowKeys[rowKeys.length - 1] = true;
	}

	/**
	 * Gets queued by read for the next batch; cleared in _next once dataTable.get succeeds.
	 */
	List<Get> fetchArray = new ArrayList<Get>();

	/**
	 * Most scanned rows turned into Gets per batch; only setFetchSize with a positive value
	 * changes it.
	 */
	int fetchSize = 100;

	int fetched;

	Iterator<Result> all;

	/**
	 * With a data table, queues up to fetchSize scanned rows as Gets and reports whether any were
	 * queued; otherwise moves current to the next scanned row. Example: fetchSize 100 with 250
	 * rows left gives batches of 100, 100 and 50, then false.
	 */
	private boolean read() throws SQLException {
		if (all == null)
			all = firstScanner.iterator();
		if (dataTable != null) {
			fetched = 0;
			while (fetched < fetchSize && all.hasNext()) {
				fetched++;
				Get gets = new Get(all.next().getRow());
				if (minTimeRange > -1) {
					try {
						// With only a minimum set, e.g. 100, the range is [100, Long.MAX_VALUE).
						gets.setTimeRange(minTimeRange, maxTimeRange > -1 ? maxTimeRange : Long.MAX_VALUE);
					} catch (IOException e) {
						throw new SQLException(Messages.getString("HBaseResultSet.2"), e); //$NON-NLS-1$
					}
				}
				fetchArray.add(gets);
			}
			return fetched > 0;
		} else if (all.hasNext()) {
			current = all.next();
			return true;
		} else
			return false;
	}

	/**
	 * Position of the next unread entry in currents.
	 */
	int fetchIndex = 0;

	/**
	 * Skips empty Results, such as a Get for a row with no cells in the data table or time range,
	 * so callers only land on rows that have cells.
	 */
	@Override
	public boolean next() throws SQLException {
		boolean found;
		do {
			found = _next();
		} while (found && current.isEmpty());
		return found;
	}

	/**
	 * Serves leftover entries of the last batch first; only when they run out does it call read
	 * and, with a data table, fetch the queued Gets in one call and return the first result.
	 */
	private boolean _next() throws SQLException {
		if (currents != null && fetchIndex < currents.length) {
			current = currents[fetchIndex++];
			return true;
		} else if (read()) {
			if (dataTable != null) {
				currents = null;
				fetchIndex = 0;
				if (fetchArray.size() > 0) {
					try {
						currents = dataTable.get(fetchArray);
						fetchArray.clear();
					} catch (IOException e) {
						throw new SQLException(Messages.getString("HBaseResultSet.3"), e); //$NON-NLS-1$
					}
					if (currents != null && fetchIndex < currents.length) {
						current = currents[fetchIndex++];
						return true;
					} else {
						return false;
					}
				} else {
					currents = null;
					return false;
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Bytes read by the most recent getter; wasNull reports on it, so it reflects only the last
	 * column read.
	 */
	byte[] lastValue;

	/**
	 * Chooses a getter from the column's dataType, ignoring case; an unrecognised type returns the
	 * raw bytes and a column without a type returns null. Column info comes from
	 * dataTableDescriptor by index.
	 */
	@Override
	public Object getObject(int columnIndex) throws SQLException {
		lastValue = getFieldValue(columnIndex);
		HBasePreparedStatement.TableDescriptor.ColumnInfo col = dataTableDescriptor.columns.get(columnIndex - 1);
		if (col.dataType != null) {
			if (col.dataType.equalsIgnoreCase("string") || col.dataType.equalsIgnoreCase("longstring")) {
				return getString(columnIndex);
			} else if (col.dataType.equalsIgnoreCase("integer")) {
				return getInt(columnIndex);
			} else if (col.dataType.equalsIgnoreCase("long")) {
				return getLong(columnIndex);
			} else if (col.dataType.equalsIgnoreCase("double")) {
				return getDouble(columnIndex);
			} else if (col.dataType.equalsIgnoreCase("decimal")) {
				return getBigDecimal(columnIndex);
			} else if (col.dataType.equalsIgnoreCase("short")) {
				return getShort(columnIndex);
			} else {
				return lastValue;
			}
		} else {
			return null;
		}
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		lastValue = getFieldValue(columnIndex);
		if (lastValue != null) {
			return Bytes.toString(lastValue);
		} else {
			return null;
		}
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		String str = getString(columnIndex);
		if (str != null) {
			return new StringReader(str);
		} else {
			return null;
		}
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		byte[] bytes = getBytes(columnIndex);
		if (bytes != null) {
			return new ByteArrayInputStream(bytes);
		} else {
			return null;
		}
	}

	/**
	 * Wraps the bytes in a Blob offering only length and a whole-value stream; every other
	 * operation throws SQLFeatureNotSupportedException.
	 */
	@Override
	public Blob getBlob(int columnIndex) throws SQLException {
		final byte[] bytes = getBytes(columnIndex);
		if (bytes != null) {
			return new Blob() {

				@Override
				public long length() throws SQLException {
					return bytes.length;
				}

				@Override
				public byte[] getBytes(long pos, int length) throws SQLException {
					throw new SQLFeatureNotSupportedException("getBytes");
				}

				@Override
				public InputStream getBinaryStream() throws SQLException {
					return new ByteArrayInputStream(bytes);
				}

				@Override
				public long position(byte[] pattern, long start) throws SQLException {
					throw new SQLFeatureNotSupportedException("position");
				}

				@Override
				public long position(Blob pattern, long start) throws SQLException {
					throw new SQLFeatureNotSupportedException("position");
				}

				@Override
				public int setBytes(long pos, byte[] theBytes) throws SQLException {
					throw new SQLFeatureNotSupportedException("position");
				}

				@Override
				public int setBytes(long pos, byte[] theBytes, int offset, int len) throws SQLException {
					throw new SQLFeatureNotSupportedException("position");
				}

				@Override
				public OutputStream setBinaryStream(long pos) throws SQLException {
					throw new SQLFeatureNotSupportedException("position");
				}

				@Override
				public void truncate(long len) throws SQLException {
					throw new SQLFeatureNotSupportedException("position");
				}

				@Override
				public void free() throws SQLException {
					throw new SQLFeatureNotSupportedException("position");
				}

				@Override
				public InputStream getBinaryStream(long pos, long length) throws SQLException {
					throw new SQLFeatureNotSupportedException("position");
				}

			};
		} else {
			return null;
		}
	}

	/**
	 * A missing cell gives false; wasNull tells it apart from a stored false.
	 */
	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		lastValue = getFieldValue(columnIndex);
		if (lastValue != null) {
			return Bytes.toBoolean(lastValue);
		} else {
			return false;
		}
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		lastValue = getFieldValue(columnIndex);
		return lastValue;
	}

	/**
	 * Returns the raw bytes of a column in the current row: the row key, the
	 * latest cell timestamp of the row, or the cell value.
	 */
	byte[] getFieldValue(int columnIndex) {
		// JDBC indexes are 1-based, so column 1 reads slot 0; an index outside the added columns
		// throws ArrayIndexOutOfBoundsException.
		int pos = columnIndex - 1;
		if (rowKeys[pos]) {
			return current.getRow();
		} else if (timestamps[pos]) {
			// Takes the largest timestamp over all cells, starting from 0, and encodes it as an
			// 8-byte long, so getLong on this column gives the newest cell time.
			long ts = 0;
			for (Cell cell : current.listCells()) {
				if (cell.getTimestamp() > ts) {
					ts = cell.getTimestamp();
				}
			}
			return Bytes.toBytes(ts);
		} else {
			// Null when the row has no cell for this family and qualifier; getters turn that into
			// null, 0 or false.
			return current.getValue(families[pos], colNames[pos]);
		}
	}

	@Override
	public boolean wasNull() throws SQLException {
		return lastValue == null;
	}

	/**
	 * Runs only while not yet closed; an IOException from closing a table is rethrown as
	 * SQLException before super.close is reached.
	 */
	@Override
	public void close() throws SQLException {
		if (!this.isClosed()) {
			if (firstScanner != null)
				firstScanner.close();
			fetchArray.clear();
			current = null;
			currents = null;
			if (dataTable != null) {
				try {
					dataTable.close();
					dataTable = null;
				} catch (IOException e) {
					throw new SQLException(Messages.getString("HBaseResultSet.4"), e); //$NON-NLS-1$
				}
			}
			if (scanTable != null) {
				try {
					scanTable.close();
					scanTable = null;
				} catch (IOException e) {
					throw new SQLException(e);
				}
			}
			if (firstScanner != null) {
				firstScanner.close();
				firstScanner = null;
			}
			super.close();
		}
	}

	/**
	 * A FLOAT column is read as a 4-byte float through getFloat and widened; any other type is
	 * decoded as an 8-byte double.
	 */
	@Override
	public double getDouble(int columnIndex) throws SQLException {
		int type = getMetaData().getColumnType(columnIndex);
		switch (type) {
		case Types.FLOAT:
			return getFloat(columnIndex);
		default:
			lastValue = getFieldValue(columnIndex);
			if (lastValue != null) {
				return Bytes.toDouble(lastValue);
			} else {
				return 0;
			}
		}
	}

	/**
	 * Accepts only FLOAT columns; other types raise SQLException instead of converting.
	 */
	@Override
	public float getFloat(int columnIndex) throws SQLException {
		int type = getMetaData().getColumnType(columnIndex);
		if (type == Types.FLOAT) {
			lastValue = getFieldValue(columnIndex);
			if (lastValue != null) {
				return Bytes.toFloat(lastValue);
			} else {
				return 0;
			}
		} else {
			throw new SQLException(Messages.getString("HBaseResultSet.5")); //$NON-NLS-1$
		}
	}

	/**
	 * TINYINT and SMALLINT columns are read as 2-byte shorts through getShort; other types decode
	 * 4 bytes.
	 */
	@Override
	public int getInt(int columnIndex) throws SQLException {
		int type = getMetaData().getColumnType(columnIndex);
		switch (type) {
		case Types.TINYINT:
		case Types.SMALLINT:
			return getShort(columnIndex);
		default:
			lastValue = getFieldValue(columnIndex);
			if (lastValue != null) {
				return Bytes.toInt(lastValue);
			} else {
				return 0;
			}
		}
	}

	@Override
	public short getShort(int columnIndex) throws SQLException {
		lastValue = getFieldValue(columnIndex);
		if (lastValue != null) {
			return Bytes.toShort(lastValue);
		} else {
			return 0;
		}
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		lastValue = getFieldValue(columnIndex);
		if (lastValue != null) {
			return Bytes.toBigDecimal(lastValue);
		} else {
			return null;
		}
	}

	/**
	 * Narrower integer types delegate down the chain, e.g. SMALLINT goes from getLong to getInt to
	 * getShort and reads 2 bytes; other types decode 8 bytes.
	 */
	@Override
	public long getLong(int columnIndex) throws SQLException {
		int type = getMetaData().getColumnType(columnIndex);
		switch (type) {
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
			return getInt(columnIndex);
		default:
			lastValue = getFieldValue(columnIndex);
			if (lastValue != null) {
				return Bytes.toLong(lastValue);
			} else {
				return 0;
			}
		}
	}

	/**
	 * Zero or negative sizes are ignored, keeping the previous batch size, 100 by default.
	 */
	@Override
	public void setFetchSize(int rows) throws SQLException {
		if (rows > 0)
			fetchSize = rows;
	}

	/**
	 * Adds a column whose value is the newest cell timestamp of the row.
	 */
	public void addTimeStamp() {
		addColumn(null, null);
		timestamps[timestamps.length - 1] = true;
	}

}
