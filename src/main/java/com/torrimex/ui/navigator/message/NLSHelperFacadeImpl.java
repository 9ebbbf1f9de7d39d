package com.torrimex.ui.navigator.message;

import java.util.HashMap;
import java.util.Map;

/**
 * The desktop implementation: one instance of each messages class, filled from
 * {@link NLSHelperFacade#BUNDLE_NAME} in the way of the toolkit's messages.
 */
public class NLSHelperFacadeImpl extends NLSHelperFacade {

	private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

	@Override
	public synchronized Object messagesGetInternal(final Class clazz) {
		return instances.computeIfAbsent(clazz, c -> com.torrimex.ui.tools.message.NLSHelperFacadeImpl.load(BUNDLE_NAME, c));
	}
}
