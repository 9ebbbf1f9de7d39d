package com.zenriza.product;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs a JUnit 4 class inside the designer's runtime (runtime/assemble.sh), started once per JVM in
 * this process. The test classes are a fragment of the designer's bundle, so the class is loaded
 * through that bundle and sees the platform, the services and the libraries as the product's code
 * does; JUnit itself is shared with the JVM. Classes that use it are named *IT: they run after
 * package, when the bundle exists.
 */
public class PlatformTestRunner extends Runner {

	private static BundleContext context;

	private static boolean assembled;

	private final Runner delegate;

	public PlatformTestRunner(Class<?> testClass) throws Exception {
		delegate = new BlockJUnit4ClassRunner(bundle("com.zenriza.product").loadClass(testClass.getName()));
	}

	@Override
	public Description getDescription() {
		return delegate.getDescription();
	}

	@Override
	public void run(RunNotifier notifier) {
		delegate.run(notifier);
	}

	/**
	 * @return the bundle of that symbolic name in the started runtime, or null
	 */
	public static Bundle bundle(String symbolicName) throws Exception {
		for (Bundle b : context().getBundles()) {
			if (symbolicName.equals(b.getSymbolicName())) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Assembles the runtime and starts it with the test classes as a fragment of the designer's
	 * bundle and a new workspace, the first time.
	 */
	public static synchronized BundleContext context() throws Exception {
		if (context == null) {
			File build = assemble();
			File root = new File(System.getProperty("basedir", "."));
			File testClasses = new File(build, "test-classes");
			File test = new File(build, "runtime/test");
			delete(test);
			File fragment = new File(test, "fragment");
			write(new File(fragment, "META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
					+ "Bundle-SymbolicName: com.zenriza.product.tests\nBundle-Version: 1.0.0\n"
					+ "Fragment-Host: com.zenriza.product\nBundle-ClassPath: external:" + testClasses.getAbsolutePath() + "/\n");
			String config = new String(Files.readAllBytes(new File(build, "runtime/designer/configuration/config.ini").toPath()), StandardCharsets.UTF_8);
			write(new File(test, "configuration/config.ini"), config.replace("osgi.bundles=", "osgi.bundles=reference:file:" + fragment.getAbsolutePath() + "/,"));

			System.setProperty("log4j2.configurationFile", new File(root, "runtime/log4j2.xml").getAbsolutePath());
			Map<String, String> properties = new HashMap<>();
			properties.put("osgi.install.area", new File(build, "runtime/designer").toURI().toString());
			properties.put("osgi.configuration.area", new File(test, "configuration").toURI().toString());
			properties.put("osgi.instance.area", new File(test, "workspace").toURI().toString());
			properties.put("osgi.clean", "true");
			properties.put("eclipse.consoleLog", "true");
			properties.put("eclipse.application", "com.zenriza.product.application");
			// JUnit comes from this JVM; nothing else falls back to its class path
			properties.put("osgi.parentClassloader", "fwk");
			properties.put("org.osgi.framework.bootdelegation", "org.junit,org.junit.*,junit.framework,junit.framework.*,org.hamcrest,org.hamcrest.*");
			properties.put("osgi.compatibility.bootdelegation", "false");
			EclipseStarter.setInitialProperties(properties);
			context = EclipseStarter.startup(new String[0], null);
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				try {
					EclipseStarter.shutdown();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}));
		}
		return context;
	}

	/**
	 * Runs runtime/assemble.sh, the first time.
	 *
	 * @return the build directory, which holds runtime/designer
	 */
	public static synchronized File assemble() throws Exception {
		File build = new File(PlatformTestRunner.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
		if (!assembled) {
			ProcessBuilder assemble = new ProcessBuilder("bash", new File(System.getProperty("basedir", "."), "runtime/assemble.sh").getPath()).inheritIO();
			assemble.environment().put("BUILD_DIR", build.getAbsolutePath());
			if (assemble.start().waitFor() != 0) {
				throw new IOException("runtime/assemble.sh failed");
			}
			assembled = true;
		}
		return build;
	}

	private static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static void delete(File dir) throws IOException {
		if (dir.exists()) {
			try (java.util.stream.Stream<Path> paths = Files.walk(dir.toPath())) {
				paths.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
