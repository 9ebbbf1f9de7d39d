/*
 * Answers JDBC metadata calls by querying a BigQuery client and filtering the results itself. The
 * catalog argument resolves to a project ID, falling back to the client's default project. Schema
 * listings walk the datasets of that project, table listings also walk each dataset's tables, and
 * column listings go on into each table's top-level fields, applying JDBC name patterns at every
 * level on the client side. Each row is built by opening it and then adding fields by column name.
 * A BigQueryException raised while listing schemas, tables or columns is rethrown as an
 * SQLException with a localized message, so callers only see JDBC errors.
 */
package com.torrimex.jdbc.bigquery;

import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryException;
import com.google.cloud.bigquery.Dataset;
import com.google.cloud.bigquery.DatasetId;
import com.google.cloud.bigquery.Field;
import com.google.cloud.bigquery.RangePartitioning;
import com.google.cloud.bigquery.Schema;
import com.google.cloud.bigquery.StandardTableDefinition;
import com.google.cloud.bigquery.Table;
import com.google.cloud.bigquery.TableDefinition;
import com.google.cloud.bigquery.TimePartitioning;
import com.torrimex.jdbc.bigquery.metadata.MetadataBigQueryTableResultSetImpl;
import com.torrimex.jdbc.bigquery.metadata.MetadataBigQueryTableResultSetImpl.MetadataGoogleBigQueryPartitionColumnName;
import com.torrimex.udriver.jdbc.DatabaseMetadataImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataCatalogResultSetImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataColumnResultSetImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataSchemaResultSetImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataTableResultSetImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataTableTypeResultSet;

import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Metadata of a BigQuery project: the project is the catalog, its datasets are the schemas, and
 * the tables carry their partitioning in the GBQ_* columns.
 */
public class BigQueryDatabaseMetadata extends DatabaseMetadataImpl {

	/**
	 * Client used for every listing call; its options also supply the default project.
	 */
	private final BigQuery bigquery;

	public BigQueryDatabaseMetadata(final Driver driver, final BigQueryConnection connection, final BigQuery bigquery) {
		super(driver, connection);
		this.bigquery = bigquery;
	}

	/**
	 * A null or empty catalog falls back to the client's project, so callers that pass no catalog
	 * still see data; any other value is used unchanged as a project ID, with no pattern matching,
	 * so "%" is looked up as a literal project name.
	 */
	private String getProject(final String catalog) {
		return catalog == null || catalog.isEmpty() ? bigquery.getOptions().getProjectId() : catalog;
	}

	/**
	 * A JDBC name pattern ("%" and "_") as a regular expression; null matches every name.
	 */
	private static boolean matches(final String pattern, final String name) {
		if (pattern == null) {
			return true;
		}
		// Every character other than the two wildcards is quoted so regex symbols in names, such
		// as "." or "$", match only themselves; e.g. "sales_%" becomes quoted "sales", then ".",
		// then ".*", which matches "sales_eu" and "salesX" but not "sales".
		final StringBuilder regex = new StringBuilder();
		for (final char c : pattern.toCharArray()) {
			if (c == '%') {
				regex.append(".*"); //$NON-NLS-1$
			} else if (c == '_') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		// Pattern.matches needs the whole name to match, not just a substring, and case counts, so
		// "Sales%" does not match "sales_eu".
		return Pattern.matches(regex.toString(), name);
	}

	/**
	 * Pages through all datasets of the project with iterateAll and keeps, in listing order, the
	 * IDs whose name matches schemaPattern; a null pattern keeps them all.
	 */
	private List<String> getDatasets(final String project, final String schemaPattern) {
		final List<String> datasets = new ArrayList<String>();
		for (final Dataset dataset : bigquery.listDatasets(project).iterateAll()) {
			if (matches(schemaPattern, dataset.getDatasetId().getDataset())) {
				datasets.add(dataset.getDatasetId().getDataset());
			}
		}
		return datasets;
	}

	@Override
	public ResultSet getCatalogs() throws SQLException {
		// Reports a single row, the client's default project, even though the other listings
		// accept any project as the catalog.
		final MetadataCatalogResultSetImpl res = new MetadataCatalogResultSetImpl();
		res.newRow();
		res.addField(bigquery.getOptions().getProjectId(), MetadataCatalogResultSetImpl.MetadataColumnName.TABLE_CAT.name());
		return res;
	}

	@Override
	public ResultSet getSchemas() throws SQLException {
		// Null catalog and null pattern select every dataset of the default project.
		return getSchemas(null, null);
	}

	@Override
	public ResultSet getSchemas(final String catalog, final String schemaPattern) throws SQLException {
		final MetadataSchemaResultSetImpl res = new MetadataSchemaResultSetImpl();
		try {
			final String project = getProject(catalog);
			for (final String dataset : getDatasets(project, schemaPattern)) {
				res.newRow();
				res.addField(dataset, MetadataSchemaResultSetImpl.MetadataColumnName.TABLE_SCHEM.name());
				res.addField(project, MetadataSchemaResultSetImpl.MetadataColumnName.TABLE_CAT.name());
			}
		} catch (final BigQueryException e) {
			// Paging calls can fail with the unchecked BigQueryException; wrapping it keeps the
			// cause, while the message text comes from the bundle.
			throw new SQLException(Messages.getString("BigQueryDatabaseMetadata.0"), e); //$NON-NLS-1$
		}
		return res;
	}

	@Override
	public ResultSet getTableTypes() throws SQLException {
		final MetadataTableTypeResultSet res = new MetadataTableTypeResultSet();
		// One row per constant of the client's TableDefinition.Type enum, spelled with name(),
		// which is the same spelling getTables writes to TABLE_TYPE and compares the types filter
		// against.
		for (final TableDefinition.Type type : TableDefinition.Type.values()) {
			res.newRow();
			res.addField(type.name(), MetadataTableTypeResultSet.MetadataColumnName.TABLE_TYPE.name());
		}
		return res;
	}

	@Override
	public ResultSet getTables(final String catalog, final String schemaPattern, final String tableNamePattern, final String[] types)
			throws SQLException {
		final MetadataBigQueryTableResultSetImpl res = new MetadataBigQueryTableResultSetImpl();
		try {
			final String project = getProject(catalog);
			for (final String dataset : getDatasets(project, schemaPattern)) {
				// Lists every table of each matching dataset; the name and type filters are
				// applied afterwards, in this loop.
				for (final Table table : bigquery.listTables(DatasetId.of(project, dataset)).iterateAll()) {
					final String name = table.getTableId().getTable();
					final String type = table.getDefinition().getType().name();
					// The types filter is an exact, case-sensitive comparison with the enum name;
					// null means any type, while an empty array keeps no table.
					if (!matches(tableNamePattern, name) || types != null && !List.of(types).contains(type)) {
						continue;
					}
					res.newRow();
					res.addField(project, MetadataTableResultSetImpl.MetadataColumnName.TABLE_CAT.name());
					res.addField(dataset, MetadataTableResultSetImpl.MetadataColumnName.TABLE_SCHEM.name());
					res.addField(name, MetadataTableResultSetImpl.MetadataColumnName.TABLE_NAME.name());
					res.addField(type, MetadataTableResultSetImpl.MetadataColumnName.TABLE_TYPE.name());
					res.addField(table.getDescription(), MetadataTableResultSetImpl.MetadataColumnName.REMARKS.name());
					// Only standard tables are examined for partitioning; other kinds, such as
					// views, get a row without GBQ_ fields. The instanceof test also protects the
					// next assignment, whose generic getDefinition() casts implicitly.
					if (table.getDefinition() instanceof StandardTableDefinition) {
						final StandardTableDefinition definition = table.getDefinition();
						final TimePartitioning time = definition.getTimePartitioning();
						final RangePartitioning range = definition.getRangePartitioning();
						// Time partitioning is checked first, so a definition with both kinds is
						// reported as TIME only; with neither kind, no partition field is added.
						if (time != null) {
							res.addField("TIME", MetadataGoogleBigQueryPartitionColumnName.GBQ_PARTITION_TYPE.name()); //$NON-NLS-1$
							res.addField(time.getField(), MetadataGoogleBigQueryPartitionColumnName.GBQ_PARTITION_COLUMN_NAME.name());
							res.addField(time.getType().name(), MetadataGoogleBigQueryPartitionColumnName.GBQ_TIME_PARTITION_TYPE.name());
						} else if (range != null) {
							res.addField("RANGE", MetadataGoogleBigQueryPartitionColumnName.GBQ_PARTITION_TYPE.name()); //$NON-NLS-1$
							res.addField(range.getField(), MetadataGoogleBigQueryPartitionColumnName.GBQ_PARTITION_COLUMN_NAME.name());
							// Start, end and interval are copied as the client returns them,
							// describing the integer range that the partition column is split
							// over.
							res.addField(range.getRange().getStart(), MetadataGoogleBigQueryPartitionColumnName.GBQ_RANGE_PARTITION_MIN.name());
							res.addField(range.getRange().getEnd(), MetadataGoogleBigQueryPartitionColumnName.GBQ_RANGE_PARTITION_MAX.name());
							res.addField(range.getRange().getInterval(),
									MetadataGoogleBigQueryPartitionColumnName.GBQ_RANGE_PARTITION_INTERVAL.name());
						}
					}
				}
			}
		} catch (final BigQueryException e) {
			throw new SQLException(Messages.getString("BigQueryDatabaseMetadata.1"), e); //$NON-NLS-1$
		}
		return res;
	}

	@Override
	public ResultSet getColumns(final String catalog, final String schemaPattern, final String tableNamePattern,
			final String columnNamePattern) throws SQLException {
		final MetadataColumnResultSetImpl res = new MetadataColumnResultSetImpl();
		try {
			final String project = getProject(catalog);
			for (final String dataset : getDatasets(project, schemaPattern)) {
				for (final Table listed : bigquery.listTables(DatasetId.of(project, dataset)).iterateAll()) {
					if (!matches(tableNamePattern, listed.getTableId().getTable())) {
						continue;
					}
					// The schema is read from a fresh getTable call by ID rather than from the
					// listed entry, one extra call per table whose name matches; a null result or
					// a definition without a schema skips the table.
					final Table table = bigquery.getTable(listed.getTableId());
					final Schema schema = table == null ? null : table.getDefinition().getSchema();
					if (schema == null) {
						continue;
					}
					// Positions are 1-based and count every top-level field in schema order,
					// including those the column pattern skips, so ORDINAL_POSITION stays the
					// field's place in the table: for fields id, name, amount and the pattern
					// "amount", the single row gets 3. Subfields of nested records are not listed.
					int position = 1;
					for (final Field field : schema.getFields()) {
						if (!matches(columnNamePattern, field.getName())) {
							position++;
							continue;
						}
						// Only REQUIRED counts as not null; NULLABLE, REPEATED and an unset mode
						// are all reported as nullable.
						final boolean nullable = field.getMode() == null || field.getMode() != Field.Mode.REQUIRED;
						res.newRow();
						res.addField(project, MetadataColumnResultSetImpl.MetadataColumnName.TABLE_CAT.name());
						res.addField(dataset, MetadataColumnResultSetImpl.MetadataColumnName.TABLE_SCHEM.name());
						res.addField(listed.getTableId().getTable(), MetadataColumnResultSetImpl.MetadataColumnName.TABLE_NAME.name());
						res.addField(field.getName(), MetadataColumnResultSetImpl.MetadataColumnName.COLUMN_NAME.name());
						res.addField(BigQueryPreparedStatement.getColumnType(field), MetadataColumnResultSetImpl.MetadataColumnName.DATA_TYPE.name());
						res.addField(field.getType().getStandardType().name(), MetadataColumnResultSetImpl.MetadataColumnName.TYPE_NAME.name());
						// Size is the precision when it is set, otherwise the maximum length; when
						// both are null, COLUMN_SIZE is null as well.
						res.addField(field.getPrecision() != null ? field.getPrecision() : field.getMaxLength(),
								MetadataColumnResultSetImpl.MetadataColumnName.COLUMN_SIZE.name());
						res.addField(field.getScale(), MetadataColumnResultSetImpl.MetadataColumnName.DECIMAL_DIGITS.name());
						res.addField(nullable ? DatabaseMetaData.columnNullable : DatabaseMetaData.columnNoNulls,
								MetadataColumnResultSetImpl.MetadataColumnName.NULLABLE.name());
						res.addField(nullable ? "YES" : "NO", MetadataColumnResultSetImpl.MetadataColumnName.IS_NULLABLE.name()); //$NON-NLS-1$ //$NON-NLS-2$
						res.addField(field.getDescription(), MetadataColumnResultSetImpl.MetadataColumnName.REMARKS.name());
						// Post-increment writes the current position and then advances it for the
						// next field.
						res.addField(position++, MetadataColumnResultSetImpl.MetadataColumnName.ORDINAL_POSITION.name());
					}
				}
			}
		} catch (final BigQueryException e) {
			throw new SQLException(Messages.getString("BigQueryDatabaseMetadata.2"), e); //$NON-NLS-1$
		}
		return res;
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		return "Google BigQuery"; //$NON-NLS-1$
	}

	@Override
	public String getDriverName() throws SQLException {
		return "BigQuery Driver"; //$NON-NLS-1$
	}

	@Override
	public String getCatalogTerm() throws SQLException {
		// Names follow the mapping this class uses: catalogs are projects and schemas are
		// datasets.
		return "project"; //$NON-NLS-1$
	}

	@Override
	public String getSchemaTerm() throws SQLException {
		return "dataset"; //$NON-NLS-1$
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException {
		// BigQuery SQL quotes identifiers with backticks, not double quotes, e.g.
		// `my-project.sales.orders`.
		return "`"; //$NON-NLS-1$
	}

}
