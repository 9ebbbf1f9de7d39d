/*
 * Runs both launchers in-process against a jar compiled during the test, and MainLauncher in a
 * child JVM to see its usage output. The compiled Hello class writes its arguments, joined by
 * commas, plus "|" and the simple name of the thread's context loader into the file named by its
 * last argument. Each test reads that file back to see which arguments, and what kind of loader,
 * the launcher passed on. The launchers change the context loader, so each test restores it in a
 * finally block.
 */
package com.zenriza.engine.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LaunchersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Compiles a main class that writes its arguments into the file named by the last one. */
	private File helloJar(File dir) throws Exception {
		// No -d option is given, so javac writes Hello.class next to the source. A return value of
		// 0 means the compile succeeded.
		File src = new File(tmp.newFolder(), "Hello.java");
		Files.writeString(src.toPath(), "public class Hello { public static void main(String[] a) throws Exception {"
				+ " java.nio.file.Files.writeString(java.nio.file.Path.of(a[a.length - 1]), String.join(\",\", a)"
				+ " + \"|\" + Thread.currentThread().getContextClassLoader().getClass().getSimpleName()); } }");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.getPath()));
		File jar = new File(dir, "hello.jar");
		// The jar holds only the class and no manifest, so the launcher has to be told the main
		// class.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry("Hello.class"));
			out.write(Files.readAllBytes(new File(src.getParentFile(), "Hello.class").toPath()));
		}
		return jar;
	}

	@Test
	public void mainLauncherRunsTheClassOfTheInternalModule() throws Exception {
		File modules = tmp.newFolder("modules");
		File internal = new File(modules, "internal");
		internal.mkdirs();
		// The descriptor marks the "internal" folder as a module. The configuration sets the
		// modules folder and startup refresh mode.
		Files.writeString(new File(internal, "module_descriptor.properties").toPath(), "module.name=internal\n");
		helloJar(internal);
		File conf = tmp.newFile("engineParameters.xml");
		Files.writeString(conf.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
				+ "<properties><entry key=\"modulesFolder\">" + modules + "</entry><entry key=\"moduleRefreshMode\">startup</entry></properties>");
		File out = new File(tmp.getRoot(), "out.txt");

		ClassLoader before = Thread.currentThread().getContextClassLoader();
		try {
			MainLauncher.main(new String[] { "a", "-mainclass", "Hello", "-conf", conf.getPath(), out.getPath() });
		} finally {
			Thread.currentThread().setContextClassLoader(before);
		}
		// "-mainclass Hello" is taken by the launcher. From a, -mainclass, Hello, -conf, conf,
		// out, Hello receives a, -conf, conf, out and runs under a NamedURLClassLoader.
		assertEquals("a,-conf," + conf + "," + out + "|NamedURLClassLoader", Files.readString(out.toPath()));
	}

	@Test
	public void launcherRunsTheClassOfTheClassPathFolders() throws Exception {
		File lib = tmp.newFolder("lib");
		// The anonymous subclass creates lib/sub before helloJar writes into it. The jar therefore
		// sits one level below the class-path folder, and the launcher must search subfolders to
		// find it.
		helloJar(new File(lib, "sub") {
			{
				mkdirs();
			}
		});
		File out = new File(tmp.getRoot(), "out.txt");
		ClassLoader before = Thread.currentThread().getContextClassLoader();
		try {
			// Every token after -mainclassparameters goes to Hello, so this "-mainclass" is an
			// argument and not an option.
			Launcher.main(new String[] { "-MainClass", "Hello", "-stambiaclasspathv1", lib.getPath(), "-mainclassparameters", "-mainclass", out.getPath() });
		} finally {
			Thread.currentThread().setContextClassLoader(before);
		}
		assertEquals("-mainclass," + out + "|URLClassLoader", Files.readString(out.toPath()));
	}

	@Test
	public void mainLauncherWithoutArgumentsPrintsItsUsage() throws Exception {
		// Runs in a child JVM because the usage path exits with status 255. The class path is the
		// surefire one when it is set, otherwise java.class.path; the only argument is "x".
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
				MainLauncher.class.getName(), "x").redirectErrorStream(true).start();
		// Errors are merged into the output, which is read fully before waitFor so the child
		// cannot block on a full pipe.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 255, p.waitFor());
		assertTrue(out, out.startsWith(Messages.getString("MainLauncher.2")));
	}
}
