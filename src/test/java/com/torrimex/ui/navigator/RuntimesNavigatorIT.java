/*
 * Workbench tests for the Runtimes navigator and its delivery and schedule editors. They run
 * against a RuntimeEngineServer started once per class, which is the only runtime given to the
 * navigator. The server holds repository main with LOAD (parameters DAY and TARGET) and CHECK,
 * repository archive with OLD, and schedule LOAD_1 on LOAD. Each UI step goes through ui, which
 * runs it on the display thread and rethrows its exception; waitFor repeats a condition that way
 * until it yields a value. Runs that open dialogs are started with asyncExec while a repeating
 * timer presses OK and hides message boxes.
 */
package com.torrimex.ui.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.DocumentRoot;
import com.torrimex.quartz.cron.ExecType;
import com.torrimex.quartz.cron.util.CronResourceFactoryImpl;
import com.torrimex.quartz.cron.util.CronUtils;
import com.torrimex.ui.navigator.cnf.ModelContentProvider;
import com.torrimex.ui.navigator.internal.actions.ExecuteDelivery;
import com.torrimex.ui.navigator.internal.actions.NewSchedule;
import com.torrimex.ui.navigator.internal.data.DataModel;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;
import com.torrimex.ui.resource.ResourcePluginTorrimex;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;
import com.zenriza.ui.common.constante.Constante;
import com.zenriza.ui.common.editor.input.DeliveryEditorInput;
import com.zenriza.ui.common.messages.CronMessages;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.zenriza.ui.utils.Messages;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.engine.RuntimeEngineServer;

/**
 * The Runtimes navigator, the delivery editor and the schedule files on a runtime engine (its
 * stand-in on 127.0.0.1), in the designer's workbench (needs a display).
 */
@RunWith(PlatformTestRunner.class)
public class RuntimesNavigatorIT {

	private static IWorkbench workbench;
	private static RuntimeEngineServer engine;

	@BeforeClass
	public static void startEngine() throws Exception {
		workbench = PlatformWorkbench.get();
		// The server is built with port 0, and its port is read back through getPort wherever an
		// address is needed.
		engine = new RuntimeEngineServer(0);
		RuntimeEngineServer.Repository main = engine.addRepository("main", true);
		RuntimeEngineServer.Delivery load = main.addDelivery("LOAD");
		load.parameters.put("DAY", "today");
		load.parameters.put("TARGET", "dwh");
		main.addDelivery("CHECK");
		engine.addRepository("archive", false).addDelivery("OLD");
		engine.addSchedule("LOAD_1", "LOAD", "0 0 6 * * ? *").executionType = 2;
		NavigatorFacade.setRuntimes(Collections.<ITorrimexRuntime> singletonList(runtime("127.0.0.1", engine.getPort())));
	}

	@AfterClass
	public static void stopEngine() throws Exception {
		engine.close();
	}

	/**
	 * Every runtime built here is named dev with UUID rt-1, so runtimes with different addresses
	 * still share one key in the model.
	 */
	private static ITorrimexRuntime runtime(String host, int port) {
		return new NavigatorRuntime.RuntimeBuilder("dev", host, port, "rt-1").logLevel("200").build();
	}

	@Test
	public void listsTheRepositoriesAndDeliveriesOfARuntime() throws Exception {
		// showView returns the view if it is already open, so the tests that call it share one
		// navigator.
		TorrimexResourceNavigator view = ui(() -> (TorrimexResourceNavigator) page().showView("com.torrimex.ui.navigator.CommonNavigator"));
		DataModel model = ui(() -> (DataModel) view.getCommonViewer().getInput());
		IResource runtimes = model.getRoot(Constante.OWN_RUNTIMES);
		// Polls until both repositories are present and main has its deliveries. The TreeMap sorts
		// the repositories and each delivery list is sorted too, so the comparisons don't depend
		// on the server's order.
		Map<String, List<String>> tree = waitFor(() -> {
			Map<String, List<String>> found = new TreeMap<>();
			for (IResource runtime : runtimes.getResources()) {
				for (IResource repository : runtime.getResources()) {
					List<String> deliveries = new ArrayList<>();
					repository.getResources().forEach(delivery -> deliveries.add(delivery.getName()));
					Collections.sort(deliveries);
					found.put(repository.getName(), deliveries);
				}
			}
			return found.size() == 2 && !found.get("main").isEmpty() ? found : null;
		});
		assertEquals(Arrays.asList("OLD"), tree.get("archive"));
		assertEquals(Arrays.asList("CHECK", "LOAD"), tree.get("main"));
		String label = ui(() -> {
			// The tree is expanded two levels so its items exist, and the first root item's first
			// child carries the runtime's label.
			view.getCommonViewer().expandToLevel(2);
			return view.getCommonViewer().getTree().getItem(0).getItems()[0].getText();
		});
		// The label is the runtime's name, then host:port in parentheses, then the suffix shown.
		assertEquals("dev (127.0.0.1:" + engine.getPort() + ") - 17.4.3", label);
	}

	@Test
	public void theViewStillFollowsItsModelWhenTheSameModelIsSetAgain() throws Exception {
		TorrimexResourceNavigator view = ui(() -> (TorrimexResourceNavigator) page().showView("com.torrimex.ui.navigator.CommonNavigator"));
		// Setting the same model again must still leave a ModelContentProvider among that model's
		// change listeners; setting and checking happen in one UI call, so nothing runs in
		// between.
		boolean listening = ui(() -> {
			DataModel model = (DataModel) view.getCommonViewer().getInput();
			view.getCommonViewer().setInput(model);
			return model.getChangeListeners().stream().anyMatch(ModelContentProvider.class::isInstance);
		});
		assertTrue(listening);
	}

	@Test
	public void aDeliveryListsItsSchedules() throws Exception {
		// A separate DataModel, outside the view, is refreshed from the runtimes and disposed at
		// the end so it does not outlive the test.
		DataModel model = model();
		// Searches four levels, runtime, repository, delivery and schedule, until LOAD_1 shows up.
		IResource schedule = waitFor(() -> {
			for (IResource runtime : model.getOwnRuntimes().getResources()) {
				for (IResource repository : runtime.getResources()) {
					for (IResource delivery : repository.getResources()) {
						for (IResource s : delivery.getResources()) {
							if (s.getName().equals("LOAD_1")) {
								return s;
							}
						}
					}
				}
			}
			return null;
		});
		assertEquals("LOAD", schedule.getParent().getName());
		ui(() -> {
			model.dispose();
			return null;
		});
	}

	@Test
	public void aRuntimeWhoseAddressChangedIsUpdated() throws Exception {
		// The constructor reference goes through ui, so the model is built on the display thread.
		DataModel model = ui(DataModel::new);
		ui(() -> {
			// Both refreshes use UUID rt-1 but different addresses, and the child keyed rt-1 is
			// expected to end up with the second host and port.
			model.refreshRuntimes(Collections.singletonList(runtime("127.0.0.1", engine.getPort())));
			model.refreshRuntimes(Collections.singletonList(runtime("localhost", engine.getPort() + 1)));
			return null;
		});
		OwnRuntime runtime = (OwnRuntime) model.getOwnRuntimes().getChildren().get("rt-1");
		assertEquals("localhost", runtime.getHost());
		assertEquals(engine.getPort() + 1, runtime.getPort());
		ui(() -> {
			model.dispose();
			return null;
		});
	}

	@Test
	public void executesADeliveryWithItsParametersAndTheChosenLogLevel() throws Exception {
		// The input names delivery LOAD in repository main on runtime rt-1 (dev) at the server's
		// address.
		DeliveryEditorInput input = new DeliveryEditorInput("LOAD", "rt-1/main/LOAD", "rt-1", "dev", engine.getPort(), "127.0.0.1", null, null, "main", false);
		FormPage deliveryPage = ui(() -> {
			FormEditor editor = (FormEditor) page().openEditor(input, Constante.DELIVERY_FORM_EDITOR);
			return (FormPage) editor.getActivePageInstance();
		});
		// The count is taken before the run, so the new execution sits at index executions
		// afterwards.
		int executions = engine.getExecutions().size();
		AtomicBoolean done = new AtomicBoolean();
		ui(() -> {
			Composite body = deliveryPage.getManagedForm().getForm().getBody();
			// The Text showing today holds DAY's value and is changed to yesterday, and each
			// CCombo gets the item 300 selected.
			for (Control control : controls(body)) {
				if (control instanceof Text && "today".equals(((Text) control).getText())) {
					((Text) control).setText("yesterday");
				} else if (control instanceof CCombo) {
					((CCombo) control).select(Arrays.asList(((CCombo) control).getItems()).indexOf("300"));
				}
			}
			// The first item of the form's toolbar is taken as the execute action.
			ActionContributionItem execute = (ActionContributionItem) deliveryPage.getManagedForm().getForm().getToolBarManager().getItems()[0];
			Display display = Display.getCurrent();
			// The timer re-arms itself every 300 ms until done is set, so each dialog the run
			// opens gets closed in turn.
			display.timerExec(300, new Runnable() {
				@Override
				public void run() {
					// closes the message boxes the execution opens (native dialogs: hidden through SWT's GTK binding)
					if (!done.get()) {
						closeDialogs(display);
						display.timerExec(300, this);
					}
				}
			});
			// asyncExec lets this ui call return before the action runs; the action then waits in
			// dialogs that only the timer closes, and done is set once run returns.
			display.asyncExec(() -> {
				execute.getAction().run();
				done.set(true);
			});
			return null;
		});
		// Waits until the action has returned, within waitFor's limit.
		waitFor(() -> done.get() ? Boolean.TRUE : null);
		assertEquals(executions + 1, engine.getExecutions().size());
		Map<String, Object> execution = engine.getExecutions().get(executions);
		assertEquals("LOAD", execution.get("name"));
		assertEquals("LOAD", execution.get("sessionName"));
		assertEquals("300", execution.get("logLevel"));
		Map<?, ?> variables = (Map<?, ?>) execution.get("variables");
		assertEquals("yesterday", variables.get("/*/DAY"));
		assertEquals("dwh", variables.get("/*/TARGET"));
	}

	@Test
	public void savesANewScheduleOnTheRuntime() throws Exception {
		DataModel model = model();
		IResource delivery = delivery(model, "LOAD");
		FormEditor editor = ui(() -> {
			// The action is driven as the workbench would: selectionChanged with an anonymous
			// Action and the LOAD delivery, then run, which leaves the schedule editor as the
			// active editor.
			NewSchedule newSchedule = new NewSchedule();
			newSchedule.selectionChanged(new Action() {
			}, new StructuredSelection(delivery));
			newSchedule.run(null);
			return (FormEditor) page().getActiveEditor();
		});
		// the example that the page's help offers, as typed
		String help = CronMessages.get().CronTriggerComposite_1;
		// The example is everything after e.g. plus its space, so the offset is the match position
		// plus 5.
		String example = help.substring(help.indexOf("e.g. ") + 5);
		IContributionItem[] headerActions = ui(() -> {
			for (Control control : controls((Composite) editor.getActivePageInstance().getPartControl())) {
				// The cron field is recognised by its text ending in * * ? *.
				if (control instanceof Text && ((Text) control).getText().endsWith("* * ? *")) {
					((Text) control).setText(example);
				}
			}
			// The editor must be dirty from the typing, so the save below carries the edit.
			assertTrue(editor.isDirty());
			editor.doSave(new NullProgressMonitor());
			// the resume and pause actions of the runtime's trigger
			return ((FormPage) editor.getActivePageInstance()).getManagedForm().getForm().getToolBarManager().getItems();
		});
		// The new schedule is expected under LOAD_2, next to the existing LOAD_1 on the same
		// delivery.
		RuntimeEngineServer.Schedule schedule = engine.getSchedule("LOAD_2");
		assertEquals("LOAD", schedule.deliveryName);
		assertEquals(example, schedule.cronExpression);
		// the saved schedule is paused from its page
		ui(() -> {
			((ActionContributionItem) headerActions[1]).getAction().run();
			return null;
		});
		// Running the second header action is expected to leave the server's schedule PAUSED.
		assertEquals("PAUSED", schedule.state);
		ui(() -> {
			page().closeEditor(editor, false);
			model.dispose();
			return null;
		});
	}

	@Test
	public void executesADeliveryWithParametersFromTheViewAndConfirmsTheRun() throws Exception {
		DataModel model = model();
		IResource delivery = delivery(model, "LOAD");
		int executions = engine.getExecutions().size();
		// told gets one entry per timer pass, the hidden message box's text or null, and is
		// printed if the final check fails.
		List<String> told = new ArrayList<>();
		AtomicBoolean done = new AtomicBoolean();
		ui(() -> {
			// selectionChanged receives an anonymous Action and the LOAD delivery before run, as
			// the workbench would pass them.
			ExecuteDelivery execute = new ExecuteDelivery();
			execute.selectionChanged(new Action() {
			}, new StructuredSelection(delivery));
			Display display = Display.getCurrent();
			display.timerExec(300, new Runnable() {
				@Override
				public void run() {
					// OK in the parameters dialog, then the message boxes are closed
					if (!done.get()) {
						pressOk(display);
						told.add(closeDialogs(display));
						display.timerExec(300, this);
					}
				}
			});
			display.asyncExec(() -> {
				execute.run(null);
				done.set(true);
			});
			return null;
		});
		waitFor(() -> done.get() ? Boolean.TRUE : null);
		assertEquals(executions + 1, engine.getExecutions().size());
		assertTrue(told.toString(), told.contains(Messages.DeliveryUtils_6));
		ui(() -> {
			model.dispose();
			return null;
		});
	}

	@Test
	public void createsTemporaryScheduleFilesUnderTheResourcePlugin() throws Exception {
		// Compared by canonical path, so symbolic links or relative segments in either path don't
		// change the result.
		URI uri = CronUtils.createDefaultTmpScheduleCronFile("LOAD", "127.0.0.1", engine.getPort(), null, null);
		File file = new File(uri.toFileString());
		assertTrue(file.isFile());
		File temp = ResourcePluginTorrimex.getDefault().getTorrimexWebAppTemp().toFile();
		assertEquals(temp.getCanonicalFile(), file.getParentFile().getCanonicalFile());
		assertTrue(ResourcePluginTorrimex.getDefault().getTorrimexJdbcDriverPath().toFile().isDirectory());

		ResourceSet resourceSet = new ResourceSetImpl();
		// The cron extension is registered on this resource set only, which is enough to parse
		// both files.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("cron", new CronResourceFactoryImpl());
		DeliveryType delivery = ((DocumentRoot) resourceSet.getResource(uri, true).getContents().get(0)).getDeliverySchedule();
		assertEquals("LOAD", delivery.getName());
		assertEquals(ExecType.COMMAND_LINE, delivery.getExecutionType());
		// The file is expected to hold LOAD's two parameters with DAY first, still at its server
		// value today.
		assertEquals(2, delivery.getParameter().size());
		assertEquals("today", delivery.getParameter().get(0).getValue());

		// For the existing trigger LOAD_1, the file is written to the same temp folder and carries
		// the trigger's name.
		URI existing = CronUtils.createTemporaryDeliveryCronFile("LOAD", "LOAD_1", "127.0.0.1", engine.getPort(), null, null);
		assertEquals(temp.getCanonicalFile(), new File(existing.toFileString()).getParentFile().getCanonicalFile());
		DeliveryType schedule = ((DocumentRoot) resourceSet.getResource(existing, true).getContents().get(0)).getDeliverySchedule();
		assertEquals("LOAD_1", schedule.getTriggerName());
	}

	private static IWorkbenchPage page() {
		return workbench.getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Collects every descendant of parent depth first, each parent before its children, without
	 * parent itself.
	 */
	private static List<Control> controls(Composite parent) {
		List<Control> all = new ArrayList<>();
		for (Control child : parent.getChildren()) {
			all.add(child);
			if (child instanceof Composite) {
				all.addAll(controls((Composite) child));
			}
		}
		return all;
	}

	/**
	 * Presses OK in the first dialog (JFace) open.
	 */
	private static void pressOk(Display display) {
		// Only shells whose data is a JFace Dialog are searched. OK is pressed by sending a
		// Selection event to the button's listeners, and at most one button is pressed per call.
		for (Shell shell : display.getShells()) {
			for (Control control : shell.getData() instanceof Dialog ? controls(shell) : Collections.<Control> emptyList()) {
				if (control instanceof Button && IDialogConstants.OK_LABEL.equals(((Button) control).getText())) {
					control.notifyListeners(SWT.Selection, new Event());
					return;
				}
			}
		}
	}

	/**
	 * @return the message of the message box hidden, or null
	 */
	private static String closeDialogs(Display display) {
		String message = null;
		try {
			// Display's private getModalDialog is reached by reflection; when it returns null,
			// only the shell pass below runs.
			Method modal = Display.class.getDeclaredMethod("getModalDialog");
			modal.setAccessible(true);
			Object dialog = modal.invoke(display);
			if (dialog != null) {
				// Only a MessageBox gives a message; any other modal dialog is hidden with null
				// returned.
				message = dialog instanceof MessageBox ? ((MessageBox) dialog).getMessage() : null;
				Field handle = dialog.getClass().getDeclaredField("handle");
				handle.setAccessible(true);
				// The internal GTK class exists only in SWT's GTK build; elsewhere loadClass
				// throws, and the test fails with IllegalStateException.
				Class<?> gtk = Display.class.getClassLoader().loadClass("org.eclipse.swt.internal.gtk.GTK");
				gtk.getMethod("gtk_widget_hide", long.class).invoke(null, handle.getLong(dialog));
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Then every visible shell that has a parent is closed; top-level shells, whose parent is
		// null, are kept.
		for (Shell shell : display.getShells()) {
			if (shell.getParent() != null && shell.isVisible()) {
				shell.close();
			}
		}
		return message;
	}

	/** The Runtimes view's model, refreshed from the runtimes. */
	private static DataModel model() throws Exception {
		return ui(() -> {
			DataModel m = new DataModel();
			m.refreshAllNavigator();
			return m;
		});
	}

	/**
	 * Returns the first delivery with that name across all runtimes and repositories, waiting
	 * until it appears.
	 */
	private static IResource delivery(DataModel model, String name) throws Exception {
		return waitFor(() -> {
			for (IResource runtime : model.getOwnRuntimes().getResources()) {
				for (IResource repository : runtime.getResources()) {
					for (IResource d : repository.getResources()) {
						if (d.getName().equals(name)) {
							return d;
						}
					}
				}
			}
			return null;
		});
	}

	/**
	 * Runs callable synchronously on the display thread and returns its result. Any Exception is
	 * carried out and rethrown as is, while an Error such as a failed assertion is not caught
	 * here.
	 */
	private static <T> T ui(Callable<T> callable) throws Exception {
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		workbench.getDisplay().syncExec(() -> {
			try {
				result[0] = callable.call();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null) {
			throw error[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/**
	 * Evaluates condition on the UI thread up to 300 times, 100 ms apart (about 30 s plus call
	 * time), and returns the first non-null value; otherwise it fails with AssertionError.
	 */
	private static <T> T waitFor(Callable<T> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			T value = ui(condition);
			if (value != null) {
				return value;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
