package com.torrimex.udriver.hbase;

import com.torrimex.udriver.jdbc.ConnectionImpl;

import java.io.IOException;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.hadoop.hbase.client.Connection;

/**
 * Simple implementation of a JDBC connection wrapping an HBase
 * {@link Connection}.
 *
 * @see HBaseDriver#connect(String, java.util.Properties)
 */
public class HBaseConnection extends ConnectionImpl {

  private Connection        connection;

  /**
   * Both stay -1 until their setters are called. This class only stores them.
   */
  long                      startTimeStamp = -1L;
  long                      stopTimeStamp  = -1L;

  Driver                    driver;

  public void setGlobalStopTimetamp(final long ts) {
    this.stopTimeStamp = ts;
  }

  public void setGlobalStartTimetamp(final long ts) {
    this.startTimeStamp = ts;
  }

  /**
   * Default constructor taking the associated {@link Driver} and the Hbase
   * connection object.
   *
   * @param driver the {@link Driver} that built this instance.
   * @param connection the wrapped Hbase connection.
   */
  public HBaseConnection(final Driver driver, final Connection connection) {
    this.connection = connection;
    this.driver = driver;

  }

  /**
   * Returns the internal Hbase connection object
   *
   * @return the wrapped Hbase connection
   */
  public Connection getHbaseConnection() {
    return this.connection;
  }

  @Override
  public DatabaseMetaData getMetaData() throws SQLException {
    return new HBaseDatabaseMetadata(this.driver, this);
  }

  /**
   * A plain statement is the prepared-statement class built without a query.
   */
  @Override
  public Statement createStatement() throws SQLException {
    return new HBasePreparedStatement(this);
  }

  @Override
  public PreparedStatement prepareStatement(final String query) throws SQLException {
    return new HBasePreparedStatement(this, query);
  }

  /**
   * HBase has no catalogs, matching the empty catalog list of the metadata.
   */
  @Override
  public String getCatalog() throws SQLException {
    return null;
  }

  /**
   * If closing the HBase connection throws, super.close() is skipped and this wrapper still
   * reports itself open.
   */
  @Override
  public void close() throws SQLException {
    if (!this.isClosed()) {
      try {
        this.connection.close();
      } catch (final IOException e) {
        throw new SQLException(Messages.getString("HBaseConnection.0"), e); //$NON-NLS-1$
      }
      super.close();
    }
  }

  /**
   * Always auto-commit. setAutoCommit below is ignored, so there is no transaction control.
   */
  @Override
  public boolean getAutoCommit() throws SQLException {
    return true;
  }

  @Override
  public void setAutoCommit(final boolean autoCommit) throws SQLException {
    // Do nothing !
  }

  /**
   * Maximum number of rows getColumns samples to discover column qualifiers. The driver sets it
   * from HBASE_TABLE_ROW_ANALYZE_LIMIT, defaulting to 100.
   */
  int tableRowAnalyzeLimit = 100;

  public int getTableRowAnalyzeLimit() {
    return this.tableRowAnalyzeLimit;
  }

  public void setMetadataAnalyse(final int limit) {
    this.tableRowAnalyzeLimit = limit;
  }

}
