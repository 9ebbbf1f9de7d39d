package examples;

import com.torrimex.externalvalueresolver.azure.AzureSecretManagerExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin.SecurityLevel;

import java.net.URI;
import java.util.Properties;

import stubs.cloud.AzureKeyVaultServer;

/**
 * The engine's part with the Azure Key Vault resolver: the plug-in is made by its factory from a
 * configuration and asked for values. Key Vault and the managed identity endpoint are the
 * stand-in of stubs/, on 127.0.0.1, reached through existing settings only: the plug-in's vault
 * URL pattern property (vaults as &lt;name&gt;.vault.localhost), the JVM's trust store properties, and,
 * set before the JVM starts, the managed identity environment variables that
 * DefaultAzureCredential reads (IDENTITY_ENDPOINT, IDENTITY_HEADER; the stand-in listens on the
 * port named) and the JVM's hosts file (-Djdk.net.hosts.file=F, F mapping
 * my-vault.vault.localhost to 127.0.0.1).
 */
public class AzureKeyVaultExample {

	public static void main(String[] args) throws Exception {
		String endpoint = System.getenv("IDENTITY_ENDPOINT");
		String header = System.getenv("IDENTITY_HEADER");
		if (endpoint == null || header == null) {
			System.err.println("Set IDENTITY_ENDPOINT (e.g. http://127.0.0.1:18765/msi/token), IDENTITY_HEADER and -Djdk.net.hosts.file first.");
			System.exit(1);
		}
		try (AzureKeyVaultServer azure = new AzureKeyVaultServer("vault.localhost", URI.create(endpoint).getPort(), header)) {
			azure.putSecret("my-vault", "db-password", "azure-secret");
			System.setProperty("com.drarara.xdi.azure.vault.urlpattern", azure.getVaultUrlPattern());
			System.setProperty("javax.net.ssl.trustStore", azure.getKeyStore().getPath());
			System.setProperty("javax.net.ssl.trustStorePassword", AzureKeyVaultServer.KEYSTORE_PASSWORD);
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

			Properties conf = new Properties();
			conf.setProperty("keyVaultName", "my-vault");
			IExternalValueResolverPlugin plugin = new AzureSecretManagerExternalValueResolverPlugin().createPlugin(conf::getProperty, null);
			VaultExample.print("db-password", plugin.getvalue("db-password", SecurityLevel.level2));
			VaultExample.print("missing", plugin.getvalue("missing", SecurityLevel.level2));
		}
	}
}
