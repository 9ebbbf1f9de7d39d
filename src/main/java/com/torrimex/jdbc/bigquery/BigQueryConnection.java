/*
 * Holds the BigQuery and Cloud Storage clients, plus the job location and retry settings, that the
 * driver built, and hands the same set to every statement it creates. createStatement and
 * prepareStatement both build a BigQueryPreparedStatement, and differ only in whether a query is
 * given up front. getMetaData wraps the driver and this connection, and getCatalog reads the
 * project id from the client's options.
 */
package com.torrimex.jdbc.bigquery;

import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryOptions;
import com.google.cloud.storage.Storage;
import com.torrimex.udriver.jdbc.ConnectionImpl;

import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class BigQueryConnection extends ConnectionImpl {

	private Storage storage;
	private String jobsLocation;
	/**
	 * The -1 values are only initial; the constructor overwrites both fields on every
	 * construction.
	 */
	private int backendErrorRetryNumber = -1;
	private int backendErrorRetryDelay = -1;
	Driver driver;
	BigQueryOptions options;
	BigQuery bigquery;

	public BigQueryConnection(final Driver driver, final BigQueryOptions options, final BigQuery bigquery, final Storage storage, final String jobsLocation, final int backendErrorRetryNumber, final int backendErrorRetryDelay) {
		super();
		this.options = options;
		this.bigquery = bigquery;
		this.storage = storage;
		this.driver = driver;
		this.jobsLocation = jobsLocation;
		this.backendErrorRetryNumber = backendErrorRetryNumber;
		this.backendErrorRetryDelay = backendErrorRetryDelay;
	}
	
	public Storage getStorage() {
		return storage;
	}

	public BigQuery getBigQuery() {
		return bigquery;
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		return new BigQueryDatabaseMetadata(driver, this, bigquery);
	}

	@Override
	public Statement createStatement() throws SQLException {
		// A plain statement is the prepared-statement class built with a null query, so no SQL is
		// known when it is created.
		return new BigQueryPreparedStatement(bigquery, storage, null,jobsLocation, backendErrorRetryNumber, backendErrorRetryDelay);
	}

	@Override
	public PreparedStatement prepareStatement(final String query) throws SQLException {
		return new BigQueryPreparedStatement(bigquery, storage, query, jobsLocation, backendErrorRetryNumber, backendErrorRetryDelay);
	}

	@Override
	public String getCatalog() throws SQLException {
		// The catalog is the project id the BigQuery client was configured with, read from its
		// options rather than stored on this connection.
		return bigquery.getOptions().getProjectId();
	}
}
