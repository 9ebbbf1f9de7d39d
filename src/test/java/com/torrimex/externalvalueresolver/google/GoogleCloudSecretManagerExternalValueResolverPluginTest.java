package com.torrimex.externalvalueresolver.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin.SecurityLevel;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.cloud.GoogleSecretManagerServer;

public class GoogleCloudSecretManagerExternalValueResolverPluginTest {

	private GoogleSecretManagerServer gcp;

	@Before
	public void start() throws Exception {
		gcp = new GoogleSecretManagerServer();
		System.setProperty(GoogleCloudSecretManagerExternalValueResolverInternalPlugin.EMULATOR_HOST, gcp.getEndpoint());
	}

	@After
	public void stop() {
		gcp.close();
		System.clearProperty(GoogleCloudSecretManagerExternalValueResolverInternalPlugin.EMULATOR_HOST);
	}

	@Test
	public void readsLatestVersion() throws Exception {
		gcp.addVersion("p1", "token", "v1".getBytes(StandardCharsets.UTF_8));
		gcp.addVersion("p1", "token", "v2".getBytes(StandardCharsets.UTF_8));
		gcp.addVersion("p2", "other", "x".getBytes(StandardCharsets.UTF_8));
		Properties conf = new Properties();
		conf.setProperty("projectId", "p1");
		IExternalValueResolverPlugin plugin = new GoogleCloudSecretManagerExternalValueResolverPlugin().createPlugin(conf::getProperty, null);

		assertEquals("v2", new String(plugin.getvalue("token", SecurityLevel.level2).data, StandardCharsets.UTF_8));
		assertEquals("secret other not found", plugin.getvalue("other", SecurityLevel.level2).errorMessage);
		assertNull(plugin.getvalue("token", SecurityLevel.level1).data);
	}

	@Test(expected = Exception.class)
	public void projectIdIsRequired() throws Exception {
		new GoogleCloudSecretManagerExternalValueResolverPlugin().createPlugin(new Properties()::getProperty, null);
	}
}
