/*
 * Clears the impact view through its controller when the command runs. The view is found with
 * findView on the active page, which looks only among views already open and does not open one,
 * unlike the showView call in ComputeImpactHandler.
 */
package com.zenriza.ui.impact.commands;

import com.zenriza.ui.impact.views.ImpactMonitor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * Handler to clear the impact view
 * 
 *
 */
public class ClearImpactHandler extends AbstractHandler {

  public ClearImpactHandler() {
  }

  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException {
	  ImpactMonitor view = (ImpactMonitor) PlatformUI.getWorkbench()
      .getActiveWorkbenchWindow().getActivePage().
        findView("com.zenriza.ui.impact.views.ImpactView");
	  view.getControler().clear();
	  return null;
  }
}
