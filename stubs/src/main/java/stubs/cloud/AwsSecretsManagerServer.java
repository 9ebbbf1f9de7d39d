/*
 * Stand-in for AWS Secrets Manager (the real service can't be had here): a small HTTP server on
 * 127.0.0.1 speaking the service's JSON 1.1 protocol for GetSecretValue, answering from the
 * secrets put in through its Java methods. Requests must be signed with the access key id it was
 * made with (the signature itself is not checked).
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AwsSecretsManagerServer implements AutoCloseable {

	private final HttpServer server;
	private final Gson gson = new Gson();
	private final String accessKeyId;
	private final Map<String, Object> secrets = new ConcurrentHashMap<>();

	public AwsSecretsManagerServer(String accessKeyId) throws IOException {
		this.accessKeyId = accessKeyId;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The endpoint URL to give the SDK (system property aws.endpointUrlSecretsManager). */
	public String getEndpoint() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void putSecretString(String name, String value) {
		secrets.put(name, value);
	}

	public void putSecretBinary(String name, byte[] value) {
		secrets.put(name, value.clone());
	}

	private void handle(HttpExchange ex) throws IOException {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth == null || !auth.contains("Credential=" + accessKeyId + "/")) {
			error(ex, "UnrecognizedClientException", "The security token included in the request is invalid.");
			return;
		}
		String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
		if (!"secretsmanager.GetSecretValue".equals(target)) {
			error(ex, "InvalidAction", "Unsupported action " + target);
			return;
		}
		JsonObject request = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
		// VersionId and VersionStage in the request are ignored, so the current value always comes
		// back, where the service would answer the version asked for.
		String name = request.get("SecretId").getAsString();
		Object secret = secrets.get(name);
		if (secret == null) {
			error(ex, "ResourceNotFoundException", "Secrets Manager can't find the specified secret.");
			return;
		}
		JsonObject res = new JsonObject();
		// The service's ARNs add a hyphen and six random characters after the name.
		res.addProperty("ARN", "arn:aws:secretsmanager:local:000000000000:secret:" + name);
		res.addProperty("Name", name);
		// This comes from the name only, so it stays the same when a put replaces the value,
		// unlike the service, which gives each version its own id.
		res.addProperty("VersionId", UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString());
		if (secret instanceof String) {
			res.addProperty("SecretString", (String) secret);
		} else {
			res.addProperty("SecretBinary", Base64.getEncoder().encodeToString((byte[]) secret));
		}
		send(ex, 200, res, null);
	}

	private void error(HttpExchange ex, String type, String message) throws IOException {
		JsonObject res = new JsonObject();
		res.addProperty("__type", type);
		res.addProperty("message", message);
		send(ex, 400, res, type);
	}

	private void send(HttpExchange ex, int status, JsonObject body, String errorType) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
		ex.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
		if (errorType != null) {
			ex.getResponseHeaders().set("x-amzn-ErrorType", errorType);
		}
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
