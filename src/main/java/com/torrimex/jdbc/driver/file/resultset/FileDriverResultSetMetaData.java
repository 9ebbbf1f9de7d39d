/*
 * Describes a result set's columns to JDBC callers by holding an array of
 * FileDriverResultSetColumn objects and a sorted map of tables. Most per-column methods take a
 * 1-based column number, read columns[column - 1] and return the matching field. They turn a
 * NullPointerException into a SQLException with a message from the Messages bundle. Catalog and
 * schema names come back as empty strings, and the table name comes from the map. The columns
 * array must be set through setColumns before getColumnCount or any column method is called.
 */
package com.torrimex.jdbc.driver.file.resultset;

import java.sql.SQLException;
import java.util.TreeMap;

public class FileDriverResultSetMetaData extends AbstractResultSetMetaData {
    /**
     * Tables for this result set, keyed by string and kept in sorted order; null until
     * setLstTables, and while null, getTableName throws.
     */
    TreeMap<String, FileDriverResultSetTable> lstTables = null;

    /**
     * Looks up a column by exact, case-sensitive String.equals against its stored name, which has
     * already had any surrounding quotes removed, and returns its 1-based position. With columns
     * A, B and C, the name B gives 2; with duplicate names, the first match wins. A name with no
     * match throws a SQLException built from message keys FileDriverResultSetMetaData.0 and .1
     * placed around the name.
     */
    public int getColumnId(String name) throws SQLException {
        int ret = -1;
        for (int i = 0; i < columns.length; i++) {
            if (name.equals(columns[i].getName())) {
                return i + 1;
            }
        }
        if (ret == -1) {
            throw new SQLException(Messages.getString("FileDriverResultSetMetaData.0") + name + Messages.getString("FileDriverResultSetMetaData.1")); //$NON-NLS-1$//$NON-NLS-2$
        } else {
            return ret;
        }
    }

    /**
     * Column descriptions in result-set order: index i holds JDBC column i + 1.
     */
    FileDriverResultSetColumn[] columns;

    public FileDriverResultSetColumn[] getColumns() {
        return columns;
    }

    public void setColumns(FileDriverResultSetColumn[] columns) {
        this.columns = columns;
    }

    /**
     * @return the lstTables
     */
    public TreeMap<String, FileDriverResultSetTable> getLstTables() {
        return lstTables;
    }

    /**
     * @param lstTables
     *            the lstTables to set
     */
    public void setLstTables(TreeMap<String, FileDriverResultSetTable> lstTables) {
        this.lstTables = lstTables;
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getColumnCount()
     */
    @Override
    public int getColumnCount() throws SQLException {
        return this.columns.length;
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getCatalogName(int)
     */
    @Override
    public String getCatalogName(int column) throws SQLException {
        return "";
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getColumnLabel(int)
     */
    @Override
    public String getColumnLabel(int column) throws SQLException {
        // Column numbers are 1-based, so column 1 reads columns[0]. A null array or null entry
        // raises a NullPointerException, which is reported as a SQLException.
        try {
            FileDriverResultSetColumn fdrsc = columns[column - 1];
            return fdrsc.getLabel();
        } catch (NullPointerException e) {
            throw new SQLException(Messages.getString("FileDriverResultSetMetaData.3")); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) throws SQLException {
        try {
            FileDriverResultSetColumn fdrsc = columns[column - 1];
            return fdrsc.getName();
        } catch (NullPointerException e) {
            throw new SQLException(Messages.getString("FileDriverResultSetMetaData.4")); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getSchemaName(int)
     */
    @Override
    public String getSchemaName(int column) throws SQLException {
        return "";
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getPrecision(int)
     */
    @Override
    public int getPrecision(int column) throws SQLException {
        try {
            FileDriverResultSetColumn fdrsc = columns[column - 1];
            return fdrsc.getPrecision();
        } catch (NullPointerException e) {
            throw new SQLException(Messages.getString("FileDriverResultSetMetaData.6")); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getScale(int)
     */
    @Override
    public int getScale(int column) throws SQLException {
        try {
            FileDriverResultSetColumn fdrsc = columns[column - 1];
            return fdrsc.getScale();
        } catch (NullPointerException e) {
            throw new SQLException(Messages.getString("FileDriverResultSetMetaData.7")); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getTableName(int)
     */
    @Override
    public String getTableName(int column) throws SQLException {
        // Takes the entry with the smallest key in the map's sort order; the column argument does
        // not pick a table, so every column reports the same table name.
        if (lstTables != null) {
            FileDriverResultSetTable fdrst = lstTables.get(lstTables.firstKey());
            return fdrst.getTableName();
        } else {
            throw new SQLException(Messages.getString("FileDriverResultSetMetaData.8")); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getColumnType(int)
     */
    @Override
    public int getColumnType(int column) throws SQLException {
        try {
            FileDriverResultSetColumn fdrsc = columns[column - 1];
            return fdrsc.getType();
        } catch (NullPointerException e) {
            throw new SQLException(Messages.getString("FileDriverResultSetMetaData.9")); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torrimex.jdbc.driver.file.resultset.AbstractResultSetMetaData#getColumnTypeName(int)
     */
    @Override
    public String getColumnTypeName(int column) throws SQLException {
        // Delegates to the column's getTypeName, so the result is a Java class name such as
        // java.lang.Integer. An unsupported type code comes back as that method's SQLException.
        try {
            FileDriverResultSetColumn fdrsc = columns[column - 1];
            return fdrsc.getTypeName();
        } catch (NullPointerException e) {
            throw new SQLException(Messages.getString("FileDriverResultSetMetaData.10")); //$NON-NLS-1$
        }
    }

}
