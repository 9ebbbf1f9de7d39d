package com.zenriza.ui.impact.commands;

import com.zenriza.emf.uri.CacheUtil;
import com.zenriza.ui.impact.Messages;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class RebuildCacheHandler extends AbstractHandler {

  public RebuildCacheHandler() {
  }

  @Override
  public Object execute(ExecutionEvent event) throws ExecutionException {
    // Asks for confirmation, and nothing runs unless the answer is yes.
    if (MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), Messages.RebuildCacheHandler_0,
        Messages.RebuildCacheHandler_1)) {
      Display.getCurrent();
      Job job = new Job(Messages.RebuildCacheHandler_2) {

        @Override
        protected IStatus run(IProgressMonitor monitor) {
          try {
            // Two units of work: waiting for the mapping build jobs, then reinitialising the
            // cache.
            SubMonitor sub= SubMonitor.convert(monitor, 2);
            
            // Pause the mapping build jobs while the cache is rebuilt
            Job.getJobManager().sleep("MAPPING_BUILD_JOB_FAMILY");
            // sleep only holds jobs of the family that are still waiting, so running ones are
            // joined here before the cache is reinitialised; the sleeping ones are not, as they
            // only wake in the finally below.
            try {
              sub.beginTask(Messages.RebuildCacheHandler_3, 1);
              for (Job build : Job.getJobManager().find("MAPPING_BUILD_JOB_FAMILY"))
                if (build.getState() == Job.RUNNING) build.join(0, sub.newChild(1));
              sub.worked(1);
            } catch (Exception ex) {
              // A failed or interrupted wait is printed, and the rebuild still goes ahead.
              ex.printStackTrace();
            }
            sub.beginTask(Messages.RebuildCacheHandler_4, 1);
            CacheUtil.reInitCache();
            sub.done();
          } finally {
            // Wakes the build jobs even when reinitialisation throws; otherwise they would stay
            // asleep.
            Job.getJobManager().wakeUp("MAPPING_BUILD_JOB_FAMILY");
          }
          return Status.OK_STATUS;
        }
      };
      // Marked as a user job, so its progress is shown in the UI.
      job.setUser(true);
      job.schedule();
    }
    return null;
  }
}
