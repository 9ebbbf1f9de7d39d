/*
 * Runs SQL against BigQuery through the JDBC PreparedStatement API, or runs a script whose text
 * starts with a "script:" header through a javax.script engine. doSetQuery sorts each query text
 * into a type. Non-script queries go through doPrepareQuery, which builds a standard-SQL job
 * configuration, and then through doExecuteQuery, which adds positional parameters, runs the job
 * (optionally with retries) and wraps the table result in a BigQueryResultSet. Scripts receive the
 * BigQuery and Storage clients, a Return holder and a PreparedObject. Once a script gives the
 * PreparedObject an output stream, execute() writes each parameter set as one JSON row to it
 * instead of querying, and rowCount counts those rows.
 */
package com.torrimex.jdbc.bigquery;

import com.google.cloud.RetryOption;
import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryError;
import com.google.cloud.bigquery.BigQueryException;
import com.google.cloud.bigquery.Field;
import com.google.cloud.bigquery.Job;
import com.google.cloud.bigquery.JobId;
import com.google.cloud.bigquery.JobInfo;
import com.google.cloud.bigquery.JobStatistics;
import com.google.cloud.bigquery.QueryJobConfiguration;
import com.google.cloud.bigquery.QueryParameterValue;
import com.google.cloud.bigquery.TableResult;
import com.google.cloud.storage.Storage;
import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;
import com.torrimex.udriver.jdbc.PreparedStatementImpl;
import com.torrimex.udriver.jdbc.ResultSetMetaDataImpl;
import com.torrimex.udriver.jdbc.tools.ScriptManagerUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.xml.bind.DatatypeConverter;

public class BigQueryPreparedStatement extends PreparedStatementImpl {

	/**
	 * The -1 defaults turn retries off, because both retry paths need the count and the delay to
	 * be above zero.
	 */
	public static final int BACKEND_ERROR_RETRY_NUMBER_DEFAULT = -1;
	public static final int BACKEND_ERROR_RETRY_DELAY_DEFAULT = -1;
	/**
	 * These markers are searched for in the upper-cased SQLException message to decide whether a
	 * failed attempt is retried.
	 */
	public static final String JOB_BACKEND_ERROR = "JOBBACKENDERROR"; //$NON-NLS-1$
	public static final String JOB_INTERNAL_ERROR = "JOBINTERNALERROR"; //$NON-NLS-1$

	/**
	 * Engine-scope name under which each script run receives a newly built JobId, with
	 * jobsLocation applied when set.
	 */
	public static final String JOB_ID_SCRIPT_VAR = "__jobid__"; //$NON-NLS-1$

	private String jobsLocation;
	private int backendErrorRetryNumber = BACKEND_ERROR_RETRY_NUMBER_DEFAULT;
	private int backendErrorRetryDelay = BACKEND_ERROR_RETRY_DELAY_DEFAULT;

	/**
	 * Separates the top-level BigQuery message from the per-error lines in detailed exceptions.
	 */
	private static final String LINE_RETURN = "\r\n"; //$NON-NLS-1$
	/**
	 * @throws SQLException
	 */
	public BigQueryPreparedStatement(BigQuery bigquery, Storage storage, String query, String jobsLocation, int backendErrorRetryNumber, int backendErrorRetryDelay) throws SQLException {
		super();
		this.bigQuery = bigquery;
		this.storage = storage;
		this.jobsLocation = jobsLocation;
		this.backendErrorRetryNumber = backendErrorRetryNumber;
		this.backendErrorRetryDelay = backendErrorRetryDelay;
		// A script query runs right away inside the constructor and leaves its row count in
		// rowCount. Other queries only get a request builder here and run later.
		if (query != null) {
			originalQuery = query;
			doSetQuery(originalQuery);
			if (type == QueryType.script) {
				rowCount = doExecuteScript();
			}
			else {
				doPrepareQuery(queryToExecute);
			}
		}
	}

	/**
	 * @param paramQuery
	 */
	private void doSetQuery(String paramQuery) {
		if (paramQuery != null) {
			originalQuery = paramQuery;
			String lower = paramQuery.trim();
			// The prefix match is case-sensitive, and so is the "select" match. For
			// "script:X\nbody", scriptLanguage becomes "X" and the body becomes "body". The header
			// needs a newline after the language name.
			if (lower.startsWith("script:")) { //$NON-NLS-1$
				lower = lower.substring(7);
				int index = lower.indexOf("\n"); //$NON-NLS-1$
				this.scriptLanguage = lower.substring(0, index);
				type = QueryType.script;
				queryToExecute = lower.substring(index).trim();
			}
			else if (lower.startsWith("select")) { //$NON-NLS-1$
				// Only the script type changes the execution path. The select and dml types both
				// run through the query path, so an upper-case "SELECT" typed as dml still returns
				// a result set.
				type = QueryType.select;
				queryToExecute = paramQuery;
			}
			else {
				type = QueryType.dml;
				queryToExecute = paramQuery;
			}
		}
	}

	/**
	 * @see com.torrimex.udriver.jdbc.AbstractStatementImpl#getUpdateCount()
	 */
	@Override
	public int getUpdateCount() throws SQLException {
		// Always -1, whatever ran. Affected-row counts are only available from executeUpdate and
		// executeBatch.
		return -1;
	}

	/**
	 * Callback that a script supplies to consume the read end of the pipe created by
	 * setPipedStream.
	 */
	public interface StreamHandler {
		void readInputStream(InputStream is);
	}

	/**
	 * Callback run by PreparedObject.close after its streams are closed.
	 */
	public interface CloseHandler {
		void close();
	}

	/**
	 * Collects rows written by execute() as newline-delimited JSON objects on an output stream
	 * that a script supplies. The column names map parameter positions to JSON field names.
	 */
	public class PreparedObject implements AutoCloseable {
		List<String> columns = new ArrayList<String>();
		OutputStream os;
		StreamHandler sh;
		CloseHandler ch;
		String operation;
		boolean prepared;
		private Writer oswriter;
		private JsonWriter jw;

		public OutputStream setPipedStream(StreamHandler sh) throws IOException {
			this.sh = sh;
			// A pipe with an 8192-byte buffer. Writes block once it is full until the reader
			// thread drains it, so the handler must keep reading.
			PipedInputStream in = new PipedInputStream(8192);
			PipedOutputStream out = new PipedOutputStream(in);
			// The handler reads on its own thread because writing and reading a Java pipe from one
			// thread can deadlock.
			Thread th = new Thread(() -> sh.readInputStream(in));
			th.setName("PipedStream2"); //$NON-NLS-1$
			th.start();
			this.os = out;
			return os;
		}

		public void setOutputStream(OutputStream stream) {
			this.os = stream;
		}

		public void setOperation(String operation) {
			this.operation = operation;
		}

		public void addColumn(String name) {
			this.columns.add(name);
		}

		/**
		 * Runs once, on the first row, so os must be set before execute() writes. Later calls
		 * reuse the same writer.
		 */
		void prepare() throws IOException {
			if (!this.prepared) {
				this.prepared = true;
				oswriter = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
				GsonBuilder builder = new GsonBuilder();
				Gson gson = builder.create();
				jw = gson.newJsonWriter(oswriter);
				// Lenient mode lets the writer emit many top-level objects on one stream, one per
				// row.
				jw.setLenient(true);
			}
		}

		void newRow() throws IOException {
			jw.beginObject();
		}

		/**
		 * Writes one field. Any Number becomes a JSON number, and null becomes JSON null.
		 */
		void addValue(String field, Object value) throws IOException {
			jw.name(field);
			if (value instanceof String)
				jw.value((String) value);
			else if (value instanceof Number)
				jw.value((Number) value);
			else if (value instanceof Boolean)
				jw.value((Boolean) value);
			else if (value == null)
				jw.nullValue();
			else if (value instanceof Double)
				jw.value(((Double) value).doubleValue());
			else if (value instanceof Long)
				jw.value(((Long) value).longValue());
		}

		void endRow() throws IOException {
			jw.endObject();
			// The newline written straight to the underlying writer ends each object, so every row
			// sits on its own line.
			this.oswriter.write('\n');
		}

		/**
		 * Closes the JSON writer, the character writer and the stream in that order. A failure in
		 * one step does not stop the next. Only the first failure is kept and rethrown at the end.
		 */
		@Override
		public void close() throws Exception {
			Exception exception = null;
			try {
				if (jw != null) {
					jw.close();
					jw = null;
				}
			}
			catch (Exception e) {
				exception = e;
			}

			try {
				if (oswriter != null) {
					oswriter.close();
				}
			}
			catch (Exception e) {
				if (exception == null)
					exception = e;
			}

			try {
				if (os != null) {
					os.close();
					os = null;
				}
			}
			catch (Exception e) {
				if (exception == null)
					exception = e;
			}

			// Runs only after the streams are closed, so the pipe reader has been sent
			// end-of-stream.
			if (this.ch != null) {
				try {
					this.ch.close();
				}
				catch (BigQueryException e) {
					// This conversion always throws, so a BigQuery failure in the handler takes
					// the place of any stored stream exception.
					handleBigQueryDetailException(e);
				}
			}
			if (exception != null) {
				throw exception;
			}
		}

		public void addCloseHandler(CloseHandler ch) {
			this.ch = ch;
		}
	}

	/**
	 * One instance per statement, handed to scripts as __preparedObject__. Setting its stream
	 * switches execute() into row-writing mode.
	 */
	PreparedObject preparedObject = new PreparedObject();

	/**
	 * @see java.sql.Statement#execute(java.lang.String)
	 */
	@Override
	public boolean execute(String paramQuery) throws SQLException {
		doSetQuery(paramQuery);
		this.rs = null;
		if (type == QueryType.script) {
			rowCount = doExecuteScript();
		}
		else {
			doPrepareQuery(queryToExecute);
			rs = doExecuteQuery();
		}
		// True only when the query produced a result set. Scripts always return false here.
		return rs != null;
	}

	private int rowCount = 0;
	QueryType type;

	/**
	 * @see java.sql.PreparedStatement#addBatch()
	 */
	@Override
	public void addBatch() throws SQLException {
		// Each batch entry runs at once: it either writes a JSON row or runs the query and adds
		// any DML count to rowCount.
		execute();
	}

	@Override
	public int executeUpdate() throws SQLException {
		execute();
		int tmpRowCount = rowCount;
		rowCount = 0;
		return tmpRowCount;
	}

	@Override
	public int[] executeBatch() throws SQLException {
		// The whole batch reports one summed count. For example, three rows written after a stream
		// was set give {3}, and the count then resets to zero.
		int[] arr = { rowCount };
		rowCount = 0;
		return arr;
	}

	@Override
	public boolean execute() throws SQLException {

		// A non-null stream means a script has set up row writing, so the current parameters
		// become a row rather than a query run.
		if (this.preparedObject.os != null) {
			try {
				preparedObject.prepare();
				preparedObject.newRow();
				//Add parameters in row
				for (int i = 0; i < preparedObject.columns.size(); i++) {
					// Parameters are read by position, so each column at index i needs a value set
					// at JDBC index i+1.
					Object parameter = parameters[i];
					String name = preparedObject.columns.get(i);
					preparedObject.addValue(name, parameter);
				}
				preparedObject.endRow();
				rowCount++;
				// Returns true even though no result set exists. Only rowCount records the write.
				return true;
			}
			catch (IOException e) {
				throw new SQLException(e);
			}
		}
		// The stored text is parsed again, so a script statement runs its whole script again on
		// each call.
		return execute(originalQuery);
	}

	/**
	 * QueryType.
	 */
	enum QueryType {
		/** select *. */
		select,

		/** ddl. */
		ddl,

		/** dml. */
		dml, unkown, script
	}

	/**
	 * @see java.sql.Statement#getResultSet()
	 */
	@Override
	public ResultSet getResultSet() throws SQLException {
		return rs;
	}

	/**
	 * Kept so that the no-argument execute() can run the same text again.
	 */
	String originalQuery;
	String queryToExecute;

	/**
	 * @see java.sql.Statement#executeQuery(java.lang.String)
	 */
	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		doSetQuery(sql);
		// The raw sql text is passed on rather than queryToExecute, so this method always takes
		// the query path.
		doPrepareQuery(sql);
		return doExecuteQuery();
	}

	BigQuery bigQuery;

	/**
	 * Rebuilt by every doPrepareQuery call, so positional parameters from an earlier run do not
	 * build up.
	 */
	QueryJobConfiguration.Builder queryRequestBuilder;
	QueryJobConfiguration queryRequest;

	/**
	 * @param query
	 */
	private void doPrepareQuery(String query) {

		queryToExecute = query;
		// Standard SQL is required for the positional "?" parameters added in doExecuteQuery.
		queryRequestBuilder = QueryJobConfiguration.newBuilder(query).setUseLegacySql(false);
	}

	/**
	 * Set by executeJob and read back by doExecuteQuery to build the result set.
	 */
	TableResult tableResult;
	ResultSet rs;

	/**
	 * Always throws. With two errors the message is the exception text, then CRLF, then one
	 * formatted line for entry 1 of 2 and one for entry 2 of 2.
	 */
	private void handleBigQueryDetailException(BigQueryException bigQueryException) throws SQLException {
		SQLException superError = null;
		List<? extends BigQueryError> errors = bigQueryException.getErrors();
		if (null != errors) {
			StringBuilder message = new StringBuilder(bigQueryException.getMessage()).append(LINE_RETURN);
			int errorNumber = errors.size();
			int errorIndex = 0;
			for (BigQueryError error : errors) {
				message = message.append(String.format(Messages.getString("BigQueryDetailedErrors.0"), ++errorIndex, errorNumber, error.getMessage())); //$NON-NLS-1$
			}
			// The cause is the BigQueryException's own cause. The stack trace is copied over so
			// the original failure site stays visible.
			superError = new SQLException(message.toString(), bigQueryException.getCause());
			// set initial stack trace in case of analyzis is necessary
			superError.setStackTrace(bigQueryException.getStackTrace());
		}
		else {
			superError = new SQLException(bigQueryException);
		}
		throw superError;
	}

	/**
	 * The location is set only when jobsLocation is non-null.
	 */
	private JobId getJobId() {
		JobId.Builder jobIdBuilder = JobId.newBuilder();
		if (null != jobsLocation) {
			jobIdBuilder = jobIdBuilder.setLocation(jobsLocation);
		}
		return jobIdBuilder.build();
	}

	/**
	 * Returns the exception when the failure is retryable, after sleeping backendErrorRetryDelay
	 * milliseconds. Any other failure is rethrown wrapped, which ends the retry loop at once.
	 */
	private SQLException handleRetryError(SQLException exception) throws SQLException {
		SQLException lastBqJobException = null;
		// Upper-casing lets a message containing "jobBackendError" match JOB_BACKEND_ERROR.
		String originalMessage = exception.getMessage().toUpperCase();
		if (originalMessage.contains(JOB_BACKEND_ERROR) || originalMessage.contains(JOB_INTERNAL_ERROR)) {
			try {
				Thread.sleep(backendErrorRetryDelay);
				lastBqJobException = exception;
			}
			catch (InterruptedException e1) {
				// The interrupt flag is restored before giving up, so callers further up can still
				// see the interruption.
				Thread.currentThread().interrupt();
				throw new SQLException(e1);
			}
		}
		else {
			throw new SQLException(exception);
		}
		return lastBqJobException;
	}

	/**
	 * Does nothing for null, which is what a successful final attempt leaves.
	 */
	private void throwRetryError(SQLException exception) throws SQLException {
		if (null != exception) {
			SQLException superError = null;
			// The message reports the configured attempt count together with the last failure's
			// text.
			String message = String.format(Messages.getString("BigQueryJobInterruption.0"), backendErrorRetryNumber, exception.getMessage()); //$NON-NLS-1$
			superError = new SQLException(message, exception.getCause());
			// set initial stack trace in case of analyzis is necessary
			superError.setStackTrace(exception.getStackTrace());
			throw superError;
		}
	}

	/**
	 * Requires queryRequest to have been built by doExecuteQuery. getQueryResults blocks until
	 * results arrive and stores them in tableResult before waitFor fetches the finished job.
	 */
	private Job executeJob() throws SQLException {
		// Create a job ID so that we can safely retry.
		JobId jobId = getJobId();
		// Create a query job.
		Job queryJob = bigQuery.create(JobInfo.of(jobId, queryRequest));
		// Execute the query.
		try {
			tableResult = queryJob.getQueryResults();
		}
		catch (BigQueryException e) {
			// This call throws a detailed SQLException.
			handleBigQueryDetailException(e);
			String errorMesssage = ""; //$NON-NLS-1$
			if (null != queryJob && null != queryJob.getStatus() && null != queryJob.getStatus().getError()) {
				errorMesssage = queryJob.getStatus().getError().getMessage();
				if (null == errorMesssage || errorMesssage.isEmpty()) {
					errorMesssage = Messages.getString("BigQueryPreparedStatement.0"); //$NON-NLS-1$
				}
				throw new SQLException(errorMesssage, e);
			}
		}
		catch (InterruptedException e1) {
			Thread.currentThread().interrupt();
			throw new SQLException(e1);
		}
		catch (Exception e) {
			throw new SQLException(e);
		}
		Job completeJob = null;
		// A BigQuery failure while waiting is turned into a detailed SQLException, as it is for
		// the results call.
		try {
			// Wait for the job to complete.
			completeJob = queryJob.waitFor();
		}
		catch (BigQueryException e) {
			handleBigQueryDetailException(e);
		}
		catch (InterruptedException e1) {
			Thread.currentThread().interrupt();
			throw new SQLException(e1);
		}
		catch (Exception e) {
			throw new SQLException(e);
		}
		return completeJob;
	}

	/**
	 * Makes at most backendErrorRetryNumber attempts. With 3 attempts and 1000 ms delay, three
	 * retryable failures mean three 1-second sleeps, the last one after the final attempt, and
	 * then the interruption error.
	 */
	private Job executeJobWithRetry() throws SQLException {
		Job completeJob = null;
		SQLException lastBqJobException = null;
		int backendErrorRetryCounter = 0;
		// A non-retryable failure leaves the loop early, because handleRetryError throws it from
		// inside the catch block.
		while (backendErrorRetryCounter < backendErrorRetryNumber) {
			try {
				completeJob = executeJob();
				lastBqJobException = null;
				break;
			}
			catch (SQLException e) {
				lastBqJobException = handleRetryError(e);
			}
			catch (Exception e) {
				throw new SQLException(e);
			}
			backendErrorRetryCounter++;
		}
		// throws after last attempt
		throwRetryError(lastBqJobException);
		// Reached only after a successful attempt, since throwRetryError throws whenever the last
		// attempt failed.
		return completeJob;
	}

	/**
	 * Parameters are added in array order and match the query's "?" markers by position.
	 */
	private ResultSet doExecuteQuery() throws SQLException {

		// An empty array sends a query with no parameters.
		if (parameters.length > 0) {
			for (Object parameter : parameters) {
				QueryParameterValue parameterValue = null;
				if (parameter instanceof Integer) {
					parameterValue = QueryParameterValue.int64((Integer) parameter);
				}
				else if (parameter instanceof Long) {
					parameterValue = QueryParameterValue.int64((Long) parameter);
				}
				else if (parameter instanceof Short) {
					// A Short is widened to an Integer so that it is also sent as INT64.
					parameterValue = QueryParameterValue.int64(Integer.valueOf(((Short) parameter).intValue()));
				}
				else if (parameter instanceof BigDecimal) {
					parameterValue = QueryParameterValue.bigNumeric((BigDecimal) parameter);
				}
				else if (parameter instanceof Double) {
					parameterValue = QueryParameterValue.float64((Double) parameter);
				}
				else if (parameter instanceof Float) {
					parameterValue = QueryParameterValue.float64((Float) parameter);
				}
				else if (parameter instanceof Boolean) {
					parameterValue = QueryParameterValue.bool((Boolean) parameter);
				}
				else {
					// Strings, and the strings made by the date, time, timestamp and byte setters,
					// go as STRING. An unset or null slot goes as a null STRING.
					parameterValue = QueryParameterValue.string(parameter == null ? null : parameter.toString());
				}
				queryRequestBuilder.addPositionalParameter(parameterValue);
			}
		}
		// The configuration is built here, so executeJob and the retry loop see the parameters
		// added above.
		queryRequest = queryRequestBuilder.build();

		// Retries apply only when both the count and the delay are positive. Otherwise there is a
		// single attempt.
		Job completeJob = backendErrorRetryNumber > 0 && backendErrorRetryDelay > 0 ? executeJobWithRetry() : executeJob();
		if (completeJob != null) {
			JobStatistics jobStatistics = completeJob.getStatistics();
			if (jobStatistics instanceof JobStatistics.QueryStatistics) {
				JobStatistics.QueryStatistics queryStatistics = (JobStatistics.QueryStatistics) jobStatistics;
				JobStatistics.QueryStatistics.StatementType statementType = queryStatistics.getStatementType();
				// SELECT resets the count to zero. Other statement types add their affected rows.
				if (JobStatistics.QueryStatistics.StatementType.SELECT.equals(statementType)) {
					rowCount = 0;
				}
				else {
					try {
						Long numDmlAffectedRows = queryStatistics.getNumDmlAffectedRows();
						if (numDmlAffectedRows != null) {
							// The count builds up across calls until executeUpdate or executeBatch
							// reads and resets it. The long value is narrowed with intValue.
							rowCount += numDmlAffectedRows.intValue();
						}
						else {
							rowCount = 0;
						}
					} catch (Exception e) {
						throw new SQLException(e);
					}
				}
			}
			else {
				rowCount = 0;
			}
		}
		else {
			rowCount = 0;
		}

		// A result set is returned only when the table result has a schema with fields. Otherwise
		// the caller receives null.
		if (tableResult != null && tableResult.getSchema() != null && tableResult.getSchema().getFields() != null) {
			final List<ResultSetMetaDataImpl.ColumnMetadata> list = new ArrayList<ResultSetMetaDataImpl.ColumnMetadata>();
			List<Field> fields = tableResult.getSchema().getFields();
			for (Field field : fields) {
				final ResultSetMetaDataImpl.ColumnMetadata cm = new ResultSetMetaDataImpl.ColumnMetadata();
				cm.columnName = field.getName();
				cm.columnLabel = field.getName();
				// The column type name comes from the legacy type name, while the JDBC code comes
				// from the standard type.
				cm.columnTypeName = field.getType().name();
				cm.columnType = getColumnType(field);
				list.add(cm);
			}

			ResultSetMetaDataImpl rsmi = new ResultSetMetaDataImpl(list);

			// The result set reads its rows from tableResult and keeps a link back to this
			// statement.
			BigQueryResultSet rsi = new BigQueryResultSet();
			rsi.setMetadata(rsmi);
			rsi.setTableResult(tableResult);
			rsi.setStatement(this);
			return rsi;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.google.cloud.bigquery.Field.Type#getStandardType()
	 */
	static int getColumnType(Field field) {
		// NUMERIC and BIGNUMERIC both map to NUMERIC, and DATETIME and TIMESTAMP both map to
		// TIMESTAMP.
		switch (field.getType().getStandardType()) {
			case ARRAY:
				break;
			case BIGNUMERIC:
				return Types.NUMERIC;
			case BOOL:
				return Types.BOOLEAN;
			case BYTES:
				return Types.BINARY;
			case DATE:
				return Types.DATE;
			case DATETIME:
				return Types.TIMESTAMP;
			case FLOAT64:
				return Types.DOUBLE;
			case GEOGRAPHY:
				break;
			case INT64:
				return Types.BIGINT;
			case NUMERIC:
				return Types.NUMERIC;
			case STRING:
				break;
			case STRUCT:
				break;
			case TIME:
				return Types.TIME;
			case TIMESTAMP:
				return Types.TIMESTAMP;
			default:
				break;
		}

		// ARRAY, GEOGRAPHY, STRING, STRUCT and any type not listed are reported as VARCHAR.
		return Types.VARCHAR;
	}

	private Storage storage;
	String scriptLanguage;

	/**
	 * Mutable holder bound as __return__. The script sets nbRows, and doExecuteScript returns that
	 * value as the row count.
	 */
	public class Return {
		public int nbRows;
	}

	private void executeScript(ScriptEngine se) throws SQLException {

		// Each run, including each retry, binds a new JobId before evaluating the script body.
		try {
			JobId jobId = getJobId();
			Bindings b = se.getBindings(ScriptContext.ENGINE_SCOPE);
			b.put(JOB_ID_SCRIPT_VAR, jobId);
			se.eval(queryToExecute);
		}
		catch (BigQueryException e) {
			// BigQuery failures raised by the script get the detailed message, which carries the
			// error markers checked by handleRetryError.
			handleBigQueryDetailException(e);
		}
		catch (Exception e) {
			throw new SQLException(e);
		}
	}

	/**
	 * Same attempt, sleep and final-throw rules as executeJobWithRetry, applied to the script run.
	 */
	private Job executeScriptWithRetry(ScriptEngine se) throws SQLException {
		Job completeJob = null;
		SQLException lastBqJobException = null;
		int backendErrorRetryCounter = 0;
		while (backendErrorRetryCounter < backendErrorRetryNumber) {
			try {
				executeScript(se);
				lastBqJobException = null;
				break;
			}
			catch (SQLException e) {
				lastBqJobException = handleRetryError(e);
			}
			catch (Exception e) {
				throw new SQLException(e);
			}
			backendErrorRetryCounter++;
		}
		// throws after last attempt
		throwRetryError(lastBqJobException);
		return completeJob;
	}

	/**
	 * Switches the thread context class loader to this class's loader while the engine is looked
	 * up and the script runs. The previous loader is restored in the finally block.
	 */
	private int doExecuteScript() throws SQLException {
		ClassLoader cl = getClass().getClassLoader();
		ClassLoader cl2 = null;
		try {
			if (cl != null) {
				cl2 = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(cl);
			}
			ScriptEngineManager stem = ScriptManagerUtil.getScriptEngineManager(cl);
			// ScriptEngineManager.getEngineByName returns null for an unknown name, and the
			// failure that follows reaches the caller as an SQLException.
			ScriptEngine se = stem.getEngineByName(scriptLanguage);
			Bindings b = se.getBindings(ScriptContext.ENGINE_SCOPE);
			Return ret = new Return();
			// These bindings are what the script sees: the BigQuery client, the Return holder, the
			// Storage client and the row writer.
			b.put("__bigquery__", bigQuery); //$NON-NLS-1$
			b.put("__return__", ret); //$NON-NLS-1$
			b.put("__storage__", storage); //$NON-NLS-1$
			b.put("__preparedObject__", preparedObject); //$NON-NLS-1$

			if (backendErrorRetryNumber > 0 && backendErrorRetryDelay > 0) {
				executeScriptWithRetry(se);
			}
			else {
				executeScript(se);
			}
			// Whatever the script left in nbRows, zero if it set nothing.
			return ret.nbRows;
		}
		catch (Exception e) {
			// Any SQLException from the script run arrives here too, so it reaches the caller as
			// the cause of another SQLException.
			throw new SQLException(e);
		}
		finally {
			// cl2 is non-null only when the loader was switched, so only a switched loader is
			// restored.
			if (cl2 != null) {
				Thread.currentThread().setContextClassLoader(cl2);
			}
		}
	}

	/**
	 * Zero-based copy of the JDBC one-based parameters. Slots that were never set stay null.
	 */
	Object[] parameters = new Object[0];

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setInt(int, int)
	 */
	@Override
	public void setInt(int parameterIndex, int value) throws SQLException {
		doSetValue(parameterIndex, Integer.valueOf(value));
	}

	/**
	 * @param parameterIndex
	 * @param value
	 */
	private void doSetValue(int parameterIndex, Object value) {
		//replace parameters !!!
		int size = parameterIndex;
		// The new array's length is the larger of the index and the current length.
		if (parameters.length > size) {
			size = parameters.length;
		}
		// With two values already set, setInt(4, 7) gives [p0, p1, null, 7], while setInt(1, x) on
		// three values replaces slot 0 only.
		Object localParameters[] = new Object[size];
		for (int i = 0; i < size; i++) {
			if (parameterIndex - 1 == i) {
				localParameters[i] = value;
			}
			else if (parameters.length > i) {
				localParameters[i] = parameters[i];
			}
		}
		this.parameters = localParameters;
	}

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setString(int, java.lang.String)
	 */
	@Override
	public void setString(int parameterIndex, String value) throws SQLException {
		doSetValue(parameterIndex, value);
	}

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setBigDecimal(int, java.math.BigDecimal)
	 */
	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal value) throws SQLException {
		doSetValue(parameterIndex, value);
	}

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setBoolean(int, boolean)
	 */
	@Override
	public void setBoolean(int parameterIndex, boolean value) throws SQLException {
		doSetValue(parameterIndex, value);
	}

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setTime(int, java.sql.Time)
	 */
	@Override
	public void setTime(int parameterIndex, Time value) throws SQLException {
		String timeString = null;
		if (value != null) {
			// Formatting uses the JVM's default time zone. The value is sent as a string, not a
			// typed time.
			// S counts milliseconds, so the three digits after them make microseconds.
			final DateFormat df = new SimpleDateFormat("HH:mm:ss.SSS'000'"); //$NON-NLS-1$
			timeString = df.format(value);
		}
		doSetValue(parameterIndex, timeString);
	}

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setTimestamp(int, java.sql.Timestamp)
	 */
	@Override
	public void setTimestamp(int parameterIndex, Timestamp value) throws SQLException {
		String datestring = null;
		if (value != null) {
			// Formatted in the JVM's default time zone. Precision below milliseconds is dropped
			// and padded with zeros, so 12:30:45.123456789 becomes 12:30:45.123000. The value is
			// sent as a STRING parameter.
			final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'000'"); //$NON-NLS-1$
			// The date copy keeps the full millisecond value, so the time of day still formats.
			final Date date = new java.sql.Date(value.getTime());
			datestring = df.format(date);
		}
		doSetValue(parameterIndex, datestring);
	}

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setDate(int, java.sql.Date)
	 */
	@Override
	public void setDate(int parameterIndex, Date value) throws SQLException {
		String datestring = null;
		if (value != null) {
			// Formatted in the JVM's default time zone and sent as a STRING parameter.
			final DateFormat df = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
			datestring = df.format(value);
		}
		doSetValue(parameterIndex, datestring);
	}

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setBytes(int, byte[])
	 */
	@Override
	public void setBytes(int parameterIndex, byte[] value) throws SQLException {
		String base64EncodedString = null;
		if (value != null) {
			// The bytes are sent as a Base64 STRING parameter, not as BYTES.
			base64EncodedString = DatatypeConverter.printBase64Binary(value);
		}
		doSetValue(parameterIndex, base64EncodedString);
	}

	/* (non-Javadoc)
	 * @see java.sql.PreparedStatement#setBinaryStream(int, java.io.InputStream)
	 */
	@Override
	public void setBinaryStream(int parameterIndex, InputStream value) throws SQLException {
		String base64EncodedString = null;
		if (value != null) {
			byte[] inputAsBytes;
			try {
				// Reads the whole stream into memory before encoding. A read failure keeps only
				// the message, not the cause.
				inputAsBytes = ByteStreams.toByteArray(value);
			}
			catch (IOException e) {
				throw new SQLException(e.getMessage());
			}
			base64EncodedString = DatatypeConverter.printBase64Binary(inputAsBytes);
		}
		doSetValue(parameterIndex, base64EncodedString);
	}

	/**
	 * @see java.sql.PreparedStatement#clearParameters()
	 */
	@Override
	public void clearParameters() throws SQLException {
		// Afterwards the next query runs with no positional parameters.
		this.parameters = new Object[0];
	}

	@Override
	public void close() throws SQLException {
		try {
			// The row writer is closed first, ending any pipe and running its close handler,
			// before the base statement closes.
			preparedObject.close();
		}
		catch (Exception e) {
			throw new SQLException(e);
		}
		super.close();
	}

	/**
	 * @see java.sql.PreparedStatement#setNull(int, int)
	 */
	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		// sqlType is not used. The null is sent as a null STRING parameter.
		this.doSetValue(parameterIndex, null);
	}

	/**
	 * @see java.sql.PreparedStatement#setDouble(int, double)
	 */
	@Override
	public void setDouble(int parameterIndex, double value) throws SQLException {
		// Boxed as Double and sent as FLOAT64. Short and long values are boxed the same way and
		// sent as INT64.
		this.doSetValue(parameterIndex, value);
	}

	/**
	 * @see java.sql.PreparedStatement#setShort(int, short)
	 */
	@Override
	public void setShort(int parameterIndex, short value) throws SQLException {
		this.doSetValue(parameterIndex, value);
	}

	/**
	 * @see java.sql.PreparedStatement#setLong(int, long)
	 */
	@Override
	public void setLong(int parameterIndex, long value) throws SQLException {
		this.doSetValue(parameterIndex, value);
	}

	/**
	 * @see com.torrimex.udriver.jdbc.AbstractStatementImpl#executeUpdate(java.lang.String)
	 */
	@Override
	public int executeUpdate(String sql) throws SQLException {
		this.execute(sql);
		// Reads the count and then resets it, so the next update starts from zero.
		int internalRowCount = this.rowCount;
		this.rowCount = 0;
		return internalRowCount;
	}
}
