/*
 * Runs one query over the records of a flat file and serves the matching rows through JDBC. next()
 * pulls raw records through nextRecord, either from its own input or from the set a shared reader
 * holds. It then evaluates the where clause and each selected expression with the inner Evaluator
 * visitor, and stores the results in currentValues. Column values are cut from the record text,
 * converted by convert and cached in recordValues, which next() clears before each record;
 * conversion and field-count problems follow the file's error behaviours (abort, reject the
 * record, or substitute a value). The typed getters only read currentValues and convert between
 * Java types.
 */
package com.torrimex.jdbc.driver.file.resultset;

import com.torrimex.jdbc.driver.InputStreamResultSet;
import com.torrimex.jdbc.driver.file.FileDriverStatement;
import com.torrimex.jdbc.driver.file.fileManagment.IInputStreamSet;
import com.torrimex.jdbc.driver.file.fileManagment.ILineContext;
import com.torrimex.jdbc.driver.file.fileManagment.ITorrimexReader;
import com.torrimex.jdbc.driver.file.fileManagment.TorrimexBufferedReaderI;
import com.torrimex.jdbc.driver.file.fileManagment.TransformInputStreamWithScript;
import com.torrimex.jdbc.driver.file.fileMetadata.IMetadataColumn;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataEnreg;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFile;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFile.ErrorBehaviour;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFile.ErrorMode;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFilterSet;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataServer;
import com.torrimex.jdbc.driver.file.fileMetadata.internal.FileColumn;
import com.torrimex.jdbc.driver.file.fileMetadata.internal.FileContentColumn;
import com.torrimex.jdbc.driver.file.fileMetadata.internal.FileNumberColumn;
import com.torrimex.jdbc.driver.file.fileMetadata.internal.InternalColumn;
import com.torrimex.jdbc.driver.file.parser.MetadataStandardVisitor;
import com.torrimex.jdbc.driver.file.tools.DelimitedLineParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.nio.charset.Charset;
import java.sql.Date;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.sf.jsqlparser.expression.AllComparisonExpression;
import net.sf.jsqlparser.expression.AnalyticExpression;
import net.sf.jsqlparser.expression.AnyComparisonExpression;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.CaseExpression;
import net.sf.jsqlparser.expression.CastExpression;
import net.sf.jsqlparser.expression.DateValue;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExtractExpression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.IntervalExpression;
import net.sf.jsqlparser.expression.InverseExpression;
import net.sf.jsqlparser.expression.JdbcNamedParameter;
import net.sf.jsqlparser.expression.JdbcParameter;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.OracleHierarchicalExpression;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.TimeValue;
import net.sf.jsqlparser.expression.TimestampValue;
import net.sf.jsqlparser.expression.WhenClause;
import net.sf.jsqlparser.expression.operators.arithmetic.Addition;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseAnd;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseOr;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseXor;
import net.sf.jsqlparser.expression.operators.arithmetic.Concat;
import net.sf.jsqlparser.expression.operators.arithmetic.Division;
import net.sf.jsqlparser.expression.operators.arithmetic.Modulo;
import net.sf.jsqlparser.expression.operators.arithmetic.Multiplication;
import net.sf.jsqlparser.expression.operators.arithmetic.Subtraction;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.Between;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExistsExpression;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.Matches;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.statement.select.SubSelect;

/**
 * Rows of a query on a file, read from the file as next() is called. Each record of the query's
 * record type is cut into its column values (fields of a delimited record, character ranges of a
 * positional one, converted to their types), tested against the where clause, and gives one row
 * of the selected expressions.
 * <p>
 * The input is the file named in the metadata (several files when its physical name has wildcards)
 * unless a stream is given with setInputStream. Several queries can share one input through
 * FileDriverMultiResultSet: each result set then reads the record the shared reader holds.
 */
public class FileDriverResultSet extends AbstractResultSet implements InputStreamResultSet {

	static final int DEFAULT_READER_BUFFER_SIZE = 65536;

	/**
	 * Raised when the error behaviour of the file rejects the record being read.
	 */
	private static class RejectRecordException extends Exception {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Carries a checked exception out of the expression visitor.
	 */
	private static class EvaluationException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		EvaluationException(Exception cause) {
			super(cause);
		}
	}

	final FileDriverStatement statement;
	final MetadataFile metadataFile;
	final MetadataEnreg metadataEnreg;
	final FileDriverResultSetMetaData resultSetMetaData;
	/**
	 * Selected expressions in select-list order; getValue(i) reads the value of element i-1.
	 */
	final List<Expression> expressions;
	/**
	 * Null when the query has no where clause, which lets every record of the type through.
	 */
	final Expression where;
	int readerBufferSize = DEFAULT_READER_BUFFER_SIZE;
	int readLineModeVersion = 1;
	/**
	 * When set, records come from the set a shared reader holds, and close leaves the input open.
	 */
	boolean multiSource;
	IInputStreamSet input;

	private boolean closed;
	/**
	 * Set of the query's record type whose lines are still to be returned, one per nextRecord
	 * call.
	 */
	private MetadataFilterSet pendingSet;
	/**
	 * Text of the record being evaluated.
	 */
	private String currentRecord;
	/**
	 * Fields of the current delimited record, null until a column of it is first read.
	 */
	private List<String> currentFields;
	/**
	 * Values of the current row; null before the first row and after the end, which makes getValue
	 * throw.
	 */
	private Object[] currentValues;
	/**
	 * Last value read by a getter, kept for wasNull.
	 */
	private Object lastValue;
	private int rowNumber;
	/**
	 * First conversion error held back under raise-at-the-end, thrown by next() once the input
	 * ends.
	 */
	private SQLException deferredError;
	private DelimitedLineParser delimitedLineParser;
	/**
	 * Column values of the current record, cleared by next() before each record.
	 */
	private final Map<IMetadataColumn, Object> recordValues = new HashMap<IMetadataColumn, Object>();
	/**
	 * One visitor serves every evaluation; each visit overwrites its result field.
	 */
	private final Evaluator evaluator = new Evaluator();

	public FileDriverResultSet(FileDriverStatement statement, MetadataFile metadataFile, MetadataEnreg metadataEnreg,
			FileDriverResultSetMetaData resultSetMetaData, List<Expression> expressions, Expression where) throws SQLException {
		this.statement = statement;
		this.metadataFile = metadataFile;
		this.metadataEnreg = metadataEnreg;
		this.resultSetMetaData = resultSetMetaData;
		this.expressions = expressions;
		this.where = where;
		// The input is built at construction, so a wildcard name whose directory can't be listed
		// fails here; setInputStream and setReader replace it later.
		this.input = createInput();
	}

	/**
	 * One file, or the files of the directory matching the physical name when it holds "*" or "?".
	 */
	private IInputStreamSet createInput() throws SQLException {
		// A null or empty parent path leaves directory null, so the physical name is resolved
		// against the working directory.
		String path = metadataFile.getFather() != null ? metadataFile.getFather().getPath() : null;
		File directory = path == null || path.isEmpty() ? null : new File(path);
		String physicalName = metadataFile.getPhysicalName();
		// Without a wildcard a single file is used, whether or not it exists.
		if (physicalName.indexOf('*') < 0 && physicalName.indexOf('?') < 0) {
			return new MonoFileInputStreamSet(new File(directory, physicalName), this);
		}
		// Each wildcard becomes a regex and every other character is quoted, so dots and brackets
		// match literally; for example "a?.csv" matches "ab.csv" but neither "abcsv" nor
		// "abc.csv".
		StringBuilder regex = new StringBuilder();
		for (char c : physicalName.toCharArray()) {
			if (c == '*') {
				regex.append(".*"); //$NON-NLS-1$
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		// matches() needs the whole file name to fit the pattern, not just a part of it.
		Pattern pattern = Pattern.compile(regex.toString());
		File[] files = (directory == null ? new File(".") : directory).listFiles((dir, name) -> pattern.matcher(name).matches()); //$NON-NLS-1$
		// listFiles gives null when the directory does not exist or can't be read.
		if (files == null) {
			throw new SQLException(Messages.getString("FileDriverResultSet.0") + path); //$NON-NLS-1$
		}
		// Files are read in the natural order of File, pathnames compared lexicographically, so
		// the order does not depend on how the directory lists them.
		Arrays.sort(files);
		List<File> lstFiles = new ArrayList<File>();
		// Subdirectories whose names match are dropped; when nothing matches, the multi-file set
		// gets an empty list.
		for (File file : files) {
			if (file.isFile()) {
				lstFiles.add(file);
			}
		}
		return new MultiFileInputStreamSet(lstFiles, this);
	}

	/**
	 * Opens the reader of a stream: the read script of the file, if any, transforms the stream
	 * first, and the file's charset decodes it.
	 */
	static ITorrimexReader initBufferReader(MetadataFile metadataFile, InputStream inputStream, int readerBufferSize,
			int readLineModeVersion) throws IOException {
		InputStream is = inputStream;
		// The script works on the undecoded bytes, so it runs before the charset is applied.
		if (metadataFile.getReadingScript() != null) {
			is = TransformInputStreamWithScript.transform(is, metadataFile.getReadingScript(), metadataFile.getLanguageScript());
		}
		// A null or empty charset name falls back to the platform default charset.
		Charset charset = metadataFile.getCharsetName() == null || metadataFile.getCharsetName().isEmpty() ? Charset.defaultCharset()
				: Charset.forName(metadataFile.getCharsetName());
		return new TorrimexBufferedReaderI(new InputStreamReader(is, charset), metadataFile, charset.name(), readerBufferSize,
				readLineModeVersion);
	}

	public IInputStreamSet getInput() {
		return input;
	}

	public void setMultiSource(boolean multiSource) {
		this.multiSource = multiSource;
	}

	/**
	 * Makes this result set read the records of another input, e.g. the one shared by several
	 * queries.
	 */
	public void setReader(IInputStreamSet reader) throws IOException {
		// Only the field is replaced; the input held before is not closed here.
		this.input = reader;
	}

	@Override
	public void setInputStream(InputStream pInput) throws IOException, SQLException {
		// The given stream replaces the input built from the metadata; that earlier input is not
		// closed here.
		this.input = new MonoFileInputStreamSet(pInput, this);
	}

	/**
	 * The column of the record with that name (the exact name first, then ignoring case), else the
	 * internal column with that name.
	 */
	public static IMetadataColumn findMetadataColumn(MetadataFile file, MetadataEnreg enreg, String name) throws SQLException {
		// An exact match is tried first, so it wins over a column whose name differs only by case.
		IMetadataColumn col = enreg.getColumn(name);
		if (col == null) {
			// The first column in list order whose name matches ignoring case is taken.
			for (IMetadataColumn c : enreg.getLstColumns()) {
				if (c.getName().equalsIgnoreCase(name)) {
					return c;
				}
			}
			// Internal columns are looked up only when no record column matches, so a record
			// column shadows an internal column of the same name; the file's property field prefix
			// goes with the name.
			col = InternalColumn.getColumn(file.getPropertyFieldPrefix(), name);
		}
		if (col == null) {
			throw new SQLException(Messages.getString("FileDriverResultSet.1") + name); //$NON-NLS-1$
		}
		return col;
	}

	/**
	 * SQL type of a selected expression.
	 */
	public static int getExpressionType(Expression expression, Map<String, IMetadataColumn> columns) {
		// The map must hold an entry for each column's whole name as written in the query,
		// qualifier included.
		if (expression instanceof Column) {
			return columns.get(((Column) expression).getWholeColumnName()).getType();
		} else if (expression instanceof Parenthesis) {
			return getExpressionType(((Parenthesis) expression).getExpression(), columns);
		} else if (expression instanceof LongValue || expression instanceof DoubleValue || expression instanceof InverseExpression
				|| expression instanceof Addition || expression instanceof Subtraction || expression instanceof Multiplication
				|| expression instanceof Division || expression instanceof Modulo) {
			return Types.NUMERIC;
		} else if (expression instanceof DateValue) {
			return Types.DATE;
		} else if (expression instanceof TimestampValue) {
			return Types.TIMESTAMP;
		} else if (expression instanceof TimeValue) {
			return Types.TIME;
		} else if (expression instanceof BinaryExpression && !(expression instanceof Concat) || expression instanceof Between
				|| expression instanceof InExpression || expression instanceof IsNullExpression) {
			// Comparisons, AND and OR are binary expressions and give a boolean; Concat is a
			// binary expression too, which is why it is excluded and falls through to VARCHAR.
			// Arithmetic was caught by the test above, before this one.
			return Types.BIT;
		}
		// Everything else, string literals and concatenations included, is reported as text.
		return Types.VARCHAR;
	}

	public static String getClassName(int type) {
		// Maps the types getExpressionType gives, plus BIGINT, to Java class names; any other
		// type, VARCHAR included, maps to String.
		switch (type) {
		case Types.NUMERIC:
			return BigDecimal.class.getName();
		case Types.DATE:
			return Date.class.getName();
		case Types.TIMESTAMP:
			return Timestamp.class.getName();
		case Types.TIME:
			return Time.class.getName();
		case Types.BIT:
			return Boolean.class.getName();
		case Types.BIGINT:
			return Long.class.getName();
		default:
			return String.class.getName();
		}
	}

	/**
	 * The next record of the query's record type, or null when the input is read.
	 */
	private String nextRecord() throws IOException {
		// A shared reader already read the record, so this result set only takes lines from the
		// set that reader holds and never advances the input itself.
		if (multiSource) {
			// The shared reader has read the record; it is taken once.
			MetadataFilterSet set = input.getReader().getCurrentSet();
			// No set on the shared reader ends this result set's rows.
			return set == null ? null : set.nextLine();
		}
		while (true) {
			// Lines of a matched set are handed out one per call before any further line is read;
			// an exhausted set is dropped.
			if (pendingSet != null) {
				String row = pendingSet.nextLine();
				if (row != null) {
					return row;
				}
				pendingSet = null;
			}
			// When isNotStart() is true the input must move with next() before reading, and a
			// false result ends the rows.
			if (input.isNotStart() && !input.next()) {
				return null;
			}
			ITorrimexReader reader = input.getReader();
			// The line read is never returned itself; rows come only from the set the reader holds
			// after reading it.
			String line = reader.readLine();
			// A null line ends the current stream; when another stream follows, the input moves to
			// it and reading goes on, so several files read as one sequence.
			if (line == null) {
				if (input.hasNext()) {
					input.next();
					continue;
				}
				return null;
			}
			MetadataFilterSet set = reader.getCurrentSet();
			// Only sets named like the query's record type are kept, so records of other types in
			// the same file are passed over.
			if (set != null && metadataEnreg.getLogicalName().equals(set.getName())) {
				pendingSet = set;
			}
		}
	}

	@Override
	public boolean next() throws SQLException {
		// Reading after close fails instead of returning false.
		if (closed) {
			throw new SQLException(Messages.getString("FileDriverResultSet.2")); //$NON-NLS-1$
		}
		try {
			while (true) {
				// Loops until a record passes the where clause or the input ends; filtered and
				// rejected records are never counted.
				String record = nextRecord();
				if (record == null) {
					// Clearing currentValues makes the getters fail and getRow return 0 after the
					// end.
					currentValues = null;
					// An abort error held back by convert is raised once, at the end of input,
					// after all the good rows were returned; a later call just returns false.
					if (deferredError != null) {
						SQLException e = deferredError;
						deferredError = null;
						throw e;
					}
					return false;
				}
				currentRecord = record;
				// Per-record state is reset before evaluation, so field lists and column values of
				// the previous record are never reused.
				currentFields = null;
				recordValues.clear();
				try {
					// Only TRUE keeps the record: FALSE and NULL both drop it, as in SQL. The
					// where clause runs before any selected expression, so a dropped record costs
					// no select work.
					if (where != null && !Boolean.TRUE.equals(evaluate(where))) {
						continue;
					}
					// Each selected expression gives one value, in select-list order; a
					// RejectRecordException from any of them drops the whole record and no row is
					// produced.
					Object[] values = new Object[expressions.size()];
					for (int i = 0; i < values.length; i++) {
						values[i] = evaluate(expressions.get(i));
					}
					currentValues = values;
					// rowNumber counts returned rows only, starting at 1 for the first.
					rowNumber++;
					return true;
				} catch (RejectRecordException e) {
					// the record is skipped
				}
			}
		} catch (IOException e) {
			// I/O errors from reading or from decoding values surface as SQLException.
			throw new SQLException(e);
		}
	}

	private Object evaluate(Expression expression) throws SQLException, IOException, RejectRecordException {
		try {
			// The visitor methods can't throw checked exceptions, so they wrap them in
			// EvaluationException; this unwraps them back to their own types.
			// SQLFeatureNotSupportedException from unsupported expressions is an SQLException, so
			// it comes out unchanged.
			expression.accept(evaluator);
			return evaluator.result;
		} catch (EvaluationException e) {
			if (e.getCause() instanceof SQLException) {
				throw (SQLException) e.getCause();
			} else if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			} else if (e.getCause() instanceof RejectRecordException) {
				throw (RejectRecordException) e.getCause();
			}
			// Any other cause is wrapped in a new SQLException.
			throw new SQLException(e.getCause());
		}
	}

	private String getEncoding() throws IOException {
		// Encoding of the reader currently open, used to turn record text into bytes and back.
		return input.getReader().getEncoding();
	}

	private List<String> parseFields(String record) {
		// The parser is built once from the file's separator, string delimiter and escape
		// character and reused for every record.
		if (delimitedLineParser == null) {
			delimitedLineParser = new DelimitedLineParser(metadataFile.getFieldSeparator(), metadataFile.getStringDelimiter(),
					metadataFile.getEscapeChar());
		}
		delimitedLineParser.parse(record);
		// A new list is returned each time, so parsing an ancestor record doesn't disturb the
		// current record's fields.
		List<String> fields = new ArrayList<String>();
		while (delimitedLineParser.hasNext()) {
			fields.add(delimitedLineParser.next().getData());
		}
		return fields;
	}

	/**
	 * Fields of the current delimited record; a record with fewer or more fields than the columns
	 * ask for is handled as the file says.
	 */
	private List<String> getCurrentFields() throws SQLException, RejectRecordException {
		// Parsing and the field-count check happen once per record, on the first delimited column
		// read; next() resets currentFields.
		if (currentFields == null) {
			currentFields = parseFields(currentRecord);
			// expected is the highest position among the physical columns of this record type;
			// internal and ancestor columns are left out. With a highest position of 3, a record
			// with 2 fields goes to the wrong-number behaviour and one with 4 to the
			// trailing-fields behaviour.
			int expected = 0;
			for (IMetadataColumn col : metadataEnreg.getLstColumns()) {
				if (!(col instanceof InternalColumn) && col.getAncestorLevel() == 0) {
					expected = Math.max(expected, col.getPosition());
				}
			}
			// currentFields is already set, so a behaviour that neither aborts nor rejects keeps
			// the record with the fields it has.
			if (currentFields.size() < expected) {
				handleRecordError(metadataFile.getWrongNumberFieldBehaviour(), Messages.getString("FileDriverResultSet.3")); //$NON-NLS-1$
			} else if (currentFields.size() > expected) {
				handleRecordError(metadataFile.getTrailingFieldsBehaviour(), Messages.getString("FileDriverResultSet.4")); //$NON-NLS-1$
			}
		}
		return currentFields;
	}

	private void handleRecordError(ErrorBehaviour behaviour, String message) throws SQLException, RejectRecordException {
		// abort stops the query with the record text in the message; rejectRecord skips the
		// record; any other mode returns and lets reading go on.
		if (behaviour.getErrorMode() == ErrorMode.abort) {
			throw new SQLException(message + currentRecord);
		} else if (behaviour.getErrorMode() == ErrorMode.rejectRecord) {
			throw new RejectRecordException();
		}
	}

	/**
	 * The text of the column in the current record, or in the record of an ancestor type.
	 */
	private String getRawValue(IMetadataColumn col) throws SQLException, IOException, RejectRecordException {
		// By default the column is read from the current record.
		String record = currentRecord;
		List<String> fields = null;
		// A positive ancestor level reads the record of an enclosing type kept by the reader;
		// without such a record the value is null.
		if (col.getAncestorLevel() > 0) {
			ILineContext context = input.getReader().getAncestorContext(col.getAncestorLevel());
			record = context == null ? null : context.getLine().value;
			if (record == null) {
				return null;
			}
			// Ancestor records are parsed afresh, without the field-count check the current record
			// gets.
			if (metadataFile.getType() == MetadataServer.FILE_TYPE_DELIMITED) {
				fields = parseFields(record);
			}
		} else if (metadataFile.getType() == MetadataServer.FILE_TYPE_DELIMITED) {
			fields = getCurrentFields();
		}
		if (fields != null) {
			// A missing field, as in a short record that was let through, reads as null.
			int index = col.getColumnIndex();
			return index >= 0 && index < fields.size() ? fields.get(index) : null;
		}
		// Positional columns: the start position is 1-based and the size counts characters. Start
		// 5 with size 3 on "ABCDEFGHIJ" gives index 4 to 7, so "EFG"; on "ABCDE" the end is
		// clipped to 5, giving "E".
		int start = Math.max(col.getStartPosition() - 1, 0);
		// A record ending before the column's start gives null, not an empty string.
		if (start >= record.length()) {
			return null;
		}
		// A size of zero or less takes the rest of the record.
		int end = col.getPhysicalSize() > 0 ? Math.min(record.length(), start + col.getPhysicalSize()) : record.length();
		return record.substring(start, end);
	}

	/**
	 * The value of a column for the current record, computed once per record.
	 */
	private Object getColumnValue(IMetadataColumn col) throws SQLException, IOException, RejectRecordException {
		// containsKey rather than a null check, so a null value is cached too and a column is
		// never converted twice for one record.
		if (recordValues.containsKey(col)) {
			return recordValues.get(col);
		}
		Object value;
		// File properties and the stream position don't come from the record text; only the last
		// branch converts record text.
		if (col instanceof FileColumn) {
			value = getFileColumnValue((FileColumn) col);
		} else if (col == FileContentColumn.StringInstance) {
			value = currentRecord;
		} else if (col == FileContentColumn.BinaryInstance) {
			// The raw record encoded back to bytes with the reader's encoding.
			value = currentRecord.getBytes(getEncoding());
		} else if (col instanceof FileNumberColumn) {
			// The input's stream position at the moment the column is first read for this record.
			value = Long.valueOf(input.getStreamPosition());
		} else {
			value = convert(col, getRawValue(col));
		}
		recordValues.put(col, value);
		return value;
	}

	private Object getFileColumnValue(FileColumn col) throws SQLException, IOException {
		// The file being read now, which changes as a multi-file input moves on.
		File file = input.getFile();
		try {
			switch (col.getType()) {
			case Types.BIGINT:
				return col.getLong(file);
			case Types.BOOLEAN:
				return col.getBoolean(file);
			case Types.TIMESTAMP:
				return col.getTimestamp(file);
			default:
				return col.getString(file);
			}
		} catch (SQLException | IOException e) {
			throw e;
		} catch (Throwable e) {
			throw new SQLException(e);
		}
	}

	/**
	 * Converts the text of a column to its type, following the file settings (trims, empty
	 * values, defaults, separators, formats). A value that can't be converted is handled by the
	 * field error behaviour of the file.
	 */
	private Object convert(IMetadataColumn col, String raw) throws SQLException, IOException, RejectRecordException {
		try {
			// Types other than NUMERIC, DECIMAL, DATE and TIMESTAMP are kept as trimmed text.
			switch (col.getType()) {
			case Types.NUMERIC:
			case Types.DECIMAL:
				return toNumber(col, raw);
			case Types.DATE:
			case Types.TIMESTAMP:
				return toDate(col, raw);
			default:
				return toText(raw);
			}
		} catch (SQLException | IOException | RejectRecordException e) {
			throw e;
		} catch (Exception e) {
			// Any other exception means the text couldn't be converted, and the file's field error
			// behaviour decides what follows.
			ErrorBehaviour behaviour = metadataFile.getFieldErrorBehaviour();
			String message = Messages.getString("FileDriverResultSet.5") + col.getName() + Messages.getString("FileDriverResultSet.6") + raw; //$NON-NLS-1$ //$NON-NLS-2$
			switch (behaviour.getErrorMode()) {
			case abort:
				// With raise-at-the-end only the first error is kept; the record is rejected,
				// reading goes on, and next() throws the kept error when the input ends.
				if (metadataFile.getRaiseExceptionAtTheEnd()) {
					if (deferredError == null) {
						deferredError = new SQLException(message, e);
					}
					throw new RejectRecordException();
				}
				throw new SQLException(message, e);
			case rejectRecord:
				throw new RejectRecordException();
			// setToEmptyValue gives an empty string for VARCHAR and null for other types; the
			// remaining modes give null.
			case setToEmptyValue:
				return col.getType() == Types.VARCHAR ? "" : null; //$NON-NLS-1$
			default:
				return null;
			}
		}
	}

	private String toText(String raw) {
		// Null stays null and skips the defaults.
		if (raw == null) {
			return null;
		}
		String s = raw;
		// Trailing blanks are cut unless disabled, leading ones only when enabled, so with right
		// trim only "  ab  " gives "  ab".
		if (!metadataFile.isDisableRightTrimOnString()) {
			s = s.replaceAll("\\s+$", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (metadataFile.isEnableLeftTrimOnString()) {
			s = s.replaceAll("^\\s+", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Text empty after trimming takes the string default when one is set; else it becomes null
		// only if empty strings are read as null, and otherwise stays empty.
		if (s.isEmpty()) {
			if (metadataFile.getStringDefaultValue() != null) {
				return metadataFile.getStringDefaultValue();
			}
			if (metadataFile.isEmptyStringAsNull()) {
				return null;
			}
		}
		return s;
	}

	private BigDecimal toNumber(IMetadataColumn col, String raw) throws Exception {
		// A column converter gets the raw text untrimmed and bypasses padding, defaults and
		// separators.
		if (col.getConverter() != null) {
			return raw == null ? null : col.getConverter().parse(raw, getEncoding(), col);
		}
		String s = raw == null ? "" : raw.trim(); //$NON-NLS-1$
		String padding = col.getNumericPaddingChar();
		// Padding made only of blanks is skipped, as trim already removed it. With padding "0",
		// "000123" becomes "123" and "000" becomes "0", since the loop stops while the text is no
		// longer than the padding.
		if (padding != null && !padding.isEmpty() && !padding.trim().isEmpty()) {
			while (s.length() > padding.length() && s.startsWith(padding)) {
				s = s.substring(padding.length());
			}
		}
		// Empty or missing text takes the numeric default, and null when there is none.
		if (s.isEmpty()) {
			s = metadataFile.getNumericDefaultValue();
			if (s == null || s.isEmpty()) {
				return null;
			}
		}
		DecimalFormat decimalFormat = col.getDecimalFormat();
		// A column format must consume the whole text, so "12x" fails instead of giving 12. The
		// result is cast to BigDecimal, so the format must be set to parse BigDecimal values.
		if (decimalFormat != null) {
			ParsePosition position = new ParsePosition(0);
			Number number = decimalFormat.parse(s, position);
			if (number == null || position.getIndex() != s.length()) {
				throw new NumberFormatException(s);
			}
			return (BigDecimal) number;
		}
		// Grouping separators are removed before the decimal separator becomes a point; the other
		// way round, a point used for grouping would also remove the new decimal point. With
		// grouping "." and decimal ",", "1.234,5" becomes "1234,5" and then "1234.5".
		String grouping = metadataFile.getDefaultGroupingSeparator();
		if (grouping != null && !grouping.isEmpty()) {
			s = s.replace(grouping, ""); //$NON-NLS-1$
		}
		String decimalSeparator = metadataFile.getDecimalSeparator();
		if (decimalSeparator != null && !decimalSeparator.isEmpty() && !decimalSeparator.equals(".")) { //$NON-NLS-1$
			s = s.replace(decimalSeparator, "."); //$NON-NLS-1$
		}
		// Text BigDecimal can't read throws NumberFormatException, which convert hands to the
		// field error behaviour.
		return new BigDecimal(s);
	}

	private java.util.Date toDate(IMetadataColumn col, String raw) throws Exception {
		String s = raw == null ? "" : raw.trim(); //$NON-NLS-1$
		// Empty text takes the file's date or timestamp default, chosen by column type, and null
		// when there is none.
		if (s.isEmpty()) {
			s = col.getType() == Types.DATE ? metadataFile.getDateDefaultValue() : metadataFile.getTimestampDefaultValue();
			if (s == null || s.isEmpty()) {
				return null;
			}
		}
		DateFormat dateFormat = col.getDateFormat();
		// Strict parsing rejects out-of-range fields, such as a 13th month, instead of rolling
		// them over.
		dateFormat.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		java.util.Date date = dateFormat.parse(s, position);
		// The whole text must be used; trailing characters fail the conversion.
		if (date == null || position.getIndex() != s.length()) {
			throw new IllegalArgumentException(s);
		}
		// DATE columns give java.sql.Date and TIMESTAMP columns java.sql.Timestamp, both from the
		// parsed instant.
		return col.getType() == Types.DATE ? new Date(date.getTime()) : new Timestamp(date.getTime());
	}

	/**
	 * Compares two values of the where clause: numbers as numbers, dates as dates (a text compared
	 * with a date is read as a JDBC date or timestamp literal), the rest as text.
	 */
	static int compare(Object left, Object right) {
		// Text on the other side of a date is read as a JDBC escape literal; a failed parse throws
		// IllegalArgumentException.
		if (left instanceof java.util.Date && right instanceof String) {
			right = toDateLiteral((String) right);
		} else if (right instanceof java.util.Date && left instanceof String) {
			left = toDateLiteral((String) left);
		}
		// Mixed number and text compare numerically when the text parses, so 10 against the text
		// "9" is greater; if it doesn't parse, both sides compare as text.
		if (left instanceof Number && right instanceof String || left instanceof String && right instanceof Number) {
			try {
				return toBigDecimal(left).compareTo(toBigDecimal(right));
			} catch (NumberFormatException e) {
				return left.toString().compareTo(right.toString());
			}
		}
		if (left instanceof Number && right instanceof Number) {
			return toBigDecimal(left).compareTo(toBigDecimal(right));
		}
		if (left instanceof java.util.Date && right instanceof java.util.Date) {
			return Long.compare(((java.util.Date) left).getTime(), ((java.util.Date) right).getTime());
		}
		if (left instanceof Boolean && right instanceof Boolean) {
			return ((Boolean) left).compareTo((Boolean) right);
		}
		// Remaining mixes compare by their toString forms, so they are ordered only as text.
		return left.toString().compareTo(right.toString());
	}

	private static java.util.Date toDateLiteral(String s) {
		// Length decides the form: more than 10 characters after trim is taken as a timestamp,
		// otherwise a date.
		return s.trim().length() > 10 ? Timestamp.valueOf(s.trim()) : Date.valueOf(s.trim());
	}

	private static BigDecimal toBigDecimal(Object value) {
		// Other values go through their trimmed text; text that isn't a number throws
		// NumberFormatException.
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return new BigDecimal(value.toString().trim());
	}

	/**
	 * Evaluates the where clause and the selected expressions on the current record: columns,
	 * literals, arithmetic, concatenation, comparisons, AND/OR/NOT, BETWEEN, IN, IS NULL and LIKE,
	 * with the NULL rules of SQL.
	 */
	private class Evaluator extends MetadataStandardVisitor {

		/**
		 * Value of the last expression visited; eval reads it right after accept, before another
		 * visit overwrites it.
		 */
		Object result;

		private Object eval(Expression expression) {
			expression.accept(this);
			return result;
		}

		private void unsupported(Object expression) {
			throw new EvaluationException(new SQLFeatureNotSupportedException(Messages.getString("FileDriverResultSet.7") + expression)); //$NON-NLS-1$
		}

		private Boolean not(Boolean value, boolean not) {
			// NOT keeps NULL as NULL and flips only a known value.
			return value == null || !not ? value : Boolean.valueOf(!value);
		}

		private void compareTo(BinaryExpression expression, int... expected) {
			Object left = eval(expression.getLeftExpression());
			Object right = eval(expression.getRightExpression());
			// A NULL side makes every comparison NULL, which the where clause treats as not
			// matching.
			if (left == null || right == null) {
				result = null;
				return;
			}
			// signum is needed because compare can return any int, as String.compareTo gives
			// values like 5 or -3; expected names the accepted signs, e.g. -1 and 1 for not-equal.
			int cmp = Integer.signum(compare(left, right));
			boolean ok = false;
			for (int e : expected) {
				ok |= cmp == e;
			}
			result = not(ok, expression.isNot());
		}

		private void arithmetic(BinaryExpression expression, char operator) {
			Object left = eval(expression.getLeftExpression());
			Object right = eval(expression.getRightExpression());
			// Arithmetic with a NULL operand is NULL; both sides are always evaluated first.
			if (left == null || right == null) {
				result = null;
				return;
			}
			BigDecimal l = toBigDecimal(left);
			BigDecimal r = toBigDecimal(right);
			switch (operator) {
			case '+':
				result = l.add(r);
				break;
			case '-':
				result = l.subtract(r);
				break;
			case '*':
				result = l.multiply(r);
				break;
			case '/':
				// Division keeps 34 significant digits (DECIMAL128); without a MathContext
				// BigDecimal.divide throws when the quotient doesn't terminate, as for 1/3.
				result = l.divide(r, MathContext.DECIMAL128);
				break;
			default:
				// The only other operator, '%', takes the remainder, whose sign follows the
				// dividend: -7 % 3 gives -1.
				result = l.remainder(r);
			}
		}

		@Override
		public void visit(Column tableColumn) {
			try {
				// Double quotes are stripped, so a quoted column name resolves like an unquoted
				// one; only the column name is used, not its qualifier.
				IMetadataColumn col = findMetadataColumn(metadataFile, metadataEnreg,
						tableColumn.getColumnName().replace("\"", "")); //$NON-NLS-1$ //$NON-NLS-2$
				// Values come from the per-record cache, so a column used in both the where clause
				// and the select list is converted once.
				result = getColumnValue(col);
			} catch (SQLException | IOException | RejectRecordException e) {
				throw new EvaluationException(e);
			}
		}

		@Override
		public void visit(NullValue nullValue) {
			result = null;
		}

		@Override
		public void visit(LongValue longValue) {
			// Literals become BigDecimal so they compare and compute like numeric columns.
			result = BigDecimal.valueOf(longValue.getValue());
		}

		@Override
		public void visit(DoubleValue doubleValue) {
			// valueOf(double) goes through Double.toString, so 0.1 becomes 0.1 and not its binary
			// expansion.
			result = BigDecimal.valueOf(doubleValue.getValue());
		}

		@Override
		public void visit(StringValue stringValue) {
			result = stringValue.getValue();
		}

		@Override
		public void visit(DateValue dateValue) {
			result = dateValue.getValue();
		}

		@Override
		public void visit(TimeValue timeValue) {
			result = timeValue.getValue();
		}

		@Override
		public void visit(TimestampValue timestampValue) {
			result = timestampValue.getValue();
		}

		@Override
		public void visit(Parenthesis parenthesis) {
			Object value = eval(parenthesis.getExpression());
			// A negated parenthesis must hold a boolean expression.
			result = parenthesis.isNot() ? not((Boolean) value, true) : value;
		}

		@Override
		public void visit(InverseExpression inverseExpression) {
			Object value = eval(inverseExpression.getExpression());
			// Unary minus is numeric; NULL stays NULL.
			result = value == null ? null : toBigDecimal(value).negate();
		}

		@Override
		public void visit(Addition addition) {
			arithmetic(addition, '+');
		}

		@Override
		public void visit(Subtraction subtraction) {
			arithmetic(subtraction, '-');
		}

		@Override
		public void visit(Multiplication multiplication) {
			arithmetic(multiplication, '*');
		}

		@Override
		public void visit(Division division) {
			arithmetic(division, '/');
		}

		@Override
		public void visit(Modulo modulo) {
			arithmetic(modulo, '%');
		}

		@Override
		public void visit(Concat concat) {
			Object left = eval(concat.getLeftExpression());
			Object right = eval(concat.getRightExpression());
			// NULL on either side makes the concatenation NULL, as in SQL; other values are joined
			// through toString.
			result = left == null || right == null ? null : left.toString() + right.toString();
		}

		@Override
		public void visit(AndExpression andExpression) {
			// Both sides are always evaluated, so an error in either side applies even when the
			// other decides the result. FALSE wins over NULL: FALSE AND NULL is FALSE, TRUE AND
			// NULL is NULL.
			Boolean left = (Boolean) eval(andExpression.getLeftExpression());
			Boolean right = (Boolean) eval(andExpression.getRightExpression());
			Boolean value;
			if (Boolean.FALSE.equals(left) || Boolean.FALSE.equals(right)) {
				value = Boolean.FALSE;
			} else if (left == null || right == null) {
				value = null;
			} else {
				value = Boolean.TRUE;
			}
			result = not(value, andExpression.isNot());
		}

		@Override
		public void visit(OrExpression orExpression) {
			// TRUE wins over NULL: TRUE OR NULL is TRUE, FALSE OR NULL is NULL. Both sides are
			// evaluated, as for AND.
			Boolean left = (Boolean) eval(orExpression.getLeftExpression());
			Boolean right = (Boolean) eval(orExpression.getRightExpression());
			Boolean value;
			if (Boolean.TRUE.equals(left) || Boolean.TRUE.equals(right)) {
				value = Boolean.TRUE;
			} else if (left == null || right == null) {
				value = null;
			} else {
				value = Boolean.FALSE;
			}
			result = not(value, orExpression.isNot());
		}

		@Override
		public void visit(EqualsTo equalsTo) {
			compareTo(equalsTo, 0);
		}

		@Override
		public void visit(NotEqualsTo notEqualsTo) {
			compareTo(notEqualsTo, -1, 1);
		}

		@Override
		public void visit(GreaterThan greaterThan) {
			compareTo(greaterThan, 1);
		}

		@Override
		public void visit(GreaterThanEquals greaterThanEquals) {
			compareTo(greaterThanEquals, 0, 1);
		}

		@Override
		public void visit(MinorThan minorThan) {
			compareTo(minorThan, -1);
		}

		@Override
		public void visit(MinorThanEquals minorThanEquals) {
			compareTo(minorThanEquals, -1, 0);
		}

		@Override
		public void visit(Between between) {
			// Inclusive at both ends, and the bounds aren't swapped, so with a start above the end
			// no value matches. A NULL value or bound gives NULL.
			Object value = eval(between.getLeftExpression());
			Object start = eval(between.getBetweenExpressionStart());
			Object end = eval(between.getBetweenExpressionEnd());
			if (value == null || start == null || end == null) {
				result = null;
				return;
			}
			result = not(compare(value, start) >= 0 && compare(value, end) <= 0, between.isNot());
		}

		@Override
		public void visit(InExpression inExpression) {
			// Only a left expression with a list of expressions is handled; any other item list,
			// such as a subquery, is unsupported.
			if (inExpression.getLeftExpression() == null || !(inExpression.getRightItemsList() instanceof ExpressionList)) {
				unsupported(inExpression);
			}
			Object value = eval(inExpression.getLeftExpression());
			if (value == null) {
				result = null;
				return;
			}
			boolean found = false;
			// Every item is evaluated, even after a match; NULL items are skipped, so a list of
			// only NULLs gives FALSE, or TRUE under NOT.
			for (Expression item : ((ExpressionList) inExpression.getRightItemsList()).getExpressions()) {
				Object itemValue = eval(item);
				if (itemValue != null && compare(value, itemValue) == 0) {
					found = true;
				}
			}
			result = not(found, inExpression.isNot());
		}

		@Override
		public void visit(IsNullExpression isNullExpression) {
			// IS NULL never yields NULL itself: it is TRUE or FALSE, flipped by NOT.
			Object value = eval(isNullExpression.getLeftExpression());
			result = not(value == null, isNullExpression.isNot());
		}

		@Override
		public void visit(LikeExpression likeExpression) {
			Object value = eval(likeExpression.getLeftExpression());
			Object pattern = eval(likeExpression.getRightExpression());
			if (value == null || pattern == null) {
				result = null;
				return;
			}
			// The pattern becomes a regex: % is any run, _ one character, the rest literal. An
			// escape character makes the next one literal, so with escape \ the pattern a\_b
			// matches only a_b; an escape as the last character stays literal.
			String escape = likeExpression.getEscape();
			StringBuilder regex = new StringBuilder();
			String p = pattern.toString();
			for (int i = 0; i < p.length(); i++) {
				char c = p.charAt(i);
				if (escape != null && !escape.isEmpty() && c == escape.charAt(0) && i + 1 < p.length()) {
					regex.append(Pattern.quote(String.valueOf(p.charAt(++i))));
				} else if (c == '%') {
					regex.append(".*"); //$NON-NLS-1$
				} else if (c == '_') {
					regex.append('.');
				} else {
					regex.append(Pattern.quote(String.valueOf(c)));
				}
			}
			// DOTALL lets % and _ match line breaks; matches() needs the whole value to fit, and
			// the match is case-sensitive.
			result = not(Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value.toString()).matches(), likeExpression.isNot());
		}

		@Override
		public void visit(Function function) {
			// Functions, parameters, subqueries, CASE and the other visits below all fail with
			// SQLFeatureNotSupportedException when a record is evaluated.
			unsupported(function);
		}

		@Override
		public void visit(JdbcParameter jdbcParameter) {
			unsupported(jdbcParameter);
		}

		@Override
		public void visit(JdbcNamedParameter jdbcNamedParameter) {
			unsupported(jdbcNamedParameter);
		}

		@Override
		public void visit(SubSelect subSelect) {
			unsupported(subSelect);
		}

		@Override
		public void visit(CaseExpression caseExpression) {
			unsupported(caseExpression);
		}

		@Override
		public void visit(WhenClause whenClause) {
			unsupported(whenClause);
		}

		@Override
		public void visit(ExistsExpression existsExpression) {
			unsupported(existsExpression);
		}

		@Override
		public void visit(AllComparisonExpression allComparisonExpression) {
			unsupported(allComparisonExpression);
		}

		@Override
		public void visit(AnyComparisonExpression anyComparisonExpression) {
			unsupported(anyComparisonExpression);
		}

		@Override
		public void visit(Matches matches) {
			unsupported(matches);
		}

		@Override
		public void visit(BitwiseAnd bitwiseAnd) {
			unsupported(bitwiseAnd);
		}

		@Override
		public void visit(BitwiseOr bitwiseOr) {
			unsupported(bitwiseOr);
		}

		@Override
		public void visit(BitwiseXor bitwiseXor) {
			unsupported(bitwiseXor);
		}

		@Override
		public void visit(CastExpression castExpression) {
			unsupported(castExpression);
		}

		@Override
		public void visit(AnalyticExpression analyticExpression) {
			unsupported(analyticExpression);
		}

		@Override
		public void visit(ExtractExpression extractExpression) {
			unsupported(extractExpression);
		}

		@Override
		public void visit(IntervalExpression intervalExpression) {
			unsupported(intervalExpression);
		}

		@Override
		public void visit(OracleHierarchicalExpression oracleHierarchicalExpression) {
			unsupported(oracleHierarchicalExpression);
		}
	}

	private Object getValue(int columnIndex) throws SQLException {
		// Before the first next() and after the last there is no row to read.
		if (currentValues == null) {
			throw new SQLException(Messages.getString("FileDriverResultSet.8")); //$NON-NLS-1$
		}
		// Column indexes are 1-based, as in JDBC.
		if (columnIndex < 1 || columnIndex > currentValues.length) {
			throw new SQLException(Messages.getString("FileDriverResultSet.9") + columnIndex); //$NON-NLS-1$
		}
		// Every getter goes through here, so wasNull reports on the last column read.
		lastValue = currentValues[columnIndex - 1];
		return lastValue;
	}

	private Number getNumber(int columnIndex) throws SQLException {
		Object value = getValue(columnIndex);
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			return (Number) value;
		}
		// Booleans read as 1 or 0; text is parsed as a decimal number.
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		try {
			return toBigDecimal(value);
		} catch (NumberFormatException e) {
			throw new SQLException(Messages.getString("FileDriverResultSet.10") + value, e); //$NON-NLS-1$
		}
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		return getValue(columnIndex);
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		Object value = getValue(columnIndex);
		if (value == null) {
			return null;
		} else if (value instanceof BigDecimal) {
			// toPlainString avoids exponent notation: a value held as 1E+3 reads as "1000".
			return ((BigDecimal) value).toPlainString();
		} else if (value instanceof byte[]) {
			try {
				// Byte values are decoded with the encoding of the reader open now.
				return new String((byte[]) value, getEncoding());
			} catch (IOException e) {
				throw new SQLException(e);
			}
		}
		return value.toString();
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		Number value = getNumber(columnIndex);
		return value == null ? null : toBigDecimal(value);
	}

	@Override
	public int getInt(int columnIndex) throws SQLException {
		Number value = getNumber(columnIndex);
		// SQL NULL reads as 0, as JDBC requires, and wasNull tells it from a real 0. Narrowing
		// follows Number.intValue, so 3.7 gives 3.
		return value == null ? 0 : value.intValue();
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		Number value = getNumber(columnIndex);
		return value == null ? 0 : value.longValue();
	}

	@Override
	public short getShort(int columnIndex) throws SQLException {
		Number value = getNumber(columnIndex);
		return value == null ? 0 : value.shortValue();
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		Number value = getNumber(columnIndex);
		return value == null ? 0 : value.byteValue();
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		Number value = getNumber(columnIndex);
		return value == null ? 0 : value.doubleValue();
	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		Number value = getNumber(columnIndex);
		return value == null ? 0 : value.floatValue();
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		Object value = getValue(columnIndex);
		if (value instanceof Boolean) {
			return (Boolean) value;
		} else if (value instanceof Number) {
			// A non-zero number is true; only the integer part counts, so 0.5 reads as false.
			return ((Number) value).intValue() != 0;
		}
		// Text is true only when it is "true" ignoring case; NULL is false.
		return value != null && Boolean.parseBoolean(value.toString().trim());
	}

	@Override
	public Date getDate(int columnIndex) throws SQLException {
		Object value = getValue(columnIndex);
		if (value instanceof java.util.Date) {
			return new Date(((java.util.Date) value).getTime());
		}
		// Text must use the JDBC date escape form; other text throws IllegalArgumentException.
		return value == null ? null : Date.valueOf(value.toString().trim());
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		Object value = getValue(columnIndex);
		// A Timestamp is returned as is, keeping its nanoseconds; other dates go through
		// milliseconds.
		if (value instanceof Timestamp) {
			return (Timestamp) value;
		} else if (value instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) value).getTime());
		}
		return value == null ? null : Timestamp.valueOf(value.toString().trim());
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		Object value = getValue(columnIndex);
		if (value instanceof java.util.Date) {
			return new Time(((java.util.Date) value).getTime());
		}
		return value == null ? null : Time.valueOf(value.toString().trim());
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		Object value = getValue(columnIndex);
		// Binary values are returned as is; other values are encoded from their text with the
		// reader's encoding.
		if (value == null || value instanceof byte[]) {
			return (byte[]) value;
		}
		try {
			return value.toString().getBytes(getEncoding());
		} catch (IOException e) {
			throw new SQLException(e);
		}
	}

	@Override
	public boolean wasNull() throws SQLException {
		// Reflects the last getter call; before any call it reports true.
		return lastValue == null;
	}

	/**
	 * A column label, ignoring case, else a column name.
	 */
	@Override
	public int findColumn(String columnLabel) throws SQLException {
		FileDriverResultSetColumn[] columns = resultSetMetaData.getColumns();
		for (int i = 0; i < columns.length; i++) {
			// Labels are tried first, ignoring case; the first match wins.
			if (columnLabel.equalsIgnoreCase(columns[i].getLabel())) {
				return i + 1;
			}
		}
		// Without a matching label the metadata resolves the name.
		return resultSetMetaData.getColumnId(columnLabel);
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return resultSetMetaData;
	}

	@Override
	public Statement getStatement() throws SQLException {
		return statement;
	}

	@Override
	public int getRow() throws SQLException {
		// 0 before the first row and after the end, else the count of rows returned.
		return currentValues == null ? 0 : rowNumber;
	}

	@Override
	public void close() throws SQLException {
		// A second close does nothing.
		if (!closed) {
			closed = true;
			try {
				// Input shared through multiSource is left open, as other result sets read from
				// it.
				if (!multiSource && !input.isNotStart()) {
					input.close();
				}
			} catch (IOException e) {
				throw new SQLException(e);
			}
		}
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}

}
