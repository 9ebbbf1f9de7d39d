/*
 * Opens the About dialog against a LicenceServer built with port 0 and checks what the dialog, the
 * window's status icon and the host/session viewer show when the licence is refused. Controls are
 * found by walking the widget tree: controls flattens it depth first, field reads the Text right
 * after a given Label, and waitUntil polls a condition on the UI thread. Every widget access goes
 * through syncExec or asyncExec. The server URL system property is cleared in finally blocks, so
 * later checks do not use that address once the server is closed.
 */
package com.zenriza.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenriza.emf.uri.CacheUtil;
import com.zenriza.product.actions.AboutDlg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.licence.LicenceServer;

/**
 * The licence dialog, the licence status icon and the host/session viewer show the refusal of the
 * licence server (its stand-in on 127.0.0.1).
 */
@RunWith(PlatformTestRunner.class)
public class LicenceIT {

	/**
	 * Pre-order: each child comes before its own children, the order field relies on to find a
	 * label's text right after it.
	 */
	private static List<Control> controls(Composite c, List<Control> res) {
		for (Control child : c.getChildren()) {
			res.add(child);
			if (child instanceof Composite) {
				controls((Composite) child, res);
			}
		}
		return res;
	}

	/** The text shown right after the label of that text. */
	private static String field(Shell shell, String label) {
		List<Control> all = controls(shell, new ArrayList<>());
		// Stops one before the end, so all.get(i + 1) exists. A matching label in last place gives
		// null, and a next control that is not a Text throws ClassCastException.
		for (int i = 0; i < all.size() - 1; i++) {
			if (all.get(i) instanceof Label && label.equals(((Label) all.get(i)).getText())) {
				return ((Text) all.get(i + 1)).getText();
			}
		}
		return null;
	}

	private static void waitUntil(Display display, java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Gives up without failing after 20 seconds; the assertions that follow then fail on
		// whatever the UI shows.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			boolean[] ok = new boolean[1];
			// The condition reads widgets, so it runs on the UI thread, and the one-element array
			// carries its result out of the lambda.
			display.syncExec(() -> ok[0] = condition.getAsBoolean());
			if (ok[0]) {
				return;
			}
			Thread.sleep(100);
		}
	}

	/** Without a licence server the check refuses too, and the dialog shows that refusal, not what a former check found. */
	@Test
	public void withoutALicenceServerTheDialogShowsTheRefusal() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		// The first check runs against this server, which is then closed; the second check below,
		// run with the property cleared, must replace its result.
		try (LicenceServer server = new LicenceServer(0)) {
			System.setProperty(CacheUtil.LICENSE_SERVER_URL, server.getURL());
			CacheUtil.checkLicense();
		} finally {
			System.clearProperty(CacheUtil.LICENSE_SERVER_URL);
		}
		// With no server URL set, this is the check whose result the dialog must show.
		CacheUtil.checkLicense();
		String[] fields = new String[3];
		workbench.getDisplay().syncExec(() -> {
			AboutDlg d = new AboutDlg(workbench.getActiveWorkbenchWindow().getShell());
			// Non-blocking, so open returns and the fields are read within the same syncExec.
			d.setBlockOnOpen(false);
			d.open();
			fields[0] = field(d.getShell(), "Status:");
			fields[1] = field(d.getShell(), "Licence mode:");
			fields[2] = field(d.getShell(), "Licence server:");
			d.close();
		});
		assertEquals("INVALID: No licence is installed", fields[0]);
		assertEquals("Offline", fields[1]);
		// With no server URL set, the server field is empty.
		assertEquals("", fields[2]);
	}

	@Test
	public void theLicenceDialogTheStatusIconAndTheSessionViewerShowTheRefusal() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		Display display = workbench.getDisplay();
		try (LicenceServer server = new LicenceServer(0)) {
			System.setProperty(CacheUtil.LICENSE_SERVER_URL, server.getURL());
			AtomicReference<AboutDlg> dialog = new AtomicReference<>();
			display.syncExec(() -> {
				AboutDlg d = new AboutDlg(workbench.getActiveWorkbenchWindow().getShell());
				d.setBlockOnOpen(false);
				dialog.set(d);
				d.open();
				// the "check the licence" button
				for (Control c : controls(d.getShell(), new ArrayList<>())) {
					if (c instanceof Button && "Check the licence".equals(((Button) c).getText())) {
						// Sends a Selection event as a click would; the new status is then awaited
						// with waitUntil rather than read at once.
						c.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
					}
				}
			});
			Shell shell = dialog.get().getShell();
			// String.valueOf turns a missing field (null) into "null", so the condition stays
			// false instead of throwing.
			waitUntil(display, () -> String.valueOf(field(shell, "Status:")).startsWith("INVALID"));
			String[] fields = new String[3];
			display.syncExec(() -> {
				fields[0] = field(shell, "Status:");
				fields[1] = field(shell, "Licence mode:");
				fields[2] = field(shell, "Licence server:");
			});
			assertEquals("INVALID: KEY_NOT_PERMITTED: no licence is granted by this server", fields[0]);
			assertEquals("Licence server", fields[1]);
			assertEquals(server.getURL(), fields[2]);

			// the status icon of the window shows the error
			Image error = CorePlugin.getDefault().getBundledImage("icons/error_licence.png");
			assertNotNull(error);
			// Compared by identity, so a label must hold the very Image the plugin bundled, not an
			// equal copy.
			waitUntil(display, () -> controls(workbench.getActiveWorkbenchWindow().getShell(), new ArrayList<>()).stream()
					.anyMatch(c -> c instanceof Label && ((Label) c).getImage() == error));
			boolean[] shown = new boolean[1];
			display.syncExec(() -> shown[0] = controls(workbench.getActiveWorkbenchWindow().getShell(), new ArrayList<>()).stream()
					.anyMatch(c -> c instanceof Label && ((Label) c).getImage() == error));
			assertTrue("the status icon shows the error", shown[0]);

			// the host/session viewer asks the server for its host list: the refusal is shown in a dialog
			display.asyncExec(() -> {
				for (Control c : controls(shell, new ArrayList<>())) {
					if (c instanceof Button && "Refresh".equals(((Button) c).getText())) {
						// The Refresh button is triggered with a MouseUp event rather than
						// Selection.
						c.notifyListeners(SWT.MouseUp, new org.eclipse.swt.widgets.Event());
					}
				}
			});
			// The Refresh runs later on the UI thread, so this thread polls for the dialog by its
			// title, collects its label texts one per line and closes it.
			AtomicReference<String> message = new AtomicReference<>();
			waitUntil(display, () -> {
				for (Shell s : display.getShells()) {
					if ("Licence server".equals(s.getText()) && s.isVisible()) {
						StringBuilder texts = new StringBuilder();
						for (Control c : controls(s, new ArrayList<>())) {
							if (c instanceof Label) {
								texts.append(((Label) c).getText()).append('\n');
							}
						}
						message.set(texts.toString());
						s.close();
						return true;
					}
				}
				return false;
			});
			assertNotNull("the host/session viewer shows the refusal", message.get());
			assertTrue(message.get(), message.get().contains("/api/2/default/hostList returned a response status of 403"));
			// Closes the About dialog before the finally clears the property and the server is
			// closed.
			display.syncExec(() -> dialog.get().close());
		} finally {
			System.clearProperty(CacheUtil.LICENSE_SERVER_URL);
		}
	}
}
