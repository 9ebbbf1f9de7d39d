/*
 * Opens the impact view and asks its controller to compute the impact, logging any failure instead
 * of throwing it.
 */
package com.zenriza.ui.impact.commands;

import com.zenriza.ui.impact.Activator;
import com.zenriza.ui.impact.Messages;
import com.zenriza.ui.impact.views.ImpactMonitor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;

public class ComputeImpactHandler extends AbstractHandler {

  public ComputeImpactHandler() {
  }

  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException {
    try {
      // showView opens the view or brings it forward, so the view exists before computeImpact is
      // called.
      ImpactMonitor view = (ImpactMonitor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
          .showView("com.zenriza.ui.impact.views.ImpactView");
      view.getControler().computeImpact();
    } catch (Exception ex) {
      Activator.getDefault().getLog()
          .log(new Status(IStatus.ERROR, "com.zenriza.ui.impact", Messages.ComputeImpactHandler_0, ex));
    }
    return null;
  }
}
