/*
 * Starts a named delivery through the engine registry and then shows either a started message or
 * an error dialog. When the registry reports the delivery as externalized, it first asks the user
 * to choose a configuration. The avoid flag records that the user was stopped or cancelled, and it
 * suppresses both the run and the success message.
 */
package com.zenriza.ui.utils;

import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.tools.widget.ItemSelectionDialog;
import com.torrimex.ui.tools.Activator;

import java.util.Map;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

/**
 * Runs a delivery through the engine registry and reports the outcome in dialogs. It must be
 * called on the UI thread, since it opens message boxes on the workbench window's shell (on GTK
 * no shell is active right after a dialog closes).
 */
public class DeliveryUtils {

	public static void executeDelivery(String host,
			int port, String user, String password,
			String deliveryName, String sessionName, Map<String, Object> variables, String[] confs, String repoDir, String logLevel) {

		try {

			boolean avoid = false;
			if (EngineRegistry.getDefault().isExternalizedDelivery(
					host, port, user, password,
					deliveryName,repoDir,logLevel)) {
				// An externalized delivery needs one of the given configurations. With none there
				// is nothing to choose, so an error box is shown and the run is skipped.
				if (confs.length == 0) {
					MessageBox mb = new MessageBox(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(), SWT.ERROR);
					mb.setText(Messages.DeliveryUtils_0);
					mb.setMessage(Messages.DeliveryUtils_1);
					mb.open();
					avoid = true;
				} else {

					final ItemSelectionDialog confSelectionDialog = new ItemSelectionDialog(
							Display.getDefault().getActiveShell(), confs,
							Messages.DeliveryUtils_2,
							Messages.DeliveryUtils_3, Messages.DeliveryUtils_4);

					int choice = confSelectionDialog.open();

					if (choice == Window.CANCEL) {
						avoid = true;
					}

					// Runs only when the dialog was not cancelled and an item was chosen, passing
					// that item as the configuration.
					if (!avoid
							&& confSelectionDialog.getSelectedItem() != null) {
						EngineRegistry.getDefault().executeDelivery(
								host, port, user,
								password, deliveryName, sessionName, variables, confSelectionDialog
										.getSelectedItem(),repoDir,logLevel);
					}

				}
			} else {
				// The delivery is not externalized, so no configuration is passed.
				EngineRegistry.getDefault().executeDelivery(host,
						port, user, password, deliveryName,
						sessionName, variables, null,repoDir,logLevel);
			}

			if (!avoid) {
				MessageBox mb = new MessageBox(PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getShell(), SWT.ICON_WORKING);
				mb.setText(Messages.DeliveryUtils_5);
				mb.setMessage(Messages.DeliveryUtils_6);
				mb.open();
			}

		} catch (RuntimeException re) {

			// Failures are written to the plug-in log and also shown in a dialog, with the
			// delivery name appended to the message. Any other exception is handled the same way
			// below.
			Activator.getDefault().getLog().log(
					new Status(Status.ERROR, "com.zenriza.ui.tools", re
							.getMessage(), re));
			ErrorDialog.openError(Display.getDefault().getActiveShell(),
					Messages.Error,
					Messages.DeliveryUtils_8 + deliveryName,
					new Status(Status.ERROR, "com.zenriza.ui.tools", re
							.getMessage(), re));

		} catch (Exception e) {
			Activator.getDefault().getLog().log(
					new Status(Status.ERROR, "com.zenriza.ui.tools", e
							.getMessage(), e));
			ErrorDialog.openError(Display.getDefault().getActiveShell(),
					Messages.Error,
					Messages.DeliveryUtils_8 + deliveryName,
					new Status(Status.ERROR, "com.zenriza.ui.tools", e
							.getMessage(), e));
		}

	}

}
