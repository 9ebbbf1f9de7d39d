/*
 * Tests ModuleServiceComponent against a bundle that is only a temporary folder. setUp writes an
 * Oracle base module descriptor with one jar and two sample URLs, and an extension descriptor
 * adding a jar and its own driver. It then injects a fake BundleContext listing that bundle and a
 * component service answering Optional.empty, and only then calls init. The tests create module
 * "ora" from the base module, an optional extension and user jars, then check provided files, the
 * class loader, conflict warnings, JDBC driver merging and the system summary text.
 */
package com.zenriza.libraries.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drarara.xdi.designer.core.services.IComponentService;
import com.drarara.xdi.designer.core.services.IModuleProblemProvider;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.IModuleService.IBaseModule;
import com.zenriza.engine.core.module.IModuleService.IBaseModuleExtension;
import com.zenriza.engine.core.module.IModuleService.IJDBCDriverDescriptor;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.engine.core.module.configuration.RuntimeConfiguration;
import com.zenriza.libraries.management.ui.internal.ComponentsSystemSummarySection;
import com.zenriza.libraries.management.util.ModuleJDBCHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The module service of the designer over a bundle that contributes a base module (with its
 * libraries) and an extension; the bundle is a plain folder behind the OSGi Bundle interface.
 */
public class ModuleServiceComponentTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Built fresh in setUp; its ctx and componentService fields are set by reflection before init.
	 */
	private ModuleServiceComponent component;

	private static void jar(File f, String resource) throws Exception {
		// Creates a jar with one entry named by resource, whose content is that name; the tests
		// find the entry through the module class loader to show the jar is on its path.
		f.getParentFile().mkdirs();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f))) {
			out.putNextEntry(new JarEntry(resource));
			out.write(resource.getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Parent folders are created first because the descriptors and jars sit several levels deep.
	 */
	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
	}

	/** A bundle whose entries are the files of the folder (Bundle.findEntries over it). */
	private static Bundle bundle(String name, File root) {
		// Only getSymbolicName, getVersion and findEntries are answered; every other Bundle method
		// returns null.
		return (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class }, (p, m, a) -> {
			switch (m.getName()) {
			case "getSymbolicName":
				return name;
			case "getVersion":
				return new Version("1.0.0");
			case "findEntries":
				// Turns the file pattern into a regex, so "*.jar" becomes ".*\.jar"; only dots and
				// stars are translated.
				String regex = ((String) a[1]).replace(".", "\\.").replace("*", ".*");
				Path dir = new File(root, (String) a[0]).toPath();
				if (!Files.isDirectory(dir)) {
					return null;
				}
				// The third argument is the recurse flag: true walks the whole tree, false only
				// the folder's direct children (depth 1).
				try (Stream<Path> s = Files.walk(dir, (Boolean) a[2] ? Integer.MAX_VALUE : 1)) {
					// Sorting gives a fixed entry order, whatever order the file system lists
					// paths in.
					List<URL> urls = s.filter(f -> Files.isRegularFile(f) && f.getFileName().toString().matches(regex)).sorted()
							.map(f -> {
								try {
									return f.toUri().toURL();
								} catch (Exception e) {
									throw new IllegalStateException(e);
								}
							}).collect(Collectors.toList());
					// As with Bundle.findEntries, a missing folder and an empty match both give
					// null, not an empty enumeration.
					return urls.isEmpty() ? null : Collections.enumeration(urls);
				}
			default:
				return null;
			}
		});
	}

	/**
	 * Looks the field up on the object's own class only, not its superclasses; a wrong name throws
	 * NoSuchFieldException.
	 */
	private static void set(Object o, String field, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(o, value);
	}

	@Before
	public void setUp() throws Exception {
		File bundleRoot = tmp.newFolder("bundle");
		write(new File(bundleRoot, "modules/oracle/module_descriptor.properties"), "baseModule.id=com.example.oracle\n"
				+ "baseModule.version=1.0\nbaseModule.label=Oracle\nbaseModule.files.pattern=/modules/oracle/lib/*.jar\n"
				+ "jdbc.driver.1.class=oracle.jdbc.OracleDriver\njdbc.driver.1.url.0=jdbc:oracle:thin:@host:1521:sid\n"
				+ "jdbc.driver.1.url.1=jdbc:oracle:thin:@//host:1521/service\njdbc.defaultDriver=1\n");
		jar(new File(bundleRoot, "modules/oracle/lib/ojdbc-8.jar"), "ojdbc.txt");
		// The extension names com.example.oracle as its base module, contributes its own jar and
		// redefines driver 1 with a single URL.
		write(new File(bundleRoot, "modules/oracle-wallet/extension_descriptor.properties"), "baseModule.extension.id=com.example.oracle.wallet\n"
				+ "baseModule.extension.version=1.0\nbaseModule.extension.label=Wallet\nbaseModule.extension.baseModule.id=com.example.oracle\n"
				+ "baseModule.extension.full=true\nbaseModule.extension.files=/modules/oracle-wallet/lib/*.jar\n"
				+ "jdbc.driver.1.class=oracle.jdbc.WalletDriver\njdbc.driver.1.url.0=jdbc:oracle:thin:@wallet\n");
		jar(new File(bundleRoot, "modules/oracle-wallet/lib/oraclepki-1.0.jar"), "pki.txt");
		Bundle bundle = bundle("com.example.drivers", bundleRoot);
		// Only getBundles is answered, with the one folder bundle; any other call gives null.
		BundleContext ctx = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(), new Class[] { BundleContext.class },
				(p, m, a) -> m.getName().equals("getBundles") ? new Bundle[] { bundle } : null);
		// Every IComponentService call returns Optional.empty.
		IComponentService components = (IComponentService) Proxy.newProxyInstance(IComponentService.class.getClassLoader(),
				new Class[] { IComponentService.class }, (p, m, a) -> Optional.empty());

		// Set before the component is built and initialised, and cleared in tearDown because
		// system properties are global to the JVM.
		System.setProperty("xdi.designer.module.path.v1", tmp.newFolder("modules").getPath());
		component = new ModuleServiceComponent();
		set(component, "ctx", ctx);
		set(component, "componentService", components);
		// init runs only after ctx and componentService are set; the tests then read the base
		// modules found in the bundle.
		component.init(RuntimeConfiguration.ModuleRefreshMode.startup);
	}

	@After
	public void tearDown() {
		System.clearProperty("xdi.designer.module.path.v1");
	}

	@Test
	public void createsAModuleFromABaseModuleAndUserFiles() throws Exception {
		IBaseModule oracle = component.findBaseModule("com.example.oracle");
		assertEquals("Oracle", oracle.getLabel());
		assertEquals("com.example.drivers", oracle.getInfo().getBundleProviderId());
		IBaseModuleExtension wallet = component.getAvailableExtensions("com.example.oracle").get(0);
		// The provided files are the base module's jar plus the extension's jar, compared as sets
		// so their order does not matter.
		assertEquals(new TreeSet<>(Arrays.asList("ojdbc-8.jar", "oraclepki-1.0.jar")), new TreeSet<>(component.getProvidedFiles(oracle, wallet)));

		// A user file with the same name as a provided jar must make createIntaller throw
		// ModuleServiceComponent_6, formatted with that name.
		File user = tmp.newFile("ojdbc-8.jar");
		try {
			component.createIntaller(oracle, wallet, Collections.singletonList(user.toURI().toURL()));
			fail("a user file named as a provided one is refused");
		} catch (Exception expected) {
			assertEquals(String.format(Messages.ModuleServiceComponent_6, "ojdbc-8.jar"), expected.getMessage());
		}
		File extra = tmp.newFile("extra-2.0.jar");
		jar(extra, "extra.txt");
		// A user jar with a different name is accepted, and the installer is turned into module
		// ora.
		IModule m = component.createModule("ora", component.createIntaller(oracle, wallet, Collections.singletonList(extra.toURI().toURL())));

		assertEquals("com.example.oracle.wallet", m.getDescriptor().getBaseModuleExtensionInfo().getId());
		// getFileNames lists only the provided jars, the base jar before the extension jar; the
		// user jar extra-2.0.jar is not among them.
		assertEquals(Arrays.asList("ojdbc-8.jar", "oraclepki-1.0.jar"), m.getDescriptor().getFileNames());
		ClassLoader cl = component.getClassLoader(getClass().getClassLoader(), "ora", null);
		// The class loader of ora must see one resource from each jar: the base jar, the extension
		// jar and the user jar.
		for (String r : new String[] { "ojdbc.txt", "pki.txt", "extra.txt" }) {
			try (InputStream in = cl.getResource(r).openStream()) {
				assertNotNull(in);
			}
		}
		// The created module is the only one the service reports.
		assertEquals(Collections.singletonList(m), component.getModules().stream().collect(Collectors.toList()));
	}

	@Test
	public void problemsReportAnotherVersionOfAProvidedLibrary() throws Exception {
		IBaseModule oracle = component.findBaseModule("com.example.oracle");
		// ojdbc-11.jar differs from the provided ojdbc-8.jar only in its version part; instead of
		// the refusal an equal name gets, this yields a warning.
		File user = tmp.newFile("ojdbc-11.jar");
		IModule m = component.createModule("ora", component.createIntaller(oracle, null, Collections.singletonList(user.toURI().toURL())));
		// Both service fields of the provider point at the component, which plays both roles.
		ModuleProblemProvider problems = new ModuleProblemProvider();
		set(problems, "baseModuleProvider", component);
		set(problems, "moduleService", component);

		assertEquals(IModuleProblemProvider.Status.WARNING, problems.getStatus(m));
		assertEquals("The user library ojdbc-11.jar seems in conflict with a provided library by the module ora.",
				problems.getProblems(m).get(0).getMessage());
	}

	@Test
	public void extensionDriversOverrideTheBaseOnes() throws Exception {
		IBaseModule oracle = component.findBaseModule("com.example.oracle");
		// The module uses the extension and no user files (a null list).
		component.createModule("ora", component.createIntaller(oracle, component.getAvailableExtensions("com.example.oracle").get(0), null));
		ModuleJDBCHelper helper = new ModuleJDBCHelper(component, component);
		// The helper rebuilds its driver lists for this base module id before getModules is read.
		helper.refreshModules(Collections.singleton("com.example.oracle"));

		List<IJDBCDriverDescriptor> drivers = helper.getModules().get(0).getJDBCProviders();
		// Both descriptors define driver 1, so they merge into one driver. The extension's class
		// and URL 0 replace the base ones, the base URL 1 stays, and the default driver 1 is this
		// merged one.
		assertEquals(1, drivers.size());
		assertEquals("oracle.jdbc.WalletDriver", drivers.get(0).getDriverClassName());
		assertEquals(Arrays.asList("jdbc:oracle:thin:@wallet", "jdbc:oracle:thin:@//host:1521/service"), drivers.get(0).getSamplesURLs());
		assertTrue(helper.getModules().get(0).getDefaultJDBCProvider() == drivers.get(0));
	}

	@Test
	public void systemSummaryListsTheModules() throws Exception {
		IBaseModule oracle = component.findBaseModule("com.example.oracle");
		File extra = tmp.newFile("extra-2.0.jar");
		IModule m = component.createModule("ora", component.createIntaller(oracle, null, Collections.singletonList(extra.toURI().toURL())));
		StringWriter out = new StringWriter();
		// The component is registered through E4InjectorHelper while the section writes; the
		// finally unregisters it even if write fails, so it does not stay registered for other
		// tests.
		E4InjectorHelper.registerStandaloneService(IModuleService.class, component);
		try {
			new ComponentsSystemSummarySection().write(new PrintWriter(out, true));
		} finally {
			E4InjectorHelper.registerStandaloneService(IModuleService.class, null);
		}
		// With no extension, InternalFiles lists only the base jar and UserFiles the added jar;
		// lines use \n and tabs, and the entry ends with a blank line.
		assertEquals("Module ora\n\tInstallationFolder= " + m.getInstallationFolder() + "\n\tBaseModule:\n\t\tid=com.example.oracle\n\t\tversion=1.0\n"
				+ "\tInternalFiles:\n\t\tojdbc-8.jar\n\tUserFiles:\n\t\textra-2.0.jar\n\n", out.toString());
	}
}
