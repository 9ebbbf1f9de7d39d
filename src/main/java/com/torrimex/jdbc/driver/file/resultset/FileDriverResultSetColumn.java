/*
 * Holds the description of one result-set column: its name and label, the SQL type codes, display
 * size, precision and scale, an expression with its map of metadata columns, and a link back to
 * the owning metadata object. FileDriverResultSetMetaData keeps these objects in an array and
 * answers its 1-based JDBC calls by reading these fields, so getColumnType returns type and
 * getColumnTypeName delegates to getTypeName. The setters store values as given, except setName
 * and setLabel, which strip one pair of surrounding double quotes.
 */
package com.torrimex.jdbc.driver.file.resultset;

import com.torrimex.jdbc.driver.file.fileMetadata.IMetadataColumn;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.TreeMap;

public class FileDriverResultSetColumn {

    /**
     * @return the father
     */
    public FileDriverResultSetMetaData getFather() {
        return father;
    }

    /**
     * @param father
     *            the father to set
     */
    public void setFather(FileDriverResultSetMetaData father) {
        this.father = father;
    }

    /**
     * @return the lstExpressionColumns
     */
    public TreeMap<String, IMetadataColumn> getLstExpressionColumns() {
        return lstExpressionColumns;
    }

    /**
     * @param lstExpressionColumns
     *            the lstExpressionColumns to set
     */
    public void setLstExpressionColumns(TreeMap<String, IMetadataColumn> lstExpressionColumns) {
        this.lstExpressionColumns = lstExpressionColumns;
    }

    /**
     * @return the sqlType
     */
    public int getSqlType() {
        return sqlType;
    }

    /**
     * @param sqlType
     *            the sqlType to set
     */
    public void setSqlType(int sqlType) {
        this.sqlType = sqlType;
    }

    /**
     * Back reference to the metadata object that owns this column, set through setFather; null
     * until then.
     */
    FileDriverResultSetMetaData father = null;

    /**
     * @return the colNum
     */
    public int getColNum() {
        return colNum;
    }

    /**
     * @return the expression
     */
    public String getExpression() {
        return expression;
    }

    /**
     * @param expression
     *            the expression to set
     */
    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    /**
     * Expression columns keyed by string and held in sorted key order; null until
     * setLstExpressionColumns is called.
     */
    TreeMap<String, IMetadataColumn> lstExpressionColumns = null;
    int colNum;

    String name;
    String label;
    String className;
    String expression;
    /**
     * Kept apart from type: getTypeName and the metadata's getColumnType read type, so changing
     * this field alone does not change the reported type.
     */
    int sqlType;

    /**
     * Maps the JDBC type code in type (not sqlType) to the fully qualified Java class name of its
     * values. Several codes share a class. CHAR, VARCHAR and LONGVARCHAR give java.lang.String,
     * DECIMAL and NUMERIC give java.math.BigDecimal, and FLOAT and DOUBLE give java.lang.Double.
     * DATE gives java.sql.Timestamp rather than java.sql.Date. For example, type = Types.SMALLINT
     * returns java.lang.Short.
     */
    public String getTypeName() throws SQLException {
        String ret = null;
        try {
            switch (type) {
                case java.sql.Types.BIGINT:
                    ret = Long.class.getName();
                    break;

                case java.sql.Types.BIT:
                    ret = Boolean.class.getName();
                    break;

                case java.sql.Types.TINYINT:
                    ret = Byte.class.getName();
                    break;

                case java.sql.Types.CHAR:
                    ret = String.class.getName();
                    break;

                case java.sql.Types.DECIMAL:
                    ret = BigDecimal.class.getName();
                    break;

                case java.sql.Types.INTEGER:
                    ret = Integer.class.getName();
                    break;

                case java.sql.Types.NUMERIC:
                    ret = BigDecimal.class.getName();
                    break;

                case java.sql.Types.SMALLINT:
                    ret = Short.class.getName();
                    break;

                case java.sql.Types.TIMESTAMP:
                    ret = Timestamp.class.getName();
                    break;

                case java.sql.Types.VARCHAR:
                    ret = String.class.getName();
                    break;

                case java.sql.Types.LONGVARCHAR:
                    ret = String.class.getName();
                    break;

                case java.sql.Types.DOUBLE:
                    ret = Double.class.getName();
                    break;

                case java.sql.Types.FLOAT:
                    ret = Double.class.getName();
                    break;

                case java.sql.Types.REAL:
                    ret = Float.class.getName();
                    break;

                case java.sql.Types.DATE:
                    ret = Timestamp.class.getName();
                    break;

                case java.sql.Types.TIME:
                    ret = Time.class.getName();
                    break;

                // Any code not listed above, such as Types.BLOB, ends up here. The catch below
                // wraps this exception, so the caller sees a SQLException built from message key
                // FileDriverResultSetColumn.1, with this exception as its cause.
                default:
                    throw new SQLException(Messages.getString("FileDriverResultSetColumn.0") + type);
            }
        } catch (Exception e) {

            throw new SQLException(Messages.getString("FileDriverResultSetColumn.1") + type, e);
        }
        return ret;
    }

    public String getName() {
        return name;
    }

    /**
     * Removes exactly one pair of enclosing double quotes, so a quoted "AMOUNT" is stored as
     * AMOUNT. An unquoted AMOUNT, or one with only an opening quote, is stored unchanged. Null is
     * stored as null, and quotes inside the name are kept.
     */
    public void setName(String name) {
        if (name != null && name.startsWith("\"") && name.endsWith("\"")) {
            this.name = name.substring(1, name.length() - 1);
        } else {
            this.name = name;
        }
    }

    public String getLabel() {
        return label;
    }

    /**
     * Uses the same quote stripping as setName, applied to the label that getColumnLabel reports.
     */
    public void setLabel(String label) {
        if (label != null && label.startsWith("\"") && label.endsWith("\"")) {
            this.label = label.substring(1, label.length() - 1);
        } else {
            this.label = label;
        }
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    int type;

    int displaySize;

    int precision;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(int displaySize) {
        this.displaySize = displaySize;
    }

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    /**
     * Defaults to 0, so a column whose scale is never set reports zero decimal places.
     */
    int scale = 0;

}
