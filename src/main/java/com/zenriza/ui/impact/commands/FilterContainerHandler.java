/*
 * Flips the container filter of the impact view. It also provides toggleCommandState, which the
 * other filter handlers reuse to flip their own command state.
 */
package com.zenriza.ui.impact.commands;

import com.zenriza.ui.impact.views.ImpactMonitor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.State;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.RegistryToggleState;

/**
 * Toggles the container filter of the impact view
 * 
 * 
 */
public class FilterContainerHandler extends AbstractHandler {

  /**
   * Reads the command's RegistryToggleState value, stores its negation and returns the previous
   * value, so callers apply !oldValue. For example, a stored true becomes false and true is
   * returned.
   */
  public static boolean toggleCommandState(Command command) {
    State state = command.getState(RegistryToggleState.STATE_ID);
    boolean oldValue = false;
    if (state != null) {
      oldValue = ((Boolean) state.getValue());
    }
    state.setValue(new Boolean(!oldValue));
    return oldValue;
  }

  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException {
    Command command = event.getCommand();
    boolean oldValue = toggleCommandState(command);
    ImpactMonitor view = (ImpactMonitor) PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getActivePage().
        findView("com.zenriza.ui.impact.views.ImpactView");
    // The view is looked up with findView, so it must already be open on the active page.
    view.getControler().filterContainer(!oldValue);
    return null;
  }
}
