/*
 * Runs each selected delivery on its runtime. For every OwnDelivery it asks EngineRegistry for the
 * delivery's definition using the runtime's connection details and the delivery's repository
 * directory. When the definition declares parameters, it prompts for their values. It then hands
 * the name, variables, fetched configuration, repository directory and the runtime's log level to
 * DeliveryUtils.executeDelivery. Selected elements that are not deliveries are ignored.
 */
package com.torrimex.ui.navigator.internal.actions;

import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.engine.log.exchange.DeliveryMapWrapper;
import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.tools.widget.InputListDialog;
import com.zenriza.ui.utils.DeliveryUtils;
import com.torrimex.ui.navigator.internal.data.OwnDelivery;
import com.torrimex.ui.navigator.internal.data.OwnRuntime;
import com.torrimex.ui.navigator.message.Messages;

import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class ExecuteDelivery extends AbstractAction {

    private static final Logger LOGGER = Logger.getLogger(ExecuteDelivery.class.getName());

    @Override
    public void run(IAction action) {
        for (IResource item : selectedItems) {
            if (item instanceof OwnDelivery) {
                OwnDelivery delivery = (OwnDelivery) item;
                OwnRuntime runtime = delivery.getRuntime();
                String host = runtime.getHost();
                int port = runtime.getPort();
                String user = runtime.getUser();
                String password = runtime.getPassword();
                String deliveryName = delivery.getName();
                // Reset for each delivery; stays null when the delivery declares no parameters.
                Map<String, Object> variables = null;

                try {
                    // check variables
                    DeliveryMapWrapper delivWrapper = EngineRegistry.getDefault().getDelivery(host, port, user,
                            password, deliveryName, delivery.getRepoDir());

                    if (!delivWrapper.getParameters().isEmpty()) {
                        InputListDialog dialog = new InputListDialog(Display.getDefault().getActiveShell(),
                                delivWrapper.getParameters(), Messages.get().ExecuteDelivery_0,
                                Messages.get().ExecuteDelivery_1);

                        if (dialog.open() == Window.CANCEL) {
                            // Cancelling leaves run entirely, so deliveries later in the selection
                            // are not executed either.
                            return;
                        }
                        variables = dialog.getVariables();
                    }

                    DeliveryUtils.executeDelivery(host, port, user, password, deliveryName, null /* configName */,
                            variables /* variables */, EngineRegistry.getDefault().getDeliveryConfiguration(
                                    host, port, user, password, deliveryName, delivery.getRepoDir(),
                                    delivery.getRuntime().getLogLevel()), delivery.getRepoDir(),
                                    delivery.getRuntime().getLogLevel());
                } catch (Exception e1) {
                    // Only the message is logged. The loop continues, so a failing delivery does
                    // not stop the rest of the selection.
                    LOGGER.severe(e1.getMessage());
                }
            }
        }
    }
}
