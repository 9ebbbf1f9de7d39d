package examples;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * A JDBC client's part with the file driver: DriverManager finds the driver (META-INF/services),
 * the URL names a metadata file, a query reads the file it describes and the rows are printed.
 * <p>
 * Arguments: [metadata file] [query]. Without them a metadata file and a CSV file are written in a
 * temporary folder.
 */
public class FileDriverExample {

	public static void main(String[] args) throws Exception {
		String metadata;
		String query;
		if (args.length >= 2) {
			metadata = args[0];
			query = args[1];
		} else {
			Path dir = Files.createTempDirectory("filedriver");
			Files.writeString(dir.resolve("customer.csv"), "ID;NAME;CITY\n1;Smith;Paris\n2;Doe;Lyon\n3;Martin;Paris\n");
			Files.writeString(dir.resolve("metadata.xml"), "<server name=\"example\"><directory path=\".\">"
					+ "<file logicalName=\"CUSTOMER\" physicalName=\"customer.csv\" type=\"DELIMITED\" charsetName=\"UTF-8\""
					+ " hexaFieldSeparator=\"3B\" hexaLineSeparator=\"0A\" headerSize=\"1\">"
					+ "<column name=\"ID\" type=\"Numeric\" position=\"1\"/><column name=\"NAME\" position=\"2\"/>"
					+ "<column name=\"CITY\" position=\"3\"/></file></directory></server>");
			metadata = dir.resolve("metadata.xml").toString();
			query = "select ID, NAME from CUSTOMER where CITY = 'Paris'";
		}
		try (Connection cnx = DriverManager.getConnection("jdbc:torrimex:file:" + metadata);
				Statement st = cnx.createStatement();
				ResultSet rs = st.executeQuery(query)) {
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
}
