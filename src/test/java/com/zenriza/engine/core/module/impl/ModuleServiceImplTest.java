/*
 * Tests the module service end to end on temporary folders. The first test creates a module from
 * in-memory jars, replaces its files through updateUserFiles, rereads it with a fresh service,
 * then removes it. The second checks that a user file keeps its own name on disk. The third checks
 * that a service in dynamic refresh mode picks up a module folder copied in while it runs. All
 * tests share the class loader registry singleton, which is released after each one. Only the
 * first test goes through RuntimeConfiguration; the others override getModuleFolderPath instead.
 */
package com.zenriza.engine.core.module.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.engine.core.module.classloader.TorrimexClassLoaderRegistry;
import com.zenriza.engine.core.module.configuration.RuntimeConfiguration;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModuleServiceImplTest {

	/**
	 * Each test gets fresh files and folders, deleted once it ends.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void release() {
		// The registry is a process-wide singleton, so it is released after each test to keep one
		// test's loaders out of the next.
		TorrimexClassLoaderRegistry.INSTANCE.release();
	}

	/**
	 * Closing the JarOutputStream before toByteArray writes the archive's central directory, so
	 * the returned bytes form a complete jar with one UTF-8 entry.
	 */
	private static byte[] jar(String resource, String content) throws Exception {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try (JarOutputStream out = new JarOutputStream(bytes)) {
			out.putNextEntry(new JarEntry(resource));
			out.write(content.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	/**
	 * Every call other than getInfo answers null, so only the module info may be relied on. That
	 * info carries a fixed bundle "com.example.bundle", version "1.0.0", "2.1" and the given id.
	 */
	private static IModuleService.IBaseModule baseModule(String id) {
		return (IModuleService.IBaseModule) java.lang.reflect.Proxy.newProxyInstance(ModuleServiceImplTest.class.getClassLoader(),
				new Class[] { IModuleService.IBaseModule.class }, (p, m, a) -> m.getName().equals("getInfo")
						? new IModuleService.BaseModuleInfo("com.example.bundle", "1.0.0", "2.1", id, null) : null);
	}

	/**
	 * File names are the map's keys in its iteration order, which is sorted for the TreeMaps
	 * passed here. Each getFilesInputStreams call builds fresh streams over the same bytes. There
	 * is no extension and no extension file, and the descriptor properties are empty.
	 */
	private static IModuleService.IModuleInstallationInfo installer(IModuleService.IBaseModule base, Map<String, byte[]> files) {
		return new IModuleService.IModuleInstallationInfo() {
			public IModuleService.IBaseModule getBaseModule() {
				return base;
			}

			public IModuleService.IBaseModuleExtension getBaseModuleExtension() {
				return null;
			}

			public List<String> getBaseModuleFileNames() {
				return new java.util.ArrayList<>(files.keySet());
			}

			public List<String> getBaseModuleExtensionFileNames() {
				return Collections.emptyList();
			}

			public Properties getModuleDescriptorProperties() {
				return new Properties();
			}

			public Map<String, InputStream> getFilesInputStreams() {
				return files.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> new ByteArrayInputStream(e.getValue())));
			}
		};
	}

	@Test
	public void createUpdateLoadRemove() throws Exception {
		// Only the modules folder is configured; storeToXML writes the XML properties form that
		// RuntimeConfiguration.init reads.
		File conf = tmp.newFile("engineParameters.xml");
		Properties p = new Properties();
		p.setProperty(RuntimeConfiguration.MODULES_FOLDER, tmp.newFolder("modules").getPath());
		try (FileOutputStream out = new FileOutputStream(conf)) {
			p.storeToXML(out, null);
		}
		RuntimeConfiguration.init(conf.getPath());
		ModuleServiceImpl service = new ModuleServiceImpl();
		// The configuration must be initialised first, since the service takes its refresh mode
		// from it.
		service.init(RuntimeConfiguration.getInstance().getModuleRefreshMode());
		TorrimexClassLoaderRegistry.INSTANCE.init(RuntimeConfiguration.getInstance());
		// The registry must know this service before it can build a loader for "oracle".
		TorrimexClassLoaderRegistry.INSTANCE.setModuleService(service);

		Map<String, byte[]> files = new TreeMap<>();
		files.put("driver-1.0.jar", jar("driver.txt", "v1"));
		IModule m = service.createModule("oracle", installer(baseModule("com.example.oracle"), files));
		assertEquals("com.example.oracle", m.getDescriptor().getBaseModuleInfo().getId());
		assertEquals("com.example.bundle", m.getDescriptor().getBaseModuleInfo().getBundleProviderId());
		assertEquals(Arrays.asList("driver-1.0.jar"), m.getDescriptor().getFileNames());
		ClassLoader cl = TorrimexClassLoaderRegistry.INSTANCE.getClassLoader("oracle");
		// While the module is unchanged, repeated requests give the very same loader.
		assertSame(cl, TorrimexClassLoaderRegistry.INSTANCE.getClassLoader("oracle"));

		// a user file is added, the base file removed: the module (and its loader) follow
		File user = tmp.newFile("user-2.0.jar");
		Files.write(user.toPath(), jar("user.txt", "u"));
		// Adds user-2.0.jar and drops driver-1.0.jar in a single call.
		service.updateUserFiles(Set.of(user.toURI().toURL()), Set.of("driver-1.0.jar"), "oracle", true);
		// A second service started in startup mode reads the module back from disk, so the update
		// must have been persisted.
		ModuleServiceImpl reread = new ModuleServiceImpl();
		reread.init(RuntimeConfiguration.ModuleRefreshMode.startup);
		IModule again = reread.getModule("oracle");
		// Only the file names are compared, since the URLs point inside the temporary modules
		// folder.
		assertEquals(Arrays.asList("user-2.0.jar"), again.getURLs().stream().map(u -> new File(u.getPath()).getName()).collect(Collectors.toList()));
		ClassLoader cl2 = TorrimexClassLoaderRegistry.INSTANCE.getClassLoader("oracle");
		// The update must replace the loader: the new one finds user.txt holding "u" and no longer
		// finds driver.txt.
		assertNotSame(cl, cl2);
		URL r = cl2.getResource("user.txt");
		try (InputStream in = r.openStream()) {
			assertArrayEquals("u".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
		}
		assertNull(cl2.getResource("driver.txt"));

		service.removeModule("oracle");
		assertNull(service.getModule("oracle"));
		// Removal must leave the modules folder with no entry at all.
		assertEquals(Collections.emptyList(), Arrays.asList(new File(p.getProperty(RuntimeConfiguration.MODULES_FOLDER)).list()));
	}

	@Test
	public void aUserFileIsSavedUnderItsOwnName() throws Exception {
		File modules = tmp.newFolder("named");
		// Pointing the service at its own folder means the test needs no RuntimeConfiguration.
		ModuleServiceImpl service = new ModuleServiceImpl() {
			@Override
			protected String getModuleFolderPath() {
				return modules.getPath();
			}
		};
		service.init(RuntimeConfiguration.ModuleRefreshMode.startup);
		service.createModule("h2", installer(baseModule("com.example.h2"), new TreeMap<>()));
		// toURI encodes the space as "%20". The assertion below requires the saved file to be
		// named "my driver.jar" and not the encoded form.
		File user = tmp.newFile("my driver.jar");
		service.updateUserFiles(Set.of(user.toURI().toURL()), Collections.emptySet(), "h2", true);
		// The filter keeps only jars, so other files in the module folder are not counted.
		assertEquals(Arrays.asList("my driver.jar"), Arrays.asList(new File(modules, "h2").list((d, n) -> n.endsWith(".jar"))));
	}

	@Test
	public void aModuleCopiedInWhileRunningIsSeenOnceItsDescriptorIsThere() throws Exception {
		File modules = tmp.newFolder("watched");
		ModuleServiceImpl service = new ModuleServiceImpl() {
			@Override
			protected String getModuleFolderPath() {
				return modules.getPath();
			}
		};
		service.init(RuntimeConfiguration.ModuleRefreshMode.dynamic);
		// the folder first (the service reloads on it), then its files
		File folder = new File(modules, "h2");
		folder.mkdir();
		// The folder exists before any of its files, and the pause lets the service react to it
		// while the module is still incomplete.
		Thread.sleep(500);
		Files.write(new File(folder, "h2.jar").toPath(), jar("h2.txt", "h2"));
		// The descriptor is written after the jar, so by the time the module is seen its jar is
		// already in place.
		Files.writeString(new File(folder, IModuleService.MODULE_DESCRIPTOR_FILE_NAME).toPath(), "module.name=h2\n");
		// Polls up to 100 times at 100 ms, about ten seconds in all.
		for (int i = 0; i < 100 && service.getModule("h2") == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(Arrays.asList(new File(folder, "h2.jar").toURI().toURL()), service.getModule("h2").getURLs());
	}
}
