/*
 * Turns an SQL text into a result set over one metadata file or record type. executeQuery parses
 * the text with JSqlParser and accepts only a plain SELECT over exactly one table, with no ORDER
 * BY, GROUP BY, DISTINCT or joins. It splits the table name into an optional directory and a file
 * or record name, then looks both up in the connection's MetadataServer. Each select item becomes
 * a result-set column described by createColumn, paired with the expression kept for evaluation; a
 * star expands to every column of the record type. The statement remembers only its latest result
 * set, which getResultSet returns and close closes.
 */
package com.torrimex.jdbc.driver.file;

import com.torrimex.jdbc.driver.file.fileMetadata.IMetadataColumn;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataEnreg;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFile;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataServer;
import com.torrimex.jdbc.driver.file.parser.MetadataColumnDesc;
import com.torrimex.jdbc.driver.file.parser.MetadataColumnVisitor;
import com.torrimex.jdbc.driver.file.parser.MetadataFromItemsVisitor;
import com.torrimex.jdbc.driver.file.parser.MetadataTableObject;
import com.torrimex.jdbc.driver.file.resultset.FileDriverResultSet;
import com.torrimex.jdbc.driver.file.resultset.FileDriverResultSetColumn;
import com.torrimex.jdbc.driver.file.resultset.FileDriverResultSetMetaData;
import com.torrimex.jdbc.driver.file.resultset.FileDriverResultSetTable;
import com.torrimex.jdbc.driver.file.resultset.Messages;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.parser.CCJSqlParserManager;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;
import net.sf.jsqlparser.statement.select.SelectItem;

/**
 * Statement of the file driver. A query selects from one file, or one record of a file, named as
 * in the metadata (optionally qualified with its directory path): its columns, internal columns
 * (file name, file number, content...) and expressions over them, with an optional where clause.
 * The rows are read from the file as the result set is walked.
 */
public class FileDriverStatement implements Statement {

	/**
	 * Source of the metadata; every query fails when it has none.
	 */
	private final FileDriverConnection connection;
	/**
	 * Latest result set from executeQuery; a new query replaces it here without closing the
	 * previous one.
	 */
	private FileDriverResultSet resultSet;
	private boolean closed;
	/**
	 * Stored by setFetchSize and returned by getFetchSize; nothing else here reads it.
	 */
	private int fetchSize;

	public FileDriverStatement(FileDriverConnection connection) {
		this.connection = connection;
	}

	/**
	 * Removes the double quotes around a quoted name.
	 */
	static String unquote(String name) {
		// Strips one pair of double quotes when the name both starts and ends with one, e.g.
		// "CUSTOMER" gives CUSTOMER; the length test keeps a lone quote character from counting as
		// both ends, and null or unquoted names come back unchanged.
		if (name != null && name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
			return name.substring(1, name.length() - 1);
		}
		return name;
	}

	@Override
	public ResultSet executeQuery(final String sql) throws SQLException {
		// Checked before parsing, so a connection opened without metadata refuses every query.
		if (!connection.hasMedatada()) {
			throw new SQLException(Messages.getString("FileDriverStatement.1")); //$NON-NLS-1$
		}
		net.sf.jsqlparser.statement.Statement statement;
		try {
			// A syntax error becomes an SQLException that carries the query text, with the
			// parser's exception as its cause.
			statement = new CCJSqlParserManager().parse(new StringReader(sql));
		} catch (JSQLParserException e) {
			throw new SQLException(Messages.getString("FileDriverStatement.2") + sql, e); //$NON-NLS-1$
		}
		// Only a plain SELECT body is accepted; other statements, and select bodies that are not
		// plain selects, are reported as unsupported.
		if (!(statement instanceof Select) || !(((Select) statement).getSelectBody() instanceof PlainSelect)) {
			throw new SQLFeatureNotSupportedException(Messages.getString("FileDriverStatement.3") + sql); //$NON-NLS-1$
		}
		Select select = (Select) statement;
		PlainSelect plainSelect = (PlainSelect) select.getSelectBody();
		// Ordering, grouping, DISTINCT and joins are refused before any lookup, with the same
		// message as a wrong table count.
		if (plainSelect.getOrderByElements() != null || plainSelect.getGroupByColumnReferences() != null
				|| plainSelect.getDistinct() != null || plainSelect.getJoins() != null) {
			throw new SQLFeatureNotSupportedException(Messages.getString("FileDriverStatement.4") + sql); //$NON-NLS-1$
		}
		List<MetadataTableObject> tables = new MetadataFromItemsVisitor().getTableList(select);
		// The visitor must find exactly one table; none or several are unsupported.
		if (tables.size() != 1) {
			throw new SQLFeatureNotSupportedException(Messages.getString("FileDriverStatement.4") + sql); //$NON-NLS-1$
		}
		MetadataTableObject table = tables.get(0);
		String tableName = unquote(table.getTableName());
		String directoryName = null;
		// The directory is the part of the whole name before the table name and its one-character
		// separator; e.g. data.CUSTOMER (13 characters) with table CUSTOMER (8) keeps 13 - 8 - 1 =
		// 4 characters, giving data. An unqualified name leaves directoryName null.
		if (table.getWholeTableName().length() > table.getTableName().length()) {
			directoryName = unquote(table.getWholeTableName().substring(0,
					table.getWholeTableName().length() - table.getTableName().length() - 1));
		}
		// getFile returns a holder; a null file in it means that no file or record has this name,
		// which is reported with the name as written.
		MetadataServer.MetadataFileAndEnreg fileAndEnreg = connection.getMetadataServer().getFile(directoryName, tableName);
		if (fileAndEnreg.getMetadataFile() == null) {
			throw new SQLException(Messages.getString("FileDriverStatement.5") + table.getWholeTableName()); //$NON-NLS-1$
		}
		MetadataFile file = fileAndEnreg.getMetadataFile();
		MetadataEnreg enreg = fileAndEnreg.getMetadataEnreg();

		FileDriverResultSetMetaData rsmd = new FileDriverResultSetMetaData();
		List<Expression> expressions = new ArrayList<Expression>();
		List<FileDriverResultSetColumn> columns = new ArrayList<FileDriverResultSetColumn>();
		for (SelectItem item : plainSelect.getSelectItems()) {
			// A star expands to each column of the record type in metadata order, each as a bare
			// column reference with a one-entry map of the column it reads.
			if (item instanceof AllColumns || item instanceof AllTableColumns) {
				for (IMetadataColumn col : enreg.getLstColumns()) {
					Expression expression = new Column(new Table(), col.getName());
					TreeMap<String, IMetadataColumn> used = new TreeMap<String, IMetadataColumn>();
					used.put(col.getName(), col);
					columns.add(createColumn(rsmd, columns.size(), col.getName(), col.getLabel(), expression, used));
					expressions.add(expression);
				}
			} else {
				SelectExpressionItem sei = (SelectExpressionItem) item;
				Expression expression = sei.getExpression();
				// Collects every column the expression refers to, so each resolves once to its
				// metadata column, keyed by the visitor's name for it.
				MetadataColumnVisitor visitor = new MetadataColumnVisitor();
				visitor.computeColListFromSelect(expression);
				TreeMap<String, IMetadataColumn> used = new TreeMap<String, IMetadataColumn>();
				for (Map.Entry<String, MetadataColumnDesc> entry : visitor.getLstColumns().entrySet()) {
					used.put(entry.getKey(), FileDriverResultSet.findMetadataColumn(file, enreg, unquote(entry.getValue().getColumnName())));
				}
				// A plain column is named by its unquoted column name and any other expression by
				// its SQL text, e.g. PRICE * 2; the label is the unquoted alias when one is given,
				// otherwise that name.
				String name = expression instanceof Column ? unquote(((Column) expression).getColumnName()) : expression.toString();
				String label = sei.getAlias() != null ? unquote(sei.getAlias()) : name;
				columns.add(createColumn(rsmd, columns.size(), name, label, expression, used));
				expressions.add(expression);
			}
		}
		// Column numbers follow select order, because each colNum was the list size at the moment
		// its column was added.
		rsmd.setColumns(columns.toArray(new FileDriverResultSetColumn[columns.size()]));
		TreeMap<String, FileDriverResultSetTable> lstTables = new TreeMap<String, FileDriverResultSetTable>();
		// The single table is registered under the record type's logical name, with the query's
		// alias unquoted.
		lstTables.put(enreg.getLogicalName(), new FileDriverResultSetTable(enreg.getLogicalName(), unquote(table.getAliasName()), file, enreg));
		rsmd.setLstTables(lstTables);

		// The result sets of earlier queries stay open: several queries of one statement can share
		// one read of a file (FileDriverMultiResultSet).
		resultSet = new FileDriverResultSet(this, file, enreg, rsmd, expressions, plainSelect.getWhere());
		// Replacing the field means getResultSet and close see only this latest result set.
		return resultSet;
	}

	private FileDriverResultSetColumn createColumn(FileDriverResultSetMetaData rsmd, int colNum, String name, String label,
			Expression expression, TreeMap<String, IMetadataColumn> used) throws SQLException {
		// The SQL type is worked out from the expression and the metadata columns it uses.
		int type = FileDriverResultSet.getExpressionType(expression, used);
		// For a plain column reference its metadata column is the first entry of the used map (the
		// only entry for a star expansion); a computed expression has none, so it gets a class
		// name derived from the type and zero display size, precision and scale.
		IMetadataColumn col = expression instanceof Column ? used.firstEntry().getValue() : null;
		String className = col != null ? col.getClassName() : FileDriverResultSet.getClassName(type);
		FileDriverResultSetColumn column = FileDriver.createColMetadata(rsmd, className, colNum, name, label, type,
				col != null ? col.getDisplaySize() : 0, col != null ? col.getPrecision() : 0, col != null ? col.getScale() : 0);
		column.setExpression(expression.toString());
		column.setLstExpressionColumns(used);
		return column;
	}

	@Override
	public int executeUpdate(final String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void close() throws SQLException {
		// Closes only the latest result set and clears the field, so a second close does not touch
		// it again.
		if (this.resultSet != null) {
			this.resultSet.close();
			this.resultSet = null;
		}
		this.closed = true;
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setMaxFieldSize(final int max) throws SQLException {
		// values are returned whole
	}

	@Override
	public int getMaxRows() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setMaxRows(final int max) throws SQLException {
		// every row is returned
	}

	@Override
	public void setEscapeProcessing(final boolean enable) throws SQLException {
		// the query is parsed as written
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void setQueryTimeout(final int seconds) throws SQLException {
		// a query runs as long as its files take
	}

	@Override
	public void cancel() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
		// no warnings are kept
	}

	@Override
	public void setCursorName(final String name) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean execute(final String sql) throws SQLException {
		// Always true, because executeQuery either returns a result set or throws.
		executeQuery(sql);
		return true;
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return this.resultSet;
	}

	@Override
	public int getUpdateCount() throws SQLException {
		// -1 here and false below tell callers there is no update count and no further result.
		return -1;
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		return false;
	}

	@Override
	public void setFetchDirection(final int direction) throws SQLException {
		// rows are read forward only
	}

	@Override
	public int getFetchDirection() throws SQLException {
		// Fixed to forward, whatever setFetchDirection received.
		return ResultSet.FETCH_FORWARD;
	}

	@Override
	public void setFetchSize(final int rows) throws SQLException {
		this.fetchSize = rows;
	}

	@Override
	public int getFetchSize() throws SQLException {
		return this.fetchSize;
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		return ResultSet.CONCUR_READ_ONLY;
	}

	@Override
	public int getResultSetType() throws SQLException {
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public void addBatch(final String sql) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void clearBatch() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int[] executeBatch() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Connection getConnection() throws SQLException {
		return this.connection;
	}

	@Override
	public boolean getMoreResults(final int current) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public ResultSet getGeneratedKeys() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int executeUpdate(final String sql, final int autoGeneratedKeys) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int executeUpdate(final String sql, final int[] columnIndexes) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int executeUpdate(final String sql, final String[] columnNames) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean execute(final String sql, final int autoGeneratedKeys) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean execute(final String sql, final int[] columnIndexes) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean execute(final String sql, final String[] columnNames) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		return ResultSet.CLOSE_CURSORS_AT_COMMIT;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return this.closed;
	}

	@Override
	public void setPoolable(final boolean poolable) throws SQLException {
		// not pooled
	}

	@Override
	public boolean isPoolable() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void closeOnCompletion() throws SQLException {
		// closed by the caller
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		// Only this statement can be unwrapped, when it is an instance of the requested type; any
		// other type gives an SQLException.
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw new SQLException(Messages.getString("FileDriverStatement.0") + iface.getName()); //$NON-NLS-1$
	}

	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}
}
