package examples;

import com.torrimex.externalvalueresolver.google.GoogleCloudSecretManagerExternalValueResolverInternalPlugin;
import com.torrimex.externalvalueresolver.google.GoogleCloudSecretManagerExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin.SecurityLevel;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import stubs.cloud.GoogleSecretManagerServer;

/**
 * The engine's part with the GCP Secret Manager resolver: the plug-in is made by its factory from a
 * configuration and asked for the latest version of secrets. Secret Manager is the stand-in of
 * stubs/, on 127.0.0.1, reached through the plug-in's emulator host system property.
 */
public class GoogleSecretManagerExample {

	public static void main(String[] args) throws Exception {
		try (GoogleSecretManagerServer gcp = new GoogleSecretManagerServer()) {
			gcp.addVersion("my-project", "db-password", "first".getBytes(StandardCharsets.UTF_8));
			gcp.addVersion("my-project", "db-password", "second".getBytes(StandardCharsets.UTF_8));
			System.setProperty(GoogleCloudSecretManagerExternalValueResolverInternalPlugin.EMULATOR_HOST, gcp.getEndpoint());

			Properties conf = new Properties();
			conf.setProperty("projectId", "my-project");
			IExternalValueResolverPlugin plugin = new GoogleCloudSecretManagerExternalValueResolverPlugin().createPlugin(conf::getProperty, null);
			VaultExample.print("db-password", plugin.getvalue("db-password", SecurityLevel.level2));
			VaultExample.print("missing", plugin.getvalue("missing", SecurityLevel.level2));
		}
	}
}
