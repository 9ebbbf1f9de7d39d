package examples;

import com.torrimex.udriver.hbase.HBaseConnection;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.HConstants;
import org.apache.hadoop.hbase.LocalHBaseCluster;
import org.apache.hadoop.hbase.NamespaceDescriptor;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Admin;
import org.apache.hadoop.hbase.client.ColumnFamilyDescriptorBuilder;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.client.TableDescriptorBuilder;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.hadoop.hbase.zookeeper.MiniZooKeeperCluster;

/**
 * A JDBC client's part with the HBase driver: DriverManager finds the driver (META-INF/services),
 * the URL names the ZooKeeper quorum of the cluster. The table is created and its rows are put
 * through the HBase connection that the driver's connection wraps (the driver only reads), then a
 * query reads them back and the rows are printed.
 * <p>
 * The HBase is a standalone one started in this JVM, as HBase's own <code>start-hbase.sh</code>
 * starts it: ZooKeeper, one master and one region server on 127.0.0.1 (free ports, no web UI), the
 * data in a temporary folder. What the driver needs at run time beside hbase-client
 * (hbase-protocol-shaded, ZooKeeper, ...) comes with hbase-server, a test dependency of pom.xml: the
 * host program brings it, the designer's bundle does not.
 */
public class HBaseDriverExample {

	public static void main(String[] args) throws Exception {
		Path dir = Files.createTempDirectory("hbase");
		Configuration conf = HBaseConfiguration.create();
		conf.set(HConstants.HBASE_DIR, dir.resolve("root").toUri().toString());
		conf.set(HConstants.ZOOKEEPER_QUORUM, "127.0.0.1");
		conf.set("hbase.master.ipc.address", "127.0.0.1");
		conf.set("hbase.regionserver.ipc.address", "127.0.0.1");
		conf.setInt(HConstants.MASTER_PORT, 0);
		conf.setInt(HConstants.REGIONSERVER_PORT, 0);
		conf.setInt(HConstants.MASTER_INFO_PORT, -1);
		conf.setInt(HConstants.REGIONSERVER_INFO_PORT, -1);
		conf.setInt("hbase.master.wait.on.regionservers.maxtostart", 1); // the one region server, as LocalHBaseCluster starts it
		MiniZooKeeperCluster zk = new MiniZooKeeperCluster(conf);
		conf.setInt(HConstants.ZOOKEEPER_CLIENT_PORT, zk.startup(dir.resolve("zk").toFile()));
		LocalHBaseCluster hbase = null;
		try {
			hbase = new LocalHBaseCluster(conf, 1, 1);
			hbase.startup();
			String url = "jdbc:torrimex:hbase://local?hbase.zookeeper.quorum=127.0.0.1&hbase.zookeeper.property.clientPort="
					+ conf.get(HConstants.ZOOKEEPER_CLIENT_PORT);
			try (Connection cnx = DriverManager.getConnection(url)) {
				org.apache.hadoop.hbase.client.Connection client = cnx.unwrap(HBaseConnection.class).getHbaseConnection();
				TableName name = TableName.valueOf("shop", "customer");
				try (Admin admin = client.getAdmin()) {
					admin.createNamespace(NamespaceDescriptor.create("shop").build());
					admin.createTable(TableDescriptorBuilder.newBuilder(name).setColumnFamily(ColumnFamilyDescriptorBuilder.of("d")).build());
				}
				try (Table table = client.getTable(name)) {
					table.put(new Put(Bytes.toBytes("c1")).addColumn(Bytes.toBytes("d"), Bytes.toBytes("name"), Bytes.toBytes("Smith"))
							.addColumn(Bytes.toBytes("d"), Bytes.toBytes("city"), Bytes.toBytes("Paris")));
					table.put(new Put(Bytes.toBytes("c2")).addColumn(Bytes.toBytes("d"), Bytes.toBytes("name"), Bytes.toBytes("Doe")));
					table.put(new Put(Bytes.toBytes("c3")).addColumn(Bytes.toBytes("d"), Bytes.toBytes("name"), Bytes.toBytes("Martin"))
							.addColumn(Bytes.toBytes("d"), Bytes.toBytes("city"), Bytes.toBytes("Lyon")));
				}
				try (Statement st = cnx.createStatement();
						ResultSet rs = st.executeQuery("select row_key, name, city from shop.customer")) {
					ResultSetMetaData md = rs.getMetaData();
					StringBuilder header = new StringBuilder();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						header.append(i > 1 ? " | " : "").append(md.getColumnLabel(i));
					}
					System.out.println(header);
					while (rs.next()) {
						StringBuilder row = new StringBuilder();
						for (int i = 1; i <= md.getColumnCount(); i++) {
							row.append(i > 1 ? " | " : "").append(rs.getString(i));
						}
						System.out.println(row);
					}
				}
			}
		} finally {
			if (hbase != null) {
				hbase.shutdown();
				hbase.join();
			}
			zk.shutdown();
		}
	}
}
