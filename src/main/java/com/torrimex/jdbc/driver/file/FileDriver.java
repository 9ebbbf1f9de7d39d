/*
 * Registers a JDBC driver when the class loads and accepts URLs of the form jdbc:torrimex:file: or
 * jdbc:drarara:file:. It reads the path after that prefix as an XML metadata file and turns it
 * into a metadata tree. connect passes the parsed MetadataServer to a new FileDriverConnection, or
 * passes null when the URL carries no path. readMetadata walks the XML from the top: the root
 * element gives the server, each directory element resolves its path against the metadata file's
 * folder, and each file element goes through readFile. readFile ends by calling readEnreg, which
 * recurses into nested record elements. Any parsing failure, including a bad integer or an unknown
 * filter operator, surfaces as one SQLException naming the metadata file.
 */
package com.torrimex.jdbc.driver.file;

import com.torrimex.jdbc.driver.file.fileMetadata.MetadataColumn;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataDirectory;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataEnreg;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFile;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFilter;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataServer;
import com.torrimex.jdbc.driver.file.resultset.FileDriverResultSetColumn;
import com.torrimex.jdbc.driver.file.resultset.FileDriverResultSetMetaData;
import com.torrimex.jdbc.driver.file.resultset.Messages;
import com.torrimex.jdbc.driver.file.tools.XPathAPI;

import java.io.File;
import java.nio.ByteOrder;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * JDBC driver over flat files: delimited, positional and binary (packed, zoned, fixed binary
 * numbers). The URL names the metadata file that describes the files:
 * <code>jdbc:torrimex:file:/path/to/metadata.xml</code> (or <code>jdbc:drarara:file:</code>).
 * <p>
 * The metadata file is XML:
 *
 * <pre>
 * &lt;server name="..."&gt;
 *   &lt;directory path="data"&gt;                      (relative to the metadata file)
 *     &lt;file logicalName="CUSTOMER" physicalName="customer*.csv" type="DELIMITED|POSITIONAL"
 *           charsetName="UTF-8" hexaFieldSeparator="3B" hexaLineSeparator="0A" hexaStringDelimiter="22"
 *           headerSize="1" ... (the other settings of MetadataFile, named as its setters)&gt;
 *       &lt;readScript&gt;script transforming the input (__in__ to __out__)&lt;/readScript&gt;
 *       &lt;column name="ID" type="Numeric" position="1" startPosition="1" size="5" scale="0" format="..."/&gt;
 *       &lt;filter operator="StartsWith" test="D" startsAt="1" length="1"/&gt;
 *       &lt;record logicalName="DETAIL" position="1"&gt; columns, filters and records of a record type &lt;/record&gt;
 *     &lt;/file&gt;
 *   &lt;/directory&gt;
 * &lt;/server&gt;
 * </pre>
 */
public class FileDriver implements Driver {

	/**
	 * String.matches must match the whole URL, so the trailing .* lets any path follow; e.g.
	 * jdbc:torrimex:file:/m.xml matches, while jdbc:torrimex:files:/m.xml does not.
	 */
	private static final String URL_REGEX = "jdbc:(torrimex|drarara):file:.*"; //$NON-NLS-1$
	/**
	 * Marks where the metadata path begins; connect takes the text after its first occurrence.
	 */
	private static final String URL_PREFIX_END = ":file:"; //$NON-NLS-1$

	static {
		// Runs once when the class is loaded, so loading the class is enough for DriverManager to
		// find the driver; a failed registration becomes an unchecked exception, which makes class
		// initialisation fail.
		try {
			DriverManager.registerDriver(new FileDriver());
		} catch (SQLException e) {
			throw new RuntimeException(Messages.getString("FileDriver.0") + e.getMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Static so the version can be read without an instance; getMajorVersion and getMinorVersion
	 * delegate to these.
	 */
	public static int getDriverMajorVersion() {
		return 1;
	}

	public static int getDriverMinorVersion() {
		return 0;
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException {
		// A null URL is refused here instead of throwing, which also keeps connect from
		// dereferencing it.
		return url != null && url.matches(URL_REGEX);
	}

	/**
	 * Reads the metadata file named in the URL; a URL that names none gives a connection without
	 * metadata.
	 */
	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		// Returning null for a foreign URL, instead of throwing, lets DriverManager go on to try
		// other registered drivers.
		if (!acceptsURL(url)) {
			return null;
		}
		// Takes everything after the first :file:, then drops any query part; e.g.
		// jdbc:torrimex:file:/data/meta.xml?x=1 gives /data/meta.xml.
		String path = url.substring(url.indexOf(URL_PREFIX_END) + URL_PREFIX_END.length());
		if (path.indexOf('?') > -1) {
			path = path.substring(0, path.indexOf('?'));
		}
		MetadataServer metadataServer = null;
		// A blank path, as in jdbc:torrimex:file:, gives a connection with a null MetadataServer,
		// on which statements refuse every query.
		if (!path.trim().isEmpty()) {
			metadataServer = readMetadata(new File(path.trim()));
		}
		return new FileDriverConnection(this, metadataServer, info);
	}

	/**
	 * Returns the value of the first node XPathAPI selects for the attribute expression, or null
	 * when it selects none, so callers treat a missing attribute as null.
	 */
	private static String attribute(Node node, String name) throws Exception {
		NodeList nodes = XPathAPI.selectNodeList(node, "/@" + name); //$NON-NLS-1$
		Node attribute = nodes.item(0);
		return attribute == null ? null : attribute.getNodeValue();
	}

	private static int intAttribute(Node node, String name, int defaultValue) throws Exception {
		String value = attribute(node, name);
		// A missing or blank value falls back to the default, and any other value must parse as an
		// integer after trimming; e.g. " 3 " gives 3, while "3a" throws NumberFormatException,
		// which readMetadata turns into an SQLException.
		return value == null || value.trim().isEmpty() ? defaultValue : Integer.parseInt(value.trim());
	}

	private static List<Node> children(Node node, String name) throws Exception {
		// Copies the selected nodes into a List so callers can loop with for-each and take sizes;
		// the list is empty when nothing matches.
		NodeList nodes = XPathAPI.selectNodeList(node, "/" + name); //$NON-NLS-1$
		List<Node> list = new ArrayList<Node>();
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add(nodes.item(i));
		}
		return list;
	}

	/**
	 * Reads a metadata file: its server, directories, files, record types, columns and filters.
	 */
	public static MetadataServer readMetadata(File metadataFile) throws SQLException {
		try {
			// Refusing any DOCTYPE declaration means a metadata file that contains one fails to
			// parse and is reported as an SQLException.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			Document document = factory.newDocumentBuilder().parse(metadataFile);
			// The root element is taken as the server, whatever its tag name.
			Node serverNode = document.getDocumentElement();
			MetadataServer server = new MetadataServer();
			server.setServerName(attribute(serverNode, "name")); //$NON-NLS-1$
			server.setId(attribute(serverNode, "id")); //$NON-NLS-1$
			List<MetadataDirectory> directories = new ArrayList<MetadataDirectory>();
			for (Node directoryNode : children(serverNode, "directory")) { //$NON-NLS-1$
				MetadataDirectory directory = new MetadataDirectory(server);
				directory.setId(attribute(directoryNode, "id")); //$NON-NLS-1$
				String path = attribute(directoryNode, "path"); //$NON-NLS-1$
				// A directory without a path means ".", and any relative path is resolved against
				// the folder holding the metadata file, not the working directory; e.g. path data
				// next to /cfg/meta.xml gives /cfg/data.
				File dir = new File(path == null ? "." : path); //$NON-NLS-1$
				if (!dir.isAbsolute()) {
					dir = new File(metadataFile.getAbsoluteFile().getParentFile(), dir.getPath());
				}
				directory.setPath(dir.getPath());
				List<MetadataFile> files = new ArrayList<MetadataFile>();
				for (Node fileNode : children(directoryNode, "file")) { //$NON-NLS-1$
					files.add(readFile(directory, fileNode));
				}
				// Files within a directory, and directories within the server, keep the document
				// order of their elements.
				directory.setLstFiles(files.toArray(new MetadataFile[files.size()]));
				directories.add(directory);
			}
			server.setLstDirectories(directories.toArray(new MetadataDirectory[directories.size()]));
			return server;
		} catch (Exception e) {
			// Errors from every level end up here (parsing, I/O, number and enum conversion),
			// wrapped with the metadata file for context.
			throw new SQLException(Messages.getString("FileDriver.1") + metadataFile, e); //$NON-NLS-1$
		}
	}

	private static MetadataFile readFile(MetadataDirectory directory, Node node) throws Exception {
		MetadataFile file = new MetadataFile(directory);
		file.setPhysicalName(attribute(node, "physicalName")); //$NON-NLS-1$
		String type = attribute(node, "type"); //$NON-NLS-1$
		// Only the positional type name, compared ignoring case, or "1" selects positional; a
		// missing or any other value gives delimited.
		file.setType(MetadataServer.FILE_TYPE_STR_POSITIONAL.equalsIgnoreCase(type) || "1".equals(type) //$NON-NLS-1$
				? MetadataServer.FILE_TYPE_POSITIONAL : MetadataServer.FILE_TYPE_DELIMITED);
		String value;
		// Settings guarded by a null test are applied only when present, so MetadataFile keeps its
		// own defaults for them; the unguarded setters below are always called, with null when the
		// attribute is absent.
		if ((value = attribute(node, "charsetName")) != null) { //$NON-NLS-1$
			file.setCharsetName(value);
		}
		if ((value = attribute(node, "hexaLineSeparator")) != null) { //$NON-NLS-1$
			file.setHexaLineSeparator(value);
		}
		if ((value = attribute(node, "hexaFieldSeparator")) != null) { //$NON-NLS-1$
			file.setHexaFieldSeparator(value);
		}
		if ((value = attribute(node, "hexaStringDelimiter")) != null) { //$NON-NLS-1$
			file.setHexaStringDelimiter(value);
		}
		if ((value = attribute(node, "escapeChar")) != null) { //$NON-NLS-1$
			file.setEscapeChar(value);
		}
		if ((value = attribute(node, "hexaDecimalSeparator")) != null) { //$NON-NLS-1$
			file.setHexaDecimalSeparator(value);
		}
		if ((value = attribute(node, "defaultHexaGroupingSeparator")) != null) { //$NON-NLS-1$
			file.setDefaultHexaGroupingSeparator(value);
		}
		if ((value = attribute(node, "hexaNumericPaddingChar")) != null) { //$NON-NLS-1$
			file.setHexaNumericPaddingChar(value);
		}
		// The header and trailing line counts default to zero lines skipped.
		file.setHeaderSize(intAttribute(node, "headerSize", 0)); //$NON-NLS-1$
		file.setLastLineToSkip(intAttribute(node, "lastLineToSkip", 0)); //$NON-NLS-1$
		if ((value = attribute(node, "lineSize")) != null) { //$NON-NLS-1$
			file.setLineSize(value);
		}
		if ((value = attribute(node, "byteOrder")) != null) { //$NON-NLS-1$
			file.setByteOrder(toByteOrder(value));
		}
		file.setDefaultDateFormat(attribute(node, "defaultDateFormat")); //$NON-NLS-1$
		file.setDefaultTimestampFormat(attribute(node, "defaultTimestampFormat")); //$NON-NLS-1$
		file.setDefaultDecimalFormat(attribute(node, "defaultDecimalFormat")); //$NON-NLS-1$
		if ((value = attribute(node, "propertyFieldPrefix")) != null) { //$NON-NLS-1$
			file.setPropertyFieldPrefix(value);
		}
		file.setDisableRightTrimOnString(attribute(node, "disableRightTrimOnString")); //$NON-NLS-1$
		file.setEnableLeftTrimOnString(attribute(node, "enableLeftTrimOnString")); //$NON-NLS-1$
		// Boolean.parseBoolean gives false for a missing attribute and for any text other than
		// true in any letter case.
		file.setEmptyStringAsNull(Boolean.parseBoolean(attribute(node, "emptyStringAsNull"))); //$NON-NLS-1$
		file.setAddDelimiterToAll(Boolean.parseBoolean(attribute(node, "addDelimiterToAll"))); //$NON-NLS-1$
		file.setStringDefaultValue(attribute(node, "stringDefaultValue")); //$NON-NLS-1$
		file.setNumericDefaultValue(attribute(node, "numericDefaultValue")); //$NON-NLS-1$
		file.setDateDefaultValue(attribute(node, "dateDefaultValue")); //$NON-NLS-1$
		file.setTimestampDefaultValue(attribute(node, "timestampDefaultValue")); //$NON-NLS-1$
		// Each behaviour object already exists on the file; only its error mode is replaced, and
		// only when the attribute is given.
		if ((value = attribute(node, "fieldErrorBehaviour")) != null) { //$NON-NLS-1$
			file.getFieldErrorBehaviour().setErrorMode(MetadataFile.ErrorMode.from(value));
		}
		if ((value = attribute(node, "wrongNumberFieldBehaviour")) != null) { //$NON-NLS-1$
			file.getWrongNumberFieldBehaviour().setErrorMode(MetadataFile.ErrorMode.from(value));
		}
		if ((value = attribute(node, "trailingFieldsBehaviour")) != null) { //$NON-NLS-1$
			file.getTrailingFieldsBehaviour().setErrorMode(MetadataFile.ErrorMode.from(value));
		}
		file.setRaiseExceptionAtTheEnd(Boolean.parseBoolean(attribute(node, "raiseExceptionAtTheEnd"))); //$NON-NLS-1$
		// Each readScript element overwrites the previous one, so only the last in document order
		// is kept, taken as its raw text content.
		for (Node scriptNode : children(node, "readScript")) { //$NON-NLS-1$
			file.setReadScript(scriptNode.getTextContent());
		}
		file.setReadingScriptLanguage(attribute(node, "readingScriptLanguage")); //$NON-NLS-1$
		// The file itself is passed as the record type, so its top-level columns, filters and
		// records are read by the same code as nested records.
		readEnreg(file, file, node);
		return file;
	}

	/**
	 * Reads what a file and a record type share: names, columns, filters and child record types.
	 */
	private static void readEnreg(MetadataFile file, MetadataEnreg enreg, Node node) throws Exception {
		// Position and ancestor level default to 0, while the three occurrence settings default to
		// -1.
		enreg.setLogicalName(attribute(node, "logicalName")); //$NON-NLS-1$
		enreg.setId(attribute(node, "id")); //$NON-NLS-1$
		enreg.setPosition(intAttribute(node, "position", 0)); //$NON-NLS-1$
		enreg.setAncestorLevel(intAttribute(node, "ancestorLevel", 0)); //$NON-NLS-1$
		enreg.setOccurenceStart(intAttribute(node, "occurenceStart", -1)); //$NON-NLS-1$
		enreg.setOccurenceSize(intAttribute(node, "occurenceSize", -1)); //$NON-NLS-1$
		enreg.setOccurenceNumber(intAttribute(node, "occurenceNumber", -1)); //$NON-NLS-1$
		List<Node> columnNodes = children(node, "column"); //$NON-NLS-1$
		// Columns are indexed from zero in document order, while their position defaults to the
		// index plus one; e.g. the third column without a position attribute gets index 2 and
		// position 3.
		MetadataColumn[] columns = new MetadataColumn[columnNodes.size()];
		for (int i = 0; i < columns.length; i++) {
			Node columnNode = columnNodes.get(i);
			// Every column is bound to the top-level file, even inside a nested record.
			MetadataColumn column = new MetadataColumn(file);
			column.setIndex(i);
			column.setId(attribute(columnNode, "id")); //$NON-NLS-1$
			column.setName(attribute(columnNode, "name")); //$NON-NLS-1$
			column.setLabel(attribute(columnNode, "label")); //$NON-NLS-1$
			String type = attribute(columnNode, "type"); //$NON-NLS-1$
			// A column with no type attribute becomes a string column.
			column.setTypeName(type == null ? MetadataServer.TYPE_STRING_STR : type);
			column.setPosition(intAttribute(columnNode, "position", i + 1)); //$NON-NLS-1$
			column.setStartPosition(intAttribute(columnNode, "startPosition", 0)); //$NON-NLS-1$
			column.setPhysicalSize(intAttribute(columnNode, "size", 0)); //$NON-NLS-1$
			column.setDisplaySize(intAttribute(columnNode, "displaySize", 0)); //$NON-NLS-1$
			column.setPrecision(intAttribute(columnNode, "precision", 0)); //$NON-NLS-1$
			column.setScale(intAttribute(columnNode, "scale", 0)); //$NON-NLS-1$
			column.setFormat(attribute(columnNode, "format")); //$NON-NLS-1$
			column.setExpression(attribute(columnNode, "expression")); //$NON-NLS-1$
			column.setAncestorLevel(intAttribute(columnNode, "ancestorLevel", 0)); //$NON-NLS-1$
			String value;
			if ((value = attribute(columnNode, "byteOrder")) != null) { //$NON-NLS-1$
				column.setByteOrder(toByteOrder(value));
			}
			if ((value = attribute(columnNode, "hexaNumericPaddingChar")) != null) { //$NON-NLS-1$
				// The padding character is given in hex and converted to text before it is stored.
				column.setNumericPaddingChar(MetadataServer.hexStringToString(value));
			}
			columns[i] = column;
		}
		enreg.setLstColumns(columns);
		for (Node filterNode : children(node, "filter")) { //$NON-NLS-1$
			MetadataFilter filter = new MetadataFilter();
			String operator = attribute(filterNode, "operator"); //$NON-NLS-1$
			// A missing operator means Equals; otherwise the name must match an Operator constant
			// exactly, case included, or valueOf throws IllegalArgumentException.
			filter.setOperator(operator == null ? MetadataFilter.Operator.Equals : MetadataFilter.Operator.valueOf(operator));
			filter.setTest(attribute(filterNode, "test")); //$NON-NLS-1$
			filter.setNot(Boolean.parseBoolean(attribute(filterNode, "not"))); //$NON-NLS-1$
			filter.setStartsAt(intAttribute(filterNode, "startsAt", 0)); //$NON-NLS-1$
			// A missing length gives -1 and a missing startsAt gives 0.
			filter.setLength(intAttribute(filterNode, "length", -1)); //$NON-NLS-1$
			filter.setAncestorLevel(intAttribute(filterNode, "ancestorLevel", 0)); //$NON-NLS-1$
			filter.setFirstLinePosition(intAttribute(filterNode, "firstLinePosition", 0)); //$NON-NLS-1$
			filter.setLastLinePosition(intAttribute(filterNode, "lastLinePosition", 0)); //$NON-NLS-1$
			enreg.addFilter(filter);
		}
		// Record elements recurse to any depth; each child reads its own columns, filters and
		// records against the same file, and is then added to its parent.
		for (Node recordNode : children(node, "record")) { //$NON-NLS-1$
			MetadataEnreg child = new MetadataEnreg();
			readEnreg(file, child, recordNode);
			enreg.add(child);
		}
	}

	private static ByteOrder toByteOrder(String value) {
		// Only LITTLE_ENDIAN in any letter case, surrounding spaces allowed, picks little endian;
		// every other text, a misspelling included, gives big endian.
		return ByteOrder.LITTLE_ENDIAN.toString().equalsIgnoreCase(value.trim()) ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
	}

	/**
	 * Describes one column of a metadata result set.
	 */
	public static FileDriverResultSetColumn createColMetadata(FileDriverResultSetMetaData father, String className, int colNum,
			String name, String label, int type, int displaySize, int precision, int scale) {
		// The same code is stored as both the type and the SQL type of the column.
		FileDriverResultSetColumn col = new FileDriverResultSetColumn();
		col.setClassName(className);
		col.setFather(father);
		col.setColNum(colNum);
		col.setName(name);
		col.setLabel(label);
		col.setType(type);
		col.setSqlType(type);
		col.setDisplaySize(displaySize);
		col.setPrecision(precision);
		col.setScale(scale);
		return col;
	}

	/**
	 * SQL name of a java.sql.Types code.
	 */
	public static String getTypeNameFromSQLType(int type) {
		// BIT and BOOLEAN both report BOOLEAN, and any code not listed, such as CHAR or VARCHAR,
		// reports VARCHAR.
		switch (type) {
		case Types.NUMERIC:
			return "NUMERIC"; //$NON-NLS-1$
		case Types.DECIMAL:
			return "DECIMAL"; //$NON-NLS-1$
		case Types.INTEGER:
			return "INTEGER"; //$NON-NLS-1$
		case Types.BIGINT:
			return "BIGINT"; //$NON-NLS-1$
		case Types.DATE:
			return "DATE"; //$NON-NLS-1$
		case Types.TIMESTAMP:
			return "TIMESTAMP"; //$NON-NLS-1$
		case Types.TIME:
			return "TIME"; //$NON-NLS-1$
		case Types.BOOLEAN:
		case Types.BIT:
			return "BOOLEAN"; //$NON-NLS-1$
		case Types.BINARY:
			return "BINARY"; //$NON-NLS-1$
		default:
			return "VARCHAR"; //$NON-NLS-1$
		}
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		// No connection properties are described, so tools get an empty array.
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return getDriverMajorVersion();
	}

	@Override
	public int getMinorVersion() {
		return getDriverMinorVersion();
	}

	@Override
	public boolean jdbcCompliant() {
		// Reported as not compliant; many connection and statement calls throw
		// SQLFeatureNotSupportedException.
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		// No parent logger is offered, which this exception signals under the JDBC contract.
		throw new SQLFeatureNotSupportedException();
	}

}
