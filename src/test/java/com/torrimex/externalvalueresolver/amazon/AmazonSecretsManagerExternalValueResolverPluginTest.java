/*
 * Points the AWS Secrets Manager resolver at a local AwsSecretsManagerServer through the aws.*
 * system properties, stores a text secret and a binary secret there, and reads them back through
 * IExternalValueResolverPlugin.getvalue. A missing secret comes back with null data and an error
 * message, and a level1 request gets no data. Creating the plugin without awsRegion must throw.
 * The properties are set before each test and cleared after, so the endpoint and credentials do
 * not reach other tests.
 */
package com.torrimex.externalvalueresolver.amazon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin;
import com.zenriza.engine.core.externalvalueresolver.IExternalValueResolverPlugin.SecurityLevel;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.cloud.AwsSecretsManagerServer;

public class AmazonSecretsManagerExternalValueResolverPluginTest {

	private AwsSecretsManagerServer aws;

	@Before
	public void start() throws Exception {
		aws = new AwsSecretsManagerServer("AKIDTEST");
		System.setProperty("aws.endpointUrlSecretsManager", aws.getEndpoint());
		System.setProperty("aws.accessKeyId", "AKIDTEST");
		System.setProperty("aws.secretAccessKey", "test-key");
	}

	@After
	public void stop() {
		aws.close();
		System.clearProperty("aws.endpointUrlSecretsManager");
		System.clearProperty("aws.accessKeyId");
		System.clearProperty("aws.secretAccessKey");
	}

	/**
	 * The configuration is read through conf::getProperty, so when region is null awsRegion reads
	 * as null.
	 */
	private IExternalValueResolverPlugin plugin(String region) throws Exception {
		Properties conf = new Properties();
		if (region != null) {
			conf.setProperty("awsRegion", region);
		}
		return new com.drarara.xdi.externalvalueresolver.amazon.AmazonSecretsManagerExternalValueResolverPlugin().createPlugin(conf::getProperty, null);
	}

	@Test
	public void readsTextAndBinarySecrets() throws Exception {
		aws.putSecretString("db/password", "pw-é");
		// Bytes 0, 1 and 0xff check that binary data comes back exactly as stored.
		aws.putSecretBinary("key", new byte[] { 0, 1, (byte) 0xff });
		IExternalValueResolverPlugin plugin = plugin("eu-west-1");

		// The non-ASCII é checks that the text secret comes back as its UTF-8 bytes.
		assertEquals("pw-é", new String(plugin.getvalue("db/password", SecurityLevel.level2).data, StandardCharsets.UTF_8));
		assertArrayEquals(new byte[] { 0, 1, (byte) 0xff }, plugin.getvalue("key", SecurityLevel.level2).data);
		IExternalValueResolverPlugin.Value missing = plugin.getvalue("other", SecurityLevel.level2);
		assertNull(missing.data);
		assertEquals("secret other not found", missing.errorMessage);
		assertNull(plugin.getvalue("db/password", SecurityLevel.level1).data);
	}

	@Test(expected = Exception.class)
	public void regionIsRequired() throws Exception {
		plugin(null);
	}
}
