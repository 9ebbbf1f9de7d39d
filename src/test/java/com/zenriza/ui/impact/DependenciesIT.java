/*
 * Runs two workbench commands in a live platform. The first test writes three models, waits until
 * the model cache knows them, selects one in the Project Explorer, runs the dependencies command
 * and reads the view's two tables by walking the shell's widget tree. The second test holds a
 * scheduling rule so that a job of the mapping build family cannot start. It then runs the rebuild
 * cache command, answers its confirmation through a repeating timer that presses Yes, and waits
 * for the rebuild job to end.
 */
package com.zenriza.ui.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;
import com.zenriza.ui.custom.out.Util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The Dependencies command on a model selected in the Project Explorer lists in the dependencies
 * view the models it requires, and the missing ones with the files that could hold them. The Rebuild
 * Cache command ends while a mapping build waits.
 */
@RunWith(PlatformTestRunner.class)
public class DependenciesIT {

	private static IFile write(IProject p, String name, String content) throws Exception {
		IFile f = p.getFile(name);
		f.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
		return f;
	}

	/**
	 * Collects Tables depth first. The children of a Table itself are not searched.
	 */
	private static void tables(Composite c, List<Table> res) {
		for (Control child : c.getChildren()) {
			if (child instanceof Table) {
				res.add((Table) child);
			} else if (child instanceof Composite) {
				tables((Composite) child, res);
			}
		}
	}

	/**
	 * Gives one line per row, joining a second column with " | ", for example GONE | /deps/c.md.
	 */
	private static String rows(Table t) {
		StringBuilder b = new StringBuilder();
		for (TableItem i : t.getItems()) {
			b.append(i.getText(0));
			if (t.getColumnCount() > 1) {
				b.append(" | ").append(i.getText(1));
			}
			b.append('\n');
		}
		return b.toString();
	}

	@Test
	public void listsTheRequiredAndTheMissingModelsOfTheSelectedModel() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("deps");
		p.create(null);
		p.open(null);
		// a.md uses b.md and a model GONE that no file holds; c.md holds an element of that id
		IFile a = write(p, "a.md", "<md:node xmlns:md='http://www.torrimex.com/md' id='A' name='a' defType='SERVER'>"
				+ "<node id='A1' name='x' ref='b.md#B?fileId=B;type=md;name=b?'/>"
				+ "<node id='A2' name='y' ref='gone.md#G1?fileId=GONE;type=md;name=gone?'/></md:node>");
		write(p, "b.md", "<md:node xmlns:md='http://www.torrimex.com/md' id='B' name='b' defType='SERVER'/>");
		write(p, "c.md", "<md:node xmlns:md='http://www.torrimex.com/md' id='C' name='c' defType='SERVER'><node id='GONE' name='g'/></md:node>");
		ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
		// Polls for up to 30 seconds until the cache has a source id for a.md, joining cache jobs
		// and pausing between checks.
		long end = System.currentTimeMillis() + 30000;
		while (cache.getSourceId(Util.convertIFileToEMFURI(a)) == null && System.currentTimeMillis() < end) {
			Job.getJobManager().join(ICacheService.class, null);
			Thread.sleep(100);
		}

		// the explorer shows the new files once its tree is refreshed
		String[] res = new String[3];
		end = System.currentTimeMillis() + 20000;
		// Retries for up to 20 seconds until the page selection prints as [L/deps/a.md],
		// refreshing the tree so that the new file can be revealed.
		while (!("[L/deps/a.md]".equals(res[2])) && System.currentTimeMillis() < end) {
			workbench.getDisplay().syncExec(() -> {
				try {
					CommonNavigator explorer = (CommonNavigator) workbench.getActiveWorkbenchWindow().getActivePage()
							.showView("org.eclipse.ui.navigator.ProjectExplorer");
					explorer.getCommonViewer().refresh();
					explorer.selectReveal(new StructuredSelection(a));
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			});
			Thread.sleep(200);
			// The selection is read in a separate syncExec after the pause, once the reveal's UI
			// events have run.
			workbench.getDisplay().syncExec(() -> res[2] = String.valueOf(workbench.getActiveWorkbenchWindow().getActivePage().getSelection()));
		}
		workbench.getDisplay().syncExec(() -> {
			try {
				workbench.getService(IHandlerService.class).executeCommand("com.zenriza.ui.impact.commands.dependencies", null);
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		workbench.getDisplay().syncExec(() -> {
			// the two tables of the view, found by their headers
			List<Table> tables = new ArrayList<>();
			// Walks the whole window shell and tells the view's tables apart by the header of
			// their first column.
			tables(workbench.getActiveWorkbenchWindow().getShell(), tables);
			for (Table t : tables) {
				String header = t.getColumnCount() > 0 ? t.getColumn(0).getText() : "";
				if ("Required models".equals(header)) {
					res[0] = rows(t);
				} else if ("Missing model".equals(header)) {
					res[1] = rows(t);
				}
			}
		});
		assertEquals("[L/deps/a.md]", res[2]);
		// The required list is expected to start with the selected model itself, followed by b.md.
		assertEquals("/deps/a.md\n/deps/b.md\n", res[0]);
		assertEquals("GONE | /deps/c.md\n", res[1]);
	}

	/**
	 * Fires a selection event on the first button labelled Yes found depth first under c, and
	 * reports whether one was found.
	 */
	private static boolean pressYes(Composite c) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button && IDialogConstants.YES_LABEL.equals(((Button) child).getText())) {
				child.notifyListeners(SWT.Selection, new Event());
				return true;
			} else if (child instanceof Composite && pressYes((Composite) child)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void rebuildingTheCacheEndsWhileAMappingBuildWaits() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		// a mapping build job waiting for a rule that this thread holds
		ISchedulingRule rule = new ISchedulingRule() {
			@Override
			public boolean contains(ISchedulingRule r) {
				return r == this;
			}

			@Override
			public boolean isConflicting(ISchedulingRule r) {
				return r == this;
			}
		};
		Job build = new Job("mapping build") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				// Membership in MAPPING_BUILD_JOB_FAMILY is what the wakeUp call in finally
				// targets.
				return "MAPPING_BUILD_JOB_FAMILY".equals(family);
			}
		};
		build.setRule(rule);
		CountDownLatch rebuilt = new CountDownLatch(1);
		JobChangeAdapter listener = new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				// Matches the rebuild job by its name and opens the latch once it is done,
				// whatever its result.
				if ("Rebuilding the cache".equals(event.getJob().getName())) {
					rebuilt.countDown();
				}
			}
		};
		Job.getJobManager().addJobChangeListener(listener);
		// While this thread holds the rule, the scheduled build cannot start, so it is still
		// waiting during the cache rebuild.
		Job.getJobManager().beginRule(rule, null);
		try {
			build.schedule();
			workbench.getDisplay().syncExec(() -> {
				// Every 300 ms this looks through all shells for a Yes button, presses it, and
				// re-arms itself until one is found. It is set before the command runs because SWT
				// timers still fire inside a modal dialog's event loop.
				workbench.getDisplay().timerExec(300, new Runnable() {
					@Override
					public void run() {
						for (Shell shell : workbench.getDisplay().getShells()) {
							if (pressYes(shell)) {
								return;
							}
						}
						workbench.getDisplay().timerExec(300, this);
					}
				});
				try {
					workbench.getService(IHandlerService.class).executeCommand("com.zenriza.ui.impact.commands.rebuildCache", null);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			});
			// Fails if the rebuild has not ended within 60 seconds while the build waits.
			assertTrue(rebuilt.await(60, TimeUnit.SECONDS));
		} finally {
			Job.getJobManager().removeJobChangeListener(listener);
			// Wakes any sleeping jobs of the build family. Ending the rule afterwards lets the
			// build acquire it, and the join below checks that it finishes within 30 seconds.
			Job.getJobManager().wakeUp("MAPPING_BUILD_JOB_FAMILY");
			Job.getJobManager().endRule(rule);
		}
		assertTrue(build.join(30000, null));
	}
}
