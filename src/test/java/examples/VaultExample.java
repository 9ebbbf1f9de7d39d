/*
 * Starts a local Vault server with a version 2 KV engine mounted at secret and a version 1 engine
 * at kv, each holding a password under app/db. It then builds two resolver plug-ins through the
 * factory and prints what each one resolves. The first plug-in is configured with the root token.
 * The second uses authMethod appRole and a start path. print is also called by the Google Secret
 * Manager example, so its output format is shared.
 */
package examples;

import com.torrimex.externalvalueresolver.vault.VaultExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin.SecurityLevel;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

import stubs.cloud.VaultServer;

/**
 * The engine's part with the Vault resolver: the plug-in is made by its factory from a
 * configuration and asked for values, once with a token on a KV version 2 engine, once with an
 * AppRole on a KV version 1 engine. Vault is the stand-in of stubs/, on 127.0.0.1.
 */
public class VaultExample {

	public static void main(String[] args) throws Exception {
		try (VaultServer vault = new VaultServer("root-token")) {
			vault.enableKv("secret", 2);
			vault.enableKv("kv", 1);
			vault.put(null, "secret", "app/db", Map.of("password", "kv2-password"));
			vault.put(null, "kv", "app/db", Map.of("password", "kv1-password"));
			// The role and secret ID registered here are the values the second configuration
			// passes as roleId and uncryptedSecretId.
			vault.addAppRole(null, "my-role", "my-secret-id");

			Properties token = new Properties();
			token.setProperty("host", "127.0.0.1");
			token.setProperty("port", String.valueOf(vault.getPort()));
			token.setProperty("scheme", "http");
			token.setProperty("backendVersion", "KV_2");
			token.setProperty("uncryptedToken", "root-token");
			// The factory reads each setting by key through Properties::getProperty, and a key
			// that was never set gives null.
			IExternalValueResolverPlugin plugin = new VaultExternalValueResolverPlugin().createPlugin(token::getProperty, null);
			// No startPath is set here, so the key names the mount secret itself. The AppRole
			// query below names a key relative to /kv/ instead.
			print("token, KV_2: secret/app/db/password", plugin.getvalue("secret/app/db/password", SecurityLevel.level2));

			Properties appRole = new Properties();
			appRole.setProperty("host", "127.0.0.1");
			appRole.setProperty("port", String.valueOf(vault.getPort()));
			appRole.setProperty("scheme", "http");
			appRole.setProperty("backendVersion", "KV_1");
			appRole.setProperty("authMethod", "appRole");
			appRole.setProperty("roleId", "my-role");
			appRole.setProperty("uncryptedSecretId", "my-secret-id");
			appRole.setProperty("startPath", "/kv/");
			plugin = new VaultExternalValueResolverPlugin().createPlugin(appRole::getProperty, null);
			print("appRole, KV_1: /kv/ + app/db/password", plugin.getvalue("app/db/password", SecurityLevel.level2));
			// Only password was put under kv/app/db, so this query is expected to come back
			// without data and show the error branch of print.
			print("appRole, KV_1: /kv/ + app/db/user", plugin.getvalue("app/db/user", SecurityLevel.level2));
		}
	}

	/**
	 * Decodes data as UTF-8 when it is present. Otherwise it prints "error: " and errorMessage; if
	 * that message is null too, string concatenation prints it as "null".
	 */
	static void print(String what, IExternalValueResolverPlugin.Value value) {
		System.out.println(what + " -> " + (value.data != null ? new String(value.data, StandardCharsets.UTF_8) : "error: " + value.errorMessage));
	}
}
