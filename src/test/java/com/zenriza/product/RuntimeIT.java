/*
 * Checks, inside the runtime that PlatformTestRunner starts, three things: the expected bundles
 * are installed and have got past INSTALLED, two application descriptors are registered as
 * services, and events logged through log4j appear in the Eclipse log file with their severity.
 * Both tests run in the one framework that the JVM starts, so they see the same bundles and the
 * same log file.
 */
package com.zenriza.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * The designer's runtime started headless: its bundles resolve, its applications are registered, and
 * the product's log4j events reach the Eclipse log.
 */
@RunWith(PlatformTestRunner.class)
public class RuntimeIT {

	@Test
	public void bundlesResolveAndApplicationsAreRegistered() throws Exception {
		BundleContext context = FrameworkUtil.getBundle(RuntimeIT.class).getBundleContext();
		// the designer's bundle, the Felix shell, and each bundle that runtime/assemble.sh made of a folder of bundles/
		List<String> jars = new ArrayList<>(Arrays.asList("/com.zenriza.designer-", "org.apache.felix.shell-"));
		// Each entry of the bundles/ folder is expected to have become a jar named after it; if
		// the folder is missing, list() returns null and this loop throws a NullPointerException.
		for (String folder : new File(System.getProperty("basedir", "."), "bundles").list()) {
			jars.add("/" + folder + ".jar");
		}
		for (String jar : jars) {
			// Bundles are matched by a substring of their install location, so the leading slash
			// and the trailing dash keep a name from matching inside a longer one; with no match,
			// the bundle is null and the next assertion names the jar.
			Bundle bundle = Arrays.stream(context.getBundles()).filter(b -> b.getLocation().contains(jar)).findFirst().orElse(null);
			assertNotNull(jar, bundle);
			// A bundle left in INSTALLED did not resolve, while RESOLVED, STARTING and ACTIVE all
			// pass.
			assertTrue(jar + " resolves", bundle.getState() != Bundle.INSTALLED);
		}
		for (String application : new String[] { "com.zenriza.product.application", "com.zenriza.shell.application" }) {
			// getServiceReferences returns null when no ApplicationDescriptor has that
			// service.pid, which makes assertNotNull fail with the application's id.
			assertNotNull(application, context.getServiceReferences("org.osgi.service.application.ApplicationDescriptor",
					"(service.pid=" + application + ")"));
		}
	}

	@Test
	public void log4jEventsReachTheEclipseLogWithTheirSeverity() throws Exception {
		Logger logger = LogManager.getLogger("com.zenriza.test.logger");
		logger.error("e1");
		logger.warn("w1");
		logger.info("i1");
		// The whole log file is read right after the three calls, so the entries must already be
		// written by then.
		String log = new String(Files.readAllBytes(Platform.getLogFileLocation().toFile().toPath()), StandardCharsets.UTF_8);
		StringBuilder entries = new StringBuilder();
		// Group 1 is the one-digit severity after the logger name and group 2 is the message line
		// below it; for example, an entry "!ENTRY com.zenriza.test.logger 4 0 ..." followed by
		// "!MESSAGE e1 (...)" becomes "4 e1 (...)".
		Matcher m = Pattern.compile("!ENTRY com.zenriza.test.logger (\\d) 0 [^\n]*\n!MESSAGE ([^\n]*)").matcher(log);
		while (m.find()) {
			entries.append(m.group(1)).append(' ').append(m.group(2)).append('\n');
		}
		// 4, 2 and 1 are the IStatus codes for ERROR, WARNING and INFO, and the lines must come in
		// the order they were logged.
		assertEquals("4 e1 (Message reported by logger com.zenriza.test.logger)\n"
				+ "2 w1 (Message reported by logger com.zenriza.test.logger)\n"
				+ "1 i1 (Message reported by logger com.zenriza.test.logger)\n", entries.toString());
	}
}
