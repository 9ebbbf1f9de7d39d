/*
 * Tests the file JDBC driver end to end, as a client reaches it through DriverManager. Each test
 * calls url() to write a metadata XML that describes one or more files. It then calls data() to
 * write the data file, connects with a "jdbc:torrimex:file:" URL naming the metadata file, runs
 * SQL and compares the rows that rows() flattens to strings. url() must run before data(), because
 * only url() creates the "data" directory that data() writes into.
 */
package com.torrimex.jdbc.driver.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torrimex.jdbc.driver.file.resultset.FileDriverMultiResultSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The file driver as a JDBC client uses it: DriverManager finds it through
 * META-INF/services, the URL names a metadata file written here, and the queries read the files
 * it describes.
 */
public class FileDriverTest {

	/**
	 * JUnit gives each test a fresh root folder and deletes it afterwards, so tests do not see
	 * each other's metadata or data files.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Wraps the given file definitions in a server element and a directory element with path
	 * "data", writes them to metadata.xml, and returns the driver URL built from that file's
	 * absolute path.
	 */
	private String url(String metadata) throws Exception {
		File dir = temp.getRoot();
		// data() writes into this directory but does not create it.
		new File(dir, "data").mkdirs();
		File file = new File(dir, "metadata.xml");
		// The definitions are pasted in verbatim, so the string may hold several file elements, as
		// badValuesFollowTheFieldErrorBehaviour does.
		Files.writeString(file.toPath(), "<server name=\"test\"><directory path=\"data\">" + metadata + "</directory></server>");
		return "jdbc:torrimex:file:" + file.getAbsolutePath();
	}

	private void data(String name, byte[] content) throws Exception {
		Files.write(new File(temp.getRoot(), "data/" + name).toPath(), content);
	}

	/**
	 * Consumes the whole result set and joins each row's columns, from 1 to the column count, with
	 * "|". A SQL null comes out as the text "null", because StringBuilder appends a null String
	 * that way.
	 */
	private static List<String> rows(ResultSet rs) throws SQLException {
		List<String> rows = new ArrayList<>();
		int count = rs.getMetaData().getColumnCount();
		while (rs.next()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i <= count; i++) {
				sb.append(i > 1 ? "|" : "").append(rs.getString(i));
			}
			rows.add(sb.toString());
		}
		return rows;
	}

	/**
	 * Semicolon-separated lines with double-quoted strings. The single header line is skipped,
	 * columns prefixed "meta_" are driver-provided fields, and an empty field reads as null.
	 */
	private static final String CUSTOMER = "<file logicalName=\"CUSTOMER\" physicalName=\"customer.csv\" type=\"DELIMITED\""
			+ " charsetName=\"UTF-8\" hexaFieldSeparator=\"3B\" hexaLineSeparator=\"0A\" hexaStringDelimiter=\"22\""
			+ " headerSize=\"1\" defaultDateFormat=\"yyyy-MM-dd\" propertyFieldPrefix=\"meta_\" emptyStringAsNull=\"true\">"
			+ "<column name=\"ID\" type=\"Numeric\" position=\"1\"/>"
			+ "<column name=\"NAME\" type=\"String\" position=\"2\"/>"
			+ "<column name=\"CITY\" type=\"String\" position=\"3\"/>"
			+ "<column name=\"BIRTH\" type=\"Date\" position=\"4\"/></file>";

	@Test
	public void delimitedFileWithWhereClause() throws Exception {
		String url = url(CUSTOMER);
		data("customer.csv", ("ID;NAME;CITY;BIRTH\n1;\"Smith; John\";Paris;1980-05-01\n2;Doe;Lyon;1975-12-31\n"
				+ "3;Martin;PARIS;2001-01-15\n4;Durand;;1990-02-02\n").getBytes(StandardCharsets.UTF_8));
		try (Connection cnx = DriverManager.getConnection(url); Statement st = cnx.createStatement()) {
			// AND binds tighter than OR. Row 1 matches on CITY = 'Paris'. Row 3 matches through ID
			// 3 >= 3 and a 2001 birth date, whatever its upper-case city is. Row 2 (ID 2) and row
			// 4 (born 1990) fail both branches. The quoted "Smith; John" keeps its semicolon.
			ResultSet rs = st.executeQuery("SELECT ID, NAME, meta_file_name FROM CUSTOMER WHERE CITY = 'Paris' OR ID >= 3 AND BIRTH > '2000-01-01'");
			assertEquals(List.of("1|Smith; John|customer.csv", "3|Martin|customer.csv"), rows(rs));

			// Doe matches the LIKE pattern, where _ stands for one character. Durand matches
			// because its empty CITY became null. The label keeps the alias as written, "nom",
			// while getString("NOM") still finds it.
			rs = st.executeQuery("select c.NAME nom, BIRTH from CUSTOMER c where CITY is null or NAME like 'D_e'");
			assertEquals("nom", rs.getMetaData().getColumnLabel(1));
			assertTrue(rs.next());
			assertEquals("Doe", rs.getString("NOM"));
			assertEquals(java.sql.Date.valueOf("1975-12-31"), rs.getDate(2));
			assertTrue(rs.next());
			assertEquals("Durand", rs.getString(1));
			assertFalse(rs.next());

			DatabaseMetaData md = cnx.getMetaData();
			rs = md.getColumns(null, null, "CUSTOMER", null);
			List<String> columns = new ArrayList<>();
			while (rs.next()) {
				columns.add(rs.getString("COLUMN_NAME") + ":" + rs.getString("TYPE_NAME"));
			}
			// The metadata lists columns in position order, mapping Numeric, String and Date to
			// the JDBC type names.
			assertEquals(List.of("ID:NUMERIC", "NAME:VARCHAR", "CITY:VARCHAR", "BIRTH:DATE"), columns);
		}
	}

	/**
	 * A positional file in EBCDIC style: each header record (H) is followed by its detail records
	 * (D), whose amounts are packed decimals and quantities zoned decimals; a detail column reads the
	 * batch name from its header.
	 */
	private static final String BATCH = "<file logicalName=\"BATCH\" physicalName=\"batch.dat\" type=\"POSITIONAL\""
			+ " charsetName=\"ISO-8859-1\" lineSize=\"16\">"
			+ "<record logicalName=\"HEADER\" position=\"1\">"
			+ "<filter operator=\"StartsWith\" test=\"H\" startsAt=\"1\" length=\"1\"/>"
			+ "<column name=\"NAME\" type=\"String\" startPosition=\"2\" size=\"15\"/>"
			+ "<record logicalName=\"DETAIL\" position=\"1\">"
			+ "<filter operator=\"StartsWith\" test=\"D\" startsAt=\"1\" length=\"1\"/>"
			+ "<column name=\"CODE\" type=\"String\" startPosition=\"2\" size=\"5\"/>"
			+ "<column name=\"AMOUNT\" type=\"Numeric packed\" startPosition=\"7\" size=\"4\" scale=\"2\"/>"
			+ "<column name=\"QTY\" type=\"Numeric zoned\" startPosition=\"11\" size=\"4\"/>"
			+ "<column name=\"BATCH\" type=\"String\" startPosition=\"2\" size=\"15\" ancestorLevel=\"1\"/>"
			+ "</record></record></file>";

	/**
	 * Every record is exactly 16 bytes, matching lineSize, with no separator. Each header is "H"
	 * plus a 15-character name, and each detail record is built by detail().
	 */
	private static byte[] batchData() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("Hmonday         ".getBytes(StandardCharsets.ISO_8859_1));
		// Packed 12 34 56 7C gives digits 1234567 with sign nibble C (positive), so 12345.67 at
		// scale 2. Zoned F0 F0 F4 C2 gives digits 0042, with C as the last zone, so 42.
		out.writeBytes(detail("A0001", new byte[] { 0x12, 0x34, 0x56, 0x7C }, new byte[] { (byte) 0xF0, (byte) 0xF0, (byte) 0xF4, (byte) 0xC2 }));
		// Packed 00 00 12 3D gives -1.23, since D marks a negative value. Zoned F0 F0 F0 C1 gives
		// 1.
		out.writeBytes(detail("A0002", new byte[] { 0x00, 0x00, 0x12, 0x3D }, new byte[] { (byte) 0xF0, (byte) 0xF0, (byte) 0xF0, (byte) 0xC1 }));
		out.writeBytes("Htuesday        ".getBytes(StandardCharsets.ISO_8859_1));
		// Packed 00 00 50 0C gives 5.00. Zoned F0 F1 F2 D3 gives -123, the D zone making it
		// negative.
		out.writeBytes(detail("B0001", new byte[] { 0x00, 0x00, 0x50, 0x0C }, new byte[] { (byte) 0xF0, (byte) 0xF1, (byte) 0xF2, (byte) 0xD3 }));
		return out.toByteArray();
	}

	/**
	 * Lays out 1 + 5 code bytes, 4 packed bytes at position 7, 4 zoned bytes at position 11, and 2
	 * filler spaces, for 16 in all.
	 */
	private static byte[] detail(String code, byte[] packed, byte[] zoned) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(("D" + code).getBytes(StandardCharsets.ISO_8859_1));
		out.writeBytes(packed);
		out.writeBytes(zoned);
		out.writeBytes("  ".getBytes(StandardCharsets.ISO_8859_1));
		return out.toByteArray();
	}

	@Test
	public void positionalRecordsWithPackedAndZonedDecimals() throws Exception {
		String url = url(BATCH);
		data("batch.dat", batchData());
		try (Connection cnx = DriverManager.getConnection(url); Statement st = cnx.createStatement()) {
			ResultSet rs = st.executeQuery("select CODE, AMOUNT, QTY, BATCH from DETAIL where AMOUNT > 0");
			// A0002 is dropped because its amount is -1.23. BATCH comes from the enclosing header
			// record, and the trailing spaces of the name do not appear in the result.
			assertEquals(List.of("A0001|12345.67|42|monday", "B0001|5.00|-123|tuesday"), rows(rs));
			rs = st.executeQuery("select AMOUNT * 2 from DETAIL where CODE = 'A0002'");
			assertTrue(rs.next());
			// -1.23 * 2 = -2.46.
			assertEquals(new BigDecimal("-2.46"), rs.getBigDecimal(1));
			assertEquals(List.of("monday", "tuesday"), rows(st.executeQuery("select NAME from HEADER")));
		}
	}

	@Test
	public void fixedBinaryAndSmallPackedNumbers() throws Exception {
		String url = url("<file logicalName=\"AMOUNTS\" physicalName=\"amounts.dat\" type=\"POSITIONAL\" charsetName=\"ISO-8859-1\" lineSize=\"6\">"
				+ "<column name=\"LE\" type=\"Numeric binary\" startPosition=\"1\" size=\"2\" byteOrder=\"LITTLE_ENDIAN\"/>"
				+ "<column name=\"UNSIGNED\" type=\"Numeric binary unsigned\" startPosition=\"3\" size=\"2\"/>"
				+ "<column name=\"PACKED\" type=\"Numeric packed\" startPosition=\"5\" size=\"2\" scale=\"2\"/></file>");
		// LE reads 34 12 little-endian as 0x1234 = 4660. UNSIGNED reads 00 07 big-endian as 7.
		// PACKED reads 00 5D as digits 005 with negative sign D, so -0.05 at scale 2.
		data("amounts.dat", new byte[] { 0x34, 0x12, 0x00, 0x07, 0x00, 0x5D });
		try (Connection cnx = DriverManager.getConnection(url); Statement st = cnx.createStatement()) {
			assertEquals(List.of("4660|7|-0.05"), rows(st.executeQuery("select LE, UNSIGNED, PACKED from AMOUNTS")));
		}
	}

	@Test
	public void signedFixedBinaryNumbersKeepTheirSign() throws Exception {
		String url = url("<file logicalName=\"SIGNED\" physicalName=\"signed.dat\" type=\"POSITIONAL\" charsetName=\"ISO-8859-1\" lineSize=\"8\">"
				+ "<column name=\"BE\" type=\"Numeric binary\" startPosition=\"1\" size=\"2\"/>"
				+ "<column name=\"LE\" type=\"Numeric binary\" startPosition=\"3\" size=\"2\" byteOrder=\"LITTLE_ENDIAN\"/>"
				+ "<column name=\"SCALED\" type=\"Numeric binary\" startPosition=\"5\" size=\"2\" scale=\"2\"/>"
				+ "<column name=\"UNSIGNED\" type=\"Numeric binary unsigned\" startPosition=\"7\" size=\"2\"/></file>");
		// BE reads FF FF as two's complement -1. LE reads 0C FE as 0xFE0C = -500. SCALED reads FE
		// 0C big-endian, also -500, which is -5.00 at scale 2. UNSIGNED reads FF FF as 65535.
		data("signed.dat", new byte[] { (byte) 0xFF, (byte) 0xFF, 0x0C, (byte) 0xFE, (byte) 0xFE, 0x0C, (byte) 0xFF, (byte) 0xFF });
		try (Connection cnx = DriverManager.getConnection(url); Statement st = cnx.createStatement()) {
			assertEquals(List.of("-1|-500|-5.00|65535"), rows(st.executeQuery("select BE, LE, SCALED, UNSIGNED from SIGNED")));
		}
	}

	@Test
	public void lineWithFewerOccurrencesThanItsMaximum() throws Exception {
		// Up to three 2-character occurrences are read from position 5 onward, and each occurrence
		// becomes its own row that repeats HEAD.
		String url = url("<file logicalName=\"ITEMS\" physicalName=\"items.txt\" type=\"POSITIONAL\" charsetName=\"UTF-8\" hexaLineSeparator=\"0A\""
				+ " occurenceStart=\"5\" occurenceSize=\"2\" occurenceNumber=\"3\">"
				+ "<column name=\"HEAD\" startPosition=\"1\" size=\"4\"/><column name=\"ITEM\" startPosition=\"5\" size=\"2\"/></file>");
		// "HEAD1234" holds only two occurrences, so it yields two rows. "TAIL567890" fills all
		// three.
		data("items.txt", "HEAD1234\nTAIL567890\n".getBytes(StandardCharsets.UTF_8));
		try (Connection cnx = DriverManager.getConnection(url); Statement st = cnx.createStatement()) {
			assertEquals(List.of("HEAD|12", "HEAD|34", "TAIL|56", "TAIL|78", "TAIL|90"), rows(st.executeQuery("select HEAD, ITEM from ITEMS")));
		}
	}

	@Test
	public void severalQueriesShareOneRead() throws Exception {
		String url = url(BATCH);
		data("batch.dat", batchData());
		List<String> seen = new ArrayList<>();
		try (Connection cnx = DriverManager.getConnection(url); Statement st = cnx.createStatement();
				FileDriverMultiResultSet multi = new FileDriverMultiResultSet(st)) {
			multi.addQuery("select NAME from HEADER", (table, rs) -> seen.add(table + ":" + rs.getString(1)));
			multi.addQuery("select CODE from DETAIL", (table, rs) -> seen.add(table + ":" + rs.getString(1)));
			// The empty loop only drives the read. Each handler receives the table name and the
			// current row.
			while (multi.next()) {
				// rows reach the handlers
			}
		}
		// One pass over the file delivers rows to the handlers in file order, interleaving the two
		// tables.
		assertEquals(List.of("HEADER:monday", "DETAIL:A0001", "DETAIL:A0002", "HEADER:tuesday", "DETAIL:B0001"), seen);
	}

	@Test
	public void scriptTransformsTheInput() throws Exception {
		// The script reads the raw file from __in__ and writes the text to parse to __out__. It
		// drops lines starting with '#', upper-cases the rest and left-pads each to 14 characters
		// with '*'.
		String url = url("<file logicalName=\"PEOPLE\" physicalName=\"people.txt\" type=\"DELIMITED\" charsetName=\"UTF-8\""
				+ " hexaFieldSeparator=\"2C\" hexaLineSeparator=\"0A\" readingScriptLanguage=\"rhino\">"
				+ "<readScript><![CDATA["
				+ "var reader = new java.io.BufferedReader(new java.io.InputStreamReader(__in__, 'UTF-8'));\n"
				+ "var line;\n"
				+ "while ((line = reader.readLine()) != null) {\n"
				+ "  if (line.startsWith('#')) continue;\n"
				+ "  __out__.write(new java.lang.String(__api__.leftPad(String(line).toUpperCase(), 14, '*') + '\\n').getBytes('UTF-8'));\n"
				+ "}\n"
				+ "]]></readScript>"
				+ "<column name=\"NAME\" position=\"1\"/><column name=\"CITY\" position=\"2\"/></file>");
		data("people.txt", "# comment\nsmith,paris\ndoe,lyon\n".getBytes(StandardCharsets.UTF_8));
		try (Connection cnx = DriverManager.getConnection(url); Statement st = cnx.createStatement()) {
			// "SMITH,PARIS" has 11 characters, so it gets 3 stars. "DOE,LYON" has 8, so it gets 6.
			// The comma split follows the padding.
			assertEquals(List.of("***SMITH|PARIS", "******DOE|LYON"), rows(st.executeQuery("select * from PEOPLE")));
		}
	}

	@Test
	public void badValuesFollowTheFieldErrorBehaviour() throws Exception {
		String columns = "<column name=\"ID\" type=\"Numeric\" position=\"1\"/><column name=\"NAME\" position=\"2\"/></file>";
		String url = url("<file logicalName=\"STRICT\" physicalName=\"ids.csv\" hexaLineSeparator=\"0A\">" + columns
				+ "<file logicalName=\"LENIENT\" physicalName=\"ids.csv\" hexaLineSeparator=\"0A\" fieldErrorBehaviour=\"skipRecord\">" + columns);
		// The second line's "x2" is not a valid Numeric value for ID.
		data("ids.csv", "1,a\nx2,b\n3,c\n".getBytes(StandardCharsets.UTF_8));
		try (Connection cnx = DriverManager.getConnection(url); Statement st = cnx.createStatement()) {
			// skipRecord drops the whole bad line and reading continues with "3,c".
			assertEquals(List.of("1|a", "3|c"), rows(st.executeQuery("select ID, NAME from LENIENT")));
			ResultSet rs = st.executeQuery("select ID, NAME from STRICT");
			assertTrue(rs.next());
			try {
				// The first row reads cleanly. Moving onto the "x2" line must throw, and the
				// message must name the column ID.
				rs.next();
				fail("a bad number aborts the read");
			} catch (SQLException e) {
				assertTrue(e.getMessage(), e.getMessage().contains("ID"));
			}
		}
	}
}
