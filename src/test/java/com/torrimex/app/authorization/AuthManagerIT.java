/*
 * Runs inside a live workbench under PlatformTestRunner and checks AuthManager against the
 * workbench activities whose ids the Action values give. enable() changes the enabled activities
 * on the display thread through syncExec, so each change has taken effect when it returns. The
 * second test checks that every action's activity is defined and that its requirement bindings
 * match the action's mandatory actions.
 */
package com.torrimex.app.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * An action is authorized when the workbench activity of the same id is enabled (needs a display).
 */
@RunWith(PlatformTestRunner.class)
public class AuthManagerIT {

	/**
	 * Starts from the currently enabled ids so other activities keep their state, then adds on's
	 * activity and removes off's; setEnabledActivityIds replaces the whole set.
	 */
	private static void enable(IWorkbench workbench, Action on, Action off) {
		IWorkbenchActivitySupport support = workbench.getActivitySupport();
		workbench.getDisplay().syncExec(() -> {
			Set<String> enabled = new HashSet<>(support.getActivityManager().getEnabledActivityIds());
			enabled.add(on.getActivityId());
			enabled.remove(off.getActivityId());
			support.setEnabledActivityIds(enabled);
		});
	}

	@Test
	public void authorizedWhileItsActivityIsEnabled() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		enable(workbench, Action.FOLDER_CREATE, Action.FOLDER_DELETE);
		assertTrue(AuthManager.isAuthorized(Action.FOLDER_CREATE));
		assertFalse(AuthManager.isAuthorized(Action.FOLDER_DELETE));

		// Swapping the two shows that authorization follows the activity in both directions.
		enable(workbench, Action.FOLDER_DELETE, Action.FOLDER_CREATE);
		assertFalse(AuthManager.isAuthorized(Action.FOLDER_CREATE));
		assertTrue(AuthManager.isAuthorized(Action.FOLDER_DELETE));
	}

	@Test
	public void everyActionHasAnActivityRequiringItsMandatoryActions() throws Exception {
		IActivityManager activities = PlatformWorkbench.get().getActivitySupport().getActivityManager();
		for (Action action : Action.VALUES) {
			Set<String> required = new HashSet<>();
			// The required ids and the mandatory actions' ids are compared as sets, so order and
			// duplicates do not matter.
			activities.getActivity(action.getActivityId()).getActivityRequirementBindings().forEach(b -> required.add(b.getRequiredActivityId()));
			Set<String> mandatory = new HashSet<>();
			action.getMandatoryAction().forEach(a -> mandatory.add(a.getActivityId()));
			assertTrue(action.toString(), activities.getActivity(action.getActivityId()).isDefined());
			assertEquals(action.toString(), mandatory, required);
		}
	}
}
