/*
 * Adapts a BigQuery TableResult to the JDBC ResultSet contract by reading rows lazily, one
 * FieldValueList per call to next, and serving each typed getter from a 1-based column of the
 * current row. Every getter records what it read in lastValue, which wasNull then inspects, so
 * wasNull always reports on the most recent getter call. setTableResult must come before the first
 * next, and next must have returned true before any getter, because getters index into the current
 * row. SQL NULL columns yield a null reference, or 0 or false from primitive getters.
 */
package com.torrimex.jdbc.bigquery;

import com.google.cloud.bigquery.FieldValue;
import com.google.cloud.bigquery.FieldValueList;
import com.google.cloud.bigquery.TableResult;
import com.torrimex.udriver.jdbc.ResultSetImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;
import java.util.List;

public class BigQueryResultSet extends ResultSetImpl {

    /**
     * Query result supplied through setTableResult; read only when next first runs.
     */
    TableResult tr;
    /**
     * Created on the first call to next and never reset, so null means iteration has not started.
     */
    Iterator<FieldValueList> all;
    /**
     * Row most recently returned by next; every getter reads from it.
     */
    List<FieldValue> current;
    /**
     * Value from the latest getter call; null when that column was SQL NULL.
     */
    FieldValue lastValue;
    
    public static final String bqDateTimeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String bqTimeFormat = "HH:mm:ss.SSS";
    
    public void setTableResult(TableResult tr) {
        this.tr = tr;
    }

    @Override
    public boolean next() throws SQLException {
        // iterateAll walks every page of the result, fetching later pages as the iterator
        // advances, not just the first page.
        if (all==null) all = tr.iterateAll().iterator();
        if (all.hasNext()) {
            current = all.next();
            return true;
        }
        return false;
    }

    @Override
    public String getString(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex);
        if (lastValue != null)
            return lastValue.getStringValue();
        return null;
    }
    
    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex);
        if (lastValue!=null)
            return lastValue.getBooleanValue();
        return false;
    }
    
    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex);
        if (lastValue != null)
            return lastValue.getBytesValue();
        return null;
    }

    FieldValue getFieldValue(int columnIndex) {
        // Converts the JDBC 1-based index to the list's 0-based index, so column 1 is element 0;
        // an index out of range raises IndexOutOfBoundsException from List.get.
        FieldValue fv = current.get(columnIndex - 1) ;
        // Maps a null-flagged FieldValue to a null reference so each getter tests a single
        // condition.
        if (fv.isNull())
            return null;
        return fv ;
    }
    
    @Override
    public boolean wasNull() throws SQLException {
        // Because getFieldValue never returns a null-flagged value, the first test decides in
        // practice; it also returns true before any getter has run.
        return lastValue==null || lastValue.isNull();
    }

    @Override
    public double getDouble(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex) ;
        if (lastValue != null)
            return lastValue.getDoubleValue();
        return 0;
    }

    @Override
    public int getInt(int columnIndex) throws SQLException {
        try {
            lastValue = getFieldValue(columnIndex) ;
            if (lastValue == null)
                return 0;
            // toIntExact rejects values outside the int range, such as 3000000000, with
            // ArithmeticException, which is wrapped as SQLException below.
            return Math.toIntExact(lastValue.getLongValue());
        } catch (ArithmeticException e) {
            throw new SQLException(e);
        }
    }

    @Override
    public long getLong(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex) ;
        if (lastValue != null)
            return lastValue.getLongValue();
        return 0;
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex) ;
        if (lastValue != null) {
            // Microseconds since the epoch, the unit both branches produce.
            long timestamp = 0 ;
            try {
                // if the column is a timestamp column
                timestamp = lastValue.getTimestampValue();
            } catch (Exception e) {
                try {
                    // if the column is a datetime column or a string: ISO local date-time, with
                    // or without a fraction of up to nanoseconds, in the default time zone
                    timestamp = ChronoUnit.MICROS.between(Instant.EPOCH,
                            LocalDateTime.parse(lastValue.getStringValue()).atZone(ZoneId.systemDefault()).toInstant());
                } catch (Exception e0) {
                    throw new SQLException(e0);
                }
            }
            // Builds the java.sql.Timestamp from microseconds, so microsecond precision is kept; a
            // value of 1.5 seconds is 1500000 here.
            return com.google.cloud.Timestamp.ofTimeMicroseconds(timestamp).toSqlTimestamp();
        }
        return null;
    }

    @Override
    public Object getObject(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex) ;
        if (lastValue != null)
            return lastValue.getValue();
        return null;
    }
    
    @Override
    public <T> T getObject(int columnIndex, Class<T> className) throws SQLException {
        lastValue = getFieldValue(columnIndex) ;
        if (lastValue != null) {
            // This check is reached only for non-NULL columns, so a null type with a NULL column
            // returns null without error.
            if (className == null) {
                throw new SQLException("requested type cannot be null");
            }
            // If the requested type is supported, cast the object to be returned to the requested type
            if (className == LocalTime.class) {
                // Goes through getTime because the raw value is a string; Time.valueOf keeps whole
                // seconds only, so any fraction is dropped.
                return className.cast(getTime(columnIndex).toLocalTime());
            } 
            // Returns the raw value unchanged only when it already has the requested class, for
            // example String for a string-valued column.
            if (className.isInstance(lastValue.getValue())) {
                return className.cast(lastValue.getValue());
            }
            throw new SQLException("unsupported requested type: " + className.getName());
        }
        return null;
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex);
        if (lastValue != null)
            return lastValue.getNumericValue();
        return null;
    }
    
    @Override
    public Date getDate(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex);
        // Date.valueOf accepts only the yyyy-[m]m-[d]d form of the string value.
        if (lastValue != null)
            return Date.valueOf(lastValue.getStringValue());
        return null;
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex);
        if (lastValue != null) {
            try {
                // Accepts ISO local times such as HH:mm or HH:mm:ss with an optional fraction;
                // parse failures become SQLException.
                LocalTime localtime = LocalTime.parse(lastValue.getStringValue());
                return Time.valueOf(localtime);
            } catch (DateTimeParseException e) {
                throw new SQLException(e);
            }
        }
        return null;
    }
    
    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        // Reads through getString so lastValue is updated and wasNull stays correct.
        String s = getString(columnIndex);
        if (s!=null)
            return new StringReader(s);
        return null;
    }
    
    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        lastValue = getFieldValue(columnIndex);
        if (lastValue != null)
            return new ByteArrayInputStream(lastValue.getBytesValue());
        return null;
    }
}
