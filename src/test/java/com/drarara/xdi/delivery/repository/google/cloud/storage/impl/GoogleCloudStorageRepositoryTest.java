/*
 * Runs the delivery repository plugin against an in-process Cloud Storage stub. Each test gets a
 * fresh server with bucket "b", the emulator host system property pointing at it, and a plugin
 * rooted at /team/prod with its own cache folder. The tests check how delivery names map to listed
 * entries and to cached files.
 */
package com.drarara.xdi.delivery.repository.google.cloud.storage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drarara.xdi.delivery.repository.google.cloud.storage.GoogleCloudStorageDeliveryRepositoryPlugin;
import com.zenriza.engine.core.repository.IDeliveryRepositoryPlugin;
import com.zenriza.engine.core.repository.IDeliveryRepositoryPlugin.DeliveryInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.cloud.GoogleCloudStorageServer;

public class GoogleCloudStorageRepositoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GoogleCloudStorageServer gcs;
	private IDeliveryRepositoryPlugin repository;

	@Before
	public void start() throws Exception {
		gcs = new GoogleCloudStorageServer();
		gcs.createBucket("b");
		// Set before createPlugin below, so the stub's host is already in place when the plugin is
		// built; stop() clears it again.
		System.setProperty(GoogleCloudStorage.EMULATOR_HOST, gcs.getHost());
		Properties conf = new Properties();
		conf.setProperty("projectId", "p");
		conf.setProperty("bucket", "b");
		conf.setProperty("path", "/team/prod");
		conf.setProperty("refreshDelay", "0");
		repository = new GoogleCloudStorageDeliveryRepositoryPlugin().createPlugin(conf::getProperty, null);
		repository.setCacheFolder(tmp.newFolder("cache"));
	}

	@After
	public void stop() {
		gcs.close();
		// Cleared after every test so the property does not leak into later tests run in the same
		// JVM.
		System.clearProperty(GoogleCloudStorage.EMULATOR_HOST);
	}

	private void put(String name, String content) throws Exception {
		repository.putDelivery(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), name);
	}

	@Test
	public void putListGetRemove() throws Exception {
		put("load", "L");
		put("sub/export.deliv", "E");
		// Names are listed without the .deliv extension: "sub/export.deliv" is listed as
		// "sub/export", while "load", stored without one, keeps its name.
		assertEquals(new TreeSet<>(java.util.List.of("load", "sub/export")), new TreeSet<>(repository.getDeliveriesInfo(true).keySet()));

		DeliveryInfo info = repository.getDeliveryInfo("sub/export");
		File file = repository.getDeliveryContent(info);
		assertEquals("E", Files.readString(file.toPath()));
		// The content is downloaded under the cache folder, below the configured path /team/prod,
		// with the stored name and its extension. Canonical files are compared so that links in
		// the temporary root do not matter.
		assertEquals(new File(tmp.getRoot(), "cache/team/prod/sub/export.deliv").getCanonicalFile(), file.getCanonicalFile());
		// An info built on the client side with only a name is enough to fetch the content.
		DeliveryInfo clientSide = new DeliveryInfo();
		clientSide.setName("load");
		assertEquals("L", Files.readString(repository.getDeliveryContent(clientSide).toPath()));

		repository.removeDelivery("load");
		assertEquals(java.util.Set.of("sub/export"), repository.getDeliveriesInfo(true).keySet());
		assertNull(repository.getDeliveryInfo("load"));
	}

	@Test
	public void removeWithExtensionDropsCachedEntry() throws Exception {
		put("x", "X");
		// The listing is loaded once before the removal. The later read with false then shows that
		// removing by the name with its extension also drops the cached entry "x".
		repository.getDeliveriesInfo(true);
		repository.removeDelivery("x.deliv");
		assertEquals(java.util.Set.of(), repository.getDeliveriesInfo(false).keySet());
	}
}
