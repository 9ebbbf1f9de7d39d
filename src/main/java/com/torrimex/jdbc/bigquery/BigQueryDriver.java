/*
 * Registers itself with DriverManager when the class loads and turns a matching JDBC URL plus
 * Properties into a BigQueryConnection. connect chooses one of three credential sources by
 * credentialsFormat. It then fills the retry and timeout settings: a value in the properties wins,
 * otherwise the URL query string read by parseParameters is used, and the retry settings fall back
 * to defaults from BigQueryPreparedStatement. The scoped credentials feed both the BigQuery and
 * the Storage client, and the connection carries both.
 */
package com.torrimex.jdbc.bigquery;

import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryOptions;
import com.google.cloud.http.HttpTransportOptions;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.StorageOptions;
import com.torrimex.udriver.jdbc.DriverImpl;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Set;

public class BigQueryDriver extends DriverImpl {

    /**
     * A regex, not a literal: String.split takes a pattern, so the '?' must be escaped.
     */
    private static final String PARAMETERS_START = "\\?";
    private static final int    PARAMETERS_INDEX = 1;
    private static final String PARAMETERS_SEPARATOR = "&";
    private static final String PARAMETER_NAME_VALUE_SEPARATOR = "=";
    private static final int PARAMETER_VALUE_INDEX = 1;
    private static final String JOBS_LOCATION_PARAMETER = "jobsLocation";
    private static final String BACKEND_ERROR_RETRY_NUMBER_PARAMETER = "backendErrorRetryNumber";
    private static final String BACKEND_ERROR_RETRY_DELAY_PARAMETER = "backendErrorRetryDelay";
    private static final String CONNECTION_TIMEOUT_PARAMETER = "connectionTimeout";
    private static final String READ_TIMEOUT_PARAMETER = "readTimeout";
    private static final String BIGQUERY_PERMISSION =  "https://www.googleapis.com/auth/bigquery";
	private static final String DRIVE_PERMISSION =  "https://www.googleapis.com/auth/drive";
	private static final String STORAGE_PERMISSION =  "https://www.googleapis.com/auth/devstorage.read_write";
	
	static {
        // Runs once at class load, so loading the class is enough to register an instance; a
        // failure is rethrown unchecked and surfaces as an initialization error.
        try {
            DriverManager.registerDriver(new BigQueryDriver());
        } catch (final SQLException e) {
            throw new RuntimeException(Messages.getString("BigQueryDriver.0") + e.getMessage());
        }
    }

    public BigQueryDriver() {
        // Either URL prefix followed by anything matches, so a query string after '?' still passes
        // acceptsURL.
        super("jdbc:drarara:bigquery(.*)|jdbc:torrimex:bigquery(.*)", 1, 0);
    }

    @Override
    public Connection connect(final String jdbcUrl, final Properties props) throws SQLException {
    	// Returning null for a foreign URL, rather than throwing, lets DriverManager go on to try
    	// other drivers.
    	if (!acceptsURL(jdbcUrl)) {
    		return null;
    	}
    	
    	final String projectId = props.getProperty("projectId");
		
		final String credentialsFile = props.getProperty("credentialsFile");
		
		final String credentialsString = props.getProperty("credentialsString");
		
		final String credentialsFormat = props.getProperty("credentialsFormat");
		
		// Root URL of the BigQuery API, e.g. a server on this machine; the client default when absent.
		final String host = props.getProperty("host");
		
		// Null means not set in the properties, which lets the URL value or a default fill in
		// later.
		Integer backendErrorRetryNumber = null;
		Integer backendErrorRetryDelay = null;
		Integer readTimeout = null;
		Integer connectionTimeout = null;
		try {
			backendErrorRetryNumber = readPropertyIntegerValue(props, BACKEND_ERROR_RETRY_NUMBER_PARAMETER);
			backendErrorRetryDelay = readPropertyIntegerValue(props, BACKEND_ERROR_RETRY_DELAY_PARAMETER);
			readTimeout = readPropertyIntegerValue(props, READ_TIMEOUT_PARAMETER);
			connectionTimeout = readPropertyIntegerValue(props, CONNECTION_TIMEOUT_PARAMETER);
		} catch(final Exception e) {
			// A non-numeric property such as readTimeout=abc makes Integer.parseInt throw, and
			// that is reported here with the cause kept.
			throw new SQLException(Messages.getString("BigQueryDriver.2"), e);
		}
        
		try {
			
			GoogleCredentials credentials = null;
			
			// The format must match exactly and is case-sensitive; credentialsFormat=LocalFile
			// with an empty credentialsFile matches no branch and ends in the exception below.
			if(credentialsFile != null && !credentialsFile.isEmpty() && "LocalFile".equals(credentialsFormat)) {
				
				// try-with-resources closes the file even when parsing the credentials fails.
				try (final InputStream credentialsStream = new FileInputStream(credentialsFile)) {
					credentials = GoogleCredentials.fromStream(credentialsStream);
				}
				
				
			} else if("ApplicationDefault".equals(credentialsFormat)) {
				
				credentials = GoogleCredentials.getApplicationDefault();
				
			} else if(credentialsString != null && !credentialsString.isEmpty() && "String".equals(credentialsFormat)) {
				
				// getBytes uses the platform default charset to turn the credentials text into
				// bytes.
				final InputStream credentialsStream = new ByteArrayInputStream(credentialsString.getBytes());
				
				credentials = GoogleCredentials.fromStream(credentialsStream);
				
				
			} else {
				// Reached when the format is missing or unknown, or its matching value is empty;
				// application default credentials are never used as a fallback.
				throw new SQLException(Messages.getString("BigQueryDriver.1"));
			}
			
			
			// URL parameters are parsed only after credentials load, and they serve only as a
			// fallback for values the properties lack.
			final Properties parameters = parseParameters(jdbcUrl);
			String jobsLocation = null;
			if (parameters.containsKey(JOBS_LOCATION_PARAMETER)) {
				jobsLocation = parameters.getProperty(JOBS_LOCATION_PARAMETER);
			}
			// Properties first, then the URL, then the default: with no property set but
			// ?backendErrorRetryNumber=5 in the URL, the result is 5.
			if (null == backendErrorRetryNumber) {
				backendErrorRetryNumber = getParameterValue(parameters, BACKEND_ERROR_RETRY_NUMBER_PARAMETER, BigQueryPreparedStatement.BACKEND_ERROR_RETRY_NUMBER_DEFAULT);
			}
			if (null == backendErrorRetryDelay) {
				backendErrorRetryDelay = getParameterValue(parameters, BACKEND_ERROR_RETRY_DELAY_PARAMETER, BigQueryPreparedStatement.BACKEND_ERROR_RETRY_DELAY_DEFAULT);
			}
			// Timeouts have no default, so both can stay null.
			if (null == connectionTimeout) {
				connectionTimeout = getParameterValue(parameters, CONNECTION_TIMEOUT_PARAMETER);
			}
			if (null == readTimeout) {
				readTimeout = getParameterValue(parameters, READ_TIMEOUT_PARAMETER);
			}
			
			
			// Scopes are applied after the source is chosen, so every credential type gets the
			// same three: BigQuery, Drive and Storage read/write.
			credentials = credentials.createScoped(Set.of(BIGQUERY_PERMISSION, DRIVE_PERMISSION, STORAGE_PERMISSION));
			
			final BigQueryOptions.Builder bigQueryOptionsBuilder = BigQueryOptions.newBuilder()
					.setProjectId(projectId)
					.setCredentials(credentials);
			// An empty host is treated like an absent one and leaves the client's own endpoint.
			if (host != null && !host.isEmpty()) {
				bigQueryOptionsBuilder.setHost(host);
			}
			// Transport options are replaced only when at least one timeout was given; a timeout
			// left unset keeps the HttpTransportOptions builder default.
			if (null != connectionTimeout || null != readTimeout) {
				final HttpTransportOptions.Builder httpTransportOptionsBuilder = HttpTransportOptions.newBuilder();
				if (null != connectionTimeout) {
					httpTransportOptionsBuilder.setConnectTimeout(connectionTimeout);		
				}
				if (null != readTimeout) {
					httpTransportOptionsBuilder.setReadTimeout(readTimeout);		
				}
				bigQueryOptionsBuilder.setTransportOptions(httpTransportOptionsBuilder.build());
			}
			final BigQueryOptions options = bigQueryOptionsBuilder.build();
			
			// The Storage client shares the project and credentials but not the host or timeouts,
			// so those settings affect only BigQuery calls.
			final StorageOptions sOptions = StorageOptions.newBuilder()
					.setProjectId(projectId)
					.setCredentials(credentials)
					.build();
			 
			 final BigQuery bigquery = options.getService();
			 final Storage storage = sOptions.getService();

			
			return new BigQueryConnection(this, options, bigquery, storage, jobsLocation, backendErrorRetryNumber, backendErrorRetryDelay);
			
			
		} catch (final IOException e) {
			// Only IOException, such as an unreadable file or malformed credentials, is wrapped
			// here; the SQLExceptions from the else branch and from getParameterValue pass
			// straight through.
			throw new SQLException(e);
		}

       

    }

    /**
     * Unlike getParameterValue, a malformed value here throws an unchecked NumberFormatException,
     * which connect wraps.
     */
    private Integer readPropertyIntegerValue(final Properties props, final String key) {
		Integer integerValue = null;
		final String parameterValue = props.getProperty(key);
		if (null != parameterValue) {
			integerValue = Integer.parseInt(parameterValue);
		}
		return integerValue;
	}

    /**
     * Only an absent parameter yields the default; a present but non-numeric one throws
     * SQLException.
     */
    private int getParameterValue(final Properties properties, final String parameterName, final int defaultValue) throws SQLException {
		Integer parameterValue = getParameterValue(properties, parameterName);
		if (null == parameterValue) {
			parameterValue = defaultValue;
		}
		return parameterValue;
	}

	/**
	 * Returns null when the name is absent; a value such as readTimeout=abc raises an SQLException
	 * whose message names the parameter.
	 */
	private Integer getParameterValue(final Properties properties, final String parameterName) throws SQLException {
		Integer parameterValue = null;
		if (properties.containsKey(parameterName)) {
			try {
				parameterValue = Integer.valueOf(properties.getProperty(parameterName));
			} catch (final Exception e) {
				final String message = String.format(Messages.getString("BigQueryUrlParameter.0"), parameterName); //$NON-NLS-1$
				throw new SQLException(message);
			}
		}
		return parameterValue; 
	}

    /**
     * Only the text between the first '?' and any second '?' is read. Example:
     * "jdbc:torrimex:bigquery?jobsLocation=EU&readTimeout=5000" gives jobsLocation=EU and
     * readTimeout=5000. Entries without a value, such as "a" or "a=", are dropped, "a=b=c" keeps
     * b, and a repeated name keeps its last value.
     */
    private Properties parseParameters(final String rawUrl) {
		final Properties parameters = new Properties();
		if (null != rawUrl) {
			// With no '?' the split has one element and the result stays empty.
			final String[] splittedUrl = rawUrl.split(PARAMETERS_START);
			if (PARAMETERS_INDEX < splittedUrl.length) {
				final String rawParameters = splittedUrl[PARAMETERS_INDEX];
				// Names and values are not URL-decoded, so an escape such as %20 stays literal.
				final String[] splittedParameters = rawParameters.split(PARAMETERS_SEPARATOR);
				for (int parameterCounter = 0, parametersNumber = splittedParameters.length; parameterCounter < parametersNumber; parameterCounter ++) {
					final String rawParameter = splittedParameters[parameterCounter];
					final String[] splittedParameter = rawParameter.split(PARAMETER_NAME_VALUE_SEPARATOR);
					if (PARAMETER_VALUE_INDEX < splittedParameter.length) {
						final String parameterName = splittedParameter[0];
						final String parameterValue = splittedParameter[PARAMETER_VALUE_INDEX];
						parameters.put(parameterName, parameterValue);
					}
				}
			}
		}
		return parameters;
	}
}
