/*
 * Registers an HBase JDBC driver with DriverManager when the class loads. connect accepts only
 * URLs matched by the pattern handed to DriverImpl, then gets its properties from the URL and the
 * caller's Properties. It builds a Hadoop Configuration from the files listed in
 * HADOOP_CONF_FILES, overrides the quorum and client port from the URL, and opens an HBase
 * connection through HBaseWithAuth. That connection is wrapped in an HBaseConnection that carries
 * the row sample size used for column metadata.
 */
package com.torrimex.udriver.hbase;

import com.torrimex.hadoop.ConfigurationUtils;
import com.torrimex.hadoop.HBaseWithAuth;
import com.torrimex.udriver.jdbc.DriverImpl;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.security.provider.SaslClientAuthenticationProviders;

/**
 * Definition of the HBase torrimex driver
 */
public class HBaseDriver extends DriverImpl {

  static {
    // A registration failure throws RuntimeException, so the class fails to initialise.
    try {
      final Driver driver = new HBaseDriver();
      DriverManager.registerDriver(driver);
    } catch (final SQLException e) {
      throw new RuntimeException(Messages.getString("HBaseDriver.0") + e.getMessage());
    }
  }

  /**
   * Constructor
   */
  public HBaseDriver() {
    // Accepts URLs beginning with either jdbc:drarara:hbase or jdbc:torrimex:hbase.
    super("jdbc:drarara:hbase(.*)|jdbc:torrimex:hbase(.*)", 1, 4);
  }

  @Override
  public Connection connect(final String url, final Properties prop) throws SQLException {
    // Returning null rather than throwing tells DriverManager that this driver doesn't handle the
    // URL, so it can try the other drivers, as the JDBC contract requires.
    if (!this.acceptsURL(url)) {
      return null;
    }
    // URL example :
    // "jdbc:torrimex:hbase://cluster-name:7180?hbase.zookeeper.quorum=zookeeper_ip&hbase.zookeeper.property.clientPort=2181"
    // It would be interpreted as an hadoop configuration
    final String hbaseEncoding = "UTF-8";

    // Extract properties from URL (query parameters)
    final Properties urlProps = this.getProperties(url, hbaseEncoding, prop);

    // Initializing a new configuration with proper quorum parameters.
    Configuration conf = HBaseConfiguration.create();
    final Properties props = urlProps;
    // The files are applied before the URL values below, so a quorum or client port given in the
    // URL overrides the one from the files.
    conf = ConfigurationUtils.addConfigurationFromFiles(conf, props.getProperty("HADOOP_CONF_FILES"));

    // Overriding or setting configuration values from the JDBC URL.
    if (urlProps.getProperty("hbase.zookeeper.property.clientPort") != null) {
      conf.set("hbase.zookeeper.property.clientPort", urlProps.getProperty("hbase.zookeeper.property.clientPort"));
    }
    if (urlProps.getProperty("hbase.zookeeper.quorum") != null) {
      conf.set("hbase.zookeeper.quorum", urlProps.getProperty("hbase.zookeeper.quorum"));
    }

    try {
      SaslClientAuthenticationProviders.getInstance(conf);
      final HBaseWithAuth hwa = new HBaseWithAuth();
      final org.apache.hadoop.hbase.client.Connection connection = hwa.createConnection(conf, props);
      final HBaseConnection hc = new HBaseConnection(this, connection);

      // Defaults to 100 rows. A value that isn't an integer throws NumberFormatException, which
      // the catch below reports as SQLException.
      final String scanSize = urlProps.getProperty("HBASE_TABLE_ROW_ANALYZE_LIMIT");
      if (scanSize == null) {
        hc.setMetadataAnalyse(100);
      } else {
        hc.setMetadataAnalyse(Integer.valueOf(scanSize));
      }

      return hc;
    } catch (final Exception e) {
      // Any exception from the steps above is reported with one generic message, and the original
      // exception is kept as the cause.
      throw new SQLException(Messages.getString("HBaseDriver.1"), e);
    }
  }

  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new UnsupportedOperationException();
  }

}
