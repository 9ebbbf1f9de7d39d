/*
 * Runs a script of shell commands as an Equinox application with no user interface. start first
 * parses the command-line options. Parsing returns the script and log files and also sets the
 * import, build and cache fields that initializeEnvironment reads later, so it must run first.
 * start then makes sure a Felix ShellService is available, prepares the workspace and sends the
 * script to the service line by line. Whatever the script does, start waits for build, mapping and
 * cache jobs before it returns EXIT_OK.
 */
package com.zenriza.shell;

import com.zenriza.administration.AdministrationService;
import com.zenriza.shell.internal.MappingBuilder;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IGenerationService;
import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.services.IWorkspaceListener;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.apache.felix.shell.ShellService;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;

public class ShellApplication implements IApplication {


	/**
	 * Option names without their leading dash; parseArguments compares each argument with "-"
	 * followed by one of these.
	 */
	private static final String SCRIPT_PATH = "script"; //$NON-NLS-1$
	private static final String LOG_FILE = "logFile"; //$NON-NLS-1$
	private static final String IMPORT_FROM = "importFrom"; //$NON-NLS-1$
	private static final String BUILD_ALL = "cleanProjects"; //$NON-NLS-1$
	private static final String RESET_CACHE = "rebuildCache"; //$NON-NLS-1$

	private Logger logger = LogManager.getLogger(ShellApplication.class);

	/**
	 * Set by -importFrom; while it is null, no project import happens.
	 */
	private String importProjectLocation;
	/**
	 * Set by -cleanProjects; it makes initializeEnvironment turn off auto build and build the
	 * mappings itself.
	 */
	private boolean buildAll = false;
	/**
	 * Set by -rebuildCache; it is passed to the cache service only when the cache is not yet
	 * initialized.
	 */
	private boolean resetCache = false;

	/**
	 * Walks the arguments once. An option that takes a value reads the next element and sets
	 * skipNext, so that value is not examined as an option. For example, -script run.txt
	 * -cleanProjects gives script run.txt, skips index 1 and sets buildAll. Unknown arguments are
	 * ignored, and a repeated option keeps its last value. Returns a two-element array: the script
	 * file, then the log file or null.
	 */
	private File [] parseArguments(String[] arguments) throws ShellApplicationException {
		String script = null;
		File logFile = null;

		boolean skipNext = false;
		for(int i=0 ;i<arguments.length; i++){
			if(skipNext) {
				skipNext = false;
				continue;
			}
			String s = arguments[i];

			if(s.equals("-"+SCRIPT_PATH)) { //$NON-NLS-1$
				if(i+1 >= arguments.length) {
					throw new ShellApplicationException(Messages.ShellApplication_10);
				}

				// A value that starts with a dash is taken to be the next option, so it is
				// rejected as a missing value.
				if (arguments[i+1].startsWith("-")) { //$NON-NLS-1$
					throw new ShellApplicationException(NLS.bind(Messages.ShellApplication_13, SCRIPT_PATH));
				}

				script = arguments[i+1];
				skipNext = true;

			} else if(s.equals("-"+LOG_FILE)) { //$NON-NLS-1$
				if(i+1 >= arguments.length) throw new ShellApplicationException(NLS.bind(Messages.ShellApplication_13, LOG_FILE));
				if (arguments[i+1].startsWith("-")) throw new ShellApplicationException(NLS.bind(Messages.ShellApplication_13, LOG_FILE)); //$NON-NLS-1$

				logFile = new File(arguments[i+1]);
				// Parent folders of the log file are created here, during parsing, even if a later
				// check fails; a bare file name has no parent and is left as it is.
				File logFolder = logFile.getParentFile();
				if(logFolder != null) {
					logFolder.mkdirs();
				}
				skipNext = true;

			} else if(s.equals("-"+IMPORT_FROM)) {
				if(i+1 >= arguments.length) throw new ShellApplicationException(NLS.bind(Messages.ShellApplication_13, IMPORT_FROM));
				if (arguments[i+1].startsWith("-")) throw new ShellApplicationException(NLS.bind(Messages.ShellApplication_13, IMPORT_FROM));

				this.importProjectLocation = arguments[i+1];
				skipNext = true;

			} else if(s.equals("-"+BUILD_ALL)) {
				this.buildAll = true;
			} else if(s.equals("-"+RESET_CACHE)) {
				this.resetCache = true;
			}
		}

		// The script is the only required option, and it must name an existing regular file.
		if(script == null) {
			throw new ShellApplicationException(NLS.bind(Messages.ShellApplication_13, SCRIPT_PATH));	
		} else {
			File scriptFile = new File(script);
			if(!scriptFile.exists() || ! scriptFile.isFile()) {
				throw new ShellApplicationException(NLS.bind(Messages.ShellApplication_27, script));
			}
		}

		return new File[]{new File(script), logFile};
	}


	/**
	 * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
	 */
	@Override
	public Object start(IApplicationContext context) throws Exception {

		// The application arguments come from the context map under this key.
		String[] arguments = (String[])context.getArguments().get("application.args"); //$NON-NLS-1$
		File [] argumentsFiles = parseArguments(arguments);
		// Parsed arguments

		//Initializing environment
		ShellService shellService = E4InjectorHelper.getService(ShellService.class);

		//Starting shell service
		if(shellService == null ) {
			// When no ShellService is registered, the Felix shell bundle is started and the lookup
			// is repeated. A missing bundle, or a service that is still absent, ends the run.
			logger.warn(Messages.ShellApplication_32);

			Bundle felixBundle = Platform.getBundle("org.apache.felix.shell"); //$NON-NLS-1$
			if(felixBundle == null ) throw new ShellApplicationException(Messages.ShellApplication_34);
			felixBundle.start();
			logger.info(Messages.ShellApplication_32);

			// Check that service is available
			shellService = E4InjectorHelper.getService(ShellService.class);
			if(shellService == null) {
				throw new ShellApplicationException(Messages.ShellApplication_39+ShellService.class.getName()+Messages.ShellApplication_40);
			}
		}

		
		//Starting initializing environment
		initializeEnvironment();

		//And execute script
		try {
			// Index 0 is the script and index 1 is the optional log file, in the order
			// parseArguments returns them.
			executeScript(shellService, argumentsFiles[0], argumentsFiles[1]);
		}
		finally {
			//Wait building jobs to complete
			IJobManager jobManager = null;
			// This runs even when the script fails, so the application does not return while auto
			// build, mapping build or cache jobs are still queued; an interruption here propagates
			// out of start.
			jobManager = Job.getJobManager();
			jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, new NullProgressMonitor());
			jobManager.join("MAPPING_BUILD_JOB_FAMILY", new NullProgressMonitor());
			jobManager.join(ICacheService.class, new NullProgressMonitor());
		}
		return EXIT_OK;
	}

	/**
	 * @throws FileNotFoundException
	 * @throws ShellApplicationException
	 */
	@SuppressWarnings({ "unused", "restriction" })
	private void synchronizeWorkspace(String importProjectLocation) throws ShellApplicationException, FileNotFoundException {
		// A missing folder is reported as FileNotFoundException and a plain file as
		// ShellApplicationException, before any workspace work starts.
		final File sourceFolder = new File(importProjectLocation);
		if(!sourceFolder.exists()) throw new FileNotFoundException(NLS.bind(Messages.ShellApplication_44, importProjectLocation));
		if(!sourceFolder.isDirectory()) throw new ShellApplicationException(NLS.bind(Messages.ShellApplication_46, importProjectLocation));

		WorkspaceSynchronizer sync = new WorkspaceSynchronizer(sourceFolder);
		try {
			IStatus res = sync.synchronizeWithWorkspace();
			// A non-OK status from the import job becomes an exception that carries the status's
			// message and cause.
			if(! res.isOK()) throw new ShellApplicationException(res.getMessage(), res.getException());
		}
		catch (InterruptedException ex) {
			// Restores the interrupt flag that join cleared, then turns the interruption into an
			// exception.
			Thread.currentThread().interrupt();
			throw new ShellApplicationException(Messages.ShellApplication_47, ex);
		}
	}

	/**
	 * Prepares the workspace before the script runs. It activates the workspace listener, gives
	 * the session the admin role, initializes the cache once and optionally imports projects. It
	 * then either builds the mappings itself or waits for the automatic build, and finally waits
	 * for cache jobs. It fails with ShellApplicationException when a checked service is absent or
	 * a wait is interrupted.
	 */
	private void initializeEnvironment() throws ShellApplicationException, FileNotFoundException {
		// Activate listener
		IWorkspaceListener listener = E4InjectorHelper.getService(IWorkspaceListener.class);
		listener.listenWorkspace();

		AdministrationService adminService = E4InjectorHelper.getService(AdministrationService.class);
		if (adminService == null) {
			throw new ShellApplicationException(Messages.ShellApplication_57);
		}

		adminService.setCurrentRole(new String[] { "com.zenriza.administration.role.admin" }); //$NON-NLS-1$

		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		// Only an uninitialized cache is initialized, so resetCache has no effect when the cache
		// is already set up.
		if (!cache.isInit()) {
			cache.init(resetCache);
		}

		IMappingBuilderDelegate mappingBuilderDelegate = E4InjectorHelper.getService(IMappingBuilderDelegate.class);

		if (importProjectLocation != null) {

			// After the import, the refresh jobs are joined so that the imported resources are in
			// the workspace before any build below.
			synchronizeWorkspace(importProjectLocation);

			try {
				IJobManager jobManager = null;
				jobManager = Job.getJobManager();
				jobManager.join(ResourcesPlugin.FAMILY_AUTO_REFRESH, new NullProgressMonitor());
				jobManager.join(ResourcesPlugin.FAMILY_MANUAL_REFRESH, new NullProgressMonitor());
			} catch (Exception ex2) {
				// Any failure in these joins ends the run; an interruption also restores the
				// thread's interrupt flag.
				if (ex2 instanceof InterruptedException) {
					Thread.currentThread().interrupt();
				}
				throw new ShellApplicationException("Failed during waiting for build Jobs after project import", ex2);
			}
		}

		if (buildAll) {
			IWorkspaceDescription desc = ResourcesPlugin.getWorkspace().getDescription();

			// Auto build is turned off so that the explicit mapping build below is the one that
			// runs; failing to change this setting is only logged.
			desc.setAutoBuilding(false);

			try {
				ResourcesPlugin.getWorkspace().setDescription(desc);
			}
			catch (CoreException e) {
				logger.warn("Failed to disable Workspace automatic build", e); //$NON-NLS-1$
			}

			MappingBuilder builder = new MappingBuilder();
			try {
				// Build errors are logged and not rethrown, so the script still runs after a
				// partial build.
				builder.buildMappings();
			} catch (MappingBuilder.BuildException e) {
				logger.error("Some errors occured during mapping build", e); //$NON-NLS-1$
			}
		} else {

			// The delegate is checked only on this path, where the automatic build is awaited
			// instead of an explicit one.
			if(mappingBuilderDelegate == null ) {
				throw new ShellApplicationException(String.format("Could not find service %s", IMappingBuilderDelegate.class)); //$NON-NLS-1$

			}
			try {
				IJobManager jobManager = null;

				jobManager = Job.getJobManager();
				// Waits in turn for the auto build, mapping build and generation synchronizer job
				// families, so the script starts on a built workspace.
				jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, new NullProgressMonitor());
				jobManager.join("MAPPING_BUILD_JOB_FAMILY", new NullProgressMonitor());
				jobManager.join(IGenerationService.ITaskSynchronizer.class, new NullProgressMonitor());


			}
			catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
				throw new ShellApplicationException("Failed during waiting for build Jobs", ex);
			}
		}

		try {
			IJobManager jobManager = null;

			jobManager = Job.getJobManager();
			// Both paths end by waiting for the jobs of the cache family.
			jobManager.join(ICacheService.class, new NullProgressMonitor());
		}
		catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new ShellApplicationException("Failed during waiting for Index initialization", ex);
		}
	}

	/**
	 * @param shellService
	 * @param logFile
	 * @throws Exception
	 */
	@SuppressWarnings("resource")
	private void executeScript(ShellService shellService, File script, File logFile) throws Exception {
		// Stream values captured at entry; err stays the original System.err even when a log file
		// is used, and the finally block restores both streams from these values.
		PrintStream out = System.out;
		PrintStream err = System.err;
		PrintStream originalOut = System.out;

		boolean closeOutputStream=false;

		try( BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(script), StandardCharsets.UTF_8))) {

			if(logFile != null) {
				// The log file is opened in append mode, and System.out and System.err are both
				// redirected to it; closeOutputStream records that this method owns the stream and
				// closes it.
				out = new PrintStream(new BufferedOutputStream(new FileOutputStream(logFile, true)));
				System.setOut(out);
				System.setErr(System.out);
				closeOutputStream = true;
			}

			String s = null;
			// Counts every line read, blank ones included, so an error report gives the line
			// number in the script.
			int count=0;
			out.println(Messages.ShellApplication_51+script.getAbsolutePath()+"..."); //$NON-NLS-1$

			while((s=reader.readLine())!=null) {
				count++;
				if(!s.trim().isEmpty()) {
					try {
						// Each non-blank line is echoed before the comment check, so comment lines
						// also appear in the output.
						out.println("> "+s); //$NON-NLS-1$

						if(s.startsWith("#")) { // This line is a comment //$NON-NLS-1$
							continue;
						}

						// Commands are looked up only when output goes to a log file; in that case
						// an unknown command is logged instead of run. For example, "  help  me"
						// trims to "help  me", the first space is at index 4, and the command
						// looked up is "help".
						boolean logCommandNotFound = false;
						//Manual test of command when part of the file and logged into a file.
						if(closeOutputStream) {
							// The command name is the text of the trimmed line before its first
							// space, or the whole trimmed line when it has no space.
							int i = s.trim().indexOf(" "); //$NON-NLS-1$
							String cmdName = s.trim();
							if(i>0) {
								cmdName = cmdName.substring(0, i);
							}
							ServiceReference reference = shellService.getCommandReference(cmdName);
							logCommandNotFound = (reference == null);
						}
						if(logCommandNotFound) {
							out.println("ERROR - Command not found"); //$NON-NLS-1$
						}
						else {
							// The trimmed line is passed to the service together with the current
							// out and err streams.
							shellService.executeCommand(s.trim(), out, err);
						}

					}
					catch (Exception ex2) {
						// A failing line is reported with its line number, and the loop goes on to
						// the next line.
						System.err.println(Messages.ShellApplication_54+count);
						ex2.printStackTrace();
					}
				}
			}

			out.println(Messages.ShellApplication_55+script.getAbsolutePath()+Messages.ShellApplication_56);
		}

		finally {

			// Closes the redirected log stream that System.out points to; when no log file is
			// used, the console streams are only flushed.
			if(closeOutputStream) {

				System.out.flush();
				System.out.close();
			}

			out.flush();
			err.flush();
			// Restores System.out and System.err to the values captured at entry, which undoes the
			// redirection.
			System.setOut(originalOut);
			System.setErr(err);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.equinox.app.IApplication#stop()
	 */
	public void stop() {

	}
}
