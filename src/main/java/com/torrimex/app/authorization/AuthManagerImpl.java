package com.torrimex.app.authorization;

import java.util.Set;

import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;

/**
 * This is the default authorization manager for the application.  It
 * checks with the Platform's activity service via the action activity id
 * to see if the Action has been enabled.
 */
public class AuthManagerImpl extends AuthManager {

  boolean isAuthorizedInternal(Action action) {

    // Requires a running workbench.
    IWorkbenchActivitySupport activitySupport = PlatformUI.getWorkbench().getActivitySupport();
    Set<String> currentActivities = activitySupport.getActivityManager().getEnabledActivityIds();
    // Read fresh on each call, so enabling or disabling an activity changes authorization at once.
    return currentActivities.contains(action.getActivityId());
  }
}
