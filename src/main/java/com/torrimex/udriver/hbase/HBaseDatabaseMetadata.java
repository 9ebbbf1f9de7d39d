/*
 * Answers JDBC metadata calls by querying the HBase cluster behind the HBaseConnection, opening a
 * short-lived Admin or Table for each call and closing it before returning. getTables and
 * getSchemas list enabled tables and namespaces, reading a JDBC "%" as the regex "(.*)".
 * getColumns samples rows with a PageFilter and merges the qualifiers it sees into
 * ReverseFamilyInfo and ReverseColumnInfo entries before emitting rows. HBase IOExceptions come
 * back as SQLException with a message looked up in Messages.
 */
package com.torrimex.udriver.hbase;

import com.torrimex.udriver.jdbc.DatabaseMetadataImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataCatalogResultSetImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataColumnResultSetImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataSchemaResultSetImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataTableResultSetImpl;
import com.torrimex.udriver.jdbc.metadata.MetadataTableTypeResultSet;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.hadoop.hbase.HColumnDescriptor;
import org.apache.hadoop.hbase.HTableDescriptor;
import org.apache.hadoop.hbase.NamespaceDescriptor;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.TableNotFoundException;
import org.apache.hadoop.hbase.client.Admin;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.PageFilter;

/**
 * Simple implementation of the {@link java.sql.DatabaseMetaData} to read
 * metadata from HBase.
 *
 * There are no catalogs; HBase namespaces are exposed as schemas. The columns
 * of a table are the row key, then for each family the columns found in a
 * sample of the table's rows.
 */
public class HBaseDatabaseMetadata extends DatabaseMetadataImpl {

  /**
   * Default constructor, taking the associated {@link Driver} of this metadata
   * object, and the {@link Connection} to read the metadata from
   *
   * @param driver the associated {@link Driver}
   * @param connection the {@link Connection} to read the metadata from
   */
  public HBaseDatabaseMetadata(final Driver driver, final Connection connection) {
    super(driver, connection);
  }

  @Override
  public ResultSet getTables(final String catalogName, final String schemaName, final String filter,
      final String[] typesFilter) throws SQLException {
    final MetadataTableResultSetImpl res = new MetadataTableResultSetImpl();

    // The connection passed to the constructor must be an HBaseConnection, or this cast throws
    // ClassCastException. The same holds in every method below that reaches HBase.
    try (Admin admin = ((HBaseConnection) this.getConnection()).getHbaseConnection().getAdmin()) {
      final HTableDescriptor[] tableNames = admin
          .listTableDescriptorsByNamespace(schemaName);

      // schemaName was passed to HBase as an exact namespace, not a pattern. Disabled tables are
      // skipped. Only "%" in filter is translated and the rest stays a Java regex, so "cust%"
      // becomes "cust(.*)" and matches the qualifier customers.
      for (final HTableDescriptor tableName : tableNames) {
        if (!admin
            .isTableDisabled(tableName.getTableName())) {
          if ((filter == null || tableName.getTableName().getQualifierAsString().matches(filter.replace("%", "(.*)")))) {
            res.newRow();
            // TABLE_NAME holds the bare qualifier and TABLE_SCHEM the namespace, so the table
            // ns:orders yields orders and ns.
            res.addField(new String(tableName.getTableName().getQualifier()), "TABLE_NAME");
            res.addField(new String(tableName.getTableName().getNamespace()), "TABLE_SCHEM");
          }
        }
      }

    } catch (final IOException e) {
      throw new SQLException(Messages.getString("HBaseDatabaseMetadata.0"), e); //$NON-NLS-1$
    }

    return res;
  }

  @Override
  public ResultSet getSchemas() throws SQLException {
    // A null catalog and a null pattern list every namespace.
    return this.getSchemas(null, null);
  }

  @Override
  public ResultSet getCatalogs() throws SQLException {
    // NO CATALOG IN HBASE...
    return new MetadataCatalogResultSetImpl();
  }

  /**
   * Per-family accumulator. The LinkedHashMap keeps columns in first-seen order, which becomes
   * their ORDINAL_POSITION order, and isMob stays false when it can't be read.
   */
  private class ReverseFamilyInfo {
    String                        family;
    Map<String, ReverseColumnInfo> columns = new LinkedHashMap<String, ReverseColumnInfo>();
    public boolean isMob;
  }

  /**
   * One inferred column. Equality and hashCode both rest on the column name and the owning
   * metadata instance, so entries from two metadata objects never compare equal.
   */
  private class ReverseColumnInfo {
    String column;
    boolean isKey;

    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + this.getEnclosingInstance().hashCode();
      result = prime * result + Objects.hash(this.column);
      return result;
    }

    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (this.getClass() != obj.getClass()) {
        return false;
      }
      final ReverseColumnInfo other = (ReverseColumnInfo) obj;
      if (!this.getEnclosingInstance().equals(other.getEnclosingInstance())) {
        return false;
      }
      return Objects.equals(this.column, other.column);
    }

    private HBaseDatabaseMetadata getEnclosingInstance() {
      return HBaseDatabaseMetadata.this;
    }

  }

  /**
   * schemaPattern and tableNamePattern are used as the exact namespace and table name. A null
   * schema is refused before any HBase call, and a missing table surfaces as
   * TableNotFoundException from getTableDescriptor.
   */
  @Override
  public ResultSet getColumns(final String catalog, final String schemaPattern, final String tableNamePattern,
      final String columnNamePattern) throws SQLException {
    final MetadataColumnResultSetImpl res = new MetadataColumnResultSetImpl();
    res.addColumn("HBASE_FAMILY_NAME", Types.VARCHAR);
    res.addColumn("HBASE_IS_MOB_ENABLED", Types.INTEGER);
    res.addColumn("HBASE_IS_ROW_KEY", Types.INTEGER);
    if (schemaPattern == null) {
      throw new SQLException(Messages.getString("HBaseDatabaseMetadata.1")); //$NON-NLS-1$
    }

    try {
      final org.apache.hadoop.hbase.client.Connection conn = ((HBaseConnection) this.getConnection())
          .getHbaseConnection();
      final HTableDescriptor desc;
      try (Admin admin = conn.getAdmin()) {
        desc = admin
            .getTableDescriptor(TableName.valueOf(schemaPattern.getBytes(), tableNamePattern.getBytes()));
      }

      try (Table table = ((HBaseConnection) this.getConnection()).getHbaseConnection().getTable(desc.getTableName())) {
        final Scan scan = new Scan();
        // PageFilter applies its cap per region. The cap is the connection's limit, 100 unless the
        // URL sets it, so a table spread over several regions can yield more sample rows.
        scan.setFilter(new PageFilter(((HBaseConnection) this.getConnection()).getTableRowAnalyzeLimit()));
        final ResultScanner scanner = table.getScanner(scan);

        final Map<String, ReverseFamilyInfo> allColumnsFound = new LinkedHashMap<String, ReverseFamilyInfo>();

        ReverseFamilyInfo rfi;
        ReverseColumnInfo rci;

        // ROW KEY
        rfi = new ReverseFamilyInfo();
        rci = new ReverseColumnInfo();
        rci.column = "row_key";
        rci.isKey = true;

        rfi.columns.put(rci.column, rci);
        // The row key goes in first under the empty family key, so LinkedHashMap order gives it
        // ORDINAL_POSITION 1. Its family name stays null.
        allColumnsFound.put("", rfi);

        // COLUMNS
        for (final HColumnDescriptor hcd : table.getTableDescriptor().getColumnFamilies()) {
          // Every declared family is entered in descriptor order even if the sample holds none of
          // its cells. A family with no sampled qualifier emits no row.
          rfi = new ReverseFamilyInfo();
          rfi.family = hcd.getNameAsString();
          // Catching NoSuchMethodError lets an HBase client without isMobEnabled still work, and
          // isMob then keeps false.
          try {
            rfi.isMob = hcd.isMobEnabled();
          } catch (final NoSuchMethodError e) {
            // do nothing
          }
          allColumnsFound.put(hcd.getNameAsString(), rfi);
        }

        try {
        for (Result rr = scanner.next(); rr != null; rr = scanner.next()) {

          // getNoVersionMap maps each family to its qualifiers and their latest values; only the
          // keys are used here.
          final Iterator<?> it = rr.getNoVersionMap().entrySet().iterator();
          while (it.hasNext()) {
            final Map.Entry pair = (Map.Entry) it.next();
            final String family = new String((byte[]) pair.getKey(), StandardCharsets.UTF_8);
            rfi = allColumnsFound.get(family);

            // Cells of a family missing from the descriptor are ignored.
            if (rfi == null) {
              continue;
            }

            final Iterator<?> it2 = ((Map<byte[], byte[]>) pair.getValue()).entrySet().iterator();
            while (it2.hasNext()) {
              final Map.Entry pair2 = (Map.Entry) it2.next();
              final String column = new String((byte[]) pair2.getKey(), StandardCharsets.UTF_8);

              // Only the first sighting of a qualifier is stored, so order is first-seen across
              // the sample. Row 1 with cf:b and cf:d, then row 2 with cf:a and cf:b, gives b, d,
              // a.
              if (rfi.columns.get(column) == null) {
                rci = new ReverseColumnInfo();
                rci.column = column;
                rci.isKey = false;
                rfi.columns.put(rci.column, rci);
              }

            }
          }

        }
        } finally {
          // Closing in finally means a failing next() doesn't leave the scanner open. The Table
          // itself is closed by the enclosing try.
          scanner.close();
        }

        // Numbering runs across all families: row_key is 1, family f1 with a and b gives 2 and 3,
        // and f2 with x gives 4.
        int position = 1;

        for (final ReverseFamilyInfo _rfi : allColumnsFound.values()) {
          for (final ReverseColumnInfo _rci : _rfi.columns.values()) {
            res.newRow();
            // TABLE_NAME is the full name, which carries the "ns:" prefix outside the default
            // namespace. Here the namespace goes to TABLE_SCHEM.
            res.addField(table.getName().getNameAsString(),
                MetadataColumnResultSetImpl.MetadataColumnName.TABLE_NAME.name());
            res.addField(table.getName().getNamespaceAsString(),
                "TABLE_SCHEM");
            res.addField(_rci.column, MetadataColumnResultSetImpl.MetadataColumnName.COLUMN_NAME.name());
            res.addField(_rfi.family, "HBASE_FAMILY_NAME");
            res.addField(_rci.isKey ? 1 : 0, "HBASE_IS_ROW_KEY");
            res.addField(_rfi.isMob ? 1 : 0, "HBASE_IS_MOB_ENABLED");

            res.addField(position++, "ORDINAL_POSITION");
          }

        }

      }

    } catch (final TableNotFoundException e) {
      // This catch has to stay ahead of the IOException one, since TableNotFoundException extends
      // IOException and Java rejects a subtype catch placed after its supertype.
      throw new SQLException(Messages.getString("HBaseDatabaseMetadata.2"), e); //$NON-NLS-1$
    } catch (final IOException e) {
      throw new SQLException(Messages.getString("HBaseDatabaseMetadata.3"), e); //$NON-NLS-1$
    }

    return res;
  }

  @Override
  public ResultSet getSchemas(final String catalog, final String schemaPattern) throws SQLException {

    final MetadataSchemaResultSetImpl res = new MetadataSchemaResultSetImpl();
    // There are no catalogs, so a non-empty catalog gives an empty result. Otherwise each
    // namespace matching schemaPattern, with "%" read as "(.*)", becomes a row with a null
    // TABLE_CAT.
    if (catalog == null || catalog.isEmpty()) {
      try (Admin admin = ((HBaseConnection) this.getConnection()).getHbaseConnection().getAdmin()) {
        // Listing the namespaces
        final NamespaceDescriptor[] namespaceDescriptors = admin.listNamespaceDescriptors();
        for (final NamespaceDescriptor nd : namespaceDescriptors) {

          if (schemaPattern == null || (nd.getName().matches(schemaPattern.replace("%", "(.*)")))) {
            res.newRow();
            res.addField(nd.getName(), MetadataSchemaResultSetImpl.MetadataColumnName.TABLE_SCHEM.name());
            res.addField(null, MetadataSchemaResultSetImpl.MetadataColumnName.TABLE_CAT.name());
          }
        }
      } catch (final IOException e) {
        throw new SQLException(Messages.getString("HBaseDatabaseMetadata.5"), e); //$NON-NLS-1$
      }

    }
    return res;
  }

  @Override
  public ResultSet getTableTypes() throws SQLException {
    final MetadataTableTypeResultSet mt = new MetadataTableTypeResultSet();
    // Every HBase table is reported under the single type TABLE.
    mt.newRow();
    mt.addField("TABLE", "TABLE_TYPE");
    return mt;
  }

  @Override
  public String getDatabaseProductName() throws SQLException {
    return "HBase";
  }

  @Override
  public String getDatabaseProductVersion() throws SQLException {
    // Uses a fresh Admin on each call, so each call queries the cluster, and so does each call of
    // the two version-number methods below.
    try (Admin admin = ((HBaseConnection) this.getConnection()).getHbaseConnection().getAdmin()) {
      return admin.getClusterStatus()
          .getHBaseVersion();
    } catch (final IOException e) {
      throw new SQLException(e);
    }
  }

  @Override
  public String getDriverName() throws SQLException {
    return "HBase Driver";
  }

  /*
   * Returns the database major version taken from the product version, or 0
   * if it can't be read.
   */
  @Override
  public int getDatabaseMajorVersion() throws SQLException {
    // Takes the text before the first dot. Any failure, from a cluster error to a version with no
    // leading number, gives 0 instead of an exception.
    try {
      final String str = this.getDatabaseProductVersion();
      final String[] strs = str.split("\\.");
      return Integer.valueOf(strs[0]);
    } catch (final Exception e) {
      return 0;
    }

  }

  /*
   * Returns the database minor version taken from the product version, or 0
   * if it can't be read.
   */
  @Override
  public int getDatabaseMinorVersion() throws SQLException {
    // Takes the text between the first and second dots. A version with no dot fails the index and
    // gives 0, as do other errors.
    try {
      final String str = this.getDatabaseProductVersion();
      final String[] strs = str.split("\\.");
      return Integer.valueOf(strs[1]);
    } catch (final Exception e) {
      return 0;
    }

  }

  @Override
  public ResultSet getPseudoColumns(final String catalog, final String schemaPattern, final String tableNamePattern,
      final String columnNamePattern) throws SQLException {
    // Throws an unchecked exception rather than SQLException, so a caller that catches only
    // SQLException won't catch it.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean generatedKeyAlwaysReturned() throws SQLException {
    throw new UnsupportedOperationException();
  }

}
