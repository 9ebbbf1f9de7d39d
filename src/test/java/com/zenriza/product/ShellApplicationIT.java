/*
 * Runs runtime/start.sh shell as a child process and checks its exit code and output. shell()
 * first assembles the runtime, which happens once per JVM, then passes BUILD_DIR and a workspace
 * under the build directory. It returns the exit code and the combined stdout and stderr as two
 * strings.
 */
package com.zenriza.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The shell application started headless as README says (runtime/start.sh shell), in its own
 * process.
 */
public class ShellApplicationIT {

	private String[] shell(String... arguments) throws Exception {
		File build = PlatformTestRunner.assemble();
		List<String> command = new ArrayList<>(Arrays.asList("bash", new File(System.getProperty("basedir", "."), "runtime/start.sh").getPath(), "shell"));
		command.addAll(Arrays.asList(arguments));
		ProcessBuilder process = new ProcessBuilder(command).redirectErrorStream(true);
		process.environment().put("BUILD_DIR", build.getAbsolutePath());
		process.environment().put("WORKSPACE", new File(build, "runtime/shell-workspace").getAbsolutePath());
		Process p = process.start();
		// All the output is read before waitFor, so the child never blocks on a full pipe, and
		// redirectErrorStream puts errors in the same text.
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new String[] { String.valueOf(p.waitFor()), output };
	}

	@Test
	public void reportsAMissingScriptArgument() throws Exception {
		String[] result = shell();
		// The output is the assertion message, so a failure shows what the shell printed; 13 is
		// the exit code expected when -script is missing.
		assertEquals(result[1], "13", result[0]);
		assertTrue(result[1], result[1].contains("ShellApplicationException: Missing argument: -script <value>"));
	}

	@Test
	public void runsEachLineOfTheScriptThroughTheFelixShell() throws Exception {
		File script = File.createTempFile("script", ".txt");
		Files.write(script.toPath(), "# bundles\nps\nnosuchcommand\n".getBytes(StandardCharsets.UTF_8));
		String[] result = shell("-script", script.getPath());
		assertEquals(result[1], "0", result[0]);
		String out = result[1];
		// With (?s), .* spans lines. Each script line, comments included, must be echoed after ">
		// ", ps must list Designer as active with id 5, and the unknown command must print
		// "Command not found." before the closing "Script <path> done" line.
		assertTrue(out, out.matches("(?s).*> # bundles\n> ps\n.*\\[Active +\\] \\[ +5\\] Designer \\(1\\.0\\.0\\.[^\n]*\n.*> nosuchcommand\nCommand not found\\.\nScript "
				+ script.getAbsolutePath() + " done\n.*"));
	}
}
