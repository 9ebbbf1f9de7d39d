/*
 * Callback the administration service runs after the set of active roles changes.
 */
package com.zenriza.administration;

public interface AdministrationListener {

	void handleRoleChanged();

}
