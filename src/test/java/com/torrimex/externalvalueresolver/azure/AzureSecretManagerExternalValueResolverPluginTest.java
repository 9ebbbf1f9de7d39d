package com.torrimex.externalvalueresolver.azure;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs examples.AzureKeyVaultExample in its own JVM: the managed identity settings of the Azure
 * SDK are environment variables and the vault host needs the JVM's hosts file, both read only
 * when a JVM starts.
 */
public class AzureSecretManagerExternalValueResolverPluginTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsSecretsThroughManagedIdentity() throws Exception {
		File hosts = tmp.newFile("hosts");
		Files.writeString(hosts.toPath(), "127.0.0.1 my-vault.vault.localhost\n127.0.0.1 localhost\n");
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djdk.net.hosts.file=" + hosts, "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), "examples.AzureKeyVaultExample");
		pb.environment().put("IDENTITY_ENDPOINT", "http://127.0.0.1:" + port + "/msi/token");
		pb.environment().put("IDENTITY_HEADER", "test-header");
		pb.redirectErrorStream(true);
		Process p = pb.start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 0, p.waitFor());
		assertEquals(out, "db-password -> azure-secret\nmissing -> error: secret missing not found\n",
				out.replaceAll("(?m)^SLF4J.*\n", ""));
	}
}
