/*
 * Feeds several queries from one shared input stream, one line at a time. addQuery runs each query
 * and switches its FileDriverResultSet to multi-source mode. It also gives that result set a
 * wrapper input whose reader returns only the line most recently read by this class. next() reads
 * the next line from the real input and asks that reader which filter set the line belongs to. It
 * then uses the set's name to pick the matching query's result set, advances it over that line,
 * and passes it to the handler registered for the table. The shared input is taken from the first
 * addQuery, so at least one query must be added before next() is called. close() then releases
 * that input.
 */
package com.torrimex.jdbc.driver.file.resultset;

import com.torrimex.jdbc.driver.file.FileDriverStatement;
import com.torrimex.jdbc.driver.file.fileManagment.IInputStreamSet;
import com.torrimex.jdbc.driver.file.fileManagment.ILineContext;
import com.torrimex.jdbc.driver.file.fileManagment.IReadContext;
import com.torrimex.jdbc.driver.file.fileManagment.ITorrimexReader;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFilterSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FileDriverMultiResultSet implements AutoCloseable {

	/**
	 * Every query added through addQuery runs on this statement.
	 */
	Statement st;

	public FileDriverStatement getFileDriverStatement() throws SQLException {
		// unwrap throws SQLException when the statement is not backed by a FileDriverStatement.
		return st.unwrap(FileDriverStatement.class);
	}


	public FileDriverMultiResultSet(Statement st) {
		this.st = st;
		// The counter starts from the milliseconds elapsed since 2012-02-01.
		Date dte = null;
		try {
			dte = new SimpleDateFormat("yyyyMMdd").parse("20120201");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails, num falls back to the raw current time in milliseconds, so it is
		// always initialised.
		if (dte != null) {
			num = System.currentTimeMillis() - dte.getTime();
		} else {
			num = System.currentTimeMillis();
		}
	}

	/**
	 * One instance is shared by every added query's result set, so all of them see the same
	 * current line.
	 */
	TorrimexReader torrimexReader = new TorrimexReader();

	/**
	 * Holds a name, a public num and package-private result-set and parent references that are
	 * exposed through getters; none of them is set inside this class.
	 */
	public class ResultSetContainer {
		public ResultSetContainer(String name) {
			super();
			this.name = name;
		}

		private String name;
		public long num;

		public String getName() {
			return name;
		}

		public long getNum() {
			return num;
		}

		public FileDriverResultSet getResultSet() {
			return resultSet;
		}

		public ResultSetContainer getParent() {
			return parent;
		}

		FileDriverResultSet resultSet;
		ResultSetContainer parent;

	}

	/**
	 * Keyed by the table name of column 1, so a second query on the same table replaces the first
	 * one in this map.
	 */
	Map<String, ResultSet> resultSets = new HashMap<>();
	Map<String, TorrimexReader> readers = new HashMap<>();

	/**
	 * Null until the first addQuery; next() dereferences it without a check.
	 */
	IInputStreamSet input;

	
	public String addQuery(String query,IResultSetHandler handler) throws SQLException {
		ResultSet rs = st.executeQuery(query);
		
		FileDriverResultSet driverResultSet = rs.unwrap(FileDriverResultSet.class);
		// Only the first query's input is kept. Every later query is fed from it through
		// torrimexInput.
		if (input==null) {
		input = driverResultSet.getInput();}
		// The result set's multi-source mode is turned on before its reader is replaced below.
		driverResultSet.setMultiSource(true);
		ResultSetMetaData rsm = rs.getMetaData();
		// This name is the key that next() later matches against the current filter set's name.
		String tableName = rsm.getTableName(1);
		resultSets.put(tableName, rs);
		try {
			// Any failure while installing the wrapper input is rethrown as SQLException.
			driverResultSet.setReader(this.torrimexInput);
		} catch (Exception e) {
			throw new SQLException(e);
		}
		if (handler!=null) {
			// With no handler, next() still advances the table's result set but calls nothing.
			handlers.put(tableName, handler);
		}

		return tableName;
	}

	synchronized long incr() {

		// Pre-increment under the object lock, so concurrent callers each get a distinct value one
		// above the previous one.
		return ++num;
	}

	/**
	 * Passed to every added query in place of the shared input.
	 */
	IInputStreamSet torrimexInput = new TorrimexInput();

	IReadContext context;

	/**
	 * The line read by the latest next(); null once the input is exhausted.
	 */
	String currentLine;

	long num;


	/**
	 * Delegates everything to the shared input except getReader(), which returns torrimexReader.
	 */
	class TorrimexInput implements IInputStreamSet {

		@Override
		public File getFile() throws IOException {
			return input.getFile();
		}

		/**
		 * Renvoie la position du flux d'entrée courant.
		 * @return
		 * @throws IOException
		 */
		public int getStreamPosition() throws IOException {
			return input.getStreamPosition();
		}

		@Override
		public InputStream getInputStream() throws IOException {
			return input.getInputStream();
		}



		@Override
		public boolean next() throws IOException {
			// Calls made through this wrapper act on the shared input, so a query advancing its
			// input moves the same stream every other query reads.
			return input.next();
			
		}

		/**
		 * Indique si le input stream indique un element suivant.
		 * 
		 * @return true s'il y a une ligne suivante.
		 */
		@Override
		public boolean hasNext() throws IOException {

			return input.hasNext();
		}

		@Override
		public boolean isNotStart() throws IOException {
			return input.isNotStart();
		}



		@Override
		public ITorrimexReader getReader() throws IOException {

			// The only method not delegated: it hands out the line-holding reader instead of the
			// shared input's own reader.
			return torrimexReader;
		}



		@Override
		public IReadContext getContext() throws IOException {
			return input.getContext();
		}

		@Override
		public void close() throws IOException {

			// Closing through any query's wrapper closes the shared input for all of them.
			input.close();
		}



	}

	/**
	 * Serves the line that the outer next() has already read; readLine() consumes nothing and
	 * returns the same line until setCurrentLine is called again.
	 */
	class TorrimexReader implements ITorrimexReader {

		@Override
		public void close() throws IOException {

		}

		String currentLine;



		public void setCurrentLine(String currentLine) {
			this.currentLine = currentLine;
		}



		@Override
		public String readLine() throws IOException {
			return currentLine;
		}



		@Override
		public void setMonoSourceName(String name) {

		}



		@Override
		public ILineContext getAncestorContext(int ancestorLevel) throws IOException {
			// This and the remaining methods delegate to the shared input's real reader, so they
			// describe the line the outer next() just read.
			return input.getReader().getAncestorContext(ancestorLevel);
		}



		@Override
		public String getEncoding() throws IOException {
			return input.getReader().getEncoding();
		}



		@Override
		public int getCurrentLinePosition() throws IOException {
			return input.getReader().getCurrentLinePosition();
		}



		@Override
		public MetadataFilterSet getCurrentSet() throws IOException {
			return input.getReader().getCurrentSet();
		}

	}

	public interface IResultSetHandler {
		/**
		 * Called with the table name and that table's result set, after the result set has moved
		 * onto a new row.
		 */
		void handleResultSet(String table,ResultSet rs) throws SQLException;
	}

	public boolean next() throws IOException, SQLException {
		// At the very start, no advance is made, so the first call reads from the first element of
		// the input.
		if (input.isNotStart()) {
			input.next();
		}
		currentLine = input.getReader().readLine();
		// Skips exhausted elements: while no line comes back and another element exists, the input
		// advances and reading is retried.
		while (currentLine == null && input.hasNext()) {
			input.next();
			currentLine = input.getReader().readLine();
		}
		// The filter set tells which query the line belongs to; with a null set, the line is read
		// but no result set moves.
		MetadataFilterSet set = input.getReader().getCurrentSet();
		if (set != null) {
			String name = set.getName();
			ResultSet rs = resultSets.get(name);
			// The line is stored before rs.next() so that the result set's reader returns this
			// line when it reads.
			torrimexReader.setCurrentLine(currentLine);
			if (rs != null) {
				// If the result set reports no row, the handler is skipped.
				boolean hasRow = rs.next();
				if (hasRow) {
					IResultSetHandler handler = handlers.get(name);
					if (handler!=null) {
						handler.handleResultSet(name,rs);
					}
				}
			}
		}

		// True whenever a line was read, even if it matched no added query; false only when the
		// input is exhausted.
		return currentLine != null;
	}

	/**
	 * Keyed by the same table names as resultSets; at most one handler per table, since a later
	 * one replaces an earlier one.
	 */
	Map<String, IResultSetHandler> handlers = new HashMap<String, IResultSetHandler>();

	@Override
	public void close() throws SQLException, IOException {
		// input stays null when no query was ever added. The result sets held in resultSets are
		// not closed here.
		if (input != null) {
			input.close();
		}

	}


}
