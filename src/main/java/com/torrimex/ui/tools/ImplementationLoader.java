package com.torrimex.ui.tools;

/**
 * Loads the platform implementation of a facade. The implementation is the class named like the
 * facade with the suffix <code>Impl</code> (for example <code>AuthManager</code> gives
 * <code>AuthManagerImpl</code>), found through the facade's class loader and created with its
 * no-argument constructor.
 */
public final class ImplementationLoader {

	/** Suffix added to the facade's name to get its implementation's name. */
	public static final String IMPL_SUFFIX = "Impl"; //$NON-NLS-1$

	private ImplementationLoader() {
	}

	/**
	 * Creates a new instance of the implementation of the given facade.
	 * 
	 * @param type
	 *            the facade
	 * @return a new instance of <code>type.getName() + "Impl"</code>
	 * @throws IllegalStateException
	 *             when the implementation cannot be found or created, or does not extend the facade
	 */
	public static <T> T newInstance(final Class<T> type) {
		String name = type.getName() + IMPL_SUFFIX;
		try {
			Class<?> impl = Class.forName(name, true, type.getClassLoader());
			if (!type.isAssignableFrom(impl)) {
				throw new IllegalStateException(name + " does not extend " + type.getName()); //$NON-NLS-1$
			}
			java.lang.reflect.Constructor<?> constructor = impl.getDeclaredConstructor();
			// Implementations may keep their constructor package-private, like the facade methods.
			constructor.setAccessible(true);
			return type.cast(constructor.newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not load the implementation " + name, e); //$NON-NLS-1$
		}
	}
}
