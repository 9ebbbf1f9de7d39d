/*
 * Builds a temporary folder holding one Eclipse project with a technology, metadata, a process
 * template and a mapping. It then runs the shell application with -importFrom and -cleanProjects
 * and checks that the project was created and that the build wrote m.proc and m.md under
 * indy.build. shell() works as in ShellApplicationIT: it assembles the runtime once per JVM, reads
 * all the output before waiting, and returns the exit code and the output. The workspace is shared
 * between runs, so only a new project name keeps one run from meeting the last one's project.
 */
package com.zenriza.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenriza.map.MapTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The shell application (runtime/start.sh shell) imports the projects of a folder and builds their
 * mappings before it runs its script.
 */
public class ShellMappingBuildIT {

	/** A process template integrating the target of a mapping. */
	private static final String TEMPLATE = """
			<?xml version="1.0" encoding="UTF-8"?>
			<proc:process xmlns:proc="http://www.example.org/proc" id="TPL1" name="Integration">
			  <templateType>I-TP.RDBMS.INTEGRATING</templateType>
			  <actionCode id="A1" name="Integrate" technology="com.zenriza.engine.actionCodes.ScriptingActionCodeI">
			    <code>insert into TARGET select * from ORDERS</code>
			  </actionCode>
			</proc:process>
			""";

	private String[] shell(String... arguments) throws Exception {
		File build = PlatformTestRunner.assemble();
		List<String> command = new ArrayList<>(Arrays.asList("bash", new File(System.getProperty("basedir", "."), "runtime/start.sh").getPath(), "shell"));
		command.addAll(Arrays.asList(arguments));
		ProcessBuilder process = new ProcessBuilder(command).redirectErrorStream(true);
		process.environment().put("BUILD_DIR", build.getAbsolutePath());
		process.environment().put("WORKSPACE", new File(build, "runtime/shell-workspace").getAbsolutePath());
		Process p = process.start();
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new String[] { String.valueOf(p.waitFor()), output };
	}

	/**
	 * -importFrom links the projects of a folder into the workspace, -cleanProjects builds their
	 * mappings, then the script runs.
	 */
	@Test
	public void importsAProjectAndBuildsItsMappings() throws Exception {
		// The temporary directory's name is unique on each run, and it serves as the project's
		// name.
		File dir = Files.createTempDirectory("shell").toFile();
		// a new project name on each run: the shell's workspace is kept between runs
		File project = new File(dir, "projects/" + dir.getName());
		project.mkdirs();
		// The name in .project is the one the shell reports, so it must match the "Created
		// project" check below.
		Files.write(new File(project, ".project").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription><name>" + dir.getName() + "</name>"
				+ "<comment></comment><projects></projects><buildSpec></buildSpec><natures></natures></projectDescription>\n").getBytes(StandardCharsets.UTF_8));
		Files.write(new File(project, "demo.tech").toPath(), MapTestSupport.TECH.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(project, "demo.md").toPath(), MapTestSupport.MD.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(project, "tpl.proc").toPath(), TEMPLATE.getBytes(StandardCharsets.UTF_8));
		// The mapping gets a tech attribute that points at demo.tech and a template whose process
		// reference uses the TPL1 id from TEMPLATE, with target ds2. Each replace only changes MAP
		// if MAP holds name="m" and </map:map>; otherwise the file is written as it was.
		Files.write(new File(project, "m.map").toPath(), MapTestSupport.MAP.replace("name=\"m\"", "name=\"m\" tech=\"demo.tech#TECH_DEMO\"").replace("</map:map>",
				"  <template id=\"tp1\" name=\"I_TRG\" process=\"tpl.proc#TPL1\"><targetId>ds2</targetId></template>\n</map:map>").getBytes(StandardCharsets.UTF_8));
		File script = new File(dir, "script.txt");
		// The script does nothing, so the exit code and output reflect only the import and the
		// build.
		Files.write(script.toPath(), "# nothing to run\n".getBytes(StandardCharsets.UTF_8));

		String[] result = shell("-script", script.getPath(), "-importFrom", new File(dir, "projects").getPath(), "-cleanProjects");
		assertEquals(result[1], "0", result[0]);
		assertTrue(result[1], result[1].contains("Created project " + dir.getName()));
		// The build outputs are named after m.map and go in the project's indy.build folder.
		assertTrue(result[1], new File(project, "indy.build/m.proc").isFile());
		assertTrue(result[1], new File(project, "indy.build/m.md").isFile());
	}
}
