/*
 * Flips the command's toggle state through FilterContainerHandler.toggleCommandState and passes
 * the new value to the uses filter of the impact view, which must already be open.
 */
package com.zenriza.ui.impact.commands;

import com.zenriza.ui.impact.views.ImpactMonitor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * Toggles the "uses" filter of the impact view
 * 
 * 
 */
public class FilterUsesHandler extends AbstractHandler {

  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException {
    Command command = event.getCommand();
    boolean oldValue = FilterContainerHandler.toggleCommandState(command);
    ImpactMonitor view = (ImpactMonitor) PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getActivePage().
        findView("com.zenriza.ui.impact.views.ImpactView");
    // An old state of false yields filterUses(true), keeping the filter in step with the command's
    // stored state.
    view.getControler().filterUses(!oldValue);
    return null;
  }
}
