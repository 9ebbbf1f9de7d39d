/*
 * Stand-in for a HashiCorp Vault server (the real one can't be had here): a small HTTP server on
 * 127.0.0.1 answering the Vault HTTP API calls of the Vault resolver plug-in (AppRole login, KV
 * version 1 and 2 reads) from the secrets, tokens and roles put in through its
 * Java methods. Namespaces (X-Vault-Namespace) keep separate secrets and roles.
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Any token the server knows may read every secret in every namespace, since no policies are kept,
 * and mounts from enableKv are shared by all namespaces, whereas Vault checks token policies and
 * keeps mounts per namespace.
 */
public class VaultServer implements AutoCloseable {

	private final HttpServer server;
	private final Gson gson = new Gson();
	private final Map<String, Integer> kvVersions = new ConcurrentHashMap<>();
	private final Map<String, Map<String, String>> secrets = new ConcurrentHashMap<>();
	private final Map<String, String> secretIdPerRoleId = new ConcurrentHashMap<>();
	private final Map<String, Boolean> tokens = new ConcurrentHashMap<>();

	public VaultServer(String rootToken) throws IOException {
		tokens.put(rootToken, Boolean.TRUE);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/v1/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Mounts a KV secrets engine of version 1 or 2 at the path. */
	public void enableKv(String mount, int version) {
		kvVersions.put(mount, version);
	}

	/** Writes a secret; namespace null is the root namespace. */
	public void put(String namespace, String mount, String path, Map<String, String> data) {
		secrets.put(key(namespace, mount, path), new HashMap<>(data));
	}

	/** Adds an AppRole; namespace null is the root namespace. */
	public void addAppRole(String namespace, String roleId, String secretId) {
		secretIdPerRoleId.put(key(namespace, "approle", roleId), secretId);
	}

	private static String key(String namespace, String mount, String path) {
		return (namespace == null ? "" : namespace) + "|" + mount + "|" + path;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/v1/".length()).replaceAll("/+", "/");
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			if (path.equals("auth/approle/login") && "POST".equals(ex.getRequestMethod())) {
				JsonObject body = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
				String roleId = body.get("role_id").getAsString();
				String secretId = body.has("secret_id") ? body.get("secret_id").getAsString() : null;
				String namespace = ex.getRequestHeaders().getFirst("X-Vault-Namespace");
				// A login without secret_id always fails here, while Vault allows it for roles
				// with bind_secret_id turned off.
				if (secretId == null || !secretId.equals(secretIdPerRoleId.get(key(namespace, "approle", roleId)))) {
					send(ex, 400, error("invalid role or secret ID"));
					return;
				}
				String token = "s." + UUID.randomUUID();
				tokens.put(token, Boolean.TRUE);
				JsonObject auth = new JsonObject();
				auth.addProperty("client_token", token);
				auth.addProperty("accessor", UUID.randomUUID().toString());
				// Tokens are never removed from the map, so the lease given here never ends,
				// unlike Vault.
				auth.addProperty("lease_duration", 3600);
				auth.addProperty("renewable", true);
				JsonObject res = new JsonObject();
				res.add("auth", auth);
				send(ex, 200, res);
				return;
			}
			String token = ex.getRequestHeaders().getFirst("X-Vault-Token");
			if (token == null || !tokens.containsKey(token)) {
				send(ex, 403, error("permission denied"));
				return;
			}
			if (!"GET".equals(ex.getRequestMethod())) {
				send(ex, 405, error("unsupported operation"));
				return;
			}
			String namespace = ex.getRequestHeaders().getFirst("X-Vault-Namespace");
			int slash = path.indexOf('/');
			String mount = slash < 0 ? path : path.substring(0, slash);
			String rest = slash < 0 ? "" : path.substring(slash + 1);
			Integer version = kvVersions.get(mount);
			if (version == null) {
				send(ex, 404, error("no handler for route '" + path + "'"));
				return;
			}
			if (version == 2) {
				if (!rest.startsWith("data/")) {
					send(ex, 404, error("no handler for route '" + path + "'"));
					return;
				}
				rest = rest.substring("data/".length());
			}
			Map<String, String> secret = secrets.get(key(namespace, mount, rest));
			if (secret == null) {
				send(ex, 404, new JsonObject());
				return;
			}
			JsonObject data = gson.toJsonTree(secret).getAsJsonObject();
			JsonObject res = new JsonObject();
			if (version == 2) {
				JsonObject v2 = new JsonObject();
				v2.add("data", data);
				JsonObject metadata = new JsonObject();
				// Metadata always reports version 1, and a version query parameter is not read,
				// unlike Vault, which returns the requested or current version.
				metadata.addProperty("version", 1);
				v2.add("metadata", metadata);
				res.add("data", v2);
			} else {
				res.add("data", data);
			}
			send(ex, 200, res);
		} catch (RuntimeException e) {
			send(ex, 500, error(String.valueOf(e)));
		}
	}

	private static JsonObject error(String message) {
		JsonObject res = new JsonObject();
		com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
		errors.add(message);
		res.add("errors", errors);
		return res;
	}

	private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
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
