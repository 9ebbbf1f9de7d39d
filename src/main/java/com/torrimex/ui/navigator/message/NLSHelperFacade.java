package com.torrimex.ui.navigator.message;

import com.torrimex.ui.tools.ImplementationLoader;

/**
 * Facade that decouple platform messages implementations.
 * 
 */
public abstract class NLSHelperFacade {

	protected static final String BUNDLE_NAME ="com.torrimex.ui.navigator.message.messages"; //$NON-NLS-1$
		
	/**
	 * Loaded once when the class initializes; every call shares this implementation.
	 */
	private static final NLSHelperFacade IMPL = ImplementationLoader.newInstance(NLSHelperFacade.class);
	
	public abstract Object messagesGetInternal(final Class clazz);

	/** Returns the messages provided by the platform implementation. */
	public static Messages messagesGet(final Class clazz) {
		// Throws ClassCastException if the implementation returns anything other than Messages.
		return (Messages) IMPL.messagesGetInternal(clazz);
	}

}
