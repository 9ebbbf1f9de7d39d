/*
 * Stand-in for Azure Key Vault and for the managed identity endpoint that gives its tokens (the
 * real services can't be had here). Two small servers on 127.0.0.1:
 * - the managed identity endpoint (App Service form, plain HTTP): issues a bearer token for the
 *   resource asked when the X-IDENTITY-HEADER matches;
 * - the vaults (HTTPS, self-signed certificate made with the JDK's keytool): each vault is a host
 *   "<vault name>.<vault domain>" (the client must resolve it to 127.0.0.1); an unauthenticated
 *   call gets the bearer challenge naming the vault domain as resource, then "get secret" calls
 *   carrying a token issued for it are answered from the secrets put in through its Java method.
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AzureKeyVaultServer implements AutoCloseable {

	public static final String KEYSTORE_PASSWORD = "changeit";

	private final Gson gson = new Gson();
	private final String identityHeader;
	private final File keyStore;
	private final HttpsServer vault;
	private final HttpServer identity;
	private final String vaultDomain;
	private final Map<String, String> secrets = new ConcurrentHashMap<>();
	private final Map<String, String> resourcePerToken = new ConcurrentHashMap<>();

	/**
	 * @param vaultDomain domain of the vault hosts (as vault.azure.net)
	 * @param identityPort port of the managed identity endpoint (0 for any free port)
	 * @param identityHeader the secret header value the identity endpoint expects
	 */
	public AzureKeyVaultServer(String vaultDomain, int identityPort, String identityHeader) throws Exception {
		this.vaultDomain = vaultDomain;
		this.identityHeader = identityHeader;
		File dir = Files.createTempDirectory("keyvault-stub").toFile();
		keyStore = new File(dir, "keyvault.p12");
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias", "vault",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + vaultDomain, "-ext", "SAN=dns:*." + vaultDomain,
				"-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", KEYSTORE_PASSWORD, "-keypass", KEYSTORE_PASSWORD)
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) {
			throw new IOException("keytool failed: " + out);
		}
		keyStore.deleteOnExit();
		dir.deleteOnExit();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			ks.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		vault = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		vault.setHttpsConfigurator(new HttpsConfigurator(ssl));
		vault.createContext("/", this::handleVault);
		vault.start();
		identity = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), identityPort), 0);
		identity.createContext("/", this::handleIdentity);
		identity.start();
	}

	/** The vault URL pattern, {0} standing for the vault name. */
	public String getVaultUrlPattern() {
		return "https://{0}." + vaultDomain + ":" + vault.getAddress().getPort();
	}

	/** The managed identity endpoint (environment variable IDENTITY_ENDPOINT). */
	public String getIdentityEndpoint() {
		return "http://127.0.0.1:" + identity.getAddress().getPort() + "/msi/token";
	}

	/** PKCS12 store holding the vault's certificate, to trust (password KEYSTORE_PASSWORD). */
	public File getKeyStore() {
		return keyStore;
	}

	public void putSecret(String vaultName, String name, String value) {
		secrets.put(vaultName + "/" + name, value);
	}

	private void handleIdentity(HttpExchange ex) throws IOException {
		String resource = null;
		String query = ex.getRequestURI().getRawQuery();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			if (kv.startsWith("resource=")) {
				resource = URLDecoder.decode(kv.substring("resource=".length()), StandardCharsets.UTF_8);
			}
		}
		if (!identityHeader.equals(ex.getRequestHeaders().getFirst("X-IDENTITY-HEADER")) || resource == null) {
			JsonObject err = new JsonObject();
			err.addProperty("error", "invalid_request");
			send(ex, 400, err);
			return;
		}
		String token = UUID.randomUUID().toString();
		resourcePerToken.put(token, resource);
		JsonObject res = new JsonObject();
		res.addProperty("access_token", token);
		res.addProperty("expires_on", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
		res.addProperty("resource", resource);
		res.addProperty("token_type", "Bearer");
		send(ex, 200, res);
	}

	private void handleVault(HttpExchange ex) throws IOException {
		ex.getRequestBody().readAllBytes();
		String host = ex.getRequestHeaders().getFirst("Host");
		host = host.substring(0, host.lastIndexOf(':') > 0 ? host.lastIndexOf(':') : host.length());
		String vaultName = host.substring(0, Math.max(host.indexOf('.'), 0));
		String resource = "https://" + host.substring(host.indexOf('.') + 1);
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
		if (!host.equals(vaultName + "." + vaultDomain)) {
			send(ex, 404, error("NotFound", "No vault at " + host));
			return;
		}
		if (token == null || !resource.equals(resourcePerToken.get(token))) {
			ex.getResponseHeaders().set("WWW-Authenticate", "Bearer authorization=\"https://login.microsoftonline.com/00000000-0000-0000-0000-000000000000\", resource=\"" + resource + "\"");
			send(ex, 401, error("Unauthorized", "AKV10000: Request is missing a Bearer or PoP token."));
			return;
		}
		String[] path = ex.getRequestURI().getPath().split("/");
		if (path.length < 3 || !"secrets".equals(path[1]) || !"GET".equals(ex.getRequestMethod())) {
			send(ex, 400, error("BadParameter", "Unsupported request"));
			return;
		}
		String value = secrets.get(vaultName + "/" + path[2]);
		if (value == null) {
			send(ex, 404, error("SecretNotFound", "A secret with (name/id) " + path[2] + " was not found in this key vault."));
			return;
		}
		JsonObject attributes = new JsonObject();
		attributes.addProperty("enabled", true);
		attributes.addProperty("recoveryLevel", "Recoverable+Purgeable");
		JsonObject res = new JsonObject();
		res.addProperty("value", value);
		res.addProperty("id", "https://" + ex.getRequestHeaders().getFirst("Host") + "/secrets/" + path[2] + "/" + UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
		res.add("attributes", attributes);
		send(ex, 200, res);
	}

	private static JsonObject error(String code, String message) {
		JsonObject err = new JsonObject();
		err.addProperty("code", code);
		err.addProperty("message", message);
		JsonObject res = new JsonObject();
		res.add("error", err);
		return res;
	}

	private void send(HttpExchange ex, int status, JsonObject body) throws IOException {
		byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Override
	public void close() {
		vault.stop(0);
		identity.stop(0);
	}
}
