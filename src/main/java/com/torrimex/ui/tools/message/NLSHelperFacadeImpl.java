package com.torrimex.ui.tools.message;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The desktop implementation: one instance of each messages class per JVM, whose public String
 * fields are filled from the bundle of the same name as the field, in the default locale. A key
 * missing from the bundle gives the text <code>NLS missing message: KEY in: BUNDLE</code>, as
 * Eclipse's NLS does for static fields.
 */
public class NLSHelperFacadeImpl extends NLSHelperFacade {

	private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

	@Override
	public synchronized Object messagesGetInternal(final Class clazz) {
		Object messages = instances.get(clazz);
		if (messages == null) {
			messages = load(BUNDLE_NAME, clazz);
			instances.put(clazz, messages);
		}
		return messages;
	}

	/**
	 * Creates an instance of a messages class through its private constructor and fills its public
	 * String fields from the resource bundle <code>bundleName</code>, found with the class's
	 * class loader.
	 */
	public static Object load(final String bundleName, final Class<?> clazz) {
		ResourceBundle bundle;
		try {
			bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), clazz.getClassLoader());
		} catch (MissingResourceException e) {
			bundle = null;
		}
		try {
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object messages = constructor.newInstance();
			for (Field field : clazz.getFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
					continue;
				}
				String key = field.getName();
				String value = bundle != null && bundle.containsKey(key) ? bundle.getString(key) : "NLS missing message: " + key + " in: " + bundleName; //$NON-NLS-1$ //$NON-NLS-2$
				field.set(messages, value);
			}
			return messages;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not create the messages " + clazz.getName(), e); //$NON-NLS-1$
		}
	}
}
