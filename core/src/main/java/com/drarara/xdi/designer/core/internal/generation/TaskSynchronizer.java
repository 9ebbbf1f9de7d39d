/*
 * Runs named model tasks as Eclipse jobs that share one reentrant lock, so a task and any work
 * passed to runIfFree never overlap. executeTask schedules a job, waits for it with join, and
 * returns the status the job stored in a one-slot array. The job takes the lock, calls runTask and
 * releases it. runTask sends import tasks to convert, which reads the target file, applies a
 * bundle stylesheet through Saxon with the task properties as parameters, overwrites the file with
 * the result and refreshes the workspace resource.
 */
package com.drarara.xdi.designer.core.internal.generation;

import com.drarara.xdi.designer.core.services.IGenerationService;
import com.drarara.xdi.designer.core.services.XDIModelURIResolver;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;
import org.osgi.service.component.annotations.Component;

/**
 * Runs the tasks on the models one at a time, each in a job of the family
 * <code>ITaskSynchronizer.class</code>. The import tasks ("workspace.importMd",
 * "workspace.importProcess", "workspace.importMap") convert the target file in place with the
 * stylesheet named by the property "xsl.name" (an entry "xsl/&lt;name&gt;" of the bundle
 * {@value #STYLESHEETS_BUNDLE}), the other properties being given to it as parameters.
 */
@Component(service = IGenerationService.ITaskSynchronizer.class)
public class TaskSynchronizer implements IGenerationService.ITaskSynchronizer {

	/** The bundle holding the conversion stylesheets. */
	public static final String STYLESHEETS_BUNDLE = "com.zenriza.ui.imp"; //$NON-NLS-1$

	private static final String PLUGIN_ID = "com.drarara.xdi.designer.core"; //$NON-NLS-1$

	/**
	 * Each task job holds this lock while it runs; runIfFree only tries it. Because the lock is
	 * reentrant, tryLock also succeeds for a thread that already holds it.
	 */
	private final ReentrantLock running = new ReentrantLock();

	/**
	 * Runs a piece of work while no task runs.
	 *
	 * @throws IGenerationService.SynchronizerBusyException when a task runs
	 */
	public <T> T runIfFree(Callable<T> work) throws Exception {
		// tryLock returns at once, so a running task makes other work fail with
		// SynchronizerBusyException instead of waiting.
		if (!running.tryLock()) {
			throw new IGenerationService.SynchronizerBusyException("A generation task is running"); //$NON-NLS-1$
		}
		try {
			return work.call();
		} finally {
			// Released in finally, so an exception from the work does not leave the lock held and
			// block every later task.
			running.unlock();
		}
	}

	@Override
	public IStatus executeTask(final String taskName, final URI target,
			final IGenerationService.EnvironmentInitializer environment, IProgressMonitor monitor) {
		// The anonymous job cannot assign a captured local, so it hands its status back to this
		// thread through this one-slot array.
		final IStatus[] result = new IStatus[1];
		Job job = new Job(taskName) {
			@Override
			protected IStatus run(IProgressMonitor m) {
				// lock() waits, unlike runIfFree, so tasks asked at the same time run one after
				// the other instead of failing.
				running.lock();
				try {
					result[0] = runTask(taskName, target, environment);
				} catch (Exception ex) {
					// A failing task becomes an ERROR status carrying the cause, so executeTask
					// returns a status instead of throwing.
					result[0] = new Status(IStatus.ERROR, PLUGIN_ID, String.format("Task %s failed on %s", taskName, target), ex); //$NON-NLS-1$
				} finally {
					running.unlock();
				}
				// The job itself reports OK whatever happened; the task's real outcome travels
				// through result[0].
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return family == IGenerationService.ITaskSynchronizer.class;
			}
		};
		job.schedule();
		try {
			// Blocks the caller until the job has finished, so executeTask returns only after the
			// task has run.
			job.join();
		} catch (InterruptedException ex) {
			// Restores the interrupt flag that the InterruptedException cleared; the job itself is
			// not cancelled and keeps running.
			Thread.currentThread().interrupt();
			return Status.CANCEL_STATUS;
		}
		return result[0];
	}

	/**
	 * Runs a task now.
	 */
	protected IStatus runTask(String taskName, URI target, IGenerationService.EnvironmentInitializer environment)
			throws Exception {
		// A prefix match, so "workspace.importMd", "workspace.importProcess",
		// "workspace.importMap" and any other name with this prefix take the conversion path.
		if (taskName.startsWith("workspace.import")) { //$NON-NLS-1$
			return convert(target, environment.getProperties());
		}
		return new Status(IStatus.ERROR, PLUGIN_ID, String.format("Unknown task %s", taskName)); //$NON-NLS-1$
	}

	/**
	 * The whole file is read into memory before the stylesheet runs, and the file is reopened for
	 * writing only after the transform has finished, so a failing transform throws before the file
	 * is touched.
	 */
	private IStatus convert(URI target, Map<String, String> properties) throws Exception {
		String xslName = properties.get("xsl.name"); //$NON-NLS-1$
		// A missing "xsl.name" property gives a null URL here and so the not-installed error.
		URL stylesheet = findStylesheet(xslName);
		if (stylesheet == null) {
			return new Status(IStatus.ERROR, PLUGIN_ID, String.format("The stylesheet %s is not installed", xslName)); //$NON-NLS-1$
		}
		XDIModelURIResolver resolver = E4InjectorHelper.getService(XDIModelURIResolver.class);
		// A missing resolver service is reported in the same way as a missing file.
		File file = resolver == null ? null : resolver.resolve(target);
		if (file == null || !file.isFile()) {
			return new Status(IStatus.ERROR, PLUGIN_ID, String.format("The file %s does not exist", target)); //$NON-NLS-1$
		}
		byte[] source = Files.readAllBytes(file.toPath());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream xsl = stylesheet.openStream()) {
			TransformerFactory factory = new net.sf.saxon.TransformerFactoryImpl();
			// The stylesheet URL as system id lets relative includes and imports in the stylesheet
			// resolve against the bundle entry.
			StreamSource xslSource = new StreamSource(xsl, stylesheet.toExternalForm());
			Transformer t = factory.newTransformer(xslSource);
			// Every property with a non-null value, "xsl.name" included, becomes a stylesheet
			// parameter of the same name.
			for (Map.Entry<String, String> p : properties.entrySet()) {
				if (p.getValue() != null) {
					t.setParameter(p.getKey(), p.getValue());
				}
			}
			t.transform(new StreamSource(new ByteArrayInputStream(source), file.toURI().toString()), new StreamResult(out));
		}
		// Files.newOutputStream truncates the existing file by default, so the transform output
		// replaces the old content entirely.
		try (OutputStream os = Files.newOutputStream(file.toPath())) {
			os.write(out.toByteArray());
		}
		// The file was written through java.nio rather than the workspace API, so the workspace
		// has to be refreshed to see the change.
		refresh(target);
		return Status.OK_STATUS;
	}

	private static URL findStylesheet(String name) {
		// Bundles can be looked up only while the platform runs; otherwise no stylesheet is found.
		if (name == null || !Platform.isRunning()) {
			return null;
		}
		Bundle b = Platform.getBundle(STYLESHEETS_BUNDLE);
		// For the name "a.xsl" this looks up the entry "xsl/a.xsl"; getEntry returns null when the
		// bundle has no such entry.
		return b == null ? null : b.getEntry("xsl/" + name); //$NON-NLS-1$
	}

	private static void refresh(URI target) {
		// Only platform resource URIs map to workspace files; no refresh is done for any other
		// URI.
		if (target.isPlatformResource() && Platform.isRunning()) {
			try {
				IFile f = ResourcesPlugin.getWorkspace().getRoot()
						.getFile(new org.eclipse.core.runtime.Path(target.toPlatformString(true)));
				f.refreshLocal(IResource.DEPTH_ZERO, null);
			} catch (Exception ex) {
				// the caller refreshes the folder
			}
		}
	}
}
