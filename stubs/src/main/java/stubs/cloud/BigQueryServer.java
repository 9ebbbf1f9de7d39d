/*
 * Stand-in for Google BigQuery (the real service can't be had here): a small HTTP server on
 * 127.0.0.1 answering the BigQuery REST v2 calls of the BigQuery JDBC driver and of its scripts
 * (jobs insert/get, query results, table data, synchronous queries, datasets and tables lists,
 * table get) and the OAuth token call of a service account (its signed JWT is checked against the
 * public key given to the server). Datasets are the schemas of a JDBC database given to the
 * server, whose SQL runs the queries; positional parameters are bound to it.
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class BigQueryServer implements AutoCloseable {

	private static final Pattern PATH = Pattern.compile("/bigquery/v2/projects/([^/]+)(/.*)?");
	private static final String RESULTS_DATASET = "_results";

	private final HttpServer server;
	private final Connection database;
	private final Gson gson = new GsonBuilder().serializeNulls().create();
	private final Map<String, PublicKey> serviceAccounts = new ConcurrentHashMap<>();
	private final Map<String, Boolean> tokens = new ConcurrentHashMap<>();
	private final Map<String, JsonObject> jobs = new ConcurrentHashMap<>();
	private final Map<String, Result> results = new ConcurrentHashMap<>();

	/** Schema and rows of a query, kept as the anonymous table its job writes. */
	private static final class Result {
		JsonArray fields = new JsonArray();
		JsonArray rows = new JsonArray();
		long affectedRows = -1;
		String error;
	}

	/**
	 * @param jdbcUrl the database whose schemas are the datasets.
	 */
	public BigQueryServer(String jdbcUrl) throws IOException, SQLException {
		database = DriverManager.getConnection(jdbcUrl);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Root URL of the API, the value of the driver's host property. */
	public String getRootUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Token URL of the service accounts. */
	public String getTokenUri() {
		return getRootUrl() + "/token";
	}

	/** A service account whose JWT assertions, signed by the private key of publicKey, get tokens. */
	public void addServiceAccount(String clientEmail, PublicKey publicKey) {
		serviceAccounts.put(clientEmail, publicKey);
	}

	@Override
	public void close() throws SQLException {
		server.stop(0);
		database.close();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/token") && "POST".equals(exchange.getRequestMethod())) {
				token(exchange);
				return;
			}
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.containsKey(authorization.substring(7))) {
				error(exchange, 401, "unauthorized", "Request had invalid authentication credentials.");
				return;
			}
			Matcher matcher = PATH.matcher(path);
			if (!matcher.matches()) {
				error(exchange, 404, "notFound", "Not found: " + path);
				return;
			}
			String project = matcher.group(1);
			// Any project id is accepted and echoed back, and all projects share the one database,
			// where BigQuery rejects a project that does not exist.
			String[] rest = matcher.group(2) == null ? new String[0] : matcher.group(2).substring(1).split("/");
			String method = exchange.getRequestMethod();
			if (rest.length == 1 && rest[0].equals("jobs") && method.equals("POST")) {
				insertJob(exchange, project);
			} else if (rest.length == 2 && rest[0].equals("jobs") && method.equals("GET")) {
				JsonObject job = jobs.get(rest[1]);
				if (job == null) {
					error(exchange, 404, "notFound", "Not found: Job " + project + ":" + rest[1]);
				} else {
					send(exchange, 200, job);
				}
			} else if (rest.length == 2 && rest[0].equals("queries") && method.equals("GET")) {
				queryResults(exchange, project, rest[1]);
			} else if (rest.length == 1 && rest[0].equals("queries") && method.equals("POST")) {
				query(exchange, project);
			} else if (rest.length == 1 && rest[0].equals("datasets") && method.equals("GET")) {
				listDatasets(exchange, project);
			} else if (rest.length == 3 && rest[0].equals("datasets") && rest[2].equals("tables") && method.equals("GET")) {
				listTables(exchange, project, rest[1]);
			} else if (rest.length == 4 && rest[0].equals("datasets") && rest[2].equals("tables") && method.equals("GET")) {
				getTable(exchange, project, rest[1], rest[3]);
			} else if (rest.length == 5 && rest[0].equals("datasets") && rest[4].equals("data") && method.equals("GET")) {
				tableData(exchange, rest[1], rest[3]);
			} else {
				error(exchange, 404, "notFound", "Not found: " + method + " " + path);
			}
		} catch (Exception e) {
			error(exchange, 500, "backendError", String.valueOf(e));
		} finally {
			exchange.close();
		}
	}

	/** OAuth token for a JWT bearer assertion signed by a known service account. */
	private void token(HttpExchange exchange) throws Exception {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String assertion = null;
		for (String parameter : body.split("&")) {
			String[] pair = parameter.split("=", 2);
			if (pair.length == 2 && pair[0].equals("assertion")) {
				assertion = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
			}
		}
		String[] parts = assertion == null ? new String[0] : assertion.split("\\.");
		if (parts.length != 3) {
			error(exchange, 400, "invalid_grant", "No JWT assertion");
			return;
		}
		JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
		// Only iss and the signature are checked; Google's token endpoint also checks the scope,
		// aud, iat and exp claims.
		PublicKey key = serviceAccounts.get(claims.get("iss").getAsString());
		Signature signature = Signature.getInstance("SHA256withRSA");
		if (key != null) {
			signature.initVerify(key);
			signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
		}
		if (key == null || !signature.verify(Base64.getUrlDecoder().decode(parts[2]))) {
			error(exchange, 400, "invalid_grant", "Invalid JWT signature");
			return;
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, Boolean.TRUE);
		JsonObject response = new JsonObject();
		response.addProperty("access_token", token);
		response.addProperty("token_type", "Bearer");
		// expires_in says an hour, but a token here stays valid until the server closes; Google's
		// tokens stop working when they expire.
		response.addProperty("expires_in", 3600);
		send(exchange, 200, response);
	}

	private JsonObject readBody(HttpExchange exchange) throws IOException {
		InputStream body = exchange.getRequestBody();
		if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
			body = new GZIPInputStream(body);
		}
		return JsonParser.parseReader(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** Runs the query of a query job at once; the job is done when it is created. */
	private void insertJob(HttpExchange exchange, String project) throws IOException {
		JsonObject job = readBody(exchange);
		JsonObject reference = job.has("jobReference") ? job.getAsJsonObject("jobReference") : new JsonObject();
		if (!reference.has("jobId")) {
			reference.addProperty("jobId", UUID.randomUUID().toString());
		}
		reference.addProperty("projectId", project);
		// Only query jobs are handled: a job with no configuration.query ends in a 500
		// backendError, where BigQuery also runs load, copy and extract jobs.
		JsonObject queryConfiguration = job.getAsJsonObject("configuration").getAsJsonObject("query");
		Result result;
		try {
			result = run(queryConfiguration.get("query").getAsString(), queryConfiguration.getAsJsonArray("queryParameters"));
		} catch (SQLException e) {
			// the job is created and fails, as a query that fails when it runs
			result = new Result();
			result.error = e.getMessage();
		}
		send(exchange, 200, registerJob(project, job, reference, queryConfiguration, result));
	}

	/** Completes a job resource of a query that has run, and keeps it with its result. */
	private JsonObject registerJob(String project, JsonObject job, JsonObject reference, JsonObject queryConfiguration, Result result) {
		String jobId = reference.get("jobId").getAsString();
		// Results stay in memory until the server closes; BigQuery deletes its anonymous result
		// tables after about a day.
		results.put(jobId, result);
		JsonObject destination = new JsonObject();
		destination.addProperty("projectId", project);
		destination.addProperty("datasetId", RESULTS_DATASET);
		destination.addProperty("tableId", jobId);
		queryConfiguration.add("destinationTable", destination);
		job.addProperty("kind", "bigquery#job");
		job.addProperty("id", project + ":" + jobId);
		job.add("jobReference", reference);
		JsonObject status = new JsonObject();
		status.addProperty("state", "DONE");
		if (result.error != null) {
			JsonObject errorResult = new JsonObject();
			errorResult.addProperty("reason", "invalidQuery");
			errorResult.addProperty("message", result.error);
			status.add("errorResult", errorResult);
			JsonArray errors = new JsonArray();
			errors.add(errorResult);
			status.add("errors", errors);
		}
		job.add("status", status);
		JsonObject statistics = new JsonObject();
		long now = System.currentTimeMillis();
		statistics.addProperty("creationTime", String.valueOf(now));
		statistics.addProperty("startTime", String.valueOf(now));
		statistics.addProperty("endTime", String.valueOf(now));
		JsonObject queryStatistics = new JsonObject();
		queryStatistics.addProperty("statementType", statementType(queryConfiguration.get("query").getAsString()));
		if (result.affectedRows >= 0) {
			queryStatistics.addProperty("numDmlAffectedRows", String.valueOf(result.affectedRows));
		}
		statistics.add("query", queryStatistics);
		job.add("statistics", statistics);
		jobs.put(jobId, job);
		return job;
	}

	private void queryResults(HttpExchange exchange, String project, String jobId) throws IOException {
		Result result = results.get(jobId);
		if (result == null) {
			error(exchange, 404, "notFound", "Not found: Job " + project + ":" + jobId);
			return;
		}
		if (result.error != null) {
			error(exchange, 400, "invalidQuery", result.error);
			return;
		}
		JsonObject response = new JsonObject();
		response.addProperty("kind", "bigquery#getQueryResultsResponse");
		response.add("jobReference", jobs.get(jobId).get("jobReference"));
		response.addProperty("jobComplete", true);
		addResult(response, result, maxResults(exchange));
		send(exchange, 200, response);
	}

	/** Synchronous query (jobs.query). */
	private void query(HttpExchange exchange, String project) throws IOException {
		JsonObject request = readBody(exchange);
		Result result;
		try {
			result = run(request.get("query").getAsString(), request.getAsJsonArray("queryParameters"));
		} catch (SQLException e) {
			error(exchange, 400, "invalidQuery", e.getMessage());
			return;
		}
		JsonObject reference = new JsonObject();
		reference.addProperty("projectId", project);
		reference.addProperty("jobId", UUID.randomUUID().toString());
		JsonObject configuration = new JsonObject();
		configuration.add("query", request);
		JsonObject job = new JsonObject();
		job.add("configuration", configuration);
		registerJob(project, job, reference, request, result);
		JsonObject response = new JsonObject();
		response.addProperty("kind", "bigquery#queryResponse");
		response.add("jobReference", reference);
		response.addProperty("jobComplete", true);
		// jobComplete is always true here; BigQuery answers false when the query outlasts
		// timeoutMs, and the client then polls getQueryResults.
		addResult(response, result, -1);
		send(exchange, 200, response);
	}

	private void tableData(HttpExchange exchange, String dataset, String table) throws Exception {
		// maxResults, startIndex and pageToken are ignored, so all rows come back at once; a table
		// outside _results is read by running a select on the database.
		Result result = RESULTS_DATASET.equals(dataset) ? results.get(table) : run("select * from " + dataset + "." + table, null);
		if (result == null) {
			error(exchange, 404, "notFound", "Not found: Table " + dataset + "." + table);
			return;
		}
		JsonObject response = new JsonObject();
		response.addProperty("kind", "bigquery#tableDataList");
		response.addProperty("totalRows", String.valueOf(result.rows.size()));
		response.add("rows", result.rows);
		send(exchange, 200, response);
	}

	private static int maxResults(HttpExchange exchange) {
		String query = exchange.getRequestURI().getQuery();
		if (query != null) {
			for (String parameter : query.split("&")) {
				if (parameter.startsWith("maxResults=")) {
					return Integer.parseInt(parameter.substring("maxResults=".length()));
				}
			}
		}
		return -1;
	}

	private void addResult(JsonObject response, Result result, int maxResults) {
		if (result.affectedRows >= 0) {
			response.addProperty("numDmlAffectedRows", String.valueOf(result.affectedRows));
		} else {
			JsonObject schema = new JsonObject();
			schema.add("fields", result.fields);
			response.add("schema", schema);
			response.addProperty("totalRows", String.valueOf(result.rows.size()));
			// No paging is done: maxResults=0 drops the rows, any other value gives all of them,
			// and no pageToken is returned, where BigQuery returns at most maxResults rows per
			// page.
			if (maxResults != 0) {
				response.add("rows", result.rows);
			}
		}
	}

	private static String statementType(String query) {
		String[] words = query.trim().split("\\s+", 3);
		String first = words[0].toUpperCase();
		if (first.equals("SELECT") || first.equals("WITH")) {
			return "SELECT";
		} else if (first.equals("CREATE") || first.equals("DROP") || first.equals("ALTER")) {
			// The type comes from the first one or two words: "create or replace table t" gives
			// CREATE_OR and "insert into t" gives INSERT, where BigQuery reports CREATE_TABLE for
			// the first.
			return first + "_" + (words.length > 1 ? words[1].toUpperCase() : "");
		}
		return first;
	}

	/** Runs a query on the database, with its positional parameters. */
	private synchronized Result run(String query, JsonArray parameters) throws SQLException {
		Result result = new Result();
		// Backquotes are dropped and the rest runs as the database's own SQL, not GoogleSQL;
		// parameters are bound by their order, and their names are never read.
		try (PreparedStatement st = database.prepareStatement(query.replace("`", ""))) {
			if (parameters != null) {
				for (int i = 0; i < parameters.size(); i++) {
					JsonObject parameter = parameters.get(i).getAsJsonObject();
					String type = parameter.getAsJsonObject("parameterType").get("type").getAsString();
					JsonElement value = parameter.getAsJsonObject("parameterValue").get("value");
					if (value == null || value.isJsonNull()) {
						st.setObject(i + 1, null);
					} else if (type.equals("INT64")) {
						st.setLong(i + 1, Long.parseLong(value.getAsString()));
					} else if (type.equals("FLOAT64")) {
						st.setDouble(i + 1, Double.parseDouble(value.getAsString()));
					} else if (type.equals("BOOL")) {
						st.setBoolean(i + 1, Boolean.parseBoolean(value.getAsString()));
					} else if (type.equals("NUMERIC") || type.equals("BIGNUMERIC")) {
						st.setBigDecimal(i + 1, new BigDecimal(value.getAsString()));
					} else {
						// Other types, DATE, TIMESTAMP and BYTES among them, are bound as strings;
						// ARRAY and STRUCT parameters carry no value field, so they are bound as
						// null.
						st.setString(i + 1, value.getAsString());
					}
				}
			}
			if (st.execute()) {
				try (ResultSet rs = st.getResultSet()) {
					fill(result, rs);
				}
			} else {
				result.affectedRows = st.getUpdateCount();
			}
		}
		return result;
	}

	private static String bigQueryType(int sqlType) {
		switch (sqlType) {
		case Types.BIGINT:
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.TINYINT:
			return "INTEGER";
		case Types.DECIMAL:
		case Types.NUMERIC:
			return "NUMERIC";
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.REAL:
			return "FLOAT";
		case Types.BOOLEAN:
		case Types.BIT:
			return "BOOLEAN";
		case Types.DATE:
			return "DATE";
		case Types.TIMESTAMP:
			// No column is reported as TIMESTAMP: SQL timestamps become DATETIME in local ISO
			// form, while BigQuery sends TIMESTAMP values as epoch seconds.
			return "DATETIME";
		case Types.TIME:
			return "TIME";
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return "BYTES";
		default:
			return "STRING";
		}
	}

	private static JsonObject field(String name, String type, boolean nullable) {
		JsonObject field = new JsonObject();
		field.addProperty("name", name);
		field.addProperty("type", type);
		field.addProperty("mode", nullable ? "NULLABLE" : "REQUIRED");
		return field;
	}

	/** Rows in the REST form: {"f":[{"v":"text"}...]}, dates and times in ISO form. */
	private static void fill(Result result, ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			result.fields.add(field(md.getColumnLabel(i), bigQueryType(md.getColumnType(i)), md.isNullable(i) != ResultSetMetaData.columnNoNulls));
		}
		while (rs.next()) {
			JsonArray values = new JsonArray();
			for (int i = 1; i <= md.getColumnCount(); i++) {
				JsonObject value = new JsonObject();
				Object object = rs.getObject(i);
				if (object == null) {
					value.add("v", JsonNull.INSTANCE);
				} else if (object instanceof byte[]) {
					value.addProperty("v", Base64.getEncoder().encodeToString((byte[]) object));
				} else if (object instanceof java.sql.Timestamp) {
					value.addProperty("v", ((java.sql.Timestamp) object).toLocalDateTime().toString());
				} else if (object instanceof BigDecimal) {
					value.addProperty("v", ((BigDecimal) object).toPlainString());
				} else {
					value.addProperty("v", object.toString());
				}
				values.add(value);
			}
			JsonObject row = new JsonObject();
			row.add("f", values);
			result.rows.add(row);
		}
	}

	private void listDatasets(HttpExchange exchange, String project) throws Exception {
		JsonArray datasets = new JsonArray();
		try (ResultSet rs = database.getMetaData().getSchemas()) {
			while (rs.next()) {
				String schema = rs.getString("TABLE_SCHEM");
				if (schema.equals("INFORMATION_SCHEMA")) {
					continue;
				}
				JsonObject reference = new JsonObject();
				reference.addProperty("projectId", project);
				reference.addProperty("datasetId", schema);
				JsonObject dataset = new JsonObject();
				dataset.addProperty("kind", "bigquery#dataset");
				dataset.addProperty("id", project + ":" + schema);
				dataset.add("datasetReference", reference);
				datasets.add(dataset);
			}
		}
		JsonObject response = new JsonObject();
		response.addProperty("kind", "bigquery#datasetList");
		response.add("datasets", datasets);
		send(exchange, 200, response);
	}

	private JsonObject table(String project, String dataset, String table, String type) {
		JsonObject reference = new JsonObject();
		reference.addProperty("projectId", project);
		reference.addProperty("datasetId", dataset);
		reference.addProperty("tableId", table);
		JsonObject object = new JsonObject();
		object.addProperty("kind", "bigquery#table");
		object.addProperty("id", project + ":" + dataset + "." + table);
		object.add("tableReference", reference);
		object.addProperty("type", type.equals("VIEW") ? "VIEW" : "TABLE");
		return object;
	}

	private void listTables(HttpExchange exchange, String project, String dataset) throws Exception {
		JsonArray tables = new JsonArray();
		try (ResultSet rs = database.getMetaData().getTables(null, dataset, null, new String[] { "TABLE", "BASE TABLE", "VIEW" })) {
			while (rs.next()) {
				tables.add(table(project, dataset, rs.getString("TABLE_NAME"), rs.getString("TABLE_TYPE")));
			}
		}
		JsonObject response = new JsonObject();
		response.addProperty("kind", "bigquery#tableList");
		response.add("tables", tables);
		response.addProperty("totalItems", tables.size());
		send(exchange, 200, response);
	}

	private void getTable(HttpExchange exchange, String project, String dataset, String tableName) throws Exception {
		DatabaseMetaData md = database.getMetaData();
		List<JsonObject> fields = new ArrayList<>();
		String type = null;
		try (ResultSet rs = md.getTables(null, dataset, tableName, null)) {
			if (rs.next()) {
				type = rs.getString("TABLE_TYPE");
			}
		}
		if (type == null) {
			error(exchange, 404, "notFound", "Not found: Table " + project + ":" + dataset + "." + tableName);
			return;
		}
		try (ResultSet rs = md.getColumns(null, dataset, tableName, null)) {
			while (rs.next()) {
				fields.add(field(rs.getString("COLUMN_NAME"), bigQueryType(rs.getInt("DATA_TYPE")),
						rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls));
			}
		}
		// This table resource holds only kind, id, reference, type and schema; BigQuery's also has
		// numRows, numBytes, creationTime and etag.
		JsonObject table = table(project, dataset, tableName, type);
		JsonObject schema = new JsonObject();
		JsonArray array = new JsonArray();
		fields.forEach(array::add);
		schema.add("fields", array);
		table.add("schema", schema);
		send(exchange, 200, table);
	}

	/**
	 * BigQuery's errors also carry a status name and a domain for each error; this body has only
	 * code, message and reason.
	 */
	private void error(HttpExchange exchange, int code, String reason, String message) throws IOException {
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		JsonArray errors = new JsonArray();
		JsonObject detail = new JsonObject();
		detail.addProperty("reason", reason);
		detail.addProperty("message", message);
		errors.add(detail);
		error.add("errors", errors);
		JsonObject response = new JsonObject();
		response.add("error", error);
		send(exchange, code, response);
	}

	private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}
}
