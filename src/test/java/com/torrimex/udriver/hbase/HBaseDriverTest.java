/*
 * Tests for the HBase JDBC driver that mostly run without a cluster. An HBase Connection is built
 * from java.lang.reflect.Proxy objects. Its Table filters an in-memory sorted map of rows by a
 * scan's start and stop rows, and its Admin returns one fixed descriptor. Queries and metadata
 * calls run through HBaseConnection on that connection, and the SQL parser is tested on its own.
 * URL handling is checked against an H2 URL, and one test runs a separate JVM against a standalone
 * HBase and compares what it prints.
 */
package com.torrimex.udriver.hbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrimex.udriver.hbase.sql.parser.VerySimpleSqlParser;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.HTableDescriptor;
import org.apache.hadoop.hbase.KeyValue;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Admin;
import org.apache.hadoop.hbase.client.ColumnFamilyDescriptorBuilder;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.client.TableDescriptor;
import org.apache.hadoop.hbase.client.TableDescriptorBuilder;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

/**
 * The HBase driver followed through its code: the statements and result sets run on an HBase
 * client connection whose one table holds rows in memory and answers scans by their row range;
 * connecting is followed against a standalone HBase (examples.HBaseDriverExample).
 */
public class HBaseDriverTest {

	/** Rows of the table "shop:customer" (family "d"), by row key. */
	private final TreeMap<String, Result> rows = new TreeMap<>();

	/**
	 * Builds one row in family d from alternating qualifier and value arguments, and gives the
	 * cell at argument index i the timestamp 1000 + i (1000, 1002, ...). Result looks cells up by
	 * binary search, so they are sorted with CellComparator first; for c1 that puts city before
	 * name. An odd number of arguments throws ArrayIndexOutOfBoundsException.
	 */
	private void put(String key, String... qualifiersAndValues) {
		List<Cell> cells = new ArrayList<>();
		for (int i = 0; i < qualifiersAndValues.length; i += 2) {
			cells.add(new KeyValue(Bytes.toBytes(key), Bytes.toBytes("d"), Bytes.toBytes(qualifiersAndValues[i]), 1000L + i,
					Bytes.toBytes(qualifiersAndValues[i + 1])));
		}
		cells.sort(org.apache.hadoop.hbase.CellComparator.getInstance());
		rows.put(key, Result.create(cells));
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(HBaseDriverTest.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	/**
	 * The only calls answered are getTable for shop:customer and getAdmin on the connection;
	 * getScanner, getTableDescriptor and getName on the table; and getDescriptor and
	 * getTableDescriptor on the admin. Every other call gets null.
	 */
	private Connection hbase() {
		TableName name = TableName.valueOf("shop", "customer");
		TableDescriptor descriptor = TableDescriptorBuilder.newBuilder(name).setColumnFamily(ColumnFamilyDescriptorBuilder.of("d")).build();
		Table table = proxy(Table.class, (p, m, args) -> {
			if (m.getName().equals("getScanner")) {
				Scan scan = (Scan) args[0];
				List<Result> found = new ArrayList<>();
				for (Result r : rows.values()) {
					byte[] row = r.getRow();
					// An empty start or stop row means that end is open, and a row equal to a
					// bound passes only if the scan includes that bound. With start c2 included
					// and no stop row, c2 and c3 match and c1 does not.
					boolean afterStart = scan.getStartRow().length == 0 || Bytes.compareTo(row, scan.getStartRow()) > 0
							|| Bytes.compareTo(row, scan.getStartRow()) == 0 && scan.includeStartRow();
					boolean beforeStop = scan.getStopRow().length == 0 || Bytes.compareTo(row, scan.getStopRow()) < 0
							|| Bytes.compareTo(row, scan.getStopRow()) == 0 && scan.includeStopRow();
					if (afterStart && beforeStop) {
						found.add(r);
					}
				}
				// A single iterator is shared by iterator() and next(), so both read one cursor;
				// once the matches run out, next() returns null, as ResultScanner does.
				Iterator<Result> it = found.iterator();
				return proxy(ResultScanner.class, (p2, m2, a2) -> {
					switch (m2.getName()) {
					case "iterator":
						return it;
					case "next":
						return it.hasNext() ? it.next() : null;
					default:
						return null;
					}
				});
			}
			if (m.getName().equals("getTableDescriptor")) {
				// Wraps the same descriptor for callers of the deprecated getTableDescriptor.
				return new HTableDescriptor(descriptor);
			}
			return m.getName().equals("getName") ? name : null;
		});
		Admin admin = proxy(Admin.class, (p, m, args) -> {
			switch (m.getName()) {
			case "getDescriptor":
				return descriptor;
			case "getTableDescriptor":
				return new HTableDescriptor(descriptor);
			default:
				return null;
			}
		});
		return proxy(Connection.class, (p, m, args) -> {
			switch (m.getName()) {
			case "getTable":
				// Any other table name gets null.
				return name.equals(args[0]) ? table : null;
			case "getAdmin":
				return admin;
			default:
				return null;
			}
		});
	}

	@Test
	public void queriesReadTheSelectedCells() throws Exception {
		put("c1", "name", "Smith", "city", "Paris");
		put("c2", "name", "Doe");
		put("c3", "name", "Martin", "city", "Lyon");
		HBaseConnection cnx = new HBaseConnection(new HBaseDriver(), hbase());

		// The expected rows show c1 dropped by the row_key condition, and c2 read with its absent
		// city as null.
		ResultSet rs = cnx.prepareStatement("SELECT row_key, d:name NAME, city\nFROM shop.customer\nWHERE (1=1) AND row_key >= 'c2'").executeQuery();
		List<String> read = new ArrayList<>();
		while (rs.next()) {
			// wasNull reports on the last column read, here getObject(3), which is the city.
			read.add(rs.getString(1) + "|" + rs.getString("NAME") + "|" + rs.getObject(3) + "|" + rs.wasNull());
		}
		assertEquals(Arrays.asList("c2|Doe|null|true", "c3|Martin|Lyon|false"), read);

		// Lower-case keywords and an unqualified column take the same path; getBytes returns the
		// raw cell, decoded as UTF-8 because that is what Bytes.toBytes wrote.
		rs = cnx.createStatement().executeQuery("select name from shop.customer where row_key = 'c1'");
		assertTrue(rs.next());
		assertEquals("Smith", new String(rs.getBytes(1), StandardCharsets.UTF_8));
		assertFalse(rs.next());
	}

	@Test
	public void columnsAreFoundBySamplingRows() throws Exception {
		put("c1", "name", "Smith", "city", "Paris");
		put("c2", "name", "Doe", "phone", "01");
		ResultSet rs = new HBaseConnection(new HBaseDriver(), hbase()).getMetaData().getColumns(null, "shop", "customer", null);
		List<String> columns = new ArrayList<>();
		while (rs.next()) {
			columns.add(rs.getString("COLUMN_NAME") + "|" + rs.getString("HBASE_FAMILY_NAME") + "|" + rs.getInt("HBASE_IS_ROW_KEY") + "|"
					+ rs.getInt("ORDINAL_POSITION") + "|" + rs.getString("TABLE_NAME"));
		}
		// row_key comes first, with no family and HBASE_IS_ROW_KEY 1. Then come the qualifiers
		// found across c1 and c2, sorted as city, name, phone and numbered from 2. TABLE_NAME is
		// given as namespace:table.
		assertEquals(Arrays.asList("row_key|null|1|1|shop:customer", "city|d|0|2|shop:customer", "name|d|0|3|shop:customer",
				"phone|d|0|4|shop:customer"), columns);
	}

	@Test
	public void parserFindsUpperCaseKeywords() throws Exception {
		VerySimpleSqlParser.Sql sql = new VerySimpleSqlParser().parse("SELECT a, b x FROM ns.t WHERE row_key = 'k'");
		// A column keeps an alias written after its name, as in b x.
		assertEquals("[a, b x]", sql.getSelect().getColumns().toString());
		assertEquals("t", sql.getFrom().getTable().get(0).getName());
		assertEquals("ns", sql.getFrom().getTable().get(0).getNamespace());
		assertEquals("row_key = 'k'", sql.getWhere().getClauses().get(0).getExpression());
	}

	@Test
	public void parserTakesALeadingCommentAndAnUpperCaseJoin() throws Exception {
		VerySimpleSqlParser.Sql sql = new VerySimpleSqlParser().parse("/* hint */ SELECT a FROM ns.t x INNER JOIN ns.u y ON x.k = y.k");
		assertEquals("[a]", sql.getSelect().getColumns().toString());
		assertEquals("t", sql.getFrom().getTable().get(0).getName());
		// The join hangs off the left table t: its right side is u and its expression is the ON
		// condition.
		assertEquals("u", sql.getFrom().getTable().get(0).join.right.getName());
		assertEquals("x.k = y.k", sql.getFrom().getTable().get(0).join.expression);
	}

	@Test
	public void otherUrlsAreLeftToTheirDrivers() throws Exception {
		HBaseDriver driver = new HBaseDriver();
		// As JDBC requires, connect returns null for a URL the driver does not accept, so
		// DriverManager can try another driver; the H2 connection below succeeds after this driver
		// is loaded.
		assertNull(driver.connect("jdbc:h2:mem:hbase", new Properties()));
		assertTrue(driver.acceptsURL("jdbc:torrimex:hbase://cluster?hbase.zookeeper.quorum=127.0.0.1"));
		// Parameters after ? are split on & into properties, and the charset argument is UTF-8.
		Properties props = driver.getProperties("jdbc:torrimex:hbase://cluster?hbase.zookeeper.quorum=127.0.0.1&HBASE_TABLE_ROW_ANALYZE_LIMIT=5",
				"UTF-8", new Properties());
		assertEquals("127.0.0.1", props.getProperty("hbase.zookeeper.quorum"));
		assertEquals("5", props.getProperty("HBASE_TABLE_ROW_ANALYZE_LIMIT"));
		try (java.sql.Connection h2 = DriverManager.getConnection("jdbc:h2:mem:hbase")) {
			assertFalse(h2.isClosed());
		}
	}

	/**
	 * Runs examples.HBaseDriverExample in its own JVM: HBase's servers leave their threads and
	 * static state (metrics, ZooKeeper) in the JVM that ran them.
	 */
	@Test
	public void readsTheRowsPutInAStandaloneHBase() throws Exception {
		// The child's stdout and stderr both go to one temp file, which is read after the child
		// exits; deleteOnExit removes the file when this JVM ends.
		File out = File.createTempFile("hbase", ".log");
		out.deleteOnExit();
		// surefire.test.class.path, when Maven Surefire sets it, gives the test classpath;
		// otherwise this JVM's own classpath is used.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), "examples.HBaseDriverExample")
				.redirectErrorStream(true).redirectOutput(out).start();
		// After three minutes the child is killed and waited for, so exitValue below does not
		// throw IllegalThreadStateException and the killed run fails the exit-code check.
		if (!p.waitFor(3, TimeUnit.MINUTES)) {
			p.destroyForcibly().waitFor();
		}
		// SLF4J's own lines are stripped before comparing, and the remaining output is the failure
		// message of the exit-code assertion.
		String printed = Files.readString(out.toPath()).replaceAll("(?m)^SLF4J.*\n", "");
		assertEquals(printed, 0, p.exitValue());
		assertEquals("row_key | name | city\nc1 | Smith | Paris\nc2 | Doe | null\nc3 | Martin | Lyon\n", printed);
	}

	@Test(expected = SQLException.class)
	public void conditionsOtherThanOnTheRowKeyAreRefused() throws Exception {
		// A condition on any column other than row_key is expected to make executeQuery throw
		// SQLException.
		new HBaseConnection(new HBaseDriver(), hbase()).createStatement().executeQuery("select name from shop.customer where name = 'x'");
	}
}
