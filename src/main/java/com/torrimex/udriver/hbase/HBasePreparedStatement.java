package com.torrimex.udriver.hbase;

import com.torrimex.udriver.hbase.sql.parser.VerySimpleSqlParser;
import com.torrimex.udriver.jdbc.PreparedStatementImpl;
import com.torrimex.udriver.jdbc.ResultSetMetaDataImpl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Admin;
import org.apache.hadoop.hbase.client.ColumnFamilyDescriptor;
import org.apache.hadoop.hbase.client.Scan;

/**
 * Query on an HBase table: <code>select row_key, family:qualifier [alias], ... from [namespace.]table
 * [where row_key = 'k' | row_key like 'prefix%' | row_key &gt;= 'a' and row_key &lt; 'b']</code>.
 * <p>
 * A column is named family:qualifier, or by its qualifier alone when the table has one family;
 * row_key is the row key. With <code>from scan_table inner join data_table on ...</code> the row
 * keys come from scanning the first table and the values from the second. Values are the stored
 * bytes, read as text by getString and getObject.
 */
public class HBasePreparedStatement extends PreparedStatementImpl {

	/**
	 * A table of the query and the columns read from it, in the order of the select list.
	 */
	public static class TableDescriptor {

		/**
		 * A selected column: the row key, or a cell of a family. dataType says how getObject reads
		 * its bytes (string, longstring, integer, long, double, decimal, short, other: the bytes).
		 */
		public static class ColumnInfo {
			public String name;
			public String alias;
			public byte[] family;
			public byte[] qualifier;
			public boolean rowKey;
			public String dataType = "string"; //$NON-NLS-1$
		}

		public TableName tableName;
		public String alias;
		public List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
	}

	private static final String ROW_KEY = "row_key"; //$NON-NLS-1$
	private static final Pattern ROW_KEY_CONDITION = Pattern
			.compile("(?i)\\s*row_key\\s*(=|>=|<=|>|<|like)\\s*'((?:[^']|'')*)'\\s*"); //$NON-NLS-1$

	private final HBaseConnection connection;
	private String query;
	private HBaseResultSet resultSet;

	public HBasePreparedStatement(final HBaseConnection connection) {
		this.connection = connection;
	}

	public HBasePreparedStatement(final HBaseConnection connection, final String query) {
		this.connection = connection;
		this.query = query;
	}

	private TableDescriptor describe(final VerySimpleSqlParser.Table table) {
		final TableDescriptor descriptor = new TableDescriptor();
		descriptor.tableName = table.getNamespace() == null ? TableName.valueOf(table.getName())
				: TableName.valueOf(table.getNamespace(), table.getName());
		descriptor.alias = table.getAlias();
		return descriptor;
	}

	/**
	 * Builds the scan of the row key conditions of the where clause.
	 */
	private Scan buildScan(final VerySimpleSqlParser.Sql sql) throws SQLException {
		final Scan scan = new Scan();
		for (final VerySimpleSqlParser.Clause clause : sql.getWhere().getClauses()) {
			for (final String condition : clause.getExpression().split("(?i)\\s+and\\s+")) { //$NON-NLS-1$
				final Matcher matcher = ROW_KEY_CONDITION.matcher(condition);
				if (!matcher.matches()) {
					throw new SQLException(Messages.getString("HBasePreparedStatement.0") + condition); //$NON-NLS-1$
				}
				final String value = matcher.group(2).replace("''", "'"); //$NON-NLS-1$ //$NON-NLS-2$
				final byte[] key = value.getBytes(StandardCharsets.UTF_8);
				switch (matcher.group(1).toLowerCase()) {
				case "=": //$NON-NLS-1$
					scan.withStartRow(key, true).withStopRow(key, true);
					break;
				case ">=": //$NON-NLS-1$
					scan.withStartRow(key, true);
					break;
				case ">": //$NON-NLS-1$
					scan.withStartRow(key, false);
					break;
				case "<=": //$NON-NLS-1$
					scan.withStopRow(key, true);
					break;
				case "<": //$NON-NLS-1$
					scan.withStopRow(key, false);
					break;
				default:
					if (!value.endsWith("%") || value.indexOf('%') != value.length() - 1 || value.indexOf('_') > -1) { //$NON-NLS-1$
						throw new SQLException(Messages.getString("HBasePreparedStatement.0") + condition); //$NON-NLS-1$
					}
					scan.setRowPrefixFilter(value.substring(0, value.length() - 1).getBytes(StandardCharsets.UTF_8));
				}
			}
		}
		return scan;
	}

	private ColumnFamilyDescriptor[] getFamilies(final TableName tableName) throws SQLException {
		try (Admin admin = this.connection.getHbaseConnection().getAdmin()) {
			return admin.getDescriptor(tableName).getColumnFamilies();
		} catch (final IOException e) {
			throw new SQLException(Messages.getString("HBasePreparedStatement.1") + tableName, e); //$NON-NLS-1$
		}
	}

	@Override
	public ResultSet executeQuery(final String sql) throws SQLException {
		this.query = sql;
		final VerySimpleSqlParser.Sql parsed = new VerySimpleSqlParser().parse(sql);
		final VerySimpleSqlParser.Table from = parsed.getFrom().getTable().get(0);
		final TableDescriptor scanTable = describe(from);
		final TableDescriptor dataTable = from.join != null ? describe(from.join.right) : scanTable;

		final HBaseResultSet rs = new HBaseResultSet();
		final List<ResultSetMetaDataImpl.ColumnMetadata> metadata = new ArrayList<ResultSetMetaDataImpl.ColumnMetadata>();
		ColumnFamilyDescriptor[] families = null;
		for (final VerySimpleSqlParser.Column column : parsed.getSelect().getColumns()) {
			final TableDescriptor.ColumnInfo info = new TableDescriptor.ColumnInfo();
			info.name = column.getName();
			info.alias = column.getAlias();
			if (ROW_KEY.equalsIgnoreCase(info.name)) {
				info.rowKey = true;
				rs.addRowKey();
			} else {
				final int index = info.name.indexOf(':');
				if (index > -1) {
					info.family = info.name.substring(0, index).getBytes(StandardCharsets.UTF_8);
					info.qualifier = info.name.substring(index + 1).getBytes(StandardCharsets.UTF_8);
				} else {
					if (families == null) {
						families = getFamilies(dataTable.tableName);
					}
					if (families.length != 1) {
						throw new SQLException(Messages.getString("HBasePreparedStatement.2") + info.name); //$NON-NLS-1$
					}
					info.family = families[0].getName();
					info.qualifier = info.name.getBytes(StandardCharsets.UTF_8);
				}
				rs.addColumn(info.family, info.qualifier);
			}
			dataTable.columns.add(info);

			final ResultSetMetaDataImpl.ColumnMetadata cm = new ResultSetMetaDataImpl.ColumnMetadata();
			cm.columnName = info.name;
			cm.columnLabel = info.alias != null ? info.alias : info.name;
			cm.columnType = Types.VARCHAR;
			cm.columnClassName = String.class.getName();
			cm.tableName = dataTable.tableName.getNameAsString();
			cm.schemaName = dataTable.tableName.getNamespaceAsString();
			cm.isNullable = java.sql.ResultSetMetaData.columnNullable;
			metadata.add(cm);
		}
		rs.setMetadata(new ResultSetMetaDataImpl(metadata));
		rs.setStatement(this);
		rs.setQueryResult(this.connection, buildScan(parsed), scanTable, dataTable, null);
		if (this.resultSet != null) {
			this.resultSet.close();
		}
		this.resultSet = rs;
		return rs;
	}

	@Override
	public boolean execute(final String sql) throws SQLException {
		executeQuery(sql);
		return true;
	}

	@Override
	public boolean execute() throws SQLException {
		return execute(this.query);
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return this.resultSet;
	}

	@Override
	public Connection getConnection() throws SQLException {
		return this.connection;
	}

	@Override
	public void close() throws SQLException {
		if (this.resultSet != null) {
			this.resultSet.close();
			this.resultSet = null;
		}
		super.close();
	}

}
