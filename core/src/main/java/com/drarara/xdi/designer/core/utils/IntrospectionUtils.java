package com.drarara.xdi.designer.core.utils;

import java.lang.reflect.Method;

/**
 * Reflection helpers.
 */
public final class IntrospectionUtils {

	private IntrospectionUtils() {
	}

	/**
	 * Calls a public method without parameters.
	 *
	 * @return the value it returns, or null when the object has no such method or it fails
	 */
	public static Object getMethod(Object object, String methodName) {
		if (object == null) {
			return null;
		}
		try {
			Method m = object.getClass().getMethod(methodName);
			return m.invoke(object);
		} catch (Exception ex) {
			return null;
		}
	}
}
