package com.torrimex.ui.tools.message;

import com.torrimex.ui.tools.ImplementationLoader;

/**
 * Facade that decouples the toolkit's messages from the platform's way of loading them.
 */
public abstract class NLSHelperFacade {

	protected static final String BUNDLE_NAME = "com.torrimex.ui.tools.message.messages"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initializes; every call shares this implementation.
	 */
	private static final NLSHelperFacade IMPL = ImplementationLoader.newInstance(NLSHelperFacade.class);

	public abstract Object messagesGetInternal(final Class clazz);

	/** Returns the messages provided by the platform implementation. */
	public static Messages messagesGet(final Class clazz) {
		return (Messages) IMPL.messagesGetInternal(clazz);
	}

}
