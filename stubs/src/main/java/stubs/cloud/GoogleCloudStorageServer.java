/*
 * Stand-in for Google Cloud Storage (the real service can't be had here): a small HTTP server on
 * 127.0.0.1 speaking the JSON API calls of the storage client (object list, get, media download,
 * delete, resumable upload) over the objects uploaded to it, kept in memory.
 * Buckets are made through its Java method.
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32C;

/**
 * Requests are served without any authorization check, unlike Cloud Storage, which rejects
 * unauthenticated calls to private buckets; each name keeps only its latest generation, and a
 * generation query parameter is not read.
 */
public class GoogleCloudStorageServer implements AutoCloseable {

	private static class StoredObject {
		String bucket;
		String name;
		String contentType;
		byte[] data;
		long generation;
		Instant created;
	}

	private final HttpServer server;
	private final Gson gson = new Gson();
	private final Map<String, TreeMap<String, StoredObject>> buckets = new ConcurrentHashMap<>();
	private final Map<String, JsonObject> uploadMetadata = new ConcurrentHashMap<>();
	private final Map<String, ByteArrayOutputStream> uploadData = new ConcurrentHashMap<>();
	private final AtomicLong generations = new AtomicLong(System.currentTimeMillis() * 1000);

	public GoogleCloudStorageServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The host to give the client (http://127.0.0.1:port). */
	public String getHost() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void createBucket(String name) {
		buckets.putIfAbsent(name, new TreeMap<>());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			Map<String, String> query = query(ex.getRequestURI().getRawQuery());
			String method = ex.getRequestMethod();
			if (path.startsWith("/upload/storage/v1/b/")) {
				upload(ex, decode(path.substring("/upload/storage/v1/b/".length()).split("/")[0]), query);
				return;
			}
			if (path.startsWith("/download/storage/v1/b/")) {
				path = path.substring("/download".length());
			}
			if (!path.startsWith("/storage/v1/b/")) {
				error(ex, 404, "Not Found");
				return;
			}
			String[] parts = path.substring("/storage/v1/b/".length()).split("/o", 2);
			TreeMap<String, StoredObject> bucket = buckets.get(decode(parts[0]));
			if (bucket == null) {
				error(ex, 404, "The specified bucket does not exist.");
				return;
			}
			// The list comes back as one page holding every object under the prefix, with no
			// nextPageToken or prefixes. Unlike Cloud Storage, which pages results and groups
			// names by delimiter, this stub does not read maxResults, pageToken or delimiter.
			if (parts.length == 1 || parts[1].isEmpty()) {
				// list
				String prefix = query.getOrDefault("prefix", "");
				JsonArray items = new JsonArray();
				synchronized (bucket) {
					for (StoredObject o : bucket.tailMap(prefix).values()) {
						if (!o.name.startsWith(prefix)) {
							break;
						}
						items.add(resource(o));
					}
				}
				JsonObject res = new JsonObject();
				res.addProperty("kind", "storage#objects");
				res.add("items", items);
				send(ex, 200, res);
				return;
			}
			String name = decode(parts[1].substring(1));
			StoredObject o;
			synchronized (bucket) {
				// Preconditions such as ifGenerationMatch are not read here, so none refuses a
				// read or delete, where Cloud Storage answers 412 when one does not hold.
				o = "DELETE".equals(method) ? bucket.remove(name) : bucket.get(name);
			}
			if (o == null) {
				error(ex, 404, "No such object: " + parts[0] + "/" + name);
			} else if ("DELETE".equals(method)) {
				ex.sendResponseHeaders(204, -1);
				ex.close();
			} else if ("media".equals(query.get("alt"))) {
				media(ex, o);
			} else {
				send(ex, 200, resource(o));
			}
		} catch (RuntimeException e) {
			error(ex, 500, String.valueOf(e));
		}
	}

	private void upload(HttpExchange ex, String bucketName, Map<String, String> query) throws IOException {
		TreeMap<String, StoredObject> bucket = buckets.get(bucketName);
		if (bucket == null) {
			error(ex, 404, "The specified bucket does not exist.");
			return;
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String uploadId = query.get("upload_id");
		// An upload without upload_id is taken as the start of a resumable session, with its body
		// read as JSON metadata. uploadType is not read, unlike Cloud Storage, which also takes
		// uploadType=media and multipart uploads in one request.
		if (uploadId == null) {
			// start of a resumable upload
			JsonObject meta = body.length > 0 ? gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
			if (query.containsKey("name")) {
				meta.addProperty("name", query.get("name"));
			}
			uploadId = UUID.randomUUID().toString();
			uploadMetadata.put(uploadId, meta);
			uploadData.put(uploadId, new ByteArrayOutputStream());
			ex.getResponseHeaders().set("Location", getHost() + "/upload/storage/v1/b/" + bucketName + "/o?uploadType=resumable&upload_id=" + uploadId);
			ex.sendResponseHeaders(200, -1);
			ex.close();
		} else {
			ByteArrayOutputStream data = uploadData.get(uploadId);
			if (data == null) {
				error(ex, 404, "No such upload");
				return;
			}
			// Content-Range: "bytes first-last/total", "bytes */total" or "bytes first-last/*"
			String range = ex.getRequestHeaders().getFirst("Content-Range");
			String total = range == null ? String.valueOf(body.length) : range.substring(range.indexOf('/') + 1);
			if (range != null && !range.startsWith("bytes */")) {
				long first = Long.parseLong(range.substring(6, range.indexOf('-')));
				if (first == data.size()) {
					data.write(body);
				} else if (first + body.length > data.size()) {
					data.write(body, (int) (data.size() - first), (int) (first + body.length - data.size()));
				}
			} else if (range == null) {
				data.write(body);
			}
			if (!"*".equals(total) && Long.parseLong(total) == data.size()) {
				uploadData.remove(uploadId);
				send(ex, 200, resource(store(bucket, bucketName, uploadMetadata.remove(uploadId), data.toByteArray())));
			} else {
				if (data.size() > 0) {
					ex.getResponseHeaders().set("Range", "bytes=0-" + (data.size() - 1));
				}
				ex.sendResponseHeaders(308, -1);
				ex.close();
			}
		}
	}

	private StoredObject store(TreeMap<String, StoredObject> bucket, String bucketName, JsonObject meta, byte[] data) {
		StoredObject o = new StoredObject();
		o.bucket = bucketName;
		o.name = meta.get("name").getAsString();
		o.contentType = meta.has("contentType") ? meta.get("contentType").getAsString() : "application/octet-stream";
		o.data = data;
		o.generation = generations.incrementAndGet();
		o.created = Instant.now();
		synchronized (bucket) {
			bucket.put(o.name, o);
		}
		return o;
	}

	private void media(HttpExchange ex, StoredObject o) throws IOException {
		byte[] data = o.data;
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		// A suffix range such as bytes=-500 has an empty first part, so parseInt throws and handle
		// answers 500, whereas Cloud Storage returns the last 500 bytes.
		if (range != null && range.startsWith("bytes=")) {
			String[] r = range.substring(6).split("-", -1);
			int first = Integer.parseInt(r[0]);
			int last = r[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(r[1]), data.length - 1);
			if (first >= data.length) {
				ex.sendResponseHeaders(416, -1);
				ex.close();
				return;
			}
			data = Arrays.copyOfRange(data, first, last + 1);
			ex.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + o.data.length);
			status = 206;
		}
		ex.getResponseHeaders().set("Content-Type", o.contentType);
		ex.getResponseHeaders().set("x-goog-generation", String.valueOf(o.generation));
		ex.getResponseHeaders().set("x-goog-hash", "crc32c=" + crc32c(o.data) + ",md5=" + md5(o.data));
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private JsonObject resource(StoredObject o) {
		JsonObject res = new JsonObject();
		res.addProperty("kind", "storage#object");
		res.addProperty("id", o.bucket + "/" + o.name + "/" + o.generation);
		res.addProperty("name", o.name);
		res.addProperty("bucket", o.bucket);
		res.addProperty("generation", String.valueOf(o.generation));
		res.addProperty("metageneration", "1");
		res.addProperty("contentType", o.contentType);
		res.addProperty("size", String.valueOf(o.data.length));
		res.addProperty("md5Hash", md5(o.data));
		res.addProperty("crc32c", crc32c(o.data));
		res.addProperty("etag", Long.toHexString(o.generation));
		res.addProperty("timeCreated", o.created.toString());
		res.addProperty("updated", o.created.toString());
		return res;
	}

	private static String md5(byte[] data) {
		try {
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String crc32c(byte[] data) {
		CRC32C crc = new CRC32C();
		crc.update(data);
		long v = crc.getValue();
		return Base64.getEncoder().encodeToString(new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v });
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> res = new HashMap<>();
		if (rawQuery != null) {
			for (String kv : rawQuery.split("&")) {
				int i = kv.indexOf('=');
				res.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
			}
		}
		return res;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	private void error(HttpExchange ex, int status, String message) throws IOException {
		JsonObject err = new JsonObject();
		err.addProperty("code", status);
		err.addProperty("message", message);
		JsonObject res = new JsonObject();
		res.add("error", err);
		send(ex, status, res);
	}

	private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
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
