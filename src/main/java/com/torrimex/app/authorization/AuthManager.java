package com.torrimex.app.authorization;

import com.torrimex.ui.tools.ImplementationLoader;

/**
 * Manage authorization of user.
 * This class is automatically loaded, you should not extends it.
 */
public abstract class AuthManager {

	/** The implementation */
	private static final AuthManager IMPL = ImplementationLoader.newInstance(AuthManager.class);

	/**
	 * Check if the user has an authorization on an action.
	 * 
	 * @param action
	 *            the action
	 * @return true if the user has an authorization on the action.
	 */
	public static boolean isAuthorized(Action action) {
		// Delegates to the one implementation created when this class is first initialized. Every
		// caller shares that instance, so the answer depends on its isAuthorizedInternal.
		return IMPL.isAuthorizedInternal(action);
	}

	/**
	 * Implementation-specific check behind {@link #isAuthorized(Action)}.
	 * 
	 * @see com.torrimex.app.authorization.AuthManager#isAuthorized(Action)
	 */
	@SuppressWarnings("javadoc")
	abstract boolean isAuthorizedInternal(Action action);
}
